/*
 * Shares a third-party store as a WeChat mini-program card from a background task. It uses the
 * same install and API-level check as the other share tasks, but has no progress dialog and no
 * flag choice. The status is computed once in the constructor. The share runs only when that
 * status is SupportAPI; otherwise onPostExecute toasts that WeChat is missing or too old.
 */
package com.fendador.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fendador.entity.ShareBean;
import com.fendador.service.WeiXinService;
import com.fendador.util.AppTools;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class ThirdStoreMiniTask extends AsyncTask<String, String, Double> {

	private final Context context;
	private final IWXAPI api;
	private final ShareBean productBean;
	private final WXStatus wxStatus;
	/**
	 * The comparison is strict: a reported level equal to this value yields NoSupportAPI.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

    public ThirdStoreMiniTask(Context context, IWXAPI api, ShareBean bean) {
        // Keep the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        this.api = api;
        this.productBean = bean;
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
		super.onPreExecute();
	}

	@Override
	protected Double doInBackground(String... args) {
		try {
			if (wxStatus == WXStatus.SupportAPI) {
			    WeiXinService.shareThirdStoreToMiniProgram(context, api, productBean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The Double result is always null and is unused by onPostExecute.
		return null;
	}

	@Override
	protected void onPostExecute(Double param) {
		if (wxStatus != WXStatus.SupportAPI) {
			if (wxStatus == WXStatus.NoSupportAPI) {
				AppTools.showToast("微信版本过低，不支持发送");
			} else {
				AppTools.showToast("微信未安装");
			}
		}
		super.onPostExecute(param);
	}

	public enum WXStatus
	{
		NoInstalled, NoSupportAPI, SupportAPI
	}

}
