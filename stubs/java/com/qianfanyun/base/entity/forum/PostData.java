// Stand-in for the maker's post-detail answer: the page's HTML and the post's data.
package com.qianfanyun.base.entity.forum;

public class PostData {
    public String data;
    public Params params;

    public String getData() {
        return data;
    }

    public Params getParams() {
        return params;
    }
}
