/*
 * Lists the cart's redemption gifts (超值换购) in a ListView. The constructor flattens every AddGifts
 * group into tempList, keeping only gifts with a nonzero chosen quantity and stamping each with
 * its group's id. getView binds one flattened gift per row and restores each row's swipe-open
 * state from the static ShoppingCarAdapter.goodsRedeemDeleteList map, keyed by skuId. It keeps
 * that map in step as rows open or close. Tapping a row opens GoodsDetailActivity for that sku,
 * and tapping delete closes the swipe and posts a MESSAGE_UPDATE_NUM1 message with giftSkuId and
 * groupId to the Handler the caller passed in.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AppTools;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.SingleClick;
import com.fendador.view.SwipeMenuLayout;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

//超值换购
public class ShopCarNewHGAdpter extends BaseAdapter {
    /**
     * The Message.what value sent for a delete tap; whatever handles mHandler's messages has to
     * test for this same value.
     */
    private static final int MESSAGE_UPDATE_NUM1 = 1020;
    private List<AddGifts> list;
    private Context context;
    private LayoutInflater inflater;
    private onItemLongListener onItemLongListener;
    private final Handler mHandler;
    /**
     * Flattened, filtered gifts behind every row. It is built once in the constructor, so this
     * adapter does not see later changes to list.
     */
    List<Gifts> tempList;

    public ShopCarNewHGAdpter(Context context, List<AddGifts> list, Handler mHandler) {
        this.context = context;
        this.list = list;
        this.mHandler = mHandler;
        tempList = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        // Groups whose gift list is null or empty are skipped. Example: group A holds gifts with
        // chooseQty 2 and 0, and group B holds one gift with chooseQty 1; tempList becomes [A's
        // first gift, B's gift], so getCount is 2.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getGifts() != null && list.get(i).getGifts().size() != 0) {
                List<Gifts> tempList1 = list.get(i).getGifts();
                for (Gifts gifts : tempList1) {
                    // Writes the group id onto the Gifts object itself, so the caller's list sees
                    // it too; the delete message later reads it back from here.
                    gifts.setGroupId(list.get(i).getGroupId());
                    if (gifts.getChooseQty() != 0) {
                        tempList.add(gifts);
                    }
                }
            }
        }
    }

    @Override
    public int getCount() {
        // Counts the filtered gifts, not the groups in list.
        return tempList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than a gift object.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class ViewHolder {
        //换购标题
        TextView hg_title;
        //商品图片
        private RoundedImageView riv_img;
        //商品名称
        private TextView tv_goods_name;
        //商品价格
        private TextView tv_goods_price;
        //商品数量
        private TextView tv_goods_num;
        private TextView tv_Redeem_goods_delete;
        private LinearLayout ll_parent;
        private SwipeMenuLayout sml_Redeem;

        public ViewHolder(View view) {
            tv_Redeem_goods_delete = view.findViewById(R.id.tv_Redeem_goods_delete);
            ll_parent = view.findViewById(R.id.ll_parent);
            sml_Redeem = view.findViewById(R.id.sml_Redeem);
            hg_title = view.findViewById(R.id.hg_title);
            riv_img = view.findViewById(R.id.riv_img);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_shopping_cart_hg_goods, null);
            holder = new ViewHolder(convertView);
            // Stores the holder on the view so a recycled convertView skips the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        LogUtils.json("换购数据",new Gson().toJson(list));

        // Only the first image is shown; getGiftImage must hold at least one entry, or get(0)
        // throws.
        ImageLoadUtil.loadImage(context, holder.riv_img, tempList.get(position).getGiftImage().get(0));
        holder.tv_goods_name.setText(tempList.get(position).getName());
        holder.tv_goods_price.setText(AppTools.changTVsize(PriceUtil.parseDouble(tempList.get(position).getPayPrice())));
        holder.tv_goods_num.setText("x" + tempList.get(position).getChooseQty());
        // A recycled view keeps its old scroll offset, so every bind sets it: 60dp open if this
        // sku is in the shared map, else closed.
        if (ShoppingCarAdapter.goodsRedeemDeleteList.get(tempList.get(position).getSkuId()) != null) {
            holder.sml_Redeem.scrollTo(ScreenUtils.dp2PxInt(context, 60), 0);
        } else {
            holder.sml_Redeem.scrollTo(0, 0);
        }
        // The listener is replaced on each bind, so it always works on this row's current
        // position.
        holder.sml_Redeem.setOnIsExpandListener(new SwipeMenuLayout.onIsExpandListener() {
            @Override
            public void onExpand() {
                // Key and value are both the skuId, and only the key's presence is read; rows with
                // the same skuId share one entry.
                ShoppingCarAdapter.goodsRedeemDeleteList.put(tempList.get(position).getSkuId(), tempList.get(position).getSkuId());
            }

            @Override
            public void onClosed() {
                ShoppingCarAdapter.goodsRedeemDeleteList.remove(tempList.get(position).getSkuId());
            }
        });
        holder.ll_parent.setOnClickListener(v -> {
            Intent intent= new Intent(context,GoodsDetailActivity.class);
            intent.putExtra("sysno", tempList.get(position).getSkuId());
            intent.putExtra("source_type", "超值换购");
            context.startActivity(intent);
        });
        holder.tv_Redeem_goods_delete.setOnClickListener(v -> {
            // The delete runs only when SingleClick.isFastClick returns true.
            if (SingleClick.isFastClick()) {
                // Closes the row and drops it from the shared map before notifying, so the next
                // bind draws it closed.
                holder.sml_Redeem.scrollTo(0, 0);
                ShoppingCarAdapter.goodsRedeemDeleteList.remove(tempList.get(position).getSkuId());
                Bundle bundle = new Bundle();
                bundle.putString("giftSkuId", tempList.get(position).getSkuId());
                bundle.putString("groupId", tempList.get(position).getGroupId());
                // obtainMessage sets what to MESSAGE_UPDATE_NUM1 and targets mHandler; the Bundle
                // carries the sku and group ids.
                Message message = mHandler.obtainMessage(MESSAGE_UPDATE_NUM1);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        });
        return convertView;
    }

    public interface onItemLongListener {
        void onItemLongClick(String skuId, int position);
    }
}
