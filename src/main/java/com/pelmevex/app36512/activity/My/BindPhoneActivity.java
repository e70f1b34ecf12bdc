package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 绑定手机号.
 */
public class BindPhoneActivity extends TitleOnlyActivity {
}
