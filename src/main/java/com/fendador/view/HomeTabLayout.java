/*
 * Tab strip that rebuilds its tabs from a list of header entries, giving each tab a custom view
 * with a title and an indicator. The selected tab shows a 16sp bold title with a visible
 * indicator, and the other tabs show 15sp normal titles with a hidden indicator. bindData clamps
 * the default position, replaces its selection listener, recreates the tabs and attaches the
 * listener last. That listener restyles tabs as the selection changes and reports each selected
 * position to an optional TabSelectListener and to a tracking helper.
 */
package com.fendador.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.HomePageHeaderBeans;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class HomeTabLayout extends TabLayout {
    private final Context mContext;
    /**
     * The listener installed by the latest bindData call, kept so that a later call can remove it
     * before adding its own.
     */
    private TabLayout.OnTabSelectedListener onTabSelectedListener;
    /**
     * External callback for selections, may be null.
     */
    private TabSelectListener listener;


    public HomeTabLayout(Context context) {
        super(context);
        this.mContext = context;
    }

    public HomeTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public HomeTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void bindData(List<HomePageHeaderBeans> headerList, int defPosition) {
        // A null or empty list leaves the existing tabs and listener untouched.
        if (headerList == null || headerList.size() == 0) return;
        // Clamps the default position into range: with 3 entries, 5 becomes 2 and -1 becomes 0.
        if (defPosition >= headerList.size()) {
            defPosition = headerList.size() -1;
        }
        if (defPosition < 0) {
            defPosition = 0;
        }

        // The old listener is detached first so that removing and re-adding tabs below does not
        // trigger it.
        if (onTabSelectedListener != null) {
            removeOnTabSelectedListener(onTabSelectedListener);
        }
        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                updateTabTextView(tab, true);
                if (listener != null) {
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
        // Clearing the tabs first keeps repeated calls from stacking duplicate tabs.
        removeAllTabs();
        for (int i = 0; i < headerList.size(); i++) {
            TabLayout.Tab tab = newTab().setText(headerList.get(i).getName());
            addTab(tab, i == defPosition);
        }

        // One tab was added per entry, so index i matches headerList entry i when the custom views
        // are attached.
        for (int i = 0; i < getTabCount(); i++) {
            TabLayout.Tab tab = getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(headerList.get(i).getName(), i == defPosition));
            }
        }
        // The listener is attached only after the default tab is selected, so that first selection
        // does not reach the callback or the tracking helper.
        addOnTabSelectedListener(onTabSelectedListener);
    }

    private View getTabView(String title, boolean isSelected) {
        // Inflated without a parent; the tab takes ownership of the view through setCustomView.
        View tabView = LayoutInflater.from(mContext).inflate(R.layout.tab_item_layout, null);
        TextView tvTitle = tabView.findViewById(R.id.tab_item_text);
        tvTitle.setText(title);

        TextView tvIndicator = tabView.findViewById(R.id.tab_item_indicator);
        if (isSelected) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setTextColor(getResources().getColor(R.color.app_white));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvIndicator.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.app_white));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvIndicator.setVisibility(View.INVISIBLE);
        }
        return tabView;
    }

    private void updateTabTextView(Tab tab, boolean isSelected) {
        View tabView = tab.getCustomView();
        // Tabs without a custom view are left unchanged.
        if (tabView == null) {
            return;
        }

        TextView tvTitle = tabView.findViewById(R.id.tab_item_text);
        TextView tvIndicator = tabView.findViewById(R.id.tab_item_indicator);
        if (isSelected) {
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            tvTitle.setTextColor(getResources().getColor(R.color.app_white));
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            // The title is reset from the tab's text so the custom view stays in step with it.
            tvTitle.setText(tab.getText());
            tvIndicator.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setTextColor(getResources().getColor(R.color.app_white));
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tvTitle.setText(tab.getText());
            tvIndicator.setVisibility(View.INVISIBLE);
        }
    }

    public void setTabSelectListener(TabSelectListener selectCallBack) {
        listener = selectCallBack;
    }

    /**
     * Receives the zero-based position of the newly selected tab; reselecting the current tab does
     * not call it.
     */
    public interface TabSelectListener {
        void tabSelect(int position);
    }
}
