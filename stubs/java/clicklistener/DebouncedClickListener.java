// Stand-in for the maker's click listener (bare package `clicklistener`): a second tap within 500 ms is ignored.
package clicklistener;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long lastClick = -1000;

    public abstract void onNoDoubleClick(View view);

    @Override
    public void onClick(View view) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= 500) {
            lastClick = now;
            onNoDoubleClick(view);
        }
    }
}
