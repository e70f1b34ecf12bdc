/*
 * Binds PostPublicActivity's views by id into its fields and routes taps on five of them to
 * target.onClick; unbind reverses both. Every lookup is required, so a missing id or a view of
 * another type throws while binding.
 */
package com.pelmevex.app36512.activity.Forum;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.CircleIndicator;
import com.pelmevex.app36512.wedgit.CustomRecyclerView;
import com.pelmevex.app36512.wedgit.MyScrollView;

public class PostPublicActivity_ViewBinding implements Unbinder {
  private PostPublicActivity target;

  /**
   * The views that get click listeners, kept so unbind detaches exactly these.
   */
  private View[] clickViews;

  /**
   * Binds against the window's decor view, so the activity's content must already be set.
   */
  public PostPublicActivity_ViewBinding(PostPublicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostPublicActivity_ViewBinding(final PostPublicActivity target, View source) {
    this.target = target;

    target.img_photo = Utils.findRequiredViewAsType(source, R.id.img_photo, "field 'img_photo'", ImageView.class);
    target.tv_forum_publish = Utils.findRequiredViewAsType(source, R.id.tv_forum_publish, "field 'tv_forum_publish'", TextView.class);
    // Some fields and ids have different names: imgFace is img_face, linFace is fl_face and
    // circleIndicator is indicator.
    target.imgFace = Utils.findRequiredViewAsType(source, R.id.img_face, "field 'imgFace'", ImageView.class);
    target.img_at = Utils.findRequiredViewAsType(source, R.id.img_at, "field 'img_at'", ImageView.class);
    target.activity_publish = Utils.findRequiredViewAsType(source, R.id.activity_publish, "field 'activity_publish'", LinearLayout.class);
    target.rv_add_content = Utils.findRequiredViewAsType(source, R.id.rv_add_content, "field 'rv_add_content'", CustomRecyclerView.class);
    target.rl_finish = Utils.findRequiredViewAsType(source, R.id.rl_finish, "field 'rl_finish'", Button.class);
    target.tv_add_image_text = Utils.findRequiredViewAsType(source, R.id.tv_add_image_text, "field 'tv_add_image_text'", TextView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", MyScrollView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linFace = Utils.findRequiredViewAsType(source, R.id.fl_face, "field 'linFace'", LinearLayout.class);
    target.emoji_viewpager = Utils.findRequiredViewAsType(source, R.id.emoji_viewpager, "field 'emoji_viewpager'", ViewPager.class);
    target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'circleIndicator'", CircleIndicator.class);

    // Built after the lookups above, so every entry is already assigned and non-null.
    clickViews = new View[]{target.img_photo, target.tv_forum_publish, target.rl_finish, target.tv_add_image_text, target.img_at};
    for (View view : clickViews) {
      // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
      // double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    PostPublicActivity target = this.target;
    // A second unbind throws instead of doing nothing; target is cleared first so this guard
    // holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching the listeners drops their captured references to the activity.
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;

    // Nulling the fields lets the activity drop its view references after unbinding.
    target.img_photo = null;
    target.tv_forum_publish = null;
    target.imgFace = null;
    target.img_at = null;
    target.activity_publish = null;
    target.rv_add_content = null;
    target.rl_finish = null;
    target.tv_add_image_text = null;
    target.sv_root = null;
    target.toolbar = null;
    target.linFace = null;
    target.emoji_viewpager = null;
    target.circleIndicator = null;
  }
}
