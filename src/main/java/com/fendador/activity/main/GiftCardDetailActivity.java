/*
 * Shows one gift card passed in through the "cardInfo" intent extra and lets the member activate
 * it, share it, show a pay code for it, or open its usage record. onCreate fills the date line,
 * usage notes, background image and balance, then uses the card's state string to choose between
 * the activate/share row and the pay-code button. GetCardPayCode and CardActive each build a JSON
 * body of member id and card number, wrap it with RequestUtils.prepareReq under a method name, and
 * post it through xUtils. A code-200 reply either feeds the returned auth_code to showPop, which
 * draws it into the full-screen overlay, or swaps the activate row for the pay-code button.
 */
package com.fendador.activity.main;

import com.fendador.util.AYSHttpUrlStr;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.ShareBean;
import com.fendador.task.WeiXinTask;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.entityutils.QRCodeUtil;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.zxing.WriterException;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

//礼品卡详情
public class GiftCardDetailActivity extends BaseActivity implements ANSAutoPageTracker {

    private TextView title_name,date,use;
    private String memberId;
    /**
     * Read once in onCreate and used by every handler and request, so the screen needs this extra
     * to be present.
     */
    private CardAccountHstDTO cardInfo;
    private XCRoundRectImageView cardBg;
    private TextView jine;
    private RelativeLayout rl_fukuanma;
    private LinearLayout ll_fukuanma,ll;
    private ImageView tiaoxingma,erweima;
    private TextView tv_code;
    private Button button,button_1,button_2;
    private TextView use_card_record;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_detail);
        regToWX();
        memberId = MyPreference.getInstance(this).getMemberID();
        // If the extra is missing this is null, and the first getter call below throws a
        // NullPointerException.
        cardInfo = (CardAccountHstDTO) getIntent().getSerializableExtra("cardInfo");
        title_name = (TextView) findViewById(R.id.title_name);
        date = (TextView) findViewById(R.id.date);
        use = (TextView) findViewById(R.id.use);
        title_name.setText("礼品卡详情");
        // Only the begin date is checked; when it is non-empty the line reads "有效日期：A至B" with the
        // end date appended as is, otherwise the whole line is hidden.
        if (cardInfo.getBegin_date()!= null && !cardInfo.getBegin_date().equals("")){
            date.setText("有效日期："+cardInfo.getBegin_date()+"至"+cardInfo.getEnd_date());
        }else {
            date.setVisibility(View.GONE);
        }

        // A null remark leaves just the label; otherwise the remark goes through Html.fromHtml, so
        // any HTML tags in it are rendered rather than shown as text.
        if (cardInfo.getRemark() == null){
            use.setText(Html.fromHtml("使用须知：" ));
        }else {
            use.setText(Html.fromHtml("使用须知：" + cardInfo.getRemark()));
        }

        //卡背景
        cardBg = (XCRoundRectImageView) findViewById(R.id.card_bg);
        // xUtils loads the URL into the view asynchronously, so the card face may appear after the
        // rest of the screen.
        x.image().bind(cardBg, cardInfo.getImage_url());
        //金额
        jine = (TextView) findViewById(R.id.jine);
        // Appending "" makes the balance a string, so setText shows the value as text and does not
        // take it as a resource id.
        jine.setText(cardInfo.getBalance()+"");

        rl_fukuanma = (RelativeLayout) findViewById(R.id.rl_fukuanma);
        // Any tap on the overlay backdrop hides the pay code again.
        rl_fukuanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rl_fukuanma.setVisibility(View.GONE);
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        ll_fukuanma = (LinearLayout) findViewById(R.id.ll_fukuanma);
        ll = (LinearLayout) findViewById(R.id.ll);
        // This listener only records the click, but it also consumes taps on the inner code panel,
        // so they do not reach the backdrop's hide handler.
        ll_fukuanma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        tiaoxingma = (ImageView) findViewById(R.id.tiaoxingma);
        erweima = (ImageView) findViewById(R.id.erweima);
        tv_code = (TextView) findViewById(R.id.tv_code);

        //生成付款码
        button = (Button) findViewById(R.id.button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is asynchronous; the overlay only opens later, from a successful
                // reply.
                GetCardPayCode();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });

        //激活/分享
        button_1 = (Button) findViewById(R.id.button_1);
        button_2 = (Button) findViewById(R.id.button_2);

        button_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //激活
                CardActive();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        button_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareBean bean = new ShareBean();
                // The share link is a query string of member id and card number; the member id is
                // read again from preferences here instead of from the memberId field.
                bean.setShareUrl("memberid=" + MyPreference.getInstance(GiftCardDetailActivity.this).getMemberID() + "&card_no=" + cardInfo.getCard_no());
                // A null or empty image URL is normalised to "", so the bean never carries null.
                if (cardInfo.getImage_url() != null && !cardInfo.getImage_url().equals("")){
                    bean.setShareImage(cardInfo.getImage_url());
                }else {
                    bean.setShareImage("");
                }
                bean.setShareName(cardInfo.getName());
                new WeiXinTask(GiftCardDetailActivity.this, api, bean, 0).execute();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        // Only these two exact state strings change visibility; any other state keeps the layout's
        // defaults, and a null state throws here.
        if (cardInfo.getState().equals("已激活")){
            ll.setVisibility(View.GONE);
            button.setVisibility(View.VISIBLE);
        }else if (cardInfo.getState().equals("未激活")){
            ll.setVisibility(View.VISIBLE);
            button.setVisibility(View.GONE);
        }

        // The record screen receives the same card object under the same "cardInfo" key.
        use_card_record = (TextView) findViewById(R.id.use_card_record);
        use_card_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(GiftCardDetailActivity.this, UseGiftCardRecordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("cardInfo",cardInfo);
                intent.putExtras(bundle);
                startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }


    /**
     * Closes the screen; it takes a View so it can serve as a click handler.
     */
    public void back(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    //生成付款码
    public void GetCardPayCode(){
        RequestParams entity = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/GiftCard/GetCardPayCode"));
        JSONObject json = new JSONObject();
        // A JSONException while building the body is swallowed, and the post below still runs with
        // whatever body was set, possibly none.
        try {
            json.put("memberid",MyPreference.getInstance(GiftCardDetailActivity.this).getMemberID());
            json.put("CardNo",cardInfo.getCard_no());
            RequestUtils req = new RequestUtils(GiftCardDetailActivity.this, entity);
            // The second argument names the server method; CardActive uses the same call with
            // "Member.GiftCard.CardActive".
            String reqStr = req.prepareReq(json.toString(), "Member.GiftCard.GetCardPayCode");
            DebugLog.e(reqStr);
            entity.setBodyContent(reqStr);
            entity.setAsJsonContent(true);

        } catch (JSONException e) {

        }
        // Cancel and error are only logged, so the user sees nothing when the request fails.
        x.http().post(entity, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);

                    // getString and getInt throw if "message" or "code" is missing, which skips
                    // straight to the catch, and no pay code is shown.
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    // Any code other than 200 is ignored silently.
                    if (code == 200) {
                        JSONObject json = jsonObject.getJSONObject("data");
                        String auth_code = json.getString("auth_code");
                        String expires_in = json.getString("expires_in");
                        showPop(auth_code,expires_in);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }


            }
        });
    }

    //激活礼品卡
    public void CardActive(){
        // Uses the same body and reply format as GetCardPayCode, differing only in URL and method
        // name.
        RequestParams entity = new RequestParams(AYSHttpUrlStr.at("https://api.shop.example/api/Member/GiftCard/CardActive"));
        JSONObject json = new JSONObject();
        try {
            json.put("memberid",MyPreference.getInstance(GiftCardDetailActivity.this).getMemberID());
            json.put("CardNo",cardInfo.getCard_no());


            RequestUtils req = new RequestUtils(GiftCardDetailActivity.this, entity);
            String reqStr = req.prepareReq(json.toString(), "Member.GiftCard.CardActive");
            DebugLog.e(reqStr);
            entity.setBodyContent(reqStr);
            entity.setAsJsonContent(true);

        } catch (JSONException e) {

        }
        x.http().post(entity, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);

                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    // On success the layout switches to the "已激活" form, but cardInfo's own state
                    // is not changed, so the record screen still gets the old object.
                    if (code == 200) {
                        ll.setVisibility(View.GONE);
                        button.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }


            }
        });
    }

    /**
     *  显示付款码（条形码和二维码）
     */
    private void showPop(String auth_code,String expires_in){
        // The overlay opens before the codes are drawn, so it appears even if QR generation fails
        // below.
        rl_fukuanma.setVisibility(View.VISIBLE);
        Bitmap barCode = QRCodeUtil.creatBarcode(this, auth_code, 1068, 324, false);
        tiaoxingma.setImageBitmap(barCode);
        // A WriterException leaves the QR view with its previous image, while the barcode and the
        // code text are still updated.
        try {
            Bitmap qrCode = QRCodeUtil.createQRCode(auth_code,500);
            erweima.setImageBitmap(qrCode);
        } catch (WriterException e) {
        }
        // Shows the raw auth code so it can be typed in if scanning fails.
        tv_code.setText(auth_code);

    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Supplies the analytics page title; registerPageUrl supplies the page identifier.
        Map<String, Object> pageProperties = new HashMap<String, Object>();
        pageProperties.put("$title","礼品卡详情");
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        // The class's full name serves as the page URL reported to analytics.
        return GiftCardDetailActivity.class.getName();
    }
}
