/*
 * Shows a member's payment codes, one mode at a time: member code, points-for-coupon code, gift
 * card pay code and rebate pay code. Each is fetched from the server and shown as text plus a
 * generated barcode image. onClick switches modes by swapping which panel is visible, recording
 * the mode in checkedPic and firing that mode's request. The refresh button re-requests the
 * current mode. Gift cards load into viewList and are paged with currentIndex, and each page
 * requests its own pay code. The points exchange list is fetched into mList at creation and feeds
 * a selection dialog whose chosen id, integralId, drives the points code request. Every request
 * builds a JSON body through RequestUtils, posts it with xUtils and closes the progress dialog in
 * onFinished.
 */
package com.fendador.activity.main;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.IntegralDialogAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CardAccountHstDTO;
import com.fendador.entity.ExchangeScoreListBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.util.entityutils.QRCodeUtil;
import com.fendador.view.RoundLinearLayout;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Acts as the click listener for the corner buttons, the arrows and the refresh button, and as an
 * ANSAutoPageTracker that supplies this page's URL and properties to the analytics library.
 */
public class VipCodeActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    /**
     * Sent as the "$title" value in every button-click event and in the page properties, so all
     * events from this screen are grouped under one page name.
     */
    private static final String PAGE_NAME = "付款码";
	    /*
	     * vip 会员码  backcode 返利码  integral 积分码  giftcard 礼品卡码
	     */


    private int checkedPic = 0;
    /**
     * Image views that receive the barcode bitmap built from each mode's code string; each request
     * writes only its own view.
     */
    private ImageView vip_code_img, back_code_img, integral_img, giftcard_img;
    /**
     * Text views that show the raw code for each mode; tv_giftcard_blance shows the balance of the
     * gift card currently paged to.
     */
    private TextView tv_vipcode, tv_backcode, tv_integral, tv_giftcard, tv_giftcard_blance;
    private String memberId;
    /**
     * Stays null until GetPointPayExchangeList gets a 200 response with a non-empty
     * "exchangeList"; the points button checks it before opening the dialog.
     */
    private List<ExchangeScoreListBean> mList;
    /**
     * Mode panels; onClick makes exactly one panel, or giftcard_rl, visible and hides the others.
     */
    private LinearLayout vipcode_ll, integral_ll, backcode_ll;
    /**
     * vip_nocopton is shown in place of the gift card image when the account list comes back
     * empty.
     */
    private TextView title_name, vip_nocopton;
    private RelativeLayout giftcard_rl;
    //礼品卡右上角左右翻页
    private ImageView back, forward;
    /**
     * Gift cards from the latest successful getCardList; each load replaces the list rather than
     * appending to it.
     */
    private List<CardAccountHstDTO> viewList;
    /**
     * Reset to 0 on every list load and moved by the arrow buttons, which hide themselves at the
     * first and last index.
     */
    private int currentIndex = 0; //当前显示的礼品卡索引
    //拐角的切换按钮
    private LinearLayout btn_hyk, btn_jf, btn_lpk, btn_flm;
    /**
     * True when the launching intent carried a "from" extra; only its presence is checked. When
     * set, leaving the screen returns result code 10012.
     */
    private boolean isFromBottom = false;
    /**
     * Exchange entry chosen in the dialog, -1 until a choice is made; it survives across dialog
     * openings, so the adapter can show the earlier choice.
     */
    private int integralId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_code);
        // hasExtra tests for the key only, so any value, or even a null value, under "from" sets
        // the flag.
        isFromBottom = getIntent().hasExtra("from");
        // Cached once for the member, rebate, card-list and points-exchange requests;
        // GetCardPayCode and GetPointPayExchangeList read the preference again instead.
        memberId = MyPreference.getInstance(this).getMemberID();
        // Makes the shared header bars transparent and switches to a dark back icon so it stays
        // visible on this page's background.
        findViewById(R.id.tab_bar).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.statusBar_).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.title_Linear).setBackgroundColor(getResources().getColor(R.color.transparent));
        findViewById(R.id.back_img).setBackgroundResource(R.drawable.ic_back_black);

        vipcode_ll = findViewById(R.id.vipcode_ll);
        integral_ll = findViewById(R.id.integral_ll);
        backcode_ll = findViewById(R.id.backcode_ll);
        giftcard_rl = findViewById(R.id.giftcard_rl);
        vip_nocopton = findViewById(R.id.vip_nocopton);
        vip_code_img = findViewById(R.id.vip_code_img);
        back_code_img = findViewById(R.id.back_code_img);
        integral_img = findViewById(R.id.integral_img);
        giftcard_img = findViewById(R.id.giftcard_img);
        tv_vipcode = findViewById(R.id.tv_vipcode);
        tv_backcode = findViewById(R.id.tv_backcode);
        tv_integral = findViewById(R.id.tv_integral);
        tv_giftcard = findViewById(R.id.tv_giftcard);
        tv_giftcard_blance = findViewById(R.id.tv_giftcard_blance);
        //拐角的图给点击事件
        btn_hyk = findViewById(R.id.btn_hyk);
        btn_hyk.setOnClickListener(this);
        btn_jf = findViewById(R.id.btn_jf);
        btn_jf.setOnClickListener(this);
        btn_lpk = findViewById(R.id.btn_lpk);
        btn_lpk.setOnClickListener(this);
        btn_flm = findViewById(R.id.btn_flm);
        btn_flm.setOnClickListener(this);

        back = findViewById(R.id.vp_back);
        back.setOnClickListener(this);
        forward = findViewById(R.id.vp_forward);
        forward.setOnClickListener(this);

        // This sure_btn is the page's refresh button; the dialog's button with the same id is
        // looked up in the dialog layout, so the two don't clash.
        findViewById(R.id.sure_btn).setOnClickListener(this);
        title_name = findViewById(R.id.title_name);
        title_name.setText("会员码");
        title_name.setTextColor(ResUtil.getColor(R.color.text_title));
        // Created before any request so the arrow handlers always see a list, even an empty one.
        viewList = new ArrayList<>();
        // performClick runs onClick for btn_hyk while checkedPic is still 0, so the member panel
        // is shown, GetVipCode is sent and the top corner is highlighted as the default mode.
        btn_hyk.performClick();
        // Fetched once per screen; until it returns with entries, tapping the points button only
        // shows the failure toast.
        GetPointPayExchangeList();//获取积分转赠券list
    }

    //拐角的图
    private void changeCodeState(int state) {
        // Clears all four corner backgrounds first, so at most one stays highlighted. The states
        // map to corners as 0 member (top), 1 points, 2 gift card (middle shapes) and 3 rebate
        // (bottom shape). These numbers differ from checkedPic, which uses 1 to 4 for the same
        // modes. Any other value leaves every corner cleared.
        btn_hyk.setBackground(null);
        btn_jf.setBackground(null);
        btn_lpk.setBackground(null);
        btn_flm.setBackground(null);
        switch (state) {
            case 0:
                btn_hyk.setBackgroundResource(R.drawable.corners_vipcode_line_top);
                break;
            case 1:
                btn_jf.setBackgroundResource(R.drawable.corners_vipcode_line_middle);
                break;
            case 2:
                btn_lpk.setBackgroundResource(R.drawable.corners_vipcode_line_middle);
                break;
            case 3:
                btn_flm.setBackgroundResource(R.drawable.corners_vipcode_line_bottom);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // checkedPic values: 0 is none yet, 1 member, 2 points, 3 gift card, 4 rebate. Member,
        // gift card and rebate taps do nothing while that mode is already active, which avoids
        // repeated requests.
        switch (v.getId()) {
            case R.id.btn_flm: //返利码
                // Re-tapping the active rebate button skips the request and the analytics event.
                if (checkedPic != 4) {
                    title_name.setText("返利付款码");
                    vipcode_ll.setVisibility(View.GONE);
                    integral_ll.setVisibility(View.GONE);
                    giftcard_rl.setVisibility(View.GONE);
                    backcode_ll.setVisibility(View.VISIBLE);
                    checkedPic = 4;
                    GetBackCode();//获取返利码
                    Map<String, Object> map2 = new HashMap<>();
                    map2.put("$title", PAGE_NAME);
                    map2.put("btn_name", "返利付款码");
                    AnalysysUtils.btnClick(this, map2);
                    changeCodeState(3);
                }
                break;
            case R.id.btn_hyk: //会员码
                if (checkedPic != 1) {
                    title_name.setText("会员码");
                    Map<String, Object> map = new HashMap<>();
                    map.put("$title", PAGE_NAME);
                    map.put("btn_name", "会员码");
                    AnalysysUtils.btnClick(this, map);
                    vipcode_ll.setVisibility(View.VISIBLE);
                    integral_ll.setVisibility(View.GONE);
                    giftcard_rl.setVisibility(View.GONE);
                    backcode_ll.setVisibility(View.GONE);
                    checkedPic = 1;
                    GetVipCode();//获取会员码
                    changeCodeState(0);
                }
                break;
            // This case has no checkedPic guard, so each tap shows the panel again and reopens the
            // selection dialog, or the toast if mList is not ready.
            case R.id.btn_jf: //积分码
                title_name.setText("积分兑换优惠券");
                vipcode_ll.setVisibility(View.GONE);
                integral_ll.setVisibility(View.VISIBLE);
                giftcard_rl.setVisibility(View.GONE);
                backcode_ll.setVisibility(View.GONE);
                checkedPic = 2;
                // The dialog sizes itself from mList.size(), so it opens only when entries exist.
                if (mList != null && mList.size() > 0) {
                    showIntegralDialog();
                } else {
                    ToastUtil.showMsg(this, "获取积分兑换列表失败！");
                }
                Map<String, Object> map3 = new HashMap<>();
                map3.put("$title", PAGE_NAME);
                map3.put("btn_name", "积分兑换优惠券");
                AnalysysUtils.btnClick(this, map3);
                changeCodeState(1);
                break;
            case R.id.btn_lpk: //礼品卡码
                // Choosing gift card mode reloads the card list, which resets paging to the first
                // card.
                if (checkedPic != 3) {
                    title_name.setText("礼品卡付款码");
                    vipcode_ll.setVisibility(View.GONE);
                    integral_ll.setVisibility(View.GONE);
                    giftcard_rl.setVisibility(View.VISIBLE);
                    backcode_ll.setVisibility(View.GONE);
                    checkedPic = 3;
                    getCardList();//获取礼品List
                    Map<String, Object> map1 = new HashMap<>();
                    map1.put("$title", PAGE_NAME);
                    map1.put("btn_name", "礼品卡付款码");
                    AnalysysUtils.btnClick(this, map1);
                    changeCodeState(2);
                }
                break;
            //  刷新
            case R.id.sure_btn:
                // Refresh re-sends only the active mode's request. In points mode it only logs,
                // because a new points code needs an entry chosen through the dialog. With
                // checkedPic at 0 nothing is requested.
                Map<String, Object> map4 = new HashMap<>();
                map4.put("btn_name", "刷新");
                map4.put("$title", PAGE_NAME);
                AnalysysUtils.btnClick(this, map4);
                if (checkedPic == 1) {//会员码请求
                    GetVipCode();//获取会员码

                } else if (checkedPic == 2) {//积分兑换码
                    DebugLog.d("checkedPic==>>" + checkedPic);
                } else if (checkedPic == 3) {//礼品卡list请求
                    getCardList();//获取礼品List
                } else if (checkedPic == 4) {
                    GetBackCode();//获取返利码
                }
                break;
            case R.id.vp_back: //会员礼品卡左翻页
                // Steps left, then sets both arrows from the new index. For example, with 3 cards
                // at index 1 the index becomes 0, so back hides and forward shows.
                currentIndex--;
                if (currentIndex == 0) {
                    back.setVisibility(View.GONE);
                } else {
                    back.setVisibility(View.VISIBLE);
                }
                if (currentIndex == viewList.size() - 1) {
                    forward.setVisibility(View.GONE);
                } else {
                    forward.setVisibility(View.VISIBLE);
                }
                // The balance is turned into a string by concatenation and passed along so the
                // balance label matches the card being requested.
                GetCardPayCode(viewList.get(currentIndex).getCard_no(), viewList.get(currentIndex).getBalance() + "");
                break;
            case R.id.vp_forward://会员礼品卡右翻页
                // Steps right, then applies the same bounds rule. For example, with 3 cards at
                // index 1 the index becomes 2, so back shows and forward hides because 2 equals
                // size minus 1.
                currentIndex++;
                if (currentIndex == 0) {
                    back.setVisibility(View.GONE);
                } else {
                    back.setVisibility(View.VISIBLE);
                }
                if (currentIndex == viewList.size() - 1) {
                    forward.setVisibility(View.GONE);
                } else {
                    forward.setVisibility(View.VISIBLE);
                }
                GetCardPayCode(viewList.get(currentIndex).getCard_no(), viewList.get(currentIndex).getBalance() + "");
                break;
        }
        // Each click, whatever its target, is reported to the analytics probe after the switch has
        // handled it.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    public void back(View v) {
        // Both branches finish the activity; the only difference is that result 10012 is set first
        // when the screen was opened with the "from" extra.
        if (isFromBottom) {
            setResult(10012);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Same handling as back(View), so the system back key and that method leave the screen
        // with the same result.
        if (isFromBottom) {
            setResult(10012);
            finish();
        } else {
            finish();
        }
    }

    //请求Vip码
    public void GetVipCode() {
        // The progress dialog opened here is closed in onFinished, which xUtils calls after
        // success, error or cancel alike.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Member/GenerateDynamicCode");
        JSONObject jo = new JSONObject();
        try {
            jo.put("memberid", memberId);
            // RequestUtils turns the JSON and the dotted method name into the actual request body,
            // which is then set on params as JSON content.
            String jr = new RequestUtils(this, params).prepareReq(jo.toString(), "Member.Member.GenerateDynamicCode");
            DebugLog.e(jr);
            params.setBodyContent(jr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    // Responses whose code is not 200 are ignored, so the previous code and
                    // barcode stay on screen.
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        String dynamic_code = data.getString("dynamic_code");
                        tv_vipcode.setText(dynamic_code);
                        // The image is generated at 1100 by 430 from the same string shown in
                        // tv_vipcode, so the text and the picture always match.
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeActivity.this, dynamic_code, 1100, 430,
                                false);
                        vip_code_img.setImageBitmap(bitmap);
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
                // Closing the progress dialog here covers every outcome, including JSON parse
                // failures caught in onSuccess.
                cancelProDlg();
            }
        });

    }

    //选择积分兑换券dialog弹出框
    public void showIntegralDialog() {
        // Built again on each call, so each opening gets a new adapter filled from the current
        // mList and integralId.
        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        RoundLinearLayout layout = (RoundLinearLayout) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.choose_integral_dialog, null);
        layout.setRadius(30);
        Button close = layout.findViewById(R.id.close);
        Button surebtn = layout.findViewById(R.id.sure_btn);
        ListView listView = layout.findViewById(R.id.listView);
        // integralId is passed in so an entry picked earlier shows as selected; the listener
        // writes each new pick back into integralId.
        IntegralDialogAdapter adapter = new IntegralDialogAdapter(this, mList, integralId);
        listView.setAdapter(adapter);
        adapter.setOnChooseListener(new IntegralDialogAdapter.onChooseListener() {
            @Override
            public void onSuccess(int id) {
                integralId = id;
            }
        });
        // 按钮事件

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });

        // GetIntegralCode runs only when SingleClick.isFastClick() returns true, and it gets
        // whatever integralId holds at that moment, -1 if nothing was picked.
        surebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (SingleClick.isFastClick()){
                    GetIntegralCode(integralId, dlg);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        layout.setMinimumWidth(1500);
        Window dialogWindow = dlg.getWindow();
        // These attributes set an initial position and height, but the setLayout call after show()
        // replaces the size.
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = 0;// 新位置Y坐标
            lp.height = 400;// 高度
            lp.gravity = Gravity.CENTER;
            dlg.onWindowAttributesChanged(lp);
        }
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();

        Window dialogWindow1 = dlg.getWindow();

        // Width is the screen width minus 200 pixels. Height is 65 dp per entry plus 130 dp,
        // converted by dip2px; for example, 3 entries give 65*3+130 = 325 dp.
        int width = getResources().getDisplayMetrics().widthPixels - 200;
        int height = dip2px(this, 65 * mList.size() + 130);

        // getWindow() may return null; then the layout and animation are not applied, but the
        // dialog is already showing.
        if (dialogWindow1 == null) return;
        dialogWindow1.setLayout(width, height);
        dialogWindow1.setWindowAnimations(R.style.CustomDialog);//>设置dlg的弹出的样式
    }

    //dilog弹出框 积分兑换
    public void GetIntegralCode(int id, Dialog dlg) {
        // Unlike the other requests, this one calls showProDlg with a second argument of true.
        showProDlg("", true);
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GoPonintPayExchange");
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", id);
            // Key spelling differs between requests ("memberid" here and there, "MemberID"
            // elsewhere); each request keeps its own spelling as written.
            jo.put("MemberID", memberId);
            String jr = new RequestUtils(this, params).prepareReq(jo.toString(), "Member.Score.GoPonintPayExchange");
            DebugLog.e(jr);
            params.setBodyContent(jr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    // The message is read before the code so it can be toasted on failure; a
                    // missing "message" key raises JSONException and skips the rest.
                    String msg = jo.getString("message");
                    int code = jo.getInt("code");
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        String integralCode = data.getString("result");
                        tv_integral.setText(integralCode);
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeActivity.this, integralCode, 1100, 430,
                                false);
                        integral_img.setImageBitmap(bitmap);
                        // The dialog closes only on success, so after a failure toast the member
                        // can pick again in the same dialog.
                        dlg.dismiss();
                    } else {
                        ToastUtil.showMsg(VipCodeActivity.this, msg);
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

    //请求礼品卡list
    public void getCardList() {
        showProDlg("");
        // Loads the member's gift card accounts; on success it pages to the first card and chains
        // into GetCardPayCode.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/CardAccounts");
        JSONObject jo = new JSONObject();
        try {
            jo.put("memberid", memberId);
            String jr = new RequestUtils(this, params).prepareReq(jo.toString(), "Member.GiftCard.CardAccounts");
            DebugLog.e(jr);
            params.setBodyContent(jr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getCardList==>>" + result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        JSONArray listarry = data.getJSONArray("accounts");
                        Gson g = new Gson();
                        // Index and list are reset before parsing, so cards from an earlier load
                        // never remain, even when the new array is empty.
                        currentIndex = 0;
                        viewList = new ArrayList<>();
                        if (null == listarry || listarry.length() == 0) {
                            // When there are no cards, the image is hidden, the no-card text is
                            // shown and no pay code is requested; the code and balance labels keep
                            // their earlier text.
                            giftcard_img.setVisibility(View.GONE);
                            vip_nocopton.setVisibility(View.VISIBLE);
                            back.setVisibility(View.GONE);
                            forward.setVisibility(View.GONE);
                        } else {
                            giftcard_img.setVisibility(View.VISIBLE);
                            vip_nocopton.setVisibility(View.GONE);
                            for (int i = 0; i < listarry.length(); i++) {
                                // Each array element is turned back into JSON text and mapped by
                                // Gson onto CardAccountHstDTO; fields without a matching key keep
                                // their defaults.
                                CardAccountHstDTO card = g.fromJson(listarry.get(i).toString(), CardAccountHstDTO.class);
                                viewList.add(card);
                            }
                            // Paging starts at the first card, so back is always hidden; forward
                            // shows only when a second card exists.
                            if (viewList.size() > 1) {
                                back.setVisibility(View.GONE);
                                forward.setVisibility(View.VISIBLE);
                            } else {
                                back.setVisibility(View.GONE);
                                forward.setVisibility(View.GONE);
                            }
                            // Requests the pay code for the first card; later cards are requested
                            // by the arrow handlers.
                            GetCardPayCode(viewList.get(currentIndex).getCard_no(), viewList.get(currentIndex).getBalance() + "");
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

    //请求礼品卡付款码
    public void GetCardPayCode(String cardNo, String blance) {
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/GiftCard/GetCardPayCode");
        JSONObject jo = new JSONObject();
        try {
            // The member id is read from preferences here rather than from the cached memberId
            // field.
            jo.put("memberid", MyPreference.getInstance(this).getMemberID());
            jo.put("CardNo", cardNo);
            String jr = new RequestUtils(this, params).prepareReq(jo.toString(), "Member.GiftCard.GetCardPayCode");
            DebugLog.e(jr);
            params.setBodyContent(jr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        String auth_code = data.getString("auth_code");
                        tv_giftcard.setText(auth_code);
                        // The balance passed in by the caller is used, not one re-read from
                        // viewList, so the label describes the card this request was made for. An
                        // empty string is shown as blank, and the value is then placed into the
                        // balance label's format.
                        String finalBlance = !TextUtils.isEmpty(blance) ? blance : "";
                        tv_giftcard_blance.setText(String.format("余额：%s元", finalBlance));

                        // Uses the same 1100 by 430 image size as the other modes, generated from
                        // auth_code.
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeActivity.this, auth_code, 1100, 430,
                                false);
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

    //返利付款码
    public void GetBackCode() {
        showProDlg("");
        // Requests a rebate pay code for the member; the result goes into the rebate panel's text
        // view and barcode image.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/CreateCashPayCode");
        JSONObject jo = new JSONObject();
        try {
            jo.put("MemberID", memberId);
            String jr = new RequestUtils(this, params).prepareReq(jo.toString(), "Member.Score.CreateCashPayCode");
            DebugLog.e(jr);
            params.setBodyContent(jr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        // The response field shares the name "dynamic_code" with the member code
                        // response, but it fills only the rebate views here.
                        String dynamic_code = data.getString("dynamic_code");

                        tv_backcode.setText(dynamic_code);
                        Bitmap bitmap = QRCodeUtil.creatBarcode(VipCodeActivity.this, dynamic_code, 1100, 430,
                                false);
                        back_code_img.setImageBitmap(bitmap);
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

    //获取积分转赠券list
    public void GetPointPayExchangeList() {
        showProDlg("");
        // Fetches the entries offered in the points exchange dialog; it runs once from onCreate.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Score/GetPointPayExchangeList");
        JSONObject jo = new JSONObject();
        try {
            jo.put("MemberID", MyPreference.getInstance(this).getMemberID());
            String jr = new RequestUtils(this, params).prepareReq(jo.toString(), "Member.Score.GetPointPayExchangeList");
            DebugLog.e(jr);
            params.setBodyContent(jr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jo = new JSONObject(result);
                    int code = jo.getInt("code");
                    if (code == 200) {
                        JSONObject data = jo.getJSONObject("data");
                        JSONArray listarry = data.getJSONArray("exchangeList");//积分兑换列表
                        // mList is replaced only by a non-empty array; otherwise it keeps its
                        // earlier value, which is null on the first load.
                        if ((null != listarry && listarry.length() > 0)) {
                            Gson g = new Gson();
                            mList = new ArrayList<>();
                            for (int i = 0; i < listarry.length(); i++) {
                                // Each entry is mapped by Gson onto ExchangeScoreListBean and
                                // handed unchanged to IntegralDialogAdapter when the dialog opens.
                                ExchangeScoreListBean exchange = g.fromJson(listarry.get(i).toString(), ExchangeScoreListBean.class);
                                mList.add(exchange);
                            }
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

    /**
     * The analytics page URL is the fully qualified class name, so it follows any rename or move
     * of this class.
     */
    @Override
    public String registerPageUrl() {
        return VipCodeActivity.class.getName();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_NAME);
        return map;
    }
}
