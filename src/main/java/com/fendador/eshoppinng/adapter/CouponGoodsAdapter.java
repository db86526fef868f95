/*
 * Renders each SearchProduct as a product card, reading its labels from a second list,
 * labelBeanList, at the same adapter position. So the label list must line up with the product
 * list by index. Binding picks a title logo, then one of three prices: advance, in-window
 * promotion or regular. It builds label chips and the future-price or max-price row, then the
 * image or the sold-out state. Each price branch writes the formatted price into the shared field
 * sPrice before the future-price check parses it. The cart icon sends a logged-in member to
 * addCart, which posts a JSON request and toasts the server's message.
 */
package com.fendador.eshoppinng.adapter;

import android.content.Context;
import android.content.Intent;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.LoginActivity;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.eshoppinng.bean.SearchProduct;
import com.fendador.eshoppinng.utils.DateUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.view.RoundLinearLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Cards are inflated from coupon_goods_item; label chips go in a nested horizontal RecyclerView
 * per card.
 */
public class CouponGoodsAdapter extends RecyclerView.Adapter<CouponGoodsAdapter.ViewHolder> {

    private Context mContext;
    /**
     * Held as given, so changes the caller makes to this list show on the next bind or notify.
     */
    private ArrayList<SearchProduct> mList;
    private OnItemClickListener itemClickListener;
    /**
     * Two-decimal price from the most recent bind; it is written before it is read within the same
     * onBindViewHolder call.
     */
    private String sPrice;
    /**
     * Indexed by adapter position, the same index used for mList.
     */
    private List<GoodsLabelBean> labelBeanList;

    /**
     * Only stores the list; rows pick it up when they are next bound.
     */
    public void setLabelMap(List<GoodsLabelBean>  labelBeanList){
        this.labelBeanList = labelBeanList;
    }


    /**
     * Receives the floor-price SKU id of the tapped card.
     */
    public interface OnItemClickListener {
        void OnItemClickListener(String id);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public CouponGoodsAdapter(Context context, ArrayList<SearchProduct> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getItemCount() {
        // A null product list counts as zero rows.
        return mList != null ? mList.size() : 0;
    }

    @NonNull
    @Override
    public CouponGoodsAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Passing the parent with attachToRoot false keeps the layout params without adding the
        // view; RecyclerView attaches it itself.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.coupon_goods_item, viewGroup, false);
        CouponGoodsAdapter.ViewHolder holder = new CouponGoodsAdapter.ViewHolder(itemView);
        return holder;
    }

    /**
     * Rebuilt on each bind that has labels, so it always holds the chips of the row bound last;
     * isCoupon reads it.
     */
    private List<String> autoLableList;

    @Override
    public void onBindViewHolder(@NonNull CouponGoodsAdapter.ViewHolder holder, int position) {
        SearchProduct product = mList.get(position);
        //1.判断自营和非自营
        if (!TextUtils.isEmpty(product.getMerchantId()) && product.getMerchantId().equals("99999999")) {
            // A fixed merchant id gets the ic_self logo; otherwise a cross-border flag of "1" gets
            // the global logo, and any other product gets the pop shop logo.
            AppTools.frontShopLogo(holder.txtTitle, product.getTitle(), R.mipmap.ic_self);
        } else if (!TextUtils.isEmpty(product.getFlagCrossBorder()) && product.getFlagCrossBorder().equals("1")) {
            AppTools.frontShopLogo(holder.txtTitle, product.getTitle(), R.mipmap.global_shop_logo);
        } else {
            AppTools.frontShopLogo(holder.txtTitle, product.getTitle(), R.drawable.ic_shop_pop);
        }

        // The listener is set again on every bind because holders are recycled; without a member
        // id the login screen opens instead of the cart request.
        holder.imgAddCart.setOnClickListener(v -> {
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (TextUtils.isEmpty(memberId)) {
                Intent intent = new Intent();
                intent.setClass(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            } else {
                addCart(mList.get(position).getFloorPriceSkuId(), 1);
            }
        });
        // Advance pricing applies only when the end time, the advance begin time and a positive
        // advance price are all present; the cart button is hidden in that case.
        if (product.getActivityEndTime() != null && product.getAdvanceBeginTime() != null
                && product.getAdvancePrice() != null && product.getAdvancePrice() > 0) {
            holder.imgAddCart.setVisibility(View.INVISIBLE);
            // Locale.CHINA formats with a dot decimal separator, so Double.parseDouble can read
            // sPrice later; e.g. 12.5 becomes "12.50".
            sPrice = String.format(Locale.CHINA, "%.2f", product.getAdvancePrice().doubleValue());
            holder.txtPrice.setText(AppTools.changTVsize(PriceUtil.parseDouble(product.getAdvancePrice().doubleValue())));
            holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
            holder.txtUnit.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
            holder.txtPerSell.setVisibility(View.VISIBLE);
            // The reduction row is shown only for a positive amount; it is hidden otherwise so a
            // recycled holder does not keep it.
            if (product.getSingleExpansiveAmount() != null && product.getSingleExpansiveAmount() > 0) {
                holder.ll_singleExpansiveAmount.setVisibility(View.VISIBLE);
                holder.txtMinusPrice.setText(PriceUtil.getPriceString(product.getSingleExpansiveAmount().doubleValue()));
            } else {
                holder.ll_singleExpansiveAmount.setVisibility(View.GONE);
            }
        } else {
            // Every view that the advance branch changes is reset here, since the holder may have
            // shown an advance-price product before.
            holder.imgAddCart.setVisibility(View.VISIBLE);
            holder.ll_singleExpansiveAmount.setVisibility(View.GONE);
            holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            holder.txtUnit.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            holder.txtPerSell.setVisibility(View.GONE);
            // The promotion price is used only when both times are non-empty, DateUtils.isInDate
            // accepts the window and promPrice is above 0. E.g. promPrice 0 inside the window
            // falls back to the regular price.
            if (product.getPromStartTime() != null && !product.getPromStartTime().equals("")
                    && product.getPromEndTime() != null && !product.getPromEndTime().equals("")) {
                if (DateUtils.isInDate(product.getPromStartTime(), product.getPromEndTime())) {
                    if (product.getPromPrice() > 0) {
                        double value = product.getPromPrice();
                        sPrice = String.format(Locale.CHINA, "%.2f", value);
                        holder.txtPrice.setText(AppTools.changTVsize(sPrice));
                    } else {
                        double value = product.getPrice();
                        sPrice = String.format(Locale.CHINA, "%.2f", value);
                        holder.txtPrice.setText(AppTools.changTVsize(sPrice));
                    }
                } else {
                    double value = product.getPrice();
                    sPrice = String.format(Locale.CHINA, "%.2f", value);
                    holder.txtPrice.setText(AppTools.changTVsize(sPrice));
                }
            } else {
                double value = product.getPrice();
                sPrice = String.format(Locale.CHINA, "%.2f", value);
                holder.txtPrice.setText(AppTools.changTVsize(sPrice));
            }
        }
        // The whole card reports the SKU only if a listener has been set.
        holder.line_view.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.OnItemClickListener(mList.get(position).getFloorPriceSkuId());
            }
        });
        //标签
        if (labelBeanList == null || labelBeanList.size() == 0) {
            // With no labels, the chip row, the label text and both extra price rows are all
            // hidden.
            holder.lsvPopCoupons.setVisibility(View.GONE);
            holder.tv_label.setVisibility(View.GONE);
            holder.ll_Maxprice.setVisibility(View.GONE);
            holder.ll_YgMoney.setVisibility(View.GONE);
        } else {
            // Serializes and logs the whole label list on every bind.
            Log.e("标签", new Gson().toJson(labelBeanList));
            // The light label style is applied only when a label type is present; otherwise the
            // text color and background are left unchanged.
            if (labelBeanList.get(position).getLabelType() != null) {
                holder.tv_label.setTextColor(mContext.getResources().getColor(R.color.text_search_lable));
                holder.tv_label.setBackgroundResource(R.drawable.shape_search_label_light);
            }
            // Chips are added in this order: coupons, then activity texts, then the gift and
            // trade-in markers.
            autoLableList = new ArrayList<>();
            //优惠券
            if (labelBeanList.get(position).getCouponLabelContent() != null && labelBeanList.get(position).getCouponLabelContent().size() != 0) {
                // With a gift or trade-in mark of 1, only the first coupon text is kept. Each
                // coupon text gets the "coupon" prefix that isCoupon looks for. E.g. coupons
                // ["A","B"] with giftMark 1 give ["couponA", …, "赠品"].
                if ((labelBeanList.get(position).getGiftMark() != null && labelBeanList.get(position).getGiftMark() == 1)
                        || (labelBeanList.get(position).getTradeInMark() != null && labelBeanList.get(position).getTradeInMark() == 1)) {
                    List<String> configs = new ArrayList<>();
                    configs.add("coupon" + labelBeanList.get(position).getCouponLabelContent().get(0));
                    autoLableList.addAll(configs);
                } else {
                    List<String> configs = new ArrayList<>();
                    for (int i = 0; i < labelBeanList.get(position).getCouponLabelContent().size(); i++) {
                        configs.add("coupon" + labelBeanList.get(position).getCouponLabelContent().get(i));
                    }
                    autoLableList.addAll(configs);
                }
            }
            //活动
            if (labelBeanList.get(position).getActivityLabelContent() != null && labelBeanList.get(position).getActivityLabelContent().size() != 0) {
                // Activity texts are appended as they are, with no prefix.
                autoLableList.addAll(labelBeanList.get(position).getActivityLabelContent());
            }
            if (labelBeanList.get(position).getGiftMark() != null && labelBeanList.get(position).getGiftMark() == 1) {
                List<String> configs = new ArrayList<>();
                configs.add("赠品");
                autoLableList.addAll(configs);
            }
            if (labelBeanList.get(position).getTradeInMark() != null && labelBeanList.get(position).getTradeInMark() == 1) {
                List<String> configs = new ArrayList<>();
                configs.add("换购");
                autoLableList.addAll(configs);
            }
            //活动语资讯
            if (!TextUtils.isEmpty(labelBeanList.get(position).getLabelContent())) {
                // Shows the row's label text and hides the view when the text is empty.
                holder.tv_label.setVisibility(View.VISIBLE);
                holder.tv_label.setText(labelBeanList.get(position).getLabelContent());
            } else {
                holder.tv_label.setVisibility(View.GONE);
            }
            //优惠券
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    int lastPosition = ((LinearLayoutManager) holder.lsvPopCoupons.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1;
                    if (lastPosition <= ((LinearLayoutManager) holder.lsvPopCoupons.getLayoutManager()).getChildCount()) {
                        // 判断另一个view是否完全可见，
                        View view = holder.lsvPopCoupons.getLayoutManager().findViewByPosition(lastPosition);
                        if (view != null) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            };
            // Installed before the adapter, so onLayoutCompleted runs for the first layout.
            holder.lsvPopCoupons.setLayoutManager(linearLayoutManager);
            if (autoLableList == null || autoLableList.size() == 0) {
                holder.lsvPopCoupons.setVisibility(View.GONE);
            } else {
                holder.lsvPopCoupons.setVisibility(View.VISIBLE);
                // A new chip adapter is built per bind from this row's autoLableList.
                POPProductListCouponsAdapter popProductListCouponsAdapter = new POPProductListCouponsAdapter(mContext, autoLableList);
                holder.lsvPopCoupons.setAdapter(popProductListCouponsAdapter);
                // Freezes the chip row's layout after the adapter is set.
                holder.lsvPopCoupons.suppressLayout(true);
            }
        }
        // A positive single reduction amount hides both the future-price and max-price rows,
        // whatever the labels say.
        if (product.getSingleExpansiveAmount() != null && product.getSingleExpansiveAmount() > 0) {
            holder.ll_YgMoney.setVisibility(View.GONE);
            holder.ll_Maxprice.setVisibility(View.GONE);
        } else if (labelBeanList != null && labelBeanList.size() != 0) {
            // With no labels the price views were already hidden above.
            //预估到手价
            if ((labelBeanList.get(position).getFuturePrice() != null && labelBeanList.get(position).getFuturePrice() > 0)
                    && labelBeanList.get(position).getFuturePrice() < Double.parseDouble(sPrice)) {
                // The future price is shown only when it is positive and below the displayed
                // price. E.g. sPrice "99.00" and future price 89 show the future row and hide the
                // max price.
                holder.ll_YgMoney.setVisibility(View.VISIBLE);
                holder.tv_YgMoney.setText(AppTools.getPrice(labelBeanList.get(position).getFuturePrice().toString()));
                holder.ll_Maxprice.setVisibility(View.GONE);
            } else {
                holder.ll_YgMoney.setVisibility(View.GONE);
                //后台给出价格或者预估到手价格无优惠
                if (labelBeanList.get(position).getMaxPrice() != null && labelBeanList.get(position).getMaxPrice() > 0) {
                    // Used when no lower future price applies; it is shown only for a positive max
                    // price.
                    holder.ll_Maxprice.setVisibility(View.VISIBLE);
                    holder.tv_Maxprice.setText(AppTools.getPrice(String.valueOf(labelBeanList.get(position).getMaxPrice())));
                } else {
                    holder.ll_Maxprice.setVisibility(View.GONE);
                }
            }
        }
        // Stock at or below zero shows the sold-out image and background instead of loading the
        // product image.
        if (mList.get(position).getInventoryNowNum() <= 0) {
            holder.imgProduct.setImageResource(R.mipmap.icon_soldout);
            holder.rl_image.setBackgroundResource(R.drawable.app_shop_soldout);
        } else {
            // Resource 0 clears a sold-out background left by a recycled holder.
            holder.rl_image.setBackgroundResource(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, holder.imgProduct, product.getImage());
        }
    }

    /**
     * Tells coupon chips from the others by the "coupon" prefix added during binding; the position
     * indexes the last-built autoLableList.
     */
    private boolean isCoupon(int position) {
        return autoLableList.get(position)
                .contains("coupon");
    }

    /**
     * Looks up each view once per inflated card; rv_Coupons becomes lsvPopCoupons.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        TextView txtTag;
        TextView txtTitle;
        TextView txtPrice;
        TextView txtUnit;
        TextView txtPerSell;
        TextView txtMinusPrice;
        ImageView imgProduct;
        ImageView imgAddCart;
        TextView tv_YgMoney;
        TextView tv_Maxprice;
        TextView tv_label;
        RecyclerView lsvPopCoupons;
        LinearLayout ll_Maxprice, ll_YgMoney, ll_singleExpansiveAmount;
        RoundLinearLayout line_view;
        RelativeLayout rl_image;

        public ViewHolder(View itemView) {
            super(itemView);
            this.line_view = itemView.findViewById(R.id.line_view);
            this.rl_image = itemView.findViewById(R.id.rl_image);
            this.imgProduct = itemView.findViewById(R.id.imgProduct);
            this.txtTitle = itemView.findViewById(R.id.txtTitle);
            this.txtTag = itemView.findViewById(R.id.txtTag);
            this.txtUnit = itemView.findViewById(R.id.txtUnit);
            this.txtPrice = itemView.findViewById(R.id.txtPrice);
            this.txtPerSell = itemView.findViewById(R.id.txtPerSell);
            this.txtMinusPrice = itemView.findViewById(R.id.txtMinusPrice);
            this.imgAddCart = itemView.findViewById(R.id.imgAddCart);
            this.tv_Maxprice = itemView.findViewById(R.id.tv_Maxprice);
            this.tv_YgMoney = itemView.findViewById(R.id.tv_YgMoney);
            this.lsvPopCoupons = (RecyclerView) itemView.findViewById(R.id.rv_Coupons);
            this.tv_label = itemView.findViewById(R.id.tv_label);
            this.ll_Maxprice = itemView.findViewById(R.id.ll_Maxprice);
            this.ll_YgMoney = itemView.findViewById(R.id.ll_YgMoney);
            this.ll_singleExpansiveAmount = itemView.findViewById(R.id.ll_singleExpansiveAmount);
        }
    }

    /**
     * Adds a quantity of the given SKU to the logged-in member's cart; the result only produces a
     * toast or a log entry.
     */
    public void addCart(String skuid, int number) {

        String strUrl = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart";
        RequestParams params = new RequestParams(strUrl);
        JSONObject jsParams = new JSONObject();
        try {
            // The request body carries the member id, SKU and quantity under these keys.
            jsParams.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            jsParams.put("skuid", skuid);
            jsParams.put("qty", number);
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            // RequestUtils turns the JSON into the final body for the named service method; the
            // output is logged, then sent as JSON content.
            String content = requestUtils.prepareReq(jsParams.toString(), "Shopping.BuyCart.AddSingleToCart");
            DebugLog.e(content);
            params.setBodyContent(content);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        // Runs asynchronously through xUtils; callbacks come back after addCart has returned.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws when "message" is absent; the catch below logs that case
                    // without a toast.
                    String message = jsonObject.getString("message");

                    if (!TextUtils.isEmpty(message)) {
                        AppTools.showToast(message);
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server errors are only logged.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

}
