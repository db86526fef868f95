package com.fendador.eventbus;

/**
 * Event telling the SKU dialog screens that an address or invoice was chosen.
 */
public class SkuMsgEvent {
    private int type;

    public SkuMsgEvent() {
    }

    public SkuMsgEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
