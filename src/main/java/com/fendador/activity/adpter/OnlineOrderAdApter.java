/*
 * Binds each online order in the list to a row that shows the shop, the status text, presale
 * deposit and balance prices, a nested product list, and a row of action buttons. The buttons are
 * chosen by a per-order digit string from the order data. Button taps either open another
 * activity, send an xUtils HTTP request, or show a dialog. Results go back to the hosting screen
 * through the Handler messages and the Adpterlisten.getSure callback passed to the constructor.
 * The logistics flow has an order of steps: getPackagelist stores the order number in a field, and
 * onResponse and getlogisticsNo later read it back from there.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.appraise.GoodsAppraisePublishActivity;
import com.fendador.activity.invoice.model.CheckInvoiceModel;
import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.activity.main.ShoppingCartActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.OrderInfo;
import com.fendador.eshoppinng.activity.MultiLogisticsListActivity;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.activity.base.MutiShipModel;
import com.fendador.eshoppinng.activity.base.ShipListModel;
import com.fendador.eshoppinng.bean.LogistisProduct;
import com.fendador.eshoppinng.bean.MultiShippingInfo;
import com.fendador.eshoppinng.bean.response.ShippedInfoResponse;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.listen.Adpterlisten;
import com.fendador.listen.ShipListIntearface;
import com.fendador.listen.multiLogisticsIntearface;
import com.fendador.model.GoPickModel;
import com.fendador.model.refund.RefundModel;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomPopWindow;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class OnlineOrderAdApter extends BaseAdapter implements multiLogisticsIntearface {

    /**
     * Sent as the "$title" value in every analytics click map built in this adapter, next to the
     * "btn_name" of the tapped button.
     */
    private static final String PAGE_TITLE = "线上订单";
    private List<LogistisProduct> unshippedInfoList = new ArrayList<>();
    /**
     * Holds the latest multi-package shipping reply received in onResponse. That reply decides
     * between the single-package tracking page and the package list page.
     */
    private MultiShippingInfo multiShippingInfo;
    /**
     * The "more" popup that showMoreBtn shows most recently. Each menu action dismisses it first,
     * if it exists, and only then runs. The field is overwritten every time the menu is opened.
     */
    private CustomPopWindow customPopWindow;
    /**
     * Order number of the latest "view logistics" request. getPackagelist writes it before the
     * request starts. onResponse and getlogisticsNo read it when the reply arrives, so a second
     * tap before the first reply comes back changes which order they use.
     */
    private String orderNo_logistics;
    /**
     * Page requested from the shipped-package list. Nothing in this class changes it, so the
     * request always asks for page 1.
     */
    private int pageNum = 1;

    private Activity mContext;
    private List<OrderInfo> data;
    private LayoutInflater inflater;
    private Handler mHandler;
    private Adpterlisten.getSure adpterlisten;
    /**
     * Shared by the confirm-receipt, pickup-notice and split-order dialogs. Each new dialog
     * replaces the old one here. The dismiss lambdas read this field when they run, so they close
     * whichever dialog was stored last.
     */
    Dialog dialog;

    /**
     * Failure callback of the multi-package shipping request. It does nothing, so a failed "view
     * logistics" request shows no feedback.
     */
    @Override
    public void onFailure(ApiException exception) {

    }

    /**
     * The Activity is kept as the context because rows start activities, one of them with
     * startActivityForResult, and build dialogs and popups. The handler receives the cancel and
     * delete results. The listener receives the confirm-receipt results.
     */
    public OnlineOrderAdApter(Activity mContext, List<OrderInfo> data, Handler mHandler, Adpterlisten.getSure adpterlisten) {
        this.mContext = mContext;
        this.data = data;
        this.mHandler = mHandler;
        this.adpterlisten = adpterlisten;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Only swaps the list reference. It does not call notifyDataSetChanged, so the caller must do
     * that for the list to redraw.
     */
    public void getData(List<OrderInfo> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of throwing.
        return (data == null) ? 0 : data.size();
    }

    @Override
    public OrderInfo getItem(int position) {
        // No bounds check: a position outside the current list throws. Click handlers call this
        // lazily, so they read whatever list is set at the moment of the tap.
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as its id. Ids are therefore not stable across data changes.
        return position;
    }

    /**
     * Rebinds a recycled or new row from scratch. It covers the store header, the presale or
     * normal status, the nested products adapter, totals, the button digit string, and the refund
     * strip. Every listener is set again on each call, and each lambda captures this call's
     * position and OrderInfo. That is what stops a recycled row from acting on the order it showed
     * before.
     */
    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final MyHodler mHodler;
        // Inflated with a null parent, so the lint warning is suppressed. The holder is stored in
        // the tag so recycled rows skip the findViewById lookups.
        if (convertView == null) {
            view = inflater.inflate(R.layout.item_listview_online_order, null);
            mHodler = new MyHodler(view);
            view.setTag(mHodler);
        } else {
            mHodler = (MyHodler) view.getTag();
        }
        // With no data the row is returned without being bound.
        if (data == null || data.size() == 0) {
            return view;
        }
        if (position == 0) {
            mHodler.tvLine.setVisibility(View.GONE);
        } else {
            mHodler.tvLine.setVisibility(View.GONE);
        }
        // Captured by the store-header and refund-strip listeners below. The rest of the method
        // reads the same item again through data.get(position).
        OrderInfo orderInfo = data.get(position);
        // Self-operated shops (flag 1) get their own icon, no arrow and no click action. Setting
        // the listener to null clears any store link left from an earlier binding of this recycled
        // row.
        if (orderInfo.getIfSelfShop() == 1) {
            mHodler.order.setCompoundDrawables(null, null, null, null);
            mHodler.ivStoreIcon.setImageResource(R.drawable.ic_shop_ays);
            mHodler.order.setOnClickListener(null);
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.item_arrow_right);
            // setCompoundDrawables draws nothing for a drawable without bounds. The bounds are
            // therefore set to the drawable's own minimum size before it is attached as the
            // right-hand arrow.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mHodler.order.setCompoundDrawables(null, null, drawable, null);
            // Order type "ht" picks the global-store logo. Any other or empty type uses the
            // third-party shop icon.
            if (!TextUtils.isEmpty(orderInfo.getOrderType()) && orderInfo.getOrderType().equals("ht")) {
                mHodler.ivStoreIcon.setImageResource(R.mipmap.global_shop_logo);
            } else {
                mHodler.ivStoreIcon.setImageResource(R.drawable.ic_shop_pop);
            }
            // The flag is checked again inside the click, although this branch is only reached
            // when it is not 1. The tap opens the third-party store page keyed by the order's shop
            // number.
            mHodler.order.setOnClickListener(v -> {
                if (orderInfo.getIfSelfShop() != 1) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ThirdStoreActivity.class);
                    intent.putExtra("merchantCode", orderInfo.getOrderShopNo());
                    mContext.startActivity(intent);
                }
            });
        }
        //显示预售该标记 及 单据状态
        if (!TextUtils.isEmpty(data.get(position).getOrderType()) && data.get(position).getOrderType().equals("reservation")) {
            // The deposit refund note is shown only while its text is present, and it is hidden
            // otherwise so a reused row does not keep another order's note.
            if (!TextUtils.isEmpty(data.get(position).getClosePreOrderReturnDesc())) {
                mHodler.tv_backdespo.setVisibility(View.VISIBLE);
                mHodler.tv_backdespo.setText(data.get(position).getClosePreOrderReturnDesc());
            } else {
                mHodler.tv_backdespo.setVisibility(View.GONE);
            }
            mHodler.rl_presale.setVisibility(View.VISIBLE);
            mHodler.tv_earnestPrice.setVisibility(View.VISIBLE);
            mHodler.tv_sku_selling_price.setVisibility(View.VISIBLE);
            // Presale status views "2" and "3" are handled the same way. A description containing
            // "截止" is prefixed with the balance payment end time, and any other description with
            // the balance payment start time. Other status views show the description alone.
            if ("2".equals(data.get(position).getPerOrderStatusView())) {
                if (data.get(position).getPerOrderStatusViewDesc().contains("截止")) {
                    mHodler.order_status.setText(AppTools.getTimeYYmmss1(data.get(position).getDepositPreSaleInfoVO().getRestPayEndTime()) + AppTools.isNullorEmpty(data.get(position).getPerOrderStatusViewDesc()));
                } else {
                    mHodler.order_status.setText(AppTools.getTimeYYmmss1(data.get(position).getDepositPreSaleInfoVO().getRestPayBeginTime()) + AppTools.isNullorEmpty(data.get(position).getPerOrderStatusViewDesc()));
                }
            } else if ("3".equals(data.get(position).getPerOrderStatusView())) {
                if (data.get(position).getPerOrderStatusViewDesc().contains("截止")) {
                    mHodler.order_status.setText(AppTools.getTimeYYmmss1(data.get(position).getDepositPreSaleInfoVO().getRestPayEndTime()) + AppTools.isNullorEmpty(data.get(position).getPerOrderStatusViewDesc()));
                } else {
                    mHodler.order_status.setText(AppTools.getTimeYYmmss1(data.get(position).getDepositPreSaleInfoVO().getRestPayBeginTime()) + AppTools.isNullorEmpty(data.get(position).getPerOrderStatusViewDesc()));
                }
            } else {
                mHodler.order_status.setText(data.get(position).getPerOrderStatusViewDesc());
            }
            // Deposit and balance lines join a status label with a yen amount formatted by
            // PriceUtil from the presale info's BigDecimal-style values. That presale info must be
            // non-null for reservation orders.
            mHodler.tv_earnestPrice.setText(data.get(position).getDepositStatusDesc() + " ¥" + PriceUtil.parseDouble(data.get(position).getDepositPreSaleInfoVO().getDepositAmount().doubleValue()));
            mHodler.tv_sku_selling_price.setText(data.get(position).getRestPayStatusDesc() + " ¥" + PriceUtil.parseDouble(data.get(position).getDepositPreSaleInfoVO().getRestPayAmount().doubleValue()));
            //定金字体 //尾款字体 // 全款字体
            if (data.get(position).getPreSaleOrderHighlightMark() == 1) {// 字体高亮-无
                mHodler.tv_sku_selling_price.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                mHodler.tv_earnestPrice.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                mHodler.tv_earnestPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                mHodler.tv_sku_selling_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (2 == data.get(position).getPreSaleOrderHighlightMark()) {// 字体高亮-定金
                mHodler.tv_sku_selling_price.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                mHodler.tv_earnestPrice.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
                mHodler.tv_earnestPrice.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mHodler.tv_sku_selling_price.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            } else if (3 == data.get(position).getPreSaleOrderHighlightMark()) {//字体高亮-尾款
                mHodler.tv_sku_selling_price.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
                mHodler.tv_earnestPrice.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                mHodler.tv_sku_selling_price.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mHodler.tv_earnestPrice.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }
        } else {
            // Non-presale orders hide the deposit, balance and refund-note views and fall back to
            // the normal status description.
            mHodler.tv_earnestPrice.setVisibility(View.GONE);
            mHodler.tv_backdespo.setVisibility(View.GONE);
            mHodler.tv_sku_selling_price.setVisibility(View.GONE);
            mHodler.order_status.setText(data.get(position).getOrderStatusViewDesc());
            // Status view "3" together with ship type "PART_SHIP" replaces the server description
            // with a fixed "partly shipped" text.
            if ("3".equals(data.get(position).getOrderStatusView()) && "PART_SHIP".equals(data.get(position).getShipType())) {
                mHodler.order_status.setText("部分已发货");
            }
            mHodler.rl_presale.setVisibility(View.GONE);
        }
        mHodler.order.setText(data.get(position).getOrderShopName());
        // A new product adapter is built on each bind. It receives the delivery method, delivery
        // status, items, order number, presale info and status view, so the nested list matches
        // the current order.
        OrderProAdpter adpter = new OrderProAdpter(mContext, data.get(position).getDeliveryMethod(), data.get(position).getDeliveryStatus(), data.get(position).getOrderItemList(), data.get(position).getOrderNo(), data.get(position).getDepositPreSaleInfoVO(), data.get(position).getOrderStatusView());
        mHodler.listview.setAdapter(adpter);
        //显示 共多少件
        mHodler.count_goods_bottom.setText(String.format(Locale.getDefault(), "共%d件", data.get(position).getProductTotalCount()));
        // The total is formatted by PriceUtil.parseDouble and shown after a fixed "合计 ¥" prefix.
        mHodler.pay.setText(String.format("合计 ¥%s", PriceUtil.parseDouble(data.get(position).getTotalPayAmount())));

        // The extra status message is shown only when it is non-null and non-empty.
        if (data.get(position).getOrderStatusDesc() != null && !data.get(position).getOrderStatusDesc().equals("")) {
            mHodler.order_mes.setVisibility(View.VISIBLE);
            mHodler.order_mes.setText(data.get(position).getOrderStatusDesc());
        } else {
            mHodler.order_mes.setVisibility(View.GONE);
        }
        // The visible-button digit string is the main string with the pickup digits, when present,
        // appended to it. For example, "00000000000000" plus "1" gives 15 digits, and the final
        // digit turns on the pickup-code button.
        String showBtn = data.get(position).getShowBtn();
        if (!TextUtils.isEmpty(data.get(position).getShowPkBtn())) {
            showBtn = showBtn + data.get(position).getShowPkBtn();
        }
        //显示 更多操作
        if (!TextUtils.isEmpty(data.get(position).getHiddenBtn())) {
            mHodler.btnMore.setVisibility(View.VISIBLE);
        } else {
            mHodler.btnMore.setVisibility(View.GONE);
        }
        // The "more" listener is set even when the button is hidden. It passes this order's
        // hidden-button digit string, which showMoreBtn turns into menu entries.
        mHodler.btnMore.setOnClickListener(v -> showMoreBtn(mHodler.btnMore, data.get(position).getHiddenBtn(), position));

        //显示 按钮组
        if (!TextUtils.isEmpty(showBtn)) {
            // Digit positions map to buttons in this order: 0 cancel, 1 pay, 2 refund, 3
            // logistics, 4 delete, 5 after-sale, 6 confirm receipt, 7 buy again, 8 request
            // invoice, 9 view invoice, 10 edit invoice, 11 review, 12 deposit, 13 balance, 14
            // pickup code. For example, "01010" padded to 15 digits shows only pay and logistics.
            mHodler.ll_btns.setVisibility(View.VISIBLE);
            // Each digit of showBtn is read by index from 0 to 14, so a shorter string is padded
            // with '0' first, which hides every button it has no digit for. A digit other than '0'
            // or '1' leaves its button untouched.
            while (showBtn.length() < 15) {
                showBtn = showBtn + "0";
            }
            // Only bind-time work sits inside this try. Code inside the click lambdas runs later,
            // outside it. If binding one button throws, the buttons after it in the sequence keep
            // the visibility and listeners left from an earlier binding.
            try {
                //showBtn 每一位按固定顺序对应一个按钮，"1" 显示，"0" 隐藏
                if ("0".equals(String.valueOf(showBtn.charAt(0)))) {
                    mHodler.btn_1.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(0)))) {
                    mHodler.btn_1.setVisibility(View.VISIBLE);
                    // Cancelling posts the request straight away, with no confirmation dialog.
                    mHodler.btn_1.setOnClickListener(v -> {
                        removeData(position);
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(1)))) {
                    mHodler.btn_2.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(1)))) {
                    mHodler.btn_2.setVisibility(View.VISIBLE);
                    mHodler.btn_2.setOnClickListener(v -> {
                        // SingleClick.isFastClick gates the tap, so a fast repeat does not open
                        // the payment page twice.
                        if (SingleClick.isFastClick()) {
                            //立即支付
                            goPayOrder(data.get(position).getOrderNo());
                        }
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(2)))) {
                    mHodler.btn_3.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(2)))) {
                    mHodler.btn_3.setVisibility(View.VISIBLE);
                    mHodler.btn_3.setOnClickListener(v -> {
                        // For orders with status view "3", a delivery method of 1 only shows the
                        // go-to-the-store notice. Other delivery methods open the package list in
                        // refund mode (2). Every other status opens the full-refund service
                        // selection.
                        if ("3".equals(data.get(position).getOrderStatusView())) {
                            if (data.get(position).getDeliveryMethod() != null && 1 == data.get(position).getDeliveryMethod()) {
                                pick_ApplyFund();
                            } else {
                                GoRefundPackagePage(2, data.get(position).getOrderNo());
                            }
                        } else {
                            //申请退款
                            cancelPayOrder(position);
                        }
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(3)))) {
                    mHodler.btn_4.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(3)))) {
                    mHodler.btn_4.setVisibility(View.VISIBLE);
                    // The analytics event is sent before the logistics request starts, and it is
                    // sent on every tap.
                    mHodler.btn_4.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "查看物流");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        getPackagelist(data.get(position).getOrderNo());
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(4)))) {
                    mHodler.btn_5.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(4)))) {
                    mHodler.btn_5.setVisibility(View.VISIBLE);
                    mHodler.btn_5.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "删除订单");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        // Deleting also posts right away. The outcome comes back as a toast and,
                        // on success, a handler message.
                        delPayOrder(position);
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(5)))) {
                    mHodler.btn_6.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(5)))) {
                    mHodler.btn_6.setVisibility(View.VISIBLE);
                    // This analytics event is sent while the row is being bound, not inside the
                    // click listener, so it fires each time a row with this digit set is drawn.
                    Map<String, Object> map = new HashMap<>();
                    map.put("btn_name", "申请售后");
                    map.put("$title", PAGE_TITLE);
                    AnalysysUtils.btnClick(mContext, map);
                    // Status view "3" routes the after-sale button to the split-order dialog,
                    // which asks for receipt confirmation first. Other statuses go straight to the
                    // after-sale page.
                    if ("3".equals(data.get(position).getOrderStatusView())) {
                        //拆单
                        mHodler.btn_6.setOnClickListener(v -> {
                            spliteOrder(position);
                        });
                    } else {
                        //申请售后
                        mHodler.btn_6.setOnClickListener(v -> {
                            refund(position);
                        });
                    }

                }
                if ("0".equals(String.valueOf(showBtn.charAt(6)))) {
                    mHodler.tv_ConfirmReceipt.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(6)))) {
                    mHodler.tv_ConfirmReceipt.setVisibility(View.VISIBLE);
                    mHodler.tv_ConfirmReceipt.setOnClickListener(v -> {
                        // The cancel button dismisses the dialog and reports the click to the
                        // analytics probe by hand, which the anonymous listener needs. The confirm
                        // lambda logs the event and then confirms receipt.
                        dialog = new DialogUtils().getJoinRegisterDialog(mContext, "", "是否确认收货", "取消", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            }
                        }, v1 -> {
                            Map<String, Object> map = new HashMap<>();
                            map.put("btn_name", "确认收货");
                            map.put("$title", PAGE_TITLE);
                            AnalysysUtils.btnClick(mContext, map);
                            // The dialog is closed only inside the success callback. The hosting
                            // screen is told with false, which marks the non-split path, compared
                            // with true from spliteOrder.
                            new RefundModel(mContext).getConfirmReceipt(data.get(position).getOrderNo(), s -> {
                                dialog.dismiss();
                                adpterlisten.getConfirmReceipt(false, data.get(position).getOrderNo());
                            });
                        }, true);
                        dialog.show();
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(7)))) {
                    mHodler.btn_01.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(7)))) {
                    mHodler.btn_01.setVisibility(View.VISIBLE);

                    mHodler.btn_01.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "再来一单");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        // onceMore re-adds the order's goods through the server and then opens the
                        // cart.
                        onceMore(position);
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(8)))) {
                    mHodler.btn_02.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(8)))) {
                    mHodler.btn_02.setVisibility(View.VISIBLE);
                    mHodler.btn_02.setOnClickListener(v -> {
                        CheckInvoiceModel checkInvoiceModel = new CheckInvoiceModel(mContext);
                        // Invoice eligibility is checked through CheckInvoiceModel using the order
                        // number, type 0 and an empty extra argument. What follows depends on that
                        // model.
                        checkInvoiceModel.canInvoice(data.get(position).getOrderNo(), 0, "");
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(9)))) {
                    mHodler.btn_03.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(9)))) {
                    mHodler.btn_03.setVisibility(View.VISIBLE);
                    mHodler.btn_03.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "查看发票");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        // The view-invoice page receives only the order number here. The same
                        // action in the "more" menu also passes orderType 0.
                        Intent intent = new Intent(mContext, E_InvoiceDetailActivity.class);
                        intent.putExtra("orderId", data.get(position).getOrderNo());
                        mContext.startActivity(intent);
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(10)))) {
                    mHodler.btn_04.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(10)))) {
                    mHodler.btn_04.setVisibility(View.VISIBLE);
                    mHodler.btn_04.setOnClickListener(v -> {
                        // The edit-invoice page opens with a fixed "编辑发票" title and the order
                        // number.
                        Intent intent = new Intent(mContext, E_InvoiceActivity.class);
                        intent.putExtra("orderId", data.get(position).getOrderNo());
                        intent.putExtra("titleName", "编辑发票");
                        mContext.startActivity(intent);
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(11)))) {
                    mHodler.btn_05.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(11)))) {
                    mHodler.btn_05.setVisibility(View.VISIBLE);
                    mHodler.btn_05.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "评价");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        Intent intent = new Intent(mContext, GoodsAppraisePublishActivity.class);
                        // The whole OrderInfo is passed as an extra, so it must be Serializable or
                        // Parcelable for the review page to receive it.
                        intent.putExtra("orderInfo", data.get(position));
                        mContext.startActivity(intent);
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(12)))) {
                    mHodler.tv_depositPay.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(12)))) {
                    mHodler.tv_depositPay.setVisibility(View.VISIBLE);
                    mHodler.tv_depositPay.setText(" 付定金 ");
                    mHodler.tv_depositPay.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "定金");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        // The deposit is paid against the presale info's separate deposit order
                        // number, not the main order number.
                        goPayOrder(data.get(position).getDepositPreSaleInfoVO().getDepositOrderNo());
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(13)))) {
                    mHodler.tv_RestPay.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(13)))) {
                    mHodler.tv_RestPay.setVisibility(View.VISIBLE);
                    mHodler.tv_RestPay.setText(" 付尾款 ");
                    // A balance mark of 1 makes the button orange and enabled. Any other value
                    // greys it out and disables it. A disabled View does not deliver clicks, so
                    // the listener below only fires while payment is allowed.
                    if (data.get(position).getRestPayMark() == 1) {
                        //尾款可支付，按钮变彩色
                        mHodler.tv_RestPay.setBackgroundResource(R.drawable.shape_order_btn_orange);
                        mHodler.tv_RestPay.setEnabled(true);
                        mHodler.tv_RestPay.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
                    } else {
                        //尾款不可支付，按钮变灰色
                        mHodler.tv_RestPay.setBackgroundResource(R.drawable.shape_order_btn_no);
                        mHodler.tv_RestPay.setEnabled(false);
                        mHodler.tv_RestPay.setTextColor(mContext.getResources().getColor(R.color.white));
                    }
                    mHodler.tv_RestPay.setOnClickListener(v -> {
                        Map<String, Object> map = new HashMap<>();
                        map.put("btn_name", "尾款");
                        map.put("$title", PAGE_TITLE);
                        AnalysysUtils.btnClick(mContext, map);
                        // The balance is paid against its own balance order number from the
                        // presale info.
                        goPayOrder(data.get(position).getDepositPreSaleInfoVO().getRestPayOrderNo());
                    });
                }
                if ("0".equals(String.valueOf(showBtn.charAt(14)))) {
                    mHodler.tv_pickUp.setVisibility(View.GONE);
                } else if ("1".equals(String.valueOf(showBtn.charAt(14)))) {
                    mHodler.tv_pickUp.setVisibility(View.VISIBLE);
                    mHodler.tv_pickUp.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Fetches the pickup code for this order. A response code of 200 shows
                            // it in a dialog, and any other code shows the server message as a
                            // toast.
                            new GoPickModel(mContext).getPickCode(data.get(position).getOrderNo(), response -> {
                                if (200 == response.getCode()) {
                                    Dialog pickCodeDialog = new DialogUtils().getPickCodeDialog(mContext, response);
                                    pickCodeDialog.show();
                                } else {
                                    AppTools.showToast(response.getMessage());
                                }
                            });
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                }
            } catch (Exception e) {
                // Binding exceptions are only printed, so the row still shows with whatever
                // buttons were set before the failure.
                e.printStackTrace();
            }
        } else {
            mHodler.ll_btns.setVisibility(View.GONE);
        }
        // Tapping the goods area opens the order detail page for this order number.
        mHodler.ll_Goods.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("orderNo", data.get(position).getOrderNo());
            intent.setClass(mContext, NewOrderDetailActivity.class);
            mContext.startActivity(intent);
        });
        // The nested ListView consumes taps on its product rows, so it needs its own item
        // listener. Every product row opens the parent order's detail page, and the clicked item's
        // position is ignored.
        mHodler.listview.setOnItemClickListener((parent1, view1, position1, id) -> {
            Intent intent = new Intent();
            intent.putExtra("orderNo", data.get(position).getOrderNo());
            intent.setClass(mContext, NewOrderDetailActivity.class);
            mContext.startActivity(intent);
        });
        // The refund strip appears only when there is return data with at least one return. A
        // count of 0 or missing data hides it.
        if (orderInfo.getOrderReturnDetailDTO() != null && orderInfo.getOrderReturnDetailDTO().getReturnCount() > 0) {
            mHodler.linRefundStatus.setVisibility(View.VISIBLE);
            // Status view "2" selects the refund-status string resource, and any other status
            // selects the after-sale one. Both are formatted with the return detail's remark text.
            mHodler.txtRefundStatus.setText(ResUtil.getFormatString(orderInfo.getOrderStatusView().equals("2") ? R.string.refund_status_s : R.string.aftersale_status_s, orderInfo.getOrderReturnDetailDTO().getRemake()));
            mHodler.txtRefundStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More than one return opens the refund list on tab 1. Exactly one opens that
                    // return's detail by its id, using request code 1 so the hosting activity gets
                    // the result.
                    if (orderInfo.getOrderReturnDetailDTO().getReturnCount() > 1) {
                        Intent intent = new Intent(mContext, RefundActivity.class);
                        intent.putExtra("orderNo", getItem(position).getOrderNo());
                        intent.putExtra("jumpTab", 1);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("id", orderInfo.getOrderReturnDetailDTO().getOrcId());
                        intent.setClass(mContext, RefundDetailActivity.class);
                        mContext.startActivityForResult(intent, 1);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        } else {
            mHodler.linRefundStatus.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * @return void
     * @Description 去包裹退款页面
     * @Param [where 1:从订单物流跳转  2:退款]
     */
    private void GoRefundPackagePage(int where, String orderId) {
        // isWhere tells the package list why it was opened, as documented above: 1 from logistics,
        // 2 for refund.
        Intent intent = new Intent(mContext, MultiLogisticsListActivity.class);
        intent.putExtra("isWhere", where);
        intent.putExtra("orderNo", orderId);
        mContext.startActivity(intent);
    }

    private void pick_ApplyFund() {
        // Notice for pickup orders: their refunds and after-sales happen in the store. The left
        // button has empty text and only reports analytics, and the right button dismisses the
        // dialog through the shared field.
        dialog = new DialogUtils().getLoginDialog(mContext,
                "温馨提醒",
                "自提商品\n需前往门店进行退款/售后哦",
                "", "我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, v1 -> dialog.dismiss(), false);
        dialog.show();
    }

    /**
     * @return void
     * @Description 拆单
     * @Param []
     */
    private void spliteOrder(int position) {
        // Pickup orders (delivery method 1) get the store notice instead of the split dialog, the
        // same rule refund follows.
        if (getItem(position).getDeliveryMethod() != null && 1 == getItem(position).getDeliveryMethod()) {
            pick_ApplyFund();
        } else {
            // The split-order dialog offers two paths before after-sales. The left button opens
            // the phone dialer, and the right button confirms receipt.
            dialog = new DialogUtils().getsplitOrderDialog(mContext, "提醒", "如您想申请售后需先", "联系客服", "确认收货", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // ACTION_DIAL only opens the dialer with the number filled in. It places no
                    // call and needs no call permission.
                    Intent intent = new Intent(Intent.ACTION_DIAL);//打开拨号界面
                    intent.setData(Uri.parse("tel:400-555-0100"));
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            }, v1 -> {
                // After receipt is confirmed, the listener gets true, so the hosting screen can
                // tell this came from the split-order path.
                new RefundModel(mContext).getConfirmReceipt(data.get(position).getOrderNo(), s -> {
                    dialog.dismiss();
                    adpterlisten.getConfirmReceipt(true, data.get(position).getOrderNo());
                });
            }, true);
            dialog.show();
        }
    }

    //多包裹物流轨迹
    @Override
    public void onResponse(ResponseData<MultiShippingInfo> response) {
        // A reply without data is ignored.
        if (response.getData() != null) {
            multiShippingInfo = response.getData();
            // No unshipped goods and exactly one shipped package opens tracking for that package
            // directly. For example, unshipped 0 and shipped 1 gives direct tracking, while
            // unshipped 2 and shipped 1, or unshipped 0 and shipped 3, open the package list in
            // logistics mode (1).
            if (multiShippingInfo.getUnshippedGoodsCount() <= 0 && multiShippingInfo.getShippedCount() == 1) {//代表单包裹
                getlogisticsNo();
            } else {
                //多包裹
                GoRefundPackagePage(1, orderNo_logistics);
            }
        }
    }

    //获取包裹号
    private void getlogisticsNo() {
        // Used only in the single-package case. It looks up that package's tracking number for the
        // order stored in orderNo_logistics.
        ShipListModel shipListModel = new ShipListModel();
        // The listener is attached right after the request starts, and it is what opens the
        // tracking page.
        shipListModel.requestShipList(orderNo_logistics, pageNum);
        shipListModel.setShipListIntearface(new ShipListIntearface() {
            @Override
            public void onResponse(ResponseData<ShippedInfoResponse> response) {
                if (response.getData() != null) {
                    Intent intent = new Intent();
                    // Reads the first shipped record only, since this path is reached when exactly
                    // one package was shipped. Empty tracking numbers or merchant names become "".
                    // An empty shipped list would throw on get(0).
                    intent.putExtra("logisticsNo", !TextUtils.isEmpty(response.getData().getShippedInfos().get(0).getLogisticsNo()) ? response.getData().getShippedInfos().get(0).getLogisticsNo() : "");
                    intent.putExtra("logistName", !TextUtils.isEmpty(response.getData().getShippedInfos().get(0).getMerchantName()) ? response.getData().getShippedInfos().get(0).getMerchantName() : "");
                    intent.setClass(mContext, LogisticsInfoActivity.class);
                    mContext.startActivity(intent);
                }
            }

            // A failed lookup shows nothing, and no tracking page opens.
            @Override
            public void onFailure(ApiException exception) {

            }
        });
    }

    //再来一单
    private void onceMore(int position) {
        // Buy-again request. The JSON body carries the order number and member id and is wrapped
        // by RequestUtils.prepareReq under the named service method before it is posted as JSON.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Order/OrderBuyAgain";
        RequestParams params = new RequestParams(url);
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderId", data.get(position).getOrderNo());
            jsonObject.put("memberid", MyPreference.getInstance(mContext).getMemberID());
            RequestUtils utils = new RequestUtils(mContext, params);
            // If building the JSON fails, the catch below only prints it, and the request is still
            // posted without the prepared body.
            String body = utils.prepareReq(jsonObject.toString(), "Shopping.Order.OrderBuyAgain");
            DebugLog.e(body);
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // xUtils posts the request asynchronously. The reply is parsed for "message" and "code".
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    // Code 200 opens the cart with isBuyAgain "1". Other codes show the server
                    // message. A reply missing either key throws JSONException, which is only
                    // printed.
                    if (code == 200) {
                        Intent intent = new Intent(mContext, ShoppingCartActivity.class);
                        intent.putExtra("isBuyAgain", "1");
                        mContext.startActivity(intent);
                    } else {
                        AppTools.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures show a fixed connection-error toast.
                ToastUtil.showMsg(mContext, "网络连接失败，请检查网络");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void removeData(final int position) {
        // Cancel request. The order number, member id, phone and nickname come from MyPreference,
        // with empty reason and description, wrapped by prepareReq under "order.cancel.orderNo".
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/order/cancel/orderNo";
        final RequestParams params = new RequestParams(url);
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("orderNo", data.get(position).getOrderNo()); //订单号
            jsonObj.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            jsonObj.put("applyPhone", MyPreference.getInstance(mContext).getUserPhone());
            jsonObj.put("applyUserName", MyPreference.getInstance(mContext).getNickName());
            jsonObj.put("retChgReason", "");
            jsonObj.put("retChgDesc", "");
            DebugLog.e(jsonObj.toString());
            String body = new RequestUtils(mContext, params).prepareReq(jsonObj.toString(), "order.cancel.orderNo");
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only code 200 is acted on. Other codes and network errors give the user no feedback
        // apart from the debug log.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("取消订单==>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // new Handler() binds to the looper of the thread running this callback.
                        Handler handler = new Handler();
                        // Waits 1000 ms, then shows the server message and sends message 1020 to
                        // the screen's handler so the screen can react to the cancellation.
                        handler.postDelayed(() -> {
                            ToastUtil.showMsg(mContext, message);
                            Message mes = mHandler.obtainMessage(1020);
                            mHandler.sendMessage(mes);
                        }, 1000);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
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


    //申请退款
    private void cancelPayOrder(int position) {
        // An empty order number cannot start a refund, so the user is told to contact customer
        // service.
        if (!TextUtils.isEmpty(data.get(position).getOrderNo())) {
            Intent intent = new Intent(mContext, SelectServiceActivity.class);
            intent.putExtra("orderNo", data.get(position).getOrderNo());
            intent.putExtra("refundType", "all");
            mContext.startActivity(intent);
        } else {
            ToastUtil.showMsg(mContext, "未获取到订单号，请联系客服");
        }
    }


    /**
     * @Description 申请售后
     */
    private void refund(int position) {
        // Pickup orders get the store notice. Others open the after-sale page for this order
        // number.
        if (getItem(position).getDeliveryMethod() != null && 1 == getItem(position).getDeliveryMethod()) {
            pick_ApplyFund();
        } else {
            Intent intent = new Intent(mContext, RefundActivity.class);
            intent.putExtra("orderNo", getItem(position).getOrderNo());
            mContext.startActivity(intent);
        }
    }

    //删除订单
    private void delPayOrder(final int position) {
        // Delete request. Only the order number and member id are sent, wrapped by prepareReq
        // under "order.del.orderNo".
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/order/del/orderNo";
        final RequestParams params = new RequestParams(url);
        try {
            JSONObject jsonObj = new JSONObject();
            jsonObj.put("orderNo", data.get(position).getOrderNo()); //订单号
            jsonObj.put("memberId", MyPreference.getInstance(mContext).getMemberID());
            String body = new RequestUtils(mContext, params).prepareReq(jsonObj.toString(), "order.del.orderNo");
            params.setBodyContent(body);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("删除订单==>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    // The server message is shown whatever the code, so failures are reported too.
                    ToastUtil.showMsg(mContext, message);
                    int code = jsonObject.getInt("code");
                    // On code 200, message 1021 goes to the screen's handler, which keeps removal
                    // of the row with the hosting screen.
                    if (code == 200) {
                        Message mes = mHandler.obtainMessage(1021);
                        mHandler.sendMessage(mes);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtil.showMsg(mContext, "网络连接失败，请检查网络");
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
     * Public, so the hosting screen can start the logistics flow too. The reply goes to this
     * adapter's onResponse.
     */
    public void getPackagelist(String orderid) {
        MutiShipModel shipModel = new MutiShipModel();
        // Must be stored before the request, because onResponse and getlogisticsNo read this field
        // instead of taking a parameter.
        orderNo_logistics = orderid;
        shipModel.requestShippedInfo(MyPreference.getInstance(mContext).getMemberID(), orderNo_logistics);
        shipModel.SetmultiLogisticsIntearface(this);
    }

    /**
     * 跳转支付页面
     *
     * @param orderId 订单id
     */
    private void goPayOrder(String orderId) {
        // Payment happens in a web page. The same method is used for the main, deposit and balance
        // order numbers, and commitOrder "2" is passed along with the order id.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_PAY;
        Intent intent = new Intent(mContext, SortWebDetailActivity.class);
        intent.putExtra("weburl", url);
        intent.putExtra("orderId", orderId);
        intent.putExtra("commitOrder", "2");
        mContext.startActivity(intent);
    }

    /**
     * Builds the "more" popup from the hidden-button digit string. Each '1' adds an entry whose
     * type is its index as a string, using the same position-to-action map as the inline buttons.
     * For example, "00010001" gives entries "3" (logistics) and "7" (buy again).
     */
    private void showMoreBtn(TextView view, String hiddenBtn, int position) {
        if (TextUtils.isEmpty(hiddenBtn)) {
            return;
        }
        List<OrderMoreBtnAdapter.OrderMoreBtnBean> list = new ArrayList<>();
        for (int i = 0; i < hiddenBtn.length(); i++) {
            if ("1".equals(String.valueOf(hiddenBtn.charAt(i)))) {
                list.add(new OrderMoreBtnAdapter.OrderMoreBtnBean(String.valueOf(i)));
            }
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int y = location[1];
        // Height estimate in dp: 50 per entry, 1 per gap between entries, plus 16. For 3 entries
        // that is 150 + 2 + 16 = 168 dp. A digit string with no '1' gives 15 dp and an empty
        // popup.
        int popupHeight = ScreenUtils.dp2PxInt(mContext, list.size() * 50 + list.size() - 1 + 16);
        View contentView;
        // When the space from the button to the screen bottom is larger than the estimate, the
        // popup drops below the button. Otherwise a second layout is used and shown above it.
        if (ScreenUtils.getScreenHeight(mContext) - y > popupHeight) {
            contentView = View.inflate(mContext, R.layout.layout_order_more_btn, null);
        } else {
            contentView = View.inflate(mContext, R.layout.layout_order_more_btn_down, null);
        }
        // A vertical LinearLayoutManager with nested scrolling off lists the entries inside the
        // popup.
        RecyclerView rv_order_btn_more = contentView.findViewById(R.id.rv_order_btn_more);
        //设置RecyclerView管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rv_order_btn_more.setLayoutManager(linearLayoutManager);
        OrderMoreBtnAdapter mAdapter = new OrderMoreBtnAdapter(R.layout.item_order_more_btn, list);
        rv_order_btn_more.setNestedScrollingEnabled(false);
        rv_order_btn_more.setAdapter(mAdapter);
        // Dispatches on the entry's type string. Each branch dismisses the popup and then mostly
        // repeats the matching inline button action. Type "6" only dismisses, and types from "12"
        // up match no branch, so they do nothing.
        mAdapter.setOnItemClickListener((adapter, view1, position1) -> {
            String type = list.get(position1).getType();
            if ("0".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                removeData(position);
            } else if ("1".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                //立即支付
                if (SingleClick.isFastClick()) {
                    goPayOrder(data.get(position).getOrderNo());
                }
            } else if ("2".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                if ("3".equals(data.get(position).getOrderStatusView())) {
                    GoRefundPackagePage(2, data.get(position).getOrderNo());
                } else {
                    //申请退款
                    cancelPayOrder(position);
                }
            } else if ("3".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "查看物流");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, map);
                getPackagelist(data.get(position).getOrderNo());

            } else if ("4".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "删除订单");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, map);
                delPayOrder(position);
            } else if ("5".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "申请售后");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, map);
                if ("3".equals(data.get(position).getOrderStatusView())) {
                    spliteOrder(position);
                } else {
                    refund(position);
                }
            } else if ("6".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
            } else if ("7".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "再来一单");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, map);
                onceMore(position);
            } else if ("8".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                CheckInvoiceModel checkInvoiceModel = new CheckInvoiceModel(mContext);
                checkInvoiceModel.canInvoice(data.get(position).getOrderNo(), 0, "");
            } else if ("9".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "查看发票");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, map);
                Intent intent = new Intent(mContext, E_InvoiceDetailActivity.class);
                intent.putExtra("orderId", data.get(position).getOrderNo());
                // Unlike the inline view-invoice button, the menu version also passes orderType 0.
                // The edit-invoice branch below does the same.
                intent.putExtra("orderType", 0);
                mContext.startActivity(intent);
            } else if ("10".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Intent intent = new Intent(mContext, E_InvoiceActivity.class);
                intent.putExtra("orderId", data.get(position).getOrderNo());
                intent.putExtra("titleName", "编辑发票");
                intent.putExtra("orderType", 0);
                mContext.startActivity(intent);
            } else if ("11".equals(type)) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "评价");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(mContext, map);
                Intent intent = new Intent(mContext, GoodsAppraisePublishActivity.class);
                intent.putExtra("orderInfo", data.get(position));
                mContext.startActivity(intent);
            }
        });
        // The same space test as above picks the placement. Here it is 10 dp right and 2 dp up
        // from the button's bottom edge.
        if (ScreenUtils.getScreenHeight(mContext) - y > popupHeight) {
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAsDropDown(view, ScreenUtils.dp2PxInt(mContext, 10), -ScreenUtils.dp2PxInt(mContext, 2));
        } else {
            // Upward placement: the popup is moved up by its estimated height plus 30 dp, then
            // back down 2 dp, so it ends about 28 dp above the estimate, clear of the button.
            customPopWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                    .setView(contentView)
                    .size(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .create()
                    .showAsDropDown(view, ScreenUtils.dp2PxInt(mContext, 10), -popupHeight - ScreenUtils.dp2PxInt(mContext, 30) + ScreenUtils.dp2PxInt(mContext, 2));

        }
    }

    /**
     * Caches one row's views so getView skips repeated lookups. For the digit string, btn_1 to
     * btn_6 are positions 0 to 5, tv_ConfirmReceipt is 6, btn_01 to btn_05 are 7 to 11, and the
     * deposit, balance and pickup views are 12 to 14.
     */
    public class MyHodler {
        TextView txtRefundStatus;
        public TextView order; //店铺名称
        TextView order_status; //订单状态
        TextView order_mes; //订单状态说明
        TextView pay; //实付款
        TextView count_goods_bottom;//共多少件
        TextView btn_01; //订单按钮 再来一单
        TextView btn_02; //订单按钮 开发票
        TextView btn_03; //订单按钮 看发票
        TextView btn_04; //订单按钮 编辑发票
        TextView btn_05; //订单按钮 评价
        TextView btn_1; //按钮1 取消订单
        TextView btn_2; //按钮2 立即支付
        TextView btn_3; //按钮3  申请退款
        TextView btn_4; //按钮4  查看物流
        TextView btn_5; //按钮5  删除订单
        TextView btn_6; //按钮6  申请售后
        TextView btnMore; //更多操作按钮
        TextView tvLine;
        public LinearLayout ll_Goods;
        public ListView listview;//商品列表
        LinearLayout ll_btns;//按钮组
        public LinearLayout line1;
        private TextView tv_depositPay;//定金支付
        private TextView tv_RestPay;//尾款支付
        private TextView tv_backdespo; //定金退款信息
        private TextView tv_pickUp; //自提码
        ImageView ivStoreIcon;// 门店图标
        private RelativeLayout rl_presale;
        //预售订单的金额
        TextView tv_earnestPrice; //普通商品金额  预售定金
        TextView tv_sku_selling_price; //预售尾款
        LinearLayout linRefundStatus;
        TextView tv_ConfirmReceipt;//确认收货

        /**
         * Looks up every bound view once, when the row is inflated. All ids must exist in the item
         * layout, or the fields stay null and binding throws later.
         */
        public MyHodler(View view) {
            tv_pickUp = (TextView) view.findViewById(R.id.tv_pickUp);
            tv_backdespo = (TextView) view.findViewById(R.id.tv_backdespo);
            txtRefundStatus = (TextView) view.findViewById(R.id.txtRefundStatus);
            order = (TextView) view.findViewById(R.id.order);
            tv_depositPay = (TextView) view.findViewById(R.id.tv_depositPay);
            linRefundStatus = (LinearLayout) view.findViewById(R.id.linRefundStatus);
            tv_RestPay = (TextView) view.findViewById(R.id.tv_RestPay);
            rl_presale = (RelativeLayout) view.findViewById(R.id.rl_presale);
            order_status = (TextView) view.findViewById(R.id.order_status);
            order_mes = (TextView) view.findViewById(R.id.order_mes);

            listview = (ListView) view.findViewById(R.id.listview);
            ll_Goods = (LinearLayout) view.findViewById(R.id.ll_Goods);
            count_goods_bottom = (TextView) view.findViewById(R.id.count_goods_bottom);
            pay = (TextView) view.findViewById(R.id.pay);

            ll_btns = (LinearLayout) view.findViewById(R.id.ll_btns);
            btn_01 = (TextView) view.findViewById(R.id.btn_01);
            btn_02 = (TextView) view.findViewById(R.id.btn_02);
            btn_03 = (TextView) view.findViewById(R.id.btn_03);
            btn_04 = (TextView) view.findViewById(R.id.btn_04);
            btn_05 = (TextView) view.findViewById(R.id.btn_05);
            btn_1 = (TextView) view.findViewById(R.id.btn_1);
            btn_2 = (TextView) view.findViewById(R.id.btn_2);
            btn_3 = (TextView) view.findViewById(R.id.btn_3);
            btn_4 = (TextView) view.findViewById(R.id.btn_4);
            btn_5 = (TextView) view.findViewById(R.id.btn_5);
            btn_6 = (TextView) view.findViewById(R.id.btn_6);
            btnMore = (TextView) view.findViewById(R.id.tv_more);
            tvLine = (TextView) view.findViewById(R.id.tv_line);
            tv_ConfirmReceipt = (TextView) view.findViewById(R.id.tv_ConfirmReceipt);
            ivStoreIcon = (ImageView) view.findViewById(R.id.iv_store_icon);
            tv_earnestPrice = (TextView) view.findViewById(R.id.tv_earnestPrice);
            tv_sku_selling_price = (TextView) view.findViewById(R.id.tv_sku_selling_price);

        }
    }
}
