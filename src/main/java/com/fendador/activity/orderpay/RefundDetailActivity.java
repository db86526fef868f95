/*
 * Shows one after-sales application and its actions. onCreate wires the three action views,
 * prefills from the optional "orderInfo" extra, and then calls loadDetail. loadDetail asks
 * RefundModel for the detail by id; showDetail parses the JSON, refills the goods, updates the
 * shared applyNo, refundId and orderNo fields and sets which actions show. Those fields feed the
 * progress screen, waybill screen and revoke request, so each action uses the last values loaded.
 * After a revoke or a saved waybill the detail reloads and RESULT_OK is set.
 */
package com.fendador.activity.orderpay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.OrderRefundAdpter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.RefundDetailBackBean;
import com.fendador.entity.RefundInfo;
import com.fendador.model.refund.RefundModel;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.fendador.view.ListViewForScrollView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One after-sales (refund / return) application: its state, number, order, reason, amount, time and
 * goods, with the actions its state allows: revoke it while it waits for review (retStatus "1"),
 * enter the return waybill once a return is approved (retStatus "2"), and follow its progress.
 * Extras: "id" the application id; optional "orderInfo" (a {@link RefundInfo.Records}) shown
 * until the detail arrives. Returns RESULT_OK when the application was changed here.
 */
public class RefundDetailActivity extends BaseActivity {

    /**
     * Request code of the waybill screen; onActivityResult reloads only for this code with
     * RESULT_OK.
     */
    private static final int REQUEST_LOGISTICS = 11;
    /**
     * retStatus values that show the revoke action ("1") or the waybill action ("2").
     */
    private static final String STATUS_WAIT_REVIEW = "1";
    private static final String STATUS_WAIT_RETURN = "2";

    /**
     * Shared by reference with the adapter; showDetail clears and refills it, then notifies.
     */
    private final List<RefundDetailBackBean.DataBean.OrderItemListBean> goods = new ArrayList<>();
    private OrderRefundAdpter goodsAdapter;
    private RefundModel refundModel;
    private String id;
    /**
     * Start as empty strings so intents never carry null before the detail arrives; showDetail
     * keeps them as fallbacks.
     */
    private String applyNo = "";
    private String refundId = "";
    private String orderNo = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_detail);
        setTitleBar(true, "售后详情", null, null);
        id = getIntent().getStringExtra("id");
        refundModel = new RefundModel(this);

        ListViewForScrollView lvGoods = findViewById(R.id.lv_refund_goods);
        goodsAdapter = new OrderRefundAdpter(this, goods);
        lvGoods.setAdapter(goodsAdapter);

        // The listeners read orderNo, applyNo and refundId at click time, so they see the latest
        // loaded values.
        findViewById(R.id.tv_refund_progress).setOnClickListener(v -> {
            Intent intent = new Intent(this, RefundProgressAct.class);
            intent.putExtra("orderNo", orderNo);
            intent.putExtra("orderRetNo", applyNo);
            startActivity(intent);
        });
        findViewById(R.id.tv_refund_logistics).setOnClickListener(v -> {
            Intent intent = new Intent(this, WriteWlOrderAct.class);
            intent.putExtra("refundId", refundId);
            intent.putExtra("refundNo", applyNo);
            startActivityForResult(intent, REQUEST_LOGISTICS);
        });
        findViewById(R.id.tv_refund_cancel).setOnClickListener(v -> confirmRevoke());

        Serializable extra = getIntent().getSerializableExtra("orderInfo");
        // Also false for a missing extra; the preview fills the screen before the request returns.
        if (extra instanceof RefundInfo.Records) {
            RefundInfo.Records records = (RefundInfo.Records) extra;
            orderNo = nz(records.getOrderNo());
            setText(R.id.tv_refund_status, records.getRetStatusDesc());
            setText(R.id.tv_refund_order_no, records.getOrderNo());
            setText(R.id.tv_refund_shop, records.getOrderShopName());
            setText(R.id.tv_refund_amount, "¥" + PriceUtil.parseDouble(records.getRefundPayAmount()));
            // The "id" extra wins; the record's id is used only when that extra is missing.
            if (TextUtils.isEmpty(id)) {
                id = records.getId();
            }
        }
        loadDetail();
    }

    private void loadDetail() {
        // Without an id no request is made and the preview, if any, stays.
        if (TextUtils.isEmpty(id)) {
            ToastUtil.showMsg(this, "售后单不存在");
            return;
        }
        // showDetail receives the result string of the request.
        refundModel.getRefundDetail(id, this::showDetail);
    }

    private void showDetail(String result) {
        JsonObject data;
        try {
            JsonElement element = JsonParser.parseString(result);
            // A non-object result or a parse failure leaves the screen as it was.
            if (!element.isJsonObject()) {
                return;
            }
            data = element.getAsJsonObject();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return;
        }
        // Gson is used here only for the goods list; other fields are read with str and num, so
        // missing or mistyped values fall back instead of failing.
        RefundDetailBackBean.DataBean bean = new Gson().fromJson(data, RefundDetailBackBean.DataBean.class);
        goods.clear();
        if (bean != null && bean.getOrderItemList() != null) {
            goods.addAll(bean.getOrderItemList());
        }
        goodsAdapter.notifyDataSetChanged();

        applyNo = str(data, "applyNo", applyNo);
        // Order: "refundId", else "id", else the current id. Example: {"id":"88"} with no refundId
        // gives "88".
        refundId = str(data, "refundId", str(data, "id", id));
        // "oldOrderNo" is preferred over "orderNo"; with neither, the preview's order number
        // stays.
        orderNo = str(data, "oldOrderNo", str(data, "orderNo", orderNo));
        String status = str(data, "retStatus", "");
        String statusDesc = str(data, "retStatusDesc", "");
        // With no description in the detail, the preview's status text stays.
        if (!TextUtils.isEmpty(statusDesc)) {
            setText(R.id.tv_refund_status, statusDesc);
        }
        String remark = str(data, "confirmRemark", "");
        setText(R.id.tv_refund_status_desc, statusHint(status, remark));
        setText(R.id.tv_refund_no, applyNo);
        setText(R.id.tv_refund_order_no, orderNo);
        String shop = str(data, "orderShopName", "");
        if (!TextUtils.isEmpty(shop)) {
            setText(R.id.tv_refund_shop, shop);
        }
        setText(R.id.tv_refund_type, applyTypeName(str(data, "applyType", "")));
        setText(R.id.tv_refund_reason, str(data, "retChgReason", ""));
        setText(R.id.tv_refund_desc, str(data, "retChgDesc", ""));
        // Example: confirmAmount 0 and refundServiceAmount 25.5 shows "¥" plus PriceUtil's form of
        // 25.5; when both are 0 or missing, the preview amount stays.
        double amount = num(data, "confirmAmount");
        if (amount <= 0) {
            amount = num(data, "refundServiceAmount");
        }
        if (amount > 0) {
            setText(R.id.tv_refund_amount, "¥" + PriceUtil.parseDouble(amount));
        }
        setText(R.id.tv_refund_time, str(data, "dateCreated", ""));

        // Revoke shows only while waiting for review, the waybill action only while waiting for
        // the return.
        findViewById(R.id.tv_refund_cancel).setVisibility(STATUS_WAIT_REVIEW.equals(status) ? View.VISIBLE : View.GONE);
        findViewById(R.id.tv_refund_logistics).setVisibility(STATUS_WAIT_RETURN.equals(status) ? View.VISIBLE : View.GONE);
    }

    /**
     * States "1" and "2" get fixed hints; any other state shows the merchant's remark, or nothing.
     */
    private static String statusHint(String status, String remark) {
        if (STATUS_WAIT_REVIEW.equals(status)) {
            return "您的申请已提交，请耐心等待商家审核";
        } else if (STATUS_WAIT_RETURN.equals(status)) {
            return "商家已同意退货，请寄回商品并填写物流单号";
        } else if (!TextUtils.isEmpty(remark)) {
            return remark;
        }
        return "";
    }

    /**
     * The argument is never null, because str falls back to ""; unknown codes are shown as they
     * are.
     */
    private static String applyTypeName(String applyType) {
        switch (applyType) {
            case "1":
                return "仅退款";
            case "2":
                return "退货退款";
            case "3":
                return "换货";
            default:
                return applyType;
        }
    }

    private void confirmRevoke() {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确定撤销本次售后申请吗？")
                .setNegativeButton("确定", (dialog, which) -> {
                    dialog.dismiss();
                    // Revokes with the applyNo and refundId of the last load; on success it sets
                    // RESULT_OK and reloads, so the status and actions update.
                    refundModel.getRefundApply(applyNo, refundId, msg -> {
                        ToastUtil.showMsg(this, "售后申请已撤销");
                        setResult(RESULT_OK);
                        loadDetail();
                    });
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_LOGISTICS && resultCode == RESULT_OK) {
            // A waybill was saved: the caller is told, and the detail reloads to show the new
            // state.
            setResult(RESULT_OK);
            loadDetail();
        }
    }

    /**
     * Missing views are skipped; null text shows as empty.
     */
    private void setText(int viewId, String text) {
        TextView tv = findViewById(viewId);
        if (tv != null) {
            tv.setText(text == null ? "" : text);
        }
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns the fallback for a missing key, JSON null, an object or array, or an empty string;
     * numbers come back as their string form.
     */
    private static String str(JsonObject o, String key, String fallback) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull() || !e.isJsonPrimitive()) {
            return fallback;
        }
        String s = e.getAsString();
        return TextUtils.isEmpty(s) ? fallback : s;
    }

    /**
     * A missing key, JSON null, object or array gives 0, and so does a string that is not a
     * number.
     */
    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || !e.isJsonPrimitive()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
