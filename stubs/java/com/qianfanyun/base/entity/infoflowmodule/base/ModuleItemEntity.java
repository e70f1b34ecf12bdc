// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.infoflowmodule.base;

import java.io.Serializable;

public class ModuleItemEntity implements Serializable {
}
