// Stand-in for the maker's data bean (qianfanyun base library): the red-packet settings (share_status 1: red packets may be shared).
package com.qianfanyun.base.entity.packet;

import java.io.Serializable;

public class PackageConfigEntity implements Serializable {
    public int share_status;
}
