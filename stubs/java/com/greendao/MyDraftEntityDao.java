// Stand-in for the maker's generated greenDAO table access (package com.greendao): the MY_DRAFT table of MyDraftEntity.
package com.greendao;

import com.wangjing.dbhelper.model.MyDraftEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class MyDraftEntityDao extends FieldMappedDao<MyDraftEntity> {
    public static final String TABLENAME = "MY_DRAFT";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pid = new Property(1, Long.class, "pid", false, "PID");
        public static final Property Uid = new Property(2, String.class, "uid", false, "UID");
        public static final Property Tid = new Property(3, int.class, "tid", false, "TID");
        public static final Property Title = new Property(4, String.class, "title", false, "TITLE");
        public static final Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public static final Property Status = new Property(6, int.class, "status", false, "STATUS");
        public static final Property Fid = new Property(7, String.class, "fid", false, "FID");
        public static final Property Fname = new Property(8, String.class, "fname", false, "FNAME");
        public static final Property Type = new Property(9, int.class, "type", false, "TYPE");
        public static final Property Url = new Property(10, String.class, "url", false, "URL");
        public static final Property PublishJson = new Property(11, String.class, "publishJson", false, "PUBLISH_JSON");
        public static final Property DraftType = new Property(12, int.class, "draftType", false, "DRAFT_TYPE");
    }

    public MyDraftEntityDao(DaoConfig config) {
        super(config, MyDraftEntity.class);
    }
}
