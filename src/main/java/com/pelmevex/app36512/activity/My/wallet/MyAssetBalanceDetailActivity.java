package com.pelmevex.app36512.activity.My.wallet;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 明细详情 (one entry of an asset's account, extra asset_detail_id).
 */
public class MyAssetBalanceDetailActivity extends TitleOnlyActivity {
}
