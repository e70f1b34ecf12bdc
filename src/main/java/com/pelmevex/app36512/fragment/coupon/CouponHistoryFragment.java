/*
 * Lists the user's coupons of one status, paged from the server into a CouponListAdapter. init
 * builds the list, shows the loading view and fetches page 1. The adapter's load-more callback
 * bumps page and fetches again, and each reply replaces the list on page 1 or appends to it on
 * later pages. The shared page counter also tells showError whether to fail the whole screen or
 * only the footer.
 */
package com.pelmevex.app36512.fragment.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.adapter.CouponListAdapter;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.CouponEntity;

import api.CouponService;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The user's coupons in one state (2 used, 4 expired, 3 deleted), 10 a page; the footer asks for
 * the next page.
 */
public class CouponHistoryFragment extends BaseFragment {
    private int page = 1;
    public CouponListAdapter adapter;

    /** The system rebuilds the fragment with this one; the state stays in the arguments. */
    public CouponHistoryFragment() {
    }

    /**
     * The status is kept in the arguments and read on each request, so every page asks for the
     * same status.
     */
    public CouponHistoryFragment(int status) {
        Bundle arguments = new Bundle();
        arguments.putInt("status", status);
        setArguments(arguments);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_coupon_history;
    }

    @Override
    public void init() {
        RecyclerView list = viewRoot.findViewById(R.id.rv_coupon);
        list.setLayoutManager(new LinearLayoutManager(mContext));
        // The first callback receives the checked count and ignores it here; the second is the
        // load-more hook.
        adapter = new CouponListAdapter(mContext, checkedSize -> {
        }, () -> {
            page++;
            loadCoupons();
        });
        list.setAdapter(adapter);
        mLoadingView.showLoading(false);
        loadCoupons();
    }

    private void loadCoupons() {
        HttpClient.getInstance().create(CouponService.class).getCouponHistory(requireArguments().getInt("status"), page).enqueue(new ApiCallback<BaseEntity<CouponEntity>>() {
            @Override
            public void onSuc(BaseEntity<CouponEntity> result) {
                mLoadingView.dismissLoadingView();
                if (page == 1) {
                    adapter.setData(result.getData().getList());
                } else {
                    adapter.addData(result.getData().getList());
                }
                // A page of 10 or more items sets footer state 1104, and fewer items set 1105; for
                // example, 7 items on page 3 give 1105.
                adapter.setFooterState(result.getData().getList().size() >= 10 ? 1104 : 1105);
            }

            @Override
            public void onOtherRet(BaseEntity<CouponEntity> result, int ret) {
                showError(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<CouponEntity>> call, Throwable t, int code) {
                showError(code);
            }
        });
    }

    private void showError(int code) {
        // On the first page, the full-screen failure view appears and a tap on it retries page 1.
        // On later pages, page steps back so the next load-more asks for the same page again: a
        // failed page 3 leaves page at 2, and the footer goes to 1106.
        if (page == 1) {
            mLoadingView.showFailed(false, code);
            mLoadingView.setOnFailedClickListener((View v) -> {
                mLoadingView.showLoading(false);
                loadCoupons();
            });
        } else {
            page--;
            adapter.setFooterState(1106);
        }
    }
}
