/*
 * Subclasses implement only onStateChanged. The final onOffsetChanged maps each offset to a state
 * and remembers the last one reported. context is only stored, for subclasses to use.
 */
package com.fendador.activity.search.listener;

import android.content.Context;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Turns the AppBarLayout offset into three states (expanded, collapsed, in between) and reports a
 * state only when it changes.
 */
public abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    protected final Context context;
    /**
     * Starting at IDLE means a first in-between offset reports nothing, while a first offset of 0
     * reports EXPANDED.
     */
    private State currentState = State.IDLE;

    public AppBarStateChangeListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        State state;
        // With a total scroll range of 300: an offset of 0 gives EXPANDED, -300 gives COLLAPSED,
        // and -120 gives IDLE.
        if (verticalOffset == 0) {
            state = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            state = State.COLLAPSED;
        } else {
            state = State.IDLE;
        }
        if (state != currentState) {
            currentState = state;
            onStateChanged(appBarLayout, state);
        }
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
}
