/*
 * Binds store-home goods in two cell types, grid and linear, chosen by each item's type. Each cell
 * shows a future price or a max price, a row of coupon and activity chips, a text label, a
 * sold-out overlay, the image, the sale price and a shop logo before the name. In a staggered
 * grid, grid cells take one column and linear cells span the full width.
 */
package com.fendador.activity.thirdStore.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeGoodsBean;
import com.fendador.activity.thirdStore.listener.OnAddCartListener;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AppTools;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ThirdStoreHomeGoodsAdapter extends BaseMultiItemQuickAdapter<ThirdStoreHomeGoodsBean, BaseViewHolder> {

    /**
     * Item type values that select the grid or the linear cell layout.
     */
    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LINEAR = 1;
    /**
     * Stored through setOnAddCartListener.
     */
    private OnAddCartListener onAddCartListener;
    /**
     * Overwritten on every bind, so it only holds the label data of the last item bound.
     */
    private GoodsLabelBean goodsLabelBean;

    /**
     * Rebuilt on each bind that has label data and passed to that cell's chip adapter.
     */
    private List<String> autoLableList;

    public ThirdStoreHomeGoodsAdapter(List<ThirdStoreHomeGoodsBean> data) {
        super(data);
        addItemType(VIEW_TYPE_GRID, R.layout.item_third_store_home_goods_grid);
        addItemType(VIEW_TYPE_LINEAR, R.layout.item_third_store_home_goods_linear);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThirdStoreHomeGoodsBean item) {
        ImageView iv_goods = helper.getView(R.id.iv_goods);
        // Grid cells reassign the existing layout params of R.id.ll_ex unchanged; the cast
        // requires its params to be MarginLayoutParams.
        if (helper.getItemViewType() == VIEW_TYPE_GRID) {
            RelativeLayout ll_goods = helper.getView(R.id.ll_ex);
            ViewGroup.MarginLayoutParams param = (ViewGroup.MarginLayoutParams) ll_goods.getLayoutParams();
            ll_goods.setLayoutParams(param);
        }

        goodsLabelBean = item.getAysGoodsLabelDTO();

        RecyclerView recyclerViewProms = helper.getView(R.id.rv_Coupons);
        LinearLayout ll_Maxprice = helper.getView(R.id.ll_Maxprice);
        LinearLayout ll_YgMoney = helper.getView(R.id.ll_YgMoney);
        TextView tv_Maxprice = helper.getView(R.id.tv_Maxprice);
        TextView tv_YgMoney = helper.getView(R.id.tv_YgMoney);

        // The future price wins only when it is positive and below the sale price, which is parsed
        // from a string. Otherwise the max price shows if positive. Example: sale "50" with future
        // 45 shows 45, while future 60 falls back to the max price.
        if (goodsLabelBean != null) {
            autoLableList = new ArrayList<>();
            if (goodsLabelBean.getFuturePrice() != null && goodsLabelBean.getFuturePrice() > 0 && goodsLabelBean.getFuturePrice() < Double.parseDouble(item.getSalePrice())) {
                ll_YgMoney.setVisibility(View.VISIBLE);
                tv_YgMoney.setText(AppTools.getPrice(goodsLabelBean.getFuturePrice().toString()));
                ll_Maxprice.setVisibility(View.GONE);
            } else {
                ll_YgMoney.setVisibility(View.GONE);
                if (goodsLabelBean.getMaxPrice() != null && goodsLabelBean.getMaxPrice() > 0) {
                    ll_Maxprice.setVisibility(View.VISIBLE);
                    tv_Maxprice.setText(AppTools.getPrice(String.valueOf(goodsLabelBean.getMaxPrice())));
                } else {
                    ll_Maxprice.setVisibility(View.GONE);
                }
            }
            // Coupons come first, each prefixed "coupon", and only the first is kept when the gift
            // or trade-in flag is 1. Activity labels follow, then "赠品" and "换购" for their flags.
            if (goodsLabelBean.getCouponLabelContent() != null && goodsLabelBean.getCouponLabelContent().size() != 0) {
                if ((goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) || (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1)) {
                    List<String> autoLable = new ArrayList<>();
                    autoLable.add("coupon"+goodsLabelBean.getCouponLabelContent().get(0));
                    autoLableList.addAll(autoLable);
                } else {
                    List<String> autoLable = new ArrayList<>();
                    for (int i = 0; i < goodsLabelBean.getCouponLabelContent().size(); i++) {
                        autoLable.add("coupon"+goodsLabelBean.getCouponLabelContent().get(i));
                    }
                    autoLableList.addAll(autoLable);
                }
            }
            if (goodsLabelBean.getActivityLabelContent() != null && goodsLabelBean.getActivityLabelContent().size() != 0) {
                autoLableList.addAll(goodsLabelBean.getActivityLabelContent());
            }
            if (goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) {
                List<String> autoLable = new ArrayList<>();
                autoLable.add("赠品");
                autoLableList.addAll(autoLable);
            }
            if (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1) {
                List<String> autoLable = new ArrayList<>();
                autoLable.add("换购");
                autoLableList.addAll(autoLable);
            }

            // A non-scrollable horizontal row; after layout, the chip just past the last fully
            // visible one is made INVISIBLE so no partly clipped chip shows.
            recyclerViewProms.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false) {
                @Override
                public boolean canScrollHorizontally() {
                    return false;
                }

                @Override
                public void onLayoutCompleted(RecyclerView.State state) {
                    super.onLayoutCompleted(state);
                    int lastVisibleItemPosition = ((LinearLayoutManager) recyclerViewProms.getLayoutManager()).findLastCompletelyVisibleItemPosition();
                    int pos = lastVisibleItemPosition + 1;

                    if (pos <= ((LinearLayoutManager) recyclerViewProms.getLayoutManager()).getChildCount()) {
                        View lastView = recyclerViewProms.getLayoutManager().findViewByPosition(pos);
                        if (lastView != null) {
                            lastView.setVisibility(View.INVISIBLE);
                        }
                    }
                }
            });
            // The layout is suppressed after the adapter is set, freezing the chip row as first
            // laid out.
            if (autoLableList != null && autoLableList.size() != 0) {
                recyclerViewProms.setVisibility(View.VISIBLE);
                recyclerViewProms.setAdapter(new POPProductListCouponsAdapter(mContext, autoLableList));
                recyclerViewProms.suppressLayout(true);
            } else {
                recyclerViewProms.setVisibility(View.GONE);
            }
            // A non-null label type applies the light label style; otherwise the existing style
            // stays.
            if (goodsLabelBean.getLabelType() != null) {
                helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.text_search_lable));
                helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_search_label_light);
            }
            // The label is visible only when its content is non-empty; null content is set as
            // empty text.
            helper.setGone(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.getLabelContent()));
            helper.setText(R.id.tv_label, goodsLabelBean.getLabelContent() != null ? goodsLabelBean.getLabelContent() : "");
        } else {
            recyclerViewProms.setVisibility(View.GONE);
            helper.setGone(R.id.tv_label, false);
            ll_YgMoney.setVisibility(View.GONE);
            ll_Maxprice.setVisibility(View.GONE);
        }

        // Flag value 1 shows the cross-border logo before the SKU name; any other value shows the
        // other shop logo.
        if (item.getFlagCrossBorder() == 1) {
            //跨境
            AppTools.frontShopLogo((TextView) helper.getView(R.id.tv_goods_name), item.getSkuName(), R.mipmap.global_shop_logo);
        } else {
            //非跨境
            AppTools.frontShopLogo((TextView) helper.getView(R.id.tv_goods_name), item.getSkuName(), R.drawable.ic_shop_pop);
        }

        // The sold-out overlay appears when stock is zero or negative.
        if (item.getInventoryNowNum() <= 0) {
            //已售罄
            helper.getView(R.id.iv_soldout).setVisibility(View.VISIBLE);

        } else {
            //未售罄
            helper.getView(R.id.iv_soldout).setVisibility(View.GONE);
        }

        ImageCacheUtil.loadImageCenterCrop(mContext, iv_goods, item.getImage());
        helper.setText(R.id.tv_price, AppTools.changTVsize(item.getSalePrice()));

    }

    /**
     * Both cases are set explicitly in a staggered grid: grid cells occupy one column and every
     * other type spans all columns.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                if (getItemViewType(holder.getAdapterPosition()) == VIEW_TYPE_GRID) {
                    lp.setFullSpan(false);
                } else {
                    lp.setFullSpan(true);
                }
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    /**
     * Replaces any previously set listener.
     */
    public void setOnAddCartListener(OnAddCartListener onAddCartListener) {
        this.onAddCartListener = onAddCartListener;
    }

}
