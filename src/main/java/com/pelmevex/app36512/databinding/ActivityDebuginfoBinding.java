/*
 * Gives typed access to the views of activity_debuginfo, filled in once by bind. inflate builds
 * the layout and forwards its root to bind. bind resolves nine views by id in a fixed order and
 * fails on the first one that is absent, so any binding that exists holds every view. The
 * constructor is private, so inflate and bind are the only ways to get an instance.
 */
package com.pelmevex.app36512.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelmevex.app36512.R;

/**
 * Binding for activity_debuginfo: the title bar and the rows of the debug menu (their taps go to the activity's viewClick).
 */
public final class ActivityDebuginfoBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. bind requires this view to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlBaseDebuginfo;

  @NonNull
  public final RelativeLayout rlBaiduLbsDebuginfo;

  @NonNull
  public final RelativeLayout rlDeviceDebuginfo;

  @NonNull
  public final RelativeLayout rlErrorLog;

  @NonNull
  public final RelativeLayout rlFileSetting;

  @NonNull
  public final RelativeLayout rlFinishDebuginfo;

  @NonNull
  public final RelativeLayout rlPushDebuginfo;

  @NonNull
  public final RelativeLayout rlX5Setting;

  /**
   * This is the appcompat Toolbar, not android.widget.Toolbar. The view at this id must be that
   * class or a subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final Toolbar titlebar;

  /**
   * Private, so every instance comes from bind with all ten views already checked for null.
   */
  private ActivityDebuginfoBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlBaseDebuginfo, @NonNull RelativeLayout rlBaiduLbsDebuginfo, @NonNull RelativeLayout rlDeviceDebuginfo, @NonNull RelativeLayout rlErrorLog, @NonNull RelativeLayout rlFileSetting, @NonNull RelativeLayout rlFinishDebuginfo, @NonNull RelativeLayout rlPushDebuginfo, @NonNull RelativeLayout rlX5Setting, @NonNull Toolbar titlebar) {
    this.rootView = rootView;
    this.rlBaseDebuginfo = rlBaseDebuginfo;
    this.rlBaiduLbsDebuginfo = rlBaiduLbsDebuginfo;
    this.rlDeviceDebuginfo = rlDeviceDebuginfo;
    this.rlErrorLog = rlErrorLog;
    this.rlFileSetting = rlFileSetting;
    this.rlFinishDebuginfo = rlFinishDebuginfo;
    this.rlPushDebuginfo = rlPushDebuginfo;
    this.rlX5Setting = rlX5Setting;
    this.titlebar = titlebar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebuginfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent but not attaching yields LayoutParams that match the parent. The manual
    // addView below then keeps root as the layout's own top view for bind.
    View root = inflater.inflate(R.layout.activity_debuginfo, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebuginfoBinding bind(@NonNull View rootView) {
    // id holds the view looked up last, for the error message
    int id;
    // A null lookup breaks out of this block to the error path and skips every later lookup.
    missingId: {
      id = R.id.rl_base_debuginfo;
      // findChildViewById searches only the views below rootView. If rootView is not a ViewGroup,
      // every lookup returns null, so bind throws on this first id, rl_base_debuginfo.
      RelativeLayout rlBaseDebuginfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBaseDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_baidu_lbs_debuginfo;
      RelativeLayout rlBaiduLbsDebuginfo = ViewBindings.findChildViewById(rootView, id);
      if (rlBaiduLbsDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_device_debuginfo;
      RelativeLayout rlDeviceDebuginfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDeviceDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_error_log;
      RelativeLayout rlErrorLog = ViewBindings.findChildViewById(rootView, id);
      if (rlErrorLog == null) {
        break missingId;
      }

      id = R.id.rl_file_setting;
      RelativeLayout rlFileSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlFileSetting == null) {
        break missingId;
      }

      id = R.id.rl_finish_debuginfo;
      RelativeLayout rlFinishDebuginfo = ViewBindings.findChildViewById(rootView, id);
      if (rlFinishDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_push_debuginfo;
      RelativeLayout rlPushDebuginfo = ViewBindings.findChildViewById(rootView, id);
      if (rlPushDebuginfo == null) {
        break missingId;
      }

      id = R.id.rl_x5_setting;
      RelativeLayout rlX5Setting = ViewBindings.findChildViewById(rootView, id);
      if (rlX5Setting == null) {
        break missingId;
      }

      id = R.id.titlebar;
      Toolbar titlebar = ViewBindings.findChildViewById(rootView, id);
      if (titlebar == null) {
        break missingId;
      }

      // The cast requires the top view to be a LinearLayout, or it throws ClassCastException.
      return new ActivityDebuginfoBinding((LinearLayout) rootView, rlBaseDebuginfo, rlBaiduLbsDebuginfo, rlDeviceDebuginfo, rlErrorLog, rlFileSetting, rlFinishDebuginfo, rlPushDebuginfo, rlX5Setting, titlebar);
    }
    // getResourceName turns the int id into its readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
