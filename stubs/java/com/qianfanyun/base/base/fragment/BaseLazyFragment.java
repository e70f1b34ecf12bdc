// Stand-in for the maker's lazy-loading page fragment (qianfanyun base library): layout + loading overlay, lazyLoad on first show, pause/resume hooks after.
package com.qianfanyun.base.base.fragment;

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
import butterknife.Unbinder;

public abstract class BaseLazyFragment extends com.qianfanyun.base.BaseFragment {
    public Context mContext;
    public LoadingView loadingView;
    private Unbinder unbinder;
    private boolean loaded;

    /** The page's layout. */
    public abstract int getLayoutId();

    /** Runs the first time the page is shown (resumed as the current page). */
    public abstract void lazyLoad();

    /** Runs once the page's views are bound. */
    public void init() {
    }

    /** The page stops being shown, after its first load. */
    public void onFragmentPaused() {
    }

    /** The page is shown again after a pause. */
    public void onFragmentResumed() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getLayoutId(), root, false));
        loadingView = new LoadingView(inflater.getContext());
        root.addView(loadingView);
        unbinder = ButterKnife.bind(this, root);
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
        if (!loaded) {
            loaded = true;
            lazyLoad();
        } else {
            onFragmentResumed();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (loaded) {
            onFragmentPaused();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
