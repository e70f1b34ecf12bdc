// Stand-in for the maker's generated greenDAO table access (package com.greendao): the IMAGE_PATH table of ImagePathEntity.
package com.greendao;

import com.wangjing.dbhelper.model.ImagePathEntity;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;

public class ImagePathEntityDao extends FieldMappedDao<ImagePathEntity> {
    public static final String TABLENAME = "IMAGE_PATH";

    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property PaiPublish = new Property(1, Long.class, "paiPublish", false, "PAI_PUBLISH");
        public static final Property Path = new Property(2, String.class, "path", false, "PATH");
    }

    public ImagePathEntityDao(DaoConfig config) {
        super(config, ImagePathEntity.class);
    }
}
