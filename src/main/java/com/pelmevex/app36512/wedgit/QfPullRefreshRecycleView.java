package com.pelmevex.app36512.wedgit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.wedgit.LoadingView;

import java.util.List;

/**
 * A list of info-flow modules loaded page by page: pull to refresh (the SwipeRefreshLayout it sits
 * in) loads page 1 again, reaching the end loads the next page. Its page number counts up with
 * each page loaded.
 */
public class QfPullRefreshRecycleView extends RecyclerView {
    /** Footer states of the module adapter: more to load, no more, failed. */
    private static final int FOOTER_MORE = 1104;
    private static final int FOOTER_NONE = 1105;
    private static final int FOOTER_FAILED = 1106;
    private final VirtualLayoutManager mLayoutManager;
    private int mPage = 1;
    private boolean loading;
    private RefreshOrLoadMoreListener listener;
    private LoadingView loadingView;

    public interface RefreshOrLoadMoreListener {
        void refrishOrLoadMore(int page);
    }

    /** The adapter the loaded modules go to. */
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
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == SCROLL_STATE_IDLE && listener != null && !loading && getAdapter() instanceof ModuleAdapter
                        && ((ModuleAdapter) getAdapter()).getFooterState() == FOOTER_MORE
                        && mLayoutManager.findLastVisibleItemPosition() + 1 == getAdapter().getItemCount()) {
                    loading = true;
                    listener.refrishOrLoadMore(mPage);
                }
            }
        });
    }

    public VirtualLayoutManager getmLayoutManager() {
        return mLayoutManager;
    }

    public RecyclerView getRecycleView() {
        return this;
    }

    public int getmPage() {
        return mPage;
    }

    public void resetPage() {
        mPage = 1;
    }

    public void setLoadingView(LoadingView loadingView) {
        this.loadingView = loadingView;
    }

    public void setOnRefreshOrLoadMoreListener(RefreshOrLoadMoreListener listener) {
        this.listener = listener;
        SwipeRefreshLayout swipe = swipe();
        if (swipe != null) {
            swipe.setOnRefreshListener(() -> {
                resetPage();
                loading = true;
                listener.refrishOrLoadMore(mPage);
            });
        }
    }

    public void setRefreshing(boolean refreshing) {
        SwipeRefreshLayout swipe = swipe();
        if (swipe != null) {
            swipe.setRefreshing(refreshing);
        }
    }

    /** A page came: page 1 replaces the list, later pages add to it. */
    public void loadSuccess(BaseEntity<ModuleDataEntity.DataEntity> entity) {
        ModuleAdapter adapter = (ModuleAdapter) getAdapter();
        List<ModuleItemEntity> feed = entity.getData() == null ? null : entity.getData().getFeed();
        if (mPage == 1) {
            adapter.clearData();
        }
        if (feed != null && !feed.isEmpty()) {
            adapter.addData(feed);
            adapter.setFooterState(FOOTER_MORE);
            mPage++;
        } else {
            adapter.setFooterState(FOOTER_NONE);
        }
    }

    /** The first page failing covers the list (a tap loads again); a later page shows it in the footer. */
    public void loadFail(int ret) {
        if (mPage == 1 && loadingView != null) {
            loadingView.showFailed(ret);
            loadingView.setOnFailedClickListener(v -> {
                loadingView.showLoading(false);
                if (listener != null) {
                    listener.refrishOrLoadMore(mPage);
                }
            });
        } else {
            ((ModuleAdapter) getAdapter()).setFooterState(FOOTER_FAILED);
        }
    }

    /** The load ended, whatever came. */
    public void refreshComplete() {
        loading = false;
        setRefreshing(false);
    }

    private SwipeRefreshLayout swipe() {
        ViewParent parent = getParent();
        return parent instanceof SwipeRefreshLayout ? (SwipeRefreshLayout) parent : null;
    }
}
