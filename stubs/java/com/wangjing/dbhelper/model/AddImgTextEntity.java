// Stand-in for the maker's database model (wangjing dbhelper library).
package com.wangjing.dbhelper.model;

import java.io.Serializable;

public class AddImgTextEntity implements Serializable {
}
