package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 发布动态.
 */
public class PaiPublishActivity extends TitleOnlyActivity {
}
