/*
 * Fills the WalletDetailActivity hooks for one asset: the title by type, a MyAssetBalanceAdapter,
 * a request for one page of that type, and display that replaces or appends rows. The footer state
 * is passed through to the adapter. request reads type, which only bindTitle sets, so until then
 * it is 0, the balance.
 */
package com.pelmevex.app36512.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app36512.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletService;
import http.HttpClient;
import retrofit2.Call;

/**
 * 资产明细: the entries of one asset (0 balance, 1 encourage coins, 2 gold), 10 a page.
 */
public class MyAssetDetailActivity extends WalletDetailActivity<MyAssetBalanceEntity.MyAssetBalanceData> {

    /** Opens the details of one asset: 0 balance, 1 encourage coins, 2 gold (named goldName). */
    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    public MyAssetBalanceAdapter adapter;
    public int type;

    @Override
    protected void bindTitle(TextView title) {
        // A missing type falls back to 0. Any value other than 1 or 2 gets the balance title but
        // is still sent to the server as it is.
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            title.setText(R.string.wallet_encourage_detail);
        } else if (type == 2) {
            // The gold name is formatted into the title and is null when the extra is missing.
            title.setText(getString(R.string.wallet_gold_detail, getIntent().getStringExtra("gold_name")));
        } else {
            title.setText(R.string.wallet_balance_detail);
        }
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // Kept in a field because showPage and setFooterState both act on this adapter.
        adapter = new MyAssetBalanceAdapter(this, handler);
        return adapter;
    }

    @Override
    protected Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> request(int page) {
        // Asks for the given page of the current type, with the page number chosen by the base
        // class.
        return HttpClient.getInstance().create(WalletService.class).getAssetDetail(type, page);
    }

    @Override
    protected void showPage(List<MyAssetBalanceEntity.MyAssetBalanceData> list, boolean first) {
        // The first page replaces the rows, and later pages are appended.
        if (first) {
            adapter.replaceData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    protected void setFooterState(int state) {
        adapter.setFooterState(state);
    }
}
