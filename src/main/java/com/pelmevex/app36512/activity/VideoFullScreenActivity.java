package com.pelmevex.app36512.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 全屏视频.
 */
public class VideoFullScreenActivity extends TitleOnlyActivity {
}
