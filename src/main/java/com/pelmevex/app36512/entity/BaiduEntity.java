/*
 * Set only through the constructor and read through getters; the coordinates are boxed Doubles
 * that may be null, and unboxing a null one throws.
 */
package com.pelmevex.app36512.entity;

/** A location fix: its error code (61 or 161 when located) and coordinates. */
public class BaiduEntity {
    private int errorCode;
    private Double latitude;
    private Double longitude;

    public BaiduEntity(int errorCode, Double latitude, Double longitude) {
        this.errorCode = errorCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }
}
