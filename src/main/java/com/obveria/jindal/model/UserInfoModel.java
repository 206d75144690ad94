/*
 * A mutable holder for one user's record, made up mostly of String fields with get/set pairs, no
 * validation, and null for any field never set. Fields are declared in several places among the
 * accessors. Java permits this because a method may read a field declared later in the class.
 */
package com.obveria.jindal.model;

public class UserInfoModel {

	private String u_id;
	private String user_name;
	private String user_pass;
	private String session_key;
	private String user_nickname;
	/**
	 * user_tel and user_email are typed Object, unlike the rest, so readers must check for null
	 * and then cast or call toString before using the value as text.
	 */
	private Object user_tel;
	private String img1;
	private String img2;
	private String user_pic;
	private Object user_email;
	/**
	 * my_money, coupon_num, login_num and integral are stored as text, so any arithmetic needs
	 * parsing first. Integer.parseInt on null, or on text with a decimal point, throws
	 * NumberFormatException.
	 */
	private String my_money;
	private String coupon_num;


	private String add_time;
	private String erweima;
	private String login_num;

	public String getErweima() {
		return erweima;
	}

	public void setErweima(String erweima) {
		this.erweima = erweima;
	}

	public String getLogin_num() {
		return login_num;
	}

	public void setLogin_num(String login_num) {
		this.login_num = login_num;
	}

	/**
	 * integral, vip_power and vip sit between accessor groups, and their getters and setters
	 * appear near the end of the class.
	 */
	private String integral;
	private String vip_power;
	private String vip;

	private String city_name;
	private String city_id;

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getAddress_id() {
		return address_id;
	}

	public void setAddress_id(String address_id) {
		this.address_id = address_id;
	}

	/**
	 * Declared after its own getter and setter; placing it here does not change behaviour.
	 */
	private String address_id;

	public String getImg1() {
		return img1;
	}

	public void setImg1(String img1) {
		this.img1 = img1;
	}

	public String getImg2() {
		return img2;
	}

	public void setImg2(String img2) {
		this.img2 = img2;
	}

	public String getU_id() {

		return u_id;
	}

	public void setU_id(String u_id) {
		this.u_id = u_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getUser_pass() {
		return user_pass;
	}

	public void setUser_pass(String user_pass) {
		this.user_pass = user_pass;
	}

	public String getSession_key() {
		return session_key;
	}

	public void setSession_key(String session_key) {
		this.session_key = session_key;
	}

	public String getUser_nickname() {
		return user_nickname;
	}

	public void setUser_nickname(String user_nickname) {
		this.user_nickname = user_nickname;
	}

	/**
	 * Returns whatever object was set, with its runtime type unchanged; nothing here converts it
	 * to String.
	 */
	public Object getUser_tel() {
		return user_tel;
	}

	public void setUser_tel(Object user_tel) {
		this.user_tel = user_tel;
	}

	public String getUser_pic() {
		return user_pic;
	}

	public void setUser_pic(String user_pic) {
		this.user_pic = user_pic;
	}

	public Object getUser_email() {
		return user_email;
	}

	public void setUser_email(Object user_email) {
		this.user_email = user_email;
	}

	public String getMy_money() {
		return my_money;
	}

	public void setMy_money(String my_money) {
		this.my_money = my_money;
	}

	public String getCoupon_num() {
		return coupon_num;
	}

	public void setCoupon_num(String coupon_num) {
		this.coupon_num = coupon_num;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

	public String getVip_power() {
		return vip_power;
	}

	public void setVip_power(String vip_power) {
		this.vip_power = vip_power;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getAdd_time() {
		return add_time;
	}

	public void setAdd_time(String add_time) {
		this.add_time = add_time;
	}
}
