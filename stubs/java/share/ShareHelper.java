// Stand-in for the maker's screenshot watcher (bare package `share`): no screenshots are taken here, so it only keeps its listener.
package share;

import android.content.Context;

public class ShareHelper {
    private OnScreenShotListener listener;
    private boolean listening;

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    public static ShareHelper newInstance(Context context) {
        return new ShareHelper();
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        listening = true;
    }

    public void stopListen() {
        listening = false;
    }
}
