/*
 * Binds one cart row per merchant (MainInfos). Each row shows a select-all toggle, the merchant
 * name and badge, promotion notes, picked free gifts, up to two add-on offers, picked swap goods
 * and the merchant's goods list. convert builds new nested adapters on each bind and sends their
 * child clicks out through four listener interfaces; it does not edit cart data itself, so the
 * owner must apply changes and refresh. The coupon list and time value are set by the owner and
 * read only while binding, so they must be set before rows are bound or rebound. Select, delete
 * and count events carry sku ids, and count events also carry a quantity already bounded here.
 */
package com.fendador.activity.adpter;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.ShoppingCartFreeGiftActivity;
import com.fendador.activity.main.ShoppingCartSwapActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.ShopCarCoupon;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.entity.shopcarbean.MainInfos;
import com.fendador.entity.shopcarbean.Proms;
import com.fendador.entity.shopcarbean.ShoppingCartPromotion;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.ToastUtil;
import com.fendador.view.ShoppingCartNumDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<MainInfos, BaseViewHolder> {

    /**
     * Analytics page title. Every button-click event sent from this adapter includes it as
     * "$title".
     */
    private static final String PAGE_NAME = "购物车";

    /**
     * Any listener may stay null, and each click path checks it first and then does nothing. The
     * click lambdas read these fields at click time, so a listener set after binding still
     * receives events.
     */
    private OnStoresGoodsChooseListener onStoresGoodsChooseListener;
    private OnGoodsDeleteListener onGoodsDeleteListener;
    private OnRedeemGoodsDeleteListener onRedeemGoodsDeleteListener;
    private OnUpdateGoodsCountListener onUpdateGoodsCountListener;

    public static final Map<String, String> goodsRedeemDeleteList = new HashMap<>();
    public static final Map<String,String> goodsDeleteList = new HashMap<>();

    /**
     * Passed unchanged into each ShoppingCartGoodsAdapter at bind time. Rows already bound keep
     * the old value until they are rebound.
     */
    private long nowTime;

    /**
     * Read only by judgeCoupon during binding, so a new list appears only on rows bound after it
     * is set.
     */
    private List<ShopCarCoupon> couponList;

    /**
     * The row layout must contain every view id looked up in convert, because getView results are
     * used without null checks.
     */
    public ShoppingCartAdapter(int layoutResId, @Nullable List<MainInfos> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MainInfos item) {
        // The last row gets a 10dp bottom margin and every other row gets 0. Both cases are set
        // because row views are recycled: a view that was last and now sits at position 2 of 5
        // must lose its margin.
        View itemView = helper.itemView;
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
        if (helper.getAdapterPosition() != mData.size() - 1) {
            params.bottomMargin = 0;
        } else {
            params.bottomMargin = ScreenUtils.dp2PxInt(mContext, 10f);
        }
        itemView.setLayoutParams(params);

        //商家中所有商品选中
        ImageView isAllChooseIv = helper.getView(R.id.iv_shop_choose);
        // The click lambdas below capture this list, so clicks act on the items as they were at
        // this bind. It may be null.
        List<CartItems> cartItemsList = item.getCartItems();
        if (cartItemsList == null || cartItemsList.size() == 0) {
            isAllChooseIv.setImageResource(R.mipmap.ic_authorize_agreement_uncheck);
        } else {
            isAllChooseIv.setImageResource(judgeGoodsIsAllChose(cartItemsList) ? R.mipmap.ic_authorize_agreement_checked
                    : R.mipmap.ic_authorize_agreement_uncheck);
        }
        // Sends every sku id of the merchant, with code 2 when all items are currently chosen and
        // 0 otherwise. For example, items with isChoose 1, 1, 0 send all three ids with 0. A null
        // or empty list sends an empty id list with 0.
        isAllChooseIv.setOnClickListener(v -> {
            boolean isAllChoose = judgeGoodsIsAllChose(cartItemsList);
            List<String> skuIdList = getSkuIdList(cartItemsList);
            if (onStoresGoodsChooseListener != null) {
                onStoresGoodsChooseListener.onStoresGoodsChoose(skuIdList, isAllChoose ? 2 : 0);
            }
        });

        //商户名称
        TextView storeNameTv = helper.getView(R.id.tv_store_name);
        storeNameTv.setText(!TextUtils.isEmpty(item.getMerchantName()) ? item.getMerchantName() : "");
        //购物车是否存在优惠券提示
        TextView tvCollectCoupon = helper.getView(R.id.tv_collect_coupon);
        // Registered child clicks go to the item-child click listener that the owner sets on this
        // adapter.
        helper.addOnClickListener(R.id.tv_collect_coupon);

        //自营标识
        Drawable drawable;
        ImageView ivMerchantMore = helper.getView(R.id.iv_store_more);
        // Type 0, or that exact merchant code, gets the ic_shop_ays badge and no more-arrow, and
        // shows the coupon hint only when judgeCoupon finds a coupon. Every other merchant hides
        // the hint with INVISIBLE, which keeps its space in the layout.
        if (item.getType() == 0 || "99999999".equals(item.getMerchantCode())) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_shop_ays);
            ivMerchantMore.setVisibility(View.GONE);
            if (judgeCoupon()) {
                tvCollectCoupon.setVisibility(View.VISIBLE);
            } else {
                tvCollectCoupon.setVisibility(View.INVISIBLE);
            }
        } else {
            tvCollectCoupon.setVisibility(View.INVISIBLE);
            // Type 1 with an empty or "0" merchant code gets the same badge as above. Type 1 with
            // any other code, and every other type, gets ic_shop with the more-arrow.
            if (item.getType() == 1) {
                String merchantCode = item.getMerchantCode();
                if (TextUtils.isEmpty(merchantCode) || "0".equals(merchantCode)) {
                    drawable = mContext.getResources().getDrawable(R.drawable.ic_shop_ays);
                    ivMerchantMore.setVisibility(View.GONE);
                } else {
                    drawable = mContext.getResources().getDrawable(R.mipmap.ic_shop);
                    ivMerchantMore.setVisibility(View.VISIBLE);
                }
            } else {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_shop);
                ivMerchantMore.setVisibility(View.VISIBLE);
            }
        }
        // setCompoundDrawables draws nothing when the drawable has no bounds, unlike
        // setCompoundDrawablesWithIntrinsicBounds. So the bounds are first set from the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        storeNameTv.setCompoundDrawables(drawable, null, null, null);

        helper.addOnClickListener(R.id.tv_store_name, R.id.iv_store_more);

        //商品所有优惠信息
        List<ShoppingCartPromotion> promotionList = new ArrayList<>();

        //参加的促销活动
        List<Proms> promsList = item.getProms();
        // promotionList tags entries 0 for promotions, 1 for the free-gift note and 2 for the swap
        // note, and holds them in that order.
        if (promsList != null && promsList.size() != 0) {
            for (Proms proms : promsList) {
                promotionList.add(new ShoppingCartPromotion(0, proms.getLabel(), proms.getDescription()));
            }
        }
        //已选赠品
        RecyclerView rvFreeGift = helper.getView(R.id.rv_shopping_cart_free_gift);
        // Collects each picked gift (chooseQty > 0) across all free-gift groups, skipping groups
        // with null or empty gifts. multipleGroupFreeGift turns true when any group offers more
        // than one gift, even if nothing is picked yet.
        List<FreeGifts> freeGiftsList = item.getFreeGifts();
        List<Gifts> hasFreeGiftList = new ArrayList<>();
        boolean multipleGroupFreeGift = false;
        if (freeGiftsList != null && freeGiftsList.size() != 0) {
            for (FreeGifts freeGifts : freeGiftsList) {
                if (freeGifts.getGifts() != null && freeGifts.getGifts().size() > 1) {
                    //赠品组中有多个赠品
                    multipleGroupFreeGift = true;
                }
                if (freeGifts.getGifts() == null || freeGifts.getGifts().size() <= 0) continue;
                for (Gifts gifts : freeGifts.getGifts()) {
                    if (gifts.getChooseQty() > 0) {
                        hasFreeGiftList.add(gifts);
                    }
                }
            }
        }
        if (hasFreeGiftList.size() == 0) {
            rvFreeGift.setVisibility(View.GONE);
        } else {
            // The inner list is vertical with nested scrolling off, so the outer list does the
            // scrolling. It is shown only when at least one gift is picked.
            rvFreeGift.setVisibility(View.VISIBLE);
            LinearLayoutManager freeGiftLayoutManager = new LinearLayoutManager(mContext);
            freeGiftLayoutManager.setOrientation(RecyclerView.VERTICAL);
            rvFreeGift.setLayoutManager(freeGiftLayoutManager);
            SHoppingCartHadFreeGiftAdapter hadFreeGiftAdapter = new SHoppingCartHadFreeGiftAdapter(R.layout.item_shopping_cart_had_free_gift, hasFreeGiftList);
            rvFreeGift.setNestedScrollingEnabled(false);
            rvFreeGift.setAdapter(hadFreeGiftAdapter);
        }

        //有可选的多个赠品时加入赠品优惠信息
        if (multipleGroupFreeGift) {
            // The note uses only the first group's label and description, however many groups
            // exist. The list is non-null here because the flag can only be set inside the loop
            // above.
            FreeGifts freeGifts = item.getFreeGifts().get(0);
            promotionList.add(new ShoppingCartPromotion(1, freeGifts.getLabel(), freeGifts.getDescription()));
        }

        //可兑换商品
        LinearLayout llExchangePurchase = helper.getView(R.id.ll_exchange_purchase);
        LinearLayout llExchangePurchase1 = helper.getView(R.id.ll_exchange_purchase_1);
        LinearLayout llExchangePurchase2 = helper.getView(R.id.ll_exchange_purchase_2);
        ImageView ivExchangePurchase1 = helper.getView(R.id.iv_exchange_purchase_img_1);
        ImageView ivExchangePurchase2 = helper.getView(R.id.iv_exchange_purchase_img_2);
        TextView tvExchangePurchaseName1 = helper.getView(R.id.tv_exchange_purchase_name_1);
        TextView tvExchangePurchaseName2 = helper.getView(R.id.tv_exchange_purchase_name_2);
        TextView tvExchangePurchaseLinePrice1 = helper.getView(R.id.tv_exchange_purchase_line_price_1);
        TextView tvExchangePurchaseLinePrice2 = helper.getView(R.id.tv_exchange_purchase_line_price_2);
        TextView tvExchangePurchasePrice1 = helper.getView(R.id.tv_exchange_purchase_price_1);
        TextView tvExchangePurchasePrice2 = helper.getView(R.id.tv_exchange_purchase_price_2);

        // Offers are the gifts with maxQty > 0 from every add-gift group, whether or not anything
        // is chosen. Only the first two after sorting are displayed.
        List<Gifts> exchangeGoodsList = new ArrayList<>();
        if (item.getAddGifts() != null && item.getAddGifts().size() != 0) {
            for (AddGifts addGifts : item.getAddGifts()) {
                if (addGifts.getGifts() == null || addGifts.getGifts().size() == 0) continue;
                for (Gifts gifts : addGifts.getGifts()) {
                    if (gifts.getMaxQty() > 0) {
                        exchangeGoodsList.add(gifts);
                    }
                }
            }
        }
        if (exchangeGoodsList.size() == 0) {
            llExchangePurchase.setVisibility(View.GONE);
        } else {
            llExchangePurchase.setVisibility(View.VISIBLE);
            // Sorts by discount (price minus payPrice), largest first. A gift at 100 paying 60 (40
            // off) comes before one at 50 paying 30 (20 off).
            Collections.sort(exchangeGoodsList, (o1, o2) -> {
                double diff1 = o1.getPrice() - o1.getPayPrice();
                double diff2 = o2.getPrice() - o2.getPayPrice();
                return Double.compare(diff2, diff1);
            });
            // With one offer, the second slot is INVISIBLE so the first keeps its place and width.
            // With two or more offers, both slots are shown and filled from entries 0 and 1.
            if (exchangeGoodsList.size() == 1) {
                helper.addOnClickListener(R.id.ll_exchange_purchase_1);
                llExchangePurchase1.setVisibility(View.VISIBLE);
                llExchangePurchase2.setVisibility(View.INVISIBLE);
                Gifts gifts = exchangeGoodsList.get(0);
                //商品图片
                try {
                    // A null or empty image list throws here. The catch prints the exception, and
                    // the name and prices below are still set.
                    ImageCacheUtil.loadImageCenterCrop(mContext, ivExchangePurchase1, gifts.getGiftImage().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //商品标题
                tvExchangePurchaseName1.setText((gifts.getName() != null ? gifts.getName() : ""));
                tvExchangePurchaseLinePrice1.setText(String.format("¥%s", gifts.getPrice()));
                // setFlags replaces all paint flags, so anti-aliasing is set again together with
                // the strike-through.
                tvExchangePurchaseLinePrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Builds "¥" plus the pay price. For "¥12.5": the ¥ is 12sp, "12.5" is bold, and
                // the dot at index 3 gives spans 1..4 ("12.") at 16sp and 4..5 ("5") at 12sp. Text
                // with no dot is 16sp throughout after the ¥.
                SpannableStringBuilder builder = new SpannableStringBuilder("¥" + gifts.getPayPrice());
                //1,设置¥符号的绝对字体大小
                //第一个参数Integer，绝对大小（像素）；
                //第二个参数boolean ,dip，如果为true,表示前面的字体大小单位为dip，
                //否则为像素。
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12), false);
                builder.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String text = builder.toString();
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //2.判断价格中有没有小数
                if (text.contains(".")) {
                    //小数点的角标
                    int index = text.indexOf('.');
                    if (index == -1) {
                        builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false);
                        builder.setSpan(sizeSpan2, 1, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12), false);
                        builder.setSpan(sizeSpan3, index + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    builder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvExchangePurchasePrice1.setText(builder);
            } else {
                helper.addOnClickListener(R.id.ll_exchange_purchase_1);
                helper.addOnClickListener(R.id.ll_exchange_purchase_2);
                llExchangePurchase1.setVisibility(View.VISIBLE);
                llExchangePurchase2.setVisibility(View.VISIBLE);

                Gifts gifts = exchangeGoodsList.get(0);
                //商品图片
                try {
                    ImageCacheUtil.loadImageCenterCrop(mContext, ivExchangePurchase1, gifts.getGiftImage().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //商品标题
                tvExchangePurchaseName1.setText((gifts.getName() != null ? gifts.getName() : ""));
                tvExchangePurchaseLinePrice1.setText(String.format("¥%s", gifts.getPrice()));
                tvExchangePurchaseLinePrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Same span layout as the single-offer case, applied to the top offer in the first
                // slot.
                SpannableStringBuilder builder1 = new SpannableStringBuilder("¥" + gifts.getPayPrice());
                //1,设置¥符号的绝对字体大小
                //第一个参数Integer，绝对大小（像素）；
                //第二个参数boolean ,dip，如果为true,表示前面的字体大小单位为dip，
                //否则为像素。
                AbsoluteSizeSpan sizeSpan1 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12), false);
                builder1.setSpan(sizeSpan1, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String text = builder1.toString();
                builder1.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //2.判断价格中有没有小数
                if (text.contains(".")) {
                    //小数点的角标
                    int index = text.indexOf('.');
                    if (index == -1) {
                        builder1.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false);
                        builder1.setSpan(sizeSpan2, 1, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12), false);
                        builder1.setSpan(sizeSpan3, index + 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    builder1.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvExchangePurchasePrice1.setText(builder1);

                Gifts gifts1 = exchangeGoodsList.get(1);
                //商品图片
                try {
                    ImageCacheUtil.loadImageCenterCrop(mContext, ivExchangePurchase2, gifts1.getGiftImage().get(0));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //商品标题
                tvExchangePurchaseName2.setText((gifts1.getName() != null ? gifts1.getName() : ""));
                tvExchangePurchaseLinePrice2.setText(String.format("¥%s", gifts1.getPrice()));
                tvExchangePurchaseLinePrice2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // Same layout for the second slot, except the larger size stops before the dot.
                // "¥12.5" gets "12" at 16sp over 1..3 and ".5" at 12sp over 3..5.
                SpannableStringBuilder builder2 = new SpannableStringBuilder("¥" + gifts1.getPayPrice());
                //1,设置¥符号的绝对字体大小
                //第一个参数Integer，绝对大小（像素）；
                //第二个参数boolean ,dip，如果为true,表示前面的字体大小单位为dip，
                //否则为像素。
                AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12), false);
                builder2.setSpan(sizeSpan2, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String text2 = builder2.toString();
                builder2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 1, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                //2.判断价格中有没有小数
                if (text2.contains(".")) {
                    //小数点的角标
                    int index = text2.indexOf('.');
                    if (index == -1) {
                        builder2.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        builder2.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        builder2.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12), false), index, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                } else {
                    builder2.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 16), false), 1, text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }

                tvExchangePurchasePrice2.setText(builder2);
            }

        }

        //已选换购
        LinearLayout llSwapPurchase = helper.getView(R.id.ll_shopping_cart_swap);
        RecyclerView rvSwapPurchase = helper.getView(R.id.rv_shopping_cart_swap_goods);
        //换购活动
        List<AddGifts> addGiftsList = item.getAddGifts();
        // The swap note uses only the first add-gift group's label and description, even when
        // several groups exist.
        if (addGiftsList != null && addGiftsList.size() != 0) {
            AddGifts addGifts = addGiftsList.get(0);
            promotionList.add(new ShoppingCartPromotion(2, addGifts.getLable(), addGifts.getDescription()));

            //判断有无换购商品
            List<Gifts> hasSwapGoodsList = new ArrayList<>();
            // hasSwapGoodsList gets one entry per chosen gift in the groups with chooseQty > 0.
            for (AddGifts addGifts1 : addGiftsList) {
                if (addGifts1.getChooseQty() > 0) {
                    if (addGifts1.getGifts() == null || addGifts1.getGifts().size() <= 0) continue;
                    for (Gifts gifts : addGifts1.getGifts()) {
                        if (gifts.getChooseQty() > 0) {
                            hasSwapGoodsList.add(gifts);
                        }
                    }
                }
            }
            // The section appears only when a picked swap gift exists. The nested adapter still
            // receives all add-gift groups, including groups with nothing chosen.
            if (hasSwapGoodsList.size() > 0) {
                llSwapPurchase.setVisibility(View.VISIBLE);
                LinearLayoutManager swapGoodsLayoutManager = new LinearLayoutManager(mContext);
                swapGoodsLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rvSwapPurchase.setLayoutManager(swapGoodsLayoutManager);
                rvSwapPurchase.setNestedScrollingEnabled(false);
                ShoppingCartSwapGoodsAdapter swapGoodsAdapter = new ShoppingCartSwapGoodsAdapter(R.layout.item_shopping_cart_swap_goods, item.getAddGifts());
                rvSwapPurchase.setAdapter(swapGoodsAdapter);
                // The clicked position indexes the add-gift groups the adapter shows.
                swapGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    // Reports only the first gift with chooseQty > 0 in the clicked group,
                    // together with that group's id. A group with null gifts or no chosen gift
                    // sends nothing.
                    if (view.getId() == R.id.tv_Redeem_goods_delete) {
                        if (onRedeemGoodsDeleteListener != null) {
                            AddGifts clickedGroup = addGiftsList.get(position);
                            if (clickedGroup.getGifts() == null) return;
                            for (Gifts gifts : clickedGroup.getGifts()) {
                                if (gifts.getChooseQty() > 0) {
                                    onRedeemGoodsDeleteListener.onRedeemGoodsDelete(gifts.getSkuId(), clickedGroup.getGroupId());
                                    break;
                                }
                            }
                        }
                    }
                });
            } else {
                llSwapPurchase.setVisibility(View.GONE);
            }
        } else {
            llSwapPurchase.setVisibility(View.GONE);
        }

        RecyclerView rvShoppingCartPromotion = helper.getView(R.id.rv_shopping_cart_promotion);

        // The promotion list is shown only when at least one note was added above, and it gets a
        // new adapter on each bind.
        if (promotionList.size() != 0) {
            rvShoppingCartPromotion.setVisibility(View.VISIBLE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            rvShoppingCartPromotion.setLayoutManager(layoutManager);
            rvShoppingCartPromotion.setNestedScrollingEnabled(false);
            ShoppingCartPromotionAdapter adapter = new ShoppingCartPromotionAdapter(promotionList);
            rvShoppingCartPromotion.setAdapter(adapter);
            // Each button logs an analytics click before checking data. It then opens the chooser
            // activity with the merchant's whole free-gift or add-gift list as JSON, under
            // "freeGift" or "swap". A null list stops after the analytics event.
            adapter.setOnItemChildClickListener((adapter1, view, position) -> {
                if (view.getId() == R.id.tv_shopping_cart_gift_choose) {//点击去选择（赠品）
                    DebugLog.d("点击去选择（赠品）");
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("$title", PAGE_NAME);
                    properties.put("btn_name", "赠品去选择");
                    AnalysysUtils.btnClick(mContext, properties);

                    List<FreeGifts> allFreeList = item.getFreeGifts();
                    if (allFreeList == null) return;
                    Gson gson = new Gson();
                    Intent intent = new Intent(mContext, ShoppingCartFreeGiftActivity.class);
                    intent.putExtra("freeGift", gson.toJson(allFreeList));
                    mContext.startActivity(intent);
                } else if (view.getId() == R.id.tv_shopping_cart_swap_choose) {//点击去换购（换购）
                    DebugLog.d("点击去换购（换购）");
                    Map<String, Object> properties = new HashMap<>();
                    properties.put("btn_name", "换购去选择");
                    properties.put("$title", PAGE_NAME);
                    AnalysysUtils.btnClick(mContext, properties);
                    List<AddGifts> allGiftsList = item.getAddGifts();
                    if (allGiftsList == null) return;
                    Gson gson = new Gson();
                    Intent intent = new Intent(mContext, ShoppingCartSwapActivity.class);
                    intent.putExtra("swap", gson.toJson(allGiftsList));
                    mContext.startActivity(intent);
                }
            });
        } else {
            rvShoppingCartPromotion.setVisibility(View.GONE);
        }

        // The goods list gets a new adapter on every bind, with the merchant type and the current
        // nowTime value.
        RecyclerView rvGoods = helper.getView(R.id.rv_shopping_cart_goods);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.setNestedScrollingEnabled(false);
        //关闭item动画
        rvGoods.setItemAnimator(null);
        ShoppingCartGoodsAdapter adapter = new ShoppingCartGoodsAdapter(R.layout.item_shopping_cart_goods, cartItemsList, item.getType(), nowTime);
        rvGoods.setAdapter(adapter);
        // position indexes cartItemsList, the same list instance that the goods adapter displays.
        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            //选择/非选择
            if (view.getId() == R.id.iv_goods_choose) {
                if (onStoresGoodsChooseListener != null && cartItemsList != null) {
                    List<String> skuIds = new ArrayList<>();
                    skuIds.add(cartItemsList.get(position).getSkuId());
                    // A single item sends 2 when it is chosen (isChoose 1) and 0 otherwise, the
                    // same codes the select-all button uses.
                    onStoresGoodsChooseListener.onStoresGoodsChoose(skuIds, cartItemsList.get(position).getIsChoose() == 1 ? 2 : 0);
                }
                //删除
            } else if (view.getId() == R.id.tv_goods_delete) {
                if (onGoodsDeleteListener != null && cartItemsList != null) {
                    onGoodsDeleteListener.onGoodsDelete(cartItemsList.get(position).getSkuId());
                }
                //减数
            } else if (view.getId() == R.id.tv_goods_num_reduce) { // 减少数量
                if (onUpdateGoodsCountListener != null && cartItemsList != null) {
                    CartItems child = cartItemsList.get(position);
                    // Reducing stops at 1. A quantity of 1 sends nothing; a quantity of 3 sends 2.
                    if (child.getQty() > 1) {
                        onUpdateGoodsCountListener.onUpdateGoodsCount(child.getSkuId(), child.getQty() - 1);
                    }
                }
                //加数
            } else if (view.getId() == R.id.tv_goods_num_add) { // 增加数量
                if (onUpdateGoodsCountListener != null && cartItemsList != null) {
                    CartItems child = cartItemsList.get(position);
                    // Adding stops at limitNum. Quantity 4 with limit 5 sends 5; quantity 5 sends
                    // nothing.
                    if (child.getQty() < child.getLimitNum()) {
                        onUpdateGoodsCountListener.onUpdateGoodsCount(child.getSkuId(), child.getQty() + 1);
                    }
                }
                //修改数量
            } else if (view.getId() == R.id.tv_goods_num) {
                if (cartItemsList != null) {
                    // The number dialog opens only for a chosen item with statusCode 1; any other
                    // tap on the number does nothing.
                    CartItems cartItems = cartItemsList.get(position);
                    //商品选中并且可售时
                    if (cartItems.getIsChoose() == 1 && cartItems.getStatusCode() == 1) {
                        Map<String, Object> properties = new HashMap<>();
                        properties.put("$title", PAGE_NAME);
                        properties.put("btn_name", "商品数量");
                        AnalysysUtils.btnClick(mContext, properties);
                        showGoodNumDialog(cartItems.getSkuId(), cartItems.getQty(), cartItems.getLimitNum());
                    }
                }
            }
        });
    }

    /**
     * 判断该商家下的商品是否全部选中
     */
    private boolean judgeGoodsIsAllChose(List<CartItems> list) {
        // Walks the list until the first item whose isChoose is not 1, and returns true only if
        // the walk reaches the end. Null or empty input gives false, so an empty merchant never
        // shows as all chosen.
        boolean isAllChoose = false;
        if (list == null || list.size() == 0) return false;
        int i = 0;
        while (i < list.size()) {
            if (list.get(i).getIsChoose() != 1) {
                break;
            }
            i++;
        }
        if (i == list.size()) {
            isAllChoose = true;
        }
        return isAllChoose;
    }

    /**
     * 获取商品列表中所有商品的skuId
     */
    private List<String> getSkuIdList(List<CartItems> list) {
        // Returns a new list in item order. Null or empty input gives an empty list rather than
        // null.
        List<String> skuIdList = new ArrayList<>();
        if (list == null || list.size() == 0) return skuIdList;
        for (CartItems child : list) {
            skuIdList.add(child.getSkuId());
        }
        return skuIdList;
    }

    /**
     * 设置商家商品选中/取消选中监听
     */
    public void setOnStoresGoodsChooseListener(OnStoresGoodsChooseListener onStoresGoodsChooseListener) {
        this.onStoresGoodsChooseListener = onStoresGoodsChooseListener;
    }

    public void setOnGoodsDeleteListener(OnGoodsDeleteListener onGoodsDeleteListener) {
        this.onGoodsDeleteListener = onGoodsDeleteListener;
    }

    public void setOnRedeemGoodsDeleteListener(OnRedeemGoodsDeleteListener onRedeemGoodsDeleteListener) {
        this.onRedeemGoodsDeleteListener = onRedeemGoodsDeleteListener;
    }

    public void setOnUpdateGoodsCountListener(OnUpdateGoodsCountListener onUpdateGoodsCountListener) {
        this.onUpdateGoodsCountListener = onUpdateGoodsCountListener;
    }

    /**
     * Affects only rows bound after this call, so call it before notifying the adapter of changes.
     */
    public void setNowTime(long nowTime) {
        this.nowTime = nowTime;
    }

    /**
     * Like nowTime, this is read by judgeCoupon only while rows bind.
     */
    public void setCouponList(List<ShopCarCoupon> couponList) {
        this.couponList = couponList;
    }

    /**
     * Clamps the dialog's number to 1..maxNum before reporting it. 0 becomes 1 silently; 8 with
     * maxNum 5 shows a toast and becomes 5. The count is reported even when it equals the current
     * quantity.
     */
    private void showGoodNumDialog(String skuId, int currentNum, int maxNum) {
        ShoppingCartNumDialog dialog = new ShoppingCartNumDialog(mContext, currentNum);
        dialog.setOnShoppingCartGoodsNumListener(num -> {
            int newNum = num;
            if (newNum < 1) {
                newNum = 1;
            } else if (newNum > maxNum) {
                ToastUtil.showMsg(mContext, "该商品最多可选" + maxNum + "件");
                newNum = maxNum;
            }
            if (onUpdateGoodsCountListener != null) {
                onUpdateGoodsCountListener.onUpdateGoodsCount(skuId, newNum);
            }
        });
        dialog.showDialog();
    }

    /**
     * Returns true as soon as any coupon has isExistCoupon 1. A null or empty list gives false.
     */
    private boolean judgeCoupon() {
        if (couponList == null || couponList.size() == 0) return false;
        for (ShopCarCoupon coupon : couponList) {
            if (coupon.getIsExistCoupon() == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * operation is the code convert sends: 2 when the items were all chosen (or the single item
     * was chosen), 0 otherwise.
     */
    public interface OnStoresGoodsChooseListener {
        void onStoresGoodsChoose(List<String> skuId, int operation);
    }

    /**
     * Receives the sku id of the goods row whose delete button was tapped.
     */
    public interface OnGoodsDeleteListener {
        void onGoodsDelete(String skuId);
    }


    /**
     * Called from the swap list with the first chosen gift of the clicked group.
     */
    public interface OnRedeemGoodsDeleteListener {
        /**
         * groupId is the group shown in the clicked row.
         */
        void onRedeemGoodsDelete(String skuId, String groupId);
    }

    /**
     * Reduce sends at least 1, add never goes past the item's limitNum, and dialog input is
     * clamped to 1..limitNum.
     */
    public interface OnUpdateGoodsCountListener {
        void onUpdateGoodsCount(String skuId, int newCount);
    }
}
