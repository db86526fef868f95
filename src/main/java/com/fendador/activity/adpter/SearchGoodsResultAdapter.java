/*
 * Binds product rows for a search-result or category list, each drawn as a grid card or a
 * full-width row depending on its view type. For each row, convert fills labels from a parallel
 * label list, then the image, title logo and price, and then an estimated or highest price. It
 * also wires an add-to-cart button and a card click that reports analytics and opens the product
 * detail screen. The shared price field carries the shown or regular price from the price step to
 * the estimated-price check, so both run in that order within one bind. The keyword set through
 * setYgParams or setKeyword decides which analytics event a click sends and which source type the
 * detail screen receives.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.thirdStore.listener.OnAddCartListener;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.SortGoodsData;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.activityutils.GoodsDetailPresenter;
import com.fendador.view.RoundLinearLayout;
import com.analysys.AnalysysAgent;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 商品页面
 */
public class SearchGoodsResultAdapter extends BaseMultiItemQuickAdapter<SortGoodsData.mList, BaseViewHolder> {


    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LINEAR = 1;
    /**
     * Used as a Context for resources and startActivity, and cast to Activity when adding to the
     * cart, so it must be an Activity.
     */
    private Context mActivity;
    private final String title;
    /**
     * A list parallel to the goods list, read by adapter position, so entry i must describe goods
     * item i; null or empty hides all label and extra-price views.
     */
    private List<GoodsLabelBean> goodsLabelBean;
    /**
     * Rebuilt on every bind with the label strings for the row being bound, then handed to the
     * label adapter.
     */
    private List<String> autoLableList;
    /**
     * When non-empty, a card click is reported as a search-result click; when empty, it is
     * reported as a list-item click.
     */
    private String keyword;
    private String first_Category_key_word;
    private String second_Category_key_word;
    private String keyType;
    /**
     * This is the regular price of a presale item, else the price setNormalGoods shows. The estimated-price check in convert
     * compares against it, so that check must run after the price block.
     */
    private double price;
    /**
     * Items per page, used to turn an adapter position into a page number and a slot within the
     * page for analytics, so it must be positive.
     */
    private int pagesize;
    private OnAddCartListener onAddCartListener;
    
    
    public void setLabelMap(List<GoodsLabelBean> goodsLabelBean) {
        this.goodsLabelBean = goodsLabelBean;
    }

    /**
     * Each view type gets its own layout: the grid card or the full-width row; the rest of the
     * adapter must use only these two type values.
     */
    public SearchGoodsResultAdapter(Context mActivity, int pagesize, String title, List<SortGoodsData.mList> goodsList) {
        super(goodsList);
        this.mActivity = mActivity;
        this.title = title;
        this.pagesize = pagesize;
        addItemType(VIEW_TYPE_GRID, R.layout.item_sort_grid);
        addItemType(VIEW_TYPE_LINEAR, R.layout.item_search_goods_linear);
    }

    /**
     * Stores the search context that the card click attaches to the search-result analytics event;
     * the category words are added only when non-empty.
     */
    public void setYgParams(String keyword, String keyType, String first_Category_key_word, String second_Category_key_word) {
        this.keyType = keyType;
        this.keyword = keyword;
        this.first_Category_key_word = first_Category_key_word;
        this.second_Category_key_word = second_Category_key_word;
}

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortGoodsData.mList mxItem) {
        // In this adapter's view holder, setGone with false hides the view, so the grid card hides
        // the cart button and the row shows it; presale items hide it again further down.
        if (holder.getItemViewType() == VIEW_TYPE_GRID) {
            holder.setGone(R.id.iv_addcart, false);
        } else {
            holder.setVisible(R.id.iv_addcart, true);
        }

        TextView tv_maxPrice = holder.getView(R.id.tv_Maxprice);
        RecyclerView recyclerView_label = holder.getView(R.id.rv_Coupons);
        TextView tv_YgMoney = holder.getView(R.id.tv_YgMoney);
        LinearLayout ll_YgMoney = holder.getView(R.id.ll_YgMoney);
        LinearLayout ll_maxPrice = holder.getView(R.id.ll_Maxprice);

        // 标签显示
        if (goodsLabelBean != null && goodsLabelBean.size() != 0) {
            autoLableList = new ArrayList<>();
            if (goodsLabelBean.get(holder.getAdapterPosition()).getCouponLabelContent() != null && goodsLabelBean.get(holder.getAdapterPosition()).getCouponLabelContent().size() != 0) {
                // When the item carries a gift or trade-in mark, only the first coupon label is
                // kept, which leaves room for those tags; otherwise every coupon label is added,
                // each with a "coupon" prefix.
                if ((goodsLabelBean.get(holder.getAdapterPosition()).getGiftMark() != null && goodsLabelBean.get(holder.getAdapterPosition()).getGiftMark() == 1) || (goodsLabelBean.get(holder.getAdapterPosition()).getTradeInMark() != null && goodsLabelBean.get(holder.getAdapterPosition()).getTradeInMark() == 1)) {
                    List<String> couponList = new ArrayList<>();
                    couponList.add("coupon" + goodsLabelBean.get(holder.getAdapterPosition()).getCouponLabelContent().get(0));
                    autoLableList.addAll(couponList);
                } else {
                    List<String> couponList = new ArrayList<>();
                    for (int i = 0; i < goodsLabelBean.get(holder.getAdapterPosition()).getCouponLabelContent().size(); i++) {
                        couponList.add("coupon" + goodsLabelBean.get(holder.getAdapterPosition()).getCouponLabelContent().get(i));
                    }
                    autoLableList.addAll(couponList);
                }
            }

            // Tags are appended in a fixed order: coupons, then activity labels, then the gift
            // tag, then the trade-in tag. For example, coupons [A, B] with the gift mark set give
            // "couponA", any activity labels, then "赠品".
            if (goodsLabelBean.get(holder.getAdapterPosition()).getActivityLabelContent() != null && goodsLabelBean.get(holder.getAdapterPosition()).getActivityLabelContent().size() != 0) {
                autoLableList.addAll(goodsLabelBean.get(holder.getAdapterPosition()).getActivityLabelContent());
            }

            if (goodsLabelBean.get(holder.getAdapterPosition()).getGiftMark() != null && goodsLabelBean.get(holder.getAdapterPosition()).getGiftMark() == 1) {
                List<String> giftList = new ArrayList<>();
                giftList.add("赠品");
                autoLableList.addAll(giftList);
            }

            if (goodsLabelBean.get(holder.getAdapterPosition()).getTradeInMark() != null && goodsLabelBean.get(holder.getAdapterPosition()).getTradeInMark() == 1) {
                List<String> turnList = new ArrayList<>();
                turnList.add("换购");
                autoLableList.addAll(turnList);
            }
            // The horizontal label row is fixed and cannot scroll, so labels that do not fit are
            // cut at the edge.
            recyclerView_label.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    // After layout, the first item past the last fully visible one is made
                    // invisible, so a label clipped by the row edge is not shown half-drawn.
                    int lastVisibleItem = ((LinearLayoutManager) recyclerView_label.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    int nextPostion = lastVisibleItem + 1;
                    if (nextPostion <= ((LinearLayoutManager) recyclerView_label.getLayoutManager()).getChildCount()) {
                        View nextView = recyclerView_label.getLayoutManager().findViewByPosition(nextPostion);
                        if (nextView != null) {
                            nextView.setVisibility(View.INVISIBLE);
                        }
                    }
                }

                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }
            });

            // With no tags the row is hidden; with tags a new label adapter is built for this bind
            // and the row is frozen so later layout requests and scrolling are ignored.
            if (autoLableList != null && autoLableList.size() != 0) {
                holder.setGone(R.id.tv_label, false);
                recyclerView_label.setVisibility(View.VISIBLE);
                POPProductListCouponsAdapter POPProductListCouponsAdapter = new POPProductListCouponsAdapter(mActivity,autoLableList);
                recyclerView_label.setAdapter(POPProductListCouponsAdapter);
                recyclerView_label.suppressLayout(true);
            } else {
                recyclerView_label.setVisibility(View.GONE);
            }
            
            // Any non-null label type switches the text label to the light colour and background.
            if (goodsLabelBean.get(holder.getAdapterPosition()).getLabelType() != null){
                holder.setTextColor(R.id.tv_label,mActivity.getResources().getColor(R.color.text_search_lable));
                holder.setBackgroundRes(R.id.tv_label, R.drawable.shape_search_label_light);
            }
            
            // The text label shows only when the label content is non-empty, and its text is set
            // to an empty string otherwise.
            holder.setGone(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.get(holder.getAdapterPosition()).getLabelContent()));
            holder.setText(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.get(holder.getAdapterPosition()).getLabelContent()) ?
                    goodsLabelBean.get(holder.getAdapterPosition()).getLabelContent() : "");
        } else {
            // Without label data, the tags, the text label and both extra-price rows are hidden;
            // the later extra-price block also skips when there is no label data, so they stay
            // hidden.
            recyclerView_label.setVisibility(View.GONE);
            holder.setGone(R.id.tv_label, false);
            ll_maxPrice.setVisibility(View.GONE);
            ll_YgMoney.setVisibility(View.GONE);
        }


        //图片
        ImageView ig_goodsImage = holder.getView(R.id.image_pic);
        // Zero or negative stock shows the sold-out overlay; the visibility is set in both
        // branches because views are recycled.
        if (mxItem.getInventoryNowNum() <= 0) {
            holder.getView(R.id.iv_soldout).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.iv_soldout).setVisibility(View.GONE);
        }
        // Uses the base adapter's context for image loading while the rest of the class uses
        // mActivity.
        ImageCacheUtil.loadImageCenterCrop(mContext, ig_goodsImage, mxItem.getImage());
        // The merchant id decides the logo put in front of the trimmed title: one for this fixed
        // merchant id, a global-shop logo for cross-border items flagged "1", and a shop logo for
        // all others.
        if ("99999999".equals(mxItem.getMerchantId())) {
            AppTools.frontShopLogo((TextView) holder.getView(R.id.sku_name), mxItem.getTitle().trim(), R.mipmap.ic_self);
        } else {
            // 跨境商品显示全球购标识
            if (!TextUtils.isEmpty(mxItem.getFlagCrossBorder()) && mxItem.getFlagCrossBorder().equals("1")) {
                AppTools.frontShopLogo((TextView) holder.getView(R.id.sku_name), mxItem.getTitle().trim(), R.mipmap.global_shop_logo);
            } else {
                AppTools.frontShopLogo((TextView) holder.getView(R.id.sku_name), mxItem.getTitle().trim(), R.drawable.ic_shop_pop);
            }
        }

        // Treated as presale only when the activity end time, the advance begin time and the
        // advance price are all present; price is set to the regular price first so the
        // estimated-price check compares against it.
        if (mxItem.getActivityEndTime() != null && mxItem.getAdvanceBeginTime() != null && mxItem.getAdvancePrice() != null) {
            price = mxItem.getPrice();
            // A positive advance price is shown in the earnest-money colour with a presale tag
            // whose background depends on the view type, and the cart button is hidden; a zero or
            // negative advance price falls back to normal pricing.
            if (mxItem.getAdvancePrice() > 0) {
                holder.setText(R.id.price_text, AppTools.changTVsize(PriceUtil.parseDouble(mxItem.getAdvancePrice())));
                holder.setTextColor(R.id.price_text, mActivity.getResources().getColor(R.color.earnestMoneyColor));
                holder.setTextColor(R.id.tv_unit, mActivity.getResources().getColor(R.color.earnestMoneyColor));
                holder.setVisible(R.id.tv_preStatus, true);
                if (holder.getItemViewType() == VIEW_TYPE_GRID) {
                    holder.getView(R.id.tv_preStatus).setBackgroundResource(R.drawable.shape_presale_grid);
                } else {
                    holder.getView(R.id.tv_preStatus).setBackgroundResource(R.drawable.shape_presale_corner);
                }
                holder.setGone(R.id.iv_addcart, false);

                // The expansion amount row shows only for a positive amount, for example 50 shows
                // the row with the formatted 50.
                if (mxItem.getSingleExpansiveAmount() != null && mxItem.getSingleExpansiveAmount() > 0) {
                    holder.setGone(R.id.ll_singleExpansiveAmount, true);
                    holder.setText(R.id.tv_singleExpansiveAmount, AppTools.getPrice(mxItem.getSingleExpansiveAmount().toString()));
                } else {
                    holder.setGone(R.id.ll_singleExpansiveAmount, false);
                }

            } else {
                setNormalGoods(holder, mxItem);
            }
        } else {
            setNormalGoods(holder, mxItem);
        }

        //最高价
        if (mxItem.getSingleExpansiveAmount() != null && mxItem.getSingleExpansiveAmount() > 0) {
            ll_YgMoney.setVisibility(View.GONE);
            ll_maxPrice.setVisibility(View.GONE);
        } else {
            if (goodsLabelBean != null && goodsLabelBean.size() != 0) {
                // The estimated price appears only when it is positive and lower than price, and
                // then the highest price is hidden. For example, with price 99 an estimated 89 is
                // shown, while an estimated 120 falls through to the highest-price check.
                if (goodsLabelBean.get(holder.getAdapterPosition()).getFuturePrice() != null && goodsLabelBean.get(holder.getAdapterPosition()).getFuturePrice() > 0 && goodsLabelBean.get(holder.getAdapterPosition()).getFuturePrice() < price) {
                    ll_YgMoney.setVisibility(View.VISIBLE);
                    tv_YgMoney.setText(AppTools.getPrice(goodsLabelBean.get(holder.getAdapterPosition()).getFuturePrice().toString()));
                    ll_maxPrice.setVisibility(View.GONE);
                } else {
                    ll_YgMoney.setVisibility(View.GONE);
                    if (goodsLabelBean.get(holder.getAdapterPosition()).getMaxPrice() != null && goodsLabelBean.get(holder.getAdapterPosition()).getMaxPrice() > 0) {
                        ll_maxPrice.setVisibility(View.VISIBLE);
                        tv_maxPrice.setText(AppTools.getPrice(String.valueOf(goodsLabelBean.get(holder.getAdapterPosition()).getMaxPrice())));
                    } else {
                        ll_maxPrice.setVisibility(View.GONE);
                    }
                }
            }
        }

        // 加入购物车
        holder.<ImageView>getView(R.id.iv_addcart).setOnClickListener(v -> {
            // An empty member id counts as logged out, so the click opens the login screen instead
            // of adding to the cart.
            if (TextUtils.isEmpty(MyPreference.getInstance(mActivity).getMemberID())) {
                Intent intent = new Intent();
                intent.setClass(mActivity, LoginActivity.class);
                mActivity.startActivity(intent);
            } else {
                // When the spu id equals the floor-price SKU id, one unit is added to the cart
                // directly; otherwise the detail screen opens on the floor-price SKU so a variant
                // can be chosen.
                if (mxItem.getSpuid().equals(mxItem.getFloorPriceSkuId())) {//单品直接添加购物车
                        new GoodsDetailPresenter((Activity) mActivity).addCart(mxItem.getSpuid(), 1, "");
                } else {//多规格商品跳转到商品详情
                    Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
                    intent.putExtra("sysno", mxItem.getFloorPriceSkuId());
                    mActivity.startActivity(intent);
                }
            }
        });

        RoundLinearLayout lineView = holder.getView(R.id.line_view);
        lineView.setRadius(30f);
        // 商品详情
        lineView.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(keyword)) {
                try {
                    Map<String, Object> maps = new HashMap<>();
                    // The position is 0-based, so +1 gives the 1-based index. With pagesize 20,
                    // position 19 gives index 20, which is page 1, slot 20; position 20 gives
                    // index 21, which is page 2, slot 1.
                    if ((holder.getAdapterPosition() + 1) % pagesize == 0) {
                        maps.put("page_num", (holder.getAdapterPosition() + 1) / pagesize);
                        maps.put("page_location", pagesize);
                    } else {
                        maps.put("page_num", (holder.getAdapterPosition() + 1) / pagesize + 1);
                        maps.put("page_location", (holder.getAdapterPosition() + 1) % pagesize);
                    }
                    AnalysysUtils.putData(maps, "key_word_type", keyType);
                    AnalysysUtils.putData(maps, "key_word", keyword);
                    if (!TextUtils.isEmpty(first_Category_key_word)) {
                        AnalysysUtils.putData(maps, "first_category_key_word", first_Category_key_word);
                    }
                    if (!TextUtils.isEmpty(second_Category_key_word)) {
                        AnalysysUtils.putData(maps, "second_category_key_word", second_Category_key_word);
                    }
                    AnalysysUtils.putData(maps, "item_id", mxItem.getFloorPriceSkuId());
                    AnalysysUtils.putData(maps, "item_name", mxItem.getTitle());
                    AnalysysUtils.putData(maps, "first_category", mxItem.getGoodsCatId1Name());
                    AnalysysUtils.putData(maps, "second_category", mxItem.getGoodsCatId2Name());
                    AnalysysUtils.putData(maps, "third_category", mxItem.getGoodsCatId3Name());
                    // The reported price is the promotion price only when both promotion times are
                    // set, the current time is inside them and the promotion price is positive;
                    // otherwise the regular price is reported.
                    if (TextUtils.isEmpty(mxItem.getPromStartTime())||TextUtils.isEmpty(mxItem.getPromEndTime())){
                        AnalysysUtils.putData(maps, "price", mxItem.getPrice());
                    }else{
                    // 判断促销价格
                        if (isInDate(mxItem.getPromStartTime(),mxItem.getPromEndTime())&& mxItem.getPromPrice()>0){
                            // 促销价
                            AnalysysUtils.putData(maps, "price", mxItem.getPromPrice());
                        }else{
                            // 原价
                            AnalysysUtils.putData(maps, "price", mxItem.getPrice());
                        }
                    }

                    AnalysysUtils.putData(maps, "shop_id", mxItem.getMerchantId());
                    // A shop name is added only for this fixed merchant id; other merchants are
                    // reported with the shop id alone.
                    if ("99999999".equals(mxItem.getMerchantId())){
                        AnalysysUtils.putData(maps, "shop_name", "示例商城");
                    }
                    AnalysysUtils.putData(maps, "search_result_click_type", "商品详情");
                    AnalysysAgent.track(mActivity, "search_result_click", maps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                // Without a keyword, the click is reported as a list-item click with this screen's
                // title, the price chosen by the same promotion rule and the line price.
                try {
                    Map<String,Object> maps = new HashMap<>();
                    maps.put("$url",SortGridDetailActivity.class.getName());
                    AnalysysUtils.putData(maps,"$title", title);
                    AnalysysUtils.putData(maps, "item_id", mxItem.getFloorPriceSkuId());
                    AnalysysUtils.putData(maps, "item_name", mxItem.getTitle());
                    AnalysysUtils.putData(maps, "first_category", mxItem.getGoodsCatId1Name());
                    AnalysysUtils.putData(maps, "second_category", mxItem.getGoodsCatId2Name());
                    AnalysysUtils.putData(maps, "third_category", mxItem.getGoodsCatId3Name());
                    // 判断促销价格
                    if (TextUtils.isEmpty(mxItem.getPromStartTime())||TextUtils.isEmpty(mxItem.getPromEndTime())){
                        AnalysysUtils.putData(maps, "price", mxItem.getPrice());
                    }else{
                        if (isInDate(mxItem.getPromStartTime(),mxItem.getPromEndTime())&& mxItem.getPromPrice()>0){
                            // 促销价
                            AnalysysUtils.putData(maps, "price", mxItem.getPromPrice());
                        }else{
                            // 原价
                            AnalysysUtils.putData(maps, "price", mxItem.getPrice());
                        }
                    }
                    // 划线价
                    AnalysysUtils.putData(maps, "list_price", mxItem.getLinePrice());
                    AnalysysAgent.track(mActivity, "click_list_item", maps);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The detail screen always opens on the floor-price SKU, whichever event was sent,
            // with a source type that tells a search result from a list.
            Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
            if (!TextUtils.isEmpty(keyword)){
                intent.putExtra("source_type", "搜索结果页");
            }else{
                intent.putExtra("source_type", "商品列表页");
            }
            intent.putExtra("sysno", mxItem.getFloorPriceSkuId());
            mActivity.startActivity(intent);
        });
    }


    /**
     * 普通商品价格显示
     */
    private void setNormalGoods(@NonNull BaseViewHolder holder, SortGoodsData.mList mxItem) {
        // Resets the presale colour, presale tag and expansion row, so a recycled view that last
        // showed a presale item looks like a normal one.
        holder.setGone(R.id.ll_singleExpansiveAmount, false);
        holder.setTextColor(R.id.price_text, mActivity.getResources().getColor(R.color.color_FF3031));
        holder.setTextColor(R.id.tv_unit, mActivity.getResources().getColor(R.color.color_FF3031));
        holder.setGone(R.id.tv_preStatus, false);

        // Without both promotion times the regular price is shown; prices are formatted to two
        // decimals, for example 12.5 becomes "12.50". The price field is set to the shown price
        // for the later estimated-price check.
        if (TextUtils.isEmpty(mxItem.getPromStartTime()) || TextUtils.isEmpty(mxItem.getPromEndTime())) {
            double shopPrice = mxItem.getPrice();
            holder.setText(R.id.price_text, AppTools.changTVsize(String.format(Locale.CHINA, "%.2f", shopPrice)));
            price = mxItem.getPrice();
        } else {
            // 判断促销价格
            if (isInDate(mxItem.getPromStartTime(), mxItem.getPromEndTime()) && mxItem.getPromPrice() > 0) {
                // 促销价
                double shopPrice = mxItem.getPromPrice();
                holder.setText(R.id.price_text, AppTools.changTVsize(String.format(Locale.CHINA, "%.2f", shopPrice)));

                price = mxItem.getPromPrice();
            } else {
                double shopPrice = mxItem.getPrice();
                // 在设置 显示小数点后两位
                holder.setText(R.id.price_text, AppTools.changTVsize(String.format(Locale.CHINA, "%.2f", shopPrice)));
                price = mxItem.getPrice();
            }
        }
    }

    /**
     * 瀑布流中网格样式不占满整行，列表样式占满整行
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // Only a staggered grid layout manager is affected: grid cards take one column, while row
        // items span the full width.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutManager = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
            if (getItemViewType(holder.getAdapterPosition()) == VIEW_TYPE_GRID) {
                layoutManager.setFullSpan(false);
            } else {
                layoutManager.setFullSpan(true);
            }
        }
        super.onViewAttachedToWindow(holder);
    }


    /**
     * 当前时间是否在指定时间段内
     *
     * @return true/false
     */
    private boolean isInDate(String startDate, String endDate) {
        // Slashes become dashes so that both date styles parse with the single dash pattern below.
        endDate = endDate.replace("/", "-");
        startDate = startDate.replace("/", "-");
        // An empty start is treated as open-ended in the past and an empty end as open-ended in
        // the future.
        if (TextUtils.isEmpty(startDate)) {
            startDate = "1970-1-1 00:00:00";
        }
        if (TextUtils.isEmpty(endDate)) {
            endDate = "2099-1-1 00:00:00";
        }
        Date nowTime = null;
        Date startTime = null;
        Date endTime = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        // A parse failure is logged, and the times that did not parse stay null.
        try {
            nowTime = format.parse(BaseActivity.getNowTime());
            endTime = format.parse(endDate);
            startTime = format.parse(startDate);
        } catch (ParseException ex) {
            ex.printStackTrace();
            DebugLog.e(ex.toString() + "----");
        }

        // A start or end that failed to parse makes the result false.
        if (TextUtils.isEmpty(endDate) || startTime == null || endTime == null) {
            return false;
        } else {
            try {
                // True only when start is not after now and end is after now, so a window is
                // active from its start up to, but not including, its end. If the current time
                // failed to parse, after throws and the catch below makes the result false.
                if (endTime.after(nowTime)) {
                    return !startTime.after(nowTime);
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Overrides only the keyword, which switches the click between search-result and list-item
     * reporting without touching the category words.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
    
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }
}
