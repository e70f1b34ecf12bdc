// Stand-in for the maker's plain page fragment (qianfanyun base library): layout + loading overlay, bound views, then initViews and initData.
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
    public Context context;
    public Context mContext;
    public View rootView;
    public LoadingView loadingView;
    private Unbinder unbinder;

    /** The page's layout. */
    public abstract int getLayoutId();

    /** Runs once the page's views are bound. */
    public void initViews() {
    }

    /** Runs after initViews: fills the page. */
    public void initData() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getLayoutId(), root, false));
        loadingView = new LoadingView(inflater.getContext());
        root.addView(loadingView);
        rootView = root;
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        initData();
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
