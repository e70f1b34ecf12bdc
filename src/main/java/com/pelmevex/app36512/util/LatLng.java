/*
 * Immutable latitude/longitude pair; both fields are final and set only by the constructor.
 */
package com.pelmevex.app36512.util;

/**
 * 经纬度.
 */
public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
