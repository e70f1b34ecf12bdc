/*
 * Holds an auth_url bean with mobile_url and url strings, an Integer bind and an elm_url string,
 * following the sample in the comments.
 */
package com.pelmevex.app36512.entity;

public class WaiMaiAuthorizationEntity {


    /**
     * auth_url : {"mobile_url":"","url":""}
     * bind : 11
     * elm_url :
     */

    public AuthUrlBean auth_url;
    /**
     * bind is a boxed Integer, so it stays null rather than 0 when unset, and unboxing it to int
     * then throws NullPointerException.
     */
    public Integer bind;
    public String elm_url;

    public static class AuthUrlBean {
        /**
         * mobile_url :
         * url :
         */

        public String mobile_url;
        public String url;
    }
}
