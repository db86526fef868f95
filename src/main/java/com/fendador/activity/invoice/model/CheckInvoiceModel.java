/*
 * Asks the order service whether an order can be invoiced and acts on the answer. canInvoice shows
 * a progress indicator and builds a JSON body with the order id, the order type and an optional
 * posno. It then posts that body asynchronously. A reply with code 200 opens E_InvoiceActivity
 * with the same order data; any other code shows a notice dialog with the server's message. The
 * indicator lives in the shared proDlg field, and the success, error and cancel callbacks each
 * clear it through cancelProDlg.
 */
package com.fendador.activity.invoice.model;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.fendador.activity.main.E_InvoiceActivity;
import com.fendador.entity.RequestBody;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.RequestUtils;
import com.fendador.view.CustomProgress;
import com.analysys.allgro.plugin.ASMProbeHelp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CheckInvoiceModel {
    /**
     * Used both as the dialog and progress owner and to start the invoice screen, so it must be a
     * Context that can host dialogs.
     */
    private Context activity;
    /**
     * Kept as a field so the button listener created alongside the dialog can dismiss it later.
     */
    private Dialog dialog;
    public CustomProgress proDlg;
    RequestBody requestBody;

    public CheckInvoiceModel(Context activity) {
        this.activity = activity;
    }

    /**
     * 显示加载圈
     */
    public void showProDlg(String message) {
        // Guards against stacking indicators: while one is showing, further calls do nothing, so
        // one cancelProDlg clears it.
        if (proDlg == null) {
            proDlg = CustomProgress.show(activity, message, true, null);
        }
    }

    /**
     * 取消加载圈
     */
    public void cancelProDlg() {
        // Nulling the field after dismissing lets the next showProDlg create a fresh indicator.
        if (proDlg != null) {
            proDlg.setCancelable(true);
            proDlg.dismiss();
            proDlg = null;
        }
    }

    /**
     * 判断订单是否可以开发票
     * @param orderid
     */
    public void canInvoice(String orderid, int orderType, String posno) {
        showProDlg("");
        RequestParams param = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/check/order/canInvoice");
        JSONObject object = new JSONObject();
        try {
            object.put("orderid", orderid);
            object.put("orderType",orderType);
            // posno is only sent when it is non-null and non-empty, since TextUtils.isEmpty is
            // true for both.
            if (!TextUtils.isEmpty(posno)){
                object.put("posno",posno);
            }
            // RequestUtils turns the JSON text and the service method name into the body string
            // that is sent as JSON.
            String sign = new RequestUtils(activity, param).prepareReq(object.toString(), "invoice.check.order.canInvoice");
            DebugLog.d("发票列表入参" + sign);
            param.setBodyContent(sign);
            param.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        x.http().post(param, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The indicator is cleared before parsing, so it goes away even when parsing then
                // fails.
                cancelProDlg();
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    int code = object.getInt("code");
                    String message = object.getString("message");
                    // Only code 200 opens the invoice form. Any other value, for example a refusal
                    // code, shows the message field in a dialog instead.
                    if (200 == code) {
                        Intent intent = new Intent(activity, E_InvoiceActivity.class);
                        intent.putExtra("orderId", orderid);
                        intent.putExtra("orderType", orderType);
                        intent.putExtra("titleName", "申请发票");
                        if (!TextUtils.isEmpty(posno)){
                            intent.putExtra("posno",posno);
                        }
                        activity.startActivity(intent);
                    } else {
                        // The first button has empty text, and its listener only reports the click
                        // to the analytics helper. The "知道了" button dismisses the dialog through
                        // the field.
                        dialog = new DialogUtils().getJoinRegisterDialog(activity, "温馨提示", message, "", "知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        }, false);

                        dialog.show();
                    }
                } catch (JSONException e) {
                    // A reply that is not the expected JSON, or that lacks code or message, is
                    // rethrown as an unchecked exception rather than being shown to the user.
                    throw new RuntimeException(e);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network or server failures are logged, the indicator is cleared, and a short
                // retry toast is shown.
                DebugLog.e("getThirdStoreInfo" + ex.toString());
                cancelProDlg();
                Toast.makeText(activity, "网络请求失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cancelProDlg();
            }

            @Override
            public void onFinished() {
            }
        });


    }

}
