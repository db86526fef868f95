package com.fendador.entity;

import java.io.Serializable;

/**
 * A picture (type 1) or video (type 2) of an appraisal; type 0 marks an empty slot.
 */
public class AppraiseMedia implements Serializable {
    private int type;
    private String path;

    public AppraiseMedia() {
    }

    public AppraiseMedia(int type, String path) {
        this.type = type;
        this.path = path;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
