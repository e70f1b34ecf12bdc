package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 购买金币.
 */
public class MyWalletPurchaseActivity extends TitleOnlyActivity {
}
