/*
 * Handles the delete item of a favourite row's swipe menu. It closes the menu, reads the row's
 * JSON and sends ForumApi.collect with the post id and 0. On success it finds the row with that id
 * in the adapter and removes it. A failed request shows a toast, and any other server return is
 * ignored.
 */
package com.pelmevex.app36512.wedgit.follow;

import android.content.Context;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.infoflowmodule.delegateadapter.InfoFlowDelegateAdapter;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;

import api.ForumApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * The favourite's swipe menu: takes the post out of the favourites on the server, then its row.
 */
public class CollectMenuClickListener implements OnItemMenuClickListener {
    private final Context context;
    private final InfoFlowDelegateAdapter adapter;

    public CollectMenuClickListener(Context context, InfoFlowDelegateAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {
        menuBridge.closeMenu();
        JSONObject data = adapter.getItemData(adapterPosition);
        // A position with no data sends no request.
        if (data == null) {
            return;
        }
        // The id is read from the row's "id" field and sent with status 0.
        HttpClient.getInstance().create(ForumApi.class).collect(data.getIntValue("id"), 0).enqueue(new ApiCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onSuc(BaseEntity<CollectResponse> entity) {
                // the row's place may have moved while the request ran
                for (int i = 0; adapter.getItemData(i) != null; i++) {
                    if (adapter.getItemData(i).getIntValue("id") == data.getIntValue("id")) {
                        adapter.removeItem(i);
                        break;
                    }
                }
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> entity, int ret) {
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int errorType) {
                Toast.makeText(context, R.string.http_request_failed, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
