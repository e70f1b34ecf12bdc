package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 相册.
 */
public class NewPhotoActivity extends TitleOnlyActivity {
}
