/*
 * Binds DataListFragment's view fields to the views of its layout and wires the clicks of three
 * views to the fragment's onClick; unbind undoes all of it. The constructor fills every field at
 * once and fails if any id is missing or its view has another class, so the layout and the
 * fragment's fields must change together. The three clickable views are also kept in this binder's
 * own fields, because unbind needs them to remove the listeners after the fragment's fields are
 * cleared. unbind may run only once, and a second call throws.
 */
package com.pelmevex.app36512.fragment.person;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.labelLayout.LabelLayout;

/**
 * Binder for DataListFragment (fragment_dynamiclist): every field is required; "more", the voice bar and the photo row call onClick.
 */
public class DataListFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null marks a binder that has already
   * unbound.
   */
  private DataListFragment target;

  /**
   * The tv_more view, kept so unbind can remove its listener.
   */
  private View tvMoreView;

  /**
   * The ll_yuyintiao view, kept so unbind can remove its listener.
   */
  private View llYuyintiaoView;

  /**
   * The rl_photo view, kept so unbind can remove its listener.
   */
  private View rlPhotoView;

  @UiThread
  public DataListFragment_ViewBinding(final DataListFragment target, View source) {
    this.target = target;

    // Reused in turn for each of the three clickable views.
    View view;
    // Each lookup throws, naming the quoted field in its message, when the id is missing from
    // source or the view has a different class.
    target.svRoot = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'svRoot'", ScrollView.class);
    // A ViewStub, so the field holds the stub itself and not the view it inflates.
    target.vs_info = Utils.findRequiredViewAsType(source, R.id.vs_info, "field 'vs_info'", ViewStub.class);
    target.lbl_label = Utils.findRequiredViewAsType(source, R.id.lbl_label, "field 'lbl_label'", LabelLayout.class);
    target.ll_tags = Utils.findRequiredViewAsType(source, R.id.ll_tags, "field 'll_tags'", LinearLayout.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.ll_age = Utils.findRequiredViewAsType(source, R.id.ll_age, "field 'll_age'", LinearLayout.class);
    target.div_jiaoyou_age = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou_age, "field 'div_jiaoyou_age'", View.class);
    target.tv_age = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tv_age'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.rv_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.rv_jiaoyou_photo, "field 'rv_jiaoyou_photo'", RecyclerView.class);
    target.ll_jiaoyou_photo = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_photo, "field 'll_jiaoyou_photo'", LinearLayout.class);
    target.div_jiaoyou = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou, "field 'div_jiaoyou'", View.class);
    target.div_jiaoyou2 = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou2, "field 'div_jiaoyou2'", View.class);
    target.rl_jiaoyou = Utils.findRequiredViewAsType(source, R.id.rl_jiaoyou, "field 'rl_jiaoyou'", RelativeLayout.class);
    target.tv_declaration = Utils.findRequiredViewAsType(source, R.id.tv_declaration, "field 'tv_declaration'", TextView.class);
    target.lineConstellation = Utils.findRequiredViewAsType(source, R.id.line_constellation, "field 'lineConstellation'", View.class);
    // vs_auth_info and vs_auth_jiaoyou are bound to the ll_auth_info and ll_auth_jiaoyou ids and
    // typed as LinearLayout.
    target.vs_auth_info = Utils.findRequiredViewAsType(source, R.id.ll_auth_info, "field 'vs_auth_info'", LinearLayout.class);
    target.vs_auth_jiaoyou = Utils.findRequiredViewAsType(source, R.id.ll_auth_jiaoyou, "field 'vs_auth_jiaoyou'", LinearLayout.class);
    target.div_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.div_jiaoyou_info, "field 'div_jiaoyou_info'", View.class);
    target.ll_jiaoyou_info = Utils.findRequiredViewAsType(source, R.id.ll_jiaoyou_info, "field 'll_jiaoyou_info'", LinearLayout.class);
    target.btn_play_anim = Utils.findRequiredViewAsType(source, R.id.btn_play_anim, "field 'btn_play_anim'", Button.class);
    target.tv_yuyin_time = Utils.findRequiredViewAsType(source, R.id.tv_yuyin_time, "field 'tv_yuyin_time'", TextView.class);
    target.rl_constellation = Utils.findRequiredViewAsType(source, R.id.rl_constellation, "field 'rl_constellation'", RelativeLayout.class);
    target.rl_yuyin = Utils.findRequiredViewAsType(source, R.id.rl_yuyin, "field 'rl_yuyin'", RelativeLayout.class);
    target.div_yuyin = Utils.findRequiredViewAsType(source, R.id.div_yuyin, "field 'div_yuyin'", View.class);
    target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
    target.iv_loading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'iv_loading'", ImageView.class);
    target.v_bottom_gradient = Utils.findRequiredViewAsType(source, R.id.v_bottom_gradient, "field 'v_bottom_gradient'", View.class);
    // Found first as a plain View, so the same object can be cast into the field, get the click
    // listener and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = Utils.castView(view, R.id.tv_more, "field 'tv_more'", TextView.class);
    tvMoreView = view;
    // The debouncing listener drops a repeat click that arrives right after the first, so a fast
    // double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three views call the same onClick with the clicked view, so that method has to tell
        // them apart by the view it receives.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yuyintiao, "field 'll_yuyintiao' and method 'onClick'");
    target.ll_yuyintiao = Utils.castView(view, R.id.ll_yuyintiao, "field 'll_yuyintiao'", LinearLayout.class);
    llYuyintiaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rl_photo' and method 'onClick'");
    target.rl_photo = Utils.castView(view, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    rlPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataListFragment target = this.target;
    // Thrown on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binder stops holding the fragment even if a later step
    // fails.
    this.target = null;

    target.svRoot = null;
    target.vs_info = null;
    target.lbl_label = null;
    target.ll_tags = null;
    target.tv_gender = null;
    target.ll_age = null;
    target.div_jiaoyou_age = null;
    target.tv_age = null;
    target.tv_constellation = null;
    target.tv_more = null;
    target.rv_jiaoyou_photo = null;
    target.ll_jiaoyou_photo = null;
    target.div_jiaoyou = null;
    target.div_jiaoyou2 = null;
    target.rl_jiaoyou = null;
    target.tv_declaration = null;
    target.lineConstellation = null;
    target.vs_auth_info = null;
    target.vs_auth_jiaoyou = null;
    target.div_jiaoyou_info = null;
    target.ll_jiaoyou_info = null;
    target.ll_yuyintiao = null;
    target.btn_play_anim = null;
    target.tv_yuyin_time = null;
    target.rl_constellation = null;
    target.rl_yuyin = null;
    target.div_yuyin = null;
    target.rl_photo = null;
    target.tv_photo_num = null;
    target.iv_loading = null;
    target.v_bottom_gradient = null;

    // Listeners are removed through the kept views because the fragment's own fields are already
    // null at this point; each listener holds the fragment, so leaving one in place would keep the
    // fragment reachable from its view.
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llYuyintiaoView.setOnClickListener(null);
    llYuyintiaoView = null;
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
  }
}
