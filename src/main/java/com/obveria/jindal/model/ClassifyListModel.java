/*
 * Holds one category: its id, its parent's id, its name and its image. All four are strings with
 * plain getters and setters and no checks.
 */
package com.obveria.jindal.model;

public class ClassifyListModel {
    private String cat_id;
    /**
     * Points at another category's cat_id, which lets a flat list of these items describe nesting.
     */
    private String parent_id;
    private String cat_name;
    private String cat_img;

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getCat_name() {
        return cat_name;
    }

    public void setCat_name(String cat_name) {
        this.cat_name = cat_name;
    }

    public String getCat_img() {
        return cat_img;
    }

    public void setCat_img(String cat_img) {
        this.cat_img = cat_img;
    }
}
