// Stand-in for the maker's content-SDK method names (qianfanyun base library): the page events a video page is told of.
package com.qianfanyun.base.pangolin.videoandarticle;

public class VideoMethodType {
    public static final int MethodType_UserVisibleHint = 1;
    public static final int MethodType_HiddenChanged = 2;
    public static final int MethodType_Pause = 3;
    public static final int MethodType_Resume = 4;
    public static final int MethodType_Refresh = 5;
    public static final int MethodType_Destroy = 6;
}
