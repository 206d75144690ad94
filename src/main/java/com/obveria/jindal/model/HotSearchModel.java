/*
 * Holds one popular search term as a single name string.
 */
package com.obveria.jindal.model;

public class HotSearchModel {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
