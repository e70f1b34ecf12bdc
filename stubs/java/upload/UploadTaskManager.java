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
    }

    /** Takes the task off the queue: published as the moment sid (a TaskRemovedEvent), or failed or cancelled (sid 0, a TaskFinishedEvent). */
    public void removeTask(UploadTask task, int sid) {
        if (taskList.remove(task)) {
            event.TaskRemovedEvent removed = new event.TaskRemovedEvent();
            removed.setSid(sid);
            com.qianfanyun.base.util.EventBusBridge.instance.post(sid > 0 ? removed : new event.TaskFinishedEvent());
        }
    }
}
