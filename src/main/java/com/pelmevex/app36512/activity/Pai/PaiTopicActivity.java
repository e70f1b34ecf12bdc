package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 话题.
 */
public class PaiTopicActivity extends TitleOnlyActivity {
}
