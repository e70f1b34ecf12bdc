package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 已选图片.
 */
public class NewFilePhotoSeeSelectedActivity extends TitleOnlyActivity {
}
