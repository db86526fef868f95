/*
 * Shows a row of five star images as a rating, inflated from layout_appraise_star and set up once
 * in the three-argument constructor from XML attributes for the starting count, clickability,
 * per-star padding and star size. setStar is the one place that paints the row: it clamps its
 * input to 1..5 and lights stars one through n with position-specific images, leaving the rest
 * unselected. When clickable, the view listens to its own stars; onClick reports the tapped
 * position to an optional OnItemStarClickListener and then repaints through setStar.
 */
package com.fendador.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class AppraiseStarView extends LinearLayout implements View.OnClickListener {
    /**
     * The five star images in display order, found in the inflated layout; setStar and onClick
     * both rely on them being assigned before use.
     */
    private ImageView ivFirst, ivSecond, ivThird, ivFour, ivFive;
    /**
     * Optional; while null, taps only repaint the row.
     */
    private OnItemStarClickListener onItemStarClickListener;

    public AppraiseStarView(Context context) {
        this(context, null);
    }

    public AppraiseStarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AppraiseStarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppraiseStarView);
        int currentStar;
        boolean enable;
        int left, right, top, bottom;
        int size;
        // Attributes are read inside try so the TypedArray is recycled in finally even if a read
        // throws.
        try {
            // Defaults are five stars, not clickable, and zero padding and size.
            currentStar = typedArray.getInt(R.styleable.AppraiseStarView_starCurrent, 5);
            enable = typedArray.getBoolean(R.styleable.AppraiseStarView_starClickable, false);
            left = (int) typedArray.getDimension(R.styleable.AppraiseStarView_starPaddingStart, 0);
            right = (int) typedArray.getDimension(R.styleable.AppraiseStarView_starPaddingEnd, 0);
            top = (int) typedArray.getDimension(R.styleable.AppraiseStarView_starPaddingTop, 0);
            bottom = (int) typedArray.getDimension(R.styleable.AppraiseStarView_starPaddingBottom, 0);
            size = (int) typedArray.getDimension(R.styleable.AppraiseStarView_starSize, 0);
        } finally {
            typedArray.recycle();
        }
        View inflate = inflate(context, R.layout.layout_appraise_star, this);
        ivFirst = inflate.findViewById(R.id.iv_first);
        ivSecond = inflate.findViewById(R.id.iv_second);
        ivThird = inflate.findViewById(R.id.iv_third);
        ivFour = inflate.findViewById(R.id.iv_four);
        ivFive = inflate.findViewById(R.id.iv_five);
        // The first star gets no start padding, so the row begins flush while each later star sits
        // start plus end padding away from its neighbour.
        ivFirst.setPadding(0, top, right, bottom);
        ivSecond.setPadding(left, top, right, bottom);
        ivThird.setPadding(left, top, right, bottom);
        ivFour.setPadding(left, top, right, bottom);
        ivFive.setPadding(left, top, right, bottom);
        // A size of 0, the default, keeps the layout's own dimensions; otherwise padding is added
        // around the icon size, so size 20, start 4, end 4, top 2, bottom 2 makes the first star
        // 24 wide, the others 28, and all 24 tall.
        if (size != 0) {
            ViewGroup.LayoutParams firstParam = ivFirst.getLayoutParams();
            firstParam.width = size + right;
            firstParam.height = size + top + bottom;
            ivFirst.setLayoutParams(firstParam);
            // One params object, read from the second star, is sized once and applied to stars two
            // to five.
            ViewGroup.LayoutParams otherParam = ivSecond.getLayoutParams();
            otherParam.width = size + right + left;
            otherParam.height = size + top + bottom;
            ivSecond.setLayoutParams(otherParam);
            ivThird.setLayoutParams(otherParam);
            ivFour.setLayoutParams(otherParam);
            ivFive.setLayoutParams(otherParam);
        }
        // Without starClickable no star has a listener, so onClick never runs and the rating
        // changes only through setStar.
        if (enable) {
            ivFirst.setOnClickListener(this);
            ivSecond.setOnClickListener(this);
            ivThird.setOnClickListener(this);
            ivFour.setOnClickListener(this);
            ivFive.setOnClickListener(this);
        }
        // Clamps the XML value to 1..5; starCurrent 0 shows one star and 9 shows five.
        if (currentStar < 1) {
            currentStar = 1;
        } else if (currentStar > 5) {
            currentStar = 5;
        }
        setStar(currentStar);
    }

    public void setOnItemStarClickListener(OnItemStarClickListener listener) {
        this.onItemStarClickListener = listener;
    }

    /**
     * Clamps again so callers may pass any int, and each branch sets all five images, so the
     * result never depends on what was shown before; setStar(3) lights the first three and sets
     * four and five to the unselected image, and anything from 5 up falls to the last branch.
     */
    public void setStar(int star) {
        if (star < 1) {
            star = 1;
        }
        if (star > 5) {
            star = 5;
        }
        if (star == 1) {
            ivFirst.setImageResource(R.mipmap.ic_star_first);
            ivSecond.setImageResource(R.mipmap.ic_star_unselect);
            ivThird.setImageResource(R.mipmap.ic_star_unselect);
            ivFour.setImageResource(R.mipmap.ic_star_unselect);
            ivFive.setImageResource(R.mipmap.ic_star_unselect);
        } else if (star == 2) {
            ivFirst.setImageResource(R.mipmap.ic_star_first);
            ivSecond.setImageResource(R.mipmap.ic_star_second);
            ivThird.setImageResource(R.mipmap.ic_star_unselect);
            ivFour.setImageResource(R.mipmap.ic_star_unselect);
            ivFive.setImageResource(R.mipmap.ic_star_unselect);
        } else if (star == 3) {
            ivFirst.setImageResource(R.mipmap.ic_star_first);
            ivSecond.setImageResource(R.mipmap.ic_star_second);
            ivThird.setImageResource(R.mipmap.ic_star_third);
            ivFour.setImageResource(R.mipmap.ic_star_unselect);
            ivFive.setImageResource(R.mipmap.ic_star_unselect);
        } else if (star == 4) {
            ivFirst.setImageResource(R.mipmap.ic_star_first);
            ivSecond.setImageResource(R.mipmap.ic_star_second);
            ivThird.setImageResource(R.mipmap.ic_star_third);
            ivFour.setImageResource(R.mipmap.ic_star_four);
            ivFive.setImageResource(R.mipmap.ic_star_unselect);
        } else {
            ivFirst.setImageResource(R.mipmap.ic_star_first);
            ivSecond.setImageResource(R.mipmap.ic_star_second);
            ivThird.setImageResource(R.mipmap.ic_star_third);
            ivFour.setImageResource(R.mipmap.ic_star_four);
            ivFive.setImageResource(R.mipmap.ic_star_five);
        }
    }

    @Override
    public void onClick(View view) {
        // Each case reports a zero-based position, 0 for the first star up to 4 for the fifth,
        // before repainting with the one-based count, so the listener runs while the old rating is
        // still shown.
        switch (view.getId()) {
            case R.id.iv_first: {
                if (null != onItemStarClickListener) {
                    onItemStarClickListener.onItemStarClick(0);
                }
                setStar(1);
                break;
            }
            case R.id.iv_second: {
                if (null != onItemStarClickListener) {
                    onItemStarClickListener.onItemStarClick(1);
                }
                setStar(2);
                break;
            }
            case R.id.iv_third: {
                if (null != onItemStarClickListener) {
                    onItemStarClickListener.onItemStarClick(2);
                }
                setStar(3);
                break;
            }
            case R.id.iv_four: {
                if (null != onItemStarClickListener) {
                    onItemStarClickListener.onItemStarClick(3);
                }
                setStar(4);
                break;
            }
            case R.id.iv_five: {
                if (null != onItemStarClickListener) {
                    onItemStarClickListener.onItemStarClick(4);
                }
                setStar(5);
                break;
            }
        }
        // Runs for every click, including ids that no case matches.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);

    }

    /**
     * The argument is the zero-based position from onClick, one less than the count shown
     * afterwards.
     */
    public interface OnItemStarClickListener {
        void onItemStarClick(int star);
    }

}
