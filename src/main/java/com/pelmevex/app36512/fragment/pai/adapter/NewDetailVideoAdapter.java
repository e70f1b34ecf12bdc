/*
 * Feeds a vertical RecyclerView of short-video posts mixed with ad slots, binding each post's
 * player area, author, description, topic, link, reward strip and like, comment and share
 * controls. onBindViewHolder fills a VideoViewHolder through a chain of bind methods, while
 * onViewAttachedToWindow rebinds follow state, lays out the video area once the list has a size,
 * and loads ads into GdtViewHolder slots. A like runs through likeWithAnimation, which flips local
 * state when the button animation ends, and then sendLike, whose server reply either keeps that
 * state or rolls it back. Follow, reply and like actions change the shared PaiNewDetailEntity
 * objects in entities, so a later rebind shows the new state. The loginPrompted and
 * loginRedirected flags record login detours for the host to read and clear.
 */
package com.pelmevex.app36512.fragment.pai.adapter;

import http.HttpClient;

import callback.DataCallback;
import callback.ApiCallback;
import listener.DebouncedClickListener;
import session.UserSession;
import cache.AppCache;
import player.AliyunPlayerHelper;
import dialog.LoadingDialogFactory;
import dialog.ThumbsUpHelper;
import media.ForumPublishApi;
import api.ForumApi;
import api.ProfileApi;
import api.PaiApi;
import ads.AdManager;
import ads.AdLoadListener;
import math.ArithUtil;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Forum.RankListActivity;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.GiftListActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.activity.Pai.RewardActivity;
import com.pelmevex.app36512.activity.adapter.LeaderboardAdapter;
import com.pelmevex.app36512.entity.live.userBean;
import com.pelmevex.app36512.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.webviewlibrary.WebViewUtil;
import com.pelmevex.app36512.wedgit.GestureListenerAdapter;
import com.pelmevex.app36512.wedgit.VideoLikeView;
import com.pelmevex.app36512.wedgit.previewredpacket.CircleTaskProgress;
import com.pelmevex.app36512.wedgit.video.ExpandTextView;
import com.pelmevex.app36512.wedgit.video.JsCommentListView;
import com.pelmevex.app36512.wedgit.video.VideoCommentListView;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.common.CommonAttachEntity;
import com.qianfanyun.base.entity.common.CommonUserEntity;
import com.qianfanyun.base.entity.forum.ThumbsUpEntity;
import com.pelmevex.app36512.entity.GdtAdEntity;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.pai.TopicEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiNewDetailEntity;
import com.qianfanyun.base.entity.pai.newpai.PaiReplyCallBackEntity;
import com.qianfanyun.base.entity.reward.RewardDataEntity;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.util.ImageLoader;
import com.qianfanyun.base.util.NumericUtils;
import com.qianfanyun.base.util.PaiEventNotifier;
import statusbar.StatusBarUtil;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.VideoCommentView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.pelmevex.app36512.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.qfui.rlayout.RTextView;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.OnChatActionListener;
import com.wangjing.utilslibrary.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Player control is not held per row: every holder drives the single AliyunPlayerHelper.INSTANCE
 * and reads the fragment's static playStatus, so a tap on any row acts on whatever that player is
 * playing.
 */
public class NewDetailVideoAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Backing list for every row, posts and ad slots alike. setData and setSingleEntity change its
     * contents in place rather than replacing the reference, so a list obtained earlier through
     * getData() stays current.
     */
    public List<PaiNewDetailEntity> entities = new ArrayList<>();
    public GestureDetector gestureDetector;
    public JsReplyView replyView;
    public VideoCommentView commentView;
    /**
     * Tinted liked icon, built on first need in bindLikeButton and then shared by every holder;
     * likeWithAnimation and sendLike build their own tinted copies instead of reusing it.
     */
    public Drawable likeDrawable;
    public FragmentManager fragmentManager;
    /**
     * Read only in the VideoViewHolder constructor to pick the left margin of pileLayout, so a
     * later visibility change does not move holders that already exist.
     */
    public CircleTaskProgress taskProgress;
    public ProgressDialog progressDialog;
    public RecyclerView recyclerView;
    /**
     * One params object shared by every holder's spaceView; its height is set once in the
     * constructor from the status bar height.
     */
    public LinearLayout.LayoutParams coverLayoutParams;
    /**
     * Chooses which toast the publish overlay shows when tapped; set by setPublishFailed and not
     * cleared anywhere in this adapter.
     */
    public boolean publishFailed = false;
    /**
     * Set when a follow tap sends a logged-out user to login; the host reads it through
     * isLoginPrompted and clears it with resetFlags.
     */
    public boolean loginPrompted = false;
    /**
     * Set when a like tap opens LoginActivity for a logged-out user; cleared together with
     * loginPrompted by resetFlags.
     */
    public boolean loginRedirected = false;
    public Activity activity;
    /**
     * Copied onto each holder's share layout at bind time by bindShareButton, so it must be set
     * before rows bind; a later setClickListener does not reach holders already bound.
     */
    public View.OnClickListener clickListener;
    /**
     * Passed on to VideoCommentListView.show when the native comment list opens.
     */
    public int sourceType;
    /**
     * Passed on to JsCommentListView when the web comment list opens.
     */
    public String sourceTitle;
    /**
     * Receives the bind-time position of an ad row whose ad failed to load, so the host can act on
     * that row.
     */
    public PositionCallback positionCallback;
    // 回复配置类
    public ReplyConfig replyConfig;
    /**
     * Reassigned by every bindRealList call, so it always points at the adapter of the most
     * recently bound holder; bindRewardUsers writes into that adapter.
     */
    public LeaderboardAdapter rewardAdapter;

    /**
     * recyclerView is kept for its measured size, which layoutVideo and isTallVideo read, and for
     * post(); activity supplies the status bar height, the screen size and the destroyed check
     * before cover loads.
     */
    public NewDetailVideoAdapter(Context context, RecyclerView recyclerView, CircleTaskProgress taskProgress, Activity activity, FragmentManager fragmentManager, PositionCallback position) {
        this.context = context;
        this.taskProgress = taskProgress;
        this.recyclerView = recyclerView;
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        inflater = LayoutInflater.from(context);
        positionCallback = position;
        coverLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Spacer height is twice the status bar height, e.g. a 24 px status bar gives a 48 px
        // spacer at the top of each item.
        coverLayoutParams.height = StatusBarUtil.getStatusBarHeight(activity) * 2;
    }

    /**
     * Copies the given list into entities and redraws every row; the caller's list itself is not
     * kept.
     */
    public void setData(List<PaiNewDetailEntity> list) {
        this.entities.clear();
        this.entities.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows with one post, e.g. when only a single item should be shown, and redraws
     * everything.
     */
    public void setSingleEntity(PaiNewDetailEntity entity) {
        this.entities.clear();
        this.entities.add(entity);
        notifyDataSetChanged();
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceTitle(String sourceTitle) {
        this.sourceTitle = sourceTitle;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public List<PaiNewDetailEntity> getData() {
        return entities;
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The entity's own type picks the layout; onCreateViewHolder knows 127 for the video row
        // and 501 for the ad row. A null entry falls back to 127, the video layout.
        if (entities != null && entities.get(position) != null) {
            return entities.get(position).getType();
        }
        return 127;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Work here runs each time a row scrolls back into the window, not only when it is bound.
        super.onViewAttachedToWindow(holder);

        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            // Follow state is bound again on attach because followAuthor may have changed
            // is_followed for this author through another row since this row was last bound.
            bindFollowButton(videoViewHolder, videoViewHolder.entity);


            // Without attachments there is no video size to lay out, and layoutVideo reads
            // attachment 0, so the method stops here.
            if (videoViewHolder.entity.getAttaches() == null ||
                    videoViewHolder.entity.getAttaches().size() == 0) {
                return;
            }

            // Deferred with post so the list and the player bottom bar have been measured before
            // their heights set the margin and cover size.
            postLayoutVideo(videoViewHolder, videoViewHolder.entity);
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            // Ads load when the slot becomes visible, using the ad id and position that
            // onBindViewHolder stored on the holder.
            bindGdtAd(gdtViewHolder, gdtViewHolder.getAdEntity().getAndroid_ad_id(), gdtViewHolder.getAdPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
            // Drops the holder's comment list reference; the reply icon creates a new one on its
            // next tap.
            videoViewHolder.commentList = null;
        } else if (holder instanceof GdtViewHolder) {
            // destroy is called on the AdManager singleton with nothing naming this holder, so
            // leaving the window on any ad row releases whatever that manager holds at that
            // moment.
            AdManager.getInstance().destroy();
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VideoViewHolder) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) holder;

            PaiNewDetailEntity entity = entities.get(position);
            // The holder keeps its entity so the attach-time layout and the full-screen listeners
            // can reach the current post later.
            videoViewHolder.setEntity(entity);

            // A target_id of zero or less marks a post that has no server id yet: the interceptor
            // overlay covers it and the bottom bar is hidden, and likeWithAnimation also ignores
            // such ids.
            if (entity.getTarget_id() <= 0) {
                bindPublishHint(videoViewHolder);
                videoViewHolder.bottomContainer.setVisibility(View.GONE);
            } else {
                hideHintStub(videoViewHolder);
                videoViewHolder.bottomContainer.setVisibility(View.VISIBLE);
            }

            // Gestures go first because they reset the speed badge; the later binds each set their
            // own views and listeners on this recycled holder.
            bindVideoGesture(videoViewHolder, entity);
            bindVideoInfo(videoViewHolder, entity);
            bindContent(videoViewHolder, entity);
            bindRewardButton(videoViewHolder, entity);
            bindRewardList(videoViewHolder, entity);
            bindLink(videoViewHolder, entity);
            // Sharing shows only for status 1; INVISIBLE keeps the space so the icon column
            // doesn't shift between posts.
            if (entity.getStatus() == 1) {
                videoViewHolder.shareLayout.setVisibility(View.VISIBLE);
                videoViewHolder.shareText.setVisibility(View.VISIBLE);
            } else {
                videoViewHolder.shareLayout.setVisibility(View.INVISIBLE);
                videoViewHolder.shareText.setVisibility(View.INVISIBLE);
            }
            // Full-screen entry appears only for landscape videos: a 1920x1080 attachment shows
            // the button, while 1080x1920 or a square 1080x1080 hides it.
            if (entity.getAttaches().size() > 0) {
                if (entity.getAttaches().get(0).getWidth() > entity.getAttaches().get(0).getHeight()) {
                    videoViewHolder.fullLookImage.setVisibility(View.VISIBLE);
                    videoViewHolder.fullLookImage.setOnClickListener(new DebouncedClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            // Marking the entity first makes the layoutVideo call at the end of
                            // this listener take its full-screen branch.
                            entity.setFullVideo(true);
                            //电池栏
                            StatusBarUtil.setStatusBarVisible(ActivityUtil.getTopActivity(), false);
                            StatusBarUtil.setNavigationBarVisible(ActivityUtil.getTopActivity(), false);
                            ActivityUtil.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                            ViewGroup parent = ActivityUtil.getTopActivity().findViewById(android.R.id.content);

                            // Moves the body view out of the list item into the activity's content
                            // root so it can fill the screen; the tiny button set up below undoes
                            // exactly this move.
                            videoViewHolder.outerParent.removeView(videoViewHolder.body);
                            parent.addView(videoViewHolder.body);
                            // Only the small exit button stays visible; info, options, bottom bar
                            // and the full-screen button itself are hidden while in full screen.
                            videoViewHolder.tinyImage.setVisibility(View.VISIBLE);
                            videoViewHolder.infoLayout.setVisibility(View.GONE);
                            videoViewHolder.optionListLayout.setVisibility(View.GONE);
                            videoViewHolder.bottomLayout.setVisibility(View.GONE);
                            videoViewHolder.fullLookImage.setVisibility(View.GONE);
                            videoViewHolder.tinyImage.setOnClickListener(new DebouncedClickListener() {
                                @Override
                                public void onNoDoubleClick(View v) {
                                    // Clearing the flag first makes layoutVideo at the end of this
                                    // listener take the normal branch and restore the bottom
                                    // margin and cover.
                                    entity.setFullVideo(false);
                                    videoViewHolder.tinyImage.setVisibility(View.GONE);
                                    videoViewHolder.infoLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.optionListLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.bottomLayout.setVisibility(View.VISIBLE);
                                    videoViewHolder.fullLookImage.setVisibility(View.VISIBLE);
                                    //设置电池栏
                                    StatusBarUtil.setStatusBarVisible(ActivityUtil.getTopActivity(), true);
                                    StatusBarUtil.setNavigationBarVisible(ActivityUtil.getTopActivity(), true);
                                    ActivityUtil.getTopActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

                                    ViewGroup parent = ActivityUtil.getTopActivity().findViewById(android.R.id.content);
                                    // Removal from the content root has to come before adding back
                                    // to outerParent, because a view can have only one parent and
                                    // addView fails otherwise.
                                    parent.removeView(videoViewHolder.body);
                                    videoViewHolder.outerParent.addView(videoViewHolder.body);
                                    layoutVideo(videoViewHolder, videoViewHolder.entity);
                                }
                            });
                            layoutVideo(videoViewHolder, videoViewHolder.entity);
                        }
                    });
                } else {
                    videoViewHolder.fullLookImage.setVisibility(View.GONE);
                }
            } else {
                videoViewHolder.fullLookImage.setVisibility(View.GONE);
            }
        } else if (holder instanceof GdtViewHolder) {
            GdtViewHolder gdtViewHolder = (GdtViewHolder) holder;
            // Ad rows only record their data here; the ad itself loads in onViewAttachedToWindow,
            // which reads these two values.
            gdtViewHolder.setAdEntity(entities.get(position).getGdtAdEntity());
            gdtViewHolder.setAdPosition(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Maps the two view types from getItemViewType to their layouts.
        switch (viewType) {
            case 127:
                return new VideoViewHolder(inflater.inflate(R.layout.item_pai_detail_video_list, parent, false));
            case 501:
                return new GdtViewHolder(inflater.inflate(R.layout.layout_video_detail_ad, parent, false));
        }

        return null;
    }

    /**
     * Finds every view once when created; the bind methods then set content and listeners again on
     * each bind, since one holder serves many posts over time.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * The post this holder currently shows, set at the start of each bind and read later by
         * attach-time layout and listeners.
         */
        public PaiNewDetailEntity entity;
        public LinearLayout pileLayout;

        public VariableStateButton followBgButton;

        //位置
        public RTextView locationText;

        public RelativeLayout shareLayout;
        //分享
        public TextView shareText;

        public ExpandTextView contentText;

        //IP 地址
        public TextView ipText;

        public ImageView avatarImage;

        public TextView usernameText;

        public VariableStateButton followButton;

        //话题
        public LinearLayout topicLayout;

        public TextView topicText;

        public ImageView likeImage;

        public TextView likeCountText;

        public ImageView replyImage;

        public TextView replyCountText;

        public ImageView giftImage;

        public RecyclerView rewardList;

        //封面
        public ImageView coverImage;

        public View spaceView;
        //容器
        public FrameLayout videoContainer;
        //视频本体
        public AliyunRenderView videoView;

        public ProgressBar loadingBar;

        public VideoLikeView likeView;

        public ViewStub likeHintStub;

        public VideoCommentListView commentList;

        public ImageView playImage;

        public ImageView redPacketImage;

        public ImageView fullLookImage;

        public ImageView tinyImage;

        public ConstraintLayout body;
        public ConstraintLayout outerParent;

        public ConstraintLayout bottomContainer;

        public TextView commentEdit;

        public LinearLayout linkLayout;
        public ImageView linkIcon;
        public TextView linkText;
        public ViewStub interceptorStub;
        public ViewStub scrollHintStub;

        public RelativeLayout bottomLayout;
        public RelativeLayout playerBottomLayout;

        public LinearLayout optionListLayout;


        public TextView durationText;

        public AppCompatSeekBar seekBar;

        public LinearLayout infoLayout;

        public LinearLayout speedLayout;

        public TextView speedText;

        public VideoViewHolder(View itemView) {
            super(itemView);
            shareText = itemView.findViewById(R.id.tv_share);
            bottomLayout = itemView.findViewById(R.id.ll_bottom);
            outerParent = itemView.findViewById(R.id.out_parent);
            body = itemView.findViewById(R.id.body);
            speedLayout = itemView.findViewById(R.id.ll_speed);
            speedText = itemView.findViewById(R.id.tv_speed);
            coverImage = itemView.findViewById(R.id.sdv_cover);
            videoContainer = itemView.findViewById(R.id.fl_video_container);
            loadingBar = itemView.findViewById(R.id.progressBar_loading);
            videoView = itemView.findViewById(R.id.videoView);
            // Keeps the screen awake while the render view is shown, so a playing video does not
            // let the device sleep.
            videoView.setKeepScreenOn(true);
            bottomContainer = itemView.findViewById(R.id.cl_decor);
            likeImage = itemView.findViewById(R.id.imv_like);
            likeCountText = itemView.findViewById(R.id.tv_like_num);
            replyImage = itemView.findViewById(R.id.imv_reply);
            replyCountText = itemView.findViewById(R.id.tv_reply_num);
            shareLayout = itemView.findViewById(R.id.imv_share);
            locationText = itemView.findViewById(R.id.tv_location);
            contentText = itemView.findViewById(R.id.tv_content);
            avatarImage = itemView.findViewById(R.id.ca_avatar);
            usernameText = itemView.findViewById(R.id.tv_username);
            followButton = itemView.findViewById(R.id.btn_follow);
            followBgButton = itemView.findViewById(R.id.btn_follow_bg);
            topicLayout = itemView.findViewById(R.id.ll_topic);
            topicText = itemView.findViewById(R.id.tv_topic);
            giftImage = itemView.findViewById(R.id.imv_gift);
            rewardList = itemView.findViewById(R.id.rv_reward_list_player);
            playImage = itemView.findViewById(R.id.imv_play);
            likeView = itemView.findViewById(R.id.videoLikeView);
            redPacketImage = itemView.findViewById(R.id.imv_red_packet);
            fullLookImage = itemView.findViewById(R.id.iv_full_look);
            tinyImage = itemView.findViewById(R.id.iv_tiny);
            interceptorStub = itemView.findViewById(R.id.stub_interceptor);
            scrollHintStub = itemView.findViewById(R.id.stub_scroll_hint);
            pileLayout = itemView.findViewById(R.id.pileLayout);
            ipText = itemView.findViewById(R.id.tv_ip_address);
            likeHintStub = itemView.findViewById(R.id.stub_like_hint);
            infoLayout = itemView.findViewById(R.id.ll_info);
            optionListLayout = itemView.findViewById(R.id.layout_option_list_player);
            seekBar = itemView.findViewById(R.id.seek_list_player);
            // Same view as bottomLayout; layoutVideo reads its measured height to size the
            // container's bottom margin.
            playerBottomLayout=itemView.findViewById(R.id.ll_bottom);
            durationText = itemView.findViewById(R.id.duration_list_player);
            commentEdit = itemView.findViewById(R.id.ll_say_something);
            // Uses the reply hint from AppCache when one is set, else the built-in string; it is
            // read only once, when the holder is created.
            if (TextUtils.isEmpty(AppCache.getInstance().getReplyHint())) {
                commentEdit.setText(R.string.video_comment_hint);
            } else {
                commentEdit.setText(AppCache.getInstance().getReplyHint());
            }
            spaceView = itemView.findViewById(R.id.space_video_list);
            // Every holder shares the one params object built in the adapter's constructor.
            spaceView.setLayoutParams(coverLayoutParams);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) pileLayout.getLayoutParams();
            // Example: with the task progress widget visible, pileLayout starts 105 dp from the
            // left, otherwise 44 dp, so it does not sit under that widget.
            if (taskProgress.getVisibility() == View.GONE) {
                layoutParams.leftMargin = DensityUtil.dp2px(context, 44);
            } else {
                layoutParams.leftMargin = DensityUtil.dp2px(context, 105);
            }
            pileLayout.setLayoutParams(layoutParams);
            linkLayout = itemView.findViewById(R.id.ll_video_link);
            linkIcon = itemView.findViewById(R.id.imv_video_link);
            linkText = itemView.findViewById(R.id.tv_video_link);
        }

        public void setEntity(PaiNewDetailEntity entity) {
            this.entity = entity;
        }

        /**
         * State 1 shows the followed label on the main color at 60% alpha together with
         * followBgButton; any other state shows the follow label on the full main color. The click
         * listener is replaced only when single is true; followAuthor passes false, which keeps
         * the listener from bindFollowButton.
         */
        public void setFollowState(int state, boolean single, PaiNewDetailEntity entity, VideoViewHolder videoViewHolder) {
            followButton.setVisibility(View.VISIBLE);

            if (state == 1) {
                followButton.setText("已关注");
                followButton.setBgColor(
                        OnChatActionListener.INSTANCE.applyAlpha(
                                ConfigHelper.getColorMainInt(context),
                                0.6f
                        )
                );

                followBgButton.setVisibility(View.VISIBLE);
            } else {
                followButton.setText("关注");
                followButton.setBgColor(ConfigHelper.getColorMainInt(context));

                followBgButton.setVisibility(View.GONE);
            }

            if (single) {
                followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserSession.getInstance().isLogin()) {
                            followAuthor(entity, videoViewHolder);
                        } else {
                            AgreementLinkUtils.toLogin(context);
                            loginPrompted = true;
                        }

                    }
                });
            }
        }

        /**
         * Zero shows the like label instead of a number, and text that does not parse as an int
         * falls back to the label as well. Example: "0" shows the label, "15" shows 15.
         */
        public void setLikeCount(String likeCount) {
            try {
                if (Integer.parseInt(likeCount) == 0) {
                    likeCountText.setText("点赞");
                } else {
                    likeCountText.setText("" + likeCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                likeCountText.setText("点赞");
            }
        }

        /**
         * Same rule as setLikeCount: "0" or non-integer text shows the comment label, "7" shows 7.
         */
        public void setCommentCount(String commentCount) {
            try {
                if (Integer.parseInt(commentCount) == 0) {
                    replyCountText.setText("评论");
                } else {
                    replyCountText.setText(commentCount);
                }
            } catch (Exception e) {
                e.printStackTrace();
                replyCountText.setText("评论");
            }
        }
    }

    /**
     * Holds only the ad entity and its adapter position, both written during bind and read on
     * attach by bindGdtAd.
     */
    public class GdtViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout adLayout;
        public FrameLayout rootLayout;
        /**
         * Position as of the last bind; rows that shift after notifyItemRemoved or
         * notifyItemRangeInserted keep the old value until they are bound again.
         */
        public int position;
        public GdtAdEntity adEntity;

        public GdtViewHolder(@NonNull View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.fl_video_detail_ad);
            rootLayout = itemView.findViewById(R.id.root_video_detail_ad);
        }

        public int getAdPosition() {
            return position;
        }

        public GdtAdEntity getAdEntity() {
            return adEntity;
        }

        public void setAdPosition(int position) {
            this.position = position;
        }

        public void setAdEntity(GdtAdEntity adEntity) {
            this.adEntity = adEntity;
        }
    }

    public final void bindPublishHint(VideoViewHolder videoViewHolder) {
        // The inflate listener fires only on the first inflation of this stub; later calls just
        // show the view that is already inflated, which keeps its click listener.
        videoViewHolder.interceptorStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                inflated.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toast depends on publishFailed at tap time, so a failure reported
                        // after binding still shows the failure text.
                        if (publishFailed) {
                            Toast.makeText(context, "发布失败，请前往草稿箱查看", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "正在发布中，请稍后点击", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });

        // Showing the stub inflates it on first use, which triggers the listener above.
        videoViewHolder.interceptorStub.setVisibility(View.VISIBLE);
    }

    public final void layoutVideo(VideoViewHolder holder, PaiNewDetailEntity entity) {
        // Full screen only zeroes the container's bottom margin so the video can reach the bottom
        // edge.
        if (entity.isFullVideo()) {
            int width = DensityUtil.getScreenWidth(activity);
            int height = DensityUtil.getScreenHeight(activity);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.videoContainer.getLayoutParams();
            layoutParams.bottomMargin = 0;
            holder.videoContainer.setLayoutParams(layoutParams);

        } else {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) holder.videoContainer.getLayoutParams();
            int margin = 0;
            // Example: a 1080x2340 list has ratio 2.17, so with a 120 px bottom bar the margin
            // becomes 120; a 1080x1920 list on a phone keeps 0.
            if (isTallVideo() || DensityUtil.isTablet(context)) {
                margin = holder.playerBottomLayout.getHeight();
            }

            // LayoutParams are reassigned only when the margin changes, so repeated attaches don't
            // request a relayout for nothing.
            if (layoutParams.bottomMargin != margin) {
                layoutParams.bottomMargin = margin;
                holder.videoContainer.setLayoutParams(layoutParams);
            }

            // The cover is sized to the list minus the margin; attachment 0 exists here because
            // both callers reach this only for posts with attachments.
            bindPlaceholderImage(holder, entity.getAttaches().get(0), recyclerView.getWidth(), recyclerView.getHeight() - margin);
        }
    }

    /**
     * Judged by the list's size, not the video's: 1080x2160 gives 2.0 and is tall, 1080x1920 gives
     * 1.78 and is not. Before layout a zero width makes the float division infinite, which counts
     * as tall, while 0x0 gives NaN, which does not.
     */
    public final boolean isTallVideo() {
        int width = recyclerView.getWidth();
        int height = recyclerView.getHeight();

        return ((float) height / (float) width) >= 2;
    }

    /**
     * Runs layoutVideo after the current layout pass so the list and the bottom bar report their
     * measured sizes.
     */
    public final void postLayoutVideo(VideoViewHolder holder, PaiNewDetailEntity entity) {
        recyclerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        layoutVideo(holder, entity);
                    }
                }
        );
    }

    /**
     * 绑定视频
     */
    public final void bindVideoInfo(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Reply, like and share controls are bound in turn, then the red packet icon from
        // has_package.
        bindReplyButton(videoViewHolder, entity);
        bindLikeButton(videoViewHolder, entity);
        bindShareButton(videoViewHolder);

        bindRedPacket(videoViewHolder, entity.getHas_package());
    }

    /**
     * 绑定视频手势
     */
    public final void bindVideoGesture(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Clears a speed badge that a previous post may have left showing on this recycled holder.
        videoViewHolder.speedLayout.setVisibility(View.GONE);

        // No detector or touch listener is set up for posts without attachments.
        if (entity.getAttaches() == null || entity.getAttaches().size() <= 0) {
            return;
        }

        // A new detector per bind, captured by the touch listener below, so its callbacks act on
        // this bind's entity and holder.
        final GestureDetector detector = new GestureDetector(
                context,
                new GestureListenerAdapter() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        // Returning true for down keeps the touch stream coming, so the detector
                        // can go on to report taps, double taps and presses.
                        return true;
                    }

                    @Override
                    public void onShowPress(MotionEvent e) {
                        super.onShowPress(e);

                        // A finger resting on the video doubles playback speed until it lifts,
                        // which the touch listener below catches.
                        AliyunPlayerHelper.INSTANCE.setSpeed(2.0f);
                        videoViewHolder.speedLayout.setVisibility(View.VISIBLE);
                        videoViewHolder.speedText.setText("2.0X");
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Double tap reacts only when likes are allowed; it always plays the
                        // heart, but only sends a like when the post is not liked yet, so double
                        // tapping never takes a like back.
                        if (entity.likeEnable()) {
                            if (videoViewHolder.likeHintStub != null) {
                                videoViewHolder.likeHintStub.setVisibility(View.GONE);
                            }

                            if (!UserSession.getInstance().isLogin()) {
                                AgreementLinkUtils.toLogin(context);
                                return super.onDoubleTap(e);
                            }

                            // Centers the heart on the touch point, e.g. a 200 px wide view
                            // touched at x=540 is placed at x=440.
                            videoViewHolder.likeView.setX(e.getX() - videoViewHolder.likeView.getWidth() / 2);
                            videoViewHolder.likeView.setY(e.getY() - videoViewHolder.likeView.getHeight() / 2);

                            videoViewHolder.likeView.playLikeAnimation();

                            // An enabled like button means no like request is running;
                            // likeWithAnimation disables it and sendLike's onAfter enables it
                            // again.
                            if (entity.getIs_liked() == 0 && videoViewHolder.likeImage.isEnabled()) {
                                likeWithAnimation(entity, videoViewHolder, false);
                            }
                        }

                        return super.onDoubleTap(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        // The fragment's static play status decides: 3 pauses and shows the play
                        // icon, 4 resumes and hides it, any other value leaves playback alone.
                        if (NewDetailVideoFragment.playStatus == 3) {
                            AliyunPlayerHelper.INSTANCE.pause();
                            videoViewHolder.playImage.setVisibility(View.VISIBLE);
                        } else if (NewDetailVideoFragment.playStatus == 4) {
                            AliyunPlayerHelper.INSTANCE.resume();
                            videoViewHolder.playImage.setVisibility(View.GONE);
                        }

                        return super.onSingleTapConfirmed(e);
                    }
                }
        );

        videoViewHolder.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Lifting the finger after a press restores normal speed; this check runs before
                // the detector sees the event.
                if (videoViewHolder.speedLayout.getVisibility() == View.VISIBLE && event.getAction() == MotionEvent.ACTION_UP) {
                    AliyunPlayerHelper.INSTANCE.setSpeed(1.0f);
                    videoViewHolder.speedLayout.setVisibility(View.GONE);
                }

                return detector.onTouchEvent(event);
            }
        });
    }

    public final void bindGdtAd(GdtViewHolder holder, String androidId, int position) {
        // Clears the slot first so a reused holder doesn't keep the previous ad's views while the
        // new ad loads.
        holder.adLayout.removeAllViews();
        AdManager.getInstance().loadAd(context, androidId, holder.adLayout, new AdLoadListener() {
            @Override
            public void loadFail() {
                // The position passed is the one stored at bind time, captured when this load
                // started.
                positionCallback.onPosition(position);
            }

            @Override
            public void onLoaded() {
                // The root stays in its layout state until an ad actually loads; only then is it
                // made visible.
                holder.rootLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onClick() {

            }

            @Override
            public void onClose() {

            }
        });
    }



    public final void bindContent(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Location, text, avatar, author, IP place, follow button and topic are bound in this
        // order; the follow button is also rebound on attach.
        bindLocation(videoViewHolder, entity);

        bindDescription(videoViewHolder, entity);

        bindAvatar(videoViewHolder, entity);

        bindAuthor(videoViewHolder, entity);

        bindIpLocation(videoViewHolder, entity);

        bindFollowButton(videoViewHolder, entity);

        bindTopic(videoViewHolder, entity);
    }

    /**
     * One dialog is created on first use and reused; later calls only change its message and show
     * it again.
     */
    public final void showProgress(String message) {
        if (progressDialog == null) {
            progressDialog = LoadingDialogFactory.create(context);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }

        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void followAuthor(PaiNewDetailEntity entity, VideoViewHolder viewHolder) {
        // The button stays disabled until onAfter so a second tap cannot send an overlapping
        // request.
        viewHolder.followButton.setEnabled(false);

        int targetAction;

        // Direction comes from is_followed at tap time: 0 sends 1 to follow, any other value sends
        // 0 to unfollow.
        if (entity.getAuthor().getIs_followed() == 0) {
            showProgress("关注中...");
            targetAction = 1;
        } else {
            showProgress("取关中...");
            targetAction = 0;
        }

        HttpClient.getInstance().create(ProfileApi.class).followUser(entity.getAuthor().getUser_id() + "", targetAction).enqueue(
                new ApiCallback<BaseEntity<String>>() {
                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable t, int id) {

                    }

                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        // Only ret 0 changes state; the branch reads is_followed again, which
                        // still holds the value from before the request.
                        if (data.getRet() == 0) {
                            if (entity.getAuthor().getIs_followed() == 0) {
                                Toast.makeText(context, "关注成功", Toast.LENGTH_SHORT).show();

                                // single is false so the listener set by bindFollowButton stays on
                                // the button.
                                viewHolder.setFollowState(1, false, null, null);

                                entity.getAuthor().setIs_followed(1);
                            } else {
                                Toast.makeText(context, "取关成功", Toast.LENGTH_SHORT).show();

                                viewHolder.setFollowState(0, false, null, null);
                                entity.getAuthor().setIs_followed(0);
                            }

                            // Every post in the list by the same author gets the new state, e.g.
                            // three posts by one user all become followed, and shows it when next
                            // bound or attached.
                            int userId = entity.getAuthor().getUser_id();

                            for (int j = 0; j < entities.size(); j++) {
                                PaiNewDetailEntity otherEntity = entities.get(j);

                                if (otherEntity.getAuthor() != null
                                        && otherEntity.getAuthor().getUser_id() == userId) {
                                    if (entity.getAuthor().getIs_followed() == 1) {
                                        otherEntity.getAuthor().setIs_followed(1);
                                    } else {
                                        otherEntity.getAuthor().setIs_followed(0);
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> data, int id) {

                    }

                    @Override
                    public void onAfter() {
                        // Runs after the request ends, re-enabling the button and closing the
                        // progress dialog.
                        if (viewHolder.followButton != null) {
                            viewHolder.followButton.setEnabled(true);
                        }

                        dismissProgress();
                    }
                }
        );
    }

    public final void bindFollowButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The button shows only when is_followed is neither -1 nor 1 and the author is not the
        // current user; followed authors, -1 and the user's own posts hide both buttons. After a
        // successful follow the next bind or attach therefore hides the button instead of showing
        // the followed label.
        if (entity.getAuthor().getIs_followed() != -1
                && entity.getAuthor().getIs_followed() != 1
                && entity.getAuthor().getUser_id() != UserSession.getInstance().getUid()) {
            videoViewHolder.setFollowState(0, false, null, null);

            // Logged-out users are sent to login and loginPrompted is set so the host knows a
            // login detour happened.
            videoViewHolder.followButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.getInstance().isLogin()) {
                        followAuthor(entity, videoViewHolder);
                    } else {
                        AgreementLinkUtils.toLogin(context);
                        loginPrompted = true;
                    }
                }
            });
        } else {
            videoViewHolder.followButton.setVisibility(View.GONE);
            videoViewHolder.followBgButton.setVisibility(View.GONE);
        }

    }

    /**
     * Any failure, such as a position out of range or a missing author, is printed and returns an
     * empty string instead of throwing.
     */
    public String getAuthorDirect(int position) {
        try {
            return entities.get(position).getAuthor().getDirect();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public int getAttachWidth(int position) {
        // A null or empty attachment list gives 0; the position itself must still be within
        // entities.
        List<CommonAttachEntity> attachEntityList = entities.get(position).getAttaches();

        if (attachEntityList != null && attachEntityList.size() != 0) {
            return attachEntityList.get(0).getWidth();
        }

        return 0;
    }

    public int getAttachHeight(int position) {
        // Same rule as getAttachWidth: height of the first attachment, or 0 when there is none.
        List<CommonAttachEntity> attachEntityList = entities.get(position).getAttaches();

        if (attachEntityList != null && attachEntityList.size() != 0) {
            return attachEntityList.get(0).getHeight();
        }

        return 0;
    }

    public String getPlayUrl(int position) {
        // Play address of the first attachment, or an empty string when the post has none.
        List<CommonAttachEntity> attachEntityList = entities.get(position).getAttaches();
        if (attachEntityList != null && attachEntityList.size() != 0) {
            return attachEntityList.get(0).getPlay_url();
        }

        return "";
    }

    public boolean isFullVideo2(int position) {
        return entities.get(position).isFullVideo();
    }

    public final void bindAvatar(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Avatar and username both jump to the author's direct link through AdJumpUtil.
        ImageLoader.INSTANCE.loadAvatar(videoViewHolder.avatarImage, entity.getAuthor().getAvatar());

        videoViewHolder.avatarImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdJumpUtil.jump(context, entity.getAuthor().getDirect(), false);
            }
        });
    }

    public final void bindLink(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        String linkUrl = entity.getLink_url();
        String linkIconUrl = entity.getLink_icon();
        String linkTitle = entity.getLink_text();

        // The link row shows only for a non-empty link_url; within it the icon is optional and
        // hidden when link_icon is empty.
        if (TextUtils.isEmpty(linkUrl)) {
            videoViewHolder.linkLayout.setVisibility(View.GONE);
        } else {
            videoViewHolder.linkLayout.setVisibility(View.VISIBLE);
            videoViewHolder.linkLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The url is captured at bind time, so the listener opens this post's
                            // link even if the holder is later rebound.
                            AgreementLinkUtils.openLink(context, linkUrl, null);
                        }
                    }
            );

            if (TextUtils.isEmpty(linkIconUrl)) {
                videoViewHolder.linkIcon.setVisibility(View.GONE);
            } else {
                videoViewHolder.linkIcon.setVisibility(View.VISIBLE);
                ImageLoader.INSTANCE.load(videoViewHolder.linkIcon, linkIconUrl);
            }

            videoViewHolder.linkText.setText(linkTitle);
        }
    }

    public final void bindLocation(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // A null location hides the row; otherwise the text and a tap that opens the map at the
        // stored latitude and longitude are set.
        if (entity.getLocation() == null) {
            videoViewHolder.locationText.setVisibility(View.GONE);
        } else {
            videoViewHolder.locationText.setVisibility(View.VISIBLE);

            videoViewHolder.locationText.setText("" + entity.getLocation().getString());

            videoViewHolder.locationText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result callback does nothing, so the map opens for viewing and no
                    // address comes back into this post.
                    MapAddressLauncher.launch(
                            context,
                            "" + entity.getLocation().getLat(),
                            "" + entity.getLocation().getLng(),
                            entity.getLocation().getString(),
                            true,
                            "", new DataCallback<MapAddressResultData>() {
                                @Override
                                public void getData(MapAddressResultData addressData) {

                                }
                            });
                }
            });
        }
    }


    public final void bindIpLocation(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        String ip = entity.getIp_location();

        // An empty or null IP place hides the text so the layout closes up.
        if (TextUtils.isEmpty(ip)) {
            videoViewHolder.ipText.setVisibility(View.GONE);
        } else {
            videoViewHolder.ipText.setVisibility(View.VISIBLE);
            videoViewHolder.ipText.setText(ip);
        }
    }

    public final void bindAuthor(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The username is shown with an @ prefix, e.g. alice becomes @alice.
        videoViewHolder.usernameText.setText("@" + entity.getAuthor().getUsername());

        videoViewHolder.usernameText.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AdJumpUtil.jump(context, entity.getAuthor().getDirect(), false);
                    }
                }
        );
    }

    public final void bindTopic(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Only the first tag is shown and linked, even when the post has several.
        if (entity.getTags() != null
                && entity.getTags().size() > 0) {
            final TopicEntity.DataEntity topic = entity.getTags().get(0);
            videoViewHolder.topicLayout.setVisibility(View.VISIBLE);

            videoViewHolder.topicText.setText("" + topic.getName());

            videoViewHolder.topicLayout.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AdJumpUtil.jump(context, topic.getDirect(), false);
                        }
                    }
            );
        } else {
            videoViewHolder.topicLayout.setVisibility(View.GONE);
        }
    }

    public final void bindDescription(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // Empty content hides the text view; otherwise the styled content is rebuilt on every
        // bind.
        if (StringUtils.isEmpty(entity.getContent())) {
            videoViewHolder.contentText.setVisibility(View.GONE);
        } else {
            videoViewHolder.contentText.setVisibility(View.VISIBLE);

            // buildContent turns the text, tags and author id into styled white text; 290 dp is
            // the width passed for layout, and the stored expand flag restores the state this post
            // had when its row was last shown.
            videoViewHolder.contentText.setContent(
                    NumericUtils.buildContent(
                            context,
                            videoViewHolder.contentText,
                            "" + entity.getContent(),
                            true,
                            entity.getTags(),
                            entity.getFrom(),
                            1,
                            entity.getAuthor().getUser_id(),
                            true,
                            R.color.white_ffffff,
                            false
                    ),
                    DensityUtil.dp2px(context, 290),
                    entity.isExpand(),
                    entity.getTarget_type() == 2
            );

            // Type 2 keeps its expand state on the entity so it survives recycling; other types
            // treat expand as a request to open the thread instead.
            videoViewHolder.contentText.setExpandListener(new ExpandTextView.OnExpandListener() {
                @Override
                public void onExpand(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(true);
                    } else {
                        ActivityUtil.finishActivity(SystemPostActivity.class);
                        // Builds a deep link from the app's pinyin name string, e.g. a target_id
                        // of 88 gives the thread link with tid=88 and replyid=0.
                        AdJumpUtil.jump(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                }

                @Override
                public void onCollapse(ExpandTextView view) {
                    if (entity.getTarget_type() == 2) {
                        entity.setExpand(false);
                    }
                }
            });

            // Only type 1 makes a tap on the whole text open the thread. Other types get back the
            // tap that expands, also on a holder that a type 1 item used before.
            if (entity.getTarget_type() == 1) {
                videoViewHolder.contentText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityUtil.finishActivity(SystemPostActivity.class);
                        AdJumpUtil.jump(context, context.getString(R.string.app_name_pinyin) + "://thread/?tid=" + entity.getTarget_id() + "&replyid=0", false);
                    }
                });
            } else {
                videoViewHolder.contentText.setOnClickListener(null);
            }
        }
    }

    public final void bindRewardButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // reward_mode 1 opens RewardActivity, 2 opens the gift dialog, and any other value hides
        // the icon; both paths refuse when the author is the current user.
        if (entity.getReward_mode() == 1) {
            //显示 icon
            videoViewHolder.giftImage.setVisibility(View.VISIBLE);
            videoViewHolder.giftImage.setImageResource(R.mipmap.video_send_reward);

            //打赏按钮监听事件
            videoViewHolder.giftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.getInstance().isLogin()) {
                        CommonUserEntity authorEntity = entity.getAuthor();

                        if (authorEntity.getUser_id() == UserSession.getInstance().getUid()) {
                            Toast.makeText(context, "不能给自己打赏哦", Toast.LENGTH_SHORT).show();
                        } else {
                            RewardDataEntity rewardDataEntity = new RewardDataEntity();
                            rewardDataEntity.setToUid(authorEntity.getUser_id());

                            // Target type 1 is sent as 1 and every other type as 2, the same
                            // mapping the gift path and the more button use.
                            if (entity.getTarget_type() == 1) {
                                //帖子
                                rewardDataEntity.setTargetType(1);
                            } else {
                                rewardDataEntity.setTargetType(2);
                            }

                            rewardDataEntity.setTargetLink("");
                            rewardDataEntity.setTargetTid(entity.getTarget_id());
                            rewardDataEntity.setTargetSource(0);
                            rewardDataEntity.setNeedUrl(true);

                            Intent intent = new Intent(context, RewardActivity.class);
                            intent.putExtra("data", rewardDataEntity);

                            context.startActivity(intent);
                        }
                    } else {
                        // Logged-out users go straight to LoginActivity here, while the gift path
                        // uses AgreementLinkUtils.toLogin; neither sets the login flags.
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                }
            });
        } else if (entity.getReward_mode() == 2) {
            //显示 icon
            videoViewHolder.giftImage.setVisibility(View.VISIBLE);
            videoViewHolder.giftImage.setImageResource(R.mipmap.video_send_gift);

            //礼物按钮监听事件
            videoViewHolder.giftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (UserSession.getInstance().isLogin()) {
                        if (UserSession.getInstance().getUid() == entity.getAuthor().getUser_id()) {
                            Toast.makeText(context, "不能给自己送礼哦~", Toast.LENGTH_SHORT).show();
                        } else {
                            GiftDialog dialog = new GiftDialog();

                            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
                            giftSourceEntity.setTargetId(entity.getTarget_id());
                            giftSourceEntity.setToUid(entity.getAuthor().getUser_id());

                            if (entity.getTarget_type() == 1) {
                                giftSourceEntity.setType(1);
                            } else {
                                giftSourceEntity.setType(2);
                            }

                            dialog.show(fragmentManager, giftSourceEntity);
                        }
                    } else {
                        AgreementLinkUtils.toLogin(context);
                    }
                }
            });
        } else {
            videoViewHolder.giftImage.setVisibility(View.GONE);
        }
    }

    public final void bindRewardList(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The layout manager and the adapter are rebuilt on every bind; reverseLayout true lays
        // the horizontal row out from the end, the right side in a left-to-right layout.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, true);
        mLayoutManager.setStackFromEnd(false);
        videoViewHolder.rewardList.setLayoutManager(mLayoutManager);

        rewardAdapter = new LeaderboardAdapter(context, new HashMap<>(), true);
        videoViewHolder.rewardList.setAdapter(rewardAdapter);
        // totalSize comes from reward_str when it parses: empty text gives 0, and text that fails
        // to parse falls back to the size of reward_list. Example: "12" gives 12, "abc" with five
        // users in the list gives 5.
        int totalSize = 0;

        try {
            String rewardStr = entity.getReward_str();

            if (TextUtils.isEmpty(rewardStr)) {
                totalSize = 0;
            } else {
                totalSize = Integer.parseInt(rewardStr);
            }
        } catch (Exception e) {
            if (entity.getReward_list() == null) {
                totalSize = 0;
            } else {
                totalSize = entity.getReward_list().size();
            }
        }

        // Writes into rewardAdapter, which was assigned just above for this holder.
        bindRewardUsers(entity.getReward_list(), totalSize);

        // The more item opens the list that matches reward_mode; any other mode does nothing when
        // tapped.
        rewardAdapter.setOnMoreClickListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                if (entity.getReward_mode() == 1) {
                    //跳转到打赏列表
                    Intent intent = new Intent(context, RankListActivity.class);
                    intent.putExtra("tid", entity.getTarget_id());

                    RewardDataEntity rewardDataEntity = new RewardDataEntity();
                    rewardDataEntity.setToUid(entity.getAuthor().getUser_id());

                    if (entity.getTarget_type() == 1) {
                        //帖子
                        rewardDataEntity.setTargetType(1);
                        intent.putExtra("type", 1);
                    } else {
                        rewardDataEntity.setTargetType(2);
                        intent.putExtra("type", 2);
                    }

                    rewardDataEntity.setTargetLink("");
                    rewardDataEntity.setTargetTid(entity.getTarget_id());
                    rewardDataEntity.setTargetSource(0);
                    rewardDataEntity.setNeedUrl(true);

                    intent.putExtra("data", rewardDataEntity);

                    context.startActivity(intent);
                } else if (entity.getReward_mode() == 2) {
                    //跳转到礼物列表
                    Intent intent = new Intent(context, GiftListActivity.class);
                    intent.putExtra("target_id", entity.getTarget_id());
                    intent.putExtra("author_id", entity.getAuthor().getUser_id());

                    if (entity.getTarget_type() == 1) {
                        //帖子
                        intent.putExtra("from_type", 1);
                    } else {
                        intent.putExtra("from_type", 2);
                    }

                    // The gift list opens for a result through the stored activity, so the result
                    // reaches that activity rather than this adapter.
                    activity.startActivityForResult(intent, 564);
                }

                return null;
            }
        });
    }

    /**
     * 绑定打赏的用户
     */
    public void bindRewardUsers(List<CommonUserEntity> rewardList, int totalSize) {
        // A null or empty list leaves the freshly created adapter without data.
        if (rewardList != null && rewardList.size() > 0) {
            int tempSize = rewardList.size();

            // At most three users are shown, e.g. five users give the first three, and two users
            // give both.
            if (rewardList.size() > 3) {
                //只要前三名
                tempSize = 3;
            }

            List<userBean> rewardUsers = new ArrayList<>();

            for (int i = 0; i < tempSize; i++) {
                CommonUserEntity user = rewardList.get(i);

                // The user id fills both of the first two fields, and only the avatar is set
                // beyond them.
                rewardUsers.add(
                        new userBean(user.getUser_id(),
                                user.getUser_id(),
                                user.getAvatar(),
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null,
                                null
                        )
                );
            }

            // One extra entry with every field null always follows the shown users, so a list of
            // three users becomes four entries.
            rewardUsers.add(new userBean(null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                    )
            );

            rewardAdapter.setData(rewardUsers, totalSize);
        }
    }

    public final void bindReplyButton(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity) {
        // The comment bar opens the reply composer without opening the keyboard.
        videoViewHolder.commentEdit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onReplyClick(videoViewHolder, entity, false);
                    }
                }
        );

        videoViewHolder.replyImage.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty reply_url opens the native comment list, any other value opens
                        // the web list for that address.
                        if (TextUtils.isEmpty(entity.getReply_url())) {
                            // A new list per tap is stored on the holder; onViewDetachedFromWindow
                            // clears that reference.
                            videoViewHolder.commentList = new VideoCommentListView();
                            videoViewHolder.commentList.setOnReplyListener(
                                    new VideoCommentListView.OnReplyListener() {
                                        @Override
                                        public void onReply(PaiReplyCallBackEntity callBackEntity) {
                                            // Each reply adds one to the local count, e.g. 7
                                            // becomes 8; the count is not read back from the
                                            // server.
                                            int replyNum = entity.getReply_num() + 1;
                                            entity.setReply_num(replyNum);

                                            videoViewHolder.setCommentCount(replyNum + "");
                                        }
                                    }
                            );

                            videoViewHolder.commentList.show(context,
                                    fragmentManager,
                                    entity.getTarget_id(),
                                    entity.getReply_num(),
                                    sourceType,
                                    entity.getContent(),
                                    entity.getReply_anonymous_type(),
                                    entity.getAuthor().getUsername() + "(楼主)",
                                    entity.getAuthor());
                        } else {
                            // Only the web list is guarded against fast repeated taps.
                            if (!ClickUtil.isFastClick()) {
                                JsCommentListView jsCommentListView = new JsCommentListView(
                                        context,
                                        fragmentManager,
                                        entity.getReply_num(),
                                        entity.getTarget_id(),
                                        sourceTitle,
                                        entity.getReply_url());

                                jsCommentListView.setForumId(entity.getForum_id());
                                // Logs the whole entity as JSON through fastjson for debugging.
                                LogUtil.d("小视频帖子实体" + JSON.toJSONString(entity));
                                jsCommentListView.setOnReplyListener(new Function0<Unit>() {
                                    @Override
                                    public Unit invoke() {
                                        int replyNum = entity.getReply_num() + 1;
                                        entity.setReply_num(replyNum);
                                        videoViewHolder.setCommentCount(replyNum + "");
                                        return null;
                                    }
                                });
                                jsCommentListView.show();
                            }
                        }
                    }
                });

        // Shows the current reply count, or the comment label when it is zero.
        videoViewHolder.setCommentCount(entity.getReply_num() + "");
    }

    public final void bindLikeButton(final VideoViewHolder videoViewHolder, final PaiNewDetailEntity entity) {
        // Liked posts get the shared tinted icon, others the white icon, so a reused holder does
        // not keep the previous post's look.
        if (entity.getIs_liked() == 1) {
            if (likeDrawable == null) {
                likeDrawable = DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan), ConfigHelper.getColorMainInt(context));
            }

            videoViewHolder.likeImage.setImageDrawable(likeDrawable);
        } else {
            videoViewHolder.likeImage.setImageResource(R.mipmap.video_zan_white);
        }

        // Shows the number, or the like label when the count is zero or not an integer.
        videoViewHolder.setLikeCount(entity.getLike_num() + "");

        videoViewHolder.likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps are blocked at once. sendLike's onAfter, or the branches below that send
                // nothing, make the button clickable again.
                videoViewHolder.likeImage.setClickable(false);

                if (UserSession.getInstance().isLogin()) {
                    if (!ClickUtil.isFastClick()) {
                        likeWithAnimation(entity, videoViewHolder, false);
                    } else {
                        videoViewHolder.likeImage.setClickable(true);
                    }
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class));
                    videoViewHolder.likeImage.setClickable(true);
                    loginRedirected = true;
                }
            }
        });

        // When likes are off, the like icon and count become INVISIBLE, keeping their space in the
        // column.
        if (!entity.likeEnable()) {
            videoViewHolder.likeImage.setVisibility(View.INVISIBLE);
            videoViewHolder.likeCountText.setVisibility(View.INVISIBLE);
        } else {
            videoViewHolder.likeCountText.setVisibility(View.VISIBLE);
            videoViewHolder.likeImage.setVisibility(View.VISIBLE);
        }

        // The reply icon and count follow the same likeEnable flag as the like controls.
        if (!entity.likeEnable()) {
            videoViewHolder.replyImage.setVisibility(View.INVISIBLE);
            videoViewHolder.replyCountText.setVisibility(View.INVISIBLE);
        } else {
            videoViewHolder.replyImage.setVisibility(View.VISIBLE);
            videoViewHolder.replyCountText.setVisibility(View.VISIBLE);
        }
    }

    public final void bindShareButton(VideoViewHolder videoViewHolder) {
        // Copies the adapter's shared listener reference onto this holder at bind time.
        videoViewHolder.shareLayout.setOnClickListener(clickListener);
    }

    /**
     * Optimistic update: when the button animation ends, the count and icon flip locally, then
     * sendLike tells the server, carrying the count from before the tap so a rejected request can
     * restore it.
     */
    public void likeWithAnimation(final PaiNewDetailEntity entity, final VideoViewHolder videoViewHolder, final boolean single) {
        // Posts without a server id yet are ignored, matching the publish overlay set in
        // onBindViewHolder.
        if (entity.getTarget_id() <= 0) {
            return;
        }

        // Count snapshot from before any change; sendLike's rejection handler writes it back.
        final String likeCount = entity.getLike_num() + "";

        videoViewHolder.likeImage.setEnabled(false);

        // The state is captured now, because the entity's flag is flipped inside the animation
        // listener.
        final int isLiked = entity.getIs_liked();

        AnimatorSet btnAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.btn_like_click);
        btnAnimator.setTarget(videoViewHolder.likeImage);
        btnAnimator.start();
        btnAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

                try {
                    String numberStr = entity.getLike_num() + "";

                    // Counts whose text contains "w" are left as they are and only the icon
                    // changes; numeric counts move by one and never drop below 0. Example: 10
                    // unliked becomes 11, and 0 liked stays 0.
                    if (!numberStr.contains("w")) {
                        int number = Integer.parseInt(entity.getLike_num() + "");

                        if (isLiked == 1) {
                            number = number - 1;
                        } else if (isLiked == 0) {
                            number = number + 1;
                        }

                        if (number < 0) {
                            number = 0;
                        }

                        entity.setLike_num(number);

                        videoViewHolder.setLikeCount(number + "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // A state other than 0 or 1 changes neither the icon nor the flag, yet sendLike
                // still runs.
                if (isLiked == 1) {
                    videoViewHolder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    entity.setIs_liked(0);
                } else if (isLiked == 0) {
                    videoViewHolder.likeImage.setImageDrawable(
                            DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                    ConfigHelper.getColorMainInt(context)));

                    entity.setIs_liked(1);
                }

                // Called only after the local flip, so sendLike reads the new state from the
                // entity.
                sendLike(entity, videoViewHolder, likeCount, single);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
        });
    }

    public final void sendLike(final PaiNewDetailEntity entity, final VideoViewHolder videoViewHolder, final String likeCount, final boolean single) {
        // Read after likeWithAnimation flipped it, so this is the state after the tap: 1 for a new
        // like, 0 for a like taken back.
        final int isLiked = entity.getIs_liked();
        // Kept disabled for the whole request; onAfter below enables it again.
        videoViewHolder.likeImage.setEnabled(false);

        // Thread items (type 1) go through the forum like call with the new state. All others use
        // the pai call, which sends the state before the tap (0 like, 1 take back).
        if (entity.getTarget_type() == 1) {
            HttpClient.getInstance().create(ForumApi.class).thumbsUp(
                    isLiked,
                    entity.getAuthor().getUser_id() + "",
                    entity.getTarget_id() + "",
                    entity.getContent() + "",
                    3
            ).enqueue(new ApiCallback<BaseEntity<ThumbsUpEntity>>() {
                @Override
                public void onFail(retrofit2.Call<BaseEntity<ThumbsUpEntity>> call, Throwable t, int id) {

                }

                @Override
                public void onSuc(com.qianfanyun.base.entity.BaseEntity<ThumbsUpEntity> data) {
                    // Announces the new like state for this target_id through PaiEventNotifier.
                    if (entity.getTarget_type() == 1) {
                        PaiEventNotifier.notifyLike(entity.getTarget_id(), isLiked == 1);
                    } else {
                        if (single) {
                            if (data.getData() != null) {
                                videoViewHolder.setLikeCount(likeCount);
                                int num = Integer.parseInt(likeCount);

                                if (num < 0) {
                                    num = 0;
                                }

                                entity.setLike_num(num);
                            }
                        } else {
                            PaiEventNotifier.notifyLike(entity.getTarget_id(), isLiked == 1);
                        }
                    }

                    // For thread items a new like reports action 1 and a like taken back reports
                    // action 2.
                    if (isLiked == 0) {
                        ForumPublishApi.getInstance().reportLike(
                                String.valueOf(UserSession.getInstance().getUid()), String.valueOf(entity.getTarget_id()),
                                entity.getContent(), 1, "6");
                    } else {
                        ForumPublishApi.getInstance().reportLike(String.valueOf(UserSession.getInstance().getUid()),
                                String.valueOf(entity.getTarget_id()), entity.getContent(),
                                2, "6");
                    }


                    // ThumbsUpHelper is handed the returned data only for a new like.
                    if (isLiked == 1) {
                        ThumbsUpHelper.show(data.getData());
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<ThumbsUpEntity> data, int id) {
                    // Server rejection: the count from before the tap is restored and the flag and
                    // icon flip back. Example: a tap that showed 11 returns to 10 and unliked.
                    videoViewHolder.setLikeCount(likeCount);
                    int num = Integer.parseInt(likeCount);

                    if (num < 0) {
                        num = 0;
                    }

                    entity.setLike_num(num);

                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        videoViewHolder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        videoViewHolder.likeImage.setImageDrawable(
                                DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                        ConfigHelper.getColorMainInt(context)));
                    }
                }

                @Override
                public void onAfter() {
                    // Re-enables the button and makes it clickable again, ending the block set by
                    // likeWithAnimation and the click handler.
                    videoViewHolder.likeImage.setEnabled(true);
                    videoViewHolder.likeImage.setClickable(true);
                }
            });
        } else {
            HttpClient.getInstance().create(PaiApi.class).likePai(
                    entity.getTarget_id() + "",
                    isLiked == 1 ? 0 : 1,
                    1
            ).enqueue(new ApiCallback<BaseEntity<Void>>() {
                @Override
                public void onFail(retrofit2.Call<BaseEntity<Void>> call, Throwable t, int id) {

                }

                @Override
                public void onSuc(com.qianfanyun.base.entity.BaseEntity<Void> data) {
                    if (entity.getTarget_type() == 1) {
                        PaiEventNotifier.notifyLike(entity.getTarget_id(), isLiked == 1);
                    } else {
                        if (single) {
                            if (data.getData() != null) {
                                videoViewHolder.setLikeCount(likeCount);
                                int num = Integer.parseInt(likeCount);

                                if (num < 0) {
                                    num = 0;
                                }

                                entity.setLike_num(num);
                            }
                        } else {
                            PaiEventNotifier.notifyLike(entity.getTarget_id(), isLiked == 1);
                        }
                    }

                    // The pai path reports the opposite codes to the thread path: a new like
                    // reports action 2 and a like taken back reports action 1.
                    if (isLiked == 0) {
                        ForumPublishApi.getInstance().reportLike(
                                String.valueOf(UserSession.getInstance().getUid()), String.valueOf(entity.getTarget_id()),
                                entity.getContent(), 2, "6");
                    } else {
                        ForumPublishApi.getInstance().reportLike(
                                String.valueOf(UserSession.getInstance().getUid()), String.valueOf(entity.getTarget_id()),
                                entity.getContent(), 1, "6");
                    }


                }

                @Override
                public void onOtherRet(BaseEntity<Void> data, int id) {
                    // Same rollback as the thread path: the old count returns and is_liked and the
                    // icon flip back.
                    videoViewHolder.setLikeCount(likeCount);
                    int num = Integer.parseInt(likeCount);

                    if (num < 0) {
                        num = 0;
                    }

                    entity.setLike_num(num);

                    if (entity.getIs_liked() == 1) {
                        entity.setIs_liked(0);
                        videoViewHolder.likeImage.setImageResource(R.mipmap.video_zan_white);
                    } else {
                        entity.setIs_liked(1);
                        videoViewHolder.likeImage.setImageDrawable(
                                DrawableTintUtils.tint(ContextCompat.getDrawable(context, R.mipmap.video_zan),
                                        ConfigHelper.getColorMainInt(context)));
                    }
                }

                @Override
                public void onAfter() {
                    videoViewHolder.likeImage.setEnabled(true);
                    videoViewHolder.likeImage.setClickable(true);
                }
            });
        }

    }

    public void bindRedPacket(VideoViewHolder holder, int hasPackage) {
        // Any has_package other than 0 shows the red packet icon.
        if (hasPackage == 0) {
            holder.redPacketImage.setVisibility(View.GONE);
        } else {
            holder.redPacketImage.setVisibility(View.VISIBLE);
            holder.redPacketImage.setImageResource(R.mipmap.icon_pai_red_packet);
        }
    }

    public final void bindPlaceholderImage(final VideoViewHolder videoViewHolder, CommonAttachEntity imageEntity, int targetWidth, int targetHeight) {
        // Tablets always fit the cover inside the view; on phones the choice depends on the
        // image's shape.
        if (DensityUtil.isTablet(context)) {
            videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            // Landscape and square images fit inside the view so nothing is cut off.
            if (imageEntity.getWidth() >= imageEntity.getHeight()) {
                //横图
                videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                int imageWidth = DensityUtil.getScreenWidth(activity);
                int imageFullHeight = DensityUtil.getScreenHeight(activity) - DensityUtil.dp2px(context, 85);

                // Example: a 1080 px wide screen and a 720x1280 image give a ratio of 1.5 and a
                // shown height of 1920; on a 2340 px screen at density 3 the check compares
                // 1920+96 with 2340-255, 2016 < 2085, so the image fits inside; a taller image
                // that fails the check is cropped to fill.
                double showHeight = ArithUtil.INSTANCE.divide(imageWidth, imageEntity.getWidth(), 1) * imageEntity.getHeight();

                if (showHeight + DensityUtil.dp2px(context, 32) < imageFullHeight) {
                    videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                } else {
                    videoViewHolder.coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
            }

        }

        try {
            // The load is skipped once the activity is destroyed, and any exception from the
            // loader is only printed.
            if (!activity.isDestroyed()) {
                ImageLoader.INSTANCE.load(videoViewHolder.coverImage, imageEntity.getThumb_url() + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void deletePai(int targetId) {
        // Removes only the first row with that id; a lookup result of -1 leaves the list
        // unchanged.
        int position = findPositionByTargetId(targetId);

        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void removeItem(int position) {
        // Only negative positions are filtered here; callers must pass a position below
        // getItemCount().
        if (position >= 0) {
            entities.remove(position);
            notifyItemRemoved(position);
        }
    }

    public int findPositionByTargetId(int targetId) {
        // Linear scan returning the first match, or -1 when no row has that target_id.
        for (int i = 0; i < entities.size(); i++) {
            if (entities.get(i).getTarget_id() == targetId) {
                return i;
            }
        }

        return -1;
    }

    public void addData(List<PaiNewDetailEntity> list) {
        // Appends and notifies only the new range, e.g. 10 existing rows plus 5 new ones inserts
        // positions 10 to 14.
        int size = entities.size();
        entities.addAll(list);
        notifyItemRangeInserted(size, list.size());
    }

    public PaiNewDetailEntity getEntity(int position) {
        return entities.get(position);
    }

    public void setPublishFailed() {
        // From now on any publish overlay tapped shows the failure toast; this adapter has no call
        // that clears it.
        publishFailed = true;
    }

    public final void hideHintStub(VideoViewHolder videoViewHolder) {
        // Once the stub has inflated, its visibility call reaches the inflated overlay, so this
        // hides the overlay on a reused holder.
        if (videoViewHolder.interceptorStub != null) {
            videoViewHolder.interceptorStub.setVisibility(View.GONE);
        }
    }

    /**
     * 是否已提示过登录
     */
    public boolean isLoginPrompted() {
        return loginPrompted;
    }

    /**
     * True after a like tap opened LoginActivity; cleared by resetFlags.
     */
    public boolean isLoginRedirected() {
        return loginRedirected;
    }

    /**
     * Clears both login flags, so each later detour is recorded afresh.
     */
    public void resetFlags() {
        loginPrompted = false;
        loginRedirected = false;
    }

    /**
     * 回复布局
     */
    public final void onReplyClick(VideoViewHolder videoViewHolder, PaiNewDetailEntity entity, boolean isOpenKeyboard) {
        // Logged-out users go to login; logged-in users blocked by FaceAuthLimitUtil for type 1
        // get nothing further.
        if (UserSession.getInstance().isLogin()) {


            if (FaceAuthLimitUtil.INSTANCE.isLimited(1)) {
                return;
            }
            // An empty reply_url opens the native composer, any other value opens the web composer
            // configured below.
            if (TextUtils.isEmpty(entity.getReply_url())) {
                // A new native composer per tap is stored in commentView, replacing any earlier
                // one.
                commentView = new VideoCommentView();
                commentView.showReply(
                        fragmentManager,
                        entity.getTarget_id(),
                        0,
                        entity.getAuthor().getUsername() + "(楼主)",
                        entity.getContent(),
                        isOpenKeyboard,
                        entity.getReply_anonymous_type());

                commentView.setOnReplySuccessListener(new Function1<PaiReplyCallBackEntity, Unit>() {
                    @Override
                    public Unit invoke(PaiReplyCallBackEntity paiReplyCallBackEntity) {
                        int replyNum = entity.getReply_num() + 1;
                        videoViewHolder.setCommentCount(replyNum + "");
                        entity.setReply_num(replyNum);
                        // Only the native path announces the reply through PaiEventNotifier; the
                        // web path only updates the local count.
                        PaiEventNotifier.notifyReply(entity.getTarget_id(), paiReplyCallBackEntity.getReply().getData());
                        return null;
                    }
                });
            } else {
                replyView = new JsReplyView();

                // A fresh config per tap; the placeholder follows the same AppCache rule as the
                // comment bar, and hideUser comes from the post's anonymous reply setting.
                replyConfig = new ReplyConfig();

                replyConfig.page_title_pre = "回复 ";
                replyConfig.page_title_after = entity.getAuthor().getUsername() + "(楼主)";
                if (TextUtils.isEmpty(AppCache.getInstance().getReplyHint())) {
                    replyConfig.contentPlaceholder = context.getResources().getString(R.string.video_comment_hint);
                } else {
                    replyConfig.contentPlaceholder = AppCache.getInstance().getReplyHint();
                }
                replyConfig.hideUser = entity.getReply_anonymous_type();
                replyConfig.login = 0;
                replyConfig.content = 1;
                replyConfig.style = 0;
                replyConfig.emoticon = 1;
                replyConfig.at = 1;
                replyConfig.attach = 3;
                replyConfig.filter_type = 1;
                replyConfig.callBackName = "";
                // Upload options are passed as JSON text, allowing up to nine uploads with the
                // camera shown.
                replyConfig.attach_options = "{\"picFormat\":0,\"picMaxSize\":1280,\"compressOption\":80,\"uploadNum\":9,\"uploadType\":0,\"showCamera\":true}";

                // The author id here comes from getUid, while the other paths in this adapter use
                // getUser_id.
                replyView.show(
                        fragmentManager,
                        replyConfig,
                        WebViewUtil.getUserAgent(context),
                        true,
                        0,
                        entity.getForum_id(),
                        entity.getTarget_id(),
                        "0",
                        entity.getAuthor().getUid() + "",
                        "0",
                        entity.getContent(),
                        null
                );

                replyView.setOnReplyListener(new JsReplyView.OnReplyListener() {
                    @Override
                    public void onReply(PaiReplyCallBackEntity callBackEntity) {
                        // Adds one to the local count and shows it, e.g. 3 becomes 4.
                        int replyNum = entity.getReply_num() + 1;
                        videoViewHolder.setCommentCount(replyNum + "");
                        entity.setReply_num(replyNum);
                    }

                });
            }

        } else {
            AgreementLinkUtils.toLogin(context);
        }
    }

    /**
     * Implemented by the host; receives the bind-time position of an ad row whose ad failed to
     * load.
     */
    public interface PositionCallback {
        void onPosition(int index);
    }

}
