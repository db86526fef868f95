/*
 * Displays a store's introduction (logo, name, description, company and phone number) from the
 * ThirdShopInfoBean passed in the intent under shopBaseInfo. A tap on the license row opens
 * ThirdShopInfoActivity with the license URL. The online-service row starts a web chat through
 * ChatUtil with the bean's customer id, and the phone row asks for confirmation before opening the
 * dialer. onCreate must set the layout before initView looks up the views, and initView must run
 * before initInfo fills them. Each click handler reports the tap to ASMProbeHelp after its own
 * work.
 */
package com.fendador.activity.thirdshop;

import com.fendador.util.AYSHttpUrlStr;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.util.ChatUtil;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.StatusBarUtil;
import com.fendador.view.CustomDialog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ThirdShopIntroductionActivity extends BaseActivity {
    private ThirdShopInfoBean bean;
    private ImageView shop_icon;
    private TextView shop_name;
    private TextView shop_info;
    private TextView shop_company;
    private LinearLayout shop_company_license;
    private TextView shop_kf_number;
    private LinearLayout shop_kf;
    private LinearLayout shop_zxkf;

    private String url = "https://mchat.udesk.cn/web_client/index.html?customer_euid=YOUR_CUSTOMER_EUID&customer_name=APP预留&merchant_euid=YOUR_MERCHANT_EUID&tenant_id=YOUR_TENANT_ID&page=detail";
    private String customerId = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_shop_introduction);
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);
        // The colour is given as an opaque ARGB int.
        StatusBarUtil.setStatusBarColor(this, 0xFFF4F5F9);

        // The launching intent must carry the bean under shopBaseInfo, since every value shown
        // below comes from it.
        bean = (ThirdShopInfoBean) getIntent().getSerializableExtra("shopBaseInfo");
        initView();
        initInfo();
    }

    public void back(View view) {
        finish();
    }

    private void initView(){
        shop_icon = findViewById(R.id.shop_icon);
        shop_name = findViewById(R.id.shop_name);
        shop_info = findViewById(R.id.shop_info);
        shop_company = findViewById(R.id.shop_company);
        shop_company_license = findViewById(R.id.shop_company_license);
        shop_kf_number = findViewById(R.id.shop_kf_number);
        shop_kf = findViewById(R.id.shop_kf);
        shop_zxkf = findViewById(R.id.shop_zxkf);
    }

    private void initInfo(){
        // The logo is centred and scaled down only if it is larger than the view; pic1 shows while
        // it loads and if loading fails.
        x.image().bind(shop_icon, bean.getStoreLogoUrl(), new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setIgnoreGif(false)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build());

        shop_name.setText(bean.getStoreName());
        shop_info.setText(bean.getStoreInfo());
        shop_company.setText(bean.getStoreCompanyName());

        shop_company_license.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //营业执照
                if (bean.getStoreLicenseUrl() != null && !bean.getStoreLicenseUrl().equals("")) {
                    Intent intent = new Intent();
                    intent.setClass(ThirdShopIntroductionActivity.this, ThirdShopInfoActivity.class);
                    // ThirdShopInfoActivity receives the URL under the key info.
                    intent.putExtra("info", bean.getStoreLicenseUrl());
                    startActivity(intent);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        shop_kf_number.setText(bean.getStoreTelephone());
        shop_zxkf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatUtil chatUtil = new ChatUtil(ThirdShopIntroductionActivity.this);
                // Passes the customer id from the bean, not the customerId field filled by
                // getStoreCustomerId.
                chatUtil.startWeb(bean.getCustomerId());
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        shop_kf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CustomDialog.Builder(ThirdShopIntroductionActivity.this).setTitle("拨打电话")
                        .setMessage(bean.getStoreTelephone())
                        .setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // ACTION_DIAL only opens the dialer with the number filled in; the
                                // user still places the call, so no call permission is needed.
                                Intent intent = new Intent(Intent.ACTION_DIAL);
                                Uri data = Uri.parse("tel:" + bean.getStoreTelephone());
                                intent.setData(data);
                                startActivity(intent);
                                ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                            }
                        })
                        .setPositiveButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                            }
                        }).create().show();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * Looks up the store's customer id by the bean's id and keeps the data string in customerId on
     * code 200. Other codes, errors or bad JSON leave it unchanged.
     */
    private void getStoreCustomerId(){
        RequestParams params = new RequestParams(AYSHttpUrlStr.at("https://japi.shop.example/api/stoservice/store/customerid"));
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("storeid",bean.getId());
            new RequestUtils(this,params).prepareReq_Get(jsonObject.toString(),"store.customerid");
        } catch (JSONException e) {
        }

        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject  = new JSONObject(result);
                    if (jsonObject.getInt("code")==200){
                        customerId = jsonObject.getString("data");
                    }
                } catch (JSONException e) {
                    DebugLog.e(e.toString());
                }
            }

            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
                DebugLog.e("mineFragment"+ throwable.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
