package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 人气榜.
 */
public class PopularityListActivity extends TitleOnlyActivity {
}
