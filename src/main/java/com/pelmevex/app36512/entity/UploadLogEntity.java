/*
 * Holds an integer code and a text string, and can be built empty or with both values at once.
 */
package com.pelmevex.app36512.entity;

public class UploadLogEntity {

    public UploadLogEntity() {

    }
    public UploadLogEntity(int code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * code : 200
     * text : 成功
     */

    public int code;
    public String text;
}
