// Stand-in for the maker's poster listener (bare package `postercallback`).
package postercallback;

import android.graphics.Bitmap;

public interface PosterListener {
    void onStart();

    void onPosterCreated(Bitmap bitmap, boolean fullPage);

    void onFail(int resultCode, String resultMsg);
}
