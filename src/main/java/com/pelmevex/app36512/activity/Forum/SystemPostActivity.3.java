package com.pelmevex.app36512.activity.Forum;

import ad.HttpClient;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.webkit.WebChromeClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.js.WapAppInterface;
import com.pelmevex.app36512.util.BrowseCache;
import com.pelmevex.app36512.wedgit.PostAwardTip;
import com.pelmevex.app36512.wedgit.PostBottomRedPacket;
import com.pelmevex.app36512.wedgit.dialog.CopyDialog;
import com.pelmevex.app36512.wedgit.dialog.FileChooseDialog;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.WxParams;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.pai.PaiPublishZhuanFaEntity;
import com.qianfanyun.base.util.DrawableTintUtils;
import com.qianfanyun.base.wedgit.JsReplyView;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.LogUtil;

import e2.ServiceBase;
import java.util.HashMap;
import java.util.Map;

public class SystemPostActivity extends BaseActivity {
    /**
     * These flags are static, so each tip appears at most once per process, not once per opened
     * post.
     */
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public WxParams wxParams;
    public String shareTitle;
    public PaiPublishZhuanFaEntity zhuanFaEntity;
    public String shareContent;
    public String shareImage;
    public int packageStatus;
    public boolean hasLoadedPage;
    /**
     * 帖子分享链接
     */
    public String shareLink;
    public String sharePosterUrl;
    public tc.WebViewDelegate iWebview;
    public ViewStub viewStub;
    public String threadTitle;
    public FileChooseDialog fileChooseDialog;
    public ImageView imvLike;
    public FrameLayout webContainer;
    public WapAppInterface wapInterface;
    public CopyDialog awardDialog;
    public String postUrl;
    public int hotPingsState;
    public int hidePosterState;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    public int authorId;
    public float rewardGold;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    public String allowEditUrl;
    public int anonymousState;
    public int likeState;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    public String repliesText;
    public int collectState;
    public boolean isReplyCanDelete;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    public int totalReplies;
    public long lastClickTime;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    public int totalPages;
    public WebChromeClient.CustomViewCallback customViewCallback;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    public IX5WebChromeClient.CustomViewCallback x5CustomViewCallback;
    public JsReplyView jsReplyView;
    public String authorName;
    public ReplyConfig replyConfig;
    public String forumName;
    public ServiceBase likeStatusView;
    public int packageId;
    /**
     * 帖子PID
     */
    public String postId = null;
    /**
     * "0" is sent with the detail request whenever no specific reply is targeted.
     */
    public String replyId = "0";
    public boolean isFinished = false;
    public boolean isFirstLoad = true;
    public String pageIndexText = "";
    public boolean isCollecting = false;
    public boolean isCommentLoaded = false;
    public boolean isCollected = false;
    public boolean isVisible = true;
    public boolean canShare = true;
    public int currentPage = 0;
    public int imageSelectMode = 2;
    public int collectType = 0;
    public int currentPageNum = 1;
    public int pointValue = 0;
    /**
     * A no-argument Handler binds to the looper of the thread that creates the activity. The
     * delayed tip-hiding runnables therefore run on that thread.
     */
    public Handler handler = new Handler();
    public int clickCount = 0;
    public boolean isAdmin = false;
    public boolean isCanDelete = false;
    public long lastShareClickTime = 0L;
    public boolean hasShownTip = false;
    public boolean isHide = false;
    public boolean hasPreload = false;

    private void loadPostData() {
        try {
            // 只在首次加载时显示加载中
            if (isVisible) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                isVisible = false;
            }
            // The cached setting is reduced to 0 or 1 before it is sent, so any non-zero value
            // counts as on.
            int colRelReply = a9.AppCache.getInstance().getColRelReply() != 0 ? 1 : 0;
            final Map<String, String> params = new HashMap<>();
            params.put("screen-width", w7.AppConstants.screenWidth);
            // The request is asynchronous. The outer try only covers building and enqueuing the
            // call. An exception thrown inside the callbacks below is not caught by it.
            HttpClient.getInstance().create(x7.ForumApi.class).getPostDetail(params, postId, currentPageNum, currentPage, collectType, imageSelectMode, colRelReply, replyId, clickCount).enqueue(new u8.ApiCallback<BaseEntity<PostData>>() {
                @Override
                public void onAfter() {
                }

                @Override
                public void onFail(retrofit2.Call<BaseEntity<PostData>> call, Throwable t, int errorNo) {
                    // On a network failure, the loading view switches to its failed state with the
                    // error number. Tapping it reloads the post.
                    if (loadingViewOnFail(SystemPostActivity.this) != null) {
                        loadingViewToHideOnFail(SystemPostActivity.this).dismissLoadingView();
                        loadingViewToShowFailOnFail(SystemPostActivity.this).showFailed(errorNo);
                        loadingViewToRetryOnFail(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadPostData(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onOtherRet(BaseEntity<PostData> obj, int ret) {
                    // The server answered with a non-success code. The failed state shows that
                    // code, and tapping it retries the same way.
                    if (loadingViewOnOtherRet(SystemPostActivity.this) != null) {
                        loadingViewToHideOnOtherRet(SystemPostActivity.this).dismissLoadingView();
                        loadingViewToShowFailOnOtherRet(SystemPostActivity.this).showFailed(ret);
                        loadingViewToRetryOnOtherRet(SystemPostActivity.this).setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reloadPostData(SystemPostActivity.this);
                            }
                        });
                    }
                }

                @Override
                public void onSuc(BaseEntity<PostData> obj) {
                    if (loadingViewOnSuc(SystemPostActivity.this) != null) {
                        loadingViewToHideOnSuc(SystemPostActivity.this).dismissLoadingView();
                    }
                    // The page and all bottom-bar state are updated only when the response carries
                    // non-empty HTML. With empty HTML, only the log line and the final
                    // refreshPostState run. obj.getData() is dereferenced without a null check.
                    if (!TextUtils.isEmpty(obj.getData().getData())) {
                        // Without a container the whole response is dropped, including the
                        // trailing refreshPostState call.
                        if (webContainer == null) {
                            return;
                        }
                        // Relative scripts and links in the returned HTML resolve against this
                        // base. A cached override URL wins; otherwise the default is BASE_URL
                        // followed by "v5_0/".
                        String js_new_url = a9.AppCache.getInstance().getJsNewUrl();
                        String baseUrl = "";
                        if (TextUtils.isEmpty(js_new_url)) {
                            baseUrl = v8.UrlConfig.BASE_URL + "v5_0/";
                        } else {
                            baseUrl = js_new_url;
                        }
                        getWebViewController(SystemPostActivity.this).loadDataWithBaseURL(baseUrl, "" + obj.getData().getData(), "text/html", "utf-8", null);

                        Params params = obj.getData().getParams();
                        setZhuanFaEntity(SystemPostActivity.this, params.getRetweet());
                        // For a deleted post, share, collect and the comment bar are hidden and
                        // none of the params below are applied. The post_share block after this
                        // branch still runs.
                        if (params.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE); //分享按钮
                            rlCollect.setVisibility(View.GONE);//收藏按钮
                            ll_bottom.setVisibility(View.GONE);//评论框
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);

                            // The tid is kept as a string here. It is parsed back to an int when
                            // the browse record is saved below.
                            setPostId(SystemPostActivity.this, "" + params.getTid());
                            setFid(SystemPostActivity.this, params.getFid());
                            setAnonymous(SystemPostActivity.this, params.getIs_anonymous());

                            getWapInterface(SystemPostActivity.this).setFid(getFid(SystemPostActivity.this));
                            setAuthorId(SystemPostActivity.this, params.getTouid());
                            getWapInterface(SystemPostActivity.this).setAuthorId(getPageIndex(SystemPostActivity.this));
                            getWapInterface(SystemPostActivity.this).setAnonymous(getAnonymous(SystemPostActivity.this));
                            getWapInterface(SystemPostActivity.this).setTid(params.getTid());
                            setPageCode(SystemPostActivity.this, params.getThreadTitle());
                            setLikeState(SystemPostActivity.this, params.getIsping());
                            getPraiseView(SystemPostActivity.this).setPraiseNoAnim(getLikeState(SystemPostActivity.this));
                            setCollectState(SystemPostActivity.this, params.getIsfavor());
                            setShareSubject(SystemPostActivity.this, params.getSharelink());
                            setShareImage(SystemPostActivity.this, params.getShareimg());
                            setSourceUrl(SystemPostActivity.this, params.getShareTitle());
                            setTopicTitle(SystemPostActivity.this, params.getSharecontent());
                            setWxParams(SystemPostActivity.this, params.getWxMiniProgram());
                            setShareUrl(SystemPostActivity.this, params.getReplies() + "");
                            setSortType(SystemPostActivity.this, params.getTotalReplies());
                            setSortMode(SystemPostActivity.this, params.getTotalpages());
                            setCanDelete(SystemPostActivity.this, params.getIs_can_del());
                            setLastScrollY(SystemPostActivity.this, params.getPackage_id());
                            setLastScrollX(SystemPostActivity.this, params.getPackage_status());
                            setDirect(SystemPostActivity.this, params.getDirect());
                            setAllowEditUrl(SystemPostActivity.this, params.getAllow_edit_url());
                            setAuthor(SystemPostActivity.this, params.getAuthor());
                            setReplyHint(SystemPostActivity.this, params.getShare_poster_url());
                            setHotPings(SystemPostActivity.this, params.getIs_hot_pings());
                            setHidePoster(SystemPostActivity.this, params.getIs_hide_poster());
                            setPageIndex(SystemPostActivity.this, params.getIs_hide_poster_content());

                            // The share icon is shown when the post is checked (ifcheck == 1), or
                            // when a post URL is present even though it is unchecked.
                            if (params.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else if (!(TextUtils.isEmpty(getPostUrl(SystemPostActivity.this)))) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                icon_share.setVisibility(View.GONE);

                            }

                            handleParams(SystemPostActivity.this, params);

                            // A zero count uses INVISIBLE rather than GONE, so the view keeps its
                            // space in the bar.
                            if (getCollectStatus(SystemPostActivity.this) == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(formatNum(SystemPostActivity.this, getCollectStatus(SystemPostActivity.this) + ""));
                                refreshPostState(SystemPostActivity.this);
                            }
                            if (params.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(formatNum(SystemPostActivity.this, params.getPingnum() + ""));
                                refreshPostState(SystemPostActivity.this);
                            }

                            LogUtil.e("Client_get_paramsEvent", "totalPages==>" + getSortMode(SystemPostActivity.this));

                            // Like state 1 shows the tinted selected icon and 0 shows the plain
                            // one. Any other value leaves the current icon unchanged.
                            if (getLikeState(SystemPostActivity.this) == 1) {
                                imvLike.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(contextForLikeIcon(SystemPostActivity.this), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(contextForLikeColor(SystemPostActivity.this))));
                            } else if (getLikeState(SystemPostActivity.this) == 0) {
                                imvLike.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            scrollToPosition(SystemPostActivity.this, getSortMode(SystemPostActivity.this), getReplyMode(SystemPostActivity.this));
                            // Any collect state other than 1 is drawn as uncollected, tinted with
                            // the fixed grey.
                            if (getCollectState(SystemPostActivity.this) == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(contextForCollectedIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(contextForCollectedColor(SystemPostActivity.this))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtils.tintDrawable(ContextCompat.getDrawable(contextForUncollectedIcon(SystemPostActivity.this), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(contextForUncollectedColor(SystemPostActivity.this), R.color.color_666666)));
                            }
                            // The stored "author_id" preference is overwritten on every successful
                            // load, so it reflects the most recently opened post.
                            hd.PreferenceHelper.getInstance().putInt("author_id", getPageIndex(SystemPostActivity.this));
                            // 楼主本人且未看过分享红点时显示分享红点
                            if (qc.UserSession.getInstance().isLogin() && getPageIndex(SystemPostActivity.this) == qc.UserSession.getInstance().getUid() && a9.AppCache.getInstance().getShareRedPointSwitch() == 1 && !hd.PreferenceHelper.getInstance().getBoolean("forum_has_show_share_red_point", false) && getAnonymous(SystemPostActivity.this) == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }

                            // The red-packet area has three cases. For 0, no packet icon is shown
                            // and only the help count is shown. For 2, the empty-packet icon
                            // appears with no tip. For 1, the full packet icon appears, plus a
                            // one-time tip. Any other non-zero value changes none of these views.
                            if (getCollectTotal(SystemPostActivity.this) != 0) {
                                if (getCollectTotal(SystemPostActivity.this) == 2) {
                                    share_tip.setVisibility(View.GONE);
                                    // share_help_num must be empty or a decimal integer string,
                                    // because Integer.valueOf throws on anything else. For
                                    // example, "12" shows the count and hides the packet icon,
                                    // while "0" shows the icon instead.
                                    if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(formatNum(SystemPostActivity.this, params.getShare_help_num()));
                                    } else {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    }
                                } else if (getCollectTotal(SystemPostActivity.this) == 1) {
                                    // The share tip shows at most once per process, because
                                    // hasShowShareIcon is static, and never while audit mode is
                                    // on. It hides itself after 5000 ms.
                                    if ((!hasShowShareIcon) && a9.AppCache.getInstance().getAuditMode() == 0) {
                                        share_tip.setVisibility(View.VISIBLE);
                                        share_tip.setText("分享领红包");
                                        getHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowShareIcon = true;
                                    } else {
                                        share_tip.setVisibility(View.GONE);
                                    }
                                    if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(formatNum(SystemPostActivity.this, params.getShare_help_num()));
                                    } else {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                imvRedPacket.setVisibility(View.GONE);
                                if (!StringUtils.isEmpty(params.getShare_help_num()) && Integer.valueOf(params.getShare_help_num()) != 0) {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(formatNum(SystemPostActivity.this, params.getShare_help_num()));
                                } else {
                                    post_share_num.setVisibility(View.GONE);
                                }
                                share_tip.setVisibility(View.GONE);
                            }

                            // Admin mode follows package_open exactly. Only 1 enables it, and
                            // every load resets it.
                            if (params.package_open == 1) {
                                isAdmin = true;
                            } else {
                                isAdmin = false;
                            }
                            // A pending review state is set only when ifcheck is 0 and a post URL
                            // is present. In every other case it is cleared.
                            if (params.getIfcheck() == 0 && !TextUtils.isEmpty(getPostUrl(SystemPostActivity.this))) {
                                setPendingReview(SystemPostActivity.this, true);
                            } else {
                                setPendingReview(SystemPostActivity.this, false);
                            }
                            adjustPraiseTipMargin(SystemPostActivity.this);

                            // Red-packet frames, reply tasks and the praise tip are set up only
                            // when audit mode is 0.
                            if (a9.AppCache.getInstance().getAuditMode() == 0) {
                                postBottomRedPacket.initFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                if (params.getTask_reply_info() != null) {
                                    postBottomRedPacket.setTaskInfo(params.getTask_reply_info());
                                    postBottomRedPacket.updateTaskView(params.getTask_reply_info());
                                    // The praise tip appears only while the share tip is not
                                    // visible, so the two never show together. This relies on the
                                    // share-tip block running first. The static hasShowPraise
                                    // limits it to once per process, across all instances of this
                                    // activity.
                                    if (params.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        getHandler(SystemPostActivity.this).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                praise_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }
                                }

                            }


                            // The browse record is saved in its own try. postId is a string parsed
                            // with Integer.valueOf, so a non-numeric id is only logged and the
                            // rest of the bar setup still runs.
                            try {
                                BrowseCache.getInstance().saveBrowseRecord(1, Integer.valueOf(getPostId(SystemPostActivity.this)), getFid(SystemPostActivity.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            if (params.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);
                            }

                            if (params.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                // The reply hint comes from the app cache. The built-in
                                // placeholder is used only when that cache value is empty.
                                if (StringUtils.isEmpty(a9.AppCache.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(a9.AppCache.getInstance().getReplyHint());
                                }
                                llWriteComment.setEnabled(true);

                            } else {
                                // When replying is not allowed, the comment button is hidden and
                                // the write-comment row is disabled. Its text is replaced by the
                                // cached "forbidden" message, which is never checked for
                                // emptiness.
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(a9.AppCache.getInstance().getForbidReplyText());
                                llWriteComment.setEnabled(false);
                            }
                        }

                        // The same rule as the top share icon: shown when checked or when a post
                        // URL exists. This runs for deleted posts too.
                        if (params.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else if (!TextUtils.isEmpty(getPostUrl(SystemPostActivity.this))) {

                            post_share.setVisibility(View.VISIBLE);

                        } else {

                            post_share.setVisibility(View.GONE);
                        }

                    }

                    LogUtil.e("onResponse", "" + obj.getData().getData());

                    // This runs on every success, including empty HTML, unless the web container
                    // was missing.
                    refreshPostState(SystemPostActivity.this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Static bridge that lets code holding only the activity instance read hasShownTip.
     */
    public static boolean isHasShowPraiseFlag(SystemPostActivity systemPostActivity) {
        return systemPostActivity.hasShownTip;
    }

    /**
     * Static bridge that forwards the web resource request to shouldOverrideUrl and returns its
     * result.
     */
    public static boolean shouldOverrideRequest(SystemPostActivity systemPostActivity, WebResourceRequest webResourceRequest) {
        return systemPostActivity.shouldOverrideUrl(webResourceRequest);
    }

    /**
     * Static bridge that exposes mContext to callers holding the activity.
     */
    public static Context getContextRef(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }

    public static WxParams getWxParams(SystemPostActivity systemPostActivity) {
        return systemPostActivity.wxParams;
    }

    /**
     * Static bridge that forwards a URL to afterShouldOverrideUrlLoading and returns whether it
     * was handled.
     */
    public static boolean handleUrlLoading(SystemPostActivity systemPostActivity, String str) {
        return systemPostActivity.afterShouldOverrideUrlLoading(str);
    }


    /**
     * Returns the same mContext reference as getContextRef.
     */
    public static Context getContextCopy(SystemPostActivity systemPostActivity) {
        return systemPostActivity.mContext;
    }
}
