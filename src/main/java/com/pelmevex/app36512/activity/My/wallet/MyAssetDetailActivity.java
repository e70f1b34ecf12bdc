package com.pelmevex.app36512.activity.My.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.my.MyAssetBalanceEntity;
import com.pelmevex.app36512.fragment.adapter.MyAssetBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletService;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * 资产明细: the entries of one asset (0 balance, 1 encourage coins, 2 gold), 10 a page.
 */
public class MyAssetDetailActivity extends BaseActivity {

    /** Opens the details of one asset: 0 balance, 1 encourage coins, 2 gold (named goldName). */
    public static void navToActivity(Context context, int type, String goldName) {
        Intent intent = new Intent(context, MyAssetDetailActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("gold_name", goldName);
        context.startActivity(intent);
    }

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MyAssetBalanceAdapter adapter;
    public LinearLayoutManager layoutManager;
    public int type;
    public int page = 1;
    public boolean loading;
    public boolean hasMore = true;

    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                adapter.setFooterState(1103);
                requestData();
            }
        }
    };

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_asset_detail);
        setSlideBack();
        type = getIntent().getIntExtra("type", 0);
        TextView title = findViewById(R.id.tv_title);
        if (type == 1) {
            title.setText(R.string.wallet_encourage_detail);
        } else if (type == 2) {
            title.setText(getString(R.string.wallet_gold_detail, getIntent().getStringExtra("gold_name")));
        } else {
            title.setText(R.string.wallet_balance_detail);
        }
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_content);
        swipeRefreshLayout = findViewById(R.id.srf_refresh);
        adapter = new MyAssetBalanceAdapter(this, handler);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestData();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !loading && hasMore) {
                    adapter.setFooterState(1103);
                    page++;
                    requestData();
                }
            }
        });
        mLoadingView.showLoading(false);
        requestData();
    }

    private void requestData() {
        loading = true;
        HttpClient.getInstance().create(WalletService.class).getAssetDetail(type, page)
                .enqueue(new ApiCallback<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> result) {
                        mLoadingView.dismissLoadingView();
                        List<MyAssetBalanceEntity.MyAssetBalanceData> list = result.getData();
                        if (page == 1) {
                            adapter.replaceData(list);
                        } else {
                            adapter.addData(list);
                        }
                        hasMore = list.size() >= 10;
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>> result, int ret) {
                        showFailed(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyAssetBalanceEntity.MyAssetBalanceData>>> call, Throwable t, int code) {
                        showFailed(code);
                    }

                    @Override
                    public void onAfter() {
                        loading = false;
                        swipeRefreshLayout.setRefreshing(false);
                    }
                });
    }

    /** A first page that failed covers the screen with a retry; a later one turns the footer into a retry. */
    private void showFailed(int code) {
        if (page == 1) {
            mLoadingView.showFailed(code);
            mLoadingView.setOnFailedClickListener(v -> {
                mLoadingView.showLoading(false);
                requestData();
            });
        } else {
            adapter.setFooterState(1106);
        }
    }

    @Override
    public void setAppTheme() {
    }
}
