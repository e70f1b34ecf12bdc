package com.pelmevex.app36512.activity.Pai;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 好友动态.
 */
public class PaiFriendActivity extends TitleOnlyActivity {
}
