package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 聊天.
 */
public class ChatActivity extends TitleOnlyActivity {
}
