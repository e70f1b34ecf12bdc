package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 选择联系人.
 */
public class SelectContactsActivity extends TitleOnlyActivity {
}
