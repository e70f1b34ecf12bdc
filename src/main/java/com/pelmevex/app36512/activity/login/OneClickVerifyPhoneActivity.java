package com.pelmevex.app36512.activity.login;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 一键验证手机号.
 */
public class OneClickVerifyPhoneActivity extends TitleOnlyActivity {
}
