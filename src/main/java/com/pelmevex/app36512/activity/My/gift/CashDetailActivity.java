/*
 * Shows a paged list of cash detail records fetched from ProfileApi.getCashDetail for the record
 * type passed in the cash_type extra, under a header with a total and a unit. Pages are requested
 * by number: pull-to-refresh and the failure retry reset page to 1, and scrolling to the end
 * increments it. The scroll listener and the response callback share the page and loadingMore
 * fields. loadingMore blocks scroll-triggered requests while one is pending, and also after a page
 * shorter than 10 items marks the end. Responses for page 1 replace the adapter data and fill the
 * header, and later pages append.
 */
package com.pelmevex.app36512.activity.My.gift;

import cache.AppCache;

import http.HttpClient;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.adapter.CashDetailAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.gift.GiftCashDetailEntity;
import com.wangjing.utilslibrary.LogUtil;

import java.util.List;

import retrofit2.Call;

import callback.ApiCallback;

import api.ProfileApi;

public class CashDetailActivity extends BaseActivity {

    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.srf_refresh)
    SwipeRefreshLayout srf_refresh;
    @BindView(R.id.tv_total_num)
    TextView tv_total_num;
    @BindView(R.id.tv_unit)
    TextView tv_unit;

    /**
     * Number of the page being requested; starts at 1 and goes back to 1 on refresh or retry.
     */
    public int page = 1;

    /**
     * True while a scroll-triggered request is pending or after a page of fewer than 10 items has
     * arrived; pull-to-refresh does not check it.
     */
    public boolean loadingMore = false;
    /**
     * Record type read from the cash_type extra, 0 if absent; it is sent with every request, and 1
     * selects the rmb unit for the header.
     */
    public int type;

    public CashDetailAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Footer state codes passed to the adapter; this class sets only Type_No_More and
     * Type_Load_More.
     */
    public static final int Type_loading_Progress = 1;
    public static final int Type_No_More = 2;
    public static final int Type_Request_Failed = 3;
    public static final int Type_Load_More = 4;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_cash_detail);
        ButterKnife.bind(this);
        setSlideBack();
        // initView reads the type extra, so it must run before requestData sends that type in the
        // first request.
        initView();
        requestData();
        initListener();
    }

    private void initListener() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestData();
            }
        });

        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event so the idle check below sees the latest position.
            public int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //拿到列表中最后一个可见的item
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Example: with 10 adapter items and last visible position 9, 9 + 1 equals 10, so
                // page goes from 1 to 2 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                    if (!loadingMore) {
                        loadingMore = true;
                        page++;
                        requestData();
                        LogUtil.info("onScrollStateChanged==》", "到底啦");
                    }
                }
            }
        });
    }

    private void initView() {
        adapter = new CashDetailAdapter(this);

        layoutManager = new LinearLayoutManager(this);
        rv_content.setLayoutManager(layoutManager);
        rv_content.setAdapter(adapter);

        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        if (getIntent() != null) {
            type = getIntent().getIntExtra("cash_type", 0);
        }
        mLoadingView.showLoading();
    }

    private void requestData() {
        HttpClient.getInstance().create(ProfileApi.class).getCashDetail(type, page).enqueue(new ApiCallback<BaseEntity<GiftCashDetailEntity.DataEntity>>() {

            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<GiftCashDetailEntity.DataEntity>> call, Throwable t, int code) {
                srf_refresh.setRefreshing(false);
                mLoadingView.showFailed(code);
                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry always starts over from page 1, whichever page failed.
                        page = 1;
                        requestData();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<GiftCashDetailEntity.DataEntity> dataEntityBaseEntity, int ret) {
                srf_refresh.setRefreshing(false);
                mLoadingView.showEmpty(true, getResources().getString(R.string.cash_detail_no_data));
            }

            @Override
            public void onSuc(BaseEntity<GiftCashDetailEntity.DataEntity> obj) {
                srf_refresh.setRefreshing(false);
                try {
                    if (obj.getRet() == 0 && obj.getData() != null) {
                        mLoadingView.dismissLoadingView();
                        GiftCashDetailEntity.DataEntity data = obj.getData();
                        // Page 1 also fills the header: type 1 shows the rmb unit string, any
                        // other type shows the currency unit from AppCache.
                        if (page == 1) {
                            tv_total_num.setText(data.getTotal());
                            if (type == 1) {
                                tv_unit.setText(getResources().getString(R.string.rmb_unit));
                            } else {
                                tv_unit.setText(AppCache.getInstance().getCurrencyUnit());
                            }

                            List<GiftCashDetailEntity.DataEntity.CashDetailData> list = data.getList();
                            if (list != null && list.size() > 0) {
                                adapter.setData(list);
                            } else {
                                mLoadingView.showEmpty(true, getResources().getString(R.string.cash_detail_no_data));
                            }
                        } else {
                            List<GiftCashDetailEntity.DataEntity.CashDetailData> list = data.getList();
                            if (list != null) {
                                adapter.addData(list);
                            }
                        }
                        // Example: a page of 7 items sets the No_More footer and keeps loadingMore
                        // true, so scrolling loads nothing more; a page of 10 sets the Load_More
                        // footer and allows the next scroll load. Any exception thrown in this
                        // block is caught below and only printed.
                        int size = obj.getData().getList().size();
                        updateFooterState(size);
                        if (size < 10) {
                            loadingMore = true;
                        } else {
                            loadingMore = false;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void updateFooterState(int size) {
        if (size >= 10) {
            adapter.setFooterState(Type_Load_More);//加载更多
        } else if (size >= 0 && size < 10) {
            adapter.setFooterState(Type_No_More);
        }
    }

    @Override
    public void setAppTheme() {
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, the same as the finish button.
        finish();
    }
}
