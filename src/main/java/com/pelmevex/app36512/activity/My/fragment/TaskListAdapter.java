/*
 * Binds each UploadTask row in the uploading list and wires its taps. convert handles three task
 * classes by instanceof. For each, it shows the first file as a thumbnail, a video marker when
 * that file's type is not 0, a progress bar scaled from the task's progress values, a
 * completed/total file tip, and a cancel button only while some counted file is unfinished.
 * Tapping a row opens UploadFileDetailActivity for its task. Tapping cancel sets up a
 * Custom2btnDialog: its confirm button cancels each file upload and then the task, and its other
 * button only closes the dialog.
 */
package com.pelmevex.app36512.activity.My.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.pelmevex.app36512.R;
import com.pelmevex.app36512.activity.My.UploadFileDetailActivity;
import com.pelmevex.app36512.entity.forum.OldPublishForumTask;
import com.pelmevex.app36512.entity.pai.PaiPublishTask;
import com.pelmevex.app36512.newforum.entity.NewAddImgTextEntity;
import com.pelmevex.app36512.newforum.entity.OldPublishForumPageData;
import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.forum.newforum.PublishForumPageData;
import com.qianfanyun.base.entity.pai.PaiPublishPageData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.qfui.recycleview.adapter.BaseQuickAdapter;
import com.qianfanyun.qfui.rlayout.RImageView;

import java.util.List;

import listener.DebouncedClickListener;

import upload.FileUploadTask;
import upload.ForumPublishTask;
import upload.UploadTask;

import com.qianfanyun.base.util.ImageLoader;

/**
 * Built over the fragment's uploadingTasks list itself, so rows follow each rebuild once the
 * fragment notifies the view.
 */
public class TaskListAdapter extends BaseQuickAdapter<UploadTask, BaseView> {
    private final PublishUploadingFragment fragment;
    public TaskListAdapter(PublishUploadingFragment fragment,int layoutResId, List<UploadTask> data) {
        super(layoutResId, data);
        this.fragment = fragment;
    }

    /**
     * Views are reused between rows, and each branch below sets only some of them. A task of none
     * of the three classes, or one with no files, leaves the thumbnail and video marker as the
     * previous binding left them.
     */
    @Override
    public void convert(@NonNull BaseView helper, UploadTask uploadTask) {
        TextView tvProgressTip = helper.getView(R.id.tv_progress_tip);
        TextView tv_cancel = helper.getView(R.id.cancel);
        ImageView ivVideoBegin = helper.getView(R.id.iv_video_begin);
        ProgressBar progressBar = helper.getView(R.id.progress);
        RImageView iv_pic = helper.getView(R.id.iv_pic);
        if (uploadTask instanceof OldPublishForumTask) {
            OldPublishForumTask oldPublishForumTask = (OldPublishForumTask) uploadTask;

            // The row click listener is replaced on each bind, so a reused row opens the task it
            // now shows.
            helper.itemView.setOnClickListener(new OldTaskItemClickListener(this, oldPublishForumTask));

            OldPublishForumPageData pageData = oldPublishForumTask.pageData;
            // The thumbnail comes from the first image of the first mAddList entry only. When that
            // entry has no images, the picture and video marker are left untouched, even if later
            // entries have images.
            if (pageData.mAddList.get(0).getImagePath().size() > 0) {
                if (pageData.mAddList.get(0).getImagePath().size() > 0) {
                    ImageLoader.INSTANCE.loadImage(iv_pic, pageData.mAddList.get(0).getImagePath().get(0).getPath());
                    if (pageData.mAddList.get(0).getImagePath().get(0).getType() == 0) {
                        ivVideoBegin.setVisibility(View.GONE);
                    } else {
                        ivVideoBegin.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Worked example: entries holding 2 and 1 files give allFileCount 3. If one of them
            // has upload state 2, the tip reads (1/3) and cancel stays visible.
            int allFileCount = 0;
            int completedCount = 0;

            for (NewAddImgTextEntity item :pageData.mAddList){
                allFileCount += item.getImagePath().size();
            }

            for (NewAddImgTextEntity item : pageData.mAddList) {
                for (FileEntity entity : item.getImagePath()) {
                    // upload state 2: finished
                    if (entity.getUploadState() == 2) {
                        completedCount++;
                    }
                }
            }

            // Both values are multiplied by 100 and truncated to int, so the bar keeps two decimal
            // places. Total 3.0 and current 1.257 give max 300 and progress 125.
            progressBar.setMax((int) (oldPublishForumTask.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (oldPublishForumTask.getCurrentProgress() * 100.0));

            tvProgressTip.setText("正在上传中（" + completedCount + "/" + allFileCount + ")");
            // With no files at all the tip reads (0/0) and cancel is hidden, the same as when
            // every file is finished.
            if (completedCount==allFileCount){
                tv_cancel.setVisibility(View.GONE);
            }else {
                tv_cancel.setVisibility(View.VISIBLE);
                // The cancel listener is set only when cancel is visible. A hidden button may
                // still hold an earlier row's listener, but a GONE view cannot be tapped.
                tv_cancel.setOnClickListener(new OldTaskCancelClickListener(this, oldPublishForumTask));
            }
        }
        if (uploadTask instanceof ForumPublishTask) {
            ForumPublishTask forumPublishTask = (ForumPublishTask) uploadTask;

            helper.itemView.setOnClickListener(new UploadTaskItemClickListener(this, forumPublishTask));

            PublishForumPageData pageData = forumPublishTask.pageData;
            // Uploaded files take priority over attachments for the thumbnail. Attachments only
            // get the fixed icon, and that branch leaves the video marker as it was.
            if (pageData.uploadFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImage(iv_pic, pageData.uploadFiles.get(0).getPath());
                if (pageData.uploadFiles.get(0).getType() == 0) {
                    ivVideoBegin.setVisibility(View.GONE);
                } else {
                    ivVideoBegin.setVisibility(View.VISIBLE);
                }
            } else if (pageData.fujianFiles.size() > 0) {
                ImageLoader.INSTANCE.loadImageResource(iv_pic, R.mipmap.fujian_icon);
            }

            // Attachments count in both totals. For example, 2 uploaded files plus 1 attachment,
            // with one uploaded file and the attachment finished, read (2/3).
            int allFileCount = pageData.uploadFiles.size() + pageData.fujianFiles.size();
            int completedCount = 0;

            for (FileEntity entity : pageData.uploadFiles) {
                if (entity.getUploadState() == 2) {
                    completedCount ++;
                }
            }

            for (FileEntity entity : pageData.fujianFiles) {
                if (entity.getUploadState() == 2) {
                    completedCount ++;
                }
            }

            // Uses the same scaling by 100 with truncation as the old-forum branch.
            progressBar.setMax((int) (forumPublishTask.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (forumPublishTask.getCurrentProgress() * 100.0));

            tvProgressTip.setText("正在上传中（" + completedCount + "/" + allFileCount + ")");
            if (completedCount==allFileCount){
                tv_cancel.setVisibility(View.GONE);
            }else {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(new UploadTaskCancelClickListener(this, forumPublishTask));
            }


        }
        if (uploadTask instanceof PaiPublishTask) {
            PaiPublishTask paiPublishTask = (PaiPublishTask) uploadTask;

            helper.itemView.setOnClickListener(new PaiTaskItemClickListener(this, paiPublishTask));

            PaiPublishPageData paiPublishPageData = paiPublishTask.uploadData;
            if (paiPublishPageData.fileEntityList.size() > 0) {
                ImageLoader.INSTANCE.loadImage(iv_pic, paiPublishPageData.fileEntityList.get(0).getPath());
                if (paiPublishPageData.fileEntityList.get(0).getType() == 0) {
                    ivVideoBegin.setVisibility(View.GONE);
                } else {
                    ivVideoBegin.setVisibility(View.VISIBLE);
                }
            }

            // Only fileEntityList counts here; the cancel check below compares with that list's
            // size, which equals allFileCount.
            int allFileCount = paiPublishPageData.fileEntityList.size();
            int completedCount = 0;

            for (FileEntity entity : paiPublishPageData.fileEntityList) {
                if (entity.getUploadState()==2) {
                    completedCount++;
                }
            }

            progressBar.setMax((int) (paiPublishTask.getTotalProgress() * 100.0));
            progressBar.setProgress((int) (paiPublishTask.getCurrentProgress() * 100.0));
            tvProgressTip.setText("正在上传中（" + completedCount + "/" + allFileCount + ")");

            if (completedCount==paiPublishPageData.fileEntityList.size()){
                tv_cancel.setVisibility(View.GONE);
            }else {
                tv_cancel.setVisibility(View.VISIBLE);
                tv_cancel.setOnClickListener(new PaiTaskCancelClickListener(this, paiPublishTask));
            }
        }
    }

    /**
     * Keeps the adapter only to reach its mContext when the row is tapped.
     */
    static class OldTaskItemClickListener implements View.OnClickListener {
        private final TaskListAdapter adapter;
        private final OldPublishForumTask oldPublishForumTask;

        public OldTaskItemClickListener(TaskListAdapter adapter, OldPublishForumTask task) {
            this.adapter = adapter;
            this.oldPublishForumTask = task;
        }

        @Override
        public void onClick(View v) {
            // Passes the OldPublishForumTask itself; the forum and pai row listeners call the same
            // method with their own task types.
            UploadFileDetailActivity.naveToActivity(adapter.mContext, oldPublishForumTask);
        }
    }

    /**
     * Creates a new dialog on every tap. Both the dialog and this listener go to the button
     * handlers, which reach the task through this listener's task field.
     */
    static class OldTaskCancelClickListener implements View.OnClickListener {
        private final TaskListAdapter adapter;
        private final OldPublishForumTask task;

        public OldTaskCancelClickListener(TaskListAdapter adapter, OldPublishForumTask task) {
            this.adapter = adapter;
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            final Custom2btnDialog dialog = new Custom2btnDialog(adapter.mContext);
            dialog.showInfo("确定取消", "确定", "取消");
            dialog.getContentTextView().setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_account_dialog_content));
            dialog.getNegativeButton().setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_account_dialog_confirm));
            dialog.getNegativeButton().setOnClickListener(new CancelDialogDismissListener(this, dialog));
            // The positive button confirms the cancel; the negative one, recoloured above, only
            // closes the dialog.
            dialog.getPositiveButton().setOnClickListener(new CancelConfirmClickListener(this, dialog));
        }


    }

    /**
     * Confirm handler for the old-forum dialog; it overrides onNoDoubleClick from
     * DebouncedClickListener instead of onClick, unlike the dismiss handlers.
     */
    static class CancelConfirmClickListener extends DebouncedClickListener {
        private final OldTaskCancelClickListener cancelListener;
        private final Custom2btnDialog dialog;

        public CancelConfirmClickListener(OldTaskCancelClickListener cancelListener, Custom2btnDialog dialog) {
            this.cancelListener = cancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onNoDoubleClick(View v) {
            // File uploads are cancelled one by one before the task itself, then the dialog
            // closes. Nothing here edits the adapter's list. The fragment drops the row on its
            // next rebuild, from a bus event or its three-second poll, if the task's state is then
            // no longer 1.
            for (FileUploadTask task : cancelListener.task.getFileUploadTasks()) {
                task.cancelUpload();
            }
            cancelListener.task.cancel();
            dialog.dismiss();

        }
    }

    /**
     * Negative-button handler: closes the dialog and cancels nothing.
     */
    static class CancelDialogDismissListener implements View.OnClickListener {
        private final OldTaskCancelClickListener cancelListener;
        private final Custom2btnDialog dialog;

        public CancelDialogDismissListener(OldTaskCancelClickListener cancelListener, Custom2btnDialog dialog) {
            this.cancelListener = cancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Forum counterpart of the old-forum cancel listener: the same dialog texts and colours, wired
     * to UploadCancelDismissListener and UploadCancelConfirmClickListener.
     */
    static class UploadTaskCancelClickListener implements View.OnClickListener {
        private final TaskListAdapter adapter;
        private final ForumPublishTask task;

        public UploadTaskCancelClickListener(TaskListAdapter adapter, ForumPublishTask task) {
            this.adapter = adapter;
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            final Custom2btnDialog dialog = new Custom2btnDialog(adapter.mContext);
            dialog.showInfo("确定取消", "确定", "取消");
            dialog.getContentTextView().setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_account_dialog_content));
            dialog.getNegativeButton().setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_account_dialog_confirm));
            dialog.getNegativeButton().setOnClickListener(new UploadCancelDismissListener(this, dialog));
            dialog.getPositiveButton().setOnClickListener(new UploadCancelConfirmClickListener(this, dialog));
        }


    }

    /**
     * Pai counterpart with the same dialog setup, wired to PaiCancelDismissListener and
     * PaiCancelConfirmClickListener.
     */
    static class PaiTaskCancelClickListener implements View.OnClickListener {
        private final TaskListAdapter adapter;
        private final PaiPublishTask task;

        public PaiTaskCancelClickListener(TaskListAdapter adapter, PaiPublishTask task) {
            this.adapter = adapter;
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            final Custom2btnDialog dialog = new Custom2btnDialog(adapter.mContext);
            dialog.showInfo("确定取消", "确定", "取消");
            dialog.getContentTextView().setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_account_dialog_content));
            dialog.getNegativeButton().setTextColor(ContextCompat.getColor(adapter.mContext, R.color.color_account_dialog_confirm));
            dialog.getNegativeButton().setOnClickListener(new PaiCancelDismissListener(this, dialog));
            dialog.getPositiveButton().setOnClickListener(new PaiCancelConfirmClickListener(this, dialog));
        }


    }

    /**
     * Pai confirm handler, also built on DebouncedClickListener.
     */
    static class PaiCancelConfirmClickListener extends DebouncedClickListener {
        private final PaiTaskCancelClickListener cancelListener;
        private final Custom2btnDialog dialog;

        public PaiCancelConfirmClickListener(PaiTaskCancelClickListener cancelListener, Custom2btnDialog dialog) {
            this.cancelListener = cancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onNoDoubleClick(View v) {
            // Each file upload is cancelled first, then the pai task, then the dialog is
            // dismissed.
            for (FileUploadTask task : cancelListener.task.getFileUploadTasks()) {
                task.cancelUpload();
            }
            cancelListener.task.cancel();
            dialog.dismiss();
        }
    }

    /**
     * Closes the pai cancel dialog without touching the task.
     */
    static class PaiCancelDismissListener implements View.OnClickListener {
        private final PaiTaskCancelClickListener cancelListener;
        private final Custom2btnDialog dialog;

        public PaiCancelDismissListener(PaiTaskCancelClickListener cancelListener, Custom2btnDialog dialog) {
            this.cancelListener = cancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }
    }

    /**
     * Forum row tap: opens the detail screen for this ForumPublishTask through the adapter's
     * mContext.
     */
    static class UploadTaskItemClickListener implements View.OnClickListener {
        private final TaskListAdapter adapter;
        private final ForumPublishTask task;

        public UploadTaskItemClickListener(TaskListAdapter adapter, ForumPublishTask task) {
            this.adapter = adapter;
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            UploadFileDetailActivity.naveToActivity(adapter.mContext, task);
        }
    }

    /**
     * Forum confirm handler, also built on DebouncedClickListener.
     */
    static class UploadCancelConfirmClickListener extends DebouncedClickListener {
        private final UploadTaskCancelClickListener cancelListener;
        private final Custom2btnDialog dialog;

        public UploadCancelConfirmClickListener(UploadTaskCancelClickListener cancelListener, Custom2btnDialog dialog) {
            this.cancelListener = cancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onNoDoubleClick(View v) {
            // Per-file cancels come before the task-level cancel, as in the other confirm
            // handlers.
            for (FileUploadTask task : cancelListener.task.getFileUploadTasks()) {
                task.cancelUpload();
            }
            cancelListener.task.cancel();
            dialog.dismiss();
        }
    }

    /**
     * Closes the forum cancel dialog and leaves the task as it is.
     */
    static class UploadCancelDismissListener implements View.OnClickListener {
        private final UploadTaskCancelClickListener cancelListener;
        private final Custom2btnDialog dialog;

        public UploadCancelDismissListener(UploadTaskCancelClickListener cancelListener, Custom2btnDialog dialog) {
            this.cancelListener = cancelListener;
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            dialog.dismiss();
        }

    }

    /**
     * Pai row tap: opens the detail screen for this PaiPublishTask.
     */
    static class PaiTaskItemClickListener implements View.OnClickListener {
        private final TaskListAdapter adapter;
        private final PaiPublishTask task;

        public PaiTaskItemClickListener(TaskListAdapter adapter, PaiPublishTask task) {
            this.adapter = adapter;
            this.task = task;
        }

        @Override
        public void onClick(View v) {
            UploadFileDetailActivity.naveToActivity(adapter.mContext, task);
        }
    }
}
