/*
 * Shows the locally stored drafts with status 0 in a pull-to-refresh list. The list is rebuilt
 * from the draft database on first lazy init, on resume after a pause, and when refreshDrafts is
 * called. loadDraftList is the single path for all three: it queries DraftDao, wraps each draft in
 * a delegate entity and installs a fresh adapter. The reloadPending flag links the pause and
 * resume callbacks, so a resume reloads only after the fragment has been paused.
 */
package com.pelmevex.app36512.activity.My.fragment;

import butterknife.BindView;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.MyDraftActivity;
import com.pelmevex.app36512.activity.My.adapter.NewDraftListAdapter;
import com.pelmevex.app36512.entity.draft.NewDraftDelegateEntity;
import com.pelmevex.app36512.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.dbhelper.model.NewDraftEntity;
import com.wangjing.utilslibrary.DensityUtil;
import com.wangjing.utilslibrary.LogUtil;

import draft.DraftDao;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe : 待发布的草稿
 */
public class WaitForPublishDraftFragment extends BaseLazyFragment {


    /**
     * Assigned by the generated view binding and set back to null when it unbinds.
     */
    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;

    public List<NewDraftEntity> draftEntities;

    public List<NewDraftDelegateEntity> delegateEntities;

    public NewDraftListAdapter adapter;

    /**
     * Set on every pause and checked on resume to decide whether the list must be rebuilt from the
     * database.
     */
    public boolean reloadPending = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_wait_for_publish_draft;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        LogUtil.d("hiden" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onLazyInit() {
        // Uses the same status value 0 that loadDraftList queries, and runs only here, ahead of
        // the first load.
        DraftDao.resetStatus(0);
        loadingView.setLoadingVisible(false);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtil.dp2px(getActivity(), 14f), true));
        loadDraftList();
    }

    private void loadDraftList() {
        draftEntities = DraftDao.queryByStatus(0);
        // An empty result still goes on to build an empty adapter below, so the tip is shown over
        // an empty list.
        if (draftEntities.size() == 0) {
            loadingView.showTip("\u53d6\u6d88\u53d1\u9001\u6216\u53d1\u9001\u5931\u8d25\u7684\u5185\u5bb9\u53ef\u4ee5\u88ab\u5b58\u4e3a\u8349\u7a3f", false);
        } else {
            loadingView.hideTip();
        }
        delegateEntities = new ArrayList<>();
        for (NewDraftEntity draft : draftEntities) {
            NewDraftDelegateEntity item = new NewDraftDelegateEntity(draft);
            delegateEntities.add(item);
        }
        // The host activity must be a MyDraftActivity or this cast throws ClassCastException; a
        // new adapter replaces the previous one on every call instead of updating it.
        adapter = new NewDraftListAdapter((MyDraftActivity) getActivity(), delegateEntities);
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setmPageSize(999);
    }

    @Override
    public void onFragmentPaused() {
        super.onFragmentPaused();
        reloadPending = true;
    }

    @Override
    public void onFragmentResumed() {
        if (reloadPending) {
            // The pull state is reset before the list is rebuilt.
            pullRecyclerView.reset();
            loadDraftList();
        }
    }

    public void refreshDrafts() {
        loadDraftList();
    }

    @Override
    public void onLazyDetach() {
    }

}
