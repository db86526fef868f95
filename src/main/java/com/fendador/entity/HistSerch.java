/*
 * Maps one row of the xUtils table histserch, with an id column marked as the key and a content
 * column holding the saved word.
 */
package com.fendador.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A search word kept in the local search history.
 */
@Table(name = "histserch")
public class HistSerch {
    /**
     * isId, with autoGen left at its default, lets xUtils generate the id on insert.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "content")
    private String content;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
