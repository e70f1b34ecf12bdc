package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.activity.publish.edit.photo.PublishEditPhotoActivity;

/**
 * 编辑图片: the router's name for the photo edit screen.
 */
public class NewPublishEditPhotoActivity extends PublishEditPhotoActivity {
}
