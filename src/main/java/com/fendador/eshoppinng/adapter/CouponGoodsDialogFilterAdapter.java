/*
 * Backs a filter dialog's ListView with one row per condition group: a title, a value grid and an
 * expand arrow. Each single-key map in the input is split by index into a key, its value list and
 * a CouponGoodsDialogFilterPropertyAdapter that holds the row's selection. The constructor
 * restores earlier selections by key. getSelectProperty rebuilds a key-to-value map from each
 * row's selected position, and resetConditions clears all selections.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.view.FullGridView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CouponGoodsDialogFilterAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<Map<String, ArrayList<String>>> mList;

    /**
     * Parallel to mList, mConditionKeys and mConditionValues: index i in each describes the same
     * row.
     */
    private ArrayList<CouponGoodsDialogFilterPropertyAdapter> mListPropertyAdapter = new ArrayList<>();
    private ArrayList<String> mConditionKeys = new ArrayList<>();
    private ArrayList<ArrayList<String>> mConditionValues = new ArrayList<>();
    /**
     * Cleared and refilled by each getSelectProperty call, and returned as the same instance.
     */
    private HashMap<String, String> mSelectCondition = new HashMap<>();

    public CouponGoodsDialogFilterAdapter(Context mContext, ArrayList<Map<String, ArrayList<String>>> list, HashMap<String, String> SelectCondition) {
        this.mContext = mContext;
        this.mList = list;
        if (mList != null) {
            for (Map<String, ArrayList<String>> map : mList) {
                // Each map is expected to hold one key; only the first key of its key set is read,
                // and an empty map would fail here.
                String key = map.keySet().toArray()[0].toString();
                mConditionKeys.add(key);
                mConditionValues.add(map.get(key));
                mListPropertyAdapter.add(new CouponGoodsDialogFilterPropertyAdapter(mContext, map.get(key)));
            }
            // Each saved key marks its value in every row whose key matches; saved keys with no
            // matching row are ignored.
            if (SelectCondition != null) {
                Iterator<Map.Entry<String, String>> selects = SelectCondition.entrySet().iterator();
                while (selects.hasNext()) {
                    Map.Entry<String, String> select = selects.next();

                    for (int i = 0; i < mList.size(); i++) {
                        Map m = mList.get(i);
                        if (m.keySet().toArray()[0].toString().equals(select.getKey())) {
                            mListPropertyAdapter.get(i).setSelectByValue(select.getValue());
                        }
                    }
                }
            }
        }

    }

    @Override
    public int getCount() {
        return mList != null ? mList.size() : 0;
    }

    @Override
    public Map<String, ArrayList<String>> getItem(int position) {

        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final CouponGoodsDialogFilterAdapter.ViewHolder holder;
        View view;
        if (convertView == null) {
            // Inflated without a parent, so the root's layout params are not applied.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_coupon_product_filter_item, null);
            holder = new CouponGoodsDialogFilterAdapter.ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CouponGoodsDialogFilterAdapter.ViewHolder) convertView.getTag();
            view = convertView;
        }


        String key = mConditionKeys.get(position);
        ArrayList<String> values = getItem(position).get(key);
        // "brands" and "categories3" map to string resources; any other key is shown as its raw
        // text.
        if (key.equals("brands")) {
            holder.txtTitle.setText(R.string.brands);
        } else if (key.equals("categories3")) {
            holder.txtTitle.setText(R.string.categories);
        } else {
            holder.txtTitle.setText(key);
        }
        // Each row reuses its own property adapter, so selections survive scrolling and view
        // recycling.
        holder.recyclerview.setAdapter(mListPropertyAdapter.get(position));

        // The arrow appears only when a group has more than three values.
        if (values.size() > 3) {
            holder.imgDownArrow.setVisibility(View.VISIBLE);
        } else {
            holder.imgDownArrow.setVisibility(View.GONE);
        }

        holder.imgDownArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CouponGoodsDialogFilterPropertyAdapter adapter = mListPropertyAdapter.get(position);
                // A count of exactly 3 is treated as collapsed. E.g. 5 values showing 3 expand to
                // all 5; showing 5, they collapse back to 3.
                if (adapter.getCount() == 3) {
                    adapter.showAllItems();
                    holder.imgDownArrow.setImageResource(R.drawable.filter_arrow_up);
                } else {
                    adapter.hideMoreItems();
                    holder.imgDownArrow.setImageResource(R.drawable.filter_arrow_down);
                }

                // Reports the click to the ASMProbeHelp tracker after the toggle.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        return view;
    }

    class ViewHolder {
        TextView txtTitle;
        ImageView imgDownArrow;
        FullGridView recyclerview;

        public ViewHolder(View view) {
            this.recyclerview = (FullGridView) view.findViewById(R.id.recyclerview);
            this.txtTitle = (TextView) view.findViewById(R.id.txtTitle);
            this.imgDownArrow = (ImageView) view.findViewById(R.id.imgDownArrow);
        }
    }

    /**
     * Clears the selection in every row's property adapter.
     */
    public void resetConditions() {
        for (CouponGoodsDialogFilterPropertyAdapter adapter : mListPropertyAdapter) {
            adapter.resetCondition();
        }
    }

    public HashMap<String, String> getSelectProperty() {
        mSelectCondition.clear();
        for (int i = 0; i < mListPropertyAdapter.size(); i++) {
            // A selected position of -1 means nothing is chosen in that row. E.g. "brands" with
            // position 2 puts values[2] under "brands".
            if (mListPropertyAdapter.get(i).getSelectPosition() != -1) {
                mSelectCondition.put(mConditionKeys.get(i), mConditionValues.get(i).get(mListPropertyAdapter.get(i).getSelectPosition()));
            }
        }

        return mSelectCondition;
    }

}
