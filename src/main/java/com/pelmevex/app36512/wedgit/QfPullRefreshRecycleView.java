/*
 * Drives paged loading of a module list. retry marks a load as running and sends the current page
 * number to the listeners. The caller answers with loadSuccess, loadFailed or refreshComplete,
 * which clear the running mark and, on data, move the page on. mPage, hasMore and loading are
 * shared by the scroll-end loader, the pull-to-refresh hookup and these answers. Rows go either to
 * an adapter that is a ModuleAdapter or to the InfoFlowDelegateAdapter made by setAdapter, so
 * setAdapter must come before any answer.
 */
package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;

import java.util.List;

/**
 * A list of modules loaded page by page: the page to ask for, the rows of the pages loaded, the
 * empty and failed states, load more at the end and pull to refresh (the SwipeRefreshLayout it
 * sits in, if enabled). Its rows are the module renderer's, or those of an adapter that takes the
 * modules itself (ModuleAdapter).
 */
public class QfPullRefreshRecycleView extends RecyclerView {
    /** Footer states of the module adapter: more to load, no more, failed. */
    private static final int FOOTER_MORE = 1104;
    private static final int FOOTER_NONE = 1105;
    private static final int FOOTER_FAILED = 1106;
    private final VirtualLayoutManager mLayoutManager;
    private LoadingView loadingView;
    private String emptyText;
    private OnRetryListener retryListener;
    private RefreshOrLoadMoreListener listener;
    private BaseQfDelegateAdapter adapter;
    private InfoFlowDelegateAdapter rows;
    /**
     * The page the next request asks for. It moves on only after a page with data arrives, so a
     * failed page is asked for again.
     */
    private int mPage = 1;
    /**
     * True from a request until its answer; the scroll loader reads it through isLoading, as it
     * reads hasMore below.
     */
    private boolean loading;
    private boolean hasMore = true;

    /** Asks for a page again (after a failure, or the next one). */
    public interface OnRetryListener {
        void onRetry(int page);
    }

    /** Asks for a page: page 1 on pull to refresh, the next one at the end of the list. */
    public interface RefreshOrLoadMoreListener {
        void refrishOrLoadMore(int page);
    }

    /** An adapter that takes the loaded modules itself. */
    public interface ModuleAdapter {
        void clearData();

        void addData(List<ModuleItemEntity> items);

        void setFooterState(int state);

        int getFooterState();
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLayoutManager = new VirtualLayoutManager(context);
        setLayoutManager(mLayoutManager);
        // Reaching the end of the list asks for mPage through retry, the same path as pull to
        // refresh and the failed-page tap.
        addOnScrollListener(new RecyclerViewMoreLoader(new loadmore.LoadMoreListener() {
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
                retry();
            }
        }));
    }

    /**
     * Sets the running mark before asking, so only the answer methods clear it. Each listener that
     * is set gets the same page number.
     */
    private void retry() {
        loading = true;
        if (retryListener != null) {
            retryListener.onRetry(mPage);
        }
        if (listener != null) {
            listener.refrishOrLoadMore(mPage);
        }
    }

    public QfPullRefreshRecycleView setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
        return this;
    }

    public QfPullRefreshRecycleView setEmptyText(String emptyText) {
        this.emptyText = emptyText;
        return this;
    }

    /**
     * Works only once the view sits in its SwipeRefreshLayout; called before that, it changes
     * nothing.
     */
    public QfPullRefreshRecycleView setRefreshEnabled(boolean enabled) {
        if (swipe() != null) {
            swipe().setEnabled(enabled);
        }
        return this;
    }

    public QfPullRefreshRecycleView setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
        return this;
    }

    public void setOnRefreshOrLoadMoreListener(RefreshOrLoadMoreListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The parent is not known while the constructor runs, so the refresh hookup waits until
        // the view is attached. Only a SwipeRefreshLayout as direct parent is used.
        if (swipe() != null) {
            swipe().setOnRefreshListener(() -> {
                // Goes back to page 1 and clears the rows before asking, so the answer replaces
                // the whole list.
                reset();
                retry();
            });
        }
    }

    private SwipeRefreshLayout swipe() {
        ViewParent parent = getParent();
        return parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : null;
    }

    /** The list's adapter; unless it takes the modules itself, the pages' rows are a part of it. */
    public QfPullRefreshRecycleView setAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        // A ModuleAdapter takes the modules itself, so rows stays null and only the ModuleAdapter
        // branch of loadSuccess may run.
        if (!(adapter instanceof ModuleAdapter)) {
            rows = new InfoFlowDelegateAdapter(getContext(), getRecycledViewPool(), mLayoutManager);
            adapter.addAdapter(rows);
        }
        super.setAdapter(adapter);
        return this;
    }

    public RecyclerView getRecycleView() {
        return this;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    /** The page to ask for next (from 1). */
    public int getmPage() {
        return mPage;
    }

    /**
     * Unlike reset, keeps the rows and hasMore as they are.
     */
    public void resetPage() {
        mPage = 1;
    }

    /** Back to page 1 with no rows. */
    public void reset() {
        mPage = 1;
        hasMore = true;
        if (rows != null) {
            rows.cleanDataWithNotify();
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (swipe() != null) {
            swipe().setRefreshing(refreshing);
        }
    }

    /** A page came: its rows are shown (page 1 replaces the list); an empty first page shows the empty text. */
    public void loadSuccess(BaseEntity<ModuleDataEntity.DataEntity> response) {
        loading = false;
        setRefreshing(false);
        ModuleDataEntity.DataEntity data = response.getData();
        if (adapter instanceof ModuleAdapter) {
            ModuleAdapter modules = (ModuleAdapter) adapter;
            List<ModuleItemEntity> feed = data == null ? null : data.getFeed();
            // Example: on page 1, a feed of 10 items clears the old ones, adds the new ones and
            // moves mPage to 2 with the footer at more. A later empty feed sets the footer to none
            // and leaves mPage at 2.
            if (mPage == 1) {
                modules.clearData();
            }
            // A null data or feed counts as empty, and this branch never shows the empty text.
            hasMore = feed != null && !feed.isEmpty();
            if (hasMore) {
                modules.addData(feed);
                mPage++;
            }
            modules.setFooterState(hasMore ? FOOTER_MORE : FOOTER_NONE);
            return;
        }
        // No data, or no module data, ends the list. On page 1 it also shows the empty text when a
        // LoadingView is set.
        boolean empty = data == null || !data.hasModuleData();
        if (mPage == 1) {
            // Cleared whatever came, so a refresh that returns nothing leaves no old rows behind.
            rows.cleanDataWithNotify();
            if (empty && loadingView != null) {
                loadingView.showEmpty(emptyText, false);
            }
        }
        if (!empty) {
            rows.addData(data);
            mPage++;
        }
        hasMore = !empty;
        adapter.setFooterState(hasMore ? FOOTER_MORE : FOOTER_NONE);
    }

    /** A page failed: the first shows the failure (a tap retries), a later one the footer. */
    public void loadFailed(int code) {
        loading = false;
        setRefreshing(false);
        // mPage is unchanged, so a tap here asks for the same first page again. Without a
        // LoadingView, a first-page failure shows on the footer.
        if (mPage == 1 && loadingView != null) {
            loadingView.showFailed(false, code);
            loadingView.setOnFailedClickListener(v -> {
                loadingView.showLoading(false);
                retry();
            });
        } else {
            // Example: page 3 fails, the footer shows the failure, and the next request asks for
            // page 3 again.
            adapter.setFooterState(FOOTER_FAILED);
        }
    }

    public void loadFail(int ret) {
        loadFailed(ret);
    }

    /** The load ended, whatever came. */
    public void refreshComplete() {
        // Clears the running mark without touching the page, the rows or the footer.
        loading = false;
        setRefreshing(false);
    }
}
