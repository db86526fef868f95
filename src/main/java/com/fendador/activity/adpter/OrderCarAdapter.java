/*
 * Shows pickup orders as an expandable list: each group is one reservation order and each child is
 * one of its goods lines, with checkboxes and plus/minus quantity controls. Selection flags and
 * quantities are written straight into the shared data beans, and each change calls
 * notifyDataSetChanged so that getGroupView runs again. getGroupView then works out the group
 * check state, the selected item count and the pickup button's look, and sets the button's click
 * handler. That handler gathers every selected line into PickUpSkuBean objects and passes them to
 * the getSkuList callback.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.backbean.PickupListBackBean;
import com.fendador.listen.Adpterlisten;
import com.fendador.requestbean.PickUpSkuBean;
import com.fendador.util.AppTools;
import com.fendador.util.PriceUtil;
import com.fendador.util.SingleClick;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单提货购物车
 */

public class OrderCarAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * The list handed to setData; the adapter keeps this reference and changes the selection and
     * quantity fields of its beans in place.
     */
    private List<PickupListBackBean.DataBean.DataListBean> data;
    /**
     * Pickup button owned by the host screen; getGroupView sets its text, background, enabled
     * state and click handler on every group render.
     */
    private final TextView btnOrder;
    private TextView tvTotalNum;
    private double total_price;
    private OnDeleteListener mDeleteListener;//删除Item接口
    private OnChangeCountListener mChangeCountListener;//改变数量接口
    private int flag=0;
    /**
     * Receives the built list of selected lines when the pickup button is pressed with at least
     * one line selected.
     */
    private Adpterlisten.getSkuList listen;


    /**
     * No data is set here, so getGroupCount returns 0 and nothing is drawn until setData is
     * called.
     */
    public OrderCarAdapter(Context context, TextView btnOrder, TextView tvTotalNum, Adpterlisten.getSkuList listen) {
        this.context = context;
        this.btnOrder = btnOrder;
        this.tvTotalNum = tvTotalNum;
        this.listen=listen;
    }

    /**
     * Stores the list itself rather than a copy, then redraws so that groups, totals and the
     * button state are worked out again.
     */
    public void setData(List<PickupListBackBean.DataBean.DataListBean> data) {
        this.data = data;
        this.notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // getChildrenCount and the view methods index data with no null check, so they rely on
        // this returning 0 while data is unset.
        if (data != null && data.size() > 0) {
            return data.size();
        } else {
            return 0;
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null lines list counts as zero children, so getChildView is never asked to index into
        // it.
        if (data.get(groupPosition).getLines() != null && data.get(groupPosition).getLines().size() > 0) {
            return data.get(groupPosition).getLines().size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return data.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return data.get(groupPosition).getLines().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            // The item is inflated once and its holder is stored as the tag; recycled views reuse
            // the holder and skip the findViewById calls.
            convertView = View.inflate(context, R.layout.item_shopping_car_group, null);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        if (data == null && data.size() == 0) {
            holder.ll.setVisibility(View.GONE);
            return convertView;
        }
        holder.ll.setVisibility(View.VISIBLE);
        final PickupListBackBean.DataBean.DataListBean bean = data.get(groupPosition);
        final String bean_uuid = bean.getUuid();
        final String bean_flowNo = bean.getFlowNo();
        // A missing flow number leaves the title blank instead of showing the label with "null".
        if(bean_flowNo!=null){
            holder.tvStoreName.setText("预定单号："+bean_flowNo);
        }else {
            holder.tvStoreName.setText("");
        }
        // Drops the last three characters of the created string; a created value shorter than
        // three characters would throw here.
        String substring = bean.getCreated().substring(0, bean.getCreated().length() - 3);
        holder.tv_pickupTime.setText(substring);
        //当前店铺是否选中状态
        for (int i = 0; bean.getLines() != null && i < bean.getLines().size(); i++) {
            if (!bean.getLines().get(i).getIsSelect()) {
                bean.setIsSelect_shop(false);
                break;
            } else {
                bean.setIsSelect_shop(true);
            }
        }
        final boolean isSelect_shop = bean.getIsSelect_shop();
        if (isSelect_shop) {
            holder.ivSelect.setImageResource(R.mipmap.check_agree);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.check_unagree);
        }
        // Tapping the header flips the group flag and forces every line to the opposite of the
        // state captured at bind time, then redraws so totals and the button are worked out again.
        holder.ll.setOnClickListener(v -> {
            bean.setIsSelect_shop(!isSelect_shop);
            List<PickupListBackBean.DataBean.DataListBean.LinesBean> lines = bean.getLines();
            for (int i = 0; lines != null && i < lines.size(); i++) {
                lines.get(i).setIsSelect(!isSelect_shop);
            }
            notifyDataSetChanged();
        });

        // 全选按钮状态
        boolean isSelect_car  = false;
        outer:
        for (int i = 0; i < data.size(); i++) {
            List<PickupListBackBean.DataBean.DataListBean.LinesBean> linesBean = data.get(i).getLines();
            for (int j = 0; linesBean != null && j < linesBean.size(); j++) {
                if (linesBean.get(j).getIsSelect() == false) {
                    isSelect_car = false;
                    break outer;
                } else {
                    isSelect_car = true;
                }
            }
        }
        // Resets the counter text and button look before the totals loop; if no line is selected
        // they stay at "0件" with the gray background.
        total_price=0.0;
        btnOrder.setText("申请提货");
        tvTotalNum.setText("0件");
        btnOrder.setBackgroundResource(R.drawable.corner1111_gray_50);
        int total_num = 0;
        // 选中去结算
        for (int i = 0; i < data.size(); i++) {
            List<PickupListBackBean.DataBean.DataListBean.LinesBean> linesBean2 = data.get(i).getLines();
            for (int j = 0; linesBean2 != null && j < linesBean2.size(); j++) {
                PickupListBackBean.DataBean.DataListBean.LinesBean bean_goods = linesBean2.get(j);
                if (bean_goods.getIsSelect()) {
                    // total_num adds up the quantities of the selected lines across all groups,
                    // and the counter text is rewritten after each one. Example: selected lines
                    // with quantities 2 and 0 give "2件" and an orange, enabled button, while a
                    // single selected line with quantity 0 leaves it gray and disabled.
                    int qty = bean_goods.getQty1();
                    Double par_price = bean_goods.getPrice();
                    total_num = total_num + qty;
                    total_price = total_price + (total_num * par_price);
                    tvTotalNum.setText(total_num + "件");
                    if (total_num == 0) {
                        btnOrder.setBackgroundResource(R.drawable.corner1111_gray_50);
                        btnOrder.setEnabled(false);
                    } else {
                        btnOrder.setBackgroundResource(R.drawable.corner1111_orange_50);
                        btnOrder.setEnabled(true);
                    }
                }
            }

        }

        if (SingleClick.isFastClick()) {
            // The handler is set again on every group render, and the last one set is kept. It
            // reads data when the button is pressed, not when it was set, so it always sees the
            // latest selections and quantities.
            btnOrder.setOnClickListener(v ->{
                    List<PickUpSkuBean> skuBeans=new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        PickupListBackBean.DataBean.DataListBean dataListBean = data.get(i);
                        List<PickupListBackBean.DataBean.DataListBean.LinesBean> linesBean2 = dataListBean.getLines();
                        for (int j = 0; linesBean2 != null && j < linesBean2.size(); j++) {
                            PickupListBackBean.DataBean.DataListBean.LinesBean bean_goods = linesBean2.get(j);
                            boolean isSelect = bean_goods.getIsSelect();
                            PickUpSkuBean skuBean = new PickUpSkuBean();
                            if(isSelect){
                                // Any selected line with quantity 0 shows a toast and stops the
                                // whole submission, so a partial list is never sent.
                                if(bean_goods.getQty1()==0){
                                    AppTools.showToast("所选商品数量不能为0");
                                    return;
                                }
                                skuBean.setQty(bean_goods.getQty1());
                                skuBean.setRsvOrderLineId(bean_goods.getUuid());
                                skuBean.setRsvOrderId(dataListBean.getUuid());
                                skuBean.setRsvOrderShop(dataListBean.getShop());
                                skuBeans.add(skuBean);
                            }
                        }
                    }
                    // The callback fires only when at least one line was collected; otherwise the
                    // user is asked to pick goods.
                    if(skuBeans.size()>0){
                        Gson gson = new Gson();
                        Log.e("PickUpList",gson.toJson(skuBeans));
                        listen.skucallback(skuBeans);
                    }else {
                         AppTools.showToast("请选择要提货的商品");
                    }
            });
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder holder;
        if (convertView == null) {
            // The background is chosen only when the view is first inflated, so a recycled view
            // keeps whichever background it was first given.
            if (isLastChild) {
                convertView = View.inflate(context, R.layout.item_shopping_car_child, null);
                convertView.setBackgroundResource(R.drawable.app_left_right_bottom);
            } else {
                convertView = View.inflate(context, R.layout.item_shopping_car_child, null);
                convertView.setBackgroundResource(R.drawable.app_white);
            }
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        final PickupListBackBean.DataBean.DataListBean bean = data.get(groupPosition);
        final String seller_uuid = bean.getUuid();
        String bean_flowNo = bean.getFlowNo();
        final boolean select_shop = bean.getIsSelect_shop();
        // Safe only because getChildrenCount returns 0 when lines is null, so this method is not
        // called for such a group.
        final PickupListBackBean.DataBean.DataListBean.LinesBean bean_goods = bean.getLines().get(childPosition);
        final String uuid = bean_goods.getUuid();
        final String name = bean_goods.getGdName();
        String count = bean_goods.getQty1() + "";
        final boolean isSelect = bean_goods.getIsSelect();  // 是否选中
        holder.tv_gdCode.setText("编码: "+bean_goods.getGdCode());
        //商品图片
        Glide.with(context).load(bean_goods.getImgUrl()).
                placeholder(R.mipmap.icon_pick_img).
                into(holder.ivPhoto);
        if (name != null) {
            holder.tvName.setText(name);
        } else {
            holder.tvName.setText("");
        }
        holder.tvPriceValue.setText("待取数量: "+bean_goods.getPickableQty());     //剩余可取数量
        if (count != null) {
            holder.tvEditBuyNumber.setText(count);
            // Grays out the minus control at quantity 0 and the plus control once the quantity
            // reaches the pickable amount. Example: pickable 3 and quantity 3 gives a gray plus
            // control, while quantity 1 restores both controls to normal.
            if (bean_goods.getQty1()==0) {
                holder.ivEditSubtract.setBackgroundResource(R.drawable.shop_car_sub_press);
                holder.ivEditSubtract.setTextColor(context.getResources().getColor(R.color.color_D6D6D6));
            } else if (bean_goods.getQty1()>=bean_goods.getPickableQty()){
                holder.ivEditAdd.setBackgroundResource(R.drawable.shop_car_add_press);
                holder.ivEditAdd.setTextColor(context.getResources().getColor(R.color.color_D6D6D6));
            } else{
                holder.ivEditSubtract.setTextColor(context.getResources().getColor(R.color.text_decorate));
                holder.ivEditSubtract.setBackgroundResource(R.drawable.shop_car_sub);
                holder.ivEditAdd.setBackgroundResource(R.drawable.shop_car_add);
                holder.ivEditAdd.setTextColor(context.getResources().getColor(R.color.text_decorate));
            }
        } else {
            holder.tvEditBuyNumber.setText("0");
        }
        holder.tv_pickgoodPrice.setText("¥" + PriceUtil.parseDouble(bean_goods.getPrice()));
        if (isSelect) {
            holder.ivSelect.setImageResource(R.mipmap.check_agree);
        } else {
            holder.ivSelect.setImageResource(R.mipmap.check_unagree);
        }
        // Flips this line's selection. Unselecting also clears the group flag at once, and the
        // redraw then works out the group state again from all its lines.
        holder.ivSelect.setOnClickListener(v -> {
            bean_goods.setIsSelect(!isSelect);

            if (isSelect == true) {
                bean.setIsSelect_shop(false);
            }
            notifyDataSetChanged();
        });

        //增加
        holder.ivEditAdd.setOnClickListener(v -> {
            flag=1;
            holder.ivEditSubtract.setBackgroundResource(R.drawable.shop_car_sub);
            // Example: pickable 3 and quantity 2 gives addv 3, which is stored and the plus
            // control grayed. The next tap gives 4, which is above 3, so the method returns
            // without changing the quantity or notifying.
            Integer addv = Integer.valueOf(bean_goods.getQty1()) + 1;
            if (addv > bean_goods.getPickableQty()) {
                holder.ivEditAdd.setBackgroundResource(R.drawable.shop_car_add_press);
                holder.ivEditAdd.setTextColor(context.getResources().getColor(R.color.color_D6D6D6));
                return;
            }else if (addv == bean_goods.getPickableQty()){
                holder.ivEditAdd.setBackgroundResource(R.drawable.shop_car_add_press);
                holder.ivEditAdd.setTextColor(context.getResources().getColor(R.color.color_D6D6D6));
            }
            holder.ivEditSubtract.setTextColor(context.getResources().getColor(R.color.text_decorate));
            // The new quantity is written into the bean before the redraw, so the totals loop in
            // getGroupView counts it. The count listener is then told which line changed, by its
            // uuid.
            bean_goods.setQty1(addv);
            notifyDataSetChanged();
            if (mChangeCountListener != null) {
                mChangeCountListener.onChangeCount(uuid);
            }
        });

        //减少
        holder.ivEditSubtract.setOnClickListener( v -> {
            flag=1;
            holder.ivEditAdd.setBackgroundResource(R.drawable.shop_car_add);
            // At quantity 0 the result is -1, so nothing changes. At quantity 1 the result is 0,
            // which is stored and the minus control grayed.
            Integer minusv = Integer.valueOf(bean_goods.getQty1()) - 1;
            if (minusv <0) {
                holder.ivEditSubtract.setBackgroundResource(R.drawable.shop_car_sub_press);
                holder.ivEditSubtract.setTextColor(context.getResources().getColor(R.color.color_D6D6D6));
                holder.ivEditAdd.setTextColor(context.getResources().getColor(R.color.text_decorate));
                return;
            } else if (minusv == 0){
                holder.ivEditSubtract.setBackgroundResource(R.drawable.shop_car_sub_press);
                holder.ivEditSubtract.setTextColor(context.getResources().getColor(R.color.color_D6D6D6));
                holder.ivEditAdd.setTextColor(context.getResources().getColor(R.color.text_decorate));
            }
            bean_goods.setQty1(minusv);
            notifyDataSetChanged();
            if (mChangeCountListener != null) {
                mChangeCountListener.onChangeCount(uuid);
            }
        });
        int totalCount = data.get(groupPosition).getLines().size();
        return convertView;
    }

    /**
     * Child rows are not selectable as whole rows; all interaction goes through the checkbox and
     * the plus/minus controls set in getChildView.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setOnDeleteListener(OnDeleteListener mDeleteListener) {
        this.mDeleteListener = mDeleteListener;
    }

    /**
     * Optional; when set, it is called with the line uuid after each accepted plus or minus
     * change.
     */
    public void setOnChangeCountListener(OnChangeCountListener mChangeCountListener) {
        this.mChangeCountListener = mChangeCountListener;
    }

    /**
     * Holds the views of item_shopping_car_group so that a recycled group view can be rebound
     * without looking them up again.
     */
    static class GroupViewHolder {
        private ImageView ivSelect;
        private TextView tvStoreName;
        private RelativeLayout ll;
        private TextView tv_pickupTime;

        public GroupViewHolder(View itemView) {
            this.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            this.tvStoreName = (TextView) itemView.findViewById(R.id.tv_store_name);
            this.ll = (RelativeLayout) itemView.findViewById(R.id.ll);
            this.tv_pickupTime = (TextView) itemView.findViewById(R.id.tv_pickupTime);
        }

    }

    /**
     * Holds the views of item_shopping_car_child; the plus and minus controls are TextViews, so
     * their disabled look is done with a background and a text color.
     */
    static class ChildViewHolder {
        ImageView ivSelect;
        ImageView ivPhoto;
        TextView tvName;
        TextView tvEditBuyNumber;
        View viewLast;
        LinearLayout ll_childView;
        TextView tv_pickgoodPrice;
        TextView tvPriceValue;
        TextView ivEditAdd;
        TextView ivEditSubtract;
        TextView tv_gdCode;


        public ChildViewHolder(View itemView) {
            this.ivSelect = (ImageView) itemView.findViewById(R.id.iv_select);
            this.ivPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            this.tvName = (TextView) itemView.findViewById(R.id.tv_name);
            this.tvPriceValue = (TextView) itemView.findViewById(R.id.tv_price_value);
            this.ivEditSubtract = (TextView) itemView.findViewById(R.id.iv_edit_subtract);
            this.tvEditBuyNumber = (TextView) itemView.findViewById(R.id.tv_edit_buy_number);
            this.ivEditAdd = (TextView) itemView.findViewById(R.id.iv_edit_add);
            this.viewLast = itemView.findViewById(R.id.view_last);
            this.ll_childView = (LinearLayout) itemView.findViewById(R.id.ll_childView);
            this.tv_pickgoodPrice = itemView.findViewById(R.id.tv_pickgoodPrice);
            this.tv_gdCode = itemView.findViewById(R.id.tv_gdCode);

        }
    }


    public interface OnDeleteListener {
        void onDelete();
    }

    /**
     * Called by the plus and minus handlers after a quantity is stored and the list is redrawn.
     */
    public interface OnChangeCountListener {
        /**
         * 修改选中数量
         */
        void onChangeCount(String uuid);
    }
}
