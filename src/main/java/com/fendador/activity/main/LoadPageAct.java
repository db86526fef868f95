/*
 * Acts as the launch screen: it enables one of two launcher components depending on whether the
 * device time lies inside a fixed window, then after one second forwards either to the first-run
 * screen or to the welcome screen.
 */
package com.fendador.activity.main;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import com.fendador.activity.R;
import com.fendador.util.JumperUtils;
import com.fendador.util.ShareHelp;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 欢迎页
 *
 */
public class LoadPageAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loadingpage);
        // The launcher switch runs on each launch, before the delayed navigation is scheduled.
        isInDate();
        whereToGo();
    }

    /*
    * 在时间内，更换app名字和图片
    * */
    private void isInDate() {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        Date nowTime = new Date();
        try {
            Date startTime = df.parse("2023-10-29 12:00:00");
            Date endTime = df.parse("2023-11-21 23:59:59");
            // Outside the window the LoadPageAct component is enabled, inside it the one named
            // newsLuncherActivity; a parse failure skips the switch.
            if (nowTime.before(startTime)||nowTime.after(endTime)){

                changeIcon("com.fendador.activity.main.LoadPageAct");

            }else {
                changeIcon("com.fendador.activity.main.newsLuncherActivity");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //切换启动图标
    private void changeIcon(String name) {
        // Disables the component this activity was started through, then enables the named one;
        // DONT_KILL_APP keeps the process alive. When both are the same, that component ends up
        // enabled.
        PackageManager packageManager = getApplicationContext().getPackageManager();
        //将已开启的disable掉
        packageManager.setComponentEnabledSetting(getComponentName(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        //开启新的图标
        packageManager.setComponentEnabledSetting(new ComponentName(getBaseContext(), name), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    public void whereToGo() {
        new Handler().postDelayed(() -> {
            // A null first-run value from ShareHelp leads to ProtolAct; otherwise the isLive
            // bundle and uri extras, when present, are forwarded to WelcomeActivity.
            if (ShareHelp.getIsFirst(getApplicationContext()) == null){
                JumperUtils.goActivity(this,ProtolAct.class);
                finish();
            }else {
                Intent intent = new Intent(this, WelcomeActivity.class);
                Bundle bundle = getIntent().getBundleExtra("isLive");
                Uri uri = getIntent().getParcelableExtra("uri");
                if (bundle != null) {
                    intent.putExtra("isLive", bundle);
                }
                if (uri != null) intent.putExtra("uri", uri);
                startActivity(intent);
                finish();
            }
        }, 1000);
    }
}
