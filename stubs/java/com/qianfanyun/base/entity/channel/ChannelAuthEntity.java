// Stand-in for the maker's data bean (qianfanyun base library): a column tab of a home channel.
package com.qianfanyun.base.entity.channel;

import java.io.Serializable;

public class ChannelAuthEntity implements Serializable {
    private String tag;

    public ChannelAuthEntity(String tag) {
        this.tag = tag;
    }

    /** Names the column in the channel's reload events. */
    public String getTag() {
        return tag;
    }
}
