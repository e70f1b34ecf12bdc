/*
 * Shapes the main screen's pages. onCreateView lays the subclass layout under a full-size
 * LoadingView kept as stateView, and onViewCreated calls init once the views exist. Loading,
 * refreshing, double-tap and reset are abstract, left to each page and its callers. Unlike
 * BaseFragment, nothing here binds views or loads on first show.
 */
package com.pelmevex.app36512.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

/**
 * A page of the main screen: its layout under a state view (loading, failed), built by init once
 * the views exist.
 */
public abstract class BaseHomeFragment extends Fragment {
    protected Context context;
    protected LoadingView stateView;

    public abstract int getLayoutId();

    /** Builds the page once its views exist. */
    protected abstract void init();

    public abstract void loadData();

    /** The page's list back to the top, and loaded again. */
    public abstract void scrollToTopAndRefresh();

    /** A double tap on the page's title. */
    public abstract void doubleTapRefresh();

    public abstract void resetData();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for subclasses; null until the page is attached.
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getLayoutId(), root, false));
        stateView = new LoadingView(inflater.getContext());
        // Added last with MATCH_PARENT, so stateView covers the whole page above the content.
        root.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }
}
