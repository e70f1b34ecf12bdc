// Stand-in for the maker's data bean (qianfanyun base library): the dating lists should reload.
package com.qianfanyun.base.entity.event.pai;

import java.io.Serializable;

public class PaiFriendRefreshEvent implements Serializable {
}
