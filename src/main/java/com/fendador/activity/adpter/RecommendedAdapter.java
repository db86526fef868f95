/*
 * Binds recommended products into a grid of cards, each showing image, title with a shop badge,
 * price, promotion labels and hint prices, and opens the product detail page on tap.
 * onBindViewHolder picks a displayed price per row, storing it in the shared price field, which
 * the later hint-price checks and the click listener then read. Label data arrives separately
 * through setLabelMap and is read at the same position as the product list. addCart posts a single
 * item to the cart service and shows the server's message, and isInDate decides whether a
 * promotion window covers the current time.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.recommendedproducts.backbean.ReCommendationBean;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.RoundLinearLayout;
import com.analysys.AnalysysAgent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Product rows and their label rows are two parallel lists indexed by adapter position; callers
 * supply both and trigger refreshes themselves.
 */
public class RecommendedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rows shown by the grid; getItemCount treats null as an empty list.
     */
    private List<ReCommendationBean.DataBean.ListBean> mModels;
    private LayoutInflater inflater;
    private List<String> autoLableList;
    /**
     * Label data parallel to mModels: element i describes product i, so once non-empty it must
     * hold at least as many entries as mModels.
     */
    private List<GoodsLabelBean> goodsLabelBean;
    /**
     * Scratch value overwritten on every bind with the row's chosen price; it is read later in the
     * same bind, so it is only meaningful inside onBindViewHolder.
     */
    private double price = 0d;
    private String PAGE_TITLE;
    private String urlName;
    private int page;

    public RecommendedAdapter(Context context, List<ReCommendationBean.DataBean.ListBean> mModels, int page, String emang_tab_title, String url_name) {
        inflater = LayoutInflater.from(context);
        this.mModels = mModels;
        this.mContext = context;
        this.page = page;
        PAGE_TITLE = emang_tab_title;
        urlName = url_name;
    }

    /**
     * Only swaps the list reference; the caller must call a notify method afterwards for the grid
     * to redraw.
     */
    public void addData(List<ReCommendationBean.DataBean.ListBean> models) {
        this.mModels = models;
    }

    /**
     * Same as addData, the list is only stored; rows bound before this call keep their old labels
     * until they are rebound.
     */
    public void setLabelMap(List<GoodsLabelBean> goodsLabelBean) {
        this.goodsLabelBean = goodsLabelBean;
    }

    @Override
    public int getItemCount() {
        if (mModels == null) {
            return 0;
        } else {
            return mModels.size();
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public @NotNull
    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the card take its layout params from the
        // RecyclerView without being added to it twice.
        View view = inflater.inflate(R.layout.item_sort_grid, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The advance-sale layout needs all three fields. If any is null, the row falls back to
        // the normal or promotion price. In the advance-sale layout price holds the regular price.
        if (mModels.get(position).getActivityEndTime() != null &&
                mModels.get(position).getAdvanceBeginTime() != null &&
                mModels.get(position).getAdvancePrice() != null) {
            price = mModels.get(position).getPrice();
            // With a zero advance price the price text is left as the recycled view last had it;
            // only a positive advance price fills it and switches the colours to the deposit
            // colour.
            if (mModels.get(position).getAdvancePrice() > 0) {
                ((ViewHolder) holder).price_text.setText(PriceUtil.parseDouble(mModels.get(position).getAdvancePrice()));
                ((ViewHolder) holder).price_text.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
                ((ViewHolder) holder).tv_uint.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
                ((ViewHolder) holder).tv_preStatus.setVisibility(View.VISIBLE);
                // A positive per-unit expansion amount is shown beside the deposit; null or zero
                // hides that block.
                if (mModels.get(position).getSingleExpansiveAmount() != null && mModels.get(position).getSingleExpansiveAmount() > 0) {
                    ((ViewHolder) holder).ll_singleExpansiveAmount.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tv_singleExpansiveAmount.setText(AppTools.getPrice(mModels.get(position).getSingleExpansiveAmount().toString()));
                } else {
                    ((ViewHolder) holder).ll_singleExpansiveAmount.setVisibility(View.GONE);
                }
            }
        } else {
            ((ViewHolder) holder).ll_singleExpansiveAmount.setVisibility(View.GONE);
            ((ViewHolder) holder).price_text.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            ((ViewHolder) holder).tv_uint.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            ((ViewHolder) holder).tv_preStatus.setVisibility(View.GONE);
            // Missing or empty promotion start or end means no promotion applies, so the list
            // price is shown.
            if (mModels.get(position).getPromStartTime() == null || mModels.get(position).getPromStartTime().equals("")
                    || mModels.get(position).getPromEndTime() == null || mModels.get(position).getPromEndTime().equals("")) {
                price = mModels.get(position).getPrice();
                ((ViewHolder) holder).price_text.setText(AppTools.changTVsize(PriceUtil.parseDouble(price)));
            } else {
                // The promotion price wins only when now lies within the promotion window and the
                // price is positive; otherwise it falls back to the list price.
                if (isInDate(mModels.get(position).getPromStartTime(), mModels.get(position).getPromEndTime()) && mModels.get(position).getPromPrice() > 0) {
                    price = mModels.get(position).getPromPrice();
                    ((ViewHolder) holder).price_text.setText(AppTools.changTVsize(PriceUtil.parseDouble(price)));
                } else {
                    price = mModels.get(position).getPrice();
                    ((ViewHolder) holder).price_text.setText(AppTools.changTVsize(PriceUtil.parseDouble(price)));
                }
            }
        }
        // Label rendering needs label data; without it every label view and the coupon row are
        // hidden.
        if (goodsLabelBean != null && goodsLabelBean.size() != 0) {
            // Any non-null label type switches the main label to the lighter search style; the
            // text itself is set further down.
            if (goodsLabelBean.get(position).getLabelType() != null) {
                ((ViewHolder) holder).tv_label.setTextColor(mContext.getResources().getColor(R.color.text_search_lable));
                ((ViewHolder) holder).tv_label.setBackgroundResource(R.drawable.shape_search_label_light);
            }

            //标签(代金券)
            autoLableList = new ArrayList<>();
            // Coupon labels come first in the label row, each given a fixed prefix.
            if (goodsLabelBean.get(position).getCouponLabelContent() != null
                    && goodsLabelBean.get(position).getCouponLabelContent().size() != 0) {
                // When the item carries a gift or trade-in mark, only the first coupon label is
                // kept so those marks still have room; otherwise every coupon label is added in
                // order.
                if ((goodsLabelBean.get(position).getGiftMark() != null && goodsLabelBean.get(position).getGiftMark() == 1) ||
                        (goodsLabelBean.get(position).getTradeInMark() != null && goodsLabelBean.get(position).getTradeInMark() == 1)) {
                    List<String> lableList = new ArrayList<>();
                    lableList.add("coupon" + goodsLabelBean.get(position).getCouponLabelContent().get(0));
                    autoLableList.addAll(lableList);
                } else {
                    List<String> lableList = new ArrayList<>();
                    for (int i = 0; i < goodsLabelBean.get(position).getCouponLabelContent().size(); i++) {
                        lableList.add("coupon" + goodsLabelBean.get(position).getCouponLabelContent().get(i));
                    }
                    autoLableList.addAll(lableList);
                }
            }
            //标签（活动）
            if (goodsLabelBean.get(position).getActivityLabelContent() != null &&
                    goodsLabelBean.get(position).getActivityLabelContent().size() != 0) {
                // Activity labels follow the coupon labels, so the row order is coupons,
                // activities, gift mark, trade-in mark.
                autoLableList.addAll(goodsLabelBean.get(position).getActivityLabelContent());
            }
            // A gift mark of exactly 1 appends a fixed gift label; null or any other value adds
            // nothing.
            if (goodsLabelBean.get(position).getGiftMark() != null &&
                    goodsLabelBean.get(position).getGiftMark() == 1) {
                List<String> lableList = new ArrayList<>();
                lableList.add("赠品");
                autoLableList.addAll(lableList);
            }
            if (goodsLabelBean.get(position).getTradeInMark() != null &&
                    goodsLabelBean.get(position).getTradeInMark() == 1) {
                List<String> lableList = new ArrayList<>();
                lableList.add("换购");
                autoLableList.addAll(lableList);
            }
            // The main label is hidden for null or empty text, while setText still runs so a
            // recycled view never keeps stale text.
            if (!TextUtils.isEmpty(goodsLabelBean.get(position).getLabelContent())) {
                ((ViewHolder) holder).tv_label.setVisibility(View.VISIBLE);
            } else {
                ((ViewHolder) holder).tv_label.setVisibility(View.GONE);
            }
            ((ViewHolder) holder).tv_label.setText(goodsLabelBean.get(position).getLabelContent());
            // A fresh inner adapter is built on every bind from the labels collected above; an
            // empty collection hides the row.
            if (autoLableList != null && autoLableList.size() != 0) {
                ((ViewHolder) holder).lsvPopCoupons.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).lsvPopCoupons.setAdapter(new POPProductListCouponsAdapter(mContext, autoLableList));
                ((ViewHolder) holder).lsvPopCoupons.suppressLayout(true);
            } else {
                ((ViewHolder) holder).lsvPopCoupons.setVisibility(View.GONE);
            }
        } else {
            ((ViewHolder) holder).lsvPopCoupons.setVisibility(View.GONE);
            ((ViewHolder) holder).tv_label.setVisibility(View.GONE);
            ((ViewHolder) holder).tv_Maxprice.setVisibility(View.GONE);
        }
        // A positive expansion amount means the advance-sale block is already shown, so both the
        // future-price and max-price hints are hidden.
        if (mModels.get(position).getSingleExpansiveAmount() != null && mModels.get(position).getSingleExpansiveAmount() > 0) {
            ((ViewHolder) holder).ll_YgMoney.setVisibility(View.GONE);
            ((ViewHolder) holder).ll_Maxprice.setVisibility(View.GONE);
        } else {
            // Without label data neither hint is touched, so their visibility stays as the layout
            // or the previous bind left it.
            if (goodsLabelBean != null && goodsLabelBean.size() != 0) {
                // The future price is shown only if it is positive and below the price picked
                // above; for example price 59.9 and future price 49.9 shows the future-price hint
                // and hides the max-price hint.
                if (goodsLabelBean.get(position).getFuturePrice() != null &&
                        goodsLabelBean.get(position).getFuturePrice() > 0 &&
                        goodsLabelBean.get(position).getFuturePrice() < price) {
                    ((ViewHolder) holder).ll_YgMoney.setVisibility(View.VISIBLE);
                    ((ViewHolder) holder).tv_YgMoney.setText(AppTools.getPrice(goodsLabelBean.get(position).getFuturePrice().toString()));
                    ((ViewHolder) holder).ll_Maxprice.setVisibility(View.GONE);
                } else {
                    // Falls back to the max-price hint when the future price does not qualify;
                    // null or zero hides it.
                    if (goodsLabelBean.get(position).getMaxPrice() != null && goodsLabelBean.get(position).getMaxPrice() > 0) {
                        ((ViewHolder) holder).ll_Maxprice.setVisibility(View.VISIBLE);
                        ((ViewHolder) holder).tv_Maxprice.setText(AppTools.getPrice(String.valueOf(goodsLabelBean.get(position).getMaxPrice())));
                    } else {
                        ((ViewHolder) holder).ll_Maxprice.setVisibility(View.GONE);
                    }
                }
            }
        }
        double linePrice = 0;
        linePrice = mModels.get(position).getLinePrice();
        DebugLog.d("price==>>" + price+"==>>"+linePrice);
        // A stock count of zero or below overlays the sold-out image.
        if(mModels.get(position).getInventoryNowNum()<=0){
            ((ViewHolder)holder).iv_soldout.setVisibility(View.VISIBLE);
        }else{
            ((ViewHolder)holder).iv_soldout.setVisibility(View.GONE);
        }
        // Glide binds the request to the context's lifecycle and replaces any image still loading
        // into this recycled view.
        Glide.with(mContext).load(mModels.get(position).getImage()).into(((ViewHolder) holder).image_pic);
        // Type 1 gets the self-operated badge; other items get the cross-border badge when the
        // flag is the string "1", otherwise the third-party shop badge.
        if (1 == mModels.get(position).getType()) {
            AppTools.frontShopLogo(((ViewHolder) holder).sku_name, mModels.get(position).getTitle(), R.mipmap.ic_self);
        } else {
            if (!TextUtils.isEmpty(mModels.get(position).getFlagCrossBorder())&&
                    mModels.get(position).getFlagCrossBorder().equals("1")) {
                AppTools.frontShopLogo(((ViewHolder) holder).sku_name, mModels.get(position).getTitle(), R.mipmap.global_shop_logo);
            }else{
                AppTools.frontShopLogo(((ViewHolder) holder).sku_name, mModels.get(position).getTitle(), R.drawable.ic_shop_pop);
            }
        }

        ((ViewHolder) holder).line_view.setRadius(30);
        // Copies the row's price into a final local so the listener reports the value chosen for
        // this row, not whatever a later bind writes into the shared field.
        final double price = this.price;
        ((ViewHolder) holder).line_view.setOnClickListener(view -> {
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            // The floor-price SKU id is the key the detail page receives, and it is also reported
            // as item_id.
            intent.putExtra("sysno", mModels.get(position).getFloorPriceSkuId());
            intent.putExtra("source_type", "为你推荐");
            intent.putExtra("source_name", PAGE_TITLE);
            Map map = new HashMap();
            map.put("$title", PAGE_TITLE);
            map.put("$url", urlName);
            // Analytics counts pages of 20 items starting at 1 and ranks within a page from 1 to
            // 20; position 19 gives page 1 rank 20, position 20 gives page 2 rank 1.
            if ((position + 1) % 20 == 0) {
                map.put("page_num", (position + 1) / 20);
                map.put("rank", 20);
            } else {
                map.put("page_num", (position + 1) / 20 + 1);
                map.put("rank", (position + 1) % 20);
            }
            map.put("item_id", mModels.get(position).getFloorPriceSkuId());
            map.put("item_name", mModels.get(position).getTitle());
            map.put("price", price);
            // The merchant id is turned into a string and compared to a fixed id; only that
            // merchant gets a fixed shop name in the event.
            if ("99999999".equals("" + mModels.get(position).getMerchantId())) {
                map.put("shop_name", "爱婴室");
            }
            map.put("list_price", mModels.get(position).getLinePrice());
            map.put("shop_id", mModels.get(position).getMerchantId() + "");
            // The click event is sent before the detail screen starts, so it is recorded even when
            // navigation is interrupted.
            AnalysysAgent.track(mContext, "rec_item_click", map);
            mContext.startActivity(intent);
        });

    }

    /**
     * Inner class so the label row's layout manager can use the adapter's context; all views are
     * looked up once here and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView image_pic;
        public TextView sku_name;
        public TextView price_text;
        public TextView tv_line_price;
        public TextView price_vip_number;
        public RoundLinearLayout line_view;
        private RecyclerView lsvPopCoupons;
        public TextView tv_label;
        public TextView tv_singleExpansiveAmount;
        public TextView tv_preStatus;
        private LinearLayout ll_singleExpansiveAmount;
        private RelativeLayout rl_image;
        public ImageView iv_soldout;
        private TextView tv_YgMoney;
        private LinearLayout ll_YgMoney;
        private TextView tv_Maxprice;
        private LinearLayout ll_Maxprice;
        public TextView tv_uint;

        public ViewHolder(final View view) {
            super(view);
            rl_image=view.findViewById(R.id.rl_image);
            iv_soldout=view.findViewById(R.id.iv_soldout);
            tv_Maxprice = view.findViewById(R.id.tv_Maxprice);
            ll_Maxprice = view.findViewById(R.id.ll_Maxprice);
            ll_YgMoney = view.findViewById(R.id.ll_YgMoney);
            ll_singleExpansiveAmount = view.findViewById(R.id.ll_singleExpansiveAmount);
            tv_YgMoney = view.findViewById(R.id.tv_YgMoney);
            tv_label = view.findViewById(R.id.tv_label);
            tv_uint = view.findViewById(R.id.tv_unit);
            tv_singleExpansiveAmount = view.findViewById(R.id.tv_singleExpansiveAmount);
            tv_preStatus = view.findViewById(R.id.tv_preStatus);
            sku_name = view.findViewById(R.id.sku_name);
            price_text = view.findViewById(R.id.price_text);
            tv_line_price = view.findViewById(R.id.tv_line_price);
            image_pic = view.findViewById(R.id.image_pic);
            line_view = view.findViewById(R.id.line_view);
            lsvPopCoupons = view.findViewById(R.id.rv_Coupons);
            // The label row is horizontal, does not scroll and hides a clipped trailing label, so
            // every shown label is fully visible.
            lsvPopCoupons.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    // hide the first label that does not fully fit in the row
                    int lastVisibleItem = ((LinearLayoutManager) lsvPopCoupons.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1;
                    // The item after the last fully visible one is the partly clipped one; with 3
                    // fully visible labels and 4 children, position 3 is hidden. If none fits
                    // fully, the search returns -1, so position 0 is hidden.
                    if (lastVisibleItem <= ((LinearLayoutManager) lsvPopCoupons.getLayoutManager()).getChildCount()) {
                        View v = lsvPopCoupons.getLayoutManager().findViewByPosition(lastVisibleItem);
                        if (v != null) v.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public boolean canScrollHorizontally() {
                    // Disabling horizontal scroll keeps hidden overflow labels from being scrolled
                    // into view.
                    return false;
                }
            });
            view.setTag(this);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so RecyclerView only reuses a holder for the same
        // position it was created for.
        return position;
    }

    /**
     * Builds a JSON body of member id, SKU id and quantity, has RequestUtils wrap it with the
     * method name, and posts it asynchronously; the result only shows a toast.
     */
    public void addCart(String skuid, int qty) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart");
        JSONObject object = new JSONObject();
        try {
            // The member id comes from the shared preference cache, so the call depends on a
            // logged-in member stored there.
            object.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            object.put("skuid", skuid);
            object.put("qty", qty);
            RequestUtils util = new RequestUtils(mContext, params);
            String data = util.prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart");
            params.setBodyContent(data);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when the response has no message field; the catch below
                    // logs it and no toast is shown.
                    String msg = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(msg)) {
                        // An empty message shows nothing, so a successful add with no text gives
                        // the user no feedback.
                        ToastUtil.showMsg(mContext, msg);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Network or server failures are only logged; the user sees nothing.
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 判断当前时间是否在规定时间内
     *
     * @param s      开始时间
     * @param strDat 结束时间
     */
    private boolean isInDate(String s, String strDat) {
        // Returns true when start is at or before now and end is strictly after now. Slashes
        // become dashes so both separator styles match the one parse pattern.
        String strEndDate = strDat.replace("/", "-");
        String startDate = s.replace("/", "-");
        // Empty bounds are replaced by fixed early and late fallback dates so an open side of the
        // window never blocks the check.
        if (TextUtils.isEmpty(startDate)) {
            startDate = "1970-1-1 00:00:00";
        }
        if (TextUtils.isEmpty(strEndDate)) {
            strEndDate = "2099-1-1 00:00:00";
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date date = null;
        Date mStartDate = null;
        Date mEndDate = null;
        try {
            // Current time comes from BaseActivity.getNowTime as text and is parsed with the same
            // pattern, so all three values compare at second precision.
            date = sdf.parse(BaseActivity.getNowTime());
            mEndDate = sdf.parse(strEndDate);
            mStartDate = sdf.parse(startDate);
        } catch (ParseException pe) {
            pe.printStackTrace();
            DebugLog.e(pe.toString() + "----");
        }
        if (TextUtils.isEmpty(strEndDate)) {
            return false;
        }
        // Any unparsed value leaves its Date null, and the window is then treated as not active.
        if (mStartDate == null || mEndDate == null || date == null) {
            return false;
        }
        try {
            // Now equal to the end time counts as outside; now equal to the start time counts as
            // inside, because only a start strictly after now is rejected.
            if (mEndDate.after(date))//结束时间
            {
                return !mStartDate.after(date);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
