/*
 * Keeps the logged-in user's details and a few app settings in the private SharedPreferences file
 * "user", one key per value. String values go through save and read, while booleans and ints are
 * written directly. Every write uses apply. Every read returns a default when the key is absent:
 * an empty string, false or 0.
 */
package com.obveria.jindal.app;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户信息的本地保存
 */
public class UserPF {
    private final SharedPreferences sp;

    public UserPF(Context context) {
        sp = context.getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private void save(String key, String value) {
        // apply returns at once and writes to disk in the background. A read straight after still
        // sees the new value, because the in-memory copy changes first.
        sp.edit().putString(key, value).apply();
    }

    private String read(String key) {
        // A missing key gives this default instead of null, so the string getters below never
        // return null for an unsaved key.
        return sp.getString(key, "");
    }

    public void saveIsLogin(boolean isLogin) {
        sp.edit().putBoolean("isLogin", isLogin).apply();
    }

    /**
     * Stays false until saveIsLogin(true) has been called.
     */
    public boolean readIsLogin() {
        return sp.getBoolean("isLogin", false);
    }

    public void saveOpen(int open) {
        sp.edit().putInt("open", open).apply();
    }

    public int readOpen() {
        // Reads 0 when nothing has been saved.
        return sp.getInt("open", 0);
    }

    public void saveWidth(int width) {
        sp.edit().putInt("width", width).apply();
    }

    public int readWidth() {
        // Reads 0 until saveWidth has stored a value.
        return sp.getInt("width", 0);
    }

    /**
     * Each string setter below writes one fixed key. Saving the same key again overwrites the old
     * value.
     */
    public void saveUserId(String userId) {
        save("userId", userId);
    }

    public String readUserId() {
        return read("userId");
    }

    public void saveUserName(String userName) {
        save("userName", userName);
    }

    public String readUserName() {
        return read("userName");
    }

    public void savePassWord(String passWord) {
        save("passWord", passWord);
    }

    public String readPassWord() {
        return read("passWord");
    }

    public void saveSessionKey(String sessionKey) {
        save("sessionKey", sessionKey);
    }

    public String readSessionKey() {
        return read("sessionKey");
    }

    public void saveUserImg(String userImg) {
        save("userImg", userImg);
    }

    public String readUserImg() {
        return read("userImg");
    }

    public void saveUserNickName(String nickName) {
        save("nickName", nickName);
    }

    public String readUserNickName() {
        return read("nickName");
    }

    public void saveUserPhone(String phone) {
        save("phone", phone);
    }

    public String readUserPhone() {
        return read("phone");
    }

    public void saveUserPayPoint(String payPoint) {
        save("payPoint", payPoint);
    }

    public String readUserPayPoint() {
        return read("payPoint");
    }

    public void saveRedEnvelopeOne(String url) {
        save("redEnvelopeOne", url);
    }

    public String readRedEnvelopeOne() {
        return read("redEnvelopeOne");
    }

    public void saveRedEnvelopeTwo(String url) {
        save("redEnvelopeTwo", url);
    }

    public String readRedEnvelopeTwo() {
        return read("redEnvelopeTwo");
    }

    /**
     * cityId, city and cityName are three separate keys. Saving one leaves the other two as they
     * were.
     */
    public void saveCity_id(String cityId) {
        save("cityId", cityId);
    }

    public String readCity_id() {
        return read("cityId");
    }

    public void saveCity(String city) {
        save("city", city);
    }

    public String readCity() {
        return read("city");
    }

    public void saveCityName(String cityName) {
        save("cityName", cityName);
    }

    public String readCityName() {
        return read("cityName");
    }
}
