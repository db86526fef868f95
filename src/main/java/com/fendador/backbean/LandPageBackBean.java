/*
 * The parsed data gives a page name, one background picture and a list of lumps. Each lump is a
 * rectangle given by left, top, width and height, with a linkType number and a data string.
 */
package com.fendador.backbean;

import com.google.gson.JsonElement;
import java.util.List;

/**
 * Landing page of a member-join campaign: title, background picture and clickable blocks.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class LandPageBackBean {
    private int code;
    private String message;
    private JsonElement data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public JsonElement getData() {
        return data;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    /**
     * No field of the outer class has this type, so it is filled only when data is parsed on its
     * own.
     */
    public static class DataBean {
        private String pageName;
        private String img;
        /**
         * lumps stays null when the page JSON has no such key, so check it before iterating.
         */
        private List<LumpsBean> lumps;

        public String getPageName() {
            return pageName;
        }

        public void setPageName(String pageName) {
            this.pageName = pageName;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public List<LumpsBean> getLumps() {
            return lumps;
        }

        public void setLumps(List<LumpsBean> lumps) {
            this.lumps = lumps;
        }

        public static class LumpsBean {
            /**
             * linkType is a primitive int; this class does not interpret its values, and a missing
             * value reads as 0.
             */
            private int linkType;
            /**
             * This data is the lump's own string, separate from the outer response's raw JSON
             * data.
             */
            private String data;
            /**
             * No unit is stated here. Read as a rectangle, a lump with left 20 and width 100 spans
             * 20 to 120 horizontally; top and height give its vertical span the same way. Missing
             * values read as 0.
             */
            private int width;
            private int height;
            private int left;
            private int top;

            public int getLinkType() {
                return linkType;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getLeft() {
                return left;
            }

            public void setLeft(int left) {
                this.left = left;
            }

            public int getTop() {
                return top;
            }

            public void setTop(int top) {
                this.top = top;
            }
        }
    }
}
