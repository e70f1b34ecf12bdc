/*
 * Hosts a single DangZhiBuFragment in fl_container, choosing a starting tab from the optional tid
 * query parameter of the launching URI. A new intent rebuilds the fragment the same way and loads
 * it again as root, so a later deep link builds a fresh fragment with its own tab.
 */
package com.pelmevex.app36512.fragment.circle;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.wangjing.utilslibrary.StringUtils;

public class DangZhiBuActivity extends BaseActivity {

    /**
     * Stays -1 until a tid parameter is read; an intent without one keeps the previous value,
     * though the fragment built then does not use it.
     */
    public int    tid      = -1;
    public DangZhiBuFragment mDangZhiBuFragment;

    @Override
    public void setAppTheme() {

    }

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_dang_zhi_bu);
        setSlideBack();
        final Uri data = this.getIntent().getData();
        if (data != null) {
            String tabIndex = data.getQueryParameter("tid");
            if (StringUtils.isEmpty(tabIndex)) {
                mDangZhiBuFragment = DangZhiBuFragment.newInstance(false);
            } else {
                // The parameter must parse as an integer; the boolean argument is false on every
                // path here and in onNewIntent.
                tid = Integer.valueOf(data.getQueryParameter("tid"));
                mDangZhiBuFragment = DangZhiBuFragment.newInstanceWithTab(tid,false);
            }
        } else {
            mDangZhiBuFragment = DangZhiBuFragment.newInstance(false);
        }
        loadRootFragment(R.id.fl_container,mDangZhiBuFragment);
    }





    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final Uri data = intent.getData();
        if (data != null) {
            String tabIndex = data.getQueryParameter("tid");
            if (StringUtils.isEmpty(tabIndex)) {
                mDangZhiBuFragment = DangZhiBuFragment.newInstance(false);
            } else {
                tid = Integer.valueOf(data.getQueryParameter("tid"));
                mDangZhiBuFragment = DangZhiBuFragment.newInstanceWithTab(tid,false);
            }
        } else {
            mDangZhiBuFragment = DangZhiBuFragment.newInstance(false);
        }
        loadRootFragment(R.id.fl_container,mDangZhiBuFragment);
    }
}
