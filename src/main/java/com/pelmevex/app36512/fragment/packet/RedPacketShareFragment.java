/*
 * Shows a paged, pull-to-refresh list of red packet share records that the server returns by list
 * type and page. init builds the RecyclerView and its RedPacketShareAdapter, attaches listeners,
 * registers with the application bus and fetches page 1. Swipe refresh, the login event and
 * handler message 1 restart at page 1, while scrolling to the bottom fetches the next page. page,
 * listType, hasMore and loading are state shared by the listeners, the handler and the network
 * callback in loadData, which either fills or appends to the adapter. The bus registration made in
 * init is removed in onDestroy.
 */
package com.pelmevex.app36512.fragment.packet;

import http.HttpClient;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.adapter.RedPacketShareAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.packet.RedPacketShareEntity;

import retrofit2.Call;

import callback.ApiCallback;

import api.RedPacketService;

public class RedPacketShareFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    public RedPacketShareAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Page to request next. Every reset path sets it to 1, and the scroll listener is the only
     * place that increments it.
     */
    public int page = 1;
    /**
     * Set in onSuc and true only when the last response held more than five items. Six items allow
     * another page; five stop paging.
     */
    public boolean hasMore = false;
    /**
     * Cleared when loadData sends a request and set again in onAfter, so true means no request is
     * in flight. The scroll listener only pages while it is true.
     */
    public boolean loading;
    /**
     * Either 1 or 2. Handler message 1 flips it, each request sends it, and it is handed to the
     * adapter whenever page 1 is shown.
     */
    public int listType = 1;

    /**
     * Creates the fragment with an empty argument Bundle; no arguments are read back.
     */
    public static RedPacketShareFragment newInstance() {
        Bundle bundle = new Bundle();
        RedPacketShareFragment fragment = new RedPacketShareFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_recyclerview;
    }


    @Override
    public void init() {
        initViews();
        initListeners();
        // Shows the full-screen loading state before the first request; onSuc dismisses it.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        // Lets a posted LoginEvent reach onEvent; onDestroy unregisters.
        MyApplication.getBus().register(this);
        loadData();
    }

    /**
     * Returns to page 1 and reloads with the loading view shown, the same steps as the login path.
     */
    private void resetAndLoad() {
        page = 1;
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        loadData();
    }

    public void initViews() {
        // The adapter receives this fragment's handler, so messages it posts are handled in
        // handleMessage below.
        adapter = new RedPacketShareAdapter(context, handler);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull to refresh reloads from page 1 with the current listType, so onSuc replaces
                // the list rather than appending to it.
                page = 1;
                loadData();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Both values are recorded in onScrolled so that onScrollStateChanged can tell, once
            // scrolling stops, whether the last row is visible and whether the last movement was
            // downward.
            public int lastVisiblePosition;
            public int lastDy = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only when scrolling settles with the final adapter row showing. With 11
                // items, lastVisiblePosition must be 10.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // Pages only when no request is in flight, the previous response had more than
                    // five items and the last scroll moved down (dy > 0), so an upward bounce at
                    // the end does not load.
                    if (loading && hasMore && lastDy > 0) {
                        adapter.setFooterState(1103);
                        // page is incremented before loadData captures it, so the page 2 response
                        // matches requestPage and passes the check in onSuc.
                        page = page + 1;
                        loadData();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                lastDy = dy;
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Re-requests the current page without changing page or listType.
                case 1103: {
                    //继续加载
                    loadData();
                    break;
                }
                // Toggles listType (1 becomes 2, 2 becomes 1) and restarts at page 1, so the new
                // list replaces the old one.
                case 1: {
                    if (listType == 1) {
                        listType = 2;
                    } else {
                        listType = 1;
                    }
                    page = 1;
                    loadData();
                    break;
                }
                default: {
                    break;
                }
            }
        }
    };

    private void loadData() {
        // Marks a request as in flight so the scroll listener cannot start another before onAfter
        // runs.
        loading = false;
        // page and listType are captured so that a late response can be matched to the state that
        // requested it.
        final int requestPage = page;
        final int requestType = listType;
        HttpClient.getInstance().create(RedPacketService.class).getShareList(listType, page).enqueue(new ApiCallback<BaseEntity<RedPacketShareEntity.DataBean>>() {
            @Override
            public void onSuc(BaseEntity<RedPacketShareEntity.DataBean> data) {
                // Drops a response if page or listType changed while it was in flight. For
                // example, a page 2 reply that arrives after a refresh has set page to 1 is
                // ignored rather than appended.
                if (requestPage != page || requestType != listType) {
                    return;
                }
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (loadingView != null) {
                    loadingView.dismissLoadingView();
                }
                // Page 1 replaces the adapter contents together with the list type. Later pages
                // append only the list, and a null body adds nothing.
                if (page == 1) {
                    adapter.setData(listType, data.getData());
                } else if (data.getData() != null) {
                    adapter.addData(data.getData().getList());
                }

                // More than five items counts as a full page. Six or more set hasMore; five or
                // fewer, or a null list, end paging.
                if (data.getData() != null && data.getData().getList() != null && data.getData().getList().size() > 5) {
                    adapter.setFooterState(1104);
                    hasMore = true;
                } else {
                    adapter.setFooterState(1105);
                    hasMore = false;
                }
            }

            @Override
            public void onOtherRet(BaseEntity<RedPacketShareEntity.DataBean> data, int ret) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // When the loading view exists, it shows the ret from the response body, and
                // tapping it retries loadData with the current page and type. Otherwise only the
                // footer state changes.
                if (loadingView != null) {
                    loadingView.showFailed(data.getRet());
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<RedPacketShareEntity.DataBean>> call, Throwable t, int ret) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                // Same handling as onOtherRet, except that the ret code comes from the callback
                // argument.
                if (loadingView != null) {
                    loadingView.showFailed(ret);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onAfter() {
                loading = true;
            }
        });
    }

    /**
     * Reached through the bus registered in init when a LoginEvent is posted. Reloads page 1 with
     * the loading view shown.
     */
    public void onEvent(LoginEvent loginEvent) {
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
        page = 1;
        loadData();
    }
}
