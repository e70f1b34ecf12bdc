package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 打赏.
 */
public class RewardActivity extends TitleOnlyActivity {
}
