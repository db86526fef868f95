/*
 * Lists the trade-in gift items of one group in the shopping cart. Each row shows an image, a name
 * led by a swap icon, a price in mixed font sizes and the chosen quantity. Rows sit in a
 * SwipeMenuLayout whose open state is kept in ShoppingCarAdapter.goodsRedeemDeleteList, keyed by
 * SKU id, so a recycled row is restored to the matching scroll position. Tapping a row opens the
 * goods detail page. Tapping delete closes the menu and posts a message carrying the gift SKU id
 * and group id to the Handler passed in; whoever owns that Handler does the removal.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.SingleClick;
import com.fendador.view.SwipeMenuLayout;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 换购商品
 */
public class HgGoodsAdpter extends RecyclerView.Adapter {
    private List<Gifts> tempList;
    private Context context;
    private String getGroupId;
    /**
     * The what code on delete messages. The receiving Handler must check for this value.
     */
    private static final int MESSAGE_UPDATE_NUM1 = 1020;
    /**
     * Supplied by the owner and used only to send delete requests.
     */
    private final Handler mHandler;

    public HgGoodsAdpter(List<Gifts> tempList, Context context, Handler mHandler, String groupId) {
        this.tempList = tempList;
        this.context = context;
        this.mHandler = mHandler;
        this.getGroupId = groupId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.huangou_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder viewHolder1 = (ViewHolder) viewHolder;
        if (tempList != null) {
            // 商品图片
            ImageLoadUtil.loadImage(context, viewHolder1.riv_img, tempList.get(position).getGiftImage().get(0));
            // The name has two leading spaces. The ImageSpan on index 0 replaces the first space
            // with the swap icon, and the second space keeps the icon apart from the name.
            String string = "  " + tempList.get(position).getName();
            Drawable drawable = context.getResources().getDrawable(R.mipmap.ic_swap);  //这里插入要插入的图片
            SpannableString spannableString = new SpannableString(string);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(string, 0, string.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            viewHolder1.tv_goods_name.setMaxLines(2);
            viewHolder1.tv_goods_name.setEllipsize(TextUtils.TruncateAt.END);
            viewHolder1.tv_goods_name.setText(spannableString);

            SpannableStringBuilder builder = null;
            builder = new SpannableStringBuilder("¥" + PriceUtil.parseDouble(tempList.get(position).getPayPrice()));
            // The currency sign at index 0 is drawn at 10sp.
            builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 10)), 0, 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            String priceText = builder.toString();

            // Everything after the currency sign is bold.
            builder.setSpan(new StyleSpan(Typeface.BOLD), 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//BOLD  加粗  ITALIC  斜体

            //整数部分设置成14号字体，小数部分设置成10号字体
            if (priceText.contains(".")) {
                int point = priceText.indexOf('.');
                if (point == -1) {
                    builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 14)), 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                } else {
                    builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 14)), 1, point + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 10)), point + 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                }
            } else {
                builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(context, 14)), 1, priceText.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            viewHolder1.tv_goods_price.setText(builder);

            viewHolder1.tv_goods_num.setText("x" + tempList.get(position).getChooseQty());

            // A SKU present in the shared map had its menu open, so the row is scrolled 60dp to
            // show it open again. Otherwise the row is reset to closed, which matters for recycled
            // rows.
            if (ShoppingCarAdapter.goodsRedeemDeleteList.get(tempList.get(position).getSkuId()) != null) {
                viewHolder1.sml_Redeem.scrollTo(ScreenUtils.dp2PxInt(context, 60), 0);
            } else {
                viewHolder1.sml_Redeem.scrollTo(0, 0);
            }


            // Keeps the shared map in step with the user's swipes, adding the SKU on open and
            // removing it on close.
            viewHolder1.sml_Redeem.setOnIsExpandListener(new SwipeMenuLayout.onIsExpandListener() {
                @Override
                public void onExpand() {
                    ShoppingCarAdapter.goodsRedeemDeleteList.put(tempList.get(position).getSkuId(), tempList.get(position).getSkuId());
                }

                @Override
                public void onClosed() {
                    ShoppingCarAdapter.goodsRedeemDeleteList.remove(tempList.get(position).getSkuId());
                }
            });
        }
        // 跳转商详
        viewHolder1.ll_parent.setOnClickListener(v -> {
            // Passes the gift's SKU id as the "sysno" extra.
            Intent intent = new Intent(context, GoodsDetailActivity.class);
            intent.putExtra("sysno", tempList.get(position).getSkuId());
            context.startActivity(intent);
        });
        // 删除
        viewHolder1.tv_Redeem_goods_delete.setOnClickListener(v ->
        {
            // The delete runs only when SingleClick.isFastClick() returns true; otherwise the tap
            // is ignored.
            if (!SingleClick.isFastClick()) {
                return;
            }

            // Closes the menu and drops its saved open state before asking the owner to remove the
            // item.
            viewHolder1.sml_Redeem.scrollTo(0, 0);
            ShoppingCarAdapter.goodsRedeemDeleteList.remove(tempList.get(position).getSkuId());

            Bundle bundle = new Bundle();
            bundle.putString("giftSkuId", tempList.get(position).getSkuId());
            bundle.putString("groupId", getGroupId);
            // obtainMessage takes a message from the pool that is already targeted at this
            // Handler.
            Message msg = mHandler.obtainMessage(MESSAGE_UPDATE_NUM1);
            msg.setData(bundle);
            mHandler.sendMessage(msg);
        });
    }

    @Override
    public int getItemCount() {
        if (tempList == null) {
            return 0;
        }
        return tempList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_goods_name;
        private RoundedImageView riv_img;
        private TextView tv_goods_price;
        private TextView tv_Redeem_goods_delete;
        private TextView tv_goods_num;
        private LinearLayout ll_parent;
        private SwipeMenuLayout sml_Redeem;
        TextView hg_title;

        public ViewHolder(View view) {
            super(view);
            tv_Redeem_goods_delete = view.findViewById(R.id.tv_Redeem_goods_delete);
            ll_parent = view.findViewById(R.id.ll_parent);
            sml_Redeem = view.findViewById(R.id.sml_Redeem);
            hg_title = view.findViewById(R.id.hg_title);
            riv_img = view.findViewById(R.id.riv_img);
            tv_goods_num = view.findViewById(R.id.tv_goods_num);
            tv_goods_price = view.findViewById(R.id.tv_goods_price);
            tv_goods_name = view.findViewById(R.id.tv_goods_name);
        }
    }

}
