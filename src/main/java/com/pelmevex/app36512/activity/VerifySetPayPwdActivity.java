package com.pelmevex.app36512.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 设置支付密码.
 */
public class VerifySetPayPwdActivity extends TitleOnlyActivity {
}
