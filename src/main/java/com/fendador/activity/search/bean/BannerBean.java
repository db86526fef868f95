/*
 * Holds the reply in three levels: the outer object exposes only data, data holds a banner list
 * and a thumbnail list, and each element of those lists is a plain getter/setter holder. code and
 * message have no getters or setters in this class. Nothing is checked or defaulted except the
 * thumbnail choose flag.
 */
package com.fendador.activity.search.bean;

import java.util.List;

/** Answer of "word.bannerAndThumbnail": the banners and the thumbnail (brand/category) strip of a search word. */
public class BannerBean {
    /** Read by MyObserver: only code 200 reaches getData. */
    private int code;
    private String message;
    /**
     * No initializer, so this stays null until set when the reply carries no data.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<BannerListBean> bannerList;
        private List<ThumbnailListBean> thumbnailList;

        /**
         * Returned as stored: null if never set, since no empty list is put in its place.
         */
        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        /**
         * Also returned as stored, so it may be null on its own even when the banner list is
         * present.
         */
        public List<ThumbnailListBean> getThumbnailList() {
            return thumbnailList;
        }

        public void setThumbnailList(List<ThumbnailListBean> thumbnailList) {
            this.thumbnailList = thumbnailList;
        }

        /**
         * One banner: the image shown, its title and a jump target; appJumpUrl and jumpType are
         * strings that are stored unparsed.
         */
        public static class BannerListBean {
            private String title;
            private String image;
            private String appJumpUrl;
            private String jumpType;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getAppJumpUrl() {
                return appJumpUrl;
            }

            public void setAppJumpUrl(String appJumpUrl) {
                this.appJumpUrl = appJumpUrl;
            }

            public String getJumpType() {
                return jumpType;
            }

            public void setJumpType(String jumpType) {
                this.jumpType = jumpType;
            }
        }

        /**
         * One brand or category entry of the thumbnail strip, with a flag for whether it is the
         * chosen one.
         */
        public static class ThumbnailListBean {
            private String categoryBrandName;
            private String imgUrl;
            /**
             * Boxed Boolean that starts false, so a newly built entry reads as unchosen. The
             * setter accepts null, after which getChoose returns null and unboxing it into a
             * boolean throws a NullPointerException.
             */
            private Boolean choose = false;

            public String getCategoryBrandName() {
                return categoryBrandName;
            }

            public void setCategoryBrandName(String categoryBrandName) {
                this.categoryBrandName = categoryBrandName;
            }

            public String getImgUrl() {
                return imgUrl;
            }

            public void setImgUrl(String imgUrl) {
                this.imgUrl = imgUrl;
            }

            public Boolean getChoose() {
                return choose;
            }

            public void setChoose(Boolean choose) {
                this.choose = choose;
            }
        }
    }
}
