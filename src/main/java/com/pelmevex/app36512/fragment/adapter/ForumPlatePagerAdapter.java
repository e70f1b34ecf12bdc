/*
 * Pager adapter that creates one TabFragment per board tab. Each fragment receives fid, type_id,
 * tab_id and sort_id in its arguments. The pages array tracks the live fragment at each position,
 * so setFilter can rewrite their arguments and reload them, and scrollToTop can reach their lists.
 * Each TabFragment loads its tab page by page through ForumApi. It registers on the app bus while
 * its view exists, so a RefreshTabEvent with its tab_id reloads it from page 1.
 */
package com.pelmevex.app36512.fragment.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;

import java.util.List;

import api.ForumApi;
import callback.ApiCallback;
import event.OnChatActionListener;
import event.RefreshTabEvent;
import http.HttpClient;
import retrofit2.Call;

/**
 * The thread lists of a board page, one page per tab.
 */
public class ForumPlatePagerAdapter extends FragmentStatePagerAdapter {
    private final String forumId;
    /**
     * typeId and sortId are not final: setFilter replaces them, and getItem passes the current
     * values to pages created afterwards.
     */
    private int typeId;
    private int sortId;
    private final List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs;
    /**
     * One slot per tab. A slot stays null until the pager first creates or restores that page.
     */
    private final TabFragment[] pages;

    public ForumPlatePagerAdapter(FragmentManager fm, String forumId, int typeId, List<ModuleDataEntity.DataEntity.ExtEntity.Tabs> tabs, int sortId) {
        // With this behavior, only the page on screen is moved to resumed; the neighbouring pages
        // the pager keeps stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.forumId = forumId;
        this.typeId = typeId;
        this.tabs = tabs;
        this.sortId = sortId;
        pages = new TabFragment[tabs.size()];
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The tab's settings go into the arguments, which is where TabFragment.load reads them on
        // every request.
        Bundle args = new Bundle();
        args.putString("fid", forumId);
        args.putInt("type_id", typeId);
        args.putInt("tab_id", tabs.get(position).getTab_id());
        args.putInt("sort_id", sortId);
        pages[position] = new TabFragment();
        pages[position].setArguments(args);
        return pages[position];
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // After state restore the base class can hand back an existing fragment without calling
        // getItem, so the slot is filled here from whatever it returns.
        Object item = super.instantiateItem(container, position);
        pages[position] = (TabFragment) item;
        return item;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTab_name();
    }

    /** The board's theme type and sort changed: each tab list takes them and loads its first page again. */
    public void setFilter(int typeId, int sortId) {
        this.typeId = typeId;
        this.sortId = sortId;
        for (TabFragment page : pages) {
            if (page != null) {
                page.requireArguments().putInt("type_id", typeId);
                page.requireArguments().putInt("sort_id", sortId);
                if (page.list != null) {
                    page.page = 1;
                    page.load();
                }
            }
        }
    }

    /**
     * Positions outside the tab range, and pages with no list yet, are ignored.
     */
    public void scrollToTop(int position) {
        if (position >= 0 && position < pages.length && pages[position] != null && pages[position].list != null) {
            pages[position].list.scrollToPosition(0);
        }
    }

    /** One tab's threads, page by page; a tap opens the thread. */
    public static class TabFragment extends Fragment {
        /**
         * page is the next page to request. loading and hasMore gate the scroll preloader.
         */
        private RecyclerView list;
        private InfoFlowDelegateAdapter adapter;
        private LoadingView loadingView;
        private int page = 1;
        private boolean loading;
        private boolean hasMore = true;

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            // The view is built in code: the list fills a FrameLayout, and the LoadingView is
            // added on top of it.
            android.widget.FrameLayout root = new android.widget.FrameLayout(inflater.getContext());
            list = new RecyclerView(inflater.getContext());
            VirtualLayoutManager layoutManager = new VirtualLayoutManager(inflater.getContext());
            list.setLayoutManager(layoutManager);
            adapter = new InfoFlowDelegateAdapter(inflater.getContext(), list.getRecycledViewPool(), layoutManager);
            list.setAdapter(adapter);
            root.addView(list);
            loadingView = new LoadingView(inflater.getContext());
            root.addView(loadingView);
            // The preloader calls onLoadMore near the list's end, but only while no request is
            // running and the last page was not empty.
            list.addOnScrollListener(new com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader(new loadmore.LoadMoreListener() {
                @Override
                public boolean isLoading() {
                    return loading;
                }

                @Override
                public boolean hasMore() {
                    return hasMore;
                }

                @Override
                public void onLoadMore() {
                    load();
                }
            }));
            // Registering per view matches the unregister in onDestroyView, so each created view
            // registers once.
            MyApplication.getBus().register(this);
            loadingView.showLoading(false);
            // Every new view starts again from page 1 and shows the loading view until the first
            // response arrives.
            page = 1;
            load();
            return root;
        }

        @Override
        public void onDestroyView() {
            MyApplication.getBus().unregister(this);
            super.onDestroyView();
        }

        /**
         * The page number is fixed into loadingPage when the request starts, so the response is
         * applied to the page that was asked for. page itself only advances on success.
         */
        private void load() {
            Bundle args = requireArguments();
            loading = true;
            final int loadingPage = page;
            HttpClient.getInstance().create(ForumApi.class)
                    .getForumPlate(loadingPage, args.getInt("type_id"), args.getString("fid"), args.getInt("tab_id"), args.getInt("sort_id"), null)
                    .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                        @Override
                        public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> result) {
                            if (list == null) {
                                return;
                            }
                            loadingView.dismissLoadingView();
                            ModuleDataEntity.DataEntity data = result.getData();
                            // The head module is dropped from every response, so a tab list shows
                            // only the remaining modules.
                            data.setHead(null);
                            // Page 1 replaces the adapter's data, and later pages append to it.
                            if (loadingPage == 1) {
                                adapter.setData(data);
                            } else {
                                adapter.addData(data);
                            }
                            // An empty or missing feed ends paging. For example, if page 3 comes
                            // back empty, the footer shows 1105, page becomes 4 and the preloader
                            // asks no more.
                            hasMore = data.getFeed() != null && !data.getFeed().isEmpty();
                            adapter.setFooterState(hasMore ? 1104 : 1105);
                            page = loadingPage + 1;
                        }

                        @Override
                        public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> result, int ret) {
                            failed(ret);
                        }

                        @Override
                        public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
                            failed(errorType);
                        }

                        @Override
                        public void onAfter() {
                            // Clearing loading lets the preloader ask for the next page.
                            loading = false;
                            MyApplication.getBus().post(new OnChatActionListener());
                        }
                    });
        }

        /**
         * page has not moved on failure, so a retry asks for the same page again.
         */
        private void failed(int code) {
            if (list == null) {
                return;
            }
            // A failed first page replaces the list with the failed view, where a tap reloads. A
            // failed later page only switches the footer to retry (1106).
            if (page == 1) {
                loadingView.showFailed(false, code);
                loadingView.setOnFailedClickListener(v -> load());
            } else {
                adapter.setFooterState(1106);
            }
        }

        /** A pull on the board reloads the tab shown. */
        public void onEvent(RefreshTabEvent event) {
            if (event.getTabId() == requireArguments().getInt("tab_id")) {
                page = 1;
                load();
            }
        }
    }
}
