package com.pelmevex.app36512.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.my.MyRewardBalanceEntity;
import com.pelmevex.app36512.fragment.adapter.MyRewardBalanceAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.WalletService;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * 奖励明细: the reward income, 10 a page; a row opens what was rewarded.
 */
public class MyRewardDetailActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public MyRewardBalanceAdapter adapter;
    public LinearLayoutManager layoutManager;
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
        setUniversalTitle(findViewById(R.id.tv_title));
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_content);
        swipeRefreshLayout = findViewById(R.id.srf_refresh);
        adapter = new MyRewardBalanceAdapter(this, handler, 0);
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
        HttpClient.getInstance().create(WalletService.class).getRewardDetail(page)
                .enqueue(new ApiCallback<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>>() {
                    @Override
                    public void onSuc(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> result) {
                        mLoadingView.dismissLoadingView();
                        List<MyRewardBalanceEntity.MyRewardBalanceData> list = result.getData();
                        if (page == 1) {
                            adapter.setData(list);
                        } else {
                            adapter.addData(list);
                        }
                        hasMore = list.size() >= 10;
                        adapter.setFooterState(hasMore ? 1104 : 1105);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>> result, int ret) {
                        showFailed(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<List<MyRewardBalanceEntity.MyRewardBalanceData>>> call, Throwable t, int code) {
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
