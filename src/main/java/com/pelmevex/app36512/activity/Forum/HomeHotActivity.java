package com.pelmevex.app36512.activity.Forum;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 今日热点.
 */
public class HomeHotActivity extends TitleOnlyActivity {
}
