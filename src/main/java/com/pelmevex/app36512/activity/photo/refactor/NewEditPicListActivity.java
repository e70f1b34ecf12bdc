package com.pelmevex.app36512.activity.photo.refactor;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 编辑图片列表.
 */
public class NewEditPicListActivity extends TitleOnlyActivity {
}
