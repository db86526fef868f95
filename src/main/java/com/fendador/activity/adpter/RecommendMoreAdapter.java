/*
 * Renders recommended products as rounded cards in a list. For each row it chooses between a
 * presale advance price, a promotional price and the regular price, and strikes through the market
 * price when that is higher. The price chosen in getView goes into the shared price field: the
 * line-price check reads it right after, and the click handler reads it when a card is tapped.
 * Tapping a card records a rec_item_click analytics event, with page and rank derived from the row
 * position and the page size, then opens the goods detail screen for the item's floor-price sku.
 * isInDate decides whether a promotion window contains the current time.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.recommendedproducts.backbean.ReCommendationBean;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.view.RoundLinearLayout;
import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendMoreAdapter extends BaseAdapter {

    private Context mContext;
    private List<ReCommendationBean.DataBean.ListBean> mModels;
    /**
     * Rows per page, used to turn a position into page_num and rank; it must be non-zero because
     * the click handler divides by it and takes the remainder.
     */
    private int page;
    private String PAGE_TITLE;
    private String urlName;
    private LayoutInflater inflater;
    /**
     * Written by getView for the row being bound; read by that row's line-price check and by every
     * click handler at tap time.
     */
    double price;

    public RecommendMoreAdapter(Context context, List<ReCommendationBean.DataBean.ListBean> models, int page, String tiltle, String urlName) {
        inflater = LayoutInflater.from(context);
        mModels = models;
        mContext = context;
        this.page = page;
        PAGE_TITLE = tiltle;
        this.urlName = urlName;
    }

    @Override
    public int getCount() {
        // The model list must be non-null, since its size is read without a check.
        return mModels.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup parent) {

        Log.e("getView1111", i + "");
        final ViewHolder holder;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_homepage_more, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // The presale branch needs all three of activity end time, advance begin time and advance
        // price; if any is missing, the row goes to the promotion and regular-price logic below.
        if (null != mModels.get(i).getActivityEndTime() && null != mModels.get(i).getAdvanceBeginTime() && null != mModels.get(i).getAdvancePrice()) {
            // 商品的当前价格
            SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
            Date currentTime = new Date();
            // Both times must match yyyy-MM-dd HH:mm:ss; a parse failure only prints the stack
            // trace and sets no price for this row.
            try {
                Date startTimeOne = sf.parse(mModels.get(i).getAdvanceBeginTime());
                Date endTimeOne = sf.parse(mModels.get(i).getActivityEndTime());

                // Deposit colours, the presale tag and the advance price apply only strictly
                // inside the window and only for a positive advance price. Otherwise the row shows
                // the regular price and styling.
                if (currentTime.after(startTimeOne) && currentTime.before(endTimeOne) && mModels.get(i).getAdvancePrice() > 0.0) {
                    holder.tv_preStatus.setVisibility(View.VISIBLE);

                    // Unlike the other branches, the advance price is rendered by
                    // PriceUtil.parseDouble rather than formatted to two decimals and passed
                    // through AppTools.changTVsize.
                    holder.price_text.setText(PriceUtil.parseDouble(mModels.get(i).getAdvancePrice().doubleValue()));
                    holder.price_text.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
                    holder.tv_uint.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));

                    holder.tv_preStatus.setVisibility(View.VISIBLE);
                    // The final-payment reduction tag appears only for a positive amount; a null
                    // or zero amount hides it.
                    if (null != mModels.get(i).getSingleExpansiveAmount() && mModels.get(i).getSingleExpansiveAmount() > 0.0) {
                        holder.tv_singleExpansiveAmount.setVisibility(View.VISIBLE);
                        holder.tv_singleExpansiveAmount.setText("尾款立减 ¥" + PriceUtil.parseDouble(mModels.get(i).getSingleExpansiveAmount().doubleValue()));
                    } else {
                        holder.tv_singleExpansiveAmount.setVisibility(View.GONE);
                    }
                } else {
                    holder.price_text.setTextColor(mContext.getResources().getColor(R.color.orange1));
                    holder.tv_uint.setTextColor(mContext.getResources().getColor(R.color.orange1));
                    holder.tv_preStatus.setVisibility(View.GONE);
                    holder.tv_singleExpansiveAmount.setVisibility(View.GONE);
                    price = mModels.get(i).getPrice();
                    holder.price_text.setText(AppTools.changTVsize(String.format(java.util.Locale.CHINA, "%.2f", price)));
                }

            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else {
            // Outside presale the deposit colours and tags are reset, because a recycled row view
            // may still carry them from a presale item.
            holder.price_text.setTextColor(mContext.getResources().getColor(R.color.orange1));
            holder.tv_uint.setTextColor(mContext.getResources().getColor(R.color.orange1));
            holder.tv_preStatus.setVisibility(View.GONE);
            holder.tv_singleExpansiveAmount.setVisibility(View.GONE);
            String mPrice = "";
            // The promotion is considered only when both promotion times are non-null, non-empty
            // strings; otherwise the regular price is used and isInDate is not called.
            if (null != mModels.get(i).getPromStartTime() && !mModels.get(i).getPromStartTime().equals("") && null != mModels.get(i).getPromEndTime() && !mModels.get(i).getPromEndTime().equals("")) {
                // A promotion applies when isInDate finds the current time inside the window and
                // the promotion price is positive; for example promPrice 39.9 formats as 39.90 and
                // also becomes the price field.
                if (isInDate(mModels.get(i).getPromStartTime(), mModels.get(i).getPromEndTime()) && mModels.get(i).getPromPrice() > 0.0) {
                    //当前处于促销活动
                    double promPrice = mModels.get(i).getPromPrice();
                    mPrice = String.format(java.util.Locale.CHINA, "%.2f", promPrice);
                    holder.price_text.setText(AppTools.changTVsize(mPrice));
                    price = promPrice;
                } else {
                    mPrice = String.format(java.util.Locale.CHINA, "%.2f", mModels.get(i).getPrice());
                    holder.price_text.setText(AppTools.changTVsize(mPrice));
                    price = mModels.get(i).getPrice();
                }

            } else {
                //原价
                double price1 = mModels.get(i).getPrice();
                mPrice = String.format(java.util.Locale.CHINA, "%.2f", price1);
                holder.price_text.setText(AppTools.changTVsize(mPrice));
                price = mModels.get(i).getPrice();
            }

        }

        // 商品的市场价
        double linePrice = mModels.get(i).getLinePrice();
        DebugLog.d("price" + "==>>" + price + "==>>" + linePrice);
        // The market price shows struck through only when above the chosen price. With price 59.00
        // and linePrice 79.00 the row shows ¥79.00 crossed out, while an equal or lower linePrice
        // is made INVISIBLE, which keeps its layout space, unlike GONE.
        if (linePrice <= price) {
            holder.tv_line_price.setVisibility(View.INVISIBLE);
        } else {
            holder.tv_line_price.setText(String.format(java.util.Locale.CHINA, "¥%.2f", linePrice));
            holder.tv_line_price.setVisibility(View.VISIBLE);
            holder.tv_line_price.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        }

        Glide.with(mContext).load(mModels.get(i).getImage()).into(holder.image_pic);
        // Type 1 titles get a leading space that the ImageSpan at index 0 replaces with the
        // ic_self icon, and they are capped at two lines with an end ellipsis.
        if (1 == mModels.get(i).getType()) {
            String videoDescription = ' ' + mModels.get(i).getTitle();
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_self);
            SpannableString spannableString = new SpannableString(videoDescription);
            // An ImageSpan can only draw a drawable that has bounds, so the drawable's intrinsic
            // size is set first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);        //图片是第一位
            spannableString.setSpan(videoDescription, 0, videoDescription.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holder.sku_name.setMaxLines(2);
            holder.sku_name.setEllipsize(TextUtils.TruncateAt.END);
            holder.sku_name.setText(spannableString);
        } else {
            holder.sku_name.setText(mModels.get(i).getTitle());
        }
        //圆角
        holder.line_view.setRadius(30);

        // The listener captures the row position i, so it is set again on every bind to keep a
        // recycled view reporting the right item.
        holder.line_view.setOnClickListener(v -> {

            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra("sysno", mModels.get(i).getFloorPriceSkuId());
            Map<String, Object> attributes = new HashMap<String, Object>();
            // $title and $url carry the page title and url name given to the constructor,
            // identifying the list the click came from.
            attributes.put("$title", PAGE_TITLE);
            attributes.put("$url", urlName);

            // Converts the 0-based position into a 1-based page and rank: with page 10, position 9
            // gives page_num 1 and rank 10, and position 12 gives page_num 2 and rank 3.
            if ((i + 1) % page == 0) {
                attributes.put("page_num", (i + 1) / page);
                attributes.put("rank", page);
            } else {
                attributes.put("page_num", (i + 1) / page + 1);
                attributes.put("rank", (i + 1) % page);
            }
            attributes.put("item_id", mModels.get(i).getFloorPriceSkuId());
            attributes.put("item_name", mModels.get(i).getTitle());
            // The reported price is the value of the price field when the card is tapped, not a
            // value captured when the row was bound.
            attributes.put("price", price);
            attributes.put("list_price", mModels.get(i).getLinePrice());
            attributes.put("shop_id", mModels.get(i).getMerchantId() + "");
            AnalysysAgent.track(mContext, "rec_item_click", attributes);
            mContext.startActivity(intent);
        });
        return convertView;
    }

    /**
     * 对时间段进行校验
     */
    private boolean isInDate(String promStartTime, String promEndTime) {
        boolean flag = false;
        Date promEndTimeDate = null;
        Date currentTimeDate = null;
        Date promStartTimeDate = null;
        String promEndTimeNew, promStartTimeNew;
        // Slashes become dashes, so either separator parses with the single yyyy-MM-dd HH:mm:ss
        // pattern below.
        promEndTimeNew = promEndTime.replace("/", "-");
        promStartTimeNew = promStartTime.replace("/", "-");
        // An empty bound falls back to a fixed early or far-future string, leaving that side of
        // the window open.
        if (TextUtils.isEmpty(promStartTimeNew)) {
            promStartTimeNew = "1970-1-1 00:00:00";
        }
        if (TextUtils.isEmpty(promEndTimeNew)) {
            promEndTimeNew = "2099-1-1 00:00:00";
        }

        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA);
        try {
            // The current time comes from BaseActivity.getNowTime() in the same pattern, not from
            // the device Date used by the presale check; any parse failure is logged and leaves
            // that date null.
            currentTimeDate = sf.parse(BaseActivity.getNowTime());
            promEndTimeDate = sf.parse(promEndTimeNew);
            promStartTimeDate = sf.parse(promStartTimeNew);
        } catch (ParseException e) {
            e.printStackTrace();
            DebugLog.e(e.toString() + "----");
        }
        if (TextUtils.isEmpty(promEndTimeNew)) {
            return false;
        }
        try {
            // The window includes its start and excludes its end: the result is true only when
            // start is not after now and end is after now. A null date, or an exception during the
            // comparison, yields false.
            if (promEndTimeDate != null && promStartTimeDate != null && promEndTimeDate.after(currentTimeDate) && !promStartTimeDate.after(currentTimeDate)) {
                flag = true;
                return flag;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    /**
     * Looks up the card's subviews once, when the row view is inflated, so that reuse only reads
     * these fields.
     */
    static class ViewHolder {
        public ImageView image_right;
        public TextView sku_name, icon_zy, price_text, price_vip_number, tv_uint, tv_preStatus, tv_line_price, tv_singleExpansiveAmount;
        public ImageView image_pic;
        public LinearLayout vip_number_ll;
        public RoundLinearLayout line_view;

        ViewHolder(View view) {
            tv_uint = view.findViewById(R.id.tv_uint);
            tv_singleExpansiveAmount = view.findViewById(R.id.tv_singleExpansiveAmount);
            tv_preStatus = view.findViewById(R.id.tv_preStatus);
            vip_number_ll = view.findViewById(R.id.vip_number_ll);
            price_vip_number = view.findViewById(R.id.price_vip_number);
            sku_name = view.findViewById(R.id.sku_name);
            icon_zy = view.findViewById(R.id.icon_zy);
            price_text = view.findViewById(R.id.price_text);
            tv_line_price = view.findViewById(R.id.tv_line_price);
            image_pic = view.findViewById(R.id.image_pic);
            line_view = view.findViewById(R.id.line_view);
        }
    }
}
