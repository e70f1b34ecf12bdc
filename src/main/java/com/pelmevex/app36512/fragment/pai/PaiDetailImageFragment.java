/*
 * Shows the detail page for one image post in a single-column RecyclerView, with a bottom bar for
 * comment, like, share and red packet, and a header that shows either the author (new toolbar) or
 * a plain back bar (old toolbar). The post arrives either as serialized arguments or through
 * getData, which clears the adapter, refills it, then passes the first feed item through
 * setDetailData into paiDetailEntity; the like, reply and red-packet widgets all read that shared
 * entity. Replies page in through loadMore using cursor and page. Bus events, handler messages and
 * share callbacks change the same fields and views and often call getData again. View time is
 * reported when the page opens and again in onDestroy.
 */
package com.pelmevex.app36512.fragment.pai;

import http.HttpClient;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import upload.PaiDetailDataEvent;
import event.TaskFinishedEvent;
import event.TaskRemovedEvent;

import butterknife.BindView;
import butterknife.OnClick;

import callback.DataCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.MyDraftActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.activity.Pai.adapter.PaiNewDetailAdapter;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.wedgit.PostAwardTip;
import com.pelmevex.app36512.wedgit.cropscreenshare.CropScreenShareDialog;
import com.pelmevex.app36512.wedgit.postview.NewSharePosterView;
import com.qianfan.module.adapter.a_123.PaiReplyAdapter;
import com.qianfan.module.adapter.a_501.InfoFlowGdtAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiDeleteReplyEvent;
import com.qianfanyun.base.entity.event.pai.RedPacketReceiveEvent;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.qianfanyun.base.entity.event.webview.QfH5_RefreshPaiPostActivityEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.packet.PackageConfigEntity;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiRedPackageEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.GdtAdHelper;
import com.qianfanyun.base.util.PermissionChecker;
import statusbar.StatusBarUtil;
import com.qianfanyun.base.util.DarkModeUtil;
import com.qianfanyun.base.util.PaiUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.util.TaskReporter;
import com.qianfanyun.base.wedgit.LayerIconsAvatar;
import com.qianfanyun.base.wedgit.UserLevelLayout;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.pai.PaiReplyView;
import com.qianfanyun.base.wedgit.SharePanel;
import com.qianfanyun.base.wedgit.share.ShareActionListener;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import cache.AppCache;

import java.util.List;

import callback.ApiCallback;

import retrofit2.Call;

import router.LoginGuard;
import router.RouterManager;

import share.ShareHelper;

import share.ShareInfo;
import dialog.LoadingDialogFactory;

import event.LikeEvent;
import event.RedPacketSentEvent;

import media.ForumPublishApi;

import api.PaiApi;
import api.PackageApi;
import api.ProfileApi;

import session.UserSession;

/**
 * Fragment for the image-post detail page. The bus registration made in init stays active until
 * onDestroy, so the onEvent methods below can fire at any point while the view exists.
 */
public class PaiDetailImageFragment extends BaseFragment {
    @BindView(R.id.ll_write_comment)
    LinearLayout ll_write_comment;
    @BindView(R.id.pai_comment)
    RelativeLayout paiComment;
    @BindView(R.id.btn_finish)
    RelativeLayout btnFinish;
    @BindView(R.id.pai_image_share)
    ImageView pai_image_share;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pai_share_num)
    TextView pai_share_num;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView rv_content;
    @BindView(R.id.lin_poi_detail_bottom)
    LinearLayout linBottom;
    @BindView(R.id.imv_comment)
    ImageView imvComment;
    @BindView(R.id.pai_comment_num)
    TextView paiCommentNum;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.rl_red_packet)
    RelativeLayout rlRedPacket;
    @BindView(R.id.imv_like)
    ImageView imvLike;
    @BindView(R.id.pai_zan_num)
    TextView paiZanNum;
    @BindView(R.id.rl_pai_detail_like)
    RelativeLayout rlPaiDetailLike;
    @BindView(R.id.pai_share)
    RelativeLayout relativeShare;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.rl_share_old)
    RelativeLayout rlShareOld;
    @BindView(R.id.toolbar_old)
    Toolbar toolbar_old;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.v_status_bar)
    View v_status_bar;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_publish_status)
    TextView tv_publish_status;
    @BindView(R.id.vb_transparent)
    ViewStub vb_transparent;
    /**
     * Spinner shown during followUser. It is created again on each follow attempt.
     */
    public ProgressDialog progressDialog;
    /**
     * Composite adapter that holds the post, its replies and any ad items. It also owns the footer
     * state codes that the scroll and footer-click listeners read.
     */
    public PaiNewDetailAdapter adapter;
    public VirtualLayoutManager layoutManager;


    /**
     * Page data passed in the arguments or returned by getData. getFeed().get(0) holds the post
     * and getFoot() holds the first page of replies.
     */
    public ModuleDataEntity.DataEntity initData;
    /**
     * Set from the "ID" argument at first, then overwritten in setDetailData with the id of the
     * loaded entity. Events are matched against it.
     */
    public int paiId;
    /**
     * Paging cursor from the last response. Each loadMore sends it back and replaces it with the
     * cursor the server returns.
     */
    public String cursor = "0";
    /**
     * Set only by setFooterByList. The scroll listener loads another page only while it is true.
     */
    public boolean hasMore;
    /**
     * The publish animator's value selects one of these, giving "." / ".." / "..." / "." as its
     * value runs 0 to 3.
     */
    public String[] publishDots = {".", "..", "..."};
    public String publishingText = "发布中";// 发布圈子的进度
    public boolean showUpload;//是否显示发布的布局
    public boolean publishFailed;//是否发布失败
    /**
     * When non-zero, the page was opened at a given reply: handleScroll puts the footer into state
     * 1109, and handler message 17, refresh and PaiDetailDataEvent reset it to 0.
     */
    public int replyId = 0;
    /**
     * Reply page number sent with loadMore. The scroll listener increments it, and the
     * pull-to-refresh and refresh events reset it to 1.
     */
    public int page = 1;

    public boolean fromHotFragment = false;// 是否来自热门推荐

    /**
     * Starts as an empty entity so setRedPacket and the share builders always have an object to
     * read. setDetailData replaces it only when the post carries a red packet.
     */
    public PaiRedPackageEntity redPacket = new PaiRedPackageEntity();
    /**
     * Parsed post shown on the page. It stays null until setDetailData succeeds, and the like,
     * reply and share code reads it without a null check.
     */
    public PaiNewDetailEntity paiDetailEntity;
    /**
     * Set from replyId in init. handleScroll clears it after one scroll only when replyId is 0, so
     * with a reply id every reload scrolls to the end again.
     */
    public boolean scrollToReply = false;
    /**
     * Makes sure the "share for red packet" tip appears only once for each fragment instance, even
     * though setRedPacket runs on every load.
     */
    public boolean shareTipShown = false;
    public int position = -1;//选中的位置
    public String pageTitle = "详情";
    /**
     * Time the view was opened, in ms. onDestroy and reportUmeng subtract it from the current time
     * to get the time spent on the page.
     */
    public long startTime;
    /**
     * True only when the "toComment" argument is the string "1". handleScroll then jumps to the
     * reply section after each load.
     */
    public boolean toComment;

    /**
     * Packs the arguments under the keys that init reads back, so a key change here must be
     * repeated there. Note that paiId and toComment travel as strings while replyId and position
     * are ints.
     */
    public static PaiDetailImageFragment newInstance(ModuleDataEntity.DataEntity dataEntity, String paiId, int replyId,
                                                     int position, boolean isFromHotFragment, boolean showUpload
            , String pageTitle, String toComment) {
        PaiDetailImageFragment fragment = new PaiDetailImageFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("INIT_DATA", dataEntity);
        bundle.putString("ID", paiId);
        bundle.putInt("REPLY_ID", replyId);
        bundle.putInt("position", position);
        bundle.putBoolean("source_from_hot_fragment", isFromHotFragment);
        bundle.putBoolean("SHOW_UPLOAD", showUpload);
        bundle.putString("pagettitle", pageTitle);
        bundle.putString("toComment", toComment);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai_detail_image;
    }


    @Override
    public void init() {
        // Stored first so the stay time counts from setup, not from the end of loading.
        startTime = System.currentTimeMillis();
        activity = (Activity) context;
        // The check keeps the fragment from registering with the bus twice if init runs again on
        // the same instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        // Gives the placeholder view the real status bar height, so the toolbar below starts under
        // the status bar.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtil.getStatusBarHeight(activity));
        v_status_bar.setLayoutParams(layoutParams);
        tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // scrollToTop scrolls only on a double tap, so a single tap on the title does
                // nothing.
                scrollToTop();
            }
        });
        if (DarkModeUtil.isDarkMode()) {
            imvComment.setImageTintList(ColorStateList.valueOf(Color.WHITE));
        }

        // Arguments missing means no data and no request. The branch below then skips getData as
        // well.
        if (getArguments() != null) {
            initData = (ModuleDataEntity.DataEntity) getArguments().getSerializable("INIT_DATA");
            String id = getArguments().getString("ID");
            replyId = getArguments().getInt("REPLY_ID");
            position = getArguments().getInt("position");
            fromHotFragment = getArguments().getBoolean("source_from_hot_fragment");
            showUpload = getArguments().getBoolean("SHOW_UPLOAD");
            pageTitle = getArguments().getString("pagettitle");
            String isFromComment = getArguments().getString("toComment", "0");
            toComment = "1".equals(isFromComment);
            // An empty id becomes 0. setDetailData later replaces this value with the id of the
            // loaded post.
            paiId = StringUtils.isEmpty(id) ? 0 : Integer.valueOf(id);
            if (replyId != 0) {
                scrollToReply = true;
            } else {
                scrollToReply = false;
            }
            // Called here, before any data loads, because the publishing indicator and its overlay
            // depend only on the SHOW_UPLOAD argument.
            showPublishStatus(showUpload);
        }
        toolbar.setContentInsetsAbsolute(0, 0);
        toolbar_old.setContentInsetsAbsolute(0, 0);
        // Share stays hidden until the post's status is known. setDetailData or getData shows it
        // only for status 1.
        rlShare.setVisibility(View.INVISIBLE);
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        layoutManager = new VirtualLayoutManager(context);
        rv_content.setLayoutManager(layoutManager);
        if (rv_content.getItemAnimator() != null) {
            // Item change animations then take no time, so the in-place updates such as
            // adapter.refreshLike redraw without a cross-fade.
            rv_content.getItemAnimator().setChangeDuration(0);
        }

        adapter = new PaiNewDetailAdapter(context, getChildFragmentManager(), rv_content.getRecycledViewPool(), layoutManager);
        rv_content.addItemDecoration(new ModuleDivider(context, adapter.getAdapters()));
        rv_content.setAdapter(adapter);
        adapter.setFootEmptyText("没有更多回复");
        // Data passed in is shown at once with no request. Otherwise the post is fetched.
        // setDetailData must run before the calls below, because they dereference paiDetailEntity,
        // which it sets.
        if (initData != null) {
            cursor = initData.getCursors();
            adapter.cleanData();
            adapter.addData(initData);
            setDetailData(initData);
            int replyNum;
            if (initData.getExt() != null) {
                replyNum = initData.getExt().getReply_num();
            } else {
                replyNum = 0;
            }
            setFooterByList(initData.getFoot(), replyNum);
            // The redPacket field, not the local one, which setDetailData may just have replaced
            // with the post's own packet.
            setRedPacket(redPacket);
            setLikeNum(paiDetailEntity.getLike_num());
            refreshLikeView();
            handleScroll();
            setReplyNum(paiDetailEntity.getReply_num());
        } else if (getArguments() != null) {
            getData();
        }

        setTitleText(tvTitle, pageTitle);

        initListener();

        // Opening-view report. When the data is still loading over the network, paiDetailEntity is
        // null here, so the content argument is "". The matching call in onDestroy passes "1"
        // instead of "0" and the real stay time.
        ForumPublishApi.getInstance().report(String.valueOf(UserSession.getInstance().getUid()),
                String.valueOf(paiId),
                paiDetailEntity == null ? "" : paiDetailEntity.getContent(),
                "",
                "0",
                "" + AdJumpUtil.getSessionId(),
                0,
                "6",
                "",
                "",
                "");

        setBottomItemWidth();
    }

    private void setBottomItemWidth() {
        // Splits the screen width into 7.22 parts: on a 1080 px screen each bottom button is
        // (int)(1080 / 7.22) = 149 px wide. The like, comment and share buttons get the same
        // width.
        final int l = (int) (DensityUtil.getScreenWidth(getActivity()) / 7.22f);
        ViewGroup.LayoutParams layoutParams = rlPaiDetailLike.getLayoutParams();
        layoutParams.width = l;
        rlPaiDetailLike.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams params06 = paiComment.getLayoutParams();
        params06.width = l;
        paiComment.setLayoutParams(params06);

        ViewGroup.LayoutParams params07 = relativeShare.getLayoutParams();
        params07.width = l;
        relativeShare.setLayoutParams(params07);
    }

    /**
     * A new helper is made on every call, but the listener is attached and listening is started
     * only while screenshotInited is false. A screenshot opens the crop-and-share dialog on the
     * top activity with whatever shareEntity holds at that moment.
     */
    private void registerScreenshot() {
        screenshotHelper = ShareHelper.newInstance(context);
        if (!screenshotInited) {
            if (screenshotHelper != null) {
                screenshotHelper.setListener(new ShareHelper.OnScreenShotListener() {
                    @Override
                    public void onShot(String pathImg) {
                        CropScreenShareDialog cropScreenShareDialog = new CropScreenShareDialog();
                        cropScreenShareDialog.showDialog((BaseActivity) ActivityUtil.getTopActivity(), pathImg, shareEntity);
                    }
                });
                screenshotHelper.startListen();
                screenshotInited = true;
            }
        }
    }

    /**
     * Stops listening and clears the flag so a later registerScreenshot can start again. It does
     * nothing if listening never started.
     */
    public void unregisterScreenshot() {
        if (screenshotInited) {
            if (screenshotHelper != null) {
                screenshotHelper.stopListen();
                screenshotInited = false;
            }
        }

    }

    /**
     * Loads the post and its first page of replies. Every success fully replaces the adapter
     * contents. onAfter always stops the refresh spinner and the loading view, then reapplies the
     * scroll target.
     */
    private void getData() {
        HttpClient.getInstance()
                .create(PaiApi.class)
                .getPaiDetail(paiId, replyId)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int errCode) {
                        // The callback may arrive after the views are gone, so exceptions here are
                        // only printed. The failed view retries by calling getData again.
                        try {
                            rlShare.setVisibility(View.INVISIBLE);
                            swiperefreshlayout.setRefreshing(false);
                            loadingView.showFailed(errCode);
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    getData();
                                }
                            });
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }

                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        // Return codes 1202 to 1205 show an empty page with the server's text. Any
                        // other non-success code only hides the loading view and leaves the page
                        // as it was.
                        if (entity.getRet() != 1202 && entity.getRet() != 1203 && entity.getRet() != 1204
                                && entity.getRet() != 1205) {
                            if (loadingView.isShowing()) {
                                loadingView.dismissLoadingView();
                            }
                            rlShare.setVisibility(View.INVISIBLE);
                        } else {
                            if (loadingView.isShowing()) {
                                loadingView.dismissLoadingView();
                            }
                            rlShare.setVisibility(View.INVISIBLE);
                            loadingView.showEmpty(entity.getText(), true);
                        }

                    }

                    // A null data object leaves the page unchanged. Otherwise the footer is set
                    // from the reply list in getFoot and the reply count in ext, then the adapter
                    // is refilled and the bottom bar is rebuilt from the parsed entity.
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        //获取当前帖子的信息
                        if (entity.getData() != null) {
                            PaiDetailImageFragment.this.initData = entity.getData();
                            if (PaiDetailImageFragment.this.initData != null) {
                                //初始化数据
                                PaiDetailImageFragment.this.cursor = PaiDetailImageFragment.this.initData.getCursors();
                                List<ModuleItemEntity> feed = PaiDetailImageFragment.this.initData.getFoot();
                                setFooterByList(feed, initData.getExt() != null ? initData.getExt().getReply_num() : 0);

                                adapter.cleanData();
                                adapter.addData(PaiDetailImageFragment.this.initData);

                                setDetailData(initData);
                                setRedPacket(redPacket);

                                setLikeNum(paiDetailEntity.getLike_num());
                                refreshLikeView();
                                setReplyNum(paiDetailEntity.getReply_num());
                                // Repeats the share visibility that setDetailData sets, but also
                                // sets both share buttons, so the toolbar that is not in use also
                                // follows the status.
                                if (paiDetailEntity.getStatus() == 1) {
                                    rlShare.setVisibility(View.VISIBLE);
                                    rlShareOld.setVisibility(View.VISIBLE);
                                    relativeShare.setVisibility(View.VISIBLE);
                                } else {
                                    rlShare.setVisibility(View.GONE);
                                    rlShareOld.setVisibility(View.GONE);
                                    relativeShare.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        swiperefreshlayout.setRefreshing(false);
                        loadingView.dismissLoadingView();
                        handleScroll();

                    }
                });
    }


    /**
     * Parses the first feed item into paiDetailEntity and sets up the header, address, red packet,
     * reply box and like button. Any exception is only printed, which leaves paiDetailEntity as it
     * was before.
     */
    public final void setDetailData(ModuleDataEntity.DataEntity moduleDataEntity) {
        try {
            if (moduleDataEntity.getFeed().size() > 0) {
                ModuleItemEntity moduleItemEntity = moduleDataEntity.getFeed().get(0);
                if (moduleItemEntity.getData() != null) {
                    paiDetailEntity = BaseQfDelegateAdapter.getInfoFlowEntity(moduleItemEntity.getData(), PaiNewDetailEntity.class);
                    // View style 1 uses the toolbar with the author's avatar, name and follow
                    // button. Any other value uses the old toolbar, and setUserInfo is not called.
                    if (paiDetailEntity.getView_style() == 1) {
                        toolbar.setVisibility(View.VISIBLE);
                        toolbar_old.setVisibility(View.GONE);
                        setUserInfo(paiDetailEntity.getAuthor());
                        if (paiDetailEntity.getStatus() == 1) {
                            rlShare.setVisibility(View.VISIBLE);
                            relativeShare.setVisibility(View.VISIBLE);
                        } else {
                            rlShare.setVisibility(View.GONE);
                            relativeShare.setVisibility(View.GONE);
                        }
                    } else {
                        toolbar.setVisibility(View.GONE);
                        toolbar_old.setVisibility(View.VISIBLE);
                        if (paiDetailEntity.getStatus() == 1) {
                            rlShareOld.setVisibility(View.VISIBLE);
                            relativeShare.setVisibility(View.VISIBLE);
                        } else {
                            rlShareOld.setVisibility(View.GONE);
                            relativeShare.setVisibility(View.GONE);
                        }
                    }
                    setAddress(paiDetailEntity);
                    if (paiDetailEntity.getRedpackage() != null) {
                        redPacket = paiDetailEntity.getRedpackage();
                    }
                    // From here on paiId is the server's id. The event handlers and share code
                    // match against this value.
                    paiId = paiDetailEntity.getId();

                    setRedPacket(redPacket);
                    // When replies are banned, the comment button is hidden and the input row is
                    // disabled and shows the cached ban text. Otherwise the hint comes from the
                    // cache, or from the string resource when the cache is empty.
                    if (paiDetailEntity.getReply_ban() == 1) {
                        paiComment.setVisibility(View.GONE);
                        ll_write_comment.setEnabled(false);
                        tv_tips.setText(AppCache.getInstance().getForbidReplyText());
                    } else {
                        paiComment.setVisibility(View.VISIBLE);
                        ll_write_comment.setEnabled(true);
                        if (TextUtils.isEmpty(AppCache.getInstance().getReplyHint())) {
                            tv_tips.setText(context.getResources().getString(R.string.video_comment_hint));
                        } else {
                            tv_tips.setText(AppCache.getInstance().getReplyHint());
                        }
                    }
                    // The like button is shown or hidden from the entity, but the like count and
                    // icon are set by the callers after this method.
                    if (paiDetailEntity.likeEnable()) {
                        rlPaiDetailLike.setVisibility(View.VISIBLE);
                    } else {
                        rlPaiDetailLike.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows the post's address under the author line, or hides it when the address is empty. The
     * click listener is set either way, though a hidden view gets no clicks.
     */
    public final void setAddress(final PaiNewDetailEntity paiNewDetailEntity) {
        TextView view_signature = (TextView) getFragmentView().findViewById(R.id.tv_signature);
        if (!StringUtils.isEmpty(paiNewDetailEntity.getAddress())) {
            view_signature.setVisibility(View.VISIBLE);
            view_signature.setText("" + paiNewDetailEntity.getAddress());
        } else {
            view_signature.setVisibility(View.GONE);
        }

        view_signature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Latitude and longitude are passed as text. The result callback is empty, so
                // nothing picked on the map screen comes back to this page.
                MapAddressLauncher.launch(context, "" + paiNewDetailEntity.getLatitude(), "" + paiNewDetailEntity.getLongitude(), paiNewDetailEntity.getAddress(), true, "", new DataCallback<MapAddressResultData>() {
                    @Override
                    public void getData(MapAddressResultData data) {

                    }
                });
            }
        });

    }


    /**
     * Status 0 or a null packet hides the packet. Status 2 shows the empty icon. Any other status
     * shows the full icon, plus a tip the first time, if the cache allows it. A share help count
     * above 0 then overrides all of this: the packet is hidden and the count shown.
     */
    public final void setRedPacket(PaiRedPackageEntity redPacket) {
        if (redPacket == null || redPacket.getStatus() == 0) {
            rlRedPacket.setVisibility(View.GONE);
            share_tip.setVisibility(View.GONE);
        } else {
            if (redPacket.getStatus() == 2) {
                share_tip.setVisibility(View.GONE);
                rlRedPacket.setVisibility(View.VISIBLE);
                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
            } else {
                // The tip hides itself after 5000 ms through the main-thread handler. Only the
                // first call per instance can show it.
                if (!shareTipShown && AppCache.getInstance().getHideShareTip() == 0) {
                    shareTipShown = true;
                    share_tip.setText("分享领红包");
                    share_tip.setVisibility(View.VISIBLE);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            share_tip.setVisibility(View.GONE);
                        }
                    }, 5000);
                } else {
                    share_tip.setVisibility(View.GONE);
                }
                rlRedPacket.setVisibility(View.VISIBLE);
                imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
            }
        }
        // Example: a share help count of 3 hides the red packet and shows "3" on the share button.
        // A count of 0 hides the number but keeps the packet state set above.
        if (paiDetailEntity != null && paiDetailEntity.getShare() != null) {
            if (paiDetailEntity.getShare().getShare_help_num() > 0) {
                rlRedPacket.setVisibility(View.GONE);
                pai_share_num.setText(paiDetailEntity.getShare().getShare_help_num() + "");
                pai_share_num.setVisibility(View.VISIBLE);
            } else {
                pai_share_num.setVisibility(View.GONE);
            }
        }

    }

    /**
     * With a reply id, the footer goes into state 1109 and the list jumps to its last item on
     * every load while scrollToReply holds. Without one, the jump happens once and the flag is
     * cleared. toComment jumps to the first reply adapter each time.
     */
    public final void handleScroll() {
        if (replyId != 0) {
            adapter.setFooterState(1109);
            if (scrollToReply) {
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
            }
        } else {
            if (scrollToReply) {
                rv_content.scrollToPosition(adapter.getItemCount() - 1);
                scrollToReply = false;
            }
        }
        if (toComment) {
            // findAdapterPositionByType locates the section made by PaiReplyAdapter inside the
            // composite adapter, which gives the position of the comment block.
            int position = adapter.findAdapterPositionByType(PaiReplyAdapter.class);
            rv_content.scrollToPosition(position);
        }
    }


    /**
     * Puts each count badge at the top-right corner of its icon once layout has measured it. It is
     * called after each count change, because a new text width moves the badge.
     */
    private void adjustNumPosition() {
        paiCommentNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself at once, so each call places the badge a single time
                // and listeners do not pile up.
                paiCommentNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                // The badge's left edge goes 40% of its width before the icon's right edge.
                // Example: icon right = 100 px, badge width = 25 px gives x = 100 − 10 = 90. The
                // height is divided with ints, so 18 / 4 lifts it 4 px.
                paiCommentNum.setX(imvComment.getRight() - paiCommentNum.getWidth() / 2.5f);
                final float dis = paiCommentNum.getHeight() / 4;
                paiCommentNum.setTranslationY(-dis);
            }
        });
        paiZanNum.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                paiZanNum.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                paiZanNum.setX(imvLike.getRight() - paiZanNum.getWidth() / 2.5f);
                LogUtil.debug("pai_zan_num_x===>" + paiZanNum.getX() + "pai_zan_num_trans===>" + paiZanNum.getTranslationX() + "width===>" + paiZanNum.getWidth());
                // The like badge copies the comment badge's Y rather than computing its own, so
                // both badges sit on one line.
                paiZanNum.setY(paiCommentNum.getY());
            }
        });
        pai_share_num.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                pai_share_num.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                pai_share_num.setX(pai_image_share.getRight() - pai_share_num.getWidth() / 2.5f);
                final float dis = pai_share_num.getHeight() / 4;
                pai_share_num.setTranslationY(-dis);
            }
        });

    }

    /**
     * 显示分享海报
     */
    public final void showPoster() {
        // Reached from the share dialog's poster action, after showShareDialog has stored
        // shareEntity. The adapter supplies the poster images and text, and the cache supplies the
        // layout config.
        final NewSharePosterView newSharePosterView = new NewSharePosterView();
        newSharePosterView.setShareData(adapter.getPosterData(), shareEntity, AppCache.getInstance().getPosterConfig());
        newSharePosterView.show((BaseActivity) getActivity());
    }

    /**
     * Fewer than 10 items means the last page: state 1108 when replyNum is 0, 1105 otherwise. Ten
     * or more sets hasMore and state 1104. Example: 7 items with 3 replies gives 1105 and no more
     * loading. loadMore passes −1, so a short page always gives 1105.
     */
    public final void setFooterByList(List<ModuleItemEntity> pindealEntityList, int replyNum) {
        if (pindealEntityList != null && pindealEntityList.size() > 0) {
            if (pindealEntityList.size() < 10) {
                if (replyNum == 0) {
                    hasMore = false;
                    adapter.setFooterState(1108);
                } else {
                    hasMore = false;
                    adapter.setFooterState(1105);
                }
            } else {
                hasMore = true;
                adapter.setFooterState(1104);
            }
        } else {
            hasMore = false;
            adapter.setFooterState(1108);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Fills the new-style header. The avatar opens the author's home page with the uid as a
     * string. The button doubles as follow or chat, depending on is_followed.
     */
    public final void setUserInfo(final CommonUserEntity userEntity) {
        LayerIconsAvatar ca_avatar = (LayerIconsAvatar) getFragmentView().findViewById(R.id.ca_avatar);
        ca_avatar.setAvatarData(userEntity.getAvatar(), userEntity.getBadges());

        ca_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent otherPage = new Intent(context, RouterManager.getActivityClass(QfRouterClass.PersonHomeActivity));
                otherPage.putExtra("uid", userEntity.getUid() + "");
                context.startActivity(otherPage);
            }
        });
        TextView tv_name = getFragmentView().findViewById(R.id.tv_name);

        UserLevelLayout user_level = getFragmentView().findViewById(R.id.user_level);
        tv_name.setText("" + userEntity.getUsername());

        // Level tags are shown only for gender values 0, 1 or 2 and non-null tags. Every other
        // case hides the level view.
        if (userEntity.getGender() == 0 || userEntity.getGender() == 1 || userEntity.getGender() == 2) {
            user_level.setVisibility(View.VISIBLE);
            if (userEntity.getTags() != null) {
                user_level.setTags(userEntity.getTags());
            } else {
                user_level.setVisibility(View.GONE);
            }
        } else {
            user_level.setVisibility(View.GONE);
        }

        final RTextView tv_follow_user = getFragmentView().findViewById(R.id.tv_follow_user);
        // 0 shows a blue "follow" button, 1 an orange "chat" button, and any other value hides it.
        // The click handler below checks the same value again, so any other value does nothing
        // even if the button is visible.
        if (userEntity.getIs_followed() == 0) {
            tv_follow_user.setText("关注");
            tv_follow_user.getHelper().setBorderColorNormal(Color.parseColor("#4B8DFF"));
            tv_follow_user.setTextColor(Color.parseColor("#4B8DFF"));
            tv_follow_user.setVisibility(View.VISIBLE);
        } else if (userEntity.getIs_followed() == 1) {
            tv_follow_user.setText("聊天");
            tv_follow_user.getHelper().setBorderColorNormal(Color.parseColor("#FF7154"));
            tv_follow_user.setTextColor(Color.parseColor("#FF7154"));
            tv_follow_user.setVisibility(View.VISIBLE);
        } else {
            tv_follow_user.setVisibility(View.GONE);
        }

        tv_follow_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user goes to login before either action. After a follow succeeds,
                // followUser calls setUserInfo again, which turns this button into chat.
                if (!UserSession.getInstance().isLogin()) {
                    LoginGuard.toLogin(context);
                    return;
                }
                int followedType = userEntity.getIs_followed();
                if (followedType == 1) {
                    Intent chatPage = new Intent(context, RouterManager.getActivityClass(QfRouterClass.ChatActivity));
                    chatPage.putExtra("uid", userEntity.getUid() + "");
                    chatPage.putExtra("nickname", userEntity.getUsername() + "");
                    chatPage.putExtra("headimagename", userEntity.getAvatar() + "");
                    context.startActivity(chatPage);
                } else if (followedType == 0) {
                    followUser(userEntity.getUid() + "", tv_follow_user, userEntity);
                }
            }
        });

    }

    /**
     * A count of 0 or below hides the badge but still sets its text. onLikeClick reads the like
     * badge's text back as its running count, and both badges follow the same hide-but-set-text
     * rule.
     */
    public final void setReplyNum(int replyNum) {
        if (replyNum > 0) {
            paiCommentNum.setVisibility(View.VISIBLE);
            paiCommentNum.setText(String.valueOf(replyNum));
            adjustNumPosition();
        } else {
            paiCommentNum.setVisibility(View.INVISIBLE);
            paiCommentNum.setText(String.valueOf(replyNum));
        }

    }

    /**
     * Sets the icon and badge from paiDetailEntity alone. A count of 0 hides the badge without
     * changing its text.
     */
    public final void refreshLikeView() {
        refreshLikeIcon();
        if (paiDetailEntity.getLike_num() == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
        } else {
            paiZanNum.setText(String.valueOf(paiDetailEntity.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            adjustNumPosition();
        }
    }

    /**
     * The argument only decides whether the badge is shown. The text always comes from
     * paiDetailEntity, so a caller must update the entity first.
     */
    public final void setLikeNum(int likeEd) {
        if (likeEd == 0) {
            paiZanNum.setVisibility(View.INVISIBLE);
            paiZanNum.setText(String.valueOf(paiDetailEntity.getLike_num()));
        } else {
            paiZanNum.setText(String.valueOf(paiDetailEntity.getLike_num()));
            paiZanNum.setVisibility(View.VISIBLE);
            adjustNumPosition();
        }
    }

    /**
     * Unliked shows the plain icon, and liked shows the selected icon tinted with the main theme
     * color. Any other value leaves the icon as it is.
     */
    public final void refreshLikeIcon() {
        try {
            if (paiDetailEntity.getIs_liked() == 0) {
                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
            } else if (paiDetailEntity.getIs_liked() == 1) {
                imvLike.setImageDrawable(DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(context)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Whole seconds on the page, by integer division. Example: 95,400 ms gives 95.
        int staySeconds = (int) ((System.currentTimeMillis() - startTime) / 1000);
        ForumPublishApi.getInstance().report(String.valueOf(UserSession.getInstance().getUid()),
                String.valueOf(paiId),
                pageTitle,
                "",
                "1",
                "" + AdJumpUtil.getSessionId(),
                staySeconds,
                "6",
                "" + System.currentTimeMillis() / 1000,
                "",
                "");
        // Releases an ad view if the first list item holds one, three levels down: the item view,
        // its first child, then that child's first child. Each level is checked for being a
        // non-empty ViewGroup, so other layouts are skipped.
        if (layoutManager != null) {
            View childView = layoutManager.findViewByPosition(0);
            if (childView != null && childView instanceof ViewGroup) {
                ViewGroup childFrameLayout = (ViewGroup) childView;
                if (childFrameLayout.getChildCount() > 0) {
                    View view = childFrameLayout.getChildAt(0);
                    if (view instanceof ViewGroup) {
                        ViewGroup childRootView = (ViewGroup) view;
                        if (childRootView.getChildCount() > 0) {
                            GdtAdHelper.release(childRootView.getChildAt(0));
                        }
                    }
                }
            }
        }
        // Cleanup after the report: the ad views are detached from their adapters, the bus stops
        // delivering events, and the endless publish animation stops.
        releaseGdtAd(adapter);
        MyApplication.getBus().unregister(this);
        if (publishAnimator != null) {
            publishAnimator.cancel();
        }
        reportUmeng();
    }

    /**
     * Shared handler for the bottom bar and toolbar buttons that Butter Knife binds. The old and
     * new back buttons do the same thing.
     */
    @OnClick({R.id.pai_comment, R.id.ll_write_comment, R.id.rl_pai_detail_like, R.id.rl_share, R.id.btn_finish, R.id.pai_share, R.id.rl_share_old, R.id.btn_finish_old})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pai_comment:
                // 评论
                onCommentClick();
                break;
            case R.id.ll_write_comment:
                showReplyView();
                break;
            case R.id.btn_finish:
                hideSoftInput();
                activity.onBackPressed();
                break;
            case R.id.rl_pai_detail_like:
                // 点赞
                onLikeClick();
                break;
            case R.id.btn_finish_old:
                hideSoftInput();
                activity.onBackPressed();
                break;
            // The bottom share button opens the share panel when the cached share style is 1, and
            // otherwise the share dialog. Both are throttled by the fast-click check and close the
            // keyboard first.
            case R.id.pai_share:
                // 分享
                if (ClickUtil.isFastClick()) {
                    return;
                }
                hideSoftInput();
                if (AppCache.getInstance().getShareStyle() == 1) {
                    showSharePanel();
                } else {
                    share();
                }
                break;
            case R.id.rl_share_old:
            // Both toolbar share buttons always use the dialog, whatever the share style.
            case R.id.rl_share:
                if (ClickUtil.isFastClick()) {
                    return;
                }
                hideSoftInput();
                share();
                break;


        }
    }


    /**
     * Sends a content-detail event with the post id, user, topics, content and image count. The
     * topic and content fields stay empty when the post never loaded.
     */
    private void reportUmeng() {
        UmengContentDetailEntity umengContentDetailEntity = new UmengContentDetailEntity();
        UserSession loginAuth = UserSession.getInstance();
        umengContentDetailEntity.setUM_Key_Content_id(String.valueOf(paiId));
        if (loginAuth.isLogin()) {
            umengContentDetailEntity.setUM_Key_User_ID(loginAuth.getUid());
            umengContentDetailEntity.setUM_Key_User_Level("0");
        }
        umengContentDetailEntity.setUM_Key_Content_Type("圈子");
        // Each topic is wrapped in hashes and followed by a space. Example: topics "a" and "b"
        // give "#a# #b# ".
        StringBuilder topicsBuilder = new StringBuilder();
        if (paiDetailEntity != null && paiDetailEntity.getTopics() != null) {
            for (TopicEntity.DataEntity topic : paiDetailEntity.getTopics()) {
                topicsBuilder.append("#").append(topic.getName()).append("# ");
            }
        }
        umengContentDetailEntity.setUM_Key_Content_talk(topicsBuilder.toString());
        if (paiDetailEntity != null) {
            umengContentDetailEntity.setUM_Key_Content_details(paiDetailEntity.getContent());
            umengContentDetailEntity.setUM_Key_Content_picnum(paiDetailEntity.getAttaches().size());
        }
        // The same time span is sent twice: in milliseconds as the watch length and in seconds as
        // the stay time. Example: 65,000 ms and 65.
        umengContentDetailEntity.setUM_Key_Content_Video_Watch_Length(System.currentTimeMillis() - startTime);
        umengContentDetailEntity.setUM_Key_Hold_Duration((System.currentTimeMillis() - startTime) / 1000);
        AdStatistics.onContentDetailEvent(context, umengContentDetailEntity);
    }

    /**
     * Uses the toolbar's window token, so the keyboard closes for the whole window whichever field
     * has focus.
     */
    private void hideSoftInput() {
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(toolbar.getWindowToken(), 0);

    }

    /**
     * Opens the reply sheet after the throttle, login, permission (code 3) and face-auth (code 1)
     * checks. A logged-out user is sent to LoginActivity.
     */
    public final void showReplyView() {
        if (ClickUtil.isFastClick()) {
            return;
        }

        if (UserSession.getInstance().isLogin()) {
            if (!PermissionChecker.check(context, 3)) {
                return;
            }
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // The reply view is created once and reused. The callback is reattached each time,
            // which replaces the earlier one.
            if (replyView == null) {
                replyView = new PaiReplyView();
            }
            replyView.show(getChildFragmentManager(), paiId);
            replyView.setReplyCallback(new PaiReplyView.ReplyCallback() {
                @Override
                public void onReplySuccess(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                    // A new reply adds one row, bumps the reply count badge by 1 and reports task
                    // type 1. The footer goes to 1105 so it no longer offers to write the first
                    // reply.
                    adapter.setFooterState(1105);
                    adapter.addReply(paiReplyCallBackEntity.getReply());
                    PaiReplyEntity replyEntity = paiReplyCallBackEntity.getReply().getData();
                    PaiUtil.onReplyAdded(paiId, replyEntity);
                    paiDetailEntity.setReply_num(paiDetailEntity.getReply_num() + 1);
                    setReplyNum(paiDetailEntity.getReply_num());
                    TaskReporter.INSTANCE.report(context, 1);
                }
            });


        } else {
            Intent login = new Intent(context, LoginActivity.class);
            startActivity(login);
        }

    }

    public ShareHelper screenshotHelper;
    public boolean screenshotInited = false;

    /**
     * The panel is built once, so its type is fixed on the first call: 1 when the post retweets
     * something of post type 2, otherwise 2. Nothing is shown when the post has no share data.
     */
    public final void showSharePanel() {
        if (sharePanel == null) {
            int type = 2;
            if (paiDetailEntity.getRetweet() != null && paiDetailEntity.getRetweet().getPost_type() == 2) {
                type = 1;
            } else {
                type = 2;
            }
            sharePanel = new SharePanel(context,
                    type
            );
        }
        if (paiDetailEntity.getShare() != null) {
            String id = paiDetailEntity.getId() + "";
            String mTitle;
            if (!TextUtils.isEmpty(paiDetailEntity.getShare().getTitle())) {
                mTitle = paiDetailEntity.getShare().getTitle();
            } else {
                // The fallback title is built from the author's name and the configured name for
                // this kind of post.
                mTitle = "来自" + paiDetailEntity.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(this.context);
            }
            String mContent;
            // The adapter's share text is preferred over the raw post content. shareEntity is
            // stored so the poster and the screenshot dialog can reuse it.
            if (!StringUtils.isEmpty(adapter.getShareContent())) {
                mContent = adapter.getShareContent();
            } else {
                mContent = paiDetailEntity.getContent();
            }
            String mLinkUrl = paiDetailEntity.getShare().getUrl();
            String mImgUrl = paiDetailEntity.getShare().getImage();
            ShareEntity shareEntity = new ShareEntity(id, mTitle, mLinkUrl, mContent, mImgUrl, 1, redPacket.getId(),
                    redPacket.getStatus(), 1, paiDetailEntity.getShare().getDirect());
            shareEntity.setWxParams(paiDetailEntity.getShare().getWxMiniProgram());
            this.shareEntity = shareEntity;

            sharePanel.show(shareEntity, null, paiDetailEntity, paiDetailEntity.getRetweet());
        }
    }

    /**
     * Likes or unlikes in two steps. The icon animation plays first, and when it ends the count
     * and icon change at once. requestLike then confirms with the server and undoes the change on
     * failure. The button stays disabled until that request finishes.
     */
    public final void onLikeClick() {
        if (!UserSession.getInstance().isLogin()) {
            Intent login = new Intent(context, LoginActivity.class);
            context.startActivity(login);
        } else {
            // 点赞事件
            if (ClickUtil.isFastClick()) {
                return;
            }
            rlPaiDetailLike.setEnabled(false);
            adapter.refreshLike(paiDetailEntity);
            AnimatorSet btn_like_click = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
            btn_like_click.setTarget(imvLike);
            btn_like_click.start();
            btn_like_click.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    rlPaiDetailLike.setEnabled(false);
                    adapter.refreshLike(paiDetailEntity);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    try {
                        int zan_num;
                        if (StringUtils.isEmpty(paiZanNum.getText().toString())) {
                            zan_num = 0;
                        } else {
                            zan_num = Integer.parseInt(paiZanNum.getText().toString());
                        }
                        // isLike holds the state before the tap, not the new one. That is how
                        // requestLike's rollback restores it directly.
                        int isLike = 1;
                        if (paiDetailEntity.getIs_liked() == 1) {
                            paiDetailEntity.setIs_liked(0);
                            zan_num -= 1;
                        } else {
                            if (paiDetailEntity.getIs_liked() == 0) {
                                paiDetailEntity.setIs_liked(1);
                                zan_num += 1;
                            }
                            isLike = 0;
                        }

                        // Zero or less hides the badge but still writes the number, so the next
                        // tap can parse it.
                        if (zan_num <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(zan_num));
                        } else {
                            paiZanNum.setText(String.valueOf(zan_num));
                            paiZanNum.setVisibility(View.VISIBLE);
                            adjustNumPosition();
                        }
                        refreshLikeIcon();
                        adapter.refreshLike(paiDetailEntity);
                        LogUtil.d("onAnimationEnd", "isLike: " + isLike + ",zan_num:" + zan_num);
                        requestLike(isLike);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Sends the like toggle, where personsLike = 1 means the post was liked and is being unliked.
     * Success updates the entity's count and liked users. Failure sets is_liked back to
     * personsLike and reverses the badge change made by onLikeClick.
     */
    public final void requestLike(final int personsLike) {
        rlPaiDetailLike.setEnabled(false);
        adapter.refreshLike(paiDetailEntity);
        HttpClient.getInstance().create(PaiApi.class)
                .likePai(paiDetailEntity.getId() + "", personsLike, 1)
                .enqueue(new ApiCallback<BaseEntity<Void>>() {
                    // Runs after every outcome, so the like button is enabled again whether the
                    // request works or not.
                    @Override
                    public void onAfter() {
                        rlPaiDetailLike.setEnabled(true);
                        adapter.refreshLike(paiDetailEntity);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<Void>> call, Throwable e, int errCode) {
                        // Example: after an unlike the badge shows 11. On failure with personsLike
                        // = 1, is_liked returns to 1 and the badge to 12.
                        paiDetailEntity.setIs_liked(personsLike);
                        int like_num = Integer.parseInt(paiZanNum.getText().toString());
                        if (personsLike == 1) {
                            like_num = like_num + 1;
                        } else {
                            like_num = like_num - 1;
                        }
                        if (like_num <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(like_num));
                        } else {
                            paiZanNum.setText(String.valueOf(like_num));
                            paiZanNum.setVisibility(View.VISIBLE);
                            adjustNumPosition();
                        }
                        refreshLikeIcon();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<Void> entity, int ret) {
                        paiDetailEntity.setIs_liked(personsLike);
                        int like_num = Integer.parseInt(paiZanNum.getText().toString());
                        if (personsLike == 1) {
                            like_num = like_num + 1;
                        } else {
                            like_num = like_num - 1;
                        }
                        if (like_num <= 0) {
                            paiZanNum.setVisibility(View.INVISIBLE);
                            paiZanNum.setText(String.valueOf(like_num));
                        } else {
                            paiZanNum.setText(String.valueOf(like_num));
                            paiZanNum.setVisibility(View.VISIBLE);
                            adjustNumPosition();
                        }
                        refreshLikeIcon();
                    }

                    @Override
                    public void onSuc(BaseEntity<Void> entity) {
                        // The entity's like_num is changed separately from the badge, which
                        // onLikeClick already updated.
                        int like_num = paiDetailEntity.getLike_num();
                        if (personsLike == 1) {
                            paiDetailEntity.setIs_liked(0);
                            paiDetailEntity.setLike_num(like_num - 1);
                            // Removes only the first entry that matches the current user's uid.
                            for (int i = 0; i < paiDetailEntity.getLiked_users().size(); i++) {
                                if (paiDetailEntity.getLiked_users().get(i).getUid() == UserSession.getInstance().getUid()) {
                                    paiDetailEntity.getLiked_users().remove(i);
                                    break;
                                }
                            }
                            ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()),
                                    String.valueOf(paiDetailEntity.getId()),
                                    paiDetailEntity.getContent(),
                                    2,
                                    "6"
                            );

                        } else if (personsLike == 0) {
                            // The current user is added at the front of the liked-users list with
                            // only uid and name set.
                            paiDetailEntity.setLike_num(like_num + 1);
                            paiDetailEntity.setIs_liked(1);
                            CommonUserEntity userEntity = new CommonUserEntity();
                            userEntity.setUid(UserSession.getInstance().getUid());
                            userEntity.setUsername(UserSession.getInstance().getUserName() + "");
                            paiDetailEntity.getLiked_users().add(0, userEntity);

                            ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()),
                                    String.valueOf(paiDetailEntity.getId()),
                                    paiDetailEntity.getContent(),
                                    1,
                                    "6"
                            );
                        }
                        // Tells other screens the new like state with the post's list position and
                        // source, so the list that opened this page can update its row.
                        LikeEvent like = new LikeEvent(position, paiDetailEntity.getIs_liked());
                        like.setFromHotFragment(fromHotFragment);
                        MyApplication.getBus().post(like);
                        paiDetailEntity.setIs_liked(paiDetailEntity.getIs_liked());
                        refreshLikeIcon();
                        PaiUtil.onLikeChanged(paiId, paiDetailEntity.getIs_liked() == 1);
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftInput();
    }


    /**
     * Without a reply id, the tap either reloads the page (when a reply scroll is still pending)
     * or scrolls to the replies with a 50 dp offset. With a reply id, message 17 clears it and
     * reloads the full reply list.
     */
    public final void onCommentClick() {
        if (replyId <= 0) {
            if (scrollToReply) {
                getData();
            } else {
                int pos = adapter.getReplyPosition();
                layoutManager.scrollToPositionWithOffset(pos, DensityUtil.dp2px(context, 50));
            }

        } else {
            handler.sendEmptyMessage(17);
        }


    }

    /**
     * Wires up pull-to-refresh, paging at the end of the list and the footer actions. It is called
     * once from init, after the adapter exists.
     */
    private void initListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Ad views are detached before the adapter is refilled, and page goes back to 1
                // for the next paging.
                releaseGdtAd(adapter);
                page = 1;
                getData();
            }
        });

        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll step and read when scrolling stops, because the idle
            // callback has no position of its own.
            int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    // The next page loads only when the last item is visible, more pages exist, no
                    // request is running and the footer is not in state 1110. loadingMore blocks
                    // repeated loads until onAfter clears it.
                    if (lastVisiblePosition + 1 == adapter.getItemCount()) {
                        if (hasMore && !loadingMore) {
                            if (adapter.getFooterState() != 1110) {
                                //触发加载逻辑
                                loadingMore = true;
                                page = page + 1;
                                loadMore();
                            }

                        }
                    }
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
            }
        });

        // Footer 1108 opens the reply sheet. Footer 1109 clears the reply id and reloads. Both go
        // through the main-thread handler.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                switch (footerState) {
                    case 1108:
                        //暂无回复，点击发表回复
                        handler.sendEmptyMessage(2052);
                        break;
                    case 1109:
                        //点击重新加载全部回复
                        handler.sendEmptyMessage(17);
                        break;
                }
            }
        });
    }

    /**
     * Appends one page of replies using page and the stored cursor. A failure changes nothing but
     * the loadingMore flag, which onAfter clears on every outcome.
     */
    public final void loadMore() {
        HttpClient.getInstance()
                .create(PaiApi.class)
                .getPaiReplyList(String.valueOf(paiId), page, cursor, 0)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable e, int errCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        // Any unexpected return code ends paging in the footer. hasMore is left
                        // unchanged.
                        adapter.setFooterState(1105);
                    }


                    @Override
                    public void onAfter() {
                        loadingMore = false;
                    }

                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        //获取当前帖子的信息
                        if (entity.getData() != null) {
                            List<ModuleItemEntity> feed = entity.getData().getFeed();

                            if (feed != null && feed.size() > 0) {
                                // A short page moves the footer to 1105 here, and setFooterByList
                                // with replyNum −1 sets the same state and clears hasMore.
                                if (feed.size() < 10) {
                                    adapter.setFooterState(1105);
                                }
                                //更新底部加载状态
                                setFooterByList(feed, -1);
                                //设置新的cursor
                                cursor = entity.getData().getCursors();
                                //加载数据并刷新
                                ModuleDataEntity.DataEntity data = entity.getData();
                                adapter.addData(data);

                            } else {
                                // An empty page ends the footer at 1105 but leaves hasMore as it
                                // was.
                                adapter.setFooterState(1105);
                            }

                        }
                    }
                });

    }

    /**
     * Only a second tap within 1000 ms smooth-scrolls to the top.
     */
    public final void scrollToTop() {
        if (ClickUtil.isDoubleClick(1000L)) {
            rv_content.smoothScrollToPosition(0);
        }
    }

    /**
     * A reply made elsewhere for this post raises the badge by 1 and reports the task, unless
     * face-auth limits are active.
     */
    public void onEvent(ReplyInfoEvent replyInfoEvent) {
        if (replyInfoEvent.getSideId() == paiId) {
            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            paiDetailEntity.setReply_num(paiDetailEntity.getReply_num() + 1);
            setReplyNum(paiDetailEntity.getReply_num());
            TaskReporter.INSTANCE.report(context, 1);
        }
    }

    /**
     * Replaces the shown post with data from the bus event and clears the reply id, without a
     * request.
     */
    public void onEvent(PaiDetailDataEvent paiDetailDataEvent) {
        adapter.cleanData();
        adapter.addData(paiDetailDataEvent.getData());
        setDetailData(paiDetailDataEvent.getData());
        replyId = 0;
    }


    /**
     * A successful gift reloads the page with the loading view through refresh.
     */
    public void onEvent(GiftResultEvent giftResultEvent) {
        if (giftResultEvent.getIsSuccess() == 1) {
            refresh();
        }
    }


    /**
     * Only a red packet for a post with this post's id triggers a reload.
     */
    public void onEvent(RedPacketSentEvent redPacketSent) {
        if (redPacketSent.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                && paiId == redPacketSent.getId()) {
            refresh();
        }
    }

    public void onEvent(RedPacketReceiveEvent redPacketReceive) {
        if (redPacketReceive.getType() == SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI
                && paiId == redPacketReceive.getId()) {
            refresh();
        }
    }

    /**
     * These two events reload without the loading view, and only for a logged-in user. They follow
     * the same steps as pull-to-refresh.
     */
    public void onEvent(final RewardSuccessEvent rewardSuccessEvent) {
        if (UserSession.getInstance().isLogin() && rewardSuccessEvent != null) {
            releaseGdtAd(adapter);
            page = 1;
            getData();
        }
    }

    public void onEvent(final QfH5_RefreshPaiPostActivityEvent refreshPaiPostActivityEvent) {
        if (UserSession.getInstance().isLogin() && refreshPaiPostActivityEvent != null) {
            releaseGdtAd(adapter);
            page = 1;
            getData();
        }
    }

    /**
     * Clears the reply target before loading, so the reload shows the reply list from the start.
     */
    public final void refresh() {
        replyId = 0;
        loadingView.showLoading();
        getData();
    }

    /**
     * Drives the dots of the publishing indicator. It is built once and cancelled by the task
     * events and by onDestroy.
     */
    public ValueAnimator publishAnimator;
    /**
     * Built on the first showSharePanel call and reused after that.
     */
    public SharePanel sharePanel;
    /**
     * Overlay from the ViewStub that covers the page while publishing. Taps on it either explain
     * the wait or offer the drafts screen.
     */
    public FrameLayout transparentLayout;

    /**
     * Shows a looping "publishing..." label and inflates an overlay that catches taps until a task
     * event arrives. ViewStub.inflate works only once, so a show call must happen at most once per
     * view.
     */
    public final void showPublishStatus(boolean show) {
        if (show) {
            tv_publish_status.setVisibility(View.VISIBLE);
            if (publishAnimator == null) {
                // The value runs 0→3 each second and repeats forever. The update picks dots by
                // value % 3, so 3 shows a single dot again.
                publishAnimator = ValueAnimator.ofInt(0, 3).setDuration(1000);
                publishAnimator.setRepeatCount(ValueAnimator.INFINITE);
                publishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        tv_publish_status.setText(publishingText + publishDots[value % publishDots.length]);
                    }
                });
            }
            publishAnimator.start();
            vb_transparent.inflate();
            transparentLayout = (FrameLayout) rootView.findViewById(R.id.ll_transparent);
            if (transparentLayout != null) {
                transparentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // After TaskFinishedEvent, a tap offers to open the drafts screen on tab
                        // 2. Before that, it only shows a "still publishing" toast.
                        if (publishFailed) {
                            final Custom2btnDialog dialog = new Custom2btnDialog(context);
                            dialog.showInfo("内容发送失败，您可前往草稿箱查看", "去草稿箱",
                                    "取消");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent draft = new Intent(context, MyDraftActivity.class);
                                    draft.putExtra("tabIndex", 2);
                                    startActivity(draft);
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        } else {
            tv_publish_status.setVisibility(View.GONE);
        }
    }

    /**
     * Ends publishing: clears the failed flag, stops the dots on the UI thread and removes the
     * overlay. The overlay is hidden directly, not on the UI thread.
     */
    public void onEvent(TaskRemovedEvent taskRemoved) {
        publishFailed = false;
        if (publishAnimator != null && getActivity() != null) {
            // The event may be delivered off the main thread, so the animator and label change
            // through runOnUiThread.
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            publishAnimator.cancel();
                            tv_publish_status.setVisibility(View.GONE);
                        }
                    }
            );
        }
        LogUtil.info("发布成功");
        if (transparentLayout != null) {
            transparentLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Removes a deleted reply together with its own replies from the count. Example: 20 with a
     * deleted reply holding "3" sub-replies gives 20 − 3 − 1 = 16. When no replies remain, the
     * footer goes back to 1108.
     */
    public void onEvent(PaiDeleteReplyEvent paiDeleteReplyEvent) {
        paiDetailEntity.setReply_num(paiDetailEntity.getReply_num() - Integer.valueOf(paiDeleteReplyEvent.getpaiReplyEntity().getReply_num()) - 1);
        setReplyNum(paiDetailEntity.getReply_num());
        adapter.removeReply(paiDeleteReplyEvent.getDeleteAdapter(), paiDeleteReplyEvent.getpaiReplyEntity().getId());
        if (adapter.getReplyList().size() == 0) {
            adapter.setFooterState(1108);
        }
    }

    /**
     * Marks publishing as failed and stops the dots, but leaves the overlay in place, so a tap on
     * it offers the drafts screen.
     */
    public void onEvent(TaskFinishedEvent taskFinished) {
        LogUtil.info("发布失败");
        publishFailed = true;
        if (publishAnimator != null && getActivity() != null) {
            getActivity().runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            publishAnimator.cancel();
                            tv_publish_status.setVisibility(View.GONE);
                        }
                    }
            );
        }
    }

    /**
     * Set while loadMore runs. The scroll listener checks it so two pages are never requested at
     * once.
     */
    public boolean loadingMore = false;
    /**
     * Share dialog built once, inside share(). After that, share() goes straight to
     * showShareDialog.
     */
    public ShareInfo shareDialog;
    /**
     * Share data from the last panel or dialog. It is read by showPoster and the screenshot
     * dialog.
     */
    public ShareEntity shareEntity;
    public PaiReplyView replyView;
    public Activity activity;
    /**
     * Result of the package config request. Only the red-packet option of the share dialog depends
     * on it.
     */
    public boolean shareEnabled = false;

    /**
     * For every ad adapter whose container still holds an ad view, removes that view and clears
     * the container, so a refill or teardown does not keep the old ad attached.
     */
    public void releaseGdtAd(PaiNewDetailAdapter paiNewDetailAdapter) {

        if (paiNewDetailAdapter != null && paiNewDetailAdapter.getAdapters() != null) {
            for (int i = 0; i < paiNewDetailAdapter.getAdapters().size(); i++) {
                if (paiNewDetailAdapter.getAdapters().get(i) instanceof InfoFlowGdtAdapter) {
                    InfoFlowGdtAdapter infoFlowGdtAdapter = (InfoFlowGdtAdapter) paiNewDetailAdapter.getAdapters().get(i);
                    if (infoFlowGdtAdapter != null && infoFlowGdtAdapter.getGdtAdEntity() != null && infoFlowGdtAdapter.getGdtAdEntity().getViewGroup() != null) {
                        ViewGroup settedVessel = infoFlowGdtAdapter.getGdtAdEntity().getViewGroup();
                        if (settedVessel != null && GdtAdHelper.hasAdView(settedVessel)) {
                            GdtAdHelper.removeAdView(settedVessel);
                            infoFlowGdtAdapter.getGdtAdEntity().setViewGroup(null);
                        }
                    }
                }
            }
        }

    }

    /**
     * Builds the share entity from the post's share block, using the share content rather than the
     * adapter text that the panel uses. It also builds the local entity for collect, copy-link and
     * report, with the author uid and post id as report targets.
     */
    private void showShareDialog() {
        String id = "" + paiDetailEntity.getId();
        String mTitle;
        if (!TextUtils.isEmpty(paiDetailEntity.getShare().getTitle())) {
            mTitle = paiDetailEntity.getShare().getTitle();
        } else {
            mTitle = "来自" + paiDetailEntity.getAuthor().getUsername() + "的" + ConfigHelper.getPaiName(context);
        }
        String mContent = paiDetailEntity.getShare().getContent();
        String mLinkUrl = paiDetailEntity.getShare().getUrl();
        String mImgUrl = paiDetailEntity.getShare().getImage();
        ShareEntity shareEntity = new ShareEntity(id, mTitle, mLinkUrl, mContent, mImgUrl, 1, redPacket.getId(),
                redPacket.getStatus(), 1, paiDetailEntity.getShare().getDirect());
        shareEntity.setWxParams(paiDetailEntity.getShare().getWxMiniProgram());
        this.shareEntity = shareEntity;
        // is_collected lets the dialog show the current collect state. onCollectChanged writes
        // changes back into the entity.
        LocalShareEntity localShareEntity = new LocalShareEntity(id, mLinkUrl, 1, redPacket.getId(), redPacket.getStatus(),
                paiDetailEntity.getIs_collected(), null);
        localShareEntity.setReportUid(paiDetailEntity.getAuthor().getUid());
        localShareEntity.setReportType(1);
        localShareEntity.setReportBelongId(paiDetailEntity.getId());
        localShareEntity.settTitle(paiDetailEntity.getShare().getTitle());
        shareDialog.show(shareEntity, localShareEntity, null);
    }

    /**
     * Does nothing without share data. The first call fetches the package config, then builds and
     * shows the dialog. Later calls reuse it, so the delete and red-packet options keep the values
     * from the first build.
     */
    public final void share() {
        if (paiDetailEntity.getShare() != null) {
            if (shareDialog != null) {
                showShareDialog();
            } else {
                // onFail and onOtherRet are empty, because onAfter builds the dialog whatever the
                // result. shareEnabled then stays at its last value, false by default.
                HttpClient.getInstance().create(PackageApi.class).getPackageConfig(0).enqueue(new ApiCallback<BaseEntity<PackageConfigEntity>>() {
                    @Override
                    public void onFail(Call<BaseEntity<PackageConfigEntity>> call, Throwable e, int errCode) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PackageConfigEntity> entity, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<PackageConfigEntity> entity) {
                        PackageConfigEntity configEntity = entity.getData();
                        if (configEntity != null) {
                            if (configEntity.share_status == 1) {
                                shareEnabled = true;
                            } else {
                                shareEnabled = false;
                            }
                        }
                    }

                    @Override
                    public void onAfter() {
                        // The && inside binds tighter than ||, so delete shows for a logged-in
                        // author when author delete is 1, or for any logged-in user when admin
                        // delete is 1. Red packet shows only for the logged-in author when the
                        // feature is on, no packet exists yet and shareEnabled is true.
                        shareDialog = new ShareInfo.Builder(context, 1).showCollect(true).showCopyLink(true).setShareSetting(AppCache.getInstance().getShareSetting()).showReport(AppCache.getInstance().getReportEnabled() != 0)
                                .showDelete(UserSession.getInstance().isLogin() &&
                                        (paiDetailEntity.getAuthor().getUid() == UserSession.getInstance().getUid() &&
                                                AppCache.getInstance().getAuthorDeleteEnabled() == 1 || AppCache.getInstance().getAdminDeleteEnabled() == 1)
                                ).showRedPacket(UserSession.getInstance().isLogin() &&
                                        (paiDetailEntity.getAuthor().getUid() == UserSession.getInstance().getUid() &&
                                                AppCache.getInstance().getRedPacketEnabled() == 1) && (redPacket == null || redPacket.getStatus() == 0) && shareEnabled
                                ).setHasRedPacket(redPacket != null && redPacket.getStatus() != 0)
                                .build();
                        // Collect writes the new state into the entity. Delete notifies PaiUtil,
                        // then leaves the page. Poster opens the poster view.
                        shareDialog.setShareActionListener(new ShareActionListener() {
                            @Override
                            public void onCollectChanged(int type) {
                                super.onCollectChanged(type);
                                paiDetailEntity.setIs_collected(type);
                            }

                            @Override
                            public void onDelete() {
                                super.onDelete();
                                PaiUtil.onDeleted(paiDetailEntity.getId());
                                ((Activity) context).onBackPressed();
                            }

                            @Override
                            public void onPoster() {
                                super.onPoster();
                                showPoster();
                            }

                        });
                        showShareDialog();
                    }
                });
            }
        }
    }

    /**
     * Follows the user and shows a spinner. The button is disabled until onAfter runs. On return
     * code 0 the header is rebuilt as "chat" and task type 2 is reported.
     */
    public final void followUser(final String id, final TextView tv_follow_user, final CommonUserEntity userEntity) {
        try {
            if (tv_follow_user != null) {
                tv_follow_user.setEnabled(false);
            }
            progressDialog = LoadingDialogFactory.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage(context.getString(R.string.pai_user_following));
            // Setup errors are only printed, so the request below is still sent.
            if (progressDialog != null) {
                progressDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.getInstance()
                .create(ProfileApi.class)
                .followUser(id, 1)
                .enqueue(new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable e, int errCode) {
                        try {
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> entity, int ret) {
                    }

                    @Override
                    public void onSuc(BaseEntity<String> entity) {
                        try {
                            // Only a return code of 0 inside a success counts as followed. Any
                            // other code leaves the button unchanged.
                            if (entity.getRet() == 0) {
                                userEntity.setIs_followed(1);
                                setUserInfo(userEntity);
                                TaskReporter.INSTANCE.report(context, 2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Re-enables the button and closes the spinner after every outcome. onFail
                    // also closes it, so dismiss can run twice.
                    @Override
                    public void onAfter() {
                        try {
                            if (tv_follow_user != null) {
                                tv_follow_user.setEnabled(true);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

    }

    // 1: 刷新；17: 清除回复定位后刷新；2052: 打开回复框
    public Handler handler = new Handler(Looper.getMainLooper()) {
        // Runs on the main looper, so senders such as the footer and comment clicks can post from
        // any thread. Codes not listed are ignored.
        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            switch (what) {
                case 1:
                    getData();
                    break;
                case 17:
                    replyId = 0;
                    getData();
                    break;
                case 2052:
                    showReplyView();
                    break;
                default:
                    break;
            }
        }
    };

}
