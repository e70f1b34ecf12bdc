/*
 * Registers on the event bus when the view is built, loads folder names from CollectApi into a
 * LinearLayout, and reloads on each MoveCollectFolderEvent. loadView shows the loading, empty,
 * failed and error states, and a tap on the failed view retries. llFolders also marks whether the
 * view is alive. onDestroyView nulls it and unregisters, and every callback checks it first, so a
 * late reply or event does nothing.
 */
package com.pelmevex.app36512.activity.My.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmevex.app36512.R;
import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.my.MoveCollectFolderEvent;
import com.qianfanyun.base.util.BusUtil;

import java.util.List;

import callback.ApiCallback;
import collect.CollectApi;
import http.HttpClient;
import retrofit2.Call;

/*
 * 收藏夹: the names of my favourites folders.
 */
public class CollectFolderFragment extends BaseFragment {

    /**
     * Non-null only between initView and onDestroyView, which is what the callbacks rely on.
     */
    private LinearLayout llFolders;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_collect_folder;
    }

    @Override
    public void initView() {
        BusUtil.register(this);
        llFolders = requireView().findViewById(R.id.ll_folders);
        // A retry shows the loading view again before reloading.
        loadView.setOnFailedClickListener(v -> {
            loadView.showLoading(false);
            loadData();
        });
        loadView.showLoading(false);
        loadData();
    }

    private void loadData() {
        HttpClient.getInstance().create(CollectApi.class).getFolderList().enqueue(new ApiCallback<BaseEntity<List<String>>>() {
            @Override
            public void onSuc(BaseEntity<List<String>> entity) {
                if (llFolders == null) {
                    return;
                }
                // Cleared first, so a reload replaces the rows instead of appending to them.
                llFolders.removeAllViews();
                if (entity.getData() == null || entity.getData().isEmpty()) {
                    // Null data and an empty list both show the no-folder message.
                    loadView.showEmpty(getString(R.string.collect_no_folder), false);
                    return;
                }
                loadView.dismissLoadingView();
                for (String name : entity.getData()) {
                    TextView row = (TextView) getLayoutInflater().inflate(R.layout.item_collect, llFolders, false);
                    row.setText(name);
                    llFolders.addView(row);
                }
            }

            @Override
            public void onOtherRet(BaseEntity<List<String>> entity, int ret) {
                if (llFolders != null) {
                    loadView.showFailed(false, ret);
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<String>>> call, Throwable t, int errorType) {
                // A request that fails outright shows the error view by its error type.
                if (llFolders != null) {
                    loadView.showError(errorType);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusUtil.unregister(this);
        llFolders = null;
    }

    /** A new folder (or a move between folders) reloads the folders. */
    public void onEvent(MoveCollectFolderEvent event) {
        if (llFolders != null) {
            loadData();
        }
    }
}
