// Stand-in for the maker's database model (wangjing dbhelper library): one row of the draft box. status 0 waiting to publish, 1 being published, 3 publish failed; pid links a "pai" draft to its Pai_PublishEntity.
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class MyDraftEntity implements Serializable {
    public Long id;
    public Long pid;
    public String uid;
    public int tid;
    public String title;
    public String content;
    public int status;
    public String fid;
    public String fname;
    public int type;
    public String url;
    public String publishJson;
    public int draftType;

    public Long getId() {
        return id;
    }

    public Long getPid() {
        return pid;
    }
}
