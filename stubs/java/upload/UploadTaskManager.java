// Stand-in for the maker's background upload queue (bare package `upload`): which screen is in front while uploads run.
package upload;

import android.app.Activity;

public class UploadTaskManager {
    private static final UploadTaskManager instance = new UploadTaskManager();
    private int started;

    public static UploadTaskManager getInstance() {
        return instance;
    }

    public void onActivityStarted(Activity activity) {
        started++;
    }

    public void onActivityStopped(Activity activity) {
        started--;
    }

    /** The queue: every task added and not yet removed. */
    public final java.util.List<UploadTask> taskList = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Queues a post for uploading: it runs (state 1) from now on. */
    public void addTask(UploadTask task) {
        task.setTaskState(UploadTask.STATE_UPLOADING);
        taskList.add(task);
        com.qianfanyun.base.util.EventBusBridge.instance.post(new event.TaskChangedEvent());
    }

    public void removeTask(UploadTask task) {
        if (taskList.remove(task)) {
            com.qianfanyun.base.util.EventBusBridge.instance.post(new event.TaskRemovedEvent());
        }
    }
}
