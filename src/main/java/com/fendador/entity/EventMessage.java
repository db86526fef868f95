package com.fendador.entity;

import android.net.Uri;

/**
 * Message passed on the EventBus between screens: type says what happened (for example 97 logged in,
 * 98 appraisals changed, 99 close the login page), message or uri carries the detail.
 */
public class EventMessage {
    private int type;
    private String message;
    private Uri uri;

    public EventMessage() {
    }

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public EventMessage(int type, Uri uri) {
        this.type = type;
        this.uri = uri;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
