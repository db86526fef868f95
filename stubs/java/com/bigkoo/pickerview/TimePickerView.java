/* Stand-in for the Android-PickerView 3.x library (com.bigkoo.pickerview), not served by any registry: own code written from this app's calls. */
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Picks a date/time with up to six wheels (year, month, day, hour, minute, second; setType says
 * which are shown). Labels follow each wheel's values. The result is kept within the range date.
 */
public class TimePickerView extends BasePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int YEAR = 0, MONTH = 1, DAY = 2, HOUR = 3, MINUTE = 4, SECOND = 5;

    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar start;
    private final Calendar end;
    private final Calendar date = Calendar.getInstance();
    private final NumberPicker[] columns = new NumberPicker[6];

    private TimePickerView(Builder builder) {
        super(builder.context);
        this.listener = builder.listener;
        this.type = builder.type;
        this.labels = builder.labels;
        this.start = builder.start;
        this.end = builder.end;
        submitColor = builder.submitColor;
        cancelColor = builder.cancelColor;
        centerTextColor = builder.textColorCenter;
        titleSize = builder.titleSize;
        contentSize = builder.contentSize;
        if (builder.date != null) {
            date.setTimeInMillis(builder.date.getTimeInMillis());
        }
        clamp();
    }

    /** Selects this date (kept within the range). */
    public void setDate(Calendar calendar) {
        if (calendar != null) {
            date.setTimeInMillis(calendar.getTimeInMillis());
            clamp();
            refresh();
        }
    }

    private void clamp() {
        if (date.before(start)) {
            date.setTimeInMillis(start.getTimeInMillis());
        }
        if (date.after(end)) {
            date.setTimeInMillis(end.getTimeInMillis());
        }
    }

    @Override
    protected void buildWheels(LinearLayout row) {
        for (int i = 0; i < 6; i++) {
            if (type[i]) {
                final int field = i;
                columns[i] = newWheel(row);
                columns[i].setOnValueChangedListener((picker, oldVal, newVal) -> onWheel(field, newVal));
            }
        }
        refresh();
    }

    private void onWheel(int field, int index) {
        switch (field) {
            case YEAR:
                int day = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(Calendar.YEAR, start.get(Calendar.YEAR) + index);
                date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                break;
            case MONTH:
                int d = date.get(Calendar.DAY_OF_MONTH);
                date.set(Calendar.DAY_OF_MONTH, 1);
                date.set(Calendar.MONTH, index);
                date.set(Calendar.DAY_OF_MONTH, Math.min(d, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
                break;
            case DAY:
                date.set(Calendar.DAY_OF_MONTH, index + 1);
                break;
            case HOUR:
                date.set(Calendar.HOUR_OF_DAY, index);
                break;
            case MINUTE:
                date.set(Calendar.MINUTE, index);
                break;
            default:
                date.set(Calendar.SECOND, index);
                break;
        }
        clamp();
        refresh();
    }

    /** Refills the wheels from the selected date (the day wheel follows the month's length). */
    private void refresh() {
        if (columns[YEAR] != null) {
            int first = start.get(Calendar.YEAR);
            fill(columns[YEAR], numbers(first, end.get(Calendar.YEAR), labels[YEAR]), date.get(Calendar.YEAR) - first);
        }
        if (columns[MONTH] != null) {
            fill(columns[MONTH], numbers(1, 12, labels[MONTH]), date.get(Calendar.MONTH));
        }
        if (columns[DAY] != null) {
            fill(columns[DAY], numbers(1, date.getActualMaximum(Calendar.DAY_OF_MONTH), labels[DAY]),
                    date.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (columns[HOUR] != null) {
            fill(columns[HOUR], numbers(0, 23, labels[HOUR]), date.get(Calendar.HOUR_OF_DAY));
        }
        if (columns[MINUTE] != null) {
            fill(columns[MINUTE], numbers(0, 59, labels[MINUTE]), date.get(Calendar.MINUTE));
        }
        if (columns[SECOND] != null) {
            fill(columns[SECOND], numbers(0, 59, labels[SECOND]), date.get(Calendar.SECOND));
        }
    }

    private static List<String> numbers(int from, int to, String label) {
        List<String> texts = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            texts.add(i + (label == null ? "" : label));
        }
        return texts;
    }

    @Override
    protected void returnData(View submit) {
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), submit);
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"", "", "", "", "", ""};
        private Calendar date;
        private Calendar start;
        private Calendar end;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private int textColorCenter = 0xFF2A2A2A;
        private int titleSize = 18;
        private int contentSize = 18;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
            start = Calendar.getInstance();
            start.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
            end = Calendar.getInstance();
            end.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }

        /** Which of year, month, day, hour, minute, second have a wheel. */
        public Builder setType(boolean[] type) {
            if (type != null && type.length == 6) {
                this.type = type.clone();
            }
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** Every row carries its label here, so this has no further effect. */
        public Builder isCenterLabel(boolean centerLabel) {
            return this;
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

        public Builder setContentSize(int size) {
            contentSize = size;
            return this;
        }

        public Builder setTitleSize(int size) {
            titleSize = size;
            return this;
        }

        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** Row spacing of the wheels is fixed; the multiplier is not used. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            return this;
        }

        /** The wheels are laid out evenly; the label offsets are not used. */
        public Builder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
            return this;
        }

        /** Earliest and latest selectable date (either may be null to keep the default). */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            if (startDate != null) {
                start = (Calendar) startDate.clone();
            }
            if (endDate != null) {
                end = (Calendar) endDate.clone();
            }
            return this;
        }

        /** The picker shows as a bottom dialog, so it needs no parent view. */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            if (end.before(start)) {
                end = (Calendar) start.clone();
            }
            return new TimePickerView(this);
        }
    }
}
