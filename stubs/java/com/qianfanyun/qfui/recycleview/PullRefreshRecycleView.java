// Stand-in for the maker's paged list view (qfui library): a vertical list that asks for the next page at its end.
package com.qianfanyun.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

public class PullRefreshRecycleView extends FrameLayout {
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private RecyclerView.Adapter adapter;
    private LoadMoreListener loadMoreListener;
    private int mPage = 1;
    private int mPageSize = 10;
    /** More pages may follow (the last page came full). */
    private boolean hasMore;
    private boolean loading;

    /** Asked for the page after the last one shown. */
    public interface LoadMoreListener {
        void onLoadMore(int page, int pageSize);
    }

    public PullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                if (hasMore && !loading && loadMoreListener != null && adapter.getItemCount() > 0
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    loading = true;
                    loadMoreListener.onLoadMore(mPage, mPageSize);
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(BaseQuickAdapter adapter, LoadMoreListener listener) {
        setAdapter(adapter);
        this.loadMoreListener = listener;
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        hasMore = enabled && hasMore;
    }

    /** Shows a loaded list in full: the adapter takes it. */
    @SuppressWarnings("unchecked")
    public void setData(List data) {
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).setNewData(data);
        } else if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Back to the top of the first page. */
    public void reset() {
        resetPage();
        recyclerView.scrollToPosition(0);
    }

    public void resetView() {
        reset();
    }

    /** Pull-to-refresh started from code: back to the top of the first page. */
    public void refresh() {
        reset();
    }

    public void setmPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    /** The page to load next (1 before the first page came). */
    public int getmPage() {
        return mPage;
    }

    /** Starts again from page 1: the rows shown so far go. */
    public void resetPage() {
        if (adapter instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) adapter).getData().clear();
            adapter.notifyDataSetChanged();
        }
        mPage = 1;
        hasMore = false;
        loading = false;
    }

    /** Shows a loaded page: page 1 replaces the list, later pages are appended. */
    @SuppressWarnings("unchecked")
    public void loadData(List list) {
        if (mPage == 1) {
            ((BaseQuickAdapter) adapter).setNewData(list);
        } else {
            ((BaseQuickAdapter) adapter).addData(list);
        }
        hasMore = list.size() >= mPageSize;
        mPage++;
        loading = false;
    }

    /** The next page failed: the list stays, and reaching its end asks again. */
    public void loadMoreFail() {
        loading = false;
    }
}
