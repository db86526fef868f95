/*
 * Plain data holder for one reply: an integer telling who replied, the reply text, and a name and
 * value pair, each read and written through its own getter and setter with no checks. Being
 * Serializable, a whole instance can go through Java serialization.
 */
package com.fendador.entity;

import java.io.Serializable;

/**
 * A reply to an appraisal; replyUserType 1 is the merchant.
 */
public class CommentReplyBean implements Serializable {
    /**
     * An int, so it reads 0 until a setter gives it a value.
     */
    private int replyUserType;
    private String replyContent;
    private String name;
    private String value;

    public int getReplyUserType() {
        return replyUserType;
    }

    public void setReplyUserType(int replyUserType) {
        this.replyUserType = replyUserType;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
