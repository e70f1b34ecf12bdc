/*
 * Builds the party-branch page as a tab strip over a ViewPager whose pages come from one server
 * call. onCreateView inflates the layout, lays a full-size LoadingView over it and starts
 * loadTabs. The callback of loadTabs fills the pager with one DangZhiBuChildFragment per returned
 * tab, all sharing the returned tribe_id, then selects the requested tab and hooks the strip to
 * the pager. Failures go to showFailed, whose retry tap runs loadTabs again. The tab index and the
 * back-button choice travel in the arguments, so they survive the fragment being recreated.
 */
package com.pelmevex.app36512.fragment.circle;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.fragment.circle.adapter.DangZhiBuChildAdapter;
import com.pelmevex.app36512.wedgit.PagerSlidingTabStrip;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.wedgit.LoadingView;

import java.util.ArrayList;
import java.util.List;

import api.DangZhiBuApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * 党支部: the party-branch page, one tab per branch tab the server names, each its feed; it opens
 * on the tab of the index given (tabIndex), else the first.
 */
public class DangZhiBuFragment extends BaseFragment {
    private static final String TAB_INDEX = "tab_index";
    private static final String FROM_MAIN = "from_main";
    private ViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private LoadingView loadingView;

    /**
     * Opens on the first tab, index 0.
     */
    public static DangZhiBuFragment newInstance(boolean fromMainActivity) {
        return newInstanceWithTab(0, fromMainActivity);
    }

    /**
     * fromMainActivity true hides the back button. tabIndex is checked against the tab count only
     * once the tabs arrive, so any int is accepted here.
     */
    public static DangZhiBuFragment newInstanceWithTab(int tabIndex, boolean fromMainActivity) {
        DangZhiBuFragment fragment = new DangZhiBuFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_INDEX, tabIndex);
        args.putBoolean(FROM_MAIN, fromMainActivity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_dang_zhi_bu, container, false);
        viewPager = root.findViewById(R.id.viewpager);
        tabStrip = root.findViewById(R.id.tabLayout);
        View back = root.findViewById(R.id.iv_back);
        back.setVisibility(requireArguments().getBoolean(FROM_MAIN) ? View.GONE : View.VISIBLE);
        back.setOnClickListener(v -> requireActivity().finish());
        // Added last, so it draws above the pager and the strip and covers the whole page until it
        // is dismissed.
        loadingView = new LoadingView(inflater.getContext());
        root.addView(loadingView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        loadTabs();
        return root;
    }

    private void loadTabs() {
        loadingView.showLoading(false);
        HttpClient.getInstance().create(DangZhiBuApi.class).getTribeHome().enqueue(new ApiCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> data) {
                // The reply may arrive after the view is gone; the pager would then belong to a
                // destroyed layout, so the result is dropped.
                if (getView() == null) {
                    return;
                }
                loadingView.dismissLoadingView();
                int tribeId = data.getData().getIntValue("tribe_id");
                JSONArray tabs = data.getData().getJSONArray("tabs");
                List<BaseFragment> fragments = new ArrayList<>();
                List<String> titles = new ArrayList<>();
                // A missing tabs array leaves both lists empty, which gives an adapter with no
                // pages.
                for (int i = 0; tabs != null && i < tabs.size(); i++) {
                    fragments.add(DangZhiBuChildFragment.newInstance(tabs.getJSONObject(i).getIntValue("tab_id"), tribeId));
                    titles.add(tabs.getJSONObject(i).getString("tab_name"));
                }
                // Uses the child fragment manager because the tab pages are nested inside this
                // fragment.
                viewPager.setAdapter(new DangZhiBuChildAdapter(getChildFragmentManager(), fragments, titles));
                int tabIndex = requireArguments().getInt(TAB_INDEX);
                // An index outside the tabs falls back to the first: with 3 tabs, a tabIndex of 5
                // or -1 opens tab 0. This is set after the adapter because ViewPager ignores
                // setCurrentItem while it has no pages.
                viewPager.setCurrentItem(tabIndex >= 0 && tabIndex < fragments.size() ? tabIndex : 0);
                tabStrip.setViewPager(viewPager);
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> data, int ret) {
                showFailed(ret);
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int errorType) {
                showFailed(errorType);
            }
        });
    }

    /**
     * Uses the same view check as onSuc. The retry listener is set anew on each failure, and a tap
     * restarts from the loading state through loadTabs.
     */
    private void showFailed(int code) {
        if (getView() == null) {
            return;
        }
        loadingView.showFailed(false, code);
        loadingView.setOnFailedClickListener(v -> loadTabs());
    }
}
