package com.pelmevex.app36512.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 专题.
 */
public class HomeSpecialTopicActivity extends TitleOnlyActivity {
    /** Set when the start ad is due; the screen then shows it over itself. */
    public static boolean needShowFullAd;
}
