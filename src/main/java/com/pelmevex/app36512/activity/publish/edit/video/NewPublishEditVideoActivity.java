package com.pelmevex.app36512.activity.publish.edit.video;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 编辑视频.
 */
public class NewPublishEditVideoActivity extends TitleOnlyActivity {
}
