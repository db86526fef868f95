/*
 * Shows the details of one store, handed in by the launching Intent as a serialized NearBy under
 * INTENT_KEY_STORES_DETAIL. onCreate binds the views in initView and then fills them in initData.
 * That order matters because initData writes into the fields that initView assigns. Tapping the
 * address opens NearbyMapNavigationActivity with the same store. Tapping the phone records an
 * analytics click and opens a confirm dialog that leads to the dialer. The page title goes to
 * postUserAccessInfo on each resume, and ANSAutoPageTracker receives the page title and URL
 * through the two register methods.
 */
package com.fendador.activity.nearbyStores;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.NearBy;
import com.fendador.util.DialogUtils;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

public class NearbyStoresDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private static final String PAGE_TITLE = "门店详情";

    /**
     * Callers must put the store under this key; initData reads it with getSerializableExtra and
     * casts it to NearBy.
     */
    public static final String INTENT_KEY_STORES_DETAIL = "storesDetail";

    private Context mContext;
    /**
     * Kept in a field so the permission dialog's button lambdas, which run later, can dismiss the
     * instance assigned at creation.
     */
    private Dialog dialog;
    private TextView tvStoreName, tvStoreAddress, tvStorePhone, tvStoreTime, tvStoreRoute, tvNoData;
    private TextView tvStoreTouchMuseum, tvStoreAmusementPark, tvStoreNursingHouse;
    private LinearLayout ll_storyservice, llStoreFacilities;

    /**
     * Stays null when the extra is missing; onClick checks it before opening the map screen.
     */
    private NearBy nearbyStore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_stores_detail);

        // Later used as the Context for Intents and dialogs created from click handlers.
        mContext = this;

        // initView must run first, or initData would call setText on null fields.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including returns from the map screen or the dialer, so each
        // return reports the page again.
        postUserAccessInfo(PAGE_TITLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvStoreName = findViewById(R.id.tv_store_name);
        ll_storyservice = findViewById(R.id.ll_storyservice);
        tvStoreAddress = findViewById(R.id.tv_store_address);
        // Address and phone are the only clickable details besides back; both are routed through
        // onClick.
        tvStoreAddress.setOnClickListener(this);
        tvStorePhone = findViewById(R.id.tv_store_phone);
        tvStorePhone.setOnClickListener(this);
        tvStoreTime = findViewById(R.id.tv_store_time);
        tvStoreRoute = findViewById(R.id.tv_store_route);
        tvNoData = findViewById(R.id.tv_no_data);
        llStoreFacilities = findViewById(R.id.ll_store_facilities);
        tvStoreTouchMuseum = findViewById(R.id.tv_store_touch_museum);
        tvStoreAmusementPark = findViewById(R.id.tv_store_amusement_park);
        tvStoreNursingHouse = findViewById(R.id.tv_store_nursing_house);
    }

    private void initData() {
        nearbyStore = (NearBy) getIntent().getSerializableExtra(INTENT_KEY_STORES_DETAIL);
        // Without a store the method returns early, leaving the texts and visibilities the layout
        // defines.
        if (nearbyStore == null) return;

        // Null or empty fields are shown as empty text.
        tvStoreName.setText(!TextUtils.isEmpty(nearbyStore.getName()) ? nearbyStore.getName() : "");
        tvStoreAddress.setText(!TextUtils.isEmpty(nearbyStore.getAddress()) ? nearbyStore.getAddress() : "");
        tvStorePhone.setText(!TextUtils.isEmpty(nearbyStore.getPhone()) ? nearbyStore.getPhone() : "");
        tvStoreTime.setText(!TextUtils.isEmpty(nearbyStore.getWorktime()) ? nearbyStore.getWorktime() : "");
        tvStoreRoute.setText(!TextUtils.isEmpty(nearbyStore.getTraffic()) ? nearbyStore.getTraffic() : "");
        // When all three facility flags are 0, the service and facility sections are hidden and
        // the no-data label is shown. For example, hasspa=1, hasplay=0, hasfeed=0 shows the
        // sections with only the touch-museum label.
        if (nearbyStore.getHasspa() == 0 && nearbyStore.getHasplay() == 0 && nearbyStore.getHasfeed() == 0) {
            ll_storyservice.setVisibility(View.GONE);
            tvNoData.setVisibility(View.VISIBLE);
            llStoreFacilities.setVisibility(View.GONE);
        } else {
            ll_storyservice.setVisibility(View.VISIBLE);
            tvNoData.setVisibility(View.GONE);
            llStoreFacilities.setVisibility(View.VISIBLE);
            // Any non-zero flag counts as present, so a value of 2 behaves like 1.
            if (nearbyStore.getHasspa() != 0) {
                tvStoreTouchMuseum.setVisibility(View.VISIBLE);
            } else {
                tvStoreTouchMuseum.setVisibility(View.GONE);
            }
            if (nearbyStore.getHasplay() != 0) {
                tvStoreAmusementPark.setVisibility(View.VISIBLE);
            } else {
                tvStoreAmusementPark.setVisibility(View.GONE);
            }
            if (nearbyStore.getHasfeed() != 0) {
                tvStoreNursingHouse.setVisibility(View.VISIBLE);
            } else {
                tvStoreNursingHouse.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_back) {
            finish();
        } else if (vId == R.id.tv_store_address) {
            // The click is reported here before the early return, because that return skips the
            // tracking call at the end of the method.
            if (nearbyStore == null) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            Intent intent =new Intent(mContext, NearbyMapNavigationActivity.class);
            // This uses the key "stores", not INTENT_KEY_STORES_DETAIL, so
            // NearbyMapNavigationActivity must read that key.
            intent.putExtra("stores",nearbyStore);
            startActivity(intent);

        } else if (vId == R.id.tv_store_phone) {
            // Checks the trimmed displayed text, so a phone made only of spaces skips both the
            // analytics event and the dialog.
            if (!TextUtils.isEmpty(tvStorePhone.getText().toString().trim())) {
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "电话");
                map.put("$title", "门店详情");
                AnalysysUtils.btnClick(this, map);
                phoneDialog();
            }
        }

        // Reached by every click path except the early return above, including back, since finish
        // does not end this method.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void phoneDialog() {
        // Read from the TextView untrimmed, so the dialog and the tel: URI use exactly the text
        // shown.
        String phone = tvStorePhone.getText().toString();
        CustomDialog customDialog = new CustomDialog.Builder(this)
                .setTitle("拨打电话")
                .setMessage(phone)
                .setNegativeButton("呼叫", (dialog, which) -> {
                    dialog.dismiss();

                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call; the button labelled call is wired as the negative button.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + phone);
                    intent.setData(data);
                    startActivity(intent);
                })
                .setPositiveButton("取消", (dialog, which) -> dialog.dismiss())
                .create();
        customDialog.show();
    }


    /**
     * 权限提示，引导去设置中开启
     */
    private void permissionHintDialog() {
        DialogUtils dialogUtils = new DialogUtils();
        // The left button only closes the dialog; the right one opens this app's settings page and
        // then closes it.
        dialog = dialogUtils.getLoginDialog(mContext, "", "为了保证功能正常使用,请去设置中开启",
                "取消", "去开启", view -> dialog.dismiss(), view -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package URI built from this app's package name selects this app's details
                    // page in system settings.
                    Uri uri = Uri.fromParts("package", mContext.getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                    dialog.dismiss();
                }, true);
        dialog.show();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Supplies the same title that onResume reports, as the automatic page tracker's page
        // properties.
        Map<String, Object> map = new HashMap<>();
        map.put("$title", "门店详情");
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The fully qualified class name serves as the page URL for tracking.
        return NearbyStoresDetailActivity.class.getName();
    }
}
