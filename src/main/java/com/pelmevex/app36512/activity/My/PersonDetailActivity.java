package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 个人资料.
 */
public class PersonDetailActivity extends TitleOnlyActivity {
}
