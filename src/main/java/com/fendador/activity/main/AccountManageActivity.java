/*
 * Shows the account and security screen, where the stored baby birthday and a masked phone number
 * are read from MyPreference, and taps on rows open other screens. Picking a date in the birthday
 * picker posts it to the server, then saves and shows the returned value. Each time the screen
 * resumes, getPasswordState asks the server whether the member has a password. Its callback sets
 * isHavePwd and the password row label, and onClick later reads that flag to pick between the
 * change-password and set-password screens. The class also supplies its page title and URL to the
 * analytics page tracker.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.AddressListActivity;
import com.fendador.activity.orderpay.CertificationActivity;
import com.fendador.activity.orderpay.InvoiceActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CheckPasswordBean;
import com.fendador.entity.RequestBody;
import com.fendador.entity.ResponseBean;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AysConstants;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 账户管理页面
 */
public class AccountManageActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    private static final String PAGE_TITLE = "账户与安全";
    /**
     * Clickable rows indexed by position; initView fills only indices 3, 5, 7, 8, 9 and 10, so
     * every other slot stays null.
     */
    private LinearLayout[] line = new LinearLayout[12];
    private TextView manage_phone;
    private TextView e_mail;
    private TextView rank;
    private TextView code;
    private TextView tvPwdTag;
    private TextView tvPwdWarn;
    private TextView title_name;
    /**
     * Built by editBabyBirthDay and flattened to a map for the birthday update call.
     */
    RequestBody requestBody;
    private Gson gson = new Gson();
    /**
     * Starts true, so a tap before the password check answers opens the change-password screen;
     * only the getPasswordState callback changes it.
     */
    private boolean isHavePwd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        initView();
    }

    /**
     * 每次回到页面时刷新密码状态
     **/
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 实例化组件
     */
    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        findViewById(R.id.line2).setOnClickListener(this);
        line[5] = (LinearLayout) findViewById(R.id.line6);
        line[7] = (LinearLayout) findViewById(R.id.line8);
        line[8] = (LinearLayout) findViewById(R.id.line9);
        line[9] = (LinearLayout) findViewById(R.id.line10);
        line[10] = (LinearLayout) findViewById(R.id.line11);
        line[3] = (LinearLayout) findViewById(R.id.line13);

        findViewById(R.id.ll_password).setOnClickListener(this);
        line[5].setOnClickListener(this);
        line[7].setOnClickListener(this);
        line[8].setOnClickListener(this);
        line[9].setOnClickListener(this);
        line[10].setOnClickListener(this);
        line[3].setOnClickListener(this);
        manage_phone = (TextView) findViewById(R.id.manage_phone);
        e_mail = (TextView) findViewById(R.id.e_mail);
        rank = (TextView) findViewById(R.id.rank);
        code = (TextView) findViewById(R.id.code);
        title_name.setText("账户与安全");
        manage_phone.setText(MyPreference.getInstance(this).getBirthday());//账户信息中的手机号默认显示为宝宝生日
        TextView phoneTv = (TextView) findViewById(R.id.tv_phone);
        ImageView warn = (ImageView) findViewById(R.id.iv_warn);
        // With no stored phone the warning icon shows in place of the number; otherwise the masked
        // number from getStarMobile is shown.
        String phone = MyPreference.getInstance(this).getUserPhone();
        if (!TextUtils.isEmpty(phone)) {
            warn.setVisibility(View.GONE);
            phoneTv.setVisibility(View.VISIBLE);
            phoneTv.setText(getStarMobile(phone));
        } else {
            phoneTv.setVisibility(View.GONE);
            warn.setVisibility(View.VISIBLE);
        }
        tvPwdTag = (TextView) findViewById(R.id.tv_password_tag);
        tvPwdWarn = (TextView) findViewById(R.id.tv_password_warn);
    }

    private void initData() {

        getPasswordState();
    }

    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Collects analytics properties for the tapped row; only the birthday, address and
        // cancellation cases pass it to AnalysysUtils.btnClick.
        Map<String, Object> map = new HashMap<>();

        switch (v.getId()) {
            case R.id.line2://宝宝生日
                map.put("$title", "账户与安全");
                map.put("btn_name", "宝宝生日");
                AnalysysUtils.btnClick(this, map);
                initTimePicker();
                break;
            case R.id.line8://地址管理
                map.put("$title", "账户与安全");
                map.put("btn_name", "地址管理");
                map.put("link_page_url", AddressListActivity.class.getName());
                AnalysysUtils.btnClick(this, map);
                Intent intent = new Intent();
                // With isChoose set to false, the address list opens for managing addresses rather
                // than for picking one.
                intent.putExtra("isChoose", false);
                intent.setClass(AccountManageActivity.this, AddressListActivity.class);
                startActivity(intent);
                break;
            case R.id.line13://注销账号
                map.put("$title", "账户与安全");
                map.put("btn_name", "注销账户");
                map.put("link_page_url", CancellationActivity.class.getName());
                AnalysysUtils.btnClick(this, map);
                intent = new Intent();
                intent.setClass(AccountManageActivity.this, CancellationActivity.class);
                startActivity(intent);
                break;
            case R.id.line9://发票信息
                map.put("btn_name", "发票信息");
                map.put("page_name", "账户管理");
                intent = new Intent();
                intent.setClass(AccountManageActivity.this, InvoiceActivity.class);
                startActivity(intent);
                break;
            case R.id.line10://通关信息
                map.put("btn_name", "通关信息");
                map.put("page_name", "账户管理");
                intent = new Intent();
                intent.setClass(AccountManageActivity.this, CertificationActivity.class);
                startActivity(intent);
                break;
            case R.id.line11://修改手机号
                intent = new Intent();
                intent.setClass(AccountManageActivity.this, ChangePhoneNumberActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_password:
                if (isHavePwd) { //设置过密码，跳修改密码
                    startActivity(new Intent(this, ChangePasswordActivity.class));
                } else {
                    // Members without a password go to FindPassWordActivity with type "1" so they
                    // can set one.
                    Intent toFindPwd = new Intent(this, FindPassWordActivity.class);
                    toFindPwd.putExtra("type", "1");
                    startActivity(toFindPwd);

                }
                break;
        }
        // Runs after the switch for every click, including ids that match no case.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * 弹出时间选择器
     */

    private void initTimePicker() {
        // Today's year, month and day come from formatting with a trailing-space pattern and
        // parsing as a double, whose parser trims the space; for example "07 " becomes 7.0 and
        // then the int 7.
        Date today = new Date(System.currentTimeMillis());
        final int yearTag = (int) Double
                .parseDouble(new SimpleDateFormat("yyyy ").format(today)); // 年份标签
        final int monthTag = (int) Double.parseDouble(new SimpleDateFormat(
                "MM ").format(today)); // 月份标签
        final int dayTag = (int) Double
                .parseDouble(new SimpleDateFormat("dd ").format(today)); // 日标签
        Calendar selectedDate = Calendar.getInstance();// 系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, hence monthTag - 1; the set two steps later overwrites
        // this one, so the range ends at year 2030, month index 11, day 1.
        endDate.set(yearTag, monthTag - 1, dayTag);
        startDate.set(2010, 0, 1);
        endDate.set(2030, 11, 1);
        // Only the year, month and day columns are shown, limited to startDate..endDate; on
        // confirm the chosen date is formatted by getTime and sent to editBabyBirthDay.
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editBabyBirthDay(getTime(date));//选中事件回调
            }
        }).setSubmitColor(getResources().getColor(R.color.app_decorate)).setCancelColor(
                getResources().getColor(R.color.color_ff666666)).setType(
                new boolean[]{true, true, true, false, false, false}).setLabel("年",
                "月", "日", "", "", "").isCenterLabel(false).setDividerColor(
                getResources().getColor(R.color.transparent)).setTextColorCenter(
                getResources().getColor(R.color.dahei)).setTextColorOut(
                getResources().getColor(R.color.color_D6D6D6)).setContentSize(20)
                .setDate(selectedDate).setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0).setRangDate(startDate, endDate)
                .setDecorView(null).build();
        // Moves the picker to the current moment just before it is shown.
        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    /**
     * Formats as zero-padded year-month-day, e.g. the seventh day of the third month of 2021
     * becomes "2021-03-07", the form sent as BabyBirthday.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }


    /**
     * 查询密码状态
     */
    private void getPasswordState() {
        // The memberId JSON is wrapped by RequestUtils.prepareReq together with the service method
        // name, then posted as a JSON body through xUtils.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/CheckMemberPwdIsNull");
        try {
            JSONObject param = new JSONObject();
            param.put("memberId", MyPreference.getInstance(this).getMemberID());
            RequestUtils utils = new RequestUtils(this, requestParams);
            String req = utils.prepareReq(param.toString(), "Member.Member.CheckMemberPwdIsNull");
            DebugLog.d("requestParams==>>" + req);
            requestParams.setBodyContent(req);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    // A parse failure is caught below and only printed, so the flag and labels
                    // keep their earlier state.
                    ResponseBean<CheckPasswordBean> bean = gson.fromJson(result, new TypeToken<ResponseBean<CheckPasswordBean>>() {}.getType());
                    if (bean != null && bean.getCode() == 200) {
                        CheckPasswordBean data = bean.getData();
                        if (data != null) {
                            // A result of "0" means a password exists, so the row reads
                            // change-password and the warning is hidden; any other value switches
                            // to set-password and shows the warning.
                            if ("0".equals(data.getResult())) {
                                isHavePwd = true;
                                tvPwdTag.setText("修改密码");
                                tvPwdWarn.setVisibility(View.GONE);
                            } else {
                                isHavePwd = false;
                                tvPwdTag.setText("设置密码");
                                tvPwdWarn.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged, so isHavePwd keeps its last value.
                ex.printStackTrace();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Sends the picked date, as yyyy-MM-dd text from getTime, with the member id under the
     * "Member.Member.EditBabyBirthDay" method name.
     */
    private void editBabyBirthDay(String BabyBirthday) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("BabyBirthday", BabyBirthday);
            requestBody = AysConstants.GetRequesyBody(this, jsonObject, "Member.Member.EditBabyBirthDay");
        } catch (JSONException e) {

        }
        // The request body is flattened by DataUtils.toMap into the retrofit call; the MyObserver
        // subclass gets the raw response text in getData.
        handleRequest(RetrofitApi.getInstence().getRetrofitService(this, AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS).EditBabyBirthDay(DataUtils.toMap(requestBody)), new MyObserver(this) {
            @Override
            public void getData(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // The stored and displayed birthday is the server's "result" field, not the
                    // string that was sent.
                    String BabyBirthday = jsonObject.getString("result");
                    MyPreference.getInstance(AccountManageActivity.this).savaBirthday(BabyBirthday);
                    manage_phone.setText(BabyBirthday);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 星号手机号码
     *
     * @param mobile
     * @return
     */
    private String getStarMobile(String mobile) {
        // Numbers of 11 or more characters keep the first three and everything from index 7, e.g.
        // "13812345678" becomes "138****5678"; shorter numbers are returned unchanged, and empty
        // or null input gives "".
        String starMobile = "";
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                starMobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
            } else {
                starMobile = mobile;
            }

        }
        return starMobile;
    }

    /**
     * Both tracker callbacks give the analytics SDK this page's title and its class name as the
     * page URL.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return AccountManageActivity.class.getName();
    }
}
