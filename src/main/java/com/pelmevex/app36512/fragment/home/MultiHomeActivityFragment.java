/*
 * Shows a paged feed of activity modules for one tab in a RecyclerView laid out by
 * VirtualLayoutManager, fetching pages from ForumApi2.getHomeActivity and keeping the first page
 * in CacheStore. On first visibility it registers on the event bus, then runs initViews,
 * initListeners and loadData in that order, because the listeners and loading need the layout
 * manager, adapter and cache key already set. Pull-to-refresh, retry clicks, load-more,
 * RefreshEvent and autoRefresh all lead into loadPage. loadPage shares page, cursor, loading,
 * hasMore and the in-flight request with its callbacks, and a successful response advances page
 * and takes the server's cursor.
 */
package com.pelmevex.app36512.fragment.home;

import http.HttpClient;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.home.HomeActivitysEntity;
import com.pelmevex.app36512.fragment.adapter.HomeActivityAdapterNew;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.util.ValueUtils;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity.DataEntity;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.LogUtil;

import loadmore.LoadMoreListener;

import cache.CacheStore;

import retrofit2.Call;

import event.RefreshEvent;

import callback.ApiCallback;

import api.ForumApi2;

public class MultiHomeActivityFragment extends BaseColumnFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    private HomeActivityAdapterNew adapter;
    private CacheStore dataCache;
    /**
     * Next page to request; resetRequest sets it back to FIRST_PAGE and each kept successful
     * response increments it, so page == FIRST_PAGE in the callbacks marks a first-page load.
     */
    private int page = FIRST_PAGE;
    public static final int FIRST_PAGE = 1;
    private VirtualLayoutManager layoutManager;
    private String cacheKey;
    /**
     * Starts true so the load-more listener cannot fire before the first response; loadPage sets
     * it and onAfter clears it.
     */
    private boolean loading = true;
    /**
     * The most recent call, kept so resetRequest can cancel it; each loadPage overwrites it.
     */
    private Call<BaseEntity<DataEntity>> request;
    /**
     * Paging cursor sent with each request, replaced by getCursors() from every successful
     * response and reset to "0" by resetRequest.
     */
    private String cursor = "0";
    /**
     * Cleared when a response has no top, head or feed items, which tells RecyclerViewMoreLoader
     * there is nothing more to fetch.
     */
    private boolean hasMore = true;

    /**
     * tabId is stored under "tab_id" and typeId under "channel_id"; "page" and "last_time" are
     * read back in initViews as the starting page and cursor.
     */
    public static MultiHomeActivityFragment newInstance(int typeId, int tabId, boolean inChannel, String city, int page, String cursor, ChannelAuthEntity pageAuth) {
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", typeId);
        bundle.putBoolean("is_in_channel", inChannel);
        bundle.putSerializable("channel_auth", pageAuth);
        bundle.putString("city", city);
        bundle.putInt("page", page);
        bundle.putString("last_time", cursor);
        return fromBundle(bundle);
    }

    public static MultiHomeActivityFragment fromBundle(@NonNull Bundle bundle) {
        MultiHomeActivityFragment fragment = new MultiHomeActivityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_homeactivity;
    }


    @Override
    public void onFirstUserVisible() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        LogUtil.e("MultiHomeActivityFragment", "onFirstUserVisible");
        stateView.setLoadingVisible(false);
        dataCache = CacheStore.get(context);
        initViews();
        initListeners();
        loadData();
    }

    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts from FIRST_PAGE with cursor "0" and cancels any in-flight
                // request before reloading.
                resetRequest();
                loadPage(tabId, channelId, "", page, cursor);
            }
        });
        stateView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry keeps the current page and cursor without resetting, so a failed later
                // page is requested again rather than the first.
                stateView.setLoadingVisible(false);
                loadPage(tabId, channelId, "", page, cursor);
            }
        });
        stateView.setOnEmptyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.setLoadingVisible(false);
                loadPage(tabId, channelId, "", page, cursor);
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Outside a channel, pull-to-refresh is enabled only while the first item is fully
                // visible, so a downward swipe mid-list scrolls instead of refreshing.
                if (!inChannel) {
                    swiperefreshlayout.setEnabled(layoutManager.findFirstCompletelyVisibleItemPosition() == 0);
                }

                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // 添加滑动监听
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getThreshold() {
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
                // Set before the request so isLoading blocks further triggers until onAfter clears
                // it; the footer shows state 1103 meanwhile.
                loading = true;
                adapter.setFooterState(1103);
                loadPage(tabId, channelId, "", page, cursor);
            }
        }));
    }

    private void initViews() {
        if (getArguments() != null) {
            // Arguments override the field defaults; a missing "page" gives FIRST_PAGE - 1, which
            // is 0, and a missing "last_time" gives "0".
            page = getArguments().getInt("page", FIRST_PAGE - 1);
            cursor = getArguments().getString("last_time", "0");
        }
        // Cache key is per tab; for example, tab id 7 gives "homeActivity7".
        cacheKey = "homeActivity" + tabId;
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        swiperefreshlayout.setBackgroundColor(context.getResources().getColor(R.color.white));
        if (inChannel) {
            // Inside a channel, local refresh is turned off when ChannelFragment.isRefreshInParent
            // reports true for this fragment.
            swiperefreshlayout.setEnabled(!ChannelFragment.isRefreshInParent(this));
        }
        layoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new HomeActivityAdapterNew(context, recyclerView.getRecycledViewPool(), layoutManager);
        if (recyclerView.getItemAnimator() != null) {
            // A zero change duration stops the item animator from animating item changes.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        recyclerView.setAdapter(adapter);
    }


    @Override
    public void initData() {
        super.initData();
        LogUtil.e("MultiHomeActivityFragment", "init");
    }


    /**
     * 重置分页信息
     */
    private void resetRequest() {
        page = FIRST_PAGE;
        cursor = "0";
        if (request != null) {
            request.cancel();
        }
    }

    private void scrollToTop() {
        if (recyclerView != null) {
            // From deep in the list, jump to item 20 first so the smooth scroll to 0 covers few
            // items; for example, first visible 150 jumps to 20 and then animates up.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    private void loadPage(int tabId, int typeId, String city, final int page, String cursor) {
        loading = true;
        // Common parameters from ValueUtils are appended to every request.
        request = HttpClient.getInstance().create(ForumApi2.class).getHomeActivity(typeId, tabId, page, cursor, city, ValueUtils.INSTANCE.getCommonParam());
        request.enqueue(new ApiCallback<BaseEntity<DataEntity>>() {

            @Override
            public void onAfter() {
                // Clears loading and stops the refresh spinner; swiperefreshlayout is null-checked
                // because unbind sets it to null.
                try {
                    loading = false;
                    renderData();
                    if (swiperefreshlayout != null) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<DataEntity>> call, Throwable t, int errCode) {
                try {
                    stateView.showFailed(false, errCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<DataEntity> dataEntity, int errCode) {
                try {
                    // Error code 1211 shows the pai_topic_error string; any other code falls back
                    // to the cached first page, but only when this was a first-page load.
                    if (errCode == 1211) {
                        stateView.showMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        // A HomeActivitysEntity stored under the key would make the DataEntity
                        // cast below throw, so the whole cache is cleared first.
                        if (dataCache.getAsObject(cacheKey) instanceof HomeActivitysEntity) {
                            dataCache.clear();
                        }
                        DataEntity cachedData = (DataEntity) dataCache.getAsObject(cacheKey);
                        if (MultiHomeActivityFragment.this.page == FIRST_PAGE) {
                            if (cachedData != null) {
                                showCachedEntity(cachedData, false);
                            } else {
                                stateView.setLoadingVisible(false);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<DataEntity> baseEntity) {
                try {
                    stateView.hide();
                    // Any non-empty top, head or feed list gives footer 1104 and hasMore true; if
                    // all are null or empty, the footer is 1105 and hasMore false.
                    if ((baseEntity.getData().getTop() != null && baseEntity.getData().getTop().size() > 0)
                            || (baseEntity.getData().getHead() != null && baseEntity.getData().getHead().size() > 0) || (baseEntity.getData().getFeed() != null && baseEntity.getData().getFeed().size() > 0)) {
                        adapter.setFooterState(1104);
                        hasMore = true;
                    } else {
                        adapter.setFooterState(1105);
                        hasMore = false;
                    }
                    MultiHomeActivityFragment.this.cursor = baseEntity.getData().getCursors();
                    int feedSize = baseEntity.getData().getFeed() == null ? 0 : baseEntity.getData().getFeed().size();
                    // On the first page, renderData receives the data; without module data, the
                    // state view shows no-more or is hidden when the channel parent handles
                    // refresh, and the method returns without adding items or advancing page.
                    if (MultiHomeActivityFragment.this.page == FIRST_PAGE) {
                        renderData(baseEntity.getData());
                        if (!baseEntity.getData().hasModuleData()) {
                            if (inChannel) {
                                if (!ChannelFragment.isRefreshInParent(MultiHomeActivityFragment.this)) {
                                    stateView.showNoMore(false);
                                } else {
                                    stateView.hide();
                                }
                            } else {
                                stateView.showNoMore(false);
                            }
                            return;
                        }
                        // Old items are dropped only for a first page; an empty feed shows the
                        // empty view, and the page is still cached and added.
                        adapter.cleanData();
                        if (feedSize == 0) {
                            stateView.showEmpty(R.mipmap.icon_empty, "这两天没有活动安排哦，敬请期待~");
                        }
                        dataCache.put(cacheKey, baseEntity.getData());
                    }
                    // Each kept response is appended and page advances; for example, a first page
                    // at 1 leaves page 2 for the next load-more.
                    adapter.addData(baseEntity.getData());
                    MultiHomeActivityFragment.this.page++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Hides the state view if it is showing and replaces the adapter's contents with the cached
     * data.
     */
    private void showCachedEntity(DataEntity cachedData, boolean cached) {
        if (stateView.isShowing()) {
            stateView.hide();
        }
        adapter.cleanData();
        adapter.addData(cachedData);
    }

    protected void loadData() {
        // Same HomeActivitysEntity check as in onOtherRet, so the DataEntity cast cannot fail on
        // that type.
        if (dataCache.getAsObject(cacheKey) instanceof HomeActivitysEntity) {
            dataCache.clear();
        }
        DataEntity cachedData = (DataEntity) dataCache.getAsObject(cacheKey);
        if (cachedData != null) {
            // A cached page with no feed items is not shown, and the request uses the current page
            // and cursor; with feed items, the cache is shown at once, the spinner starts and
            // paging is reset before fresh data is fetched.
            if (cachedData.getFeed() == null || cachedData.getFeed().size() <= 0) {
                loadPage(tabId, channelId, "", page, cursor);
            } else {
                showCachedEntity(cachedData, true);
                swiperefreshlayout.setRefreshing(true);
                resetRequest();
                loadPage(tabId, channelId, "", page, cursor);
            }
        } else {
            loadPage(tabId, channelId, "", page, cursor);
        }
    }


    @Override
    public void onSkinChanged(Module module) {

    }

    @Override
    public int getRefreshHeight() {
        // Zero before the view is bound or after unbind.
        return swiperefreshlayout == null ? 0 : swiperefreshlayout.getMeasuredHeight();
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getPageTag() {
        return pageTag;
    }

    @Override
    public View getStateView() {
        return null;
    }

    @Override
    public void onDestroy() {
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onUserInvisible() {
        // dataCache is set only in onFirstUserVisible, so it can still be null here.
        if (dataCache != null) {
            dataCache.release(cacheKey);
        }
    }

    public void onEvent(RefreshEvent event) {
        // Reacts only inside a channel when the event's tag matches this channel's auth tag, then
        // restarts from the first page at the top.
        if (inChannel && channelAuth != null && event.getTag().equals(channelAuth.getTag())) {
            resetRequest();
            scrollToTop();
            loadPage(tabId, channelId, "", page, cursor);
        }
    }

    @Override
    public void autoRefresh() {
        scrollToTop();
        // If a refresh is already showing, nothing happens; otherwise the spinner starts and the
        // reset and reload are posted one second later on the current thread's looper.
        if (!swiperefreshlayout.isRefreshing()) {
            swiperefreshlayout.setRefreshing(true);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    resetRequest();
                    loadPage(tabId, channelId, "", page, cursor);
                }
            }, 1000);
        }
    }

    @Override
    public void backToTopAndRefresh() {
        // Uses the same jump-then-smooth-scroll as scrollToTop, followed by the delayed reload
        // from autoRefresh; nothing happens before the views are bound.
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swiperefreshlayout.isRefreshing()) {
                swiperefreshlayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetRequest();
                        loadPage(tabId, channelId, "", page, cursor);
                    }
                }, 1000);
            }
        }
    }

}
