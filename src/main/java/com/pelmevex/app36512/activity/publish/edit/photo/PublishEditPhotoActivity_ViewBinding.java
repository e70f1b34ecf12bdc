package com.pelmevex.app36512.activity.publish.edit.photo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PublishEditPhotoActivity_ViewBinding implements Unbinder {
  private PublishEditPhotoActivity target;

  public PublishEditPhotoActivity_ViewBinding(PublishEditPhotoActivity target, View source) {
    this.target = target;

    target.simpleDraweeView = Utils.a(source, R.id.simpleDraweeView, "field 'simpleDraweeView'", SimpleDraweeView.class);
    target.rlBack = Utils.a(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.imvBack = Utils.a(source, R.id.imv_back, "field 'imvBack'", ImageView.class);
    target.imvNextStep = Utils.a(source, R.id.imv_next_step, "field 'imvNextStep'", ImageView.class);
  }

  @Override
  public void unbind() {
    PublishEditPhotoActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these fields read null.
    target.simpleDraweeView = null;
    target.rlBack = null;
    target.imvBack = null;
    target.imvNextStep = null;
  }
}
