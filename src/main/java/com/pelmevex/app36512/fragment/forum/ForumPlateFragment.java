/*
 * Shows one forum board: it works out the board id from its arguments or the launching intent,
 * asks ForumApi for the board data, and fills a header list, a tab pager of thread lists, the
 * filter and type popups, the share dialog and the publish button from that response. initData
 * must run first, since it registers on the event bus and resolves forumId before initViews,
 * bindListeners and requestForumData run. The popups are created right after the request is
 * enqueued. The chosen typeId and sortId are shared state that both popups and the event handlers
 * push into the pager adapter through setFilter. tabId follows the visible tab so that a
 * pull-to-refresh can tell the pages which tab to reload.
 */
package com.pelmevex.app36512.fragment.forum;

import cache.AppCache;

import http.HttpClient;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.ForumPublishActivity;
import com.pelmevex.app36512.activity.Forum.SelectTypeActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.ForumPlateHeadDelegateAdapter;
import com.pelmevex.app36512.fragment.adapter.ForumPlatePagerAdapter;
import com.pelmevex.app36512.newforum.activity.NewForumPublishActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.wedgit.AlphaMaskLayout;
import com.pelmevex.app36512.wedgit.NoHScrollFixedViewPager;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app36512.wedgit.QFSwipeRefreshLayout;
import com.pelmevex.app36512.wedgit.ForumFilterPopup;
import com.pelmevex.app36512.wedgit.ForumTypePopup;
import com.pelmevex.app36512.wedgit.dialog.ShareDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.qianfanyun.base.base.fragment.BaseHomeFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.forum.ForumPlateFilterEntity;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.forum.ThemeTypeEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.GdtAdHelper;
import com.qianfanyun.base.util.PermissionChecker;
import com.qianfanyun.base.wedgit.MainTabBar.MainTabBar;
import com.qianfanyun.base.wedgit.doubleclick.DoubleTapRelativeLayout;
import com.qianfanyun.skinlibrary.bean.config.Module;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.TypesBean;
import com.wangjing.utilslibrary.ConfigUtil;
import com.wangjing.utilslibrary.SchemeUtil;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import listener.OnDoubleTapListener;

import retrofit2.Call;

import callback.ApiCallback;

import session.UserSession;

import event.OnChatActionListener;
import event.RefreshTabEvent;
import event.PublishVisibilityEvent;
import event.TypeSelectEvent;

import api.ForumApi;

public class ForumPlateFragment extends BaseHomeFragment {
    public static final String TAG = "ForumPlateActivity";
    public static final String KEY_FID = "fid";
    public static final String KEY_FROM_SOURCE = "from_source_by_allplat";
    public static final String KEY_FNAME = "FNAME";
    public static final String KEY_CHILD_PLAT_INDEX = "f_child_plat_index";
    @BindView(R.id.rl_toolbar)
    DoubleTapRelativeLayout rl_toolbar;
    @BindView(R.id.tabLayout)
    PagerSlidingTabStrip tabLayout;
    @BindView(R.id.fl_ad)
    FrameLayout flAd;
    @BindView(R.id.appBar)
    AppBarLayout barLayout;
    @BindView(R.id.srf_refresh)
    QFSwipeRefreshLayout srf_refresh;
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    @BindView(R.id.tv_forum_name)
    TextView tv_forum_name;
    @BindView(R.id.iv_forward)
    ImageView iv_forward;
    @BindView(R.id.imv_search)
    ImageView imvSearch;
    @BindView(R.id.iv_publish)
    FloatingActionButton iv_publish;
    @BindView(R.id.icon_share)
    LinearLayout icon_share;
    @BindView(R.id.viewpager)
    NoHScrollFixedViewPager viewpager;
    @BindView(R.id.imv_filter)
    ImageView imv_filter;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.mainTabBar)
    MainTabBar mainTabBar;
    @BindView(R.id.aml_layout)
    AlphaMaskLayout aml_layout;


    /**
     * Read from the launching intent's KEY_FROM_SOURCE extra in initData and passed to the share
     * dialog's local entity.
     */
    public boolean isFavor = false;

    /**
     * Read from the KEY_CHILD_PLAT_INDEX intent extra, defaulting to -1, and forwarded only to the
     * share dialog.
     */
    public int childPlatIndex = -1;
    public String[] titles = new String[3];
    public String forumId = null;
    public String forumName = null;
    public boolean taskRoot = false;
    public ForumApi forumApi;
    /**
     * Id of the currently shown tab: -1 until the first response builds the pager, then updated by
     * onPageSelected and sent with every RefreshTabEvent.
     */
    public int tabId = -1;
    /**
     * Set to true by the first pull-to-refresh and not cleared in this class; while it is true,
     * later responses leave the filter popup's data untouched.
     */
    public boolean refreshing = false;
    /**
     * Guards the one-time pager build in requestForumData, so refreshes reuse the existing adapter
     * and tabs instead of replacing them.
     */
    public boolean viewPagerInited = false;
    /**
     * Taken from the forum's is_sort flag; a value of 1 sends the publish button to
     * SelectTypeActivity instead of a publish screen.
     */
    public int publishType;
    public ForumPlatePagerAdapter pagerAdapter;
    public List<ForumPlateFilterEntity> filterList;
    public List<TypesBean> typeList;
    public ThemeTypeEntity themeType;
    public ForumFilterPopup filterPopup;
    public ForumTypePopup typePopup;
    /**
     * Tracks whether the filter popup is open, so the filter icon toggles it and shows the
     * matching tinted drawable.
     */
    public boolean filterSelected;
    /**
     * Selected thread type; 0 matches the synthetic "全部" entry, which means no type filter.
     */
    public int typeId = 0;
    public int sortId = 0;
    /**
     * Config value that decides whether the publish button may be shown; only "1" shows it, both
     * in initViews and on PublishVisibilityEvent.
     */
    public String publishFlag = "1";

    public ForumPlateHeadDelegateAdapter headAdapter;
    public VirtualLayoutManager layoutManager;
    public ForumPlateShareEntity shareInfo;
    public ShareDialog shareDialog;
    public InfoFlowForumExtEntity forumExt;
    public boolean isFromModule;
    public List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    public InfoFlowForumExtEntity currentForum;
    /**
     * True while a board request is in flight; the share button refuses to open until onAfter
     * clears it.
     */
    public boolean loading;
    public String pageTitle = "";

    public ForumPlateFragment() {
        // The API proxy is built once per fragment from the shared HttpClient and reused by every
        // board request, including retries.
        forumApi = HttpClient.getInstance().create(ForumApi.class);
    }

    /**
     * The bundle keys here ("fid", "isFromModule", "pagettitle") must match the keys initData
     * reads back, spelled exactly as they are.
     */
    public static ForumPlateFragment newInstance(String fid, boolean isFromModule,String pageTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("fid", fid);
        bundle.putBoolean("isFromModule", isFromModule);
        bundle.putString("pagettitle",pageTitle);
        ForumPlateFragment fragment = new ForumPlateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void refreshTabBar() {
        if (mainTabBar != null) {
            mainTabBar.refresh();
        }
    }

    /**
     * Does nothing useful before the first response: during loading it only shows a toast, and
     * while shareInfo is null it returns silently. The dialog is built on the first tap and reused
     * after that.
     */
    private void showShareDialog() {
        if(loading){
            Toast.makeText(context,"正在初始化...", Toast.LENGTH_SHORT).show();
            return;
        }
        if (shareInfo != null) {
            if (shareDialog == null) {
                shareDialog = new ShareDialog.Builder(context, 6).build();
            }
            ShareEntity shareEntity = new ShareEntity(forumId, shareInfo.getTitle(), shareInfo.getUrl(), shareInfo.getDesc(), shareInfo.getImage(), 6, 0,0, 1, shareInfo.getDirect());
            // The favourite flag falls back to 0 when no forum info has arrived yet.
            LocalShareEntity shareLocalEntity = new LocalShareEntity(forumId, shareInfo.getUrl(), 6, currentForum == null ? 0 : currentForum.getIsfavor(), isFavor, childPlatIndex, currentForum);
            shareDialog.show(shareEntity, shareLocalEntity, null);
        }

    }

    /**
     * Requests page 1 of the board with the current typeId and sortId. The success handler
     * rebuilds the header, builds the pager once, refreshes the filter and type popups and stores
     * the share and forum info. The loading flag brackets the call so that showShareDialog can
     * reject early taps.
     */
    private void requestForumData() {
        loading = true;
        forumApi.getForumPlate(1, typeId, forumId, 0, sortId, null).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                statusView.showContent();
                if (result.getData() != null) {
                    // The old header data is cleared before the new data is set, so a refresh
                    // replaces the header rather than appending to it.
                    headAdapter.cleanData();
                    headAdapter.setData(result.getData().getHead());
                    if (GdtAdHelper.enabled) {
                        GdtAdHelper.showAd(getActivity(), result.getData().getTop(), flAd, "8_3");
                    }
                    ModuleDataEntity.DataEntity.ExtEntity extEntity = result.getData().getExt();
                    if (extEntity != null) {
                        int show_home_tab = extEntity.getTab_id();
                        tabs = extEntity.getTabs();
                        for (int i1 = 0; i1 < tabs.size(); i1++) {
                            tabs.get(i1).getTab_name();
                            tabs.get(i1).getTab_id();
                        }
                        if (!viewPagerInited) {
                            viewpager.removeAllViews();
                            FragmentManager fragmentManager = null;
                            // When embedded in a module the pages belong to this fragment's child
                            // manager. Otherwise the enclosing manager is used, falling back to
                            // the activity's support manager. If the activity is already gone, the
                            // handler returns and skips the filter, type, share and forum updates
                            // for this response.
                            if (isFromModule) {
                                fragmentManager = getChildFragmentManager();
                            } else {
                                fragmentManager = getFragmentManager();
                                if (fragmentManager == null && isAdded()) {
                                    if (getActivity() == null) {
                                        return;
                                    }
                                    fragmentManager = getActivity().getSupportFragmentManager();
                                }
                            }

                            pagerAdapter = new ForumPlatePagerAdapter(fragmentManager, forumId, typeId, tabs, sortId);
                            viewpager.setAdapter(pagerAdapter);
                            tabLayout.setViewPager(viewpager);
                            // Three off-screen pages are kept alive, so switching between
                            // neighbouring tabs does not recreate their lists.
                            viewpager.setOffscreenPageLimit(3);
                            // Picks the tab whose id equals the server's tabid. If several match,
                            // the last one wins; if none does, the first.
                            int showIndex = 0;
                            for (int i = 0; i < tabs.size(); i++) {
                                if (extEntity.getTabid() == tabs.get(i).getTab_id()) {
                                    showIndex = i;
                                }
                            }
                            // For example, tab ids [5, 8, 9] and a server tabid of 8 give
                            // showIndex 1, so the second tab opens and tabId becomes 8.
                            viewpager.setCurrentItem(showIndex);
                            tabId = tabs.get(showIndex).getTab_id();
                            viewPagerInited = true;
                        }
                        forumExt = extEntity.getForum();
                        if (forumExt != null) {
                            filterList = forumExt.getSort();
                            if (filterList != null && filterList.size() > 0) {
                                imv_filter.setVisibility(View.VISIBLE);
                                // On later refreshes the popup's existing sort data and selection
                                // are left as they are.
                                if (!refreshing) {
                                    filterPopup.setData(filterList, sortId);
                                }
                            } else {
                                imv_filter.setVisibility(View.GONE);
                            }
                            themeType = forumExt.getType();
                            if (themeType != null) {
                                List<TypesBean> type = themeType.getTypes();
                                if (type != null && type.size() > 0) {
                                    // The server's type list is changed in place: a synthetic id-0
                                    // "全部" entry is inserted at the front. For example, with types
                                    // [3, 7] and typeId 7, entry 7 is selected, the title shows
                                    // its name and the list becomes [0, 3, 7] with 0 unselected.
                                    // With typeId 4, which matches nothing, "全部" is selected and
                                    // the title falls back to the forum name.
                                    if (typeId > 0) {
                                        boolean selected = false;
                                        for (TypesBean bean : type) {
                                            if (bean.getTypeid() == typeId) {
                                                bean.setSelect(true);
                                                selected = true;
                                                tv_forum_name.setText(bean.getTypename() + "");
                                                break;
                                            }
                                        }
                                        TypesBean bean = new TypesBean();
                                        bean.setTypeid(0);
                                        bean.setTypename("全部");
                                        bean.setSelect(!selected);
                                        type.add(0, bean);
                                        if (!selected) {
                                            tv_forum_name.setText(extEntity.getForum().getName() + "");
                                        }
                                    } else {
                                        TypesBean bean = new TypesBean();
                                        bean.setTypeid(0);
                                        bean.setTypename("全部");
                                        bean.setSelect(true);
                                        type.add(0, bean);
                                    }
                                    // typeList is the list the type popup and the TypeSelectEvent
                                    // handler work on. It is refilled rather than replaced, so it
                                    // stays a separate copy of the server list.
                                    typeList.clear();
                                    typeList.addAll(type);
                                    iv_forward.setVisibility(View.VISIBLE);
                                    tv_forum_name.setEnabled(true);
                                    typePopup.setData(typeList);
                                } else {
                                    // With no types, the title cannot open the type popup, because
                                    // it is disabled and its arrow is hidden.
                                    iv_forward.setVisibility(View.GONE);
                                    tv_forum_name.setEnabled(false);
                                }
                            }
                            publishType = forumExt.getIs_sort();
                        }
                        shareInfo = extEntity.getShare();
                        // Title and forumName are updated before currentForum is stored; the share
                        // dialog later reads currentForum for the favourite state.
                        if (extEntity.getForum() != null) {
                            updateForumInfo(extEntity.getForum());
                        }
                        currentForum = extEntity.getForum();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int code) {
                // The error view's retry reruns the whole request, which again rebuilds the header
                // and popups from the new response.
                statusView.showError(code);
                statusView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestForumData();
                    }
                });
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> baseEntity, int ret) {
                // A non-success ret code shows the error state with that code; no retry listener
                // is attached here.
                statusView.showError(baseEntity.getRet());
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    /**
     * 属性绑定,点击事件添加
     */
    private void bindListeners() {
        rl_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Publishing requires login and the permission check. Route: publishType 1 goes to
                // type selection. Otherwise publish mode 0 opens ForumPublishActivity and mode 1
                // opens NewForumPublishActivity; any other mode does nothing.
                if (UserSession.getInstance().isLogin()) {
                    // Returns silently when the permission check fails; PermissionChecker decides
                    // what the user sees.
                    if (!PermissionChecker.check(context, 1)) {
                        return;
                    }
                    if (publishType == 1) {
                        Intent intent = new Intent(context, SelectTypeActivity.class);
                        intent.putExtra("fname", "" + forumName);
                        intent.putExtra("fid", "" + forumId);
                        context.startActivity(intent);
                    } else if(AppCache.getInstance().getPublishMode() == 0){
                        // When the face-auth limit check reports a limit, the publish screen is
                        // not opened.
                        if (FaceAuthLimitUtil.instance.checkLimit(0)){
                            return;
                        }
                        // Strips the synthetic id-0 "全部" entry from the theme's type list before
                        // it goes to the publish screen, so only real types can be picked.
                        // typeList holds its own copy, so the popup keeps its "全部" entry.
                        if (themeType != null) {
                            List<TypesBean> types = themeType.getTypes();
                            if (types != null && types.size() > 0) {
                                TypesBean removeBean = null;
                                for (int i = 0; i < types.size(); i++) {
                                    TypesBean bean = types.get(i);
                                    if (bean.getTypeid() == 0) {
                                        removeBean = bean;
                                        break;
                                    }
                                }
                                if (removeBean != null) {
                                    types.remove(removeBean);
                                }
                            }
                        }
                        Intent intent = new Intent(context, ForumPublishActivity.class);
                        intent.putExtra("fname", "" + forumName);
                        intent.putExtra("fid", "" + forumId);
                        intent.putExtra("ftheme", themeType);
                        intent.putExtra("type_id", typeId);
                        context.startActivity(intent);
                    } else if(AppCache.getInstance().getPublishMode() == 1){
                        // forumId must parse as an integer here, because Integer.valueOf turns it
                        // into the board id for the new publish screen.
                        NewForumPublishActivity.navToActivityWithFid(context,Integer.valueOf(forumId));
                    }
                } else {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        // Double-tapping the toolbar scrolls only the visible page back to the top.
        rl_toolbar.setOnDoubleTapListener(new OnDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (pagerAdapter != null) {
                    pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                }
            }
        });

        // A pull-to-refresh reloads the board header and posts RefreshTabEvent with the current
        // tabId, so the page for that tab can reload itself. The spinner is stopped in
        // onEvent(OnChatActionListener), not here.
        srf_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshing = true;
                requestForumData();
                RefreshTabEvent event = new RefreshTabEvent();
                event.setTabId(tabId);
                MyApplication.getBus().post(event);
            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The filter icon is hidden on the third tab. On any other tab it reappears if
                // sort options exist, and the popup is switched to that tab's sort state.
                if (position == 2) {
                    imv_filter.setVisibility(View.GONE);
                } else {
                    if (filterList != null && filterList.size() > 0) {
                        imv_filter.setVisibility(View.VISIBLE);
                    }
                    if (filterPopup != null) {
                        filterPopup.selectTab(position);
                    }
                }

                // Keeps tabId in step with the visible page, so the next refresh event targets it;
                // tabs is null until the first response arrives.
                if (tabs != null) {
                    ModuleDataEntity.DataEntity.ExtEntity.Tabs tabBean = tabs.get(position);
                    tabId = tabBean.getTab_id();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        icon_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showShareDialog();
            }
        });
    }

    // 初始化视图
    private void initViews() {
        refreshTabBar();
        publishFlag = ConfigUtil.getString(R.string.bbs_publish);
        // The publish button is shown only when the bbs_publish config value is exactly "1".
        if ("1".equals(publishFlag)) {
            iv_publish.show();
        } else {
            iv_publish.hide();
        }
        srf_refresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        toolbar.setContentInsetsAbsolute(0, 0);
        tv_forum_name.setText("" + forumName);
        tv_forum_name.setEnabled(false);
        imv_filter.setVisibility(View.GONE);
        // Search mode 2 shows a search icon that opens the app's powerful-search scheme, limited
        // to threads in this board through category_id.
        if (AppCache.getInstance().getSearchMode() == 2) {
            imvSearch.setVisibility(View.VISIBLE);
            imvSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("type", "thread");
                    params.put("category_id",forumId);
                    String url = SchemeUtil.INSTANCE.getSchemeUrl(ConfigUtil.getString(R.string.app_name_pinyin), "powerfulsearch", params);
                    AdJumpUtil.jump(context, url, false);
                }
            });
        } else {
            imvSearch.setVisibility(View.GONE);
        }

        // The header list uses a VirtualLayoutManager, and the delegate adapter shares the
        // RecyclerView's pool and layout manager so it can mix module layouts in one list.
        layoutManager = new VirtualLayoutManager(context);
        rv_content.setLayoutManager(layoutManager);
        headAdapter = new ForumPlateHeadDelegateAdapter(context, rv_content.getRecycledViewPool(), layoutManager);
        RecyclerView.ItemAnimator itemAnimator = rv_content.getItemAnimator();
        if (itemAnimator != null) {
            // A zero change duration makes updated header items appear at once instead of
            // cross-fading.
            rv_content.getItemAnimator().setChangeDuration(0);
        }
        rv_content.addItemDecoration(new ModuleDivider(context, headAdapter.getAdapters()));
        rv_content.setAdapter(headAdapter);

        barLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0); any
                // upward collapse gives a negative offset and disables it.
                if (verticalOffset >= 0) {
                    //下拉刷新可用
                    srf_refresh.setEnabled(true);
                } else {
                    //下拉刷新不可用
                    srf_refresh.setEnabled(false);
                }
            }
        });
        //set title
        bindTitle(tv_forum_name,pageTitle);
    }


    /**
     * The title is overwritten with the forum name only when no type filter is active; forumName
     * is always updated because it is the fallback title for type 0.
     */
    public void updateForumInfo(InfoFlowForumExtEntity extEntity) {
        if (typeId == 0) {
            tv_forum_name.setText(extEntity.getName());
        }
        forumName = "" + extEntity.getName();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }

    @Override
    public void applySkin(Module layout) {
        if (layout != null) {
            mainTabBar.setVisibility(View.VISIBLE);
            toolbar.setVisibility(View.GONE);
            mainTabBar.setModule(layout);
            iv_publish.hide();
            mainTabBar.setOnDoubleClickListener(new OnDoubleTapListener() {
                @Override
                public void onDoubleTap() {
                    if (pagerAdapter != null) {
                        pagerAdapter.scrollToTop(viewpager.getCurrentItem());
                    }
                }
            });
        }
    }

    @Override
    public void onRetry() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_forum_plate;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The ad view is the frame's first child, the same frame GdtAdHelper.showAd filled.
        if (flAd != null && flAd.getChildCount() > 0) {
            GdtAdHelper.destroyAd(flAd.getChildAt(0));
        }
        // Unregistering here matches the registration in initData, so the bus stops delivering
        // events to this destroyed fragment.
        MyApplication.getBus().unregister(this);
        //销毁弹出框
        if(filterPopup != null){
            filterPopup.hidePopup();
            filterPopup = null;
        }
    }


    /**
     * State 0 hides the publish button; state 1 shows it only if the config allows publishing;
     * other states are ignored.
     */
    public void onEvent(PublishVisibilityEvent event) {
        if (event.getState() == 0) {
            if (iv_publish != null) {
                iv_publish.hide();
            }
        } else if (event.getState() == 1) {
            if (iv_publish != null && "1".equals(publishFlag)) {
                iv_publish.show();
            }
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        refreshTabBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshTabBar();
    }

    /**
     * 初始数据
     */
    @Override
    public void initData() {
        // Checks before registering so that running initData more than once does not register
        // twice.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (getArguments() != null) {
            isFromModule = getArguments().getBoolean("isFromModule");
            forumId = getArguments().getString(KEY_FID);
            pageTitle = getArguments().getString("pagettitle");
        }

        // Outside a module, the launching intent may override the argument. A VIEW intent supplies
        // fid, typeid and sortid as query parameters: for example "fid=12&typeid=3&sortid=x" gives
        // forumId "12" and typeId 3, and sortId falls back to 0 because "x" does not parse. Other
        // intents supply fid and FNAME extras. Any exception in this block is printed and leaves
        // the current values.
        if (!isFromModule) {
            try {
                final String action = getActivity().getIntent().getAction();
                if (Intent.ACTION_VIEW.equals(action)) {
                    final Uri uri = getActivity().getIntent().getData();
                    if (uri != null) {
                        forumId = "" + uri.getQueryParameter(KEY_FID);
                        final String typeId = uri.getQueryParameter("typeid");
                        final String sortId = uri.getQueryParameter("sortid");
                        try {
                            if (!TextUtils.isEmpty(typeId)) {
                                this.typeId = Integer.parseInt(typeId);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!TextUtils.isEmpty(sortId)) {
                                this.sortId = Integer.parseInt(sortId);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            this.sortId = 0;
                        }
                        forumName = "";
                        if (getActivity().isTaskRoot()) {
                            taskRoot = true;
                        } else {
                            taskRoot = false;
                        }
                    }
                } else {
                    forumId = getActivity().getIntent().getStringExtra(KEY_FID);
                    forumName = getActivity().getIntent().getExtras().getString(KEY_FNAME, "");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Without a board id, only the empty state is shown: views, listeners and the request are
        // skipped, but the popups below are still created.
        if (!StringUtils.isEmpty(forumId)) {
            statusView.showLoading(true);
            initViews();
            bindListeners();
            requestForumData();
        } else {
            statusView.showEmpty(true);
        }
        isFavor = getActivity().getIntent().getBooleanExtra(KEY_FROM_SOURCE, false);
        childPlatIndex = getActivity().getIntent().getIntExtra(KEY_CHILD_PLAT_INDEX, -1);

        // The popups and typeList are created here, after the request has been enqueued, while the
        // success handler uses them.
        initTypePopup();
        initFilterPopup();
        // 默认选中第一项
        filterPopup.selectTab(0);
    }

    @Override
    public void onLazyLoad() {

    }

    /**
     * A sort choice is stored and pushed to the pager together with the current typeId. The filter
     * icon opens or closes the popup and toggles the mask. Any dismissal, including one from
     * outside the icon, resets the icon and flag.
     */
    public final void initFilterPopup() {
        filterPopup = new ForumFilterPopup(getActivity());
        filterPopup.setOnSortSelectListener(new ForumFilterPopup.OnSortSelectListener() {
            @Override
            public void onSortSelect(int sortId) {
                ForumPlateFragment.this.sortId = sortId;
                if (pagerAdapter != null) {
                    pagerAdapter.setFilter(typeId, sortId);
                }
            }
        });
        imv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!filterSelected) {
                    imv_filter.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_filtrer_select), ConfigHelper.getColorMainInt(context)));
                    filterSelected = true;
                    filterPopup.show(toolbar);
                } else {
                    filterSelected = false;
                    imv_filter.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(context, R.color.color_666666)));
                    if (filterPopup != null) {
                        filterPopup.hidePopup();
                    }
                }
                aml_layout.toggleMask();
            }
        });

        filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                aml_layout.hideMask();
                filterSelected = false;
                imv_filter.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_filtrer_normal), ContextCompat.getColor(context, R.color.color_666666)));
            }
        });
    }

    public final void initTypePopup() {
        // The list is created once here and refilled by each response, so the type popup and the
        // selection handler share the same list.
        typeList = new ArrayList<>();
        typePopup = new ForumTypePopup(getActivity());
        tv_forum_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.show(tv_forum_name);
                }
            }
        });

        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!typePopup.isShowing()) {
                    typePopup.show(tv_forum_name);
                }
            }
        });
    }

    public void onEvent(UpdateUserInfoEvent event) {
        refreshTabBar();
    }

    /**
     * Marks only the entry with the chosen id as selected. The title becomes the forum name for id
     * 0, otherwise the type's name, and the pager is refiltered. For example, choosing id 3 from
     * [0, 3, 7] sets typeId 3 and calls setFilter(3, sortId). Any exception in the loop is caught
     * and ignored.
     */
    public void onEvent(TypeSelectEvent event) {
        typePopup.hidePopup();
        try {
            for (int i = 0; i < typeList.size(); i++) {
                TypesBean bean = typeList.get(i);
                if (bean.getTypeid() == event.getTypeId()) {
                    bean.setSelect(true);
                    if (bean.getTypeid() == 0) {
                        tv_forum_name.setText(forumName);
                    } else {
                        tv_forum_name.setText(bean.getTypename());
                    }
                    typeId = event.getTypeId();
                    if (pagerAdapter != null) {
                        pagerAdapter.setFilter(typeId, sortId);
                    }
                } else {
                    bean.setSelect(false);
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Stops the refresh spinner that onRefresh started.
     */
    public void onEvent(OnChatActionListener listener) {
        srf_refresh.setRefreshing(false);
    }

}
