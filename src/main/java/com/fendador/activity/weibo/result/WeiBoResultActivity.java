/*
 * Receives the result of a Weibo share and, on success, reports the share to a server. The Weibo
 * SDK delivers the result through onResponse for the intent that starts the activity and for later
 * intents. onResponse picks an action by error code and then always finishes. getShareText sends
 * the shared item's data from MyPreference and the logged-in user's code as a GET, shows the
 * server message as a toast, and Umeng records page start and end.
 */
package com.fendador.activity.weibo.result;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.db.myuser.DbUserInfo;
import com.fendador.entity.UserInfo;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.ToastUtil;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WeiBoResultActivity extends BaseActivity implements
        IWeiboHandler.Response {
    /**
     * Created in onCreate and reused by onNewIntent, so onCreate must have run before a new intent
     * arrives.
     */
    private IWeiboShareAPI mWeiboShareAPI;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 创建微博 SDK 接口实例
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this,
                "YOUR_WEIBO_APP_KEY");
        // 处理微博客户端返回的分享结果
        mWeiboShareAPI.handleWeiboResponse(getIntent(),this);
    }
    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent makes later getIntent() calls return the newest result rather than the first
        // one.
        setIntent(intent);
        mWeiboShareAPI.handleWeiboResponse(intent, this);
        super.onNewIntent(intent);
    }
    @Override
    public void onResponse(BaseResponse baseResp) {
        // Codes 0, 1 and 2 are handled as success, cancel and failure; any other code shows
        // nothing before finishing.
        switch (baseResp.errCode) {
            case 0:
                getShareText();
                break;
            case 1:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_canceled, Toast.LENGTH_LONG).show();
                break;
            case 2:
                Toast.makeText(this, R.string.weibosdk_demo_toast_share_failed, Toast.LENGTH_LONG).show();
                break;
        }
        // The activity closes after every result, including right after starting the upload, whose
        // callback may run after finishing.
        this.finish();
    }

    /**
     * 分享返回结果
     */
    private void getShareText() {

        String consumersId = "";
        String code = MyPreference.getInstance(getApplicationContext()).getShareCode();
        String itemcode =  MyPreference.getInstance(getApplicationContext()).getShareItemCode();
        String channel =  MyPreference.getInstance(getApplicationContext()).getShareChannel();
        String shareurl =  MyPreference.getInstance(getApplicationContext()).getShareShareurl();

        String loginResult = MyPreference.getInstance(getApplicationContext()).getLoginResult();
        // A stored literal "null" string becomes an empty lookup key; the user lookup runs either
        // way.
        if(loginResult.equals("null")){
            loginResult = "";
        }
        UserInfo serchUserInfo = DbUserInfo.getInstance(getApplicationContext()).serchUserInfo(loginResult);
        if (serchUserInfo != null) {
            // consumersId stays empty when no matching user is found, and is still sent.
            consumersId =serchUserInfo.getCode();
        }

        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://x.mall.example:20443/AppCustomerService.asmx/ShareCallBack"));
        // The same five values go into the query string here and into the map below that getParams
        // receives.
        params.addQueryStringParameter("consumersId", consumersId);
        params.addQueryStringParameter("code", code);
        params.addQueryStringParameter("itemcode", itemcode);
        params.addQueryStringParameter("channel", channel);
        params.addQueryStringParameter("shareurl", shareurl);

        //获取当前时间
        String time = getTime();
        //拼接头
        HashMap<String, String> map = getMap(time);
        // One timestamp from getTime is shared by getMap and getParams, so both use the same time.
        map.put("consumersId", consumersId);
        map.put("code", code);
        map.put("itemcode", itemcode);
        map.put("channel", channel);
        map.put("shareurl", shareurl);

        //拼接参数
        RequestParams requestParams = getParams(params, time, map);

        // Only success is handled: the response's "message" is shown as a toast, while errors and
        // cancellations stay silent.
        x.http().get(requestParams,
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject jsonObject = new JSONObject(result);

                            String returnCode = jsonObject.getString("returncode");
                            String message = jsonObject.getString("message");

                            ToastUtil.showMsg(WeiBoResultActivity.this, message);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name and must stay paired
        // for Umeng to time the page.
        MobclickAgent.onPageStart("WeiBoResultActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WeiBoResultActivity");
        MobclickAgent.onPause(this);
    }

}
