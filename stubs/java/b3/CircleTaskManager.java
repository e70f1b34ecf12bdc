// Stand-in for the maker's read-task progress circle (obfuscated package `b3`).
package b3;

import android.view.View;

public class CircleTaskManager {
    private static final CircleTaskManager instance = new CircleTaskManager();
    private View progress;
    private String postId;

    public static CircleTaskManager getInstance() {
        return instance;
    }

    public void show(View progress, String postId) {
        this.progress = progress;
        this.postId = postId;
        if (progress != null) progress.setVisibility(View.VISIBLE);
    }

    public void hide() {
        if (progress != null) progress.setVisibility(View.GONE);
    }
}
