package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 奖励明细.
 */
public class MyRewardDetailActivity extends TitleOnlyActivity {
}
