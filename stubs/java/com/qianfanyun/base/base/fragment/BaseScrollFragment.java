// Stand-in for the maker's lazy page of a collapsing layout (qianfanyun base library): its layout with ButterKnife bound and a loading view over it; init once the page is prepared.
package com.qianfanyun.base.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.skinlibrary.bean.config.Module;

import butterknife.ButterKnife;

public abstract class BaseScrollFragment extends Fragment implements ScrollableHelper.ScrollableContainer {
    public Context context;
    public LoadingView loadingView;
    private boolean prepared;
    private boolean initialised;
    private boolean seen;

    public abstract int getLayoutResId();

    /** Builds the page: called once, after prepare. */
    public abstract void init();

    public abstract void applyModule(Module module);

    public abstract void onFirstUserVisible();

    public abstract void onUserVisible();

    public abstract void onUserInvisible();

    public abstract void onRefresh();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        View content = inflater.inflate(getLayoutResId(), root, false);
        root.addView(content);
        loadingView = new LoadingView(inflater.getContext());
        root.addView(loadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ButterKnife.bind(this, content);
        return root;
    }

    /** Marks the page's views as ready; init follows in onActivityCreated. */
    public void prepare() {
        prepared = true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (prepared && !initialised) {
            initialised = true;
            init();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (seen) {
            onUserVisible();
        } else {
            seen = true;
            onFirstUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        onUserInvisible();
    }
}
