// Stand-in for the maker's generated greenDAO table access (package com.greendao): the PUBLISH_VIDEO table of PublishVideoEntity.
package com.greendao;

import com.wangjing.dbhelper.model.PublishVideoEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class PublishVideoEntityDao extends FieldMappedDao<PublishVideoEntity> {
    public static final String TABLENAME = "PUBLISH_VIDEO";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Url = new Property(1, String.class, "url", false, "URL");
    }

    public PublishVideoEntityDao(DaoConfig config) {
        super(config, PublishVideoEntity.class);
    }
}
