// Stand-in for the maker's pull-to-refresh list (qfui library): a vertical RecyclerView with its adapter and page size.
package com.qianfanyun.qfui.recycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;

import java.util.List;

public class PullRefreshRecycleView extends FrameLayout {
    private final RecyclerView recyclerView;
    private RecyclerView.Adapter adapter;
    private int pageSize = 10;
    private boolean loadMoreEnabled = true;

    public PullRefreshRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecycleView() {
        return recyclerView;
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(adapter);
    }

    public void setmPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    /** Shows a loaded page: the adapter takes the list. */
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
        recyclerView.scrollToPosition(0);
    }

    /** Pull-to-refresh started from code: back to the top (no refresh listener is set here). */
    public void refresh() {
        reset();
    }
}
