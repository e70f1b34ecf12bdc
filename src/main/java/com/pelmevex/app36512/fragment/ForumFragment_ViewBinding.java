/*
 * Connects the views of a forum screen layout to fields of a ForumFragment, then releases them.
 * The constructor finds each view id inside the given root view, checks it against the field's
 * type and assigns it. unbind drops the stored fragment and sets every bound field to null, and it
 * may succeed only once per binding object.
 */
package com.pelmevex.app36512.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.CircleIndicator;
import com.pelmevex.app36512.wedgit.DoubleTapRelativeLayout;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app36512.wedgit.PaiViewPager;
import com.pelmevex.app36512.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app36512.wedgit.QfRelativeLayout;
import com.pelmevex.app36512.wedgit.WrapContentHeightViewPager;
import com.facebook.drawee.view.SimpleDraweeView;

import ru.noties.scrollable.ScrollableLayout;

public class ForumFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind; a null value here marks the binding as already cleared.
     */
    private ForumFragment target;

    /**
     * The source view must contain all thirteen ids below; if any lookup fails, construction stops
     * with an exception that names the field, and the fields assigned before it stay set.
     */
    public ForumFragment_ViewBinding(ForumFragment target, View source) {
        this.target = target;

        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.sdv_icon = Utils.findRequiredViewAsType(source, R.id.sdv_icon, "field 'sdv_icon'", SimpleDraweeView.class);
        target.imv_publish = Utils.findRequiredViewAsType(source, R.id.imv_publish, "field 'imv_publish'", SimpleDraweeView.class);
        // The layout id and the field name differ in case here and for viewPager, so renaming one
        // side does not rename the other.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", QFSwipeRefreshLayout.class);
        target.rl_search_forum = Utils.findRequiredViewAsType(source, R.id.rl_search_forum, "field 'rl_search_forum'", RelativeLayout.class);
        target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", QfRelativeLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", WrapContentHeightViewPager.class);
        target.circleIndicator = Utils.findRequiredViewAsType(source, R.id.circleIndicator, "field 'circleIndicator'", CircleIndicator.class);
        target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", PaiViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", PagerSlidingTabStrip.class);
        target.sl_root = Utils.findRequiredViewAsType(source, R.id.sl_root, "field 'sl_root'", ScrollableLayout.class);
        target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
        target.rl_top = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rl_top'", DoubleTapRelativeLayout.class);
    }

    @Override
    public void unbind() {
        ForumFragment target = this.target;
        // A second unbind call on the same object ends here with an exception instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field stops the fragment from keeping references to these views after
        // unbind.
        target.tool_bar = null;
        target.sdv_icon = null;
        target.imv_publish = null;
        target.swipeRefreshLayout = null;
        target.rl_search_forum = null;
        target.rl_content = null;
        target.viewPager = null;
        target.circleIndicator = null;
        target.vp_content = null;
        target.tabLayout = null;
        target.sl_root = null;
        target.ll_header = null;
        target.rl_top = null;
    }
}
