package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 热门.
 */
public class Pai_WeekorMonthHotWithChooseActivity extends TitleOnlyActivity {
}
