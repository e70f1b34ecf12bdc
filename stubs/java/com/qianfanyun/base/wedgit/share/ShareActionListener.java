// Stand-in for the maker's share-sheet listener (qianfanyun base library): what the sheet reports back; each does nothing unless overridden.
package com.qianfanyun.base.wedgit.share;

public class ShareActionListener {

    /** type 1 collected, 0 not. */
    public void onCollectChanged(int type) {
    }

    public void onDelete() {
    }

    public void onPoster() {
    }
}
