// Stand-in for the maker's share menu callback (qianfanyun base library): the menu actions a page handles itself.
package com.qianfanyun.base.wedgit.share;

public class ShareCallback {

    public void onRemoveFans() {
    }

    public void onAddBlacklist() {
    }

    public void onRemoveBlacklist() {
    }
}
