package com.pelmevex.app36512.activity.Setting;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 账号管理.
 */
public class ManagerAccountActivity extends TitleOnlyActivity {
}
