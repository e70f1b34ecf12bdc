package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 雷达.
 */
public class RadarActivity extends TitleOnlyActivity {
}
