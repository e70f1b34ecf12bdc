/*
 * Builds its own view in code: a RecyclerView whose adapter wraps each item of rows in a
 * FrameLayout filled by the subclass's rowView, with a centred TextView over it for status text.
 * Pages start at 1 and are fetched through the subclass's request; each success appends to rows,
 * moves page forward and uses the page size to decide whether another page may exist. Scrolling to
 * the last row loads the next page, and the loading flag lets only one request run at a time. When
 * hiddenText returns text, no request is ever made.
 */
package com.pelmevex.app36512.fragment.person;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;

import java.util.ArrayList;
import java.util.List;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * A home page tab listing what a user has, a page of 10 at a time from the server, which the
 * header hands the scrolling to. Shows "暂无内容" for an empty list and the server's text when it
 * refuses.
 */
public abstract class PersonListFragment<T> extends Fragment implements ScrollableHelper.ScrollableContainer {
    /**
     * A page shorter than this ends paging; for example, 10 rows keep hasMore true and 7 set it
     * false.
     */
    private static final int PAGE_SIZE = 10;
    private RecyclerView list;
    private TextView empty;
    private final List<T> rows = new ArrayList<>();
    /**
     * The next page to request; it grows only after a successful page, so after a failure the same
     * page is requested on the next scroll.
     */
    private int page = 1;
    /**
     * Stays false until a full page arrives, so scrolling never asks for more before the first
     * success.
     */
    private boolean hasMore;
    /**
     * Set before each request and cleared only in onAfter; while it is true, scrolling starts no
     * new load.
     */
    private boolean loading;

    /** One page of the list. */
    protected abstract Call<BaseEntity<List<T>>> request(int page);

    /** The view of one row. */
    protected abstract View rowView(ViewGroup parent, T item);

    /** The text shown instead of the list when the viewer may not see it; null when they may. */
    protected String hiddenText() {
        return null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        list = new RecyclerView(inflater.getContext());
        final LinearLayoutManager layoutManager = new LinearLayoutManager(inflater.getContext());
        list.setLayoutManager(layoutManager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                FrameLayout row = new FrameLayout(parent.getContext());
                row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ViewGroup row = (ViewGroup) holder.itemView;
                // Holders are reused, so the old child is removed and rowView builds a new view on
                // every bind.
                row.removeAllViews();
                row.addView(rowView(row, rows.get(position)));
            }

            @Override
            public int getItemCount() {
                return rows.size();
            }
        });
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // For example, with 20 rows the next page loads once row 19 becomes the last
                // visible row.
                if (hasMore && !loading && layoutManager.findLastVisibleItemPosition() == rows.size() - 1) {
                    load();
                }
            }
        });
        root.addView(list);
        empty = new TextView(inflater.getContext());
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Checked once, when the view is created; a hidden list stays empty and sends no request.
        String hidden = hiddenText();
        if (hidden != null) {
            empty.setText(hidden);
        } else {
            load();
        }
        return root;
    }

    private void load() {
        loading = true;
        request(page).enqueue(new ApiCallback<BaseEntity<List<T>>>() {
            @Override
            public void onSuc(BaseEntity<List<T>> data) {
                // A null data list counts as an empty page: it ends paging and, if there were no
                // earlier rows, shows the empty text.
                List<T> items = data.getData() == null ? new ArrayList<T>() : data.getData();
                rows.addAll(items);
                list.getAdapter().notifyDataSetChanged();
                hasMore = items.size() >= PAGE_SIZE;
                page++;
                // Clears the status text as soon as there are rows.
                empty.setText(rows.isEmpty() ? "暂无内容" : "");
            }

            @Override
            public void onOtherRet(BaseEntity<List<T>> data, int ret) {
                // The server's text replaces the status even when rows are already shown; page and
                // hasMore stay unchanged.
                empty.setText(data.getText());
            }

            @Override
            public void onFail(Call<BaseEntity<List<T>>> call, Throwable t, int errorType) {
                // A failed later page keeps the rows already shown and sets no text.
                if (rows.isEmpty()) {
                    empty.setText("加载失败");
                }
            }

            @Override
            public void onAfter() {
                loading = false;
            }
        });
    }

    @Override
    public View getScrollableView() {
        // Null until onCreateView has run.
        return list;
    }
}
