package com.fendador.eventbus;

/**
 * Event telling a screen to refresh; isupdate "1" asks for it.
 */
public class AnyEventType {
    private String isupdate;

    public String getIsupdate() {
        return isupdate;
    }

    public void setIsupdate(String isupdate) {
        this.isupdate = isupdate;
    }
}
