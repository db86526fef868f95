/*
 * Supplies the share entries from three parallel arrays indexed by position: titles, icon
 * characters and icon colours. Each entry is drawn as a centred label under a round icon painted
 * in code. getCount uses TITLES alone, so the other two arrays must have at least as many entries.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The entries of the web page's share panel, in the order its item click handler expects:
 * 0 WeChat friend, 1 WeChat moments, 2 close, 3 copy link.
 */
public class ShareAdpter extends BaseAdapter {

    /**
     * The entries at the same index in TITLES, ICON_TEXTS and COLORS belong together; changing the
     * order of one array means changing all three.
     */
    private static final String[] TITLES = {"微信好友", "朋友圈", "关闭", "复制链接"};
    private static final String[] ICON_TEXTS = {"微", "圈", "×", "链"};
    private static final int[] COLORS = {0xFF2DC100, 0xFF4CAF50, 0xFF9E9E9E, 0xFFFF9800};

    private final Context mContext;

    public ShareAdpter(Context context) {
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return TITLES.length;
    }

    @Override
    public Object getItem(int position) {
        return TITLES[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        float d = mContext.getResources().getDisplayMetrics().density;
        // Reuses a recycled TextView when one is given. Every property is set again below, so
        // nothing from its previous entry remains.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(mContext);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setGravity(Gravity.CENTER);
        // d is the display density, so 10 * d is 10dp in pixels, which is 20 px at a density of
        // 2.0.
        view.setPadding(0, (int) (10 * d), 0, (int) (10 * d));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(Color.parseColor("#333333"));
        view.setText(TITLES[position]);
        view.setCompoundDrawablePadding((int) (6 * d));
        // setCompoundDrawables uses the drawable's own bounds, unlike the WithIntrinsicBounds
        // variant, so IconDrawable sets them to size by size: 44dp, or 88 px at a density of 2.0.
        view.setCompoundDrawables(null, new IconDrawable(ICON_TEXTS[position], COLORS[position], (int) (44 * d)), null, null);
        return view;
    }

    /** A coloured circle with one character, used as the entry's icon. */
    private static final class IconDrawable extends GradientDrawable {
        private final String text;
        private final android.graphics.Paint textPaint = new android.graphics.Paint(android.graphics.Paint.ANTI_ALIAS_FLAG);

        IconDrawable(String text, int color, int size) {
            this.text = text;
            setShape(OVAL);
            setColor(color);
            setBounds(0, 0, size, size);
            textPaint.setColor(Color.WHITE);
            textPaint.setTextAlign(android.graphics.Paint.Align.CENTER);
            // The character is 45% of the circle's diameter.
            textPaint.setTextSize(size * 0.45f);
        }

        @Override
        public void draw(android.graphics.Canvas canvas) {
            // super draws the filled oval first, so the text is painted on top of it.
            super.draw(canvas);
            android.graphics.Rect b = getBounds();
            android.graphics.Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Ascent is negative and descent positive. Subtracting their mean from the centre
            // moves the baseline so that the glyph box sits vertically centred in the circle.
            canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
