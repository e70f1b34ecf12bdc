package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 播放视频.
 */
public class VideoPlayActivity extends TitleOnlyActivity {
}
