/*
 * Holds one bought goods that still awaits evaluation: goods id, order id, name, image and price,
 * all strings with plain accessors. Because goods_id is paired with order_id, the same goods
 * bought in two orders gives two entries that differ by order_id.
 */
package com.obveria.jindal.model;

/**
 * A bought goods not yet evaluated (ac_order/goods_evaluate_type), with the order it came in.
 */
public class MyEvaluationModel {

    private String goods_id;
    private String order_id;
    private String goods_name;
    private String goods_img;
    /**
     * Text, so parse it before any arithmetic.
     */
    private String price;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
