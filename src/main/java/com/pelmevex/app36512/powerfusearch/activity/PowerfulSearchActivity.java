package com.pelmevex.app36512.powerfusearch.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 搜索.
 */
public class PowerfulSearchActivity extends TitleOnlyActivity {
}
