package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 好友.
 */
public class ChatFriendActivity extends TitleOnlyActivity {
}
