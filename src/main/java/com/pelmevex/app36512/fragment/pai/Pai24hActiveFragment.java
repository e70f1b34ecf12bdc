/*
 * Loads paged entries through EntityLoader.getPai24hActive and shows them in a RecyclerView with
 * swipe-to-refresh and automatic load-more at the bottom. Each request moves through the
 * callback's onBefore, onSuccess or onError, then onAfter, and these share the page, firstLoad and
 * canLoadMore fields with the scroll and refresh listeners. The handler is handed to the adapter,
 * and a message with what 1204 requests the next page. init registers the fragment on the
 * application bus so ActiveEvent updates reach the adapter, and onDestroy unregisters it.
 */
package com.pelmevex.app36512.fragment.pai;

import android.os.Handler;
import android.os.Message;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.api.EntityLoader;
import com.pelmevex.app36512.common.ResultCallback;
import com.pelmevex.app36512.base.BaseFragment;
import com.pelmevex.app36512.event.ActiveEvent;
import com.pelmevex.app36512.entity.pai.Pai24hActiveEntity;
import com.pelmevex.app36512.fragment.pai.adapter.Pai24hActiveAdapter;
import com.wangjing.utilslibrary.LogUtil;
import com.squareup.okhttp.Request;

import java.util.List;

public class Pai24hActiveFragment extends BaseFragment {

    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private EntityLoader<Pai24hActiveEntity> dataLoader;

    private String tag;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    private Pai24hActiveAdapter adapter;

    private List<Pai24hActiveEntity.DataEntity> dataList;
    private LinearLayoutManager layoutManager;

    /**
     * page is the next page to request: it starts at 1, goes up after every response with ret 0
     * (empty pages included), and is set back to 1 by both refresh paths.
     */
    private int pageSize = 10;
    /**
     * While true, failures use the full-screen loadingView with a retry; it becomes false after
     * the first response with ret 0, and later failures only change the footer.
     */
    private boolean firstLoad = true;
    private int page = 1;
    /**
     * False from onBefore until onAfter, so the scroll listener cannot start a second request
     * while one is in flight.
     */
    private boolean canLoadMore = true;

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that creates the
     * fragment instance.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1204) {
                loadData();
                // loadData runs before the footer is set; the callback's onBefore only fires when
                // the request starts, so the order does not affect canLoadMore.
                adapter.setFooterState(5);
            }
        }
    };


    @Override
    public void init() {
        // The loader must exist before loadData runs at the end of init.
        dataLoader = new EntityLoader<>();
        tag = this.getClass().getName();
        // Registration must come before any ActiveEvent is posted or onEventMainThread will not
        // receive it.
        MyApplication.getBus().register(this);
        initViews();
        loadData();
    }

    private void initViews() {
        swiperefreshlayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setSmoothScrollbarEnabled(true);


        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off, so the list does not pass scroll deltas to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);


        // The adapter gets the handler so it can send message 1204 to load the next page.
        adapter = new Pai24hActiveAdapter(getContext(), handler);
        recyclerView.setAdapter(adapter);

        initListeners();
    }


    /**
     * Loading starts in init, so nothing is deferred to lazyLoad.
     */
    @Override
    protected void lazyLoad() {

    }

    private void initListeners() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                adapter.setFooterState(5);
                // Resetting to page 1 makes handleResult clear the old rows before adding the
                // response.
                page = 1;
                loadData();
            }
        });


        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The check works only because layoutManager is the LinearLayoutManager set on
                // this RecyclerView in initViews.
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                //滚到底部自动加载更多
                if (lastVisibleItemPosition + 1 == adapter.getItemCount() && newState == RecyclerView.SCROLL_STATE_IDLE && canLoadMore) {
                    adapter.setFooterState(5);
                    loadData();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    private void loadData() {

        dataLoader.getPai24hActive(page, pageSize, new ResultCallback() {
            @Override
            public void onBefore(Request request) {
                super.onBefore(request);
                canLoadMore = false;
                if (firstLoad) {
                    loadingView.showLoading(false);
                }
            }

            @Override
            public void onError(Request request, Exception e, int p) {
                //数据请求错误的时候会返回
                try {
                    if (firstLoad) {
                        loadingView.showFailed(p);
                        // Retry requests the same page again, since page only changes after a ret
                        // 0 response.
                        loadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    } else {
                        adapter.setFooterState(8);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onSuccess(Object o) {
                handleResult((Pai24hActiveEntity) o);
            }

            // The qualified call is needed: an unqualified handleResult(entity) here would resolve
            // to this inner method and recurse.
            public void handleResult(Pai24hActiveEntity entity) {
                super.onSuccess(entity);
                Pai24hActiveFragment.this.handleResult(entity);
            }

            @Override
            public void onAfter() {
                super.onAfter();
                //成功失败都会调用
                try {
                    canLoadMore = true;
                    // Both refresh paths set the spinner, so it is cleared here whether the
                    // request succeeded or failed.
                    if (swiperefreshlayout != null && swiperefreshlayout.isRefreshing()) {
                        swiperefreshlayout.setRefreshing(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A nonzero ret is treated like a network error; ret 0 requires getData() to be non-null.
     */
    private void handleResult(Pai24hActiveEntity entity) {
        if (entity.getRet() != 0) {
            if (firstLoad) {
                loadingView.showFailed(entity.getRet());
                loadingView.setOnFailedClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadData();
                    }
                });
            } else {
                adapter.setFooterState(8);
            }
        } else {
            if (firstLoad) {
                loadingView.dismissLoadingView();
                firstLoad = false;
            }
            if (entity.getData().size() != 0) {
                if (adapter == null) {
                    adapter = new Pai24hActiveAdapter(context, handler);
                }
                // Example: after three pages, a refresh sets page to 1, this response replaces all
                // rows, and page becomes 2.
                if (page == 1) {
                    adapter.clear();
                    adapter.addData(entity.getData());
                    page++;
                } else {
                    adapter.addData(entity.getData());
                    page++;
                }
                adapter.setFooterState(6);
            } else {
                // An empty page sets footer state 7 but still advances page, so the next scroll
                // load asks for the page after it.
                adapter.setFooterState(7);
                page++;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending 1204 messages and posted callbacks are removed before the handler is dropped, so
        // a queued message or delayed refresh cannot call loadData after teardown.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        dataLoader = null;
        adapter = null;
        dataList = null;
        layoutManager = null;
        recyclerView.setAdapter(null);
        MyApplication.getBus().unregister(this);
    }

    /**
     * Only events whose isChanged() is true reach the adapter, which updates the item matching
     * getKey() with getValue().
     */
    public void onEventMainThread(ActiveEvent event) {
        LogUtil.d("onEventMainThread", "24 active: " + event.isChanged());
        if (event.isChanged()) {
            adapter.updateItem(event.getKey(), event.getValue());
        }
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (recyclerView != null) {
            // Example: if the first visible position is 150, the list jumps to 20 first, so the
            // smooth scroll only covers 20 rows.
            if (layoutManager.findFirstVisibleItemPosition() > 20) {
                recyclerView.scrollToPosition(20);
            }
            recyclerView.smoothScrollToPosition(0);
            if (!swiperefreshlayout.isRefreshing()) {
                // setRefreshing(true) does not call the OnRefreshListener, so the delayed runnable
                // repeats the listener's reset and load itself.
                swiperefreshlayout.setRefreshing(true);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setFooterState(5);
                        page = 1;
                        loadData();
                    }
                }, 1000);
            }
        }
    }
}
