/*
 * Shows a paid-content video detail screen. init binds the views, builds a paged list and calls
 * getData, whose first response feeds the player through showVideo, fills the header items, adds
 * hot-reply and all-comment sections and wires sharing; later responses append comment feed pages.
 * Paging state lives in the page, cursor, loading and hasMore fields: getData updates them and the
 * scroll-driven more loader reads them. Likes go through sendPraise and updatePraiseState, and
 * replies go through showReplyView, which patches the list when a reply succeeds. A logged-in
 * user's view is reported once after 15 seconds, and the static callBack gets videoInfo on
 * back-press exit.
 */
package com.pelmevex.app36512.fragment.video;

import callback.DataCallback;

import http.HttpClient;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.PayContentVideoDetailAdapter;
import com.pelmevex.app36512.entity.infoflowmodule.InfoFlowTitleModelEntity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.wedgit.playvideo.ContentPayVideoPlayView;
import com.pelmevex.app36512.wedgit.playvideo.WebViewPlayView;
import com.pelmevex.app36512.wedgit.video.VideoCommentAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.PraiseResult;
import com.qianfanyun.base.entity.event.pai.ReplyInfoEvent;
import com.qianfanyun.base.entity.forum.ForumPlateShareEntity;
import com.qianfanyun.base.entity.infoflowmodule.ContentPayVideoInfo;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowVideoEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.qianfanyun.base.util.ImageLoader;
import imageloader.ImageOptions;

import session.UserSession;

import share.ShareInfo;

import retrofit2.Call;

import callback.ApiCallback;

import listener.DebouncedClickListener;

import moreloader.MoreLoaderCallback;

import api.VideoService;

public class PayContentVideoDetailActivity extends BaseActivity {

    public PayContentVideoDetailAdapter adapter;
    public TextView titleView;
    public TextView viewCountView;
    public TextView descView;
    public TextView commentNumView;
    public TextView bottomCommentNumView;
    public TextView praiseNumView;
    public RImageView avatarView;
    public ContentPayVideoPlayView playVideoView;
    public WebViewPlayView webPlayView;
    public LinearLayout commentButton;
    public LinearLayout praiseButton;
    public RelativeLayout bottomPraiseButton;
    public ImageView praiseIcon;
    public ImageView bottomPraiseIcon;
    /**
     * Tinted selected praise icon, built on the first liked state in updatePraiseState and reused
     * after that so the tint runs once.
     */
    public Drawable likedIcon;
    public RecyclerView recyclerView;
    public RLinearLayout commentLayout;
    public RelativeLayout commentIconLayout;
    public ShareInfo shareDialog;
    public VideoCommentView replyView;


    /**
     * Read from the intent extra and passed through Integer.valueOf in sendPraise,
     * scheduleViewReport, showBottomReplyView and onEvent, so those paths need numeric text.
     */
    public String videoId;
    /**
     * Start position from the caller, copied into videoInfo before the player gets it; it is 0
     * when the two-argument naveToActivity starts the screen.
     */
    public long currentProgress;
    /**
     * True while a getData request is in flight; the more loader's isLoading reads it so scrolling
     * does not start a second request.
     */
    public boolean loading = false;
    /**
     * Set by getData from whether the last feed page had items; the more loader only asks for more
     * while this is true.
     */
    public boolean hasMore = true;
    public ContentPayVideoInfo videoInfo;
    /**
     * Paging cursor sent with each request. It starts at "0", is replaced by the server's cursor
     * after every successful response, and goes back to "0" when the list restarts from footer
     * state 1109.
     */
    public String cursor = "0";
    /**
     * Static, so it is shared by every instance. The five-argument naveToActivity sets it before
     * launch, and onBackPressed clears it after one delivery.
     */
    public static DataCallback<ContentPayVideoInfo> callBack;
    public boolean needCallBack = false;
    /**
     * Share data from the first page's ext; the share triggers are only wired when it is non-null,
     * and showShareDialog relies on that.
     */
    public ForumPlateShareEntity shareEntity;
    public RelativeLayout shareButton;
    /**
     * 1 means the next response is treated as the first page; each non-empty feed page raises it
     * by one.
     */
    public int page = 1;

    /**
     * Fetches one page for videoId at the current cursor. The page field, not the cursor, decides
     * whether the response rebuilds the header and sections or only appends comments.
     */
    private void getData() {

        loading = true;
        HttpClient.getInstance().create(VideoService.class)
                .getVideoDetail(videoId, cursor)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                        // The loading view is dismissed on every success, including later pages
                        // where it is already hidden.
                        mLoadingView.dismissLoadingView();
                        if (page == 1){
                            List<ModuleItemEntity> head = data.getData().getHead();
                            // The first head item carries the video. It is converted and shown in
                            // the player, then removed, so only the rest go into the list; a head
                            // of 3 items gives the player item 0 and the list the other 2.
                            if (head.size() > 0) {
                                ModuleItemEntity swiperItem = head.get(0);
                                showVideo(getInfoFlowEntity(swiperItem.getData(), InfoFlowVideoEntity.class));
                                head.remove(0);
                            }
                            adapter.addData(head);
                            // Hot replies come from ext, which may be absent; either a null ext or
                            // an empty list skips the section.
                            List<ModuleItemEntity> hot_reply = data.getData().getExt() != null ? data.getData().getExt().getHot_reply() : null;

                            if (hot_reply != null && hot_reply.size() > 0) {
                                // A synthetic item of type 999999 with a title entity is put at
                                // index 0 so the section heading is added in the same addData
                                // call, ahead of the replies.
                                ModuleItemEntity moreItem = new ModuleItemEntity();
                                moreItem.setLine(0);
                                moreItem.setType(999999);

                                InfoFlowTitleModelEntity titleModelEntity = new InfoFlowTitleModelEntity();
                                titleModelEntity.title = "热门评论";

                                moreItem.setData(titleModelEntity);

                                hot_reply.add(0, moreItem);

                                adapter.addData(hot_reply);
                            }

                            // A non-empty first feed moves page to 2 and sets footer 1104; an
                            // empty one sets footer 1108 and stops paging, and clicking that
                            // footer opens the reply composer (see init).
                            List<ModuleItemEntity> feed = data.getData().getFeed();
                            if (feed != null && feed.size() > 0) {
                                ModuleItemEntity moreItem = new ModuleItemEntity();
                                moreItem.setLine(0);
                                moreItem.setType(999999);

                                InfoFlowTitleModelEntity titleModelEntity = new InfoFlowTitleModelEntity();
                                titleModelEntity.title = "全部评论";

                                moreItem.setData(titleModelEntity);
                                feed.add(0, moreItem);

                                adapter.addData(feed);
                                page += 1;
                                hasMore = true;
                                adapter.setFooterState(1104);
                            } else {
                                adapter.setFooterState(1108);
                                hasMore = false;
                            }
                            // All three share entry points (native player icon, web player icon
                            // and the share button) open the same dialog, and they are only wired
                            // when share data came back.
                            if (data.getData().getExt() != null) {
                                shareEntity = data.getData().getExt().getShare();
                                if (shareEntity != null) {
                                    playVideoView.setShareIconVisiable(new DataCallback() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    webPlayView.setShareIconVisiable(new DataCallback() {
                                        @Override
                                        public void getData(Object data) {
                                            showShareDialog();
                                        }
                                    });
                                    shareButton.setOnClickListener(new DebouncedClickListener() {
                                        @Override
                                        public void onNoDoubleClick(View view) {
                                            showShareDialog();
                                        }
                                    });
                                }
                            }
                        }else {
                            // Later pages append the feed as-is with no heading item; an empty
                            // page ends paging with footer 1105.
                            List<ModuleItemEntity> feed = data.getData().getFeed();
                            if (feed != null && feed.size() > 0) {
                                adapter.addData(feed);
                                hasMore = true;
                                page += 1;
                            } else {
                                hasMore = false;
                                adapter.setFooterState(1105);
                            }
                        }
                        // The cursor is taken after both branches, so it advances even on a page
                        // that had no feed items.
                        cursor = data.getData().getCursors();
                    }

                    @Override
                    public void onAfter() {
                        // Clearing the flag here lets the more loader and the 1106 footer retry
                        // start a new request.
                        loading = false;
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable throwable, int i) {
                        // Both transport failures and non-success return codes go through
                        // showLoadError with their code.
                        showLoadError(i);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int i) {
                        showLoadError(i);
                    }
                });
    }

    /**
     * Turns a raw fastjson object into cls by serializing it back to JSON text and parsing it as
     * that class. If data is not a JSONObject, the cast throws ClassCastException and null is
     * returned; the cast to T is unchecked, so the caller's expected type must match cls.
     */
    public static <T> T getInfoFlowEntity(Object data, Class cls) {
        T entity;
        try {
            entity = (T) JSON.parseObject(((JSONObject) data).toJSONString(), cls);
            return entity;
        } catch (ClassCastException e) {
            return null;
        }
    }


    @Override
    public void setAppTheme() {

    }

    /**
     * Uses only the first item, cast to ContentPayVideoInfo. If items is empty, nothing is shown
     * and the comment and praise buttons get no click listeners. A non-empty url selects the web
     * player; otherwise the native player gets the info and videoId.
     */
    public final void showVideo(InfoFlowVideoEntity entity) {
        if (entity.getItems().size() > 0) {
            videoInfo = (ContentPayVideoInfo) entity.getItems().get(0);
            videoInfo.setCurrentProgress(currentProgress);
            if (!StringUtils.isEmpty(videoInfo.getUrl())) {
                webPlayView.setVisibility(View.VISIBLE);
                webPlayView.setData(videoInfo.getUrl());
            } else {
                playVideoView.setVisibility(View.VISIBLE);
                playVideoView.setVideoData(videoInfo, this.videoId);
            }
            titleView.setText(videoInfo.getTitle());
            // Counts are compared as text, so exactly "0" shows the Chinese play label instead of
            // a number.
            if (!videoInfo.getView_num().equals("0")) {
                viewCountView.setText(videoInfo.getView_num() + "");
            } else {
                viewCountView.setText("播放");
            }
            descView.setText(videoInfo.getDescription());
            setCommentCount(videoInfo.getReply_num());
            updatePraiseState(videoInfo);

            commentButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    showBottomReplyView();
                }
            });
            praiseButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    sendPraise(videoInfo);
                }
            });
            bottomPraiseButton.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    sendPraise(videoInfo);
                }
            });
        }
    }

    /**
     * Posts a praise with a first argument of 0 and the numeric videoId. On success the info is
     * marked liked and takes the server's like count, then both praise buttons redraw. The failure
     * callbacks are empty, so the UI stays as it was.
     */
    public final void sendPraise(ContentPayVideoInfo info) {
        HttpClient.getInstance().create(VideoService.class)
                .praise(0, Integer.valueOf(videoId))
                .enqueue(new ApiCallback<BaseEntity<PraiseResult>>() {
                    @Override
                    public void onSuc(BaseEntity<PraiseResult> data) {
                        info.setIs_like(true);
                        info.setLike_num(data.getData().getLike_num());
                        updatePraiseState(info);
                    }

                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PraiseResult>> call, Throwable throwable, int i) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<PraiseResult> data, int code) {

                    }
                });
    }

    /**
     * Page 1 shows the failed state with the code. Later pages switch the footer to 1106, whose
     * click calls getData again with page and cursor unchanged.
     */
    public final void showLoadError(final int errorCode) {
        // Catches any exception from the view updates so a failed load cannot crash the screen; it
        // is only printed.
        try {
                    if (page == 1) {
                        mLoadingView.showFailed(errorCode);
                    } else {
                        adapter.setFooterState(1106);
                        mLoadingView.dismissLoadingView();
                    }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * num must not be null because equals is called on it. Exactly "0" shows the Chinese comment
     * label on top and clears the bottom badge; any other value shows the number in both places.
     */
    public final void setCommentCount(String num) {
        if (!num.equals("0")) {
            commentNumView.setText(num + "");
            bottomCommentNumView.setText(num + "");
        } else {
            commentNumView.setText("评论");
            bottomCommentNumView.setText("");
        }
    }

    /**
     * When liked, both icons get the main-color tinted drawable and the count text takes the main
     * color; otherwise they get the plain icon and #222222 text. A like count of exactly "0" shows
     * the Chinese like label.
     */
    public final void updatePraiseState(ContentPayVideoInfo item) {
        if (item.getIs_like()) {
            if (likedIcon == null) {
                likedIcon = DrawableTintUtils.tint(ContextCompat.getDrawable(mContext, R.mipmap.praise_icon_selected), ConfigHelper.getColorMainInt(mContext));
            }
            praiseIcon.setImageDrawable(likedIcon);
            bottomPraiseIcon.setImageDrawable(likedIcon);
            praiseNumView.setTextColor(ConfigHelper.getColorMainInt(mContext));
        } else {
            praiseIcon.setImageResource(R.mipmap.praise_icon);
            bottomPraiseIcon.setImageResource(R.mipmap.praise_icon);
            praiseNumView.setTextColor(Color.parseColor("#222222"));
        }

        if (!item.getLike_num().equals("0")) {
            praiseNumView.setText(item.getLike_num() + "");
        } else {
            praiseNumView.setText("点赞");
        }
    }

    /**
     * Steps run in a fixed order: layout, event bus, extras, view binding, then the adapter and
     * listeners, and only then the first getData. onSuc writes to the adapter and views, so they
     * must exist before the request starts.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_video_view);
        // The check keeps a second registration from happening if init runs again on the same
        // instance.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        videoId = getIntent().getStringExtra("videoId");
        currentProgress = getIntent().getLongExtra("currentProgress", 0);
        needCallBack = getIntent().getBooleanExtra("needCallBack", false);

        titleView = findViewById(R.id.tv_title);
        viewCountView = findViewById(R.id.tv_view_count);
        descView = findViewById(R.id.tv_jianjian_title);
        commentNumView = findViewById(R.id.tv_comment_number);
        praiseNumView = findViewById(R.id.tv_praise_number);
        playVideoView = findViewById(R.id.play_video);
        webPlayView = findViewById(R.id.web_play_view);
        commentButton = findViewById(R.id.ll_comment);
        praiseButton = findViewById(R.id.ll_praise);
        bottomPraiseButton = findViewById(R.id.rl_bottom_praise);
        praiseIcon = findViewById(R.id.iv_praise);
        bottomPraiseIcon = findViewById(R.id.iv_bottom_praise);
        recyclerView = findViewById(R.id.rv_list);
        commentLayout = findViewById(R.id.rl_comment);
        commentIconLayout = findViewById(R.id.rl_comment_icon);
        bottomCommentNumView = findViewById(R.id.tv_bottom_comments_num);
        shareButton = findViewById(R.id.rl_share);
        avatarView = findViewById(R.id.iv_avatar);
        // Loads the logged-in user's avatar at 200x200, using the default avatar both as
        // placeholder and on error.
        ImageOptions options = ImageOptions.Companion.newBuilder().placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).size(200, 200).crossFade(true).build();
        ImageLoader.INSTANCE.loadImage(avatarView, UserSession.getInstance().getAvatar(), options);


        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this);
        recyclerView.setLayoutManager(virtualLayoutManager);
        // A change duration of 0 makes item updates, such as notifyDataSetChanged after a reply,
        // redraw without the change animation.
        if (recyclerView.getItemAnimator() != null) {
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
        adapter = new PayContentVideoDetailAdapter(this, recyclerView.getRecycledViewPool(), virtualLayoutManager, videoId);

        recyclerView.setAdapter(adapter);

        // Footer 1106 retries with the same page and cursor. Footer 1109 clears the list and
        // restarts from page 1 and cursor "0" with the loading view shown. Footer 1108 opens the
        // reply composer.
        adapter.setOnFooterClickListener(new BaseQfDelegateAdapter.OnFooterClickListener() {
            @Override
            public void onFooterClick(int footerState) {
                if (footerState == 1106) {
                    getData();
                } else if (footerState == 1109) {
                    page = 1;
                    cursor = "0";
                    adapter.cleanDataWithNotify();
                    getData();
                    mLoadingView.showLoadingView();
                } else if (footerState == 1108) {
                    showBottomReplyView();
                }
            }
        });

        // Preload offset 0 and never refreshing. Scrolling loads more only when no request is in
        // flight and hasMore is true, and it switches the footer to 1103 before requesting.
        RecyclerViewMoreLoader moreLoader = new RecyclerViewMoreLoader(new MoreLoaderCallback() {

            @Override
            public boolean isLoading() {
                return loading;
            }

            @Override
            public int getPreloadOffset() {
                return 0;
            }

            @Override
            public boolean isRefreshing() {
                return false;
            }

            @Override
            public boolean hasMore() {
                return hasMore;
            }

            @Override
            public void onLoadMore() {
                adapter.setFooterState(1103);
                getData();
            }
        });

        recyclerView.addOnScrollListener(moreLoader);

        commentLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                showBottomReplyView();
            }
        });

        // The comment icon only scrolls the list to the comment section; the comment bar opens the
        // composer.
        commentIconLayout.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                adapter.scrollToComment();
            }
        });
        mLoadingView.showLoading(true);
        getData();
        scheduleViewReport();
    }

    public void showShareDialog() {
        if (shareDialog == null) {
            // The dialog is built on first use and reused. shareEntity is non-null here because
            // every trigger is wired only after it was set.
            shareDialog = new ShareInfo.Builder(mContext, 8).build();
        }
        ShareEntity shareEntityDetail = new ShareEntity(this.videoId + "", shareEntity.getTitle(), shareEntity.getUrl(), shareEntity.getDesc(), shareEntity.getImage(), 8, 0, 0, 1, shareEntity.getDirect());
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getUrl(), null);
        shareDialog.showShare(shareEntityDetail, localShareEntity, null);
    }


    /**
     * Kept in a field so onDestroy can cancel the pending report.
     */
    public Runnable refreshRunnable;

    /**
     * Logged-out users get nothing scheduled, and refreshRunnable stays null. Otherwise one view
     * report is sent 15000 ms later, and its result is ignored.
     */
    public final void scheduleViewReport() {
        if (!UserSession.getInstance().isLogin()) {
            return;
        }
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                HttpClient.getInstance().create(VideoService.class)
                        .reportView(Integer.valueOf(videoId))
                        .enqueue(new ApiCallback<BaseEntity<Void>>() {
                            @Override
                            public void onSuc(BaseEntity<Void> data) {

                            }

                            @Override
                            public void onAfter() {

                            }

                            @Override
                            public void onFail(Call<BaseEntity<Void>> call, Throwable throwable, int i) {

                            }

                            @Override
                            public void onOtherRet(BaseEntity<Void> data, int code) {

                            }
                        });
            }
        };

        ThreadHelper.getInstance().postDelayed(refreshRunnable, 15000);
    }

    /**
     * Logged-in users reply to the video itself with reply id 0 and the Chinese original-poster
     * label; others are sent to login.
     */
    public void showBottomReplyView() {
        if (UserSession.getInstance().isLogin()) {
            showReplyView(Integer.valueOf(videoId), 0, "楼主");
        } else {
            AgreementLinkUtils.toLogin(mContext);
        }
    }


    /**
     * Only comment-type events for this video open the composer, targeting the reply id and user
     * name the event carries.
     */
    public void onEvent(ReplyInfoEvent event) {
        //site id 是作品id
        if (event.getSideId() == Integer.valueOf(videoId) && "comment".equals(event.getType())) {//作品得评论
            showReplyView(event.getSideId(), event.getReplyId(), event.getReplyUsername());
        }
    }

    /**
     * Stops early when face-auth limits apply, and builds a new dialog each call. On success, a
     * positive replyId updates the matching comment's adapter in place, while 0 adds a top-level
     * reply through the list adapter. In both cases the header count takes the server's new total.
     */
    public void showReplyView(int commentId, int replyId, String reply_username) {
        if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
            return;
        }
        replyView = new VideoCommentView();
        replyView.setReplyType(1);
        replyView.showReply(getSupportFragmentManager(), commentId, replyId, reply_username, "", false, 0);
        replyView.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
            @Override
            public Unit invoke(PaiReplyCallBackEntity newPaiReplyCallBack) {
                if (replyId > 0) {
                    List<VideoCommentAdapter> adapters = adapter.findAdaptersByType(VideoCommentAdapter.class);
                    for (VideoCommentAdapter videoCommentAdapter : adapters) {
                        PaiReplyEntity paiReplyEntity = videoCommentAdapter.getReplyEntity();
                        if (paiReplyEntity.getId() == replyId) {
                            List<PaiReplyEntity> items = paiReplyEntity.getItems();
                            //设置列表数量
                            paiReplyEntity.setReply_num((Integer.valueOf(paiReplyEntity.getReply_num()) + 1) + "");
                            // Inline replies are capped at three: with 2 shown, the new one is
                            // added; with 3, only the count changes.
                            if (items.size() < 3) {
                                PaiReplyEntity replyModelEntity = newPaiReplyCallBack.getReply().getData();
                                //设置图片预览
                                if (replyModelEntity.getAttaches() != null && replyModelEntity.getAttaches().size() > 0 && !replyModelEntity.getContent().contains("[图片]")) {
                                    // This is the same object, so the image marker is appended to
                                    // the reply's own content, and only when the content does not
                                    // already contain it.
                                    PaiReplyEntity replyModelEntityImage = replyModelEntity;
                                    replyModelEntityImage.setContent(replyModelEntity.getContent() + "[图片]");
                                    items.add(replyModelEntityImage);
                                } else {
                                    items.add(replyModelEntity);
                                }
                            }
                            videoCommentAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    adapter.addReply(newPaiReplyCallBack.getReply());
                    // A first comment on a list that had none moves the footer off the
                    // empty-comments state 1108 to 1105.
                    if (adapter.getFooterState() == 1108) {
                        adapter.setFooterState(1105);
                    }
                }
                setCommentCount(newPaiReplyCallBack.getReply_num());
                return Unit.INSTANCE;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // In native landscape, back forces portrait and leaves fullscreen instead of closing. The
        // web player's state is not checked here.
        if (playVideoView.getVisibility() == View.VISIBLE && !playVideoView.isPortrait()) {
            ActivityUtil.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            playVideoView.exitFullScreen();
        } else {
            super.onBackPressed();
            // The callback runs once, only when the caller asked for it, and the static is cleared
            // so it is not delivered again.
            if (callBack != null && needCallBack) {
                callBack.getData(videoInfo);
                callBack = null;
            }
        }
    }


    /**
     * The callback goes into the static field before launch because it cannot travel in the
     * intent. onBackPressed only uses it when needCallBack is true.
     */
    public static void naveToActivity(Context context, String videoId, long currentProgress, boolean needCallBack, DataCallback<ContentPayVideoInfo> callBack) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        intent.putExtra("currentProgress", currentProgress);
        intent.putExtra("needCallBack", needCallBack);
        PayContentVideoDetailActivity.callBack = callBack;
        context.startActivity(intent);
    }

    /**
     * Without the progress and needCallBack extras, init falls back to 0 and false, so no callback
     * is delivered.
     */
    public static void naveToActivity(Context context, String videoId) {
        Intent intent = new Intent(context, PayContentVideoDetailActivity.class);
        intent.putExtra("videoId", videoId);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Removing the pending report keeps it from firing after the screen is gone.
        ThreadHelper.getInstance().removeCallbacks(refreshRunnable);
        super.onDestroy();
    }

}
