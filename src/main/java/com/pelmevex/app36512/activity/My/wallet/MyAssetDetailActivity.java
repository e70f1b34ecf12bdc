package com.pelmevex.app36512.activity.My.wallet;

import android.content.Context;
import android.content.Intent;

import com.pelmevex.app36512.base.TitleOnlyActivity;

/**
 * 资产明细.
 */
public class MyAssetDetailActivity extends TitleOnlyActivity {

    /** Opens the details of one asset: 0 balance, 1 encourage coins, 2 gold (named goldName). */
    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }
}
