/*
 * Fills the generic wallet details screen with the reward list. WalletDetailActivity runs the
 * paging and calls back into this class to build the adapter, fetch a page from WalletService and
 * hand rows or footer states to MyRewardBalanceAdapter.
 */
package com.pelmevex.app36512.activity.My.wallet;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app36512.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletService;
import http.HttpClient;
import retrofit2.Call;

/**
 * 奖励明细: the reward income, 10 a page; a row opens what was rewarded.
 */
public class MyRewardDetailActivity extends WalletDetailActivity<MyRewardBalanceEntity.MyRewardBalanceData> {
    public MyRewardBalanceAdapter adapter;

    @Override
    protected void bindTitle(TextView title) {
        setUniversalTitle(title);
    }

    @Override
    protected RecyclerView.Adapter<?> createAdapter() {
        // The base class's handler is passed in so that a tap on the footer can send the retry
        // message back to the paging loop.
        adapter = new MyRewardBalanceAdapter(this, handler, 0);
        return adapter;
    }

    @Override
    protected Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> request(int page) {
        return HttpClient.getInstance().create(WalletService.class).getRewardDetail(page);
    }

    @Override
    protected void showPage(List<MyRewardBalanceEntity.MyRewardBalanceData> list, boolean first) {
        // first is true only for page 1, so a refresh replaces the rows and every later page is
        // appended.
        if (first) {
            adapter.setData(list);
        } else {
            adapter.addData(list);
        }
    }

    @Override
    protected void setFooterState(int state) {
        adapter.setFooterState(state);
    }
}
