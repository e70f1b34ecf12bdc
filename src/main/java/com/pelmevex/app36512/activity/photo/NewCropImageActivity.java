package com.pelmevex.app36512.activity.photo;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 裁剪图片.
 */
public class NewCropImageActivity extends TitleOnlyActivity {
}
