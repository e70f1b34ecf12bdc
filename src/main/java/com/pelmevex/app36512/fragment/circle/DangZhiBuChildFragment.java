/*
 * Shows one tab of a tribe's module feed in a pull list, paging through the server with a page
 * number held by the list view and a cursor string returned by each response. Arguments written by
 * newInstance are read in init, the first load starts when lazyLoad fires, and reload clears the
 * list and cursor before loading again.
 */
package com.pelmevex.app36512.fragment.circle;

import http.HttpClient;

import android.os.Bundle;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.QfPullRefreshRecycleView;
import com.qianfan.module_delegate_adapter.BaseQfDelegateAdapter;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.module.base.QfModuleAdapter;

import java.util.List;

import api.DangZhiBuApi;

import retrofit2.Call;

import callback.ApiCallback;

public class DangZhiBuChildFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    QfPullRefreshRecycleView recyclerView;

    public int    tabId       = -1;
    public int    tribeId     = -1;
    /**
     * Cursor sent with each request; "0" starts over, and each successful response with data
     * replaces it.
     */
    public String cursors     = "0";

    public static DangZhiBuChildFragment newInstance(int tabId, int tribeId) {
        DangZhiBuChildFragment fragment = new DangZhiBuChildFragment();
        Bundle b = new Bundle();
        b.putInt("tabid", tabId);
        b.putInt("tribe_id", tribeId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dang_zhi_bu_child;
    }

    @Override
    public void init() {
        // The keys must match those written in newInstance; a missing key gives null and the
        // unboxing cast throws.
        tabId = (int)getArguments().get("tabid");
        tribeId = (int)getArguments().get("tribe_id");
        if (recyclerView.getRecycleView().getItemAnimator() != null) {
            // Zero change duration stops the item animator cross-fading rows that are updated in
            // place.
            recyclerView.getRecycleView().getItemAnimator().setChangeDuration(0);
        }

        // Pull refresh is disabled here; a retry from the list calls onRetry.
        recyclerView.setLoadingView(loadingView).setEmptyText(mContext.getString(R.string.loading_empty)).setRefreshEnabled(false)
                .setOnRetryListener(page -> onRetry(page)).setAdapter(new BaseQfDelegateAdapter(getActivity(), recyclerView.getRecycleView().getRecycledViewPool(),
                recyclerView.getmLayoutManager()) {
            @Override
            public void addExtraSingleData(List<QfModuleAdapter> mAdapters, ModuleItemEntity singleItemEntity) {
            }
        });
    }


    @Override
    public void lazyLoad() {
        loadingView.showLoading(false);
        loadData();
    }

    public void reload() {
        // Resetting the list and the cursor together makes the next request start over.
        recyclerView.reset();
        cursors = "0";
        loadData();
    }

    private void loadData() {
        HttpClient.getInstance().create(DangZhiBuApi.class).
                getTabData(tribeId,tabId + "", recyclerView.getmPage() + "", cursors).enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable ex, int reqCodeMark) {
                // Network failure and a non-success response both hand their code to the list view
                // and leave the cursor unchanged for a retry.
                recyclerView.loadFailed(reqCodeMark);
            }

            @Override
            public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> response, int r) {
                recyclerView.loadFailed(r);
            }

            @Override
            public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> response) {
                loadingView.dismissLoading();
                recyclerView.loadSuccess(response);
                // The cursor is kept only when data is present; otherwise the previous cursor is
                // sent again.
                if (response.getData() != null) {
                    cursors = response.getData().getCursors();
                }
            }
        });

    }

    /**
     * The page argument is ignored; loadData reads the page from the list view.
     */
    private void onRetry(int page) {
        loadData();
    }
}
