package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 剪辑视频.
 */
public class NewEditVideoActivity extends TitleOnlyActivity {
}
