/* Stand-in for the Android-PickerView 3.x library (com.bigkoo.pickerview), not served by any registry: own code written from this app's calls. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks one, two or three linked options: the second wheel lists the options under the first
 * choice, the third those under the first two. Submit reports the three indexes (0 for an absent
 * wheel).
 */
public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final OnOptionsSelectListener listener;
    private List<T> options1 = Collections.emptyList();
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private final int[] selected = new int[3];
    private NumberPicker wheel1;
    private NumberPicker wheel2;
    private NumberPicker wheel3;

    private OptionsPickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        centerTextColor = builder.textColorCenter;
        titleSize = builder.titleSize;
        contentSize = builder.contentTextSize;
        titleText = builder.titleText;
        cancelableOutside = builder.cancelableOutside;
        selected[0] = builder.option1;
        selected[1] = builder.option2;
        selected[2] = builder.option3;
    }

    public void setPicker(List<T> optionsItems) {
        setPicker(optionsItems, null, null);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        this.options2 = options2Items;
        this.options3 = options3Items;
        if (wheel1 != null) {
            refill(0);
        }
    }

    @Override
    protected void buildWheels(LinearLayout row) {
        wheel1 = newWheel(row);
        wheel1.setOnValueChangedListener((picker, oldVal, newVal) -> {
            selected[0] = newVal;
            selected[1] = 0;
            selected[2] = 0;
            refill(1);
        });
        if (options2 != null) {
            wheel2 = newWheel(row);
            wheel2.setOnValueChangedListener((picker, oldVal, newVal) -> {
                selected[1] = newVal;
                selected[2] = 0;
                refill(2);
            });
        }
        if (options3 != null) {
            wheel3 = newWheel(row);
            wheel3.setOnValueChangedListener((picker, oldVal, newVal) -> selected[2] = newVal);
        }
        refill(0);
    }

    /** Refills the wheels from the given level down, keeping the remembered indexes in range. */
    private void refill(int fromLevel) {
        if (fromLevel <= 0) {
            fill(wheel1, texts(options1), selected[0]);
            selected[0] = wheel1.getValue();
        }
        if (wheel2 != null && fromLevel <= 1) {
            fill(wheel2, texts(at(options2, selected[0])), selected[1]);
            selected[1] = wheel2.getValue();
        }
        if (wheel3 != null && fromLevel <= 2) {
            fill(wheel3, texts(at(at(options3, selected[0]), selected[1])), selected[2]);
            selected[2] = wheel3.getValue();
        }
    }

    private static <E> List<E> at(List<List<E>> lists, int index) {
        if (lists == null || index < 0 || index >= lists.size() || lists.get(index) == null) {
            return Collections.emptyList();
        }
        return lists.get(index);
    }

    private static List<String> texts(List<?> options) {
        List<String> texts = new ArrayList<>();
        for (Object option : options) {
            texts.add(textOf(option));
        }
        return texts;
    }

    @Override
    protected void returnData(View submit) {
        if (listener != null) {
            listener.onOptionsSelect(selected[0], wheel2 == null ? 0 : selected[1], wheel3 == null ? 0 : selected[2], submit);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A;
        private int titleSize = 18;
        private int contentTextSize = 18;
        private String titleText = "";
        private boolean cancelableOutside = true;
        private int option1;
        private int option2;
        private int option3;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setSubmitColor(int color) {
            submitColor = color;
            return this;
        }

        public Builder setCancelColor(int color) {
            cancelColor = color;
            return this;
        }

        /** The wheels draw their own dividers; the color is not used. */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setTextColorCenter(int color) {
            textColorCenter = color;
            return this;
        }

        /** The wheels draw all rows in one color; the color of unselected rows is not used. */
        public Builder setTextColorOut(int color) {
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setContentTextSize(int size) {
            contentTextSize = size;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            cancelableOutside = cancelable;
            return this;
        }

        public Builder setTitleText(String text) {
            titleText = text == null ? "" : text;
            return this;
        }

        /** Row spacing of the wheels is fixed; the multiplier is not used. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        public Builder setSelectOptions(int option1, int option2, int option3) {
            this.option1 = option1;
            this.option2 = option2;
            this.option3 = option3;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
