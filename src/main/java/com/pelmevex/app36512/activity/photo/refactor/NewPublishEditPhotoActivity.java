package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 编辑图片.
 */
public class NewPublishEditPhotoActivity extends TitleOnlyActivity {
}
