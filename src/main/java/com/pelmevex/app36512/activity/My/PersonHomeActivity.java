/*
 * Shows one profile page, either a user's native profile or a web page for a non-user profile,
 * chosen by the loaded ext.is_user flag. init reads the target uid from a deep link or the intent
 * extras, and getData fetches the profile. For user pages, applyExtItem copies the ext fields into
 * activity fields, headerAdapter draws the header, and updateBlacklistState either builds the tab
 * pager through initTabs or shows a blocked panel. The scroll listener fades the title bar as the
 * header collapses. Follow, blacklist, greeting, gift and share actions update the shared fields,
 * patch the fan count inside personData and post follow events on the app bus, which this activity
 * joins in init and leaves in onDestroy.
 */
package com.pelmevex.app36512.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.jetbrains.annotations.NotNull;

import api.BlacklistModel;
import api.ProfileApi;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cache.AppCache;

import callback.ApiCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app36512.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app36512.entity.pai.PaiHiEntity;
import com.pelmevex.app36512.fragment.person.AlbumFragment;
import com.pelmevex.app36512.fragment.person.BlendFragment;
import com.pelmevex.app36512.fragment.person.DataListFragment;
import com.pelmevex.app36512.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.app36512.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.FollowTipHelper;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.OnChatActionListener;
import com.wangjing.utilslibrary.StringUtils;

import constants.AppConstants;

import dialog.ConfirmDialog;
import dialog.LoadingDialogFactory;

import event.ActiveFollowEvent;
import event.FollowEvent;
import event.FollowStatusEvent;
import event.HeaderDataEvent;
import event.HeaderRefreshEvent;
import event.UserNameChangedEvent;
import event.ZanActiveFollowEvent;

import headerevent.HeaderItemEvent;

import http.HttpClient;

import im.GreetMessageSender;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import java.util.ArrayList;
import java.util.List;

import api.PaiApi;

import remark.RemarkNameEvent;

import retrofit2.Call;

import session.UserSession;

import statusbar.StatusBarUtil;

import tab.OnTabSelectListener;

import url.UrlConstants;

/**
 * Most fields are public and mutable. getData, applyExtItem, requestFollow and the onEvent
 * handlers write them, and the click and share handlers read them, so each value reflects
 * whichever of those ran last.
 */
public class PersonHomeActivity extends BaseActivity {

    public static final String TAG = PersonHomeActivity.class.getSimpleName();
    /**
     * onActivityResult reloads the profile with getData(true) when a result with this code comes
     * back as RESULT_OK.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final int REQUEST_CODE_LIST = 291;

    /**
     * One layout manager is shared between rv_header and headerAdapter. Both are wired together in
     * init.
     */
    public VirtualLayoutManager layoutManager;

    public UserHeaderDelegateAdapter headerAdapter;

    /**
     * unfollowPopup and unfollowView are rebuilt by initUnfollowPopup. Tapping the inflated view
     * while logged in dismisses the popup and sends requestFollow(0).
     */
    public PopupWindow unfollowPopup;
    public View unfollowView;

    @BindView(R.id.rv_header)
    RecyclerView rv_header;

    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;

    @BindView(R.id.icon_more)
    ImageView icon_more;

    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @BindView(R.id.space_company)
    View topSpace;

    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;

    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;

    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    @BindView(R.id.tv_title_username)
    TextView tv_title_username;

    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;

    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;

    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;

    @BindView(R.id.divider_bottom)
    View divider_bottom;

    @BindView(R.id.view_active_company)
    LinearLayout activeView;

    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.iv_gift_company)
    RImageView ivGift;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.cl_root)
    RelativeLayout cl_root;

    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;

    /**
     * hiDialog is created on the first non-empty greeting list and then reused. giftDialog is
     * reset to null after each show.
     */
    public GreetDialog hiDialog;

    public GiftDialog giftDialog;

    public CompanyActivityPagerAdapter pagerAdapter;

    /**
     * uid is the requested profile as a string, taken from the deep link or the extras and
     * normalised to "0" when empty. It is the key for getPersonHome and the fallback display name.
     */
    public String uid = "";
    /**
     * userId stays 0 until a response supplies it. It is the id used for follow, gift, chat,
     * report and blacklist calls, and it is compared against myUid to hide self-actions.
     */
    public int userId = 0;

    public String userName;
    public String remarkName;
    /**
     * inBlacklist comes from the server's in_blacklist field. A successful add-to-blacklist sets
     * it to 1 and a removal sets it to 0. shareProfile hands it to the share dialog as a boolean.
     */
    public int inBlacklist;

    /**
     * personData is the last profile payload. requestFollow and the FollowEvent handler rewrite
     * its first top module to adjust the fan count.
     */
    public CompanyActivityEntity.DataEntity personData;

    public String headAvatar;
    public String avatar;
    public String hxId;
    /**
     * isUser is 1 for native user profiles, and both the scroll listener and shareProfile branch
     * on it. isFollow and isBeFollowed are 0 or 1 flags filled from ext and changed by follow
     * actions.
     */
    public int isUser;
    public int isFollow;
    public int isBeFollowed;
    public int isServiceAccount;
    /**
     * myUid is read once in init, so a login that happens later does not change it during this
     * activity's life.
     */
    public int myUid;
    public boolean isVip = false;

    public int isJoinMeet;

    /**
     * applyExtItem replaces this list wholesale, possibly with null. initTabs recreates an empty
     * list in that case.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareBean;

    public static final String BLACK_LIST_KEY = "BLACK_LIST";
    /**
     * When inHerBlacklist is 1, doFollow shows a refusal toast and sends no request.
     */
    public int inHerBlacklist = 0;
    public ProgressDialog blacklistProgress;
    /**
     * requestBlacklist sets these as shared state. actionText is set before the call, onSuc,
     * onFail or onOtherRet set toastText, and onAfter shows whatever toastText then holds. It
     * starts as an empty string.
     */
    public String toastText = "", actionText = "";

    public BlacklistModel blacklistApi;

    public ShareDialog shareDialog;

    public boolean needsReload = false;
    /**
     * When enterType is "enter_jiayou", initTabs opens the tab of type 3 instead of the first tab.
     */
    public String enterType;
    /**
     * In the deep-link path, isGoToMain is true when this activity is the task root. In the other
     * path it comes from the isGoToMain extra, which defaults to false.
     */
    public boolean isGoToMain = false;
    /**
     * These entry flags and activePosition are copied from the intent. They decide whether a
     * follow change also posts a ZanActiveFollowEvent or an ActiveFollowEvent, and activePosition
     * defaults to -1 when absent.
     */
    public boolean fromActive24 = false;

    public boolean fromTotalActive = false;
    public boolean fromZanActive = false;
    public int activePosition = -1;

    /**
     * followProgress is created once in initUnfollowPopup. It is shared by follow, unfollow and
     * remove-fan requests, which each set their own message.
     */
    public ProgressDialog followProgress;
    /**
     * A successful requestFollow sets needsRefresh. The scroll listener consumes it and pushes
     * isFollow into the header adapter.
     */
    public boolean needsRefresh = false;

    /**
     * These privacy values come from ext.home_page_privacy. They are passed to AlbumFragment and
     * to the follow events, and they stay -1 until a user page loads.
     */
    public int userListWho = -1;
    public int userListHowLong = -1;

    public ConfirmDialog confirmDialog;
    /**
     * showShareButton is read only when shareDialog is first built, so clearing it after the
     * dialog exists has no effect on that dialog.
     */
    public boolean showShareButton = true;

    @OnClick({R.id.bt_care_top, R.id.iv_active_company, R.id.iv_sayhi_company, R.id.iv_gift_company, R.id.rl_share, R.id.rl_finish})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_care_top:
                // The top button's label decides the action, and the label is written by the
                // scroll listener and by requestFollow. Any other label makes the tap do nothing.
                if ("关注".equals(btTopFollow.getText())) {
                    doFollow();
                } else if ("聊天".equals(btTopFollow.getText())) {
                    openChat();
                }
                break;
            case R.id.iv_active_company:
                // The active icon toggles a small menu. A second tap hides both actions. The first
                // tap shows say-hi only when the config say_hi value is 1, and shows gift unless
                // hide-gift is 1.
                if (sayHiShown) {
                    sayHiShown = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    sayHiShown = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (AppCache.getInstance().getHideGift() == 1)
                        ivGift.setVisibility(View.GONE);
                    else
                        ivGift.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.iv_sayhi_company:
                // Both menu actions collapse the menu and clear sayHiShown first, so the next tap
                // on the active icon opens it again.
                sayHiShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
            case R.id.iv_gift_company:
                sayHiShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                sendGift();
                break;
            case R.id.rl_share:
                shareProfile();
                break;
            case R.id.rl_finish:
                onBackPressed();
                break;
        }
    }

    /**
     * jiayouTabIndex is the tab index of the last type-3 tab initTabs saw, or -1 when there is
     * none.
     */
    public int jiayouTabIndex = -1;
    public boolean sayHiShown = false;

    /**
     * doFollow needs followProgress to be non-null because it calls setMessage directly.
     * initUnfollowPopup creates it during init, before any click can arrive.
     */
    public final void doFollow() {
        if (UserSession.getInstance().isLogin()) {
            if (inHerBlacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
            } else {
                followProgress.setMessage("正在关注...");
                requestFollow(1);
            }
        } else {
            gotoLoginPage();
        }
    }

    /**
     * Each tap shows a fresh GiftDialog, because the field is nulled right after show. Both the
     * recipient id and the target id are the profile's userId.
     */
    private void sendGift() {
        if (UserSession.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }

            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            gotoLoginPage();
        }
    }

    //打开聊天页面
    private void openChat() {
        // The chat screen receives userId as a string extra along with the cached userName and
        // avatar, so it sees the names from the last load.
        if (UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", userName);
            intent.putExtra("headimagename", avatar);
            startActivity(intent);
        } else {
            gotoLoginPage();
        }
    }

    /**
     * The login page gets a PERSON_HOME extra of 1. Unlike the deep-link path in init, this
     * activity stays open underneath it.
     */
    private void gotoLoginPage() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    /**
     * The theme hook is left empty. Status bar fonts and backgrounds are set instead by
     * applyExtItem, updateTopBarState and the scroll listener.
     */
    @Override
    public void setAppTheme() {

    }

    private void setListener() {
        // The code treats scrollY / maxY as a 0..1 collapse fraction, with exactly 1 as fully
        // collapsed. Example: scrollY = 150 and maxY = 300 give 0.5, so the white title bar and the
        // title text are drawn at half alpha. If maxY is 0, the float division yields NaN or
        // Infinity instead of throwing.
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int maxY) {
                // A pending follow refresh is applied only on a scroll event with scrollY under
                // 300. For example, after following at scrollY 800, the header's follow state
                // updates once the user scrolls back near the top.
                if (scrollY < 300) {
                    if (needsRefresh) {
                        needsRefresh = false;
                        headerAdapter.updateFollow(isFollow);
                    }
                }

                if (isUser == 1) {
                    float rate = scrollY * 1.0f / maxY;
                    rl_title.setBackgroundColor(OnChatActionListener.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.white), rate));
                    updateTitle(rate);
                    // This float comparison holds only when scrollY equals maxY. The try covers personData
                    // or its ext still being null before the first load.
                    if (rate == 1) {
                        StatusBarUtil.setStatusBarDarkFont(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        try {
                            // The top follow or chat button appears only when viewing someone
                            // else's profile that is not logged off, and its label and colour
                            // follow isFollow.
                            if (myUid != userId && personData.getExt().getIs_logoff() == 0) {
                                if (isFollow == 0) {
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }
                                btTopFollow.setVisibility(View.VISIBLE);
                            } else {
                                btTopFollow.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        // Code 0 tints the back and share icons grey for the white collapsed bar.
                        // Code 1 tints them white over the expanded header.
                        updateBackIcons(0);
                    } else {
                        StatusBarUtil.setStatusBarLightFont(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateBackIcons(1);
                    }
                } else {
                    // Non-user pages fade the title in over the first 200 px, so scrollY = 50 gives
                    // alpha 0.25. Past 200 the title is no longer updated and keeps its last
                    // alpha.
                    if (scrollY <= 200) {
                        updateTitle(scrollY * 1.0f / 200f);
                    }
                }
            }
        });
    }

    /**
     * Each call rewrites both title texts from userName and remarkName, then fades them in the
     * 333333 colour by percent. applyExtItem calls it with 0, so the title starts fully
     * transparent. A remark name shows in full-width parentheses, and the remark view is hidden
     * when the remark is empty.
     */
    private void updateTitle(float percent) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(userName);

        tv_title_bakname.setTextColor(OnChatActionListener.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), percent));
        tv_title_username.setTextColor(OnChatActionListener.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), percent));
    }

    /**
     * The same two drawables are tinted white when type is 1, and with the 666666 colour for any
     * other value.
     */
    private void updateBackIcons(int type) {
        if (type == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    /**
     * initTabs builds one fragment per tab in order, keyed on tab type 1 to 6. A type outside that
     * range adds no fragment, so fragment positions match tab positions only while every type is
     * known. Both lists go to the pager adapter.
     */
    private void initTabs() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    // Types 1, 4 and 5 all use BlendFragment, with the tab type passed through as
                    // its second argument.
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    // The album tab also receives the privacy settings and both follow flags, as
                    // they were when the tabs were built.
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    jiayouTabIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    // A type-6 tab shows the web page at that tab's URL.
                    fragments.add(SystemWebViewFragment.newTabInstance(tabs.get(i).getUrl(), "", false, true));
                    break;

            }
        }

        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);

        mViewPager.setAdapter(pagerAdapter);
        // Up to three pages on each side of the current one are kept alive.
        mViewPager.setOffscreenPageLimit(3);//预加载。

        mViewPager.setCurrentItem(0);

        if (fragments.size() > 0) {
            // The scrollable layout must know which fragment's list to scroll, so the first
            // fragment is registered. The cast requires every tab fragment to implement
            // ScrollableContainer, or a ClassCastException is thrown.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        }

        // Tab style 3 gives bold text with a rounded indicator as wide as the title. Style 2 gives
        // a half-width indicator. Any other style keeps the widget defaults.
        if (AppConstants.tabStyle == 3) {

            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3);
            mPagerSlidingTabStrip.setIndicatorHeight(5);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }

        if (AppConstants.tabStyle == 2) {

            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }

        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages re-registers the visible fragment, so the scroll hand-off always
                // targets the page on screen.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onTabSelect(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int position) {

            }
        });

        if ("enter_jiayou".equals(enterType)) {

            // The type-3 tab is selected only when one was found. Otherwise the pager stays on
            // page 0.
            if (jiayouTabIndex != -1) {
                mViewPager.setCurrentItem(jiayouTabIndex);
            }
        }
    }

    /**
     * Views must be bound before init() reads topSpace and rv_header. Loading starts only for a
     * uid other than empty or "0". For example, a deep link without a uid from a logged-out user
     * launches login, leaves uid null, normalises it to "0", and ends at the empty view.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_company);
        ButterKnife.bind(this);
        init();

        scrollableLayout.setCanScroll(true);
        if (!TextUtils.isEmpty(uid) && !uid.equals("0")) {
            mLoadingView.showLoading(false);
            getData(false);
        } else {
            mLoadingView.showEmpty(false);
        }
        setListener();
    }

    /**
     * followProgress is created only on the first call, while the popup and its view are rebuilt
     * on every call. The popup is focusable, and the transparent background leaves only the
     * inflated view visible.
     */
    public final void initUnfollowPopup() {
        if (followProgress == null) {
            followProgress = LoadingDialogFactory.create(mContext);
            followProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        unfollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        unfollowPopup = new PopupWindow(unfollowView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(dw);
        unfollowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSession.getInstance().isLogin()) {
                    followProgress.setMessage("正在取消关注...");
                    unfollowPopup.dismiss();
                    requestFollow(0);
                } else {
                    gotoLoginPage();
                }
            }
        });
    }

    /**
     * The isRegistered guard prevents a second registration on the app bus if init runs again.
     */
    private void init() {
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
            try {
                Uri uri = getIntent().getData();
                if (uri != null) {
                    // In the deep-link path the uid query parameter wins. When it is absent, a
                    // logged-in viewer sees their own profile.
                    uid = uri.getQueryParameter("uid");
                    if (uid == null) {
                        if (UserSession.getInstance().isLogin()) {
                            uid = "" + UserSession.getInstance().getUid();
                        } else {
                            // Login is started and finish is requested, but init keeps running.
                            // uid stays null here and becomes "0" further down.
                            startActivity(new Intent(mContext, LoginActivity.class));
                            finish();
                        }
                    }

                    enterType = uri.getQueryParameter("enter_type");

                    if (isTaskRoot()) {
                        isGoToMain = true;
                    } else {
                        isGoToMain = false;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while reading the link falls back to "0", which later shows the
                // empty view.
                uid = "0";
            }
        } else {
            if (getIntent() != null) {
                if (getIntent().getExtras() != null) {
                    // uid is read only when extras exist, and it may still be null afterwards. The
                    // empty check below covers that case.
                    uid = getIntent().getStringExtra("uid");
                }

                isGoToMain = getIntent().getBooleanExtra("isGoToMain", false);
                enterType = getIntent().getStringExtra("enter_type");
            }
        }

        // These extras are read in both entry paths. Their defaults make every entry flag false
        // and activePosition -1.
        fromActive24 = getIntent().getBooleanExtra("enter_from_24_active", false);
        fromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        fromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);

        myUid = UserSession.getInstance().getUid();

        if (StringUtils.isEmpty(uid)) {
            uid = "0";
        }

        // The spacer takes the status bar's height so that content starts below it. The cast
        // requires the spacer's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(lp);

        layoutManager = new VirtualLayoutManager(this);

        // The header adapter shares the RecyclerView's view pool and layout manager and receives
        // the scrollable layout.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout, false);


        if (rv_header.getItemAnimator() != null) {
            // A change duration of 0 makes updateItem and refresh redraw header cells without a
            // cross-fade.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        // The divider decoration is given the adapter's sub-adapters.
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));

        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // userId has not been loaded yet at this point and is still 0, so this branch really tests
        // whether myUid is 0. getData decides the strip's visibility again once the profile
        // arrives.
        if (myUid == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            refreshActiveView();
        }


        // The blacklist progress dialog cannot be dismissed by an outside touch, so it stays up
        // until onAfter in requestBlacklist.
        blacklistProgress = LoadingDialogFactory.create(mContext);
        blacklistProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        blacklistProgress.setCanceledOnTouchOutside(false);
        initUnfollowPopup();
        setUniversalTitle(tv_title_username);
    }

    /**
     * The action strip is shown when at least one of its actions can appear: say-hi enabled in
     * config, or gifts not hidden. This matches the checks used when the menu opens.
     */
    public final void refreshActiveView() {
        if (getSayHi(mContext) == 1 || AppCache.getInstance().getHideGift() != 1) {
            activeView.setVisibility(View.VISIBLE);
        } else {
            activeView.setVisibility(View.GONE);
        }
    }

    /**
     * removeFollower restarts followProgress with a remove-fan message, then calls removeFans with
     * the viewer's uid as a string and the profile's userId. Success toasts and posts
     * UpdateMyFollowEvent without changing isBeFollowed here. Failures and other return codes are
     * silent apart from dismissing the dialog.
     */
    public final void removeFollower() {
        if (followProgress != null) {
            if (followProgress.isShowing()) {
                followProgress.dismiss();
            }

            followProgress.setMessage("正在移除粉丝...");
            followProgress.show();
        }
        ProfileApi userModel = HttpClient.getInstance().create(ProfileApi.class);
        Call<BaseEntity<String>> call = userModel.removeFans(UserSession.getInstance().getUid() + "", 2, userId);
        call.enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                MyApplication.getBus().post(new UpdateMyFollowEvent());
            }

            @Override
            public void onAfter() {
                if (followProgress.isShowing()) {
                    followProgress.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int id) {

            }
        });
    }

    public final void requestFollow(final int status) { // 0 取消关注，1关注
        // The top button stays disabled until onAfter, which stops repeated taps from sending
        // parallel follow requests.
        btTopFollow.setEnabled(false);
        if (followProgress != null) {
            if (followProgress.isShowing()) {
                followProgress.dismiss();
            }
            followProgress.show();
        }

        ProfileApi userModel = HttpClient.getInstance().create(ProfileApi.class);
        Call<BaseEntity<String>> call = userModel.follow(userId + "", status);
        call.enqueue(new ApiCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                // Local state changes only when ret is 0. Then the share dialog's follow flag,
                // isFollow and needsRefresh are set, and FollowEvent and FollowStatusEvent are
                // posted.
                if (entity.getRet() == 0) {
                    if (shareDialog != null) {
                        shareDialog.setFollowed(status == 1);
                    }
                    isFollow = status;
                    needsRefresh = true;

                    // This activity's own FollowEvent handler acts only on events where
                    // isFromOtherPage() is true.
                    MyApplication.getBus().post(new FollowEvent(userId + "", status, false));

                    //24小时活动：关注/取消关注需要发送事件
                    if (fromZanActive) {
                        ZanActiveFollowEvent event = new ZanActiveFollowEvent();
                        event.setPosition(activePosition);
                        event.setFollowStatus(status);
                        event.setFromZanActive(fromZanActive);
                        event.setBeFollowed(isBeFollowed);
                        event.setUserListHowLong(userListHowLong);
                        event.setUserListWho(userListWho);
                        MyApplication.getBus().post(event);
                    } else if (fromActive24 || fromTotalActive) {
                        ActiveFollowEvent event = new ActiveFollowEvent();
                        event.setPosition(activePosition);
                        event.setFrom24Active(fromActive24);
                        event.setFromTotalActive(fromTotalActive);
                        event.setFollowStatus(status);
                        event.setBeFollowed(isBeFollowed);
                        event.setUserListHowLong(userListHowLong);
                        event.setUserListWho(userListWho);
                        MyApplication.getBus().post(event);
                    }

                    // Only a follow changes the top button to chat. After an unfollow the label
                    // stays until the scroll listener next reaches full collapse and resets it
                    // from isFollow.
                    if (status == 1) {
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        FollowTipHelper.INSTANCE.showTip(mContext, 2);
                    }

                    MyApplication.getBus().post(new FollowStatusEvent(userId, status));
                }
            }

            @Override
            public void onAfter() {
                btTopFollow.setEnabled(true);
                if (followProgress != null && followProgress.isShowing()) {
                    followProgress.dismiss();
                }

                //刷新头部粉丝数
                try {
                    List<ModuleItemEntity> topList = personData.getTop();
                    ModuleItemEntity topModuel = personData.getTop().get(0);
                    PersonHeadItemEntity topData = (PersonHeadItemEntity) getInfoFlowEntity(topModuel.getData(), PersonHeadItemEntity.class);
                    int fansInt = Integer.parseInt(topData.getFans());
                    if (status == 0) {
                        fansInt -= 1;
                    } else {
                        fansInt += 1;
                    }
                    topData.setFans(fansInt + "");
                    // The bean is turned back into a fastjson value rather than stored as a bean.
                    // getInfoFlowEntity casts module data to JSONObject, so it can read this data
                    // again later.
                    topModuel.setData(JSON.parse(JSON.toJSONString(topData)));
                    topList.set(0, topModuel);
                    personData.setTop(topList);
                    headerAdapter.setData(personData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable throwable, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int id) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in init, so the finished activity
        // receives no more bus events.
        MyApplication.getBus().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    // getData(true) reloads the header data. The true flag makes
                    // updateBlacklistState skip rebuilding the tabs.
                    needsReload = true;
                    getData(true);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * shareProfile needs shareBean, which comes from applyExtItem or from the unavailable-user
     * share icon, and it shows a loading toast until one exists. Blank fields get fallbacks. For
     * example, an empty userName with uid "42" on a user page gives the name "uid:42" and the
     * title "uid:42的个人主页，快来关注吧".
     */
    private void shareProfile() {
        if (shareBean == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String user_name = userName;
        if (TextUtils.isEmpty(user_name)) {
            user_name = "uid:" + uid;
        }
        String title = shareBean.getTitle();
        if (StringUtils.isEmpty(title)) {
            if(isUser == 1) {
                title = user_name + "的个人主页，快来关注吧";
            }else{
                title = user_name + "的企业主页，快来关注吧";
            }
        }
        String content = shareBean.getContent();
        if (StringUtils.isEmpty(content)) {
            content = this.getString(R.string.share_default_content);
        }
        String url = shareBean.getUrl();
        String pic = shareBean.getPic();

        // The dialog is built only once. Its option set is fixed from the state at that moment,
        // and later follow changes reach it only through setFollowed.
        if (shareDialog == null) {

            // Blacklist and unfollow are offered only for other people's profiles, and unfollow
            // only if following at build time. Remark needs another profile, manage needs admin
            // permission, and remove-fan needs the profile to follow the viewer.
            shareDialog = new ShareDialog.Builder(mContext, 2).
                    setShowBlacklist(UserSession.getInstance().getUid() != userId).
                    setShowUnfollow(UserSession.getInstance().getUid() != userId && isFollow == 1).
                            setShowRemark(myUid != userId).
                            setShowManage(AppCache.getInstance().getAdminPermission() == 1).
                            setShowRemoveFans(isBeFollowed == 1).
                            setShowShare(showShareButton).
                            build();
        }

        ShareEntity shareEntity = new ShareEntity(userId + "", title, url, content, pic, 2, 0, 0, 1, shareBean.getDirect());
        shareEntity.setUserName(user_name);
        shareEntity.setUserAvatar(avatar);
        shareEntity.setIsUser(isUser);

        // The local entity carries the current blacklist state as a boolean, plus the remark and
        // display names.
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, userId + "", inBlacklist == 1, remarkName, user_name, null);

        localShareEntity.setReportBelongId(userId);
        // The report type is 1 for user pages and 2 otherwise. Both the belong id and the report
        // uid are the profile's userId.
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);

        // An author id is attached only for viewers with admin permission.
        if (AppCache.getInstance().getAdminPermission() == 1) {
            localShareEntity.setAuthorId(userId);
        }

        shareDialog.setShareData(shareEntity, localShareEntity, null);

        // The callback is set again on every share, so its handlers use the activity's current
        // fields.
        shareDialog.setShareCallback(new ShareCallback() {

            @Override
            public void onRemoveFans() {
                super.onRemoveFans();
                removeFollower();
            }

            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (!UserSession.getInstance().isLogin()) {
                    gotoLoginPage();
                    return;
                }

                // The confirm dialog is reused. Setting new click listeners replaces the earlier
                // ones, so only the latest pair applies.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                // Only a null userName falls back to the uid string; an empty name is shown as is.
                String name = userName == null ? uid : userName;
                confirmDialog.showDialog(name, "确定", "取消");

                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        requestBlacklist(0, userId + "");
                        confirmDialog.dismiss();
                    }
                });

                confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void onRemoveBlacklist() {
                super.onRemoveBlacklist();
                if (!UserSession.getInstance().isLogin()) {
                    gotoLoginPage();
                    return;
                }

                // Removal from the blacklist runs right away, with no confirmation step.
                requestBlacklist(1, userId + "");
            }
        });
    }

    /**
     * The blacklist model is created lazily. The share row is disabled and the progress dialog
     * shown until onAfter, which restores the row and shows the toast text set by whichever result
     * callback ran. Adding (action 0) also clears the dialog's follow flag and sets inBlacklist to
     * 1, and removing sets it to 0. For any other action value, the message and actionText keep
     * their previous values.
     */
    private void requestBlacklist(final int action, String uid) {
        // action：0 拉入黑名单，1 移出黑名单

        if (blacklistApi == null) {
            blacklistApi = new BlacklistModel();
        }
        if (action == 1) {
            actionText = "移出黑名单";
            blacklistProgress.setMessage("正在移出黑名单...");
        } else if (action == 0) {
            actionText = "拉进黑名单";
            blacklistProgress.setMessage("正在加入黑名单...");
        }
        rl_share.setClickable(false);
        blacklistProgress.show();
        blacklistApi.setBlacklist(String.valueOf(action), uid, new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onSuc(BaseEntity<Void> entity) {
                try {
                    if (action == 1) {
                    } else if (action == 0) {
                        if (shareDialog != null) {
                            shareDialog.setFollowed(false);
                        }
                    }

                    toastText = actionText + "成功";

                    if (action == 0) {
                        inBlacklist = 1;
                    } else {
                        inBlacklist = 0;
                    }

                } catch (Exception e) {
                    toastText = actionText + "失败";
                    e.printStackTrace();
                }
            }

            @Override
            public void onAfter() {
                if (blacklistProgress != null && blacklistProgress.isShowing()) {
                    blacklistProgress.dismiss();
                }

                if (rl_share != null) {
                    rl_share.setClickable(true);
                }

                Toast.makeText(mContext, toastText, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int id) {
                toastText = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> entity, int id) {
                toastText = "" + entity.getText();
            }
        });
    }

    /**
     * Type 1 gives a transparent bar with white icons and no divider, and sets the collapse height
     * to 43 dp plus the status bar. For example, at density 3 with a 72 px status bar that is 129
     * + 72 = 201 px. Any other type paints the bar white and shows the divider. getData calls this
     * only on user pages, where isUser is 1.
     */
    private void updateTopBarState(int type) {
        if (type == 1) {

            updateBackIcons(type);

            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtil.dp2px(this, 43) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);

            updateBackIcons(type);
        }
    }

    /**
     * This handler mirrors the success path of requestFollow for follow changes made elsewhere. It
     * updates isFollow and the share dialog, reposts the activity events, adjusts the fan count by
     * one, and also writes is_followed into the header's user. Unlike requestFollow, a follow
     * hides the top button instead of relabelling it, and needsRefresh is not set.
     */
    public void onEvent(FollowEvent followEvent) {
        if (followEvent.isFromOtherPage()) {
            int status = followEvent.getFollowStatus();
            if (shareDialog != null) {
                shareDialog.setFollowed(status == 1);
            }
            isFollow = status;

            //24小时活动：关注/取消关注需要发送事件
            if (fromZanActive) {
                ZanActiveFollowEvent event = new ZanActiveFollowEvent();
                event.setPosition(activePosition);
                event.setFollowStatus(status);
                event.setFromZanActive(fromZanActive);
                event.setBeFollowed(isBeFollowed);
                event.setUserListHowLong(userListHowLong);
                event.setUserListWho(userListWho);
                MyApplication.getBus().post(event);
            } else if (fromActive24 || fromTotalActive) {
                ActiveFollowEvent event = new ActiveFollowEvent();
                event.setPosition(activePosition);
                event.setFrom24Active(fromActive24);
                event.setFromTotalActive(fromTotalActive);
                event.setFollowStatus(status);
                event.setBeFollowed(isBeFollowed);
                event.setUserListHowLong(userListHowLong);
                event.setUserListWho(userListWho);
                MyApplication.getBus().post(event);
            }

            if (status == 1) {
                btTopFollow.setVisibility(View.GONE);
                FollowTipHelper.INSTANCE.showTip(mContext, 2);
            }

            MyApplication.getBus().post(new FollowStatusEvent(userId, status));

            //刷新头部粉丝数及关注状态
            try {
                List<ModuleItemEntity> topList = personData.getTop();
                ModuleItemEntity topModuel = personData.getTop().get(0);
                PersonHeadItemEntity topData = (PersonHeadItemEntity) getInfoFlowEntity(topModuel.getData(), PersonHeadItemEntity.class);
                int fansInt = Integer.parseInt(topData.getFans());
                if (status == 0) {
                    fansInt -= 1;
                } else {
                    fansInt += 1;
                }
                topData.setFans(fansInt + "");
                // A header item without a user throws here and is caught below, and the header
                // then stays as it was.
                topData.getUser().setIs_followed(status);
                topModuel.setData(JSON.parse(JSON.toJSONString(topData)));
                topList.set(0, topModuel);
                personData.setTop(topList);
                headerAdapter.setData(personData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEvent(HeaderRefreshEvent event) {
        headerAdapter.refresh();
    }

    public void onEvent(HeaderItemEvent event) {
        headerAdapter.updateItem(event.getKey(), event.getValue());
    }

    public void onEvent(UserNameChangedEvent event) {
        // Only the title view and the header are updated. The userName field keeps the old value,
        // which openChat and shareProfile still read.
        tv_title_username.setText(event.getUserName());
        headerAdapter.updateUserName(event.getUserName());
    }

    public void onEvent(RemarkNameEvent event) {
        // Storing the remark means later calls to updateTitle and shareProfile use it. A non-empty
        // remark sets the text but does not change visibility; the next updateTitle call does
        // that.
        remarkName = event.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemarkName(remarkName);
    }

    public void onEvent(GiftResultEvent event) {
        // A successful gift reloads the profile with getData(true), which refreshes the header
        // without rebuilding the tabs.
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    public void onEvent(HeaderDataEvent event) {
        headerAdapter.updateHeaderData(event.getData());
    }

    public void onEvent(PaiGreetEvent event) {
        LogUtil.e(TAG, "PaiGreetEvent");
        // Only greetings tagged with this activity's TAG are handled. getHiData creates the
        // GreetDialog with that tag, so greetings from other screens are ignored.
        if (event.getTag().equals(TAG)) {
            greetUser(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * The server greeting is requested first. When it returns a non-empty message, that message is
     * sent through GreetMessageSender, and the send outcome is ignored. The success toast is shown
     * whenever onSuc runs, even without a message to send.
     */
    private void greetUser(int uid, int say_up_id) {
        HttpClient.getInstance().create(PaiApi.class)
                .sayHi(uid, say_up_id, 0).enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                PaiChatEntity.PaiChatData data = entity.getData();
                if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {
                    GreetMessageSender.INSTANCE.sendGreet(data, new ImRecallHelper.SendCallback() {
                        @Override
                        public void onSuccess(@NotNull QfMessage qfMessage) {

                        }

                        @Override
                        public void onFailure(@NotNull QfMessage qfMessage, int code, @NotNull String message) {

                        }
                    });
                }

                Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable throwable, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> entity, int id) {
            }
        });
    }

    /**
     * The progress dialog is created once and shown for every fetch. A non-empty greeting list
     * opens the reused GreetDialog with the profile's id, avatar, name and VIP flag. An empty list
     * toasts the server text instead.
     */
    private void getHiData() {
        if (hiProgress == null) {
            hiProgress = LoadingDialogFactory.create(this);
            hiProgress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            hiProgress.setMessage("正在加载中...");
        }
        if (hiProgress != null) {
            hiProgress.show();
        }

        PaiApi paiApi = HttpClient.getInstance().create(PaiApi.class);
        Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call = paiApi.getHiList(userId);
        call.enqueue(new ApiCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> entity) {
                if (entity.getData() != null && entity.getData().size() > 0) {
                    if (hiDialog == null) {
                        hiDialog = new GreetDialog(mContext, TAG);
                    }
                    hiDialog.showGreet(userId, entity.getData(), avatar, userName, isVip);
                } else {
                    Toast.makeText(mContext, "" + entity.getText(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onAfter() {
                if (hiProgress != null && hiProgress.isShowing()) {
                    hiProgress.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable throwable, int id) {

            }

            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> entity, int id) {

            }
        });
    }

    public ProgressDialog hiProgress;

    /**
     * getData looks up the profile by the uid string. On data, it stores personData and takes
     * userId and hxId from ext.user, with any error there caught. The is_user flag then picks the
     * native header path or the web container. isRefresh is passed through to updateBlacklistState
     * so that reloads skip the tab rebuild.
     */
    private void getData(final boolean isRefresh) {

        mLoadingView.startLoading();

        ProfileApi profileApi = HttpClient.getInstance().create(ProfileApi.class);
        Call<BaseEntity<CompanyActivityEntity.DataEntity>> call = profileApi.getPersonHome("" + uid);
        call.enqueue(new ApiCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> entity) {
                if (entity.getData() != null) {
                    personData = entity.getData();
                    CompanyActivityEntity.ExtItemEntity ext = entity.getData().getExt();
                    try {
                        if (ext.getUser() != null) {
                            CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                            userId = user.getUser_id();
                            hxId = user.getHx_id() == null ? "" : user.getHx_id();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (entity.getData().getExt().getIs_user() == 1) {
                        headerAdapter.setData(entity.getData());
                        applyExtItem(ext);
                        updateBlacklistState(entity.getData(), isRefresh);
                        updateTopBarState(isUser);
                        // The first top module holds the header item. Its avatar fills the
                        // collapsed bar's avatar view, and its VIP flag is passed on to the
                        // greeting dialog.
                        PersonHeadItemEntity headItem = (PersonHeadItemEntity) getInfoFlowEntity(personData.getTop().get(0).getData(), PersonHeadItemEntity.class);
                        headAvatar = headItem.getUser().getAvatar();
                        isVip = headItem.getUser().getIs_vip() == 1;
                        try {
                            ImageLoader.INSTANCE.loadImage(ivTopAvatar, headAvatar, ImageOptions.Companion.builder()
                                    .placeholder(R.mipmap.icon_default_avatar)
                                    .error(R.mipmap.icon_default_avatar).build());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A gender of 0 or viewing one's own page hides the action strip. Gender 1
                        // picks ic_active_boy, and any other non-zero value picks ic_active_girl.
                        if (headItem.getUser().getGender() != 0 && myUid != userId) {
                            activeView.setVisibility(View.VISIBLE);
                            if (headItem.getUser().getGender() == 1) {
                                ivActive.setImageResource(R.mipmap.ic_active_boy);
                            } else {
                                ivActive.setImageResource(R.mipmap.ic_active_girl);
                            }
                        } else {
                            activeView.setVisibility(View.GONE);
                        }
                    } else {
                        // Non-user profiles skip the header and tabs entirely and show a web
                        // fragment at the share URL in the shop container.
                        flShopContainer.setVisibility(View.VISIBLE);
                        SystemWebViewFragment fragment = SystemWebViewFragment.newInstance(entity.getData().getExt().getShare().getUrl(), "", true);
                        loadRootFragment(R.id.fl_shop_container, fragment);
                    }

                    try {
                        // A logged-off profile hides the action strip whatever the branches above
                        // decided.
                        if (entity.getData().getExt().getIs_logoff() == 1) {
                            activeView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLoadingView.dismissLoadingView();
                } else {
                    mLoadingView.showNoData();
                }
            }

            @Override
            public void onAfter() {
            }

            // The failed view's click finishes the activity; it does not retry the request.
            @Override
            public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable throwable, int id) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, id);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonHomeActivity.this.finish();
                        }
                    }, 0);
                }
            }

            // An id of 10006 with data shows the unavailable-user view, built from the top-level
            // data fields, with isUser forced to 1. Any other code shows the server's message in
            // the failed view.
            @Override
            public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> entity, int id) {
                if (mLoadingView != null) {
                    if (10006 == id && entity.getData() != null) {
                        isUser = 1;
                        int is_follow = entity.getData().getIs_follow();
                        inBlacklist = entity.getData().getIn_blacklist();
                        userId = entity.getData().getUser_id();
                        userName = entity.getData().getUsername();
                        isBeFollowed = entity.getData().getIs_be_followed();
                        mLoadingView.showUserUnavailable("" + userId, is_follow == 1, false, true, entity.getText());
                        mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PersonHomeActivity.this.finish();
                            }
                        });
                        mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The share icon builds a minimal share bean from BASE_URL and
                                // userId and hides the share option. It also takes userId from uid
                                // when none came back. For example, userId 0 with uid "57" gives
                                // 57, while a non-numeric uid makes parseInt throw.
                                shareBean = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                String profileUrl = UrlConstants.BASE_URL + "wap-view/homepage/profile/" + userId;
                                shareBean.setDirect(profileUrl);
                                shareBean.setUrl(profileUrl);
                                showShareButton = false;
                                if (userId == 0) {
                                    userId = Integer.parseInt(uid);
                                }
                                shareProfile();
                            }
                        });
                    } else {
                        mLoadingView.showFailedWithMessage(false, entity.getText());
                    }
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonHomeActivity.this.finish();
                        }
                    }, 0);
                }
            }
        });
    }

    /**
     * The module data must be a fastjson JSONObject. It is re-serialised and parsed into clazz.
     * Any other data type returns null through the caught ClassCastException. Null data passes the
     * cast but throws NullPointerException from toJSONString, which this method does not catch.
     */
    private <T> T getInfoFlowEntity(Object data, Class clazz) {
        try {
            return (T) JSON.parseObject(((JSONObject) data).toJSONString(), clazz);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * A null ext returns with no field changed. Otherwise the follow, blacklist, type, tab and
     * share state is copied over, and the title fields are set only when ext has a user. The
     * privacy object must be present, since its getters are called without a check. User pages get
     * a black root with light status bar text, and other pages get white with dark text.
     */
    private void applyExtItem(CompanyActivityEntity.ExtItemEntity extEntity) {
        if (extEntity == null) {
            return;
        }

        inHerBlacklist = extEntity.getIn_her_blacklist();

        tabs = extEntity.getTabs();

        isFollow = extEntity.getIs_follow();
        isBeFollowed = extEntity.getIs_be_followed();
        isServiceAccount = extEntity.getIs_service_account();
        isUser = extEntity.getIs_user();
        if (extEntity.getUser() != null) {
            userName = extEntity.getUser().getUsername();
            avatar = extEntity.getUser().getAvatar();
            remarkName = extEntity.getRemark_name();

            tv_title_username.setText(userName);
            // A title alpha of 0 keeps the bar title hidden until the scroll listener fades it in.
            updateTitle(0);
        }
        isJoinMeet = extEntity.getIs_join_meet();

        PrivacyEntity privacy = extEntity.getHome_page_privacy();
        userListHowLong = privacy.getUser_list_how_long();
        userListWho = privacy.getUser_list_who();

        shareBean = extEntity.getShare();

        inBlacklist = extEntity.getIn_blacklist();

        if (isUser == 1) {
            cl_root.setBackgroundColor(getResources().getColor(R.color.black));
            StatusBarUtil.setStatusBarLightFont(this);
        } else {
            cl_root.setBackgroundColor(getResources().getColor(R.color.white));
            StatusBarUtil.setStatusBarDarkFont(this);
        }

    }

    /**
     * updateBlacklistState finds the first head module of type 140 and parses it as a
     * NoDataEntity. On a reload nothing else happens, so refreshes keep the existing tabs. On the
     * first load, a non-empty tab list shows the pager and builds the tabs. An empty list hides
     * the pager, shows the blocked panel with the entity's image and text, hides the strip when
     * there is no such entity, and stops the outer layout from scrolling.
     */
    public final void updateBlacklistState(CompanyActivityEntity.DataEntity dataEntity, boolean reload) {
        NoDataEntity noDataEntity = null;

        List<ModuleItemEntity> heads = dataEntity.getHead();
        if (heads != null && heads.size() > 0) {
            int totalLen = heads.size();
            for (int i = 0; i < totalLen; i++) {
                ModuleItemEntity itemEntity = heads.get(i);
                int type = itemEntity.getType();
                if (type == 140) {// 黑名单
                    noDataEntity = (NoDataEntity) getInfoFlowEntity(itemEntity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        if (!reload) {
            if (tabs != null && tabs.size() > 0) {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);

                if (myUid == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    refreshActiveView();
                }

                initTabs();
            } else {
                mPagerSlidingTabStrip.setVisibility(View.GONE);

                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);

                if (noDataEntity != null) {
                    // With a blocked-panel entity present, the strip's visibility still follows
                    // the say-hi and gift settings.
                    refreshActiveView();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }

                scrollableLayout.setCanScroll(false);
            }
        }

    }

    /**
     * getSayHi reads say_hi from the global chat icon config. It returns 0 when the icon or chat
     * entry is missing, or when any step of the config chain throws.
     */
    public int getSayHi(Context context) {
        int sayHiStatus = 0;
        try {
            Global_icon globalIcon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (globalIcon != null) {
                Chat chatEntity = globalIcon.getChat();
                if (chatEntity != null) {
                    sayHiStatus = chatEntity.getSay_hi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sayHiStatus;
    }

}
