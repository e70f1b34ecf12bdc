package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 充值.
 */
public class MyWalletRechargeActivity extends TitleOnlyActivity {
}
