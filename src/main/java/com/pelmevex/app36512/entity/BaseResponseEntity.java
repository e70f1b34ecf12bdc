/*
 * Generic envelope that pairs an integer ret code and a text message with a payload of type T, so
 * one class can wrap any result type.
 */
package com.pelmevex.app36512.entity;

import java.io.Serializable;

public class BaseResponseEntity<T> implements Serializable {
    public int ret;
    public String text;
    public T data;


    public T getData() {
        return data;
    }

    public int getRet() {
        return ret;
    }

    public String getText() {
        return text;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public String toString() {
        // Relies on string concatenation for data, so a missing payload prints as data=null
        // instead of throwing.
        return "BaseResponseEntity{" +
                "ret=" + ret +
                ", text='" + text + '\'' +
                ", data=" + data +
                '}';
    }
}
