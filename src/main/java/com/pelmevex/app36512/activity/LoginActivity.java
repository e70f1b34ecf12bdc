package com.pelmevex.app36512.activity;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 登录.
 */
public class LoginActivity extends TitleOnlyActivity {
}
