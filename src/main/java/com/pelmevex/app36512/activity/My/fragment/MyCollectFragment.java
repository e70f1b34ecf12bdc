/*
 * Shows the user's collected items in a swipe-to-refresh list with swipe menus, and pages through
 * them using two server cursors, sideFavId and postFavId. initView sets up the refresh layout and
 * list first, then calls loadData. Pull-to-refresh, the retry and empty buttons, a bus event and
 * scrolling to the bottom all call loadData again. When both cursors are 0 the request counts as a
 * first page: the callback clears the adapter before adding data and shows failures on the
 * full-screen loading view. Later pages append, and report problems only through the footer, and
 * after each success setLastIds stores the response's last ids as the next cursors.
 */
package com.pelmevex.app36512.activity.My.fragment;

import android.app.ProgressDialog;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app36512.wedgit.follow.CollectMenuClickListener;
import com.pelmevex.app36512.wedgit.follow.CollectSwipeMenuCreator;
import http.HttpClient;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.BusUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import collect.CollectApi;

import retrofit2.Call;

import callback.ApiCallback;

/*
 * 我的收藏
 */
public class MyCollectFragment extends BaseFragment {

    private static final String TAG = "MyCollectionActivity";

    @BindView(R.id.listView)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.coll_swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Stops a second load-more request from starting while one is running; the scroll listener
     * sets it and onAfter clears it.
     */
    private boolean loadingMore = false;
    private InfoFlowDelegateAdapter adapter;
    /**
     * Paging cursors sent with each request; both at 0 asks for the first page, and every full
     * reload resets them to 0 before calling loadData.
     */
    private int sideFavId = 0;
    private int postFavId = 0;
    private ProgressDialog progressDialog;
    private VirtualLayoutManager layoutManager;

    private void loadData() {
        // Requests the page that follows the current cursors; the callback uses isFirstPage to
        // choose between replacing and appending, so callers must set the cursors before calling.
        HttpClient.getInstance().create(CollectApi.class).getCollectList(sideFavId, postFavId).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> dataEntityBaseEntity) {
                try {
                    loadView.dismissLoadingView();
                    if (dataEntityBaseEntity.getRet() == 0) {
                        // 成功
                        if (loadView.isShowing()) {
                            loadView.dismissLoadingView();
                        }
                        // The footer gets state 1104 when any of the top, head or feed lists is
                        // non-empty, and 1105 only when all three are null or empty.
                        if ((dataEntityBaseEntity.getData().getTop() != null && dataEntityBaseEntity.getData().getTop().size() > 0) || (dataEntityBaseEntity.getData().getHead() != null && dataEntityBaseEntity.getData().getHead().size() > 0) || (dataEntityBaseEntity.getData().getFeed() != null && dataEntityBaseEntity.getData().getFeed().size() > 0)) {
                            adapter.setFooterState(1104);
                        } else {
                            // 没有数据
                            adapter.setFooterState(1105);
                        }
                        // This runs before setLastIds moves the cursors, so it still describes the
                        // request that was just answered.
                        if (isFirstPage()) {
                            // 初次加载 或是下拉刷新
                            adapter.cleanDataWithNotify();
                            adapter.addData(dataEntityBaseEntity.getData());
                        } else {
                            // 上拉加载
                            adapter.addData(dataEntityBaseEntity.getData());
                        }
                        // If the server returns 0 for both last ids, the next load counts as a
                        // first page again and clears the list.
                        setLastIds(dataEntityBaseEntity.getData());
                    } else {
                        // On a later page the footer ends at state 1106; on the first page it
                        // stays at 3 and the full-screen failed view is shown as well.
                        adapter.setFooterState(3);
                        if (isFirstPage()) {
                            // 首次请求
                            loadView.showFailed(false, dataEntityBaseEntity.getRet());
                        } else {
                            adapter.setFooterState(1106);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    // Releases the load-more guard so the scroll listener can request the next
                    // page.
                    loadingMore = false;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> dataEntityBaseEntity, int marker) {
                adapter.setFooterState(3);
                if (isFirstPage()) {
                    // 首次请求
                    loadView.showFailed(false, dataEntityBaseEntity.getRet());
                } else {
                    adapter.setFooterState(1106);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int marker) {
                try {
                    // A network failure always leaves footer state 1106; only a first-page failure
                    // also replaces the screen with the error view for the given marker.
                    adapter.setFooterState(1106);
                    if (isFirstPage()) {
                        loadView.showError(marker);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void setLastIds(ModuleDataEntity.DataEntity data) {
        // A null ext or last_id object throws NullPointerException here, which the try block in
        // onSuc catches after the data has already been added.
        postFavId = data.getExt().getLast_id().getPost_favid();
        sideFavId = data.getExt().getLast_id().getSide_favid();
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true); // 回收屏幕之外的ViewHolder
        recyclerView.setLayoutManager(layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        adapter.setFooterEnabled(true);
        adapter.setIsCollect(1);
        // The divider is built from the adapter's sub-adapter list, so the adapter has to be
        // created before this line.
        recyclerView.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        recyclerView.setHasFixedSize(true);
        // 设置 Item 增加、移除动画
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setSwipeMenuCreator(new CollectSwipeMenuCreator(adapter));
        recyclerView.setOnItemMenuClickListener(new CollectMenuClickListener(context, adapter));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the final adapter item visible; with 20
                // items the last visible position must be 19, because 19 + 1 == 20.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()) {
                    if (adapter.canLoadMore()) {
                        // Takes the refresh layout's last child and loads only if that child's top
                        // is at or above 0; distance is simply that top value.
                        View view = swipeRefreshLayout.getChildAt(swipeRefreshLayout.getChildCount() - 1);
                        int bottom = view.getTop();
                        int distance = bottom;
                        // loadingMore blocks repeated triggers until onAfter clears it, and footer
                        // state 1103 is set before the request starts.
                        if (distance <= 0 && !loadingMore) {
                            loadingMore = true;
                            adapter.setFooterState(1103);
                            loadData();
                        }
                    }

                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void initSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting both cursors makes the callback treat the result as a first page and
                // clear the existing items.
                sideFavId = 0;
                postFavId = 0;
                MyCollectFragment.this.loadData();
            }
        });
        // Creates the adapter; initView depends on this running before its own loadData, because
        // every callback path uses adapter.
        initRecyclerView();
    }

    private boolean isFirstPage() {
        return postFavId == 0 && sideFavId == 0;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collect;
    }

    @Override
    public void initView() {
        // Registers onEvent for MoveCollectFolderEvent; onDestroy unregisters it.
        BusUtil.register(this);
        initSwipeRefresh();
        loadView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadView.showLoading(false);
                loadData();
            }
        });

        loadView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadView.showLoading(false);
                loadData();
            }
        });
        loadView.showLoading(false);
        sideFavId = 0;
        postFavId = 0;

        loadData();
    }

    public void onDestroy() {
        super.onDestroy();
        BusUtil.unregister(this);
    }

    /**
     * Bus handler: moving collected items between folders triggers a full reload from the first
     * page.
     */
    public void onEvent(MoveCollectFolderEvent collectModule) {
        sideFavId = 0;
        postFavId = 0;
        loadData();
    }

}
