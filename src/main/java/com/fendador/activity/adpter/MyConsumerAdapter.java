/*
 * Renders a list of offline purchase orders as cards. Each card shows the order number, time,
 * total item quantity, a two-decimal total, the shop name and a code line, plus a collapsible
 * table with one row per bought item. Expand state lives in a shared per-position flag array:
 * tapping a card's header expands that card, collapses every other one, and calls
 * notifyDataSetChanged so getView redraws every card from those flags. Each card may show one
 * invoice action picked from the order's extBtn flag string. onInvoiceButtonClick handles index 1
 * by posting an invoice lookup and index 2 by opening the invoice detail screen directly. The
 * lookup shows a progress dialog, and its success callback dismisses the dialog before branching
 * on the server reply.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fendador.activity.R;
import com.fendador.activity.invoice.model.CheckInvoiceModel;
import com.fendador.activity.main.E_InvoiceDetailActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EInvoiceDetailBean;
import com.fendador.entity.MyOrderEntityInfo;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.view.CustomProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyConsumerAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<MyOrderEntityInfo.OfflineOrders> orderEntityInfos;
    /**
     * Expanded flag per list position, read by getView and written by the header click handler;
     * after an expand, at most one index below the list size is true. Positions 0 to 19999 fit,
     * and getData leaves the flags as they are, so a new list inherits expand state by position.
     */
    private boolean[] isClick = new boolean[20000];
    private Context context;
    /**
     * Set by showProDlg and reset to null by cancelProDlg, so a non-null value means the invoice
     * lookup dialog was shown and not yet closed.
     */
    public CustomProgress proDlg;// 加载圈

    public MyConsumerAdapter(List<MyOrderEntityInfo.OfflineOrders> orderEntityInfos, Context context) {
        this.orderEntityInfos = orderEntityInfos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list, which may be null (getCount then reports zero), and redraws every
     * visible card.
     */
    public void getData(List<MyOrderEntityInfo.OfflineOrders> orderEntityInfos) {
        this.orderEntityInfos = orderEntityInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orderEntityInfos != null ? orderEntityInfos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end yield null instead of throwing; only the upper bound is
        // checked.
        if (orderEntityInfos != null && position < orderEntityInfos.size()) {
            return orderEntityInfos.get(position);
        }
        return null;
    }

    // 将一个dp值转换为对应手机的像素点个数
    public static int dipTopx(Context ctx, double value) {
        // Adding 0.5 before the int cast rounds to nearest: 30 dp at density 3.0 gives 90.5, cast
        // to 90; 0.5 dp at density 2.0 gives 1.5, cast to 1 pixel.
        return (int) (value * ctx.getResources().getDisplayMetrics().density + 0.5);
    }

    /** The action button's click, through the listener class MyConsumerAdapterInvoiceClickListener. */
    void onInvoiceButtonClick(int buttonLoop, int position, String orderCode, MyOrderEntityInfo.OfflineOrders o, View v) {
        // Index 1 of the flag string starts the server invoice lookup for this position. Index 2
        // skips the lookup and opens the detail screen with the order number, adding the POS
        // number only when it is non-empty. Any other index, such as 0, does nothing here.
        if (buttonLoop == 1) {
            getInvoiceInfo(position);
        } else if (buttonLoop == 2) {
            Intent intent = new Intent(context, E_InvoiceDetailActivity.class);
            intent.putExtra("orderId", orderCode);
            if (!TextUtils.isEmpty(o.getPosNo())) {
                intent.putExtra("posno", o.getPosNo());
            }
            context.startActivity(intent);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 表格行的高度
        final int TABLE_ROW_HEIGHT = dipTopx(context, 30);
        // 横竖线的高度
        final int TABLE_LINE_HEIGHT = dipTopx(context, 0.5);
        String shopName;
        String shopCode;
        if (orderEntityInfos.get(position) != null) {
            ViewHolder holder;
            // Inflating once and caching the looked-up child views in the tag lets recycled cards
            // skip findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.myconsumer_item, null);
                holder.text_ordercode = convertView.findViewById(R.id.text_ordercode);
                holder.text_searchorderinfo = convertView.findViewById(R.id.text_searchorderinfo);
                holder.text_order_time = convertView.findViewById(R.id.text_order_time);
                holder.text_pro_allsum = convertView.findViewById(R.id.text_pro_allsum);
                holder.text_pro_allprice = convertView.findViewById(R.id.text_pro_allprice);
                holder.img_gone = convertView.findViewById(R.id.view_gone);
                holder.text_shop_name = convertView.findViewById(R.id.text_shop_name);
                holder.thisScore = convertView.findViewById(R.id.thisScore);
                holder.ordertable = convertView.findViewById(R.id.ordertable);
                holder.view2 = convertView.findViewById(R.id.view2);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
                // 保留表头，移除上次填充的商品行
                View view = holder.ordertable.getChildAt(0);
                // Without this, the item rows appended for the order this recycled view showed
                // before would stay under the new order's rows.
                holder.ordertable.removeAllViews();
                holder.ordertable.addView(view);
            }
            MyOrderEntityInfo.OfflineOrders o = orderEntityInfos.get(position);
            String orderCode = o.getFlowNo();
            String orderTime = o.getFilDate();
            // Item count is the sum of every item's quantity, not the number of lines: items with
            // quantities 2 and 3 show 5.
            int allNum = 0;
            List<MyOrderEntityInfo.BuyItems> buyItems = o.getBuyItems();
            for (MyOrderEntityInfo.BuyItems item : buyItems) {
                int eachNum = item.getQty();
                allNum += eachNum;
            }
            String totalnum = allNum + "";
            // The total goes through string concatenation and Double.valueOf, so getTotalMoney's
            // value only needs a numeric text form.
            double allPrice = Double.valueOf(o.getTotalMoney() + "");
            shopName = o.getShopName();
            shopCode = o.getShopCode();


            // The flag string is scanned left to right and the first '1' decides the action. "010"
            // shows the apply label with index 1, "001" shows the view label with index 2, and
            // "100" shows a visible button with empty text and index 0. Each earlier non-'1'
            // character hides the button, so a string with no '1' leaves it hidden; a null or
            // empty string hides it too.
            if (o.getExtBtn() != null && !o.getExtBtn().equals("")) {
                final String ext = o.getExtBtn();

                for (int buttonLoop = 0; buttonLoop < ext.length(); buttonLoop++) {

                    if ((ext.charAt(buttonLoop) + "").equals("1")) {
                        holder.text_searchorderinfo.setVisibility(View.VISIBLE);
                        if (buttonLoop == 1) {
                            holder.text_searchorderinfo.setText("申请发票");
                        } else if (buttonLoop == 2) {
                            holder.text_searchorderinfo.setText("查看发票");
                        } else {
                            holder.text_searchorderinfo.setText("");

                        }
                        // A new listener is set on every bind because the recycled button may
                        // still hold the previous order's one; it captures this adapter, the
                        // index, position, order number and order, and the break stops at the
                        // first '1'.
                        holder.text_searchorderinfo.setOnClickListener(new MyConsumerAdapterInvoiceClickListener(this, buttonLoop, position, orderCode, o));
                        break;
                    } else {
                        holder.text_searchorderinfo.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.text_searchorderinfo.setVisibility(View.GONE);
            }

            holder.text_ordercode.setText(orderCode);
            holder.text_order_time.setText(orderTime);
            holder.text_pro_allsum.setText("共" + totalnum + "件商品，合计:");
            // Formats to two decimals before PriceUtil.subZeroAndDot sees it, for example 12.5
            // becomes "12.50" first.
            String allPrice_f = String.format("%.2f", allPrice);
            holder.text_pro_allprice.setText("¥"
                    + PriceUtil.subZeroAndDot(allPrice_f + ""));
            holder.text_shop_name.setText(shopName);
            // A shop code of exactly "0" clears this line instead of showing the prefixed value.
            if (!shopCode.equals("0")) {
                holder.thisScore.setText("本次积分：" + shopCode);


            } else {
                holder.thisScore.setText("");
            }

            // Tapping the header of a collapsed card marks only this position expanded and clears
            // every other index below the list size, giving accordion behaviour. Tapping an
            // expanded card only collapses it. Either way, the full redraw lets getView reapply
            // table visibility and the arrow image from the flags.
            holder.view2.setOnClickListener(v -> {

                if (!isClick[position]) {
                    for (int j = 0; j < orderEntityInfos.size(); j++) {
                        if (j == position) {
                            isClick[position] = true;
                        } else {
                            isClick[j] = false;
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    isClick[position] = false;
                    notifyDataSetChanged();
                }
            });
            // Both branches set visibility and the arrow drawable, because a recycled view keeps
            // whatever the previous order left.
            if (!isClick[position]) {
                holder.ordertable.setVisibility(View.GONE);
                holder.img_gone.setBackgroundResource(R.drawable.double_jt_down);
            } else {
                holder.ordertable.setVisibility(View.VISIBLE);
                holder.img_gone.setBackgroundResource(R.drawable.double_jt_up);

            }
            // Each item appends three rows after the header: a hairline row, the content row and a
            // trailing row, so n items add 3n children.
            for (int loop = 0; loop < buyItems.size(); loop++) {
                //根据表结构 依次给OrderInfo赋值，有几个属性展示就定义几组信息，一组水平排列完再换其他组
                MyOrderEntityInfo.BuyItems buyItem = buyItems.get(loop);
                String a_proName = buyItem.getGName();
                String a_proNum = buyItem.getQty() + "";
                String a_proSprice = buyItem.getRtlPrc() + "";
                String a_proMsg = buyItem.getGdCode();
                String a_backCashSum = buyItem.getFavAmt() + "";
                String a_contribution = buyItem.getRealAmt() + "";
                //分割线
                TableRow tr = new TableRow(context);
                tr.setOrientation(LinearLayout.HORIZONTAL);
                tr.setGravity(Gravity.CENTER_VERTICAL);
                View lineView0 = new View(context);
                // Width 0 with weight 1 makes the hairline span the row, and its height is the
                // half-dp line height.
                TableRow.LayoutParams lp0 = new TableRow.LayoutParams(
                        0, TABLE_LINE_HEIGHT,
                        1);
                lineView0.setLayoutParams(lp0);
                lineView0.setBackgroundColor(ContextCompat.getColor(context,R.color.darker_gray));


                TableRow tr_content = new TableRow(context);
                tr_content.setOrientation(LinearLayout.HORIZONTAL);
                tr_content.setGravity(Gravity.CENTER_VERTICAL);
                TextView alpTV = new TextView(context);
                // Cells share the row by weight 3:1:1:1:1, so the name column gets three sevenths
                // of the width and each other column one seventh; zero widths let the weights
                // decide.
                TableRow.LayoutParams lpAl1 = new TableRow.LayoutParams(
                        0, TABLE_ROW_HEIGHT,
                        3);
                lpAl1.setMargins(0, 0, 0, TABLE_LINE_HEIGHT);
                alpTV.setLayoutParams(lpAl1);
                alpTV.setPadding(0, 0, TABLE_LINE_HEIGHT * 2, 0);
                // The name may wrap to three lines inside the 30 dp row, ending in an ellipsis
                // when longer.
                alpTV.setMaxLines(3);
                alpTV.setText(a_proName);
                alpTV.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                alpTV.setTextSize(12);
                alpTV.setTextColor(ContextCompat.getColor(context,R.color._gray));
                alpTV.setEllipsize(TextUtils.TruncateAt.END);

                TextView alpTV2 = new TextView(context);
                TableRow.LayoutParams lpAl2 = new TableRow.LayoutParams(
                        0, TABLE_ROW_HEIGHT, 1);
                lpAl2.setMargins(0, 0, 0, TABLE_LINE_HEIGHT);
                alpTV2.setLayoutParams(lpAl2);
                alpTV2.setText(a_proMsg);
                alpTV2.setGravity(Gravity.CENTER);
                // The goods code uses a smaller 8 sp size on one ellipsized line to fit its
                // one-seventh column.
                alpTV2.setTextSize(8);
                alpTV2.setLines(1);
                alpTV2.setTextColor(ContextCompat.getColor(context,R.color._gray));
                alpTV2.setEllipsize(TextUtils.TruncateAt.END);

                TextView alpTV3 = new TextView(context);
                TableRow.LayoutParams lp3 = new TableRow.LayoutParams(
                        0, TABLE_ROW_HEIGHT, 1);
                lp3.setMargins(0, 0, 0, TABLE_LINE_HEIGHT);
                alpTV3.setLayoutParams(lp3);
                alpTV3.setText(a_proNum);
                alpTV3.setGravity(Gravity.CENTER);
                alpTV3.setTextSize(12);
                alpTV3.setLines(1);
                alpTV3.setTextColor(ContextCompat.getColor(context,R.color._gray));

                TextView alpTV4 = new TextView(context);
                TableRow.LayoutParams lp4 = new TableRow.LayoutParams(
                        0, TABLE_ROW_HEIGHT, 1);
                lp4.setMargins(0, 0, 0, TABLE_LINE_HEIGHT);
                alpTV4.setLayoutParams(lp4);
                alpTV4.setText(a_backCashSum);
                alpTV4.setGravity(Gravity.CENTER);
                alpTV4.setTextSize(12);
                alpTV4.setLines(1);
                alpTV4.setTextColor(ContextCompat.getColor(context,R.color._gray));

                TextView alpTV5 = new TextView(context);
                TableRow.LayoutParams lp5 = new TableRow.LayoutParams(
                        0, TABLE_ROW_HEIGHT, 1);
                lp5.setMargins(0, 0, 0, TABLE_LINE_HEIGHT);
                alpTV5.setLayoutParams(lp5);
                alpTV5.setText(a_contribution);
                alpTV5.setGravity(Gravity.CENTER);
                alpTV5.setTextSize(12);
                alpTV5.setLines(1);
                alpTV5.setTextColor(ContextCompat.getColor(context,R.color._gray));

                // Column order is name, goods code, quantity, FavAmt value, RealAmt value; it has
                // to line up with the header row kept at child 0.
                tr_content.addView(alpTV);
                tr_content.addView(alpTV2);
                tr_content.addView(alpTV3);
                tr_content.addView(alpTV4);
                tr_content.addView(alpTV5);
                //分割线
                TableRow tr2 = new TableRow(context);
                tr2.setOrientation(LinearLayout.HORIZONTAL);
                tr2.setGravity(Gravity.CENTER_VERTICAL);
                View lineView2 = new View(context);
                TableRow.LayoutParams lp2 = new TableRow.LayoutParams(
                        0, TABLE_LINE_HEIGHT,
                        1);
                lineView0.setLayoutParams(lp2);
                lineView0.setBackgroundColor(ContextCompat.getColor(context,R.color.darker_gray));

                tr.addView(lineView0);
                tr2.addView(lineView2);
                holder.ordertable.addView(tr);
                holder.ordertable.addView(tr_content);
                holder.ordertable.addView(tr2);
            }
            return convertView;
        }
        return null;
    }

    /**
     * Holds a card's child views for reuse; ordertable keeps its first child across rebinds while
     * item rows are rebuilt.
     */
    public static final class ViewHolder {
        private TextView text_ordercode, text_order_time, text_pro_allprice,
                text_pro_allsum, text_shop_name, thisScore, text_searchorderinfo;
        private ImageView img_gone;
        private TableLayout ordertable;

        private LinearLayout view2;
    }

    private void showProDlg(String msg) {
        // Keeps the dialog handle so cancelProDlg can later close it.
        proDlg = CustomProgress.show(context, msg, true, null);
    }

    public void cancelProDlg() {
        // Makes the dialog cancelable before dismissing it, then drops the reference so proDlg no
        // longer points at a closed dialog.
        proDlg.setCancelable(true);
        proDlg.dismiss();
        proDlg = null;
    }


    /**
     * Asks the order service for the invoice of the order at this position, identified by member
     * id, order flow number and POS number. The JSON body goes through RequestUtils.prepareReq
     * with the method name and is then sent as JSON content in an xUtils POST. The reply picks the
     * next step: returned data opens the detail activity, a successful reply without data runs
     * CheckInvoiceModel.canInvoice, and a failed reply shows the server message as a toast.
     */
    private void getInvoiceInfo(int position) {
        showProDlg("");
        String memberId = MyPreference.getInstance(context).getMemberID();
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/show/invoiceinfo");
        try {
            JSONObject json = new JSONObject();
            json.put("memberid", memberId);
            json.put("orderid", orderEntityInfos.get(position).getFlowNo());
            json.put("posno", orderEntityInfos.get(position).getPosNo());
            String json_final = new RequestUtils(context, requestParams).prepareReq(json.toString(), "invoice.show.invoiceinfo");
            DebugLog.d("requestParams==>>" + json_final);
            requestParams.setBodyContent(json_final);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The callback reads orderEntityInfos again by position, so it uses whichever list getData
        // set last.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.d("onSuccess==>>>" + result);
                try {
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic argument that erasure would drop, so Gson
                    // builds an EInvoiceDetailBean inside ResponseBean rather than a plain map.
                    Type type = new TypeToken<ResponseBean<EInvoiceDetailBean>>() {
                    }.getType();
                    ResponseBean<EInvoiceDetailBean> responseBean = gson.fromJson(result, type);
                    if (responseBean != null) {
                        if (responseBean.isSuccess()) {
                            if (responseBean.getData() != null) {
                                EInvoiceDetailBean dataBean = responseBean.getData();
                                Intent intent = new Intent(context, E_InvoiceDetailActivity.class);
                                intent.putExtra("dataBean", dataBean);
                                context.startActivity(intent);
                            } else {
                                // Hands the order and POS numbers to CheckInvoiceModel.canInvoice,
                                // with 0 as the second argument.
                                CheckInvoiceModel cim = new CheckInvoiceModel(context);
                                cim.canInvoice(orderEntityInfos.get(position).getFlowNo(), 0, orderEntityInfos.get(position).getPosNo());
                            }

                        } else {
                            AppTools.showToast(responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // On a network error the dialog is dismissed only if one is still held.
                if (proDlg != null) {
                    cancelProDlg();
                }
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
