// Stand-in for the maker's feed video autoplay (qianfanyun base library): the player is not rebuilt, so scrolling starts no video.
package com.qianfanyun.base.wedgit.recycleview;

import androidx.recyclerview.widget.RecyclerView;

public class InfoFlowVideoManager extends RecyclerView.OnScrollListener {
    public InfoFlowVideoManager(RecyclerView.LayoutManager layoutManager) {
    }
}
