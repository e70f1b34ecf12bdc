/*
 * Binds the edit activity's six view fields by looking up each layout ID in the given root view
 * and casting it to the field's type. unbind nulls the same fields so the views can be released,
 * and it may run only once per binding.
 */
package com.pelmevex.app36512.activity.publish.edit.video;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.camera.UnClickGLSurfaceView;

public class PublishEditVideoActivity_ViewBinding implements Unbinder {

    private PublishEditVideoActivity target;

    public PublishEditVideoActivity_ViewBinding(PublishEditVideoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an ID is missing from the layout or has a different
        // view type, so a layout mismatch fails at bind time.
        target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.glSurfaceView, "field 'glSurfaceView'", UnClickGLSurfaceView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        target.llCover = Utils.findRequiredViewAsType(source, R.id.ll_cover, "field 'llCover'", LinearLayout.class);
        target.btnNextStep = Utils.findRequiredViewAsType(source, R.id.btn_next_step, "field 'btnNextStep'", Button.class);
        target.tvFilterDesc = Utils.findRequiredViewAsType(source, R.id.tv_filter_desc, "field 'tvFilterDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        PublishEditVideoActivity target = this.target;
        // A second unbind finds target already cleared and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.glSurfaceView = null;
        target.rlBack = null;
        target.llFilter = null;
        target.llCover = null;
        target.btnNextStep = null;
        target.tvFilterDesc = null;
    }
}
