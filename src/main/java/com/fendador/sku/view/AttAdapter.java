/*
 * List adapter for the values of one attribute group, the group at index outPosition. Each row
 * shows a value's label, image or price, and an out-of-stock state taken from its enable flag.
 * Every group's adapter shares outMap, which maps group index to value list. A tap clears the
 * selected flags in this group, sets the tapped one and calls checkAllChecked. That method counts
 * the selected values across all groups. Once every group has one, it joins their ids and looks
 * for the SKU whose comma-separated attribute value ids equal them, passing the result to
 * SelectListen.onSelected; otherwise it calls unSelected.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.fendador.activity.R;
import com.fendador.backbean.SpuDataBackBean;
import com.fendador.sku.listen.SelectListen;
import com.fendador.util.AppTools;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AttAdapter extends BaseAdapter {

    private Context context;
    /**
     * Index of this adapter's group in attlist and its key in outMap.
     */
    private int outPosition;
    private SelectListen selectListen;
    /**
     * SKUs searched for a match once every group has a selected value.
     */
    private List<SpuDataBackBean.Data.SkuList> skuList;
    /**
     * Only its size is used: it gives the number of groups, which decides the row layout and when
     * a selection is complete.
     */
    private List<SpuDataBackBean.Data.AttList> attlist;
    /**
     * The values this adapter draws; row positions index into it.
     */
    private List<SpuDataBackBean.Data.AttList.Attlist> list;
    // key为position
    private HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap;
    //grid select
    private int showType;
    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LINEAR = 1;
    /**
     * Reset to null and then refilled on each complete selection.
     */
    private SpuDataBackBean.Data.SkuList selectedSku;

    private String displayText;

    /**
     * Stores the references as given. A click changes flags on outMap.get(position), while getView
     * draws from list. A selection therefore only shows in these rows when both hold the same
     * value objects.
     */
    public AttAdapter(Context context, int position, List<SpuDataBackBean.Data.SkuList> skuList, List<SpuDataBackBean.Data.AttList> attlist, List<SpuDataBackBean.Data.AttList.Attlist> list, HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap, SelectListen selectListen) {
        this.context = context;
        this.outPosition = position;
        this.skuList = skuList;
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
    public Object getItem(int position) {
        // Returns null for an empty list, although getCount is then zero and no row asks.
        return list.isEmpty() ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView through the Holder kept in its tag, so each bind must reset every
     * visibility, colour and listener that an earlier row may have set.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_choice_button, null);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        SpuDataBackBean.Data.AttList.Attlist attValue = list.get(position);
        // Labels over 15 characters are cut: a 20-character value shows its first 15 characters
        // plus "...". value must not be null.
        holder.tv.setText(attValue.value.length() > 15 ? (attValue.value.substring(0, 15) + "...") : attValue.value);
        // enable -1 is greyed, has no out-of-stock label and is not clickable. 0 is greyed with
        // the label and still clickable. 1 shows normally and restores the default colours.
        if (-1 == attValue.enable) {
            holder.tv_noGoods.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.text_sub));
            holder.tv_Price.setTextColor(context.getResources().getColor(R.color.text_sub));
        } else if (attValue.enable == 0) {
            holder.tv_noGoods.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.text_sub));
            holder.tv_Price.setTextColor(context.getResources().getColor(R.color.text_sub));
        } else if (1 == attValue.enable) {
            holder.tv_noGoods.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(holder.tvColors);
            holder.tv_Price.setTextColor(holder.priceColors);
        }
        // The selected flag drives the row's selected state.
        holder.rl_item.setSelected(attValue.selected);
        // With several groups, the first group shows the image card and hides the price, and the
        // other groups show the price and hide the image. With a single group, both are shown.
        if (1 < attlist.size()) {
            // 多个
            if (outPosition == 0) {
                // 商品化图片
                holder.tv_Price.setVisibility(View.INVISIBLE);
                holder.cd_img.setVisibility(View.VISIBLE);
            } else {
                // Visible only when price is non-empty and parses above zero: "0" or "" hides it.
                // Text that is not a number makes parseDouble throw NumberFormatException.
                holder.tv_Price.setVisibility((!TextUtils.isEmpty(attValue.price) && Double.parseDouble(attValue.price) > 0) ? View.VISIBLE : View.INVISIBLE);
                holder.tv_Price.setText("¥" + (TextUtils.isEmpty(attValue.price) || !(Double.parseDouble(attValue.price) > 0) ? "" : AppTools.changTVsize(PriceUtil.parseDouble(Double.parseDouble(attValue.price)))));
                holder.cd_img.setVisibility(View.GONE);
            }
        } else {
            // 单个
            holder.tv_Price.setVisibility((!TextUtils.isEmpty(attValue.price) && Double.parseDouble(attValue.price) > 0) ? View.VISIBLE : View.INVISIBLE);
            holder.cd_img.setVisibility(View.VISIBLE);
            holder.tv_Price.setText("¥" + (TextUtils.isEmpty(attValue.price) || !(Double.parseDouble(attValue.price) > 0) ? "" : AppTools.changTVsize(PriceUtil.parseDouble(Double.parseDouble(attValue.price)))));
        }

        // The image is loaded on every bind, including rows whose card is hidden.
        ImageLoadUtil.loadImage(context, holder.iv_goodsImg, attValue.ImageUrl);

        // 阻止子view的点击事件向上传递同时又不影响子view的其他事件（如长按事件）
        holder.cd_img.setOnClickListener(v -> {
        });

        // Only enable -1 loses the listener; clearing it matters because a recycled row keeps the
        // listener from its earlier binding.
        if (isEnabled(attValue)) {
            holder.rl_item.setOnClickListener(v -> {
                if (!v.isEnabled()) {
                    return;
                }
                // Clearing the whole group first keeps at most one selected value per group, which
                // the count in checkAllChecked depends on.
                List<SpuDataBackBean.Data.AttList.Attlist> attlistList = outMap.get(outPosition);
                for (int i = 0; i < attlistList.size(); i++) {
                    attlistList.get(i).selected = false;
                }
                // The new flag is the inverse of the label view's selected state, not of
                // attValue.selected; getView sets the selected state on rl_item only.
                attlistList.get(position).selected = !holder.tv.isSelected();
                // Runs after the flags change so the count sees the tap.
                checkAllChecked();
            });
        } else {
            holder.rl_item.setOnClickListener(null);
        }
        return convertView;
    }

    /**
     * Only -1 blocks taps; enable 0 (out of stock) can still be selected.
     */
    private boolean isEnabled(SpuDataBackBean.Data.AttList.Attlist attlist) {
        boolean checked = true;
        if (-1 == attlist.enable) {
            checked = false;

        }
        return checked;

    }

    /**
     * 校验所有Select是否选择项，
     */
    private void checkAllChecked() {
        // Ids are joined in outMap's iteration order, and the match below compares ordered lists,
        // so a SKU's id string must list its values in that same order.
        StringBuilder builder = new StringBuilder();
        int count = 0;
        // 遍历
        for (Map.Entry<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> entry : outMap.entrySet()) {
            List<SpuDataBackBean.Data.AttList.Attlist> value = entry.getValue();

            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).selected) {
                    ++count;
                    // Ids must not contain spaces, because a space separates them when split
                    // below.
                    builder.append(value.get(i).getId() + " ");
                }
            }
        }

        // 属性值的id
        String selectedIds = builder.toString().trim();

        // Complete when the count equals the number of groups. With colour and size groups and
        // both chosen the count is 2 and a SKU is looked up; with only colour chosen the count is
        // 1 and unSelected is called.
        if (count == attlist.size()) {
            // 属性值的id
            String[] selectedIdArray = selectedIds.split(" ");

            Log.e("选中的", Arrays.asList(selectedIdArray).toString());

            // Later matches overwrite earlier ones, so the last matching SKU wins. With no match,
            // selectedSku is null.
            selectedSku = null;
            for (int j = 0; j < skuList.size(); j++) {
                if (!TextUtils.isEmpty(skuList.get(j).getAttributeValueid())) {
                    // "12,34" splits to ["12","34"] and matches a selection joined as "12 34"; "34
                    // 12" would not match.
                    List<String> skuIds = Arrays.asList(skuList.get(j).getAttributeValueid().trim().split(","));
                    // The comparison does not use i, so the first pass decides, and break only
                    // leaves this inner loop.
                    for (int i = 0; i < skuIds.size(); i++) {
                        ArrayList<String> skuIdList = new ArrayList<>(skuIds);
                        if (skuIdList.equals(Arrays.asList(selectedIdArray))) {
                            selectedSku = skuList.get(j);
                            break;
                        }
                    }
                }
            }
            Log.e("selectedSku", new Gson().toJson(selectedSku));
            // Passes this group's index and a possibly null SKU.
            selectListen.onSelected(selectedSku, outPosition);
        } else {
            selectListen.unSelected();
        }
    }


    /**
     * Captures the layout's own text colours when the holder is made, so a row with enable 1 can
     * restore them after a recycled view was greyed.
     */
    class Holder {
        ImageView iv_goodsImg;

        TextView tv;

        RelativeLayout rl_sku;

        TextView tv_noGoods;

        RelativeLayout rl_item;

        CardView cd_img;

        TextView tv_Price;

        ColorStateList tvColors;
        ColorStateList priceColors;

        public Holder(View v) {
            this.iv_goodsImg = v.findViewById(R.id.iv_goodsImg);
            this.tv = v.findViewById(R.id.tv);
            this.rl_sku = v.findViewById(R.id.rl_sku);
            this.tv_noGoods = v.findViewById(R.id.tv_noGoods);
            this.rl_item = v.findViewById(R.id.rl_item);
            this.cd_img = v.findViewById(R.id.cd_img);
            this.tv_Price = v.findViewById(R.id.tv_Price);
            this.tvColors = this.tv.getTextColors();
            this.priceColors = this.tv_Price.getTextColors();
        }
    }

}
