/*
 * Holds an event name set at construction; id and code are public fields for callers to fill.
 */
package com.fendador.util;

public class MessageEvent {

    public String name;
    public String id;
    public String code;

    public MessageEvent(String name) {
        this.name = name;
    }
}
