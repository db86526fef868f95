/*
 * Shares a goods item to WeChat in a background task, either as an ordinary message selected by
 * flag or as a mini-program card. The constructor checks once whether WeChat is installed and what
 * API level it reports, and stores the result in wxStatus. Every callback branches on that cached
 * value. The share runs in doInBackground only when the status is SupportAPI. For any other
 * status, onPostExecute shows a toast saying WeChat is missing or too old.
 */
package com.fendador.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.fendador.activity.R;
import com.fendador.entity.ShareGoodsBean;
import com.fendador.service.GoodsWeiXinService;
import com.fendador.util.AppTools;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.IOException;
import java.net.MalformedURLException;

public class GoodsWeiXinTask extends AsyncTask<String, String, Double>
{
	private ProgressDialog proDlg;
	private Context context;
	private IWXAPI api;
	private ShareGoodsBean productBean;
	private int flag;

	private boolean ispreSale;
	private WXStatus wxStatus;

	/**
	 * getWXStatus requires the reported API level to be strictly greater than this value, so a
	 * level exactly equal to it counts as NoSupportAPI.
	 */
	private static final int TIMELINE_SUPPORTED_VERSION = 553779201;

	public GoodsWeiXinTask(Context context, IWXAPI api, ShareGoodsBean productBean, int flag,boolean ispreSale)
	{
		this.context = context;
		this.api = api;
		this.flag = flag;
		this.ispreSale = ispreSale;
		this.productBean = productBean;
		// This is evaluated while the task is being constructed, so a WeChat install or upgrade
		// made before execute runs is not noticed.
		wxStatus = getWXStatus();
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
	protected void onPreExecute()
	{
		if (wxStatus == WXStatus.SupportAPI)
		{
			if (proDlg != null)
			{
				proDlg.setMessage(context.getResources().getString(R.string.please_wait));
				proDlg.show();
			}
		}

		super.onPreExecute();
	}

	@Override
	protected Double doInBackground(String... args)
	{
		try
		{
			if (wxStatus == WXStatus.SupportAPI)
			{
				if (flag > 0) //大于0，按 flag 分享到微信
				{
					GoodsWeiXinService.shareToWX(api, productBean, flag);
				}
				else //分享小程序
				{
					// A flag of zero or less takes this branch; ispreSale reaches only the
					// mini-program share and is ignored for flag shares.
					GoodsWeiXinService.shareToMiniProgram(context, api, productBean, ispreSale);
				}
			}
		}
		catch (MalformedURLException e)
		{
			e.printStackTrace();
		} catch (IOException e)
		{
			e.printStackTrace();
		}
		// The result is always null and IO failures are only printed, so a failed share shows no
		// toast; onPostExecute reports only status problems.
		return null;
	}

	@Override
	protected void onPostExecute(Double param)
	{
		if (wxStatus != WXStatus.SupportAPI)
		{
			if (wxStatus == WXStatus.NoSupportAPI)
			{
				AppTools.showToast("微信版本过低，不支持发送");
			}
			else
			{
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
