package com.pelmevex.app36512.activity.photo;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 查看图片.
 */
public class PhotoSeeAndSaveActivity extends TitleOnlyActivity {
}
