// Stand-in for the maker's response envelope (qianfanyun base library): the app's own BaseResponseEntity (ret 0 is success, text the server's message, data the payload).
package com.qianfanyun.base.entity;

import com.pelmevex.app36512.entity.BaseResponseEntity;

public class BaseEntity<T> extends BaseResponseEntity<T> {
    /** The address the response came from (set by the HTTP client, not sent). */
    public transient String url;
}
