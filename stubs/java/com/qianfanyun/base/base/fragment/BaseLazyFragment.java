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
    /** The same loading overlay, under the name some pages use. */
    public LoadingView loadView;
    private Unbinder unbinder;
    private boolean loaded;

    /** The page's layout. */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** The page's layout, under the name some pages use. */
    public int getLayoutResId() {
        return 0;
    }

    /** Runs the first time the page is shown (resumed as the current page); pages name it differently. */
    public void lazyLoad() {
        initView();
        initData();
        onLazyInit();
    }

    public void initView() {
    }

    public void initData() {
    }

    public void onLazyInit() {
    }

    /** Runs once the page's views are bound. */
    public void init() {
        initListener();
    }

    public void initListener() {
    }

    /** The page stops being shown, after its first load. */
    public void onFragmentPaused() {
        onPauseFragment();
        onPauseLazy();
    }

    public void onPauseFragment() {
    }

    public void onPauseLazy() {
    }

    /** The page is shown again after a pause. */
    public void onFragmentResumed() {
        onResumeFragment();
        onResumeLazy();
    }

    public void onResumeFragment() {
    }

    public void onResumeLazy() {
    }

    /** The page is asked to load its data again. */
    public void onRefreshData() {
    }

    /** The page leaves its host. */
    public void onLazyDetach() {
    }

    @Override
    public void onDetach() {
        super.onDetach();
        onLazyDetach();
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
        loadView = loadingView;
        root.addView(loadingView);
        unbinder = ButterKnife.bind(this, root);
        return root;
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

    /** The page's list back to the top, and loaded again (pages with a list do this). */
    public void scrollToTopAndRefresh() {
    }
}
