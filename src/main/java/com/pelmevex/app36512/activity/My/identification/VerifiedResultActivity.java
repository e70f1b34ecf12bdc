package com.pelmevex.app36512.activity.My.identification;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 认证结果.
 */
public class VerifiedResultActivity extends TitleOnlyActivity {
}
