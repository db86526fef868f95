package com.fendador.activity.thirdStore.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/** The app's video player view: the standard Jiaozi player (poster, start button, controls). */
public class AysJzvd extends JzvdStd {

    public AysJzvd(Context context) {
        super(context);
    }

    public AysJzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
