/*
 * Holds one order of the list: micro_time, status, time added, total price and page url. All are
 * strings with plain accessors, and nothing here checks or converts them.
 */
package com.obveria.jindal.model;

/**
 * One order in the user's order list (ac_user/my_order); message_url is its order page.
 */
public class MyOrderModel {

    /**
     * Separate from add_time. Neither one is parsed here.
     */
    private String micro_time;
    /**
     * Status is text. Its values are interpreted by callers.
     */
    private String status;
    private String add_time;
    /**
     * The total price is text. Parse it before doing any arithmetic.
     */
    private String all_price;
    private String message_url;

    public String getMicro_time() {
        return micro_time;
    }

    public void setMicro_time(String micro_time) {
        this.micro_time = micro_time;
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

    public String getAll_price() {
        return all_price;
    }

    public void setAll_price(String all_price) {
        this.all_price = all_price;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }
}
