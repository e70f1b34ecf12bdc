/*
 * Links LiveLookFinishActivity's five buttons to its single onClick method, passing the tapped
 * view so onClick can tell them apart. Each view is kept in a field so unbind can remove its
 * listener and drop the reference when the activity is done.
 */
package com.pelmevex.app36512.activity.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;

/**
 * Binder for the @OnClick views of LiveLookFinishActivity: each tap goes to onClick.
 */
public class LiveLookFinishActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, and a null value marks the bindings as already released.
   */
  private LiveLookFinishActivity target;

  private View viewIvBackLivelookfinish;

  private View viewBtnGoReservetlist;

  private View viewBtnUserLivelookfinish;

  private View viewBtnFollowLivelookfinish;

  private View viewBtnBackLivelookfinish;

  @UiThread
  public LiveLookFinishActivity_ViewBinding(LiveLookFinishActivity target) {
    // Uses the window's decor view as the root to search for the buttons.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LiveLookFinishActivity_ViewBinding(final LiveLookFinishActivity target, View source) {
    this.target = target;

    View view;
    // Fails at once with an exception naming the view and the method when the layout lacks this
    // id, instead of leaving a null view.
    view = Utils.findRequiredView(source, R.id.iv_back_livelookfinish, "method 'onClick'");
    viewIvBackLivelookfinish = view;
    // A DebouncingOnClickListener ignores a click that comes right after another one, so a double
    // tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_reservetlist, "method 'onClick'");
    viewBtnGoReservetlist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_user_livelookfinish, "method 'onClick'");
    viewBtnUserLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_follow_livelookfinish, "method 'onClick'");
    viewBtnFollowLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back_livelookfinish, "method 'onClick'");
    viewBtnBackLivelookfinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops their references to the activity, and the fields are nulled so
    // the views can be freed.
    viewIvBackLivelookfinish.setOnClickListener(null);
    viewIvBackLivelookfinish = null;
    viewBtnGoReservetlist.setOnClickListener(null);
    viewBtnGoReservetlist = null;
    viewBtnUserLivelookfinish.setOnClickListener(null);
    viewBtnUserLivelookfinish = null;
    viewBtnFollowLivelookfinish.setOnClickListener(null);
    viewBtnFollowLivelookfinish = null;
    viewBtnBackLivelookfinish.setOnClickListener(null);
    viewBtnBackLivelookfinish = null;
  }
}
