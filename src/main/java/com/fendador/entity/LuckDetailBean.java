/*
 * Holds one draw activity's display data: an id, a title, images, a description, a sale link,
 * begin and end times, target and description texts, a free draw count, a list of tip strings and
 * a list of Awards entries. Each Awards entry holds a number, an image and a title. All values
 * pass through setters and getters unchanged; nothing here checks that the times are in order or
 * that the counts are positive.
 */
package com.fendador.entity;

import java.util.List;

public class LuckDetailBean {
    private int id;
    private String title;
    private String image;
    private String backImage;
    private String drawDesc;
    private String saleUrl;
    /**
     * The times are kept as strings, and nothing here parses them.
     */
    private String beginTime; // 开始时间
    private String endTime;
    private String actTarget;// 活动目标
    private String actDesc;// 活动描述
    /**
     * A primitive int, so it reads 0 when never set; no method here changes it apart from the
     * setter.
     */
    private int drawCount;// 免费抽奖次数
    /**
     * Stored as given and null until set; getNewTips returns the same list.
     */
    private List<String> newTips;
    /**
     * Keeps the caller's list reference, so the awards stay in the order the caller gave.
     */
    private List<Awards> awards;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImage() {
        return image;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public String getBackImage() {
        return backImage;
    }

    public void setDrawDesc(String drawDesc) {
        this.drawDesc = drawDesc;
    }

    public String getDrawDesc() {
        return drawDesc;
    }

    public void setSaleUrl(String saleUrl) {
        this.saleUrl = saleUrl;
    }

    public String getSaleUrl() {
        return saleUrl;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setActTarget(String actTarget) {
        this.actTarget = actTarget;
    }

    public String getActTarget() {
        return actTarget;
    }

    public void setActDesc(String actDesc) {
        this.actDesc = actDesc;
    }

    public String getActDesc() {
        return actDesc;
    }

    public void setDrawCount(int drawCount) {
        this.drawCount = drawCount;
    }

    public int getDrawCount() {
        return drawCount;
    }

    public void setNewTips(List<String> newTips) {
        this.newTips = newTips;
    }

    public List<String> getNewTips() {
        return newTips;
    }


    public void setAwards(List<Awards> awards) {
        this.awards = awards;
    }

    public List<Awards> getAwards() {
        return awards;
    }

    /**
     * A static nested class, so awards can be built without an outer LuckDetailBean instance.
     */
    public static class Awards {
        /**
         * An int that defaults to 0; no code here checks that item numbers are unique within the
         * list.
         */
        private int itemNo;
        private String itemImg;
        private String itemTitle;

        public void setItemNo(int itemNo) {
            this.itemNo = itemNo;
        }

        public int getItemNo() {
            return itemNo;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public String getItemImg() {
            return itemImg;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemTitle() {
            return itemTitle;
        }
    }
}
