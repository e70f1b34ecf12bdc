// Stand-in for the maker's generated greenDAO table access (package com.greendao): the PAI_PUBLISH table of Pai_PublishEntity.
package com.greendao;

import com.wangjing.dbhelper.model.Pai_PublishEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class Pai_PublishEntityDao extends FieldMappedDao<Pai_PublishEntity> {
    public static final String TABLENAME = "PAI_PUBLISH";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Video = new Property(1, Long.class, "video", false, "VIDEO");
        public static final Property Uid = new Property(2, Integer.class, "uid", false, "UID");
        public static final Property State = new Property(3, Integer.class, "state", false, "STATE");
        public static final Property Content = new Property(4, String.class, "content", false, "CONTENT");
    }

    public Pai_PublishEntityDao(DaoConfig config) {
        super(config, Pai_PublishEntity.class);
    }
}
