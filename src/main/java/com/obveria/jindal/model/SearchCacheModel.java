/*
 * Wraps a list of search terms in a Serializable object, so the whole history can be stored and
 * restored as one value.
 */
package com.obveria.jindal.model;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索历史：最近的搜索词，整体存入 ACache
 */
public class SearchCacheModel implements Serializable {
    /**
     * The declared type is the List interface, so the list put here must itself be serializable,
     * such as an ArrayList, or writing this object throws NotSerializableException.
     */
    private List<String> text;

    public List<String> getText() {
        return text;
    }

    public void setText(List<String> text) {
        this.text = text;
    }
}
