/*
 * Horizontally scrolling row of text tabs built from a title list. setData rebuilds every tab,
 * colours the chosen one and, for three titles or fewer, gives each an equal share of the screen
 * width; it then scrolls after layout so the chosen tab sits mid-screen. Each tab view's id is its
 * position, which onClick uses to check the tap, notify OnAysTabSelectListener, recolour all tabs
 * and smooth-scroll the tapped one to the centre; setSelectTab does the same from code.
 */
package com.fendador.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;

public class AysTab extends HorizontalScrollView implements View.OnClickListener {
    private OnAysTabSelectListener onAysTabSelectListener;
    private List<String> titleList;
    private int selectIndex = -1;
    private Context mContext;
    /**
     * Tab roots and their text views, kept index-aligned with the titles by setData.
     */
    private final List<View> tabParentList = new ArrayList<>();
    private final List<TextView> tabList = new ArrayList<>();
    /**
     * Container from layout_ays_tab that holds the tab views.
     */
    private final LinearLayout parentView;

    public AysTab(Context context) {
        this(context, null);
        this.mContext = context;
    }

    public AysTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
    }

    public AysTab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        View childLayout = View.inflate(context, R.layout.layout_ays_tab, this);
        parentView = childLayout.findViewById(R.id.ays_tab_parent);
    }

    /**
     * The raw index goes into selectIndex before any check, and null or empty titles return
     * without removing the old tabs; the clamped local index only decides which tab gets the
     * highlight colour.
     */
    public void setData(List<String> titles, int index) {
        titleList = titles;
        selectIndex = index;
        if (titles == null || titles.size() == 0) {
            return;
        }
        if (index < 0) {
            index = 0;
        }
        if (index >= titles.size()) {
            index = titles.size() - 1;
        }
        tabList.clear();
        tabParentList.clear();
        parentView.removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            View itemView = View.inflate(mContext, R.layout.tab_item_layout_third_store_activity, null);
            itemView.setOnClickListener(this);
            TextView textView = itemView.findViewById(R.id.tab_item_text);
            tabParentList.add(itemView);
            tabList.add(textView);
            if (!TextUtils.isEmpty(titles.get(i))) {
                textView.setText(titles.get(i));
            }
            if (i == index) {
                textView.setTextColor(getResources().getColor(R.color.text_decorate));
            } else {
                textView.setTextColor(getResources().getColor(R.color.color_ff333333));
            }
            // With one to three titles each tab takes the screen width divided by the count, for
            // example 1080 / 3 = 360 pixels; longer lists keep the item layout's own width and
            // scroll.
            if (titles.size() <= 3) {
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(mContext) / titles.size(), LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            parentView.addView(itemView);
            // The id is the position, so onClick can map a tap back to its index.
            itemView.setId(i);
        }
        // Posted so tab positions exist after layout; the scroll is skipped when the stored
        // selectIndex is outside the list. The offset centres the tab: left 500 and width 100 on a
        // 1080-pixel screen give 500 + 50 - 540 = 10.
        post(() -> {
            if (titles != null && titles.size() != 0 && selectIndex >= 0 && selectIndex < titles.size()) {
                View selectView = tabParentList.get(selectIndex);
                scrollTo(selectView.getLeft() + selectView.getWidth() / 2 - ScreenUtils.getScreenWidth(mContext) / 2, 0);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (titleList == null || titleList.size() == 0) {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            return;
        }
        int id = v.getId();
        // Rejects ids that do not index the current titles; every exit still reports the click to
        // ASMProbeHelp.
        if (id < 0 || id >= titleList.size()) {
            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            return;
        }
        if (onAysTabSelectListener != null) {
            onAysTabSelectListener.onAysTabSelect(id);
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (i == id) {
                tabList.get(i).setTextColor(getResources().getColor(R.color.text_decorate));
            } else {
                tabList.get(i).setTextColor(getResources().getColor(R.color.color_ff333333));
            }
        }
        View selectView = tabParentList.get(id);
        smoothScrollTo(selectView.getLeft() + selectView.getWidth() / 2 - ScreenUtils.getScreenWidth(mContext) / 2, 0);
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void setOnAysTabSelectListener(OnAysTabSelectListener onAysTabSelectListener) {
        this.onAysTabSelectListener = onAysTabSelectListener;
    }

    /**
     * Unlike onClick this does no range check, so id must index an existing tab before
     * tabParentList.get runs.
     */
    public void setSelectTab(int id) {
        if (onAysTabSelectListener != null) {
            onAysTabSelectListener.onAysTabSelect(id);
        }
        for (int i = 0; i < tabList.size(); i++) {
            if (i == id) {
                tabList.get(i).setTextColor(getResources().getColor(R.color.text_decorate));
            } else {
                tabList.get(i).setTextColor(getResources().getColor(R.color.color_ff333333));
            }
        }
        View selectView = tabParentList.get(id);
        smoothScrollTo(selectView.getLeft() + selectView.getWidth() / 2 - ScreenUtils.getScreenWidth(mContext) / 2, 0);
    }

    public interface OnAysTabSelectListener {
        void onAysTabSelect(int index);
    }
}
