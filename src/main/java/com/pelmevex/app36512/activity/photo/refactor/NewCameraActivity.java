package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 拍摄.
 */
public class NewCameraActivity extends TitleOnlyActivity {
}
