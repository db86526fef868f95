/*
 * Binds one row per attribute group of a product's specifications, so the user picks one value per
 * group and is told the matching SKU. For each row it builds fresh option copies from data, takes
 * their selection and image from outMap, and rates each option with computEnable. computEnable
 * filters skuList by the choices made in the other rows and checks stock through
 * isInventoryNowNum. Row 0 and row 1 options also get an image and price from skuList; row 1 uses
 * the row 0 choice kept in FirstattributeValueid, so row 0 must be bound before row 1 for those
 * prices to follow it. Option lists go to AttrbuteAdapter in a grid or to AttAdapter in a
 * FlowLayout, and their selection callbacks rebind every row before passing the event on to
 * selectListen.
 */
package com.fendador.sku.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.backbean.SpuDataBackBean;
import com.fendador.sku.listen.SelectListen;
import com.fendador.sku.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SpecAdapter extends RecyclerView.Adapter<SpecAdapter.ViewHolder> {

    /**
     * Attribute groups, one per row; each group's option list is indexed in step with the list
     * stored under the same row index in outMap.
     */
    private List<SpuDataBackBean.Data.AttList> data;
    /**
     * Selection state keyed by row index; bindings read the selected flag and image URL from it,
     * and computEnable reads every row's current choice from it.
     */
    private HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap;
    private List<SpuDataBackBean.Data.SkuList> skuList;
    private Context context;
    private SelectListen selectListen;
    /**
     * When equal to "SKU", stock is judged from inventory and buy limits; any other value makes
     * isInventoryNowNum use getMaxNum instead.
     */
    private String chooseModel;
    /**
     * 0 shows options in a grid with the horizontal scroll view; any other value shows every row
     * as a flow layout.
     */
    private int showType = 0;
    private AttrbuteAdapter attrAdapter;
    /**
     * Id of the option selected in row 0 as of row 0's last bind; row 1 pairs its own ids with it
     * to find a SKU. If row 0 has no selection, the value from an earlier bind stays.
     */
    private String FirstattributeValueid;
    /**
     * Scratch list holding the split id list of the SKU currently being tested in computEnable.
     */
    private List<String> mskuList;
    /**
     * Shared by all holders and replaced on each row-0 bind in grid mode.
     */
    StaggeredGridLayoutManager layoutManager;
    RecyclerView.ItemDecoration decor;


    public SpecAdapter(@NonNull Context context, String chooseModel, List<SpuDataBackBean.Data.SkuList> skuList, @NonNull List<SpuDataBackBean.Data.AttList> data, HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap, SelectListen selectListen) {
        this.data = data;
        this.context = context;
        this.outMap = outMap;
        this.skuList = skuList;
        this.chooseModel = chooseModel;
        this.selectListen = selectListen;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_param_choice, parent, false));
    }

    /**
     * Any change rebinds every row, because the mode decides which container each row shows.
     */
    public void setShowType(int showType){
        this.showType = showType;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Fresh copies are built on every bind, so child adapters receive newly computed enable,
        // price and image values rather than the objects held in data.
        ArrayList<SpuDataBackBean.Data.AttList.Attlist> lists = new ArrayList<>();
        // The first group is shown without a title header.
        if (position == 0) {
            holder.rl_Title.setVisibility(View.GONE);
        } else {
            holder.rl_Title.setVisibility(View.VISIBLE);
            holder.tvTile.setText(data.get(position).getName());
        }

        for (int i = 0; i < data.get(position).getAttlist().size(); i++) {
            SpuDataBackBean.Data.AttList.Attlist attlist = new SpuDataBackBean.Data.AttList.Attlist();
            attlist.id = data.get(position).getAttlist().get(i).getId().trim();
            attlist.enable = computEnable(position, data.get(position).getAttlist().get(i).getId().trim());
            attlist.value = data.get(position).getAttlist().get(i).getValue();
            // Selection and image come from outMap at the same index i, so outMap's list for this
            // row must be at least as long as the row's options.
            attlist.selected = outMap.get(position).get(i).selected;
            attlist.ImageUrl = outMap.get(position).get(i).getImageUrl();
            if (position == 0) {
                if (attlist.selected)
                    FirstattributeValueid = attlist.id;
                for (int j = 0; j < skuList.size(); j++) {
                    SpuDataBackBean.Data.SkuList skuData = skuList.get(j);
                    // Exact, untrimmed match on the SKU's comma list, e.g. "12,34" contains "34".
                    // The first SKU containing the option supplies its image and price.
                    if (Arrays.asList(skuData.getAttributeValueid().split(",")).contains(attlist.id)) {
                        attlist.ImageUrl = skuData.getImage();
                        attlist.price = skuData.getSalePrice() + "";
                        Log.e("price", skuData.getSalePrice() + "");
                        break;
                    }
                    if (attlist.price != null) {
                        break;
                    }
                }
            }

            if (position == 1) {
                // For row 1 the SKU must hold both this option and the row 0 choice. For example,
                // with row 0 choice "12" and option "34", SKU "12,34" matches and supplies image
                // and price, while "13,34" does not.
                String attributeValueid1 = data.get(position).getAttlist().get(i).getId().trim();
                for (int j = 0; j < skuList.size(); j++) {
                    SpuDataBackBean.Data.SkuList skuData = skuList.get(j);
                    String[] valueIds = skuData.getAttributeValueid().split(",");
                    boolean matchesBothRows = Arrays.asList(valueIds).contains(attributeValueid1)
                            && Arrays.asList(valueIds).contains(FirstattributeValueid);
                    if (matchesBothRows) {
                        attlist.ImageUrl = skuData.getImage();
                        attlist.price = skuData.getSalePrice() + "";
                        break;
                    }
                }
            }

            lists.add(attlist);
        }


        if(showType == 0){
            holder.horizontalScrollView.setVisibility(View.VISIBLE);
            holder.flContainer.setVisibility(View.GONE);
            // A new grid adapter is made on each bind. Its callbacks rebind all rows first, so
            // every option's enable state is recomputed against the new selection, then forward
            // the event.
            attrAdapter = new AttrbuteAdapter(context, position, showType, skuList, data, lists, outMap, new SelectListen() {
                @Override
                public void onSelected(SpuDataBackBean.Data.SkuList skuList, int maxNum) {
                    notifyDataSetChanged();
                    selectListen.onSelected(skuList, maxNum);
                }

                @Override
                public void unSelected() {
                    notifyDataSetChanged();
                    selectListen.unSelected();
                }
            });
            // Drops the decoration stored by the last row-0 bind before a new one may be added, so
            // rebinding a recycled holder does not stack spacing.
            holder.rv_bigImage.removeItemDecoration(decor);
            // At most six options: row 0 uses the grid and every other row uses a flow layout with
            // 12dp horizontal gaps.
            if(data.get(position).getAttlist().size()<=6) {
                if(position==0){
                    holder.horizontalScrollView.setVisibility(View.VISIBLE);
                    holder.flContainer.setVisibility(View.GONE);
                    // Up to six options fill a grid three columns wide.
                    layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                    decor = new EqualSpacingItemDecoration(18);
                    holder.rv_bigImage.addItemDecoration(decor);
                    holder.rv_bigImage.setLayoutManager(layoutManager);
                }else {
                    holder.horizontalScrollView.setVisibility(View.GONE);
                    holder.flContainer.setVisibility(View.VISIBLE);
                    AttAdapter attAdapter = new AttAdapter(context, position, skuList, data, lists, outMap, new SelectListen() {
                        @Override
                        public void onSelected(SpuDataBackBean.Data.SkuList skuList, int maxNum) {
                            notifyDataSetChanged();
                            selectListen.onSelected(skuList, maxNum);
                        }

                        @Override
                        public void unSelected() {
                            notifyDataSetChanged();
                            selectListen.unSelected();
                        }
                    });
                    holder.flContainer.setHorizontalSpacing(ScreenUtils.dp2PxInt(context, 12.0F));
                    holder.flContainer.setAdapter(attAdapter);
                }
            }else {
                if(position==0){
                    holder.horizontalScrollView.setVisibility(View.VISIBLE);
                    holder.flContainer.setVisibility(View.GONE);
                    // More than six options are laid out as two rows: (n+1)/2 columns, e.g. 7
                    // options give 4 columns, with 4 in the first row and 3 in the second.
                    layoutManager = new StaggeredGridLayoutManager((data.get(position).getAttlist().size()+1)/2, StaggeredGridLayoutManager.VERTICAL);
                    decor = new EqualSpacingItemDecoration(18);
                    holder.rv_bigImage.addItemDecoration(decor);
                    holder.rv_bigImage.setLayoutManager(layoutManager);
                }else{
                    holder.horizontalScrollView.setVisibility(View.GONE);
                    holder.flContainer.setVisibility(View.VISIBLE);
                    AttAdapter attAdapter = new AttAdapter(context, position, skuList, data, lists, outMap, new SelectListen() {
                        @Override
                        public void onSelected(SpuDataBackBean.Data.SkuList skuList, int maxNum) {
                            notifyDataSetChanged();
                            selectListen.onSelected(skuList, maxNum);
                        }

                        @Override
                        public void unSelected() {
                            notifyDataSetChanged();
                            selectListen.unSelected();
                        }
                    });
                    holder.flContainer.setHorizontalSpacing(ScreenUtils.dp2PxInt(context, 12.0F));
                    holder.flContainer.setAdapter(attAdapter);
                }

            }
            holder.rv_bigImage.setEnabled(true);
            // The grid adapter is attached in grid mode for every row, even when the row shows the
            // flow layout instead.
            holder.rv_bigImage.setAdapter(attrAdapter);

            // 滚动到选中的项
            int selectedPosition = -1;
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).selected) {
                    selectedPosition = i;
                    break;
                }
            }
            if(selectedPosition<((data.get(position).getAttlist().size()+1)/2))
                selectedPosition = selectedPosition % ((data.get(position).getAttlist().size()+1)/2);

            // Scrolling only applies to groups of more than six options, the case where the grid
            // can be wider than the view.
            if (selectedPosition != -1 && data.get(position).getAttlist().size() > 6) {
                int finalSelectedPosition = selectedPosition;
                // Posted so the grid's children are laid out and their positions and widths are
                // known.
                holder.rv_bigImage.post(() -> {
                    if (holder.horizontalScrollView != null && holder.rv_bigImage.getChildAt(finalSelectedPosition) != null) {
                        // Places the selected child about a third of the free width from the left.
                        // For example, with left 600, width 200 and a 1080-wide scroll view: 600 -
                        // 880/3 = 307. Children at index 0 to 2 scroll fully left instead.
                        int scrollX = holder.rv_bigImage.getChildAt(finalSelectedPosition).getLeft()
                                - (holder.horizontalScrollView.getWidth() - holder.rv_bigImage.getChildAt(finalSelectedPosition).getWidth()) / 3;
                        if(finalSelectedPosition <=2)
                            scrollX = 0;
                        holder.horizontalScrollView.smoothScrollTo(scrollX, 0);
                    }
                });
            }
        }else {
            //flowLayout
            holder.horizontalScrollView.setVisibility(View.GONE);
            holder.flContainer.setVisibility(View.VISIBLE);
            AttAdapter attAdapter = new AttAdapter(context, position, skuList, data, lists, outMap, new SelectListen() {
                @Override
                public void onSelected(SpuDataBackBean.Data.SkuList skuList, int maxNum) {
                    notifyDataSetChanged();
                    selectListen.onSelected(skuList, maxNum);
                }

                @Override
                public void unSelected() {
                    notifyDataSetChanged();
                    selectListen.unSelected();
                }
            });
            holder.flContainer.setHorizontalSpacing(ScreenUtils.dp2PxInt(context, 12.0F));
            holder.flContainer.setAdapter(attAdapter);
        }
    }


    /**
     * Same one-third offset as the posted scroll in onBindViewHolder, without pinning the first
     * three children to the left edge.
     */
    private void scrollToSelectedItem(ViewHolder holder, int position) {
        if (holder.horizontalScrollView != null && holder.rv_bigImage.getChildAt(position) != null) {
            int scrollX = holder.rv_bigImage.getChildAt(position).getLeft()
                    - (holder.horizontalScrollView.getWidth() - holder.rv_bigImage.getChildAt(position).getWidth()) / 3;
            holder.horizontalScrollView.smoothScrollTo(scrollX, 0);
        }
    }

    @Override
    public int getItemCount() {
        // One row per attribute group.
        return data.size();
    }

    /**
     * Caches the views of one item_param_choice row, which holds both the grid (rv_bigImage with
     * horizontalScrollView) and the flow container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tvTile,tvShowType;
        RecyclerView rv_bigImage;
        RelativeLayout rl_Title;
        LinearLayout ll_show_type;
        FlowLayout flContainer;
        ImageView ivShowType;
        HorizontalScrollView horizontalScrollView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvTile = itemView.findViewById(R.id.tv_title);
            ll_show_type = itemView.findViewById(R.id.ll_show_type);
            tvShowType = itemView.findViewById(R.id.tvShowType);
            ivShowType = itemView.findViewById(R.id.ivShowType);
            rv_bigImage = itemView.findViewById(R.id.rv_bigImage);
            rl_Title = itemView.findViewById(R.id.rl_Title);
            horizontalScrollView = itemView.findViewById(R.id.horizontalScrollView);
            flContainer = itemView.findViewById(R.id.fl_container);
        }
    }

    /**
     * 计算规格的属性是否可用
     */
    private int computEnable(int parentId, String attId) {
        // Returns 1 if attId appears in a matching SKU with stock, 0 if it appears only in
        // matching SKUs without stock, and -1 if no SKU matching the other rows' choices contains
        // it. When several SKUs contain attId, any one of them with stock gives 1.
        int enable = -1;
        // Maps each other row's index to the id currently selected in it.
        HashMap<Integer, String> out = new HashMap<>();
        Iterator<HashMap.Entry<Integer, List<SpuDataBackBean.Data.AttList.Attlist>>> iterator = outMap.entrySet().iterator();
        while (iterator.hasNext()) {
            HashMap.Entry<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> next = iterator.next();
            List<SpuDataBackBean.Data.AttList.Attlist> list = next.getValue();
            String valueId = null;
            // If several options in a list are flagged as selected, the last one wins.
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).selected) {
                    valueId = list.get(j).getId();

                }
            }
            // The row being rated is skipped, so its own current choice never filters out its
            // alternatives; e.g. rating row 1 uses only the choices in the other rows.
            if (null != valueId && next.getKey() != parentId)
                out.put(next.getKey(), valueId);
        }

        // SKUs consistent with every choice made in the other rows.
        List<SpuDataBackBean.Data.SkuList> outList = new ArrayList<>();
        for (int i = 0; i < skuList.size(); i++) {
            SpuDataBackBean.Data.SkuList skuListBean = skuList.get(i);
            if (!TextUtils.isEmpty(skuListBean.getAttributeValueid()))
                mskuList = Arrays.asList(skuListBean.getAttributeValueid().split(","));
            boolean flag = true;
            for (HashMap.Entry<Integer, String> entry : out.entrySet()) {
                // Position-based: the id at index k of a SKU's comma list must equal the choice in
                // row k. For example, with out {0:"12"}, SKU "12,34" is kept and "13,34" is
                // dropped.
                if (!mskuList.get(entry.getKey()).equals(entry.getValue())) {
                    flag = false;
                }
            }

            if (flag) {
                outList.add(skuListBean);
            }
        }
        // Among the consistent SKUs, any that contains attId raises the result: to 0 if it is out
        // of stock, or to 1 if it has stock.
        for (int i = 0; i < outList.size(); i++) {
            SpuDataBackBean.Data.SkuList skuListBean = outList.get(i);
            String[] valueIds = skuListBean.getAttributeValueid().split(",");
            for (String id : valueIds) {
                if (id.trim().equals(attId)) {
                    enable = Math.max(enable, isInventoryNowNum(skuListBean)?1:0);
                }
            }
        }
        return enable;
    }

    /**
     * 判断规格项能否可选的条件
     * 规格选项库存是否有货
     */
    private boolean isInventoryNowNum(SpuDataBackBean.Data.SkuList outskuListData) {
        int mInventoryNowNum;
        // In SKU mode, available quantity is inventory capped by the buy limit when status is 1,
        // otherwise capped at 200. For example, inventory 350 with no limit gives 200, and
        // inventory 5 with limit 0 gives 0.
        if ("SKU".equals(chooseModel)) {
            if (outskuListData.getBuyLimitStatus() == 1) {
                if (outskuListData.getInventoryNowNum() <= outskuListData.getBuyLimitNum()) {
                    mInventoryNowNum = outskuListData.getInventoryNowNum();
                } else {
                    mInventoryNowNum = outskuListData.getBuyLimitNum();
                }
            } else {
                mInventoryNowNum = 200;
                if (200 > outskuListData.getInventoryNowNum()) {
                    mInventoryNowNum = outskuListData.getInventoryNowNum();
                }
            }
        } else {
            mInventoryNowNum = outskuListData.getMaxNum();
        }
        // Only a positive quantity counts as in stock, so the caps change the quantity but never
        // turn a positive stock into zero unless the buy limit itself is zero or below.
        return mInventoryNowNum > 0;
    }


}
