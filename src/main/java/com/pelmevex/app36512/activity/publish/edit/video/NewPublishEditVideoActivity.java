package com.pelmevex.app36512.activity.publish.edit.video;

/**
 * 编辑视频: the router's name for the video edit screen.
 */
public class NewPublishEditVideoActivity extends PublishEditVideoActivity {
}
