/*
 * Shows a full-screen launch ad taken from a module item and reports the end of the screen through
 * CallBack. showAd parses the item by its type and then calls showRandomAd, directly or from an
 * async cloud-ad callback. showRandomAd shows, in order of preference, the parsed QfAdEntity, then
 * cloudAdEntity, then a splash ad drawn by GdtAdHelper. setQfAd lays out an image or video, starts
 * the skip countdown (MyCountDownTimer) and an optional media deadline (TimeSkipCountDownTimer).
 * Timer end, a skip click, an ad click or splash dismissal all leave through jumpMainTab, which
 * also unregisters the lifecycle observer added in initView.
 */
package com.pelmevex.app36512.newforum.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.wedgit.AppCountDownTimer;
import com.pelmevex.app36512.wedgit.LightningConstraintLayout;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelmevex.app36512.entity.QfAdEntity;
import com.qianfanyun.base.entity.cloudad.AdContentEntity;
import com.qianfanyun.base.entity.cloudad.SmartCloudAdEntity;
import com.pelmevex.app36512.entity.GdtAdEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.util.AdManager;
import com.qianfanyun.base.util.AdStatistics;
import com.qianfanyun.base.util.GdtAdHelper;
import com.qianfanyun.base.wedgit.playvideo.AliyunRenderView;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.ClickUtil;
import com.wangjing.utilslibrary.ConfigUtil;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.StringUtils;

import annotation.NonNull2;

import constants.AppConstants;

import date.DateUtil;

import gdt.GdtAdListener;

import json.JsonUtil;

import player.AliyunPlayerHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FullAdWeight extends LinearLayout implements LifecycleObserver {
    public Context mContext;
    private Button btn_pass;
    private CheckBox cb_voice;
    private ImageView img_start;
    private FrameLayout fl_layout;
    private ImageView img_logo;
    private RelativeLayout rlLogo;
    private ImageView sdvCloudAd;
    private TimeSkipCountDownTimer timeSkipCountDownTimer;
    private LightningConstraintLayout lightningConstraintLayout;
    private TextView tvWatchAd;
    private QfAdEntity qfAdEntity;
    private GdtAdEntity gtdAdEntity;
    private MyCountDownTimer myCountDownTimer;
    private AliyunRenderView videoView;
    private TextView tvAdTag;

    /**
     * Length of the main countdown in milliseconds; setQfAd overwrites it with the ad's time or
     * 3000 before startTimer reads it.
     */
    private int show_time = 1000;
    public boolean canJump = false;
    /**
     * Last state reported by the player listener; -2 means nothing has been reported yet. onStop
     * stops the player only when this is not -2, and setQfAd skips player setup while it is 3.
     */
    private int mPlayerState = -2;
    /**
     * Longer button tips are cut to this many characters plus "...", so a 15-character tip shows
     * its first 12 characters followed by the dots.
     */
    private static final int MAX_WATCH_AD_LENGTH = 12;
    /**
     * Filled only by the async callback of a type 510 item; showRandomAd tries it second, and the
     * click listener falls back to it when qfAdEntity is null.
     */
    private QfAdEntity cloudAdEntity;


    public CallBack getCallBack() {
        return callBack;
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * A type 510 item with a null entity or position_type 0 never reaches showRandomAd, so no ad
     * and no timer start in that case.
     */
    public void showAd(ModuleItemEntity ad) {
        // Holds at most one entry here, since only the type 500 branch adds to it.
        List<QfAdEntity> qfAdEntityList = new ArrayList<>();
        switch (ad.getType()) {
            case 500:
                final QfAdEntity qfAdEntity = JsonUtil.fromJson(ad.getData(), QfAdEntity.class);
                // setQfAd later reads getAttach().get(0).getUrl() without checks, so an entity
                // gets in only if it parsed, is inside its start and expire period and has a first
                // attachment with a non-empty URL.
                if (qfAdEntity != null && DateUtil.isValidPeriod(qfAdEntity.getStart_at(), qfAdEntity.getExpire_at())
                        && qfAdEntity.getAttach() != null && qfAdEntity.getAttach().size() > 0
                        && qfAdEntity.getAttach().get(0) != null && !TextUtils.isEmpty(qfAdEntity.getAttach().get(0).getUrl())) {
                    qfAdEntityList.add(qfAdEntity);
                }
                showRandomAd(qfAdEntityList);
                break;
            case 510:
                SmartCloudAdEntity smartCloudAdEntity = JsonUtil.fromJson(ad.getData(), SmartCloudAdEntity.class);
                if (smartCloudAdEntity != null && smartCloudAdEntity.getPosition_type() != 0) {
                    // The result arrives later, so showRandomAd runs from the callbacks rather
                    // than from this branch. Each of the three callbacks calls it, so the screen
                    // still moves on when the load fails or returns nothing.
                    AdManager.INSTANCE.loadAd(smartCloudAdEntity.getPosition_type(), 1, new AdManager.AdLoadCallback() {
                        @Override
                        public void update(@NonNull2 AdContentEntity adContentEntity) {
                            if (adContentEntity != null && adContentEntity.getImg_show_type() != 0) { //imgShowType 为0时不显示图片
                                cloudAdEntity = AdManager.INSTANCE.convertToQfAd(smartCloudAdEntity, adContentEntity);
                                if (cloudAdEntity != null) {
                                    // Content type 1 sends setQfAd to the tag-text and cloud-image
                                    // paths, and makes the click listener report through AdManager
                                    // instead of AdStatistics.
                                    cloudAdEntity.setAdContentType(1);
                                }
                            }
                            showRandomAd(qfAdEntityList);
                        }

                        @Override
                        public void loadFail() {
                            showRandomAd(qfAdEntityList);
                        }

                        @Override
                        public void loadEmpty() {
                            // Clears any splash entry kept from an earlier showAd call, so
                            // showRandomAd cannot fall through to it.
                            gtdAdEntity = null;
                            showRandomAd(qfAdEntityList);
                        }
                    });
                }
                break;
            case 501:
                // Stored without validation; showRandomAd uses it only when neither a QfAdEntity
                // nor a cloud ad is present and the open_gdt flag is true.
                gtdAdEntity = JsonUtil.fromJson(ad.getData(), GdtAdEntity.class);
                showRandomAd(qfAdEntityList);
                break;
            default:
                showRandomAd(qfAdEntityList);
                break;
        }
    }

    /**
     * 随机选取并展示广告
     */
    private void showRandomAd(List<QfAdEntity> qfAdEntityList) {
        Random random = new Random();
        // With an empty list the qfAdEntity field keeps whatever it held before; with one entry
        // the index is always 0.
        if (qfAdEntityList.size() > 0) {
            qfAdEntity = qfAdEntityList.get(random.nextInt(qfAdEntityList.size()));
        }

        if (qfAdEntity != null) { //优先展示后台广告
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(INVISIBLE);
            setQfAd(qfAdEntity);
        } else if (cloudAdEntity != null && cloudAdEntity.getAd_id() != 0) {
            fl_layout.setVisibility(INVISIBLE);
            sdvCloudAd.setVisibility(VISIBLE);
            setQfAd(cloudAdEntity);
        } else if (gtdAdEntity != null && ConfigUtil.getBoolean(R.bool.open_gdt)) { //没有运营广告展示优量汇广告
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(INVISIBLE);
            // Passing a null ad keeps lightningConstraintLayout hidden, since displayBottomLogo
            // shows it only for an ad whose click area is 1.
            displayBottomLogo(gtdAdEntity.getFull_screen() == 1, null);
            //展示倒计时
            int showTime = 3 * 1000;
            // A timeout of 5 gives 5000 ms; a timeout of 0 keeps the 3000 ms default.
            if (gtdAdEntity.getTimeout() != 0) {
                showTime = gtdAdEntity.getTimeout() * 1000;
            }
            tvAdTag.setVisibility(GONE);
            // The container is emptied before the splash ad is drawn into it. This path starts no
            // MyCountDownTimer, so dismissal or a missing ad is what leaves the screen.
            fl_layout.removeAllViews();
            btn_pass.setVisibility(INVISIBLE);
            GdtAdHelper.showSplashAd(ActivityUtil.getCurrentActivity(), fl_layout, btn_pass, gtdAdEntity.getAndroid_media_id(), gtdAdEntity.getAndroid_ad_id(), new GdtAdListener() {
                @Override
                public void onADPresent() {

                }

                @Override
                public void onClick() {
                    AdStatistics.recordAdClick(mContext, gtdAdEntity.getAd_type(), "1", gtdAdEntity.getAndroid_ad_id());
                    AdStatistics.recordAdEvent(gtdAdEntity.getAndroid_ad_id(), "1", "");
                }

                @Override
                public void onADDismissed() {
                    next();
                }

                @Override
                public void onADTick(long l) {
                    // Rounds to whole seconds and never shows less than 1: 2400 ms gives 2, and
                    // 300 ms rounds to 0 and is raised to 1.
                    int secondsLeft = Math.max(1, Math.round(l / 1000.f));
                    // The site_id resource chooses between two label texts.
                    if (getResources().getInteger(R.integer.site_id) == 26) {
                        btn_pass.setText(String.format("关闭 %ds", secondsLeft));
                    } else {
                        btn_pass.setText(String.format("跳过 %ds", secondsLeft));
                    }
                }

                @Override
                public void onNoAD() {
                    next();
                }

                @Override
                public void onClose() {

                }
            }, showTime);

        }
    }

    /**
     * next runs on every exit through jumpMainTab; gotoWebView runs only after an ad click, before
     * next.
     */
    public interface CallBack {
        void next();

        void gotoWebView();
    }

    CallBack callBack;

    /**
     * Every constructor hands off to initView, so all inflation and lifecycle registration happens
     * there.
     */
    public FullAdWeight(Context context) {
        super(context);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FullAdWeight(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * 跳转主tab
     */
    private void next() {
        jumpMainTab();
    }

    /**
     * The current activity must be an AppCompatActivity or the cast throws. Once registered, the
     * lifecycle methods below receive that activity's events until jumpMainTab removes the
     * observer.
     */
    private void initView(Context context) {
        mContext = context;
        ((AppCompatActivity) ActivityUtil.getCurrentActivity()).getLifecycle().addObserver(this);
        // Inflates into this layout, so the returned view is this widget and every lookup below
        // searches its children.
        View view = View.inflate(context, R.layout.layout_full_ad, this);
        btn_pass = view.findViewById(R.id.btn_pass);
        cb_voice = view.findViewById(R.id.cb_voice);
        img_start = view.findViewById(R.id.img_start);
        tvAdTag = view.findViewById(R.id.tv_ad_tag);
        videoView = view.findViewById(R.id.videoView);
        fl_layout = view.findViewById(R.id.fl_layout);
        sdvCloudAd = view.findViewById(R.id.sdv_cloud_ad);
        tvWatchAd = view.findViewById(R.id.tv_watch_ad);
        lightningConstraintLayout = view.findViewById(R.id.rl_watch_ad);
        lightningConstraintLayout.setAutoRun(true);
        rlLogo = view.findViewById(R.id.rl_logo);
    }

    /**
     * Reads the qfAdEntity field, or the cloudAdEntity field when it is null, not the ad passed to
     * setQfAd, when building the click report and the jump target.
     */
    private void setOnStartOnClickListener(View view) {
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are dropped, so one click reports and jumps only once.
                if (ClickUtil.isFastClick()) {
                    return;
                }
                QfAdEntity ad = qfAdEntity != null ? qfAdEntity : cloudAdEntity;
                // An ad whose direct value has an empty text form is not clickable, and nothing is
                // reported.
                if (StringUtils.isEmpty(ad.getDirect() + "")) {
                    return;
                }

                // Both timers are cancelled first so that neither onFinish calls jumpMainTab a
                // second time after the click has left the screen.
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                if (timeSkipCountDownTimer != null) {
                    timeSkipCountDownTimer.cancel();
                    timeSkipCountDownTimer = null;
                }
                // Content type 1 marks a cloud ad and is reported through AdManager; any other
                // value is recorded through AdStatistics with the ad's id and name.
                if (ad.getAdContentType() == 1) {
                    AdManager.INSTANCE.reportAdClick(ad.getAd_id(), ad.getAd_type(), 1);
                } else {
                    AdStatistics.recordAdClick(mContext, ad.getAd_type(), "1", String.valueOf(ad.getAd_id()));
                    AdStatistics.recordAdEvent(ad.getAd_id(), "1", ad.getName());
                }
                // The target is opened, then the callback is told about the web view, then
                // jumpMainTab ends the ad screen, in that order.
                AdJumpUtil.jumpAd(mContext, ad.getDirect(), false);
                callBack.gotoWebView();
               jumpMainTab();
            }
        });
    }

    /**
     * Single exit for every path. next is skipped when no callback is set, but the observer is
     * removed in either case, so later stop, pause and destroy events no longer reach this view.
     */
    private void jumpMainTab() {
        if (callBack != null) {
            callBack.next();
        }
        ((AppCompatActivity) ActivityUtil.getCurrentActivity()).getLifecycle().removeObserver(this);
    }

    /**
     * 设置启动页广告图
     */
    private void setQfAd(QfAdEntity currentStartAd) {
        // Stays false here; only the cloud-image branch passes true so that the image height
        // follows its aspect ratio.
        boolean needAdjust = false;
        boolean isFullScreen = currentStartAd.getFull_screen() == 1;
        displayBottomLogo(isFullScreen, currentStartAd);
        if (currentStartAd.getShow_ad() == 1) {
            tvAdTag.setVisibility(VISIBLE);
        } else {
            tvAdTag.setVisibility(GONE);
        }
        // Cloud ads show their own tag text; all others show a fixed label.
        if (currentStartAd.getAdContentType() == 1){ //云广告
            tvAdTag.setText(currentStartAd.getTag_text());
        }else {
            tvAdTag.setText("广告");
        }

        //优先展示广告控制显示时间 ，广告时间为0，取启动图默认时间
        if (currentStartAd.getTime() != 0) {
            show_time = currentStartAd.getTime();
        } else {
            // Example: an ad time of 0 gives a 3000 ms countdown, while 5000 is used as is.
            show_time = 3000;
        }
        // 按钮提示语
        String buttonTip = StringUtils.isEmpty(currentStartAd.getButton_tip()) ? "点击立刻观看" : currentStartAd.getButton_tip();
        String buttonTipStr = buttonTip;
        if (buttonTip.length() > MAX_WATCH_AD_LENGTH) {
            buttonTipStr = buttonTip.substring(0, MAX_WATCH_AD_LENGTH) + "...";
        }
        tvWatchAd.setText(buttonTipStr);
        lightningConstraintLayout.startAnimation();

        int timeSkip = currentStartAd.getTime_skip();
        // show_pass_type 0 shows the skip button. For images, StartSdvControllerListener applies
        // the same rule again once the picture loads.
        if (currentStartAd.getShow_pass_type() == 0) {
            btn_pass.setVisibility(VISIBLE);
        } else {
            btn_pass.setVisibility(GONE);
        }

        //根据广告类型设置布局
        if (currentStartAd.getAttach().get(0).getType() == 2) { //视频
            img_start.setVisibility(GONE);
            videoView.setVisibility(VISIBLE);
            cb_voice.setVisibility(VISIBLE);
            if (videoView != null && mPlayerState != 3) {
                UrlSource localSource = new UrlSource();
                localSource.setUri(currentStartAd.getAttach().get(0).getUrl());
                AliyunPlayerHelper.INSTANCE.initPlayer(ActivityUtil.getCurrentActivity(), videoView, IPlayer.ScaleMode.SCALE_ASPECT_FIT, true);
                // State 2 cancels the media deadline, so a video that reaches it is not cut short;
                // every state is stored for onStop and onPause.
                videoView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
                    @Override
                    public void onStateChanged(int i) {
                        if (i == 2 && timeSkipCountDownTimer != null) {
                            timeSkipCountDownTimer.cancel();
                            timeSkipCountDownTimer = null;
                        }
                        mPlayerState = i;
                    }
                });
                AliyunPlayerHelper.INSTANCE.setSource(localSource);
                // is_mute 1 mutes the player and leaves the box unchecked, so a checked box means
                // sound on. The listener is attached after setChecked, so this initial setting
                // does not trigger it.
                videoView.setMute(currentStartAd.getIs_mute() == 1);
                cb_voice.setChecked(currentStartAd.getIs_mute() == 0);
                // time_skip is the deadline in milliseconds for the media; 0 or less starts no
                // deadline.
                if (timeSkip > 0) {
                    if (null != timeSkipCountDownTimer) {
                        timeSkipCountDownTimer.cancel();
                        timeSkipCountDownTimer = null;
                    }
                    //初始化倒计时,间隔一秒
                    timeSkipCountDownTimer = new TimeSkipCountDownTimer(timeSkip, 1000);
                    timeSkipCountDownTimer.start();
                }
                cb_voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        if (b) {
                            videoView.setMute(false);
                        } else {
                            videoView.setMute(true);
                        }
                    }
                });
            }
        } else if (currentStartAd.getAdContentType() == 0) { //运营图片广告加载方式
            img_start.setVisibility(VISIBLE);
            fl_layout.setVisibility(VISIBLE);
            sdvCloudAd.setVisibility(GONE);

            setSdvAttribute(currentStartAd, img_start, needAdjust, timeSkip);
        } else { //云广告加载方式
            img_start.setVisibility(GONE);
            fl_layout.setVisibility(GONE);
            sdvCloudAd.setVisibility(VISIBLE);
            // Chooses where the report-only click goes. When the click area is 1,
            // setOnStartOnClickListener below replaces this listener on lightningConstraintLayout,
            // because a view holds one click listener.
            View currentImageView = currentStartAd.getStart_ad_click_area() == 1 ? lightningConstraintLayout : sdvCloudAd;
            currentImageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AdManager.INSTANCE.reportAdClick(currentStartAd.getAd_id(), currentStartAd.getAd_type(), 1);
                }
            });
            // needAdjust is true, so once the image loads adjustSdv sets sdvCloudAd's height from
            // the picture's aspect ratio.
            setSdvAttribute(currentStartAd, sdvCloudAd, true, timeSkip);
        }
        //设置立刻观看点击方式
        if (currentStartAd.getStart_ad_click_area() == 1) {
            setOnStartOnClickListener(lightningConstraintLayout);
        } else {
            setOnStartOnClickListener(fl_layout);
        }

        // Runs last so that show_time and the skip button visibility are already set for this ad.
        startTimer();
    }

    /**
     * 根据策略设置云广告or运营广告底部logo显示与否
     */
    private void displayBottomLogo(boolean isFullScreen, QfAdEntity currentStartAd) {
        // The watch-ad strip shows only for an ad whose click area is 1; the splash path passes
        // null and always hides it.
        if (currentStartAd!=null&& currentStartAd.getStart_ad_click_area() == 1) { //立即观看区可点击时显示
            lightningConstraintLayout.setVisibility(VISIBLE);
        } else {
            lightningConstraintLayout.setVisibility(GONE);
        }

        // Assumes the strip's parent is a RelativeLayout; the cast fails otherwise.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) lightningConstraintLayout.getLayoutParams();
        // Full screen hides the logo and pins the strip 150 dp above the bottom. Otherwise the
        // strip sits 55 dp above rl_logo, which shows only when the config has a bottom logo
        // value. Each branch removes the other branch's rule, so the two rules are never set
        // together.
        if (isFullScreen) {
            rlLogo.setVisibility(GONE);
            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 150);
            layoutParams.removeRule(RelativeLayout.ABOVE);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            if (StringUtils.isEmpty(ConfigProvider.getInstance(mContext).getConfig().getBase_setting().getApp_start_ad_logo_bottom())) {
                rlLogo.setVisibility(GONE);
            } else {
                rlLogo.setVisibility(VISIBLE);
            }
            layoutParams.bottomMargin = DensityUtil.dip2px(mContext, 55);
            layoutParams.addRule(RelativeLayout.ABOVE, R.id.rl_logo);
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        lightningConstraintLayout.setLayoutParams(layoutParams);

    }

    /**
     * Hides the video controls, starts the media deadline when timeSkip is positive, and loads the
     * first attachment with Glide. Both the success and the failure callback of the listener
     * cancel that deadline.
     */
    private void setSdvAttribute(QfAdEntity currentStartAd, ImageView sdvAd, boolean needAdjust, int timeSkip) {
        cb_voice.setVisibility(GONE);
        videoView.setVisibility(GONE);
        if (timeSkip > 0) {
            if (null != timeSkipCountDownTimer) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            //初始化倒计时,间隔一秒
            timeSkipCountDownTimer = new TimeSkipCountDownTimer(timeSkip, 1000);
            timeSkipCountDownTimer.start();
        }

        Glide.with(sdvAd)
                .load(Uri.parse(currentStartAd.getAttach().get(0).getUrl() + ""))
                .transition(DrawableTransitionOptions.withCrossFade(300))
                .error(R.color.transparent)//如果加载失败则执行
                .placeholder(R.color.transparent) //设置图片没加载成功之前显示的图片
                .centerCrop()
                .listener(new StartSdvControllerListener(currentStartAd, sdvAd, needAdjust))
                .into(sdvAd);

    }

    /**
     * The player is stopped only when video is showing and has reported a state; only the main
     * countdown is cancelled here, not the deadline.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        if (videoView.getVisibility() == View.VISIBLE && mPlayerState != -2) {
            AliyunPlayerHelper.INSTANCE.stopPlayer();
        }
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        if (videoView.getVisibility() == View.VISIBLE) {
            // Pauses only a player that is in the started state, so other states are left
            // untouched.
            if (mPlayerState == IPlayer.started) {
                videoView.pause();
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {

    }

    /**
     * Cancels both timers and releases the strip animation, so nothing fires after the activity is
     * gone.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        if (timeSkipCountDownTimer != null) {
            timeSkipCountDownTimer.cancel();
            timeSkipCountDownTimer = null;
        }
        if (lightningConstraintLayout != null) {
            lightningConstraintLayout.release();
        }
    }


    /**
     * Wires the skip button, then starts a fresh main countdown of show_time milliseconds. A skip
     * click cancels both timers and leaves the screen at once, without waiting for the countdown.
     */
    private void startTimer() {
        //点击跳过
        btn_pass.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtil.isFastClick()) {
                    return;
                }
                if (myCountDownTimer != null) {
                    myCountDownTimer.cancel();
                    myCountDownTimer = null;
                }
                if (timeSkipCountDownTimer != null) {
                    timeSkipCountDownTimer.cancel();
                    timeSkipCountDownTimer = null;
                }
                jumpMainTab();
            }
        });

        // Cancels any countdown from an earlier setQfAd call, so only one can call jumpMainTab.
        if (null != myCountDownTimer) {
            myCountDownTimer.cancel();
            myCountDownTimer = null;
        }
        //初始化倒计时
        myCountDownTimer = new MyCountDownTimer(show_time, 1000);
        myCountDownTimer.start();

    }

    /**
     * Inner class, so it updates btn_pass and clears the outer myCountDownTimer field. onFinish
     * leaves the screen; each tick shows the seconds left.
     */
    public class MyCountDownTimer extends AppCountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }


        @Override
        public void onFinish() {
            if (getResources().getInteger(R.integer.site_id) == 26) {
                btn_pass.setText("关闭");
            } else {
                btn_pass.setText("跳过");
            }

            // Nulling the field makes later cancels in click and lifecycle handlers no-ops.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            jumpMainTab();
        }

        @Override
        public void onTick(long l) {
            try {
                // Rounds up: 4200 ms left gives 5, so the label never shows 0 while time remains.
                int time = (int) Math.ceil(Float.valueOf(l) / 1000);
                if (getResources().getInteger(R.integer.site_id) == 26) {
                    btn_pass.setText("关闭" + time + "s");
                } else {
                    btn_pass.setText("跳过 " + time + "s");
                }
            } catch (Exception e) {
                // A failure while updating the label is printed and ignored, so later ticks and
                // onFinish still run.
                e.printStackTrace();
            }

        }
    }

    /**
     * Deadline for the media to get ready. Image load success or failure, or player state 2,
     * cancels it. If none of these happens within the given milliseconds, onFinish stops the main
     * countdown and leaves the ad screen.
     */
    public class TimeSkipCountDownTimer extends AppCountDownTimer {
        public TimeSkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The main countdown is cancelled so its own onFinish cannot call jumpMainTab again.
            if (myCountDownTimer != null) {
                myCountDownTimer.cancel();
                myCountDownTimer = null;
            }
            jumpMainTab();
        }

        @Override
        public void onTick(long l) {

        }

    }


    /**
     * Carries the ad and target view for one Glide request. Both callbacks return false, so Glide
     * still sets the loaded image or the error drawable itself.
     */
    public class StartSdvControllerListener implements RequestListener<Drawable> {

        private QfAdEntity qfAdEntity;
        private ImageView sdv;
        private boolean isNeedAdjust;

        public StartSdvControllerListener(QfAdEntity qfAdEntity, ImageView sdv, boolean isNeedAdjust) {
            this.qfAdEntity = qfAdEntity;
            this.isNeedAdjust = isNeedAdjust;
            this.sdv = sdv;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            if (timeSkipCountDownTimer != null) {
                timeSkipCountDownTimer.cancel();
                timeSkipCountDownTimer = null;
            }
            // Applies the skip-button rule again after the image has loaded.
            if (qfAdEntity.getShow_pass_type() == 0) {
                btn_pass.setVisibility(VISIBLE);
            } else {
                btn_pass.setVisibility(GONE);
            }
            // Only the cloud-image path sets this, so operator images keep the layout from the
            // XML.
            if (isNeedAdjust) {
                adjustSdv(sdv, resource);
            }

            return false;
        }

    }

    /**
     * Sets the height to screen width times the image's height-to-width ratio: a 1080 px wide
     * screen and a 1200 by 600 image give 540 px. A null drawable leaves the layout unchanged.
     */
    private void adjustSdv(ImageView img_start, Drawable resource) {
        if (resource != null) {
            ViewGroup.LayoutParams lp = img_start.getLayoutParams();
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = (int) (AppConstants.SCREEN_WIDTH * ((float) resource.getIntrinsicHeight() / resource.getIntrinsicWidth()));
            img_start.setLayoutParams(lp);
        }
    }
}
