/*
 * Shows a lottery page: on creation it reads an "id" extra, sizes every block from the screen
 * width on a 750-unit design grid and, when an id is present, posts a detail request whose success
 * fills the page through initData. When the pan fires its anim-ing callback and draws remain,
 * getLuckResult posts a draw request, starts the pan animation at the returned item index and
 * stores the prize fields. The pan's anim-end callback then reads those shared fields to refresh
 * the count and show a DrawResultDialog. Button clicks and the page title are reported to the
 * analytics helper.
 */
package com.fendador.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fendador.activity.R;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.LuckDetailBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.NineLuckPan;
import com.fendador.view.XCRoundRectImageView;
import com.fendador.view.textview.DrawResultDialog;
import com.analysys.ANSAutoPageTracker;
import com.google.gson.Gson;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LuckDrawActivity extends BaseActivity implements ANSAutoPageTracker {



    /**
     * Stays -1 when the intent has no "id" extra; -1 stops the detail request in onCreate and is
     * passed as-is to the prize list and draw requests.
     */
    private int id = -1;

    private TextView tv_chance;
    private TextView tv_qualification;
    private TextView tv_time;
    private TextView tv_people;
    private TextView tv_detail;
    private TextView button;

    private RelativeLayout rl_cjzg;

    private NineLuckPan luckpan;

    private XCRoundRectImageView image_0;
    private XCRoundRectImageView image_1;
    private XCRoundRectImageView image_2;
    private XCRoundRectImageView image_3;
    private XCRoundRectImageView image_4;
    private XCRoundRectImageView image_5;
    private XCRoundRectImageView image_6;
    private XCRoundRectImageView image_7;

    private ImageView image_bg;
    private ViewFlipper flipper;

    /**
     * Every size below is screenWidth * designUnits / 750, multiplied before dividing so integer
     * division loses only the final fraction.
     */
    private int screenWidth;

    private LuckDetailBean detailBean;

    /**
     * Set from each draw response and passed straight to DrawResultDialog; -1 until the first
     * successful draw.
     */
    private int prizeType = -1;//中奖类型

    /**
     * tipMessage, tipProImage, tipProName and recordId are written in getLuckResult's success
     * callback and read only by the pan's anim-end listener.
     */
    private String tipMessage;//提示信息
    private String tipProImage;//中奖图片
    private String tipProName;//中奖奖品
    private  int recordId; //中奖记录id


    private DrawResultDialog dialog;


    /**
     * Loaded from the detail response, then replaced by the count in each draw response; a value
     * of 0 blocks further draw requests.
     */
    private int drawCount = 0; //剩余抽奖次数
    private static final String PAGE_TITLE="抽奖";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_luck_draw);

        // Reads the extra only when present, so a missing extra keeps the -1 sentinel rather than
        // getIntExtra's default of 0.
        if (getIntent().hasExtra("id")){
            id = getIntent().getIntExtra("id",0);
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        initView();

        // Without an id, initData never runs, so images, tips and texts stay empty and drawCount
        // stays 0.
        if (id!=-1){
            getLuckDetail(id); //请求数据
        }
    }

    private void initView() {

        TextView title_name = findViewById(R.id.title_name);
        RelativeLayout rl_top = findViewById(R.id.rl_top);
        image_bg = findViewById(R.id.image_bg);
        flipper = findViewById(R.id.flipper);
        luckpan = findViewById(R.id.luckpan); //转盘
        tv_chance = findViewById(R.id.tv_chance);
        tv_qualification = findViewById(R.id.tv_qualification);
        tv_time = findViewById(R.id.tv_time);
        tv_people = findViewById(R.id.tv_people);
        tv_detail = findViewById(R.id.tv_detail);
        button = findViewById(R.id.button);
        Button btn_myLuck = findViewById(R.id.btn_myLuck);
        rl_cjzg = findViewById(R.id.rl_cjzg);

        RelativeLayout nine_parent = findViewById(R.id.nine_parent);
        image_0 = findViewById(R.id.image_0);
        image_1 = findViewById(R.id.image_1);
        image_2 = findViewById(R.id.image_2);
        image_3 = findViewById(R.id.image_3);
        image_4 = findViewById(R.id.image_4);
        image_5 = findViewById(R.id.image_5);
        image_6 = findViewById(R.id.image_6);
        image_7 = findViewById(R.id.image_7);
        XCRoundRectImageView image_8 = findViewById(R.id.image_8);

        //layout--start
        //顶部图整体
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rl_top.getLayoutParams();
        // Full-width header with a 1200:750 aspect; for a 1080 px screen the height is
        // 1080*1200/750 = 1728 px.
        params.width = screenWidth;
        params.height = params.width*1200/750;
        rl_top.setLayoutParams(params);

        //走马灯
        RelativeLayout.LayoutParams flipper_top = (RelativeLayout.LayoutParams) flipper.getLayoutParams();
        // For 1080 px: height 1080*40/750 = 57 px (57.6 truncated), bottom margin 1080*26/750 = 37
        // px.
        flipper_top.height = screenWidth*40/750;
        flipper_top.setMargins(0,0,0, screenWidth*26/750);
        flipper.setLayoutParams(flipper_top);

        //转盘
        RelativeLayout.LayoutParams luckpan_params = (RelativeLayout.LayoutParams) luckpan.getLayoutParams();
        // Pan is 640 units wide and 620 tall; for 1080 px that gives 921 by 892 px after
        // truncation.
        luckpan_params.height = screenWidth*620/750;
        luckpan_params.width = screenWidth*640/750;
        luckpan_params.setMargins(0,0,0, screenWidth*86/750);
        // The same params object is then also given to nine_parent, so the prize grid has exactly
        // the pan's size and bottom margin.
        luckpan.setLayoutParams(luckpan_params);

        //转盘单个
        nine_parent.setLayoutParams(luckpan_params);
        // Each cell is 200 units square (288 px on a 1080 px screen); cells 0 to 2 sit at the top
        // start, centre and end, 4 to 6 along the bottom at end, centre and start, and 8 in the
        // centre.
        RelativeLayout.LayoutParams image_params_0 = (RelativeLayout.LayoutParams) image_0.getLayoutParams();
        image_params_0.height = screenWidth*200/750;
        image_params_0.width = screenWidth*200/750;
        image_params_0.addRule(RelativeLayout.ALIGN_PARENT_START);
        image_0.setLayoutParams(image_params_0);

        RelativeLayout.LayoutParams image_params_1 = (RelativeLayout.LayoutParams) image_1.getLayoutParams();
        image_params_1.height = screenWidth*200/750;
        image_params_1.width = screenWidth*200/750;
        image_params_1.addRule(RelativeLayout.CENTER_HORIZONTAL);
        image_1.setLayoutParams(image_params_1);

        RelativeLayout.LayoutParams image_params_2 = (RelativeLayout.LayoutParams) image_2.getLayoutParams();
        image_params_2.height = screenWidth*200/750;
        image_params_2.width = screenWidth*200/750;
        image_params_2.addRule(RelativeLayout.ALIGN_PARENT_END);
        image_2.setLayoutParams(image_params_2);

        RelativeLayout.LayoutParams image_params_3 = (RelativeLayout.LayoutParams) image_3.getLayoutParams();
        image_params_3.height = screenWidth*200/750;
        image_params_3.width = screenWidth*200/750;
        image_params_3.addRule(RelativeLayout.ALIGN_PARENT_END);
        image_params_3.addRule(RelativeLayout.CENTER_HORIZONTAL);
        image_3.setLayoutParams(image_params_3);

        RelativeLayout.LayoutParams image_params_4 = (RelativeLayout.LayoutParams) image_4.getLayoutParams();
        image_params_4.height = screenWidth*200/750;
        image_params_4.width = screenWidth*200/750;
        image_params_4.addRule(RelativeLayout.ALIGN_PARENT_END);
        image_params_4.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        image_4.setLayoutParams(image_params_4);

        RelativeLayout.LayoutParams image_params_5 = (RelativeLayout.LayoutParams) image_5.getLayoutParams();
        image_params_5.height = screenWidth*200/750;
        image_params_5.width = screenWidth*200/750;
        image_params_5.addRule(RelativeLayout.CENTER_HORIZONTAL);
        image_params_5.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        image_5.setLayoutParams(image_params_5);

        RelativeLayout.LayoutParams image_params_6 = (RelativeLayout.LayoutParams) image_6.getLayoutParams();
        image_params_6.height = screenWidth*200/750;
        image_params_6.width = screenWidth*200/750;
        image_params_6.addRule(RelativeLayout.ALIGN_PARENT_START);
        image_params_6.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        image_6.setLayoutParams(image_params_6);

        RelativeLayout.LayoutParams image_params_7 = (RelativeLayout.LayoutParams) image_7.getLayoutParams();
        image_params_7.height = screenWidth*200/750;
        image_params_7.width = screenWidth*200/750;
        image_params_7.addRule(RelativeLayout.ALIGN_PARENT_START);
        image_params_7.addRule(RelativeLayout.CENTER_HORIZONTAL);
        image_7.setLayoutParams(image_params_7);

        RelativeLayout.LayoutParams image_params_8 = (RelativeLayout.LayoutParams) image_8.getLayoutParams();
        image_params_8.height = screenWidth*200/750;
        image_params_8.width = screenWidth*200/750;
        // image_8 is the centre cell; initData loads award images only into image_0 to image_7.
        image_params_8.addRule(RelativeLayout.CENTER_IN_PARENT);
        image_8.setLayoutParams(image_params_8);

        //可抽奖次数  并且按钮

        RelativeLayout.LayoutParams tv_chance_params = (RelativeLayout.LayoutParams) tv_chance.getLayoutParams();
        // Count label is 300 by 50 units with a 26-unit bottom margin.
        tv_chance_params.height = screenWidth*50/750;
        tv_chance_params.width = screenWidth*300/750;
        tv_chance_params.setMargins(0,0,0, screenWidth*26/750);
        tv_chance.setLayoutParams(tv_chance_params);







        //layout--end;

        title_name.setText(PAGE_TITLE);
        // Passes the same activity id, which is -1 if none was supplied.
        btn_myLuck.setOnClickListener(v -> {
            Intent intent = new Intent(this, MyPrizeActivity.class);
            intent.putExtra("id",id);
            startActivity(intent);
        });

        // Any drawCount other than 0 requests a draw; the analytics click is sent whether or not a
        // request was made.
        luckpan.setOnLuckPanAnimIngListener(() -> {
            //调用抽奖接口
        if (drawCount!=0){
            getLuckResult();
        }else {
            ToastUtil.showMsg(this,"抽奖次数似乎不够用了！");
        }

            Map<String, Object> map = new HashMap<>();
            map.put("$title", PAGE_TITLE);
            map.put("btn_name", "立即抽奖");
            AnalysysUtils.btnClick(this,map);
        });
        luckpan.setOnLuckPanAnimEndListener((position, title) -> {
                    // Ignores position and title from the pan and shows the drawCount stored by
                    // the last draw response.
                    tv_chance.setText(MessageFormat.format("  您有{0}次抽奖机会  ", drawCount));

         //弹出框
        if (prizeType==-1){
            // Each branch passes the stored prizeType value, so the dialog always receives the
            // type, image, name, record id and tip from the latest draw.
            dialog = new DrawResultDialog(this,tipProImage, -1,tipProName,
                  recordId,tipMessage);
        }else if (prizeType==0){
            dialog = new DrawResultDialog(this,tipProImage, 0,tipProName,
                    recordId,tipMessage);
        }else{
            dialog = new DrawResultDialog(this,tipProImage, prizeType,tipProName,
                    recordId,tipMessage);
        }
            // A new non-cancelable dialog is built on every animation end, so it cannot be
            // dismissed with back or an outside touch.
            dialog.setCancelable(false);
            dialog.showDialog();
        });
    }

    /**
     * Needs detailBean set; called only from a code-200 detail response, and reads awards 0 to 7,
     * so the list must hold at least eight entries or get throws IndexOutOfBoundsException.
     */
    private void initData() {
        ImageCacheUtil.loadImageLocal(image_bg,detailBean.getBackImage());
        // Sets the count that gates draw requests in the anim-ing listener.
        drawCount = detailBean.getDrawCount();
        tv_chance.setText(MessageFormat.format("  您有{0}次抽奖机会  ", drawCount));
        // Adds one flipper child per tip, each 40 units tall to match the flipper; an empty or
        // null tip is shown as an empty string.
        for (int i = 0; i < detailBean.getNewTips().size(); i++) {
            View view = View.inflate(this, R.layout.item_flipper_luckpan, null);
            TextView luckpan_tv = view.findViewById(R.id.luckpan_tv);
            LinearLayout.LayoutParams window_layoutParams = (LinearLayout.LayoutParams) luckpan_tv.getLayoutParams();
            window_layoutParams.height = screenWidth*40/750;
            luckpan_tv.setLayoutParams(window_layoutParams);
            luckpan_tv.setText(TextUtils.isEmpty(detailBean.getNewTips().get(i))?"":detailBean.getNewTips().get(i));
            flipper.addView(view);

        }

        // Award at index i goes into image_i, so the server's award order fixes each prize's cell.
        ImageCacheUtil.loadImageLocal(this,image_0,detailBean.getAwards().get(0).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_1,detailBean.getAwards().get(1).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_2,detailBean.getAwards().get(2).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_3,detailBean.getAwards().get(3).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_4,detailBean.getAwards().get(4).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_5,detailBean.getAwards().get(5).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_6,detailBean.getAwards().get(6).getItemImg());
        ImageCacheUtil.loadImageLocal(this,image_7,detailBean.getAwards().get(7).getItemImg());

        // An empty or null description becomes "".
        tv_qualification.setText(!TextUtils.isEmpty(detailBean.getDrawDesc())?detailBean.getDrawDesc():"");
        // String.format prints the text "null" for any of these fields the response leaves out.
        tv_time.setText(String.format("【活动时间】 %s-%s",detailBean.getBeginTime(),detailBean.getEndTime()));
        tv_people.setText(String.format("【活动对象】 %s",detailBean.getActTarget()));
        tv_detail.setText(String.format("【活动详情】 %s",detailBean.getActDesc()));

        // The buy section is made visible and the button wired only for a non-null, non-empty
        // saleUrl; otherwise neither is touched here.
        if (detailBean.getSaleUrl()!=null&&!"".equals(detailBean.getSaleUrl())){
            rl_cjzg.setVisibility(View.VISIBLE);
            button.setOnClickListener(v -> {
                // Re-checks the URL at click time because detailBean is read again when the
                // listener runs.
                if (TextUtils.isEmpty(detailBean.getSaleUrl())){return;}
                // A URL containing "newweb" in any letter case opens WebNewSortDetailActivity, any
                // other opens SortWebDetailActivity; both receive it as the "weburl" extra.
                if (detailBean.getSaleUrl().toLowerCase().contains("newweb")){
                    Intent intentWeb = new Intent();
                    intentWeb.putExtra("weburl", detailBean.getSaleUrl());
                    intentWeb.setClass(LuckDrawActivity.this, WebNewSortDetailActivity.class);
                    startActivity(intentWeb);
                }else {
                    Intent intentWeb = new Intent();
                    intentWeb.putExtra("weburl", detailBean.getSaleUrl());
                    intentWeb.setClass(LuckDrawActivity.this, SortWebDetailActivity.class);
                    startActivity(intentWeb);
                }
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "去购买");
                map.put("$title", PAGE_TITLE);
                AnalysysUtils.btnClick(this,map);
            });
        }
    }

    /**
     * Takes a View so it can be bound as a layout click handler; it just finishes the activity.
     */
    public void back(View view) {
        finish();
    }

    /**
     * 抽奖详情
     * @param id
     */
    public void getLuckDetail(int id) {
        // Builds JSON with id and member id, lets RequestUtils.prepareReq wrap it under the
        // service name, and posts it as a JSON body.
        final RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "activityservice/drawContent/drawDetail");
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            // The key is memberID here but memberId in getLuckResult; keep each as written.
            json.put("memberID", MyPreference.getInstance(this).getMemberID());
            RequestUtils requestUtils = new RequestUtils(this, params);
            String requestParams = requestUtils.prepareReq(json.toString(),
                    "activityservice.drawContent.drawDetail");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // Only code 200 maps "data" into LuckDetailBean with Gson and fills the page;
                    // any other code is ignored without a message.
                    if (jsonobject.getInt("code") == 200) {
                        Gson gson = new Gson();
                        detailBean = gson.fromJson(jsonobject.getJSONObject("data").toString(), LuckDetailBean.class);

                        initData();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged and shown as the network toast; cancellation shows the same
                // toast without logging.
                DebugLog.e(ex.toString());
                ToastUtil.showMsg(LuckDrawActivity.this, "无法完成请求，请检查网络设置！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtil.showMsg(LuckDrawActivity.this, "无法完成请求，请检查网络设置！");
            }
        });
    }


    /**
     * 抽奖结果
     */
    public void getLuckResult() {
        // Posts id, member id and the stored phone number to the draw service, wrapped the same
        // way as the detail request.
        final RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "activityservice/drawContent/draw");
        try {
            JSONObject json = new JSONObject();
            json.put("id", id);
            json.put("memberId", MyPreference.getInstance(this).getMemberID());
            json.put("phoneNum",MyPreference.getInstance(this).getUserPhone());
            RequestUtils requestUtils = new RequestUtils(this, params);
            String requestParams = requestUtils.prepareReq(json.toString(),
                    "activityservice.drawContent.draw");
            DebugLog.e(requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonobject = new JSONObject(result);
                    // "message" is read with getString before the code check, so a response
                    // without it throws JSONException and is dropped entirely.
                    String message = jsonobject.getString("message");
                    int code = jsonobject.getInt("code");
                    // optJSONObject gives null when "data" is missing, in which case a 200
                    // response neither starts the pan nor updates any field.
                    JSONObject dataObject = jsonobject.optJSONObject("data");
                    if (code == 200) {
                        if (dataObject!=null) {
                            DebugLog.e(dataObject.getInt("itemNo")+"抽奖index");
                            // Animation is started at the server's itemNo before the prize fields
                            // are read; each later getX throws if its key is missing, leaving
                            // fields before it updated and those after it holding the previous
                            // draw's values.
                            luckpan.startAnim(dataObject.getInt("itemNo"));
                            tipMessage = dataObject.getString("prizeTip");
                            drawCount = dataObject.getInt("drawCount");
                            prizeType = dataObject.getInt("prizeType");
                            tipProImage = dataObject.getString("prizeImage"); //奖品图标
                            tipProName = dataObject.getString("prizeTitle");
                            recordId = dataObject.getInt("recordId");
                        }
                    }else {
                        // Non-200 codes show the server's message and leave the stored fields and
                        // count unchanged.
                        ToastUtil.showMsg(LuckDrawActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                // Both failure paths show the same network toast and leave drawCount and the prize
                // fields as they were.
                ToastUtil.showMsg(LuckDrawActivity.this, "无法完成请求，请检查网络设置！");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                ToastUtil.showMsg(LuckDrawActivity.this, "无法完成请求，请检查网络设置！");
            }
        });
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Page properties for the analytics auto tracker carry only the page title.
        Map<String, Object> map = new HashMap<>();
        map.put("$title",PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the page URL for analytics.
        return LuckDrawActivity.class.getName();
    }
}
