/*
 * A plain dialog that inflates its layout in the constructor and exposes its confirm button
 * through getBtnSure. The class sets no listeners itself, so the caller attaches any click
 * behavior to that button.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;

public class RemoveLBSDialog extends Dialog{

    @BindView(R.id.btn_sure)
    Button btnSure;

    public Context context;

    public Button getBtnSure() {
        return btnSure;
    }

    public RemoveLBSDialog(Context context) {
        super(context,R.style.DialogTheme);
        this.context = context;
        initView();
    }

    /**
     * Final because the constructors call it. btnSure is filled by ButterKnife.bind from
     * dialogView, so getBtnSure returns a usable button only after this has run.
     */
    public final void initView() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_remove_lbs, null, false);

        setContentView(dialogView);

        ButterKnife.bind(this,dialogView);

    }

    /**
     * Builds with R.style.DialogTheme, as the one-argument constructor does, then runs the same
     * setup.
     */
    public RemoveLBSDialog(Context context, int themeResId) {
        super(context,R.style.DialogTheme);
        this.context = context;
        initView();
    }
}
