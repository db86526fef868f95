/*
 * Mutable request data for committing a pick-up, with plain getters and setters over a member id,
 * a remark, a transit start and end time, a uuid and a nested AddressBean consignee. Both times
 * are kept as strings, so no format or ordering between them is checked here.
 */
package com.fendador.requestbean;

public class PickUpCommitBean {
    private String memberId;
    private String remark;
    private String transitEndTime;
    private String transitStartTime;
    private String uuid;
    /**
     * Held by reference: the setter stores the given AddressBean without copying it, so later
     * edits to that object show through this bean.
     */
    private AddressBean consignee;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTransitEndTime() {
        return transitEndTime;
    }

    public void setTransitEndTime(String transitEndTime) {
        this.transitEndTime = transitEndTime;
    }

    public String getTransitStartTime() {
        return transitStartTime;
    }

    public void setTransitStartTime(String transitStartTime) {
        this.transitStartTime = transitStartTime;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public AddressBean getConsignee() {
        return consignee;
    }

    public void setConsignee(AddressBean consignee) {
        this.consignee = consignee;
    }
}
