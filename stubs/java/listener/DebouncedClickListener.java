// Stand-in for the maker's click listener (bare package `listener`): a second tap within a second is ignored.
package listener;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private static final long INTERVAL_MS = 1000;
    private long lastClick = Long.MIN_VALUE / 2;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClick >= INTERVAL_MS) {
            lastClick = now;
            onNoDoubleClick(v);
        }
    }
}
