/*
 * Receives WeChat Pay results and decides which order screen the user sees next, based on order
 * data stored in MyPreference before payment began. A stored quick-pay order number takes priority
 * over every other value. On success the user is sent to a payment-success screen with the stored
 * order, shop and pickup details. On failure or cancel, the route depends on substrings of the
 * stored order ID and on whether a stored uuid is present. Every response type other than a
 * payment result is ignored.
 */
package com.fendador.activity.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendador.activity.backorder.PickUpDetailAct;
import com.fendador.activity.main.PaySuccessActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.DebugLog;
import com.fendador.util.ToastUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	private IWXAPI api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		DebugLog.d("支付==>>");
		int errCode = resp.errCode;
		String errStr = resp.errStr;
		//5 代表支付回调。（授权回调会传1）
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {	//支付回调
			// soid is the order ID saved in preferences before WeChat Pay was launched. The
			// response itself is not used to identify the order.
			String soid = MyPreference.getInstance(this).getWXorderId();
			DebugLog.i("soid:::"+soid);
			String weburl = "";
			DebugLog.i("weburl:::"+weburl);
			// Any non-empty error text from WeChat is shown to the user before routing, whatever
			// the error code.
			if (errStr != null && !errStr.equals("")) {
				ToastUtil.showMsg(getApplicationContext(), errStr);
			}
			switch (errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// A non-empty quick-pay order number sends the user to that order's detail screen,
				// ignoring every other stored value.
				if (!TextUtils.isEmpty(MyPreference.getInstance(this).getQuickPay())) {
					Intent quick_pay = new Intent(WXPayEntryActivity.this, NewOrderDetailActivity.class);
					quick_pay.putExtra("orderNo", MyPreference.getInstance(WXPayEntryActivity.this).getQuickPay());
					startActivity(quick_pay);
					finish();
				}else{
					Intent i = new Intent(this,PaySuccessActivity.class);
					i.putExtra("orderNo", soid);
					i.putExtra("uuid", MyPreference.getInstance(this).getWXuuid());
					i.putExtra("shop", MyPreference.getInstance(this).getWXshop());
					i.putExtra("shopNo", MyPreference.getInstance(this).getWXshopNo());
					i.putExtra("pickup", MyPreference.getInstance(this).getWXpickup());
					startActivity(i);
					finish();
				}
				break;
			// This branch covers every non-zero result code, including user cancel and failure.
			default:
				if (!TextUtils.isEmpty(MyPreference.getInstance(this).getQuickPay())) {
					Intent quick_pay = new Intent(WXPayEntryActivity.this, NewOrderDetailActivity.class);
					quick_pay.putExtra("orderNo", MyPreference.getInstance(WXPayEntryActivity.this).getQuickPay());
					startActivity(quick_pay);
					finish();
				}else if((soid.contains("MGF"))
						||(soid.contains("MP"))
						||(soid.contains("GC"))
						||(soid.contains("YR"))
						||(soid.contains("NM"))){
					finish();
				}else{
					// A non-empty stored uuid selects the pickup detail screen. Otherwise, the
					// order detail screen is opened with soid.
					if (!MyPreference.getInstance(this).getWXuuid().equals("")) {
						Intent detail = new Intent(this, PickUpDetailAct.class);
						detail.putExtra("orderId", MyPreference.getInstance(this).getWXuuid());
						detail.putExtra("shop", MyPreference.getInstance(this).getWXshop());
						detail.putExtra("shopNo", MyPreference.getInstance(this).getWXshopNo());
						startActivity(detail);
						finish();
					} else {
						Intent detail = new Intent(this, NewOrderDetailActivity.class);
						detail.putExtra("orderNo", soid);
						startActivity(detail);
					}
				}
				break;
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	@Override
	public void onPause() {
		super.onPause();
	}
}
