/*
 * Screen where the user records either an expected due date or an existing baby's birth date and
 * sex, then sends it to the member service. A single flag, isShowHy, picks which of two panels is
 * visible, which date picker writes where, and which fields the save button checks. Date and sex
 * pickers only fill TextViews; saving reads those TextViews back, posts a JSON body through
 * RequestUtils, and closes the screen when the server replies with code 200. The back key is
 * swallowed, so the user can leave only through skip or a successful save.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SetBabyStatusActivity extends BaseActivity implements View.OnClickListener{
    /**
     * Holds the two sex labels, "男" at index 0 and "女" at index 1. It is filled in onCreate after
     * initView, which is fine because only the sex picker reads it, and that runs on a later
     * click.
     */
    private final List<String> list = new ArrayList<>();//性别

    private LinearLayout zs_ll,hy_ll;
    private ImageView zs_img,hy_img;
    private TextView zs_tv,hy_tv,tv_zs_birth,tv_zs_sex,tv_hying;

    /**
     * True selects the due-date panel (hy_*), false the existing-baby panel (zs_*). It starts
     * true, so the due-date panel is shown first.
     */
    private boolean isShowHy = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_baby_status);
        initView();
        list.add("男");
        list.add("女");
    }



    public void initView() {
        ((TextView)findViewById(R.id.title_name)).setText("设置状态");
        zs_ll = findViewById(R.id.zs_ll);
        LinearLayout zs_ll_sex = findViewById(R.id.zs_ll_sex);
        LinearLayout zs_ll_birth = findViewById(R.id.zs_ll_birth);
        zs_img = findViewById(R.id.zs_img);
        hy_ll = findViewById(R.id.hy_ll);
        hy_img = findViewById(R.id.hy_img);
        hy_tv = findViewById(R.id.hy_tv);
        zs_tv = findViewById(R.id.zs_tv);
        tv_zs_birth = findViewById(R.id.tv_zs_birth);
        tv_zs_sex = findViewById(R.id.tv_zs_sex);
        tv_hying = findViewById(R.id.tv_hying);

        hy_img.setOnClickListener(this);
        zs_img.setOnClickListener(this);
        hy_ll.setOnClickListener(this);
        zs_ll_sex.setOnClickListener(this);
        zs_ll_birth.setOnClickListener(this);
        findViewById(R.id.tv_skip).setOnClickListener(this);
        findViewById(R.id.ok_text).setOnClickListener(this);
        // isShowHy is still true here, so this always applies the due-date panel styling on first
        // load.
        if (isShowHy){
            initType();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.zs_img:
                // The two icons act as a two-way toggle. Setting the flag and then calling
                // initType swaps the visible panel and the highlight colours.
                isShowHy = false;
                initType();
                break;
            case R.id.hy_img:
                isShowHy = true;
                initType();
                break;
            case R.id.ok_text://保存
                // Validation follows the visible panel. Text in the hidden panel's fields is
                // ignored, even if the user filled it before toggling.
                if (isShowHy){//备孕中
                    if (TextUtils.isEmpty(tv_hying.getText().toString().trim())){
                        ToastUtil.showMsg(this,"请完善预产信息");
                    }else {
                        sendInfo(tv_hying.getText().toString(),"男");//男是默认noinfo
                    }
                }else {//已有宝宝
                    if (TextUtils.isEmpty(tv_zs_birth.getText().toString().trim())){
                        ToastUtil.showMsg(this,"请完善出生信息");
                    }else  if (TextUtils.isEmpty(tv_zs_sex.getText().toString().trim())){
                        ToastUtil.showMsg(this,"请完善性别信息");
                    }else {
                        sendInfo(tv_zs_birth.getText().toString(),tv_zs_sex.getText().toString());
                    }
                }
                break;
            case R.id.zs_ll_birth:
                DebugLog.e("initTimePicker1111");
                initTimePicker("birth");
                break;
            case R.id.zs_ll_sex:
                sexPicker();
                break;
            case R.id.hy_ll:
                DebugLog.e("initTimePicker");
                // Any type other than "birth" makes the picker write into tv_hying, so "null" is
                // just the due-date case.
                initTimePicker("null");
                break;
            case R.id.tv_skip:
                // finish runs only when isFastClick returns true. Otherwise the tap does nothing.
                if (SingleClick.isFastClick()){
                    finish();
                }
                break;

        }
        // Runs after every branch, including taps that fail validation, so each click is reported
        // to the tracker.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    //选择时间
    private void initTimePicker(final String type) {
        Date date = new Date(System.currentTimeMillis());
        DateFormat dateFormat = new SimpleDateFormat("yyyy ",Locale.CHINA);
        // The pattern leaves a trailing space, and parseDouble ignores surrounding whitespace. For
        // example "2024 " becomes 2024.0 and then 2024.
        int year = (int) Double.parseDouble(dateFormat.format(date));
        dateFormat = new SimpleDateFormat("MM ",Locale.CHINA);
        int month = (int) Double.parseDouble(dateFormat.format(date));
        dateFormat = new SimpleDateFormat("dd ",Locale.CHINA);
        int day = (int) Double.parseDouble(dateFormat.format(date));


        // The wheel opens on today. It is limited to 2010-01-01 through 2030-12-01, because the
        // later endDate.set call replaces the one built from today's date.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        endDate.set(year,month-1,day);
        startDate.set(2010,0,1);
        endDate.set(2030,11,1);

        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, (date1, v) -> {//选中事件回调
            // A picked date is formatted with getTime, so a choice of 5 March 2024 shows as
            // "2024-03-05".
            if (type.equals("birth")){
                tv_zs_birth.setText(getTime(date1));
            }else {
                tv_hying.setText(getTime(date1));
            }

        }).setSubmitColor(getResources().getColor(R.color.app_decorate))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_ff666666))//取消按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.color_E2E4EA))
                .setTextColorCenter(getResources().getColor(R.color.dahei))
                .setTextColorOut(getResources().getColor(R.color.color_D6D6D6))
                .setType(new boolean[] {true,true,true,false,false,false})//只显示年月日
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setContentSize(21)//滚轮文字大小
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate,endDate)
                .setDecorView(null)
                .build();
        // Resets the initial selection to now right before showing. Each tap builds a fresh
        // picker, so nothing from an earlier selection carries over.
        pvCustomTime.setDate(Calendar.getInstance());
        pvCustomTime.show();
    }

    /**
     * The pattern is zero-padded yyyy-MM-dd. The server therefore receives the same text the user
     * sees.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd",Locale.CHINA);
        return format.format(date);
    }

    //选择性别
    private void sexPicker() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        DebugLog.e(list.get(options1));
                        // Only the first wheel is used. options1 indexes list, so index 1 writes
                        // "女" into tv_zs_sex.
                        tv_zs_sex.setText(list.get(options1));
                    }
                })
                .setSubmitColor(getResources().getColor(R.color.app_decorate))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_ff666666))//取消按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.color_E2E4EA))
                .setTextColorCenter(getResources().getColor(R.color.dahei))
                .setTextColorOut(getResources().getColor(R.color.color_D6D6D6))
                .setTitleSize(16).build();
        pvNoLinkOptions.setPicker(list);
        pvNoLinkOptions.show();
    }




    /**
     * Applies styling only. The selected panel's icon gets the "ing" drawable and the decorate
     * colour, the other gets the "no" drawable and gray, and the other panel's layout is set to
     * GONE.
     */
    private void initType() {
        if (isShowHy){
            hy_img.setBackgroundResource(R.drawable.hy_ing);
            zs_img.setBackgroundResource(R.drawable.zs_no);
            hy_tv.setTextColor(getResources().getColor(R.color.text_decorate));
            zs_tv.setTextColor(getResources().getColor(R.color._gray));
            hy_ll.setVisibility(View.VISIBLE);
            zs_ll.setVisibility(View.GONE);
        }else {
            hy_img.setBackgroundResource(R.drawable.hy_no);
            zs_img.setBackgroundResource(R.drawable.zs_ing);
            hy_tv.setTextColor(getResources().getColor(R.color._gray));
            zs_tv.setTextColor(getResources().getColor(R.color.text_decorate));
            hy_ll.setVisibility(View.GONE);
            zs_ll.setVisibility(View.VISIBLE);
        }
    }


    //设置宝宝基本状态
    private void sendInfo(String birthday,String sex) {
        // Both modes use the same endpoint. BirthDay carries either the due date or the birth
        // date, depending on the panel that was saved.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/CompletionMember");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberID",MyPreference.getInstance(this).getMemberID());
            jsonObject.put("BirthDay",birthday);//预产期或出生日期
            jsonObject.put("Sex",sex);
            String ciphertext = jsonObject.toString();
            RequestUtils requestUtils = new RequestUtils(SetBabyStatusActivity.this, requestParams);
            // The raw JSON string and the service method name are passed to prepareReq. Its
            // returned string, not the plain JSON, becomes the request body.
            String requestParamsJson = requestUtils.prepareReq(ciphertext, "Member.Member.CompletionMember");
            DebugLog.d("requestParams==>>" + requestParamsJson);
            requestParams.setBodyContent(requestParamsJson);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The post is asynchronous. Its callbacks arrive after onClick has returned, and finish is
        // called from onSuccess only.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = null;
                try {
                    DebugLog.d("onSuccess==>>" + result);
                    jsonObject = new JSONObject(result);

                    // getString and getInt throw JSONException when a key is missing. In that case
                    // the catch skips the rest, and no toast or finish happens.
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(message)){
                        ToastUtil.showMsg(SetBabyStatusActivity.this,message);
                    }
                    int login_state = jsonObject.getInt("code");
                    // Any other code leaves the user on this screen, with the server message
                    // already shown as a toast.
                    if (login_state == 200) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                // Errors are only logged. The user sees no toast, and the screen stays open.
                DebugLog.e(throwable.toString());
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error and cancel alike, so cancelProDlg
                // runs once per request whatever the outcome.
                cancelProDlg();
            }
        });
    }



    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        switch (event.getKeyCode()){
            case KeyEvent.KEYCODE_BACK:
                // Returning true consumes both the down and up events of the back key, so the
                // system never handles back for this activity.
                return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
