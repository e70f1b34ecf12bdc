/*
 * Fetches a tab's module data over HTTP, maps the server's target_id and content_type pair to a
 * numeric showType, and shows one of three FrameLayout containers holding a child fragment chosen
 * by that type. The success callback in loadData sets showType, link, title and cacheKey before
 * showContent runs. Later lifecycle and visibility callbacks read showType and cacheKey. They
 * forward pause, resume, refresh, hide, visibility and destroy to VideoFragmentManager only for
 * type 2, and release the manager's entry for types 4 and 5. Login and logout events on the
 * application bus reload the data only for the web-page types 6 to 8, whose content depends on the
 * login state.
 */
package com.pelmevex.app36512.fragment.pangolin;

import http.HttpClient;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.pangolin.CloudGameActivity;
import com.pelmevex.app36512.activity.pangolin.NovelActivity;
import com.pelmevex.app36512.util.AgreementLinkUtils;
import com.pelmevex.app36512.util.ValueUtils;
import com.pelmevex.app36512.webviewlibrary.SystemWebViewFragment;
import com.qianfanyun.base.base.fragment.BaseColumnFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.LoginOutEvent;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.pangolin.videoandarticle.VideoMethodType;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.LogUtil;

import preference.PreferenceHelper;

import java.util.List;
import java.util.Map;

import novel.NovelFragmentProvider;

import video.VideoFragmentCallback;
import video.VideoFragmentManager;

import retrofit2.Call;

import api.ForumApi2;

import session.UserSession;

import callback.ApiCallback;

/**
 * Column fragment that registers itself on the application bus in initData and unregisters in
 * onDestroy. The three bound containers share the screen, and showContent leaves at most one of
 * them visible.
 */
public class TopNovelOrVideoFragment extends BaseColumnFragment {
    /**
     * Used by types 1, 4 and 5 and by the web page of types 6 to 8. The child transactions for
     * those types target its id, R.id.fragment_container.
     */
    @BindView(R.id.fragment_container)
    FrameLayout fl_novel;
    /**
     * Holds the type 2 long-video fragment.
     */
    @BindView(R.id.fl_container)
    FrameLayout fl_video;
    /**
     * Holds the type 3 grid fragment.
     */
    @BindView(R.id.grid_frame)
    FrameLayout fl_grid_video;

    /**
     * 1本地小说  2 网络长视频 3 网络竖视频 4 头条系小说 5 网络小说
     */
    public int showType = 1;
    /**
     * Assigned only when showContent attaches the web-page fragment for types 6 to 8, so it stays
     * null after loads of the other types.
     */
    public Fragment currentFragment;
    /**
     * Replaced on each successful load. Until then showType is 1, so no VideoFragmentManager call
     * reads this default value.
     */
    public String cacheKey = "TopNovelOrVideoFragment";
    /**
     * Last value passed to setUserVisibleHint. attachVideoFragment sends it to the new video's
     * key, so a video created after the hint arrived still gets the current visibility.
     */
    public boolean userVisible = false;
    public String title;
    public String link;
    /**
     * Static, so every instance shares it. showContent clears it and sets it to true only when a
     * web page is attached for types 6 to 8.
     */
    public static boolean webViewShowing = false;
    /**
     * page and lastId are sent unchanged in each request. Nothing in this class changes them, so
     * every load asks for page 1 with lastId "0".
     */
    public int page = 1;
    public String lastId = "0";

    /**
     * Requests the module data for tabId and channelId, together with the saved select_name
     * preference (empty if absent) and the common parameters. onSuc maps the data to a showType
     * and attaches the content. onFail and onOtherRet show the error view with a retry. This
     * method is called from initData, from the retry tap in showError and from the login and
     * logout events.
     */
    protected void loadData() {
        loadingView.setLoadingVisible(false);
        String selectName = PreferenceHelper.getInstance().getString("select_name", "");
        HttpClient.getInstance().create(ForumApi2.class).getModuleData(tabId, channelId, page, lastId, selectName, ValueUtils.INSTANCE.getCommonParam()).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                try {
                    // A null anywhere along getData().getExt() throws and is caught below, which
                    // leaves the previous showType and the previous child in place.
                    int target_id = data.getData().getExt().getTarget_id();
                    int content_type = data.getData().getExt().getContent_type();
                    link = data.getData().getExt().getLink();
                    title = data.getData().getExt().getTitle();
                    // target_id 1 gives type 1 whatever content_type is. target_id 2 gives 2 for
                    // content_type 1, and 3 otherwise. target_id 3 gives 4 or 5 the same way. Any
                    // other target_id gives 6, 7 or 8 for content_type 1, 2 or anything else. For
                    // example, target_id 5 with content_type 2 gives 7.
                    if (target_id == 1) {
                        showType = 1;
                    } else if (target_id == 2) {
                        if (content_type == 1) {
                            showType = 2;
                        } else {
                            showType = 3;
                        }
                    } else if (target_id == 3) {
                        if (content_type == 1) {
                            showType = 4;
                        } else {
                            showType = 5;
                        }

                    } else {
                        if (content_type == 1) {
                            showType = 6;
                        } else if (content_type == 2) {
                            showType = 7;
                        } else {
                            showType = 8;
                        }
                    }
                    // The key is the class name, showType and the tab id, so each tab
                    // keeps its own key on every load. VideoFragmentManager dispatch, create and
                    // release all use this key, so it must be set before showContent() builds the
                    // child fragment.
                    cacheKey = "TopNovelOrVideoFragment" + showType + "_" + tabId;
                    // The content view is shown before showContent, so types 6 to 8 can still
                    // replace it with the login prompt or the error message. In the reverse order,
                    // showContentView would hide them.
                    loadingView.showContentView();
                    showContent();
                    setData(data.getData());
                } catch (Exception e) {
                    // Failures in the mapping or in attaching the child are only printed.
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {

                // Both failure paths reuse showError, so the retry tap runs loadData again.
                showError(errorType);
            }

            @Override
            public void onAfter() {

                finishLoading();
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int errorType) {


                showError(errorType);
            }
        });

    }

    /**
     * Stores the tab, channel, in-channel flag and channel auth in the arguments. showContent
     * later reads tab_id back from them for the web-page fragment.
     */
    public static TopNovelOrVideoFragment newInstance(int tabId, int channelId, boolean isInChannel, ChannelAuthEntity channelAuthEntity) {
        TopNovelOrVideoFragment channelMovieFragment = new TopNovelOrVideoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        bundle.putInt("channel_id", channelId);
        bundle.putBoolean("is_in_channel", isInChannel);
        bundle.putSerializable("channel_auth", channelAuthEntity);
        channelMovieFragment.setArguments(bundle);
        return channelMovieFragment;
    }

    @Override
    public void setupViews() {

    }

    @Override
    public void initData() {

        // The check stops a repeated initData from registering this fragment on the bus a second
        // time.
        if (!MyApplication.getBus().isRegistered(TopNovelOrVideoFragment.this)) {
            MyApplication.getBus().register(TopNovelOrVideoFragment.this);
        }
        loadData();

    }

    @Override
    public void onModuleChanged(com.qianfanyun.skinlibrary.bean.config.Module module) {

    }

    @Override
    public int getColumnType() {
        return 0;
    }

    @Override
    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    @Override
    public String getColumnName() {
        return columnName;
    }

    @Override
    public View getContentView() {
        return null;
    }


    /**
     * errorType -1 shows a fixed text message. showContent uses it when a web type has no link.
     * Any other value goes to showErrorCode. In both cases, tapping the failed view runs loadData
     * again.
     */
    public final void showError(int errorType) {
        if (errorType == -1) {
            loadingView.showErrorMessage(false, "出错啦~");
        } else {
            loadingView.showErrorCode(false, errorType);
        }
        loadingView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Only type 2 forwards visibility. The value is still stored above, because
        // attachVideoFragment may run after the hint has arrived.
        if (showType == 2) {
            VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_UserVisibleHint, cacheKey, userVisible);
        }
    }

    /**
     * Returns the field as it is, so the result is null unless a web page has been attached.
     */
    public Fragment getCurrentFragment() {
        if (currentFragment != null) {
            return currentFragment;
        } else {
            return null;
        }
    }

    /**
     * showContent calls this first, so a reload that switches types leaves only the new type's
     * container visible.
     */
    public final void hideAllContainers() {
        fl_novel.setVisibility(View.GONE);
        fl_video.setVisibility(View.GONE);
        fl_grid_video.setVisibility(View.GONE);

    }


    @Override
    public void onRefresh() {
        //里面只有长视频支持下拉刷新
        if (showType == 2) {
            // The refresh is routed by cacheKey to the video built for the current tab and type.
            VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_Refresh, cacheKey, false);
        }
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pangolin_novel_or_video;
    }


    /**
     * 网络小说（头条）
     */
    public final void attachSecondaryFragment() {
        // The manager builds the child for the current cacheKey, so loadData must set the key
        // before this runs.
        Fragment secondaryFragment = VideoFragmentManager.getInstance().createSecondaryFragment(cacheKey);
        // replace drops whatever child fragment_container held before. commitAllowingStateLoss
        // lets the transaction proceed when it is reached from the network callback after the
        // state has been saved.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, secondaryFragment).commitAllowingStateLoss();
    }

    /**
     * 网络小说（第三方）
     */
    public final void attachNovelFragment() {
        // Keyed by cacheKey like the other manager-built children, and later released in onDestroy
        // for type 5.
        Fragment novelFragment = VideoFragmentManager.getInstance().createNovelFragment(cacheKey);
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, novelFragment).commitAllowingStateLoss();
    }

    /**
     * 本地小说
     */
    public final void attachNovelListFragment() {
        // The local novel list is not keyed by cacheKey, and onDestroy makes no manager call for
        // type 1.
        Fragment novelListFragment = NovelFragmentProvider.getInstance().createNovelListFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, novelListFragment).commitAllowingStateLoss();
    }

    /**
     * 网络长视频
     */
    public final void attachVideoFragment() {
        // Every callback here is left empty, so long-video load errors and data do not change
        // loadingView, unlike the grid.
        Fragment videoFragment = VideoFragmentManager.getInstance().createVideoFragment(cacheKey, true, true, new VideoFragmentCallback() {
            @Override
            public void onLoadSuccess(Map<String, Object> eventParams) {

            }

            @Override
            public void onLoadFailed(int errorCode, String error, @Nullable Map<String, Object> eventParams) {
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCreate(@Nullable Map<String, Object> eventParams) {

            }

            @Override
            public void onResume(Map<String, Object> eventParams) {

            }

            @Override
            public void onPlay(Map<String, Object> eventParams) {

            }

            @Override
            public void onEvent(Map<String, Object> eventParams) {

            }

            @Override
            public void onPause(Map<String, Object> eventParams) {

            }

            @Override
            public void onStop(Map<String, Object> eventParams) {

            }

            @Override
            public void onComplete(Map<String, Object> eventParams) {

            }

            @Override
            public void onProgress(Map<String, Object> eventParams) {

            }

            @Override
            public void onClick(Map<String, Object> eventParams) {

            }

            @Override
            public void onShow(Map<String, Object> eventParams) {

            }

            @Override
            public void onHiddenChanged(boolean hidden, Map<String, Object> eventParams) {

            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onLoadCompleted(Map<String, Object> eventParams) {

            }

            @Override
            public void onVisibilityChanged(boolean visibility, Map<String, Object> eventParams) {

            }

            @Override
            public void onFullscreenChanged(boolean isFullscreen) {

            }

            @Override
            public void onError(int errorCode, Map<String, Object> eventParams) {

            }

            @Override
            public void onDataLoaded(List<Map<String, Object>> dataList) {

            }
        });
        // Sends the stored visibility to the new key before the child is attached.
        // setUserVisibleHint may have fired while showType was not yet 2, and then it forwarded
        // nothing.
        VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_UserVisibleHint, cacheKey, userVisible);
        getChildFragmentManager().beginTransaction().replace(R.id.fl_container, videoFragment).commitAllowingStateLoss();
    }

    /**
     * Unlike the long video, this grid's callback drives loadingView. Load failures show the error
     * code, and the first data delivery ends the loading state.
     */
    public final void attachGridFragment() {
        Fragment gridFragment = VideoFragmentManager.getInstance().createGridFragment(cacheKey, new VideoFragmentCallback() {
            @Override
            public void onLoadSuccess(Map<String, Object> eventParams) {

            }

            @Override
            public void onLoadFailed(int errorCode, String error, @Nullable Map<String, Object> eventParams) {
                loadingView.showErrorCode(false, errorCode);
            }

            @Override
            public void onRetry() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onCreate(@Nullable Map<String, Object> eventParams) {

            }

            @Override
            public void onResume(Map<String, Object> eventParams) {

            }

            @Override
            public void onPlay(Map<String, Object> eventParams) {

            }

            @Override
            public void onEvent(Map<String, Object> eventParams) {
                LogUtil.d("===", eventParams.toString());
            }

            @Override
            public void onPause(Map<String, Object> eventParams) {

            }

            @Override
            public void onStop(Map<String, Object> eventParams) {

            }

            @Override
            public void onComplete(Map<String, Object> eventParams) {

            }

            @Override
            public void onProgress(Map<String, Object> eventParams) {

            }

            @Override
            public void onClick(Map<String, Object> eventParams) {

            }

            @Override
            public void onShow(Map<String, Object> eventParams) {

            }

            @Override
            public void onHiddenChanged(boolean hidden, Map<String, Object> eventParams) {

            }

            @Override
            public void onStateChanged(int state) {

            }

            @Override
            public void onLoadCompleted(Map<String, Object> eventParams) {

            }

            @Override
            public void onVisibilityChanged(boolean visibility, Map<String, Object> eventParams) {

            }

            @Override
            public void onFullscreenChanged(boolean isFullscreen) {

            }

            @Override
            public void onError(int errorCode, Map<String, Object> eventParams) {

            }

            @Override
            public void onDataLoaded(List<Map<String, Object>> dataList) {
                // Acts only while the loading view is still showing, so data delivered after that
                // state has ended changes nothing. A null or empty list shows the empty state: 0
                // items gives showEmptyState, and 3 items gives the content view.
                if (loadingView != null && loadingView.isShowingLoading()) {
                    if (dataList != null && dataList.size() > 0) {
                        loadingView.showContentView();
                    } else {
                        loadingView.showEmptyState(false);
                    }

                }
            }
        });
        getChildFragmentManager().beginTransaction().replace(R.id.grid_frame, gridFragment).commitAllowingStateLoss();
    }

    /**
     * Resets the static webViewShowing flag and hides every container. It then shows the container
     * for showType and attaches that type's child. Types 1 and 6 to 8 also show a disclaimer from
     * the matching activity. It must run after loadData has set showType, link, title and
     * cacheKey.
     */
    public final void showContent() {
        webViewShowing = false;
        hideAllContainers();
        switch (showType) {
            case 1:
                NovelActivity.showDisclaimer(activity);
                fl_novel.setVisibility(View.VISIBLE);
                attachNovelListFragment();
                break;
            case 2:
                fl_video.setVisibility(View.VISIBLE);
                attachVideoFragment();
                break;
            case 3:
                fl_grid_video.setVisibility(View.VISIBLE);
                attachGridFragment();
                break;
            case 4:
                fl_novel.setVisibility(View.VISIBLE);
                attachSecondaryFragment();
                break;
            case 5:
                fl_novel.setVisibility(View.VISIBLE);
                attachNovelFragment();
                break;
            case 6:
            case 7:
            case 8:
                // Web types need a logged-in user. A null or empty link falls back to the -1
                // message, whose retry reloads the data.
                if (UserSession.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(link)) {
                        webViewShowing = true;
                        fl_novel.setVisibility(View.VISIBLE);
                        // Requires the arguments set in newInstance, because the tab id is read
                        // from them.
                        SystemWebViewFragment webViewFragment = SystemWebViewFragment.newInstance(link, title, getArguments().getInt("tab_id"), false, false);
                        currentFragment = webViewFragment;
                        webViewFragment.setCacheEnabled(true);
                        // currentFragment now points at this web page, which getCurrentFragment
                        // returns to callers.
                        getChildFragmentManager().beginTransaction().replace(R.id.fragment_container, currentFragment).commitAllowingStateLoss();
                        CloudGameActivity.showDisclaimer(activity);
                    } else {
                        showError(-1);
                    }
                } else {
                    // The empty-state click opens the login (AgreementLinkUtils.toLogin) rather than
                    // reloading.
                    loadingView.showEmpty(ConfigHelper.getGoLoginDrawable(activity), getResources().getString(R.string.pai_friend_dynamic_not_loading), false);
                    loadingView.setOnEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AgreementLinkUtils.toLogin(activity);
                        }
                    });
                }
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cleanup follows the last showType. Type 2 gets a destroy dispatch, types 4 and 5 release
        // their key, and other types get no manager call.
        if (showType == 2) {
            VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_Destroy, cacheKey, false);
        } else if (showType == 4 || showType == 5) {
            VideoFragmentManager.getInstance().release(cacheKey);
        }
    }

    public void onEventMainThread(LoginEvent event) {
        // The login state decides whether types 6 to 8 show the web page or the login prompt, so
        // only those types reload. Other types keep their current content.
        if (showType == 6 || showType == 7 || showType == 8) {
            loadData();
        }
    }

    public void onEventMainThread(LoginOutEvent event) {
        // The same rule applies on logout: only the web types reload and show the login prompt
        // again.
        if (showType == 6 || showType == 7 || showType == 8) {
            loadData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (showType == 2) {
            // The hidden flag is passed through to the long video's key as it is.
            VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_HiddenChanged, cacheKey, hidden);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pause and resume reach the manager only for the long video, keyed by the current
        // cacheKey.
        if (showType == 2) {
            VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_Pause, cacheKey, false);
        }

    }


    @Override
    public void onResume() {
        super.onResume();
        if (showType == 2) {
            VideoFragmentManager.getInstance().dispatchMethod(VideoMethodType.MethodType_Resume, cacheKey, false);
        }
    }
}
