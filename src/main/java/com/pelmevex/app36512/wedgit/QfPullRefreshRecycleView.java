package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.PreLoader.RecyclerViewMoreLoader;

/**
 * A list of modules loaded page by page: the page to ask for, the rows of the pages loaded, the
 * empty and failed states, load more at the end and (if enabled) pull to refresh.
 */
public class QfPullRefreshRecycleView extends FrameLayout {
    private final SwipeRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private final VirtualLayoutManager mLayoutManager;
    private LoadingView loadingView;
    private String emptyText;
    private OnRetryListener retryListener;
    private BaseQfDelegateAdapter adapter;
    private InfoFlowDelegateAdapter rows;
    private int mPage = 1;
    private boolean loading;
    private boolean hasMore = true;

    /** Asks for a page again (after a failure, or the next one). */
    public interface OnRetryListener {
        void onRetry(int page);
    }

    public QfPullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SwipeRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        mLayoutManager = new VirtualLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        refreshLayout.addView(recyclerView);
        addView(refreshLayout);
        refreshLayout.setOnRefreshListener(() -> {
            reset();
            retry();
        });
        recyclerView.addOnScrollListener(new RecyclerViewMoreLoader(new loadmore.LoadMoreListener() {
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

    private void retry() {
        loading = true;
        if (retryListener != null) {
            retryListener.onRetry(mPage);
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

    public QfPullRefreshRecycleView setRefreshEnabled(boolean enabled) {
        refreshLayout.setEnabled(enabled);
        return this;
    }

    public QfPullRefreshRecycleView setOnRetryListener(OnRetryListener listener) {
        retryListener = listener;
        return this;
    }

    /** The list's adapter; the pages' rows are a part of it. */
    public QfPullRefreshRecycleView setAdapter(BaseQfDelegateAdapter adapter) {
        this.adapter = adapter;
        rows = new InfoFlowDelegateAdapter(getContext(), recyclerView.getRecycledViewPool(), mLayoutManager);
        adapter.addAdapter(rows);
        recyclerView.setAdapter(adapter);
        return this;
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public VirtualLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    /** The page to ask for next (from 1). */
    public int getmPage() {
        return mPage;
    }

    /** Back to page 1 with no rows. */
    public void reset() {
        mPage = 1;
        hasMore = true;
        if (rows != null) {
            rows.cleanDataWithNotify();
        }
    }

    /** A page came: its rows are shown (page 1 replaces the list); an empty first page shows the empty text. */
    public void loadSuccess(BaseEntity<ModuleDataEntity.DataEntity> response) {
        loading = false;
        refreshLayout.setRefreshing(false);
        ModuleDataEntity.DataEntity data = response.getData();
        boolean empty = data == null || !data.hasModuleData();
        if (mPage == 1) {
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
        adapter.setFooterState(hasMore ? 1104 : 1105);
    }

    /** A page failed: the first shows the failure (a tap retries), a later one the footer. */
    public void loadFailed(int code) {
        loading = false;
        refreshLayout.setRefreshing(false);
        if (mPage == 1 && loadingView != null) {
            loadingView.showFailed(false, code);
            loadingView.setOnFailedClickListener(v -> {
                loadingView.showLoading(false);
                retry();
            });
        } else {
            adapter.setFooterState(1106);
        }
    }
}
