// Stand-in for the maker's read-task reward tracker (bare package `readtask`): the post being read and its progress view.
package readtask;

import android.view.View;

public class ReadTaskManager {
    private static final ReadTaskManager instance = new ReadTaskManager();
    private String postId;
    private View progressView;
    private boolean pageLoaded;

    public static ReadTaskManager getInstance() {
        return instance;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public void bindProgressView(View progressView) {
        this.progressView = progressView;
    }

    public void setPageLoaded(boolean pageLoaded) {
        this.pageLoaded = pageLoaded;
    }
}
