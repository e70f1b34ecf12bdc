package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 动态详情.
 */
public class PaiDetailActivity extends TitleOnlyActivity {
}
