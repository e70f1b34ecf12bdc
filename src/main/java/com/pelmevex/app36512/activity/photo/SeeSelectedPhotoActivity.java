package com.pelmevex.app36512.activity.photo;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 查看已选图片.
 */
public class SeeSelectedPhotoActivity extends TitleOnlyActivity {
}
