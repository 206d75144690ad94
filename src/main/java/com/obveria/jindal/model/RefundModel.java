/*
 * Holds one refund of the user: order id, amount, reason, status, time added and order url. All
 * are strings with plain getters and setters. There is no refund id, so entries are told apart
 * only by order_id and the other fields.
 */
package com.obveria.jindal.model;

/**
 * One refund of the user (ac_order/user_refund_list); order_url is the page of its order.
 */
public class RefundModel {

    private String order_id;
    /**
     * The amount is text. Parse it before summing or comparing.
     */
    private String refund_price;
    private String reason;
    /**
     * Status is text, and its values are read by callers, not checked here.
     */
    private String status;
    private String add_time;
    private String order_url;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getRefund_price() {
        return refund_price;
    }

    public void setRefund_price(String refund_price) {
        this.refund_price = refund_price;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getOrder_url() {
        return order_url;
    }

    public void setOrder_url(String order_url) {
        this.order_url = order_url;
    }
}
