/*
 * Holds a token string and an integer expire value that can be set either through the public
 * fields or through the getters and setters. The class is Serializable.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;

public class AccessTokenEntity implements Serializable {

    public String token;
    public int expire;

    public int getExpire() {
        return expire;
    }

    public String getToken() {
        return token;
    }

    public void setExpire(int expire) {
        this.expire = expire;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation, so token "abc" with expire 7200 gives
        // AccessTokenEntity{token='abc', expire=7200}.
        return "AccessTokenEntity{" +
                "token='" + token + '\'' +
                ", expire=" + expire +
                '}';
    }
}
