/*
 * RecyclerView adapter for the values of one attribute group, using the same selection protocol as
 * the list adapter. Groups share outMap, a tap leaves one selected value per group, and a SKU is
 * matched once every group has a choice. Layout depends on the group count and index: one group or
 * group 0 uses the grid button layout, and other groups use the choice button layout. Binding then
 * shows an image or a price by the group index and greys or marks rows from the enable flag. The
 * enlarge area opens a photo preview, and a tap redraws the whole list and reports the tapped
 * item's position.
 */
package com.fendador.sku.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.PreViewPhotoAct;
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

public class AttrbuteAdapter extends RecyclerView.Adapter<AttrbuteAdapter.ViewHolder> {

    private Context context;
    /**
     * Index of this group in attlist and its key in outMap.
     */
    private int outPosition;
    private SelectListen selectListen;
    private List<SpuDataBackBean.Data.SkuList> skuList;
    private List<SpuDataBackBean.Data.AttList> attlist;
    private List<SpuDataBackBean.Data.AttList.Attlist> list;
    // key为position
    private HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap;
    //grid select
    private int showType;
    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LINEAR = 1;
    private SpuDataBackBean.Data.SkuList selectedSku;

    private String displayText;

    /**
     * As with the list adapter, list should hold the same value objects as outMap.get(position),
     * or a tap changes flags these rows never draw.
     */
    public AttrbuteAdapter(Context context, int position, int showType, List<SpuDataBackBean.Data.SkuList> skuList, List<SpuDataBackBean.Data.AttList> attlist, List<SpuDataBackBean.Data.AttList.Attlist> list, HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap, SelectListen selectListen) {
        this.context = context;
        this.outPosition = position;
        this.skuList = skuList;
        this.attlist = attlist;
        this.list = list;
        this.outMap = outMap;
        this.selectListen = selectListen;
        this.showType = showType;
    }

    /**
     * 创建ViewHolder
     */
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attlist must hold at least one group; with none this method returns null.
        if (attlist.size() == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_grid_button, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);

            return viewHolder;
        } else if (attlist.size() > 1) {
            if (outPosition == 0) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_grid_button, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_choice_button, parent, false);
                ViewHolder viewHolder = new ViewHolder(view);

                return viewHolder;
            }
        }

        return null;
    }

    /**
     * 绑定ViewHolder
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Every visibility, line count and listener is set on each bind, since holders are
        // recycled between rows.
        SpuDataBackBean.Data.AttList.Attlist attValue = list.get(position);

        if (-1 == attValue.enable) {
            holder.tv_noGoods.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.text_sub));
            holder.tv_Price.setTextColor(context.getResources().getColor(R.color.text_sub));
            // 不可以购买
            holder.ll_big.setVisibility(View.GONE);
        } else if (attValue.enable == 0) {
            holder.tv_noGoods.setVisibility(View.VISIBLE);
            holder.tv.setTextColor(context.getResources().getColor(R.color.text_sub));
            holder.tv_Price.setTextColor(context.getResources().getColor(R.color.text_sub));
            holder.ll_big.setVisibility(View.VISIBLE);
        } else if (1 == attValue.enable) {
            holder.tv_noGoods.setVisibility(View.INVISIBLE);
            holder.tv.setTextColor(holder.tvColors);
            holder.tv_Price.setTextColor(holder.priceColors);
            // 可以购买
            holder.ll_big.setVisibility(View.VISIBLE);
        }
        holder.rl_item.setSelected(attValue.selected);
        // Opens the preview with a one-image list under "imageurllist". No new-task flag is added,
        // so context is expected to be an Activity.
        holder.ll_big.setOnClickListener(v -> {
            ArrayList<String> imgUrls = new ArrayList<>();
            imgUrls.add(attValue.ImageUrl);
            Intent intent = new Intent(context, PreViewPhotoAct.class);
            intent.putStringArrayListExtra("imageurllist", imgUrls);
            context.startActivity(intent);
        });
        // Here the price branch is group 1, while the layout choice keys on group 0: group 1 shows
        // a price, and groups 0 and 2 onward show the image.
        if (1 < attlist.size()) {
            // 多个
            if (1 == outPosition) {
                // Group 1's name is kept to one line and its enlarge area is hidden, overriding
                // the visibility set from enable above.
                holder.iv_goodsImg.setVisibility(View.GONE);
                // sku商品金额
                holder.tv_Price.setVisibility((!TextUtils.isEmpty(attValue.price) && Double.parseDouble(attValue.price) > 0) ? View.VISIBLE : View.INVISIBLE);
                holder.tv_Price.setText("¥" + (TextUtils.isEmpty(attValue.price) || !(Double.parseDouble(attValue.price) > 0) ? "" : AppTools.changTVsize(PriceUtil.parseDouble(Double.parseDouble(attValue.price)))));
                holder.ll_big.setVisibility(View.GONE);
                // sku商品的名称
                holder.tv.setText(attValue.value);
                holder.tv.setSingleLine(true);
                holder.tv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.tv_Price.setVisibility(View.GONE);
                // 商品化图片
                holder.iv_goodsImg.setVisibility(View.VISIBLE);
                // sku商品的名称
                holder.tv.setText(attValue.value);
                holder.tv.setLines(2);
                holder.tv.setEllipsize(TextUtils.TruncateAt.END);
            }
        } else {
            // 单个
            // sku商品的名称
            if (!TextUtils.isEmpty(attValue.price)) {
                // Any non-empty price, even "0", gives a one-line name; an empty price gives two
                // lines.
                holder.tv.setSingleLine(true);
                holder.tv.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.tv.setLines(2);
                holder.tv.setEllipsize(TextUtils.TruncateAt.END);
            }

            // sku商品金额
            holder.tv_Price.setVisibility((!TextUtils.isEmpty(attValue.price) && Double.parseDouble(attValue.price) > 0) ? View.VISIBLE : View.GONE);
            // 商品化图片
            holder.iv_goodsImg.setVisibility(View.VISIBLE);
            // Shows "¥" plus the formatted price; when price is empty or not above zero, the text
            // is just "¥", but the view is already hidden.
            holder.tv_Price.setText("¥" + (TextUtils.isEmpty(attValue.price) || !(Double.parseDouble(attValue.price) > 0) ? "" : AppTools.changTVsize(PriceUtil.parseDouble(Double.parseDouble(attValue.price)))));
        }
        // Sets the name in every branch, including the single-group case, which does not set it
        // above.
        holder.tv.setText(attValue.value);
        ImageLoadUtil.loadImage(context, holder.iv_goodsImg, attValue.ImageUrl);
        if (isEnabled(attValue)) {
            // Only enable -1 rows lose the listener; clearing it stops a recycled row from keeping
            // an earlier binding's listener.
            holder.rl_item.setOnClickListener(v -> {
                if (!v.isEnabled()) {
                    return;
                }
                List<SpuDataBackBean.Data.AttList.Attlist> attlistList = outMap.get(outPosition);
                for (int i = 0; i < attlistList.size(); i++) {
                    attlistList.get(i).selected = false;
                }
                // Clearing the group first leaves at most one selected value per group. The flag
                // comes from the label view's selected state, not from attValue.selected.
                attlistList.get(position).selected = !holder.tv.isSelected();
                // The listener receives the tapped item's position, not the group index.
                checkAllChecked(position,attlistList.get(position).id);
                // Rebinds every row in this group so the cleared flags redraw; the adapters of
                // other groups are not refreshed here.
                notifyDataSetChanged();
            });
        } else {
            holder.rl_item.setOnClickListener(null);
        }
    }

    /**
     * 数据长度
     */
    @Override
    public int getItemCount() {
        // One row per value in list.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_goodsImg;

        TextView tv;

        RelativeLayout rl_sku;

        TextView tv_noGoods;

        RelativeLayout rl_item;
        LinearLayout ll_big;
        LinearLayout ll_sku;

        TextView tv_Price;

        ColorStateList tvColors;
        ColorStateList priceColors;

        /**
         * Both item layouts must contain tv and tv_Price, as their text colours are read here. The
         * captured colours let an enable 1 row restore them after a greyed binding.
         */
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.tv_Price = itemView.findViewById(R.id.tv_Price);
            this.iv_goodsImg = itemView.findViewById(R.id.iv_goodsImg);
            this.tv = itemView.findViewById(R.id.tv);
            this.rl_sku = itemView.findViewById(R.id.rl_sku);
            this.tv_noGoods = itemView.findViewById(R.id.tv_noGoods);
            this.rl_item = itemView.findViewById(R.id.rl_item);
            this.ll_big = itemView.findViewById(R.id.ll_big);
            this.ll_sku = itemView.findViewById(R.id.ll_sku);
            this.tvColors = this.tv.getTextColors();
            this.priceColors = this.tv_Price.getTextColors();
        }
    }

    /**
     * Only -1 blocks taps; out-of-stock values (0) can still be chosen.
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
    private void checkAllChecked(int itemPosition,String id) {
        // Ids are joined in outMap's iteration order and split on spaces, so ids must not contain
        // spaces.
        StringBuilder builder = new StringBuilder();
        int count = 0;
        // 遍历
        for (Map.Entry<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> entry : outMap.entrySet()) {
            List<SpuDataBackBean.Data.AttList.Attlist> value = entry.getValue();

            for (int i = 0; i < value.size(); i++) {
                if (value.get(i).selected) {
                    ++count;
                    builder.append(value.get(i).getId() + " ");
                }
            }
        }

        // 属性值的id
        String selectedIds = builder.toString().trim();

        // Complete only when the count equals the number of groups, which, with one selection per
        // group, means every group has a choice.
        if (count == attlist.size()) {
            // 属性值的id
            String[] selectedIdArray = selectedIds.split(" ");

            Log.e("选中的", Arrays.asList(selectedIdArray).toString());

            // The last matching SKU wins. With no match, selectedSku is null.
            selectedSku = null;
            for (int j = 0; j < skuList.size(); j++) {
                if (!TextUtils.isEmpty(skuList.get(j).getAttributeValueid())) {
                    // Lists are compared in order, so "12,34" matches only a selection joined as
                    // "12 34".
                    List<String> skuIds = Arrays.asList(skuList.get(j).getAttributeValueid().trim().split(","));
                    // The comparison does not use i, so the first pass decides, and break leaves
                    // only this inner loop.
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
            // A null SKU is passed when nothing matched.
            selectListen.onSelected(selectedSku, itemPosition);
        } else {
            selectListen.unSelected();
        }
    }


    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mItemClickListener = onItemClickListener;
    }

    //点击item的接口
    public interface OnItemClickListener {
        //点击事件
        void onItemClick(int position);
    }

    private int selectedPos = -1;
}
