/*
 * Keeps a single radio button checked across a whole view tree by giving every RadioButton it
 * finds the same listener, which unchecks all other buttons in the tree and records the new id.
 * Buttons are found when inflation finishes and whenever a view is added, recursing into nested
 * layouts. The group's own change listener is held here and called only when the checked id
 * actually changes.
 */
package com.fendador.eshoppinng.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * A RadioGroup whose radio buttons may sit in nested layouts (e.g. several rows): checking one
 * button anywhere inside unchecks the others.
 */
public class MultiRadioGroup extends RadioGroup {

    private int checkId = -1;
    private boolean updating;
    private OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Unchecking events, and any events raised while uncheckOthers runs, are ignored, so only a
     * button turning on starts a new selection.
     */
    private final CompoundButton.OnCheckedChangeListener childListener = (button, isChecked) -> {
        if (updating || !isChecked) {
            return;
        }
        setChecked(button.getId());
    };

    public MultiRadioGroup(Context context) {
        super(context);
    }

    public MultiRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        attach(this);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        attach(child);
    }

    private void attach(View view) {
        if (view instanceof RadioButton) {
            RadioButton rb = (RadioButton) view;
            rb.setOnCheckedChangeListener(childListener);
            // The first checked button met while walking the tree becomes the initial selection;
            // later pre-checked buttons do not replace it.
            if (rb.isChecked() && checkId == -1) {
                checkId = rb.getId();
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                attach(group.getChildAt(i));
            }
        }
    }

    private void setChecked(int id) {
        updating = true;
        uncheckOthers(this, id);
        updating = false;
        // The listener fires only for a new id, so checking the already selected button again
        // reports nothing.
        boolean changed = checkId != id;
        checkId = id;
        if (changed && onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, id);
        }
    }

    private void uncheckOthers(View view, int id) {
        if (view instanceof RadioButton) {
            if (view.getId() != id) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), id);
            }
        }
    }

    /** Checks this button and unchecks all others in the group. */
    public void checkRadioButton(RadioButton radioButton) {
        if (radioButton == null) {
            return;
        }
        // setChecked(true) on an already checked button raises no change event, so that case calls
        // setChecked directly to still uncheck the rest.
        if (radioButton.isChecked()) {
            setChecked(radioButton.getId());
        } else {
            radioButton.setChecked(true);
        }
    }

    /** The id of the checked button, or -1 when none is checked. */
    public int getCheckId() {
        return checkId;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }
}
