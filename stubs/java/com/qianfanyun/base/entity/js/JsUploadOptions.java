// Stand-in for the maker's upload options a page sends.
package com.qianfanyun.base.entity.js;

public class JsUploadOptions {
    public int uploadType;
    public int uploadNum;
    public int picMaxSize;
    public int compressOption;
}
