/*
 * A TabLayout filled from a list of title beans, one tab per bean, labelled with getName().
 * bindData keeps the selected index in range, replaces any earlier selection listener, adds the
 * tabs and gives each a custom view in which the selected tab shows bold text and a visible
 * indicator. As the selection changes, the listener restyles the old and new tabs, passes the new
 * position to the TabSelectListener and reports the tab to the ASMProbeHelp tracker.
 */
package com.fendador.activity.thirdStore.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeTitleBean;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ThirdStoreTabLayout extends TabLayout {

    private final Context mContext;
    private TabSelectListener listener;
    /**
     * Listener from the latest bindData call, held so a rebind can detach it and callbacks don't
     * stack across binds.
     */
    private OnTabSelectedListener onTabSelectedListener;

    public ThirdStoreTabLayout(Context context) {
        super(context);
        mContext = context;
    }

    public ThirdStoreTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ThirdStoreTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void bindData(List<ThirdStoreHomeTitleBean> list, int selectedIndex) {
        if(list == null || list.size() == 0){
            return;
        }

        //selectedIndex做边界处理
        selectedIndex = selectedIndex >= list.size() ? list.size() - 1 : selectedIndex;
        // With the line above, this keeps the index in [0, size-1]; with 4 items, 7 becomes 3 and
        // -2 becomes 0.
        selectedIndex = selectedIndex < 0 ? 0 : selectedIndex;

        // Detaching the old listener means each bind leaves exactly one listener on the layout.
        if(onTabSelectedListener != null){
            removeOnTabSelectedListener(onTabSelectedListener);
        }

        onTabSelectedListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                updateTabTextView(tab, true);
                if(listener != null){
                    listener.tabSelect(tab.getPosition());
                }
                ASMProbeHelp.getInstance().trackTabLayout(this,tab,false);
            }

            @Override
            public void onTabUnselected(Tab tab) {
                updateTabTextView(tab, false);
            }

            @Override
            public void onTabReselected(Tab tab) {

            }
        };

        removeAllTabs();
        for(int i = 0; i < list.size(); i++){
            Tab tab = newTab();
            // getName() is passed straight to setText, with no substitute for null.
            tab.setText(list.get(i).getName());
            addTab(tab, i == selectedIndex);
        }
        // Second pass: custom views take their starting style from selectedIndex, since no
        // listener has run yet; the list is indexed by tab position, assuming the counts match.
        for(int i = 0; i < getTabCount(); i++){
            Tab tab = getTabAt(i);
            if(tab != null){
                tab.setCustomView(getTabView(list.get(i).getName(), i == selectedIndex));
            }
        }
        // Attached last, so the initial selection made by addTab above fires no tabSelect or
        // tracking call.
        addOnTabSelectedListener(onTabSelectedListener);
    }

    /**
     * Both states use 14sp and the same colour; only the typeface (bold or normal) and the
     * indicator's visibility (visible or invisible) mark the selected tab. INVISIBLE keeps the
     * indicator's space, so tab heights don't shift.
     */
    private View getTabView(String text, boolean isSelected){
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout_third_store, null);
        TextView tv = view.findViewById(R.id.tab_item_text);
        tv.setText(text);
        TextView indicator = view.findViewById(R.id.tab_item_indicator);
        if(isSelected){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(getResources().getColor(R.color.color_ff333333));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            indicator.setVisibility(View.VISIBLE);
        }else{
            tv.setTextColor(getResources().getColor(R.color.color_ff333333));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            indicator.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Applies the same styling as getTabView to an existing custom view and re-copies the tab
     * text; it returns early when the tab has no custom view.
     */
    private void updateTabTextView(Tab tab, boolean isSelected){
        View view = tab.getCustomView();
        if(view == null){
            return;
        }
        TextView tv = view.findViewById(R.id.tab_item_text);
        TextView indicator = view.findViewById(R.id.tab_item_indicator);
        if(isSelected){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(getResources().getColor(R.color.color_ff333333));
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv.setText(tab.getText());
            indicator.setVisibility(View.VISIBLE);
        }else{
            tv.setTextColor(getResources().getColor(R.color.color_ff333333));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv.setText(tab.getText());
            indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The field is read at event time, so the listener can be set before or after bindData.
     */
    public void setTabSelectListener(TabSelectListener listener){
        this.listener = listener;
    }

    /**
     * Tab选中事件
     */
    public interface TabSelectListener{
        void tabSelect(int index);
    }
}
