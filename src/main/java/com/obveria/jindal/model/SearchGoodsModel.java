/*
 * Holds one goods of a search result: name, image, page url, price and company. Every field is a
 * string. There is no id field, so a result is reached through message_url.
 */
package com.obveria.jindal.model;

public class SearchGoodsModel {
    private String goods_name;
    private String goods_img;
    private String message_url;
    /**
     * Price is text. Parse it before sorting or comparing results by price.
     */
    private String price;
    private String good_company;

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

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGood_company() {
        return good_company;
    }

    public void setGood_company(String good_company) {
        this.good_company = good_company;
    }
}
