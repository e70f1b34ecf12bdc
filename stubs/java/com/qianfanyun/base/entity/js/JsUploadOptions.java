// Stand-in for the maker's upload options a page sends.
package com.qianfanyun.base.entity.js;

public class JsUploadOptions {
}
