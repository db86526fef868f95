/*
 * Groups four parts of one home-page response: one headline object and three lists of image-link
 * entries. The headline object holds an image string plus a list of HeadList entries. TwoImg,
 * Third and BrandList have the same three string fields but are separate types, so one cannot be
 * passed where another is expected without copying. Every class only stores and returns what it is
 * given; lists are kept by reference and all fields start as null.
 */
package com.fendador.entity;

import java.util.List;

public class HomePageSpecialData {

    /**
     * Null until set. Reaching the headline entries needs two null checks, one for this object and
     * one for its headList.
     */
    private HeadlineObj headlineObj;
    private List<TwoImg> twoImg;
    private List<Third> third;
    private List<BrandList> brandList;

    public void setHeadlineObj(HeadlineObj headlineObj) {
        this.headlineObj = headlineObj;
    }

    public HeadlineObj getHeadlineObj() {
        return headlineObj;
    }

    public void setTwoImg(List<TwoImg> twoImg) {
        this.twoImg = twoImg;
    }

    public List<TwoImg> getTwoImg() {
        return twoImg;
    }

    public void setThird(List<Third> third) {
        this.third = third;
    }

    public List<Third> getThird() {
        return third;
    }

    public void setBrandList(List<BrandList> brandList) {
        this.brandList = brandList;
    }

    public List<BrandList> getBrandList() {
        return brandList;
    }

    /**
     * Pairs one header image string with the ordered headline entries shown under it.
     */
    public static class HeadlineObj {

        private String headImg;
        private List<HeadList> headList;

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadList(List<HeadList> headList) {
            this.headList = headList;
        }

        public List<HeadList> getHeadList() {
            return headList;
        }
    }

    /**
     * Every field here is a String, including those whose sample values look numeric. A consumer
     * therefore has to compare them as strings, for example with equals, and not as ints.
     */
    public static class HeadList {
        /**
         * content : 54
         * tagLinkType : 1
         * tagNews : 55
         * tagText : 测试
         */

        private String content;
        /**
         * Named tagLinkType here, while the three image classes below use linkType. Code that
         * handles both kinds must call different getters.
         */
        private String tagLinkType;
        private String tagNews;
        private String tagText;

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        public String getTagText() {
            return tagText;
        }

        public void setTagNews(String tagNews) {
            this.tagNews = tagNews;
        }

        public String getTagNews() {
            return tagNews;
        }

        public void setTagLinkType(String tagLinkType) {
            this.tagLinkType = tagLinkType;
        }

        public String getTagLinkType() {
            return tagLinkType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * linkType and content are only held here. The meaning of each linkType value is decided
     * entirely by whatever code reads it.
     */
    public static class TwoImg {
        /**
         * linkType : 0
         * content : 888
         */

        private String img;
        private String linkType;
        private String content;

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

    }

    /**
     * Has the same fields and accessors as TwoImg, but editing one of these classes does not
     * change the other.
     */
    public static class Third {
        /**
         * linkType : 1
         * content : 66
         */

        private String img;
        private String linkType;
        private String content;

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

    }

    /**
     * Has the same layout as TwoImg and Third and is kept as its own type for the brand list.
     */
    public static class BrandList {
        /**
         * linkType : 1
         * content : 66
         */

        private String img;
        private String linkType;
        private String content;

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg() {
            return img;
        }

        public void setLinkType(String linkType) {
            this.linkType = linkType;
        }

        public String getLinkType() {
            return linkType;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }

    }
}
