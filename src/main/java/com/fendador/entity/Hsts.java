/*
 * Holds one transaction record: identifiers, card numbers, member and activity ids, action and
 * pay-type strings, and time strings. It also holds four double amounts, a nested Channel and a
 * list of detail strings. Accessors store and return values unchanged; none converts, checks or
 * links them.
 */
package com.fendador.entity;

import java.util.List;

public class Hsts {

    /**
     * channel : {"id":0,"type":""}
     * tran_no :
     * tran_note :
     * created :
     * occur_recharge : 0
     * card_no :
     * occur_value : 0
     * tran_time :
     * activity_id :
     * orginal_value : 0
     * xid :
     * occur_rebates : 0
     * action :
     * initial_card_no :
     * source_tran_id :
     * member_id :
     * tran_pay_type :
     * source_card_no :
     * details : []
     * tran_id :
     */
    private String remark;
    private String tran_pay_type;
    /**
     * Null until set, so getChannel().getId() needs a null check first.
     */
    private Channel channel;
    private String tran_no;
    private String tran_note;
    /**
     * created and tran_time are raw strings; nothing here parses or orders them.
     */
    private String created;
    /**
     * The amount fields are doubles that default to 0.0, so an amount never set cannot be told
     * apart from a real zero. Arithmetic on them can show binary rounding.
     */
    private double occur_recharge;
    /**
     * card_no, initial_card_no and source_card_no are three independent strings; nothing here
     * requires them to match or differ.
     */
    private String card_no;
    private double occur_value;
    private String tran_time;
    private String activity_id;
    private double orginal_value;
    private String xid;
    private double occur_rebates;
    private String action;
    private String initial_card_no;
    /**
     * source_tran_id, tran_id, tran_no and xid are separate strings; no code here derives one from
     * another.
     */
    private String source_tran_id;
    private String member_id;
    private String source_card_no;
    /**
     * Each detail is a plain string with no structure imposed here. The list is held by reference
     * and is null until set.
     */
    private List<String> details;
    private String tran_id;

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setTran_pay_type(String tran_pay_type) {
        this.tran_pay_type = tran_pay_type;
    }

    public String getTran_pay_type() {
        return tran_pay_type;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    public Channel getChannel() {
        return channel;
    }

    public void setTran_no(String tran_no) {
        this.tran_no = tran_no;
    }

    public String getTran_no() {
        return tran_no;
    }

    public void setTran_note(String tran_note) {
        this.tran_note = tran_note;
    }

    public String getTran_note() {
        return tran_note;
    }

    public void setCreated(String created) {
        this.created = created;
    }

    public String getCreated() {
        return created;
    }

    public void setOccur_recharge(double occur_recharge) {
        this.occur_recharge = occur_recharge;
    }

    public double getOccur_recharge() {
        return occur_recharge;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setOccur_value(double occur_value) {
        this.occur_value = occur_value;
    }

    public double getOccur_value() {
        return occur_value;
    }

    public void setTran_time(String tran_time) {
        this.tran_time = tran_time;
    }

    public String getTran_time() {
        return tran_time;
    }

    public void setActivity_id(String activity_id) {
        this.activity_id = activity_id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public void setOrginal_value(double orginal_value) {
        this.orginal_value = orginal_value;
    }

    public double getOrginal_value() {
        return orginal_value;
    }

    public void setXid(String xid) {
        this.xid = xid;
    }

    public String getXid() {
        return xid;
    }

    public void setOccur_rebates(double occur_rebates) {
        this.occur_rebates = occur_rebates;
    }

    public double getOccur_rebates() {
        return occur_rebates;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public void setInitial_card_no(String initial_card_no) {
        this.initial_card_no = initial_card_no;
    }

    public String getInitial_card_no() {
        return initial_card_no;
    }

    public void setSource_tran_id(String source_tran_id) {
        this.source_tran_id = source_tran_id;
    }

    public String getSource_tran_id() {
        return source_tran_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setSource_card_no(String source_card_no) {
        this.source_card_no = source_card_no;
    }

    public String getSource_card_no() {
        return source_card_no;
    }

    public void setDetails(List<String> details) {
        this.details = details;
    }

    public List<String> getDetails() {
        return details;
    }

    public void setTran_id(String tran_id) {
        this.tran_id = tran_id;
    }

    public String getTran_id() {
        return tran_id;
    }

    /**
     * Both fields are Strings, even where the sample shows a number, so comparisons must use
     * equals rather than a numeric or reference check.
     */
    public static class Channel {
        /**
         * id : 0
         * type :
         */

        private String id;
        private String type;

        public void setType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
