// Stand-in for the maker's base of a home-tab page (qianfanyun base library): layout, ButterKnife, page-state view, visibility hooks.
package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.bean.config.Module;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseHomeFragment extends Fragment {
    protected Context mContext;
    /** Covers the page while it loads or after it failed. */
    protected LoadingView loadingView;
    private Unbinder unbinder;
    private boolean shownOnce;
    private boolean hiddenOnce;

    public abstract int getLayoutId();

    /** Builds the page once its views are bound. */
    public void initView() {
    }

    /** Styles the page by its home module; null when the page is not given one. */
    public void applyModule(Module module) {
    }

    public void onFirstUserVisible() {
    }

    public void onUserVisible() {
    }

    public void onFirstUserInvisible() {
    }

    public void onUserInvisible() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(content);
        loadingView = new LoadingView(inflater.getContext());
        frame.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, content);
        return frame;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = mContext;
        statusView = loadingView;
        initView();
        initData();
        applyModule(module);
        applySkin(module);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (shownOnce) {
            onUserVisible();
        } else {
            shownOnce = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (hiddenOnce) {
            onUserInvisible();
        } else {
            hiddenOnce = true;
            onFirstUserInvisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // The names a board page uses for the same things.
    protected Context context;
    protected LoadingView statusView;

    /** Loads the page once its views are bound. */
    public void initData() {
    }

    public void onLazyLoad() {
    }

    public void onShow() {
    }

    public void onHide() {
    }

    /** Styles the page by its home module; null when the page is not given one. */
    public void applySkin(Module module) {
    }

    public void onRetry() {
    }

    /** Shows the page's title when it has one. */
    public void bindTitle(android.widget.TextView title, String text) {
        if (text != null && !text.isEmpty()) {
            title.setText(text);
        }
    }

    /** The home module the page is styled by (null: none). */
    private Module module;

    public void setModule(Module module) {
        this.module = module;
    }
}
