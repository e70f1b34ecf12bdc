/*
 * Builds every app dialog the same way. onCreateView stacks the subclass layout and a full-size
 * LoadingView in a FrameLayout, binds the views with ButterKnife, then calls initView, bindEvents
 * and initData in that order. onStart hands the dialog to configWindow each time the fragment
 * starts, and onDestroyView releases the bindings.
 */
package com.pelmevex.app36512.base;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.DialogFragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The app's base dialog: the layout under a loading cover, views bound by ButterKnife, then
 * initView, bindEvents and initData; configWindow sizes the window when the dialog starts.
 */
public abstract class BaseDialogFragment extends DialogFragment {
    private LoadingView loadingView;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void bindEvents();

    protected abstract void initData();

    protected abstract void configWindow(Dialog dialog);

    /** The loading/empty/failed cover over the dialog's content (in a FrameLayout). */
    public LoadingView getLoadingView() {
        return loadingView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getLayoutId(), root, false));
        loadingView = new LoadingView(inflater.getContext());
        // Added after the content with MATCH_PARENT on both sides, so the cover sits above the
        // whole layout.
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, root);
        // These run before the view is returned, so getView() is still null inside them.
        initView();
        bindEvents();
        initData();
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is null when the fragment is shown without a dialog, so the window step is
        // skipped then.
        if (getDialog() != null) {
            configWindow(getDialog());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
