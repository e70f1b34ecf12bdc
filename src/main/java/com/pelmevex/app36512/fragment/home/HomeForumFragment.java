/*
 * Shows a paged feed of forum modules for one home tab, with an optional header card that opens a
 * forum. init binds the views and shows any feed cached under a per-tab key, then requests the
 * page held in the field page. Each usable answer either replaces the list and the cache (page 1)
 * or appends to the list, then stores the returned cursor and increments page. Pull-to-refresh,
 * scroll-to-top and matching channel events all reset paging through cancelRequest before loading
 * again. The load-more scroll listener reads the shared loading and hasMore flags, which the
 * request callbacks keep up to date, to decide when to ask for the next page.
 */
package com.pelmevex.app36512.fragment.home;

import http.HttpClient;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.ForumPlateActivity;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.util.ValueUtils;
import com.pelmevex.app36512.wedgit.behavior.CommonBehavior;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.infoflowmodule.HomeColumnForumExt;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import imageloader.ImageOptions;
import com.qianfanyun.base.util.ImageLoader;

import cache.CacheStore;

import retrofit2.Call;

import api.ForumApi2;

import callback.ApiCallback;

import preference.PreferenceHelper;

import loadmore.LoadMoreListener;

import event.Event;

public class HomeForumFragment extends BaseColumnFragment {
    /**
     * Packs tab, channel, in-channel flag and channel auth into the arguments bundle under fixed
     * keys; in this class only getLayoutId reads one of them back (is_in_channel).
     */
    public static HomeForumFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        final Bundle args = new Bundle();
        args.putInt("tab_id", tabId);
        args.putInt("channel_id", channelId);
        args.putBoolean("is_in_channel", isInChannel);
        args.putSerializable("channel_auth", channelAuthEntity);

        final HomeForumFragment fragment = new HomeForumFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rl_top_forum)
    RelativeLayout rl_top_forum;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.img_forum)
    RImageView img_forum;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.tv_describe)
    TextView tv_describe;
    public InfoFlowDelegateAdapter adapter;
    public VirtualLayoutManager layoutManager;
    public CoordinatorLayout coordinatorLayout;
    public CommonBehavior behavior;
    /**
     * Latest request, kept so cancelRequest can cancel it before a reload starts.
     */
    public Call<BaseEntity<ModuleDataEntity.DataEntity>> call;
    /**
     * Cleared the first time scrolling becomes idle; after that, the scroll listener stops
     * dismissing the loading view.
     */
    public boolean firstLoad = true;
    /**
     * Next page to request, starting at 1. It is incremented only after a usable answer and reset
     * to 1 by cancelRequest; page 1 answers replace the list and cache, later ones append.
     */
    public int page = 1;
    /**
     * Paging cursor sent with each request; replaced by the server's value on success and reset to
     * "0" together with page.
     */
    public String cursors = "0";
    /**
     * Stays -1 until applyForumInfo sets it; the header click opens the forum plate only when it
     * is not -1.
     */
    public int forumId = -1;
    /**
     * Feed size at or above which updateFooter reports more pages; also the position jumped to
     * before scrolling back to the top.
     */
    public static final int PAGE_SIZE = 20;
    /**
     * Set by onLoadMore and cleared in onAfter; it is reported to the more-loader through
     * isLoading().
     */
    public boolean loading;
    /**
     * Last feed read from the cache; applyCachedDataToAdapter renders this field, so it must be
     * assigned first.
     */
    public ModuleDataEntity.DataEntity data;
    public CacheStore cache;
    public String cacheKey = null;
    /**
     * Reported to the more-loader; set from hasModuleData on a successful answer and from the feed
     * size when the cache is shown.
     */
    public boolean hasMore = true;

    @Override
    public int getLayoutId() {
        // Reads is_in_channel from the arguments, defaulting to false when it is absent.
        if (getArguments() != null) {
            isInChannel = getArguments().getBoolean("is_in_channel", false);
        }
        return R.layout.fragment_home_forum;
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    /**
     * Module configuration is ignored by this fragment.
     */
    @Override
    public void setModule(Module module) {}

    @Override
    public int getContentHeight() {
        // Returns 0 while the refresh layout is not bound.
        return swipeRefreshLayout == null ? 0 : swipeRefreshLayout.getMeasuredHeight();
    }

    @Override
    public void init() {
        // The guard prevents a second subscription if init runs again; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // One cache entry per tab, e.g. tab 7 uses forum_cache_key7.
        cacheKey = "forum_cache_key" + tabId;
        loadingView.showLoading(false);
        cache = CacheStore.get(context);
        initViews();
        // A cached object of another type is treated as no cache.
        try {
            data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
        } catch (ClassCastException e) {
            data = null;
            e.printStackTrace();
        }
        // 检查是否缓存有数据 有先展示缓存
        if (data != null) {
            // The spinner stays on over the cached content until onAfter stops it when the request
            // ends.
            swipeRefreshLayout.setRefreshing(true);
            applyCachedDataToAdapter();
        }
        // The network load runs whether or not cached data was shown.
        loadPage(page);
    }

    @Override
    public void clearCache() {
        if (cache != null) {
            cache.remove(cacheKey);
        }
    }

    /**
     * The request and its answer use the field this.page.
     */
    private void loadPage(final int page) {
        // The selected city name from preferences is sent with the request, with an empty default
        // when none was stored.
        String cityName = PreferenceHelper.getInstance().getString("select_name", "");
        call = HttpClient.getInstance().create(ForumApi2.class).getForumData(tabId, channelId, this.page, cursors, cityName, ValueUtils.INSTANCE
                .getCommonParam());
        call.enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errCode) {
                try {
                    // Only a first-page failure falls back to the cache or to the full-screen
                    // error; a failed later page only switches the footer to 1106.
                    if (HomeForumFragment.this.page == 1) {
                        data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                        if (data == null) {
                            // 请求报错页
                            loadingView.showFailed(false, errCode);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    loadingView.showLoading(false);
                                    // Retry asks for the field page again, which a failure never
                                    // advances.
                                    loadPage(HomeForumFragment.this.page);
                                }
                            });
                        } else {
                            // 请求网络报错 先展示缓存 不显示错误页
                            applyCachedDataToAdapter();
                        }
                    } else {
                        adapter.setFooterState(1106);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                try {
                    // 先判断data是否为空
                    if (entity.getRet() == 0 && entity.getData() != null) {
                        // 根据是否还有下一页数据 设置footer
                        if (entity.getData().hasModuleData()) {
                            adapter.setFooterState(1104);
                            hasMore = true;
                        } else {
                            adapter.setFooterState(1105);
                            hasMore = false;
                        }
                        // 成功请求到了数据
                        if (HomeForumFragment.this.page == 1) {
                            // 有数据才缓存和更新列表
                            onFirstPageLoaded(entity.getData());
                            // 无数据提示空页面并且返回
                            if (!entity.getData().hasModuleData() && entity
                                    .getData()
                                    .getExt() != null && entity.getData().getExt().getForum() != null) {
                                if (isInChannel) {
                                    if (ChannelFragment.isRefreshDisabled(HomeForumFragment.this)) {
                                        loadingView.dismiss();
                                    } else {
                                        loadingView.showEmpty(false);
                                    }
                                } else {
                                    loadingView.showEmpty(false);
                                }
                                return;
                            }
                            // 每页第一次获取时先增加缓存，再做增加首页数据
                            adapter.cleanDataWithNotify();
                            cache.put(cacheKey, entity.getData());
                            adapter.setData(entity.getData());
                        } else {
                            // Later pages are appended to what is already listed.
                            adapter.addData(entity.getData());
                        }
                        if (entity.getData().getExt() != null) {
                            HomeColumnForumExt info = entity.getData().getExt().getForumInfo();
                            applyForumInfo(info);
                        }
                        // The loading view is dismissed 200 ms later through the fragment's
                        // handler.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // 延迟显示内容页
                                loadingView.dismiss();
                            }
                        }, 200);

                        // Cursor and page advance only on this path, e.g. a successful page 1
                        // leaves page 2 and the server's cursor for the next load-more.
                        cursors = entity.getData().getCursors();
                        // 加载数成功增加页码数
                        HomeForumFragment.this.page++;
                    } else {
                        // Reached when ret is non-zero or the payload is null; the footer shows
                        // 1106, and page 1 falls back to the cache or the error view.
                        adapter.setFooterState(1106);
                        if (HomeForumFragment.this.page == 1) {
                            data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (data == null) {
                                // 请求报错页
                                loadingView.showFailed(false, entity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadPage(HomeForumFragment.this.page);
                                    }
                                });
                            } else {
                                // 请求失败 先展示缓存 不显示错误页
                                applyCachedDataToAdapter();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> baseEntity, int code) {
                try {
                    // Code 1211 shows the topic error text in the empty view and skips the cache
                    // fallback.
                    if (code == 1211) {
                        loadingView.showEmptyMessage(HomeForumFragment.this.getString(R.string.pai_topic_error), false);
                    } else {
                        adapter.setFooterState(1106);
                        if (HomeForumFragment.this.page == 1) {
                            data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                            if (data == null) {
                                // 请求报错页
                                loadingView.showFailed(false, baseEntity.getRet());
                                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        loadingView.showLoading(false);
                                        loadPage(HomeForumFragment.this.page);
                                    }
                                });
                            } else {
                                // 请求失败 先展示缓存 不显示错误页
                                applyCachedDataToAdapter();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                try {
                    // Stops the spinner and clears loading once the request is over, so the
                    // more-loader may ask again; onLoadFinished is inherited.
                    if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    loading = false;
                    onLoadFinished();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Handler on the main looper; a message with what 1 loads the current page, and onSuc posts
     * the delayed dismiss through it.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                loadPage(page);
            }
        }
    };

    private void initViews() {
        coordinatorLayout = getView().findViewById(R.id.main_content);
        // Drives the header card's show/hide on scroll, with an 80 threshold, 100 minimum scroll
        // and 400 duration.
        behavior = CommonBehavior.from(rl_top_forum).setInChannel(isInChannel).setScrollThreshold(80).setMinScroll(100).setDuration(400).setInterpolator(new
                LinearOutSlowInInterpolator());
        layoutManager = new VirtualLayoutManager(context);
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView.setLayoutManager(layoutManager);
        // 禁用recyclerView刷新动画
        if (recyclerView.getItemAnimator() != null) {
            // Zero change duration makes rebound items redraw at once instead of cross-fading.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        RecyclerView.RecycledViewPool viewPool = recyclerView.getRecycledViewPool();
        adapter = new InfoFlowDelegateAdapter(context, viewPool, layoutManager);
        recyclerView.setAdapter(adapter);
        // The divider is given the adapter's sub-adapters so it can place gaps between modules.
        recyclerView.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));

        swipeRefreshLayout.setColorSchemeResources(R.color.holo_blue_bright, R
                .color
                .holo_green_light, R.color.holo_orange_light, R.color
                .holo_red_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh resets paging and cancels the pending call, shows the cache if one
                // exists, then loads page 1.
                cancelRequest();
                data = (ModuleDataEntity.DataEntity) cache.getAsObject(cacheKey);
                if (data != null) {
                    applyCachedDataToAdapter();
                }
                loadPage(page);
            }
        });

        if (isInChannel) {
            // Inside a channel, ChannelFragment decides whether pull-to-refresh is enabled;
            // outside a channel, onScrolled toggles it.
            swipeRefreshLayout.setEnabled(!ChannelFragment.isRefreshDisabled(this));
        }

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Dismisses the loading view once, on the first idle scroll state.
                if (firstLoad) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        loadingView.dismiss();
                        firstLoad = false;
                        LogUtil.e("ForumFragment", "hideSearchBarScrollStateChanged");
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                if (!isInChannel) {
                    // Refresh is allowed only while the first item is fully visible, so pulling
                    // down mid-list scrolls instead of refreshing.
                    swipeRefreshLayout.setEnabled(layoutManager
                            .findFirstCompletelyVisibleItemPosition() == 0);
                }
            }
        });

        // Preloads when 4 items remain. onLoadMore marks loading and sets footer 1103 before
        // requesting the field page.
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new LoadMoreListener() {
            @Override
            public void onLoadMore() {
                loading = true;
                adapter.setFooterState(1103);
                loadPage(page);
            }

            @Override
            public int getPreloadCount() {
                return 4;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public boolean isLoadMoreEnabled() {
                return true;
            }
        }));

        rl_top_forum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forum plate with the fid as a string, e.g. forumId 42 sends "42".
                if (forumId != -1) {
                    Intent intent = new Intent(context, ForumPlateActivity.class);
                    intent.putExtra("fid", String.valueOf(forumId));
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void scrollToTopAndRefresh() {
        try {
            scrollToTop();
            if (behavior != null) {
                behavior.show();
            }
            // A reload starts only if no refresh is running; after 1 s it resets paging and loads
            // page 1.
            if (!swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(true);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        cancelRequest();
                        loadPage(page);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void smoothScrollToTopAndRefresh() {
        try {
            if (recyclerView != null) {
                // When more than PAGE_SIZE items down, it jumps to PAGE_SIZE first so the
                // animation covers at most 20 items, e.g. from item 150 it jumps to 20, then
                // scrolls smoothly to 0.
                if (layoutManager.findFirstVisibleItemPosition() > PAGE_SIZE) {
                    recyclerView.scrollToPosition(PAGE_SIZE);
                }
                recyclerView.smoothScrollToPosition(0);
                if (behavior != null) {
                    behavior.show();
                }
                if (!swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(true);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            cancelRequest();
                            loadPage(page);
                        }
                    }, 1000);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public View getTopView() {
        return null;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration done in init.
        MyApplication.getBus().unregister(this);
        super.onDestroy();
    }

    private void cancelRequest() {
        // Resetting page and cursor here makes the next loadPage fetch the first page and replace
        // the list.
        page = 1;
        cursors = "0";
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Same jump-then-scroll as the smooth variant, but both moves are instant.
     */
    private void scrollToTop() {
        if (recyclerView != null) {
            if (layoutManager.findFirstVisibleItemPosition() > PAGE_SIZE) {
                recyclerView.scrollToPosition(PAGE_SIZE);
            }
            recyclerView.scrollToPosition(0);
        }
    }

    // 事件属于当前频道时回到顶部并重新加载
    public void onEvent(Event event) {
        // Reacts only inside a channel, when the event tag equals this channel tab's tag.
        if (isInChannel && channelTab != null && event.getChannelTag().equals(channelTab.getTag())) {
            cancelRequest();
            scrollToTop();
            loadPage(page);
        }
    }

    /**
     * Needs data to be non-null; ext may be missing. Callers check data for null before calling.
     */
    public final void applyCachedDataToAdapter() {
        // The forum header is updated only when the cached feed carries forum info.
        HomeColumnForumExt info = data.getExt() == null ? null : data.getExt().getForumInfo();
        if (info != null) {
            applyForumInfo(info);
        }
        loadingView.dismiss();
        adapter.cleanDataWithNotify();
        adapter.addData(data);
        // The cached footer comes from the feed size rather than hasModuleData: e.g. 20 items give
        // 1104 and hasMore true, 12 give 1105 and false.
        updateFooter(data.getFeed().size());
    }

    private void updateFooter(int size) {
        // 根据请求到的数据设置底部信息
        if (size >= PAGE_SIZE) {
            adapter.setFooterState(1104);
            hasMore = true;
        } else if (size >= 0 && size < PAGE_SIZE) {
            adapter.setFooterState(1105);
            hasMore = false;
        }
    }

    public final void applyForumInfo(HomeColumnForumExt info) {
        if (info != null) {
            // show_entrance 1 shows the header and pads the list top by 70 dp so the card does not
            // cover the first item; otherwise the card is hidden and the padding cleared.
            if (info.getShow_entrance() == 1) {
                rl_top_forum.setVisibility(View.VISIBLE);
                recyclerView.setPadding(recyclerView
                        .getPaddingLeft(), DensityUtil.dp2px(context, 70), recyclerView
                        .getPaddingRight(), recyclerView
                        .getPaddingBottom());
            } else {
                rl_top_forum.setVisibility(View.GONE);
                recyclerView.setPadding(recyclerView.getPaddingLeft(), 0, recyclerView
                        .getPaddingRight(), recyclerView.getPaddingBottom());
            }
            tv_forum_name.setText(info.getFname());
            tv_describe.setText(info.getDescrip());
            // The logo is loaded only when non-empty, with the default forum icon as placeholder
            // and error image.
            if (!StringUtils.isEmpty(info.getLogo())) {
                ImageLoader.INSTANCE.loadImage(img_forum, info
                        .getLogo(), ImageOptions.Companion
                        .placeholder(R.mipmap.icon_forum_default)
                        .error(R.mipmap.icon_forum_default).build());
            }
            // Enables the header click once a forum is known.
            forumId = info.getFid();
        }
    }

}
