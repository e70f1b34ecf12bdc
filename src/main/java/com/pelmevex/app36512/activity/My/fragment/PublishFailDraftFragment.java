/*
 * Lists drafts that were cancelled or failed to send, merging entries from the server with locally
 * stored drafts into one list shown by NewDraftListAdapter. initView sets up the pull-refresh list
 * with load-more turned off, then calls loadData, which rebuilds the shared draftList after each
 * successful response. The list reloads when the fragment lazily resumes after a pause and when a
 * FileEntity arrives on the application bus. A failed request shows the failed view, and clicking
 * that view retries.
 */
package com.pelmevex.app36512.activity.My.fragment;

import http.HttpClient;

import android.view.View;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.MyDraftActivity;
import com.pelmevex.app36512.activity.My.adapter.NewDraftListAdapter;
import com.pelmevex.app36512.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app36512.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PublishFailDraftEntity;
import com.qianfanyun.base.entity.my.PublishFailDraftResponse;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.DensityUtil;

import draft.DraftDao;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import callback.ApiCallback;

import api.ForumApi;

public class PublishFailDraftFragment extends BaseLazyFragment {


    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;
    /**
     * The same list object goes to the adapter and to setData; loadData clears it and refills it
     * in place.
     */
    private List<NewDraftDelegateEntity> draftList = new ArrayList<>();
    private NewDraftListAdapter adapter;

    /**
     * onPauseLazy sets this and nothing clears it, so after the first pause every lazy resume
     * reloads.
     */
    private boolean needRefresh = false;

    private void loadData() {
        Call<BaseEntity<PublishFailDraftResponse>> draftInfo = HttpClient.getInstance().create(ForumApi.class).getPublishFailDrafts(1);

        draftInfo.enqueue(new ApiCallback<BaseEntity<PublishFailDraftResponse>>() {
            @Override
            public void onSuc(BaseEntity<PublishFailDraftResponse> dataEntityBaseEntity) {
                // Cleared first so that a reload replaces the entries instead of duplicating them;
                // server drafts are added before local ones.
                draftList.clear();
//                获取接口数据
                if (dataEntityBaseEntity.getData().list != null && dataEntityBaseEntity.getData().list.size() > 0) {
                    for (PublishFailDraftEntity draftEntity : dataEntityBaseEntity.getData().list) {
                        draftList.add(new NewDraftDelegateEntity(draftEntity));
                    }
                }
//                获取本地数据库数据
                List<NewDraftEntity> draftsLoadCloud = DraftDao.getDrafts(3);
                // Local drafts are appended after the server entries, so they appear below them in
                // the list.
                for (NewDraftEntity newDraftEntity : draftsLoadCloud) {
                    draftList.add(new NewDraftDelegateEntity(newDraftEntity));
                }
                loadView.dismissLoadingView();
                // The empty view appears only when both the server and the local database returned
                // nothing; setData still runs with the empty list.
                if (draftList.size() == 0) {
                    loadView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
                }
                pullRecyclerView.setData(draftList);
            }

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<PublishFailDraftResponse> dataEntityBaseEntity, int marker) {
                loadView.showFailed(false, marker);
            }

            @Override
            public void onFail(Call<BaseEntity<PublishFailDraftResponse>> call, Throwable throwable, int marker) {
                loadView.showFailed(false, marker);
            }
        });
    }

    @Override
    public void initView() {
        MyApplication.getBus().register(this);
        loadView.showLoading(false);
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        // Load-more is turned off below, so a single request returns the whole list.
        pullRecyclerView.setmPageSize(10);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtil.dp2px(getActivity(), 14f), true));
        // The cast requires the hosting activity to be MyDraftActivity; any other host throws
        // ClassCastException.
        adapter = new NewDraftListAdapter((MyDraftActivity) getActivity(), draftList);
        pullRecyclerView.setLoadMoreEnabled(false);
        pullRecyclerView.setAdapter(adapter);

        loadView.setOnFailedClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries without calling showLoading, unlike the first load in initView.
                loadData();
            }
        });
        loadView.showLoading(false);
        loadData();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onPauseLazy() {
        super.onPauseLazy();
        needRefresh = true;
    }

    @Override
    public void onResumeLazy() {
        super.onResumeLazy();
        if (needRefresh) {
            pullRecyclerView.reset();
            loadData();
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_publish_fail_draft;
    }

    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }

    /**
     * Bus handler registered in initView: any FileEntity posted on the application bus resets the
     * list and reloads the drafts.
     */
    public void onEvent(FileEntity event) {
        pullRecyclerView.reset();
        loadData();

    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
