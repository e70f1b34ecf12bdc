package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 赞.
 */
public class MessageLikeActivity extends TitleOnlyActivity {
}
