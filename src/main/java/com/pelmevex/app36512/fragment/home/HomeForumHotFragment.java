/*
 * Loads a paged feed of module data from a remote API into a RecyclerView, falling back to a
 * per-tab disk cache when the first page cannot be loaded. loadFeed sends a request built from
 * tabId, channelId, page, cursor and a stored "select_name" preference. Its callback either
 * replaces the list and writes the cache (page 1) or appends to it (later pages), and only then
 * advances cursor and page. Pull-to-refresh, tab reselect, scroll-to-top refresh and a matching
 * ChannelRefreshEvent all call resetAndCancelRequest before loadFeed, so each of them starts again
 * at page 1 with cursor "0". A scroll listener requests further pages while hasMore is true and
 * loadingMore is false.
 */
package com.pelmevex.app36512.fragment.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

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
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.LogUtil;

import api.ForumApi2;
import callback.ApiCallback;
import events.ChannelRefreshEvent;
import loadmore.LoadMoreListener;
import http.HttpClient;
import preference.PreferenceHelper;
import retrofit2.Call;
import cache.CacheStore;

/**
 * 社区热门
 */
public class HomeForumHotFragment extends BaseColumnFragment {



    /**
     * Used by updateFooterState to decide whether cached data fills a page, and as the jump
     * distance in the scroll helpers (20 items in scrollToTopAndRefresh, 5 in scrollToTop).
     */
    public static final int PAGE_SIZE = 10;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    public VirtualLayoutManager layoutManager;
    public InfoFlowDelegateAdapter adapter;
    /**
     * Set when the scroll loader starts a page and cleared in onAfter, so the loader's isLoading
     * check blocks a second page request while one is pending.
     */
    public boolean loadingMore;
    /**
     * The last request sent, kept so resetAndCancelRequest can cancel it before a refresh.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> request;
    /**
     * Next page to fetch. Page 1 replaces the list and writes the cache, while higher pages
     * append; it is incremented only after a successful response with data.
     */
    public int page = 1;
    /**
     * Sent with each request; reset to "0" for page 1 and replaced by the cursor from each
     * successful response.
     */
    public String cursor = "0";
    public CacheStore cache;
    /**
     * Holds cached data, which applyFeedToList shows when the first page fails.
     */
    public ModuleDataEntity.DataEntity feedData;
    /**
     * Cleared the first time scrolling comes to rest, after the loading view has been dismissed
     * once.
     */
    public boolean searchBarVisible = true;
    /**
     * Replaced in initData by this prefix plus tabId, so each tab keeps its own cache entry.
     */
    public String cacheKey = "forum_hot_cache_key";
    /**
     * Only used to post the delayed dismissal of the loading view after a successful load.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return false;
        }
    });
    /**
     * Reported to the scroll loader; set from whether the last successful response contained
     * module data.
     */
    public boolean hasMore = true;

    /**
     * Sends one request for the current page and cursor; the callback decides how the list,
     * footer, loading view and cache change. Callers that want a fresh list must reset page and
     * cursor first.
     */
    private void loadFeed() {
        String selectName = PreferenceHelper.getInstance().getString("select_name", "");
        request = HttpClient.getInstance().create(ForumApi2.class).getForumHotData(tabId, channelId, page, cursor, selectName, ValueUtils.INSTANCE.getCommonParam());
        request.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int e) {
                // Error code 1002 leaves the list, footer and loading view as they are.
                if (e == 1002) {
                    return;
                }
                try {
                    // A first-page failure shows the cached feed if there is one. Otherwise it
                    // shows a failure view whose click shows loading and retries with the same
                    // page and cursor. Failures on later pages only set the footer to 1106.
                    if (page == 1) {
                        feedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                        if (feedData == null) {
                            loadingView.showFailed(false, e);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    loadFeed();
                                }
                            });
                        } else {
                            applyFeedToList();
                        }
                    } else {
                        adapter.setFooterState(1106);
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> obj, int ret) {
                try {
                    // Return code 1211 shows a fixed error message and leaves the footer alone;
                    // any other code goes through the same cache fallback as onFail.
                    if (ret == 1211) {
                        loadingView.showFailedWithMessage(getString(R.string.pai_topic_error), false);
                    } else {
                        adapter.setFooterState(1106);
                        if (page == 1) {
                            feedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (feedData == null) {
                                loadingView.showFailed(false, obj.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadFeed();
                                    }
                                });
                            } else {
                                applyFeedToList();
                            }
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> obj) {
                try {
                    // A response counts as success only when ret is 0 and data is non-null;
                    // anything else takes the cache fallback below.
                    if (obj.getRet() == 0 && obj.getData() != null) {
                        // Footer and hasMore depend only on whether this page had module data, so
                        // an empty page stops the scroll loader from asking for more.
                        if (obj.getData().hasModuleData()) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }
                        if (page == 1) {
                            onFirstPageLoaded(obj.getData());
                            // An empty first page shows the empty view and returns before the
                            // list, cache, cursor or page change. Inside a channel whose container
                            // handles refresh, the loading view is dismissed instead.
                            if (!obj.getData().hasModuleData()) {
                                if (isInChannel) {
                                    if (!ChannelFragment.isRefreshHandledByChannel(HomeForumHotFragment.this)) {
                                        loadingView.showEmpty(false);
                                    } else {
                                        loadingView.dismissLoadingView();
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                            // The old list is cleared before the new first page is set, and only a
                            // non-empty first page overwrites the cache.
                            adapter.cleanDataWithNotify();
                            cache.put(cacheKey, obj.getData());
                            adapter.setData(obj.getData());
                        } else {
                            adapter.addData(obj.getData());
                        }
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingView.dismissLoadingView();
                            }
                        }, 200);
                        // Cursor and page advance only here, so a retry after any failure asks for
                        // the same page again.
                        cursor = obj.getData().getCursors();
                        page++;
                    } else {
                        adapter.setFooterState(1106);
                        if (page == 1) {
                            feedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (feedData == null) {
                                loadingView.showFailed(false, obj.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadFeed();
                                    }
                                });
                            } else {
                                applyFeedToList();
                            }
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Runs the shared cleanup after a request: stops the refresh spinner, clears
                    // loadingMore so the scroll loader can fire again, and calls
                    // onRequestFinished.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loadingMore = false;
                    onRequestFinished();
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces the list with feedData read from the cache. The footer follows its feed size, e.g.
     * 12 items give 1104 and 3 give 1105.
     */
    private void applyFeedToList() {
        loadingView.dismissLoadingView();
        adapter.cleanDataWithNotify();
        adapter.addData(feedData);
        updateFooterState(feedData.getFeed().size());
    }

    /**
     * Creates the adapter used by every load callback, so it must run before loadFeed, as it does
     * in initData.
     */
    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the RecyclerView's own view pool and the same layout manager.
        adapter = new InfoFlowDelegateAdapter(context, recyclerView.getRecycledViewPool(), layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        if (recyclerView.getItemAnimator() != null) {
            // A change duration of 0 makes item updates appear at once, without the change
            // animation.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright,
            R.color.holo_green_light, R.color.holo_orange_light,
            R.color.holo_red_light);
        swipeRefreshLayout
            .setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A pull-to-refresh cancels the pending request and restarts from page 1.
                    resetAndCancelRequest();
                    loadFeed();
                }
            });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisible;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (searchBarVisible && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    loadingView.dismissLoadingView();
                    searchBarVisible = false;
                    LogUtil.e("ForumFragment", "hideSearchBarScrollStateChanged");
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisible = layoutManager.findLastVisibleItemPosition();
                // Outside a channel, pull-to-refresh is enabled only while the first item is fully
                // visible: first fully visible position 0 enables it, 3 disables it.
                if (!isInChannel) {
                    int firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                    swipeRefreshLayout.setEnabled(firstCompletelyVisibleItemPosition == 0);
                }
            }
        });
        // Inside a channel, the swipe layout is enabled only when the channel container does not
        // handle refresh itself.
        if (isInChannel) {
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshHandledByChannel(HomeForumHotFragment.this));
        }
        // Pages in more data with a threshold of 4 while nothing is loading and hasMore is true;
        // onLoadMore sets loadingMore before sending so the loader does not fire twice.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public boolean isLoading() {
                return loadingMore;
            }

            @Override
            public int getThreshold() {
                return 4;
            }

            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                loadingMore = true;
                adapter.setFooterState(1103);
                loadFeed();
            }
        }));
    }

    /**
     * 返回一个fragment对象
     */
    public static HomeForumHotFragment newInstance(int index, int channelId, boolean disableMask, ChannelAuthEntity obj) {
        // The disableMask parameter is stored under "is_in_channel".
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", index);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", disableMask);
        bundle.putSerializable("channel_auth", obj);
        HomeForumHotFragment fragment = new HomeForumHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_forum_hot;
    }

    @Override
    public void initData() {
        if (!MyApplication.getBus().isRegistered(HomeForumHotFragment.this)) {
            MyApplication.getBus().register(HomeForumHotFragment.this);
        }
        // Must be set before the cache is read below, or the shared unsuffixed key would be used.
        cacheKey = "forum_hot_cache_key" + tabId;
        loadingView.showLoading(false);
        cache = CacheStore.get(context);
        initRecyclerView();
        try {
            // If the cached object is not a DataEntity, the ClassCastException leaves feedData
            // null, so a first-page failure shows the failure view.
            feedData = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            feedData = null;
            e.printStackTrace();
        }
        loadFeed();
    }

    /**
     * Resets to page 1 with cursor "0" and cancels the last stored request; every refresh path
     * calls it before loadFeed.
     */
    private void resetAndCancelRequest() {
        page = 1;
        cursor = "0";
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the bus that initData registered this fragment with.
        MyApplication.getBus().unregister(HomeForumHotFragment.this);
        super.onDestroy();
    }

    @Override
    public void onModuleChanged(Module module) {
    }

    @Override
    public int getHeaderHeight() {
        // Returns 0 until the views are bound.
        if (swipeRefreshLayout == null) {
            return 0;
        } else {
            return swipeRefreshLayout.getMeasuredHeight();
        }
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
    public View getCustomTitleView() {
        return null;
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition > PAGE_SIZE * 2) {
                    recyclerView.scrollToPosition(PAGE_SIZE * 2);
                }
                recyclerView.scrollToPosition(0);
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            resetAndCancelRequest();
                            loadFeed();
                        }
                    }, 1000);
                }
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Like the jump above but with position 5 (PAGE_SIZE / 2), followed by a smooth scroll to the
     * top.
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            if (firstVisibleItemPosition > PAGE_SIZE / 2) {
                recyclerView.scrollToPosition(PAGE_SIZE / 2);
            }
            recyclerView.smoothScrollToPosition(0);
        }
    }

    public void onEvent(ChannelRefreshEvent event) {
        // Refreshes only inside a channel, when tabEntity exists and the event tag equals this
        // tab's tag.
        if (isInChannel && tabEntity != null && event.getTag().equals(tabEntity.getTag())) {
            resetAndCancelRequest();
            scrollToTop();
            loadFeed();
        }
    }

    @Override
    public void onFirstVisible() {
        super.onFirstVisible();
    }

    @Override
    public void refreshOnReselect() {
        try {
            scrollToTop();
            recyclerView.smoothScrollToPosition(0);
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        resetAndCancelRequest();
                        loadFeed();
                    }
                }, 1000);
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    private void updateFooterState(int dataCount) {
        // Counts of 10 or more give footer 1104 and counts of 0 to 9 give 1105; a negative count
        // leaves the footer unchanged.
        if (dataCount >= PAGE_SIZE) {
            adapter.setFooterState(1104);
        } else if (dataCount >= 0 && dataCount < PAGE_SIZE) {
            adapter.setFooterState(1105);
        }
    }

    @Override
    public void releaseCache() {
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }
}
