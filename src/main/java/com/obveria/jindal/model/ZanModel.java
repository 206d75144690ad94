/*
 * A mutable holder of nine String fields with get/set pairs and no validation; unset fields read
 * as null. Seven of its fields match TopicModel's names. It adds id and u_id alongside z_id, so
 * one instance holds a u_id together with a z_id.
 */
package com.obveria.jindal.model;

public class ZanModel {

    /**
     * id, z_id and u_id are three separate strings. Nothing here ties id to either of the others
     * or checks that any of them is set.
     */
    private String id;
    private String z_id;
    private String u_id;
    private String add_time;
    private String zixun_pic;
    private String zixun_title;
    private String zuozhe;
    private String zuozhe_img;
    /**
     * Held as text only; it is not parsed or checked as a URL.
     */
    private String zixun_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZ_id() {
        return z_id;
    }

    public void setZ_id(String z_id) {
        this.z_id = z_id;
    }

    public String getU_id() {
        return u_id;
    }

    public void setU_id(String u_id) {
        this.u_id = u_id;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getZixun_pic() {
        return zixun_pic;
    }

    public void setZixun_pic(String zixun_pic) {
        this.zixun_pic = zixun_pic;
    }

    public String getZixun_title() {
        return zixun_title;
    }

    public void setZixun_title(String zixun_title) {
        this.zixun_title = zixun_title;
    }

    public String getZuozhe() {
        return zuozhe;
    }

    public void setZuozhe(String zuozhe) {
        this.zuozhe = zuozhe;
    }

    public String getZuozhe_img() {
        return zuozhe_img;
    }

    public void setZuozhe_img(String zuozhe_img) {
        this.zuozhe_img = zuozhe_img;
    }

    public String getZixun_url() {
        return zixun_url;
    }

    public void setZixun_url(String zixun_url) {
        this.zixun_url = zixun_url;
    }
}
