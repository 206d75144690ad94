/*
 * Carries one response for the all-categories page: a list of second-level categories and a single
 * poster. DataBean and PosterBean are nested value holders with no logic. Both fields start null
 * and stay null until set, so callers should check them before use.
 */
package com.obveria.jindal.model;

import java.util.List;

/**
 * 全部分类：二级分类一页（data）和分类页海报（poster）
 */
public class ClassifyModel {
    private List<DataBean> data;
    private PosterBean poster;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public PosterBean getPoster() {
        return poster;
    }

    public void setPoster(PosterBean poster) {
        this.poster = poster;
    }

    public static class DataBean {
        private String cat_id;
        private String cat_name;
        /**
         * Named cate_img here but cat_img in ClassifyListModel, so the two category types do not
         * share their image field.
         */
        private String cate_img;

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public String getCate_img() {
            return cate_img;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }
    }

    /**
     * A single poster object, not a list, so the page carries at most one.
     */
    public static class PosterBean {
        private String ad_id;
        private String pic;
        /**
         * Kept as text, not a boolean, so callers compare its string value.
         */
        private String is_show;
        /**
         * The poster's link target, stored as given.
         */
        private String url;

        public String getAd_id() {
            return ad_id;
        }

        public void setAd_id(String ad_id) {
            this.ad_id = ad_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
