package com.fendador.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A header that folds away (height animated to 0) and unfolds back to the height of its content.
 */
public class UMExpandLayout extends RelativeLayout {

    private static final long DURATION = 250;
    private boolean expand = true;
    private ValueAnimator animator;

    public UMExpandLayout(Context context) {
        super(context);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UMExpandLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the starting state without animating. */
    public void initExpand(boolean isExpand) {
        this.expand = isExpand;
        if (animator != null) {
            animator.cancel();
        }
        setHeight(isExpand ? ViewGroup.LayoutParams.WRAP_CONTENT : 0);
    }

    public boolean isExpand() {
        return expand;
    }

    public void expand() {
        expand = true;
        animateTo(contentHeight(), true);
    }

    public void collapse() {
        expand = false;
        animateTo(0, false);
    }

    /** The height the content wants at the current width. */
    private int contentHeight() {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    private void animateTo(int target, final boolean wrapAtEnd) {
        if (animator != null) {
            animator.cancel();
        }
        int from = getHeight();
        animator = ValueAnimator.ofInt(from, target);
        animator.setDuration(from == target ? 0 : DURATION);
        animator.addUpdateListener(a -> setHeight((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && wrapAtEnd) {
                    // follow later changes of the content
                    setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                }
            }
        });
        animator.start();
    }

    private void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.height = height;
        setLayoutParams(lp);
    }
}
