/*
 * Wraps either kind of draft so that one list can hold both; a row's kind is told by which field
 * is non-null.
 */
package com.pelmevex.app36512.entity.draft;

import com.qianfanyun.base.entity.my.PublishFailDraftEntity;
import com.wangjing.dbhelper.model.NewDraftEntity;

/**
 * One row of the draft lists: a draft kept on this device, or a post the server failed to publish.
 * Exactly one of the two is set.
 */
public class NewDraftDelegateEntity {
    public final NewDraftEntity localDraft;
    public final PublishFailDraftEntity serverDraft;

    /**
     * Each constructor nulls the other field, so passing null here leaves both fields null.
     */
    public NewDraftDelegateEntity(NewDraftEntity localDraft) {
        this.localDraft = localDraft;
        this.serverDraft = null;
    }

    public NewDraftDelegateEntity(PublishFailDraftEntity serverDraft) {
        this.localDraft = null;
        this.serverDraft = serverDraft;
    }
}
