/*
 * Binds a shopping-cart goods row: the image, name, optional attribute, selection checkbox, a unit
 * price styled with spans, the quantity stepper, the swipe-to-delete state and a flash-sale (秒杀)
 * block with a countdown. Tapping the image opens goods detail when storeType is 0 or 2, and
 * otherwise opens a web page from the product link. Child clicks on the choose, count, reduce, add
 * and delete views are registered for a listener set from outside. The swipe-open state is kept in
 * the static ShoppingCartAdapter.goodsDeleteList, keyed by SKU id, so a rebound row reopens or
 * closes to match. Each countdown is measured against the nowTime given to the constructor, not
 * the current clock.
 */
package com.fendador.activity.adpter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.view.SwipeMenuLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class ShoppingCartGoodsAdapter extends BaseQuickAdapter<CartItems, BaseViewHolder> {

    /**
     * A value of 0 or 2 sends image taps to in-app goods detail; any other value sends them to
     * CrossBorderPurchaseActivity.
     */
    private final double storeType;
    /**
     * A reference time compared directly with the parsed flash-sale begin and end times to choose
     * which phase to show.
     */
    private final long nowTime;

    public ShoppingCartGoodsAdapter(int layoutResId, @Nullable List<CartItems> data, double storeType, long nowTime) {
        super(layoutResId, data);
        this.storeType = storeType;
        this.nowTime = nowTime;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CartItems item) {
        ImageView riv_img = helper.getView(R.id.riv_img);
        if (item.getProductImage() != null && item.getProductImage().size() != 0) {
            ImageLoadUtil.loadImage(mContext, riv_img, item.getProductImage().get(0));
        } else {
            riv_img.setImageResource(R.mipmap.ic_occupy_zfx);
        }

        // The listener is set on every bind, which replaces the one from the row's previous item,
        // so it always captures the current item.
        riv_img.setOnClickListener(v -> {
            if (storeType == 0 || storeType == 2) {
                String sysno = item.getSkuId();
                if (!TextUtils.isEmpty(sysno)) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("source_type", "购物车");
                    intent.putExtra("sysno", sysno);
                    mContext.startActivity(intent);
                }
            } else {
                String url = item.getProductLink();
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                    // The link passes through replaceAll, which treats its first argument as a
                    // regex, before it goes out as webUrl.
                    intent.putExtra("webUrl", url.replaceAll("aiyingshiglobal", "babemax"));
                    mContext.startActivity(intent);
                }
            }
        });

        helper.setText(R.id.tv_goods_name, item.getProductName() != null ? item.getProductName() : "");
        // The attribute line is hidden when the value is null or empty.
        helper.setGone(R.id.tv_goods_attr, TextUtils.isEmpty(item.getAttrValue()) ? false : true);
        helper.setText(R.id.tv_goods_attr, item.getAttrValue() != null ? item.getAttrValue() : "");

        ImageView iv_goods_choose = helper.getView(R.id.iv_goods_choose);
        helper.setImageResource(R.id.iv_goods_choose, item.getIsChoose() == 1 ?
                R.mipmap.ic_authorize_agreement_checked : R.mipmap.ic_authorize_agreement_uncheck);
        helper.addOnClickListener(R.id.iv_goods_choose);

        TextView textView = helper.getView(R.id.tv_goods_price_amt);
        // If the parsed amount gives "12.50", the text is "¥12.50". The symbol at index 0 keeps
        // the 10sp base, "12" becomes bold 14sp, and ".50" stays normal 10sp.
        String str = "¥" + PriceUtil.parseDouble(item.getUnitAmt());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        //绝对大小（文本字体）
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 10)), 0, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        String text = spannableStringBuilder.toString();
        if (text.contains(".")) {
            int separator = text.indexOf('.');
            if (separator == -1) {
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 14)), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //设置文本样式，设置粗体
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, separator, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 14)), 1, separator, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                //显示小数点
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.NORMAL), separator, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 10)), separator, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            // With no decimal point, everything after the ¥ sign is bold 14sp.
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 14)), 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableStringBuilder);

        TextView tv_goods_num = helper.getView(R.id.tv_goods_num);
        helper.setText(R.id.tv_goods_num, String.valueOf(item.getQty()));
        helper.addOnClickListener(R.id.tv_goods_num);

        TextView tv_stock_insufficient = helper.getView(R.id.tv_stock_insufficient);

        LinearLayout linearLayout = helper.getView(R.id.ll_parent);
        // A statusCode of 1 is the normal state. Any other code shows the out-of-stock background
        // and the shortage label, and makes the checkbox INVISIBLE so the row keeps its layout
        // width.
        if (item.getStatusCode() == 1) {
            linearLayout.setBackgroundResource(R.drawable.app_white);
            iv_goods_choose.setVisibility(View.VISIBLE);
            tv_goods_num.setBackgroundResource(R.drawable.shape_shopping_cart_goods_num_1);
            tv_stock_insufficient.setVisibility(View.GONE);
        } else {
            linearLayout.setBackgroundResource(R.drawable.shape_out_of_stock);
            iv_goods_choose.setVisibility(View.INVISIBLE);
            tv_goods_num.setBackgroundResource(R.drawable.shape_shopping_cart_goods_num_2);
            tv_stock_insufficient.setVisibility(View.VISIBLE);
        }

        TextView tv_goods_num_reduce = helper.getView(R.id.tv_goods_num_reduce);
        // The reduce background is greyed at a qty of 1 or less, the lowest quantity the stepper
        // is meant to show.
        if (item.getQty() <= 1) {
            //不可点
            tv_goods_num_reduce.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_2);
            tv_goods_num_reduce.setClickable(false);
        } else {
            //可点
            tv_goods_num_reduce.setBackgroundResource(R.drawable.shape_shopping_cart_num_reduce_1);
            tv_goods_num_reduce.setClickable(true);
        }
        helper.addOnClickListener(R.id.tv_goods_num_reduce);

        TextView tv_goods_num_add = helper.getView(R.id.tv_goods_num_add);
        // The add background is greyed once qty reaches limitNum.
        if (item.getQty() >= item.getLimitNum()) {
            //不可点
            tv_goods_num_add.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_2);
            tv_goods_num_add.setClickable(false);
        } else {
            //可点
            tv_goods_num_add.setBackgroundResource(R.drawable.shape_shopping_cart_num_add_1);
            tv_goods_num_add.setClickable(true);
        }
        helper.addOnClickListener(R.id.tv_goods_num_add);

        helper.addOnClickListener(R.id.tv_goods_delete);
        SwipeMenuLayout sml = helper.getView(R.id.sml);
        // A map entry for this SKU means the row was left swiped open, so it is restored scrolled
        // 60dp sideways; otherwise it is closed.
        if (ShoppingCartAdapter.goodsDeleteList.get(item.getSkuId()) != null) {
            sml.scrollTo(ScreenUtils.dp2PxInt(mContext, 60), 0);
        } else {
            sml.scrollTo(0, 0);
        }

        // Keeps the shared map in step with the gestures: expanding stores the SKU id and closing
        // removes it.
        sml.setOnIsExpandListener(new SwipeMenuLayout.onIsExpandListener() {
            @Override
            public void onExpand() {
                ShoppingCartAdapter.goodsDeleteList.put(item.getSkuId(), item.getSkuId());
            }

            @Override
            public void onClosed() {
                ShoppingCartAdapter.goodsDeleteList.remove(item.getSkuId());
            }
        });

        /*
         * 秒杀优惠信息
         * */
        LinearLayout ll_sec_kill = helper.getView(R.id.ll_sec_kill);
        TextView tv_sec_kill_price = helper.getView(R.id.tv_sec_kill_price);
        TextView tv_sec_text = helper.getView(R.id.tv_sec_text);
        LinearLayout ll_sec_kill_time = helper.getView(R.id.ll_sec_kill_time);
        TextView tv_sec_kill_time_hh = helper.getView(R.id.tv_sec_kill_time_hh);
        TextView tv_sec_kill_time_mm = helper.getView(R.id.tv_sec_kill_time_mm);
        TextView tv_sec_kill_time_ss = helper.getView(R.id.tv_sec_kill_time_ss);
        // The flash-sale block shows only when isSeckill is 1 and the flash-sale count is still
        // above the sold count.
        if (item.getIsSeckill() == 1 && item.getSeckillinfo().getSeckillCount() > item.getSeckillinfo().getSaleCount()) {
            ll_sec_kill.setVisibility(View.VISIBLE);
            tv_sec_kill_price.setVisibility(View.VISIBLE);
            tv_sec_kill_price.setText(MessageFormat.format("秒杀价 ¥{0}", item.getSeckillinfo().getSeckillprice()));
                /*
                 * 秒杀时间：距离开始、距离结束、距离明天开始
                 */
            String startTime = item.getSeckillinfo().getBeginTime();
            String endTime = item.getSeckillinfo().getEndTime();
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                try {
                    long start_time = TimeUtil.stringToLong(startTime, "yyyy-MM-dd HH:mm:ss");
                    long end_time = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");
                    // tomorrowTime is 24 hours (86,400,000 ms) before the start. Before it, a
                    // start date text shows with no countdown. Within the 24 hours a countdown to
                    // the start runs. Between start and end a countdown to the end runs and the
                    // flash price is hidden. After the end the whole block is hidden. For example,
                    // a start 30 hours after nowTime takes the first branch.
                    long tomorrowTime = start_time - 1000 * 3600 * 24;
                    if (nowTime < tomorrowTime) {//小于明天时间：显示x月x日开抢
                        // The begin time is split on " ", "-" and ":" in its yyyy-MM-dd HH:mm:ss
                        // form. The variable ss holds the minutes field, so the text reads month,
                        // day and HH:mm.
                        String[] parts = startTime.split(" ");
                        String part1 = parts[0];
                        String[] ymd = part1.split("-");
                        String mm = ymd[1];
                        String dd = ymd[2];

                        String part2 = parts[1];
                        String[] hhss = part2.split(":");
                        String hh = hhss[0];
                        String ss = hhss[1];

                        tv_sec_text.setText(MessageFormat.format("{0}月{1}日 {2}:{3} 开抢", mm, dd, hh, ss));
                        ll_sec_kill_time.setVisibility(View.GONE);
                    } else if (nowTime < start_time) {//大于明天开始时间：距离开始
                        tv_sec_text.setText("距开始");
                        ll_sec_kill_time.setVisibility(View.VISIBLE);
                        // The time left until the start is in ms; getHHMMSS runs once for each
                        // field it fills.
                        long last_time = start_time - nowTime;
                        tv_sec_kill_time_hh.setText(getHHMMSS(last_time)[0]);
                        tv_sec_kill_time_mm.setText(getHHMMSS(last_time)[1]);
                        tv_sec_kill_time_ss.setText(getHHMMSS(last_time)[2]);
                    } else if (nowTime < end_time) {//大于开始时间：距离结束
                        tv_sec_text.setText("距结束");
                        ll_sec_kill_time.setVisibility(View.VISIBLE);
                        tv_sec_kill_price.setVisibility(View.GONE);
                        long last_time = end_time - nowTime;
                        tv_sec_kill_time_hh.setText(getHHMMSS(last_time)[0]);
                        tv_sec_kill_time_mm.setText(getHHMMSS(last_time)[1]);
                        tv_sec_kill_time_ss.setText(getHHMMSS(last_time)[2]);
                    } else if (nowTime >= end_time) {//大于结束时间：无
                        tv_sec_kill_price.setVisibility(View.GONE);
                        ll_sec_kill.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Rows not on sale, or sold out at the flash price, hide both the block and the flash
            // price.
            ll_sec_kill.setVisibility(View.GONE);
            tv_sec_kill_price.setVisibility(View.GONE);
        }
    }

    /**
     * Formats a duration in ms as HH, mm, ss. Minutes and seconds come from treating it as a UTC
     * clock time; hours are counted whole and do not wrap at 24: 3,725,000 ms gives
     * "01","02","05", and 90,061,000 ms (25h 1m 1s) gives "25","01","01".
     */
    public static String[] getHHMMSS(long times) {
        String[] split = new String[3];
        // A new formatter is made on each call. In UTC, a duration read as an epoch offset formats
        // to its own remainder of minutes and seconds.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        String hms = formatter.format(times);
        String[] split1 = hms.split(":");
        // Integer division truncates, so 3,599,999 ms gives 0 hours.
        int hours = (int) (times / 3600000);
        int minutes = Integer.parseInt(split1[1]);
        int seconds = Integer.parseInt(split1[2]);
        split[0] = forMatString(hours);
        split[1] = forMatString(minutes);
        split[2] = forMatString(seconds);
        return split;
    }

    /**
     * Pads a single-digit value to two characters: 5 gives "05" and 12 gives "12". A negative
     * value such as -5 already has length 2, so it comes back unpadded.
     */
    public static String forMatString(int times) {
        if (String.valueOf(times).length() == 1) {
            return "0" + times;
        } else {
            return String.valueOf(times);
        }
    }
}
