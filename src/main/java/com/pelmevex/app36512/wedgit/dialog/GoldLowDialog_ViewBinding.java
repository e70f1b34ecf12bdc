/*
 * Looks up GoldLowDialog's two buttons and its description text by id, stores them in the dialog's
 * fields, and sets them back to null in unbind. findRequiredViewAsType fails when an id is missing
 * or the view has the wrong type.
 */
package com.pelmevex.app36512.wedgit.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

public class GoldLowDialog_ViewBinding implements Unbinder {
    public GoldLowDialog target;

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target) {
        // Without an explicit source view, the search runs over the dialog window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GoldLowDialog_ViewBinding(GoldLowDialog target, View source) {
        this.target = target;

        target.btn_left = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'btn_left'", Button.class);
        target.btn_right = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btn_right'", Button.class);
        target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GoldLowDialog target = this.target;
        // Calling unbind a second time throws, since the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_left = null;
        target.btn_right = null;
        target.tv_des = null;
    }
}
