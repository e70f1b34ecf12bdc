/*
 * Builds the home channel page: a title, a tab strip and a pager whose pages are column fragments.
 * onCreateView wires the pager to an empty adapter and starts loadChannel. The server reply sets
 * the title and channel id and fills the column list, then notifies the adapter. columnPage maps
 * each column type to its fragment. It is used both to filter unknown types and to build pages, so
 * the pager's positions always match the columns. Loading, empty and failed states show in a
 * LoadingView, and tapping a failed state retries the load.
 */
package com.pelmevex.app36512.fragment.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.entity.ChannelModuleEntity;
import com.pelmevex.app36512.fragment.home.HomeForumFragment;
import com.pelmevex.app36512.fragment.home.HomeForumHotFragment;
import com.pelmevex.app36512.fragment.home.HomeInfoFlowFragment;
import com.pelmevex.app36512.fragment.home.MultiHomeActivityFragment;
import com.pelmevex.app36512.fragment.pangolin.TopNovelOrVideoFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.channel.ChannelAuthEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.wangjing.dbhelper.model.ColumnEditEntity;

import java.util.ArrayList;
import java.util.List;

import api.ForumApi2;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The home channel (首页): its title and one tab per column the server names, each the column
 * page its type names.
 */
public class ChannelFragment extends Fragment {
    /**
     * Argument keys. newInstance only stores TITLE, so channelId is read as 0 unless the arguments
     * were given a channel_id some other way.
     */
    private static final String TITLE = "title";
    private static final String CHANNEL_ID = "channel_id";
    /** Column types (ColumnEditEntity.col_type). */
    public static final int TYPE_INFO_FLOW = 1;
    public static final int TYPE_FORUM = 2;
    public static final int TYPE_FORUM_HOT = 3;
    public static final int TYPE_EVENTS = 4;
    public static final int TYPE_NOVEL_VIDEO = 5;

    /**
     * Holds only the columns whose type has a page, in server order. Pager positions and tab
     * titles index into it directly.
     */
    private final List<ColumnEditEntity> columns = new ArrayList<>();
    private TextView tvTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LoadingView loadingView;
    /**
     * Starts from the arguments, where 0 means none, and is replaced by the channel id in the
     * server's reply before any column page is built.
     */
    private int channelId;

    public static ChannelFragment newInstance(String title) {
        ChannelFragment fragment = new ChannelFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Whether the channel takes the pull-to-refresh of its columns. This channel page has none of
     * its own, so each column keeps its own.
     */
    public static boolean isRefreshDisabled(Fragment column) {
        return false;
    }

    public static boolean isRefreshHandledByChannel(Fragment column) {
        // Delegates to isRefreshDisabled, so it always gives the same answer, false.
        return isRefreshDisabled(column);
    }

    public static boolean isRefreshInParent(Fragment column) {
        // Same delegation; all three refresh queries return false for any column.
        return isRefreshDisabled(column);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_channel, container, false);
        tvTitle = root.findViewById(R.id.tv_title);
        tabLayout = root.findViewById(R.id.tabLayout);
        viewPager = root.findViewById(R.id.viewpager);
        // Without arguments the title falls back to the title_channel string. The server's title
        // may replace it later in onSuc.
        tvTitle.setText(getArguments() == null ? getString(R.string.title_channel) : getArguments().getString(TITLE));
        channelId = getArguments() == null ? 0 : getArguments().getInt(CHANNEL_ID);
        loadingView = new LoadingView(inflater.getContext());
        // The loading view fills the root, so the loading, empty and failed states cover the tabs
        // and pager.
        root.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The adapter starts with no columns. loadChannel fills columns and notifies it, and
        // tabLayout rebuilds its tabs from the adapter.
        viewPager.setAdapter(new ColumnPagerAdapter());
        tabLayout.setupWithViewPager(viewPager);
        loadChannel();
        return root;
    }

    private void loadChannel() {
        loadingView.showLoading(false);
        // The request is asynchronous, so each callback checks getView first. A reply that lands
        // after the view is gone must not touch the destroyed widgets.
        HttpClient.getInstance().create(ForumApi2.class).getChannelData(channelId).enqueue(new ApiCallback<BaseEntity<ChannelModuleEntity>>() {
            @Override
            public void onSuc(BaseEntity<ChannelModuleEntity> entity) {
                if (getView() == null) {
                    return;
                }
                loadingView.dismissLoadingView();
                ChannelModuleEntity.ExtBean ext = entity.getData() == null ? null : entity.getData().getExt();
                // A missing data, ext, channel_tabs or tabs level shows the empty state and leaves
                // the previous columns in place.
                if (ext == null || ext.getChannel_tabs() == null || ext.getChannel_tabs().getTabs() == null) {
                    loadingView.showEmpty(false);
                    return;
                }
                if (ext.getTitle() != null) {
                    tvTitle.setText(ext.getTitle());
                }
                // The id is replaced before the loop, so the pages built by columnPage below and
                // by getItem later get the server's channel id.
                channelId = ext.getChannel_tabs().getChannel_id();
                columns.clear();
                for (ColumnEditEntity column : ext.getChannel_tabs().getTabs()) {
                    // A column type with no page is dropped here. For example, col_type 9 makes
                    // columnPage return null, so the column is left out and getItem never meets a
                    // null page.
                    if (columnPage(column) != null) {
                        columns.add(column);
                    }
                }
                // A single notify after the list is rebuilt. The pager and the tab strip then pick
                // up the new count and titles together.
                viewPager.getAdapter().notifyDataSetChanged();
            }

            @Override
            public void onOtherRet(BaseEntity<ChannelModuleEntity> entity, int ret) {
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<ChannelModuleEntity>> call, Throwable t, int errorType) {
                // The transport error type is shown through the same failed state as a non-success
                // reply code.
                showFailed(errorType);
            }
        });
    }

    private void showFailed(int code) {
        if (getView() == null) {
            return;
        }
        loadingView.showFailed(false, code);
        // Retry calls loadChannel again, which first switches back to the loading state.
        loadingView.setOnFailedClickListener(v -> loadChannel());
    }

    /** The page of a column by its type; a type with no page in the build has none. */
    private Fragment columnPage(ColumnEditEntity column) {
        // Each page gets a tab key built from its column id. For example, col_id 12 gives
        // "column_12".
        ChannelAuthEntity tab = new ChannelAuthEntity("column_" + column.getCol_id());
        switch (column.getCol_type()) {
            case TYPE_INFO_FLOW:
                return HomeInfoFlowFragment.newInstance(column.getCol_id(), channelId, true, tab);
            case TYPE_FORUM:
                return HomeForumFragment.newInstance(column.getCol_id(), channelId, true, tab);
            case TYPE_FORUM_HOT:
                return HomeForumHotFragment.newInstance(column.getCol_id(), channelId, true, tab);
            case TYPE_EVENTS:
                // The events page takes the channel id first and the column id second, the reverse
                // of the other page types.
                return MultiHomeActivityFragment.newInstance(channelId, column.getCol_id(), true, "", 1, "0", tab);
            case TYPE_NOVEL_VIDEO:
                return TopNovelOrVideoFragment.newInstance(column.getCol_id(), channelId, true, tab);
            default:
                return null;
        }
    }

    private class ColumnPagerAdapter extends FragmentStatePagerAdapter {
        ColumnPagerAdapter() {
            // Only the visible column is resumed; neighbouring pages the pager keeps are held back
            // in the started state.
            super(getChildFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A new fragment is built on each call. The column filter in onSuc means columnPage
            // does not return null here despite @NonNull.
            return columnPage(columns.get(position));
        }

        @Override
        public int getCount() {
            return columns.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return columns.get(position).getCol_name();
        }
    }
}
