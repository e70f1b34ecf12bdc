/*
 * Shows a home tab with a collapsible header (banner ads, shortcut blocks, recommended topics, hot
 * bars) above a two-page feed pager, with pull-to-refresh around the whole layout. init binds the
 * views, wires the listeners and calls loadRecommend; a successful first-page response posts a
 * type-1 PaiRecommendEvent with the entity, fills the header sections and resizes the header to
 * the sum of its visible parts. Swipe, double tap, scrollToTopAndRefresh, logout and reload events
 * all lead to refreshListener, which resets paging, reloads the header and posts a type-2 event. A
 * pending-upload badge is rebuilt from local publish records on resume and on upload events, and
 * banner auto-scroll follows pause, resume and hidden changes.
 */
package com.pelmevex.app36512.fragment;

import android.content.Intent;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelmevex.app36512.MainTabActivity;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.api.EntityLoader;
import com.pelmevex.app36512.activity.Chat.RadarActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.Pai.PaiFriendActivity;
import com.pelmevex.app36512.activity.Pai.PaiFriendMeetActivity;
import com.pelmevex.app36512.activity.Pai.PaiNearActivity;
import com.pelmevex.app36512.activity.Pai.PaiPublishActivity;
import com.pelmevex.app36512.activity.Pai.PaiSubscribeActivity;
import com.pelmevex.app36512.activity.Pai.PaiTopicActivity;
import com.pelmevex.app36512.activity.Pai.Pai_WeekorMonthHotWithChooseActivity;
import com.pelmevex.app36512.activity.Pai.UploadVideoActivity;
import com.pelmevex.app36512.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app36512.common.AppPaths;
import com.pelmevex.app36512.common.ResultCallback;
import com.pelmevex.app36512.base.BaseHomeFragment;
import database.DaoSession;
import com.pelmevex.app36512.event.upload.UploadStateEvent;
import com.pelmevex.app36512.event.upload.UploadProgressEvent;
import com.pelmevex.app36512.event.PaiRecommendEvent;
import com.pelmevex.app36512.event.PaiReloadEvent;
import com.pelmevex.app36512.event.LogoutEvent;
import com.pelmevex.app36512.entity.pai.PaiRecommendEntity;
import com.wangjing.dbhelper.model.Pai_PublishEntity;
import com.pelmevex.app36512.fragment.adapter.TopAdAdapter;
import com.pelmevex.app36512.fragment.adapter.HotBarAdapter;
import com.pelmevex.app36512.fragment.adapter.TopicAdapter;
import com.pelmevex.app36512.fragment.pai.adapter.PaiPagerAdapter;
import com.pelmevex.app36512.service.UpLoadService;
import com.pelmevex.app36512.util.FrescoUtil;
import com.pelmevex.app36512.util.MentionInserter;
import com.wangjing.utilslibrary.LogUtil;
import preference.PreferenceHelper;
import com.wangjing.utilslibrary.StringUtils;
import session.UserSession;
import com.pelmevex.app36512.util.FileUtils;
import com.pelmevex.app36512.util.ConfigManager;
import com.pelmevex.app36512.util.FileDeleter;
import com.pelmevex.app36512.wedgit.CircleIndicator;
import com.pelmevex.app36512.wedgit.CyclePaiViewPager;
import com.pelmevex.app36512.wedgit.DoubleTapTextView;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app36512.wedgit.PaiViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.greendao.Pai_PublishEntityDao;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

import ru.noties.scrollable.CanScrollVerticallyDelegate;
import ru.noties.scrollable.ScrollableLayout;

/**
 * 拍Fragment
 */
public class PaiFragment extends BaseHomeFragment {
    /**
     * Feed pager; its current item tells the scroll delegate and the refresh methods which page to
     * address.
     */
    @BindView(R.id.view_pager)
    PaiViewPager viewPager;
    @BindView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    /**
     * Shown and hidden together with the hot-bar section, and counted in the header height while
     * visible.
     */
    @BindView(R.id.tab_hold)
    View tabHold;
    @BindView(R.id.rv_topic)
    RecyclerView rvTopic;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.ll_header_container)
    LinearLayout llHeaderContainer;
    @BindView(R.id.ll_header)
    LinearLayout llHeader;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imv_pai)
    SimpleDraweeView imv_pai;
    @BindView(R.id.tvPai)
    DoubleTapTextView tvPai;
    @BindView(R.id.paifragment_tool_bar)
    Toolbar paifragment_tool_bar;
    /**
     * Outer scroll container for the header; its scrollY decides whether a refresh reloads the
     * header or only the current feed page.
     */
    @BindView(R.id.sl_root)
    ScrollableLayout slRoot;
    @BindView(R.id.ll_block)
    LinearLayout llBlock;
    @BindView(R.id.ll_recommend_topic)
    LinearLayout llRecommendTopic;
    @BindView(R.id.divider_block)
    View dividerBlock;
    @BindView(R.id.divider_recommend)
    View dividerRecommend;
    @BindView(R.id.divider_tab)
    View dividerTab;
    /**
     * Clickable title row above the recommended topics; it opens the topic list.
     */
    @BindView(R.id.divider_topic)
    RelativeLayout rlRecommendTopicTop;
    /**
     * Clickable title row above the hot bars; it opens the week-or-month hot chooser.
     */
    @BindView(R.id.divider_hot)
    RelativeLayout rlDayHotTop;
    @BindView(R.id.ll_recommend_hot)
    LinearLayout llRecommendHot;
    @BindView(R.id.cycle_vp)
    CyclePaiViewPager cycleViewPager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.rl_block_friend)
    RelativeLayout rlBlockFriend;
    @BindView(R.id.rl_block_talent)
    RelativeLayout rlBlockTalent;
    @BindView(R.id.rl_block_meet)
    RelativeLayout rl_block_meet;
    @BindView(R.id.rl_block_topic)
    RelativeLayout rlBlockTopic;
    /**
     * Upload badge, visible only while the count of pending video publishes is above zero.
     */
    @BindView(R.id.rl_upload)
    RelativeLayout rlUpload;
    @BindView(R.id.tv_upload_size)
    TextView tvUploadSize;
    @BindView(R.id.rl_block_nearby)
    RelativeLayout rlBlockNearby;
    @BindView(R.id.sdv_icon_pai)
    SimpleDraweeView sdv_icon_pai;
    @BindView(R.id.rl_ad)
    RelativeLayout rlAd;
    /**
     * Red dot on the friend block, shown until the block is clicked; the clicked flag is kept in
     * PreferenceHelper.
     */
    @BindView(R.id.imvRedPoint)
    ImageView imvRedPoint;
    private PaiPagerAdapter pagerAdapter;
    /**
     * Filled once by fillTabTitles before the adapter is built; entry 0 and entry 1 match the page
     * indices used by the refresh methods.
     */
    private List<String> tabTitles = new ArrayList<>();
    /**
     * Loader for the recommend request; created in init before the first loadRecommend call.
     */
    private EntityLoader<PaiRecommendEntity> recommendRequest;
    /**
     * Request paging; in this class both are only ever set to 1 and 0, so loadRecommend always
     * runs with pageIndex 1 and takes the header branch.
     */
    private int page = 1, offset = 0;
    /**
     * Shared refresh entry point, null until setupSwipeRefresh runs, which is why the event
     * handlers check it first.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener;
    /**
     * Banner adapter, created on the first non-empty ad list and reused after that.
     */
    TopAdAdapter topAdAdapter;
    private TopicAdapter topicAdapter;
    private HotBarAdapter hotAdapter;

    /**
     * The order matters: binding must come first because every setup step touches bound views, and
     * fillTabTitles must run before setupViewPager, which hands the titles to the adapter.
     */
    @Override
    protected void init() {
        // Binds to getView(), so this must run only after the fragment's view exists.
        ButterKnife.bind(this, getView());
        setupListeners();
        updateIcon();
        recommendRequest = new EntityLoader<>();

        // stateView comes from the base class; it is pushed down by 50dp (converted to px) and
        // shows the loading state until the first response.
        if (stateView != null) {
            stateView.setPaddingTop(FileUtils.dp2px(context, 50.0F));
            stateView.showLoadingView(false);
        }
        // setupScrollLayout installs a delegate that reads pagerAdapter only when it is called, so
        // setupViewPager can safely assign the adapter later in this method.
        setupScrollLayout();
        setupSwipeRefresh();
        adjustBannerHeights();
        setupBlocks();
        setupTopicBlock();
        setupHotBlock();
        fillTabTitles();
        setupViewPager();
        // First load of the header data with page 1 and offset 0.
        loadRecommend(page, offset);
    }

    private void setupListeners() {
        // Registers this fragment on the app bus so the onEvent and onEventMainThread handlers
        // receive events; onDestroy unregisters it.
        MyApplication.getBus().register(this);
        paifragment_tool_bar.setContentInsetsAbsolute(0, 0);
        imv_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MentionInserter.start(getActivity());
            }
        });

        tvPai.setText(R.string.pai_name);
        // A double tap on the title text goes through the same path as the host's double-tap
        // refresh.
        tvPai.setOnDoubleTapListener(new DoubleTapTextView.OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                doubleTapRefresh();
            }
        });
        // A logged-in user who passes checkCanPublish(context, 2) opens the publisher in text mode
        // without the photo picker; if the check fails nothing opens. Guests go to login.
        // Returning true consumes the long press so the click does not fire as well.
        imv_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserSession.getInstance().isLogin()) {
                    if (!FileUtils.checkCanPublish(context, 2)) {
                        return true;
                    }
                    Intent intent = new Intent(context, PaiPublishActivity.class);
                    intent.putExtra("long_click_publish_text",
                            true);
                    intent.putExtra("need_start_photo_select_activity", false);
                    LogUtil.d("onLongClick_Pai", "longClick pai publish text...");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
                return true;
            }
        });
        // Casts the host activity to MainTabActivity, so this fragment must live inside that
        // activity.
        sdv_icon_pai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainTabActivity) getActivity()).showshawdon();
            }
        });
        // Only logged-in users open account management; for guests the long press is consumed and
        // nothing happens.
        sdv_icon_pai.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (UserSession.getInstance().isLogin()) {
                    Intent intent = new Intent(context, ManagerAccountActivity.class);
                    context.startActivity(intent);
                }
                return true;
            }
        });
        rlUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, UploadVideoActivity.class));
            }
        });

    }

    /**
     * Called from init and again from onResume, so a login or logout made elsewhere shows up when
     * the tab returns.
     */
    private void updateIcon() {
        if (UserSession.getInstance().isLogin()) {
            if (sdv_icon_pai == null) {
                LogUtil.d("PaiFragment_setIcon", "setIcon is null");
            } else {
                LogUtil.d("PaiFragment_setIcon", "setIcon not null");
                try {
                    // With "" + getAvatar(), a null avatar becomes the string "null" instead of
                    // throwing; the color filter is cleared so the photo is not tinted.
                    FrescoUtil.loadImage(sdv_icon_pai, Uri.parse("" + UserSession.getInstance().getAvatar()));
                    sdv_icon_pai.setColorFilter(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            if (sdv_icon_pai != null) {
                // Guests get a bundled resource image with the top-icon tint color applied.
                FrescoUtil.loadImage(sdv_icon_pai, Uri.parse("res:///2131558792"));
                sdv_icon_pai.setColorFilter(ContextCompat.getColor(context, R.color.color_top_icon_tint));
            }
        }
    }

    private void setupScrollLayout() {
        updateHeaderHeight();
        // The delegate asks the adapter whether the current feed page can still scroll, so the
        // outer layout knows when to hand vertical scrolling to the inner list.
        slRoot.setCanScrollVerticallyDelegate(new CanScrollVerticallyDelegate() {
            @Override
            public boolean canScrollVertically(int direction) {
                return pagerAdapter.canScrollVertically(viewPager.getCurrentItem());
            }
        });
    }

    private void setupSwipeRefresh() {
        if (swipeRefreshLayout == null && stateView != null) {
            stateView.showLoadingView(false);
        }

        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Resets paging to the first page, reloads the header data and posts a type-2
        // PaiRecommendEvent on the bus for its subscribers.
        refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                offset = 0;
                loadRecommend(page, offset);
                PaiRecommendEvent refreshEvent = new PaiRecommendEvent();
                refreshEvent.setType(2);
                MyApplication.getBus().post(refreshEvent);
            }
        };
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
    }

    private void adjustBannerHeights() {
        ViewGroup.LayoutParams params = rlAd.getLayoutParams();
        // The ad container and the banner pager get the same height from the screen width; for
        // example 1080 px / 3.3023 = 327.04, truncated to 327.
        params.height = (int) (AppPaths.screenWidth / 3.3023);
        // The LayoutParams objects are changed in place; computeHeaderHeight later reads this
        // height for rlAd, and the header is resized after the recommend response.
        params = cycleViewPager.getLayoutParams();
        params.height = (int) (AppPaths.screenWidth / 3.3023);
        // Stops a horizontal banner drag from starting a pull-to-refresh.
        bindSwipeTouchHandler(cycleViewPager);
    }

    private void setupBlocks() {
        // A config value of 1 hides the whole shortcut block row; any other value shows it.
        if (ConfigManager.getInstance().getHidePaiBlock() == 1) {
            llBlock.setVisibility(View.GONE);
        } else {
            llBlock.setVisibility(View.VISIBLE);
        }
        // The clicked flag is read once here; both friend listeners compare against this snapshot,
        // not the live preference.
        final boolean b = PreferenceHelper.getInstance().isFriendBlockClicked();
        if (!b) {
            imvRedPoint.setVisibility(View.VISIBLE);
        } else {
            imvRedPoint.setVisibility(View.GONE);
        }
        // Friend block type 0 opens the built-in friend and meet screens. A non-zero type with an
        // empty URL hides both blocks. Otherwise the friend block opens the configured URL and the
        // meet block is hidden.
        if (ConfigManager.getInstance().getFriendBlockType() == 0) {
            rlBlockFriend.setVisibility(View.VISIBLE);
            rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first click stores the flag and hides the red dot, so the dot does not
                    // come back on later setups.
                    if (!b) {
                        PreferenceHelper.getInstance().setFriendBlockClicked(true);
                        imvRedPoint.setVisibility(View.GONE);
                    }
                    Intent intent = new Intent(context, PaiFriendActivity.class);
                    intent.putExtra("IsFromPaiFragment", true);
                    startActivity(intent);
                }
            });
            rl_block_meet.setVisibility(View.VISIBLE);
            rl_block_meet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiFriendMeetActivity.class);
                    startActivity(intent);
                }
            });
        } else if (StringUtils.isEmpty(ConfigManager.getInstance().getFriendBlockUrl())) {
            rlBlockFriend.setVisibility(View.GONE);
            rl_block_meet.setVisibility(View.GONE);
        } else {
            rl_block_meet.setVisibility(View.GONE);
            rlBlockFriend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!b) {
                        PreferenceHelper.getInstance().setFriendBlockClicked(true);
                        imvRedPoint.setVisibility(View.GONE);
                    }
                    MentionInserter.startByUrl(context, ConfigManager.getInstance().getFriendBlockUrl(), null);
                }
            });
            rl_block_meet.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PaiFriendMeetActivity.class);
                    startActivity(intent);
                }
            });
        }

        rlBlockTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTopicActivity.class);
                startActivity(intent);
            }
        });
        // Nearby needs a login; logged-in users get the radar screen when the config enables it,
        // and the nearby list otherwise.
        rlBlockNearby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLogin()) {
                    if (ConfigManager.getInstance().isRadarOpen()) {
                        Intent intent = new Intent(context, RadarActivity.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, PaiNearActivity.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
        rlBlockTalent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiSubscribeActivity.class);
                startActivity(intent);
            }
        });

    }

    private void setupTopicBlock() {
        rlRecommendTopicTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PaiTopicActivity.class);
                startActivity(intent);
            }
        });
        // Horizontal drags in the topic list must not start a pull-to-refresh.
        bindSwipeTouchHandler(rvTopic);
    }

    private void setupHotBlock() {
        rlDayHotTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, Pai_WeekorMonthHotWithChooseActivity.class);
                startActivity(intent);
            }
        });
        // Same guard for the horizontal hot-bar list.
        bindSwipeTouchHandler(rvHot);
    }

    /**
     * 填充TAB标题
     */
    private void fillTabTitles() {
        // Two tabs: index 0 is the latest feed and index 1 the friends feed, matching the page
        // indices in scrollToTopAndRefresh and doubleTapRefresh.
        tabTitles.add("最新动态");
        tabTitles.add("好友动态");
    }

    /**
     * create pager adapter
     */
    private void setupViewPager() {
        // Uses the child fragment manager, so the feed pages are nested inside this fragment.
        pagerAdapter = new PaiPagerAdapter(getChildFragmentManager(), tabTitles);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewPager);
    }

    /**
     * update header height
     */
    private void updateHeaderHeight() {
        // Replaces the header container's params: full width, and a height equal to the sum of the
        // visible header parts.
        llHeaderContainer.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, computeHeaderHeight()));
    }

    /**
     * Only the first page updates the header. Both failure paths show stateView's failed state
     * with a retry that calls loadRecommend with the current page and offset fields, not with
     * these arguments.
     */
    private void loadRecommend(final int pageIndex, int startOffset) {
        recommendRequest.requestPaiRecommend(pageIndex, startOffset, new ResultCallback<PaiRecommendEntity>() {
            @Override
            public void onError(Request request, Exception e, int i) {
                stateView.showFailed(i);
                stateView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        loadRecommend(page, offset);
                    }
                });
            }

            @Override
            public void onSuccess(PaiRecommendEntity paiRecommendEntity) {
                super.onSuccess(paiRecommendEntity);
                // Any response stops the refresh spinner before ret is checked.
                swipeRefreshLayout.setRefreshing(false);
                // ret 0 means success; any other value is passed to showFailed as the code.
                if (paiRecommendEntity.getRet() == 0) {
                    if (pageIndex == 1) {
                        // The type-1 event carries the whole entity so subscribers can take their
                        // part of the first-page data.
                        PaiRecommendEvent loadEvent = new PaiRecommendEvent();
                        loadEvent.setType(1);
                        loadEvent.setEntity(paiRecommendEntity);
                        MyApplication.getBus().post(loadEvent);
                        // A null section is skipped and keeps its old state, while an empty list
                        // hides the section inside the bind method.
                        List<PaiRecommendEntity.DataEntity.TopAdEntity> top_ad = paiRecommendEntity.getData().getTop_ad();
                        if (top_ad != null) {
                            bindTopAd(top_ad);
                        }
                        List<PaiRecommendEntity.DataEntity.TopicsEntity> topics = paiRecommendEntity.getData().getTopics();
                        if (topics != null) {
                            bindTopics(topics, paiRecommendEntity.getData().isClose_topics_cover());
                        }
                        List<PaiRecommendEntity.DataEntity.BarEntity> bar = paiRecommendEntity.getData().getBar();
                        if (bar != null) {
                            bindHotBars(bar);
                        }
                        // Recomputed after the bind methods have changed visibility, so hidden
                        // sections stop taking space in the collapsible header.
                        updateHeaderHeight();

                        stateView.dismissLoadingView();
                    }


                } else {
                    stateView.showFailed(paiRecommendEntity.getRet());
                    stateView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            loadRecommend(page, offset);
                        }
                    });
                }
            }

        });
    }

    /**
     * An empty list hides the ad area and returns without touching the pager. Otherwise the reused
     * adapter gets the list. With more than one ad the pager type is 1 and the dots show; with a
     * single ad the type is 0 and the dots are hidden. For example 3 ads give type 1 with dots,
     * and 1 ad gives type 0 without. Auto-scroll starts in both cases.
     */
    private void bindTopAd(List<PaiRecommendEntity.DataEntity.TopAdEntity> list) {
        if (list.size() == 0) {
            rlAd.setVisibility(View.GONE);
            return;
        }
        rlAd.setVisibility(View.VISIBLE);
        if (topAdAdapter == null) {
            topAdAdapter = new TopAdAdapter(context);
        }

        topAdAdapter.setData(list);
        cycleViewPager.setAdapter(topAdAdapter);
        cycleViewPager.setItemCount(list.size());
        indicator.setViewPager(cycleViewPager);
        if (list.size() > 1) {
            cycleViewPager.setPagerType(1);
            indicator.setVisibility(View.VISIBLE);
            indicator.setViewPager1(cycleViewPager);
        } else {
            cycleViewPager.setPagerType(0);
            indicator.setVisibility(View.GONE);
        }

        cycleViewPager.startAutoScroll();

    }

    /**
     * An empty list hides the topic section and its divider. A non-empty list shows the section
     * and leaves the divider's visibility as it is. The adapter and its horizontal layout manager
     * are attached once, on the first non-empty list, and later calls only swap data and the cover
     * flag.
     */
    private void bindTopics(List<PaiRecommendEntity.DataEntity.TopicsEntity> list, boolean is_close_topics_cover) {
        if (list.size() == 0) {
            llRecommendTopic.setVisibility(View.GONE);
            dividerRecommend.setVisibility(View.GONE);
            return;
        }
        llRecommendTopic.setVisibility(View.VISIBLE);
        if (topicAdapter == null) {
            topicAdapter = new TopicAdapter(context);
            rvTopic.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvTopic.setAdapter(topicAdapter);
        }
        topicAdapter.setData(list);
        topicAdapter.setCloseTopicsCover(is_close_topics_cover);
    }

    /**
     * Unlike the other bind methods, this one does not return early on an empty list: it hides the
     * section and tabHold, then still creates the adapter if needed and hands it the empty list.
     */
    private void bindHotBars(List<PaiRecommendEntity.DataEntity.BarEntity> list) {
        if (list.size() == 0) {
            llRecommendHot.setVisibility(View.GONE);
            tabHold.setVisibility(View.GONE);
        } else {
            llRecommendHot.setVisibility(View.VISIBLE);
            tabHold.setVisibility(View.VISIBLE);
        }
        if (hotAdapter == null) {
            hotAdapter = new HotBarAdapter(context);
            rvHot.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            rvHot.setAdapter(hotAdapter);
        }
        hotAdapter.setData(list);
    }

    /**
     * While a finger moves inside the given child view, swipe refresh is disabled so the drag is
     * not read as a pull-down; it is turned back on at up or cancel. Returning false lets the
     * child handle the event as usual.
     */
    private void bindSwipeTouchHandler(ViewGroup viewGroup) {
        viewGroup.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (swipeRefreshLayout.isEnabled()) {
                            swipeRefreshLayout.setEnabled(false);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        swipeRefreshLayout.setEnabled(true);
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Adds the declared LayoutParams heights of the header parts whose visibility is VISIBLE; GONE
     * and INVISIBLE parts add nothing. Each counted part needs a fixed height in its params,
     * because measured sizes are not used. For example, a 327 px banner plus a 120 px tab strip,
     * with everything else hidden, gives 447.
     */
    private int computeHeaderHeight() {
        int headerHeight = 0;

        if (rlAd.getVisibility() == View.VISIBLE) {
            headerHeight += rlAd.getLayoutParams().height;
        }
        if (llBlock.getVisibility() == View.VISIBLE) {
            headerHeight += llBlock.getLayoutParams().height;
        }
        if (dividerBlock.getVisibility() == View.VISIBLE) {
            headerHeight += dividerBlock.getLayoutParams().height;
        }
        if (llRecommendTopic.getVisibility() == View.VISIBLE) {
            headerHeight += llRecommendTopic.getLayoutParams().height;
        }
        if (dividerRecommend.getVisibility() == View.VISIBLE) {
            headerHeight += dividerRecommend.getLayoutParams().height;
        }
        if (llRecommendHot.getVisibility() == View.VISIBLE) {
            headerHeight += llRecommendHot.getLayoutParams().height;
        }
        if (tabLayout.getVisibility() == View.VISIBLE) {
            headerHeight += tabLayout.getLayoutParams().height;
        }
        if (tabHold.getVisibility() == View.VISIBLE) {
            headerHeight += tabHold.getLayoutParams().height;
        }
        if (dividerTab.getVisibility() == View.VISIBLE) {
            headerHeight += dividerTab.getLayoutParams().height;
        }

        return headerHeight;
    }

    /**
     * Each time the tab resumes, the upload badge, the banner auto-scroll and the avatar icon are
     * refreshed.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUploadState();
        resumeBanner();
        updateIcon();
    }

    /**
     * Both upload events rebuild the badge from the database; the event contents are not read.
     */
    public void onEvent(UploadStateEvent event) {
        refreshUploadState();
    }

    public void onEvent(UploadProgressEvent event) {
        refreshUploadState();
    }

    /**
     * 刷新上传视频的发布状态
     */
    private void refreshUploadState() {
        // While the upload service runs, the badge counts this user's records that have a video,
        // are in state 1 or 2, and whose video file still exists.
        if (FileUtils.isServiceRunning(context, UpLoadService.class.getName())) {
            List<Pai_PublishEntity> entities = DaoSession.getPaiPublishDao().queryBuilder()
                    .where(Pai_PublishEntityDao.Properties.Uid.eq(UserSession.getInstance().getUid()))
                    .orderAsc(Pai_PublishEntityDao.Properties.Id).list();
            int count = 0;
            if (entities != null) {
                for (Pai_PublishEntity entity : entities) {
                    // For example, three records in states 1, 2 and 3 whose files all exist give a
                    // count of 2.
                    if (entity.getVideo() != null && (entity.getState() == 1 || entity.getState() == 2) && FileDeleter.exists(entity.getPublishVideoEntity().getUrl())) {
                        count++;
                    }
                }
            }
            if (count <= 0) {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.GONE);
                }
            } else {
                if (rlUpload != null) {
                    rlUpload.setVisibility(View.VISIBLE);
                }
                if (tvUploadSize != null) {
                    tvUploadSize.setText("" + count);
                }
            }
        } else {
            // When no upload service is running, the badge is hidden and every state-1 or state-2
            // record of this user is moved to state 4 and saved, so it is not counted when the
            // service runs again.
            if (rlUpload != null) {
                rlUpload.setVisibility(View.GONE);
            }
            List<Pai_PublishEntity> entities = DaoSession.getPaiPublishDao().queryBuilder()
                    .where(Pai_PublishEntityDao.Properties.Uid.eq(UserSession.getInstance().getUid()))
                    .orderAsc(Pai_PublishEntityDao.Properties.Id).list();
            if (entities != null) {
                for (Pai_PublishEntity entity : entities) {
                    if (entity.getState() == 1 || entity.getState() == 2) {
                        entity.setState(4);
                        DaoSession.getPaiPublishDao().update(entity);
                    }
                }
            }
        }
    }

    /**
     * 收到指令图片修改
     */
    public void onEventMainThread(LogoutEvent event) {
        // On logout the avatar goes back to the bundled resource image under this app's package,
        // and the header data is refreshed.
        String uri = "res://" + getActivity().getPackageName() + "/2131558792";
        FrescoUtil.loadImage(sdv_icon_pai, Uri.parse(uri));
        if (refreshListener != null)
            refreshListener.onRefresh();
    }

    /**
     * A reload event from elsewhere runs the same refresh as a pull-down.
     */
    public void onEventMainThread(PaiReloadEvent event) {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in setupListeners.
        MyApplication.getBus().unregister(this);
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai;
    }

    /**
     * Does nothing when the views are not bound. If the header is not fully collapsed, it jumps
     * back to the top, shows the spinner and runs the full refresh after 300 ms. If it is fully
     * collapsed, only the current feed page is refreshed. For example, with max 600: scrollY 200
     * is reset to 0 and gives a full refresh, while scrollY 600 stays and refreshes only the page.
     */
    @Override
    public void scrollToTopAndRefresh() {
        if (slRoot == null || swipeRefreshLayout == null)
            return;
        if (slRoot.getScrollY() < slRoot.getMaxScrollY()) {
            slRoot.stopScroll();
            slRoot.setScrollY(0);
        }
        LogUtil.d("sl root scrollY===>" + slRoot.getScrollY());
        if (slRoot.getScrollY() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, 300);
        } else {
            if (viewPager == null)
                return;
            int currentItem = viewPager.getCurrentItem();
            // Index 0 refreshes the latest page; any other index refreshes page 1.
            if (currentItem == 0) {
                pagerAdapter.refreshPage(0);
            } else {
                pagerAdapter.refreshPage(1);
            }
        }
    }

    /**
     * Same decision as scrollToTopAndRefresh, except that the collapsed case calls
     * doubleTapRefreshPage and there is no null check on slRoot or swipeRefreshLayout.
     */
    @Override
    public void doubleTapRefresh() {
        if (slRoot.getScrollY() < slRoot.getMaxScrollY()) {
            slRoot.stopScroll();
            slRoot.setScrollY(0);
        }
        LogUtil.d("sl root scrollY===>" + slRoot.getScrollY());
        if (slRoot.getScrollY() == 0) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshListener.onRefresh();
                }
            }, 300);
        } else {
            if (viewPager == null)
                return;
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                pagerAdapter.doubleTapRefreshPage(0);
            } else {
                pagerAdapter.doubleTapRefreshPage(1);
            }
        }
    }

    /**
     * Restarts auto-scroll only while the banner is visible; pauseBanner applies the same
     * condition when stopping it.
     */
    private void resumeBanner() {
        if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
            cycleViewPager.startAutoScroll();
        }
    }

    private void pauseBanner() {
        if (cycleViewPager != null && cycleViewPager.getVisibility() == View.VISIBLE) {
            cycleViewPager.stopAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseBanner();
    }

    /**
     * When the tab host hides or shows this fragment, the banner stops or restarts without going
     * through onPause or onResume.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            pauseBanner();
        } else {
            resumeBanner();
        }
    }

    @Override
    public void resetData() {

    }
}
