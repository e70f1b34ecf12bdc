/*
 * Shows a paged list of MyLikeEntity rows fetched by getLikeList with first argument 1, supporting
 * pull-to-refresh and loading more at the bottom. initView sets up the adapter and listeners, then
 * calls loadData for page 1. The callback appends rows, increments page and updates the adapter
 * footer. Unlike the sibling fragments, loadData itself returns early while a request is open, and
 * a pull-to-refresh during a load is cancelled at once. RefreshHandler, passed to the adapter,
 * calls loadData for a message whose what is 1103.
 */
package com.pelmevex.app36512.fragment.my;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.api.ApiRequest2;
import com.pelmevex.app36512.activity.My.adapter.MyLikeAdapter;
import com.pelmevex.app36512.net.ResultCallback;
import com.pelmevex.app36512.base.BaseFragment;
import com.pelmevex.app36512.entity.my.MyLikeEntity;
import okhttp3.Request;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Describe:我喜欢的
 */

public class MeLikeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created from data and handler in initView; this class drives its footer through the states
     * 1103, 1104, 1105 and 1106.
     */
    private MyLikeAdapter adapter;
    /**
     * Rows displayed by the adapter; non-empty pages are appended and then notifyDataSetChanged is
     * called.
     */
    private List<MyLikeEntity.MyLikeData> data;
    private LinearLayoutManager layoutManager;
    private boolean hasMore = true;
    private RefreshHandler handler = new RefreshHandler(this);
    /**
     * Page for the next request, starting at 1; it rises by one per non-empty result and falls
     * back to 1 on refresh, so three pages loaded leave it at 4.
     */
    private int page = 1;
    /**
     * Makes handleEntity drop the old rows when the first non-empty page after a refresh arrives.
     */
    private boolean refreshing = false;
    private ApiRequest2<MyLikeEntity> request;
    /**
     * Guards loadData against overlapping requests; it is set before sending and cleared in
     * onAfter.
     */
    private boolean loading = false;


    @Override
    public void initView() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        // Must be created before the adapter that is built from it and before loadData fills it.
        data = new ArrayList<>();
        adapter = new MyLikeAdapter(context, data, handler);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        this.initListeners();
        this.loadData();

        // Displayed after the first request is sent; a ret 0 result dismisses it.
        if (loadingView != null) {
            loadingView.showLoading(false);
        }
    }

    private void initListeners() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh during a load is refused and its spinner stopped, so refreshing and
                // page stay as the running load expects.
                if (loading) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                refreshing = true;
                page =1;
                loadData();
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int lastVisiblePosition;

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                super.onScrollStateChanged(view, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisiblePosition + 1 == adapter.getItemCount()) {
                    // loading is not checked here because loadData returns early while a request
                    // is open, though footer 1103 is still set.
                    if (hasMore) {
                        adapter.setFooterState(1103);
                        MeLikeFragment.this.loadData();
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Cached on each scroll so that the idle check can tell whether the last adapter
                // item is visible, for example position 9 of 10 items.
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {

        // Only one request at a time; a second call is dropped while loading is true.
        if (loading) {
            return;
        }
        loading = true;
        if (request == null) {
            request = new ApiRequest2();
        }

        // The first argument is 1 here, compared with 2 and 0 in the sibling fragments; page is
        // read at call time.
        request.getLikeList(1, page, new ResultCallback() {

            @Override
            public void onSuccess(Object response) {
                this.handleEntity((MyLikeEntity) response);
            }

            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                // Lowering loading here is what lets the next loadData call, from scroll, refresh
                // or retry, go ahead.
                loading = false;

                //结束下拉刷新动画
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int statusCode) {
                // The retry tap calls loadData with the unchanged page; without a loading view,
                // only footer 1106 signals the failure.
                if (loadingView != null) {
                    loadingView.showFailed(false, statusCode);
                    loadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loadData();
                        }
                    });
                } else {
                    adapter.setFooterState(1106);
                }
            }

            public void handleEntity(MyLikeEntity response) {
                super.onSuccess(response);
                // ret 0 handles rows, ret 1 shows failure with ret as its status, and other values
                // are ignored.
                switch (response.getRet()) {
                    case 0:
                        if (loadingView != null && loadingView.isShown()) {
                            loadingView.dismissLoadingView();
                        }
                        if (response.getData() != null && response.getData().size() > 0) {
                            // The clear waits for new rows, so an empty reply to a refresh keeps
                            // the existing list.
                            if (refreshing) {
                                data.clear();
                                refreshing = false;
                            }
                            data.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                            // Incremented only after rows were added: a refresh followed by one
                            // non-empty page leaves page at 2.
                            page++;
                            adapter.setFooterState(1104);
                        }else {
                            // Footer 1105 is set when nothing is returned; the empty layout is
                            // shown only if one item of view type 1203 remains.
                            adapter.setFooterState(1105);
                            //列表中只剩底部item时显示空布局
                            if (loadingView != null && (adapter.getItemCount() == 1)&&adapter.getItemViewType(0) == 1203)
                            loadingView.showEmpty(R.mipmap.draft_empty,"空空如也～",false);
                        }
                        break;
                    case 1:
                        if (loadingView != null) {
                            loadingView.showFailed(false, response.getRet());
                            loadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    MeLikeFragment.this.loadData();
                                }
                            });
                        } else {
                            adapter.setFooterState(1106);
                        }
                        break;

                    default:
                        break;
                }
            }
        });
    }

    /**
     * Empty on purpose; loading begins in initView.
     */
    @Override
    protected void onLazyLoad() {
     }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_like;
    }

    public class RefreshHandler extends Handler {

        private WeakReference<MeLikeFragment> fragmentRef;

        RefreshHandler( MeLikeFragment activityRef) {
            fragmentRef = new WeakReference<MeLikeFragment>(activityRef);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Does nothing once the fragment has been collected, and for what values other than
            // 1103.
            if (fragmentRef.get() != null) {
                switch (msg.what) {
                    case 1103:
                        fragmentRef.get().loadData();
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unhooks the adapter from the RecyclerView so it and its handler are not held after
        // destruction.
        recyclerView.setAdapter(null);
    }
}
