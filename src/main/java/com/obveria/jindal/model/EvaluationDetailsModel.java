/*
 * A mutable holder of five String fields with matching get/set pairs. No value is parsed or
 * checked, and an unset field reads as null. It uses the same field names as TopicModel and
 * ZanModel for z_id, zixun_title, zuozhe, zuozhe_img and add_time, but the three classes share no
 * base type.
 */
package com.obveria.jindal.model;

/**
 * 评测详情
 */

public class EvaluationDetailsModel {
    private String add_time;
    private String z_id;
    private String zixun_title;
    private String zuozhe;
    private String zuozhe_img;

    public String getZ_id() {
        return z_id;
    }

    public void setZ_id(String z_id) {
        this.z_id = z_id;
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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }
}
