// Stand-in for the maker's data bean (qianfanyun base library): the list of my follows changed.
package com.qianfanyun.base.entity.event.my;

import java.io.Serializable;

public class UpdateMyFollowEvent implements Serializable {
}
