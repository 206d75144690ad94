/*
 * Holds one coupon: its id, value, threshold, share flag, count and validity window. Every field
 * is a string, so amounts and times must be parsed before any arithmetic or comparison. There is
 * no logic here beyond getters and setters.
 */
package com.obveria.jindal.model;

/**
 * 优惠券（is_share 为 "1" 时不与红包同用）
 */
public class CouponsModel {
    private String cu_id;
    /**
     * The coupon value is text. Parse it before subtracting it from a price.
     */
    private String coupon_price;
    private String full_cut;
    private String is_share;
    /**
     * The count is also text, not an int.
     */
    private String count;
    private String start_time;
    /**
     * start_time and end_time are stored exactly as received, with no parsing or checking here.
     */
    private String end_time;

    public String getCu_id() {
        return cu_id;
    }

    public void setCu_id(String cu_id) {
        this.cu_id = cu_id;
    }

    public String getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(String coupon_price) {
        this.coupon_price = coupon_price;
    }

    public String getFull_cut() {
        return full_cut;
    }

    public void setFull_cut(String full_cut) {
        this.full_cut = full_cut;
    }

    public String getIs_share() {
        return is_share;
    }

    public void setIs_share(String is_share) {
        this.is_share = is_share;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }
}
