/*
 * Sets up app-wide state when the process starts and keeps static caches that many screens share:
 * forum lists, contacts, picked images, dialog flags and IM id mappings. onCreate first loads
 * constants from resources, then hands app classes to library registries (router, delegate
 * adapters, emoji, net errors, event bus) and registers an activity lifecycle listener. That
 * listener counts started activities to detect moves to the foreground and background, which drive
 * start ads, config refresh, notification clearing and IM login. Work that needs privacy consent
 * and a network (map, IM, analytics, ad and content SDKs) runs in lateInit, and onCreate calls it
 * only when consent is already stored. The IM listeners turn chat messages and connection events
 * into posts on the shared EventBus, and when the token is rejected or another device logs in they
 * re-check login through the profile API.
 */
package com.pelmevex.app36512;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.database.CursorWindow;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.pelmevex.app36512.activity.Chat.AlertDialog;
import com.pelmevex.app36512.activity.Chat.ApplyAddGroupActivity;
import com.pelmevex.app36512.activity.Chat.BaiduMapActivity;
import com.pelmevex.app36512.activity.Chat.ChatActivity;
import com.pelmevex.app36512.activity.Chat.ChatFriendActivity;
import com.pelmevex.app36512.activity.Chat.ChatRecentlyActivity;
import com.pelmevex.app36512.activity.Chat.FreeMapActivityWithNavigation;
import com.pelmevex.app36512.activity.Chat.MessageCommentNoticeActivity;
import com.pelmevex.app36512.activity.Chat.MessageLikeActivity;
import com.pelmevex.app36512.activity.Chat.VoiceCallMsgActivity;
import com.pelmevex.app36512.activity.DebugInfoActivity;
import com.pelmevex.app36512.activity.Forum.ForumPlateActivity;
import com.pelmevex.app36512.activity.Forum.ForumPublishActivity;
import com.pelmevex.app36512.activity.Forum.ForumSearchActivity;
import com.pelmevex.app36512.activity.Forum.RankListActivity;
import com.pelmevex.app36512.activity.Forum.SystemPostActivity;
import com.pelmevex.app36512.activity.GiftListActivity;
import com.pelmevex.app36512.activity.GuideActivity;
import com.pelmevex.app36512.activity.HomeSpecialTopicActivity;
import com.pelmevex.app36512.activity.LoginActivity;
import com.pelmevex.app36512.activity.My.MyDraftActivity;
import com.pelmevex.app36512.activity.My.PayMakeFriendsActivity;
import com.pelmevex.app36512.activity.My.PersonDetailActivity;
import com.pelmevex.app36512.activity.My.PersonHomeActivity;
import com.pelmevex.app36512.activity.My.PopularityListActivity;
import com.pelmevex.app36512.activity.My.SelectContactsActivity;
import com.pelmevex.app36512.activity.My.SetBakNameActivity;
import com.pelmevex.app36512.activity.My.UploadFileDetailActivity;
import com.pelmevex.app36512.activity.My.identification.IdentificationInfoActivity;
import com.pelmevex.app36512.activity.My.identification.VerifiedResultActivity;
import com.pelmevex.app36512.activity.My.wallet.MyWalletDetailActivity;
import com.pelmevex.app36512.activity.My.wallet.PayActivity;
import com.pelmevex.app36512.activity.Pai.MapAddressLauncher;
import com.pelmevex.app36512.activity.Pai.PaiDetailActivity;
import com.pelmevex.app36512.activity.Pai.PaiLikeListActivity;
import com.pelmevex.app36512.activity.Pai.PaiMyTopicActivity;
import com.pelmevex.app36512.activity.Pai.PaiNewTopicActivity;
import com.pelmevex.app36512.activity.Pai.PaiPublishActivity;
import com.pelmevex.app36512.activity.Pai.PaiTagActivity;
import com.pelmevex.app36512.activity.Pai.Pai_NearDynamicActivity;
import com.pelmevex.app36512.activity.Pai.RewardActivity;
import com.pelmevex.app36512.activity.Pai.VideoPlayActivity;
import com.pelmevex.app36512.activity.Setting.ManagerAccountActivity;
import com.pelmevex.app36512.activity.StartActivity;
import com.pelmevex.app36512.activity.VideoFullScreenActivity;
import com.pelmevex.app36512.activity.circle.CircleMemberActivity;
import com.pelmevex.app36512.activity.expression.ExpressionSortActivity;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.ForumPlateTopDelegateAdapter;
import com.pelmevex.app36512.activity.live.StartLiveActivity;
import com.pelmevex.app36512.activity.photo.CaptureActivity;
import com.pelmevex.app36512.activity.photo.NewCropImageActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveActivity;
import com.pelmevex.app36512.activity.photo.PhotoSeeAndSaveChatActivity;
import com.pelmevex.app36512.activity.photo.SeeSelectedPhotoActivity;
import com.pelmevex.app36512.activity.photo.editpic.EditPicActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewCameraActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewEditPicListActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewEditVideoActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewFilePhotoSeeSelectedActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewPhotoActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewPublishEditPhotoActivity;
import com.pelmevex.app36512.activity.photo.refactor.NewViewVideoActivity;
import com.pelmevex.app36512.activity.publish.edit.video.NewPublishEditVideoActivity;
import com.pelmevex.app36512.activity.redpacket.RedPacketDetailsActivity;
import com.pelmevex.app36512.activity.redpacket.RewardRedPackDetailActivity;
import com.pelmevex.app36512.activity.redpacket.SendRedPacketActivity;
import com.pelmevex.app36512.activity.weather.SearchCityActivity;
import com.pelmevex.app36512.activity.weather.WeatherDetailActivity;
import com.pelmevex.app36512.base.retrofit.NetErrorHandler;
import com.pelmevex.app36512.entity.chat.MyGroupEntity;
import com.pelmevex.app36512.entity.chat.ResultContactsEntity;
import com.pelmevex.app36512.entity.forum.ForumListActivityEntity;
import com.pelmevex.app36512.fragment.channel.ChannelFragment;
import com.pelmevex.app36512.fragment.circle.OtherZhibuActivity;
import com.pelmevex.app36512.fragment.video.PayContentVideoDetailActivity;
import com.pelmevex.app36512.powerfusearch.activity.PowerfulSearchActivity;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.pelmevex.app36512.util.AffairUtil;
import com.pelmevex.app36512.util.AppChannelUtil;
import com.pelmevex.app36512.util.AppRuntime;
import com.pelmevex.app36512.util.AvatarVerifyHelper;
import com.pelmevex.app36512.util.ConfigInitializer;
import com.pelmevex.app36512.util.DeviceInfoUtil;
import com.pelmevex.app36512.util.StartupUtil;
import com.pelmevex.app36512.util.log.ImLogger;
import com.pelmevex.app36512.webviewlibrary.SystemWebviewActivity;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.activity.AuthWebVeiwActivity;
import com.qianfan.DisplayRules;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfan.qfim.core.ImAccountVerifier;
import com.qianfan.qfim.core.ImRecallHelper;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyidong.bury_point.BuryPointManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.MapAddressResultData;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.emoji.Emojicon;
import com.qianfanyun.base.entity.event.UpdateModuleEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatEvent;
import com.qianfanyun.base.entity.event.chat.RefreshChatHistoryEvent;
import com.qianfanyun.base.entity.event.chat.UpdateUnreadLabelEvent;
import com.qianfanyun.base.entity.forum.ResultAllForumEntity;
import com.qianfanyun.base.entity.gold.AffairEntity;
import com.qianfanyun.base.entity.gold.JudgeNewGiftEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.entity.user.UserInfoEntity;
import com.qianfanyun.base.retrofit.rx.ResultSubscriber;
import com.qianfanyun.base.retrofit.rx.RxIoSchedulers;
import com.qianfanyun.base.retrofit.rx.RxSchedulers;
import com.qianfanyun.base.router.QfRouterClass;
import com.qianfanyun.base.util.ChatNotifyUtil;
import com.qianfanyun.base.util.CommonInit;
import com.qianfanyun.base.util.DisplayAdapterUtil;
import com.qianfanyun.base.util.EmojiProvider;
import com.qianfanyun.base.util.EventBusBridge;
import com.qianfanyun.base.util.GdtAdHelper;
import com.qianfanyun.base.util.MainThreadUtil;
import com.qianfanyun.base.util.SecretKeyUtil;
import com.qianfanyun.base.wedgit.DebugSwitch;
import com.qianfanyun.base.wedgit.RefreshHeaderView;
import com.qianfanyun.base.wedgit.expression.ExpressionManager;
import com.qianfanyun.base.wedgit.expression.entity.EveryExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionClassification;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.wangjing.dbhelper.model.AddImgTextEntity;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtil;
import com.wangjing.utilslibrary.ConfigUtil;
import com.wangjing.utilslibrary.LogUtil;
import com.wangjing.utilslibrary.NetworkUtil;
import com.wangjing.utilslibrary.StringUtils;

import de.greenrobot.event.EventBus;

import functions.ErrorConsumer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import map.MapSdkManager;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.onAdaptListener;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import upload.UploadTaskManager;

import service.ServiceStarter;

import logger.LogConfig;
import logger.LogFilter;
import logger.LogPrinter;
import logger.Logger;

import refresh.RefreshContainer;
import refresh.RefreshHeader;
import refreshheader.RefreshHeaderCreator;

import adevent.ShowFullAdEvent;
import api.ProfileApi;
import appinit.AppInitializer;
import cache.AppCache;
import callback.DataCallback;
import chat.ChatLoginHelper;
import chat.ChatNotifier;
import chat.ChatSendHelper;
import cloudad.CloudAdSdk;
import cloudcontent.CloudContentSdk;
import constants.AppConstants;
import config.AppState;
import database.DaoSession;
import database.DatabaseInitializer;
import delegate.AdapterHolder;
import delegate.DelegateAdapterRegistry;
import device.DeviceUtil;
import http.HttpClient;
import com.qianfanyun.base.util.ImageLoader;
import logupload.LogUploader;
import media.DefaultForumPublishApi;
import media.ForumPublishApi;
import neterror.NetErrorRegistry;
import plugins.RxErrorHandler;
import preference.PreferenceHelper;
import router.ActivityStack;
import router.RouterCallback;
import router.RouterManager;
import session.UserSession;
import webview.WebViewHelper;

/**
 * Description: 全局管理
 */
public class MyApplication extends Application {

    /**
     * Used as the log-tag prefix in followForumPlate.
     */
    public static final String TAG = "MyApplication";
    /**
     * Sentinel meaning "not read yet" for hasSearchCache, so the no-argument setIsHasSearch falls
     * back to preferences until the setter stores a real value.
     */
    public static final int unsetValue = -1;
    /**
     * Assigned to this Application in onCreate. getSiteId, getUmid, lateInit and the lifecycle
     * callbacks all read it, so none of them may run before onCreate has assigned it.
     */
    public static Context mContext;
    /**
     * Created lazily by getBus and never assigned anywhere else, so every post and registration
     * should go through getBus to reach the same instance.
     */
    public static EventBus bus;
    /**
     * While this stays true, a return to the foreground never redirects to StartActivity to
     * refresh config. This class only reads it.
     */
    public static boolean mIsConfigFirstConfig = true;
    /**
     * Epoch milliseconds of the last config load. On a foreground return it is compared with the
     * current time against a three-hour limit. This class only reads it.
     */
    public static long mConfigLastUpdateTime;
    /**
     * Holds the most recently started LoginAuthActivity, assigned in onActivityStarted so other
     * code can reach that screen.
     */
    public static Context umAuthContext;

    /**
     * Null until onCreate creates it empty. addAllForumData refills it in place, followForumPlate
     * searches it under the class lock, and both restart methods clear it when a stored user is
     * logged out.
     */
    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList;

    /**
     * Avatar paths kept here only so other screens can pass them along through the static getters
     * and setters.
     */
    public static String init_avatar_path;
    public static String sync_avatar_path;
    // 对应用户名和环信userid的哈希表
    public static final Map<String, String> hxIdMap = new HashMap<>();
    // 自定义对话框的状态
    public static final Map<String, Boolean> dialogStateMap = new HashMap<>();
    /**
     * Starts at 1, and addchannelAuth increments before returning, so the first call returns 2,
     * the next 3, and so on.
     */
    public static int channelAuthCounter = 1;
    /**
     * Number of activities currently between onStart and onStop. The lifecycle listener increments
     * it at the end of onActivityStarted and decrements it at the start of onActivityStopped, so a
     * reading of 0 marks a move into the foreground or background.
     */
    public int activityCount = 0;  //activity处于start状态的数目
    /**
     * Plain holder read and written through getQueryDotState and setQueryDotState.
     */
    public static int queryDotState = 0;
    public static boolean hasColumnEdit = false;//是否修改过栏目
    //友盟推送
    public static boolean pushStatus = false;
    /**
     * Set true when IM reports a login from another device, and reset to false in onAfter of the
     * profile check that follows. While it is true, onActivityStarted does not start an IM login.
     */
    public static boolean otherDeviceLogin = false; // 别的设备登录
    /**
     * Group list cached for other screens, replaced as a whole by setGroupEntityList.
     */
    public static List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList;

    /**
     * Last gift-check result, kept for other screens through getJudgeNewData and setJudgeNewData.
     */
    public static JudgeNewGiftEntity.DataEntity judgeNewData;

    public static String rewardTxt;

    /**
     * Push registration diagnostics. This class only declares them; other code writes them.
     */
    public static String pushErrStr = "";
    public static String thirdPushToken = null;
    public static String thirdPushTokenErr = null;

    /**
     * Time the last bg_msg_notify extra was captured. It starts at 0, and goes back to 0 once the
     * link has been opened, which keeps the 3 minute window closed.
     */
    public long bgMsgNotifyTime = 0L;

    /**
     * Contacts cache managed by setContactsDataEntity, which refills the existing object instead
     * of swapping the reference.
     */
    public static ResultContactsEntity.ContactsDataEntity contactsDataEntity; // 通讯录数据

    /**
     * Shared, mutable lists passed between publishing, photo and video screens. getForumPTList and
     * getUploadFailedList recreate their lists if they were set to null.
     */
    public static List<TagsData> mTags = new ArrayList<>();
    public static List<AddImgTextEntity> forumPhotoTextList = new ArrayList<>();//发帖的文本内容和本地图片路径
    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> uploadFailedThreadList = new ArrayList<>(); //发帖中失败的帖子
    public static List<String> imagPathInPhone = new ArrayList<>();   // 存在本地的图片
    public static List<FileEntity> mVideoFilePathList = new ArrayList<>();    // 存储需要显示的视频

    /**
     * A caller can set this to false to skip the next foreground handling once: the next
     * onActivityStarted skips the ad, config, notification and foreground steps and sets it back
     * to true.
     */
    public static boolean showAd = true;
    /**
     * Works like showAd for the background toast. False suppresses one toast for the listed site
     * ids, and the next background transition restores it to true.
     */
    public static boolean showHackHint = true;

    /**
     * Holder for a video playback preference, off by default and reached through the static getter
     * and setter.
     */
    public static boolean playVideoAnyway = false; // 默认不打开

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static String getInit_avatar_path() {
        return init_avatar_path;
    }

    public static void setInit_avatar_path(String init_avatar_path) {
        MyApplication.init_avatar_path = init_avatar_path;
    }

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }

    public static void setSync_avatar_path(String sync_avatar_path) {
        MyApplication.sync_avatar_path = sync_avatar_path;
    }

    public static ResultContactsEntity.ContactsDataEntity getContactsDataEntity() {
        return contactsDataEntity;
    }

    /**
     * Copies the new fixed and list entries into the existing contacts object, so code holding the
     * old reference sees the new data. For example, with old fixed [A] and new fixed [B, C], the
     * existing fixed list becomes [B, C]. If there is no existing object, a new empty one is
     * created first. A null argument drops the cache entirely.
     */
    public static void setContactsDataEntity(ResultContactsEntity.ContactsDataEntity contactsDataEntity2) {
        if (null != contactsDataEntity2) {
            if (null != contactsDataEntity) {
                if (null != contactsDataEntity.getFixed()) {
                    contactsDataEntity.getFixed().clear();
                }
                if (null != contactsDataEntity.getList()) {
                    contactsDataEntity.getList().clear();
                }
            } else {
                // 空对象
                contactsDataEntity = new ResultContactsEntity.ContactsDataEntity();
            }
            contactsDataEntity.getFixed().addAll(contactsDataEntity2.getFixed());
            contactsDataEntity.getList().addAll(contactsDataEntity2.getList());
        } else {
            contactsDataEntity = null;
        }
    }

    /**
     * 全局EventBus
     */
    public static EventBus getBus() {
        // Lazy creation without locking. The first caller on any thread creates the bus, and every
        // later call returns the same instance.
        if (bus == null) {
            bus = new EventBus();
        }
        return bus;
    }

    /**
     * Rx全局错误处理
     */
    public final void initRxErrorHandler() {
        // Installs a global handler for Rx errors that reach it. Those errors are only printed and
        // not rethrown.
        RxErrorHandler.setErrorHandler(new ErrorConsumer<Throwable>() {

            @Override
            public void accept(Throwable it) throws Exception {
                it.printStackTrace();
            }
        });
    }

    public static void setHasColumnEdit(boolean hasColumnEdit2) {
        hasColumnEdit = hasColumnEdit2;
    }

    public static boolean isHasColumnEdit() {
        return hasColumnEdit;
    }

    /**
     * Cache of the "hasSearch" preference. It holds unsetValue until the one-argument setter runs.
     */
    public static int hasSearchCache = unsetValue;

    /**
     * Despite its name, this reads the flag: it returns the cached value, or the "hasSearch"
     * preference (default 0) while the cache is still unsetValue. It does not fill the cache, so
     * each call reads preferences until the setter is used.
     */
    public static int setIsHasSearch() {
        return hasSearchCache == unsetValue ? PreferenceHelper.getInstance().getInt("hasSearch", 0) : hasSearchCache;
    }

    /**
     * Stores the value in both the cache and the preference, so later reads come from the cache.
     */
    public static void setIsHasSearch(int hasSearch2) {
        hasSearchCache = hasSearch2;
        PreferenceHelper.getInstance().putInt("hasSearch", hasSearchCache);
    }

    @Override
    public void onCreate() {
        // Everything up to the CursorWindow tweak sits in one try that catches only
        // Resources.NotFoundException. A missing resource therefore skips the remaining setup, but
        // the safeguard check and the consent-gated lateInit at the end still run.
        super.onCreate();
        try {
            pushStatus = PreferenceHelper.getInstance().getBoolean("open_umeng_push", true);
            // Loads build constants from resources before any other step, since later steps read
            // AppConstants values such as userAgent and appSiteId.
            AppConstants.init(
                    this.getResources().getString(R.string.app_name_pinyin),
                    this.getResources().getString(R.string.app_name),
                    this.getResources().getString(R.string.pai_name),
                    this.getResources().getString(R.string.forum_name),
                    this.getResources().getString(R.string.versionName),
                    this.getResources().getInteger(R.integer.site_id),
                    this.getResources().getString(R.string.versionCode),
                    this.getResources().getString(R.string.branch),
                    this.getResources().getString(R.string.commtid),
                    this.getResources().getString(R.string.inner_version),
                    ConfigUtil.getString(R.string.package_name),
                    ConfigUtil.getString(R.string.host),
                    getResources().getString(R.string.has_find_password).equals("true"),
                    getResources().getInteger(R.integer.im),
                    ConfigUtil.getString(R.string.forum_key),
                    ConfigUtil.getString(R.string.upload_key),
                    ConfigUtil.getString(R.string.app_private_key_left),
                    ConfigUtil.getString(R.string.app_private_key_right),
                    getResources().getString(R.string.wx_appId),
                    R.mipmap.ic_launcher,
                    getResources().getBoolean(R.bool.open_gdt),
                    getResources().getInteger(R.integer.style_id),
                    AppChannelUtil.getChannel(),
                    AppChannelUtil.getSubChannel()
            );
            // MMKV must be initialised before defaultMMKV() is used, which happens a few steps
            // later and again in initImSdk.
            com.tencent.mmkv.MMKV.initialize(this);
            CommonInit.init();
            AutoSize.initCompatMultiProcess(this);
            // The stored consent decides, at the end of onCreate, whether lateInit runs now.
            AppCache.isAgreePrivacy = PreferenceHelper.getInstance().getBoolean("checkIsAgreePrivacyPolicy", false);
            LogUploader.getInstance().init(this);
            initRxErrorHandler();
            // These registrations only hand callbacks to library registries. The callbacks read
            // mContext and other state when they are later invoked, so registering them before
            // mContext is assigned is fine.
            initRouter();
            initDelegateAdapters();
            initEventBusBridge();
            removeForumPlateActivity();
            initEmojiProvider();
            initNetErrorHandler();
            mContext = this;
            parentForumsList = new ArrayList<>();
            mContext = this;
            // A four-thread pool. Only the logger setup below is submitted to it here.
            Executor executor = Executors.newFixedThreadPool(4);
            ActivityUtil.init(this);
            // Reads the base-function-mode switch from MMKV, defaulting to false, into shared
            // AppState.
            AppState.baseFunctionMode = com.tencent.mmkv.MMKV.defaultMMKV().decodeBool("useBaseFunctionMode", false);
            // The database must be ready before migrateDatabase reads the legacy and current user
            // DAOs.
            DatabaseInitializer.init(this);
            migrateDatabase();
            StartupUtil.init();
            emptyHook();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            }
            ImageLoader imageLoader = ImageLoader.instance;
            // Both placeholder and error images use the same light grey color resource.
            imageLoader.init(mContext,
                    R.color.color_f2f2f2,
                    R.color.color_f2f2f2);
            Map<String, String> headers = new HashMap<>();
            // Image requests send the app's user agent with all spaces removed. For example, "A
            // B/1 C" becomes "AB/1C".
            headers.put("User-Agent", AppConstants.userAgent.replaceAll(" ", ""));
            imageLoader.setHeaders(headers);
            // 后台线程初始化日志
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    initLoggerAsync(MyApplication.this);
                }
            });
            //注册全局Activity的生命周期的监听
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    // Matches by class name string because the class is not referenced directly
                    // here. Only that exact class name triggers the WebView setup.
                    if ("com.ccbsdk.ui.activity.CCBDefaultWebViewActivity".equals(activity.getClass().getName())) {
                        WebViewHelper.setup(activity);
                    }
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    // Every resume resets the shared session flag and tells the chat notifier that
                    // an activity is in front.
                    AppRuntime.sessionFlag = 0;
                    ChatNotifier.instance.onActivityResumed();
                    // Starts the background service on every resume, except when the top activity
                    // is the live-start screen.
                    if (!RouterManager.isActivityOf(ActivityUtil.getTopActivity(), QfRouterClass.StartLiveActivity)) {
                        ServiceStarter.instance.start(mContext);
                    }
                    // While AppState reports a conflict, each resume relaunches MainTabActivity
                    // with NEW_TASK and CLEAR_TOP, from the top activity if there is one,
                    // otherwise from the app context.
                    if (AppState.isConflicted()) {
                        LogUtil.info("onActivityResumed:isConflict");
                        Intent intent = new Intent(ActivityUtil.getContext(), MainTabActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        if (null != ActivityUtil.getTopActivity()) {
                            ActivityUtil.getTopActivity().startActivity(intent);
                        } else {
                            ActivityUtil.getContext().startActivity(intent);
                        }
                    }
                    // When a resumed activity's intent carries a bg_msg_notify link, the link is
                    // saved to preferences and its time is recorded. The extra is then blanked so
                    // that resuming the same intent again does not restart the window.
                    if (activity.getIntent() != null) {
                        String bgMsg = activity.getIntent().getStringExtra("bg_msg_notify");
                        if (!TextUtils.isEmpty(bgMsg)) {
                            bgMsgNotifyTime = System.currentTimeMillis();
                            PreferenceHelper.getInstance().putString("bg_msg_notify", bgMsg);
                            activity.getIntent().putExtra("bg_msg_notify", "");
                        }
                    }
                    // Within 180000 ms (three minutes) of capture, the first resume whose top
                    // activity is not StartActivity opens the saved link, then clears both the
                    // preference and the time. With bgMsgNotifyTime at 0 the difference is huge,
                    // so nothing opens. For example, a link captured while StartActivity is on top
                    // opens once the next screen resumes, provided that happens within three
                    // minutes.
                    if (!(ActivityUtil.getTopActivity() instanceof StartActivity)) {
                        if (System.currentTimeMillis() - bgMsgNotifyTime < 3 * 60 * 1000) {
                            AdJumpUtil.jump(activity, "" + PreferenceHelper.getInstance().getString("bg_msg_notify", null), false);
                            PreferenceHelper.getInstance().putString("bg_msg_notify", null);
                            bgMsgNotifyTime = 0L;
                        }
                    }
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                // The annotation covers requestApplyInsets, which is used on the auth web screen
                // below.
                @RequiresApi(api = Build.VERSION_CODES.KITKAT_WATCH)
                @Override
                public void onActivityStarted(Activity activity) {
                    UploadTaskManager.getInstance().onActivityStarted(activity);
                    ChatNotifier.instance.onActivityStarted();
                    // A count of 0 before this activity is counted means the app is returning to
                    // the foreground. Only then are notifications cleared and a config refresh or
                    // start ad considered.
                    if (showAd) {
                        if (getActivityCount(MyApplication.this) == 0) {

                            //清除通知
                            HashSet<String> msgIds = PreferenceHelper.getInstance().getStringSet("msgId", null);
                            if (msgIds != null && msgIds.size() > 0) {
                                NotificationManager notificationManager = ((NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE));
                                for (String msgId : msgIds) {
                                    notificationManager.cancel(Integer.parseInt(msgId));
                                }
                            }
                            ChatNotifyUtil.onEnterForeground();
                            LogUtil.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到前台 " + activity); // 切到前台
                            // 进入前台 如果过了3小时  更新一遍配置 首次进入不处理
                            if (!mIsConfigFirstConfig && System.currentTimeMillis() - mConfigLastUpdateTime >
                                    10800000L && !(activity instanceof StartActivity)) {
                                LogUtil.info("跳转启动页更新配置");
                                Intent intent = new Intent(activity, StartActivity.class);
                                intent.putExtra("update_config", true);
                                activity.startActivity(intent);
                            } else {
                                showStartAdAsync(MyApplication.this, activity);
                            }
                        }
                    } else {
                        showAd = true;
                    }
                    if (activity instanceof AuthWebVeiwActivity) {
                        // Makes the first child of the auth web page's content view fit the system
                        // windows and requests fresh insets, so its layout is padded below the
                        // status bar.
                        ViewGroup root = (ViewGroup) getDecorViewOf(MyApplication.this, activity).findViewById(android.R.id.content);
                        root.getChildAt(0).setFitsSystemWindows(true); //状态栏延伸到里布局的头部
                        root.getChildAt(0).requestApplyInsets();
                        WebViewHelper.setup(activity);
                    } else if (activity instanceof LoginAuthActivity) {
                        // Stretches the login-auth window to full screen and remembers the
                        // activity in umAuthContext.
                        activity.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        umAuthContext = activity;
                    }
                    if (!(activity instanceof StartActivity)) {
                        ChatLoginHelper chatLoginHelper = ChatLoginHelper.instance;
                        // IM login starts when the chat helper says it is needed, or when a
                        // ChatActivity starts, but only for a logged-in user with no pending
                        // other-device check. StartActivity never triggers it.
                        if ((chatLoginHelper.needLogin() || activity instanceof ChatActivity)
                                && UserSession.getInstance().isLogin() && !isOtherDeviceLogin()
                        ) {
                            chatLoginHelper.login();
                        }
                    }
                    // The increment comes last, so the zero-count check above saw the count from
                    // before this activity started.
                    activityCount++;//累加处于start状态的activity数目
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    UploadTaskManager.getInstance().onActivityStopped(activity);
                    // The count is decremented before the check, so 0 here means the last started
                    // activity has just stopped and the app is moving to the background.
                    activityCount--;//累减处于start状态的activity数目
                    if (getActivityCount(MyApplication.this) == 0) {
                        int siteId = activity.getResources().getInteger(R.integer.site_id);
                        // For these four site ids a "running in background" toast appears when the
                        // app goes to the background, unless showHackHint was cleared for this one
                        // time.
                        if (siteId == 534 || siteId == 575 || siteId == 3765 || siteId == 120) {
                            if (showHackHint) {
                                Toast.makeText(activity, ConfigUtil.getString(R.string.app_name) + "已进入后台运行", Toast.LENGTH_SHORT).show();
                            } else {
                                showHackHint = true;
                            }
                        }
                        LogUtil.e("***ActivityLifecycle", ">>>>>>>>>>>>>>>>>>>切到后台  lifecycle"); // 切到后台
                        // Records when the app went to the background. showStartAd compares the
                        // current time against this value.
                        PreferenceHelper.getInstance().putLong("new_foreground_time", System.currentTimeMillis());
                    }
                }
            });

            // Before AutoSize adapts each activity, the app's own display adaptation runs and
            // font-scale following is turned off.
            AutoSizeConfig.getInstance().setOnAdaptListener(new onAdaptListener() {
                @Override
                public void onAdaptBefore(Object target, Activity activity) {
                    DisplayAdapterUtil.adapt(activity);
                    AutoSizeConfig.getInstance().setExcludeFontScale(true); //关闭字体适配
                }

                @Override
                public void onAdaptAfter(Object target, Activity activity) {
                }
            });

            // Uses reflection to raise CursorWindow's static size field to 100 * 1024 * 1024 =
            // 104857600 bytes, so larger query results fit in one window. If the field cannot be
            // set, the exception is printed and startup continues.
            try {
                // 增大CursorWindow的大小
                Field field = CursorWindow.class.getDeclaredField("sCursorWindowSize");
                field.setAccessible(true);
                field.set(null, 100 * 1024 * 1024);//100MB
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        int siteId = AppConstants.appSiteId;
        // Anti-debugging checks run only for these five site ids. They sit outside the try, so
        // they run even after a missing-resource failure.
        if (siteId == 797 || siteId == 6 || siteId == 3438 || siteId == 2245 || siteId == 5029) {
            startSafeGuard();
        }
        // Without stored consent lateInit is skipped here, so the SDKs it starts must be started
        // by another caller once consent is given.
        if (AppCache.isAgreePrivacy) {
            lateInit();
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtil.info("myapplication onTerminate");
    }

    @Override
    public void onTrimMemory(int level) {
        LogUtil.info("myapplication onTrimMemory");
        super.onTrimMemory(level);
    }

    /**
     * Routes the library-level event bus calls to this app's EventBus, so modules that only know
     * EventBusBridge post to and register on the same bus instance.
     */
    public final void initEventBusBridge() {
        EventBusBridge.instance.setCallback(new EventBusBridge.EventBusCallback() {
            @Override
            public void register(@NonNull Object o) {
                MyApplication.getBus().register(o);
            }

            @Override
            public void postSticky(@NonNull Object o) {
                MyApplication.getBus().postSticky(o);
            }

            @Override
            public void post(@NonNull Object o) {
                MyApplication.getBus().post(o);
            }

            @Override
            public void unregister(@NonNull Object o) {
                MyApplication.getBus().unregister(o);
            }
        });
    }

    /**
     * The callbacks cast each adapter to ForumPlateTopDelegateAdapter, so only adapters produced
     * by createAdapter may be passed back to addData or cleanData.
     */
    public final void initDelegateAdapters() {
        DelegateAdapterRegistry.instance.setCallback(new DelegateAdapterRegistry.AdapterCallback() {

            @Override
            public void addData(@NonNull RecyclerView.Adapter<?> adapter, @NonNull List<ModuleItemEntity> entity) {
                ((ForumPlateTopDelegateAdapter) adapter).addData(entity);
            }

            @Override
            public void cleanData(@NonNull RecyclerView.Adapter<?> adapter) {
                ((ForumPlateTopDelegateAdapter) adapter).cleanData();
            }

            @NonNull
            @Override
            public AdapterHolder createAdapter(@NonNull Context context, @NonNull RecyclerView.RecycledViewPool recycledViewPool, @NonNull VirtualLayoutManager virtualLayoutManager) {
                // Wraps the adapter together with its child adapters, so the caller can attach
                // both to the virtual layout.
                BaseQfDelegateAdapter forumPlateTopDelegateAdapter = new ForumPlateTopDelegateAdapter(context, recycledViewPool, virtualLayoutManager);
                return new AdapterHolder(forumPlateTopDelegateAdapter, forumPlateTopDelegateAdapter.getAdapters());
            }
        });
    }

    /**
     * Serves emoji lookups from DisplayRules, and local smiley paths from the expressions that
     * ExpressionManager has loaded.
     */
    public final void initEmojiProvider() {
        EmojiProvider.setCallback(new EmojiProvider.EmojiCallback() {
            @NonNull
            @Override
            public List<Emojicon> getAllByType(int i) {
                return DisplayRules.getAllByType(i);
            }

            @NonNull
            @Override
            public Emojicon getEmojiFromName(@NonNull String s) {
                return DisplayRules.getEmojiFromName(s);
            }

            @NonNull
            @Override
            public Map<String, Integer> getMapAll() {
                return DisplayRules.getMapAll();
            }

            @NonNull
            @Override
            public String getLocalSmilePath(@NonNull String name) {
                // Linear scan over every classification and expression. The first exact name match
                // wins, and "" is returned when no expression has that name.
                for (ExpressionClassification expressionClassification : ExpressionManager.getInstance().getClassifications()) {
                    for (EveryExpression everyExpression : expressionClassification.allExpression) {
                        if (everyExpression.getName().equals(name)) {
                            return everyExpression.getLocalSmilePath();
                        }
                    }
                }
                return "";
            }
        });
    }

    /**
     * Does nothing unless DebugSwitch reports debug. The filter checks the switch again for each
     * message, so turning debug off later silences logging without removing the filter.
     */
    public final void initLogger() {
        if (DebugSwitch.isDebug()) {
            LogUtil.enableLog();
            // Prints two stack frames, skipping one, without thread info, through RandomTagLogger
            // with the base tag "QF Log".
            LogConfig logConfig = LogConfig.newBuilder()
                    .showThreadInfo(false)
                    .methodCount(2)
                    .methodOffset(1)
                    .printer(new RandomTagLogger())
                    .tag("QF Log")
                    .build();
            Logger.addFilter(new LogFilter(logConfig) {
                @Override
                public boolean isLoggable(int priority, @Nullable String tag) {
                    return DebugSwitch.isDebug();
                }
            });
        }
    }

    /**
     * Prefixes each log tag with a digit from 0 to 9 that differs from the previous one, so
     * consecutive lines never share an identical full tag.
     */
    public class RandomTagLogger implements LogPrinter {

        public int lastTag;

        @Override
        public void print(int priority, String tag, String content) {
            Log.println(priority, nextRandomTag() + tag, content);
        }

        public final String nextRandomTag() {
            // Picks a digit from 0 to 9, and if it repeats the last one, moves to the next digit
            // modulo 10. For example, last 3 and draw 3 gives 4, while last 9 and draw 9 gives 0.
            int random = (int) (Math.random() * 10);
            if (lastTag == random) {
                random = (random + 1) % 10;
            }
            lastTag = random;
            return String.valueOf(random);
        }
    }

    /**
     * Registers the message listener, initialises the IM helper with the chat host, site key and
     * session-backed credentials, then registers the connection listener that logs each event and
     * re-checks login when the token is rejected or another device logs in.
     */
    public final void initImSdk() {
        ImRecallHelper imHelper = ImRecallHelper.instance;
        imHelper.setMessageListener(new ImRecallHelper.ImListener() {
            @Override
            public void onMessageRead(@NonNull QfMessage qfMessage) {

            }

            @Override
            public void onMessageArrived(@NonNull QfMessage qfMessage) {
                // Messages sent from the user's own account raise no notification. Other messages
                // go to the chat notifier, and those with chat_type 1 also get a system
                // notification.
                if (!qfMessage.getFrom().equals(UserSession.getInstance().getImAccount())) {
                    ChatNotifier.instance.onMessageReceived(qfMessage);

                    if (qfMessage.getChat_type() == 1) {
                        ChatNotifyUtil.showNotification(qfMessage, mContext);
                    }
                }

                // When the message's sender matches the chat currently open, notifications are
                // cleared instead of piling up.
                if (!StringUtils.isEmpty(AppCache.getInstance().getCurrentChatId()) && qfMessage.getFrom().equals(AppCache.getInstance().getCurrentChatId())) {
                    ChatNotifyUtil.clearNotification();  //当接受到当前对话信息时，清除通知栏信息
                }
            }

            @Override
            public void onActionMessage(@NonNull QfMessage qfMessage) {
                //处理特殊消息
                String action = qfMessage.getStringExt("action");
                if (TextUtils.isEmpty(action)) {
                    return;
                }

                // The "affair" case has no break, so after handling the affair it also runs the
                // "module" branch.
                switch (action) {
                    case "affair": {
                        String affairData = qfMessage.getStringExt("data");
                        if (!TextUtils.isEmpty(affairData)) {
                            com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(affairData);
                            // expire_at is in seconds and is compared with the current time
                            // divided by 1000. For example, expire_at 1000 accepts a message at
                            // 999.5 s but rejects it at 1001 s. An empty affair string is also
                            // skipped.
                            int hasaffair = jsonObject.getInteger("hasaffair");
                            String affairString = jsonObject.getString("affair");
                            long expireAt = jsonObject.getLong("expire_at");

                            if (System.currentTimeMillis() / 1000L <= expireAt && !TextUtils.isEmpty(affairString)) {
                                AffairEntity affair = JSON.parseObject(affairString, AffairEntity.class);
                                AffairUtil.handleAffair(hasaffair, affair);
                            }
                        }
                    }
                    // 事务消息处理后同样检查模块更新
                    case "module":
                        // Parses the module's "data" string into a ModuleItemEntity and posts it
                        // as an UpdateModuleEvent. A JSON error is only printed.
                        if (qfMessage.containsKey("module")) {
                            try {
                                JSONObject moduleJson = qfMessage.getJsonObjectExt("module");
                                if (moduleJson != null && moduleJson.has("data")) {
                                    String moduleItemString = moduleJson.getString("data");
                                    ModuleItemEntity moduleItemEntity = JSON.parseObject(moduleItemString, ModuleItemEntity.class);
                                    if (moduleItemEntity != null) {
                                        // 发送模块更新事件
                                        MyApplication.getBus().post(new UpdateModuleEvent(moduleItemEntity));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    case "uploadlog":
                        LogUploader.getInstance().upload(true);
                        break;
                    // Shows the optional server text as a toast on the UI thread, then logs out.
                    // logout itself posts to the main looper as well, so both paths end on the
                    // main thread.
                    case "logout": {
                        String text = qfMessage.getStringExt("text");
                        if (!TextUtils.isEmpty(text) &&
                                ActivityUtil.getTopActivity() != null) {
                            ActivityUtil.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(ActivityUtil.getTopActivity(), text, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                        if (ActivityUtil.getTopActivity() != null) {
                            ActivityUtil.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    logoutAsync(MyApplication.this);
                                }
                            });
                        } else {
                            logoutAsync(MyApplication.this);
                        }
                        break;
                    }
                    // Rebuilds the user fields from the message extras and saves them to the
                    // session. The refresh event is posted on the UI thread only when an activity
                    // is present.
                    case "userinfo": {
                        String username = qfMessage.getStringExt("username");
                        String faceUrl = qfMessage.getStringExt("faceurl");
                        String phone = qfMessage.getStringExt("phone");
                        String sign = qfMessage.getStringExt("sign");
                        int gender = qfMessage.getIntExt("gender");
                        String birthday = qfMessage.getStringExt("birthday");
                        String email = qfMessage.getStringExt("email");
                        UserDataEntity userDataEntity = new UserDataEntity();
                        userDataEntity.setUsername(username);
                        userDataEntity.setAvatar(faceUrl);
                        userDataEntity.setPhone(phone);
                        userDataEntity.setSign(sign);
                        userDataEntity.setGender(gender);
                        userDataEntity.setBirthday(birthday);
                        userDataEntity.setEmail(email);
                        UserSession.getInstance().updateUserInfo(userDataEntity);
                        if (ActivityUtil.getTopActivity() != null) {
                            ActivityUtil.getTopActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyApplication.getBus().post(new UpdateUserInfoEvent());
                                }
                            });

                        }
                        break;
                    }
                    default:
                        break;
                }
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onMessageQueued(@NonNull QfMessage qfMessage) {

            }
        });

        // Only when package_name equals this literal is the IM host read from the MMKV key
        // "im_host", falling back to the first chat_api entry. Every other package uses that first
        // entry directly.
        boolean isHuaweiPackage = ConfigUtil.getString(R.string.package_name).equals("com.qianfanyidong.forum");
        String url = getResources().getStringArray(R.array.chat_api)[0];
        if (isHuaweiPackage) {
            String defaultUrl = getResources().getStringArray(R.array.chat_api)[0];
            url = "" + MMKV.defaultMMKV().decodeString("im_host", defaultUrl);
        }
        // The app key is "qianfan_" followed by the site id. The auth provider reads the session
        // on each call, so after a re-login the SDK gets the current token, secret and account.
        imHelper.init(this, url, "qianfan_" + getResources().getInteger(R.integer.site_id),
                new ImRecallHelper.ImAuthProvider() {
                    @NonNull
                    @Override
                    public String getToken() {
                        return UserSession.getInstance().getImToken();
                    }

                    @NonNull
                    @Override
                    public String getSecret() {
                        return UserSession.getInstance().getImSecret();
                    }

                    @NonNull
                    @Override
                    public String getAccount() {
                        return UserSession.getInstance().getImAccount();
                    }

                    @NonNull
                    @Override
                    public String getPassword() {
                        return UserSession.getInstance().getImPassword();
                    }

                    @Override
                    public String getUid() {
                        return "" + UserSession.getInstance().getUid();
                    }
                }, false);
        imHelper.setConnectionListener(new ImRecallHelper.ImTokenListener() {
            @Override
            public void onSendToken(@NonNull String token) {
                String imLog = "event:onSendToken\n" +
                        "token:" + token;
                ImLogger.instance.log(imLog, "发送token");
            }

            @Override
            public void onClosing(int code, @NonNull String reason) {
                String imLog = "event:onClosing\n" +
                        "code:" + code + "\n" + "reason:" + reason;
                ImLogger.instance.log(imLog, "连接正在关闭");
            }

            // Unless the code is 404, asks the server whether the user is still logged in. Status
            // 1 resets the account verifier and logs into IM again; any other status restarts to
            // the main tab with the account_removed extra. onAfter clears otherDeviceLogin either
            // way.
            @Override
            public void onTokenInvalid(int code, @NonNull String reason) {
                String imLog = "event:onTokenInvalid\n" +
                        "code:" + code + "\n" + "reason:" + reason;
                ImLogger.instance.log(imLog, "token失效");
                if (code != 404) {
                    HttpClient.getInstance().create(ProfileApi.class)
                            .getUserInfo(MainThreadUtil.instance.getDeviceInfo())
                            .compose(RxIoSchedulers.ioMain())
                            .compose(RxSchedulers.handleResult())
                            .subscribe(new ResultSubscriber<UserInfoEntity>() {
                                @Override
                                public void onSuccess(UserInfoEntity userInfoEntity) {
                                    String imLog = "event:onTokenInvalid，通过验证当前登录状态,onSuccess\n" +
                                            "Login_status:" + userInfoEntity.getLogin_status();
                                    ImLogger.instance.log(imLog, "token失效");
                                    if (userInfoEntity.getLogin_status() == 1) {
                                        ImAccountVerifier.instance.reset();
                                        ChatLoginHelper.instance.login();
                                    } else {
                                        restartAfterAccountRemovedAsync(MyApplication.this);
                                    }
                                }

                                @Override
                                public void onAfter() {
                                    setOtherDeviceLogin(false);
                                }

                                @Override
                                public void onFail(Throwable e, int httpCode) {
                                    String imLog = "event:onTokenInvalid，通过验证当前登录状态,onFail\n" +
                                            "httpCode:" + httpCode;
                                    ImLogger.instance.log(imLog, "token失效");
                                }

                                @Override
                                public void onOtherRet(BaseEntity data, int ret) {
                                    String imLog = "event:onTokenInvalid，通过验证当前登录状态,onOtherRet\n" +
                                            "ret:" + ret;
                                    ImLogger.instance.log(imLog, "token失效");
                                }
                            });
                }
            }

            @Override
            public void onMessageSent(@NonNull QfMessage message, @NonNull String globalId) {
                ChatSendHelper.instance.onMessageSent(message, globalId);
            }

            @Override
            public void onMessageSendFailure(int code, @NonNull String reason) {
                String imLog = "event:onMessageSendFailure\n" +
                        "code:" + code + "\n" + "reason:" + reason;
                ImLogger.instance.log(imLog, "消息发送失败");
            }

            @Override
            public void onRawMessage(@NonNull String text) {
            }

            @Override
            public void onConversationInitLocalEnd() {
                String imLog = "event:onConversationInitLocalEnd\n" +
                        "endTime:" + System.currentTimeMillis();
                ImLogger.instance.log(imLog, "初始化会话消息");
            }

            @Override
            public void onMessageUpdate(@NonNull QfMessage qfMessage) {
            }

            @Override
            public void onMessageParseFailure(@NonNull String code, @NonNull String reason) {
                String imLog = "event:onMessageParseFailure\n" +
                        "reason:" + code + "\n" +
                        "text:" + reason;
                ImLogger.instance.log(imLog, "消息解析失败");
            }

            // Unread-count changes and login success only post events, and the screens listening
            // on the bus refresh themselves.
            @Override
            public void onUnreadCountChanged() {
                MyApplication.getBus().post(new UpdateUnreadLabelEvent());
            }

            @Override
            public void onLoginSuccess() {
                MyApplication.getBus().post(new RefreshChatHistoryEvent());
                MyApplication.getBus().post(new RefreshChatEvent());
                String imLog = "event:onLoginSuccess";
                ImLogger.instance.log(imLog, "登录成功");
            }

            @Override
            public void onGetTokenFailure(@NonNull String code, @NonNull String message, @NonNull String errorMessage) {
                String imLog = "event:onGetTokenFailure\n" +
                        "reason:" + code + "\n" + message + "\n" +
                        errorMessage;
                ImLogger.instance.log(imLog, "");
            }

            @Override
            public void onMessage(@NonNull String text) {
                String imLog = "event:onMessage\n" +
                        "text:" + text;
                ImLogger.instance.log(imLog, "收到消息");
            }

            @Override
            public void onFailure(@NonNull Throwable throwable, @Nullable Response response) {
                String imLog = "event:onFailure\n" +
                        "reason:" + throwable.getMessage();
                ImLogger.instance.log(imLog, "连接报错");
            }

            @Override
            public void onMessageSend(@NonNull String text) {
                String imLog = "event:onMessageSend\n" +
                        "text:" + text;
                ImLogger.instance.log(imLog, "发送消息");
            }

            // Marks the other-device state first, which blocks automatic IM login in
            // onActivityStarted, then verifies the login. Status 1 logs in again; otherwise the
            // user data is cleared and MainTabActivity relaunched. onAfter clears the mark.
            @Override
            public void onOtherDeviceLogin(int code, @NonNull String reason) {
                String imLog = "event:onOtherDeviceLogin\n" +
                        "code:" + code + "\n" + "reason:" + reason;
                ImLogger.instance.log(imLog, "其他设备登录");
                setOtherDeviceLogin(true);
                // 校验当前登录状态
                HttpClient.getInstance().create(ProfileApi.class)
                        .getUserInfo(MainThreadUtil.instance.getDeviceInfo())
                        .compose(RxIoSchedulers.ioMain())
                        .compose(RxSchedulers.handleResult())
                        .subscribe(new ResultSubscriber<UserInfoEntity>() {
                            @Override
                            public void onSuccess(UserInfoEntity userInfoEntity) {
                                String imLog = "event:onOtherDeviceLogin，通过验证当前登录状态,onSuccess\n" +
                                        "Login_status:" + userInfoEntity.getLogin_status();
                                ImLogger.instance.log(imLog, "其他设备登录");
                                if (userInfoEntity.getLogin_status() == 1) {
                                    ImAccountVerifier.instance.reset();
                                    ChatLoginHelper.instance.login();
                                } else {
                                    restartToMainTabAsync(MyApplication.this);
                                }
                            }

                            @Override
                            public void onAfter() {
                                setOtherDeviceLogin(false);
                            }

                            @Override
                            public void onFail(Throwable e, int httpCode) {
                                String imLog = "event:onOtherDeviceLogin，通过验证当前登录状态,onFail\n" +
                                        "httpCode:" + httpCode;
                                ImLogger.instance.log(imLog, "其他设备登录");
                            }

                            @Override
                            public void onOtherRet(BaseEntity data, int ret) {
                                String imLog = "event:onOtherDeviceLogin，通过验证当前登录状态,onOtherRet\n" +
                                        "ret:" + ret;
                                ImLogger.instance.log(imLog, "其他设备登录");
                            }
                        });
            }

            @Override
            public void onOpen(@NonNull Response response) {
                String imLog = "event:onOpen\n" +
                        "response:" + response;
                ImLogger.instance.log(imLog, "连接开启");
            }

            @Override
            public void onClosed(int code, @NonNull String reason) {
                String imLog = "event:onClosed\n" +
                        "code:" + code + "\n" + "reason:" + reason;
                ImLogger.instance.log(imLog, "连接关闭");
            }

            @Override
            public void onConversationInitLocalStart() {
                String imLog = "event:onConversationInitLocalStart\n" +
                        "startTime:" + System.currentTimeMillis();
                ImLogger.instance.log(imLog, "初始化会话消息");
            }
        });
    }

    /**
     * Starts analytics with the site host, current uid, device info, version name and a secret key
     * from SecretKeyUtil. The uid is read once, when this runs.
     */
    public final void initBuryPoint() {
        String qf_secret_key = SecretKeyUtil.getSecretKey();
        BuryPointManager.getInstance().init(
                MyApplication.mContext,
                ConfigUtil.getString(R.string.site_hostname),
                "" + UserSession.getInstance().getUid(),
                MainThreadUtil.instance.getDeviceInfo(),
                ConfigUtil.getString(R.string.versionName),
                qf_secret_key
        );
    }

    /**
     * Removes ForumPlateActivity's entry from the shared activity stack by its simple class name.
     */
    public final void removeForumPlateActivity() {
        ActivityStack.instance.remove(ForumPlateActivity.class.getSimpleName());
    }

    /**
     * Lets the router library open links, build intents and resolve jump codes through AdJumpUtil,
     * and map route enum values to app classes.
     */
    public final void initRouter() {
        RouterManager.setCallback(new RouterCallback() {
            @Override
            public void openRouter(@NonNull Context ctx, int isAd, @NonNull String module, @NonNull String action, String data, int jumpType, @NonNull String url) {
                AdJumpUtil.jumpTo(ctx, isAd, module, action, data, jumpType, url);
            }

            @Override
            public Intent buildIntent(@NonNull Context ctx, String url, Bundle bundle) {
                // Builds the intent with the application context rather than ctx, so the returned
                // intent is not tied to the calling activity.
                return AdJumpUtil.openUrl(mContext, url, bundle);
            }

            @Override
            public Class getActivityClass(QfRouterClass qrc) {
                // Maps each route value to its screen class. Values without a case fall to default
                // and return null, so callers must handle a missing class. ChannelFragment maps to
                // a fragment class, not an activity.
                switch (qrc) {
                    case Login:
                        return LoginActivity.class;
                    case PersonDetailActivity:
                        return PersonDetailActivity.class;
                    case ChatActivity:
                        return ChatActivity.class;
                    case PersonHomeActivity:
                        return PersonHomeActivity.class;
                    case PhotoSeeAndSaveActivity:
                        return PhotoSeeAndSaveActivity.class;
                    case RankListActivity:
                        return RankListActivity.class;
                    case GiftListActivity:
                        return GiftListActivity.class;
                    case PaiLikeListActivity:
                        return PaiLikeListActivity.class;
                    case Pai_NearDynamicActivity:
                        return Pai_NearDynamicActivity.class;
                    case RewardActivity:
                        return RewardActivity.class;
                    case PhotoSeeAndSaveChatActivity:
                        return PhotoSeeAndSaveChatActivity.class;
                    case MyWalletDetailActivity:
                        return MyWalletDetailActivity.class;
                    case RedPacketDetailsActivity:
                        return RedPacketDetailsActivity.class;
                    case PopularityListActivity:
                        return PopularityListActivity.class;
                    case ForumPublishActivity:
                        return ForumPublishActivity.class;
                    case IdentificationInfoActivity:
                        return IdentificationInfoActivity.class;
                    case VerifiedResultActivity:
                        return VerifiedResultActivity.class;
                    case ChatFriendActivity:
                        return ChatFriendActivity.class;
                    case MessageCommentNoticeActivity:
                        return MessageCommentNoticeActivity.class;
                    case MessageLikeActivity:
                        return MessageLikeActivity.class;
                    case StartActivity:
                        return StartActivity.class;
                    case SearchCityActivity:
                        return SearchCityActivity.class;
                    case WeatherDetailActivity:
                        return WeatherDetailActivity.class;
                    case CircleMemberActivity:
                        return CircleMemberActivity.class;
                    case ForumSearchActivity:
                        return ForumSearchActivity.class;
                    case PowerfulSearchActivity:
                        return PowerfulSearchActivity.class;
                    case PaiMyTopicActivity:
                        return PaiMyTopicActivity.class;
                    case PaiNewTopicActivity:
                        return PaiNewTopicActivity.class;
                    case PaiTagActivity:
                        return PaiTagActivity.class;
                    case ApplyAddGroupActivity:
                        return ApplyAddGroupActivity.class;
                    case VideoFullScreenActivity:
                        return VideoFullScreenActivity.class;
                    case RewardRedPackDetailActivity:
                        return RewardRedPackDetailActivity.class;
                    case OtherZhibuActivity:
                        return OtherZhibuActivity.class;
                    case ForumPlateActivity:
                        return ForumPlateActivity.class;
                    case PayActivity:
                        return PayActivity.class;
                    case SystemWebviewActivity:
                        return SystemWebviewActivity.class;
                    case PayMakeFriendsActivity:
                        return PayMakeFriendsActivity.class;
                    case SelectContactsActivity:
                        return SelectContactsActivity.class;
                    case AlertDialog:
                        return AlertDialog.class;
                    case NewCropImageActivity:
                        return NewCropImageActivity.class;
                    case NewPhotoActivity:
                        return NewPhotoActivity.class;
                    case NewCameraActivity:
                        return NewCameraActivity.class;
                    case NewViewVideoActivity:
                        return NewViewVideoActivity.class;
                    case NewPublishEditPhotoActivity:
                        return NewPublishEditPhotoActivity.class;
                    case NewPublishEditVideoActivity:
                        return NewPublishEditVideoActivity.class;
                    case NewFilePhotoSeeSelectedActivity:
                        return NewFilePhotoSeeSelectedActivity.class;
                    case NewEditVideoActivity:
                        return NewEditVideoActivity.class;
                    case EditPicActivity:
                        return EditPicActivity.class;
                    case NewEditPicListActivity:
                        return NewEditPicListActivity.class;
                    case VideoPlayActivity:
                        return VideoPlayActivity.class;
                    case SeeSelectedPhotoActivity:
                        return SeeSelectedPhotoActivity.class;
                    case ChatRecentlyActivity:
                        return ChatRecentlyActivity.class;
                    case SetBakNameActivity:
                        return SetBakNameActivity.class;
                    case SendRedPacketActivity:
                        return SendRedPacketActivity.class;
                    case PaiDetailActivity:
                        return PaiDetailActivity.class;
                    case BaiduMapActivity:
                        return BaiduMapActivity.class;
                    case FreeMapActivityWithNavigation:
                        return FreeMapActivityWithNavigation.class;
                    case ExpressionSortActivity:
                        return ExpressionSortActivity.class;
                    case ChannelFragment:
                        return ChannelFragment.class;
                    case SystemPostActivity:
                        return SystemPostActivity.class;
                    case GuideActivity:
                        return GuideActivity.class;
                    case StartLiveActivity:
                        return StartLiveActivity.class;
                    case MainTabActivity:
                        return MainTabActivity.class;
                    case UploadFileDetailActivity:
                        return UploadFileDetailActivity.class;
                    case MyDraftActivity:
                        return MyDraftActivity.class;
                    case CaptureActivity:
                        return CaptureActivity.class;
                    case DebugInfoActivity:
                        return DebugInfoActivity.class;
                    case PayContentVideoDetailActivity:
                        return PayContentVideoDetailActivity.class;
                    case VoiceCallMsgActivity:
                        return VoiceCallMsgActivity.class;
                    case PaiPublishActivity:
                        return PaiPublishActivity.class;
                    case ManagerAccountActivity:
                        return ManagerAccountActivity.class;
                    case NewFriendMeetActivity:
                        return com.pelmevex.app36512.activity.NewFriendMeetActivity.class;
                    default:
                        return null;
                }
            }

            @Override
            public int resolveCode(@NonNull Context ctx, String path, @Nullable Boolean forResult) {
                return AdJumpUtil.getJumpCode(ctx, path, forResult);
            }

            @Override
            public void openResult(@NonNull Context ctx, String path, int resultCode, int statusCode) {
                AdJumpUtil.jumpForResult(ctx, path, resultCode, statusCode);
            }

            @Override
            public void openMapAddress(@NonNull Context ctx, @Nullable String status, @Nullable String aid, @Nullable String location, boolean isDelete, @NonNull String cu_uid, @NonNull DataCallback<MapAddressResultData> dataCallback) {
                MapAddressLauncher.launch(ctx, status, aid, location, isDelete, cu_uid, dataCallback);
            }
        });
    }

    /**
     * Sends API error codes to NetErrorHandler and API call logs to DeviceInfoUtil, for network
     * code that only knows NetErrorRegistry.
     */
    public final void initNetErrorHandler() {
        NetErrorRegistry.instance.setCallback(new NetErrorRegistry.NetErrorCallback() {
            @Override
            public void onRetError(int ret, String msg, @NonNull String url) {
                NetErrorHandler.handleRet(ret, msg, url);
            }

            @Override
            public void onLog(@NonNull String apiUrl, @NonNull String param) {
                DeviceInfoUtil.saveApiLog(apiUrl, param);
            }
        });
    }

    /**
     * Returns at once when there is no network, leaving every SDK below uninitialised until it is
     * called again. Otherwise the order is: defaults, app init, config, map, publish API, ad
     * helper, IM, analytics, optional device SDK, cloud SDKs, refresh header.
     */
    public void lateInit() {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            return;
        }
        AppConstants.initDefaults();
        AppInitializer.init(this);
        ConfigInitializer.init(getApplicationContext(), false);
        //地图sdk初始
        initMapSdk();
        // Only a non-default publish API implementation is initialised, with the media app id,
        // area, version, device id and user id.
        if (!(ForumPublishApi.getInstance() instanceof DefaultForumPublishApi)) {
            ForumPublishApi.getInstance().init(this, getString(R.string.rongmedia_appid), getString(R.string.rongmedia_area),
                    getString(R.string.versionName), DeviceInfoUtil.getDeviceId(mContext), "" + AdJumpUtil.getUserId());
        }
        GdtAdHelper.init(mContext, mContext.getString(R.string.gdt_appid));
        initImSdk();
        initBuryPoint();
        // The device SDK starts only when the tongdun_partner_code resource is non-empty. It
        // receives DeviceUtil.partnerCode, not the resource text.
        if (!StringUtils.isEmpty(getResources().getString(R.string.tongdun_partner_code))) {
            initTongdunSdk(DeviceUtil.partnerCode);
        }
        try {
            int open = getResources().getInteger(R.integer.cloud_content_open);
            String json = ConfigProvider.getJson(getResources().getAssets(), "SDK_CSJ_Setting.json");
            // Needs cloud_content_open above 0 and a non-empty SDK_CSJ_Setting.json asset. The
            // value 1 starts only the content SDK, 2 only the ad SDK, and any other positive value
            // starts both.
            if (open > 0 && !TextUtils.isEmpty(json)) {
                JSONObject jsonObject = new JSONObject(json);
                // A missing "init" object or missing keys throws JSONException. Because the catch
                // covers the whole block, that also skips registering the refresh header below.
                JSONObject init = jsonObject.getJSONObject("init");
                String app_id = init.getString("app_id");
                String site_id = init.getString("site_id");
                if (open == 1) {
                    CloudContentSdk.getInstance().init(this,
                            app_id,
                            AppCache.isAgreePrivacy,
                            site_id,
                            ConfigUtil.getString(R.string.app_name),
                            ConfigUtil.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ConfigUtil.getString(R.string.app_name_pinyin),
                            Integer.parseInt(ConfigUtil.getString(R.string.versionCode)));
                } else if (open == 2) {
                    CloudAdSdk.getInstance().init(this,
                            app_id,
                            AppCache.isAgreePrivacy,
                            site_id,
                            ConfigUtil.getString(R.string.app_name),
                            ConfigUtil.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ConfigUtil.getString(R.string.app_name_pinyin),
                            Integer.parseInt(ConfigUtil.getString(R.string.versionCode)));
                } else {
                    CloudAdSdk.getInstance().init(this,
                            app_id,
                            AppCache.isAgreePrivacy,
                            site_id,
                            ConfigUtil.getString(R.string.app_name),
                            ConfigUtil.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ConfigUtil.getString(R.string.app_name_pinyin),
                            Integer.parseInt(ConfigUtil.getString(R.string.versionCode)));
                    CloudContentSdk.getInstance().init(this,
                            app_id,
                            AppCache.isAgreePrivacy,
                            site_id,
                            ConfigUtil.getString(R.string.app_name),
                            ConfigUtil.getBoolean(R.string.debug),
                            "SDK_CSJ_Setting.json",
                            ConfigUtil.getString(R.string.app_name_pinyin),
                            Integer.parseInt(ConfigUtil.getString(R.string.versionCode)));
                }
            }
            // 设置刷新头自定义
            SmartRefreshLayout.setDefaultRefreshHeaderCreator(new RefreshHeaderCreator() {
                @NonNull
                @Override
                public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshContainer refreshContainer) {
                    // Each refresh container gets a 1000 ms duration and the app's
                    // RefreshHeaderView as its default header.
                    refreshContainer.setDuration(1000);
                    return new RefreshHeaderView(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Has no body. onCreate calls it between startup setup and StrictMode.
     */
    public final void emptyHook() {

    }

    /**
     * 离开前台超过配置的时长后，重新显示启动页广告
     */
    public final void showStartAd(Activity activity) {
        long lastTime = PreferenceHelper.getInstance().getLong("new_foreground_time", 0L);
        long currentTime = System.currentTimeMillis();

        if (PreferenceHelper.getInstance().getString("start_ad", null) != null && AppCache.getInstance().getStartAdSwitch() == 1
                && currentTime - lastTime > AppCache.getInstance().getStartAdInterval() * 1000) {

            HomeSpecialTopicActivity.needShowFullAd = true;
            if (ActivityUtil.getTopActivity().getClass().getSimpleName().equals(HomeSpecialTopicActivity.class.getSimpleName())) {
                getBus().post(new ShowFullAdEvent());
            } else {
                Intent intent = new Intent(activity, StartActivity.class);
                intent.putExtra("again_open_ad", true);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        }
    }

    /**
     * Static wrapper, so the anonymous lifecycle callback can reach the instance method through
     * the app object.
     */
    public static void showStartAdAsync(MyApplication myApplication, Activity activity) {
        myApplication.showStartAd(activity);
    }

    /**
     * 获取Activity的DecorView
     */
    public final ViewGroup getDecorView(Activity activity) {
        // Returns the window's decor view. The auth-screen fix looks up android.R.id.content
        // inside it.
        return ((ViewGroup) activity.getWindow().getDecorView());
    }

    public static ViewGroup getDecorViewOf(MyApplication myApplication, Activity activity) {
        return myApplication.getDecorView(activity);
    }

    /**
     * 获取当前activity的数目
     */
    public static int getActivityCount(MyApplication myApplication) {
        return myApplication.activityCount;
    }

    public static void setActivityCount(MyApplication myApplication, int activityCount) {
        myApplication.activityCount = activityCount;
    }

    /**
     * Under the class lock, finds the first subforum whose fid equals forumPlateId, sets its
     * favour flag and stops. A missing id changes nothing, and any exception, such as a subforum
     * with a null fid, is only printed.
     */
    public static void followForumPlate(String forumPlateId, int isFollow) {
        try {
            synchronized (MyApplication.class) {
                for (ResultAllForumEntity.DataEntity.ForumsEntity forumEntity : parentForumsList) {
                    if (forumEntity.getSubforum() != null && forumEntity.getSubforum().size() != 0) {
                        for (ResultAllForumEntity.DataEntity.ForumsEntity.SubforumEntity e : forumEntity.getSubforum()) {
                            if (e.getFid().equals(forumPlateId)) {
                                e.setIsfavor(isFollow);
                                LogUtil.e(TAG + "_followForumPlate", "find the follow plate,forumPlateId: " + forumPlateId);
                                return;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears and refills the existing list instead of replacing it, so code holding
     * getParentForumsList's result sees the new data.
     */
    public static void addAllForumData(List<ResultAllForumEntity.DataEntity.ForumsEntity> parentForumsList) {
        MyApplication.parentForumsList.clear();
        MyApplication.parentForumsList.addAll(parentForumsList);
    }

    public static List<ResultAllForumEntity.DataEntity.ForumsEntity> getParentForumsList() {
        return parentForumsList;
    }

    /**
     * Returns the umid cached in preferences. Otherwise it asks UMConfigure, and stores the answer
     * only when it is non-empty, so an empty result is returned as "" and the next call asks
     * again.
     */
    public static String getUmid() {
        if (!TextUtils.isEmpty(PreferenceHelper.getInstance().getString("umid", ""))) {
            return PreferenceHelper.getInstance().getString("umid", "");
        } else {
            String uuid = UMConfigure.getUMIDString(mContext);
            if (TextUtils.isEmpty(uuid))
                return "";
            else
                PreferenceHelper.getInstance().putString("umid", uuid);
            return uuid;
        }
    }

    /**
     * Reads site_id from resources through mContext, so this works only after onCreate has run.
     */
    public static int getSiteId() {
        return mContext.getResources().getInteger(R.integer.site_id);
    }

    public static void initLoggerAsync(MyApplication myApplication) {
        myApplication.initLogger();
    }

    public static void logoutAsync(MyApplication myApplication) {
        myApplication.logout();
    }

    /**
     * The work is posted to the main thread. After a successful
     * logout, the login screen opens only if an activity is still alive.
     */
    public final void logout() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AvatarVerifyHelper.logout(new AvatarVerifyHelper.LoginCallback() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess() {
                        if (ActivityUtil.getActivityCount() > 0) {
                            Intent intent = new Intent(ActivityUtil.getTopActivity(), LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ActivityUtil.getTopActivity().startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        Toast.makeText(MyApplication.this, "退出登录失败……", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    public static void restartToMainTabAsync(MyApplication myApplication) {
        myApplication.restartToMainTab();
    }

    /**
     * Sets the AppState flag. If any user row is stored, clears that user's cache, logs out the
     * session and empties the forum list. It then opens MainTabActivity, clearing the task, from
     * the top activity if one exists.
     */
    public final void restartToMainTab() {
        Intent intent = new Intent(ActivityUtil.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        AppState.setFlag(true);
        if (DaoSession.getUserDao().loadAll().size() > 0) {
            AvatarVerifyHelper.clearUserCache(UserSession.getInstance().getUid());
            UserSession.getInstance().logout();
            getParentForumsList().clear();
        }
        if (null != ActivityUtil.getTopActivity()) {
            ActivityUtil.getTopActivity().startActivity(intent);
        } else {
            ActivityUtil.getContext().startActivity(intent);
        }
    }

    public static void restartAfterAccountRemovedAsync(MyApplication myApplication) {
        myApplication.restartAfterAccountRemoved();
    }

    /**
     * Same cleanup as restartToMainTab, but without setting the AppState flag. It adds
     * account_removed so the main tab can react, and always starts from the app context with
     * NEW_TASK.
     */
    public final void restartAfterAccountRemoved() {
        Intent intent = new Intent(ActivityUtil.getContext(), MainTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("account_removed", true);
        if (DaoSession.getUserDao().loadAll().size() > 0) {
            AvatarVerifyHelper.clearUserCache(UserSession.getInstance().getUid());
            UserSession.getInstance().logout();
            getParentForumsList().clear();
        }
        ActivityUtil.getContext().startActivity(intent);
    }

    /**
     * A debuggable build exits at once. Otherwise a thread checks every 100 ms for an attached
     * debugger or a non-zero tracer and exits the process if it finds either, and one trace check
     * also runs on the calling thread. An interrupt is only printed, and the loop continues.
     */
    public final void startSafeGuard() {
        if (isDebuggable()) {
            System.exit(0);
        }
        // 反调试线程
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(100);
                        if (Debug.isDebuggerConnected()) {
                            System.exit(0);
                        }
                        // 检测进程是否被跟踪
                        if (checkIsBeingTraced(MyApplication.this)) {
                            System.exit(0);
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "SafeGuardThread").start();
        if (isBeingTraced()) {
            System.exit(0);
        }
    }

    /**
     * Static wrapper, so the anonymous thread can call the instance check.
     */
    public static boolean checkIsBeingTraced(MyApplication myApplication) {
        return myApplication.isBeingTraced();
    }

    // 是否是Debug模式
    public boolean isDebuggable() {
        // True when the installed app carries FLAG_DEBUGGABLE, taken from the application info
        // flags.
        return (0 != (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
    }

    /**
     * Reads /proc/<pid>/status and looks for a TracerPid line. "TracerPid:\t0" splits into two
     * parts whose trimmed number is 0, so it is not traced, while "TracerPid:\t812" returns true.
     * A line that does not split into exactly two parts is ignored, and any read or parse error
     * gives false.
     */
    public final boolean isBeingTraced() {
        String format = String.format(Locale.US, "/proc/%d/status", android.os.Process.myPid());
        File file = new File(format);
        BufferedReader reader;
        try {
            reader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.contains("TracerPid")) {
                    String[] split = line.split(":");
                    if (split.length == 2 && Integer.parseInt(split[1].trim()) != 0) {
                        return true;
                    }
                }
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Chooses the map key from lbs_type, which can take three recognised values. Any other value
     * leaves the key empty. An init failure is only logged, so startup continues without maps.
     */
    public void initMapSdk() {
        String initKey = "";
        if ("gaode".equals(mContext.getString(R.string.lbs_type))) {
            LogUtil.d("gaode 初始化");
            initKey = mContext.getString(R.string.map_api_key);
        } else if ("baidu".equals(mContext.getString(R.string.lbs_type))) {
            LogUtil.d("百度 初始化");
            initKey = mContext.getString(R.string.location_baidu_api_key);
        } else if ("huawei".equals(mContext.getString(R.string.lbs_type))) {
            LogUtil.d("huawei 初始化");
            initKey = mContext.getString(R.string.huawei_map_api_key);
        }
        try {
            MapSdkManager.getInstance().initSdk(getApplicationContext(),
                    initKey, getResources().getBoolean(R.bool.isHuaWeiPoiCacheOpen));//true 开启缓存 false 不开启缓存
        } catch (Exception e) {
            LogUtil.d("地图初始化异常");
        }
    }

    public final void initTongdunSdk(String partnerCode) {
        DeviceUtil.init(mContext, partnerCode);
    }

    /**
     * Moves every row from the legacy user table to the current one. The rows are loaded into
     * memory, the legacy table is emptied, then the rows are inserted. With no legacy rows nothing
     * changes.
     */
    public final void migrateDatabase() {
        List userList = DaoSession.getLegacyUserDao().loadAll();
        if (userList != null && !userList.isEmpty()) {
            LogUtil.e("updateSql", "数据存在，正在迁移");
            DaoSession.getLegacyUserDao().deleteAll();
            LogUtil.e("updateSql", "" + userList.size());
            DaoSession.getUserDao().insertAll(userList);
        } else {
            LogUtil.e("updateSql", "数据不存在");
        }
    }

    public static boolean isOtherDeviceLogin() {
        return otherDeviceLogin;
    }

    public static void setOtherDeviceLogin(boolean otherDeviceLogin) {
        MyApplication.otherDeviceLogin = otherDeviceLogin;
    }

    /**
     * 设置自定义弹框状态
     */
    public static void setCustomDialogState(String dialogKey, boolean isShowDialog) {
        if (StringUtils.isEmpty(dialogKey)) {
            return;
        }
        if (null != dialogStateMap) {
            dialogStateMap.put(dialogKey, isShowDialog);
        }
    }

    /**
     * 获取自定义弹框状态
     */
    public static boolean getDialogState(String dialogKey) {
        if (!StringUtils.isEmpty(dialogKey) && dialogStateMap.containsKey(dialogKey)) {
            return dialogStateMap.get(dialogKey);
        }
        return false;
    }

    /**
     * Synchronized, so concurrent callers each get a distinct, increasing value.
     */
    public static synchronized int addchannelAuth() {
        channelAuthCounter++;
        return channelAuthCounter;
    }

    public static int getQueryDotState() {
        return queryDotState;
    }

    public static void setQueryDotState(int queryDotState) {
        MyApplication.queryDotState = queryDotState;
    }

    public static void setGroupEntityList(List<MyGroupEntity.MyGroupList.MyGroupData> groupEntityList) {
        MyApplication.groupEntityList = groupEntityList;
    }

    public static List<MyGroupEntity.MyGroupList.MyGroupData> getGroupEntityList() {
        return groupEntityList;
    }

    /*
    添加id
     */
    public static void addId(String hxid, String userid) {
        if (!StringUtils.isEmpty(hxid) && !StringUtils.isEmpty(userid)) {
            if (null != hxIdMap) {
                hxIdMap.put(hxid, userid);
            }
        }
    }

    //环信id获取用户userid
    public static String getHxId(String hxid) {
        // Looks up the user id for an IM id, returning "" for an empty or unknown id.
        String userid = "";
        if (!StringUtils.isEmpty(hxid) && hxIdMap.containsKey(hxid)) {
            userid = hxIdMap.get(hxid);
        }
        return userid;
    }

    public static JudgeNewGiftEntity.DataEntity getJudgeNewData() {
        return judgeNewData;
    }

    public static void setJudgeNewData(JudgeNewGiftEntity.DataEntity judgeNewData) {
        MyApplication.judgeNewData = judgeNewData;
    }

    public static void setRewardTxt(String rewardTxt) {
        MyApplication.rewardTxt = rewardTxt;
    }

    public static String getRewardTxt() {
        return rewardTxt;
    }

    /**
     * Recreates the list if it was set to null, so callers always get a list they can add to.
     */
    public static List<AddImgTextEntity> getForumPTList() {
        if (forumPhotoTextList != null) {
            return forumPhotoTextList;
        } else {
            forumPhotoTextList = new ArrayList<>();
            return forumPhotoTextList;
        }
    }

    public static List<ForumListActivityEntity.DataEntity.ThreadEntity> getUploadFailedList() {
        if (uploadFailedThreadList != null) {
            return uploadFailedThreadList;
        } else {
            uploadFailedThreadList = new ArrayList<>();
            return uploadFailedThreadList;
        }
    }

    public static List<String> getImagPathInPhone() {
        return imagPathInPhone;
    }

    public static void setImagPathInPhone(List<String> imagPathInPhone2) {
        imagPathInPhone = imagPathInPhone2;
    }

    public static void setVideoFile(List<FileEntity> mVideoFilePathList2) {
        mVideoFilePathList = mVideoFilePathList2;
    }

    public static List<FileEntity> getVideoFilePathList() {
        return mVideoFilePathList;
    }

    public static boolean getPlayVideoAnyway() {
        return playVideoAnyway;
    }

    public static void setPlayVideoAnyway(boolean b) {
        playVideoAnyway = b;
    }

    /** The running application (the older screens reach it this way). */
    public static MyApplication getInstance() {
        // Casts ActivityUtil's context to this class. That holds once onCreate has run
        // ActivityUtil.init(this), provided it returns the Application it was given.
        return (MyApplication) ActivityUtil.getContext();
    }

    /** The push service's agent (UMeng push). */
    public com.umeng.message.PushAgent getmPushAgent() {
        return com.umeng.message.PushAgent.getInstance(this);
    }

    /**
     * removemSeletedImg replaces this list with a new one instead of clearing it, so code still
     * holding the old list keeps its old contents.
     */
    private static List<String> selectedImages = new ArrayList<>();
    /**
     * Final, so every caller of getAllImageList shares the same list object and sees each other's
     * changes.
     */
    private static final List<String> allImageList = new ArrayList<>();
    private int hasaffair;
    private boolean compressing;

    /** The pictures (paths) picked for the editor open now. */
    public static List<String> getmSeletedImg() {
        return selectedImages;
    }

    public static void removemSeletedImg() {
        selectedImages = new ArrayList<>();
    }

    /** Every picture of the editor open now, for browsing them. */
    public static List<String> getAllImageList() {
        return allImageList;
    }

    /** The kind of network the device is on. */
    public static String getNetworkName() {
        // Returns the active network's type name from ConnectivityManager, or "" when no
        // connectivity service or active network is available.
        android.net.ConnectivityManager manager = (android.net.ConnectivityManager) getInstance().getSystemService(CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    public int getHasaffair() {
        return hasaffair;
    }

    /**
     * Stores the compressing flag on this app instance.
     */
    public void setComressing(boolean compressing) {
        this.compressing = compressing;
    }
}
