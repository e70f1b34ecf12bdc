package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 标签.
 */
public class PaiTagActivity extends TitleOnlyActivity {
}
