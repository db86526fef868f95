/*
 * Holds one appraisal as received for display, with its goods summary and a list of replies; being
 * Serializable, the whole appraisal can be handed on as one Serializable extra.
 */
package com.fendador.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * One appraisal of a goods: the buyer, score, text, pictures (imageList, comma separated) and the replies.
 */
public class CommentBean implements Serializable {
    private String id;
    private String mobile;
    private String content;
    /**
     * A plain int; nothing here limits its range.
     */
    private int itemScore;
    /**
     * commentUserGrade and gradeUrl are separate fields; nothing here keeps them in step.
     */
    private int commentUserGrade;
    private String gradeUrl;
    /**
     * A Date rather than text, so whatever fills the bean has to turn the time into a Date first.
     */
    private Date commentTime;
    private String commentItemId;
    private String commentItemName;
    private String commentItemImage;
    private double commentItemPrice;
    private String commentItemAttr;
    /**
     * Splitting on commas gives two paths from a.jpg,b.jpg but one empty string from an empty
     * value, so an empty or null value needs its own check before splitting.
     */
    private String imageList;
    /**
     * Serializing this bean also writes each reply, so CommentReplyBean must be Serializable too,
     * or writing an appraisal that has replies throws NotSerializableException.
     */
    private List<CommentReplyBean> reply;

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

    public Date getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(Date commentTime) {
        this.commentTime = commentTime;
    }

    public String getCommentItemId() {
        return commentItemId;
    }

    public void setCommentItemId(String commentItemId) {
        this.commentItemId = commentItemId;
    }

    public String getCommentItemName() {
        return commentItemName;
    }

    public void setCommentItemName(String commentItemName) {
        this.commentItemName = commentItemName;
    }

    public String getCommentItemImage() {
        return commentItemImage;
    }

    public void setCommentItemImage(String commentItemImage) {
        this.commentItemImage = commentItemImage;
    }

    public double getCommentItemPrice() {
        return commentItemPrice;
    }

    public void setCommentItemPrice(double commentItemPrice) {
        this.commentItemPrice = commentItemPrice;
    }

    public String getCommentItemAttr() {
        return commentItemAttr;
    }

    public void setCommentItemAttr(String commentItemAttr) {
        this.commentItemAttr = commentItemAttr;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public List<CommentReplyBean> getReply() {
        return reply;
    }

    public void setReply(List<CommentReplyBean> reply) {
        this.reply = reply;
    }
}
