// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.emoji;

import java.io.Serializable;

public class Emojicon implements Serializable {
}
