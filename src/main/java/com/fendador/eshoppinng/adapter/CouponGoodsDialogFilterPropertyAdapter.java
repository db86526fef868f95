/*
 * Backs an AdapterView of checkable text options in which at most one option is checked. It first
 * shows up to three options; showAllItems and hideMoreItems switch between the whole list and the
 * first three by changing only the count reported to the view. getView, the checkbox listener,
 * setSelectByValue and resetCondition share mSelectPosition, where -1 means none.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class CouponGoodsDialogFilterPropertyAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;
    /**
     * Row count reported by getCount, kept apart from the list size so the list can collapse, e.g.
     * a 7-item list starts at 3 and showAllItems raises it to 7.
     */
    private int mItemCount;
    /**
     * Index into mList of the checked option, or -1 when nothing is checked.
     */
    private int mSelectPosition = -1;

    public CouponGoodsDialogFilterPropertyAdapter(Context context, ArrayList<String> list) {
        mContext = context;
        mList = list;
        if (mList == null) {
            mItemCount = 0;
        } else if (mList.size() > 3) {
            mItemCount = 3;
        } else {
            mItemCount = mList.size();
        }
    }

    @Override
    public int getCount() {
        return mItemCount;
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.dialog_coupon_product_filter_property_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String info = getItem(position);
        // Labels longer than five characters use text size 10 instead of 11, so a six-character
        // label drops to 10.
        if (info.length() > 5) {
            holder.cebProperty.setTextSize(10);
        } else {
            holder.cebProperty.setTextSize(11);
        }
        holder.cebProperty.setText(info);
        // The listener is removed before setChecked so that updating a recycled checkbox does not
        // fire the previous row's listener and overwrite mSelectPosition.
        holder.cebProperty.setOnCheckedChangeListener(null);
        if (mSelectPosition != -1 && mSelectPosition == position) {
            holder.cebProperty.setChecked(true);
        } else {
            holder.cebProperty.setChecked(false);
        }
        holder.cebProperty.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking a box makes it the only selection, and the redraw unchecks the box
                // checked before; unchecking it clears the selection.
                if (isChecked) {
                    mSelectPosition = position;
                    notifyDataSetChanged();
                } else {
                    mSelectPosition = -1;
                    notifyDataSetChanged();
                }
                ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false);
            }
        });

        return convertView;
    }

    public void showAllItems() {
        mItemCount = mList.size();
        notifyDataSetChanged();
    }

    public void hideMoreItems() {
        mItemCount = 3;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    /**
     * Selects the last index whose text equals value; if nothing matches, the old selection stays.
     * Only the field changes, and rows show it on their next redraw.
     */
    public void setSelectByValue(String value){
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).equals(value)) {
                mSelectPosition = i;
            }
        }
    }

    /**
     * Clears the selection and redraws only when something was selected.
     */
    public void resetCondition() {
        if (mSelectPosition != -1) {
            mSelectPosition = -1;
            notifyDataSetChanged();
        }
    }

    class ViewHolder {
        CheckBox cebProperty;

        public ViewHolder(View view) {
            cebProperty = view.findViewById(R.id.cebProperty);
        }
    }
}
