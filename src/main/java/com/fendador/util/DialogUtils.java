/*
 * Builds the app's pop-up dialogs. Each public builder creates a Dialog, sets its cancel behavior
 * and returns it; most builders use an anonymous subclass that inflates its layout, fills in the
 * text and attaches the caller's click listeners in onCreate. Only getDialog shows its dialog; the
 * other builders leave show() to the caller, and the anonymous dialogs don't create their views
 * until then. The builders share instance fields: twoDialog and sure are overwritten by each new
 * dialog, while talkphotoDialog and showmesDialog are built once and then reused. The prize dialog
 * claims a reward through donateReceive, whose xUtils callback restyles the dialog and notifies
 * the stored PirzeListen.
 */
package com.fendador.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.OKPay_InteralAdpter;
import com.fendador.activity.adpter.RecyclerPrizeAdapter;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.main.WebViewAct;
import com.fendador.backbean.AddressBeans;
import com.fendador.backbean.PrizeBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AddressDataBean;
import com.fendador.entity.NearBy;
import com.fendador.eshoppinng.bean.response.PickCodeResponse;
import com.fendador.lib_zxing.activity.CodeUtils;
import com.fendador.listen.Adpterlisten;
import com.fendador.listen.PirzeListen;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.view.CustomDialog;
import com.fendador.view.MyEditText;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DialogUtils {
    /**
     * Assigned in onCreate by the login, invoice, join, permission and agreement builders, so it
     * refers to the confirm view of whichever of those dialogs was shown most recently. It is null
     * until one of them is shown, because their views are only inflated in onCreate.
     */
    public TextView sure;
    /**
     * Cached store-info dialog. getShopMessage builds it on the first call only, so the store data
     * and listeners passed to later calls are never applied.
     */
    public Dialog showmesDialog;
    public Double money;
    public Dialog photoDialog;
    /**
     * Cached photo-source dialog from getPhotoDialog. Like showmesDialog, it is built once, and
     * later calls return it with the first call's listeners still attached.
     */
    public  Dialog talkphotoDialog;
    public  Dialog htDialog;
    /**
     * Quantity input of the join dialog. It is assigned in that dialog's onCreate, so callers can
     * read the typed value once the dialog has been shown.
     */
    public EditText edit_text;
    /**
     * Holds the dialog from getDialog and is replaced on each call.
     */
    Dialog overdueDialog = null;
    /**
     * Most builders store their dialog here, and each call replaces the previous value. Close
     * handlers that call twoDialog.dismiss() read this field when tapped, so they close the dialog
     * most recently built by this instance, which is not necessarily the one they belong to.
     */
    public  Dialog twoDialog = null;
    public  TextView tv_Interal_to_Money;
    RecyclerView recycleview_interal;
    OKPay_InteralAdpter okPay_interalAdpter;
    /**
     * Set inside the prize dialog's onCreate and read by the donateReceive callback, which calls
     * setData() on it after a successful claim.
     */
    RecyclerPrizeAdapter recyclerPrizeAdapter;
    private Adpterlisten adpterlisten;
    /**
     * Stored by getPrizeDialog so that the claim callback can call Close() on it after an answer
     * with code 200.
     */
    PirzeListen  pirzeListen;
    /**
     * The shown builders never write this field, because each anonymous dialog declares its own
     * layout field that shadows it.
     */
    public LinearLayout layout;
    /**
     * The single rounded bottom button of getDialog's one-button mode. It is assigned in onCreate,
     * which runs inside the show() call made by getDialog, so it is set by the time getDialog
     * returns.
     */
    public TextView tv_common;
    /**
     * Background container of getDialog's layout. Like tv_common, it is assigned during the show()
     * inside getDialog, so callers can restyle it afterwards.
     */
    public LinearLayout ll_bg;


    /**
     * 获取Dialog
     * @param context  上下文
     * @param msg      内容
     * @param leftBtn  左边按钮文字 cancle
     * @param rightBtn 右边按钮文字 ensure
     * @param listenerRight 右边按钮点击事件
     * @param listenerleft  左边按钮点击
     * @param isCancle   true 有左侧按钮  false 没有左侧按钮
     * @return
     */
    public Dialog getDialog(Context context, String msg, String leftBtn, String rightBtn, View.OnClickListener listenerRight, View.OnClickListener listenerleft, boolean isCancle){
        // Dialog.show() triggers onCreate on the first show, and this method calls show() below,
        // so the views exist when it returns. isCancle picks the mode: false gives one rounded
        // bottom button (tv_common) carrying rightBtn and listenerRight; true gives the left/right
        // button pair.
        overdueDialog = new Dialog(context, R.style.dialog_style){
            RelativeLayout layout;
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                // The layout is inflated with no parent and then set as content, so its root
                // sizing comes from the dialog style rather than from a container.
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout) inflater.inflate(R.layout.dialog_mother_certification, null);
                TextView btn_left = (TextView) layout.findViewById(R.id.btn_cancel);//左侧按钮
                ll_bg  =(LinearLayout)layout.findViewById(R.id.ll_bg);
                tv_common  = (TextView)layout.findViewById(R.id.tv_common);
                TextView btn_right = (TextView) layout.findViewById(R.id.btn_ensure);
                TextView dialog_tv_hint = (TextView) layout.findViewById(R.id.dialog_tv_hint);//正文内容
                TextView dialog_tv_hint2 = (TextView) layout.findViewById(R.id.dialog_tv_hint2);//正文内容
                // In one-button mode, msg goes to dialog_tv_hint2 and the first hint is hidden. In
                // two-button mode, msg goes to dialog_tv_hint. An empty msg hides that mode's text
                // view. A null msg is not equal to "", so it takes the text branch.
                if(!isCancle){//是否是两个按钮
                    if(!"".equals(msg)){//正文内容
                        dialog_tv_hint.setVisibility(View.GONE);
                        dialog_tv_hint2.setVisibility(View.VISIBLE);
                        dialog_tv_hint2.setText(msg);
                    }else{
                        dialog_tv_hint2.setVisibility(View.GONE);
                    }
                    // Both side buttons are hidden, so tv_common with listenerRight is the only
                    // way to act on or leave this dialog. The background drawable is swapped to
                    // match the one-button shape.
                    btn_left.setVisibility(View.GONE);
                    btn_right.setVisibility(View.GONE);
                    tv_common.setVisibility(View.VISIBLE);//显示下半部分圆形的
                    ll_bg.setBackgroundResource(R.drawable.commit_success);
                    tv_common.setText(rightBtn);
                    tv_common.setOnClickListener(listenerRight);
                }else{
                    if(!"".equals(msg)){//正文内容
                        dialog_tv_hint2.setVisibility(View.GONE);
                        dialog_tv_hint.setVisibility(View.VISIBLE);
                        dialog_tv_hint.setText(msg);
                    }else{
                        dialog_tv_hint.setVisibility(View.GONE);
                    }
                    btn_left.setVisibility(View.VISIBLE);
                    btn_right.setVisibility(View.VISIBLE);
                    tv_common.setVisibility(View.GONE);//显示下半部分圆形的
                    // The two-button mode centers the message text; the one-button mode keeps the
                    // layout's own gravity for dialog_tv_hint2.
                    dialog_tv_hint.setGravity(Gravity.CENTER);
                    ll_bg.setBackgroundResource(R.drawable.two_dialog);
                    btn_left.setText(leftBtn);
                    btn_right.setText(rightBtn);
                    btn_right.setOnClickListener(listenerRight);//右侧点击事件
                }
                // This listener is attached in both modes, but when isCancle is false the left
                // button is hidden, so listenerleft can never fire.
                btn_left.setOnClickListener(listenerleft);//左侧点击事件
                setContentView(layout);
            }
        };
        // Back presses and outside taps are both disabled, so the dialog closes only when the
        // caller's listeners call dismiss().
        overdueDialog.setCancelable(false);
        overdueDialog.setCanceledOnTouchOutside(false);
        overdueDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        // Unlike the other builders, this one shows the dialog before returning it.
        overdueDialog.show();
        return overdueDialog;
    }

    /**
     * 复制地址Dialog
     * @param context  上下文
     * @return
     */
    public Dialog getCopyAddressDialog(Context context, AddressBeans psdDataBean , AddressDataBean addressDataBean, View.OnClickListener ok) {
        // Shows one row per address part and hides any row whose value is empty. Both beans must
        // be non-null, and addressDataBean.getData() must return an object, because every row
        // reads from it.
        twoDialog = new Dialog(context, R.style.dialog_pickCodestyle) {
            LinearLayout layout;
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_copyaddress, null);
                LinearLayout ll_area = (LinearLayout) layout.findViewById(R.id.ll_area);
                TextView tv_ad= (TextView)layout.findViewById(R.id.tv_ad);
                // The province, city and district names are joined without separators; for example
                // "A", "B" and "C" display as "ABC". The row is hidden only when the joined text
                // is empty.
                if(TextUtils.isEmpty( psdDataBean.getPname()+psdDataBean.getCname()+psdDataBean.getDname())){
                    ll_area.setVisibility(View.GONE);
                }else{
                    ll_area.setVisibility(View.VISIBLE);
                    tv_ad.setText(psdDataBean.getPname()+psdDataBean.getCname()+psdDataBean.getDname());
                }
                LinearLayout ll_address = (LinearLayout) layout.findViewById(R.id.ll_detail_address);
                TextView tv_address  = (TextView)layout.findViewById(R.id.tv_address);
                if(TextUtils.isEmpty( addressDataBean.getData().getRecvAddress())){
                    ll_address.setVisibility(View.GONE);
                }else{
                    ll_address.setVisibility(View.VISIBLE);
                    tv_address.setText(addressDataBean.getData().getRecvAddress());
                }
                LinearLayout ll_name = (LinearLayout) layout.findViewById(R.id.ll_name);
                TextView tv_name  = (TextView)layout.findViewById(R.id.tv_name);
                if(TextUtils.isEmpty( addressDataBean.getData().getRecvName())){
                    ll_name.setVisibility(View.GONE);
                }else{
                    ll_name.setVisibility(View.VISIBLE);
                    tv_name.setText(addressDataBean.getData().getRecvName());
                }
                LinearLayout ll_phone = (LinearLayout) layout.findViewById(R.id.ll_phone);
                TextView tv_phone   = (TextView)layout.findViewById(R.id.tv_phone);
                if(TextUtils.isEmpty( addressDataBean.getData().getRecvCell())){
                    ll_phone.setVisibility(View.GONE);
                }else{
                    ll_phone.setVisibility(View.VISIBLE);
                    tv_phone.setText(addressDataBean.getData().getRecvCell());
                }
                TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);//左侧按钮
                TextView btn_ensure = (TextView) layout.findViewById(R.id.btn_ensure);
                // Cancel dismisses through the shared twoDialog field. The ensure button only runs
                // ok, which must dismiss the dialog itself if the dialog should close.
                btn_cancel.setOnClickListener(v -> {
                    twoDialog.dismiss();
                });//左侧点击事件
                btn_ensure.setOnClickListener(ok);
                setContentView(layout);
            }
        };
        // Back presses and outside taps do nothing, so only the two buttons can end this dialog.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(dialog -> {

        });
        return twoDialog;
    }


    /**
     * 获取奖励弹出框
     * @param context
     * @param applyId
     * @param prizeBeans
     * @param pirzeListen
     * @return
     */
    public Dialog getPrizeDialog(Context context, int applyId, List<PrizeBean.DataBean> prizeBeans, PirzeListen pirzeListen) {
        // Kept in a field because the claim callback in donateReceive runs after this method has
        // returned.
        this.pirzeListen = pirzeListen;
        twoDialog = new Dialog(context, R.style.dialog_pickCodestyle) {
            LinearLayout layout;
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_prize, null);

                RecyclerView rv_view = (RecyclerView) layout.findViewById(R.id.rv_view);
                LinearLayout ll_closed = (LinearLayout) layout.findViewById(R.id.ll_closed);
                RelativeLayout rl_lookorget = (RelativeLayout) layout.findViewById(R.id.rl_lookorget);
                TextView tv_label = (TextView) layout.findViewById(R.id.tv_label);

                // The prize rows are stacked vertically in one RecyclerView.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
                linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
                rv_view.setLayoutManager(linearLayoutManager);
                // 按可兑换数量展开奖品
                List<PrizeBean.DataBean> dataBeans = new ArrayList<>();
                // Example: prizes A, B and C with exchange counts 2, 0 and 1 give the rows A, A,
                // C. A zero or negative count adds nothing. Each copy carries only the six fields
                // set below, so any other field of the source bean is not passed to the adapter.
                for (int k = 0; k < prizeBeans.size(); k++) {
                    Log.e("getExchangeNum", prizeBeans.get(k).getExchangeNum()+"");
                    if (prizeBeans.get(k).getExchangeNum() > 0) {
                        for (int m = 0; m < prizeBeans.get(k).getExchangeNum(); m++) {
                            PrizeBean.DataBean dataBean = new PrizeBean.DataBean();
                            dataBean.setPrizeId(prizeBeans.get(k).getPrizeId());
                            dataBean.setBeginTime(prizeBeans.get(k).getBeginTime());
                            dataBean.setEndTime(prizeBeans.get(k).getEndTime());
                            dataBean.setPrizeImg(prizeBeans.get(k).getPrizeImg());
                            dataBean.setPrizeName(prizeBeans.get(k).getPrizeName());
                            dataBean.setPrizeAmount(prizeBeans.get(k).getPrizeAmount());
                            dataBeans.add(dataBean);
                        }
                    }
                }

                // The adapter is kept in a field so that donateReceive's callback can call
                // setData() on it after a claim.
                recyclerPrizeAdapter = new RecyclerPrizeAdapter(context, dataBeans);
                ll_closed.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This calls the dialog's own dismiss(), so the close button closes this
                        // dialog even if twoDialog has since been reassigned.
                        dismiss();
                    }
                });
                rl_lookorget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button label decides the action. If it already reads the
                        // view-rewards text, the tap opens the rewards web page in
                        // WebNewSortDetailActivity; otherwise the tap claims the reward. A
                        // successful claim changes the label, so the next tap opens the page
                        // instead.
                        if (tv_label.getText().toString().equals("查看奖励")) {
                            Intent intent = new Intent(context, WebNewSortDetailActivity.class);
                            intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
                            context.startActivity(intent);
                        } else {
                            // The claim sends only the first prize's id, so prizeBeans must be
                            // non-empty for this branch. The button and label are passed along so
                            // the callback can restyle them.
                            donateReceive(context, prizeBeans.get(0).getPrizeId(),applyId,rl_lookorget,tv_label);
                        }
                    }
                });
                rv_view.setAdapter(recyclerPrizeAdapter);
                setContentView(layout);
            }
        };
        // Back presses and outside taps are ignored; the dialog closes through ll_closed or
        // through pirzeListen's handling after a claim.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(dialog -> {

        });
        return twoDialog;
    }



    /**
     * 获取奖励
     * @param context  上下文
     */
    private void donateReceive(Context context,int id,int applyId,RelativeLayout rl_lookorget,TextView  tv_label) {
        RequestParams requestParams;
        String json;
        // The endpoint is the order base address from AYSHttpUrlStr followed by the reward-receive
        // path.
        requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "donateservice/donate/reward/receive");
        JSONObject jsonObj = new JSONObject();
        try {
            // The body carries the prize id, the apply id and the member id that MyPreference
            // holds for this context.
            jsonObj.put("id", id);
            jsonObj.put("applyId", applyId);
            jsonObj.put("memberId", MyPreference.getInstance(context).getMemberID());
            RequestUtils requestUtils = new RequestUtils(context, requestParams);
            // prepareReq receives the JSON text and an operation name, and its output becomes the
            // request body. That output is logged and then sent as JSON content.
            json = requestUtils.prepareReq(jsonObj.toString(), "donateService.donate.apply.list.user");
            DebugLog.e(json);
            requestParams.setBodyContent(json);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        // xUtils sends the post asynchronously, and its callbacks arrive later. They touch the
        // views passed in and the recyclerPrizeAdapter and pirzeListen fields, which hold the
        // values from the latest getPrizeDialog call.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {

            // Only an answer with code 200 is a claim: then the button switches to the view state
            // and the listener is closed. A business failure leaves the label on its claim text.
            @Override
            public void onSuccess(String result) {
                try {
                    // getInt throws JSONException when the result is not JSON or lacks an integer
                    // code. The catch only prints the trace, so the dialog stays unchanged.
                    if (new JSONObject(result).getInt("code") == 200) {
                        rl_lookorget.setBackgroundResource(R.drawable.ic_look_item);
                        tv_label.setText("查看奖励");
                        recyclerPrizeAdapter.setData();
                        pirzeListen.Close();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network errors are only logged. The label keeps its claim text, so the user can
                // tap to claim again.
                DebugLog.e(ex.toString());
            }

            // Cancel and finish have no bodies, because nothing such as a progress state is set
            // before the post.
            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }


    /**
     * 取货码弹框
     *
     * @param context  上下文
     * @return
     */
    public Dialog getPickCodeDialog(Context context, PickCodeResponse pickCodeResponse) {
        // Both the QR code and the barcode are generated from the logistics number that is also
        // shown as the pick code. pickCodeResponse.getData() must be non-null.
        twoDialog = new Dialog(context, R.style.dialog_pickCodestyle) {
            RelativeLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout) inflater.inflate(R.layout.dialog_pickupcode, null);
                ImageView iv_QrCode = (ImageView) layout.findViewById(R.id.iv_QrCode);
                ImageView iv_DcCode = (ImageView) layout.findViewById(R.id.iv_DcCode);
                TextView tv_pickCode = (TextView) layout.findViewById(R.id.tv_pickCode);
                TextView tv_use_range = (TextView) layout.findViewById(R.id.tv_use_range);
                LinearLayout ll_closed = (LinearLayout) layout.findViewById(R.id.ll_closed);
                ll_closed.setOnClickListener(v -> {
                    // This closes through the twoDialog field, so it targets whichever dialog this
                    // instance built last.
                    twoDialog.dismiss();
                });
                tv_use_range.setText(pickCodeResponse.getData().getDeliveryStoresRange());
                tv_pickCode.setText(pickCodeResponse.getData().getLogisticsNo());
                // Image sizes follow the screen width. The QR width is the screen width minus 190
                // dp and its height is 165 dp; the barcode width is the screen width minus 60 dp
                // and its height is 100 dp. Example at 1 dp = 3 px on a 1080 px screen: the QR is
                // 510×495 px and the barcode is 900×300 px.
                iv_QrCode.setImageBitmap(CodeUtils.createImage(pickCodeResponse.getData().getLogisticsNo(), ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2PxInt(context, 190),
                        ScreenUtils.dp2PxInt(context, 165), null));
                iv_DcCode.setImageBitmap(CodeUtils.creatBarcode(pickCodeResponse.getData().getLogisticsNo(), ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2PxInt(context, 60),
                        ScreenUtils.dp2PxInt(context, 100)));
                setContentView(layout);
            }
        };
        // In the Android Dialog class, setCanceledOnTouchOutside(true) turns cancelable back on
        // even after setCancelable(false), so both outside taps and the back key close this
        // dialog.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(true);
        twoDialog.setOnShowListener(dialog -> {

        });
        return twoDialog;
    }


    /**
     * 获取Dialog
     * @return
     */
    public Dialog getLoginDialog(Context context, String title, String msg, String leftBtnStr, String rightBtnStr, View.OnClickListener listenerLeft
            , View.OnClickListener listenerRight, boolean isFinish ) {
        // Whether a title is present sets the hint alignment. With a title, the title shows and
        // the hint is centered under it; without one, the title is hidden and the hint is
        // left-aligned.
        twoDialog = new Dialog(context, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_button, null);
                TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
                // sure is published as a field so callers can restyle the confirm button once the
                // dialog has been shown.
                sure =(TextView) layout.findViewById(R.id.btn_ensure);
                TextView dialog_tv_hint= (TextView)layout.findViewById(R.id.dialog_tv_hint);
                TextView dialog_tv_title= (TextView)layout.findViewById(R.id.dialog_tv_title);
                btn_cancel.setText(leftBtnStr);
                sure.setText(rightBtnStr);
                if(!TextUtils.isEmpty(title)){
                    dialog_tv_title.setVisibility(View.VISIBLE);
                    dialog_tv_title.setText(title);
                    dialog_tv_hint.setGravity(Gravity.CENTER);
                }else {//没有title
                    dialog_tv_hint.setGravity(Gravity.LEFT);
                    dialog_tv_title.setVisibility(View.GONE);
                }


                // The listeners go on the same views found above, looked up again by id.
                layout.findViewById(R.id.btn_ensure).setOnClickListener(listenerRight);
                layout.findViewById(R.id.btn_cancel).setOnClickListener(listenerLeft);
                // When isFinish is false the cancel button is hidden, leaving only the confirm
                // button.
                if(!isFinish){
                    btn_cancel.setVisibility(View.GONE);
                }else{
                    btn_cancel.setVisibility(View.VISIBLE);
                }
                // msg must be non-null, because equals is called on it. This one exact message
                // gives the confirm button a different background.
                if(msg.equals("该商品已下架")){
                    sure.setBackgroundResource(R.drawable.corner1111_orange_50);
                }
                dialog_tv_title.setText(title);
                dialog_tv_hint.setText(msg);
                setContentView(layout);
            }
        };
        // Only the caller's listeners can close this dialog; back presses and outside taps are
        // ignored.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        return twoDialog;
    }








    /**
     * 获取照片还是拍照对话框。
     * @param context
     * @param takePhotoListener
     * @param albumListener
     * @param cancelListener
     */
    public  Dialog getPhotoDialog(Context context, View.OnClickListener takePhotoListener, View.OnClickListener albumListener, View.OnClickListener cancelListener){
        // The dialog is built only while the field is null. Later calls skip this block and return
        // the first instance, so their listeners are never attached.
        if(talkphotoDialog == null ){
            talkphotoDialog = new Dialog(context, R.style.dialog_style);
            View view =  LayoutInflater.from(context).inflate(R.layout.dialog_talkphoto, null);
            View photoView = view.findViewById(R.id.dialog_tv_take_photo);
            View talkPhotoView = view.findViewById(R.id.dialog_tv_album);
            View cancelView = view.findViewById(R.id.dialog_tv_cancle);
            View ll_empty =  view.findViewById(R.id.ll_empty);
            photoView.setOnClickListener(takePhotoListener);
            talkPhotoView.setOnClickListener(albumListener);
            cancelView.setOnClickListener(cancelListener);
            // The content is set directly on the window rather than in an onCreate override, so
            // the views exist as soon as this block runs, before show().
            Window window = talkphotoDialog.getWindow();
            window.setContentView(view);
            /** * 设置窗口在屏幕中显示的位置，居中或是底部或是其他位置 */
            window.setGravity(Gravity.CENTER);
            /** * 窗口宽度铺满，高度包裹内容 */
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.popup_anim_style);
            // Unlike most builders here, back presses and outside taps close this dialog, and so
            // does a tap on ll_empty below.
            talkphotoDialog.setCancelable(true);
            talkphotoDialog.setCanceledOnTouchOutside(true);
            ll_empty.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    talkphotoDialog.dismiss();
                }
            });
        }
        return talkphotoDialog;
    }

    /**
     * 获取查看大图对话框
     * @param context
     * @return
     */
    public Dialog getInvoicePreviewDialog(Context context, String invoiceImgaeUrl,View.OnClickListener onClickDown) {
        // Shows the invoice image with a download button. A tap on either v11 or v2 closes the
        // dialog through the twoDialog field.
        twoDialog = new Dialog(context, R.style.dialog_style) {
            RelativeLayout layout;
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout) inflater.inflate(R.layout.dialog_invoice, null);
                View v2=layout.findViewById(R.id.v2);
                View v11=layout.findViewById(R.id.v11);
                v11.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoDialog.dismiss();
                    }
                });
                v2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        twoDialog.dismiss();
                    }
                });
                // sure now refers to the download button, and onClickDown handles the download
                // itself.
                sure = (TextView)layout.findViewById(R.id.tv_DownInvoiceImg);
                ImageView iv_image_invoice = (ImageView) layout.findViewById(R.id.iv_image_invoice);
                // The image is requested by url through ImageLoadUtil.loadImage; the dialog does
                // not wait for it.
                ImageLoadUtil.loadImage(context, iv_image_invoice, invoiceImgaeUrl);
                sure.setOnClickListener(onClickDown);
                setContentView(layout);
            }
        };
        // The later setCanceledOnTouchOutside(true) makes the dialog cancelable again, so the back
        // key and outside taps both close it.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(true);
        twoDialog.setOnShowListener(dialog -> {

        });
        return twoDialog;
    }


/**
 * 获取发送邮箱
 * @param context
 * @return
 */
public Dialog sendEmailDialog(Context context,String mEmail,View.OnClickListener cancle, EmailListen emailListen ) {
    // The ensure button validates the address before calling emailListen. Neither button dismisses
    // this dialog itself, so cancle or the listener must close it.
    twoDialog = new Dialog(context, R.style.dialog_style) {
        LinearLayout layout;
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            layout = (LinearLayout) inflater.inflate(R.layout.dialog_sendmail, null);
            MyEditText mail = layout.findViewById(R.id.et_mail);
            // A pre-filled address is focused with the cursor at its end, ready for editing. An
            // empty or null mEmail leaves the field blank.
            if (!TextUtils.isEmpty(mEmail)) {
               mail.setText(mEmail);
               mail.requestFocus();
               mail.setSelection(mEmail.length());
            }
            TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
            TextView btn_ensure = (TextView) layout.findViewById(R.id.btn_ensure);
            btn_cancel.setOnClickListener(cancle);
            btn_ensure.setOnClickListener(v -> {
                if(TextUtils.isEmpty(mail.getText().toString().trim())){
                    AppTools.showToast("请输入邮箱");
                    return;
                }
                if(!TextUtils.isEmpty(mail.getText().toString().trim())&&!StringUtil.isEmail(mail.getText().toString().trim())){
                    ToastUtil.showMsg(context,"请输入正确的邮箱");
                    return;
                }
                emailListen.sendEmail(mail.getText().toString().trim());
            });
            setContentView(layout);
        }
    };
    // As with the pick-code dialog, the outside-touch setting turns cancelable back on, so the
    // back key closes this dialog too.
    twoDialog.setCancelable(false);
    twoDialog.setCanceledOnTouchOutside(true);
    twoDialog.setOnShowListener(dialog -> {

    });
    return twoDialog;
}


    /**
     * 获取入会协议Dialog
     * @return
     */
    public Dialog getJoinRegisterDialog(Context context, String title, String msg, String leftBtnStr, String rightBtnStr,View.OnClickListener listenerLeft
            , View.OnClickListener listenerRight, boolean isFinish ) {
        // One layout serves two uses, chosen by the exact title text. The quantity-prompt title
        // swaps the hint for the edit_text field, pre-filled with msg; any other title shows msg
        // as plain text. title must be non-null.
        twoDialog = new Dialog(context, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_join, null);
                TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
                // edit_text is published so the caller's confirm listener can read the entered
                // quantity.
                edit_text = (EditText) layout.findViewById(R.id.edit_text);
                sure =(TextView) layout.findViewById(R.id.btn_ensure);
                TextView dialog_tv_hint= (TextView)layout.findViewById(R.id.dialog_tv_hint);
                TextView dialog_tv_title= (TextView)layout.findViewById(R.id.dialog_tv_title);
                btn_cancel.setText(leftBtnStr);
                sure.setText(rightBtnStr);
                dialog_tv_title.setText(title);
                layout.findViewById(R.id.btn_ensure).setOnClickListener(listenerRight);
                layout.findViewById(R.id.btn_cancel).setOnClickListener(listenerLeft);
                // When isFinish is true the cancel button shows; when it is false only the confirm
                // button remains.
                if(isFinish){
                    btn_cancel.setVisibility(View.VISIBLE);
                }else{
                    btn_cancel.setVisibility(View.GONE);
                }
                if(title.equals("请输入商品数量")){
                    edit_text.setVisibility(View.VISIBLE);
                    dialog_tv_hint.setVisibility(View.GONE);
                    edit_text.setText(msg);
                }else{
                    edit_text.setVisibility(View.GONE);
                    dialog_tv_hint.setVisibility(View.VISIBLE);
                    dialog_tv_hint.setText(msg);
                }
                // The cancel button gets a fixed background and text color here, which override
                // whatever the layout sets.
                btn_cancel.setBackgroundResource(R.drawable.corner_giftcancel);
                btn_cancel.setTextColor(context.getResources().getColor(R.color.text_decorate));
                dialog_tv_title.setText(title);
                setContentView(layout);
            }
        };
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(dialog -> {
        });
        return twoDialog;
    }


    /**
     * 获取拆单声明Dialog
     * @param context
     * @param title
     * @param msg
     * @param leftBtnStr
     * @param rightBtnStr
     * @param listenerLeft
     * @param listenerRight
     * @param isFinish
     * @return
     */
    public Dialog getsplitOrderDialog(Context context, String title, String msg, String leftBtnStr, String rightBtnStr,
                             View.OnClickListener listenerLeft, View.OnClickListener listenerRight, boolean isFinish ) {
        // The left button (btn_linkCustomer) gets leftBtnStr and listenerLeft, and the right
        // button gets rightBtnStr and listenerRight. When isFinish is false the left button is
        // hidden.
        twoDialog = new Dialog(context, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_cd_refund, null);
                TextView btn_linkCustomer = (TextView) layout.findViewById(R.id.btn_linkCustomer);
                TextView btn_receipt =(TextView) layout.findViewById(R.id.btn_receipt);
                TextView dialog_tv_hint= (TextView)layout.findViewById(R.id.dialog_tv_hint);
                TextView dialog_tv_title= (TextView)layout.findViewById(R.id.dialog_tv_title);
                btn_linkCustomer.setText(leftBtnStr);
                btn_receipt.setText(rightBtnStr);
                btn_receipt.setOnClickListener(listenerRight);
                btn_linkCustomer.setOnClickListener(listenerLeft);
                if(isFinish){
                    btn_linkCustomer.setVisibility(View.VISIBLE);
                }else{
                    btn_linkCustomer.setVisibility(View.GONE);
                }
                // msg is set first and the styled phrase is appended after it, so the phrase
                // always ends the hint text.
                dialog_tv_hint.setText(msg);
                SpannableString clickableSpanString = new SpannableString("确认收货");
                // The span recolors the appended phrase orange and removes its underline; its
                // onClick has no body.
                ClickableSpan span = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {

                    }
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF671D"));
                        ds.setUnderlineText(false);
                    }
                };

                // SPAN_EXCLUSIVE_EXCLUSIVE, so text appended after the span is not
                // colored.
                clickableSpanString.setSpan(span, 0, clickableSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                dialog_tv_hint.append(clickableSpanString);
                // 设置TextView 高亮时的背景色，如果不想设置传android.R.color.transparent
                dialog_tv_hint.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                dialog_tv_title.setText(title);
                setContentView(layout);
            }
        };
        // Back presses and outside taps both close this dialog.
        twoDialog.setCancelable(true);
        twoDialog.setCanceledOnTouchOutside(true);
        twoDialog.setOnShowListener(dialog -> {
        });
        return twoDialog;
    }


    public Dialog getPermissionDialog(Context context, String title, String msg, String leftBtnStr, String rightBtnStr, View.OnClickListener listenerLeft
            , View.OnClickListener listenerRight, boolean isFinish ) {
        // Uses the same two-button arrangement as the join dialog but without an input field. The
        // note under the message is chosen from the content of msg.
        twoDialog = new Dialog(context, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_permission, null);
                TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
                sure =(TextView) layout.findViewById(R.id.btn_ensure);
                TextView dialog_tv_hint= (TextView)layout.findViewById(R.id.dialog_tv_hint);
                TextView dialog_tv_title= (TextView)layout.findViewById(R.id.dialog_tv_title);
                TextView tv_permission= (TextView)layout.findViewById(R.id.tv_permission);
                btn_cancel.setText(leftBtnStr);
                sure.setText(rightBtnStr);
                dialog_tv_title.setText(title);
                sure.setOnClickListener(listenerRight);
                btn_cancel.setOnClickListener(listenerLeft);
                if(isFinish){
                    btn_cancel.setVisibility(View.VISIBLE);
                }else{
                    btn_cancel.setVisibility(View.GONE);
                }
                // The branches are checked in order and the first match wins. A message asking the
                // user to go to settings hides the note, as does one carrying an error code. A
                // message about showing store information gets the location-specific note, and any
                // other message gets the general one. A message holding both the settings phrase
                // and the store phrase hides the note. msg must be non-null.
                if (msg.contains("请前往设置")) {
                    tv_permission.setVisibility(View.GONE);
                } else if (msg.contains("展示门店信息")) {
                    tv_permission.setVisibility(View.VISIBLE);
                    tv_permission.setText("如您拒绝授权位置权限，您将无法体验附近门店服务，但不影响您使用其他功能或服务。");
                } else if (msg.contains("错误码")){
                    tv_permission.setVisibility(View.GONE);
                } else {
                    tv_permission.setVisibility(View.VISIBLE);
                    tv_permission.setText("如您拒绝授权，您将无法体验上述服务，但不影响您使用其他功能或服务。");
                }
                btn_cancel.setBackgroundResource(R.drawable.corner_giftcancel);
                btn_cancel.setTextColor(context.getResources().getColor(R.color.text_decorate));
                dialog_tv_title.setText(title);
                dialog_tv_hint.setText(msg);
                setContentView(layout);
            }
        };
        // Only the caller's listeners can close this dialog; back presses and outside taps are
        // ignored.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(dialog -> {
        });
        return twoDialog;
    }



    /**
     * 获取门店信息对话框。
     * @param context
     * @param nearBy
     * @param goMapListener
     * @param callListener
     */
    public  Dialog getShopMessage(Context context, NearBy nearBy, View.OnClickListener goMapListener, View.OnClickListener callListener){
        // The dialog is built on the first call only. The store name, address, phone and distance
        // from that call stay on screen for every later call, since later nearBy values are never
        // applied.
        if(showmesDialog == null){
            showmesDialog = new Dialog(context, R.style.dialog_style);
            View view =  LayoutInflater.from(context).inflate(R.layout.dialog_photo, null);
            TextView shop_name  = (TextView)view.findViewById(R.id.shop_name);
            TextView tv_near_far  = (TextView)view.findViewById(R.id.tv_near_far);
            TextView tv_shop_adress  = (TextView)view.findViewById(R.id.tv_shop_adress);
            TextView tv_phone  = (TextView)view.findViewById(R.id.tv_phone);
            shop_name.setText(nearBy.getName());
            tv_shop_adress.setText(nearBy.getAddress());
            tv_phone.setText(nearBy.getPhone());
            // A km suffix is appended to whatever getFaraway returns; for example, 1.2 displays as
            // "1.2km".
            tv_near_far.setText(nearBy.getFaraway()+"km");
            View llGoMap = view.findViewById(R.id.ll_goMap);
            View talkPhoneView = view.findViewById(R.id.ll_talkphone);
            llGoMap.setOnClickListener(goMapListener);
            talkPhoneView.setOnClickListener(callListener);
            Window window =showmesDialog.getWindow();
            window.setContentView(view);
            /** * 设置窗口在屏幕中显示的位置，居中或是底部或是其他位置 */
            window.setGravity(Gravity.BOTTOM);
            /** * 窗口宽度铺满，高度包裹内容 */
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The dialog sits full width at the bottom and uses popup_anim_style for its window
            // animation. Back presses and outside taps close it.
            window.setWindowAnimations(R.style.popup_anim_style);
            showmesDialog.setCancelable(true);
            showmesDialog.setCanceledOnTouchOutside(true);
        }
        return showmesDialog;
    }



    /**
     * 获取协议更新Dialog
     * @param context
     * @param serviceAgreement
     * @param privacyAgreement
     * @param listenerLeft
     * @param listenerRight
     * @return
     */
    public Dialog getagreementUpdateDialog(Context context,final  String serviceAgreement, final String  privacyAgreement,
                                       View.OnClickListener listenerLeft
            , View.OnClickListener listenerRight) {
        // Compares the stored agreement values, read through ShareHelp, with the new ones to
        // decide which links to show and which title and body text to use. If neither value
        // differs, the title and body keep the layout's text.
        twoDialog = new Dialog(context, R.style.dialog_theme) {
            RelativeLayout layout;
            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout) inflater.inflate(R.layout.act_updatepro, null);
                TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
                TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
                TextView tv_Noagree= (TextView)layout.findViewById(R.id.tv_Noagree);
                tv_Noagree.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG ); //下划线
                tv_Noagree.getPaint().setAntiAlias(true);//抗锯齿
                TextView tv_agree= (TextView)layout.findViewById(R.id.tv_agree);
                tv_Noagree.setOnClickListener(listenerLeft);
                tv_agree.setOnClickListener(listenerRight);
                 sure =(TextView) layout.findViewById(R.id.btn_ensure);
                 TextView tv_protel= (TextView) layout.findViewById(R.id.tv_protel);
                 // The sentence is assembled in five parts: this prefix, an optional service link,
                 // an optional "and" joiner, an optional privacy link, and the closing text.
                 tv_protel.setText("您可以通过");
                 SpannableString clickableSpanString = null;
                 // The service link appears only when the stored service value is not exactly
                 // equal to serviceAgreement. Otherwise the span text is empty and the append adds
                 // nothing.
                 if(!(ShareHelp.getServicepolicy(context).equals(serviceAgreement))){
                     clickableSpanString = new SpannableString("《示例商城服务协议》");
                     tv_title.setText("服务协议更新");
                     tv_content.setText("我们依据最新的法律法规、监管政策要求，更新了《示例商城服务协议》，" +
                             "特向您推送本提示，请您仔细阅读并充分理解相关条款。");
                 }else{
                     clickableSpanString = new SpannableString("");
                 }
                String url =serviceAgreement;
                clickableSpanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context,WebViewAct.class);
                        intent.putExtra("weburl", url);
                        intent.putExtra("title", "示例商城服务协议");
                        context.startActivity(intent);
                    }
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF661A"));
                        ds.setUnderlineText(true);
                    }
                },0, clickableSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                 tv_protel.append(clickableSpanString);
                 // The joiner uses a looser test, trimmed and case-insensitive, and is left out
                 // when either agreement matches. Values that differ only in case or spacing
                 // therefore count as changed for the service link but unchanged for the joiner.
                 if(serviceAgreement.toLowerCase().trim().equals(ShareHelp.getServicepolicy(context).toLowerCase().trim())
                         ||privacyAgreement.toLowerCase().trim().equals(ShareHelp.getPrivatepolicy(context).toLowerCase().trim())){
                     tv_protel.append(new SpannableString(""));
                 }else{
                     tv_protel.append(new SpannableString("和"));
                 }
                 SpannableString clickableSpanString2 = null;
                 // The privacy test is a containment check: there is no link when the stored
                 // privacy value contains privacyAgreement, which is also true when
                 // privacyAgreement is empty.
                 if((ShareHelp.getPrivatepolicy(context).contains(privacyAgreement))){
                     clickableSpanString2 = new SpannableString("");
                 }else{
                     clickableSpanString2 = new SpannableString("《示例商城隐私权政策》");
                     tv_title.setText("隐私权政策更新");
                     tv_content.setText("我们依据最新的法律法规、监管政策要求，更新了《示例商城隐私权政策》，" +
                             "特向您推送本提示，请您仔细阅读并充分理解相关条款。");
                 }

                 // When both values differ exactly, the combined title and body override whichever
                 // single-update text was set above. Example: with stored service A and privacy P,
                 // new values B and Q give both links joined by "and" plus the combined title,
                 // while B and P give only the service link with the service title.
                 if (!ShareHelp.getServicepolicy(context).equals(serviceAgreement)&&!ShareHelp.getPrivatepolicy(context).equals(privacyAgreement)) {
                     tv_title.setText("服务协议与隐私权政策更新");
                     tv_content.setText("我们依据最新的法律法规、监管政策要求，更新了《示例商城服务协议》和《示例商城隐私权政策》，" +
                             "特向您推送本提示，请您仔细阅读并充分理解相关条款。");
                 }
                clickableSpanString2.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context,WebViewAct.class);
                        intent.putExtra("weburl", privacyAgreement);
                        intent.putExtra("title", "示例商城隐私权政策");
                        context.startActivity(intent);
                    }
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF661A"));
                        ds.setUnderlineText(true);
                    }
                },0, clickableSpanString2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_protel.append(clickableSpanString2);
                tv_protel.append("查阅完整的内容。");
                // 设置TextView 高亮时的背景色，如果不想设置传android.R.color.transparent
                tv_protel.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                // LinkMovementMethod makes the spans respond to taps. Each link opens WebViewAct,
                // passing the url and a title as extras.
                tv_protel.setMovementMethod(LinkMovementMethod.getInstance());
                setContentView(layout);
            }
        };
        // Only the agree or disagree listeners can close this dialog.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        return twoDialog;
    }


    /**
     * 海淘协议Dialog
     * @param context
     * @param listenerLeft
     * @param listenerRight
     * @return
     */
    public Dialog getHtDialog(Context context,  View.OnClickListener listenerLeft
            , View.OnClickListener listenerRight) {
        // Shows a fixed purchase notice containing one link, with cancel and ensure handled by the
        // caller's listeners.
        twoDialog = new Dialog(context, R.style.dialog_htstyle) {
            RelativeLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (RelativeLayout) inflater.inflate(R.layout.dia_ht, null);
                TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
                TextView btn_ensure= (TextView) layout.findViewById(R.id.btn_ensure);
                btn_cancel.setOnClickListener(listenerLeft);
                btn_ensure.setOnClickListener(listenerRight);
                TextView tv_protel= (TextView) layout.findViewById(R.id.tv_protel);
                tv_protel.setText("购买示例商城全球购商品需同意");
                SpannableString clickableSpanString = new SpannableString("《用户购买须知》");
                // The link target comes from AYSHttpUrlStr.at applied to a fixed address, and a
                // tap opens it in WebViewAct.
                String url =AYSHttpUrlStr.at("https://x.shop.example/docs/others/htAgreement.html");
                clickableSpanString.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        Intent intent = new Intent(context,WebViewAct.class);
                        intent.putExtra("weburl", url);
                        intent.putExtra("title", "用户购买须知");
                        context.startActivity(intent);
                    }
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#FF661A"));
                        // Unlike the links in the agreement dialog, this link is drawn without an
                        // underline.
                        ds.setUnderlineText(false);
                    }
                },0, clickableSpanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tv_protel.append(clickableSpanString);
                tv_protel.append(new SpannableString("确认继续？"));
                // 设置TextView 高亮时的背景色，如果不想设置传android.R.color.transparent
                tv_protel.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
                // Without this movement method the span would be drawn but would not react to
                // taps.
                tv_protel.setMovementMethod(LinkMovementMethod.getInstance());
                setContentView(layout);
            }
        };
        // Back presses and outside taps are ignored, so only the two listeners end the dialog.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
            }
        });
        return twoDialog;
    }

    /**
     * A static method that uses no instance state. It builds and shows a dialog through
     * CustomDialog.Builder. The button given to setNegativeButton, labeled as the call action,
     * dismisses the dialog and opens the dialer with the service number; the one given to
     * setPositiveButton, labeled cancel, only dismisses.
     */
    public static void contactService(Context mContext) {
        new CustomDialog.Builder(mContext)
                .setTitle("拨打电话")
                .setMessage("400-000-0000")
                .setNegativeButton("呼叫", (dialog, which) -> {
                    dialog.dismiss();
                    // ACTION_DIAL only fills the number into the dialer and leaves placing the
                    // call to the user.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:400-000-0000");
                    intent.setData(data);
                    mContext.startActivity(intent);
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create().show();
    }



    /**
     * Callback for sendEmailDialog. It is called only with a trimmed address that passed both the
     * empty check and the StringUtil.isEmail check, and the dialog stays open after the call.
     */
    public interface EmailListen {
        void sendEmail(String mEmail);
    }

}
