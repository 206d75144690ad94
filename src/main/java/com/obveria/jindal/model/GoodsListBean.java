/*
 * Holds one goods entry of a list: id, name, image, page url, price, cost price and company. Every
 * field is a string with a plain getter and setter. HomeModel.SpecialBean also declares a nested
 * GoodsListBean with fewer fields under this same simple name, so imports must name the one they
 * mean.
 */
package com.obveria.jindal.model;

public class GoodsListBean {
    private String goods_id;
    private String goods_name;
    private String goods_img;
    private String goods_url;
    /**
     * price and cost_price are both text. Parse them before comparing or working out a discount.
     */
    private String price;
    private String cost_price;
    private String good_company;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCost_price() {
        return cost_price;
    }

    public void setCost_price(String cost_price) {
        this.cost_price = cost_price;
    }

    public String getGood_company() {
        return good_company;
    }

    public void setGood_company(String good_company) {
        this.good_company = good_company;
    }
}
