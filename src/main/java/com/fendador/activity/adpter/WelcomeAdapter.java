package com.fendador.activity.adpter;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * The welcome screen's picture pages (see {@link WelcomePagerAdapter}).
 */
public class WelcomeAdapter extends WelcomePagerAdapter {

    public WelcomeAdapter(Context context, List<View> views) {
        super(views);
    }
}
