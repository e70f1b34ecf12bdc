package com.pelmevex.app36512.activity.Setting.help;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * X5内核设置 (from the debug menu).
 */
public class X5SettingActivity extends TitleOnlyActivity {
}
