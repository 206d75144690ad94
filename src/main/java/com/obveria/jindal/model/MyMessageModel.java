/*
 * Holds one message of the user: title, content, time added and a url. Each is a string with a
 * plain getter and setter.
 */
package com.obveria.jindal.model;

/**
 * 我的消息
 */
public class MyMessageModel {

    private String title;
    private String content;
    /**
     * Stored exactly as received, with no parsing or formatting here.
     */
    private String add_time;
    /**
     * Same field name as in MyCollectionModel and MyOrderModel, where it holds a page url.
     */
    private String message_url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public String getMessage_url() {
        return message_url;
    }

    public void setMessage_url(String message_url) {
        this.message_url = message_url;
    }
}
