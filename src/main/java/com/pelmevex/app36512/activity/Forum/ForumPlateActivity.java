/*
 * Hosts one ForumPlateFragment in fl_container, built from the KEY_FID extra with a false flag and
 * an empty title.
 */
package com.pelmevex.app36512.activity.Forum;

import android.os.Bundle;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.forum.ForumPlateFragment;
import com.qianfanyun.base.base.BaseActivity;

/**
 * 版块: a board page; the board (fid) comes from the extras or the link the screen is opened with.
 */
public class ForumPlateActivity extends BaseActivity {

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forum_plate);
        // A missing extra passes null as the fid.
        loadRootFragment(R.id.fl_container, ForumPlateFragment.newInstance(getIntent().getStringExtra(ForumPlateFragment.KEY_FID), false, ""));
    }

    @Override
    public void setAppTheme() {
    }
}
