// Stand-in for the maker's IM location message body (qianfan IM library).
package com.qianfan.qfim.db.dbhelper.model.im.content;

public class QfLocationMessageContent {
    private double lat;
    private double lng;
    private String address;

    public QfLocationMessageContent(double lat, double lng, String address) {
        this.lat = lat;
        this.lng = lng;
        this.address = address;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public String getAddress() {
        return address;
    }
}
