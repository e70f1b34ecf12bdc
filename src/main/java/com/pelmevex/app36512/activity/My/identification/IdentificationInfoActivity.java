package com.pelmevex.app36512.activity.My.identification;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 实名认证.
 */
public class IdentificationInfoActivity extends TitleOnlyActivity {
}
