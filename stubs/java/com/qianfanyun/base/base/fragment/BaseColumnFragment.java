// Stand-in for the maker's home-column page (qianfanyun base library): a tab of the home channel with its layout, state overlay and paging hooks.
package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.skinlibrary.bean.config.FloatEntrance;
import com.qianfanyun.skinlibrary.bean.config.Module;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The columns name the same things differently (state overlay, tab, hooks); each name is served
 * here. The page is built when its view is made and loads the first time it is shown.
 */
public abstract class BaseColumnFragment extends Fragment {
    public Context context;
    public LoadingView loadingView;
    public LoadingView statusView;
    public LoadingView stateView;
    public int tabId;
    public int channelId;
    public boolean isInChannel;
    public boolean inChannel;
    public ChannelAuthEntity channelAuth;
    /** The column's tab in the channel; its tag names the column in reload events. */
    public ChannelAuthEntity channelTab;
    public ChannelAuthEntity tabEntity;
    public View tabView;
    public String columnName;
    public String pageTag;
    public String pageName;
    public FloatEntrance floatEntrance;
    private Unbinder unbinder;
    private boolean shownOnce;

    public abstract int getLayoutId();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            tabId = args.getInt("tab_id");
            channelId = args.getInt("channel_id");
            isInChannel = inChannel = args.getBoolean("is_in_channel");
            channelAuth = (ChannelAuthEntity) args.getSerializable("channel_auth");
            channelTab = tabEntity = channelAuth;
            columnName = pageTag = pageName = args.getString("column_name");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutId(), frame, false);
        frame.addView(content);
        loadingView = statusView = stateView = new LoadingView(inflater.getContext());
        frame.addView(loadingView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        unbinder = ButterKnife.bind(this, frame);
        tabView = frame;
        if (channelTab != null) {
            tabView.setTag(channelTab.getTag());
        }
        return frame;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!shownOnce) {
            shownOnce = true;
            init();
            onFirstUserVisible();
            initData();
            onFirstVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        shownOnce = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    // The first time the column is shown, in this order.
    public void init() {
    }

    public void onFirstUserVisible() {
    }

    public void initData() {
    }

    public void onFirstVisible() {
    }

    public void onUserInvisible() {
    }

    /** A column's load hook; the base loads nothing. */
    protected void loadData() {
    }

    /** A loaded first page; the channel keeps nothing of it. */
    public void onFirstPageLoaded(Object data) {
    }

    public void handleModuleData(Object data) {
        onFirstPageLoaded(data);
    }

    /** The list is drawn by the column's adapter; the base draws nothing more. */
    public void renderData() {
    }

    public void renderData(Object data) {
    }

    /** A request ended, whatever its result. */
    public void onLoadFinished() {
    }

    public void onRequestFinished() {
    }

    // The skin module of the column.
    public void setModule(Module module) {
    }

    public void onModuleChanged(Module module) {
    }

    public void onSkinChanged(Module module) {
    }

    // The list's height.
    public int getContentHeight() {
        return getView() == null ? 0 : getView().getMeasuredHeight();
    }

    public int getHeaderHeight() {
        return getContentHeight();
    }

    public int getListHeight() {
        return getContentHeight();
    }

    public int getRefreshHeight() {
        return getContentHeight();
    }

    // The column's name.
    public String getColumnName() {
        return columnName;
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageTag() {
        return pageTag;
    }

    // Drops the cached first page.
    public void clearCache() {
    }

    public void releaseCache() {
    }

    public void saveCache() {
    }

    // Back to the top and reload (a second tap on the column's tab).
    public void scrollToTopAndRefresh() {
    }

    public void smoothScrollToTopAndRefresh() {
    }

    public void autoRefresh() {
    }

    public void backToTop() {
    }

    public void backToTopAndRefresh() {
    }

    public void refreshOnReselect() {
    }

    public void onRefresh() {
    }

    public void onLoadMore() {
    }

    // Views the channel may place.
    public View getTopView() {
        return null;
    }

    public View getCustomTitleView() {
        return null;
    }

    public View getEmptyView() {
        return loadingView;
    }

    public View getStateView() {
        return loadingView;
    }

    public View getContentView() {
        return getView();
    }

    public FloatEntrance getFloatEntrance() {
        return floatEntrance;
    }

    public int getColumnType() {
        return 0;
    }

    /** The screen the column is in. */
    public android.app.Activity activity;

    /** The column's views are made; a column that builds them here serves it (the base builds none). */
    public void setupViews() {
    }

    /** A load ended: the pull-to-refresh of the column (none in the base) stops. */
    public void finishLoading() {
        onLoadFinished();
    }

    /** The column's loaded page, handed to the base like the other columns' first pages. */
    public void setData(Object data) {
        handleModuleData(data);
    }
}
