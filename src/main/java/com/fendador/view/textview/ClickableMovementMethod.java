/*
 * Routes taps in a TextView to the span under the finger. Each down or up event is mapped to a
 * character offset in the text layout. A ClickableSpan there gets a selection on down and its
 * onClick on up. Failing that, a ClickableImageSpan there gets its onClick on up. Other actions go
 * to LinkMovementMethod. A touch with no span returns false, so the TextView's own click handling
 * still runs.
 */
package com.fendador.view.textview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method for texts with clickable spans and clickable images: a tap on a
 * {@link ClickableSpan} or a {@link ClickableImageSpan} runs its onClick; other touches are left
 * to the TextView (so a tap elsewhere is not swallowed).
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * One shared instance, made on first use; it holds no per-view state.
     */
    private static ClickableMovementMethod instance;

    public static ClickableMovementMethod getInstance() {
        if (instance == null) {
            instance = new ClickableMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        // Moves, cancels and other actions are handled by LinkMovementMethod.
        if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(widget, buffer, event);
        }
        // Turns view coordinates into layout coordinates by removing the padding and adding the
        // scroll offset, so scrolled text maps to the right character.
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        Layout layout = widget.getLayout();
        // Before the TextView has been laid out there is no layout to hit-test, so the touch is
        // left to the view.
        if (layout == null) {
            return false;
        }
        int line = layout.getLineForVertical(y);
        // A touch past the ends of the line's text would otherwise snap to the nearest character
        // and trigger a span near the line's edge.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            Selection.removeSelection(buffer);
            return false;
        }
        // Both lookups use an empty range at this offset, so they find any span that covers it.
        int off = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
        ClickableImageSpan[] images = buffer.getSpans(off, off, ClickableImageSpan.class);
        // Text links win over images at the same offset, and only the first span found is used.
        if (links.length > 0) {
            if (action == MotionEvent.ACTION_UP) {
                links[0].onClick(widget);
            } else {
                // On down the link is only highlighted, by selecting its whole range; its click
                // waits for the up event.
                Selection.setSelection(buffer, buffer.getSpanStart(links[0]), buffer.getSpanEnd(links[0]));
            }
            return true;
        }
        // The down event is consumed as well, which keeps the tap for the image.
        if (images.length > 0) {
            if (action == MotionEvent.ACTION_UP) {
                images[0].onClick(widget);
            }
            return true;
        }
        // Clears any highlight left from a link touched at down.
        Selection.removeSelection(buffer);
        return false;
    }
}
