package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 预览视频.
 */
public class NewViewVideoActivity extends TitleOnlyActivity {
}
