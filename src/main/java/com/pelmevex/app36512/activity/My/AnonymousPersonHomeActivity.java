/*
 * Shows a user's home page built from a fixed JSON document that getData parses in place; nothing
 * is fetched for it. init(Bundle) inflates the layout, binds the views, and calls init() to
 * register on the event bus and set up the header list, then calls getData and installs the scroll
 * listener. getData copies the parsed ext block into fields through applyExtInfo. setupHeadAndTabs
 * then builds either the tab ViewPager or a no-data panel, and applyHeaderStyle styles the title
 * bar. The share, blacklist, chat, gift and greet actions and the onEvent handlers read those
 * shared fields and rebuild or refresh parts of the page.
 */
package com.pelmevex.app36512.activity.My;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.adapter.UserHeaderDelegateAdapter;
import com.pelmevex.app36512.activity.adapter.CompanyActivityPagerAdapter;
import com.pelmevex.app36512.entity.my.ResultUserCheckRelationEntity;
import com.pelmevex.app36512.fragment.person.AlbumFragment;
import com.pelmevex.app36512.fragment.person.BlendFragment;
import com.pelmevex.app36512.fragment.person.DataListFragment;
import com.pelmevex.app36512.webviewlibrary.SystemWebViewFragment;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.pelmevex.app36512.wedgit.dialog.GreetDialog;
import com.pelmevex.app36512.wedgit.dialog.ShareDialog;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.ProfileUploader;
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.OnChatActionListener;
import com.wangjing.utilslibrary.StringUtils;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import api.PaiChatApi;
import im.ImSender;

import dialog.LoadingDialogFactory;
import dialog.ConfirmDialog;

import retrofit2.Call;

import event.AvatarChangedEvent;
import event.NameChangedEvent;
import event.HeaderRefreshEvent;

import statusbar.StatusBarUtil;

import blacklist.BlacklistApi;

import http.HttpClient;

import session.UserSession;

import callback.ApiCallback;


import remark.RemarkNameEvent;

/**
 * 用户主页
 */
public class AnonymousPersonHomeActivity extends BaseActivity {

    /**
     * Request code that onActivityResult answers, on RESULT_OK, by setting isReloading and calling
     * getData again.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;

    /**
     * Holds the simple name of PersonHomeActivity, not of this class; onEvent(PaiGreetEvent)
     * compares event tags against this value.
     */
    public static final String TAG = PersonHomeActivity.class.getSimpleName();

    public static final String USER_ID = "uid";
    public static final String BLACK_LIST = "BLACK_LIST";
    public static final int REQUEST_CODE_LIST = 291;

    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.divider_bottom)
    View divider_bottom;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    /**
     * The greet row, bound to the view_active_company id; init hides it, and getData or
     * setupHeadAndTabs can hide it again.
     */
    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi;
    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;

    /**
     * Parsed data block from getData; it is replaced on every call.
     */
    public CompanyActivityEntity.DataEntity dataEntity;
    public VirtualLayoutManager layoutManager;
    public UserHeaderDelegateAdapter headerAdapter;
    /**
     * Tab descriptors taken from the ext block by applyExtInfo; setupViewPager builds one page per
     * tab whose type is 1 to 6.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    public boolean isLoaded = false;
    /**
     * The int flags below come from the ext block, and the code reads 1 as yes. inBlacklist
     * decides whether the share sheet offers adding to or removing from the blacklist.
     */
    public int inBlacklist;
    public int inHerBlacklist = 0;
    /**
     * Read once, when the share dialog is first built, to decide whether it shows the blacklist
     * entry.
     */
    public int isFollow;
    public int isBeFollowed;
    public int isServiceAccount;
    /**
     * 1 selects the personal-page look with a dark background and scroll-driven title fading; any
     * other value selects the plain white page.
     */
    public int isUser;
    public String userName;
    public String avatarUrl;
    public int userId;
    public String hxId;
    public int isJoinMeet;

    public CompanyActivityPagerAdapter pagerAdapter;

    /**
     * Set only in onActivityResult and not cleared in the shown code; while true, setupHeadAndTabs
     * returns before touching the tab area, so a reload keeps the existing pager.
     */
    public boolean isReloading = false;

    public boolean hasPendingUpdate = false;

    public CompanyActivityEntity.ExtItemEntity.ShareBean shareInfo;
    public GreetDialog bottomDialog;
    public boolean enterFrom24Active = false;
    public boolean enterFromTotalActive = false;
    public boolean enterFromZanActive = false;
    /**
     * Default -1 means the activity was not opened from an active list.
     */
    public int activePosition = -1;
    public int userListWho = -1;
    public int userListHowLong = -1;
    public String remarkName;
    public BlacklistApi blacklistApi;
    public ShareDialog shareDialog;
    /**
     * Index of the type-3 data-list tab, recorded by setupViewPager; -1 means no such tab.
     */
    public int dataListTabIndex = -1;
    public ConfirmDialog confirmDialog;
    /**
     * toastPrefix and toastMessage are shared across blacklist calls. The result callbacks fill
     * toastMessage, and onAfter shows whatever text it holds.
     */
    public String toastPrefix = "";
    public String toastMessage = "";
    public ProgressDialog progressDialog;
    public ProgressDialog shareProgressDialog;
    public ProgressDialog loadingDialog;
    public String extraParam = "";
    public PopupWindow popupWindow;
    public View anchorView;
    public ProfileUploader<ResultUserCheckRelationEntity> relationCheckRequest;
    /**
     * Filled in init by concatenating the avatar extra with an empty string; when the extra is
     * absent this yields the text "null".
     */
    public String avatarFromIntent = "";
    public int genear;
    public String fromTag;
    public int myUid;

    //送礼弹出窗
    public GiftDialog giftDialog;

    /**
     * Opens the login screen with a PERSON_HOME marker. Every action that needs a signed-in user
     * falls back to this.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    private void getData() {
        // Fixed payload: is_user is 1, ext.user and share are null, tabs is empty, and head holds
        // one type-140 item. With it, userId stays 0, the tab strip is hidden, the no-data panel
        // shows the head text, and scrolling is switched off.
        String testData = "{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"用户头像\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"用户名\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP归属地：未知\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"对方设置了隐私保护，\\n您无法查看他的信息\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}";
        CompanyActivityEntity parse = JSON.parseObject(testData, CompanyActivityEntity.class);
        dataEntity = parse.getData();
        CompanyActivityEntity.ExtItemEntity ext = dataEntity.getExt();
        try {
            // ext.user is null in the payload above, so userId and hxId keep their earlier values.
            // The try block guards the getters of a present user object.
            if (ext.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                userId = user.getUser_id();
                hxId = user.getHx_id() == null ? "" : user.getHx_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Personal pages fill the header and tabs here. Any other value loads the share URL in a
        // web fragment inside fl_shop_container.
        if (dataEntity.getExt().getIs_user() == 1) {
            headerAdapter.setData(dataEntity);
            applyExtInfo(ext);

            // Must run after applyExtInfo, because it reads the tabs field that applyExtInfo just
            // replaced.
            setupHeadAndTabs(dataEntity);
            applyHeaderStyle(isUser);
        } else {
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(dataEntity.getExt().getShare().getUrl(), "", true));
        }

        try {
            // A logged-off account loses the greet row.
            if (dataEntity.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The name and avatar from the launching intent are pushed last, so they replace whatever
        // setData put into the header for those two items.
        headerAdapter.updateUserName(userName);
        headerAdapter.updateAvatar(avatarFromIntent);
        headerAdapter.notifyDataSetChanged();
    }

    /**
     * Converts a loosely typed module payload by serialising it back to JSON and parsing it as the
     * wanted class. A payload that is not a fastjson JSONObject fails the cast and yields null
     * instead of throwing.
     */
    private <T> T getInfoFlowEntity(Object jsonObject, Class<T> className) {
        try {
            String json = ((JSONObject) jsonObject).toJSONString();
            return JSON.parseObject(json, className);
        } catch (java.lang.ClassCastException e) {
            return null;
        }
    }

    /**
     * Finds the first head item of type 140 and parses it into a NoDataEntity. The result drives
     * the empty state when there are no tabs.
     */
    public final void setupHeadAndTabs(CompanyActivityEntity.DataEntity dataEntity) {
        List<ModuleItemEntity> headList = dataEntity.getHead();
        NoDataEntity noDataEntity = null;
        if (headList != null && headList.size() > 0) {
            for (int i = 0; i < headList.size(); i++) {
                ModuleItemEntity entity = headList.get(i);
                if (entity.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(entity.getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        if (isReloading)
            return;

        // No tabs means no pager. If a type-140 item was found, the panel shows its image and
        // text; otherwise the greet row is hidden. Either way scrolling is disabled, which undoes
        // the setCanScroll(true) made just before getData.
        if (tabs == null || (tabs != null && tabs.size() <= 0)) {
            mPagerSlidingTabStrip.setVisibility(View.GONE);
            mViewPager.setVisibility(View.GONE);
            ll_blacklist.setVisibility(View.VISIBLE);
            if (noDataEntity != null) {
                onTabsReady();
                iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                tv_black_msg.setText(noDataEntity.getText());
            } else {
                ll_sayhi.setVisibility(View.GONE);
            }
            scrollableLayout.setCanScroll(false);
        } else {
            // With tabs present, the pager replaces the no-data panel and setupViewPager rebuilds
            // all fragments.
            mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
            ll_blacklist.setVisibility(View.GONE);
            setupViewPager();
            onTabsReady();
        }
    }

    /**
     * Called once the tab area is settled, both when the pager is set up and when the no-data
     * panel shows a type-140 message; its body does nothing.
     */
    public final void onTabsReady() {

    }


    /**
     * Copies relation, privacy, share and tab data from ext into the activity's fields. A null ext
     * changes nothing.
     */
    public final void applyExtInfo(CompanyActivityEntity.ExtItemEntity extItem) {
        if (extItem != null) {
            inHerBlacklist = extItem.getIn_her_blacklist();
            tabs = extItem.getTabs();
            isFollow = extItem.getIs_follow();
            isBeFollowed = extItem.getIs_be_followed();
            isServiceAccount = extItem.getIs_service_account();
            isUser = extItem.getIs_user();
            // Name, avatar and remark name change only when ext carries a user object. Otherwise
            // the name from the intent stays. updateTitleAlpha(0) starts the title fully
            // transparent.
            if (extItem.getUser() != null) {
                userName = extItem.getUser().getUsername();
                avatarUrl = extItem.getUser().getAvatar();
                remarkName = extItem.getRemark_name();
                tv_title_username.setText(userName);
                updateTitleAlpha(0);
            }

            isJoinMeet = extItem.getIs_join_meet();
            // home_page_privacy is dereferenced without a null check, so it must be present
            // whenever ext is.
            PrivacyEntity homePagePrivacy = extItem.getHome_page_privacy();
            userListHowLong = homePagePrivacy.getUser_list_how_long();
            userListWho = homePagePrivacy.getUser_list_who();
            shareInfo = extItem.getShare();
            inBlacklist = extItem.getIn_blacklist();
            // A personal page gets a black root and light status-bar icons; other pages get white
            // with dark icons.
            if (isUser == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                //更改状态栏为Dark
                StatusBarUtil.setStatusBarLightFont(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                //更改状态栏为Light
                StatusBarUtil.setStatusBarDarkFont(this);
            }
        }
    }

    private void setListener() {
        // Fades the title with scroll position. On personal pages the fraction is currY/maxY, for
        // example 100/400 = 0.25, and at exactly 1 the divider appears and the icons turn gray.
        // Other pages fade the name over the first 200 px only, for example currY 50 gives 0.25.
        // Beyond 200 px no update happens, so the last value below 200 stays.
        scrollableLayout.setOnScrollListener((currY, maxY) -> {

            if (isUser == 1) {
                // When maxY is 0, the float division gives Infinity or NaN rather than throwing.
                float fraction = (float) currY / maxY;

                OnChatActionListener evaluator = OnChatActionListener.INSTANCE;
                int eval = evaluator.applyAlpha(ContextCompat.getColor(mContext, R.color.white), fraction);
                rl_title.setBackgroundColor(eval);

                updateTitleAlpha(fraction);
                // Only a fully collapsed header counts as collapsed. Any fraction below 1,
                // including 0.99, keeps the white icons and hides the divider.
                if (fraction == 1) {
                    divider_bottom.setVisibility(View.VISIBLE);
                    updateIconColor(0);
                } else {
                    divider_bottom.setVisibility(View.GONE);
                    updateIconColor(1);
                }
            } else {
                if (currY <= 200) {
                    float fraction = currY / 200f;
                    updateTitleAlpha(fraction);
                }
            }
        });
    }

    /**
     * Rewrites both title texts and tints them #333333, with the alpha taken from the fraction
     * through applyAlpha. The remark name, when non-empty, is shown in full-width parentheses
     * after the user name.
     */
    public final void updateTitleAlpha(float fraction) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(userName);

        OnChatActionListener evaluator = OnChatActionListener.INSTANCE;
        tv_title_bakname.setTextColor(evaluator.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), fraction));
        tv_title_username.setTextColor(evaluator.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), fraction));
    }

    /**
     * A personal page starts with a transparent title bar and white icons. Its toolbar height is
     * 43 dp plus the status bar, for example 129 + 72 = 201 px on a 3x screen with a 72 px status
     * bar. Other pages get a white bar with a divider.
     */
    public final void applyHeaderStyle(int isUser) {
        if (isUser == 1) {
            updateIconColor(isUser);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(DensityUtil.dp2px(this, 43) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIconColor(isUser);
        }
    }

    /**
     * Passing 1 tints the back and more icons white; any other value tints them gray (#666666).
     */
    public final void updateIconColor(int i) {
        if (i == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    /**
     * Type 1 removes the user from the blacklist and type 0 adds them; other values keep the
     * previous prefix and dialog message. progressDialog must already exist, since init() creates
     * it. The share button stays unclickable until onAfter runs.
     */
    public final void updateBlacklist(int type, String hisUserIds) {
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }

        if (type == 1) {
            toastPrefix = "移出黑名单";
            progressDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            toastPrefix = "拉进黑名单";
            progressDialog.setMessage("正在加入黑名单...");
        }

        rl_share.setClickable(false);
        progressDialog.show();
        // The request sends the type as a string together with the comma-free id text passed in,
        // which callers fill with one userId.
        blacklistApi.request(String.valueOf(type), hisUserIds, new ApiCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (rl_share != null) {
                    rl_share.setClickable(true);
                }

                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable cause, int code) {
                toastMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {
                toastMessage = "" + data.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> data) {
                // After a successful add, the share dialog's blacklist entry is disabled. A
                // failure inside this block still turns the toast into a failure message.
                try {
                    if (type == 0 && shareDialog != null) {
                        shareDialog.setBlacklistEnabled(false);
                    }
                    toastMessage = toastPrefix + "成功";
                } catch (Exception e) {
                    toastMessage = toastPrefix + "失败";
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * rl_finish acts as back. rl_share opens the share sheet, although init(Bundle) hides
     * rl_share.
     */
    @OnClick({R.id.rl_finish, R.id.rl_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.rl_share:
                showShareDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Signed-in users go to the editor with type 3 when isJoinMeet is 1, and to the detail page
     * otherwise.
     */
    public final void openPersonInfo() {
        if (UserSession.getInstance().isLogin()) {
            if (isJoinMeet == 1) {
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                startActivity(new Intent(mContext, PersonDetailActivity.class));
            }
        } else {
            gotoLogin();
        }
    }

    /**
     * Needs shareInfo from applyExtInfo. Until it arrives, which includes the fixed payload where
     * share is null, only a loading toast appears.
     */
    public final void showShareDialog() {
        if (shareInfo == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareInfo.getTitle();
        // An empty share title is replaced by the user name plus a personal-page or company-page
        // phrase, chosen by isUser.
        if (StringUtils.isEmpty(title)) {
            if (isUser == 1) {
                title = userName + "的个人主页，快来关注吧";
            } else {
                title = userName + "的企业主页，快来关注吧";
            }
        }

        String content = shareInfo.getContent();
        if (StringUtils.isEmpty(content)) {
            content = getString(R.string.share_default_content);
        }
        String url = shareInfo.getUrl();
        String pic = shareInfo.getPic();
        // The dialog is built only once. Its report, blacklist and follow flags are read from
        // userId, isFollow and myUid at that first call, and later changes to those fields do not
        // alter them.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2)
                    .setShowReport(UserSession.getInstance().getUid() != userId)
                    .setShowBlacklist(UserSession.getInstance().getUid() != userId && isFollow == 1)
                    .setShowFollow(userId != myUid)
                    .build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), title, url, content, pic, 2, 0, 0, 1, shareInfo.getDirect());
        shareEntity.setUserName(userName);
        shareEntity.setUserAvatar(avatarUrl);
        shareEntity.setIsUser(isUser);
        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1, remarkName, userName, null);
        localShareEntity.setReportBelongId(userId);
        // Report type 1 marks a personal page and 2 any other page.
        if (isUser == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        shareDialog.setShareData(shareEntity, localShareEntity, null);
        // The callback is replaced on every opening, so it always captures the current fields.
        shareDialog.setShareCallback(new ShareCallback() {
            @Override
            public void onAddBlacklist() {
                super.onAddBlacklist();
                if (!UserSession.getInstance().isLogin()) {
                    gotoLogin();
                    return;
                }
                // The confirm dialog is reused. Its button listeners are set again on each
                // request, and confirming adds the user with type 0.
                if (confirmDialog == null) {
                    confirmDialog = new ConfirmDialog(mContext);
                }
                confirmDialog.showDialog(userName, "确定", "取消");
                confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        updateBlacklist(0, String.valueOf(userId));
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
                    gotoLogin();
                    return;
                }
                updateBlacklist(1, String.valueOf(userId));
            }
        });
    }

    /**
     * Passes the user id to the chat screen as a string, with the name and avatar; users who are
     * not signed in are sent to login.
     */
    public final void openChat() {
        if (UserSession.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", userId + "");
            intent.putExtra("nickname", userName);
            intent.putExtra("headimagename", avatarUrl);
            startActivity(intent);
        } else {
            gotoLogin();
        }

    }

    /**
     * Gift type 4 targets this user as both recipient and target. The reference is cleared after
     * show, so each call creates a new dialog.
     */
    public final void showGiftDialog() {
        if (UserSession.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity sourceEntity = new GiftSourceEntity();
            sourceEntity.setType(4);
            sourceEntity.setToUid(userId);
            sourceEntity.setTargetId(userId);
            giftDialog.show(getSupportFragmentManager(), sourceEntity);
            giftDialog = null;
        } else {
            gotoLogin();
        }
    }

    /**
     * Builds one fragment per known tab type; unknown types add nothing, so fragments can be
     * shorter than tabs. For example, tabs of types [1, 3, 2] give BlendFragment, DataListFragment
     * and AlbumFragment, and set dataListTabIndex to 1. When several type-3 tabs exist, the last
     * one wins.
     */
    public final void setupViewPager() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                case 1:
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2:
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    dataListTabIndex = i;
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newTabInstance(tabs.get(i).getUrl(), "", false, true));
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        //viewpager嵌套问题设置
        if (fragments.size() > 0)
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        mPagerSlidingTabStrip.setViewPager(mViewPager);

        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                //viewpager嵌套问题设置
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(i));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        // When fromTag is "enter_jiayou" and a data-list tab exists, the pager opens on that tab
        // instead of the first.
        if ("enter_jiayou".equals(fromTag) && dataListTabIndex != -1) {
            mViewPager.setCurrentItem(dataListTabIndex);
        }

    }

    /**
     * Sends a greet reply through PaiChatApi. A non-empty message in the response is forwarded to
     * IM through ImSender. The success toast appears whether or not a message was forwarded, and
     * failures are ignored silently.
     */
    public final void sendGreetReply(int uid, int replyId) {
        PaiChatApi modifyApi = HttpClient.getInstance().create(PaiChatApi.class);
        modifyApi.reply(uid, replyId, 0).enqueue(new ApiCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
            @Override
            public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> data) {
                PaiChatEntity.PaiChatData chatData = data.getData();
                if (chatData != null && chatData.getMessage() != null && chatData.getMessage().length() > 0) {
                    ImSender.INSTANCE.sendPaiChat(chatData, new ImRecallHelper.Callback() {
                        @Override
                        public void onSuccess(@NonNull QfMessage message, int errCode, @NonNull String errMsg) {
                        }

                        @Override
                        public void onFailure(@NonNull QfMessage message) {
                        }
                    });
                }
                Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
            }


            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable cause, int code) {
            }

            @Override
            public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> data, int ret) {

            }
        });
    }

    /**
     * Reads the say_hi setting from the app config. A missing link in the chain, or any exception
     * while reading it, yields 0.
     */
    public int getSayHi(Context context) {

        int sayHi = 0;
        try {
            Global_icon global = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (global != null) {
                Chat chat = global.getChat();
                if (chat != null) {
                    sayHi = chat.getSay_hi();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return sayHi;
    }

    private void init() {
        // The registration check keeps a repeated init from registering twice. onDestroy
        // unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // Reads the launch extras; a missing username leaves userName null until applyExtInfo
        // finds a user object.
        userName = getIntent().getStringExtra("username");
        avatarFromIntent = getIntent().getStringExtra("avatar") + "";
        genear = getIntent().getIntExtra("genear", 0);
        getIntent().getAction();
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        myUid = UserSession.getInstance().getUid();

        String localTag = "";
        if (StringUtils.isEmpty(localTag))
            localTag = "0";

        // Sizes the top spacer to the status bar height so the title row sits below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(layoutParams);

        extraParam = localTag;

        layoutManager = new VirtualLayoutManager(this);
        // The header adapter shares the RecyclerView's view pool and gets the scrollable layout it
        // works with.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout, true);
        // A change duration of 0 lets notifyDataSetChanged in getData redraw items without the
        // change animation.
        if (rv_header.getItemAnimator() != null) {
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        ll_sayhi.setVisibility(View.GONE);

        // Created here because updateBlacklist calls setMessage and show on it without a null
        // check.
        progressDialog = LoadingDialogFactory.create(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        setUniversalTitle(tv_title_username);
    }

    /**
     * Rebuilds the pager on every gift result, but reloads data only when the result reports
     * success (1).
     */
    public void onEvent(GiftResultEvent result) {
        setupViewPager();
        if (result.getIsSuccess() == 1) {
            getData();
        }
    }

    @Override
    public void setAppTheme() {

    }

    /**
     * An avatar change rebuilds the pager and then reparses the page data.
     */
    public void onEvent(AvatarChangedEvent event) {
        setupViewPager();
        getData();
    }

    /**
     * Updates the title and the header with the new name. userName itself is not changed, so the
     * next updateTitleAlpha call writes the old name back.
     */
    public void onEvent(NameChangedEvent event) {
        tv_title_username.setText(event.getName());
        headerAdapter.updateUserName(event.getName());
    }

    /**
     * Closes any visible greet dialog first. Only events whose tag equals TAG send a reply.
     */
    public void onEvent(PaiGreetEvent event) {
        if (bottomDialog != null) {
            if (bottomDialog.isShowing()) {
                bottomDialog.dismiss();
            }
        }
        LogUtil.e(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sendGreetReply(event.getUid(), event.getNotifytext_id());
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // ButterKnife.bind must come before init(), which uses the bound views. setCanScroll(true)
        // must come before getData, which may turn scrolling off.
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        ButterKnife.bind(this);
        init();
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();
        rl_share.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for the album request triggers a reload, and that reload keeps the
        // current tabs because isReloading is set.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    isReloading = true;
                    getData();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init() so the bus stops delivering events to this
        // activity.
        MyApplication.getBus().unregister(this);
    }

    /**
     * A non-empty remark changes the text but not the visibility. A hidden label reappears on the
     * next updateTitleAlpha call, for example from the scroll listener.
     */
    public void onEvent(RemarkNameEvent event) {
        remarkName = event.getRemarkName();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemarkName(remarkName);
    }

    public void onEvent(HeaderRefreshEvent event) {
        // Delegates the refresh to the header adapter.
        headerAdapter.refresh();
    }
}
