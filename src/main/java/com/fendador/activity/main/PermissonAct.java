/*
 * Shows a permission-notice screen that always leads on to WelcomeActivity with the "isfirst"
 * extra set to true. Tapping skip starts WelcomeActivity at once. Tapping continue asks the system
 * for phone-state and external-storage access under request code 124. The result callback then
 * starts WelcomeActivity and closes this screen. The page title and class name go to the analytics
 * page tracker, and every handled click is reported to the click probe.
 */
package com.fendador.activity.main;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fendador.activity.R;
import com.fendador.util.DialogUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 功能： 权限提示界面
 */
public class PermissonAct extends BaseActivity implements ANSAutoPageTracker,View.OnClickListener {
    /**
     * Sent as the "$title" page property by registerPageProperties.
     */
    private String PAGE_TITLE = "使用权限";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_permiss);
        TextView tv_skip=findViewById(R.id.tv_skip);
        TextView tv_continue=findViewById(R.id.tv_continue);
        tv_skip.setOnClickListener(this);
        tv_continue.setOnClickListener(this);
        setTitleBar(false, null, null, null);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_TITLE);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return PermissonAct.class.getName();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_skip:
                // finish() after startActivity takes this screen off the back stack, so pressing
                // back in WelcomeActivity does not return here.
                Intent intent2 = new Intent(this, WelcomeActivity.class);
                intent2.putExtra("isfirst",true);
                startActivity(intent2);
                finish();
                break;
            case R.id.tv_continue:
                    int permissionCheck2 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                    int permissionCheck3 = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int permissionCheck4 = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    // A request is made when any one of the three permissions is missing. When all
                    // three are already granted, nothing is requested and the screen stays where
                    // it is.
                    if (permissionCheck2 != PackageManager.PERMISSION_GRANTED  || permissionCheck3 != PackageManager.PERMISSION_GRANTED || permissionCheck4 != PackageManager.PERMISSION_GRANTED ) {
                        //申请存储和电话状态权限
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 123+1);
                    }
                break;
        }
        // Runs after the switch for every clicked view, whichever branch was taken.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 + 1 = 124, the code used by each requestPermissions call in this class, so only
        // those requests lead on. grantResults is not read, so WelcomeActivity starts whether each
        // permission was allowed or denied.
        if (requestCode == 1 + 123 ) {
                Map<String, Object> attribute = new HashMap<>();
                Intent intent5 = new Intent(this, WelcomeActivity.class);
                intent5.putExtra("isfirst",true);
                startActivity(intent5);
                finish();
        }
    }
    private Dialog dialog;

    /**
     * @param tittle  提示
     * @param message 标题
     * @param ok      按钮名字
     * @param canel   是否可取消
     */
    private void ShowDialog(String tittle, String message, String ok, Boolean canel) {
        // Both listeners read the dialog field, so it must hold the built dialog before either
        // button is tapped. The first button only dismisses. The second dismisses, then opens this
        // app's system settings page when ok equals "去打开". Otherwise it asks again for the same
        // three permissions under code 124, and onRequestPermissionsResult handles the result.
        dialog = new DialogUtils().getJoinRegisterDialog(PermissonAct.this, "", tittle, message, ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (ok.equals("去打开")) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A "package" URI built from this app's package name makes the
                    // details-settings screen open for this app.
                    Uri uri = Uri.fromParts("package",getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }else{
                    ActivityCompat.requestPermissions(PermissonAct.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 123+1);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        }, canel);
        dialog.show();
    }
}
