/*
 * Shows one attribute group's values as choice buttons, greyed and tagged by each value's enable
 * flag. Clicking a value clears the other selections in this group's list in outMap and toggles
 * the clicked one. It then gathers the selected ids from every group in outMap. Once every group
 * in attlist has one selected, it looks up the SKU whose attribute value ids equal that set and
 * reports it, or null, through SelectListen; otherwise it calls unSelected. outMap is kept by
 * reference, so these selection flags change the caller's own lists.
 */
package com.fendador.sku.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.backbean.SpuDataBackBean;
import com.fendador.sku.listen.SelectListen;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AttrAdapter extends BaseAdapter {
    private Context context;
    private List<SpuDataBackBean.Data.AttList> attlist;
    private List<SpuDataBackBean.Data.AttList.Attlist> list;
    /**
     * Maps a group position to that group's value list; the click handler needs an entry for
     * outPosition whose order matches list.
     */
    private HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap;
    private SelectListen selectListen;
    private int outPosition;
    private List<SpuDataBackBean.Data.SkuList> skuList;



    /**
     * Last SKU matched by checkAllChecked; reset to null on each complete selection, so it stays
     * null when nothing matches.
     */
    private SpuDataBackBean.Data.SkuList selectedSku;

    public AttrAdapter(Context context, int outPosition, List<SpuDataBackBean.Data.SkuList> skuList, List<SpuDataBackBean.Data.AttList> attlist,
                       List<SpuDataBackBean.Data.AttList.Attlist> list,
                       HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap,
                       SelectListen selectListen) {
        this.context = context;
        this.outPosition = outPosition;
        this.skuList= skuList;
        this.attlist = attlist;
        this.list = list;
        this.outMap = outMap;
        this.selectListen = selectListen;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null only for an empty list; any other out-of-range index still throws.
        return list.isEmpty() ? null : list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_choice_button, null);
            holder = new Holder(view);
            view.setTag(holder);
        } else {
            // Recycled views keep the previous row's text colour, tag and listener, so the code
            // below resets them.
            holder = (Holder) view.getTag();
        }
        SpuDataBackBean.Data.AttList.Attlist attlist = list.get(i);
        holder.tv.setText(attlist.value);


        // -1 is greyed out and cannot be picked, 0 is greyed with the out-of-stock tag shown, and
        // 1 hides the tag and restores the default text colour.
        if (-1 == attlist.enable) {
            holder.tv_noGoods.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.text_sub));
        } else if (0 == attlist.enable) {
            holder.tv_noGoods.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.text_sub));
        } else if (1 == attlist.enable) {//判断是否有库存
            holder.tv_noGoods.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(holder.defaultTextColors);
        }

        holder.tv.setSelected(attlist.selected);
        if (isEnabled(attlist)) {
            final Holder clickHolder = holder;
            // The lambda captures i and uses it to index outMap's list for this group, so that
            // list must hold the values in the same order as list.
            holder.tv.setOnClickListener(clickedView -> {
                if (!clickedView.isEnabled()) return;
                List<SpuDataBackBean.Data.AttList.Attlist> attlists = outMap.get(outPosition);
                for (int j = 0; j < attlists.size(); j++) {
                    attlists.get(j).selected = false;
                }
                // All flags were cleared just above, so clicking a selected value deselects it and
                // clicking any other value selects only that one.
                attlists.get(i).selected = !clickHolder.tv.isSelected();
                checkAllChecked();
            });
        } else {
            // Stops a recycled view from keeping the handler of an earlier enabled row.
            holder.tv.setOnClickListener(null);
        }
        return view;
    }

    //判断属性是否可选
    private boolean isEnabled(SpuDataBackBean.Data.AttList.Attlist attlist) {
        // Only -1 blocks clicks; 0 shows the out-of-stock tag but stays selectable.
        if (-1 == attlist.enable) {
            return false;
        } else {
            return true;
        }

    }

    /**
     * Counts selected values across all groups and joins their ids with spaces, e.g. ids 12 and 34
     * give "12 34" after trim.
     */
    private void checkAllChecked() {
        int count = 0;
        StringBuilder sbs=new StringBuilder();
        Set<Map.Entry<Integer, List<SpuDataBackBean.Data.AttList.Attlist>>> entrySet = outMap.entrySet();
        for (Map.Entry<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> entry : entrySet) {
            List<SpuDataBackBean.Data.AttList.Attlist> attlists = entry.getValue();
            for (int i = 0; i < attlists.size(); i++) {
                if (attlists.get(i).selected) {//得到当前选择的属性
                    count++;
                    sbs.append(attlists.get(i).getId()+" ");
                }
            }
        }
        String selectedIds=sbs.toString().trim();

        //选择完毕
        if (count == attlist.size()) {
            String[] selectedIdArray=selectedIds.split(" ");
            Log.e("选中的",Arrays.asList(selectedIdArray).toString());
            selectedSku = null;

            for (int j = 0; j < skuList.size(); j++) {
                if(TextUtils.isEmpty(skuList.get(j).getAttributeValueid())){
                    continue;
                }else {
                    // A value such as "12,34" becomes ["12","34"]; elements are not trimmed
                    // individually.
                    List<String> skuIds =   Arrays.asList(skuList.get(j).getAttributeValueid().trim().split(","));
                    for (int i = 0; i < skuIds.size(); i++) {
                        ArrayList<String> skuIdList = new ArrayList<>(skuIds);
                        // List equality needs the same ids in the same order, so "34,12" does not
                        // match selected ids 12 then 34; break exits only the inner loop, so a
                        // later matching SKU replaces an earlier one.
                        if (skuIdList.equals(Arrays.asList(selectedIdArray))) {
                            selectedSku = skuList.get(j);
                            break;
                        }
                    }
                }

            }
            // If no SKU matches, selectedSku is null.
            Log.e("selectedSku",new Gson().toJson(selectedSku));
            selectListen.onSelected(selectedSku, outPosition);
        } else {
            // Reached when any group has no selection, including right after a value is
            // deselected.
            selectListen.unSelected();
        }
    }

    /**
     * defaultTextColors is read once when the view is inflated, so enable 1 can restore the
     * colours after a grey state.
     */
    class Holder {
        TextView tv;
        RelativeLayout rl_sku;
        TextView tv_noGoods;
        ColorStateList defaultTextColors;

        public Holder(View view) {
            tv = view.findViewById(R.id.tv);
            rl_sku = view.findViewById(R.id.rl_sku);
            tv_noGoods = view.findViewById(R.id.tv_noGoods);
            defaultTextColors = tv.getTextColors();
        }
    }
}
