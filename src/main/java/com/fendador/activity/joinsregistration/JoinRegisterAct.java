/*
 * Runs the membership sign-up form: it shows the masked phone number, lets the user pick a baby
 * birthday and sex, toggles agreement to the linked terms and submits the join request. Intent
 * extras give the brand name and two page ids, and each id that is not "0" becomes a tappable link
 * that opens LandingDetailAct. The birthday picker stores its result in datatime, which ShowSex
 * later reads to decide whether "未知" is offered. Submission first runs the JoinRegister checks and
 * only calls GoJoinMember when every field passes.
 */
package com.fendador.activity.joinsregistration;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.model.newuser.CheckUserView;
import com.fendador.model.newuser.JoinRegisterBean;
import com.fendador.model.newuser.JoinRegisterModel;
import com.fendador.util.AppTools;
import com.fendador.util.JumperUtils;
import com.fendador.util.ShareHelp;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class JoinRegisterAct extends BaseActivity implements View.OnClickListener {
    private LinearLayout ll_babySex,ll_babybirthday;
    private TextView tv_babybirthday,tv_babysex,tv_joinMember,tv_joinphonea;
    private ImageView iv_protocol;
    /**
     * Starts as agreed, matching a checked image, and each tap on iv_protocol flips it;
     * JoinRegister refuses submission while it is false.
     */
    private boolean isProtocolChecked=true;
    /**
     * Stays null until a birthday is picked, so isInDate fails to parse it and ShowSex then offers
     * all three options.
     */
    private  String datatime;
    /**
     * Rebuilt on each ShowSex call; the picker callback indexes into it, so it must not change
     * while the picker is open.
     */
    private ArrayList<String> sexList = new ArrayList<>();
    private String brandName;
    private TextView tv_protel;
    /**
     * Page id from the intent, where "0" means no link; the clickable span for the service text
     * sends this value as "PageId".
     */
    private String Service;
    private String Provicy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_joinregister);
        initView();
    }

    private void initView() {
        setTitleBar(true, "入会注册", null,null);
        tv_protel = (TextView) findViewById(R.id.tv_protocol);

        brandName = getIntent().getStringExtra("brandName");
        Service =  getIntent().getStringExtra("servicePageId");
        Provicy= getIntent().getStringExtra("privacyPageId");


          // The four branches pass an empty string for any link whose id is "0", so only
          // configured links get visible text.
          if (!Service.equals("0") && !Provicy.equals("0") ) {
              initPtotocal("《服务协议》","《隐私条款》");

          } else if(!Service.equals("0")) {
              initPtotocal("《服务协议》","");

          }else if (!Provicy.equals("0")) {
            initPtotocal("","《隐私条款》");

         }else{

            initPtotocal("","");
          }



        tv_babybirthday = (TextView) findViewById(R.id.tv_babybirthday);
        tv_babysex = (TextView) findViewById(R.id.tv_babysex);
        iv_protocol = (ImageView) findViewById(R.id.iv_protocol);
        ll_babybirthday = (LinearLayout) findViewById(R.id.ll_babybirthday);
        tv_joinMember = (TextView) findViewById(R.id.tv_joinMember);
        ll_babySex = (LinearLayout) findViewById(R.id.ll_babySex);
        tv_joinphonea = (TextView) findViewById(R.id.tv_joinphonea);
	
	 ll_babybirthday.setOnClickListener(this);
        ll_babySex.setOnClickListener(this);
        tv_joinMember.setOnClickListener(this);
        iv_protocol.setOnClickListener(this);
        String strPhone = MyPreference.getInstance(this).getUserPhone();
        // Keeps the first three and the eighth to eleventh characters, so "12345678901" shows as
        // "123****8901"; the stored phone needs at least 11 characters or substring throws.
        String newStrPhone=strPhone.substring(0,3)+"****"+strPhone.substring(7, 11);
        tv_joinphonea.setText(newStrPhone);

        
    }





    /*
        判断给定日期是否不晚于今天，解析失败时返回false
     */
    public boolean isInDate(String time) {
        // Parsing yields midnight of the given day, so today's date counts as not later than now
        // and returns true.
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date time1 = new Date();
        try {
             Date parse = sdf.parse(time);
            return !time1.before(parse);

        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Every path reaches trackViewOnClick exactly once, either in the early return after a
        // failed check or after the switch.
        switch (view.getId()){
            case R.id.ll_babybirthday:
                //点击弹出日期选择；
                initTimePicker();
                break;
            case R.id.ll_babySex:
                //点击弹出选择性别
                ShowSex();
                break;
            case R.id.iv_protocol:
                //切换协议按钮状态
                if(isProtocolChecked){
                    iv_protocol.setImageResource(R.mipmap.check_unagree);
                    isProtocolChecked = !isProtocolChecked;
                }else{
                    iv_protocol.setImageResource(R.mipmap.check_agree);
                    isProtocolChecked =!isProtocolChecked;
                }
                break;

            case R.id.tv_joinMember:

                //点击加入会员按钮
                boolean noAccess = JoinRegister();
                // A true result means a toast was already shown, so the request is skipped.
                if (noAccess){
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                    return;
                }
                GoJoinMember();
                break;
        }
         ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }



    //加入会员按钮
    private void GoJoinMember() {

        // Trimmed display text is sent as-is, so the sex value is the shown Chinese label.
        JoinRegisterModel newUserModel = new JoinRegisterModel(JoinRegisterAct.this);

        JoinRegisterBean joinResigterDate = new JoinRegisterBean();
        joinResigterDate.setActivityId(ShareHelp.getActivityId(getApplicationContext()));
        joinResigterDate.setBabyBirthday(tv_babybirthday.getText().toString().trim());
        joinResigterDate.setSex(tv_babysex.getText().toString().trim());

        newUserModel.JoinMember(joinResigterDate, new CheckUserView.joinMember() {
            @Override
            public void joinCallBack(String json) {
                // Finishing after opening the detail screen keeps the back button from returning
                // to a submitted form.
                JumperUtils.goActivity(JoinRegisterAct.this,MemberDetailAct.class);
                finish();

            }
        });
    }

    //点击加入会员时检查参数是否都完善，未完善时提示并返回true；
    private boolean JoinRegister() {

        // Checks run in order and only the first missing item is reported.
        if (TextUtils.isEmpty(tv_babybirthday.getText().toString())) {
            AppTools.showToast("请选择宝宝生日");
            return true;
        }
        if (TextUtils.isEmpty(tv_babysex.getText().toString().trim())) {
            AppTools.showToast("请选择宝宝性别");
            return true;
        }
        if (!isProtocolChecked){
            AppTools.showToast("请勾选相关协议");
            return true;
        }
        return false;
    }
    private void ShowSex() {
        sexList.clear();
        /*
         1.0获取当前系统时间，对比宝宝生日
         2.0如果宝宝生日晚于今天显示男女未知
         */
        if (isInDate(datatime)){
            sexList.add("男");
            sexList.add("女");

        }else {
            sexList.add("男");
            sexList.add("女");
            sexList.add("未知");
        }


        // options1 is the row index into sexList, so the list contents must line up with what
        // setPicker received below.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3,View v) {
                String sex = sexList.get(options1);
                tv_babysex.setText(sex);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.app_decorate))
                .setCancelColor(getResources().getColor(R.color.color_ff666666))
                .setDividerColor(getResources().getColor(R.color.color_E2E4EA))
                .setTextColorCenter(getResources().getColor(R.color.dahei))
                .setTextColorOut(getResources().getColor(R.color.color_D6D6D6))
                .setContentTextSize(20)
                .setOutSideCancelable(false)
                .build();

        pickerView.setPicker(sexList);
        pickerView.show();

    }
    //显示时间
    private void initTimePicker() {
        Date today = new Date(System.currentTimeMillis());
        // The trailing space in each pattern is removed by Double.parseDouble, which ignores
        // surrounding whitespace before parsing.
        int thisYear = (int) (Double.parseDouble(new SimpleDateFormat("yyyy ").format(today)));
        int thisMonth =(int) (Double.parseDouble(new SimpleDateFormat("MM ").format(today)));
        int thisDate = (int) (Double.parseDouble(new SimpleDateFormat("dd ").format(today)));

        //自定义控制起始时间
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        // Calendar months are zero-based: the range runs from January 1 six years back to today's
        // month and day next year, e.g. a current year Y with March 15 gives Y-6-01-01 to
        // Y+1-03-15.
        startDate.set(thisYear-6, 0, 1);
        endDate.set(thisYear+ 1, thisMonth - 1, thisDate);
        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {

                // The formatted text is kept in datatime as well as shown, so a later sex pick can
                // compare it against today.
                datatime = AppTools.getTime(date);

                tv_babybirthday.setText(datatime);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.app_decorate))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_ff666666))//取消按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.color_E2E4EA))
                .setTextColorCenter(getResources().getColor(R.color.dahei))
                .setTextColorOut(getResources().getColor(R.color.color_D6D6D6))
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(16)
                .setTitleSize(16)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate, endDate)
                .setDecorView(null)
                .build();

        pvTime.setDate(Calendar.getInstance());
        pvTime.show();
    }


    //设置服务协议可以跳转的样式的样式
    private void initPtotocal(String Service,String Provicy) {

        // Must run after brandName is read from the intent, and each call resets the text before
        // the two links are appended.
        tv_protel.setText("我已经阅读理解并同意" + brandName);

        // An empty Service gives a zero-length span, so nothing is appended and there is no link.
        SpannableString spanagreement = new SpannableString(Service);
        spanagreement.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(JoinRegisterAct.this,LandingDetailAct.class);
                // The parameter shadows the field, so the outer-instance reference is needed to
                // send the page id rather than the link label.
                intent.putExtra("PageId",JoinRegisterAct.this.Service);
                startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF661A"));
                ds.setUnderlineText(false);
            }
        }, 0, spanagreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protel.append(spanagreement);


        SpannableString spanagreemt = new SpannableString(Provicy);
        spanagreemt.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(JoinRegisterAct.this,LandingDetailAct.class);
                intent.putExtra("PageId",JoinRegisterAct.this.Provicy);
                startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF661A"));
                ds.setUnderlineText(false);
            }
        }, 0, spanagreemt.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_protel.append(spanagreemt);
        // Transparent highlight hides the press tint, and LinkMovementMethod is what lets the
        // spans receive taps at all.
        tv_protel.setHighlightColor(getResources().getColor(android.R.color.transparent));
        tv_protel.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
