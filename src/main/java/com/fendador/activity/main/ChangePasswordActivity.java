/*
 * Lets a signed-in member change the password through three masked fields, each with an eye icon
 * that switches it between hidden and plain text, and a confirm button that is enabled only while
 * all three fields hold text. Confirming checks the trimmed input locally, then hashes the old and
 * new passwords with SHA-1, encrypts each with the RSA public key and posts them with the stored
 * member id to ModifyMemberPwd. A 200 reply shows a success toast and closes the screen; any other
 * reply shows the server message or a fallback text. A separate link opens FindPassWordActivity.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SHA;
import com.fendador.util.ToastUtil;
import com.fendador.util.ssl.RSAUtils;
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
 * description: 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * The three input fields hold the current password, the new password and its confirmation, in
     * that order.
     */
    private EditText etPwdBefore, etPwdNow, etPwdSure;
    private TextView tvSure;
    /**
     * The eye icons show ic_pwd_show while their field is in plain text and ic_pwd_hide while it
     * is masked.
     */
    private ImageView ivPwdBeforeConvert, ivPwdNowConvert, ivPwdNowSureConvert;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        initView();
        initData();
    }

    private void initView() {
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        etPwdBefore = findViewById(R.id.et_password_before);
        // Each field starts masked, which is what the visibility toggles in onClick compare
        // against.
        etPwdBefore.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPwdNow = findViewById(R.id.et_password_now);
        etPwdNow.setTransformationMethod(PasswordTransformationMethod.getInstance());
        etPwdSure = findViewById(R.id.et_password_now_sure);
        etPwdSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // The confirm button starts disabled and is enabled only by setButtonStatus once all three
        // fields hold text.
        tvSure.setEnabled(false);
        ivPwdBeforeConvert = findViewById(R.id.iv_pwd_before_convert);
        ivPwdBeforeConvert.setOnClickListener(this);
        ivPwdNowConvert = findViewById(R.id.iv_pwd_now_convert);
        ivPwdNowConvert.setOnClickListener(this);
        ivPwdNowSureConvert = findViewById(R.id.iv_pwd_now_sure_convert);
        ivPwdNowSureConvert.setOnClickListener(this);
        findViewById(R.id.tv_change_pwd).setOnClickListener(this);
    }

    private void initData() {
        // Each of the three watchers recomputes the button state on every edit, so clearing any
        // one field disables confirm again.
        etPwdBefore.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPwdNow.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etPwdSure.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setButtonStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks the raw, untrimmed text, so a field holding only spaces still enables the button;
     * summit later trims and rejects it.
     */
    private void setButtonStatus() {
        String pwdBefore = etPwdBefore.getText().toString();
        String pwdNow = etPwdNow.getText().toString();
        String pwdSure = etPwdSure.getText().toString();
        //三个密码框都已填写时确认按钮才可点击
        if (!TextUtils.isEmpty(pwdBefore) && !TextUtils.isEmpty(pwdNow) && !TextUtils.isEmpty(pwdSure)) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_pwd_before_convert) {
            // Transformation methods are compared by identity with the shared singleton: plain
            // text switches back to masked, and any other state switches to plain.
            if (etPwdBefore.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                etPwdBefore.setTransformationMethod(PasswordTransformationMethod.getInstance());
                // Text is set again and the cursor moved to the end so that editing continues
                // after the last character once the display changes.
                etPwdBefore.setText(etPwdBefore.getText().toString());
                etPwdBefore.setSelection(etPwdBefore.getText().toString().length());
                ivPwdBeforeConvert.setImageResource(R.mipmap.ic_pwd_hide);
            } else {
                etPwdBefore.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwdBefore.setText(etPwdBefore.getText().toString());
                etPwdBefore.setSelection(etPwdBefore.getText().toString().length());
                ivPwdBeforeConvert.setImageResource(R.mipmap.ic_pwd_show);
            }
        } else if (view.getId() == R.id.iv_pwd_now_convert) {
            if (etPwdNow.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                etPwdNow.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPwdNow.setText(etPwdNow.getText().toString());
                etPwdNow.setSelection(etPwdNow.getText().toString().length());
                ivPwdNowConvert.setImageResource(R.mipmap.ic_pwd_hide);
            } else {
                etPwdNow.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwdNow.setText(etPwdNow.getText().toString());
                etPwdNow.setSelection(etPwdNow.getText().toString().length());
                ivPwdNowConvert.setImageResource(R.mipmap.ic_pwd_show);
            }
        } else if (view.getId() == R.id.iv_pwd_now_sure_convert) {
            if (etPwdSure.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                etPwdSure.setTransformationMethod(PasswordTransformationMethod.getInstance());
                etPwdSure.setText(etPwdSure.getText().toString());
                etPwdSure.setSelection(etPwdSure.getText().toString().length());
                ivPwdNowSureConvert.setImageResource(R.mipmap.ic_pwd_hide);
            } else {
                etPwdSure.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                etPwdSure.setText(etPwdSure.getText().toString());
                etPwdSure.setSelection(etPwdSure.getText().toString().length());
                ivPwdNowSureConvert.setImageResource(R.mipmap.ic_pwd_show);
            }
        } else if (view.getId() == R.id.tv_sure) {
            summit();
        } else if (view.getId() == R.id.tv_change_pwd) {
            // Opens FindPassWordActivity with the type extra "2"; the meaning of that value is
            // decided by the receiving activity.
            Intent intent = new Intent(this, FindPassWordActivity.class);
            intent.putExtra("type", "2");
            startActivity(intent);
        }
        // Click tracking runs after any of the handled views, and also for any other view routed
        // here.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    public void back(View v) {
        finish();
    }

    /**
     * Validates the trimmed input before any network call and stops at the first failing rule with
     * a toast.
     */
    private void summit() {
        String pwdBefore = etPwdBefore.getText().toString().trim();
        String pwdNow = etPwdNow.getText().toString().trim();
        String pwdSure = etPwdSure.getText().toString().trim();

        // Only the minimum of six characters is enforced here; for example "  abc12  " trims to
        // "abc12", which has length 5 and is rejected.
        if (TextUtils.isEmpty(pwdBefore) || TextUtils.isEmpty(pwdNow) || TextUtils.isEmpty(pwdSure)
                || pwdNow.length() < 6 || pwdSure.length() < 6) {
            ToastUtil.showMsg(this, "新设置的密码长度6-20");
            return;
        }
        // Equality is checked on the trimmed values, so "abc123" and "abc123 " count as the same
        // password.
        if (!pwdNow.equals(pwdSure)) {
            ToastUtil.showMsg(this, "两次输入的密码不一致");
            return;
        }
        modifyMemberPwd(pwdBefore, pwdNow, pwdSure);
    }

    private void modifyMemberPwd(String pwdBefore, String pwdNow, String pwdSure) {
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/ModifyMemberPwd");
        JSONObject jsonObject = new JSONObject();
        // The new password is hashed with SHA-1 and then RSA-encrypted with the public key, so the
        // plain password is never placed in the request.
        pwdNow = RSAUtils.encryptedDataOnJava(SHA.SHA1(pwdNow), RSAUtils.PublicKey);
        // The confirmation is sent as the same ciphertext as the new password, which summit has
        // already checked to be equal.
        pwdSure = pwdNow;
        // The old password goes through the same SHA-1 and RSA steps so the server receives both
        // in one format.
        pwdBefore = SHA.SHA1(pwdBefore);
        pwdBefore = RSAUtils.encryptedDataOnJava(pwdBefore, RSAUtils.PublicKey);
        try {
            jsonObject.put("oldPwd", pwdBefore);
            jsonObject.put("newPwd", pwdNow);
            jsonObject.put("affirmPwd", pwdSure);
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            // IsEncry marks the password fields of the request as encrypted.
            jsonObject.put("IsEncry", true);

            RequestUtils utils = new RequestUtils(this, requestParams);
            // The JSON object and the method name go through RequestUtils.prepareReq, whose result
            // is sent as the JSON body of the request.
            String s = utils.prepareReq(jsonObject.toString(), "Member.Member.ModifyMemberPwd");
            DebugLog.e(s);
            requestParams.setBodyContent(s);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.i(result);
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    // Code 200 closes the screen; any other code shows the server message, or
                    // "修改失败" when that message is empty.
                    if (jsonObject.getInt("code") == 200) {
                        ToastUtil.showMsg(ChangePasswordActivity.this, "修改成功");
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMsg(ChangePasswordActivity.this, message);
                        } else {
                            ToastUtil.showMsg(ChangePasswordActivity.this, "修改失败");
                        }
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
                // onFinished runs after success, error or cancellation, so the progress dialog is
                // dismissed on every path.
                cancelProDlg();
            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        // Supplies the page title to the ANSAutoPageTracker page tracking.
        map.put("$title", "修改密码");
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the tracked page URL.
        return ChangePasswordActivity.class.getName();
    }
}
