/*
 * Holds one filter attribute with its name, description, priority, status and system number, plus
 * a list of Items and a separate single Items value. The condition field lets one Condition point
 * to another, and isBlank is a primitive flag that starts false until setIsBlank changes it.
 */
package com.fendador.entity;

import java.util.List;

public class Condition {

    private String AttributeDesc;
    private String AttributeName;
    private int Priority;
    private int Status;
    private int SysNo;
    private String ValueDescription;
    /**
     * The field shares its name with its type Items; in an expression such as return Items, Java
     * resolves the name to this field, not the type.
     */
    private List<Items> Items;
    /**
     * condition may reference another Condition or this one; no check prevents a cycle, so code
     * walking the chain must decide for itself when to stop.
     */
    private Condition condition;
    private boolean isBlank;
    private Items item;

    public Items getItem() {
        return item;
    }

    public void setItem(Items item) {
        this.item = item;
    }

    public boolean isBlank() {
        return isBlank;
    }

    public void setIsBlank(boolean isBlank) {
        this.isBlank = isBlank;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public String getAttributeDesc() {
        return AttributeDesc;
    }

    public void setAttributeDesc(String AttributeDesc) {
        this.AttributeDesc = AttributeDesc;
    }

    public String getAttributeName() {
        return AttributeName;
    }

    public void setAttributeName(String AttributeName) {
        this.AttributeName = AttributeName;
    }

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int Priority) {
        this.Priority = Priority;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSysNo() {
        return SysNo;
    }

    public void setSysNo(int SysNo) {
        this.SysNo = SysNo;
    }

    public String getValueDescription() {
        return ValueDescription;
    }

    public void setValueDescription(String ValueDescription) {
        this.ValueDescription = ValueDescription;
    }

    public List<Items> getItems() {
        return Items;
    }

    public void setItems(List<Items> Items) {
        this.Items = Items;
    }

}
