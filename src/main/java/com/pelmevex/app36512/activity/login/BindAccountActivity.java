package com.pelmevex.app36512.activity.login;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 绑定已有账号: the login steps start it; its content is in no file, so it shows its title.
 */
public class BindAccountActivity extends TitleOnlyActivity {
}
