/*
 * Guards a store's qualification images behind an image captcha. On start it posts the member id,
 * decodes the returned bytes into a bitmap and shows it. Tapping the image requests a new one,
 * unless isGetImaging shows a request is still running. The confirm button is enabled only while
 * the input is non-blank. Confirming posts member id, code and store id. A code-200 reply opens
 * the detail screen with the returned URL list and closes this one; any other reply shows the
 * server message, clears the input and requests a fresh captcha.
 */
package com.fendador.activity.thirdStore;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ResponseBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：商家营业资质输入验证码页面
 */
public class ThirdStoreQualificationVerificationActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the store id sent as storeCode. When it is missing, the confirm button
     * does nothing.
     */
    public static final String INTENT_KEY_STORE_ID = "storeId";

    private Context context;
    private String memberId;
    private String storeId;

    private ImageView ivVerification;
    private EditText etVerification;
    private TextView tvSure;

    /**
     * Set true before each captcha request made from initData or the image tap, and reset in
     * onFinished. onFinished runs after success, error or cancellation, so a failed request does
     * not leave the image permanently locked.
     */
    private boolean isGetImaging = false;//是否正在获取图形验证码
    private final Gson gson = new Gson();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_store_qualification_verification);
        context = this;

        initView();

        initData();
    }

    private void initView() {

        findViewById(R.id.iv_back).setOnClickListener(this);

        ivVerification = (ImageView) findViewById(R.id.iv_verification);
        ivVerification.setOnClickListener(this);
        tvSure = (TextView) findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        // Starts disabled because the input is empty. The watcher below then keeps it enabled
        // exactly while the trimmed text is non-empty.
        tvSure.setEnabled(false);

        etVerification = (EditText) findViewById(R.id.et_verification);
        etVerification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String verification = etVerification.getText().toString().trim();
                tvSure.setEnabled(!TextUtils.isEmpty(verification));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initData() {
        storeId = getIntent().getStringExtra(INTENT_KEY_STORE_ID);
        memberId = MyPreference.getInstance(context).getMemberID();
        // Raised before the first request so that tapping the image while the initial captcha
        // loads shows the "in progress" toast instead of firing a second request.
        isGetImaging = true;
        generateImageCode();
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();

        } else if (id == R.id.tv_sure) {
            String verCode = etVerification.getText().toString().trim();
            // Only storeId and the code are checked; memberId is sent as read from preferences.
            if (!TextUtils.isEmpty(storeId) && !TextUtils.isEmpty(verCode)) {
                getLicenseMark(memberId, verCode, storeId);
            }

        } else if (id == R.id.iv_verification) {
            if (!isGetImaging) {
                isGetImaging = true;
                generateImageCode();
            } else {
                ToastUtil.showMsg(this, "正在获取...");
            }
        }

        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 构建验证码图片
     */
    private void generateImageCode() {
        // The request body is the JSON wrapped by RequestUtils.prepareReq together with the method
        // name. The response is read as raw bytes because the server returns the image itself.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/generateImageCode");
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("memberId", memberId);
            params.setBodyContent(new RequestUtils(context, params).prepareReq(jsonRequest.toString(), "stoservice.store.generateImageCode"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<byte[]>() {
            @Override
            public void onSuccess(byte[] result) {
                try {
                    // decodeByteArray returns null for bytes that are not an image, in which case
                    // the view is cleared rather than an error being raised.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(result, 0, result.length);
                    ivVerification.setImageBitmap(bitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network error the old image stays and no toast appears; tapping the image
                // retries once onFinished clears the flag.
                DebugLog.e("onError==>>" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                isGetImaging = false;
            }
        });
    }

    /**
     * 根据验证码获取商家资质信息
     *
     * @param memberId  会员编号
     * @param verCode   验证码
     * @param storeCode 店铺编号
     */
    private void getLicenseMark(String memberId, String verCode, String storeCode) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "stoservice/store/getLicenseMark");
        JSONObject jsonRequest = new JSONObject();
        try {
            jsonRequest.put("memberId", memberId);
            jsonRequest.put("verCode", verCode);
            jsonRequest.put("storeCode", storeCode);
            params.setBodyContent(new RequestUtils(context, params).prepareReq(jsonRequest.toString(), "stoservice.store.getLicenseMark"));
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {

                    // The anonymous TypeToken keeps the generic ArrayList<String> type so Gson
                    // fills the data field as a list of URL strings.
                    ResponseBean<ArrayList<String>> bean = gson.fromJson(result, new TypeToken<ResponseBean<ArrayList<String>>>() {
                    }.getType());
                    if (bean != null && bean.getCode() == 200) {
                        ArrayList<String> qualification = bean.getData();
                        Intent intent = new Intent(context, ThirdStoreQualificationDetailActivity.class);
                        intent.putStringArrayListExtra(ThirdStoreQualificationDetailActivity.INTENT_KEY_QUALIFICATION, qualification);
                        startActivity(intent);
                        // Closing this screen means pressing Back on the detail screen skips past
                        // the captcha.
                        finish();
                    } else {
                        if (bean != null) {
                            String message = bean.getMessage();
                            if (!TextUtils.isEmpty(message)) {
                                ToastUtil.showMsg(context, message);
                            }
                        }
                        // A rejected code clears the input and disables confirm so the next
                        // attempt must use the new captcha fetched just after.
                        etVerification.setText("");
                        tvSure.setEnabled(false);
                        generateImageCode();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors only log: the entered code and the current captcha are kept, and
                // the user can press confirm again.
                DebugLog.e("onError==>>" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
