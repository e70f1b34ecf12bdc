// Stand-in for the maker's data bean (qianfanyun base library): a "pai" post being published, with its files.
package com.qianfanyun.base.entity.pai;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PaiPublishPageData implements Serializable {
    public List<FileEntity> fileEntityList = new ArrayList<>();
}
