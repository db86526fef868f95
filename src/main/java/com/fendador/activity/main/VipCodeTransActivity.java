/*
 * Shows one of three scannable codes for the signed-in member (a member code, a points code or a
 * gift-card pay code) and keeps it current. A tab tap in onClick sets checkedPic and sends one
 * POST request. Each request builds a JSON body and wraps it with RequestUtils.prepareReq. On a
 * code-200 reply it puts the returned code in a TextView and draws it as a 1068x324 barcode
 * bitmap. The handler repeats the request for the selected tab every 30 seconds until onDestroy
 * empties its queue. Gift cards take two steps: getCardList fills viewList and resets
 * currentIndex, then GetCardPayCode fetches the code for the card at currentIndex, and the arrows
 * page through that list.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.StatusBarUtil;
import com.fendador.util.entityutils.QRCodeUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles its own clicks, so every listener set in onCreate routes into the single onClick switch
 * below.
 */
public class VipCodeTransActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout vipcode_ll,integral_ll;
    private RelativeLayout giftcard_rl;

    private ImageView vip_code_img,jf_code,integral_img,giftcard_img,vipCode;
    private ImageView btn_hyk,btn_jf,btn_lpk,back,forward;
    private ViewPager lpk_code;

    private Button refresh_btn;

    private TextView tv_vipcode,tv_integral,tv_giftcard,tv_giftcard_blance,title_name;
    private RelativeLayout rl_background;

    private String memberId;
    /**
     * Selected tab: 0 before any tab is chosen, 1 member code, 2 points code, 3 gift card.
     * Starting at 0 lets the first performClick in onCreate pass the "not already selected" guard.
     */
    private int checkedPic =0 ;
    /**
     * Position in viewList of the gift card whose pay code is on screen. getCardList resets it to
     * 0, and the arrow buttons move it by one.
     */
    private int currentIndex = 0;

    /**
     * Gift-card accounts from the last successful getCardList reply. The arrow handlers read its
     * size to decide which arrows to show.
     */
    private List<CardAccountHstDTO> viewList;


    /**
     * Created with the no-argument constructor while the activity is being built, so messages are
     * handled on the thread that built it, the same one the click handlers use.
     */
    public Handler handler=new Handler(){
        public void handleMessage(Message msg)
        {
            // Only messages with what == 1 drive the refresh loop. Any other message is passed
            // straight to the base handler.
            if(msg.what==1)
            {
                // Uses the same dispatch on checkedPic as the refresh button, so a tick always
                // reloads whichever tab is showing now, not the one that was showing when the tick
                // was queued.
                if(checkedPic == 1){
                    //刷新会员码
                    GetVipCode();
                }else if(checkedPic == 2){
                    //刷新积分码
                    GetIntegralCode();
                }else if(checkedPic == 3){
                    //刷新礼品卡
                    getCardList();
                }


                // Each tick queues the next one 30000 ms later. One message from onCreate
                // therefore keeps a single repeating chain alive, and removing it stops the whole
                // chain.
                Message msg1=handler.obtainMessage(1);
                handler.sendMessageDelayed(msg1, 30000);
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_code_trans);
        // Read once here. GetIntegralCode and getCardList send this cached value, while GetVipCode
        // and GetCardPayCode read the preference again each time they run.
        memberId = MyPreference.getInstance(this).getMemberID();

        rl_background = (RelativeLayout) findViewById(R.id.rl_background);
        // Tapping the backdrop closes the screen (see the rl_background case in onClick).
        rl_background.setOnClickListener(this);

        //会员码
        vipcode_ll = (LinearLayout) findViewById(R.id.vipcode_ll);
        //积分码
        integral_ll = (LinearLayout) findViewById(R.id.integral_ll);
        //礼品卡
        giftcard_rl = (RelativeLayout) findViewById(R.id.giftcard_rl);

        vip_code_img = (ImageView) findViewById(R.id.vip_code_img);
        integral_img = (ImageView) findViewById(R.id.integral_img);
        giftcard_img = (ImageView) findViewById(R.id.giftcard_img);

        tv_vipcode = (TextView) findViewById(R.id.tv_vipcode);
        tv_integral = (TextView) findViewById(R.id.tv_integral);
        tv_giftcard = (TextView) findViewById(R.id.tv_giftcard);
        tv_giftcard_blance = (TextView) findViewById(R.id.tv_giftcard_blance);

        //会员卡
        btn_hyk = (ImageView) findViewById(R.id.btn_hyk);
        btn_hyk.setOnClickListener(this);
        //积分卡
        btn_jf = (ImageView) findViewById(R.id.btn_jf);
        btn_jf.setOnClickListener(this);
        //礼品卡
        btn_lpk = (ImageView) findViewById(R.id.btn_lpk);
        btn_lpk.setOnClickListener(this);


        // Previous and next arrows for paging through gift cards. getCardList and the arrow cases
        // set their visibility.
        back = (ImageView) findViewById(R.id.vp_back);
        back.setOnClickListener(this);

        forward = (ImageView) findViewById(R.id.vp_forward);
        forward.setOnClickListener(this);

        // The sure_btn button is a manual refresh that repeats the current tab's request, without
        // touching the 30-second timer.
        refresh_btn = (Button) findViewById(R.id.sure_btn);
        refresh_btn.setOnClickListener(this);

        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setStatusBarColor(this, Color.TRANSPARENT);

        //初始化
        btn_hyk.performClick();
        // Created after the performClick call above. That call selects the member tab, and
        // GetVipCode never reads viewList, so the late creation is harmless. getCardList later
        // replaces this list on each reply.
        viewList = new ArrayList<>();
        // Starts the refresh loop. The first tick comes 30 seconds after creation, because the
        // initial member code was already requested by the performClick above.
        Message msg=handler.obtainMessage(1);
        handler.sendMessageDelayed(msg, 30000);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing every pending message ends the 30-second chain, so no new request is started
        // once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public void onClick(View view) {
        // Each tab case swaps the three button backgrounds, shows one of the three panels, records
        // the tab in checkedPic, and then requests that tab's code.
        switch (view.getId()){
            case R.id.btn_hyk:
                // Re-tapping the tab that is already selected does nothing. Reloading goes through
                // the refresh button or the timer instead.
                if(checkedPic != 1){
                    //会员码
                    btn_hyk.setBackgroundResource(R.drawable.hyk_checked);
                    btn_jf.setBackgroundResource(R.drawable.jf_uncheck);
                    btn_lpk.setBackgroundResource(R.drawable.lpk_uncheck);
                    vipcode_ll.setVisibility(View.VISIBLE);
                    integral_ll.setVisibility(View.GONE);
                    giftcard_rl.setVisibility(View.GONE);
                    // checkedPic is set before the request is sent, so a timer tick that arrives
                    // during the request already targets the new tab.
                    checkedPic = 1;
                    GetVipCode();
                }
                break;
            case R.id.btn_jf:
                if(checkedPic!= 2){
                    //积分码
                    btn_hyk.setBackgroundResource(R.drawable.hyk_uncheck);
                    btn_jf.setBackgroundResource(R.drawable.jf_checked);
                    btn_lpk.setBackgroundResource(R.drawable.lpk_uncheck);
                    vipcode_ll.setVisibility(View.GONE);
                    integral_ll.setVisibility(View.VISIBLE);
                    giftcard_rl.setVisibility(View.GONE);
                    checkedPic = 2;
                    GetIntegralCode();
                }
                break;
            case R.id.btn_lpk:
                if(checkedPic != 3){
                    //礼品卡
                    btn_hyk.setBackgroundResource(R.drawable.hyk_uncheck);
                    btn_jf.setBackgroundResource(R.drawable.jf_uncheck);
                    btn_lpk.setBackgroundResource(R.drawable.lpk_checked);
                    vipcode_ll.setVisibility(View.GONE);
                    integral_ll.setVisibility(View.GONE);
                    giftcard_rl.setVisibility(View.VISIBLE);
                    checkedPic = 3;
                    // Loads the card list. Its reply resets currentIndex to 0 and then fetches the
                    // first card's pay code.
                    getCardList();
                }
                break;
            case R.id.sure_btn:
                if(checkedPic == 1){
                    //刷新会员码
                    GetVipCode();
                }else if(checkedPic == 2){
                    //刷新积分码
                    GetIntegralCode();
                }else if(checkedPic == 3){
                    //刷新礼品卡
                    getCardList();
                }
                break;
            case R.id.rl_background:
                // Hands result code 10012 back to the screen that opened this one. Calling
                // overridePendingTransition right after finish applies the slide-down animation to
                // the close.
                setResult(10012);
                finish();
                overridePendingTransition(R.anim.down_in, R.anim.down_out);
                break;
            case R.id.vp_back:
                // Moves one card back, then recomputes both arrows: back is hidden at index 0 and
                // forward is hidden at the last index. For example, with 3 cards, going from 1 to
                // 0 hides back and shows forward.
                currentIndex = currentIndex - 1 ;
                if (currentIndex == 0){
                    back.setVisibility(View.GONE);
                }else{
                    back.setVisibility(View.VISIBLE);
                }
                if(currentIndex == viewList.size()-1){
                    forward.setVisibility(View.GONE);
                }else {
                    forward.setVisibility(View.VISIBLE);
                }
                // The balance is turned into text by string concatenation, so GetCardPayCode can
                // show it exactly as received.
                GetCardPayCode(viewList.get(currentIndex).getCard_no(),""+viewList.get(currentIndex).getBalance());
                break;
            case R.id.vp_forward:
                // Moves one card forward and applies the same arrow rules. For example, with 3
                // cards, going from 1 to 2 (size - 1) hides forward and shows back.
                currentIndex = currentIndex + 1 ;
                if (currentIndex == 0){
                    back.setVisibility(View.GONE);
                }else{
                    back.setVisibility(View.VISIBLE);
                }
                if(currentIndex == viewList.size()-1){
                    forward.setVisibility(View.GONE);
                }else {
                    forward.setVisibility(View.VISIBLE);
                }
                GetCardPayCode(viewList.get(currentIndex).getCard_no(),""+viewList.get(currentIndex).getBalance());
                break;
        }
        // Runs after the switch for every click, handled or not, and reports the clicked view to
        // the tracking helper.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }


    /**
     * Takes a View so it can serve as a click handler. Unlike the backdrop tap, it finishes
     * without setting result 10012 or the slide-down animation.
     */
    public void back(View view){
        finish();
    }


    /****************************************************************************************
     * @method 获取会员码                                                                    *
     ****************************************************************************************/
    public void GetVipCode(){
        // The progress dialog shown here is closed in onFinished, which the callback runs after
        // success, error or cancellation alike.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babyshop.example/api/Member/Member/GenerateDynamicCode"));
        JSONObject json = new JSONObject();
        try {
            // Reads the member id from preferences at call time rather than using the cached
            // memberId field.
            json.put("memberid",MyPreference.getInstance(this).getMemberID());
            String postContent = json.toString();
            RequestUtils requestUtils = new RequestUtils(this,params);
            // prepareReq receives the plain JSON body together with a dotted method name that
            // mirrors the endpoint path. Its returned string is what gets sent as the request
            // body.
            String param = requestUtils.prepareReq(postContent,"Member.Member.GenerateDynamicCode");
            DebugLog.e(param);
            params.setBodyContent(param);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        // The post runs asynchronously, and the callbacks below write straight into the views.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    // Only code 200 changes the screen. Any other code leaves the previous code
                    // text and barcode in place.
                    if(code == 200){
                        JSONObject data = json.getJSONObject("data");
                        String memberCode = data.getString("dynamic_code");
                        String expires_in = data.getString("expires_in");    //二维码过期秒数
                        tv_vipcode.setText(memberCode);
                        //生产条形码
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeTransActivity.this,memberCode, 1068, 324, false);
                        vip_code_img.setImageBitmap(bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failures are only logged. The last code stays visible and the next timer
                // tick retries.
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                // Closing the dialog here, rather than in onSuccess, also closes it when the
                // request fails or is cancelled.
                cancelProDlg();
            }
        });
    }
    /****************************************************************************************
     * @method 获取会员码  end                                                                   *
     ****************************************************************************************/

    /****************************************************************************************
     * @method 获取积分码                                                                   *
     ****************************************************************************************/
    public void GetIntegralCode(){
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babyshop.example/api/Member/Score/CreatePayCode"));
        JSONObject json = new JSONObject();
        try {
            // Sends the key as "MemberID", unlike the "memberid" key used by the other three
            // requests, together with the cached memberId field.
            json.put("MemberID",memberId);
            String postContent = json.toString();
            RequestUtils requestUtils = new RequestUtils(this,params);
            String param = requestUtils.prepareReq(postContent,"Member.Score.CreatePayCode");
            DebugLog.e(param);
            params.setBodyContent(param);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if(code == 200){
                        JSONObject data = json.getJSONObject("data");
                        String integralCode = data.getString("dynamic_code");
                        String expires_in = data.getString("expires_in");    //二维码过期秒数
                        tv_integral.setText(integralCode);
                        //生产条形码
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeTransActivity.this,integralCode, 1068, 324, false);
                        integral_img.setImageBitmap(bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }
    /****************************************************************************************
     * @method 获取积分码  end                                                                   *
     ****************************************************************************************/

    /****************************************************************************************
     * @method 获取礼品卡卡号列表  begin                                                                   *
     ****************************************************************************************/
    public void getCardList(){
        showProDlg("");
        // Fetches the member's gift-card accounts. This reply, not the tab click, is what triggers
        // the first pay-code request.
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babyshop.example/api/Member/GiftCard/CardAccounts"));
        JSONObject json = new JSONObject();
        try {
            json.put("memberid",memberId);
            String postContent = json.toString();
            RequestUtils requestUtils = new RequestUtils(this,params);
            String param = requestUtils.prepareReq(postContent,"Member.GiftCard.CardAccounts");
            DebugLog.e(param);
            params.setBodyContent(param);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if(code == 200){
                        JSONObject data = json.getJSONObject("data");
                        JSONArray accounts = data.getJSONArray("accounts");
                        Gson mGson = new Gson();
                        // The index is reset before the list is rebuilt, so paging always restarts
                        // at the first card after a refresh.
                        currentIndex = 0 ;
                        // A fresh list replaces the old one. The arrow bounds checks in onClick
                        // then use the new size.
                        viewList = new ArrayList<CardAccountHstDTO>();
                        // With no accounts the list stays empty, no pay code is requested, the
                        // arrows are hidden and the previous code stays as it was.
                        if(accounts != null && accounts.length() != 0){
                            for (int i = 0; i < accounts.length(); i++) {
                                // Each array element is turned back into JSON text and mapped by
                                // Gson onto CardAccountHstDTO.
                                CardAccountHstDTO vipCardAccountHstDTO = mGson.fromJson(accounts.get(i).toString(),CardAccountHstDTO.class);
                                viewList.add(vipCardAccountHstDTO);
                            }
                            //页码修改
                            if(viewList.size()>1){
                                back.setVisibility(View.GONE);
                                forward.setVisibility(View.VISIBLE);
                            }else{
                                back.setVisibility(View.GONE);
                                forward.setVisibility(View.GONE);
                            }

                            // Only the first card's pay code is requested here. The arrows fetch
                            // the codes for the other cards.
                            GetCardPayCode(viewList.get(currentIndex).getCard_no(),""+viewList.get(currentIndex).getBalance());
                        }else{
                            back.setVisibility(View.GONE);
                            forward.setVisibility(View.GONE);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }
    /****************************************************************************************
     * @method 获取礼品卡卡号列表  end                                                                   *
     ****************************************************************************************/

    /****************************************************************************************
     * @method 获取礼品卡码  begin                                                                   *
     ****************************************************************************************/
    public void GetCardPayCode(final String cardNo, final String balance){
        // Takes the card number to encode and the balance text to display. The balance is used
        // only in the label set on success.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://api.babyshop.example/api/Member/GiftCard/GetCardPayCode"));
        JSONObject json = new JSONObject();
        try {
            // Like GetVipCode, this reads the member id from preferences at call time rather than
            // from the memberId field.
            json.put("memberid",MyPreference.getInstance(this).getMemberID());
            json.put("CardNo",cardNo);
            String postContent = json.toString();
            RequestUtils requestUtils = new RequestUtils(this,params);
            String param = requestUtils.prepareReq(postContent,"Member.GiftCard.GetCardPayCode");
            DebugLog.e(param);
            params.setBodyContent(param);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject json = new JSONObject(result);
                    String message = json.getString("message");
                    int code = json.getInt("code");
                    if(code == 200){
                        JSONObject data = json.getJSONObject("data");
                        String auth_code = data.getString("auth_code");
                        String expires_in = data.getString("expires_in");    //二维码过期秒数
                        // The auth code and the balance label are set together with the barcode,
                        // so all three describe the same card once the reply is handled.
                        tv_giftcard.setText(auth_code);
                        tv_giftcard_blance.setText("余额："+balance);
                        //生产条形码
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeTransActivity.this,auth_code, 1068, 324, false);
                        // Replaces the gift-card barcode. When the reply is not code 200, the
                        // previous card's code and balance stay on screen.
                        giftcard_img.setImageBitmap(bitmap);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }
    /****************************************************************************************
     * @method 获取礼品卡码  end                                                                   *
     ****************************************************************************************/


    @Override
    public void onBackPressed() {
        // The back key goes through the backdrop's click path, so it returns result 10012 and
        // plays the same slide-down animation instead of simply finishing.
        rl_background.performClick();
    }
}
