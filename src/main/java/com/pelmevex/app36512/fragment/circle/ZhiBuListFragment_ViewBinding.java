/*
 * Butter Knife binding for ZhiBuListFragment: the constructor looks up each bound id in the source
 * view and assigns it to the matching fragment field, and unbind clears those fields again. The
 * constructor has to run before the fragment touches any bound field, and unbind may run only
 * once.
 */
package com.pelmevex.app36512.fragment.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;

public class ZhiBuListFragment_ViewBinding implements Unbinder {
    public ZhiBuListFragment target;

    /**
     * findRequiredViewAsType throws if an id is absent from the layout or the view has another
     * class, and names the field in its message, so the layout must contain all eight ids.
     */
    @UiThread
    public ZhiBuListFragment_ViewBinding(ZhiBuListFragment target, View source) {
        this.target = target;

        target.mainTabBar = Utils.findRequiredViewAsType(source, R.id.mainTabBar, "field 'mainTabBar'", MainTabBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", PullRefreshRecycleView.class);
        target.rlSearchBar = Utils.findRequiredViewAsType(source, R.id.rl_search_bar, "field 'rlSearchBar'", RelativeLayout.class);
        target.editContactsName = Utils.findRequiredViewAsType(source, R.id.edit_contacts_name, "field 'editContactsName'", EditText.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
        target.rlRealSearch = Utils.findRequiredViewAsType(source, R.id.rl_real_search, "field 'rlRealSearch'", RelativeLayout.class);
        target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", LinearLayout.class);
        target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    }

    /**
     * Nulls target first, so a second call hits the already-cleared check and throws. It then
     * releases every view reference so the fragment stops holding the old view tree.
     */
    @Override
    @CallSuper
    public void unbind() {
        ZhiBuListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainTabBar = null;
        target.recyclerView = null;
        target.rlSearchBar = null;
        target.editContactsName = null;
        target.cancel = null;
        target.rlRealSearch = null;
        target.rootView = null;
        target.rl_back = null;
    }
}
