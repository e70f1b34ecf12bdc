// Stand-in for the maker's upload result bean (qianfanyun base library): the stored file's key and size.
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class FileResponse implements Serializable {
    public String name;
    public int w;
    public int h;
}
