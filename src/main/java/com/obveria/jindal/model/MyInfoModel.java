/*
 * Holds two values for the user's own page: integral and user_tel. Both are plain strings with
 * accessors.
 */
package com.obveria.jindal.model;

/**
 * 我的页面的用户信息（ac_user/yz_user_info）；字段名即接口的键
 */
public class MyInfoModel {
    /**
     * Text, not a number. Parse it before adding to or comparing it.
     */
    private String integral;
    private String user_tel;

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getUser_tel() {
        return user_tel;
    }

    public void setUser_tel(String user_tel) {
        this.user_tel = user_tel;
    }
}
