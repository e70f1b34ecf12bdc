// Stand-in for the maker's skin configuration bean (qianfanyun skin library): the chat entries (say_hi 1: greetings on).
package com.qianfanyun.skinlibrary.bean.config;

import java.io.Serializable;

public class Chat implements Serializable {
    private int say_hi;

    public int getSay_hi() {
        return say_hi;
    }

    public void setSay_hi(int say_hi) {
        this.say_hi = say_hi;
    }
}
