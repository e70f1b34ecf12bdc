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

import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;

/**
 * A home page tab whose list is not in this code base: an empty list with its empty text, which
 * the header hands the scrolling to.
 */
public abstract class PersonListFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    private RecyclerView list;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        root.addView(list);
        TextView empty = new TextView(inflater.getContext());
        empty.setText("暂无内容");
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @Override
    public View getScrollableView() {
        return list;
    }
}
