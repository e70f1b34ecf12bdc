// Stand-in for the maker's base page fragment (qianfanyun base library): the layout under a loading cover, views bound, then the page's init hooks (init; initViews and initData; or initView).
package com.qianfanyun.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.qianfanyun.base.wedgit.LoadingView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    /** The host screen (both names are used by the pages). */
    public Context context;
    public Context mContext;
    /** The loading/failure cover over the page (both names are used by the pages). */
    public LoadingView loadingView;
    public LoadingView mLoadingView;
    public LoadingView loadView;
    /** The page's own layout, as inflated. */
    public View viewRoot;
    /** The page with its cover. */
    public View rootView;
    private Unbinder unbinder;

    /** The page's layout (a page that makes its views itself has none). */
    public int getLayoutId() {
        return getLayoutResId();
    }

    /** The page's layout, under the name some pages use. */
    public int getLayoutResId() {
        return 0;
    }

    /** Runs once the page's views are bound; pages name it init, initViews then initData, or initView. */
    public void init() {
        initViews();
        initData();
        initView();
    }

    public void initView() {
    }

    public void initViews() {
    }

    /** Runs after initViews: fills the page. */
    public void initData() {
    }

    /** The page's own layout (under the loading cover). */
    public View getFragmentView() {
        return viewRoot;
    }

    /** Shows the page's title in its title view. */
    public void setTitleText(android.widget.TextView titleView, String title) {
        titleView.setText(title);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        viewRoot = inflater.inflate(getLayoutId(), root, false);
        root.addView(viewRoot);
        loadingView = new LoadingView(inflater.getContext());
        mLoadingView = loadingView;
        loadView = loadingView;
        root.addView(loadingView);
        rootView = root;
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** Shows another page in this page's place (the container that holds it). */
    public void switchFragment(Fragment fragment) {
        getParentFragmentManager().beginTransaction().replace(((View) rootView.getParent()).getId(), fragment).commit();
    }
}
