// Stand-in for the maker's event (qianfanyun base library): a reply of a pai post was deleted from a part of its list.
package com.qianfanyun.base.entity.event.pai;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.pai.newpai.PaiReplyEntity;

public class PaiDeleteReplyEvent {
    private final PaiReplyEntity paiReplyEntity;
    private final RecyclerView.Adapter deleteAdapter;

    public PaiDeleteReplyEvent(PaiReplyEntity paiReplyEntity, RecyclerView.Adapter deleteAdapter) {
        this.paiReplyEntity = paiReplyEntity;
        this.deleteAdapter = deleteAdapter;
    }

    public PaiReplyEntity getpaiReplyEntity() {
        return paiReplyEntity;
    }

    public RecyclerView.Adapter getDeleteAdapter() {
        return deleteAdapter;
    }
}
