package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 最近聊天.
 */
public class ChatRecentlyActivity extends TitleOnlyActivity {
}
