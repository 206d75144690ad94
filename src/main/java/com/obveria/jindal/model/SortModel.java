/*
 * Plain holder for one city-list entry; PinyinComparator orders entries by its sort letters,
 * putting "#" after every letter.
 */
package com.obveria.jindal.model;

/**
 * 城市列表的一项：城市 id、名称和拼音首字母（A-Z 或 #）
 */
public class SortModel {
    private String c_id;
    private String name;
    /**
     * Single index letter, "A" to "Z" or "#", which PinyinComparator compares as a string.
     */
    private String sortLetters;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
