// Stand-in for the maker's collect answer: the post's favourite count.
package com.qianfanyun.base.entity.my;

public class CollectResponse {
    public int favorite;

    public int getFavorite() {
        return favorite;
    }
}
