/*
 * Holds an h5 string and a nested WechatBean of appid, gid, mini_direct, page and qrcode strings,
 * laid out like the sample in the comments.
 */
package com.pelmevex.app36512.entity;

public class WaiMaiLinkEntity {

    /**
     * h5 : http://demo.example/1.html
     * wechat : {"appid":"YOUR_APP_ID","gid":"galaxy-1811","mini_direct":"","page":"pages/product/index","qrcode":"https://galaxy.example/file/getQrcodeImg"}
     */

    public String h5;
    /**
     * Null until assigned, so this reference must be checked before any WechatBean field is read.
     */
    public WechatBean wechat;

    public static class WechatBean {
        /**
         * appid : YOUR_APP_ID
         * gid : galaxy-1811
         * mini_direct :
         * page : pages/product/index
         * qrcode : https://galaxy.example/file/getQrcodeImg
         */

        public String appid;
        public String gid;
        public String mini_direct;
        public String page;
        public String qrcode;
    }
}
