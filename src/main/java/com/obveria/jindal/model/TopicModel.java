/*
 * A mutable holder of seven String fields with get/set pairs and no validation; unset fields read
 * as null. ZanModel repeats every one of these fields and adds id and u_id, with no shared base
 * type, so a field added here has to be added there by hand to keep the two in line.
 */
package com.obveria.jindal.model;

public class TopicModel {
	/**
	 * 专题
	 */

	private String z_id;
	private String zixun_title;
	private String zixun_pic;
	private String zuozhe;
	private String zuozhe_img;
	private String add_time;
	private String zixun_url;

	public String getZuozhe_img() {
		return zuozhe_img;
	}

	public void setZuozhe_img(String zuozhe_img) {
		this.zuozhe_img = zuozhe_img;
	}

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

	public String getZixun_pic() {
		return zixun_pic;
	}

	public void setZixun_pic(String zixun_pic) {
		this.zixun_pic = zixun_pic;
	}

	public String getZuozhe() {
		return zuozhe;
	}

	public void setZuozhe(String zuozhe) {
		this.zuozhe = zuozhe;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}

	public String getZixun_url() {
		return zixun_url;
	}

	public void setZixun_url(String zixun_url) {
		this.zixun_url = zixun_url;
	}
}
