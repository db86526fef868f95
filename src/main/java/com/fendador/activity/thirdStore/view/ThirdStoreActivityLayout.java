/*
 * A TabLayout that rebuilds its tabs from a list of title beans, one tab per bean, labelled with
 * its promClazzBar text or an empty string when that text is null. bindData keeps the requested
 * index in range, swaps in a fresh selection listener and gives each tab an inflated custom view
 * coloured by whether it is selected. As the selection moves, that listener recolours the old and
 * new tabs, passes the new position to the registered TabSelectListener and reports the tab to the
 * ASMProbeHelp tracker.
 */
package com.fendador.activity.thirdStore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeActivityTitleBean;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class ThirdStoreActivityLayout extends TabLayout {

    private final Context mContext;
    private TabSelectListener listener;
    /**
     * Listener installed by the latest bindData call, kept so the next bind can remove it before
     * adding a new one.
     */
    private OnTabSelectedListener onTabSelectedListener;

    public ThirdStoreActivityLayout(Context context) {
        super(context);
        mContext = context;
    }

    public ThirdStoreActivityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ThirdStoreActivityLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void bindData(List<ThirdStoreHomeActivityTitleBean> list, int selectedIndex) {
        if(list == null || list.size() == 0){
            return;
        }

        //selectedIndex做边界处理
        selectedIndex = selectedIndex >= list.size() ? list.size() - 1 : selectedIndex;
        // With the line above, this keeps the index in [0, size-1]; with 3 items, 5 becomes 2 and
        // -1 becomes 0.
        selectedIndex = selectedIndex < 0 ? 0 : selectedIndex;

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

        // Tabs are added while no listener is attached, so the initial selection made by addTab
        // fires no tabSelect or tracking call.
        removeAllTabs();
        for(int i = 0; i < list.size(); i++){
            Tab tab = newTab();
            tab.setText(list.get(i).getPromClazzBar() != null ? list.get(i).getPromClazzBar() : "");
            addTab(tab, i == selectedIndex);
        }
        // Custom views are set in a second pass; their starting colours come from selectedIndex
        // because no listener has run yet. Indexing the list by tab position assumes the tab count
        // equals the list size.
        for(int i = 0; i < getTabCount(); i++){
            Tab tab = getTabAt(i);
            if(tab != null){
                tab.setCustomView(getTabView(list.get(i).getPromClazzBar() != null ? list.get(i).getPromClazzBar() : "", i == selectedIndex));
            }
        }
        addOnTabSelectedListener(onTabSelectedListener);
    }

    private View getTabView(String text, boolean isSelected){
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout_third_store_activity, null);
        TextView tv = view.findViewById(R.id.tab_item_text);
        tv.setText(text);
        if(isSelected){
            tv.setTextColor(getResources().getColor(R.color.text_decorate));
        }else{
            tv.setTextColor(getResources().getColor(R.color.color_ff333333));
        }
        return view;
    }

    /**
     * Re-copies the tab text into the custom view and swaps its colour; tabs without a custom view
     * are left unchanged.
     */
    private void updateTabTextView(Tab tab, boolean isSelected){
        View view = tab.getCustomView();
        if(view == null){
            return;
        }
        TextView tv = view.findViewById(R.id.tab_item_text);
        if(isSelected){
            tv.setTextColor(getResources().getColor(R.color.text_decorate));
            tv.setText(tab.getText());
        }else{
            tv.setTextColor(getResources().getColor(R.color.color_ff333333));
            tv.setText(tab.getText());
        }
    }

    /**
     * The selection listener reads this field when an event fires, so it can be set before or
     * after bindData.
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
