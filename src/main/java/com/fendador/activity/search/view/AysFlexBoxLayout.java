/*
 * A FlexboxLayout that shows string chips and folds them to two lines with a toggle. setData
 * inflates one item view per string (all of them for up to 20 strings, the first 19 otherwise) and
 * registers a one-shot global layout listener. Once layout has measured the lines, if there are
 * more than two, the listener trims the chips after the first two lines while collapsed and
 * appends an arrow view. Clicking the arrow flips isExpand and rebuilds from the same list. A
 * separate line cap, maxLines, is applied in getFlexLinesInternal.
 */
package com.fendador.activity.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayout;

import java.util.List;

public class AysFlexBoxLayout extends FlexboxLayout {

    private static final String TAG = "AysFlexBoxLayout";

    /**
     * -1 means no cap; only positive values trim lines in getFlexLinesInternal.
     */
    private int maxLines = -1;
    private final Context mContext;
    private OnAysClickListener onAysClickListener;

    /**
     * Persists across setData calls, so the collapsed or expanded state survives a rebuild; only
     * the arrow view's click changes it.
     */
    private boolean isExpand=false;

    public AysFlexBoxLayout(Context context) {
        this(context, null);
    }

    public AysFlexBoxLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AysFlexBoxLayout(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Reads the parent's max-line value and keeps it in this class's own maxLines field,
        // because the overrides below no longer go through the parent's value.
        setMaxLine(super.getMaxLine());
        mContext = context;
    }

    @Override
    @Deprecated
    public int getMaxLine() {
        // Always returns -1, so any caller reading the limit through this method sees no cap; the
        // stored value is available from getMaxLines.
        return -1;
    }

    @Override
    public void setMaxLine(int maxLine) {
        // Only stores the value; it does not forward it to the parent or request a new layout.
        this.maxLines = maxLine;
    }


    public int getMaxLines() {
        return maxLines;
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        // Clears the tail of the returned list in place through subList. For example, with
        // maxLines=2 and 4 lines, entries 2 and 3 are removed from that list.
        List<FlexLine> flexLines = super.getFlexLinesInternal();
        int lines = flexLines.size();
        if (maxLines > 0 && lines > maxLines) {
            flexLines.subList(maxLines, flexLines.size()).clear();
        }
        return flexLines;
    }

    public void setOnAysClickListener(OnAysClickListener onAysClickListener) {
        this.onAysClickListener = onAysClickListener;
    }

    public interface OnAysClickListener {
        void onAysClick(String tag);
    }

    public void setData(List<String> dataList) {
        // Removes the old chips and any arrow view before rebuilding.
        removeAllViews();
        // Deferred to after layout, because the number of lines is only known once Flexbox has
        // measured the children.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself first, so the view changes below, which cause another layout
                // pass, do not run this callback again.
                AysFlexBoxLayout.this.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                Log.d(TAG, "FlexLines==>>" + getFlexLines().size());
                // With two lines or fewer no arrow view is added, so the toggle appears only when
                // the chips overflow two lines.
                if (getFlexLines().size() > 2) {

                    if(!isExpand){

                        //裁剪
                        int twoLineCount = 0;
                        // Sums the item counts of the first two lines; the enclosing branch
                        // guarantees that at least three lines exist.
                        for (int j = 0; j < 2; j++) {
                            twoLineCount += getFlexLines().get(j).getItemCount();
                        }

                        // Keeps one chip fewer than fits in two lines to free a slot for the more
                        // view. For example, lines of 5 and 4 give twoLineCount=9, so chips 0-7 remain.
                        removeViews(twoLineCount - 1, getChildCount() - (twoLineCount - 1));
                    }

                    // Inflated without attaching, so addView below appends it last, after the
                    // chips that remain.
                    View moreView = LayoutInflater.from(mContext).inflate(R.layout.layout_search_history_more, AysFlexBoxLayout.this, false);

                    ((ImageView) moreView.findViewById(R.id.iv_more)).setImageResource(isExpand?R.mipmap.ic_search_up:R.mipmap.ic_search_down);

                    addView(moreView);

                    //展开点击事件
                    moreView.setOnClickListener(v ->{
                        // Flips the state and rebuilds from the list captured by this lambda; the
                        // rebuild registers a new layout listener, which trims the chips again or
                        // leaves them all.
                        isExpand=!isExpand;
                        setData(dataList);
                    });

                } else {
                    Log.d(TAG, "FlexLines没有超过两行");
                }
            }
        });

        // An empty list leaves the layout empty; the listener registered above still runs and
        // finds no overflow.
        if (dataList.size() > 0) {
            if (dataList.size() <= 20) {
                for (int i = 0; i < dataList.size(); i++) {
                    View viewItem = LayoutInflater.from(mContext).inflate(R.layout.layout_search_history_item, this, false);

                    TextView tvContent = viewItem.findViewById(R.id.tv_content);
                    String tag = dataList.get(i);
                    tvContent.setText(tag);

                    // The string is stored both as the view's tag and in the lambda, which passes
                    // it to the click callback.
                    viewItem.setTag(tag);

                    /*
                     **添加子控件
                     */
                    viewItem.setOnClickListener(v -> {
                        // The listener field is read at click time, so a listener set after
                        // setData still receives clicks; clicks with no listener set are ignored.
                        if (onAysClickListener != null) {
                            onAysClickListener.onAysClick(tag);
                        }
                    });
                    addView(viewItem);
                }
            }else {
                // Lists over 20 keep only indexes 0 to 18; for example, 25 strings show 19 chips
                // and drop indexes 19 to 24.
                for (int i = 0; i < 19; i++) {
                    View viewItem = LayoutInflater.from(mContext).inflate(R.layout.layout_search_history_item, this, false);

                    TextView tvContent = viewItem.findViewById(R.id.tv_content);
                    String tag = dataList.get(i);
                    tvContent.setText(tag);

                    viewItem.setTag(tag);

                    /*
                     **添加子控件
                     */
                    viewItem.setOnClickListener(v -> {
                        if (onAysClickListener != null) {
                            onAysClickListener.onAysClick(tag);
                        }
                    });
                    addView(viewItem);
                }
            }
        }
    }
}
