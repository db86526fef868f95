/*
 * Shows one online order's detail page in an X5 WebView. onCreate appends the SOID extra to the
 * order-detail URL. initWebview configures the view, exposes this activity to page script as
 * appObj, and loads the page behind a progress dialog that closes when loading finishes. Back
 * navigation steps through the web history first and only then closes with result code 1055, and
 * page script can call GoNextPage to load another URL.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.TextView;

import com.fendador.activity.R;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.analytics.MobclickAgent;

public class OnlineOrderProductDetailActivity extends BaseActivity {
	private TextView title_name;
	private WebView web_view;
	private String weburl = AYSHttpUrlStr.at("https://x.shop.example/Order/OrderDetail.aspx?");
	private String SOID;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_online_order_product_detail);
		SOID = getIntent().getStringExtra("SOID");
		// For example, SOID "A1" gives ...OrderDetail.aspx?soid=A1; a missing extra yields
		// soid=null.
		weburl = weburl + "soid=" + SOID;
		initView();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OnlineOrderProductDetailActivity");//统计页面
		MobclickAgent.onResume(this);
		postUserAccessInfo("订单详情");
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("OnlineOrderProductDetailActivity");
		MobclickAgent.onPause(this);
	}

	private void initData() {
		initWebview();

	}

	private void initView() {
		title_name = (TextView) findViewById(R.id.title_name);
		title_name.setText("订单详情");
		web_view = (WebView) findViewById(R.id.web_view);
	}

	/**
	 * Behaves like the system back key: goes back in page history while possible, otherwise
	 * finishes with result 1055.
	 */
	public void back(View view) {
		if (web_view.canGoBack()) {
			web_view.goBack();
		}else {
			setResult(1055);
			finish();
		}
	}

	@Override
	public void onBackPressed() {
		if (web_view.canGoBack()) {
			web_view.goBack();
		}else {
			setResult(1055);
			finish();
		}
	}

	@JavascriptInterface
	public void initWebview() {
		showProDlg("请稍后...");
		web_view.getSettings().setDatabaseEnabled(true);//开启数据库存储
		web_view.getSettings().setDomStorageEnabled(true);
		web_view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存

		web_view.setWebChromeClient(new WebChromeClient()
		{
			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result)
			{
				return super.onJsAlert(view, url, message, result);
			}
		});
		web_view.getSettings().setJavaScriptEnabled(true);
		// Exposes this activity's @JavascriptInterface methods to page script under the name
		// appObj.
		web_view.addJavascriptInterface(this, "appObj");
		String agent = this.web_view.getSettings().getUserAgentString();
		// Appends " AysApp" to the existing user agent string.
		this.web_view.getSettings().setUserAgentString(agent + " AysApp");
		web_view.loadUrl(weburl);
		web_view.setWebViewClient(new WebViewClient() {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				AppTools.setAppBridge(view, url, OnlineOrderProductDetailActivity.this, "appObj");
				// Returning false lets the WebView load the URL itself once the bridge call is
				// done.
				return false;
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Closes the dialog opened at the start of initWebview.
				cancelProDlg();
			}
		});
	}

	@JavascriptInterface
	public void GoNextPage(String url) {
		// Calls from page script do not arrive on the UI thread, so the dialog and WebView work is
		// posted to it.
		this.runOnUiThread(() -> {
			showProDlg("请稍后...");
			AppTools.setAppBridge(web_view, url, this, "appObj");
			web_view.loadUrl(url);
		});
	}
}
