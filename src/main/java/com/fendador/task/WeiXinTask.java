/*
 * Shares a ShareBean item to WeChat in the background. A positive flag sends it as an ordinary
 * message; zero or less sends it as a mini-program card. It follows GoodsWeiXinTask step for step,
 * but without the pre-sale option, and calls WeiXinService instead. wxStatus is fixed at
 * construction. The share, the optional progress dialog and the failure toasts all branch on it.
 */
package com.fendador.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fendador.activity.R;
import com.fendador.entity.ShareBean;
import com.fendador.service.WeiXinService;
import com.fendador.util.AppTools;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.net.MalformedURLException;

public class WeiXinTask extends AsyncTask<String, String, Double>{

	/**
	 * Compared with a strict greater-than in getWXStatus, so an equal reported level means
	 * NoSupportAPI.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

	private ProgressDialog proDlg;
	private Context context;
	private IWXAPI api;
	private ShareBean productBean;
	private int flag;
	private WXStatus wxStatus;

	public WeiXinTask(Context context, IWXAPI api, ShareBean productBean, int flag) {
		this.context = context;
		this.api = api;
		this.flag = flag;
		this.productBean = productBean;
		// The status is captured now, not when the task runs, so it reflects the WeChat install at
		// construction time.
		this.wxStatus = getWXStatus();
	}


	private WXStatus getWXStatus()
	{
		if (!api.isWXAppInstalled())
		{
			return WXStatus.NoInstalled;
		}
		else if (api.getWXAppSupportAPI() > TIMELINE_SUPPORTED_VERSION)
		{
			return WXStatus.SupportAPI;
		}
		else
		{
			return WXStatus.NoSupportAPI;
		}
	}

	@Override
	protected void onPreExecute() {
		if (wxStatus == WXStatus.SupportAPI) {
			// The dialog is shown only if proDlg has been set; with it null, the task runs without
			// any visible wait message.
			if (proDlg != null) {
				proDlg.setMessage(context.getResources().getString(R.string.please_wait));
				proDlg.show();
			}
		}
		super.onPreExecute();
	}

	@Override
	protected Double doInBackground(String... params) {
		try {
			if (wxStatus == WXStatus.SupportAPI) {
				// The flag value is passed straight to shareToWX; only its sign decides between
				// message and mini-program.
				if (flag > 0) {
					WeiXinService.shareToWX(api, productBean, flag);
				} else {
					WeiXinService.shareToMiniProgram(context, api, productBean);
				}
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null is always returned, so callers cannot tell a completed share from one whose IO
		// failed.
		return null;
	}

	@Override
	protected void onPostExecute(Double aDouble) {
		if (wxStatus != WXStatus.SupportAPI) {
			if (wxStatus == WXStatus.NoSupportAPI) {
				AppTools.showToast("微信版本过低，不支持发送");
			} else {
				AppTools.showToast("微信未安装");
			}
		}
		super.onPostExecute(aDouble);
	}

	public enum WXStatus
	{
		NoInstalled, NoSupportAPI, SupportAPI
	}
}
