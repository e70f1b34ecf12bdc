// Stand-in for the maker's generated greenDAO table access (package com.greendao): the IMAGE table of ImageEntity.
package com.greendao;

import com.wangjing.dbhelper.model.ImageEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImageEntityDao extends FieldMappedDao<ImageEntity> {
    public static final String TABLENAME = "IMAGE";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Pid = new Property(1, Long.class, "pid", false, "PID");
        public static final Property Path = new Property(2, String.class, "path", false, "PATH");
    }

    public ImageEntityDao(DaoConfig config) {
        super(config, ImageEntity.class);
    }
}
