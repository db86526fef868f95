/*
 * Lets a member bind a gift card by entering its password and sending it to the server. onCreate
 * wires the confirm button: non-empty input goes to bundUseCard, and empty input only shows a
 * toast. bundUseCard builds a JSON body with the stored member id and the password, passes it
 * through RequestUtils.prepareReq, and posts it with xUtils. A reply with code 200 shows a success
 * toast and closes the screen; any other code shows the server's message. The page title and URL
 * are also reported to the analytics tracker through ANSAutoPageTracker.
 */
package com.fendador.activity;

import com.fendador.util.AYSHttpUrlStr;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 绑定新卡
 */
public class BundNewGiftCardActivity extends BaseActivity implements ANSAutoPageTracker{

    private TextView title_name;

    private EditText edit_text;
    private Button sure_btn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bund_new_gift_card);

        title_name=(TextView)findViewById(R.id.title_name);
        title_name.setText("绑定新卡");

        edit_text=(EditText)findViewById(R.id.edit_text);
        sure_btn=(Button)findViewById(R.id.sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only empty input is rejected here, so text made only of spaces is still sent to
                // the server.
                if(edit_text.getText().toString()!=null&&!edit_text.getText().toString().equals("")){
                    bundUseCard(edit_text.getText().toString());
                }else{
                    ToastUtil.showMsg(BundNewGiftCardActivity.this,"请输入礼品卡密码");
                }
                // The click is reported to analytics after it is handled, whichever branch ran.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);

            }
        });

    }

    /**
     * Closes the screen; the View parameter lets it serve as a click handler.
     */
    public void back(View v){
        finish();
    }


    private void bundUseCard(String password){

        String url = AYSHttpUrlStr.at("https://api.shop.example/api/Member/giftCard/Exchange");
        RequestParams params = new RequestParams(url);

        JSONObject root = new JSONObject();
        try {
            // The member id comes from the saved preferences, so the card is bound to whoever is
            // logged in on this device.
            root.put("memberId", MyPreference.getInstance(BundNewGiftCardActivity.this).getMemberID());
            root.put("password",password);

            // The body sent is whatever prepareReq returns for the JSON text and the method name,
            // not the raw JSON itself.
            String body = new RequestUtils(BundNewGiftCardActivity.this,params).prepareReq(root.toString(), "Member.giftCard.Exchange");
            params.setBodyContent(body);
            params.setAsJsonContent(true);

        } catch (JSONException e) {

        }

        // The request is asynchronous, so bundUseCard returns at once and the result is handled
        // later in these callbacks.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                // cancelProDlg is called on both success and error, before the reply is parsed.
                cancelProDlg();

                try{
                    JSONObject jsonObject = new JSONObject(result);
                    // "message" is read before the code is checked, "data" only for code 200. If
                    // either is missing there, the catch runs and no toast is shown.
                    String msg = jsonObject.getString("message");

                    if (jsonObject.getInt("code") == 200) {//请求成功
                        JSONObject data = jsonObject.getJSONObject("data");

                        ToastUtil.showMsg(BundNewGiftCardActivity.this,"绑定成功");

                        DebugLog.e("result-===" + data.toString());
                        // Closing the screen only after a successful bind returns the user to the
                        // previous screen.
                        finish();

                    } else {
                        // On any code other than 200, the server's own message is shown as is.
                        ToastUtil.showMsg(BundNewGiftCardActivity.this,msg);
                    }


                }catch (JSONException j){
                    j.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network or server error is only logged; the user gets no toast.
                DebugLog.e("ex-===" + ex.getMessage());
                cancelProDlg();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<String, Object>();
        properties.put("$title", "绑定新卡");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // The page URL reported to analytics is the fully qualified class name.
        return BundNewGiftCardActivity.class.getName();
    }
}
