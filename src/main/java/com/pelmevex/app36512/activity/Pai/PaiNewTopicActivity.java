package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 新话题.
 */
public class PaiNewTopicActivity extends TitleOnlyActivity {
}
