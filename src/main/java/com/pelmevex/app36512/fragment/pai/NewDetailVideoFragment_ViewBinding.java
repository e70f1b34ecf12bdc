/*
 * Fills nine view fields of NewDetailVideoFragment from an inflated layout and later releases
 * them, following ButterKnife's Unbinder contract. The constructor must run on the UI thread after
 * the layout exists, because each lookup searches source by resource id. A missing view, or one of
 * the wrong class, stops binding with an error that names the field. unbind is the counterpart: it
 * may be called once, and it nulls every field set here.
 */
package com.pelmevex.app36512.fragment.pai;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.DragOutLayout;
import com.pelmevex.app36512.wedgit.previewredpacket.CircleTaskProgress;

public class NewDetailVideoFragment_ViewBinding implements Unbinder {
    public NewDetailVideoFragment target;

    @UiThread
    public NewDetailVideoFragment_ViewBinding(NewDetailVideoFragment target, View source) {
        this.target = target;

        // Ids and classes must match the layout. For example, progressBar is found under
        // R.id.progressbar and circle_task_progress under R.id.circle_task_progress, and each is
        // cast to its declared class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.flBack = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'flBack'", FrameLayout.class);
        target.flShare = Utils.findRequiredViewAsType(source, R.id.fl_share, "field 'flShare'", FrameLayout.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
        target.dragOutLayout = Utils.findRequiredViewAsType(source, R.id.dragOutLayout, "field 'dragOutLayout'", DragOutLayout.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
        target.circle_task_progress = Utils.findRequiredViewAsType(source, R.id.circle_task_progress, "field 'circle_task_progress'", CircleTaskProgress.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewDetailVideoFragment target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind throws instead of
        // running on a fragment that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.flBack = null;
        target.flShare = null;
        target.llTop = null;
        target.flContent = null;
        target.progressBar = null;
        target.dragOutLayout = null;
        target.titleLayout = null;
        target.circle_task_progress = null;
    }
}
