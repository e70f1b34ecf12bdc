package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 录制语音.
 */
public class RecordAudioActivity extends TitleOnlyActivity {
}
