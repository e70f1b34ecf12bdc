package com.pelmevex.app36512.activity.Chat;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 申请加群.
 */
public class ApplyAddGroupActivity extends TitleOnlyActivity {
}
