/*
 * Stores a member's profile as a row of the xUtils table userinfo, and provides static helpers
 * that bind an external account to a member over HTTP. bindWeiXin posts the bind request. On code
 * 200 it closes the main and login pages through EventBus and opens MainActivity, and on code
 * 92000 it shows a dialog with the server message. Confirming that dialog calls bindWeiXin_, which
 * repeats the request with another AppID value, toasts the reply and, on 200, makes the same page
 * switch.
 */
package com.fendador.entity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.fendador.activity.includefragment.MainActivity;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.RequestParams;
import org.xutils.x;

@Table(name = "userinfo")
public class UserInfo {
	@Column(name = "_id", isId = true)
	private int _id;
	// 卡号
	@Column(name = "cardcode")
	private String cardcode;
	// 会员编号
	@Column(name = "code")
	private String code;
	// 邮箱
	@Column(name = "email")
	private String email;
	// 会员系统编号
	@Column(name = "hssysno")
	private int hssysno;
	// 会员身份证
	@Column(name = "id")
	private String id;
	// 手机
	@Column(name = "mobile")
	private String mobile;
	// 姓名
	@Column(name = "name")
	private String name;
	// 昵称
	@Column(name = "nickname")
	private String nickname;
	// 会员等级编号
	@Column(name = "rank")
	private int rank;
	/**
	 * The column annotation strings name the stored columns and match the field names, so renaming
	 * a field alone keeps the schema.
	 */
	@Column(name = "sysno")
	private int sysno;
	@Column(name = "accesstoken")
	private String accesstoken;
	@Column(name = "totalscore")
	private int totalscore;
	@Column(name = "validscore")
	private int validscore;

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getCardcode() {
		return cardcode;
	}

	public void setCardcode(String cardcode) {
		this.cardcode = cardcode;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return code;
	}

	/**
	 * @param code
	 *            the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the email
	 */
	public String getEmail() {
		return email;
	}

	/**
	 * @param email
	 *            the email to set
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * @return the hssysno
	 */
	public int getHssysno() {
		return hssysno;
	}

	/**
	 * @param hssysno
	 *            the hssysno to set
	 */
	public void setHssysno(int hssysno) {
		this.hssysno = hssysno;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the nickname
	 */
	public String getNickname() {
		return nickname;
	}

	/**
	 * @param nickname
	 *            the nickname to set
	 */
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	/**
	 * @return the rank
	 */
	public int getRank() {
		return rank;
	}

	/**
	 * @param rank
	 *            the rank to set
	 */
	public void setRank(int rank) {
		this.rank = rank;
	}

	/**
	 * @return the sysno
	 */
	public int getSysno() {
		return sysno;
	}

	/**
	 * @param sysno
	 *            the sysno to set
	 */
	public void setSysno(int sysno) {
		this.sysno = sysno;
	}

	/**
	 * @return the accesstoken
	 */
	public String getAccesstoken() {
		return accesstoken;
	}

	/**
	 * @param accesstoken
	 *            the accesstoken to set
	 */
	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	/**
	 * Builds the body from the ids and image url, with ThirdType fixed at "0", and posts it
	 * asynchronously, so the method returns before any reply arrives.
	 */
	public static void bindWeiXin(final Activity context, final String unionid, final String openid,
			final String password, final String imgurl, final String memberId) {
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/BindThird");
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("OpenID", openid);
			jsonObject.put("ThirdType", "0");
			jsonObject.put("MemberID", memberId);
			jsonObject.put("UnionID", unionid);
			jsonObject.put("AppID", "YOUR_WECHAT_APP_ID");
			jsonObject.put("Img", imgurl);
			// prepareReq gets the raw JSON and the method name Member.Member.BindThird, and its
			// return value, not the raw JSON, becomes the request body.
			String data = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "Member.Member.BindThird");
			DebugLog.e(data);
			params.setBodyContent(data);
			params.setAsJsonContent(true);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				DebugLog.e(result);
				try {
					// The reply must carry a string message and an int code; if either is missing,
					// the getter throws and the catch below only prints the stack trace, so the
					// user sees nothing.
					JSONObject jb = new JSONObject(result);

					String message = jb.getString("message");
					int code = jb.getInt("code");
					// Code 200 takes the success path, 92000 asks for confirmation through the
					// dialog, and any other code is ignored without feedback.
					if (code == 200) {
						// The cancel-main event goes out before the new MainActivity is started,
						// and the calling activity is finished so back navigation does not return
						// to it.
						EventMessage closeHomeEvent = new EventMessage(EventType.EVENT_CANCEL_MAIN, "关闭主页");
						EventBus.getDefault().post(closeHomeEvent);
						Intent mintent = new Intent(context, MainActivity.class);
						context.startActivity(mintent);
						context.finish();
						EventMessage closeLoginEvent = new EventMessage(EventType.EVENT_CANCEL_LOGIN, "关闭登录页");// 关闭登陆页面
						EventBus.getDefault().post(closeLoginEvent);

					} else if (code == 92000) {
						// The server message becomes the dialog text, and all arguments are passed
						// on so a confirmed retry sends the same ids.
						dialog(context, unionid, openid, password, imgurl, memberId, message);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				// Network or server errors are only logged; the user gets no message and the page
				// stays as it is.
				DebugLog.e(throwable.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Sends the same BindThird request as bindWeiXin but with another AppID value. It toasts the
	 * server message for every code and treats only 200 as a page switch. It has no 92000 branch,
	 * so it never reopens the dialog.
	 */
	public static void bindWeiXin_(final Activity context, final String unionid, final String openid,
			final String password, final String imgurl, final String memberId) {
		RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/BindThird");

		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("OpenID", openid);
			jsonObject.put("ThirdType", "0");
			jsonObject.put("MemberID", memberId);
			jsonObject.put("UnionID", unionid);
			jsonObject.put("AppID", "");
			jsonObject.put("Img", imgurl);
			String data = new RequestUtils(context, params).prepareReq(jsonObject.toString(), "Member.Member.BindThird");
			DebugLog.e(data);
			params.setBodyContent(data);
			params.setAsJsonContent(true);
		} catch (JSONException e) {

		}
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					JSONObject jb = new JSONObject(result);
					String message = jb.getString("message");
					int code = jb.getInt("code");
					// The toast comes before the code check, so both failures and successes show
					// the server message.
					ToastUtil.showMsg(context, message);
					if (code == 200) {
						// Both events are posted here before MainActivity is started, whereas
						// bindWeiXin starts the activity between them.
						EventMessage closeHomeEvent = new EventMessage(EventType.EVENT_CANCEL_MAIN, "关闭主页");
						EventBus.getDefault().post(closeHomeEvent);
						EventMessage closeLoginEvent = new EventMessage(EventType.EVENT_CANCEL_LOGIN, "关闭登录页");// 关闭登陆页面
						EventBus.getDefault().post(closeLoginEvent);
						Intent mintent = new Intent(context, MainActivity.class);
						context.startActivity(mintent);
						context.finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Throwable throwable, boolean isOnCallback) {
				DebugLog.e(throwable.toString());
			}

			@Override
			public void onCancelled(Callback.CancelledException e) {
			}

			@Override
			public void onFinished() {
			}
		});
	}

	/**
	 * Shows a confirmation dialog with the server message. The negative button, labelled as
	 * confirming the bind, calls bindWeiXin_ with the same arguments. The positive button,
	 * labelled as cancelling, only dismisses. Both buttons report the click to ASMProbeHelp after
	 * dismissing.
	 */
	private static void dialog(
			final Activity context,
            final String unionid,
            final String openid,
            final String password,
            final String imgurl,
            final String memberId, String message) {
		new CustomDialog.Builder(context)
				.setTitle("温馨提示")
				.setMessage(message)
				.setNegativeButton("确定绑定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int i) {
						bindWeiXin_(context, unionid, openid, password, imgurl, memberId);
						di.dismiss();
						ASMProbeHelp.getInstance().trackDialog(di, i, false);
					}
				})
				.setPositiveButton("取消绑定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface di, int i) {
						di.dismiss();
						ASMProbeHelp.getInstance().trackDialog(di, i, false);
					}
				})
				.create()
				.show();
	}

}
