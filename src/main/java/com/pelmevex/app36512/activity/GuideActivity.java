package com.pelmevex.app36512.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 引导页.
 */
public class GuideActivity extends TitleOnlyActivity {
}
