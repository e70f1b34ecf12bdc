// Stand-in for the maker's share dialog callback (qianfanyun base library): every entry does nothing until overridden.
package com.qianfanyun.base.wedgit.share;

public class ShareDialogCallback {
    public void onCollectChanged(int status) {
    }

    public void onClosePage() {
    }

    public void onJumpPage() {
    }

    public void onPositionSelected(int position) {
    }

    public void onRefresh() {
    }

    public void onPageModeToggled() {
    }

    public void onLoadShareWeb() {
    }

    public void onReplyFilterSelected(int reason) {
    }
}
