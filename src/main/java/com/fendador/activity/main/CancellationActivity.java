/*
 * Shows the account-cancellation screen: the bound phone number with its middle digits masked,
 * three styled HTML notices, and buttons to leave or to go ahead. Going ahead opens a confirmation
 * dialog whose positive button shows a progress dialog and posts an ApplyCancel request carrying
 * the stored member id. On a 200 code the screen shows an image toast and, three seconds later
 * through the shared handler and runnable, clears web storage, cookies and stored profile fields
 * and returns to MainActivity. onDestroy removes that pending runnable, and the class reports its
 * title and class name to the page tracker.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.cache.MyPreference;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.smtt.sdk.WebStorage;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CancellationActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Used both as the visible title in initView and as the $title page property, so the screen
     * and the tracking data show the same name.
     */
    private final static String PAGE_TITLE = "注销账号";
    private TextView hideMobile, text_sign1, text_sign3, text_sign4;
    /**
     * The notice texts are HTML font spans rendered by Html.fromHtml in initData; grey and dark
     * spans alternate so the key clauses stand out.
     */
    private final static String textSign1 = "<font color='#888888'>1.为了您账户的安全,</font>" +
            "<font color='#333333'>请先将您账号内所有的订单完成消费，账号一旦注销，该账号内所有的订单将全部清除，不可复原。</font>";
    private final static String textSign3 = "<font color='#888888'>2.账号注销后,</font>" +
            "<font color='#333333'>该账号内所有的积分及优惠券将全部失效，</font>" +
            "<font color='#888888'>您将不能在示例商城平台和示例商城其他渠道进行使用。</font>";
    private final static String textSign4 = "<font color='#888888'>·如您选择</font>" +
            "<font color='#333333'>\"确认注销\"，将视为您已经了解并同意上述提示，</font>" +
            "<font color='#888888'>示例商城会对您的注销申请进行核实，如核实异常，示例商城会向您作出反馈。<br/>·如您对上述提示有任何不同意的，请选择</font>" +
            "<font color='#333333'>\"不注销\"</font>。";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancellation);
        // initView must run before initData, because initData writes into the TextViews that
        // initView looks up.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the delayed runnable here means that if the screen is destroyed within the
        // three seconds after a successful request, the stored data is not cleared and
        // MainActivity is not started by this screen.
        if (myHandler != null) {
            myHandler.removeCallbacks(runnable);
        }
    }

    private void initData() {
        String userPhone = MyPreference.getInstance(getApplicationContext()).getUserPhone();
        // With no stored phone the hideMobile view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(userPhone)) {
            // The regex keeps the first and last three digits of an eleven-digit run and masks the
            // five between, so 13812345678 becomes 138*****678; a number that does not match is
            // shown unchanged.
            String text = "当前绑定的手机：<font color='#FF6347'>" + userPhone.replaceAll("(\\d{3})\\d{5}(\\d{3})", "$1*****$2") + "</font>";
            hideMobile.setText(Html.fromHtml(text));
        }
        text_sign1.setText(Html.fromHtml(textSign1));
        text_sign3.setText(Html.fromHtml(textSign3));
        text_sign4.setText(Html.fromHtml(textSign4));
    }

    private void initView() {
        TextView title_name = findViewById(R.id.title_name);
        title_name.setText(PAGE_TITLE);
        TextView uncancelBtn = findViewById(R.id.uncancel_btn);
        uncancelBtn.setOnClickListener(this);
        TextView cancelBtn = findViewById(R.id.cancel_btn);
        cancelBtn.setOnClickListener(this);
        hideMobile = findViewById(R.id.hideMobile);
        text_sign1 = findViewById(R.id.text_sign1);
        text_sign3 = findViewById(R.id.text_sign3);
        text_sign4 = findViewById(R.id.text_sign4);
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.uncancel_btn) {
            finish();
        } else if (id == R.id.cancel_btn) {
            dialog();
        }
        // Click tracking runs after either button is handled, and also for any other view routed
        // here.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void sendCancellation() {
        // The member id is put into a JSON object, which RequestUtils.prepareReq turns into the
        // request body together with the method name.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/member/ApplyCancel");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            RequestUtils utils = new RequestUtils(this, requestParams);
            String s = utils.prepareReq(jsonObject.toString(), "Member.member.ApplyCancel");
            DebugLog.d("requestParams==>>" + s);
            requestParams.setBodyContent(s);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    final String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    if (code == 200) {
                        // Half the screen width is used as both width and height of the image
                        // toast, so a 1080-pixel-wide screen gives a 540 by 540 image.
                        int width = ScreenUtils.getScreenWidth(CancellationActivity.this) / 2;
                        ToastUtil.ToastMessage(CancellationActivity.this, R.drawable.cancellation_success, width, width);
                        // The three-second delay leaves the success image on screen before the
                        // cleanup runnable logs the user out and navigates away.
                        myHandler.postDelayed(runnable, 3000);
                    } else {
                        // Any code other than 200 shows the server's message and leaves the user
                        // on this screen.
                        ToastUtil.showMsg(getApplicationContext(), message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancellation, so the progress dialog
                // opened in dialog() is closed on every path.
                cancelProDlg();
            }
        });
    }

    private void dialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        // The progress dialog is shown before the request starts and is closed only in the
        // request's onFinished callback.
        builder.setTitle("账号注销确认").setMessage("注销该账号").setPositiveButton("确定继续注销", (dialog, which) -> {
            showProDlg("");
            sendCancellation();
            dialog.dismiss();
        }).setNegativeButton("暂不注销", (dialog, which) -> {
            dialog.dismiss();
            finish();
        }).create().show();


    }

    /**
     * The handler is created while the activity is constructed, so it is bound to that thread's
     * looper and the delayed runnable runs there.
     */
    private final Handler myHandler = new Handler();//创建全局Handler
    /**
     * Clears web storage and cookies, blanks the stored member, user, profile and card fields,
     * then returns to MainActivity with a cancellation extra.
     */
    private final Runnable runnable = () -> runOnUiThread(() -> {
        WebStorage.getInstance().deleteAllData();
        removeCookie(getApplicationContext());
        //清除登录相关数据
        MyPreference.getInstance(getApplicationContext()).savaMemberID("");//清空会员id
        MyPreference.getInstance(getApplicationContext()).savaID("");//清空用户id
        MyPreference.getInstance(getApplicationContext()).savaNickName("");//清空用户昵称
        // Grade is reset to "0" rather than to an empty string.
        MyPreference.getInstance(getApplicationContext()).savaGrade("0");
        MyPreference.getInstance(getApplicationContext()).savaVipDate("");
        MyPreference.getInstance(getApplicationContext()).savaMemberID_Card("");
        MyPreference.getInstance(getApplicationContext()).savaBirthday("");
        setResult(10007);
        Intent intent = new Intent(CancellationActivity.this, MainActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities stacked above an existing MainActivity,
        // including this one, instead of adding a new screen on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("cancellation", "cancellation");
        startActivity(intent);
    });


    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the tracked page URL.
        return CancellationActivity.class.getName();
    }
}
