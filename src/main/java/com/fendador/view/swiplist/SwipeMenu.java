package com.fendador.view.swiplist;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons of one list row's swipe menu, filled by a {@link SwipeMenuCreator}.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();
    private final int viewType;

    public SwipeMenu(int viewType) {
        this.viewType = viewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public void removeMenuItem(SwipeMenuItem item) {
        menuItems.remove(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }

    public SwipeMenuItem getMenuItem(int index) {
        return menuItems.get(index);
    }

    /** The adapter view type of the row this menu belongs to. */
    public int getViewType() {
        return viewType;
    }
}
