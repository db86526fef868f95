/*
 * Handles the results that WeChat sends back to the app for login authorization, message sharing
 * and mini-program launches, and turns a successful login into a signed-in session. A login result
 * starts a chain of three asynchronous requests. The code is exchanged for an access token and
 * openid, those fetch the user's profile, and the openid is then posted to the app's own
 * LoginThird endpoint. A successful backend reply is written field by field into MyPreference,
 * registers the device for push, and routes to the next screen. A successful share triggers a
 * signed callback to the share service. A mini-program payment return is forwarded over EventBus.
 */
package com.fendador.activity.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SetBabyStatusActivity;
import com.fendador.cache.MyPreference;
import com.fendador.db.myuser.DbUserInfo;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.UserInfo;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.StringUtil;
import com.fendador.util.ToastUtil;
import com.fendador.util.ssl.Base64Utils;
import com.fendador.util.ssl.RSAUtils;
import com.analysys.AnalysysAgent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.PrivateKey;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Every branch that handles a response ends in finish(), so the activity lives only as long as it
 * takes to dispatch one WeChat callback.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	/**
	 * The same app ID is used to create the API object, in the token-exchange URL and as AppID in
	 * the backend login body, so all three must match.
	 */
	private static final String WX_APP_ID = "YOUR_WX_APP_ID";
	private static final String WX_APP_SECRET = "YOUR_WX_APP_SECRET";

	/**
	 * Set by the asynchronous callbacks as each stage of the login chain completes, and read only
	 * by later stages.
	 */
	private String access_token;
	private String openid;
	private String nickname;
	private String imgurl;
	private String unionid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);
		// handleIntent parses the launching intent and calls back into onReq or onResp on this
		// object.
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent() calls see the newest callback
		// rather than the one that first created the activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {                                 
		if (req != null) {
			if (req instanceof ShowMessageFromWX.Req) {
	            ShowMessageFromWX.Req showReq = (ShowMessageFromWX.Req) req;
	            // Only an app-extend message closes the activity here. Any other request type is
	            // ignored, and the activity is left open.
	            if (showReq.message != null && showReq.message.mediaObject != null && showReq.message.mediaObject instanceof WXAppExtendObject) {
	                WXAppExtendObject mediaObject = (WXAppExtendObject) showReq.message.mediaObject;
					finish();
	            }
	        }
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
			SendAuth.Resp newResp = (SendAuth.Resp) resp;
			// Denied and cancelled logins are only logged. They, and any unlisted error code, fall
			// through to the finish() after the switch.
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				DebugLog.d("onResp==>>BaseResp.ErrCode.ERR_AUTH_DENIED");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				DebugLog.d("onResp==>>BaseResp.ErrCode.ERR_USER_CANCEL");
				break;
			case BaseResp.ErrCode.ERR_OK:
				// The authorization code from the response is exchanged for an access token. The
				// request is asynchronous, so the finish() that follows does not wait for the
				// login chain to run.
				String accessurl="https://api.weixin.qq.com/sns/oauth2/access_token?" + "appid="+WX_APP_ID+"&secret=" + WX_APP_SECRET + "&code=" + newResp.code + "&grant_type=authorization_code";
				getClientAppId(accessurl);
				finish();
				break;
			}
			finish();
		} else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
			//分享
			switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				// The share callback is sent only when a share item code was stored before the
				// share started. An empty code means there is nothing to report.
				if (!MyPreference.getInstance(this).getShareItemCode().equals("")) {
					getShareText();
				}
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				ToastUtil.showMsg(this, "分享已取消");
				finish();
				break;
			default:
				ToastUtil.showMsg(this, "消息发送失败");
				finish();
				break;
			}
			
		}  else if (resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) { //以打开微信小程序方式调起微信支付
			String text = ((WXLaunchMiniProgram.Resp) resp).extMsg;
			if (!TextUtils.isEmpty(text)){
				// Only extMsg values that begin with the "crosspay_" prefix are forwarded. The
				// full text is carried in the event so that subscribers can read it.
				if (text.startsWith("crosspay_")) {
					EventMessage eventMessage = new EventMessage(EventType.EVENT_WX_MINI_PAY, "微信支付成功点返回");
					eventMessage.setMessage(text);
					EventBus.getDefault().post(eventMessage);
				}
			}
			finish();
		}
	}
	
	/**
	 * Stage one of the login chain. The response must contain both access_token and openid. If
	 * either key is missing, getString throws, the exception is only logged, and the chain stops.
	 * Network errors and cancellation are silently ignored.
	 */
	private void getClientAppId(String url) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject reJson = new JSONObject(result);
					access_token = reJson.getString("access_token");
					openid = reJson.getString("openid");
					// The profile request is made only when the StringUtil.isNull check rejects
					// neither value.
					if (!StringUtil.isNull(access_token) && !StringUtil.isNull(openid)) {
						String userinfo_url = "https://api.weixin.qq.com/sns/userinfo?" + "access_token=" + access_token + "&openid=" + openid;
						getNicknameData(userinfo_url,openid);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Stage two of the chain. It reads nickname, headimgurl and unionid from the profile JSON and
	 * hands them on to the backend login.
	 */
	private void getNicknameData(String url, final String openid) {
		RequestParams params = new RequestParams(url);
		x.http().get(params, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject reJson = new JSONObject(result);
					String nickname_value = reJson.getString("nickname"); 
					imgurl = reJson.getString("headimgurl"); 
					// getString throws if a key is absent, for example when the profile has no
					// unionid. The catch then ends the chain before the backend is called.
					unionid = reJson.getString("unionid");
					nickname = nickname_value;
					getThirdLoginData(openid,nickname,imgurl, unionid);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 发送网络请求
	 */
	private void getThirdLoginData(final String openid, final String nickname, final String imgurl, final String unionid) {
		
		// Stage three of the chain. Only the openid, app ID, type and encryption flag are sent.
		// The nickname, image URL and unionid are kept for the LoginActivity hand-off in the 91002
		// branch.
		RequestParams params =  new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"Member/Member/LoginThird");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("OpenID", openid);
			jsonObject.put("AppID",WX_APP_ID);
			jsonObject.put("ThirdType", "0");//0微信
			jsonObject.put("IsEncry", true);
			// The JSON is passed through RequestUtils.prepareReq together with the method name,
			// and the returned string, not the raw JSON, becomes the request body.
			String md5_code = new RequestUtils(WXEntryActivity.this,params).prepareReq(jsonObject.toString(), "Member.Member.LoginThird");
			params.setBodyContent(md5_code);
			params.setAsJsonContent(true);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		
		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable error, boolean isOnCallback) {
				DebugLog.e(error.toString());
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jsonObject = new JSONObject(result);
					int code = jsonObject.getInt("code");
					String message = jsonObject.getString("message");
					// Only codes 200 and 91002 are acted on. Any other code is silently ignored,
					// and a missing key in the reply throws and is only logged.
					if (code == 200) {
						JSONObject data = jsonObject.getJSONObject("data");
						
						finishAuth();

						String memberid = data.getString("MemberID");
						String nickname = data.getString("NickName");
						// The numeric fields are stored as strings. For example, a Grade of 3 is
						// saved as "3".
						String grade = data.getInt("Grade")+"";
						String id = data.getInt("ID")+"";
						String mobile = data.getString("Mobile");
						// The server sends the mobile number RSA-encrypted and Base64-encoded. If
						// either decoding step fails, an empty phone number is saved instead of
						// failing the whole login.
						try {
							//服务端要求通过RAS加密获取的数据，需要解密
							PrivateKey privateKey = RSAUtils.loadPrivateKey(RSAUtils.PrivateKey);
							//base64解密
							byte[] decode = Base64Utils.decode(mobile);
							byte[] decryptByPrivateKey = RSAUtils.decryptData(decode, privateKey);
							mobile = new String(decryptByPrivateKey);
						} catch (Exception e) {
							mobile = "";
							e.printStackTrace();
						}
						String grade_validate = data.getString("grade_validate");
						String birthday = data.getString("Birthday");
						String MemberID_Card = data.getString("MemberID_Card");
						MyPreference.getInstance(WXEntryActivity.this).savaMemberID_Card(MemberID_Card);
						MyPreference.getInstance(WXEntryActivity.this).savaID(id);
						MyPreference.getInstance(WXEntryActivity.this).savaNickName(nickname);
						MyPreference.getInstance(WXEntryActivity.this).savaMemberID(memberid);
						MyPreference.getInstance(WXEntryActivity.this).savaGrade(grade);
						MyPreference.getInstance(WXEntryActivity.this).savaVipDate(grade_validate);
						MyPreference.getInstance(WXEntryActivity.this).savaBirthday(birthday);
						//清空广告栏历史数据
						MyPreference.getInstance(WXEntryActivity.this).saveAdsDate("");
						MyPreference.getInstance(WXEntryActivity.this).savaUserPhone(mobile);
						// Push registration and the analytics push ID are set up only when the
						// push SDK already has a non-empty registration ID.
						String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
						if (registrationId != null && !registrationId.equals("")) {
							sendJiguang(memberid);
							AnalysysAgent.setPushID(WXEntryActivity.this,"$JPUSH", registrationId);
						}
						
						//IsFull=False  跳到首页  否则进入设置宝宝状态界面
						String sex = data.getString("IsFull");
						// The comparison is exact and case-sensitive. Any IsFull value other than
						// "False", including "True" or "false", leads to SetBabyStatusActivity.
						if (!sex.equals("False")) {
							Intent it = new Intent(WXEntryActivity.this,SetBabyStatusActivity.class);
							WXEntryActivity.this.setResult(10009);
							startActivity(it);
							finish();
						} else {
							Intent mainIntent = new Intent(
									WXEntryActivity.this,
									MainActivity.class);
							startActivity(mainIntent);
							finish();
						}
						// The login screen is closed on both routes of a successful login.
						EventMessage msg = new EventMessage(EventType.EVENT_CANCEL_LOGIN,"关闭登录页");
						EventBus.getDefault().post(msg);
					}else if(code == 91002){

						ToastUtil.showMsg(WXEntryActivity.this, message);
						EventMessage msg = new EventMessage(EventType.EVENT_CANCEL_LOGIN,"关闭登录页");
						EventBus.getDefault().post(msg);
						Intent intent = new Intent(WXEntryActivity.this,LoginActivity.class);
						intent.putExtra("openid",openid);
						intent.putExtra("imgurl",imgurl);
						intent.putExtra("unionid",unionid);
						intent.putExtra("nickname",nickname);
						intent.putExtra("wxLogin","wxLogin");
						startActivityForResult(intent,AysConstants.StartLoginActivity);
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 网络请求
	 */
	private void sendJiguang(String memberid) {
		// The registration ID is read again here. A null value is sent as an empty string rather
		// than being omitted.
		String registrationId = JPushInterface.getRegistrationID(getApplicationContext());
		if(registrationId==null){
			registrationId = "";
		}
		RequestParams params = new RequestParams(
				AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"ShoppingMall/JiGuangPush/UserInfo");
		try {
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("RegistrationID", registrationId);
			jsonObject.put("memberid", memberid);
			jsonObject.put("deviceNumber", getLocalIMEI());
			jsonObject.put("deviceType", "Android");
			// The body is prepared by prepareReq, just as for the login request. The reply is only
			// logged, so a failed push registration does not affect the login.
			String md5_code = new RequestUtils(WXEntryActivity.this,params)
					.prepareReq(jsonObject.toString(), "ShoppingMall.JiGuangPush.UserInfo");
			params.setAsJsonContent(true);
			params.setBodyContent(md5_code);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		x.http().post(params, new Callback.CommonCallback<String>() {

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				DebugLog.e(ex.toString());
			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
			}

		});
	}

	/**
	 * Reports a completed share. The five values come from preferences written by whatever started
	 * the share, and the consumer code is looked up from the local user database.
	 */
	private void getShareText() {
		String code = MyPreference.getInstance(getApplicationContext()).getShareCode();
		String itemcode = MyPreference.getInstance(getApplicationContext()).getShareItemCode();
		String channel = MyPreference.getInstance(getApplicationContext()).getShareChannel();
		String shareurl = MyPreference.getInstance(getApplicationContext()).getShareShareurl();
		String loginResult = MyPreference.getInstance(getApplicationContext()).getLoginResult();
		// A stored literal "null" is treated as no login result before the database lookup. When
		// no user is found, consumersId stays an empty string.
		if (loginResult.equals("null")) {
			loginResult = "";
		}
		//从本地数据库获取用户Code
		UserInfo userInfo = DbUserInfo.searchUserInfo(loginResult);
		String consumersId = "";
		if (userInfo != null) {
			consumersId = userInfo.getCode();
		}
		
		RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://x.shop.example:20443/AppCustomerService.asmx/ShareCallBack"));
		params.addQueryStringParameter("consumersId",consumersId);
		params.addQueryStringParameter("code", code);
		params.addQueryStringParameter("itemcode", itemcode);
		params.addQueryStringParameter("channel", channel);
		params.addQueryStringParameter("shareurl", shareurl);

		// The same timestamp and the same five field values go into the sign map. getParams
		// combines them with the query parameters, and its result, not params, is the request that
		// is sent.
		String timestamp = getTime();
		HashMap<String, String> signMap = getMap(timestamp);
		signMap.put("consumersId", consumersId);
		signMap.put("code", code);
		signMap.put("itemcode", itemcode);
		signMap.put("channel", channel);
		signMap.put("shareurl",shareurl);
		RequestParams requestParams = getParams(params, timestamp, signMap);

		x.http().get(requestParams, new Callback.CommonCallback<String>() {
			@Override
			public void onCancelled(CancelledException cex) {
				
			}
			
			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				
			}

			@Override
			public void onFinished() {
				
			}
			
			@Override
			public void onSuccess(String result) {
				try {
					String message;
					JSONObject jsonObject = new JSONObject(result);
					message = jsonObject.getString("message");
					// Only a non-empty message from the server is shown. Failures and malformed
					// replies produce no feedback.
					if(!TextUtils.isEmpty(message)) {
						ToastUtil.showMsg(WXEntryActivity.this, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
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
