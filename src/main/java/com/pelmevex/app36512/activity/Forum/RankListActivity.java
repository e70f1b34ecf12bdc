package com.pelmevex.app36512.activity.Forum;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 排行榜.
 */
public class RankListActivity extends TitleOnlyActivity {
}
