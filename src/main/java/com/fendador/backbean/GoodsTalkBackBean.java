/*
 * The parsed data nests a summary (count texts and a praise percentage) over a list of comments.
 * Each comment carries its text, score, item name and attributes, the commenter's grade and grade
 * picture, and a picture string. setAppraiseMediaList turns that string into AppraiseMedia
 * entries. Until that setter runs or the parse fills the field, getAppraiseMediaList returns null.
 */
package com.fendador.backbean;

import com.fendador.entity.AppraiseMedia;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.List;

/**
 * Appraisal summary and first appraisals of a goods.
 * MyObserver hands data on as JSON text and the caller parses it as DataBean, so data is kept
 * as raw JSON here.
 */
public class GoodsTalkBackBean {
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
        /**
         * Both counts arrive as ready-made text, not numbers, so they cannot be compared or added
         * without parsing.
         */
        private String totalCountText;
        private String imageCountText;
        /**
         * praisePercent is a boxed Double, so a missing value stays null. Unboxing it into a
         * double then throws NullPointerException, so check it before any arithmetic.
         */
        private Double praisePercent;
        private List<CommentListBean> commentList;

        public String getTotalCountText() {
            return totalCountText;
        }

        public void setTotalCountText(String totalCountText) {
            this.totalCountText = totalCountText;
        }

        public String getImageCountText() {
            return imageCountText;
        }

        public void setImageCountText(String imageCountText) {
            this.imageCountText = imageCountText;
        }

        public Double getPraisePercent() {
            return praisePercent;
        }

        public void setPraisePercent(Double praisePercent) {
            this.praisePercent = praisePercent;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public static class CommentListBean {
            private String id;
            private String mobile;
            private String content;
            private int itemScore;
            private String commentItemName;
            private String commentItemAttr;
            private int commentUserGrade;
            private String gradeUrl;
            /**
             * setImageList only stores the raw string and does not rebuild appraiseMediaList.
             * After changing it, call setAppraiseMediaList with the same value to keep the two in
             * step.
             */
            private String imageList;
            /**
             * Derived from imageList by setAppraiseMediaList; there is a getter but no setter that
             * takes a list.
             */
            private List<AppraiseMedia> appraiseMediaList;

            /**
             * Builds the picture list from imageList, a comma separated list of picture addresses.
             */
            public void setAppraiseMediaList(String imageList) {
                // A fresh list on each call replaces the earlier one, so repeated calls never pile
                // up pictures.
                List<AppraiseMedia> list = new ArrayList<>();
                // A null string leaves the list empty, so the getter then returns an empty list,
                // not null.
                if (imageList != null) {
                    // split drops trailing empty pieces but keeps inner ones: "a,,b" gives "a", ""
                    // and "b", and "a,b," gives "a" and "b".
                    for (String path : imageList.split(",")) {
                        // Blank pieces are skipped, so "a.jpg, ,b.jpg" yields two entries, and an
                        // empty string yields none.
                        if (!path.trim().isEmpty()) {
                            // Each kept path is stored trimmed, so " b.jpg" becomes "b.jpg". Every
                            // entry is built with the same first argument, 1.
                            list.add(new AppraiseMedia(1, path.trim()));
                        }
                    }
                }
                this.appraiseMediaList = list;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getItemScore() {
                return itemScore;
            }

            public void setItemScore(int itemScore) {
                this.itemScore = itemScore;
            }

            public String getCommentItemName() {
                return commentItemName;
            }

            public void setCommentItemName(String commentItemName) {
                this.commentItemName = commentItemName;
            }

            public String getCommentItemAttr() {
                return commentItemAttr;
            }

            public void setCommentItemAttr(String commentItemAttr) {
                this.commentItemAttr = commentItemAttr;
            }

            public int getCommentUserGrade() {
                return commentUserGrade;
            }

            public void setCommentUserGrade(int commentUserGrade) {
                this.commentUserGrade = commentUserGrade;
            }

            public String getGradeUrl() {
                return gradeUrl;
            }

            public void setGradeUrl(String gradeUrl) {
                this.gradeUrl = gradeUrl;
            }

            public String getImageList() {
                return imageList;
            }

            public void setImageList(String imageList) {
                this.imageList = imageList;
            }

            /**
             * Returns the same list object the setter built, so changes made through it alter this
             * comment's pictures.
             */
            public List<AppraiseMedia> getAppraiseMediaList() {
                return appraiseMediaList;
            }
        }
    }
}
