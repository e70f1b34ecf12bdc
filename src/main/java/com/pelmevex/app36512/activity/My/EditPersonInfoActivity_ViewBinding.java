/*
 * Connects the profile editor's layout to EditPersonInfoActivity: it puts each view into a field
 * on the activity and sends the clicks of twenty-five views to that activity's single onClick
 * method. The constructor looks up every view by id under the source view. A missing view, or a
 * view of the wrong class, stops binding with an exception whose text names the field or method.
 * Each clickable view is also kept in a field of this binder, so unbind can detach its listener
 * later. unbind may run only once; after it the activity's view fields are all null and clicks no
 * longer reach it.
 */
package com.pelmevex.app36512.activity.My;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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

/**
 * Binder for EditPersonInfoActivity (activity_edit_person_info): every field is required, and the
 * views of its @OnClick list call onClick (the list's 0x7f090cd7 has no case in onClick and no
 * view here).
 */
public class EditPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it; the null check in
   * unbind rejects a second call.
   */
  private EditPersonInfoActivity target;

  /**
   * Each View field from here on keeps one view that was given a click listener. unbind is the
   * only place that reads them, to remove the listener and drop the view.
   */
  private View tvPreviewAblumView;

  private View rlCarView;

  /**
   * Kept even though the activity has no field for ll_audio; without it, this view's listener
   * could not be removed.
   */
  private View llAudioView;

  private View rlWeightView;

  private View rlFeelingView;

  private View rlSettlementsView;

  private View rlIncomeFriendsView;

  private View rlAddrView;

  private View rlDeclarationView;

  /**
   * Also reached by the activity as rl_finish, but the binder keeps its own reference for the
   * listener.
   */
  private View rlFinishView;

  private View rlIncomeView;

  private View tvLabelView;

  private View rlEducationView;

  private View flSyncAvatarView;

  private View tvCheckTextView;

  private View llSaveView;

  private View rlFriendsAgeView;

  private View imgHeadView;

  private View rlHopeView;

  private View rlProfessionView;

  /**
   * Like llAudioView, this view for rl_nick has no matching field on the activity.
   */
  private View rlNickView;

  private View rlGenderView;

  private View rlFriendsHeightView;

  private View rlStatureView;

  private View rlBirthdayView;

  /**
   * Runs on the main thread because it touches views. source must be the root that contains every
   * id looked up below, and each call overwrites the target's view fields.
   */
  @UiThread
  public EditPersonInfoActivity_ViewBinding(final EditPersonInfoActivity target, View source) {
    // Stored so that unbind can find the activity. The listeners below use the final parameter
    // target, which hides this field, so they keep reaching the activity until their views are
    // detached.
    this.target = target;

    // Reused for every clickable view. It holds the view that was found, which is then copied into
    // the binder field and given a listener.
    View view;
    // A plain field lookup: it finds the view by id and casts it. A null result or a wrong class
    // throws, and the quoted text names the field in the message.
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.lab_tags = Utils.findRequiredViewAsType(source, R.id.lab_tags, "field 'lab_tags'", RecyclerView.class);
    target.tv_description_content = Utils.findRequiredViewAsType(source, R.id.tv_description_content, "field 'tv_description_content'", TextView.class);
    target.tv_audio = Utils.findRequiredViewAsType(source, R.id.tv_audio, "field 'tv_audio'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_settlements = Utils.findRequiredViewAsType(source, R.id.tv_settlements, "field 'tv_settlements'", TextView.class);
    target.tv_stature = Utils.findRequiredViewAsType(source, R.id.tv_stature, "field 'tv_stature'", TextView.class);
    target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
    target.tv_education = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tv_education'", TextView.class);
    target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
    target.tv_income = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tv_income'", TextView.class);
    target.tv_addr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tv_addr'", TextView.class);
    target.tv_car = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tv_car'", TextView.class);
    target.tv_feeling = Utils.findRequiredViewAsType(source, R.id.tv_feeling, "field 'tv_feeling'", TextView.class);
    target.tv_hope = Utils.findRequiredViewAsType(source, R.id.tv_hope, "field 'tv_hope'", TextView.class);
    target.tv_fage = Utils.findRequiredViewAsType(source, R.id.tv_fage, "field 'tv_fage'", TextView.class);
    target.tv_fheight = Utils.findRequiredViewAsType(source, R.id.tv_fheight, "field 'tv_fheight'", TextView.class);
    target.tv_fincome = Utils.findRequiredViewAsType(source, R.id.tv_fincome, "field 'tv_fincome'", TextView.class);
    target.tv_commit1 = Utils.findRequiredViewAsType(source, R.id.tv_commit1, "field 'tv_commit1'", TextView.class);
    target.tv_commit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    target.tv_value_profile_percent = Utils.findRequiredViewAsType(source, R.id.tv_value_profile_percent, "field 'tv_value_profile_percent'", TextView.class);
    // view_percent is bound as a plain View, so any kind of view with that id passes the cast.
    target.view_percent = Utils.findRequiredViewAsType(source, R.id.view_percent, "field 'view_percent'", View.class);
    // Bound as an EditText, so the layout must declare an EditText or a subclass of it under
    // tv_bakinfo.
    target.tv_bakinfo = Utils.findRequiredViewAsType(source, R.id.tv_bakinfo, "field 'tv_bakinfo'", EditText.class);
    // Here the field name differs from the id: rootView comes from rl_root, and scrollView below
    // comes from sv_con.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rootView'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rl_photo_tips = Utils.findRequiredViewAsType(source, R.id.rl_photo_tips, "field 'rl_photo_tips'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.sv_con, "field 'scrollView'", ScrollView.class);
    target.iv_sync_select = Utils.findRequiredViewAsType(source, R.id.iv_sync_select, "field 'iv_sync_select'", ImageView.class);
    target.iv_sync_unselect = Utils.findRequiredViewAsType(source, R.id.iv_sync_unselect, "field 'iv_sync_unselect'", ImageView.class);
    target.iv_dec_status = Utils.findRequiredViewAsType(source, R.id.iv_dec_status, "field 'iv_dec_status'", ImageView.class);
    target.iv_video_status = Utils.findRequiredViewAsType(source, R.id.iv_video_status, "field 'iv_video_status'", ImageView.class);
    target.ll_set_header = Utils.findRequiredViewAsType(source, R.id.ll_set_header, "field 'll_set_header'", LinearLayout.class);
    // Binding in two steps. findRequiredView checks only that the view exists, and its text names
    // both the field and the onClick method the view feeds. castView then does the class check for
    // the field alone.
    view = Utils.findRequiredView(source, R.id.tv_preview_ablum, "field 'tvPreview' and method 'onClick'");
    // The id tv_preview_ablum is used with its spelling as it stands; tvPreview is the field that
    // receives it.
    target.tvPreview = Utils.castView(view, R.id.tv_preview_ablum, "field 'tvPreview'", TextView.class);
    tvPreviewAblumView = view;
    // The debouncing listener drops a click that arrives before the main thread has run the reset
    // posted after the previous click, so a quick double tap calls onClick only once. onClick
    // tells the views apart by the id of v.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The same pattern repeats for each clickable row: find the view, cast it into the activity
    // field, store it here, then attach a listener that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.rl_car, "field 'rl_car' and method 'onClick'");
    target.rl_car = Utils.castView(view, R.id.rl_car, "field 'rl_car'", RelativeLayout.class);
    rlCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_audio is bound only for its click: there is no cast and no activity field, so the
    // activity sees this view only as the v passed to onClick.
    view = Utils.findRequiredView(source, R.id.ll_audio, "method 'onClick'");
    llAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every block stores the view in its binder field before attaching the listener, so each view
    // that has a listener can be reached again in unbind.
    view = Utils.findRequiredView(source, R.id.rl_weight, "field 'rl_weight' and method 'onClick'");
    target.rl_weight = Utils.castView(view, R.id.rl_weight, "field 'rl_weight'", RelativeLayout.class);
    rlWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_feeling, "field 'rl_feeling' and method 'onClick'");
    target.rl_feeling = Utils.castView(view, R.id.rl_feeling, "field 'rl_feeling'", RelativeLayout.class);
    rlFeelingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_settlements, "field 'rl_settlements' and method 'onClick'");
    target.rl_settlements = Utils.castView(view, R.id.rl_settlements, "field 'rl_settlements'", RelativeLayout.class);
    rlSettlementsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The blocks are independent of each other because each one uses its own id; their order
    // affects only which missing view is reported first.
    view = Utils.findRequiredView(source, R.id.rl_income_friends, "field 'rl_income_friends' and method 'onClick'");
    target.rl_income_friends = Utils.castView(view, R.id.rl_income_friends, "field 'rl_income_friends'", RelativeLayout.class);
    rlIncomeFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_addr, "field 'rl_addr' and method 'onClick'");
    target.rl_addr = Utils.castView(view, R.id.rl_addr, "field 'rl_addr'", RelativeLayout.class);
    rlAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_declaration is both a clickable row and an activity field; tv_description_content, bound
    // above, is a separate view.
    view = Utils.findRequiredView(source, R.id.rl_declaration, "field 'rl_declaration' and method 'onClick'");
    target.rl_declaration = Utils.castView(view, R.id.rl_declaration, "field 'rl_declaration'", RelativeLayout.class);
    rlDeclarationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_income, "field 'rl_income' and method 'onClick'");
    target.rl_income = Utils.castView(view, R.id.rl_income, "field 'rl_income'", RelativeLayout.class);
    rlIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_label is a TextView that takes clicks itself rather than through an enclosing row.
    view = Utils.findRequiredView(source, R.id.tv_label, "field 'tv_label' and method 'onClick'");
    target.tv_label = Utils.castView(view, R.id.tv_label, "field 'tv_label'", TextView.class);
    tvLabelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_education, "field 'rl_education' and method 'onClick'");
    target.rl_education = Utils.castView(view, R.id.rl_education, "field 'rl_education'", RelativeLayout.class);
    rlEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Only the frame fl_sync_avatar gets a listener. iv_sync_select and iv_sync_unselect inside it
    // were bound above as plain fields, with no click handling of their own.
    view = Utils.findRequiredView(source, R.id.fl_sync_avatar, "field 'fl_sync_avatar' and method 'onClick'");
    target.fl_sync_avatar = Utils.castView(view, R.id.fl_sync_avatar, "field 'fl_sync_avatar'", FrameLayout.class);
    flSyncAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tv_check_text is another text view that takes clicks directly.
    view = Utils.findRequiredView(source, R.id.tv_check_text, "field 'tv_check_text' and method 'onClick'");
    target.tv_check_text = Utils.castView(view, R.id.tv_check_text, "field 'tv_check_text'", TextView.class);
    tvCheckTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ll_save is a LinearLayout, and rl_finish above is a RelativeLayout; each cast must match the
    // class in the layout.
    view = Utils.findRequiredView(source, R.id.ll_save, "field 'll_save' and method 'onClick'");
    target.ll_save = Utils.castView(view, R.id.ll_save, "field 'll_save'", LinearLayout.class);
    llSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends_age, "field 'rl_friends_age' and method 'onClick'");
    target.rl_friends_age = Utils.castView(view, R.id.rl_friends_age, "field 'rl_friends_age'", RelativeLayout.class);
    rlFriendsAgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // img_head is an ImageView that also takes clicks; no separate row wraps it here.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'img_head' and method 'onClick'");
    target.img_head = Utils.castView(view, R.id.img_head, "field 'img_head'", ImageView.class);
    imgHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hope, "field 'rl_hope' and method 'onClick'");
    target.rl_hope = Utils.castView(view, R.id.rl_hope, "field 'rl_hope'", RelativeLayout.class);
    rlHopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_profession, "field 'rl_profession' and method 'onClick'");
    target.rl_profession = Utils.castView(view, R.id.rl_profession, "field 'rl_profession'", RelativeLayout.class);
    rlProfessionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // As with ll_audio, the text names only the method, so a missing rl_nick is reported as a
    // failure to bind onClick.
    view = Utils.findRequiredView(source, R.id.rl_nick, "method 'onClick'");
    rlNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rl_gender' and method 'onClick'");
    target.rl_gender = Utils.castView(view, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    rlGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_friends_height, "field 'rl_friends_height' and method 'onClick'");
    target.rl_friends_height = Utils.castView(view, R.id.rl_friends_height, "field 'rl_friends_height'", RelativeLayout.class);
    rlFriendsHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stature, "field 'rl_stature' and method 'onClick'");
    target.rl_stature = Utils.castView(view, R.id.rl_stature, "field 'rl_stature'", RelativeLayout.class);
    rlStatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // rl_birthday is the last binding. If the constructor returns without an exception, every
    // required view was found and all twenty-five listeners are in place.
    view = Utils.findRequiredView(source, R.id.rl_birthday, "field 'rl_birthday' and method 'onClick'");
    target.rl_birthday = Utils.castView(view, R.id.rl_birthday, "field 'rl_birthday'", RelativeLayout.class);
    rlBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared at once. If the field is already null, the
    // call throws instead of reaching the binder fields that were nulled before.
    EditPersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every activity view field, including the clickable ones bound through castView. Any
    // later use of them by the activity would throw a NullPointerException.
    target.img_head = null;
    target.tv_name = null;
    target.rv_content = null;
    target.lab_tags = null;
    target.tv_label = null;
    target.rl_declaration = null;
    target.tv_description_content = null;
    target.rl_addr = null;
    target.tv_audio = null;
    target.tv_gender = null;
    target.rl_gender = null;
    target.rl_birthday = null;
    target.tv_birthday = null;
    target.tv_constellation = null;
    target.rl_settlements = null;
    target.tv_settlements = null;
    target.rl_stature = null;
    target.tv_stature = null;
    target.rl_weight = null;
    target.tv_weight = null;
    target.rl_education = null;
    target.tv_education = null;
    target.rl_profession = null;
    target.tv_profession = null;
    target.rl_income = null;
    target.tv_income = null;
    target.tv_addr = null;
    target.rl_car = null;
    target.tv_car = null;
    target.rl_feeling = null;
    target.tv_feeling = null;
    target.rl_hope = null;
    target.tv_hope = null;
    target.rl_friends_age = null;
    target.tv_fage = null;
    target.rl_friends_height = null;
    target.tv_fheight = null;
    target.rl_income_friends = null;
    target.tv_fincome = null;
    target.tv_commit1 = null;
    target.tv_commit = null;
    target.tv_value_profile_percent = null;
    target.view_percent = null;
    target.tv_bakinfo = null;
    target.rootView = null;
    target.tvTitle = null;
    target.ll_save = null;
    target.rl_finish = null;
    target.rl_photo_tips = null;
    target.tvPreview = null;
    target.scrollView = null;
    target.fl_sync_avatar = null;
    target.iv_sync_select = null;
    target.iv_sync_unselect = null;
    target.tv_check_text = null;
    target.iv_dec_status = null;
    target.iv_video_status = null;
    target.ll_set_header = null;

    // Each listener captures the activity, so removing it stops any view that outlives the
    // activity from keeping the activity reachable. The binder then drops its own reference as
    // well.
    tvPreviewAblumView.setOnClickListener(null);
    tvPreviewAblumView = null;
    rlCarView.setOnClickListener(null);
    rlCarView = null;
    // ll_audio and rl_nick are cleared here too, even though the loop over activity fields above
    // could not reach them.
    llAudioView.setOnClickListener(null);
    llAudioView = null;
    rlWeightView.setOnClickListener(null);
    rlWeightView = null;
    rlFeelingView.setOnClickListener(null);
    rlFeelingView = null;
    rlSettlementsView.setOnClickListener(null);
    rlSettlementsView = null;
    rlIncomeFriendsView.setOnClickListener(null);
    rlIncomeFriendsView = null;
    rlAddrView.setOnClickListener(null);
    rlAddrView = null;
    rlDeclarationView.setOnClickListener(null);
    rlDeclarationView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
    rlIncomeView.setOnClickListener(null);
    rlIncomeView = null;
    tvLabelView.setOnClickListener(null);
    tvLabelView = null;
    rlEducationView.setOnClickListener(null);
    rlEducationView = null;
    flSyncAvatarView.setOnClickListener(null);
    flSyncAvatarView = null;
    tvCheckTextView.setOnClickListener(null);
    tvCheckTextView = null;
    llSaveView.setOnClickListener(null);
    llSaveView = null;
    rlFriendsAgeView.setOnClickListener(null);
    rlFriendsAgeView = null;
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    rlHopeView.setOnClickListener(null);
    rlHopeView = null;
    rlProfessionView.setOnClickListener(null);
    rlProfessionView = null;
    rlNickView.setOnClickListener(null);
    rlNickView = null;
    rlGenderView.setOnClickListener(null);
    rlGenderView = null;
    rlFriendsHeightView.setOnClickListener(null);
    rlFriendsHeightView = null;
    rlStatureView.setOnClickListener(null);
    rlStatureView = null;
    // After this, all twenty-five listeners are removed and every binder field is null.
    rlBirthdayView.setOnClickListener(null);
    rlBirthdayView = null;
  }
}
