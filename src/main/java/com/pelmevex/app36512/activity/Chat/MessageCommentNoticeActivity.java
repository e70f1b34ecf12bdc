package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 评论.
 */
public class MessageCommentNoticeActivity extends TitleOnlyActivity {
}
