package com.pelmevex.app36512.activity.photo;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 交友相册.
 */
public class MakeFriendPhotoActivity extends TitleOnlyActivity {
}
