/*
 * Shapes a pager's list pages. onCreateView inflates and binds the layout directly, with no
 * loading cover, and onViewCreated calls init. onResume calls lazyLoad once per view. Subclasses
 * expose their scrolling view and refresh hooks for the host.
 */
package com.pelmevex.app36512.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A list page of a pager: its layout bound, init once the views exist, lazyLoad the first time the
 * page shows.
 */
public abstract class BaseListFragment extends Fragment {
    protected Context context;
    private boolean loaded;

    public abstract int getLayoutId();

    public abstract void init();

    protected abstract void lazyLoad();

    public abstract void scrollToTopAndRefresh();

    /** The view that scrolls in the page. */
    public abstract View getScrollableView();

    public abstract void refresh();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // container is passed for layout parameters only; attachToRoot false leaves adding the
        // view to the fragment manager.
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
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag along with the view means a rebuilt view loads again: when a pager
        // drops a far page and later recreates it, the next onResume calls lazyLoad anew.
        loaded = false;
    }
}
