// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
}
