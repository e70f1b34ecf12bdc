// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.common;

import java.io.Serializable;

public class CommonAttachEntity implements Serializable {
}
