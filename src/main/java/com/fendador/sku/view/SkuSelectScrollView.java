/*
 * Turns a goods' skus into rows of attribute chips and keeps the chosen values. setSkuList gathers
 * each key's distinct values into groups, seeds selected, then calls buildViews and updateStates.
 * buildViews makes a title and a chip row per group, and updateStates colors and enables each chip
 * from selected and stock. Chip taps go to onChipClick, which checks the value through isAvailable
 * and matches, updates selected and calls the listener. chips mirrors groups by position, so any
 * change to groups needs buildViews again.
 */
package com.fendador.sku.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fendador.sku.bean.Sku;
import com.fendador.sku.bean.SkuAttribute;
import com.fendador.view.layouts.FlowLayout;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The attribute groups of a goods (one row of chips a key, in the order the skus name them).
 * Tapping a chip selects or clears that value; a value is disabled when no sku in stock has it
 * together with the values chosen in the other groups. Once every group has a value the matching
 * sku is reported through {@link OnSkuListener#onSkuSelected}.
 */
public class SkuSelectScrollView extends ScrollView {

    private static final int COLOR_SELECTED = Color.parseColor("#FF671D");
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_DISABLED = Color.parseColor("#CCCCCC");

    /**
     * A ScrollView takes one direct child, so all titles and chip rows go inside this vertical
     * layout.
     */
    private final LinearLayout container;
    private OnSkuListener listener;
    private List<Sku> skuList = new ArrayList<>();
    /** key -> its values, in first-seen order */
    private final LinkedHashMap<String, List<String>> groups = new LinkedHashMap<>();
    /** key -> chosen value (absent when nothing is chosen) */
    private final Map<String, String> selected = new LinkedHashMap<>();
    /**
     * One list per group in groups order; the i-th TextView shows the i-th value of that group,
     * which updateStates relies on by index.
     */
    private final List<List<TextView>> chips = new ArrayList<>();

    public SkuSelectScrollView(Context context) {
        this(context, null);
    }

    public SkuSelectScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(OnSkuListener listener) {
        this.listener = listener;
    }

    /**
     * @param skus     the goods' skus; their attributes make the groups
     * @param selected values to start with (may be null)
     */
    public void setSkuList(List<Sku> skus, List<SkuAttribute> selected) {
        // A null list becomes empty, so the loops below, isAvailable and findSelectedSku never see
        // null.
        this.skuList = skus != null ? skus : new ArrayList<>();
        groups.clear();
        this.selected.clear();
        for (Sku sku : skuList) {
            if (sku == null || sku.getAttributes() == null) continue;
            for (SkuAttribute attribute : sku.getAttributes()) {
                // keyOf maps a null key to "", so attributes without a key share one group titled
                // "".
                List<String> values = groups.get(keyOf(attribute));
                if (values == null) {
                    values = new ArrayList<>();
                    groups.put(keyOf(attribute), values);
                }
                // Null values are skipped and repeats are kept once: skus (red,S), (red,M),
                // (blue,S) give color → [red, blue] and size → [S, M].
                if (attribute.getValue() != null && !values.contains(attribute.getValue())) {
                    values.add(attribute.getValue());
                }
            }
        }
        if (selected != null) {
            for (SkuAttribute attribute : selected) {
                // Starting values for keys no sku names are dropped. The value itself is not
                // checked against the group's list, so an unknown value is stored, but no chip
                // shows it.
                if (groups.containsKey(keyOf(attribute))) {
                    this.selected.put(keyOf(attribute), attribute.getValue());
                }
            }
        }
        // buildViews must come first, because updateStates walks the chip lists it creates.
        buildViews();
        updateStates();
    }

    /** Chooses the values of this sku in every group. */
    public void setSelectedSku(Sku sku) {
        selected.clear();
        if (sku != null && sku.getAttributes() != null) {
            for (SkuAttribute attribute : sku.getAttributes()) {
                if (groups.containsKey(keyOf(attribute))) {
                    selected.put(keyOf(attribute), attribute.getValue());
                }
            }
        }
        // Only the chip states change; no listener is called here.
        updateStates();
    }

    /** The name of the first group with no value chosen, "" when all have one. */
    public String getFirstUnelectedAttributeName() {
        // groups keeps first-seen order, so this is the earliest group that still lacks a value.
        for (String key : groups.keySet()) {
            if (selected.get(key) == null) {
                return key;
            }
        }
        return "";
    }

    private static String keyOf(SkuAttribute attribute) {
        return attribute.getKey() != null ? attribute.getKey() : "";
    }

    private void buildViews() {
        container.removeAllViews();
        chips.clear();
        Context context = getContext();
        int pad = dp(8);
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            final String key = group.getKey();
            TextView title = new TextView(context);
            title.setText(key);
            title.setTextColor(COLOR_NORMAL);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            title.setPadding(pad, pad, pad, pad / 2);
            container.addView(title);

            FlowLayout flow = new FlowLayout(context);
            flow.setHorizontalSpacing(dp(10));
            flow.setVerticalSpacing(dp(10));
            flow.setPadding(pad, 0, pad, pad);
            List<TextView> row = new ArrayList<>();
            for (final String value : group.getValue()) {
                TextView chip = new TextView(context);
                chip.setText(value);
                chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                chip.setGravity(Gravity.CENTER);
                chip.setPadding(dp(12), dp(5), dp(12), dp(5));
                chip.setOnClickListener(v -> onChipClick(key, value));
                flow.addView(chip);
                row.add(chip);
            }
            chips.add(row);
            container.addView(flow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void onChipClick(String key, String value) {
        // Tapping the chosen value again clears it and reports onUnselected, with no stock check.
        if (value.equals(selected.get(key))) {
            selected.remove(key);
            updateStates();
            if (listener != null) listener.onUnselected(new SkuAttribute(key, value));
            return;
        }
        // A value with no in-stock sku matching the other groups' choices is ignored with no
        // callback.
        if (!isAvailable(key, value)) {
            return;
        }
        // put replaces any earlier value of this group.
        selected.put(key, value);
        updateStates();
        if (listener != null) {
            listener.onSelect(new SkuAttribute(key, value));
            // findSelectedSku only runs when a listener is set, so without one no sku is looked
            // up.
            Sku sku = findSelectedSku();
            if (sku != null) {
                listener.onSkuSelected(sku);
            }
        }
    }

    /** The sku whose attributes are exactly the chosen values, when every group has one. */
    private Sku findSelectedSku() {
        // selected only ever holds keys that are in groups, so a smaller size means at least one
        // group has no value.
        if (selected.size() < groups.size()) return null;
        for (Sku sku : skuList) {
            // A null skip key makes matches check every chosen value; stock is not checked here,
            // so a sold-out sku can be returned.
            if (sku != null && matches(sku, null)) {
                return sku;
            }
        }
        return null;
    }

    /** Whether a sku in stock has this value and the values chosen in the other groups. */
    private boolean isAvailable(String key, String value) {
        for (Sku sku : skuList) {
            // Skus with no stock or no attributes never make a value available.
            if (sku == null || sku.getStockQuantity() <= 0 || sku.getAttributes() == null) continue;
            // With color=red chosen, size M is available if (red,M) is in stock; if only (blue,M)
            // is in stock it is not.
            if (value.equals(valueOf(sku, key)) && matches(sku, key)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the sku has every chosen value, leaving out the group skipKey. */
    private boolean matches(Sku sku, String skipKey) {
        for (Map.Entry<String, String> choice : selected.entrySet()) {
            // Skipping the asked group lets its current choice not block switching to another
            // value in the same group.
            if (choice.getKey().equals(skipKey)) continue;
            // TextUtils.equals accepts nulls; a sku that lacks the key gives null, which fails
            // against any non-null choice.
            if (!TextUtils.equals(choice.getValue(), valueOf(sku, choice.getKey()))) {
                return false;
            }
        }
        return true;
    }

    private static String valueOf(Sku sku, String key) {
        if (sku.getAttributes() == null) return null;
        for (SkuAttribute attribute : sku.getAttributes()) {
            // When a sku repeats a key, the first attribute with that key wins.
            if (key.equals(keyOf(attribute))) return attribute.getValue();
        }
        return null;
    }

    private void updateStates() {
        int g = 0;
        for (Map.Entry<String, List<String>> group : groups.entrySet()) {
            // Stops if chips has fewer rows than groups, so the index below never goes past the
            // end.
            if (g >= chips.size()) break;
            List<TextView> row = chips.get(g++);
            for (int i = 0; i < row.size() && i < group.getValue().size(); i++) {
                String value = group.getValue().get(i);
                TextView chip = row.get(i);
                boolean isSelected = value.equals(selected.get(group.getKey()));
                // A chosen chip stays enabled even when its combination is out of stock, so it can
                // still be tapped to clear it.
                boolean enabled = isSelected || isAvailable(group.getKey(), value);
                chip.setSelected(isSelected);
                chip.setEnabled(enabled);
                int color = isSelected ? COLOR_SELECTED : (enabled ? COLOR_NORMAL : COLOR_DISABLED);
                chip.setTextColor(color);
                // A new drawable is made for each chip on every update, with a border in the same
                // color as the text.
                GradientDrawable bg = new GradientDrawable();
                bg.setCornerRadius(dp(14));
                bg.setColor(Color.WHITE);
                bg.setStroke(dp(1), color);
                chip.setBackground(bg);
            }
        }
    }

    private int dp(float value) {
        // Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, plus 0.5 gives
        // 28.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
