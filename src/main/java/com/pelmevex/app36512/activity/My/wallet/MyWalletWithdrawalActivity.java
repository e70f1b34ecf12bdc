package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 提现.
 */
public class MyWalletWithdrawalActivity extends TitleOnlyActivity {
}
