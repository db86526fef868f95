/*
 * Collects and posts a customer's refund or return-and-refund application for one order, or
 * modifies an existing one. onCreate reads the intent extras in initView and opens the reason
 * sheet, then getOrderDetail fetches the order. The parsed OrderDetailInfo is kept in info and
 * drives initData, which fills the goods card or list, the amounts and orderItemNoList. Up to
 * three voucher images pass from the camera or gallery through onActivityResult, compression and
 * an asynchronous COS upload into image1_url, image2_url and image3_url, which both send paths
 * read in slot order. submit posts a new application and getUpdateApplyRefund posts a modification
 * when update is "1"; for a single order line, the quantity controls call requestRefundable to
 * reprice the chosen count.
 */
package com.fendador.activity.orderpay;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RefundHorAdapter;
import com.fendador.activity.adpter.RefundReasonsAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.cache.MyPreference;
import com.fendador.entity.OrderDetailInfo;
import com.fendador.entity.OrderInfo;
import com.fendador.entity.RequestBody;
import com.fendador.eshoppinng.activity.RefundSuccessActivity;
import com.fendador.eshoppinng.bean.Refundable;
import com.fendador.eshoppinng.bean.request.RefundableRequest;
import com.fendador.eshoppinng.dialog.EditAmountDialog;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.ResponseData;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.eventbus.AnyEventType;
import com.fendador.retrofit.MyObserver;
import com.fendador.retrofit.RetrofitApi;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.AysConstants;
import com.fendador.util.CenterLayoutManager;
import com.fendador.util.ContentUriUtil;
import com.fendador.util.DataUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.GetSdCard;
import com.fendador.util.ImageUtil;
import com.fendador.util.LocalSessionCredentialProvider;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.StorageInfo;
import com.fendador.util.ToastUtil;
import com.fendador.view.MyRecyclerView;
import com.analysys.ANSAutoPageTracker;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

import retrofit2.Call;

/**
 * onClick handles every view registered in initView. The ANSAutoPageTracker methods near the end
 * supply the page title and page identifier for tracking.
 */
public class ApplyRefundActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private TextView   order_no, tv_GoodsNum;
    private TextView   txtStatus;
    private LinearLayout rl_one;
    private LinearLayout linEditAmount;
    private TextView txtSub;
    private TextView txtAdd;
    private TextView txtNumEdit;
    private ImageView  iv_image, iv_image2, iv_image3, iv_delete, iv_delete2, iv_delete3, iv_add, iv_add2, iv_add3;
    private TextView   tv_des;
    private ImageView  iv_pro;
    private TextView   tv_proName;
    private TextView   tv_proAttr;
    private TextView   txtCount;

    private TextView           submit;
    private TextView           back_money, back_fanli;
    private TextView           et_explanation, back_content;
    private LinearLayout       ll_certificate;
    private LinearLayout       ll_choose_reasons;
    private TextView           tv_reason;
    private EditText           edit_reasons;
    private RefundReasonsAdapter rAdapter;
    private String   orderNo;
    private String   mOrderItemNo;
    /**
     * Offered when checkStr_type is "cancel". The last entry is special in showReasons: choosing
     * the final index reveals edit_reasons, and getReasonText then sends any typed text instead of
     * the label. A new free-text option must therefore stay last.
     */
    private String[] cancelReasons = {"多拍/拍错/不喜欢",
            "地址/电话填写错误",
            "没用/少用优惠/漏选赠品",
            "急需/等不及/未及时发货",
            "商品降价/其他平台更优惠",
            "重复下单",
            "其他原因"};
    /**
     * Offered for every checkStr_type other than "cancel", including the empty value used when the
     * "backType" extra is missing. Its last entry plays the same free-text role as in
     * cancelReasons.
     */
    private String[] returnReasons = {"七天无理由退货",
            "急需/等不及/未及时发货",
            "商品降价/其他平台更优惠",
            "重复下单",
            "质量问题",
            "包裹/商品破损",
            "发错货",
            "其他原因"};
    /**
     * Index into whichever reason array the sheet shows, with -1 meaning nothing chosen.
     * showReasons sets it from a match with refundReason, and again from the adapter when the sure
     * button is pressed. It keeps its value between sheet openings.
     */
    private int    mSelectReason = -1;
    /**
     * Replaced in initView by the "backType" extra, or by "" when that is absent. "cancel" hides
     * the voucher section, shows cancelReasons, uses the pay amount, sends applyType "cancel" and
     * allows an empty voucher list. Any other value needs at least one voucher before either send
     * path posts.
     */
    private String checkStr_type = "cancel";
    /**
     * "1" means modify mode: initView restores the stored vouchers, initData shows the order-wide
     * layout, and the submit tap goes to getUpdateApplyRefund. It is set from the "update" extra,
     * and onEvent can switch it to "1" later.
     */
    private String update;
    /**
     * Rebate amount text filled by initData, "0" when the order has none. submit posts it
     * unchanged as fanliAmount.
     */
    private String tv_fanli;
    /**
     * Starts as the "retChgReason" extra and may be null. showReasons preselects the entry equal
     * to it, then replaces it with the chosen entry.
     */
    private String refundReason;
    private String refundNo;
    private String refundId;
    private String retChgId;
    private String        refundType;
    /**
     * Absolute path of the file handed to the camera, set by createImageFile. It and PATH are
     * saved in onSaveInstanceState and restored in onCreate, so a capture result still finds its
     * file if the activity was recreated while the camera app was open.
     */
    String                mCurrentPhotoPath = null;
    String                FileName          = "forum";
    /**
     * Storage root picked by createFilePath before each photo dialog. createImageFile and the
     * gallery branch for slot 1 build paths under it.
     */
    public  String        PATH;
    /**
     * Item numbers of every order line, rebuilt by initData. submit sends them as orderItemNoList
     * when no single OrderItemNo was given.
     */
    private List<String>  orderItemNoList;
    private List<String>  vouchers;
    private ImageOptions  imageOptions;
    /**
     * Rebuilt by initCos each time the photo dialog opens. The three upload methods use whichever
     * instance is current.
     */
    private CosXmlService cosXmlService;
    /**
     * bucket, appid and region configure initCos, and bucket is also the target of every
     * PutObjectRequest.
     */
    private String        bucket      = "YOUR_COS_BUCKET";
    private String        appid       = "YOUR_COS_APPID";
    private String        region      = "ap-shanghai";
    //第一张图
    private String        image1_url  = "";
    //第二张图
    private String        image2_url  = "";
    //第三张图
    private String        image3_url  = "";
    /**
     * Two request codes per voucher slot, one for the camera and one for the gallery.
     * onActivityResult maps each code back to its slot's upload method. The values only need to
     * differ from each other and from the literal 1024 used for the all-files settings screen.
     */
    private        int               FIRST_IMAGE_FILECHOOSER_RESULTCODE  = 4545;
    private        int               FIRST_IMAGE_REQ_CHOOSE              = 4546;
    private        int               SECOND_IMAGE_FILECHOOSER_RESULTCODE = 4547;
    private        int               SECOND_IMAGE_REQ_CHOOSE             = 4548;
    private        int               THIRDTAKE                           = 4549;
    private        int               ThIRDCHOOSE                         = 4550;
    /**
     * Slot 1 to 3 of the last photo tap. It is kept in a field so the photo dialog can reopen for
     * the same slot after a permission grant or after returning from the all-files settings
     * screen.
     */
    int               clikePosition;
    /**
     * dlg holds the photo source dialog, so takePotoDialog can dismiss an earlier one. dialog
     * holds the permission prompt from ShowDialog, which its own buttons and
     * onRequestPermissionsResult dismiss.
     */
    Dialog            dlg;
    Dialog            dialog;
    private        OrderDetailInfo   info;
    private        List<StorageInfo> storgeList;
    private        MyRecyclerView    recycler_view;
    private        RefundHorAdapter  adapter;
    private        RelativeLayout    rl_pic1, rl_pic2, rl_pic3;
    //已申请可退数量
    private int           mRefundableCount = 1;
    /**
     * Quantity being requested for the single order line. Button and dialog handlers change it
     * first, but txtNumEdit shows it only once requestRefundable gets data back. When no data
     * comes back, or the call fails, it is read back from txtNumEdit.
     */
    private int           mCount = 1;
    /**
     * Stops submit from posting a second application while one is in flight. It is cleared in
     * onCancelled, onError and onFinished.
     */
    private boolean       mIsSubmitting = false;
    /**
     * One request object reused by requestRefundable. Each call overwrites the order number, item
     * number and count before sending.
     */
    private RefundableRequest  mRefundableRequest = new RefundableRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file path and storage root before anything else, because
        // onActivityResult for a capture reads mCurrentPhotoPath.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            PATH = savedInstanceState.getString("PATH");
        }
        setContentView(R.layout.activity_apply_refund_new);

        //注册EventBus
        EventBus.getDefault().register(this);

        // initView must run before getOrderDetail: it copies orderNo, mOrderItemNo and retChgId
        // from the intent, and the order request body is built from them. It also opens the reason
        // sheet straight away.
        initView();
        setTitleBar(true, "申请退款", null, null);

        // Asynchronous: info stays null, and initData has not run, until the response arrives.
        getOrderDetail();

    }

    /**
     * Any posted AnyEventType whose isupdate is "1" switches later submit taps to
     * getUpdateApplyRefund. The views and vouchers already shown are not reloaded.
     */
    @Subscribe
    public void onEvent(AnyEventType eventType){
        if ("1".equals(eventType.getIsupdate())){
            update = "1";
        }
    }


    /**
     * Closes the screen without setting a result.
     */
    public void back(View v) {
        finish();
    }

    private void initView() {
        order_no = findViewById(R.id.order_no);
        txtStatus = findViewById(R.id.txtStatus);
        tv_GoodsNum = findViewById(R.id.tv_GoodsNum);
        rl_one = findViewById(R.id.rl_one);
        linEditAmount = findViewById(R.id.linEditAmount);
        txtSub = findViewById(R.id.txtSub);
        txtAdd = findViewById(R.id.txtAdd);
        txtNumEdit = findViewById(R.id.txtNumEdit);
        iv_image = findViewById(R.id.iv_image);
        iv_image2 = findViewById(R.id.iv_image2);
        iv_image3 = findViewById(R.id.iv_image3);
        iv_delete = findViewById(R.id.iv_delete);
        iv_delete2 = findViewById(R.id.iv_delete2);
        iv_delete3 = findViewById(R.id.iv_delete3);
        iv_add = findViewById(R.id.iv_add);
        iv_add2 = findViewById(R.id.iv_add2);
        iv_add3 = findViewById(R.id.iv_add3);
        tv_des = findViewById(R.id.tv_des);

        recycler_view = findViewById(R.id.goods_recycler_view);


        iv_pro = findViewById(R.id.iv_pro);
        tv_proName = findViewById(R.id.tv_proName);
        tv_proAttr = findViewById(R.id.tv_proAttr);
        txtCount = findViewById(R.id.txtCount);
        back_money = findViewById(R.id.back_money);
        back_fanli = findViewById(R.id.back_fanli);
        et_explanation = findViewById(R.id.et_explanation);
        back_content = findViewById(R.id.back_content);
        rl_pic1 = findViewById(R.id.rl_pic1);
        rl_pic2 = findViewById(R.id.rl_pic2);
        rl_pic3 = findViewById(R.id.rl_pic3);
        ll_certificate = findViewById(R.id.ll_certificate);

        rl_pic1.setOnClickListener(this);
        rl_pic2.setOnClickListener(this);
        rl_pic3.setOnClickListener(this);

        iv_delete.setOnClickListener(this);
        iv_delete2.setOnClickListener(this);
        iv_delete3.setOnClickListener(this);
        txtSub.setOnClickListener(this);
        txtAdd.setOnClickListener(this);
        txtNumEdit.setOnClickListener(this);

        ll_choose_reasons = findViewById(R.id.ll_choose_reasons);
        ll_choose_reasons.setOnClickListener(this);
        tv_reason = findViewById(R.id.tv_reason);
        edit_reasons = findViewById(R.id.edit_reasons);
        submit = findViewById(R.id.submit);
        submit.setOnClickListener(this);

        // Prefills the explanation with a note passed in by the caller, which both send paths read
        // back.
        et_explanation.setText(this.getIntent().getStringExtra("customer_note"));


        // Used when a voucher thumbnail is rebound after an upload, or after a delete shifts
        // images left. The loading drawable also serves as the failure image.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();

        // Each extra falls back to "" so later equals and isEmpty checks on these fields do not
        // meet null. refundReason below is the exception and may stay null.
        refundType = getIntent().getStringExtra("refundType") != null ? getIntent().getStringExtra("refundType") : "";
        checkStr_type = getIntent().getStringExtra("backType") != null ? getIntent().getStringExtra("backType") : "";
        mOrderItemNo = getIntent().getStringExtra("OrderItemNo") != null ? getIntent().getStringExtra("OrderItemNo") : "";
        retChgId = getIntent().getStringExtra("retChgId") != null ? getIntent().getStringExtra("retChgId") : "";
        if ("cancel".equals(checkStr_type)) {
            ll_certificate.setVisibility(View.GONE);
        } else {
            ll_certificate.setVisibility(View.VISIBLE);
        }
        // The reason sheet opens as soon as the screen is built, before the order details arrive.
        RefundResonPop();

        orderNo = getIntent().getStringExtra("orderNo") != null ? getIntent().getStringExtra("orderNo") : "";
        refundNo = getIntent().getStringExtra("refundNo") != null ? getIntent().getStringExtra("refundNo") : "";
        refundId = getIntent().getStringExtra("refundId") != null ? getIntent().getStringExtra("refundId") : "";
        update = getIntent().getStringExtra("update") != null ? getIntent().getStringExtra("update") : "";
        refundReason =  getIntent().getStringExtra("retChgReason");

        tv_reason.setText(refundReason);
        order_no.setText(orderNo);

        // Modify mode restores previously uploaded vouchers into the slots. Example: a list ["a",
        // "b"] puts "a" in slot 1 and reveals the slot 2 frame, then puts "b" in slot 2 and
        // reveals slot 3. get(2) throws IndexOutOfBoundsException, which the catch swallows, so
        // slot 3 stays empty. An empty or missing list returns with all slots as laid out.
        if (update.equals("1")) {
            vouchers = getIntent().getStringArrayListExtra("vouchers");
            if (vouchers == null || vouchers.size() == 0) {
                return;
            }
            // Filling slot 1 also reveals the slot 2 frame, so the next image can be added there.
            if (vouchers.get(0) != null && !"".equals(vouchers.get(0))) {
                image1_url = vouchers.get(0);
                Glide.with(this).load(image1_url).into(iv_image);
                rl_pic1.setVisibility(View.VISIBLE);
                rl_pic2.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.VISIBLE);
                iv_add.setVisibility(View.GONE);
                tv_des.setVisibility(View.GONE);
            }
            try {
                if (vouchers.get(1) != null && !"".equals(vouchers.get(1))) {
                    image2_url = vouchers.get(1);
                    rl_pic3.setVisibility(View.VISIBLE);
                    iv_delete2.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image2_url).into(iv_image2);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (vouchers.get(2) != null && !"".equals(vouchers.get(2))) {
                    image3_url = vouchers.get(2);
                    iv_delete3.setVisibility(View.VISIBLE);
                    Glide.with(this).load(image3_url).into(iv_image3);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Picks the reason list by checkStr_type. It is also called when the reason row is tapped, so
     * the sheet can be reopened to change the choice.
     */
    private void RefundResonPop() {
        if (checkStr_type.equals("cancel")) {
            showReasons(cancelReasons);
        } else {
            showReasons(returnReasons);
        }
    }

    /**
     * Two layouts. With a single OrderItemNo and not in modify mode, only the matching line is
     * shown, with a quantity editor capped by the refundable count from the server. Otherwise the
     * whole order is shown, as a card for one line or a horizontal list for more. Both cases then
     * fill the money texts, the rebate and orderItemNoList.
     */
    private void initData(OrderDetailInfo info) {
        if (!TextUtils.isEmpty(mOrderItemNo) && !"1".equals(update)) {
            mRefundableCount = info.getRefundableCount();
            tv_GoodsNum.setText(ResUtil.getFormatString(R.string.apply_refund_count_d, mRefundableCount));
            for (OrderInfo.OrderItemList item : info.getOrderItemList()) {
                if (item.getOrderItemNo().equals(mOrderItemNo)) {
                    // A refundable count of 0 is treated as 1, so the editor has at least one
                    // unit. With 1, all three quantity controls are disabled. With more, add and
                    // direct edit are enabled, while minus keeps its layout state until
                    // requestRefundable sets it.
                    if (mRefundableCount == 0) {
                        mRefundableCount = 1;
                    }
                    if (mRefundableCount == 1) {
                        txtSub.setEnabled(false);
                        txtAdd.setEnabled(false);
                        txtNumEdit.setEnabled(false);
                    } else if (mRefundableCount > 1){
                        txtAdd.setEnabled(true);
                        txtNumEdit.setEnabled(true);
                    }
                    rl_one.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                    x.image().bind(iv_pro, item.getSkuImage());
                    tv_proName.setText(item.getSkuName());
                    tv_proAttr.setText(item.getSkuAttrValue());
                    txtCount.setText("x" + item.getSaleNum());
                    linEditAmount.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // With retChgId, the count is shown as already applied for. Otherwise the order's
            // total product count is shown as returnable.
            if (!TextUtils.isEmpty(retChgId)) {
                tv_GoodsNum.setText("已申请" + info.getRefundableCount() + "件");
            } else {
                tv_GoodsNum.setText("可退" + info.getProductTotalCount() + "件");
            }
            linEditAmount.setVisibility(View.GONE);
            // More than one line uses a horizontal RefundHorAdapter list. One line fills the
            // single card, and an empty or null list leaves the card blank.
            if (info.getOrderItemList().size() > 1) {
                rl_one.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                adapter = new RefundHorAdapter(this, info.getOrderItemList());
                recycler_view.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
                recycler_view.setAdapter(adapter);
            } else {
                rl_one.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
                List<OrderInfo.OrderItemList> infos = info.getOrderItemList();
                if (infos != null && infos.size() == 1) {
                    x.image().bind(iv_pro, infos.get(0).getSkuImage());
                    tv_proName.setText(infos.get(0).getSkuName());
                    tv_proAttr.setText(infos.get(0).getSkuAttrValue());
                    txtCount.setText("x" + infos.get(0).getSaleNum());
                }
            }
        }
        // A cancellation shows the pay amount as both the refund and the maximum. A return uses
        // the partial return money and its maximum. Doubles are concatenated directly, so 99.5
        // prints as "¥99.5" and 100 as "¥100.0".
        double refundMoney;
        double partialMoney;
        if (checkStr_type.equals("cancel")) {
            refundMoney = info.getPayAmount();
            partialMoney = info.getPayAmount();
        } else {
            refundMoney = info.getPartialReturnMoney();
            partialMoney = info.getMaxPartialReturnMoney();
        }
        back_money.setText("¥" + refundMoney);

        // A positive transport fee adds a suffix. For a cancellation it says the maximum includes
        // the fee; for a return it says the maximum excludes it.
        if (info.getTransportFee() <= 0) {
            back_content.setText("预估最多退款¥" + partialMoney);
        } else {
            if (checkStr_type.equals("cancel")) {
                back_content.setText("预估最多退款¥" + partialMoney + "，含发货运费¥" + info.getTransportFee());
            } else {
                back_content.setText("预估最多退款¥" + partialMoney + "，不含发货运费¥" + info.getTransportFee());
            }
        }


        // A null or empty rebate becomes "0", so after this point neither the shown text nor the
        // posted fanliAmount is empty.
        if (null == info.getFanliAmount() || info.getFanliAmount().equals("")) {
            tv_fanli = "0";
        } else {
            tv_fanli = info.getFanliAmount();
        }
        back_fanli.setText("¥" + tv_fanli);

        // Rebuilt from scratch on each call, with one entry per order line in list order.
        orderItemNoList = new ArrayList<>();
        txtStatus.setText(info.getOrderStatusViewDesc());
        for (int i = 0; i < info.getOrderItemList().size(); i++) {
            orderItemNoList.add(info.getOrderItemList().get(i).getOrderItemNo());
        }
    }

    @Override
    public void onClick(View v) {
        // Logs the tapped view id.
        DebugLog.e(v.getId() + "");

        switch (v.getId()) {
            case R.id.rl_pic1:

                clikePosition = 1;

                String permissionDeniedText = "";

                // From API R up, storage means all-files access rather than the runtime storage
                // permissions. From M up to R, storage counts as missing only when both read and
                // write are denied. Example: on R with the camera granted but no all-files access,
                // the second branch sets the storage-only text. Below M no check runs, the text
                // stays empty and the photo dialog opens at once.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED &&
                            !Environment.isExternalStorageManager()) {
                        permissionDeniedText = "相机、管理所有文件权限";
                    } else if (!Environment.isExternalStorageManager()) {
                        permissionDeniedText = "管理所有文件权限";
                    } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissionDeniedText = "相机权限";
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissionDeniedText = "相机、存储权限";
                    } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                            && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                        permissionDeniedText = "存储权限";
                    } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissionDeniedText = "相机权限";
                    }
                }
                // If anything is missing, the explaining prompt is shown. The photo dialog then
                // opens later, from onRequestPermissionsResult or from onActivityResult with code
                // 1024.
                if (!TextUtils.isEmpty(permissionDeniedText)) {
                    ShowDialog("请授权爱婴室访问您的" + permissionDeniedText + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                    return;
                }

                // Slots 2 and 3 go to the same dialog but skip the permission check.
                takePotoDialog(clikePosition);

                break;
            case R.id.rl_pic2:
                // The dialog opens only when SingleClick.isFastClick() returns true. The same gate
                // guards slot 3, the submit button and the reopen paths after permission results.
                if (SingleClick.isFastClick()) {
                    clikePosition = 2;
                    takePotoDialog(clikePosition);
                }
                break;
            case R.id.rl_pic3:
                if (SingleClick.isFastClick()) {
                    clikePosition = 3;
                    takePotoDialog(clikePosition);
                }
                break;

            //删除第一张凭证
            case R.id.iv_delete:

                // Deleting a slot shifts later images left, so filled slots stay contiguous.
                // Example: A, B, C becomes B, C, empty, with slot 3 back in its add state. A, B,
                // empty becomes B, empty, empty and hides slot 3. A alone empties slot 1 and hides
                // slot 2.
                image1_url = "";

                if (TextUtils.isEmpty(image2_url)) {
                    rl_pic2.setVisibility(View.GONE);
                    iv_image.setImageResource(R.mipmap.ic_image);
                    iv_delete.setVisibility(View.GONE);
                    iv_add.setVisibility(View.VISIBLE);
                    tv_des.setVisibility(View.VISIBLE);
                } else {
                    image1_url = image2_url;
                    image2_url = "";
                    x.image().bind(iv_image, image1_url, imageOptions);
                    if (TextUtils.isEmpty(image3_url)) {
                        rl_pic3.setVisibility(View.GONE);
                        iv_image2.setImageResource(R.mipmap.ic_image);
                        iv_delete2.setVisibility(View.GONE);
                        iv_add2.setVisibility(View.VISIBLE);
                    } else {
                        image2_url = image3_url;
                        image3_url = "";
                        x.image().bind(iv_image2, image2_url, imageOptions);
                        iv_image3.setImageResource(R.mipmap.ic_image);
                        iv_delete3.setVisibility(View.GONE);
                        iv_add3.setVisibility(View.VISIBLE);
                    }
                }

                break;
            //删除第二张凭证
            case R.id.iv_delete2:
                image2_url = "";

                // Slot 1 still holds an image, so the slot 2 frame stays visible. Slot 3 either
                // shifts into slot 2 or is hidden.
                rl_pic2.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(image3_url)) {
                    rl_pic3.setVisibility(View.GONE);
                    iv_image2.setImageResource(R.mipmap.ic_image);
                    iv_delete2.setVisibility(View.GONE);
                    iv_add2.setVisibility(View.VISIBLE);
                } else {
                    image2_url = image3_url;
                    image3_url = "";
                    x.image().bind(iv_image2, image2_url, imageOptions);
                    iv_image3.setImageResource(R.mipmap.ic_image);
                    iv_delete3.setVisibility(View.GONE);
                    iv_add3.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.iv_delete3:
                // Only slot 3 is cleared. Its frame stays visible in its add state, because there
                // is no later slot to shift.
                image3_url = "";
                iv_image3.setImageResource(R.mipmap.ic_image);
                iv_delete3.setVisibility(View.GONE);
                iv_add3.setVisibility(View.VISIBLE);

                break;
            case R.id.ll_choose_reasons:
                RefundResonPop();
                break;

            case R.id.submit:
                if (SingleClick.isFastClick()) {
                    // Only the reason is checked here. The voucher rule is checked inside submit
                    // and getUpdateApplyRefund.
                    if (TextUtils.isEmpty(tv_reason.getText().toString())){
                        ToastUtil.showMsg(this, "申请理由不能为空");
                        return;
                    }
                    if ("1".equals(update)) {
                        getUpdateApplyRefund();
                    } else {
                        submit();
                    }
                }

                break;
            case R.id.txtSub:
                // The current count is read from txtNumEdit, which must hold a plain integer. At 1
                // nothing happens. Otherwise the lowered count is sent to requestRefundable, which
                // updates the text only when the server answers with data.
                mCount = Integer.valueOf(txtNumEdit.getText().toString().trim());
                if (mCount == 1) {
                    return;
                }
                mCount = mCount - 1;
                requestRefundable();
                break;
            case R.id.txtAdd:
                mCount = Integer.valueOf(txtNumEdit.getText().toString().trim());
                // Example: with a refundable count of 3, a shown count of 2 requests 3, while a
                // shown count of 3 returns without a request.
                if (mRefundableCount == 1 || mCount >= mRefundableCount) {
                    return;
                }
                mCount = mCount + 1;
                requestRefundable();
                break;
            case R.id.txtNumEdit:
                // Direct entry is offered only when more than one unit is refundable. Counts above
                // mRefundableCount or below 1 are refused with a toast and leave mCount as it was.
                // This local dialog shadows the field of the same name.
                if (mRefundableCount <= 1){
                    return;
                }
                EditAmountDialog dialog = new EditAmountDialog();
                dialog.setOnAmountChangeDialog(new EditAmountDialog.OnGoodsEditListener() {
                    @Override
                    public void onCountChange(int count) {
                        if (count > mRefundableCount) {
                            ToastUtil.showMsg(ApplyRefundActivity.this, "不能大于可退数量");
                            return;
                        }

                        if (count < 1) {
                            ToastUtil.showMsg(ApplyRefundActivity.this, "退货数量不能小于1");
                            return;
                        }
                        mCount = count;
                        requestRefundable();
                    }
                });
                dialog.show(getSupportFragmentManager(), "editAmountDialog");
                break;
        }
    }

    /**
     * msg3 decides what the positive button does: "去允许" asks for the permissions again, and any
     * other label opens a settings screen. The negative button only dismisses. Both listeners read
     * the dialog field, which is assigned before show is called.
     */
    private void ShowDialog(String msg, String msg2, final String msg3, boolean cancel) {
        dialog = new DialogUtils().getPermissionDialog(this, "", msg, msg2, msg3, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }, v -> {
            if (msg3.equals("去允许")) {
                // From API R up, only the camera is a runtime permission here. All-files access is
                // granted on a settings screen, so it is asked for only once the camera is
                // granted. With both present, the photo dialog opens directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        requestPermissions(new String[]{Manifest.permission.CAMERA}, 122);
                    }else if (!Environment.isExternalStorageManager()){
                        openManagerPermission();
                    }else {
                        takePotoDialog(clikePosition);
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // From M up to R, camera, write storage and read storage are requested
                    // together under code 122, which onRequestPermissionsResult handles.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 122);
                } else {
                    if (SingleClick.isFastClick()) {
                        takePotoDialog(clikePosition);
                    }
                }
            } else {
                // The settings route used after a permanent denial. It opens the all-files screen
                // when that access is missing from API R up, and the app's details page otherwise.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                    openManagerPermission();
                } else {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                    startActivity(intent);
                }
            }
            dialog.dismiss();
        }, cancel);
        dialog.show();
    }

    /**
     * Opens the system all-files access screen for this package. onActivityResult reopens the
     * photo dialog for code 1024 only if access is now granted.
     */
    private void openManagerPermission(){
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1024);
    }

    /**
     * Sends a change to an existing application, identified by refundNo and refundId, with the
     * current note, reason and vouchers. Vouchers are gathered in slot order, skipping empty
     * slots. A return needs at least one voucher, or the method stops with a toast before any
     * request. On success it sets RESULT_OK and finishes.
     */
    private void getUpdateApplyRefund() {
        JSONObject  object = new JSONObject();
        RequestBody body = new RequestBody();
        try {
            object.put("refundNo", refundNo);
            object.put("refundId", refundId);
            object.put("customer_note", et_explanation.getText().toString());
            object.put("apply_reason", getReasonText());
            JSONArray array = new JSONArray();
            if (!"".equals(image1_url)) {
                array.put(image1_url);
            }
            if (!"".equals(image2_url)) {
                array.put(image2_url);
            }
            if (!"".equals(image3_url)) {
                array.put(image3_url);
            }
            if (checkStr_type.equals("cancel")) {
                object.put("vouchers", array);
            } else {
                if (array.length() <= 0) {
                    AppTools.showToast("请上传凭证");
                    return;
                } else {
                    object.put("vouchers", array);
                }
            }

            // Wraps the JSON in the request body for the "ordservice.order.refundModify" method.
            // DataUtils.toMap turns that body into the map passed to getUpdate.
            body = AysConstants.GetRequesyBody(this,object, "ordservice.order.refundModify");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        handleRequest(RetrofitApi.getInstence().getRetrofitService(this, AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER)
                .getUpdate(DataUtils.toMap(body)), new MyObserver(this) {
            @Override
            public void getData(String result) {

                AppTools.showToast("修改成功");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Builds a new bottom sheet each time it is called. Tapping a row only moves the adapter's
     * highlight. The reason, mSelectReason and the free-text field change only when the sure
     * button is pressed, so closing the sheet keeps the previous reason.
     */
    public void showReasons(String[] arr) {
        final Dialog dialog = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout1 = (RelativeLayout) inflater.inflate(
                R.layout.goods_detail_show_param, null);
        TextView tv_title = (TextView) layout1.findViewById(R.id.tv_title);
        tv_title.setText("退款原因");
        ImageView im_close = (ImageView) layout1.findViewById(R.id.close);
        TextView tv_commit = (TextView) layout1.findViewById(R.id.sure_btn);
        ListView lv_canshu = (ListView) layout1.findViewById(R.id.canshu_listView);

        rAdapter = new RefundReasonsAdapter(this, arr);
        // Preselects the entry equal to refundReason. A null reason matches nothing, and
        // mSelectReason then keeps whatever it held before.
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(refundReason)) {
                mSelectReason = i;
                break;
            }
        }
        if (mSelectReason != -1) {
            rAdapter.setSelect(mSelectReason);
        }
        lv_canshu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
                rAdapter.setSelect(position);
                rAdapter.notifyDataSetChanged();
            }
        });
        lv_canshu.setAdapter(rAdapter);

        im_close.setOnClickListener(v -> dialog.dismiss());
        tv_commit.setOnClickListener(v -> {
            mSelectReason = rAdapter.getSelect();

            // Example: cancelReasons has 7 entries, so index 6 reveals edit_reasons and any other
            // index hides it. With nothing selected (-1), the shown reason stays unchanged.
            if (mSelectReason == arr.length - 1) {
                edit_reasons.setVisibility(View.VISIBLE);
            } else {
                edit_reasons.setVisibility(View.GONE);
            }
            if (mSelectReason != -1) {
                refundReason  = arr[mSelectReason];
                tv_reason.setText(refundReason);
            }
            dialog.dismiss();
        });

        // setLayout after show sizes the window to the full screen width and half the height,
        // replacing the height set in attr. Example: a 1080 by 2340 display gives a 1080 by 1170
        // sheet.
        layout1.setMinimumWidth(1500);
        WindowManager.LayoutParams attr = dialog.getWindow().getAttributes();
        attr.y = 0;
        attr.height = 400;
        attr.gravity = Gravity.BOTTOM;

        dialog.onWindowAttributesChanged(attr);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(layout1);
        dialog.show();
        Window mWindow = dialog.getWindow();

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mWindow.setLayout(dm.widthPixels, dm.heightPixels * 5 / 10);
        mWindow.setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * Typed text wins only while edit_reasons is visible and non-blank after trimming. Otherwise
     * the chosen label is sent. Both send paths call this.
     */
    private String getReasonText() {
        String typed = edit_reasons.getText().toString().trim();
        if (edit_reasons.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(typed)) {
            return typed;
        }
        return tv_reason.getText().toString();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate.
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putString("PATH", PATH);
    }

    /**
     * Posts the order query through xUtils, with the body prepared by RequestUtils for the
     * "orderGet.pageList.orderNo" method. orderItemNo and retChgId are added only when present. On
     * code 200, the data object is parsed with Gson into info and passed to initData; other codes
     * show the server message.
     */
    public void getOrderDetail() {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/" + "orderGet/pageList/orderNo");
        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("version", "partial");
            if (!TextUtils.isEmpty(mOrderItemNo)) {
                jsonObject.put("orderItemNo", mOrderItemNo);
            }
            if (!TextUtils.isEmpty(retChgId)) {
                jsonObject.put("retChgId", retChgId);
            }
            RequestUtils util = new RequestUtils(this, params);
            String bodyContent = util.prepareReq(jsonObject.toString(), "orderGet.pageList.orderNo");
            DebugLog.e(bodyContent);
            params.setBodyContent(bodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }

        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
                // An error only closes the progress dialog and logs. initData does not run, and
                // info stays unset.
                cancelProDlg();
                if (ex instanceof HttpException) { // 网络错误
                    HttpException httpEx = (HttpException) ex;
                    int responseCode = httpEx.getCode();
                    String responseMsg = httpEx.getMessage();
                    String errorResult = httpEx.getResult();
                }
            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                LogUtils.json("订单详情", result);
                JSONObject emptyData = new JSONObject();
                Gson gson = new Gson();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    if (jsonObject.getInt("code") == 200) {
                        JSONObject data;
                        if (jsonObject.getJSONObject("data") != null) {
                            data = jsonObject.getJSONObject("data");
                        } else {
                            data = emptyData;
                        }
                        // info is also read by requestRefundable for the transport fee, so the
                        // quantity controls depend on this response having been parsed.
                        info = gson.fromJson(data.toString(), OrderDetailInfo.class);
                        initData(info);

                    } else {

                        AppTools.showToast(message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

        });
    }

    /**
     * Posts a new application. The body carries the member id, reason, note, applyType, rebate,
     * refundType and vouchers, plus either one line with its returnNum taken from mCount, or the
     * numbers of all order lines. A return without any voucher stops with a toast before
     * mIsSubmitting is set. A code 200 response with a non-empty id opens RefundSuccessActivity
     * with that id, sets RESULT_OK and finishes.
     */
    public void submit() {
        RequestParams params = new RequestParams(
                AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderRetChg/applyCancelPaid");

        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("orderNo", orderNo);
            jsonObject.put("memberId", MyPreference.getInstance(this).getMemberID());
            jsonObject.put("applyPhone", "");
            jsonObject.put("applyUserName", "");
            jsonObject.put("applySource", "user");
            jsonObject.put("retChgReason", getReasonText());
            jsonObject.put("retChgDesc", et_explanation.getText().toString());
            String applyType = "cancel".equals(checkStr_type) ? "cancel" : "return";
            jsonObject.put("applyType", applyType);
            jsonObject.put("fanliAmount", tv_fanli);
            jsonObject.put("refundType", refundType);

            JSONArray array = new JSONArray();
            if (!"".equals(image1_url)) {
                array.put(image1_url);
            }
            if (!"".equals(image2_url)) {
                array.put(image2_url);
            }
            if (!"".equals(image3_url)) {
                array.put(image3_url);
            }
            if (checkStr_type.equals("cancel")) {
                jsonObject.put("vouchers", array);
            } else {
                if (array.length() <= 0) {
                    AppTools.showToast("请上传凭证");
                    return;
                } else {
                    jsonObject.put("vouchers", array);
                }


            }

            // Example: OrderItemNo "L1" with a count of 2 gives partialReturnRefundList
            // [{"orderItemNo":"L1","returnNum":2}]. Without an OrderItemNo, orderItemNoList lists
            // every line. It is left out when the order details never loaded or had no lines.
            if (!TextUtils.isEmpty(mOrderItemNo)) {
                JSONArray array1 = new JSONArray();
                JSONObject object = new JSONObject();
                object.put("orderItemNo", mOrderItemNo);
                object.put("returnNum" ,mCount);
                array1.put(object);
                jsonObject.put("partialReturnRefundList", array1);
            } else {
                if (orderItemNoList != null && orderItemNoList.size() != 0) {
                    JSONArray array1 = new JSONArray();
                    for (String itemNo : orderItemNoList) {
                        array1.put(itemNo);
                    }
                    jsonObject.put("orderItemNoList", array1);
                }
            }

            RequestUtils util = new RequestUtils(this, params);
            String bodyContent = util.prepareReq(jsonObject.toString(), "orderRetChg.applyCancelPaid");
            DebugLog.e(bodyContent);
            DebugLog.e(params.getUri());
            params.setBodyContent(bodyContent);
            params.setAsJsonContent(true);
        } catch (JSONException e) {

        }
        // Checked after the body is built, so a tap while a post is in flight is refused with a
        // toast.
        if (mIsSubmitting) {
            ToastUtil.showMsg(this, "不可重复提交");
            return;
        }
        mIsSubmitting = true;
        org.xutils.x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(
                    Callback.CancelledException cex) {
                mIsSubmitting = false;
                DebugLog.e(cex.toString());
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                mIsSubmitting = false;
                DebugLog.e(ex.toString());
            }

            @Override
            public void onFinished() {
                mIsSubmitting = false;
            }

            @Override
            public void onSuccess(String result) {

                DebugLog.e(result);
                JSONObject jsonObject = new JSONObject();
                try {

                    jsonObject = new JSONObject(result);
                    JSONObject data = new JSONObject();
                    String message = "";
                    message = jsonObject.getString("message");

                    if (jsonObject.getInt("code") == 200) {
                        if (jsonObject.getJSONObject("data") != null) {
                            data = jsonObject.getJSONObject("data");
                            // A response data object without an id throws JSONException, which is
                            // only logged. An empty id leaves the screen open.
                            if (!"".equals(data.getString("id"))) {
                                Intent intent = new Intent(ApplyRefundActivity.this, RefundSuccessActivity.class);
                                intent.putExtra("id", data.getString("id"));
                                startActivity(intent);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    } else {
                        AppTools.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

        });
    }

    /**
     * The page title depends on checkStr_type: one title for a cancellation and another for a
     * return.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        if ("cancel".equals(checkStr_type)) {
            properties.put("$title", "申请退款");
        }else {
            properties.put("$title", "申请退货退款");
        }
        return null != properties ? properties : null;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the page identifier.
        return ApplyRefundActivity.class.getName();
    }

    /**
     * The COS client is recreated each time, so an upload always has one. Dismissing the previous
     * dialog keeps only one open. Positions 1 and 2 use their own codes; any other position uses
     * the third slot's codes. PATH is set first, because createImageFile builds the capture file
     * from it.
     */
    public void takePotoDialog(final int position) {
        createFilePath();
        initCos();
        if (dlg != null) {
            dlg.dismiss();
        }
        dlg = new DialogUtils().getPhotoDialog(this,v -> {
            if (position == 1) {
                takePhoto(FIRST_IMAGE_FILECHOOSER_RESULTCODE);
            } else if (position == 2) {
                takePhoto(SECOND_IMAGE_FILECHOOSER_RESULTCODE);
            } else {
                takePhoto(THIRDTAKE);
            }
            dlg.dismiss();

        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position == 1) {
                    chosePic(FIRST_IMAGE_REQ_CHOOSE);
                } else if (position == 2) {
                    chosePic(SECOND_IMAGE_REQ_CHOOSE);
                } else {
                    chosePic(ThIRDCHOOSE);
                }
                dlg.dismiss();
            }
        }, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        dlg.show();
    }

    /**
     * Uses HTTPS with debug logging on, and credentials come from LocalSessionCredentialProvider
     * for the bucket. takePotoDialog calls this before any photo is chosen, so cosXmlService
     * exists by the time an upload starts.
     */
    private void initCos() {
        //创建CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .setDebuggable(true)
                .isHttps(true)
                .builder();
        // 初始化 COS Service
        cosXmlService = new CosXmlService(getApplicationContext(), serviceConfig,new LocalSessionCredentialProvider(this,bucket));

    }

    /**
     * Runs only when some app resolves the capture intent; otherwise nothing happens. The output
     * URI comes from FileProvider, with the package name plus ".fileprovider" as the authority. If
     * createImageFile throws IOException, the extra is null. onActivityResult finds the result
     * through mCurrentPhotoPath, not through the returned intent.
     */
    public void takePhoto(int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            Uri photoFile = null;
            try {
                photoFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", createImageFile());
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile);
            startActivityForResult(intent, requestCode);

        }

    }

    /**
     * Prefers the first non-removable volume; without one, the last removable volume listed wins.
     * Example: [removable A, internal B] gives B, [removable A, removable C] gives C, and an empty
     * list leaves PATH unchanged.
     */
    public void createFilePath() {
        storgeList = GetSdCard.listAvaliableStorage(getApplicationContext());
        for (int i = 0; i < storgeList.size(); i++) {
            if (!storgeList.get(i).isRemoveable) {
                PATH = storgeList.get(i).path;
                break;
            } else {
                PATH = storgeList.get(i).path;
            }
        }
    }

    /**
     * Files go to PATH/Fendador/forum/<currentTimeMillis>.jpg. The directory is created on first
     * use.
     */
    private File createImageFile() throws IOException {
        File file = new File(PATH + "/Fendador/" + FileName);
        if (!file.exists()) {
            file.mkdirs();
        }
        File image = new File(PATH + "/Fendador/" + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * The picked image arrives as a content URI in the result intent, which onActivityResult turns
     * into a file path.
     */
    private void chosePic(int req_code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, req_code);
    }

    /**
     * Target folder for compressed copies: an img folder under MyAplication.getPath(). mkdirs is
     * attempted on each call, and the path, ending in a slash, is returned either way.
     */
    private String getPath() {
        String path = MyAplication.getPath() + "/Fendador/img/";
        File dir = new File(path);
        if (dir.mkdirs()) {

        }
        return path;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not checked. Camera branches go on only if the target file exists, and
        // gallery branches only if an intent came back. Each branch compresses into getPath(),
        // then in the compression callback uploads to its own slot under a name from
        // getImageNameTime() plus ".png".
        if (requestCode == FIRST_IMAGE_FILECHOOSER_RESULTCODE || requestCode == FIRST_IMAGE_REQ_CHOOSE || requestCode == SECOND_IMAGE_FILECHOOSER_RESULTCODE || requestCode == SECOND_IMAGE_REQ_CHOOSE || requestCode == THIRDTAKE || requestCode == ThIRDCHOOSE) {

            if (requestCode == FIRST_IMAGE_FILECHOOSER_RESULTCODE) {
                // mCurrentPhotoPath points at the file that createImageFile named for this
                // capture.
                final File image = new File(mCurrentPhotoPath);
                Uri uri = Uri.fromFile(image);


                if (image.exists()) {

                    String path = uri.getPath();
                    String s = path.substring(path.lastIndexOf("/"), path.length());
                    ImageUtil.Compress1(ApplyRefundActivity.this, path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String path) {
                            uploadFileToTXY1(getImageNameTime() + ".png", path);
                        }
                    });

                }

            }

            if (requestCode == FIRST_IMAGE_REQ_CHOOSE && data != null) {
                // ContentUriUtil.getPath resolves the returned content URI to a file path for the
                // compressor.
                String path = ContentUriUtil.getPath(this, data.getData());
                String s = path.substring(path.lastIndexOf("/"), path.length());
                // Only this branch also writes a compressed copy to PATH/Fendador/img/ before the
                // upload copy is made.
                ImageUtil.Compress(path, PATH + "/Fendador/img/" + s);
                ImageUtil.Compress1(ApplyRefundActivity.this, path, getPath(), new ImageUtil.CompressListen() {
                    @Override
                    public void getCompress(String path) {
                        uploadFileToTXY1(getImageNameTime() + ".png", path);
                    }
                });


            }
            // Same as the slot 1 camera branch, but uploads into slot 2.
            if (requestCode == SECOND_IMAGE_FILECHOOSER_RESULTCODE) {
                final File image = new File(mCurrentPhotoPath);
                Uri uri = Uri.fromFile(image);

                if (image.exists()) {
                    final String path = uri.getPath();
                    String s = path.substring(path.lastIndexOf("/"), path.length());
                    ImageUtil.Compress1(ApplyRefundActivity.this, path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String path) {
                            uploadFileToTXY2(getImageNameTime() + ".png", path);
                        }
                    });

                }

            }

            if (requestCode == SECOND_IMAGE_REQ_CHOOSE && data != null) {
                String path = ContentUriUtil.getPath(this, data.getData());
                String s = path.substring(path.lastIndexOf("/"), path.length());
                ImageUtil.Compress1(ApplyRefundActivity.this, path, getPath(), new ImageUtil.CompressListen() {
                    @Override
                    public void getCompress(String path) {
                        uploadFileToTXY2(getImageNameTime() + ".png", path);
                    }
                });

            }
            // THIRDTAKE and ThIRDCHOOSE also receive any position other than 1 or 2 from
            // takePotoDialog.
            if (requestCode == THIRDTAKE) {
                final File image = new File(mCurrentPhotoPath);
                Uri uri = Uri.fromFile(image);

                if (image.exists()) {
                    String path = uri.getPath();
                    String s = path.substring(path.lastIndexOf("/"), path.length());
                    ImageUtil.Compress1(ApplyRefundActivity.this, path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String path) {
                            uploadFileToTXY3(getImageNameTime() + ".png", path);
                        }
                    });

                }

            }
            if (requestCode == ThIRDCHOOSE && data != null) {
                String path = ContentUriUtil.getPath(this, data.getData());
                String s = path.substring(path.lastIndexOf("/"), path.length());
                ImageUtil.Compress1(ApplyRefundActivity.this, path, getPath(), new ImageUtil.CompressListen() {
                    @Override
                    public void getCompress(String path) {
                        uploadFileToTXY3(getImageNameTime() + ".png", path);
                    }
                });

            }
        }
        // Return from the all-files access screen: the photo dialog reopens for the saved slot
        // only if access was granted there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 1024 &&Environment.isExternalStorageManager()){
            takePotoDialog(clikePosition);
        }
    }

    /**
     * cosPath is used as the object name under the member's folder, and srcPath as the local file
     * to upload. The key looks like "<memberId>/<name>.png" and points at the compressed file. On
     * success, image1_url takes the returned access URL, which submit and refundModify send as the
     * first voucher. View changes are posted with runOnUiThread. A failed upload is only logged
     * and leaves slot 1 empty.
     */
    private void uploadFileToTXY1(final String cosPath, final String srcPath) {
        DebugLog.e("cosPath===" + MyPreference.getInstance(this).getMemberID() + "/" + cosPath);
        DebugLog.e("srcPath===" + srcPath);
        PutObjectRequest request = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        request.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Example: 512 of 2048 bytes logs 25%.
                float result = (float) (progress * 100.0 / max);
                Log.w("456", "progress =" + (long) result + "%");
            }
        });
        cosXmlService.putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                // Result callbacks come from the COS SDK, so view changes are posted with
                // runOnUiThread. The URL field itself is written directly.
                image1_url = result.accessUrl;
                Log.e("图片地址1", image1_url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With slot 1 filled, slot 2 is revealed in its empty state and slot 1
                        // switches to showing its delete icon.
                        rl_pic2.setVisibility(View.VISIBLE);
                        iv_image2.setImageResource(R.mipmap.ic_image);
                        iv_add.setVisibility(View.GONE);
                        tv_des.setVisibility(View.GONE);
                        iv_delete.setVisibility(View.VISIBLE);
                    }
                });
                x.image().bind(iv_image, result.accessUrl, imageOptions);
                DebugLog.e("success =" + result.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    DebugLog.e(clientException.toString());
                } else {
                    DebugLog.e(serviceException.toString());
                }
            }
        });
    }

    /**
     * Same flow as uploadFileToTXY1, but the access URL goes into image2_url, which is sent as the
     * second voucher, and success reveals slot 3. A failure is only logged.
     */
    private void uploadFileToTXY2(final String cosPath, final String srcPath) {

        DebugLog.e("srcPath===" + srcPath);
        PutObjectRequest request = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        request.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                float result = (float) (progress * 100.0 / max);
                DebugLog.w("progress =" + (long) result + "%");
            }
        });
        cosXmlService.putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                image2_url = result.accessUrl;
                Log.e("图片地址2", image2_url);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_pic3.setVisibility(View.VISIBLE);
                        iv_image3.setImageResource(R.mipmap.ic_image);
                        iv_delete2.setVisibility(View.VISIBLE);
                        iv_add2.setVisibility(View.GONE);
                    }
                });
                x.image().bind(iv_image2, result.accessUrl, imageOptions);
                DebugLog.e("success222 =" + result.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    DebugLog.e(clientException.toString());
                } else {
                    DebugLog.e(serviceException.toString());
                }
            }
        });
    }

    /**
     * Same flow for the last slot: the access URL goes into image3_url and no further slot is
     * revealed. A failure is only logged.
     */
    private void uploadFileToTXY3(final String cosPath, final String srcPath) {
        DebugLog.e("srcPath===" + srcPath);
        PutObjectRequest request = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        request.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                float result = (float) (progress * 100.0 / max);
                DebugLog.w("progress =" + (long) result + "%");
            }
        });
        cosXmlService.putObjectAsync(request, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                image3_url = result.accessUrl;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_delete3.setVisibility(View.VISIBLE);
                        iv_add3.setVisibility(View.GONE);
                    }
                });
                Log.e("图片地址3", image3_url);
                x.image().bind(iv_image3, result.accessUrl, imageOptions);
                DebugLog.e("success222 =" + result.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {
                if (clientException != null) {
                    DebugLog.e(clientException.toString());
                } else {
                    DebugLog.e(serviceException.toString());
                }
            }
        });
    }

    /**
     * Results for code 122 are walked in order. A denied permission the system will no longer ask
     * about shows a prompt pointing to settings; a denied one that can still be asked re-shows the
     * explaining prompt. Either case returns. A granted result reached before any denial opens the
     * photo dialog when SingleClick.isFastClick() allows. Example: from M up to R, camera granted
     * and storage denied opens the dialog at index 0, then shows the prompt at index 1.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 122: {

                for (int i = 0; i < grantResults.length; i++) {
                    List<String> deniedPermission = new ArrayList<String>();
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermission.add(permissions[i]);

                        for (String permission : deniedPermission) {
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                                if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                                    ShowDialog("请前往设置->应用->爱婴室->权限中打开" + getPermissionDeniedText(), "取消", "去打开", false);
                                }
                                return;
                            }
                        }
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (!TextUtils.isEmpty(getPermissionDeniedText())) {
                            ShowDialog("请授权爱婴室访问您的" + getPermissionDeniedText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }
                        return;

                    } else {
                        if (SingleClick.isFastClick()) {
                            takePotoDialog(clikePosition);
                        }
                    }
                }


                break;
            }

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    String permissonText = "";

    /**
     * Builds the text for missing permissions with the same rules as the rl_pic1 check. The one
     * difference is that from API R up, a missing camera is reported before missing all-files
     * access. The result is stored in permissonText and returned.
     */
    private String getPermissionDeniedText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                    && !Environment.isExternalStorageManager()) {
                permissonText = "相机、管理所有文件权限";
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            } else if (!Environment.isExternalStorageManager()) {
                permissonText = "管理所有文件权限";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机、存储权限";
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "存储权限";
            }
        }
        return permissonText;
    }

    /**
     * Unregisters from EventBus only if registered, matching the register call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * Asks the server for the refundable amount for mCount units of the single line, while a
     * progress dialog shows; the call is passed to addCallToCache. With data, the count is
     * committed to txtNumEdit, the amounts are refreshed using the transport fee from info, and
     * the buttons are enabled to match.
     */
    @SuppressLint("SetTextI18n")
    private void requestRefundable() {
        mRefundableRequest.setOrderNo(orderNo);
        mRefundableRequest.setOrderItemNo(mOrderItemNo);
        mRefundableRequest.setReturnNum(mCount);
        showProDlg("");
        Call<ResponseData<Refundable>> call = new Api().findRefundableCount(mRefundableRequest);
        addCallToCache(call);
        call.enqueue(new HttpCallback<ResponseData<Refundable>>() {
            @Override
            public void onResponse(ResponseData<Refundable> response) {
                // No data: mCount falls back to the count still shown, so the field and the screen
                // agree again.
                if (response.getData() == null) {
                    mCount = Integer.valueOf(txtNumEdit.getText().toString().trim());
                    return;
                }
                cancelProDlg();
                txtNumEdit.setText(String.valueOf(mCount));
                back_money.setText(ResUtil.getFormatString(R.string.rmb_s, response.getData().getRefundableAmount()));
                if (checkStr_type.equals("cancel")) {
                    if (info.getTransportFee() <= 0) {
                        back_content.setText("预估最多退款¥" + response.getData().getRefundableAmount());
                    } else {
                        back_content.setText("预估最多退款¥" + response.getData().getRefundableAmount() + "，含发货运费¥" + info.getTransportFee());
                    }
                } else {
                    if (info.getTransportFee() <= 0) {
                        back_content.setText("预估最多退款¥" + response.getData().getRefundableAmount());
                    } else {
                        back_content.setText("预估最多退款¥" + response.getData().getRefundableAmount() + "，不含发货运费¥" + info.getTransportFee());
                    }
                }
                // Example: with 3 refundable, a count of 1 disables minus, a count of 3 disables
                // plus, and a count of 2 enables both.
                if (mCount == 1) {
                    txtSub.setEnabled(false);
                    txtAdd.setEnabled(true);
                } else if (mCount == mRefundableCount) {
                    txtAdd.setEnabled(false);
                    txtSub.setEnabled(true);
                } else {
                    txtAdd.setEnabled(true);
                    txtSub.setEnabled(true);
                }

            }

            @Override
            public void onFailure(ApiException exception) {
                Toast.makeText(ApplyRefundActivity.this, exception.getMessage(), Toast.LENGTH_LONG).show();
                mCount = Integer.valueOf(txtNumEdit.getText().toString().trim());
                cancelProDlg();
            }
        });
    }

    private TextWatcher  mEdtDiscountTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
