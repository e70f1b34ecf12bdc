// Stand-in for the maker's page of a home tab's pager (qianfanyun base library): layout with ButterKnife bound, init once the views exist, lazyLoad the first time the page shows.
package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

public abstract class BaseScrollHomeFragment extends Fragment {
    public Context context;
    private boolean loaded;

    public abstract int getLayoutId();

    public abstract void init();

    public abstract void lazyLoad();

    public abstract void scrollToTopAndRefresh();

    /** The page's tab was tapped again. */
    public abstract void onReselect();

    /** The page stopped being shown. */
    public abstract void onHide();

    /** The view that scrolls in the page. */
    public abstract View getScrollView();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            lazyLoad();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loaded = false;
    }
}
