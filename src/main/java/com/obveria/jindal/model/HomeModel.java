/*
 * Holds the home-page payload: a search image and six lists for slides, navigation entries, ad
 * slots, specials with their goods, topics and tiled pictures. GgListBean is the shared shape for
 * jump data. SlideListBean adds a picture to it, and PintuBean reuses it unchanged, so slides and
 * tiles carry the same jump fields as ad slots. NavBean repeats those jump fields on its own
 * rather than inheriting them. Every list starts null and stays null until set.
 */
package com.obveria.jindal.model;

import java.util.List;

/**
 * 首页数据（ac_base/index_data）：搜索图、轮播、导航、广告位、专题及其商品、话题、拼图；字段名即接口的键
 */
public class HomeModel {
    /**
     * A single image value, not a list.
     */
    private String search_img;
    /**
     * Carousel entries. Each one is a GgListBean with an extra pic field.
     */
    private List<SlideListBean> slide_list;
    /**
     * Navigation entries. They use NavBean, which does not inherit from GgListBean, so code
     * written for GgListBean cannot take them.
     */
    private List<NavBean> nav;
    /**
     * Ad slots. Their element type is also the base class of the slide and tile types.
     */
    private List<GgListBean> gg_list;
    /**
     * Specials. Each one holds its own list of the nested GoodsListBean.
     */
    private List<SpecialBean> special;
    /**
     * Topic entries, each with id, title, picture and page url.
     */
    private List<YzZixunListBean> yz_zixun_list;
    /**
     * Tiles. Their element type adds nothing to GgListBean.
     */
    private List<PintuBean> pintu;

    public String getSearch_img() {
        return search_img;
    }

    public void setSearch_img(String search_img) {
        this.search_img = search_img;
    }

    public List<SlideListBean> getSlide_list() {
        return slide_list;
    }

    public void setSlide_list(List<SlideListBean> slide_list) {
        this.slide_list = slide_list;
    }

    public List<NavBean> getNav() {
        return nav;
    }

    public void setNav(List<NavBean> nav) {
        this.nav = nav;
    }

    public List<GgListBean> getGg_list() {
        return gg_list;
    }

    public void setGg_list(List<GgListBean> gg_list) {
        this.gg_list = gg_list;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    public void setSpecial(List<SpecialBean> special) {
        this.special = special;
    }

    public List<YzZixunListBean> getYz_zixun_list() {
        return yz_zixun_list;
    }

    public void setYz_zixun_list(List<YzZixunListBean> yz_zixun_list) {
        this.yz_zixun_list = yz_zixun_list;
    }

    public List<PintuBean> getPintu() {
        return pintu;
    }

    public void setPintu(List<PintuBean> pintu) {
        this.pintu = pintu;
    }

    /**
     * Inherits every ad-slot field and adds pic, so a slide holds both pic and banner_img. Which
     * of the two gets shown is decided by callers.
     */
    public static class SlideListBean extends GgListBean {
        private String pic;

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Holds the same jump fields as GgListBean, but declares them itself instead of inheriting
     * them, and has pic and link in place of banner_img, banner_url and url. A change to the jump
     * fields must be made in both classes.
     */
    public static class NavBean {
        private String title;
        private String type_id;
        /**
         * Text, not a number or enum. Its values are read by callers, not checked here.
         */
        private String jump_type;
        /**
         * cate_one and cate_two are two category ids, kept as text.
         */
        private String cate_one;
        private String cate_two;
        private String goods_id;
        private String pic;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getCate_one() {
            return cate_one;
        }

        public void setCate_one(String cate_one) {
            this.cate_one = cate_one;
        }

        public String getCate_two() {
            return cate_two;
        }

        public void setCate_two(String cate_two) {
            this.cate_two = cate_two;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }

    /**
     * Base class for ad slots, and through inheritance for slides and tiles. A field added here
     * appears in all three.
     */
    public static class GgListBean {
        private String title;
        private String type_id;
        private String jump_type;
        private String cate_one;
        private String cate_two;
        private String goods_id;
        /**
         * banner_img, banner_url and url are three separate strings. Nothing here ties one to
         * another.
         */
        private String banner_img;
        private String banner_url;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType_id() {
            return type_id;
        }

        public void setType_id(String type_id) {
            this.type_id = type_id;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getCate_one() {
            return cate_one;
        }

        public void setCate_one(String cate_one) {
            this.cate_one = cate_one;
        }

        public String getCate_two() {
            return cate_two;
        }

        public void setCate_two(String cate_two) {
            this.cate_two = cate_two;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getBanner_img() {
            return banner_img;
        }

        public void setBanner_img(String banner_img) {
            this.banner_img = banner_img;
        }

        public String getBanner_url() {
            return banner_url;
        }

        public void setBanner_url(String banner_url) {
            this.banner_url = banner_url;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One special: a title, a banner, a page url and the goods shown under it.
     */
    public static class SpecialBean {
        private String special_title;
        private String special_banner;
        private String special_url;
        /**
         * Inside SpecialBean the simple name GoodsListBean means the nested class below, which
         * shadows the top-level GoodsListBean of this package.
         */
        private List<GoodsListBean> goods_list;

        /**
         * Has fewer fields than the top-level GoodsListBean: there is no goods_id or cost_price,
         * so an entry is reached only through goods_url.
         */
        public static class GoodsListBean {
            private String goods_name;
            private String price;
            private String good_company;
            private String goods_img;
            private String goods_url;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getGood_company() {
                return good_company;
            }

            public void setGood_company(String good_company) {
                this.good_company = good_company;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getGoods_url() {
                return goods_url;
            }

            public void setGoods_url(String goods_url) {
                this.goods_url = goods_url;
            }
        }

        public String getSpecial_title() {
            return special_title;
        }

        public void setSpecial_title(String special_title) {
            this.special_title = special_title;
        }

        public String getSpecial_banner() {
            return special_banner;
        }

        public void setSpecial_banner(String special_banner) {
            this.special_banner = special_banner;
        }

        public String getSpecial_url() {
            return special_url;
        }

        public void setSpecial_url(String special_url) {
            this.special_url = special_url;
        }

        public List<GoodsListBean> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<GoodsListBean> goods_list) {
            this.goods_list = goods_list;
        }
    }

    /**
     * One topic entry. z_id is its only identifier.
     */
    public static class YzZixunListBean {
        private String z_id;
        private String zixun_title;
        private String zixun_pic;
        private String zixun_url;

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

        public String getZixun_url() {
            return zixun_url;
        }

        public void setZixun_url(String zixun_url) {
            this.zixun_url = zixun_url;
        }
    }

    /**
     * Adds no fields. It exists only as a separate element type for the tile list.
     */
    public static class PintuBean extends GgListBean {
    }
}
