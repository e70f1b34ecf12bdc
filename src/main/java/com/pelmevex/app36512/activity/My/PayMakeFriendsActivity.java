package com.pelmevex.app36512.activity.My;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 交友会员.
 */
public class PayMakeFriendsActivity extends TitleOnlyActivity {
}
