/*
 * Drops emoji from whatever reaches the text, typed or pasted, by adding one more input filter
 * after the ones the view already has. The filter walks the incoming text by code point. Only if
 * it finds a rejected code point does it return a copy without it.
 */
package com.fendador.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An EditText that refuses emoji: typed or pasted emoji (and other supplementary or symbol
 * characters the backend cannot store) are dropped, the rest is kept.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        super(context);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Appends rather than replaces, so filters set from attributes, such as a length limit,
        // keep working.
        InputFilter[] old = getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new EmojiFilter();
        setFilters(filters);
    }

    static boolean isEmoji(int codePoint) {
        // Every code point beyond U+FFFF counts, so supplementary CJK characters are dropped too.
        // The symbol blocks, the zero-width joiner, the variation selectors and the keycap mark
        // are dropped as well.
        return Character.isSupplementaryCodePoint(codePoint)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0x200D || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x20E3 || codePoint == 0x3030 || codePoint == 0x303D;
    }

    private static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    if (kept == null) {
                        // Created at the first rejected code point, holding the text before it;
                        // e.g. "a😀b" gives "a", then "b" is appended, so the filter returns "ab".
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            return kept; // null keeps the input as it is
        }
    }
}
