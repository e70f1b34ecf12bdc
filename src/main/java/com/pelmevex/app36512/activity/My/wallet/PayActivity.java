package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 支付.
 */
public class PayActivity extends TitleOnlyActivity {
}
