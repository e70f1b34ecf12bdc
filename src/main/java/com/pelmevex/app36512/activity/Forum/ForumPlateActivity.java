package com.pelmevex.app36512.activity.Forum;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 版块.
 */
public class ForumPlateActivity extends TitleOnlyActivity {
}
