// Stand-in for the maker's upload task (bare package `upload`): a post in the upload queue, with one file task per file to upload.
package upload;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class UploadTask {
    public static final int STATE_WAITING = 0;
    public static final int STATE_UPLOADING = 1;
    public static final int STATE_CANCELLED = 3;

    private int taskState = STATE_WAITING;
    private final List<FileUploadTask> fileUploadTasks = new ArrayList<>();

    protected UploadTask(List<FileEntity> files) {
        for (FileEntity file : files) {
            fileUploadTasks.add(new FileUploadTask(file));
        }
    }

    public int getTaskState() {
        return taskState;
    }

    void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public List<FileUploadTask> getFileUploadTasks() {
        return fileUploadTasks;
    }

    /** One unit per file. */
    public double getTotalProgress() {
        return fileUploadTasks.size();
    }

    /** The files uploaded so far. */
    public double getCurrentProgress() {
        double done = 0;
        for (FileUploadTask task : fileUploadTasks) {
            done += task.isUploaded() ? 1 : 0;
        }
        return done;
    }

    /** Stops the task and takes it off the queue. */
    public void cancel() {
        taskState = STATE_CANCELLED;
        UploadTaskManager.getInstance().removeTask(this, 0);
    }
}
