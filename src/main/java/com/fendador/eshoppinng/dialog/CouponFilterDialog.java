/*
 * Shows a full-screen filter panel for a coupon's goods list, with a minimum and a maximum price
 * field and a list of property conditions drawn by CouponGoodsDialogFilterAdapter. onCreateView
 * builds the views and, if a filter was confirmed earlier on this instance, restores its prices
 * and property selections. Tapping Sure packs the current state into a new CouponFilter, hands it
 * to the OnConfirmListener and dismisses. Reset clears the fields and the adapter's selections,
 * and tapping the blank area dismisses without saving. reSet and refreshConditions touch the
 * views, so onCreateView must have run before either is called.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fendador.activity.R;
import com.fendador.eshoppinng.adapter.CouponGoodsDialogFilterAdapter;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 优惠券商品列表的筛选框
 */
public class CouponFilterDialog extends DialogFragment implements View.OnClickListener{

    private ListView lsvProperty;
    private ArrayList<Map<String, ArrayList<String>>> mConditions; //筛选条件集合
    private TextView txtLowestPrice;
    private TextView txtHighestPrice;
    private View viewBlank;
    private TextView mTxtReset;
    private TextView mTxtSure;
    private CouponGoodsDialogFilterAdapter mAdapter;
    private boolean isFilter = true;//是否有筛选
    /**
     * Stays null until the first Sure. After that it is kept on this instance, so the next
     * onCreateView reopens the panel with the same choices.
     */
    private CouponFilter filter; //被选中的数据
    private OnConfirmListener mOnConfirmListener;

    /**
     * Uses an empty condition list rather than null when no conditions are supplied.
     */
    public CouponFilterDialog() {
        this.mConditions = new ArrayList<>();
    }

    /**
     * The Activity argument is not stored. Only the conditions list is kept, by reference.
     */
    public CouponFilterDialog(Activity activity, ArrayList<Map<String, ArrayList<String>>> conditions) {
        this.mConditions = conditions;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style has to be set before super.onCreateDialog builds the Dialog, or the FullDialog
        // theme would not be applied to it.
        setStyle(STYLE_NORMAL, R.style.FullDialog);
        return super.onCreateDialog(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //设置状态栏样式
        Window window = getDialog().getWindow();
        // From API 23 the light-status-bar flag requests dark status bar icons. API 21–22 cannot
        // do that, so they get a fixed status bar colour instead, and older versions are left
        // unchanged.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setStatusBarColor(0x55000000);
        }

        // Inflated without a parent, so layout parameters on the layout's root element are not
        // applied.
        View view = inflater.inflate(R.layout.dialog_coupon_product_filter, null);

        lsvProperty = (ListView)view.findViewById(R.id.lsvProperty);
        mTxtReset = (TextView)view.findViewById(R.id.btnReset);
        mTxtSure = (TextView)view.findViewById(R.id.btnSure);
        txtLowestPrice = (TextView) view.findViewById(R.id.txtLowestPrice);
        txtHighestPrice = (TextView)view.findViewById(R.id.txtHighestPrice);
        viewBlank = view.findViewById(R.id.viewBlank);
        mTxtReset.setOnClickListener(this);
        mTxtSure.setOnClickListener(this);
        viewBlank.setOnClickListener(this);

        // The property map of a previously confirmed filter is passed in so that earlier
        // selections reappear. On the first opening null is passed.
        mAdapter = new CouponGoodsDialogFilterAdapter(getActivity(), mConditions,filter!=null ? filter.getProperty() : null);
        lsvProperty.setAdapter(mAdapter);

        // Prices come back as the exact text confirmed last time, empty strings included.
        if(filter != null) {
            txtLowestPrice.setText(filter.getMinPrice());
            txtHighestPrice.setText(filter.getMaxPrice());
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Reset only clears what is on screen. The stored filter is left as it is until Sure
            // is tapped.
            case R.id.btnReset:
                //重置
                reSet();
                break;

            case R.id.btnSure:
                //确认
                filter = new CouponFilter();
                // Prices are passed on as raw text with no number check, and a blank field yields
                // an empty string.
                filter.setMinPrice(txtLowestPrice.getText().toString());
                filter.setMaxPrice(txtHighestPrice.getText().toString());
                filter.setProperty(mAdapter.getSelectProperty());
                if (mOnConfirmListener != null)
                    mOnConfirmListener.onConfirm(filter);
                dismiss();
                break;

            // Tapping outside the panel closes it without building a filter, so the last confirmed
            // filter stays as it was.
            case R.id.viewBlank:
                dismiss();
                break;

        }
        // Every click, whichever view it comes from, is reported to ASMProbeHelp after it is
        // handled. The lifecycle overrides below call super and then forward to the same probe.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    public interface OnConfirmListener {
        void onConfirm(CouponFilter filter);
    }

    public void setOnConfirmListener(OnConfirmListener mOnConfirmListener) {
        this.mOnConfirmListener = mOnConfirmListener;
    }

    /**
     * Needs the views from onCreateView, because before that the text fields and the adapter are
     * still null. Clears both price fields and asks the adapter to drop its selected conditions.
     */
    public void reSet() {
        txtLowestPrice.setText("");
        txtHighestPrice.setText("");
        mAdapter.resetConditions();
    }

    /**
     * Replaces the stored condition list, which the next onCreateView passes to a new adapter,
     * then clears the current choices. Like reSet, it needs the views to exist.
     */
    public void refreshConditions(ArrayList<Map<String, ArrayList<String>>> conditions) {
        mConditions = conditions;
        reSet();
    }

    /**
     * 筛选后的数据
     */
    public class CouponFilter {
        /**
         * Holds one confirmed state: the two price texts exactly as typed and the property map
         * returned by the adapter's getSelectProperty.
         */
        private String minPrice;
        private String maxPrice;
        private HashMap<String, String> property;

        public String getMinPrice() {
            return minPrice;
        }

        public void setMinPrice(String minPrice) {
            this.minPrice = minPrice;
        }

        public String getMaxPrice() {
            return maxPrice;
        }

        public void setMaxPrice(String maxPrice) {
            this.maxPrice = maxPrice;
        }

        public HashMap<String, String> getProperty() {
            return property;
        }

        public void setProperty(HashMap<String, String> property) {
            this.property = property;
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }
}
