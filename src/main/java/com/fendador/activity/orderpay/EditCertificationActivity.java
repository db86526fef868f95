/*
 * Lets the user add or edit a record that pairs a real name and an identity card number with a
 * front and back photo of the card, then posts it to the server. Photos come from the camera or
 * the gallery after the camera and storage permissions are settled, are compressed, uploaded to a
 * COS bucket under the member's ID, and shown through a presigned URL. The upload's access URL is
 * kept in image1_url or image2_url. Saving requires both URLs plus a valid name and number. A
 * certSysNo of "0" picks the add endpoint; any other value picks the edit endpoint.
 */
package com.fendador.activity.orderpay;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.cache.MyPreference;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.CheckIDCard;
import com.fendador.util.ContentUriUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.GetSdCard;
import com.fendador.util.ImageUtil;
import com.fendador.util.LocalSessionCredentialProvider;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.util.StorageInfo;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.tencent.cos.xml.CosXmlService;
import com.tencent.cos.xml.CosXmlServiceConfig;
import com.tencent.cos.xml.exception.CosXmlClientException;
import com.tencent.cos.xml.exception.CosXmlServiceException;
import com.tencent.cos.xml.listener.CosXmlProgressListener;
import com.tencent.cos.xml.listener.CosXmlResultListener;
import com.tencent.cos.xml.model.CosXmlRequest;
import com.tencent.cos.xml.model.CosXmlResult;
import com.tencent.cos.xml.model.PresignedUrlRequest;
import com.tencent.cos.xml.model.object.PutObjectRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 添加/编辑通关信息
 */
public class EditCertificationActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private TextView title_name;
    private ImageView image_1, image_2, remov_image, image_3, exple;
    private EditText name_edit, id_edit;
    /**
     * image1_url and image2_url start from the intent and are replaced by the COS access URL after
     * each upload. Both must be non-empty before saving. certSysNo is never null after
     * getIntentData, and "0" means a new record.
     */
    private String image1_url, image2_url, certSysNo, name, card;
    private Button sav_btn;
    private LinearLayout hide_linear, show_linear;
    private Dialog dialog;
    private ImageOptions imageOptions;
    /**
     * Request codes for startActivityForResult: the FIRST pair routes a camera or gallery result
     * to the front-image upload, the SECOND pair to the back-image upload.
     */
    private int FIRST_IMAGE_FILECHOOSER_RESULTCODE = 4545;
    private int FIRST_IMAGE_REQ_CHOOSE = 4546;//从相册选择图片
    private int SECOND_IMAGE_FILECHOOSER_RESULTCODE = 4547;
    private int SECOND_IMAGE_REQ_CHOOSE = 4548;//从相册选择图片
    private List<StorageInfo> storgeList;
    /**
     * Set by createImageFile just before the camera starts, and saved in onSaveInstanceState, so
     * onActivityResult can still find the photo if the activity is recreated while the camera is
     * open.
     */
    String mCurrentPhotoPath = null;
    String FileName = "forum";
    /**
     * Storage root chosen by createFilePath; every image folder is built under PATH +
     * "/Fendador/". It is also saved and restored across recreation.
     */
    public String PATH;// 存储根路径
    /**
     * Set by onClick before any permission request, and read later by takePotoDialog,
     * onActivityResult and the permission callback to decide which side the new photo belongs to.
     */
    private int clikePosition;//1.正面 2.反面

    private String appid = "YOUR_APPID"; //替换为用户的appid
    private String region = "ap-shanghai"; //替换为用户的region
    /**
     * Built once in initCos. Every upload and presigned URL in this class goes through it.
     */
    private CosXmlService cosXmlService;

    private String bucket = "clearance-YOUR_APPID"; //存储桶，格式：BucketName-APPID
    private long keyDuration = 600; //签名有效期，单位秒

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the photo path and storage root written by onSaveInstanceState, so a camera
        // result that arrives after recreation can still be processed.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            PATH = savedInstanceState.getString("PATH");
        }
        setContentView(R.layout.activity_edit_certification);
        // Runs before anything else so cosXmlService exists before any upload or setSignImage
        // call.
        initCos();
        getIntentData();
        imageOptions = new ImageOptions.Builder().setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
        // Views are looked up only after this one-second delay, so image_1, the edit fields and
        // the other view fields stay null until initView runs. Code that touches them must not run
        // earlier.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initView();
            }
        }, 1000);
    }

    //初始化cos
    private void initCos() {
        //创建 CosXmlServiceConfig 对象
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region)
                .setDebuggable(true)
                .isHttps(true)
                .builder();
        /**
         *   创建 CosXmlService 对象，实现对象存储服务各项操作.
         *   上下文 context 必须要传递进来，如果是在 Activity 中，可以直接传递 this
         *   而如果场景是在 Service 中，可以传递 Context 对象 getApplicationContext() 给它。
         */
        LocalSessionCredentialProvider localCredentialProvider = new LocalSessionCredentialProvider(this, bucket);
        // The application context is passed, and the credential provider is bound to the same
        // bucket used by the put and presign requests.
        cosXmlService = new CosXmlService(getApplicationContext(), serviceConfig, localCredentialProvider);
    }

    private void getIntentData() {
        image1_url = getIntent().getStringExtra("image1_url");
        image2_url = getIntent().getStringExtra("image2_url");
        certSysNo = getIntent().getStringExtra("certSysNo");
        // A missing extra becomes "0", so later equals checks on certSysNo are safe and the page
        // defaults to add mode.
        if (certSysNo == null) {
            certSysNo = "0";
        }
        name = getIntent().getStringExtra("name");
        card = getIntent().getStringExtra("card");

    }

    /**
     * Binds views and listeners, sets the add or edit title, and pre-fills the form when a front
     * image URL was passed in.
     */
    private void initView() {
        image_1 = (ImageView) findViewById(R.id.image_1);
        image_2 = (ImageView) findViewById(R.id.image_2);
        title_name = (TextView) findViewById(R.id.title_name);
        name_edit = (EditText) findViewById(R.id.name_edit);
        id_edit = (EditText) findViewById(R.id.id_edit);
        sav_btn = (Button) findViewById(R.id.sav_btn);
        exple = (ImageView) findViewById(R.id.exple);
        hide_linear = (LinearLayout) findViewById(R.id.hide_linear);

        show_linear = (LinearLayout) findViewById(R.id.show_linear);
        image_3 = (ImageView) findViewById(R.id.image_3);
        remov_image = (ImageView) findViewById(R.id.remov_image);
        remov_image.setOnClickListener(this);
        image_3.setOnClickListener(this);
        if (certSysNo.equals("0")) {
            title_name.setText("添加通关信息");
        } else {
            title_name.setText("编辑通关信息");
        }

        exple.setOnClickListener(this);
        image_1.setOnClickListener(this);
        sav_btn.setOnClickListener(this);
        image_2.setOnClickListener(this);
        // A non-empty front URL means an existing record: name and card are filled in and the
        // image panel is shown instead of the hidden placeholder panel.
        if (!TextUtils.isEmpty(image1_url)) {
            // A URL containing the member ID is treated as an object in this member's COS folder,
            // so a fresh presigned URL is built from its path part. For example, a URL ending in
            // "/123/1700.png" gives the key "/123/1700.png". Other URLs are loaded directly.
            if (image1_url.contains(MyPreference.getInstance(this).getMemberID())) {
                // result is null here, so setSignImage only displays the image and leaves
                // image1_url unchanged.
                setSignImage(1, Uri.parse(image1_url).getPath(), null, image_1);
            } else {
                x.image().bind(image_1, image1_url, imageOptions);
            }
            name_edit.setText(name);
            name_edit.setSelection(name.length());
            id_edit.setText(card);
            hide_linear.setVisibility(View.GONE);
            show_linear.setVisibility(View.VISIBLE);
        } else {
            hide_linear.setVisibility(View.VISIBLE);
            show_linear.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(image2_url)) {
            if (image2_url.contains(MyPreference.getInstance(this).getMemberID())) {
                // num has no effect when result is null, so passing 1 for the back image only
                // affects display.
                setSignImage(1, Uri.parse(image2_url).getPath(), null, image_2);
            } else {
                x.image().bind(image_2, image2_url, imageOptions);
            }
        }
    }

    /**
     * Leaves the page without saving anything.
     */
    public void back(View v) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exple:
                slDialog();
                break;
            case R.id.image_1:
                clikePosition = 1;
                // The camera flow continues only when SingleClick.isFastClick() returns true.
                if (SingleClick.isFastClick()) {
                    // A null stored flag means the permission explanation has not been
                    // acknowledged yet. If any permission is still missing, the rationale dialog
                    // comes first, and its confirm button stores the flag. Otherwise the flag is
                    // stored here and permissions are requested directly.
                    if (ShareHelp.getCameraPermission(this) == null) {
                        if(!TextUtils.isEmpty(getPermissonText())){
                            ShowDialog("请授权爱婴室访问您的" + getPermissonText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }else{
                            ShareHelp.saveCameraPermission(this, "camera");
                            requestPermission();
                        }
                    } else {
                        requestPermission();
                    }
                }
                break;
            case R.id.image_2:
                if (SingleClick.isFastClick()) {
                    clikePosition = 2;
                    if (ShareHelp.getCameraPermission(this) == null) {
                        if(!TextUtils.isEmpty(getPermissonText())){
                            ShowDialog("请授权爱婴室访问您的" + getPermissonText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }else{
                            requestPermission();
                        }
                    } else {
                        requestPermission();
                    }

                }
                break;
            case R.id.image_3:
                clikePosition = 1;
                if (SingleClick.isFastClick()) {
                    if (ShareHelp.getCameraPermission(this) == null) {
                        if(!TextUtils.isEmpty(getPermissonText())){
                            ShowDialog("请授权爱婴室访问您的" + getPermissonText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }else{
                            requestPermission();
                        }
                    } else {
                        requestPermission();
                    }
                }
                break;
            // Switches from the placeholder panel to the two-image panel without taking a photo.
            case R.id.remov_image:
                hide_linear.setVisibility(View.GONE);
                show_linear.setVisibility(View.VISIBLE);
                break;
            case R.id.sav_btn:
                // The validator's message is computed first but used only as the toast text when
                // the format check below fails. Lower-case x is upper-cased for the validator,
                // while personIdValidation accepts either case.
                String idCardError = "";
                try {
                    //先验证身份证
                    idCardError = CheckIDCard.IDCardValidate(id_edit.getText().toString().replace("x", "X"));
                } catch (ParseException e) {
                    e.printStackTrace();
                    idCardError = "身份证不合法";
                }
                //再验证号码格式
                if (personIdValidation(id_edit.getText().toString())) {
                    if (!name_edit.getText().toString().equals("")) {
                        if (!TextUtils.isEmpty(image1_url) && !TextUtils.isEmpty(image2_url)) {
                            // "0" posts a new record; any other value edits the record with that
                            // ID.
                            if (certSysNo.equals("0")) {
                                AddCertification();
                            } else {
                                EditCertification();
                            }
                        } else {
                            ToastUtil.showMsg(this, "请先上传图片");
                        }
                    } else {
                        ToastUtil.showMsg(this, "请输入姓名");
                    }
                } else {
                    ToastUtil.showMsg(this, idCardError);
                }
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    //获取权限文本提示
    String permissonText = "";

    /**
     * Builds the name of the missing permissions for dialogs. On Android 11 and later it checks
     * the camera and all-files access; on Android 6 to 10 it checks the camera and storage
     * read/write. For example, on Android 11 with the camera denied but all-files access granted,
     * it returns the camera-only text.
     */
    private String getPermissonText() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//适配android 11
            //检测文件管理权限和相机权限
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                    && !Environment.isExternalStorageManager()) {
                permissonText = "相机、管理所有文件权限";
            } else {
                //检测文件管理权限
                if (!Environment.isExternalStorageManager()) {
                    permissonText = "管理所有文件权限";
                } else {
                    //检测相机权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "相机权限";
                    }
                }
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                permissonText = "相机、存储权限";
            } else {
                //检测文件读写权限
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED
                        && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                    permissonText = "存储权限";
                } else {
                    //检测相机权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED) {
                        permissonText = "相机权限";
                    }
                }
            }
        }
        return permissonText;
    }

    //4.动态申请权限
    private void requestPermission() {
        int cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {//适配android 11
            //检测相机权限
            if (cameraPermission == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 122);
            } else {
                if (!Environment.isExternalStorageManager()) {
                    openManagerPermission();
                } else {
                    createFilePath();
                    takePotoDialog(clikePosition);
                }

            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0

            int readPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (cameraPermission == PackageManager.PERMISSION_GRANTED
                    && readPermission == PackageManager.PERMISSION_GRANTED
                    && writePermission == PackageManager.PERMISSION_GRANTED) {
                createFilePath();
                takePotoDialog(clikePosition);
            } else {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 122);

            }
        }
    }

    // 请求AllFiles权限
    private void openManagerPermission() {
        // Opens the system all-files-access page for this package. The user's return lands in
        // onActivityResult with request code 1024.
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        intent.setData(Uri.parse("package:" + getPackageName()));
        startActivityForResult(intent, 1024);
    }

    /**
     * Shows the example dialog. Back and outside taps are disabled, so only ok_text closes it.
     */
    private void slDialog() {
        final Dialog dlg = new Dialog(this, R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.sl_dialog, null);
        final Window win = dlg.getWindow();
        TextView ok_text = (TextView) layout.findViewById(R.id.ok_text);
        ok_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        win.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        dlg.setContentView(layout);
        dlg.show();
    }

    /**
     * 验证证件号格式：15位或18位数字，或17位数字加x/X
     */
    public boolean personIdValidation(String idCard) {
        String regularExpression = "[0-9]{17}x" +
                "|[0-9]{15}" +
                "|[0-9]{18}" +
                "|[0-9]{17}X";
        return idCard.matches(regularExpression);
    }

    /**
     * Builds the record JSON, lets RequestUtils turn it into a signed body tagged with the method
     * name, and posts it as JSON. A progress dialog shows until a response or error arrives.
     */
    private void AddCertification() {
        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Certfication/AddDetail");
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("memberid", memberID);
            jsObj.put("RealName", name_edit.getText().toString());
            jsObj.put("IdCard", id_edit.getText().toString());
            jsObj.put("IdCardFrontImg", image1_url);
            jsObj.put("IdCardVersoImg", image2_url);
            //sign加密
            RequestUtils requestUtils = new RequestUtils(this, params);
            String sign = requestUtils.prepareReq(jsObj.toString(), "Member.Certfication.AddDetail");
            DebugLog.e(sign);
            params.setBodyContent(sign);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The response must carry a "data" object and a "message" string. If either is
                    // missing, a JSONException skips both finish and the toast, and only a stack
                    // trace is printed.
                    jsonObject.getJSONObject("data");
                    String message = jsonObject.getString("message");
                    // Code 200 closes the page; any other code shows the server's message and
                    // keeps the form open.
                    if (jsonObject.getInt("code") == 200) {
                        finish();
                    } else {
                        ToastUtil.showMsg(EditCertificationActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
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
     * Same flow as AddCertification, but posts to the edit endpoint and sends certSysNo as "id" so
     * the server updates that record.
     */
    private void EditCertification() {
        showProDlg("");
        String memberID = MyPreference.getInstance(getApplicationContext()).getMemberID();
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/Certfication/EditDetail");
        JSONObject jsObj = new JSONObject();
        try {
            jsObj.put("memberid", memberID);
            jsObj.put("id", certSysNo);
            jsObj.put("RealName", name_edit.getText().toString());
            jsObj.put("IdCard", id_edit.getText().toString());
            jsObj.put("IdCardFrontImg", image1_url);
            jsObj.put("IdCardVersoImg", image2_url);
            //sign加密
            RequestUtils requestUtils = new RequestUtils(this, params);
            String sign = requestUtils.prepareReq(jsObj.toString(), "Member.Certfication.EditDetail");
            DebugLog.e(sign);
            params.setBodyContent(sign);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getJSONObject("data");
                    String message = jsonObject.getString("message");
                    if (jsonObject.getInt("code") == 200) {
                        finish();
                    } else {
                        ToastUtil.showMsg(EditCertificationActivity.this, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e(throwable.toString());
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
     * Opens the camera / gallery / cancel chooser. pos 1 maps to the FIRST request codes and any
     * other value to the SECOND ones. Choosing a source also switches to the image panel.
     */
    private void takePotoDialog(final int pos) {
        dialog = new DialogUtils().getPhotoDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos == 1) {
                    takePhoto(FIRST_IMAGE_FILECHOOSER_RESULTCODE);
                } else {
                    takePhoto(SECOND_IMAGE_FILECHOOSER_RESULTCODE);
                }
                hide_linear.setVisibility(View.GONE);
                show_linear.setVisibility(View.VISIBLE);
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (pos == 1) {
                    chosePic(FIRST_IMAGE_REQ_CHOOSE);
                } else {
                    chosePic(SECOND_IMAGE_REQ_CHOOSE);
                }
                dialog.dismiss();
                hide_linear.setVisibility(View.GONE);
                show_linear.setVisibility(View.VISIBLE);
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        dialog.show();
    }

    //调用照相机拍照
    private void takePhoto(int position) {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            Uri photoURI = null;
            try {
                photoURI = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", createImageFile());
            } catch (IOException ex) {
                // Error occurred while creating the File
                ex.printStackTrace();
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
            startActivityForResult(takePictureIntent, position);// 调用相机拍照
        }
    }

    //权限提示dialog
    private void ShowDialog(String content, String cancel, String enter, boolean set) {
        dialog = new DialogUtils().getPermissionDialog(this, "", content, cancel, enter, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShareHelp.saveCameraPermission(EditCertificationActivity.this, "camera");
                if (enter.equals("去允许")) {
                    requestPermission();
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        if (!Environment.isExternalStorageManager()) {
                            openManagerPermission();
                        } else {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(Uri.fromParts("package", getPackageName(), null));
                            startActivityForResult(intent, 1000);
                        }
                    } else {
                        //跳向设置页
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 1000);
                    }
                }
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        }, set);
        dialog.show();
    }

    /**
     * Uses the first non-removable storage and stops there. Removable entries before it only
     * overwrite PATH until then. For [removable A, internal B, removable C], PATH ends as B. An
     * empty list leaves PATH unchanged.
     */
    public void createFilePath() {
        storgeList = GetSdCard.listAvaliableStorage(getApplicationContext());
        for (int i = 0; i < storgeList.size(); i++) {
            if (!storgeList.get(i).isRemoveable) {//如果内置内存
                PATH = storgeList.get(i).path;
                break;
            } else {//如果外置内存
                PATH = storgeList.get(i).path;
            }
        }
    }

    /**
     * Makes PATH/Fendador/forum if needed and names the photo by the current milliseconds plus
     * ".jpg". Recording mCurrentPhotoPath here is what lets onActivityResult find the camera
     * output.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        File filePath = new File(PATH + "/Fendador/" + FileName);
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        File image = new File(PATH + "/Fendador/" + FileName + "/", System.currentTimeMillis() + ".jpg");
        // Save a file: path for use with ACTION_VIEW intents
        mCurrentPhotoPath = image.getAbsolutePath();
        return image;
    }


    /**
     * 从相册取图片
     *
     * @param position
     */
    private void chosePic(int position) {
        // Asks any app that can return an image through ACTION_GET_CONTENT, wrapped in a chooser.
        // The request code comes back unchanged to tell front from back.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // 创建一个Intent的选择对话框，显示所有可以打开选中类型的程序
        intent = Intent.createChooser(intent, null);
        startActivityForResult(intent, position);
    }


    /**
     * Ensures PATH/Fendador/img/ exists. mkdirs returns false when the folder is already there,
     * and that result is ignored.
     */
    private String getPath() {
        String path = PATH + "/Fendador/img/";
        File dir = new File(path);
        if (!dir.mkdirs()) {
        }
        return path;
    }

    /**
     * The four photo codes share one pipeline: find the local file, write a compressed copy into
     * the img folder, then compress asynchronously and upload the result from the listener. FIRST
     * codes go to uploadFileToTXY1 and SECOND codes to uploadFileToTXY2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FIRST_IMAGE_FILECHOOSER_RESULTCODE || requestCode == FIRST_IMAGE_REQ_CHOOSE
                || requestCode == SECOND_IMAGE_FILECHOOSER_RESULTCODE || requestCode == SECOND_IMAGE_REQ_CHOOSE) {
            if (requestCode == FIRST_IMAGE_FILECHOOSER_RESULTCODE) {
                // Camera results are read from mCurrentPhotoPath, not from the intent, because
                // EXTRA_OUTPUT made the camera write to that file. The exists check skips the case
                // where no file was written.
                File imgFile = new File(mCurrentPhotoPath);
                Uri imageUri = Uri.fromFile(imgFile);
                if (imgFile.exists()) {
                    String file_path = imageUri.getPath();
                    // end_str keeps the leading slash. For example, "/x/forum/1700.jpg" gives
                    // "/1700.jpg", so the copy goes to PATH + "/Fendador/img//1700.jpg".
                    String end_str = file_path.substring(file_path.lastIndexOf("/"), file_path.length());
                    ImageUtil.Compress(file_path, PATH + "/Fendador/img/" + end_str);
                    ImageUtil.Compress1(this, file_path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String pathCompress) {
                            // The object name comes from getImageNameTime() plus ".png",
                            // independent of the source file's name.
                            uploadFileToTXY1(getImageNameTime() + ".png", pathCompress);
                        }
                    });
                }
            }
            if (requestCode == FIRST_IMAGE_REQ_CHOOSE) {
                if (intent != null) {
                    // Gallery results carry a content URI, which ContentUriUtil turns into a file
                    // path before the same compress-and-upload steps.
                    String path = ContentUriUtil.getPath(this, intent.getData());
                    String end_str = path.substring(path.lastIndexOf("/"), path.length());
                    ImageUtil.Compress(path, PATH + "/Fendador/img/" + end_str);
                    ImageUtil.Compress1(this, path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String pathCompress) {
                            uploadFileToTXY1(getImageNameTime() + ".png", pathCompress);
                        }
                    });

                }

            }
            if (requestCode == SECOND_IMAGE_FILECHOOSER_RESULTCODE) {
                File imgFile = new File(mCurrentPhotoPath);
                Uri imageUri = Uri.fromFile(imgFile);
                if (imgFile.exists()) {
                    String file_path = imageUri.getPath();
                    String end_str = file_path.substring(file_path.lastIndexOf("/"), file_path.length());
                    ImageUtil.Compress(file_path, PATH + "/Fendador/img/" + end_str);
                    ImageUtil.Compress1(this, file_path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String pathCompress) {
                            uploadFileToTXY2(getImageNameTime() + ".png", pathCompress);
                        }
                    });
                }
            }
            if (requestCode == SECOND_IMAGE_REQ_CHOOSE) {
                if (intent != null) {
                    String path = ContentUriUtil.getPath(this, intent.getData());
                    String end_str = path.substring(path.lastIndexOf("/"), path.length());
                    ImageUtil.Compress(path, PATH + "/Fendador/img/" + end_str);
                    ImageUtil.Compress1(this, path, getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String pathCompress) {
                            uploadFileToTXY2(getImageNameTime() + ".png", pathCompress);
                        }
                    });

                }

            }
        }
        // Return from the all-files page. With that access and the camera granted, the photo
        // dialog opens. Otherwise a dialog whose confirm text is "去打开" leads to settings instead
        // of another runtime request.
        if (requestCode == 1024) {//11权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                            ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        createFilePath();
                        takePotoDialog(clikePosition);
                    } else {
                        ShowDialog("请授权爱婴室访问您的" + permissonText + "，以便获取您的位置用于展示门店信息。", "取消", "去打开", true);
                    }
                } else {
                    ShowDialog("请授权爱婴室访问您的" + permissonText + "，以便获取您的位置用于展示门店信息。", "取消", "去打开", true);
                }
            }
        }
    }

    /**
     * Decodes twice: first only the bounds, to pick a sample size for about 480x800, then the
     * scaled-down bitmap itself.
     */
    public static Bitmap getSmallBitmap(String filePath) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, 480, 800);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

    /**
     * Scales by the smaller rounded ratio, so neither side is cut below the requested size by more
     * than rounding. For 3000 wide by 4000 high: height 4000/800 = 5, width 3000/480 = 6.25 rounds
     * to 6, so the result is 5. Images within both limits keep 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = (heightRatio < widthRatio ? heightRatio : widthRatio);
        }

        return inSampleSize;
    }


    /**
     * Re-encodes the down-sampled bitmap as JPEG at quality 40 and returns it as Base64. The
     * DEFAULT flag inserts line breaks in the output.
     */
    public static String bitmapToStringBase64(String filePath) {
        Bitmap bitmap = getSmallBitmap(filePath);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 40, outputStream);
        byte[] bytes = outputStream.toByteArray();
        Log.d("d", "压缩后的大小=" + bytes.length);
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 上传图片
     *
     * @param srcPath
     */
    private void uploadFileToTXY1(String cosPath, String srcPath) {
        DebugLog.e("srcPath===" + srcPath);
        // 指定文件所在路径,注意srcPath是上层传过来的，是变量
        // 创建上传对象
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        //设置上传进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                // Percentage from byte counts. For example, 512 of 2048 bytes gives 25.0, logged
                // as 25.
                float progress = (float) (100.0 * complete / target);
                long pro = (long) progress;
                Log.w("456", "progress =" + pro + "%");
            }
        });
        //设置返回结果回调
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                //注意在此回调线程中，需要切换到主线程
                //生成带签名的地址并显示图片
                setSignImage(1, MyPreference.getInstance(EditCertificationActivity.this).getMemberID() + "/" + cosPath, result, image_1);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                //注意在此回调线程中，不能直接操作UI ，需要切换到主线程

                DebugLog.e(exception != null?exception.toString():serviceException.toString());
            }
        });
    }

    /**
     * Back-image counterpart of uploadFileToTXY1: the same key scheme, but success fills
     * image2_url and image_2.
     */
    private void uploadFileToTXY2(String cosPath, String srcPath) {
        DebugLog.e("srcPath===" + srcPath);
        // 指定文件所在路径,注意srcPath是上层传过来的，是变量
        // 创建上传对象
        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        //设置上传进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long complete, long target) {
                float progress = (float) (100.0 * complete / target);
                long pro = (long) progress;
                DebugLog.w("progress =" + pro + "%");
            }
        });
        //设置返回结果回调
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(CosXmlRequest request, CosXmlResult result) {
                //注意在此回调线程中，需要切换到主线程
                //生成带签名的地址并显示图片
                setSignImage(2, MyPreference.getInstance(EditCertificationActivity.this).getMemberID() + "/" + cosPath, result, image_2);
                DebugLog.e("success222 =" + result.accessUrl);
            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException exception, CosXmlServiceException serviceException) {
                //注意在此回调线程中，不能直接操作UI ，需要切换到主线程

                DebugLog.e(exception != null?exception.toString():serviceException.toString());
            }
        });
    }

    /**
     * Builds a presigned GET URL (sign key time 6000) for the object and loads it into the view.
     * When an upload result is given, its unsigned accessUrl is stored as image1_url or image2_url
     * by num. That stored URL is what gets saved, and initView later re-signs it. If presigning
     * throws, neither the URL field nor the view changes.
     */
    private void setSignImage(int num, String cosPath, CosXmlResult result, ImageView imageView_sign) {
        Log.e("cosPath", cosPath);
        try {
            String urlWithSign;
            PresignedUrlRequest presignedUrlRequest = new PresignedUrlRequest(bucket, cosPath);
            presignedUrlRequest.setRequestMethod("GET");
            presignedUrlRequest.setSignKeyTime(6000);
            //只对请求中的Host，参与签名校验。其他请求字段均不参与签名校验。
            presignedUrlRequest.addNoSignHeader("Host");

            urlWithSign = cosXmlService.getPresignedURL(presignedUrlRequest);

            if (result != null) {
                if (num == 1) {
                    image1_url = result.accessUrl;
                } else {
                    image2_url = result.accessUrl;
                }
            }
            Log.e("图片地址urlWithSign", urlWithSign);
            x.image().bind(imageView_sign, urlWithSign, imageOptions);
        } catch (CosXmlClientException e) {
            e.printStackTrace();
        }
    }

    /**
     * 普通dialog
     *
     * @param message
     */
    private void dialog(String message) {
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                            }

                        }

                ).create().show();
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
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putString("PATH", PATH);
    }

    //4.回调动态权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 122) {
            for (int i = 0; i < grantResults.length; i++) {
                // The list is rebuilt for each result, so it holds at most the one permission
                // being checked.
                List<String> deniedPermissions = new ArrayList<>();
                //如果该权限被拒绝
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    deniedPermissions.add(permissions[i]);
                    for (String deniePermiss : deniedPermissions) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, deniePermiss)
                                && !TextUtils.isEmpty(getPermissonText())) {
                            ShowDialog("请前往设置->应用->爱婴室->权限中打开" + getPermissonText(), "取消", "去打开", true);
                            return;
                        }
                    }
                    if(dialog != null){
                        dialog.dismiss();
                    }
                    if(!TextUtils.isEmpty(getPermissonText())){
                        ShowDialog("请授权爱婴室访问您的" + getPermissonText() + "，用于开启您的相机，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        return;
                    }
                } else {
                    //如果该权限被授予
                    if (SingleClick.isFastClick()) {
                        createFilePath();
                        takePotoDialog(clikePosition);
                    }
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        String title = "";
        if("0".equals(certSysNo)){
            title = "添加通关信息";
        }else{
            title = "编辑通关信息";
        }
        Map<String, Object> map = new HashMap<>();
        map.put("$title",title);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return EditCertificationActivity.class.getName();
    }

}
