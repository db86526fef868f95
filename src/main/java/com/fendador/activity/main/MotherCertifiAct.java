/*
 * Collects a certification form and sends it to the server through CommonModel. The form holds a
 * real name, an ID card number, a first-or-second child choice, a due date, a
 * province/city/district, a hospital, a referral source and two photos. On start it binds the
 * views, parses the region list on a background thread, and asks the server whether the member may
 * apply; if not, it closes the page. Each photo tap records its slot in clikePosition, goes
 * through the permission checks, picks a storage root into PATH, and opens a camera-or-gallery
 * dialog that also builds cosXmlService. The picture coming back in onActivityResult is
 * compressed, uploaded to COS under the member ID, and its access URL is kept in image1_url or
 * image2_url. Submitting validates every field in turn, builds a MotherCommitBean, asks for
 * confirmation and then shows the server's verdict.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.fendador.activity.R;
import com.fendador.backbean.Back_ChileRenBean;
import com.fendador.backbean.Back_CommitBean;
import com.fendador.backbean.Back_MotherCertifiBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.JsonFileReader;
import com.fendador.entity.ProvinceData;
import com.fendador.model.CommonModel;
import com.fendador.model.CommonView;
import com.fendador.requestbean.MotherCommitBean;
import com.fendador.util.AppTools;
import com.fendador.util.ContentUriUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.GetSdCard;
import com.fendador.util.ImageUtil;
import com.fendador.util.LocalSessionCredentialProvider;
import com.fendador.util.SingleClick;
import com.fendador.util.StorageInfo;
import com.analysys.ANSAutoPageTracker;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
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

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.act_mothercertifi)
public class MotherCertifiAct extends BaseActivity implements ANSAutoPageTracker {

    /**
     * First photo slot. A tap sets clikePosition to 1, the upload result is shown here by
     * uploadFileToTXY1, and its URL is submitted as certimg.
     */
    @ViewInject(R.id.iv_cardImage)
    ImageView iv_cardImage;

    /**
     * Second photo slot. A tap sets clikePosition to 2, uploadFileToTXY2 shows the result here,
     * and its URL is submitted as cardimg.
     */
    @ViewInject(R.id.handImage)
    ImageView handImage;

    @ViewInject(R.id.et_username)
    EditText et_username;

    @ViewInject(R.id.et_idcard)
    EditText et_idcard;

    @ViewInject(R.id.tv_commit)
    TextView tv_commit;

    @ViewInject(R.id.et_hospital)
    EditText et_hospital;

    @ViewInject(R.id.tv_area)
    TextView tv_area;

    @ViewInject(R.id.ll_due_date)
    LinearLayout ll_due_date;

    /**
     * Shows the due date picked in initTimePicker; Checknull_message treats it being empty as no
     * date chosen.
     */
    @ViewInject(R.id.tv_date)
    TextView tv_date;

    /**
     * The two child buttons are restyled only after the server answers ChooseChildrenNum, not at
     * the moment of the tap.
     */
    @ViewInject(R.id.tv_onechildren)
    TextView tv_onechildren;

    @ViewInject(R.id.tv_twochildren)
    TextView tv_twochildren;

    /**
     * This and the next five check boxes act as one single-choice group: each referral case in
     * getEvent checks its own box, clears the other five and writes the matching text into source.
     */
    @ViewInject(R.id.check_box_weibo)
    CheckBox check_box_weibo;

    @ViewInject(R.id.check_boxOther)
    CheckBox check_boxOther;

    @ViewInject(R.id.check_shoprecommend)
    CheckBox check_shoprecommend;

    @ViewInject(R.id.check_introduceFriends)
    CheckBox check_introduceFriends;

    @ViewInject(R.id.check_fendadorNoPublic)
    CheckBox check_fendadorNoPublic;

    @ViewInject(R.id.cx_fendadorApp)
    CheckBox cx_fendadorApp;

    /**
     * Created in InitView; it sends the eligibility check, the child-number check and the final
     * submission, each reporting back through a callback.
     */
    private CommonModel commonModel;

    /**
     * Reported as the $title page property by registerPageProperties.
     */
    private String PAGETITLE = "孕妈认证";

    /**
     * Four request codes: camera and gallery for the first slot, then for the second.
     * onActivityResult routes by these values, so they must stay distinct from each other, from
     * the permission code 122 and from OPEN_MANAGER_PERMISSION.
     */
    private int FIRST_IMAGE_FILECHOOSER_RESULTCODE = 4545;
    private int FIRST_IMAGE_REQ_CHOOSE = 4546;
    private int SECOND_IMAGE_FILECHOOSER_RESULTCODE = 4547;
    private int SECOND_IMAGE_REQ_CHOOSE = 4548;
    /**
     * Target file of the camera capture, set by createImageFile just before the camera starts and
     * read back in onActivityResult. It is saved in onSaveInstanceState so the path survives if
     * the activity is recreated while the camera is in front.
     */
    private String mCurrentPhotoPath = null;
    /**
     * Sub-folder under the app's folder in PATH where createImageFile puts camera shots.
     */
    private String FileName = "forum";
    /**
     * Bucket, app id and region are read by initCos and by both upload methods; the bucket is also
     * handed to the credential provider.
     */
    private String bucket = "mothergift-YOUR_COS_APPID";
    private String appid = "YOUR_COS_APPID";
    private String region = "ap-shanghai";
    /**
     * dialog is reused for every message, confirmation and permission dialog, and its click
     * handlers dismiss whatever dialog holds at click time. dlg holds only the photo source
     * dialog.
     */
    private Dialog dialog;
    private Dialog dlg;

    /**
     * Each stays empty until its COS upload succeeds, and Checknull_message refuses to submit
     * while either one is empty.
     */
    private String image1_url = "";
    private String image2_url = "";

    private Back_MotherCertifiBean back_motherCertifiBean;
    /**
     * Built in Commit and sent by Commit_Info only when the confirmation dialog's confirm button
     * is pressed.
     */
    private MotherCommitBean motherCommitBean;
    /**
     * Null until takePotoDialog calls initCos. A new instance replaces it each time the photo
     * dialog opens, and both upload methods call it directly.
     */
    private CosXmlService cosXmlService;
    /**
     * Set to 1 or 2 before requestPermission. takePotoDialog later reads it on every path that
     * finds the permissions granted, including the permission and settings callbacks.
     */
    private int clikePosition;

    /**
     * District id sent with the form; it stays "0" until the region picker sets it.
     */
    private String dsysno = "0";

    /**
     * Initial selection of the region picker. initNewJsonData overwrites each index whose list
     * entry's name equals pname, cname or dname. Those are null on the first load, so no name
     * matches and these defaults stay.
     */
    private int provinceIndex = 24;
    private int cityIndex = 0;
    private int districtIndex = 14;
    private String addressSysNo = "0";
    private long keyDuration = 600;

    /**
     * Built once in InitView and reused for both photo previews, with center crop and the loading
     * image also used as the failure image.
     */
    private ImageOptions imageOptions;
    private String address;
    /**
     * Empty until the server accepts a child choice; it is then "1" or "2" and sent as babyitem.
     */
    private String babyitem = "";
    /**
     * Date text produced by AppTools.getTime in the time picker; it is shown in tv_date and
     * submitted as birthday.
     */
    private String datatime;
    /**
     * Button labels for the second-child dialog, chosen by the server's type in ChooseChildrenNum.
     */
    private String left_string;
    private String right_string;
    /**
     * Right button label and style flag for the submit result dialog. With type 2 tv_name is not
     * reassigned, so it keeps its earlier value, which is "" on the first submission.
     */
    private String tv_name = "";
    private boolean dialoy_type = false;

    /**
     * Three parallel levels for the region picker: Items2List.get(p) holds the cities of province
     * p, and Items3List.get(p).get(c) holds the districts of city c in province p. All three are
     * filled on the background thread in initNewJsonData.
     */
    private List<ProvinceData> Items1List = new ArrayList<>();
    private List<ArrayList<ProvinceData.ClistBean>> Items2List = new ArrayList<>();
    private List<ArrayList<ArrayList<ProvinceData.ClistBean.DlistBean>>> Items3List = new ArrayList<>();
    /**
     * Storage root chosen by createFile; every image path is built under it, and it is saved
     * across recreation with mCurrentPhotoPath.
     */
    public String PATH;
    private List<StorageInfo> storgeList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restore the pending camera path and storage root so a capture that finishes after
        // recreation can still be found.
        if (savedInstanceState != null) {
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            PATH = savedInstanceState.getString("PATH");
        }
        // Must run before InitView, because the title bar and the later callbacks use the injected
        // views.
        x.view().inject(this);
        InitView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        outState.putString("PATH", PATH);
    }

    private void InitView() {
        commonModel = new CommonModel(this);
        // Options reused for both previews in the upload callbacks.
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
        setTitleBar(true,getResources().getString(R.string.pregnantMotherCertification),null, null);
        // The region file is parsed off the main thread; the thread ends by dismissing the
        // progress dialog on the UI thread.
        new Thread(){
            @Override
            public void run() {
                super.run();
                initNewJsonData();
            }
        }.start();
        // Starts the eligibility request right away; a non-200 answer shows a message whose only
        // button closes the page.
        Check_MotherCerfi();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * xUtils routes clicks on every listed id to this method.
     */
    @Event({R.id.ll_shop, R.id.tv_commit, R.id.iv_cardImage, R.id.tv_twochildren, R.id.handImage, R.id.ll_due_date,
            R.id.tv_onechildren, R.id.ll_Area, R.id.ll_other, R.id.ll_weibo, R.id.ll_public, R.id.ll_friends,
            R.id.ll_aiyingshiapp})
    private void getEvent(View view) {
        switch (view.getId()) {
            /**Personal information**/
            case R.id.iv_cardImage:
                // The slot is recorded and the permission flow started only when
                // SingleClick.isFastClick() returns true.
                if(SingleClick.isFastClick()){
                    clikePosition=1;
                    requestPermission();
                }
                break;
            case R.id.handImage:
                if(SingleClick.isFastClick()){
                    clikePosition=2;
                    requestPermission();
                }
                break;
            // The tap only sends a request; the selection changes after the server answers in
            // ChooseChildrenNum.
            case R.id.tv_onechildren://选择一胎
                ChooseChildrenNum("1");
                break;
            case R.id.tv_twochildren://选择二胎
                ChooseChildrenNum("2");
                break;
            case R.id.ll_due_date://选择预产期
                // The soft keyboard is hidden first so it does not cover the wheel picker.
                AppTools.hideSoftInput(MotherCertifiAct.this, tv_area);
                initTimePicker();
                break;
            case R.id.ll_Area://选择地址
                AppTools.hideSoftInput(MotherCertifiAct.this, tv_area);
                // Opens at the stored indexes; showPickerView does nothing until the region list
                // has been parsed.
                showPickerView(provinceIndex, cityIndex, districtIndex);
                break;
            case R.id.tv_commit://提交信息
                Checknull_message();
                break;
            case R.id.ll_shop://门店推荐
                // The source text is what gets submitted; the check boxes only reflect it.
                // Checknull_message reads "0" as no source chosen.
                source = "门店推荐";
                check_shoprecommend.setChecked(true);
                check_introduceFriends.setChecked(false);
                cx_fendadorApp.setChecked(false);
                check_fendadorNoPublic.setChecked(false);
                check_box_weibo.setChecked(false);
                check_boxOther.setChecked(false);

                break;
            case R.id.ll_friends://朋友介绍
                source = "朋友介绍";
                check_shoprecommend.setChecked(false);
                check_introduceFriends.setChecked(true);
                cx_fendadorApp.setChecked(false);
                check_fendadorNoPublic.setChecked(false);
                check_box_weibo.setChecked(false);
                check_boxOther.setChecked(false);

                break;
            case R.id.ll_public://公众号
                source = "童乐坊公众号";
                check_shoprecommend.setChecked(false);
                check_fendadorNoPublic.setChecked(true);
                check_introduceFriends.setChecked(false);
                cx_fendadorApp.setChecked(false);
                check_box_weibo.setChecked(false);
                check_boxOther.setChecked(false);

                break;
            case R.id.ll_aiyingshiapp://APP
                source = "童乐坊APP";
                check_shoprecommend.setChecked(false);
                cx_fendadorApp.setChecked(true);
                check_introduceFriends.setChecked(false);
                check_fendadorNoPublic.setChecked(false);
                check_box_weibo.setChecked(false);
                check_boxOther.setChecked(false);
                break;
            case R.id.ll_weibo://微博
                source = "微博";
                check_box_weibo.setChecked(true);
                check_shoprecommend.setChecked(false);
                check_fendadorNoPublic.setChecked(false);
                check_introduceFriends.setChecked(false);
                cx_fendadorApp.setChecked(false);
                check_boxOther.setChecked(false);

                break;
            case R.id.ll_other://其他
                source = "其他";
                check_boxOther.setChecked(true);
                check_shoprecommend.setChecked(false);
                check_fendadorNoPublic.setChecked(false);
                check_introduceFriends.setChecked(false);
                cx_fendadorApp.setChecked(false);
                check_box_weibo.setChecked(false);
                break;
        }
    }

    /**
     * Picks the first non-removable storage in the list, or else the last removable one. For
     * example, [removable A, internal B] gives B, and [removable A, removable C] gives C. An empty
     * list leaves PATH unchanged.
     */
    public void createFile(){
        storgeList = GetSdCard.listAvaliableStorage(getApplicationContext());
        for(int i=0;i<storgeList.size();i++){
            if(!storgeList.get(i).isRemoveable){
                PATH=storgeList.get(i).path;
                break;
            }else {
                PATH=storgeList.get(i).path;
            }
        }
    }

    /**
     * On Android R and above it needs the camera permission and then all-files access. From M up
     * to R it needs camera, read and write storage. Both request paths use code 122, which
     * onRequestPermissionsResult handles. Below M neither branch runs, so nothing happens.
     */
    private void requestPermission() {

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (ContextCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(MotherCertifiAct.this, new String[]{Manifest.permission.CAMERA}, 122);
            } else {
                if (Environment.isExternalStorageManager()){
                    createFile();
                    takePotoDialog(clikePosition);
                } else {
                    // Camera is granted but all-files access is not; the "去允许" right button makes
                    // ShowDialog open the all-files settings screen.
                    ShowDialog("请授权童乐坊访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                }
            }
        }else if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)== PackageManager.PERMISSION_GRANTED){
                createFile();
                takePotoDialog(clikePosition);
            }else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 122);
            }
        }
    }
    /**
     * Checks the fields in form order and stops at the first problem with a toast, so only one
     * message appears per tap. All checks must pass before Commit runs.
     */
    private void Checknull_message(){
        if(TextUtils.isEmpty(et_username.getText().toString())){
            AppTools.showToast(getResources().getString(R.string.input_realname));
            return;
        }
        if(TextUtils.isEmpty(et_idcard.getText().toString())){
            AppTools.showToast(getResources().getString(R.string.input_idcardmessage));
            return;
        }
        // A ParseException from the ID card check is only printed, so validation moves on to the
        // next field.
        try {
            if(! AppTools.IDCardValidate(et_idcard.getText().toString().trim())){
                AppTools.showToast(getResources().getString(R.string.idcard_type));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // babyitem is set only after the server accepts a child choice, so a choice the server
        // rejected still counts as none.
        if(babyitem.equals("")){
            AppTools.showToast(getResources().getString(R.string.choose_baby));
            return;
        }
        if(TextUtils.isEmpty(tv_date.getText().toString())){
            AppTools.showToast(getResources().getString(R.string.PleaseSelectADueDate));
            return;
        }
        if(TextUtils.isEmpty(tv_area.getText().toString())){
            AppTools.showToast(getResources().getString(R.string.input_address));
            return;
        }
        if(TextUtils.isEmpty(et_hospital.getText().toString())){
            AppTools.showToast(getResources().getString(R.string.pleaseSelectACardHospital));
            return;
        }

        if(source.equals("0")){
            AppTools.showToast("请选择获知途径");
            return;
        }

        // An empty URL means the upload has not finished successfully yet, even if a picture was
        // already taken.
        if(image1_url.equals("")){
            AppTools.showToast(getResources().getString(R.string.upload_idcard));
            return;
        }
        if(image2_url.equals("")){
            AppTools.showToast(getResources().getString(R.string.upload_fileForm));
            return;
        }
        if(SingleClick.isFastClick()){
            Commit();
        }
    }
    /**
     * Copies the form into a new bean and then asks for confirmation; nothing is sent until the
     * confirm button is pressed.
     */
    private void Commit(){
        motherCommitBean=new MotherCommitBean();
        motherCommitBean.setMemberid(MyPreference.getInstance(this).getMemberID());
        motherCommitBean.setName(et_username.getText().toString().trim());
        // Trims the ID, removes inner spaces and uppercases it, so "1101 0519 x" becomes
        // "11010519X".
        motherCommitBean.setCertid(et_idcard.getText().toString().trim().replaceAll(" ","").toUpperCase());
        motherCommitBean.setBabyitem(babyitem);
        motherCommitBean.setBirthday(datatime);
        // Province, city and district ids and names come from the region picker callback, which
        // sets all six at the same time as tv_area.
        motherCommitBean.setProvinceid(psysno);
        motherCommitBean.setCityid(csysno);
        motherCommitBean.setDistrictid(dsysno);
        motherCommitBean.setProvincename(pname);
        motherCommitBean.setCityname(cname);
        motherCommitBean.setDistrictname(dname);
        motherCommitBean.setHospital(et_hospital.getText().toString());
        motherCommitBean.setCertimg(image1_url);
        motherCommitBean.setCardimg(image2_url);
        motherCommitBean.setSource(source);

        // The confirm handler sends the form and dismisses the dialog only when isFastClick
        // returns true; the cancel button just dismisses.
        dialog = new DialogUtils().getDialog(this, getResources().getString(R.string.commit_hint), getResources().getString(R.string.cancel),
                getResources().getString(R.string.sure), view -> {
                    if (SingleClick.isFastClick()){
                        Commit_Info();
                        dialog.dismiss();
                    }
                }, view -> dialog.dismiss(),true);
    }
    /**
     * Parses the reply into Back_CommitBean. On code 200 the data type picks the button: type 0
     * gives a back button, type 1 a confirm button, type 2 sets the style flag and keeps the last
     * label. Pressing that right button dismisses the dialog and closes the page. Any other code
     * shows the message with a confirm button that only dismisses.
     */
    private void Commit_Info(){
        commonModel.CommitMessage(motherCommitBean, json -> {
            Back_CommitBean backCommitBean = new Gson().fromJson(json, Back_CommitBean.class);
            if(backCommitBean.getCode()==200){
                if(backCommitBean.getData().getType()==0){
                    dialoy_type =false;
                    tv_name= getResources().getString(R.string.back);
                }else if(backCommitBean.getData().getType()==1){
                    tv_name=getResources().getString(R.string.sure);
                    dialoy_type=false;
                }else if(backCommitBean.getData().getType()==2){
                    dialoy_type=true;
                }
                dialog = new DialogUtils().getDialog(this, backCommitBean.getMessage(), null, tv_name,
                        view -> {
                            dialog.dismiss();
                            finish();
                        }, view -> dialog.dismiss(),dialoy_type);
            }else {
                dialog = new DialogUtils().getDialog(this, backCommitBean.getMessage(), null, getResources().getString(R.string.sure),
                        view -> dialog.dismiss(), view -> dialog.dismiss(),false);
            }


        });
    }
    /**
     * 判断是否有申请认证或者认证通过
     */
    private void Check_MotherCerfi(){
        // A non-200 answer shows the server message with a back button that dismisses and finishes
        // the activity; a 200 answer changes nothing on the page.
        commonModel.isCanApply(new CommonView() {
            @Override
            public void getisCanApply(String json) {
                back_motherCertifiBean = new Gson().fromJson(json, Back_MotherCertifiBean.class);
                if (back_motherCertifiBean.getCode() != 200) {
                    dialog = new DialogUtils().getDialog(MotherCertifiAct.this, back_motherCertifiBean.getMessage() + "", null,
                            getResources().getString(R.string.back), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }, null,false);

                }
            }
        });
    }

    /**
     * "0" means no referral source chosen yet; getEvent replaces it with the chosen text.
     */
    private String source = "0";
    /**
     * Style flag for the second-child dialog, true only for server type 2.
     */
    boolean dialog_type;
    /**
     * 选择几胎
     */
    public void ChooseChildrenNum(String checkItem){
        // Asks the server whether the choice is allowed. Item 1 is applied at once. Item 2 first
        // shows the server's message, and only that dialog's right button marks the second child
        // and sets babyitem to "2". Any non-200 code only shows a toast.
        commonModel.ChooseChildren(checkItem, new CommonView.ChooseChildren() {
            @Override
            public void ChooseChildrenNum(String json) {
                Back_ChileRenBean back_ChileRenBean=new Gson().fromJson(json,Back_ChileRenBean.class);
                if(back_ChileRenBean.getCode()==200){
                    if(back_ChileRenBean.getData().getItem()==1){
                        tv_onechildren.setTextColor(getResources().getColor(R.color.text_decorate));
                        tv_onechildren.setHintTextColor(getResources().getColor(R.color.text_decorate));
                        tv_onechildren.setBackgroundResource(R.drawable.is_children_selected);
                        tv_twochildren.setTextColor(getResources().getColor(R.color.mother_certi_gray));
                        tv_twochildren.setBackgroundResource(R.drawable.is_children_normal);
                        tv_twochildren.setHintTextColor(getResources().getColor(R.color.mother_certi_gray));
                        babyitem="1";
                    } else if(back_ChileRenBean.getData().getItem()==2){
                        // Type 2 shows both cancel and confirm buttons, type 0 only a back button,
                        // and type 1 only a confirm button. Whichever label appears, pressing the
                        // right button applies the second child.
                        if(back_ChileRenBean.getData().getType()==2){
                            dialog_type =true;
                            left_string = getResources().getString(R.string.cancel);
                            right_string=getResources().getString(R.string.sure);
                        }else if(back_ChileRenBean.getData().getType()==0){
                            dialog_type =false;
                            right_string=getResources().getString(R.string.back);
                            left_string = null;
                        }else if(back_ChileRenBean.getData().getType()==1){
                            dialog_type =false;
                            right_string=getResources().getString(R.string.sure);
                            left_string = null;
                        }

                        dialog = new DialogUtils().getDialog(MotherCertifiAct.this, back_ChileRenBean.getMessage(), left_string, right_string, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tv_twochildren.setTextColor(getResources().getColor(R.color.text_decorate));
                                tv_twochildren.setBackgroundResource(R.drawable.is_children_selected);
                                tv_twochildren.setHintTextColor(getResources().getColor(R.color.text_decorate));
                                tv_onechildren.setHintTextColor(getResources().getColor(R.color.mother_certi_gray));
                                tv_onechildren.setTextColor(getResources().getColor(R.color.mother_certi_gray));
                                tv_onechildren.setBackgroundResource(R.drawable.is_children_normal);
                                babyitem="2";
                                dialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        },dialog_type);

                    }
                }else {
                    AppTools.showToast(back_ChileRenBean.getMessage());
                }
            }
        });
    }

    /**
     * 地址选择框
     */
    private void showPickerView(int provinceIndex, int cityIndex, int districtIndex) {
        // Returns without showing anything while the region list is still empty, for example
        // before the background parse has run.
        if (Items1List == null || Items1List.size() == 0) {
            return;
        }
        // Clamps out-of-range indexes: with 10 provinces, an index of 24 becomes 9. The city index
        // is clamped the same way against that province's cities; the district index is not
        // clamped.
        if (provinceIndex >= Items1List.size()) {
            provinceIndex = Items1List.size() - 1;
        }
        if (cityIndex >= Items1List.get(provinceIndex).getClist().size()) {
            cityIndex = Items1List.get(provinceIndex).getClist().size() - 1;
        }

        // The three positions index the parallel lists. The callback writes the display text, ids
        // and names that Commit later submits.
        OptionsPickerView pickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                address = Items1List.get(options1).getPickerViewText()
                        + "   " + Items2List.get(options1).get(options2).getCname()
                        + "    " + Items3List.get(options1).get(options2).get(options3).getDname();

                psysno = Items1List.get(options1).getPID();
                csysno = Items2List.get(options1).get(options2).getCID();
                dsysno = Items3List.get(options1).get(options2).get(options3).getDID();
                pname = Items1List.get(options1).getPname();
                cname = Items2List.get(options1).get(options2).getCname();
                dname = Items3List.get(options1).get(options2).get(options3).getDname();
                tv_area.setText(address);

            }
        })
                .setSubmitColor(getResources().getColor(R.color.app_decorate))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.color_ff666666))
                .setDividerColor(getResources().getColor(R.color.color_E2E4EA))
                .setTextColorCenter(getResources().getColor(R.color.dahei))
                .setTextColorOut(getResources().getColor(R.color.color_D6D6D6))
                .setContentTextSize(15)
                .setTitleText("省市区选择")
                .setLineSpacingMultiplier(2.0f)
                .setSelectOptions(provinceIndex, cityIndex, districtIndex)
                .setTitleSize(18)
                .setOutSideCancelable(false)
                .build();

        // The picker needs all three parallel levels, with one city list per province and one
        // district list per city.
        pickerView.setPicker(Items1List, Items2List, Items3List);
        pickerView.show();
    }

    private String pname, cname, dname;
    private String psysno,csysno;
    /**
     * Runs on the background thread started in InitView. It builds a copied city list and district
     * lists for every province, while also searching for indexes matching the current names.
     */
    private void initNewJsonData() {
        //文件解析数据
        String pickerJson = "allcity.json";
        // The region data comes from "allcity.json" read through JsonFileReader; parseData yields
        // an empty list for text it cannot parse.
        String provinceData = JsonFileReader.getJson(this, pickerJson);
        ArrayList<ProvinceData> provinceBeans;
        provinceBeans = parseData(provinceData);
        Items1List = provinceBeans;
        for (int i = 0; i < provinceBeans.size(); i++) {
            if(provinceBeans.get(i).getPname().equals(pname)){
                provinceIndex=i;
            }
            ArrayList<ProvinceData.ClistBean> cityList = new ArrayList<>();
            ArrayList<ArrayList<ProvinceData.ClistBean.DlistBean>> district_AreaList = new ArrayList<>();
            for (int c = 0; c < provinceBeans.get(i).getClist().size(); c++) {
                if(provinceBeans.get(i).getClist().get(c).getCname().equals(cname)){
                    cityIndex=c;
                }
                String cityName = provinceBeans.get(i).getClist().get(c).getCname();
                // 省份所有的市
                ProvinceData.ClistBean cityInfo = new ProvinceData.ClistBean();
                cityInfo.setCname(cityName);
                cityInfo.setCID(provinceBeans.get(i).getClist().get(c).getCID());
                cityList.add(cityInfo);
                ArrayList<ProvinceData.ClistBean.DlistBean> areaNameList = new ArrayList<>();
                // A city without districts gets one blank district, so the picker's third column
                // and the callback's get(options3) always have an entry at index 0.
                if(provinceBeans.get(i).getClist().get(c).getDlist()==null|| provinceBeans.get(i).getClist().get(c).getDlist().size()==0)
                {

                    ProvinceData.ClistBean.DlistBean dlistBean=new ProvinceData.ClistBean.DlistBean();
                    dlistBean.setDID("");
                    dlistBean.setDname("");
                    areaNameList.add(dlistBean);


                }else{
                    for (int d = 0; d < provinceBeans.get(i).getClist().get(c).getDlist().size(); d++) {
                        String areaName = provinceBeans.get(i).getClist().get(c).getDlist().get(d).getDname();
                        String areaCode = provinceBeans.get(i).getClist().get(c).getDlist().get(d).getDID();
                        // 该城市的所有地区列表
                        ProvinceData.ClistBean.DlistBean areaCodeInfo = new ProvinceData.ClistBean.DlistBean();
                        if(provinceBeans.get(i).getClist().get(c).getDlist().get(d).getDname().equals(dname)){
                            districtIndex=d;
                        }
                        areaCodeInfo.setDname(areaName);
                        areaCodeInfo.setDID(areaCode);
                        areaNameList.add(areaCodeInfo);

                    }
                }
                district_AreaList.add(areaNameList);

            }

            Items2List.add(cityList);
            Items3List.add(district_AreaList);
        }
        // The progress dialog is dismissed on the UI thread, since views must not be touched from
        // this worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                cancelProDlg();
            }
        });
    }

    /**
     * Parses each array element on its own into ProvinceData. Any exception stops the loop and
     * returns the entries parsed so far, so bad input gives an empty or partial list instead of a
     * throw.
     */
    public ArrayList<ProvinceData> parseData(String result) {//Gson 解析
        ArrayList<ProvinceData> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                ProvinceData entity = gson.fromJson(data.optJSONObject(i).toString(), ProvinceData.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return detail;
    }

    /**
     * 手机拍照
     *
     * @param requestCode 请求码
     */
    public void takePhoto(int requestCode){
        Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 将文件转换成Uri
        Uri fileUri;
        try {
            fileUri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", createImageFile());
        } catch (IOException e1) {
            e1.printStackTrace();
            fileUri = null;
        }
        takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(takePhotoIntent, requestCode);// 启动相机
    }
    /**
     * Creates the folder if needed but not the file. The camera writes the file, and its absolute
     * path is stored in mCurrentPhotoPath first so onActivityResult can find it. The name is the
     * current millisecond time plus ".jpg".
     */
    private File createImageFile() throws IOException {
        File imgFile = new File(PATH + "/" + "Tonglefang" + "/" + FileName);
        if (!imgFile.exists()) {
            imgFile.mkdirs();
        }

        File dest = new File(PATH + "/" + "Tonglefang" + "/" + FileName + "/", System.currentTimeMillis() + ".jpg");
        mCurrentPhotoPath = dest.getAbsolutePath();
        return dest;
    }
    /**
     * 从相册选择图片
     */
    private void chosePic(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent = Intent.createChooser(intent, null);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Folder where compressed copies are written, returned with a trailing slash. mkdirs returns
     * false when the folder already exists, and that result is ignored.
     */
    private String getPath(){
        String path = PATH + "/" + "Tonglefang" + "/img/";
        File file = new File(path);
        if (file.mkdirs()) {

        }
        return path;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == FIRST_IMAGE_FILECHOOSER_RESULTCODE
                || requestCode == FIRST_IMAGE_REQ_CHOOSE
                || requestCode == SECOND_IMAGE_FILECHOOSER_RESULTCODE
                || requestCode == SECOND_IMAGE_REQ_CHOOSE) {



            if (requestCode == FIRST_IMAGE_FILECHOOSER_RESULTCODE) { // 相机返回
                // mCurrentPhotoPath was set in createImageFile, or restored in onCreate if the
                // activity was recreated meanwhile.
                File temp = new File(mCurrentPhotoPath);
                Uri uri=Uri.fromFile(temp);
                if(temp.exists()){
                    ImageUtil.Compress1(MotherCertifiAct.this, uri.getPath(), getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String s) {
                            Log.e("getCompress111111",s);
                            // The compressed file is uploaded under a new time-based ".png" name,
                            // independent of the capture's ".jpg" name.
                            uploadFileToTXY1(BaseActivity.getImageNameTime()+".png", s);
                        }
                    });
                }
            }

            if (requestCode == FIRST_IMAGE_REQ_CHOOSE) { // 相册返回
                // A gallery pick that was cancelled returns no intent, and nothing is uploaded.
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                // The content Uri is turned into a file path that ImageUtil.Compress1 can read.
                String path = ContentUriUtil.getPath(MotherCertifiAct.this, uri);
                ImageUtil.Compress1(MotherCertifiAct.this, path, getPath(), new ImageUtil.CompressListen() {
                    @Override
                    public void getCompress(String s) {
                        uploadFileToTXY1(BaseActivity.getImageNameTime() + ".png", s);
                    }

                });
            }


            if (requestCode == SECOND_IMAGE_FILECHOOSER_RESULTCODE) { // 相机返回
                File temp = new File(mCurrentPhotoPath);
                Uri uri=Uri.fromFile(temp);
                if(temp.exists()){
                    ImageUtil.Compress1(MotherCertifiAct.this, uri.getPath(), getPath(), new ImageUtil.CompressListen() {
                        @Override
                        public void getCompress(String s) {
                            uploadFileToTXY2(BaseActivity.getImageNameTime()+".png", s);
                        }
                    });
                }
            }

            if (requestCode == SECOND_IMAGE_REQ_CHOOSE) { // 相册返回
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                String path = ContentUriUtil.getPath(MotherCertifiAct.this, uri);

                String sub;
                int index = path.lastIndexOf("/");
                sub = path.substring(index, path.length());
                ImageUtil.Compress1(MotherCertifiAct.this, path, getPath(), new ImageUtil.CompressListen() {
                    @Override
                    public void getCompress(String s) {
                        uploadFileToTXY2(BaseActivity.getImageNameTime() + ".png", s);
                    }

                });
            }
        } else if (requestCode == OPEN_MANAGER_PERMISSION){
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()){
                    createFile();
                    takePotoDialog(clikePosition);
                }
            }
        }
    }

    /**
     * Uploads the compressed file to memberID/cosPath, for example "123/<time>.png". On success it
     * stores the object's access URL for submission and shows the picture through a presigned GET
     * URL. A failure is only logged, so image1_url keeps its previous value.
     */
    private void uploadFileToTXY1(String cosPath, String srcPath) {

        DebugLog.e("cosPath===" + MyPreference.getInstance(this).getMemberID() + "/" + cosPath);
        DebugLog.e("srcPath===" + srcPath);


        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        //设置进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Progress as a whole percent: 512 of 2048 bytes gives 25.0, logged as "25%".
                float result = (float) (progress * 100.0 / max);
                Log.w("456", "progress =" + (long) result + "%");
            }
        });
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(final CosXmlRequest request, final CosXmlResult result) {

                try {
                    // The presigned URL is used only for the preview; the submitted value is the
                    // plain access URL.
                    PresignedUrlRequest presignedUrlRequest = new PresignedUrlRequest(bucket, MyPreference.getInstance(MotherCertifiAct.this).getMemberID() + "/" + cosPath);
                    presignedUrlRequest.setRequestMethod("GET");
                    presignedUrlRequest.setSignKeyTime(6000);
                    presignedUrlRequest.addNoSignHeader("Host");
                    String urlWithSign = cosXmlService.getPresignedURL(presignedUrlRequest);

                    image1_url = result.accessUrl;
                    Log.e("图片地址accessUrl", image1_url);
                    x.image().bind(iv_cardImage, urlWithSign, imageOptions);


                } catch (CosXmlClientException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                // Reports the client-side exception when there is one, otherwise the service
                // exception.
                String errorMsg = clientException != null ? clientException.toString() : serviceException.toString();
                DebugLog.e(errorMsg);

            }
        });
    }

    /**
     * Same flow as uploadFileToTXY1, but it fills image2_url and the handImage preview.
     */
    private void uploadFileToTXY2(String cosPath, String srcPath) {


        DebugLog.e("srcPath===" + srcPath);

        PutObjectRequest putObjectRequest = new PutObjectRequest(bucket, MyPreference.getInstance(this).getMemberID() + "/" + cosPath, srcPath);
        //设置进度回调
        putObjectRequest.setProgressListener(new CosXmlProgressListener() {
            @Override
            public void onProgress(long progress, long max) {
                // Same percent formula as the first upload: progress * 100 / max.
                float result = (float) (progress * 100.0 / max);
                DebugLog.w("progress =" + (long) result + "%");
            }
        });
        cosXmlService.putObjectAsync(putObjectRequest, new CosXmlResultListener() {
            @Override
            public void onSuccess(final CosXmlRequest request, final CosXmlResult result) {
                try {
                    PresignedUrlRequest presignedUrlRequest = new PresignedUrlRequest(bucket, MyPreference.getInstance(MotherCertifiAct.this).getMemberID() + "/" + cosPath);
                    presignedUrlRequest.setRequestMethod("GET");
                    presignedUrlRequest.setSignKeyTime(6000);
                    presignedUrlRequest.addNoSignHeader("Host");
                    String urlWithSign = cosXmlService.getPresignedURL(presignedUrlRequest);

                    image2_url = result.accessUrl;
                    Log.e("图片地址accessUrl", image2_url);
                    x.image().bind(handImage, urlWithSign, imageOptions);

                } catch (CosXmlClientException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(CosXmlRequest request, CosXmlClientException clientException,
                               CosXmlServiceException serviceException) {
                String errorMsg = clientException != null ? clientException.toString() : serviceException.toString();
                DebugLog.e(errorMsg);

            }
        });
    }

    /**
     * 选择预产期
     */
    private void initTimePicker() {
        /** 获取系统当前时间 **/
        Date curDate = new Date(System.currentTimeMillis());
        // 获取当前年月日
        int curYear = (int)Double.parseDouble((new SimpleDateFormat("yyyy ")).format(curDate));
        // Each field is formatted with a trailing space and read through Double.parseDouble, which
        // ignores the space: "07 " gives 7.
        int curMonth = (int)Double.parseDouble(new SimpleDateFormat("MM ").format(curDate));
        int curDay = (int)Double.parseDouble(new SimpleDateFormat("dd ").format(curDate));
        // 默认选中的时间
        Calendar selectedDate = Calendar.getInstance();
        // 最小时间为当天
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months are zero-based, so one is subtracted. The allowed range runs from today
        // to 31 December of the next year.
        startDate.set(curYear, curMonth-1, curDay);
        endDate.set(curYear + 1, Calendar.DECEMBER, 31);
        TimePickerView pvTime1 = new TimePickerView.Builder(MotherCertifiAct.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调;
                datatime = AppTools.getTime(date);
                tv_date.setText(datatime);
            }
        })
                .setSubmitColor(getResources().getColor(R.color.app_decorate))
                .setCancelColor(getResources().getColor(R.color.color_ff666666))
                .setDividerColor(getResources().getColor(R.color.color_E2E4EA))
                .setTextColorCenter(getResources().getColor(R.color.dahei))
                .setTextColorOut(getResources().getColor(R.color.color_D6D6D6))
                .setType(new boolean[]{true, true, true, false, false, false}) //年月日显示，时分秒不显示
                .setLabel("年", "月", "日", "", "", "")
                .isCenterLabel(false)
                .setContentSize(16)
                .setTitleSize(16)
                .setDate(selectedDate)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setRangDate(startDate,endDate)//设置最小和最大日期
                .setDecorView(null)
                .build();
        // The wheels open on the current date, the same as the lower bound.
        pvTime1.setDate(Calendar.getInstance());
        pvTime1.show();
    }

    /**
     * 请求权限结果回调
     *
     * @param requestCode  requestCode
     * @param permissions  permissions
     * @param grantResults grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 122) {
            for (int i = 0; i < grantResults.length; i++) {
                // Rebuilt on each pass, so it holds only the permission under the current index.
                List<String> lists = new ArrayList<>();
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    if (SingleClick.isFastClick()) {
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            if (Environment.isExternalStorageManager()){
                                createFile();
                                takePotoDialog(clikePosition);
                            } else {
                                ShowDialog("请授权童乐坊访问您的管理所有文件权限，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                            }
                        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            createFile();
                            takePotoDialog(clikePosition);
                        }
                    }
                } else {
                    //不允许，给出权限解释
                    lists.add(permissions[i]);
                    for (String permission : lists) {
                        //检查是否拒绝权限
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                            String permissionNames = "相机权限";
                            // Names the missing group: camera and both storage permissions denied,
                            // or both storage permissions denied, or the camera-only default. If
                            // camera is granted and storage is not fully denied, the name becomes
                            // empty.
                            if (ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                permissionNames = "相机、存储权限";
                            } else {
                                if (ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                                    permissionNames = "存储权限";
                                } else {
                                    if (ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                                        permissionNames = "";
                                    }
                                }
                            }
                            //总是禁止
                            ShowDialog("请前往设置->应用->童乐坊->权限中打开" + permissionNames, "取消", "去打开", true);
                        } else {
                            String permissionNames = "相机权限";
                            // Camera still granted means the refused entry is a storage
                            // permission.
                            if (ActivityCompat.checkSelfPermission(MotherCertifiAct.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_DENIED) {
                                permissionNames = "存储权限";
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            ShowDialog("请授权童乐坊访问您的" + permissionNames + "，以便获得客服沟通、扫一扫、孕妈礼包认证、意见反馈、申请退款等服务。", "取消", "去允许", true);
                        }
                    }
                    return;
                }
            }
        }
        // Reached for other codes and for code 122 when no entry was denied, so the super method
        // runs a second time in those cases.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 拍照对话框
     *
     * @param clike
     */
    public void takePotoDialog(int clike){
        // The COS service is built before the dialog, so any upload started from this dialog's
        // result finds it ready.
        initCos();
        dlg = new DialogUtils().getPhotoDialog(this, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slot 1 uses the first pair of request codes and slot 2 the second pair, which is
                // how onActivityResult knows which preview and URL to fill.
                if (clike == 1) {
                    takePhoto(FIRST_IMAGE_FILECHOOSER_RESULTCODE);
                } else {
                    takePhoto(SECOND_IMAGE_FILECHOOSER_RESULTCODE);
                }
                dlg.dismiss();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clike == 1) {
                    chosePic(FIRST_IMAGE_REQ_CHOOSE);
                } else {
                    chosePic(SECOND_IMAGE_REQ_CHOOSE);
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

    private void initCos(){
        // HTTPS with SDK debug logging, for the given app id and region.
        CosXmlServiceConfig serviceConfig = new CosXmlServiceConfig.Builder()
                .setAppidAndRegion(appid, region) //appid和region为指定存储桶所在信息，必填
                .setDebuggable(true) //输出调试日志
                .isHttps(true) //https请求
                .builder();

        /**
         * 初始化 CosXmlService 操作存储桶类
         */
        LocalSessionCredentialProvider localCredentialProvider = new LocalSessionCredentialProvider(this, bucket);

        // Credentials come from LocalSessionCredentialProvider, built with this activity and the
        // bucket.
        cosXmlService = new CosXmlService(getApplicationContext(),
                serviceConfig, localCredentialProvider);
    }

    /**
     * 弹出框提示缺失权限
     * @param actionStr 提示内容
     * @param left_string 左按钮
     * @param right_string 右按钮
     * @param dialog_style 风格
     */
    private void ShowDialog(String actionStr,String left_string,String right_string,boolean dialog_style){
        // Permission prompt with a blank title. The left button only dismisses. The right button's
        // behaviour depends on its label, as explained below, and the dialog is dismissed after
        // that action.
        dialog = new DialogUtils().getPermissionDialog(this, "", actionStr, left_string, right_string,
                //左按钮事件
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                },
                //右按钮事件
                v->{
                    // The branch is chosen by comparing the right button's label text, so changing
                    // the "去允许" wording changes what the button does. With "去允许" on Android R and
                    // above, it opens the all-files settings screen if that access is still
                    // missing, otherwise it re-runs requestPermission(). With any other label, it
                    // opens the app details settings only when all-files access is already held.
                    // Below R, "去允许" re-runs requestPermission() and any other label just dismisses.
                    if(right_string.equals("去允许")){
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {
                        openManagerPermission();
                    } else {
                        requestPermission();
                    }
                    }else {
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
                },dialog_style);
        dialog.show();
    }

    /**
     * Request code of the all-files access settings screen, checked in onActivityResult.
     */
    final private int OPEN_MANAGER_PERMISSION = 1024;
    /**
     * Opens this package's all-files access screen; when the user returns, onActivityResult
     * receives OPEN_MANAGER_PERMISSION and re-checks the access.
     */
    private void openManagerPermission() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivityForResult(intent, OPEN_MANAGER_PERMISSION);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Page properties for the ANSAutoPageTracker interface; only $title is reported.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGETITLE);
        return properties;
    }

    /**
     * Reports the fully qualified class name as this page's URL.
     */
    @Override
    public String registerPageUrl() {
        return MotherCertifiAct.class.getName();
    }
}
