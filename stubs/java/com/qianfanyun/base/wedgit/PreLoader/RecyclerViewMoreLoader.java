// Stand-in for the maker's scroll loader (qianfanyun base library): asks for the next page when the list is scrolled near its end.
package com.qianfanyun.base.wedgit.PreLoader;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import moreloader.MoreLoaderCallback;

public class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {
    private final MoreLoaderCallback callback;

    public RecyclerViewMoreLoader(MoreLoaderCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = manager.findLastVisibleItemPosition();
        if (last >= manager.getItemCount() - 1 - callback.getPreloadOffset()
                && !callback.isLoading() && !callback.isRefreshing() && callback.hasMore()) {
            callback.onLoadMore();
        }
    }
}
