package com.pelmevex.app36512.activity.advertisement;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 激励视频.
 */
public class RewardVideoActivity extends TitleOnlyActivity {
}
