package com.pelmevex.app36512.activity.login;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 选择国家和地区: the login steps start it; its content is in no file, so it shows its title.
 */
public class SelectCountryActivity extends TitleOnlyActivity {
}
