/*
 * Holds one collected goods: the collection id, name, image, price, sale figure and page url, plus
 * a local selection flag. The server values are private strings behind getters and setters.
 * isCheck is a public field with no accessor; it is false on every new instance and is read and
 * written directly.
 */
package com.obveria.jindal.model;

/**
 * One collected goods (ac_user/my_collect); message_url is the goods page.
 */
public class MyCollectionModel {

    /**
     * The only identifier held here. The goods itself has no id field.
     */
    private String collect_id;
    private String goods_name;
    private String goods_img;
    private String price;
    /**
     * The sale figure is text, not a number.
     */
    private String sale;
    private String message_url;
    /** Checked for deletion in the edit mode of MyCollectionActivity. */
    public boolean isCheck;

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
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

    public String getSale() {
        return sale;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }
}
