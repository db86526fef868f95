/*
 * Drives the order-review page: it loads the goods still waiting for a review, lets the user score
 * each one, write text and attach photos, then posts one combined review. Data flows from the
 * findWaitComment callback into publishBeanList as one row per goods item plus a final store row,
 * and the adapter renders that list. Picking photos runs a permission chain, then the Matisse
 * picker, Luban compression and getImgList, which writes paths back into the chosen row.
 * Submitting runs a sensitive-word check when any row has text, then COS uploads when any photos
 * exist, then uploadData, and each async step starts the next.
 */
package com.fendador.activity.appraise;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseGoodsPublishAdapter;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.MyAplication;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AppraiseGoodsPublishBean;
import com.fendador.entity.AppraisePublishRequestBean;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.OrderInfo;
import com.fendador.entity.ResItemBean;
import com.fendador.entity.ResponseBean;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.listen.AppraiseListen;
import com.fendador.model.AppraiseModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.LocalSessionCredentialProvider;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.object.PutObjectRequest;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 订单发表评价
 */
public class GoodsAppraisePublishActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Intent extra key; the value must be a Serializable OrderInfo, because initData reads it with
     * getSerializableExtra.
     */
    public static final String INTENT_KEY_ORDER_INFO = "orderInfo";
    /**
     * Index into publishBeanList of the row whose photo picker was opened last; it stays -1 until
     * the adapter callback sets it, and getImgList indexes the list with it.
     */
    private int resSelectPosition = -1;

    private AppraiseGoodsPublishAdapter appraiseGoodsPublishAdapter;
    private RecyclerView rvAppraisePublish;
    private OrderInfo orderInfo;

    /**
     * Goods rows (item type 0) come first and one store row (item type 1) comes last; the list is
     * synchronized because COS upload callbacks walk it off the UI thread.
     */
    private final List<AppraiseGoodsPublishBean> publishBeanList = Collections.synchronizedList(new ArrayList<>());

    /**
     * Assigned in initCos when the photo picker opens; uploadPic calls it, so an upload needs
     * initCos to have run in this activity first.
     */
    private CosXmlService cosXmlService;

    /**
     * appid and region select the COS endpoint, and bucket is used both for the credential
     * provider and as the target of every PutObjectRequest.
     */
    private static final String appid = "YOUR_COS_APP_ID";
    private static final String region = "ap-shanghai";
    private static final String bucket = "ordercomment-YOUR_COS_APP_ID";

    /**
     * 页面标题
     */
    private static final String PAGE_TITLE = "发表评价";


    /**
     * initView must run before initData, because the async result in getAppraisePublish binds the
     * adapter to rvAppraisePublish and needs the layout manager already set.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_appraise_publish);

        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);

        // A vertical LinearLayoutManager stacks the goods rows and the store row in one scrolling
        // column.
        rvAppraisePublish = findViewById(R.id.rv_appraise_publish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvAppraisePublish.setLayoutManager(linearLayoutManager);

    }

    /**
     * Reads the order from the launch intent; with no order or no order items the method returns
     * early, no request is made and the list stays empty.
     */
    private void initData() {
        orderInfo = (OrderInfo) getIntent().getSerializableExtra(INTENT_KEY_ORDER_INFO);
        DebugLog.d("orderInfo==>>" + new Gson().toJson(orderInfo));

        if (orderInfo == null || orderInfo.getOrderItemList() == null || orderInfo.getOrderItemList().size() == 0) {
            return;
        }

        getAppraisePublish();
    }

    /**
     * 请求发表评价页面数据
     */
    private void getAppraisePublish() {

        // The callback's orderInfo parameter shadows the field, so the rows are built from the
        // server's list of reviewable items, while submission still reads order number and shop
        // from the intent's order.
        new AppraiseModel(this).findWaitComment(orderInfo.getOrderNo(), new AppraiseListen() {
            @Override
            public void OnSuccess(OrderInfo orderInfo) {

                LogUtils.json("可评价商品结果", new Gson().toJson(orderInfo));

                for (OrderInfo.OrderItemList itemList:orderInfo.getOrderItemList()){

                    // Type 0 marks a goods row, which carries the order item, its photo tiles and
                    // its score.
                    AppraiseGoodsPublishBean bean = new AppraiseGoodsPublishBean(0);

                    Vector<ResItemBean> resItemBeans = new Vector<>();
                    // Each goods row starts with one tile of type 0, the add-photo button; picked
                    // photos are later inserted before it as type 1 tiles.
                    resItemBeans.add(new ResItemBean(0));

                    bean.setResItemList(resItemBeans);
                    bean.setOrderItemList(itemList);

                    // Ratings start at 5; uploadData also turns a score of 0 back into 5, so an
                    // unrated row is sent as 5.
                    bean.setSkuScore(5);

                    publishBeanList.add(bean);
                }


                // The single store row has type 1 and is appended after every goods row, so it
                // renders last and uploadData finds it with a type check.
                AppraiseGoodsPublishBean bean = new AppraiseGoodsPublishBean(1);
                bean.setStoreScore(5);
                bean.setLogisticsScore(5);

                publishBeanList.add(bean);

                appraiseGoodsPublishAdapter = new AppraiseGoodsPublishAdapter(publishBeanList);
                // The adapter reports which row asked for photos and that row's current path list;
                // both are kept in fields so the permission flow can resume after a dialog, a
                // permission prompt or a settings screen.
                appraiseGoodsPublishAdapter.setOnAppraisePublishSelectResListener(new AppraiseGoodsPublishAdapter.OnAppraisePublishSelectResListener() {
                    @Override
                    public void onAppraisePublishSelect(int position, List<String> list) {

                        // A new CosXmlService is built every time the picker is opened, so the
                        // service exists before any later upload.
                        initCos();

                        resSelectPosition = position;

                        GoodsAppraisePublishActivity.this.list = list;

                        selectImg(list);

                    }
                });

                // The adapter is bound to the RecyclerView first and then set as its adapter; both
                // calls come after the list is filled, so the first render shows every row.
                appraiseGoodsPublishAdapter.bindToRecyclerView(rvAppraisePublish);

                rvAppraisePublish.setAdapter(appraiseGoodsPublishAdapter);

            }
        });
    }

    /**
     * 初始化 {@link com.tencent.cos.xml.CosXmlService}
     */
    private void initCos() {
        // 创建 CosXmlServiceConfig 对象，根据需要修改默认的配置参数
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid,region)
                .setDebuggable(true)
                .isHttps(true)
                .builder();

        // Credentials for COS requests come from LocalSessionCredentialProvider, which is created
        // with the bucket name.
        LocalSessionCredentialProvider localCredentialProvider = new LocalSessionCredentialProvider(this, bucket);

        cosXmlService = new CosXmlService(getApplicationContext(), serviceConfig, localCredentialProvider);
    }

    /**
     * The photo-path list most recently reported by the adapter; requestpermission and choosePic
     * use its size to limit how many more photos can be picked.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Built by getPermissonText and kept between calls, since it is a field rather than a local.
     */
    String permissonText = "";

    /**
     * 选择相片
     */
    private void selectImg(List<String> list) {
        // When ShareHelp has no saved camera marker and some permission is missing, an explanation
        // dialog appears first; otherwise the marker is saved and the permission request starts
        // directly.
        if (ShareHelp.getCameraPermission(this) == null) {
            if (!TextUtils.isEmpty(getPermissonText()))
                ShowDialog("请授权贝乐园访问您的" + getPermissonText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
            else {
                ShareHelp.saveCameraPermission(this, "camera");
                requestpermission(list);
            }
        } else {
            requestpermission(list);
        }
    }

    /**
     * 拿到需要提示的权限名称
     */
    private String getPermissonText() {

        // On R and above, storage access is judged by all-files access (isExternalStorageManager)
        // instead of the storage runtime permissions, so the text names camera and/or "manage all
        // files".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && !Environment.isExternalStorageManager())
                permissonText = "相机、管理所有文件权限";
            else if (!Environment.isExternalStorageManager()) {
                permissonText = "管理所有文件权限";
            } else if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Between M and R, storage counts as missing only when both READ and WRITE external
            // storage are denied, and all three denied gives the combined camera-and-storage text.
            if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机、存储权限";
            } else if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "存储权限";
            } else if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机权限";
            }
        }
        return permissonText;
    }

    /**
     * On R and above only CAMERA is requested at runtime, because all-files access is granted
     * through a settings page that the dialog opens; between M and R all three permissions are
     * requested together. On API levels below M neither branch runs.
     */
    private void requestpermission(List<String> list) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                if (Environment.isExternalStorageManager()) {
                    choosePic(list);
                } else
                    ShowDialog("请授权贝乐园访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
            } else {
                // Request code 122 routes the answer to the case 122 handler in
                // onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 122);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)
                    && (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)
                    && (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                choosePic(list);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
            }
        }
    }

    /**
     * 打开图片选择器
     */
    private void choosePic(List<String> list) {
        // The picker offers JPEG, PNG, BMP and WEBP, allows camera capture through the file
        // provider authority, and returns paths to onActivityResult under REQUEST_CODE_CHOOSE. The
        // selection cap keeps a row at six photos in total: with 2 paths already present
        // maxSelectable is 6 - 2 = 4, and with a null list it is 6.
        Matisse.from(GoodsAppraisePublishActivity.this)
                .choose(EnumSet.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP, MimeType.WEBP))// 图片类型
                .showSingleMediaType(true)//显示单一媒体类型
                .capture(true)                               //使用相机，和 captureStrategy 一起使用
                .captureStrategy(new CaptureStrategy(true, "com.fendador.activity.fileprovider")) //参数2与 AndroidManifest中 FileProvider 的 authorities 值相同
                .countable(true)//true:选中后显示数字;false:选中后显示对号
                .maxSelectable(6 - (list == null ? 0 : list.size()))// 可选的最大数
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//指定照片方向。
                .thumbnailScale(0.8f)//缩略图的比例
                .theme(R.style.Matisse_Dracula)// 主题 暗色主题 R.style.Matisse_Dracula
                .imageEngine(new GlideEngine())// 使用的图片加载引擎 使用 Glide 加载
                .spanCount(4)
                .forResult(REQUEST_CODE_CHOOSE);
        // Records the camera marker, so the next selectImg call skips the explanation dialog and
        // goes straight to requestpermission.
        ShareHelp.saveCameraPermission(GoodsAppraisePublishActivity.this, "camera");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 122, the one used by requestpermission, is handled; other codes pass
        // straight through.
        switch (requestCode) {
            case 122:

                // Results are scanned in order, and the first denied permission ends the handler
                // with a dialog through the return statements below.
                for (int i = 0; i < grantResults.length; i++) {
                    List<String> Listper = new ArrayList<>();
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {//有权限被拒绝
                        Listper.add(permissions[i]);
                        for (String p : Listper) {
                            //为false表示用户勾选拒绝并不再询问，为true表示用户拒绝
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(GoodsAppraisePublishActivity.this, p)) {
                                // shouldShowRequestPermissionRationale returning false here means
                                // the user chose not to be asked again, so the dialog tells them
                                // to enable the permission in system settings and names the
                                // missing ones with the same priority as getPermissonText.
                                String msg = "";
                                if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                    msg = "相机、存储权限";
                                } else if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                    msg = "存储权限";
                                } else if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                                    msg = "相机权限";
                                }
                                ShowDialog("请前往设置->应用->贝乐园->权限中打开" + msg, "取消", "去打开", true);
                                return;
                            } else {
                                // Here the user declined without blocking future prompts; if the
                                // camera is granted, the denied entry must be a storage
                                // permission, otherwise the camera is named.
                                String msg = "";
                                if (ActivityCompat.checkSelfPermission(GoodsAppraisePublishActivity.this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED)
                                    msg = "存储权限";
                                else
                                    msg = "相机权限";
                                // Any dialog already showing is dismissed before ShowDialog
                                // replaces the field with a new one.
                                if (dialog != null)
                                    dialog.dismiss();
                                ShowDialog("请授权贝乐园访问您的" + msg + "，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                                return;
                            }
                        }
                    } else if (SingleClick.isFastClick()) {
                        // Each granted entry goes through SingleClick.isFastClick before the
                        // picker opens; on R and above the picker still needs all-files access,
                        // and without it the user is sent to the dialog.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()) {
                                choosePic(list);
                            } else {
                                ShowDialog("请授权贝乐园访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                            }
                        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            choosePic(list);
                        }
                    }
                }

                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The dialog currently on screen; ShowDialog overwrites it, and both button listeners and
     * onRequestPermissionsResult dismiss through it.
     */
    private Dialog dialog;

    /**
     * The right button reacts only on R and above. Without all-files access it opens that settings
     * page. Otherwise "去允许" restarts the permission flow and any other label opens the app details
     * settings. Below R, "去允许" restarts the permission flow and any other label only dismisses.
     */
    private void ShowDialog(String tips, String left_string, String right_string, boolean isCanceledOnTouchOutside) {
        // The left button only dismisses the dialog and records the click for analytics.
        dialog = new DialogUtils().getPermissionDialog(this, "", tips, left_string, right_string, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (right_string.equals("去允许")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            openManagerPermission();
                        } else {
                            requestpermission(list);
                        }
                    } else {
                        requestpermission(list);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            openManagerPermission();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    }
                }
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, isCanceledOnTouchOutside);
        dialog.show();
    }

    /**
     * Opens the system page for all-files access for this package; the result comes back to
     * onActivityResult under REQUEST_CODE, which re-checks access and resumes the permission flow.
     */
    private void openManagerPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onClick(View view) {
        // Back closes the page; submit first sends an analytics button event and then starts the
        // submission chain in submitData.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_submit:

                /**
                 * 埋点统计
                 */
                Map<String, Object> BtnProperties = new HashMap<>();
                BtnProperties.put("$title", PAGE_TITLE);
                BtnProperties.put("btn_name","提交评价");
                AnalysysUtils.btnClick(this, BtnProperties);

                submitData();
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    /**
     * REQUEST_CODE (1024) marks a return from the all-files settings page, and REQUEST_CODE_CHOOSE
     * (330) marks a return from the photo picker.
     */
    private static final int REQUEST_CODE = 1024;
    /**
     * 图片选择请求码
     */
    private static final int REQUEST_CODE_CHOOSE = 330;

    /**
     * 压缩后返回的图片列表对象
     */
    private final Vector<String> compressImgList = new Vector<>();

    /**
     * 压缩成功数量
     */
    private final AtomicInteger compressSuccess = new AtomicInteger(0);

    /**
     * Handles two returns: picked photos, which are compressed and then added to the selected row,
     * and the all-files settings page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {

            // The counter and the result list are shared by every compression callback of one
            // batch, so both are cleared before a new batch starts.
            compressSuccess.set(0);
            compressImgList.clear();

            showProDlg("");
            isError = false;
            // Matisse gives the picked files as path strings; imgList.size() is the number of
            // successes that completes the batch.
            List<String> imgList = Matisse.obtainPathResult(data);
            // Compressed copies are written to MyAplication.getPath(); the 100 passed to ignoreBy
            // is Luban's size threshold, below which a file is kept uncompressed.
            Luban.with(GoodsAppraisePublishActivity.this)
                    .load(imgList)
                    .ignoreBy(100)
                    .setTargetDir(MyAplication.getPath())
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Empty paths and paths ending in .gif (checked case-insensitively)
                            // are excluded from compression.
                            return !(TextUtils.isEmpty(path) || (path.toLowerCase().endsWith(".gif")));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {

                            // addAndGet returns the running count of finished files, so exactly
                            // one callback sees the final value even if callbacks overlap.
                            int success = compressSuccess.addAndGet(1);

                            compressImgList.add(file.getPath());

                            // With 3 picked photos the third success hands all three compressed
                            // paths to the row and closes the progress dialog. The paths are in
                            // the order compression finished, which can differ from the order
                            // picked.
                            if (success == imgList.size()) {
                                getImgList(compressImgList);
                                cancelProDlg();
                            }

                        }

                        @Override
                        public void onError(Throwable e) {
                            // The first failure in a batch falls back to the original uncompressed
                            // paths; isError stops later failures in the same batch from adding
                            // those photos again.
                            if (!isError) {
                                isError = true;
                                getImgList(imgList);
                            }
                            cancelProDlg();
                        }
                    }).launch();
        }else if (requestCode == REQUEST_CODE) {
            // Back from the all-files settings page: if access is now granted, the flow resumes
            // with the saved path list; if not, nothing happens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    requestpermission(list);
                }
            }
        }
    }

    /**
     * Set at the start of each picker batch and raised by the first compression error.
     */
    private boolean isError = false;
    /**
     * Adds photo paths to the row at resSelectPosition as type 1 tiles in front of the existing
     * tiles, then drops the add-photo tile once the row has more than six entries.
     */
    private void getImgList(List<String> imgList) {

        // resSelectPosition must point at a goods row, which is set by the adapter callback before
        // the picker opens.
        List<ResItemBean> resItemList = publishBeanList.get(resSelectPosition).getResItemList();
        if (resItemList == null) {
            resItemList = new ArrayList<>();
        }

        if (imgList != null && imgList.size() != 0) {
            // Walking the new paths backwards while inserting at index 0 keeps their order: with
            // [add] and new [a, b], b goes in first to give [b, add], then a gives [a, b, add].
            for (int i = imgList.size() - 1; i >= 0; i--) {
                resItemList.add(0, new ResItemBean(1, imgList.get(i)));
            }
        }


        try {
            if (imgList != null && imgList.size() == 1) {
                File file = new File(imgList.get(0));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 图片超过上限时移除添加按钮
        Iterator<ResItemBean> iterator = resItemList.iterator();
        // The size check is re-read on every step: with six photos and the add tile the row holds
        // 7 entries, 7 > 6, so the type 0 tile is removed and the user cannot add more.
        while (iterator.hasNext()) {
            ResItemBean item = iterator.next();
            int itemType = item.getItemType();
            if (itemType == 0 && imgList != null && resItemList.size() > 6) {
                iterator.remove();
            }
        }

        // Only the changed row is redrawn.
        appraiseGoodsPublishAdapter.notifyItemChanged(resSelectPosition);

    }

    /**
     * One Gson instance serializes request bodies and parses both responses in this activity.
     */
    private final Gson gson = new Gson();

    /**
     * 提交数据
     */
    private void submitData() {
        // The progress dialog stays up through the whole chain and is dismissed by whichever step
        // finishes or fails last.
        showProDlg("");

        /**
         * 校验文字
         */
        List<PoliceWordBean> wordBeanList = new ArrayList<>();

        // Only goods rows with non-empty text are sent to the sensitive-word check, each paired
        // with its skuId.
        for (AppraiseGoodsPublishBean publishBean : publishBeanList) {
            if (publishBean.getItemType() == 0) {
                if (!TextUtils.isEmpty(publishBean.getContent())) {
                    OrderInfo.OrderItemList orderItemList = publishBean.getOrderItemList();
                    wordBeanList.add(new PoliceWordBean(orderItemList.getSkuId(), publishBean.getContent()));
                }
            }
        }

        //优先检测敏感词
        if (wordBeanList.size() == 0) {

            // With no text to check, photo paths (type 1 tiles) from every row are gathered; no
            // photos means the review is posted directly, otherwise the uploads finish first.
            List<String> imageList = new ArrayList<>();

            for (AppraiseGoodsPublishBean publishBean : publishBeanList) {

                List<ResItemBean> resItemBeans = publishBean.getResItemList();

                if (resItemBeans != null) {
                    for (ResItemBean imageBean : resItemBeans) {
                        if (imageBean.getItemType() == 1) {
                            imageList.add(imageBean.getPath());
                        }
                    }
                }
            }
            if (imageList.size() == 0) {
                uploadData();
            } else {
                uploadPic(imageList);
            }
        } else {
            // When text exists, checkPoliceWord runs first and continues to the photo and upload
            // steps only when the server accepts the text.
            checkPoliceWord(wordBeanList);
        }

    }

    /**
     * 获取文件后缀名
     */
    private String getFileNameWithSuffix(String path) {
        // Returns the text from the last dot to the end, dot included: "/a/b.jpg" gives ".jpg", a
        // path with no dot gives "", and "/a.b/c" gives ".b/c" because the search covers the whole
        // path.
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // 获取最后一个点的位置
        int lastIndexOf = path.lastIndexOf(".");
        if (lastIndexOf == -1) {
            // 没有找到 . 字符，不符合要求
            return "";
        }
        // 裁剪
        return path.substring(lastIndexOf);
    }

    /**
     * Counts finished uploads for the current submission and is shared by every upload callback.
     */
    private final AtomicInteger uploadSuccess = new AtomicInteger();

    /**
     * 上传图片
     */
    private void uploadPic(List<String> imageList) {
        // The counter is reset before the loop so that a new submission counts from zero.
        uploadSuccess.set(0);

        if (imageList == null || imageList.size() == 0) {
            return;
        }

        for (String path : imageList) {

            // Each object key is the member ID, a slash, the current time in milliseconds, an
            // underscore, a random UUID and ".png", so keys do not collide even within one
            // millisecond.
            String newFileName = System.currentTimeMillis() + "_" + UUID.randomUUID() + ".png";

            newFileName = MyPreference.getInstance(GoodsAppraisePublishActivity.this).getMemberID() + "/" + newFileName;

            DebugLog.d("newFileName==>>" + newFileName);

            PutObjectRequest putObjectRequest = new PutObjectRequest(bucket,
                    newFileName,
                    path);
            // Uploads run in parallel, with one async PutObjectRequest per local path.
            cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
                @Override
                public synchronized void onSuccess(CosXmlRequest request, CosXmlResult result) {

                    // addAndGet gives this upload's place in completion order; the callback that
                    // reaches imageList.size() triggers submission.
                    int upload = uploadSuccess.addAndGet(1);
                    DebugLog.d("uploadSuccess==>>" + upload);

                    PutObjectRequest objectRequest = (PutObjectRequest) request;
                    DebugLog.d("onSuccess==>>" + result.accessUrl);

                    // Every tile whose local path equals the upload's source path gets the
                    // returned access URL, so the same photo in two rows receives the URL in both.
                    for (AppraiseGoodsPublishBean publishBean : publishBeanList) {

                        List<ResItemBean> resItemList = publishBean.getResItemList();
                        if (resItemList != null && resItemList.size() != 0) {
                            for (ResItemBean itemBean : resItemList) {

                                if (!TextUtils.isEmpty(objectRequest.getSrcPath())) {
                                    if (objectRequest.getSrcPath().equals(itemBean.getPath())) {
                                        itemBean.setUploadUrl(result.accessUrl);
                                    }
                                }
                            }
                        }

                    }

                    //如果图片都上传成功
                    if (upload == imageList.size()) {
                        // COS callbacks are not on the main thread, so uploadData is posted to the
                        // UI thread.
                        runOnUiThread(() -> {
                            uploadData();
                        });
                    }
                }

                // 如果请求失败，其中 CosXmlClientException 一般是客户端异常，例如网络异常等，CosXmlServiceException 是服务端异常。
                @Override
                public void onFail(CosXmlRequest request, CosXmlClientException clientException, CosXmlServiceException serviceException) {

                    // A failed upload only closes the progress dialog; the counter never reaches
                    // the total, so uploadData is not called for this submission.
                    cancelProDlg();

                }
            });
        }
    }

    /**
     * 上传数据
     */
    private void uploadData() {
        // Builds the request from the intent's order, the member profile saved in MyPreference and
        // publishBeanList, then posts it; with no order it returns before any request.
        if (orderInfo == null) {
            return;
        }
        AppraisePublishRequestBean appraisePublishRequestBean = new AppraisePublishRequestBean();

        appraisePublishRequestBean.setOrderNo(orderInfo.getOrderNo());
        appraisePublishRequestBean.setMerchantId(orderInfo.getOrderShopNo());
        appraisePublishRequestBean.setMerchantName(orderInfo.getOrderShopName());

        appraisePublishRequestBean.setUserId(MyPreference.getInstance(GoodsAppraisePublishActivity.this).getMemberID());
        appraisePublishRequestBean.setUserName(MyPreference.getInstance(GoodsAppraisePublishActivity.this).getNickName());
        appraisePublishRequestBean.setMobile(MyPreference.getInstance(GoodsAppraisePublishActivity.this).getUserPhone());

        DebugLog.d("AppraisePublishRequestBean==>>" + gson.toJson(appraisePublishRequestBean));

        /**
         * 门店评价
         */

        if (publishBeanList != null && publishBeanList.size() != 0) {
            // Store and logistics scores come from the first type 1 row, and the loop stops there.
            for (AppraiseGoodsPublishBean appraiseGoodsPublishBean : publishBeanList) {
                if (appraiseGoodsPublishBean.getItemType() == 1) {

                    int logisticsScore = appraiseGoodsPublishBean.getLogisticsScore();
                    int storeScore = appraiseGoodsPublishBean.getStoreScore();

                    // A score of 0 is sent as 5, the same default the rows are created with.
                    appraisePublishRequestBean.setServiceScore(storeScore == 0 ? 5 : storeScore);
                    appraisePublishRequestBean.setLogisticScore(logisticsScore == 0 ? 5 : logisticsScore);

                    break;
                }
            }
        }

        /**
         *commentItemId	商品id	true
         * commentItemName	商品名称	true
         * commentItemImage	商品图片	true
         * commentItemCode	商品货号	true
         * commentItemPrice	商品价格	true
         * commentItemCount	商品数量	true
         * content	评论内容	true
         * imageList	图片列表	true
         * itemScore	商品评分	true
         */

        List<AppraisePublishRequestBean.PublishRequestBean> commentList = new ArrayList<>();

        // Each goods row becomes one comment entry, with item ID, name, image, code, sticker price
        // and quantity taken from its order item.
        if (publishBeanList != null && publishBeanList.size() != 0) {
            for (int i = 0; i < publishBeanList.size(); i++) {
                AppraiseGoodsPublishBean appraiseGoodsPublishBean = publishBeanList.get(i);
                if (appraiseGoodsPublishBean.getItemType() == 0) {

                    AppraisePublishRequestBean.PublishRequestBean publishRequestBean = new AppraisePublishRequestBean.PublishRequestBean();

                    OrderInfo.OrderItemList orderItemList = appraiseGoodsPublishBean.getOrderItemList();

                    publishRequestBean.setCommentItemId(orderItemList.getSkuId());
                    publishRequestBean.setCommentItemName(orderItemList.getSkuName());
                    publishRequestBean.setCommentItemImage(orderItemList.getSkuImage());
                    publishRequestBean.setCommentItemCode(orderItemList.getSkuNo());
                    publishRequestBean.setCommentItemPrice(orderItemList.getStickerPrice());
                    publishRequestBean.setCommentItemCount(orderItemList.getSaleNum());

                    // Empty or null text becomes "", and any other text is trimmed before sending.
                    String content = !TextUtils.isEmpty(appraiseGoodsPublishBean.getContent()) ? appraiseGoodsPublishBean.getContent().trim() : "";
                    publishRequestBean.setContent(content);

                    // Only type 1 tiles contribute, and their uploaded URL is sent rather than the
                    // local path, so this step depends on uploadPic having filled uploadUrl.
                    List<String> imageList = new ArrayList<>();
                    List<ResItemBean> resItemList = appraiseGoodsPublishBean.getResItemList();
                    if (resItemList != null && resItemList.size() != 0) {
                        for (ResItemBean itemBean : resItemList) {
                            if (itemBean.getItemType() == 1) {
                                imageList.add(itemBean.getUploadUrl());
                            }
                        }
                    }


                    publishRequestBean.setImageList(imageList);

                    int skuScore = appraiseGoodsPublishBean.getSkuScore();
                    publishRequestBean.setItemScore(skuScore == 0 ? 5 : skuScore);

                    commentList.add(publishRequestBean);
                }
            }
        }

        appraisePublishRequestBean.setCommentList(commentList);

        DebugLog.d("===========" + gson.toJson(appraisePublishRequestBean));

        // The order service base address plus the comment-save path.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/save/commentinfo");

        try {
            // RequestUtils.prepareReq wraps the JSON together with the method name
            // "cmtservice.comment.save.commentinfo" into the body that is sent.
            String parameter = new RequestUtils(this, requestParams).prepareReq(gson.toJson(appraisePublishRequestBean), "cmtservice.comment.save.commentinfo");
            requestParams.setBodyContent(parameter);
            requestParams.setAsJsonContent(true);
            requestParams.setMethod(HttpMethod.POST);
            requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");

            DebugLog.d("requestParams==>>" + parameter);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted through xUtils; onFinished dismisses the progress dialog after success, error or
        // cancel alike.
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DebugLog.d("onSuccess==>>" + result);

                try {
                    ResponseBean<String> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<String>>() {
                    }.getType());

                    // Any server message is shown as a toast, whether or not the save succeeded.
                    if (!TextUtils.isEmpty(responseBean.getMessage())) {
                        ToastUtil.showMsg(GoodsAppraisePublishActivity.this, responseBean.getMessage());
                    }


                    // Code 200 posts an EventBus refresh event for the review list and closes the
                    // page; other codes leave the page open.
                    if (responseBean.getCode() == 200) {
                        EventMessage eventMessage = new EventMessage(EventType.EVENT_NEED_REFRESH_APPRAISE,"刷新评价列表");

                        EventBus.getDefault().post(eventMessage);

                        finish();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ex.printStackTrace();

                DebugLog.e(ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

                cancelProDlg();

            }
        });

    }

    /**
     * 检测文字中是否包含敏感词
     */
    private void checkPoliceWord(List<PoliceWordBean> wordBeanList) {

        // Posts the text of each goods row for a sensitive-word check and, on acceptance,
        // continues to the photo upload or the final post, using the same steps as submitData.
        if (wordBeanList == null || wordBeanList.size() == 0) {
            return;
        }

        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/check/police_word");

        try {
            // Serialized by Gson as {"policeWords":[{"skuId":…,"content":…}]}, following the
            // WordBean and PoliceWordBean field names.
            WordBean wordBean = new WordBean(wordBeanList);
            String parameter = new RequestUtils(this, requestParams).prepareReq(gson.toJson(wordBean), "cmtservice.comment.check.police_word");
            DebugLog.d("requestParams==>>" + parameter);
            requestParams.setBodyContent(parameter);
            requestParams.setMethod(HttpMethod.POST);
            requestParams.addHeader("Content-Type", "application/x-www-form-urlencoded");
            requestParams.setAsJsonContent(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                DebugLog.d("公安过滤词==>>" + result);

                try {
                    ResponseBean<List<ResultWordBean>> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<List<ResultWordBean>>>() {
                    }.getType());

                    // Code 200 means no sensitive words were found, so the photo paths are
                    // gathered again and the chain continues.
                    if (responseBean != null) {
                        //没有检测到敏感词
                        if (responseBean.getCode() == 200) {

                            List<String> imageList = new ArrayList<>();

                            for (AppraiseGoodsPublishBean publishBean : publishBeanList) {

                                List<ResItemBean> resItemBeans = publishBean.getResItemList();

                                if (resItemBeans != null) {
                                    for (ResItemBean imageBean : resItemBeans) {
                                        if (imageBean.getItemType() == 1) {
                                            imageList.add(imageBean.getPath());
                                        }
                                    }
                                }
                            }

                            if (imageList.size() == 0) {
                                uploadData();
                            } else {
                                uploadPic(imageList);
                            }

                        } else {
                            //当检测到文字中包含敏感词
                            ToastUtil.showMsg(GoodsAppraisePublishActivity.this, "内容包含敏感信息");
                            // Any other code means the text was rejected; the toast explains it
                            // and the progress dialog is closed so the user can edit.
                            cancelProDlg();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

                ex.printStackTrace();

                DebugLog.e(ex.toString());

                // A network or parse failure ends the chain here, with only the progress dialog
                // closed.
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Page properties for automatic page tracking: the page title under "$title".
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;
    }

    /**
     * The class name serves as the page URL for tracking.
     */
    @Override
    public String registerPageUrl() {
        return GoodsAppraisePublishActivity.class.getName();
    }


    /**
     * One entry of the sensitive-word request: the goods skuId and that row's text.
     */
    static class PoliceWordBean implements Serializable {
        /**
         * 商品编号
         */
        private String skuId;
        /**
         * 文字内容
         */
        private String content;

        PoliceWordBean(String skuId, String content) {
            this.skuId = skuId;
            this.content = content;
        }

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }


    /**
     * Shape of one entry in the sensitive-word response; only the response code is read in this
     * class.
     */
    static class ResultWordBean implements Serializable {
        private String skuId;

        private String content;

        private List<String> sensContents;

        public String getSkuId() {
            return skuId;
        }

        public void setSkuId(String skuId) {
            this.skuId = skuId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<String> getSensContents() {
            return sensContents;
        }

        public void setSensContents(List<String> sensContents) {
            this.sensContents = sensContents;
        }
    }

    /**
     * Request wrapper whose single field name, policeWords, becomes the JSON key sent to the check
     * service.
     */
    static class WordBean implements Serializable {

        private List<PoliceWordBean> policeWords;

        WordBean(List<PoliceWordBean> wordBeanList) {
            this.policeWords = wordBeanList;
        }

        public List<PoliceWordBean> getPoliceWords() {
            return policeWords;
        }

        public void setPoliceWords(List<PoliceWordBean> policeWords) {
            this.policeWords = policeWords;
        }
    }

}
