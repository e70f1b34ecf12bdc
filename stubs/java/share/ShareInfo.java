// Stand-in for the maker's share sheet (bare package `share`; the share SDK needs a device and accounts): a dialog with what would be shared.
package share;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;

import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

public class ShareInfo {
    private final Context context;

    private ShareInfo(Context context) {
        this.context = context;
    }

    /** Opens the sheet for the entity; no platform is reached from here. */
    public void showShare(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap poster) {
        new AlertDialog.Builder(context)
                .setTitle(shareEntity.getTitle())
                .setMessage(localShareEntity.getUrl())
                .show();
    }

    public static class Builder {
        private final Context context;

        /** from: the kind of content shared. */
        public Builder(Context context, int from) {
            this.context = context;
        }

        public ShareInfo build() {
            return new ShareInfo(context);
        }
    }
}
