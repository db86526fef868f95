/*
 * Shows a form where the user requests an electronic invoice, either as a person or for a company,
 * and as either a special invoice (invoiceMode 0) or an ordinary one (invoiceMode 1), then sends
 * it to the server. onCreate binds the views and reads the intent extras. initData then starts the
 * requests that prefill the form from the member's earlier invoices and load the saved company
 * titles for the picker dialog. The click handlers keep the fields isSingle and invoiceMode in
 * step with what is shown; the save button checks the fields against those two flags and calls
 * submit. When a pre-order id is present, a successful submit is followed by updatePreOrderInvoice
 * before the screen closes.
 */
package com.fendador.activity.main;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.E_InvoiceAdpater;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EInvoiceBean;
import com.fendador.entity.EInvoiceBeanBefore;
import com.fendador.eventbus.SkuMsgEvent;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.StringUtil;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Handles every tappable view in onClick, and, as an ANSAutoPageTracker, gives the analytics SDK a
 * page title and a page URL.
 */
public class E_InvoiceActivity extends BaseActivity implements View.OnClickListener,ANSAutoPageTracker {

    private TextView title_name;
    private LinearLayout ll_jt,ll_company;
    private LinearLayout llExpand;//收起选填项按钮
    private TextView tvExpand;//收起选填项文字

    private RelativeLayout rl_03;
    /**
     * Last-used invoice as parsed by getLastInvoiceInfo; initBaseInfo uses it to prefill the form.
     */
    private EInvoiceBean infos;
    /**
     * Invoice data stored on the order itself, parsed by getLastInvoiceInfoBefore and passed to
     * initBaseInfoFirst when its titletype is present.
     */
    private EInvoiceBeanBefore infos_before;

    /**
     * Saved company titles, shared between getCompanyInvoiceInfo, which clears and refills it, and
     * the adapter made in showInvoiceListPop, which displays it.
     */
    private List<EInvoiceBean> list;
    private ListView company_list;
    private E_InvoiceAdpater adpater;

    private ImageView single_image,company_image,gth,gth_company,company_image_company;
    private TextView company_tv_1,gth_tv_company_dz,gth_tv_company_zzs;
    private EditText et_personalName;
    private RelativeLayout rl_personal;
    private LinearLayout expand_ll;

    private TextView single_tv_1,sav_btn;//个人
    private EditText single_mail,company_name,company_number,bankName,bankAccess,company_address,company_phone;

    private LinearLayout dz_mail;
    private ImageView expand_image;

    private boolean isExpand=false;//判断展开状态
    /**
     * True when the personal title is chosen; set only by the single_tv_1 and company_tv_1 click
     * branches. The save checks skip every company field when it is true, and submit sends
     * titletype "0" with the personal name instead of the company fields.
     */
    private boolean isSingle =false;//判断单位 个人状态
    private boolean isChangeInvoice;

    /**
     * Sent as orderchannel by submit; it becomes 1 only when the intent carries posno.
     */
    private int orderchannel = 0;  //有posno时为1

    /**
     * Changed by the two invoice-type buttons and by the prefill methods. It picks the hints on
     * the company fields, which save checks run, and the invoicetype value that submit sends.
     */
    private int invoiceMode = 0; //默认0专票   1普票

    private String posno="";
    private String orderid="";
    private String preOrderId="";
    private String invoiceTitle;

    /**
     * Value 2 hides the special-invoice button in onCreate and makes initBaseInfo choose ordinary
     * whatever the saved invoicetype is.
     */
    private int orderType=0;//订单类型  2虚拟商品
    /**
     * When true, a successful pre-order update posts a SkuMsgEvent instead of setting an activity
     * result.
     */
    private boolean skuDialog;//sku详情页回调标识
    /**
     * Address fields received in onActivityResult; the request methods declare their own local
     * object, which hides this field inside them.
     */
    private JSONObject object;//暂存地址信息

    private int picW = 0;//屏幕宽的7/10

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens over the input
        // fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_e_invoice);
        // Must run before the orderType branch below, because that branch changes
        // gth_tv_company_zzs, which only initView binds.
        initView();
        if(getIntent().hasExtra("preOrderId")){
            preOrderId = getIntent().getStringExtra("preOrderId");
        }

        if(getIntent().hasExtra("isChangeInvoice")){
            isChangeInvoice = getIntent().getBooleanExtra("isChangeInvoice",false);
        }

        if(getIntent().hasExtra("orderType")){
            orderType = getIntent().getIntExtra("orderType",0);
        }

        // For orderType 2 only the ordinary invoice can be chosen, so the special-invoice button
        // is removed from the layout.
        if(2 == orderType){//虚拟商品
            gth_tv_company_zzs.setVisibility(View.GONE);
        }else{
            gth_tv_company_zzs.setVisibility(View.VISIBLE);
        }

        // A posno both marks the order channel as 1 and, in initData, sends prefilling down the
        // last-used-invoice path.
        if(getIntent().hasExtra("posno")){
            posno = getIntent().getStringExtra("posno");
            orderchannel = 1;
        }

        if(getIntent().hasExtra("orderId")){
            orderid = getIntent().getStringExtra("orderId");
        }

        invoiceTitle = getIntent().getStringExtra("invoiceTitle");

        // Defaults to false when the extra is absent.
        skuDialog = getIntent().getBooleanExtra("skuDialog",false);

        // Created before initData because the company-list callback calls list.clear() on it.
        list = new ArrayList<>();
        DebugLog.e("preOrderId==="+preOrderId+"       posno===" +posno+"       orderid===" +orderid);
        initData();
    }

    private void initView() {
        // Seven tenths of the screen width, in whole pixels; a 1080-pixel screen gives 1080 * 7 /
        // 10 = 756.
        picW = ScreenUtils.getScreenWidth(this) * 7 /10;

        rl_personal = findViewById(R.id.rl_personal);
        et_personalName = findViewById(R.id.et_personalName);
        title_name = findViewById(R.id.title_name);
        ll_jt = findViewById(R.id.ll_jt);
        ll_jt.setOnClickListener(this);

        rl_03 = findViewById(R.id.rl_03);
        rl_03.setOnClickListener(this);

        llExpand = findViewById(R.id.ll_expand);
        llExpand.setOnClickListener(this);
        tvExpand = findViewById(R.id.tv_expand);

        ll_company =  findViewById(R.id.ll_company);
        expand_ll =  findViewById(R.id.expand_ll);

        //个人 / 单位
        single_tv_1 =  findViewById(R.id.single_tv_1);
        single_tv_1.setOnClickListener(this);
        company_tv_1 =  findViewById(R.id.company_tv_1);
        company_tv_1.setOnClickListener(this);

        single_mail =  findViewById(R.id.single_mail);

        gth_tv_company_dz =  findViewById(R.id.gth_tv_company_dz);
        gth_tv_company_dz.setOnClickListener(this);
        gth_tv_company_zzs =  findViewById(R.id.gth_tv_company_zzs);
        gth_tv_company_zzs.setOnClickListener(this);

        dz_mail = findViewById(R.id.dz_mail);

        company_name =  findViewById(R.id.company_name);
        // Lets the tax-number hint follow the company name while it is typed or filled in by the
        // prefill code.
        company_name.addTextChangedListener(textWatcher);
        company_number =  findViewById(R.id.company_number);
        bankName =  findViewById(R.id.bankName);
        bankAccess =  findViewById(R.id.bankAccess);
        company_address =  findViewById(R.id.company_address);
        company_phone =  findViewById(R.id.company_phone);

        expand_image = findViewById(R.id.expand_image);
        expand_image.setOnClickListener(this);

        sav_btn = findViewById(R.id.sav_btn);
        sav_btn.setOnClickListener(this);

        // The screen title comes from the titleName extra and is null when the extra is absent.
        title_name.setText(getIntent().getStringExtra("titleName"));
    }


    //根据preOrderId和posno 判断是否是预订单
    private void initData() {
        // A pre-order id or posno loads the member's last-used invoice. Otherwise the invoice
        // stored on orderid is loaded, and that request itself falls back to the last-used invoice
        // when it has no titletype or cannot be parsed. The company-title list is requested in
        // either case, and the requests are not ordered relative to each other.
        if(!TextUtils.isEmpty(preOrderId) || !TextUtils.isEmpty(posno)){
            getLastInvoiceInfo();
        }else{
            getLastInvoiceInfoBefore();
        }
        getCompanyInvoiceInfo();
    }

    private void initBaseInfo(EInvoiceBean infos) {

        // Titletype "0" means personal and any other value means company. performClick runs the
        // matching onClick branch, which swaps the visible sections and sets isSingle, so the two
        // values always stay in step.
        if(infos.getTitletype().equals("0")){//个人  隐藏单位
            single_tv_1.performClick();

            invoiceMode=1;
            rl_personal.setVisibility(View.VISIBLE);
            et_personalName.setText(!TextUtils.isEmpty(infos.getInvoicetitle())?infos.getInvoicetitle():"个人");
        }else{//单位
            rl_personal.setVisibility(View.GONE);

            // The type button is clicked before company_tv_1 so that the company branch reads the
            // new invoiceMode when it picks required or optional hints. Clicking
            // gth_tv_company_zzs also clicks company_tv_1 by itself.
            if(infos.getInvoicetype()==1||orderType==2){//普票
                invoiceMode = 1;
                gth_tv_company_dz.performClick();
            }else if(infos.getInvoicetype()==0){//专票
                invoiceMode = 0;
                gth_tv_company_zzs.performClick();
            }

            company_tv_1.performClick();

            // setText fires textWatcher, which sets the tax-number hint again from the saved name
            // and the current invoiceMode.
            company_name.setText(infos.getInvoicetitle());
            company_number.setText(!TextUtils.isEmpty(infos.getTaxno())?infos.getTaxno():"");
            bankName.setText(!TextUtils.isEmpty(infos.getBankname())?infos.getBankname():"");
            bankAccess.setText(!TextUtils.isEmpty(infos.getBankacc())?infos.getBankacc():"");
            company_address.setText(!TextUtils.isEmpty(infos.getCompanyaddress())?infos.getCompanyaddress():"");
            company_phone.setText(!TextUtils.isEmpty(infos.getCompanytel())?infos.getCompanytel():"");
        }
        // The email is filled for both title types.
        single_mail.setText(infos.getEmail());
    }

    //不是从预订单过来的需要初始化发票设置
    private void initBaseInfoFirst(EInvoiceBeanBefore infos_before) {
        if(infos_before.getTitletype().equals("0")){//个人  隐藏单位
            single_tv_1.performClick();

            invoiceMode=1;
            rl_personal.setVisibility(View.VISIBLE);
            et_personalName.setText(!TextUtils.isEmpty(infos_before.getInvoicetitle())?infos_before.getInvoicetitle():"个人");
        }else{//单位

            // The order differs from initBaseInfo, but the result is the same, because the
            // gth_tv_company_dz branch already sets invoiceMode to 1.
            if(infos_before.getInvoicetype()==1){//普票
                gth_tv_company_dz.performClick();
                invoiceMode = 1;
            }else if(infos_before.getInvoicetype()==0){//专票
                invoiceMode = 0;
                gth_tv_company_zzs.performClick();
            }

            rl_personal.setVisibility(View.GONE);

            company_tv_1.performClick();

            bankName.setHint("选填");
            bankAccess.setHint("选填");
            company_address.setHint("选填");
            company_phone.setHint("选填");
            company_name.setText(infos_before.getInvoicetitle());
            company_number.setText(!TextUtils.isEmpty(infos_before.getTaxno())?infos_before.getTaxno():"");
            bankName.setText(!TextUtils.isEmpty(infos_before.getBankname())?infos_before.getBankname():"");
            bankAccess.setText(!TextUtils.isEmpty(infos_before.getBankacc())?infos_before.getBankacc():"");
            company_address.setText(!TextUtils.isEmpty(infos_before.getCompanyaddress())?infos_before.getCompanyaddress():"");
            company_phone.setText(!TextUtils.isEmpty(infos_before.getCompanytel())?infos_before.getCompanytel():"");
        }
        single_mail.setText(infos_before.getEmail());
    }

    /**
     * Builds a new bottom dialog on each call, with a fresh adapter over the shared list, which is
     * stored in adpater so that later list reloads can refresh it. Picking an entry copies its six
     * values into the company inputs and closes the dialog. Deleting an entry calls deleteInvoice,
     * and a successful delete reloads the list.
     */
    private void showInvoiceListPop() {
        Dialog dialog = new Dialog(this, R.style.CommonBottomDialogStyle);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService( this.LAYOUT_INFLATER_SERVICE);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.goods_invoice_list, null);
        LinearLayout ll_close = (LinearLayout) view.findViewById(R.id.ll_close);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL); // 设置垂直排列

        ListView listview = (ListView) view.findViewById(R.id.company_list);

        LinearLayout ll_noInvoiceData = (LinearLayout) view.findViewById(R.id.ll_noInvoiceData);
        // With no saved titles the empty-state view is shown in place of the list.
        if(list!=null && list.size()>0){
            ll_noInvoiceData.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
        }else{
            ll_noInvoiceData.setVisibility(View.VISIBLE);
            listview.setVisibility(View.GONE);
        }

        adpater = new E_InvoiceAdpater(this, list);
        listview.setAdapter(adpater);
        adpater.notifyDataSetChanged();
        ll_close.setOnClickListener(v -> {
            dialog.dismiss();
        });
        // The chosen values overwrite whatever was typed, including blanks, because each input is
        // set directly from the entry.
        adpater.setOnItemChoClickListener((invoicetitle, taxno, companytel, companyaddress, bankname, bankacc) -> {
            listview.setVisibility(View.GONE);
            company_name.setText(invoicetitle);
            // Moves the cursor to the end of the filled-in name.
            company_name.setSelection(company_name.getText().length());
            company_number.setText(taxno);
            bankName.setText(bankname);
            bankAccess.setText(bankacc);
            company_address.setText(companyaddress);
            company_phone.setText(companytel);
            dialog.dismiss();
        });
        adpater.setOnItemDelClickListener(id -> {
            deleteInvoice(id);
        });


        view.setMinimumWidth(1500);
        Window window = dialog.getWindow();
        // If the dialog has no window, the method returns before show, so no picker appears.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0; // 新位置Y坐标
        lp.height = 400; // 高度
        lp.gravity = Gravity.BOTTOM; // 弹窗位置
        dialog.onWindowAttributesChanged(lp);
        //点击外面区域可关闭
        dialog.setCanceledOnTouchOutside(true);// 点击窗口外部 窗口消失
        dialog.setContentView(view);
        dialog.show();

        // Sized only after show: full screen width, and 5/8 of the screen height, so 1920 pixels
        // gives 1920 * 5 / 8 = 1200.
        Window w = dialog.getWindow();
        DisplayMetrics dm = this.getResources().getDisplayMetrics();
        w.setLayout(dm.widthPixels, dm.heightPixels*5/8);                   //设置宽高

        //设置弹窗动画
        w.setWindowAnimations(R.style.CustomDialog);

    }

    @Override
    public void onClick(View v) {
        // The prefill methods also reach these branches through performClick, so side effects
        // here, such as hint changes and flag updates, happen during prefilling as well.
        switch (v.getId()){
            case R.id.ll_jt://个人历史信息
                showInvoiceListPop();
                break;
            case R.id.ll_expand:
                // Flips the optional section between shown and hidden; isExpand records which
                // state is currently visible.
                if(isExpand){
                    expand_image.setBackgroundResource(R.mipmap.icon_expand);//展开
                    expand_ll.setVisibility(View.GONE);
                    tvExpand.setText("更多选填项");
                }else{
                    expand_image.setBackgroundResource(R.mipmap.icon_collapse);//收起
                    expand_ll.setVisibility(View.VISIBLE);
                    tvExpand.setText("收起选填项");
                }
                isExpand = !isExpand;
                break;
            // Switches to the personal title: the company inputs are hidden and isSingle becomes
            // true, but invoiceMode does not change.
            case R.id.single_tv_1://个人
                company_tv_1.setBackgroundResource(R.drawable.border_tv_gray);
                company_tv_1.setTextColor(getResources().getColor(R.color.color_ff666666));
                single_tv_1.setBackgroundResource(R.drawable.border_tv_orange);
                single_tv_1.setTextColor(getResources().getColor(R.color.text_decorate));
                rl_personal.setVisibility(View.VISIBLE);
                ll_company.setVisibility(View.GONE);
                dz_mail.setVisibility(View.VISIBLE);
                isSingle = true;
                break;
            case R.id.company_tv_1://单位
                // Ordinary mode makes bank, account, address and phone optional; the tax number
                // becomes optional only when the trimmed name contains "工会". For example, a name
                // containing "工会" gives "(选填)" and an empty name gives "(必填)".
                if(1==invoiceMode){
                    bankName.setHint("选填");
                    bankAccess.setHint("选填");
                    company_address.setHint("选填");
                    company_phone.setHint("选填");

                    if(!TextUtils.isEmpty(company_name.getText().toString().trim())){//单位名称含工会时税号选填
                        if(company_name.getText().toString().trim().contains("工会")){
                            company_number.setHint("请输入税号(选填)");
                        }else{
                            company_number.setHint("请输入税号(必填)");
                        }
                    }else{
                        company_number.setHint("请输入税号(必填)");
                    }

                }else{//专票（增票）
                    // In special mode all four extra company fields are required, and the
                    // tax-number hint follows the same "工会" rule until the special-invoice branch
                    // overrides it.
                    bankName.setHint("必填");
                    bankAccess.setHint("必填");
                    company_address.setHint("必填");
                    company_phone.setHint("必填");

                    if(!TextUtils.isEmpty(company_name.getText().toString().trim())){//单位名称含工会时税号选填
                        if(company_name.getText().toString().trim().contains("工会")){
                            company_number.setHint("请输入税号(选填)");
                        }else{
                            company_number.setHint("请输入税号(必填)");
                        }
                    }else{
                        company_number.setHint("请输入税号(必填)");
                    }
                }

                rl_personal.setVisibility(View.GONE);
                ll_company.setVisibility(View.VISIBLE);
                single_tv_1.setBackgroundResource(R.drawable.border_tv_gray);
                single_tv_1.setTextColor(getResources().getColor(R.color.text_title));
                company_tv_1.setBackgroundResource(R.drawable.border_tv_orange);
                company_tv_1.setTextColor(getResources().getColor(R.color.text_decorate));
                isSingle = false;
                break;
            // Choosing ordinary puts the personal option back, because the special-invoice branch
            // hides it.
            case R.id.gth_tv_company_dz://普票
                gth_tv_company_dz.setTextColor(Color.parseColor("#FF671D"));
                gth_tv_company_dz.setBackgroundResource(R.drawable.border_tv_orange);
                gth_tv_company_zzs.setTextColor(Color.parseColor("#666666"));
                gth_tv_company_zzs.setBackgroundResource(R.drawable.border_tv_gray);

                single_tv_1.setClickable(true);
                single_tv_1.setVisibility(View.VISIBLE);

                invoiceMode = 1;

                if(!TextUtils.isEmpty(company_name.getText().toString().trim())){//单位名称含工会时税号选填
                    if(company_name.getText().toString().trim().contains("工会")){
                        company_number.setHint("请输入税号(选填)");
                    }else{
                        company_number.setHint("请输入税号(必填)");
                    }
                }else{
                    company_number.setHint("请输入税号(必填)");
                }
                bankName.setHint("选填");
                bankAccess.setHint("选填");
                company_address.setHint("选填");
                company_phone.setHint("选填");


                break;
            // A special invoice can only be for a company, so this branch clicks company_tv_1 to
            // set isSingle to false and then hides the personal option.
            case R.id.gth_tv_company_zzs://专票
                gth_tv_company_zzs.setTextColor(Color.parseColor("#FF671D"));
                gth_tv_company_zzs.setBackgroundResource(R.drawable.border_tv_orange);
                gth_tv_company_dz.setTextColor(Color.parseColor("#666666"));
                gth_tv_company_dz.setBackgroundResource(R.drawable.border_tv_gray);
                invoiceMode = 0;
                bankName.setHint("必填");
                bankAccess.setHint("必填");
                company_address.setHint("必填");
                company_phone.setHint("必填");

                company_tv_1.performClick();

                // Set after the company click because that branch may have made the tax number
                // optional for a "工会" name; a special invoice always needs it.
                company_number.setHint("请输入税号(必填)");

                single_tv_1.setVisibility(View.GONE);
                break;
            // Each failed check shows a toast and returns before submit. Each return path logs the
            // click to the analytics SDK itself, because it skips the logging call at the end of
            // onClick.
            case R.id.sav_btn://校验并保存发票信息
                String company_name_gs=company_name.getText().toString().trim();
                String company_number_gs=company_number.getText().toString().trim();
                String bankName_gs=bankName.getText().toString().trim();
                String bankAccess_gs=bankAccess.getText().toString().trim();
                String company_phone_gs=company_phone.getText().toString().trim();
                String single_mail_gs=single_mail.getText().toString();

                // Company checks run only for a company title; a personal title goes straight to
                // the email check.
                if(!isSingle){//单位验证
                    if(TextUtils.isEmpty(company_name_gs)){
                        AppTools.showToast("请输入单位名称");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }

                    // Special invoice: tax number, bank name, account, address and phone must all
                    // be filled, and all except the address must also pass the format checks in
                    // AppTools.
                    if(invoiceMode == 0){//专票才有的
                        if(TextUtils.isEmpty(company_number_gs)){
                            AppTools.showToast("请输入纳税人识别号");
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            return;
                        }else{
                            if(!AppTools.isCompanyTax(company_number_gs)){
                                AppTools.showToast("请输入正确的纳税人识别号");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }

                        if(TextUtils.isEmpty(bankName_gs)){
                            AppTools.showToast("请输入银行名称");
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            return;
                        }else{
                            if(!AppTools.isCh(bankName_gs)){
                                AppTools.showToast("请输入正确的银行名称");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }

                        if(TextUtils.isEmpty(bankAccess_gs)){
                            AppTools.showToast("请输入银行账号");
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            return;
                        }else{
                            if(!AppTools.isBankCard(bankAccess_gs)){
                                AppTools.showToast("请输入正确的银行账号");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }

                        // The address is checked only for being empty; it has no format rule.
                        if(TextUtils.isEmpty(company_address.getText().toString())){
                            AppTools.showToast("请输入企业地址");
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            return;
                        }

                        if(TextUtils.isEmpty(company_phone_gs)){
                            AppTools.showToast("请输入企业电话");
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                            return;
                        }else{
                            // A phone number is accepted when it passes either the isPhone or the
                            // isTel check.
                            boolean telbool = false;
                            if(AppTools.isPhone(company_phone_gs) || AppTools.isTel(company_phone_gs)){
                                telbool = true;
                            }
                            if(!telbool){
                                AppTools.showToast("请输入正确的企业电话");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }
                    }else{//普票
                        // Ordinary invoice: the tax number is needed unless the name contains
                        // "工会". Bank name, account and phone are format-checked only when they are
                        // filled in, and the address is not checked.
                        if(!company_name_gs.contains("工会")){//工会普票不用填税号
                            if(TextUtils.isEmpty(company_number_gs)){
                                AppTools.showToast("请输入纳税人识别号");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }else{
                                if(!AppTools.isCompanyTax(company_number_gs)){
                                    AppTools.showToast("请输入正确的纳税人识别号");
                                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                    return;
                                }
                            }
                        }

                        if(!TextUtils.isEmpty(bankName_gs)){
                            if(!AppTools.isCh(bankName_gs)){
                                AppTools.showToast("请输入正确的银行名称");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }

                        if(!TextUtils.isEmpty(bankAccess_gs)){
                            if(!AppTools.isBankCard(bankAccess_gs)){
                                AppTools.showToast("请输入正确的银行账号");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }

                        if(!TextUtils.isEmpty(company_phone_gs)){
                            boolean telbool = false;
                            if(AppTools.isPhone(company_phone_gs) || AppTools.isTel(company_phone_gs)){
                                telbool = true;
                            }
                            if(!telbool){
                                AppTools.showToast("请输入正确的企业电话");
                                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                return;
                            }
                        }
                    }

                }

                // Every invoice, whether personal or company, needs an email address in valid
                // form. Unlike the other fields, it is checked without trimming.
                if(TextUtils.isEmpty(single_mail_gs)){
                    AppTools.showToast("请输入收票邮箱");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    return;
                }else{
                    if(!StringUtil.isEmail(single_mail_gs)){
                        AppTools.showToast("请输入正确的邮箱");
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        return;
                    }
                }

                // Reached only after all checks above pass for the chosen title and invoice type.
                submit();
                break;
            default:
                break;
        }
        // Logs the click for every branch that falls through to here, which covers the successful
        // save path and all other buttons.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Closes the screen without saving anything.
     */
    public void back(View view){
        finish();
    }


    //提交完信息更新下单页面的发票信息
    public void updatePreOrderInvoice(String invSysNo){
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/UpPreOrderInvo");
        JSONObject object = new JSONObject();
        try {
            object.put("memberId", MyPreference.getInstance(this).getMemberID());//用户id
            object.put("invSysNo", invSysNo);//发票编号
            // RequestUtils builds the request body from the JSON string and the method name it is
            // given.
            String parStr = new RequestUtils(this,params).prepareReq(object.toString(),"Shopping.Cashier.UpPreOrderInvo");
            DebugLog.e("更新发票信息==="+parStr);
            params.setBodyContent(parStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e("更新预订单发票结果==" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    JSONObject data = jsonObject.optJSONObject("data");
                    String message = jsonObject.getString("message");
                    int status = jsonObject.getInt("code");
                    if (200 == status) {

                        // The one-second delay runs on a Handler made on the calling thread, and
                        // cancelProDlg and finish run inside it.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                cancelProDlg();
                                if(skuDialog){
                                    EventBus.getDefault().post(new SkuMsgEvent());
                                }else {
                                    Intent intent = new Intent();
                                    setResult(1991, intent);
                                }
                                finish();
                            }}, 1000);

                    } else {
                        // A non-200 code keeps the screen open and shows the server's message.
                        cancelProDlg();
                        ToastUtil.showMsg(E_InvoiceActivity.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network error only clears the progress dialog; the user sees no message.
                DebugLog.e(ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    //根据订单号获取发票信息
    public void getLastInvoiceInfoBefore(){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER +"ordservice/order/invoiceInfo/orderNo");
        JSONObject object = new JSONObject();
        try {
            if(!TextUtils.isEmpty(preOrderId)){
                object.put("orderNo", preOrderId);//订单的编号
            }else{
                object.put("orderNo", orderid);//订单的编号
            }

            String parStr = new RequestUtils(this,params).prepareReq(object.toString(),"order.invoiceInfo.orderNo");
            DebugLog.e("invoiceInfo查询==="+parStr);
            params.setBodyContent(parStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("发票invoiceInfo结果===", result);
                try {
                    JSONObject jsonObject = new JSONObject(result);


                    int status = jsonObject.getInt("code");
                    // Any code other than 200 leaves the form empty and makes no fallback request.
                    if (200 == status) {
                        JSONObject data= jsonObject.getJSONObject("data");

                        Gson gson = new Gson();
                        infos_before =  gson.fromJson(data.toString(), EInvoiceBeanBefore.class);

                        // A stored invoice with no titletype falls back to the member's last-used
                        // invoice.
                        if(!TextUtils.isEmpty(infos_before.getTitletype())){//titletype为空就去下面取   否则直接从这里取
                            initBaseInfoFirst(infos_before);
                        }else{
                            getLastInvoiceInfo();
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();

                    // An unparsable response also falls back to the last-used invoice.
                    getLastInvoiceInfo();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("cc"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    //获取最近使用的发票信息
    public void getLastInvoiceInfo(){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER +"invservice/invoice/find/lastuse/invoiceinfo");
        JSONObject object = new JSONObject();
        try {
            object.put("memberid", MyPreference.getInstance(this).getMemberID());//会员id
            String parStr = new RequestUtils(this,params).prepareReq(object.toString(),"invoice.find.lastuse.invoiceinfo");
            DebugLog.e("lastuse参数==="+parStr);
            params.setBodyContent(parStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("lastuse接口数据"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int status = jsonObject.getInt("code");
                    // data is read before the status check, so a response with no data object ends
                    // in the catch block whatever its code.
                    JSONObject data= jsonObject.getJSONObject("data");

                    if (200 == status) {

                        Gson gson = new Gson();
                        infos =  gson.fromJson(data.toString(), EInvoiceBean.class);

                        // Prefills the form by clicking the title and type buttons and filling in
                        // the fields.
                        initBaseInfo(infos);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("cc"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    //提交发票信息
    public void submit(){
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "invservice/invoice/save/invoiceinfo/SaveInvoiceInfo");
        JSONObject object = new JSONObject();
        try {
            object.put("memberid", MyPreference.getInstance(this).getMemberID());//会员id
            if(!TextUtils.isEmpty(orderid)){
                object.put("orderid", orderid);
            }
            object.put("orderType", orderType);

            if(isSingle){
                object.put("titletype", "0");//类型
                // An empty personal name is sent as "个人".
                object.put("invoicetitle", !TextUtils.isEmpty(et_personalName.getText().toString().trim()) ? et_personalName.getText().toString().trim() : "个人");//个人
            }else{
                object.put("titletype", "1");//类型
                // All spaces are removed from the company name and bank name, not only the leading
                // and trailing ones.
                object.put("invoicetitle", AppTools.removeAllSpaces(company_name.getText().toString().trim()));//单位名称
                // The tax number is sent empty when it is blank or when the tax-number field
                // itself contains "工会".
                object.put("taxno", !TextUtils.isEmpty(company_number.getText().toString().trim()) && !company_number.getText().toString().trim().contains("工会")? company_number.getText().toString().trim() : "");//纳税人
                object.put("bankname", AppTools.removeAllSpaces(bankName.getText().toString().trim()));//银行名称
                object.put("bankacc", bankAccess.getText().toString().trim());//银行账号
                object.put("companyaddress", company_address.getText().toString().trim());//公司地址
                object.put("companytel", company_phone.getText().toString().trim());//公司电话
            }

            object.put("orderchannel", orderchannel);
            object.put("email", single_mail.getText().toString().trim());//email
            if(!TextUtils.isEmpty(posno)){
                object.put("posno", posno.trim());//posno
            }

            // mode is always sent as 0.
            object.put("mode", 0);

            // invoicetype mirrors invoiceMode: 0 for special, 1 for ordinary.
            if(invoiceMode == 0){//专票
                object.put("invoicetype", 0);
                Log.e("专票", "" +invoiceMode);
            }else{//普票
                object.put("invoicetype", 1);
                Log.e("普票", "" +invoiceMode);
            }

            String parStr = new RequestUtils(this,params).prepareReq(object.toString(),"invoice.save.invoiceinfo.SaveInvoiceInfo");
            DebugLog.e("提交发票信息==="+parStr);
            params.setBodyContent(parStr);
            params.setAsJsonContent(true);

        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DebugLog.e("开票提交成功====="+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int status = jsonObject.getInt("code");

                    if (200 == status) {

                        // On success, data holds the new invoice's numeric id, which the pre-order
                        // update needs.
                        int id = jsonObject.getInt("data");

                        // A pre-order id hands over to updatePreOrderInvoice, which closes the
                        // screen itself. A change-invoice request closes after three seconds, and
                        // any other case closes after one second without setting a result.
                        if(!TextUtils.isEmpty(preOrderId)){
                            updatePreOrderInvoice(""+id);
                        }else if(isChangeInvoice){//申请开票
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    cancelProDlg();
                                    finish();
                                }}, 3000);
                        }else{
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    cancelProDlg();
                                    finish();
                                }}, 1000);

                        }

                    } else {
                        cancelProDlg();
                        ToastUtil.showMsg(E_InvoiceActivity.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("cc"+ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    //获取公用发票信息列表
    public void getCompanyInvoiceInfo(){
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER +"invservice/invoice/find/used/companyinvoiceinfo");
        JSONObject object = new JSONObject();
        try {
            object.put("memberid", MyPreference.getInstance(this).getMemberID());//会员id
            String parStr = new RequestUtils(this,params).prepareReq(object.toString(),"invoice.find.used.companyinvoiceinfo");
            DebugLog.e("公司抬头参数===="+parStr);
            params.setBodyContent(parStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("公司发票抬头列表结果"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int status = jsonObject.getInt("code");
                    // Cleared as soon as the response parses, before the code is checked, so a
                    // non-200 reply leaves the list empty.
                    list.clear();
                    if (200 == status) {
                        if(jsonObject.has("data") && !jsonObject.isNull("data")){
                            JSONArray jsonArray = jsonObject.getJSONArray("data");
                            if(jsonArray!=null && jsonArray.length()>0){
                                for(int i=0;i<jsonArray.length();i++){
                                    // Each array element is converted to a string and parsed into
                                    // an EInvoiceBean by Gson.
                                    Gson gson = new Gson();
                                    EInvoiceBean item = gson.fromJson(jsonArray.get(i).toString(), EInvoiceBean.class);
                                    list.add(item);
                                }
                            }
                        }

                        //列表弹窗未打开时适配器与列表尚未创建
                        if(adpater != null){
                            adpater.notifyDataSetChanged();
                        }
                        // Resizes the list to fit, when the company_list field is set.
                        if(company_list != null){
                            setListViewHeightBasedOnChildren(company_list);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("cc"+ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {}

            @Override
            public void onFinished() {}
        });
    }

    //删除公用发票信息
    public void deleteInvoice(String id){
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER +"invservice/invoice/delete/orderinvoice");
        JSONObject object = new JSONObject();
        try {
            object.put("memberid", MyPreference.getInstance(this).getMemberID());//会员id
            object.put("id", id);//发票id
            String parStr = new RequestUtils(this,params).prepareReq(object.toString(),"invoice.delete.orderinvoice");
            DebugLog.e("删除发票的参数＝＝＝"+parStr);
            params.setBodyContent(parStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {}
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Cleared here and again in onFinished, so the progress dialog also closes after
                // an error.
                cancelProDlg();
                DebugLog.e("删除发票返回＝＝"+result);
                try{
                    JSONObject jsonObject = new JSONObject(result);
                    String message = jsonObject.getString("message");
                    int status = jsonObject.getInt("code");
                    if (200 == status) {
                        getCompanyInvoiceInfo();
                    } else {
                        ToastUtil.showMsg(E_InvoiceActivity.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("cc"+ex.toString());
            }

            @Override
            public void onFinished() {
                // Runs after success and after failure, so the progress dialog never stays open
                // after this request.
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {}
        });
    }

    /**
     * Request code 10008 reloads both the prefill data and the company list. Request 1503 with
     * result 1515 copies the returned address extras into the object field.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==10008){//重新加载发票信息
            initData();
        }else if(requestCode==1503 && resultCode == 1515){//暂存地址
            object=new JSONObject();
            try {

                object.put("cityCode", data.getExtras().getString("cityCode"));//市编码
                object.put("cityName", data.getExtras().getString("cityName"));
                object.put("districtCode", data.getExtras().getString("districtCode"));
                object.put("districtName", data.getExtras().getString("districtName"));
                object.put("provinceCode", data.getExtras().getString("provinceCode"));
                object.put("provinceName", data.getExtras().getString("provinceName"));
                object.put("address", data.getExtras().getString("address"));
                object.put("receiveName", data.getExtras().getString("receiveName"));
                object.put("receivePhone", data.getExtras().getString("receivePhone"));
                // A missing id extra is stored as 0.
                object.put("id", data.getExtras().getInt("id",0));
            } catch (JSONException e) {}
        }
    }

    //最多按4项计算列表高度
    public  void setListViewHeightBasedOnChildren(ListView listview) {
        ListAdapter listAdapter = listview.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int count=0;
        if (listAdapter.getCount()<=4) {
            count =listAdapter.getCount();
        }else{
            count =4;
        }

        int totalHeight = 0;
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        // An empty adapter collapses the list to zero height.
        if(count==0){
            params.height = 0;
            listview.setLayoutParams(params);
        }else{
            for (int i=0;i<count;i++){
                View listItem = listAdapter.getView(i, null, listview);
                // Measuring with (0, 0) lets each row take its natural size, since zero is the
                // UNSPECIFIED measure spec.
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            params.height=totalHeight + listview.getDividerHeight()*(listAdapter.getCount() - 1) + dip2px(this,50);
            listview.setLayoutParams(params);
        }

    }

    /**
     * Keeps the tax-number hint in line with the company name: optional only for an ordinary
     * invoice whose name contains "工会".
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty or blank name leaves the current hint unchanged.
            if(!TextUtils.isEmpty(s.toString().trim())) {

                //普票且单位名称含工会时税号选填
                if(1==invoiceMode){
                    if(s.toString().trim().contains("工会")){
                        company_number.setHint("请输入税号(选填)");
                    }else{
                        company_number.setHint("请输入税号(必填)");
                    }
                }else{//专票税号必填
                    company_number.setHint("请输入税号(必填)");
                }

                company_name.removeTextChangedListener(textWatcher);
                company_name.addTextChangedListener(textWatcher);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * The page title reported to the analytics SDK for this screen.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> properties = new HashMap<>();
        properties.put("$title", "申请发票");
        return properties;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for the analytics SDK.
        return E_InvoiceActivity.class.getName();
    }

}
