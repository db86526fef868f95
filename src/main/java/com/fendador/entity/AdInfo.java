/*
 * Maps one welcome-screen ad to a row of the adinfo table through xUtils annotations; DbAdInfo
 * saves, clears and reads these rows, filtering on begintime and endtime and sorting on priority.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Welcome-screen advertisement kept in the local database between starts: its picture (or video
 * address in sort), link and the time window it may be shown in (begintime to endtime).
 */
@Table(name = "adinfo")
public class AdInfo {
    /**
     * Local row key of the table, separate from sysno. The column names here are the strings
     * DbAdInfo queries by, so renaming one in an annotation breaks those queries.
     */
    @Column(name = "_id", isId = true)
    private int _id;
    @Column(name = "sysno")
    private int sysno;
    @Column(name = "type")
    private int type;
    @Column(name = "status")
    private int status;
    /**
     * DbAdInfo sorts on this column by its name, so the name has to stay priority for that query
     * to work.
     */
    @Column(name = "priority")
    private int priority;
    /**
     * Compared in DbAdInfo as a number: an ad is kept when begintime <= now <= endtime, so both
     * values must be in the same unit as the now the caller passes.
     */
    @Column(name = "begintime")
    private long begintime;
    @Column(name = "endtime")
    private long endtime;
    @Column(name = "image")
    private String image;
    @Column(name = "imagename")
    private String imagename;
    @Column(name = "link")
    private String link;
    /**
     * linkType is text here, while the subtitle bean keeps its linkType as an int, so the two
     * can't be compared directly.
     */
    @Column(name = "linkType")
    private String linkType;
    @Column(name = "sort")
    private String sort;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getBegintime() {
        return begintime;
    }

    public void setBegintime(long begintime) {
        this.begintime = begintime;
    }

    public long getEndtime() {
        return endtime;
    }

    public void setEndtime(long endtime) {
        this.endtime = endtime;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getImagename() {
        return imagename;
    }

    public void setImagename(String imagename) {
        this.imagename = imagename;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
