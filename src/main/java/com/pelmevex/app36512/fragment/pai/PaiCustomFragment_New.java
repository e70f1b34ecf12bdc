/*
 * Shows a vertical RecyclerView driven by PaiCustomFragment_New_Adapter and exposes that list to
 * BaseScrollHomeFragment through getScrollView. init only builds the list. The lazy load,
 * scroll-to-top, reselect and hide callbacks have empty bodies, so no data is requested here and
 * the rows come from the adapter built with the fragment's context.
 */
package com.pelmevex.app36512.fragment.pai;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.pai.adapter.PaiCustomFragment_New_Adapter;
import com.qianfanyun.base.base.fragment.BaseScrollHomeFragment;

public class PaiCustomFragment_New extends BaseScrollHomeFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    public static PaiCustomFragment_New newInstance() {
        PaiCustomFragment_New fragment = new PaiCustomFragment_New();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void lazyLoad() {}

    @Override
    public void scrollToTopAndRefresh() {}

    @Override
    public void init() {
        initViews();
    }

    @Override
    public void onReselect() {}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_new;
    }

    @Override
    public View getScrollView() {
        return recyclerView;
    }

    @Override
    public void onHide() {
    }

    private void initViews(){
        // Vertical and not reversed, so item 0 sits at the top.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        PaiCustomFragment_New_Adapter paiCustomAdapter = new PaiCustomFragment_New_Adapter(context);
        recyclerView.setAdapter(paiCustomAdapter);
    }
}
