/*
 * Shows one home tab's module feed in a RecyclerView laid out by a VirtualLayoutManager and filled
 * by an InfoFlowDelegateAdapter. Pages come from ForumApi2.getModuleData, using a page number and
 * a cursor string. On first visibility the fragment registers on the app bus and opens the
 * CacheStore. It then builds the list and either requests page one at once or first shows the
 * cached page one and then refreshes. Pull-to-refresh, autoRefresh, backToTop and matching bus
 * events reset paging before loadData, while scrolling near the end appends the next page. A
 * successful page one replaces both the list and the cache entry, and a failed page one falls back
 * to that entry.
 */
package com.pelmevex.app36512.fragment.home;

import http.HttpClient;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.util.ValueUtils;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.recycleview.InfoFlowVideoManager;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.LogUtil;

import cache.CacheStore;

import retrofit2.Call;

import api.ForumApi2;

import preference.PreferenceHelper;

import callback.ApiCallback;

import loadmore.LoadMoreListener;

import event.EventMessage;

public class HomeInfoFlowFragment extends BaseColumnFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Last entity read from the cache after a failed page-one request; it is written only in
     * onFail and onOtherRet.
     */
    public ModuleDataEntity.DataEntity cachedEntity;
    /**
     * Null until initCache runs from onFirstUserVisible; setupViews and the request callbacks read
     * it without a null check, and only saveCache checks it.
     */
    public CacheStore dataCache;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public InfoFlowDelegateAdapter delegateAdapter;
    /**
     * Paging state sent with every request: page goes up by one after each successful response
     * that reaches the end of onSuc, and cursors is copied from that response; resetPaging puts
     * back 1 and "0".
     */
    public int page = 1;
    public String cursors = "0";
    public VirtualLayoutManager layoutManager;
    public String cacheKey;
    /**
     * Set at the start of each load and cleared in onAfter; the load-more listener reads it so it
     * does not start a second request while one is running.
     */
    public boolean loading = false;
    /**
     * Taken from hasModuleData of the last successful response; when false, the load-more listener
     * stops asking for pages.
     */
    public boolean hasMore = true;
    /**
     * Latest request, kept so resetPaging can cancel it before a new first-page load.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> dataRequest;

    /**
     * The arguments go into the Bundle under the keys tab_id, channel_id, is_in_channel and
     * channel_auth.
     */
    public static HomeInfoFlowFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channel_auth) {
        HomeInfoFlowFragment fragment = new HomeInfoFlowFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channel_auth);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Cancels any request still running, so the next loadData asks again for page 1 with cursor
     * "0".
     */
    private void resetPaging() {
        this.page = 1;
        this.cursors = "0";
        if (dataRequest != null) {
            dataRequest.cancel();
        }
    }

    /**
     * 使当前列表回到顶部
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            // A list scrolled past item 20 first jumps to 20 and then to 0; layoutManager comes
            // from setupViews, so this is meant to run after it.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_info_flow;
    }

    @Override
    public void onFirstUserVisible() {
        // Registration is skipped if the fragment is already on the bus.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        statusView.showLoading(false);
        LogUtil.d("initiald onFirstUserVisible start===>" + System.currentTimeMillis() + " " + getClass().getName());
        // The order matters: setupViews reads dataCache, which initCache sets, and setupListeners
        // uses the layoutManager and delegateAdapter that setupViews creates.
        initCache();
        setupViews();
        setupListeners();
        LogUtil.d("initiald onFirstUserVisible end===>" + System.currentTimeMillis() + " " + getClass().getName());

    }

    /**
     * Module changes are ignored; the list changes only when data is reloaded.
     */
    @Override
    public void onModuleChanged(Module module) {

    }

    @Override
    public int getListHeight() {
        // Returns 0 while the RecyclerView is not bound.
        return recyclerView == null ? 0 : recyclerView.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public View getEmptyView() {
        return null;
    }

    @Override
    public void autoRefresh() {
        scrollToTop();

        // Does nothing while a refresh is already showing; otherwise it shows the spinner and,
        // 1000 ms later on the calling thread's looper, resets paging and loads page one.
        if (swipeRefreshLayout != null && !swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetPaging();
                    loadData();
                }
            }, 1000);
        }

    }

    private void initCache() {
        // Paging is reset before the first request is made.
        resetPaging();
        dataCache = CacheStore.getInstance(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each tab gets its own cache entry; for example, tabId 7 gives the key "homeInfo7".
        cacheKey = "homeInfo" + tabId;
    }

    @Override
    public void onDestroy() {
        if (delegateAdapter != null) {
            // The adapter's native express ad views are destroyed before the fragment leaves the
            // bus.
            delegateAdapter.destoryNativeExpressADView();
        }
        LogUtil.d("HomeInfoFlowFragment===>ondestory");
        MyApplication.getBus().unregister(this);
        super.onDestroy();

    }

    public void onEvent(EventMessage event) {
        // Reloads only for a fragment inside a channel, and only when the event tag equals its tab
        // view's tag; the list jumps to the top and page one is requested.
        if (isInChannel && tabView != null && event.getTag().equals(tabView.getTag())) {
            resetPaging();
            scrollToTop();
            loadData();

        }


    }

    @Override
    public void onRefresh() {
        // Ad views are destroyed before the list is reloaded from page one.
        if (delegateAdapter != null){
            delegateAdapter.destoryNativeExpressADView();
        }
        resetPaging();
        loadData();
    }

    private void setupListeners() {
        swipeRefreshLayout.setOnRefreshListener(this);
        // The loader is given a preload count of 4; load-more is always enabled but is blocked
        // while loading is true or hasMore is false.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getPreloadCount() {
                return 4;
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                // The flag is set before the footer shows state 1103 and the next page is
                // requested with the current page and cursors.
                loading = true;
                delegateAdapter.setFooterState(1103);
                loadData();

            }
        }));

        // The video manager shares the layoutManager that setupViews created.
        recyclerView.addOnScrollListener(new InfoFlowVideoManager(layoutManager));

        // Retry, for both a failed and an empty view, reuses the current page and cursors without
        // resetting them.
        statusView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading(false);
                loadData();
            }
        });

        statusView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statusView.showLoading(false);
                loadData();
            }
        });

    }

    public void setupViews() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light
        );
        if (isInChannel) {
            // Inside a channel, pull-to-refresh is turned off when ChannelFragment reports that
            // refresh is disabled for this fragment.
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshDisabled(HomeInfoFlowFragment.this));
        }
        recyclerView.setItemAnimator(new DefaultItemAnimator());// 设置item动画
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // Change animations are set to zero length, so updated items are redrawn without a
        // cross-fade.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        // The adapter shares the RecyclerView's view pool and layout manager, and the divider is
        // given the adapter's list of sub-adapters.
        delegateAdapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.addItemDecoration(new ModuleDivider(context, delegateAdapter.getAdapters()));

        ModuleDataEntity.DataEntity entity = null;
        // A failed or wrongly typed cache read is only printed, and the entity stays null, so the
        // code falls through to a network load.
        try {
            entity = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With no cached feed, page one is loaded while the loading view shows. Otherwise the
        // cached page is drawn at once and the spinner is turned on. Paging is reset only after
        // that, because bindData copies the cached cursors and they must go back to "0" before the
        // fresh page-one request.
        if (entity == null || entity.getFeed() == null || entity.getFeed().size() <= 0) {
            LogUtil.d("xyz===>请求网络数据");
            loadData();

        } else {
            LogUtil.d("xyz===>使用本地缓存");
            bindData(entity, true);
            swipeRefreshLayout.setRefreshing(true);
            resetPaging();
            loadData();
        }


    }

    /**
     * Replaces the adapter's data with the entity, sets footer state 4, takes cursors from the
     * entity, optionally scrolls to the first item, and hides the loading view if it is showing.
     */
    public final void bindData(ModuleDataEntity.DataEntity entity, boolean useTopPosition) {
        delegateAdapter.setData(entity);

        delegateAdapter.setFooterState(4);
        if (useTopPosition) {
            layoutManager.scrollToPositionWithOffset(0, 0);

        }
        cursors = entity.getCursors();
        if (statusView.isShowing()) {
            statusView.dismissLoadingView();
        }
    }

    /**
     * 从网络请求数据
     */
    protected void loadData() {
        loading = true;
        // The stored "select_name" preference, or "" if it is unset, is sent with every request.
        String selectName = PreferenceHelper.getInstance().getString("select_name", "");
        dataRequest = HttpClient.getInstance().create(ForumApi2.class).getModuleData(tabId, channelId, page, cursors, selectName, ValueUtils.INSTANCE.getCommonParam());
        dataRequest.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {
                // Clears the spinner and the loading flag, then calls onLoadFinished; any
                // exception here is printed, not rethrown.
                try {
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorCode) {
                try {
                    // Page is not advanced on failure, so the next load-more asks for the same
                    // page again. On page one the list is replaced by the cached entity if there
                    // is one; otherwise the failed view shows the error code.
                    delegateAdapter.setFooterState(1106);
                    if (page == 1) {
                        cachedEntity = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                        if (cachedEntity != null) {
                            statusView.dismissLoadingView();
                            delegateAdapter.cleanDataWithNotify();
                            delegateAdapter.addData(cachedEntity);
                            LogUtil.e("HomeFragment", "onError===>ACache get ASObjet");
                        } else {
                            statusView.showFailed(errorCode);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> bytesEntity) {
                try {
                    if (statusView.isShowing()) {
                        statusView.dismissLoadingView();
                    }
                    // Whether the response has module data sets both the footer state (1104 or
                    // 1105) and hasMore.
                    if (bytesEntity.getData().hasModuleData()) {

                        delegateAdapter.setFooterState(1104);
                        hasMore = true;
                    } else {

                        delegateAdapter.setFooterState(1105);
                        hasMore = false;
                    }
                    // On page one the footer shows only when the feed is non-empty. If there is no
                    // module data, the empty view shows, or inside a refresh-disabled channel just
                    // the loading view closes. The early return then leaves the list, the cache,
                    // cursors and page unchanged, so page stays at 1.
                    if (page == 1) {
                        if (bytesEntity.getData().getFeed() == null || bytesEntity.getData().getFeed().size() == 0) {
                            delegateAdapter.setShowFoot(false);
                        } else {
                            delegateAdapter.setShowFoot(true);
                        }
                        handleModuleData(bytesEntity.getData());
                        if (!bytesEntity.getData().hasModuleData()) {
                            if (isInChannel) {

                                if (!ChannelFragment.isRefreshDisabled(HomeInfoFlowFragment.this)) {
                                    statusView.showEmpty(false);
                                } else {
                                    statusView.dismissLoadingView();
                                }
                            } else {
                                statusView.showEmpty(false);

                            }
                            return;
                        }
                        // 替换缓存
                        delegateAdapter.cleanDataWithNotify();
                        // The new page one is cached under cacheKey before it is added. For
                        // example, success on page 1 moves page to 2 and takes cursors from the
                        // response, so the next load-more sends page 2 with those cursors.
                        dataCache.put(cacheKey, bytesEntity.getData());
                        delegateAdapter.addData(bytesEntity.getData());


                    } else {
                        // Later pages are appended to the data already in the list.
                        delegateAdapter.addData(bytesEntity.getData());
                    }
                    cursors = bytesEntity.getData().getCursors();
                    page++;

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> bytesEntity, int ret) {
                try {
                    // Return code 1211 shows the pai_topic_error message and leaves the list and
                    // footer as they are.
                    if (ret == 1211) {
                        statusView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {

                        // For other return codes on page one, the list falls back to the cache or
                        // the error view shows the code; on later pages footer state 1106 replaces
                        // state 3.
                        delegateAdapter.setFooterState(3);

                        if (page == 1) {
                            cachedEntity = (ModuleDataEntity.DataEntity) dataCache.getAsObject(cacheKey);
                            if (cachedEntity != null) {
                                delegateAdapter.cleanDataWithNotify();
                                delegateAdapter.addData(cachedEntity);
                                LogUtil.e("HomeFragment", "onResponse===>ACache get ASObjet");
                            } else {
                                statusView.showError(false, bytesEntity.getRet());
                            }

                        } else {
                            delegateAdapter.setFooterState(1106);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public final void showError(int errorCode) {
        statusView.showError(false, errorCode);
    }

    @Override
    public void saveCache() {
        // Does nothing until initCache has created dataCache.
        if (dataCache != null) {
            dataCache.persist(cacheKey);
        }
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();

    }

    @Override
    public void backToTop() {
        // A list scrolled past item 20 is first jumped to 20, so the smooth scroll back to the top
        // covers at most 20 items. If no refresh is running, the spinner shows and page one
        // reloads after 1000 ms.
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetPaging();
                        loadData();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        LogUtil.d("initiald setUserVisibleHint ===>" + System.currentTimeMillis() + " " + getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
