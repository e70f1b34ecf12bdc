/*
 * Feeds the shared paged list with the home list for the stored uid and type, one page per
 * request, and builds a plain text row for each JSON item.
 */
package com.pelmevex.app36512.fragment.person;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.util.AdJumpUtil;
import com.qianfanyun.base.entity.BaseEntity;

import java.util.List;

import api.ProfileApi;
import http.HttpClient;
import retrofit2.Call;

/**
 * A home page tab of a user's posts and moments (type 1, 4 or 5 of the home page's tabs): a row
 * per item with its title; a tap opens its link.
 */
public class BlendFragment extends PersonListFragment<JSONObject> {

    public static BlendFragment newInstance(int uid, int type) {
        BlendFragment fragment = new BlendFragment();
        Bundle args = new Bundle();
        args.putInt("uid", uid);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected Call<BaseEntity<List<JSONObject>>> request(int page) {
        // Reads uid and type from the arguments, so the fragment must be created through
        // newInstance.
        return HttpClient.getInstance().create(ProfileApi.class).getHomeList(getArguments().getInt("uid"), getArguments().getInt("type"), page);
    }

    @Override
    protected View rowView(ViewGroup parent, final JSONObject item) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(30, 30, 30, 30);
        // A missing "title" key gives null, and the row then shows no text.
        row.setText(item.getString("title"));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item's "direct" value is read when the row is tapped and is passed to
                // AdJumpUtil with the tapped view's context.
                AdJumpUtil.jump(v.getContext(), item.getString("direct"), false);
            }
        });
        return row;
    }
}
