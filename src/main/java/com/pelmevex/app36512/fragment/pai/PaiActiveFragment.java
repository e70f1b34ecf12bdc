/*
 * Lists active pai content for one tab in a QfPullRefreshRecycleView, which keeps the current page
 * and drives refresh and load-more. init does nothing. On lazyLoad the fragment registers with the
 * application bus, builds the delegate adapter, reads tab_id from its arguments and requests the
 * first page. Every load goes through loadData, which asks PaiService for the view's page and this
 * tab and hands the result to the view; pull, load-more and scrollToTopAndRefresh all end there. A
 * PaiUpdateEvent from the bus updates one item in place, and onDestroy unregisters.
 */
package com.pelmevex.app36512.fragment.pai;

import http.HttpClient;

import android.os.Bundle;
import android.os.Handler;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.pai.adapter.Pai24hActiveAdapter;
import com.pelmevex.app36512.fragment.pai.adapter.PaiActiveDeletgateAdapter;
import com.pelmevex.app36512.wedgit.QfPullRefreshRecycleView;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.wangjing.utilslibrary.LogUtil;

import retrofit2.Call;

import event.PaiUpdateEvent;

import callback.ApiCallback;

import api.PaiService;

public class PaiActiveFragment extends BaseLazyFragment {

    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    public Pai24hActiveAdapter adapter;
    public PaiActiveDeletgateAdapter delegateAdapter;

    public int tabId = 0;

    /**
     * tab_id must be put in the arguments here, because lazyLoad reads it through getArguments()
     * and every request sends it.
     */
    public static PaiActiveFragment newInstance(int tabId) {
        PaiActiveFragment fragment4 = new PaiActiveFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab_id", tabId);
        fragment4.setArguments(bundle);
        return fragment4;
    }

    @Override
    public void lazyLoad() {
        // Registration starts with the lazy load rather than in init, and it ends in onDestroy.
        MyApplication.getBus().register(this);
        initViews();
        // tabId must be set before loadData below, because the request carries it.
        tabId = getArguments().getInt("tab_id");
        loadingView.showLoading(false);
        loadData();
    }

    @Override
    public void scrollToTopAndRefresh() {
        if (null != recyclerView) {
            // Jumping to row 20 first limits the smooth scroll to at most 20 rows. From row 150,
            // the list snaps to row 20 and then animates to the top.
            if (recyclerView.getmLayoutManager().findFirstVisibleItemPosition() > 20) {
                recyclerView.getRecycleView().scrollToPosition(20);
            }
            recyclerView.getRecycleView().smoothScrollToPosition(0);
            recyclerView.setRefreshing(true);
            // After a 1000 ms delay on a new Handler, the footer state is set, the view's page is
            // reset and loadData runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    delegateAdapter.setFooterState(1103);
                    recyclerView.resetPage();
                    loadData();
                }
            }, 1000);
        }
    }

    @Override
    public void init() {


    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pai24hactive;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Called by the bus. Only an updated event changes the adapter, replacing the item at the
     * event's position with the event's data.
     */
    public void onEventMainThread(PaiUpdateEvent event) {
        LogUtil.e("onEventMainThread", "24 active: " + event.isUpdated());
        if (event.isUpdated()) {
            delegateAdapter.updateItem(event.getPosition(), event.getData());
        }
    }


    private void loadData() {
        // The page comes from the pull-refresh view rather than from a field, so callers change
        // paging through resetPage or the view's load-more before calling this method.
        HttpClient.getInstance().create(PaiService.class).getActiveList(recyclerView.getmPage(), tabId)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> data) {
                        loadingView.dismissLoadingView();
                        recyclerView.loadSuccess(data);
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> data, int ret) {
                        loadingView.dismissLoadingView();
                        recyclerView.loadFail(ret);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int ret) {
                        recyclerView.loadFail(ret);
                    }

                    @Override
                    public void onAfter() {
                        // Stops the refresh indicator started by a pull or by
                        // scrollToTopAndRefresh.
                        recyclerView.refreshComplete();
                    }
                });
    }

    public void initViews() {
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // A zero change duration means that item changes, such as those made by updateItem,
            // redraw without a change animation.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }
        // The adapter shares the view's recycled view pool and layout manager.
        delegateAdapter = new PaiActiveDeletgateAdapter(getActivity(),recyclerView.getRecycleView().getRecycledViewPool(), recyclerView.getmLayoutManager());
        recyclerView.setAdapter(delegateAdapter);
        recyclerView.setOnRefreshOrLoadMoreListener(new QfPullRefreshRecycleView.RefreshOrLoadMoreListener() {
            @Override
            public void refrishOrLoadMore(int page) {
                loadData();
            }
        });
        recyclerView.setLoadingView(loadingView);
    }
}
