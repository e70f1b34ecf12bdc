// Stand-in for the maker's database model (wangjing dbhelper library).
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class NewDraftEntity implements Serializable {
    /** A draft-box row as the lists show it; draftId is the row's id (MyDraftEntity.id). */
    public Long draftId;
    public String title;
    public String content;
    public String fid;
    public String fname;
    public int status;
    public String publishJson;

    public Long getDraftId() {
        return draftId;
    }

    public String getPublishJson() {
        return publishJson;
    }
}
