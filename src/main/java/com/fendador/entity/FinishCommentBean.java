/*
 * Carries one page of comments together with two counts and a percentage, each behind a plain
 * getter and setter.
 */
package com.fendador.entity;

import java.util.List;

/**
 * One page of appraisals with their count and the share of good ones.
 */
public class FinishCommentBean {
    /**
     * The two counts are separate fields, and nothing here ties total to totalCount or to the size
     * of commentList.
     */
    private int total;
    private int totalCount;
    /**
     * Boxed Double, so it stays null when not set, and unboxing it into a double then throws
     * NullPointerException.
     */
    private Double praisePercent;
    private List<CommentBean> commentList;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public Double getPraisePercent() {
        return praisePercent;
    }

    public void setPraisePercent(Double praisePercent) {
        this.praisePercent = praisePercent;
    }

    public List<CommentBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<CommentBean> commentList) {
        this.commentList = commentList;
    }
}
