/*
 * Groups two lists, changci and shangpin, and each element is a nested bean of String fields with
 * get/set pairs. The nested classes are static, so each can be created and filled without a
 * SecondsKillModel instance. Both bean types carry a time_id. Nothing here links the two lists, so
 * any pairing of a ShangpinBean with a ChangciBean is done elsewhere by comparing those strings.
 */
package com.obveria.jindal.model;

import java.util.List;

public class SecondsKillModel {


    /**
     * Null until setChangci runs. The setter keeps the given list itself rather than a copy, so
     * later changes to that list show through getChangci, and callers that loop over it need a
     * null check first.
     */
    private List<ChangciBean> changci;
    /**
     * The same rules as changci apply: null until set, shared by reference, and it may be empty.
     */
    private List<ShangpinBean> shangpin;

    public List<ChangciBean> getChangci() {
        return changci;
    }

    public void setChangci(List<ChangciBean> changci) {
        this.changci = changci;
    }

    public List<ShangpinBean> getShangpin() {
        return shangpin;
    }

    public void setShangpin(List<ShangpinBean> shangpin) {
        this.shangpin = shangpin;
    }

    public static class ChangciBean {
        /**
         * begin, close and date are kept as raw text; no format is enforced and begin is never
         * compared with close here.
         */
        private String begin;
        private String close;
        private String date;
        private String time_id;

        public String getBegin() {
            return begin;
        }

        public void setBegin(String begin) {
            this.begin = begin;
        }

        public String getClose() {
            return close;
        }

        public void setClose(String close) {
            this.close = close;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getTime_id() {
            return time_id;
        }

        public void setTime_id(String time_id) {
            this.time_id = time_id;
        }
    }

    public static class ShangpinBean {
        private String begin_time;
        /**
         * cost_price and price are both String, so comparing or subtracting them needs parsing
         * first, and parsing null or non-numeric text throws NumberFormatException.
         */
        private String cost_price;
        private String end_time;
        private String goods_id;
        private String goods_img;
        private String goods_little_desc;
        private String goods_name;
        private String message_url;
        private String price;
        /**
         * This field has the same name as the one in ChangciBean, and comparing the two is plain
         * string equality, so "01" and "1" would not match.
         */
        private String time_id;

        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getCost_price() {
            return cost_price;
        }

        public void setCost_price(String cost_price) {
            this.cost_price = cost_price;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_little_desc() {
            return goods_little_desc;
        }

        public void setGoods_little_desc(String goods_little_desc) {
            this.goods_little_desc = goods_little_desc;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getTime_id() {
            return time_id;
        }

        public void setTime_id(String time_id) {
            this.time_id = time_id;
        }
    }
}
