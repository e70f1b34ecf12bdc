package com.pelmevex.app36512.activity.login;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 本机号码一键注册: the login steps start it; its content is in no file, so it shows its title.
 */
public class OneClickRegisterActivity extends TitleOnlyActivity {
}
