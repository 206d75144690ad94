/*
 * Holds one saved delivery address: id, consignee, phone, address, address details, type and
 * coordinates. Most values are strings, but lat and lng are primitive doubles. An address saved
 * without coordinates therefore reads 0.0 for both rather than null.
 */
package com.obveria.jindal.model;

/**
 * 收货地址（字段名即接口 ac_user/my_address 的键；经纬度为数字）
 */
public class MyAddressModel {
    private String address_id;
    private String consignee;
    private String phone_tel;
    private String address;
    private String address_info;
    /**
     * Kept as text. Its meaning is decided by callers.
     */
    private String type;
    /**
     * Primitive, so the default is 0.0 when unset. A real position at 0,0 cannot be told apart
     * from a missing one.
     */
    private double lat;
    private double lng;

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getPhone_tel() {
        return phone_tel;
    }

    public void setPhone_tel(String phone_tel) {
        this.phone_tel = phone_tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress_info() {
        return address_info;
    }

    public void setAddress_info(String address_info) {
        this.address_info = address_info;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
