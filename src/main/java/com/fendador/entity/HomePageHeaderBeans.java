/*
 * Holds an integer id and two texts, name and title, through plain getters and setters.
 */
package com.fendador.entity;

/**
 * A category tab above the home feed.
 */
public class HomePageHeaderBeans {
    private int id;
    /**
     * Name and title are stored separately, and nothing here fills one from the other.
     */
    private String name;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
