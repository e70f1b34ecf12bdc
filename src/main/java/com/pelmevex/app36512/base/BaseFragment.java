/*
 * Gives pages a common shape. onCreateView puts the inflated layout under a full-size LoadingView
 * and binds it with ButterKnife. onViewCreated then calls init, which by default calls initView,
 * and the first onResume calls lazyLoad, which by default calls onLazyLoad. context is the one
 * passed to onAttach.
 */
package com.pelmevex.app36512.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;

/**
 * A page: its layout bound under a loading view, init once the views exist, lazyLoad the first
 * time the page shows.
 */
public abstract class BaseFragment extends Fragment {
    /**
     * Set in onAttach; null before the page is attached.
     */
    protected Context context;
    protected LoadingView loadingView;
    private boolean loaded;

    public abstract int getLayoutId();

    public void init() {
        initView();
    }

    protected void lazyLoad() {
        onLazyLoad();
    }

    /** The page's list back to the top, and loaded again. */
    public void scrollToTopAndRefresh() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), root, false);
        root.addView(content);
        loadingView = new LoadingView(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // ButterKnife searches only the inflated layout, not the FrameLayout wrapper.
        ButterKnife.bind(this, content);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        // loaded is never cleared, so lazyLoad runs once per fragment instance: a later resume, or
        // a view rebuilt from the back stack, does not run it again.
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    /** The init hook under the name some pages give it. */
    public void initView() {
    }

    /** The first-show hook under the name some pages give it. */
    protected void onLazyLoad() {
    }
}
