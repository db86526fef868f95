/*
 * Shows offline store orders as rows with the order number, shop name, an optional invoice button
 * and a nested one-row goods summary. onCreateViewHolder stores the parent's context in mContext,
 * which the button handlers, the progress dialog and the request later use, so a holder must be
 * created before any click works. The button's label and action come from the first '1' in the
 * order's extBtn string: index 1 queries invoice info from the server, and index 2 opens the
 * invoice detail screen directly. The query posts a JSON body built by RequestUtils.prepareReq
 * through xUtils. On success it opens the detail screen with the returned data, or calls
 * CheckInvoiceModel.canInvoice when the data is empty.
 */
package com.fendador.activity.invoice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.fendador.util.RequestUtils;
import com.fendador.view.CustomProgress;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class InvoiceStoreAdapter extends RecyclerView.Adapter<InvoiceStoreAdapter.ViewHolder> {
    private List<MyOrderEntityInfo.OfflineOrders> offlineOrdersList;
    private Context mContext;
    /**
     * Holds the progress dialog currently shown; cancelProDlg sets it back to null.
     */
    public CustomProgress proDlg;
    private Dialog dialog;
    private final String ApplyInvoiceTxt = "申请发票";
    private final String CheckInvoiceTxt = "查看发票";

    public InvoiceStoreAdapter( List<MyOrderEntityInfo.OfflineOrders> offlineOrdersList) {
        this.offlineOrdersList = offlineOrdersList;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_storeOrderNo,tv_shopName,tv_storeApply;
        private RecyclerView recler_viewGoodstore;

        public ViewHolder(@NonNull View view) {
            super(view);
            recler_viewGoodstore = view.findViewById(R.id.recler_viewGoodstore);
            tv_shopName = view.findViewById(R.id.tv_shopName);
            tv_storeOrderNo = view.findViewById(R.id.tv_storeOrderNo);
            tv_storeApply = view.findViewById(R.id.tv_storeApply);
        }
    }

    /**
     * 显示加载dialog
     */
    private void showProDlg(String message) {
        // Uses mContext, so it relies on onCreateViewHolder having run first.
        proDlg = CustomProgress.show(mContext, message, true, null);
    }

    /**
     * Dereferences proDlg without a check, so call it only while a dialog is showing; because it
     * nulls proDlg, onError tests for null before calling it.
     */
    public void cancelProDlg() {
        proDlg.setCancelable(true);
        proDlg.dismiss();
        proDlg = null;
    }

    /**
     * 查询发票信息：已开票则打开详情，否则校验能否开票
     */
    private void getInvoiceInfo(int position) {
        // The dialog stays up until onSuccess or onError dismisses it.
        showProDlg("");
        String memberID = MyPreference.getInstance(mContext).getMemberID();
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/show/invoiceinfo";
        RequestParams requestParams = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberid", memberID);
            // The order is identified by its flow number plus its POS number.
            jsonObject.put("orderid", offlineOrdersList.get(position).getFlowNo());
            jsonObject.put("posno", offlineOrdersList.get(position).getPosNo());
            // prepareReq turns the JSON string and the method name "invoice.show.invoiceinfo" into
            // the request body that is sent.
            String data = new RequestUtils(mContext, requestParams).prepareReq(jsonObject.toString(),
                    "invoice.show.invoiceinfo");
            DebugLog.d("requestParams==>>"+data);
            requestParams.setBodyContent(data);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            // If building the JSON throws, the exception is only printed, and the post below still
            // runs without this body.
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.d("onSuccess==>>>"+result);
                try {
                    // The TypeToken keeps the generic type, so Gson fills getData() as an
                    // EInvoiceDetailBean; any parse or handling error is caught below and only
                    // printed.
                    ResponseBean<EInvoiceDetailBean> responseBean = new Gson().fromJson(result, new TypeToken<ResponseBean<EInvoiceDetailBean>>() {
                    }.getType());
                    if(responseBean != null){
                        if (responseBean.isSuccess()){

                            // Non-null data means an invoice already exists, so the detail screen
                            // receives the whole bean under the "dataBean" extra.
                            if (responseBean.getData()!=null){
                                EInvoiceDetailBean dataBean = responseBean.getData();
                                Intent intent = new Intent(mContext, E_InvoiceDetailActivity.class);
                                intent.putExtra("dataBean", dataBean);
                                mContext.startActivity(intent);

                            }else {
                                // The second argument is 0, the same value the view-invoice button
                                // sends as its "orderType" extra.
                                new CheckInvoiceModel(mContext)
                                        .canInvoice(offlineOrdersList.get(position).getFlowNo(),0,
                                                offlineOrdersList.get(position).getPosNo());
                            }
                        }else {
                            // When the server reports failure, its message is shown as a toast.
                            AppTools.showToast(responseBean.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                if (proDlg != null) {
                    cancelProDlg();
                }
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

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Captured here because the constructor receives no context.
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_invoice_store, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyOrderEntityInfo.OfflineOrders orders = offlineOrdersList.get(position);

        holder.tv_storeOrderNo.setText("订单号："+orders.getFlowNo());
        holder.tv_shopName.setText(orders.getShopName());

        //extBtn每一位是一个开关：第一个为"1"的位决定按钮，位1-申请发票 位2-查看发票
        String extBtn = orders.getExtBtn();
        // Example: "0100" hides the button at index 0, then at index 1 shows the apply label with
        // a getInvoiceInfo click; "0010" shows the view label; "1000" shows the button with empty
        // text and a click that does nothing; a string with no '1' leaves it hidden.
        if (!TextUtils.isEmpty(extBtn)) {

            for (int i = 0; i < extBtn.length(); i++) {
                if (String.valueOf(extBtn.charAt(i)).equals("1")) {
                    holder.tv_storeApply.setVisibility(View.VISIBLE);
                    if (i==1) {
                        holder.tv_storeApply.setText(ApplyInvoiceTxt);
                    } else if (i==2) {
                        holder.tv_storeApply.setText(CheckInvoiceTxt);
                    } else {
                        holder.tv_storeApply.setText("");
                    }
                    // The lambda needs a final copy, because i keeps changing while the loop runs.
                    final int btnIndex = i;
                    holder.tv_storeApply.setOnClickListener(view -> {
                        if (btnIndex==1){
                            getInvoiceInfo(position);
                        }else if (btnIndex==2){
                            // This path opens the detail screen with only the order id, orderType
                            // 0 and, if present, the POS number, rather than a fetched bean.
                            Intent intent = new Intent(mContext, E_InvoiceDetailActivity.class);
                            intent.putExtra("orderId",orders.getFlowNo());
                            intent.putExtra("orderType",0);
                            if (!TextUtils.isEmpty(orders.getPosNo())){
                                intent.putExtra("posno",orders.getPosNo());
                            }
                            mContext.startActivity(intent);
                        }
                    });
                    // Stopping at the first '1' keeps any later '1' from overwriting the label and
                    // the click handler.
                    break;
                }else {
                    holder.tv_storeApply.setVisibility(View.GONE);
                }
            }
        }else {
            // Holders are recycled, so each branch sets the visibility explicitly; otherwise a
            // button shown for an earlier order could remain.
            holder.tv_storeApply.setVisibility(View.GONE);
        }



        // Each bind builds a new layout manager and a new inner adapter from this order's date,
        // buy items and total money.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        holder.recler_viewGoodstore.setLayoutManager(linearLayoutManager);
        InvoiceStoreGoodsAdapter invoiceStoreGoodsAdapter = new InvoiceStoreGoodsAdapter(
                offlineOrdersList.get(position).getFilDate(),
                offlineOrdersList.get(position).getBuyItems(),
                offlineOrdersList.get(position).getTotalMoney());
        holder.recler_viewGoodstore.setAdapter(invoiceStoreGoodsAdapter);
        // With nested scrolling off, the inner list does not scroll on its own inside the outer
        // list.
        holder.recler_viewGoodstore.setNestedScrollingEnabled(false);
    }

    @Override
    public int getItemCount() {
        // One row per offline order; an empty list gives 0 rows.
        return offlineOrdersList.size() > 0 ? offlineOrdersList.size() : 0;
    }
}
