// Stand-in for the maker's double-tap guard (bare package `clicklistener`): a second tap within 500 ms is ignored.
package clicklistener;

import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    private long last;

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - last < 500) return;
        last = now;
        onNoDoubleClick(v);
    }
}
