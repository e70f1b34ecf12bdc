// Stand-in for the maker's base dialog (qianfanyun base library): inflates getLayoutId into rootView, binds its views, then initView, initListener, bindListeners, initProgressDialog, initData.
package com.qianfanyun.base.base.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {
    public View rootView;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void initListener() {
    }

    public abstract void initData();

    /** Sizes the dialog's window; called when the dialog starts. */
    public void setWindowParams(Dialog dialog) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutId(), container, false);
        butterknife.ButterKnife.bind(this, rootView);
        initView();
        initListener();
        bindListeners();
        initProgressDialog();
        initData();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) setWindowParams(getDialog());
        if (getDialog() != null) setupWindow(getDialog());
    }

    /** Sizes the dialog's window (the hook's other name); called when the dialog starts. */
    public void setupWindow(Dialog dialog) {
    }

    /** Sets the views' listeners (the hook's other name). */
    public void bindListeners() {
    }

    /** Makes the dialog's progress spinner, if it has one. */
    public void initProgressDialog() {
    }

    public View getRootView() {
        return rootView;
    }
}
