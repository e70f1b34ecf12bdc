/*
 * Shows one pai post. init reads the post id and an optional reply id from the intent, load
 * fetches the post from PaiApi, and show picks a fragment from the type of the first feed module.
 * The loading view covers the screen until the response arrives, then gives way to the fragment,
 * an empty message or a retry.
 */
package com.pelmevex.app36512.activity.Pai;

import android.os.Bundle;
import android.text.TextUtils;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.Pai.adapter.PaiNewDetailAdapter;
import com.pelmevex.app36512.fragment.pai.NewDetailVideoFragment;
import com.pelmevex.app36512.fragment.pai.PaiDetailImageFragment;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleDataEntity;

import api.PaiApi;
import callback.ApiCallback;
import http.HttpClient;
import retrofit2.Call;

/**
 * 动态详情: loads the pai post (extra "id", string; "reply_id" to open at a reply) and shows the
 * page of its kind.
 */
public class PaiDetailActivity extends BaseActivity {
    private String paiId;
    /**
     * 0 when no reply is targeted.
     */
    private int replyId;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_pai_detail);
        paiId = getIntent().getStringExtra("id");
        String reply = getIntent().getStringExtra("reply_id");
        // Only an all-digit reply_id is parsed; null, empty or "12a" all give 0.
        replyId = reply == null || !reply.matches("\\d+") ? 0 : Integer.parseInt(reply);
        // A null id still loads and asks for post 0; only a non-numeric id stops here, before the
        // loading view is shown.
        if (paiId != null && !paiId.matches("\\d+")) {
            // a link without a numeric id names no post
            return;
        }
        load();
    }

    @Override
    public void setAppTheme() {
    }

    private void load() {
        mLoadingView.showLoading(false);
        HttpClient.getInstance().create(PaiApi.class)
                .getPaiDetail(TextUtils.isEmpty(paiId) ? 0 : Integer.parseInt(paiId), replyId)
                .enqueue(new ApiCallback<BaseEntity<ModuleDataEntity.DataEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ModuleDataEntity.DataEntity> entity) {
                        mLoadingView.dismissLoadingView();
                        show(entity.getData());
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ModuleDataEntity.DataEntity> entity, int ret) {
                        // A non-success ret shows the server's text as an empty page, with no
                        // retry.
                        mLoadingView.showEmpty(entity.getText(), false);
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ModuleDataEntity.DataEntity>> call, Throwable t, int errorType) {
                        mLoadingView.showFailed(errorType);
                        // The retry runs the whole load again, including the loading view.
                        mLoadingView.setOnFailedClickListener(v -> load());
                    }
                });
    }

    private void show(ModuleDataEntity.DataEntity data) {
        // Type 122 (TYPE_PAI_POST) opens the image post fragment with the ids and the intent's
        // SHOW_UPLOAD and toComment extras. Type 127 opens the video fragment. Any other type, or
        // an empty feed, leaves the container empty.
        if (data.getFeed() != null && !data.getFeed().isEmpty() && data.getFeed().get(0).getType() == PaiNewDetailAdapter.TYPE_PAI_POST) {
            loadRootFragment(R.id.fl_container, PaiDetailImageFragment.newInstance(data, paiId, replyId, -1, false, getIntent().getBooleanExtra("SHOW_UPLOAD", false),
                    getString(R.string.title_pai_detail), getIntent().getStringExtra("toComment")));
        } else if (data.getFeed() != null && !data.getFeed().isEmpty() && data.getFeed().get(0).getType() == 127) {
            loadRootFragment(R.id.fl_container, NewDetailVideoFragment.newInstance(data));
        }
    }
}
