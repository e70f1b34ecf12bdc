// Stand-in for the maker's data bean (qianfanyun base library).
package com.qianfanyun.base.entity;

import java.io.Serializable;

public class MapAddressResultData implements Serializable {
    /** The picked place: its coordinates and name. */
    public String latitude;
    public String lontitude;
    public String poi_name;
}
