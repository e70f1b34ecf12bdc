package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 提示.
 */
public class AlertDialog extends TitleOnlyActivity {
}
