/*
 * A fragment that only shows a title. getInstance creates it with the caller's arguments,
 * getLayoutId supplies the title-only layout, and initViews writes a fixed title into that
 * layout's tv_title view once the base class has inflated rootView.
 */
package com.pelmevex.app36512.fragment;

import android.os.Bundle;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.BaseFragment;

/**
 * 本机号码一键登录: the carrier's one-click login page; its content is in no file, so it shows its title.
 */
public class OneClickLoginFragment extends BaseFragment {

    public static OneClickLoginFragment getInstance(Bundle args) {
        OneClickLoginFragment fragment = new OneClickLoginFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_title_only;
    }

    @Override
    public void initViews() {
        ((TextView) rootView.findViewById(R.id.tv_title)).setText("本机号码一键登录");
    }
}
