package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 语音通话.
 */
public class VoiceCallMsgActivity extends TitleOnlyActivity {
}
