/*
 * Shows a vertical list with FriendAdapter; the list is built in lazyLoad rather than init, so it
 * appears only when the base class calls lazyLoad. Refresh and scroll-to-top do nothing, and
 * getScrollableView returns the bound RecyclerView.
 */
package com.pelmevex.app36512.fragment.pai;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.base.BaseListFragment;
import com.pelmevex.app36512.fragment.pai.adapter.FriendAdapter;

public class PaiCustomFragment_Friend extends BaseListFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_paicustom_friend;
    }

    @Override
    public void init() {

    }

    /**
     * recyclerView must already be bound here, since initRecyclerView uses it directly.
     */
    @Override
    protected void lazyLoad() {
        initRecyclerView();
    }

    @Override
    public void scrollToTopAndRefresh() {
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is only referenced by the RecyclerView; the fragment keeps no field for it.
        FriendAdapter adapter = new FriendAdapter(context);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void refresh() {

    }
}
