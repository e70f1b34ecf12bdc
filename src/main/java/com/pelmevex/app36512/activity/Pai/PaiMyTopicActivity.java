package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 我的话题.
 */
public class PaiMyTopicActivity extends TitleOnlyActivity {
}
