package com.pelmevex.app36512.activity.photo;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 查看聊天图片.
 */
public class PhotoSeeAndSaveChatActivity extends TitleOnlyActivity {
}
