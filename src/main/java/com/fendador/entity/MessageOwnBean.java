/*
 * Maps one row of the messageownbean table through xUtils db annotations, binding each field to
 * the column named in its @Column. A row holds a type name, the last message and its time, an
 * image address, an unread count, a notify type number, a push time, a subtitle and several int
 * flags. The accessors only read and write fields; no method here touches the database.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "messageownbean")
public class MessageOwnBean {
    /**
     * isId = true marks this as the table's id column, and it is the only field flagged that way.
     */
    @Column(name = "id", isId = true)
    private int id;
    /**
     * A separate column from id; no code here links the two values.
     */
    @Column(name = "sysno")
    private int sysno;
    //类型
    @Column(name = "typename")
    private String typename;
    //最后一条信息
    @Column(name = "LastMessage")
    private String LastMessage;
    //最后一条时间
    @Column(name = "LastTime")
    private String LastTime;

    /**
     * Column names come from the name attribute, so renaming a Java field leaves its column
     * unchanged, while editing a name attribute points the field at a different column.
     */
    @Column(name = "ImageUrl")
    private String ImageUrl;//头像地址
    //非处理消息数
    @Column(name = "NoReadHit")
    private int NoReadHit;
    //消息类型序号
    @Column(name = "NotifiyTypeSysno")
    private int NotifiyTypeSysno;
    //推送时间
    @Column(name = "PushTime")
    private String PushTime;

    @Column(name = "SubTitle")
    private String SubTitle;

    /**
     * UserisShow, IsHidden and IsPrivate are ints that default to 0; this class gives their values
     * no meaning.
     */
    @Column(name = "UserisShow")
    private int UserisShow;

    @Column(name = "customerSysno")
    private int customerSysno;

    @Column(name = "IsHidden")
    private int IsHidden;

    @Column(name = "IsPrivate")
    private int IsPrivate;

    public String getPushTime() {
        return PushTime;
    }

    /**
     * Setters written as PushTime = pushTime depend on the case difference between the parameter
     * and the field. A parameter spelled exactly like the field would shadow it, and the
     * assignment would leave the field unchanged.
     */
    public void setPushTime(String pushTime) {
        PushTime = pushTime;
    }

    public String getLastMessage() {
        return LastMessage;
    }

    public void setLastMessage(String lastMessage) {
        LastMessage = lastMessage;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public int getIsHidden() {
        return IsHidden;
    }

    public void setIsHidden(int isHidden) {
        IsHidden = isHidden;
    }

    public int getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        IsPrivate = isPrivate;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public String getSubTitle() {
        return SubTitle;
    }

    public void setSubTitle(String subTitle) {
        SubTitle = subTitle;
    }

    public int getSysno() {
        return sysno;
    }

    public void setSysno(int sysno) {
        this.sysno = sysno;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public int getNoReadHit() {
        return NoReadHit;
    }

    public void setNoReadHit(int noReadHit) {
        NoReadHit = noReadHit;
    }

    public int getNotifiyTypeSysno() {
        return NotifiyTypeSysno;
    }

    public void setNotifiyTypeSysno(int notifiyTypeSysno) {
        NotifiyTypeSysno = notifiyTypeSysno;
    }

    public int getUserisShow() {
        return UserisShow;
    }

    public void setUserisShow(int userisShow) {
        UserisShow = userisShow;
    }

    public int getCustomerSysno() {
        return customerSysno;
    }

    public void setCustomerSysno(int customerSysno) {
        this.customerSysno = customerSysno;
    }
}
