/*
 * Plain holder for one item on an order confirmation: name, image, price and quantity, each kept
 * as text exactly as set, with no parsing or checks.
 */
package com.obveria.jindal.model;

/**
 * 确认订单中的一件商品
 */
public class SubmitModel {
    private String goods_name;
    private String goods_img;
    /**
     * Kept as a string, so any arithmetic on price or num needs a parse by the caller.
     */
    private String price;
    private String num;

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

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
