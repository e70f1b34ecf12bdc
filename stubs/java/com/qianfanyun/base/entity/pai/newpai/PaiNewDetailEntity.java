// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity.pai.newpai;

import java.io.Serializable;

public class PaiNewDetailEntity implements Serializable {
}
