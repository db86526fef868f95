package com.fendador.view.textview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * A clickable text span drawn in the link colour but without the underline.
 */
public abstract class NoLineClickableSpan extends ClickableSpan {

    private final int linkColor;

    public NoLineClickableSpan(Context context) {
        this(context, Color.parseColor("#4A90E2"));
    }

    public NoLineClickableSpan(Context context, int linkColor) {
        this.linkColor = linkColor;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(linkColor);
        ds.setUnderlineText(false);
    }
}
