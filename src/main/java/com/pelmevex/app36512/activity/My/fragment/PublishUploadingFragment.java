/*
 * Lists the upload tasks in state 1 from the shared UploadTaskManager and keeps that list current.
 * initData registers the fragment on the application bus, fills uploadingTasks once, binds a
 * TaskListAdapter over that same list and starts a Handler loop that rebuilds it every three
 * seconds. Each bus event, and each resume after a pause, triggers the same rebuild. A rebuild
 * clears and refills the one list instance the adapter holds, notifies the view, then picks the
 * empty message or the list. onDestroy unregisters from the bus and removes the pending callback.
 */
package com.pelmevex.app36512.activity.My.fragment;

import android.os.Handler;

import event.PublishStateEvent;
import event.TaskChangedEvent;
import event.TaskFinishedEvent;
import event.TaskRemovedEvent;

import butterknife.BindView;

import com.pelmevex.app36512.MyApplication;
import com.pelmevex.app36512.R;
import com.pelmevex.app36512.wedgit.LinearSpacesBottomItemDecoration;
import com.qianfanyun.base.base.fragment.BaseLazyFragment;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.qfui.recycleview.PullRefreshRecycleView;
import com.wangjing.utilslibrary.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import upload.UploadTask;
import upload.UploadTaskManager;

public class PublishUploadingFragment extends BaseLazyFragment {
    @BindView(R.id.pull_recyclerView)
    PullRefreshRecycleView pullRecyclerView;


    /**
     * The adapter is built over this exact instance, so reloads must clear and refill it in place;
     * assigning a new list here would leave the adapter showing the old one.
     */
    public List<UploadTask> uploadingTasks=new ArrayList<>();   // 发帖中
    public Handler handler;
    public Runnable refreshRunnable;
    /**
     * Set on the first pause and never cleared, so from then on every resume resets the view and
     * reloads.
     */
    public boolean paused = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_publish_uploading;
    }


    @Override
    public void initData() {
        MyApplication.getBus().register(this);
        loadingView.showLoading(false);
        loadUploadingTasks();
        handler = new Handler();
        // refresh the list every 3 seconds
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                PublishUploadingFragment.this.reloadUploadingTasks();
                // Reposts itself, so the loop keeps running, including while paused, until
                // onDestroy removes the callback.
                handler.postDelayed(this, 3 * 1000);
            }
        };
        handler.postDelayed(refreshRunnable, 3 * 1000);
    }

    @Override
    public void onPauseFragment() {
        super.onPauseFragment();
        paused = true;
    }

    @Override
    public void onResumeFragment() {
        if (paused){
            pullRecyclerView.resetView();
        reloadUploadingTasks();
        }

    }

    /**
     * 加载数据
     */
    private void loadUploadingTasks() {
        // Appends without clearing, so it suits only the first fill; later refreshes go through
        // reloadUploadingTasks, which clears first.
        for (UploadTask task : UploadTaskManager.getInstance().taskList) {
            // state 1: still uploading
            if (task.getTaskState() == 1) {
                uploadingTasks.add(task);
            }
        }

        if (uploadingTasks.size()==0){
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        }else {
            loadingView.dismissLoadingView();
        }
        pullRecyclerView.getRecycleView().setBackgroundColor(getResources().getColor(R.color.color_f7f7f7));
        TaskListAdapter adapter = new TaskListAdapter(this, R.layout.item_my_draft_uploading, uploadingTasks);
        pullRecyclerView.setAdapter(adapter);
        pullRecyclerView.setmPageSize(999);
        pullRecyclerView.addItemDecoration(new LinearSpacesBottomItemDecoration(DensityUtil.dp2px(getActivity(), 14.0f), true));
    }

    @Override
    public void onRefreshData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (handler != null && refreshRunnable != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }


    /**
     * Every event type below triggers the same full rebuild; the event objects are not read.
     */
    public void onEvent(FileEntity bean) {
        reloadUploadingTasks();
    }
    public void onEvent(PublishStateEvent bean) {
        reloadUploadingTasks();
    }


    public void onEvent(TaskChangedEvent bean) {
        reloadUploadingTasks();
    }


    public void onEvent(TaskRemovedEvent bean) {
        reloadUploadingTasks();
    }


    public void onEvent(TaskFinishedEvent bean) {
        reloadUploadingTasks();
    }

    private void reloadUploadingTasks() {
        uploadingTasks.clear();
        for (UploadTask task : UploadTaskManager.getInstance().taskList) {
            // state 1: still uploading
            if (task.getTaskState() == 1) {
                uploadingTasks.add(task);
            }
        }
        // With zero tasks the view is still notified, so stale rows are dropped before the empty
        // message appears.
        pullRecyclerView.notifyDataSetChanged();
        if (uploadingTasks.size()==0){
            loadingView.showEmpty("取消发送或发送失败的内容可以被存为草稿", false);
        }else {
            loadingView.dismissLoadingView();
        }
    }
}
