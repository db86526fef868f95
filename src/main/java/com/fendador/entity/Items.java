/*
 * Holds one option record: priority, status and a system number as ints, plus a description
 * string, with plain accessors. Until set, the ints read 0 and the description reads null.
 */
package com.fendador.entity;

public class Items {
    private int Priority;
    private int Status;
    private int SysNo;
    private String ValueDescription;

    public int getPriority() {
        return Priority;
    }

    public void setPriority(int priority) {
        Priority = priority;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public int getSysNo() {
        return SysNo;
    }

    public void setSysNo(int sysNo) {
        SysNo = sysNo;
    }

    public String getValueDescription() {
        return ValueDescription;
    }

    public void setValueDescription(String valueDescription) {
        ValueDescription = valueDescription;
    }
}
