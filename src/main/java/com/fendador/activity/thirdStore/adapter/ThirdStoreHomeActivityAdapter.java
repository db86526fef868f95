/*
 * Binds a multi-type promotion list of title rows, a tab row, a rules row and goods cells,
 * choosing the layout from each item's type. Non-goods rows are made to span the width in a
 * staggered grid or take 2 spans in a GridLayoutManager, while goods cells take one. The tab row's
 * adapter position is stored in tabIndex and its selection in defaultIndex. A user tab click
 * updates defaultIndex and notifies the TabSelectListener, and setDefaultIndex rebinds that row.
 * addCart posts one SKU to the cart and toasts the server's message.
 */
package com.fendador.activity.thirdStore.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeActivityBean;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeActivityTitleBean;
import com.fendador.backbean.GoodsLabelBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.AysTab;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ThirdStoreHomeActivityAdapter extends BaseMultiItemQuickAdapter<ThirdStoreHomeActivityBean, BaseViewHolder> {

    /**
     * Used only to parse addCart responses into ResponseBean.
     */
    private final Gson gson = new Gson();
    //促销活动
    public static final int VIEW_TYPE_THIRD_STORE_ACTIVITY_TITLE = 0;
    //活动专区选项卡
    public static final int VIEW_TYPE_THIRD_STORE_ACTIVITY_TAB = 1;
    //活动规则说明
    public static final int VIEW_TYPE_THIRD_STORE_ACTIVITY_EXPLAIN = 2;
    //活动商品
    public static final int VIEW_TYPE_THIRD_STORE_ACTIVITY_GOODS = 3;

    /**
     * Adapter position of the tab row, captured each time it is bound; until then it is 0, so
     * setDefaultIndex would refresh position 0.
     */
    private int tabIndex = 0;
    /**
     * Selected tab handed to AysTab on every bind, so the selection survives rebinds; changed by
     * user clicks and by setDefaultIndex.
     */
    private int defaultIndex;
    private TabSelectListener listener;

    /**
     * dateFormat parses the server's end time and format renders it for the rules row; both are
     * reused across binds.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss", Locale.CHINA);

    /**
     * Overwritten on every goods bind, so it only holds the label data of the most recently bound
     * goods cell.
     */
    private GoodsLabelBean goodsLabelBean;

    /**
     * Rebuilt on each goods bind that has label data and handed to the chip adapter for that cell.
     */
    private List<String> autoLableList;

    /**
     * Each view type constant is mapped to its layout; BaseMultiItemQuickAdapter picks the layout
     * from the item's getItemType().
     */
    public ThirdStoreHomeActivityAdapter(List<ThirdStoreHomeActivityBean> data) {
        super(data);
        addItemType(VIEW_TYPE_THIRD_STORE_ACTIVITY_TITLE, R.layout.item_third_store_activity_title);
        addItemType(VIEW_TYPE_THIRD_STORE_ACTIVITY_TAB, R.layout.item_third_store_activity_tab);
        addItemType(VIEW_TYPE_THIRD_STORE_ACTIVITY_EXPLAIN, R.layout.item_third_store_activity_explain);
        addItemType(VIEW_TYPE_THIRD_STORE_ACTIVITY_GOODS, R.layout.item_third_store_activity_goods);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull BaseViewHolder holder) {
        // In a staggered grid every row except goods cells is forced to full span, so title, tab
        // and rules rows stretch across all columns.
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        if (layoutParams != null) {
            if (layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) layoutParams;
                if (getItemViewType(holder.getAdapterPosition()) != VIEW_TYPE_THIRD_STORE_ACTIVITY_GOODS) {
                    lp.setFullSpan(true);
                }
            }
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ThirdStoreHomeActivityBean item) {
        // Title rows bind nothing; only a debug log is written.
        if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_ACTIVITY_TITLE) {
            DebugLog.d("促销活动");
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_ACTIVITY_TAB) {
            // Recorded so setDefaultIndex can later call notifyItemChanged on exactly this row.
            tabIndex = helper.getAdapterPosition();
            AysTab tab = helper.getView(R.id.ays_tab);
            List<ThirdStoreHomeActivityTitleBean> activityTitleBean = item.getActivityTitleBean();
            List<String> tabList = new ArrayList<>();
            // One tab per title bean, labelled with its getPromClazzBar() text, in list order.
            for (ThirdStoreHomeActivityTitleBean bean : activityTitleBean) {
                tabList.add(bean.getPromClazzBar());
            }
            tab.setData(tabList, defaultIndex);
            // The listener is reattached on each bind; storing the position first means a later
            // rebind reselects the same tab before the outside listener reacts.
            tab.setOnAysTabSelectListener(position -> {
                DebugLog.d("position==>>" + position);
                this.defaultIndex = position;
                if (this.listener != null) {
                    listener.tabSelect(position);
                }
            });
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_ACTIVITY_EXPLAIN) {
            TextView tv_activity_time = helper.getView(R.id.tv_activity_time);
            TextView tv_activity_rule = helper.getView(R.id.tv_activity_rule);
            ThirdStoreHomeActivityTitleBean explainBean = item.getActivityExplain();
            // If parsing fails for any reason, including a null end time, the raw end-time string
            // is shown instead of the reformatted one.
            try {
                Date endTime = dateFormat.parse(explainBean.getEndTime());
                tv_activity_time.setText(String.format("活动时间：%s结束", format.format(endTime)));
            } catch (Exception exception) {
                exception.printStackTrace();
                tv_activity_time.setText(String.format("活动时间：%s结束", explainBean.getEndTime()));
            }
            // A null description shows as empty text rather than the string "null".
            tv_activity_rule.setText(explainBean.getDescription() != null ? explainBean.getDescription() : "");
        } else if (helper.getItemViewType() == VIEW_TYPE_THIRD_STORE_ACTIVITY_GOODS) {
            // Goods cells read all label data from the nested goods bean.
            goodsLabelBean = item.getGoodsBean().getAysGoodsLabelDTO();
            // Tapping the cell opens GoodsDetailActivity with the goods id passed under the
            // "sysno" extra.
            helper.itemView.setOnClickListener(v -> {
                if (item.getGoodsBean() != null) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("sysno", item.getGoodsBean().getId());
                    mContext.startActivity(intent);
                }
            });

            LinearLayout ll_Maxprice = helper.getView(R.id.ll_Maxprice);
            LinearLayout ll_YgMoney = helper.getView(R.id.ll_YgMoney);
            TextView tv_YgMoney = helper.getView(R.id.tv_YgMoney);
            TextView tv_Maxprice = helper.getView(R.id.tv_Maxprice);
            RecyclerView recyclerViewProms = helper.getView(R.id.rv_Coupons);

            // The future price is shown only when it is positive and below the sale price, and
            // then it hides the max price; otherwise the max price is shown if positive. Example:
            // sale "99.00" with future 89 shows 89, while a future price of 0 or 120 falls through
            // to the max-price check.
            if (goodsLabelBean != null) {
                if (goodsLabelBean.getFuturePrice() != null && goodsLabelBean.getFuturePrice() > 0 && goodsLabelBean.getFuturePrice() < Double.parseDouble(item.getGoodsBean().getSalePrice())) {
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

                // Chip order is coupons (each prefixed "coupon"), then activity labels, then "赠品",
                // then "换购". When the gift or trade-in flag is 1 only the first coupon is kept, so
                // coupons [A, B] with gift = 1 give ["couponA", …activity labels, "赠品"].
                autoLableList = new ArrayList<>();
                if (goodsLabelBean.getCouponLabelContent() != null && goodsLabelBean.getCouponLabelContent().size() != 0) {
                    if ((goodsLabelBean.getGiftMark() != null && goodsLabelBean.getGiftMark() == 1) || (goodsLabelBean.getTradeInMark() != null && goodsLabelBean.getTradeInMark() == 1)) {
                        List<String> autoLable = new ArrayList<>();
                        autoLable.add("coupon" + goodsLabelBean.getCouponLabelContent().get(0));
                        autoLableList.addAll(autoLable);
                    } else {
                        List<String> autoLable = new ArrayList<>();
                        for (int i = 0; i < goodsLabelBean.getCouponLabelContent().size(); i++) {
                            autoLable.add("coupon" + goodsLabelBean.getCouponLabelContent().get(i));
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

                // A fixed, non-scrollable horizontal row. After each layout, the view right after
                // the last fully visible chip is made INVISIBLE, so a clipped chip is not drawn.
                // Example: if the last complete chip is at 2, position 3 is hidden when 3 ≤ child
                // count and its view exists.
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

                // Layout is suppressed only after the adapter is set, which freezes the chip row
                // as laid out.
                if (autoLableList != null && autoLableList.size() != 0) {
                    recyclerViewProms.setVisibility(View.VISIBLE);
                    recyclerViewProms.setAdapter(new POPProductListCouponsAdapter(mContext, autoLableList));
                    recyclerViewProms.suppressLayout(true);
                } else {
                    recyclerViewProms.setVisibility(View.GONE);
                }

                // A non-null label type switches the label to the light style; a null type leaves
                // whatever style the view already has.
                if (goodsLabelBean.getLabelType() != null) {
                    helper.setTextColor(R.id.tv_label, mContext.getResources().getColor(R.color.text_search_lable));
                    helper.setBackgroundRes(R.id.tv_label, R.drawable.shape_search_label_light);
                }
                // BaseViewHolder.setGone shows the view when the flag is true, so the label is
                // visible only for non-empty content.
                helper.setGone(R.id.tv_label, !TextUtils.isEmpty(goodsLabelBean.getLabelContent()));
                helper.setText(R.id.tv_label, goodsLabelBean.getLabelContent() != null ? goodsLabelBean.getLabelContent() : "");
            } else {
                recyclerViewProms.setVisibility(View.GONE);
                helper.setGone(R.id.tv_label, false);
                ll_YgMoney.setVisibility(View.GONE);
                ll_Maxprice.setVisibility(View.GONE);
            }

            ImageView iv_goods = helper.getView(R.id.iv_goods);

            // Zero or negative stock shows the sold-out overlay.
            if (item.getGoodsBean().getInventoryNowNum() <= 0) {
                //已售罄
                helper.getView(R.id.iv_soldout).setVisibility(View.VISIBLE);
            } else {
                //未售罄
                helper.getView(R.id.iv_soldout).setVisibility(View.GONE);
            }

            ImageCacheUtil.loadImageCenterCrop(mContext, iv_goods, item.getGoodsBean().getImage());
            helper.setText(R.id.tv_price, AppTools.changTVsize(item.getGoodsBean().getSalePrice()));

            // Flag value 1 puts the cross-border logo before the SKU name; any other value uses
            // the other shop logo.
            if (item.getGoodsBean().getFlagCrossBorder() == 1) {
                //跨境
                AppTools.frontShopLogo((TextView) helper.getView(R.id.tv_goods_name), item.getGoodsBean().getSkuName(), R.mipmap.global_shop_logo);
            } else {
                //非跨境
                AppTools.frontShopLogo((TextView) helper.getView(R.id.tv_goods_name), item.getGoodsBean().getSkuName(), R.drawable.ic_shop_pop);
            }

        }

    }

    /**
     * Only applied when the list uses a GridLayoutManager; goods cells take 1 span and every other
     * row takes 2.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) manager;
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (getItemViewType(position) == VIEW_TYPE_THIRD_STORE_ACTIVITY_GOODS) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    /**
     * Receives tab positions chosen by the user in the tab row.
     */
    public void setTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Counts items whose type is not goods, such as title, tab and rules rows; returns 0 when
     * there is no data.
     */
    private int getOtherItemNum() {
        int otherSize = 0;
        if (mData == null) {
            return otherSize;
        }
        for (ThirdStoreHomeActivityBean bean : mData) {
            if (bean.getItemType() != VIEW_TYPE_THIRD_STORE_ACTIVITY_GOODS) {
                otherSize = otherSize + 1;
            }
        }
        return otherSize;
    }

    /**
     * Builds a JSON body of member id, SKU id and quantity, wrapped by RequestUtils.prepareReq
     * with the service method name. If JSON building throws, the error is only printed and the
     * post is still sent.
     */
    public void addCart(String skuSysno, int skuNum) {
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/AddSingleToCart";
        RequestParams params = new RequestParams(url);
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            object.put("skuid", skuSysno);
            object.put("qty", skuNum);
            RequestUtils utils = new RequestUtils(mContext, params);
            params.setBodyContent(utils.prepareReq(object.toString(), "Shopping.BuyCart.AddSingleToCart"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Results are not passed back to the caller: success toasts a non-empty server message,
        // parse failures are printed, and errors are only logged.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    ResponseBean<Object> bean = gson.fromJson(result, new TypeToken<ResponseBean<Object>>() {
                    }.getType());
                    if (bean != null) {
                        String msg = bean.getMessage();
                        if (!TextUtils.isEmpty(msg)) {
                            ToastUtil.showMsg(mContext, msg);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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

    /**
     * Stores the new selection and rebinds the tab row at tabIndex, so AysTab.setData receives the
     * new index.
     */
    public void setDefaultIndex(int defaultIndex) {
        this.defaultIndex = defaultIndex;
        notifyItemChanged(this.tabIndex);
    }

    /**
     * Callback fired with the index of the tab the user picks.
     */
    public interface TabSelectListener {
        void tabSelect(int position);
    }
}
