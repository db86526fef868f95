/*
 * Carries one message's fields: an image address, a show flag, a publish time, the content, a
 * link, a sequence number, a title and a type sequence number, read and written through plain
 * accessors with no checks.
 */
package com.fendador.entity;

public class MessageDetail {
    private String ImageURL;//图片地址
    /**
     * An int flag that defaults to 0; this class gives its values no meaning.
     */
    private int IsShow;
    private String Publictime;//消息日期时间
    private String contents;//内容
    private String linkURL;
    private int sysno;//序号
    private String title;//标题
    private int typesysno;

    public String getImageURL() {
        return ImageURL;
    }

    /**
     * Assigns without this. because the parameter differs from the field only in case. Renaming
     * the parameter to ImageURL would turn this line into a self-assignment, and the field would
     * stay unchanged.
     */
    public void setImageURL(String imageURL) {
        ImageURL = imageURL;
    }

    public int getIsShow() {
        return IsShow;
    }

    public void setIsShow(int isShow) {
        IsShow = isShow;
    }

    public String getPublictime() {
        return Publictime;
    }

    public void setPublictime(String publictime) {
        Publictime = publictime;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getLinkURL() {
        return linkURL;
    }

    public void setLinkURL(String linkURL) {
        this.linkURL = linkURL;
    }

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTypesysno() {
        return typesysno;
    }

    public void setTypesysno(int typesysno) {
        this.typesysno = typesysno;
    }
}
