/*
 * Base screen for paged lists of wallet entries. init builds the layout, installs the subclass's
 * adapter, and routes pull to refresh, scrolling to the end and the footer's retry message into
 * one loader, requestData. The page counter and the loading, hasMore and pageFailed flags are
 * shared by all three triggers and decide which page is asked for next. Subclasses supply only the
 * title, the adapter, the request, and how a page and a footer state are shown.
 */
package com.pelmevex.app36512.activity.My.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import callback.ApiCallback;
import retrofit2.Call;

/**
 * A wallet details screen: its entries from the wallet area, 10 a page; pull to refresh, the next
 * page at the end of the list, a retry where a page failed.
 */
public abstract class WalletDetailActivity<E> extends BaseActivity {
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public LinearLayoutManager layoutManager;
    /**
     * The page last asked for, starting at 1; a refresh resets it to 1 and a scroll to the end
     * advances it.
     */
    public int page = 1;
    /**
     * Stays set from requestData until onAfter, so the scroll listener does not start a second
     * page while one is in flight.
     */
    public boolean loading;
    public boolean hasMore = true;
    /**
     * Set when a page after the first has failed, so the next scroll asks for that same page again
     * instead of skipping it.
     */
    private boolean pageFailed;

    /** The footer's "load again" (1103) from the adapter. */
    protected final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1103) {
                setFooterState(1103);
                // page is not advanced here, so the page that failed is the one requested again.
                requestData();
            }
        }
    };

    /** The screen's title; the list's adapter. */
    protected abstract void bindTitle(TextView title);

    protected abstract RecyclerView.Adapter<?> createAdapter();

    protected abstract Call<BaseEntity<List<E>>> request(int page);

    /** Shows a page: the first replaces the list, later ones are added. */
    protected abstract void showPage(List<E> list, boolean first);

    protected abstract void setFooterState(int state);

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_asset_detail);
        setSlideBack();
        bindTitle(findViewById(R.id.tv_title));
        findViewById(R.id.rl_finish).setOnClickListener(v -> finish());
        recyclerView = findViewById(R.id.rv_content);
        swipeRefreshLayout = findViewById(R.id.srf_refresh);
        final RecyclerView.Adapter<?> adapter = createAdapter();
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            requestData();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires only when scrolling stops with the adapter's last row visible; with 11
                // rows, for example, last visible position 10 plus 1 equals 11.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount()
                        && !loading && hasMore) {
                    setFooterState(1103);
                    if (!pageFailed) {
                        page++;
                    }
                    requestData();
                }
            }
        });
        mLoadingView.showLoading(false);
        requestData();
    }

    private void requestData() {
        loading = true;
        pageFailed = false;
        request(page).enqueue(new ApiCallback<BaseEntity<List<E>>>() {
            @Override
            public void onSuc(BaseEntity<List<E>> result) {
                mLoadingView.dismissLoadingView();
                List<E> list = result.getData();
                showPage(list, page == 1);
                // A full page means more may follow. 10 rows keep hasMore true with footer 1104; 7
                // rows set it false with footer 1105, and the scroll listener stops loading.
                hasMore = list.size() >= 10;
                setFooterState(hasMore ? 1104 : 1105);
            }

            @Override
            public void onOtherRet(BaseEntity<List<E>> result, int ret) {
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<List<E>>> call, Throwable t, int code) {
                showFailed(code);
            }

            @Override
            public void onAfter() {
                // Ends the request: the scroll listener may load again and the refresh spinner
                // stops.
                loading = false;
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /** A first page that failed covers the screen with a retry; a later one turns the footer into a retry. */
    private void showFailed(int code) {
        if (page == 1) {
            mLoadingView.showFailed(code);
            // The retry goes through requestData with page still 1, so it reloads the first page.
            mLoadingView.setOnFailedClickListener(v -> {
                mLoadingView.showLoading(false);
                requestData();
            });
        } else {
            // The page number is left unchanged; pageFailed makes the next scroll or footer retry
            // ask for this same page.
            pageFailed = true;
            setFooterState(1106);
        }
    }

    @Override
    public void setAppTheme() {
    }
}
