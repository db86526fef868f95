package com.fendador.view.swiplist;

/**
 * Fills the swipe menu of a list row.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
