package com.pelmevex.app36512.activity.live;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 开始直播.
 */
public class StartLiveActivity extends TitleOnlyActivity {
}
