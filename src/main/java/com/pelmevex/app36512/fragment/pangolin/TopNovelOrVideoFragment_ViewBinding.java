/*
 * Binds the three FrameLayout fields of TopNovelOrVideoFragment to views found by id in a given
 * root view, and clears them again on unbind.
 */
package com.pelmevex.app36512.fragment.pangolin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

public class TopNovelOrVideoFragment_ViewBinding implements Unbinder {
  public TopNovelOrVideoFragment target;

  @UiThread
  public TopNovelOrVideoFragment_ViewBinding(TopNovelOrVideoFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType looks up each view by id and casts it to FrameLayout.
    target.fl_novel = Utils.findRequiredViewAsType(source, R.id.fragment_container, "field 'fl_novel'", FrameLayout.class);
    target.fl_video = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_video'", FrameLayout.class);
    target.fl_grid_video = Utils.findRequiredViewAsType(source, R.id.grid_frame, "field 'fl_grid_video'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopNovelOrVideoFragment target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind fails at the check above.
    this.target = null;

    // Nulling the fields drops the fragment's references to the views that were bound.
    target.fl_novel = null;
    target.fl_video = null;
    target.fl_grid_video = null;
  }
}
