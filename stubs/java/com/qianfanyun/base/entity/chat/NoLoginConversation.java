// Stand-in for the maker's signed-out conversation (qianfanyun base library): the push messages from one sender.
package com.qianfanyun.base.entity.chat;

import com.wangjing.dbhelper.model.UMengInfoEntity;

import java.util.List;

public class NoLoginConversation {
    private String uid;
    private List<UMengInfoEntity> uMengInfoEntities;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<UMengInfoEntity> getuMengInfoEntities() {
        return uMengInfoEntities;
    }

    public void setuMengInfoEntities(List<UMengInfoEntity> uMengInfoEntities) {
        this.uMengInfoEntities = uMengInfoEntities;
    }

    /** The messages not read yet. */
    public int getUnReadCount() {
        int count = 0;
        for (UMengInfoEntity entity : uMengInfoEntities) {
            if (entity.getIsRead() == 0) count++;
        }
        return count;
    }

    /** The newest message. */
    public UMengInfoEntity getLastMessage() {
        UMengInfoEntity last = null;
        for (UMengInfoEntity entity : uMengInfoEntities) {
            if (last == null || entity.getTimestamp() >= last.getTimestamp()) last = entity;
        }
        return last;
    }
}
