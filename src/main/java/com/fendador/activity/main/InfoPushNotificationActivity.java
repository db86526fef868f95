/*
 * Shows whether the app may currently post notifications and sends the user to the system screen
 * where that is changed. onCreate binds the two text views and the tappable row. onResume reads
 * the permission each time the screen becomes visible, so coming back from the system settings
 * refreshes the state without any listener. openNotificationSettings picks the settings screen by
 * platform level and falls back to the general settings.
 */
package com.fendador.activity.main;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.fendador.activity.R;

/**
 * Settings › 信息推送与通知: shows whether the app may post notifications and opens the system's
 * notification settings of the app to change it.
 */
public class InfoPushNotificationActivity extends BaseActivity {

    private TextView tvPushState;
    private TextView tvPushHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info_push_notification);
        setTitleBar(true, "信息推送与通知", null, null);
        tvPushState = findViewById(R.id.tv_push_state);
        tvPushHint = findViewById(R.id.tv_push_hint);
        findViewById(R.id.ll_push_switch).setOnClickListener(v -> openNotificationSettings());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume rather than once in onCreate, because the user changes this setting
        // outside the app and then returns here.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        tvPushState.setText(enabled ? "已开启" : "去开启");
        tvPushHint.setText(enabled
                ? "你将收到订单物流、优惠活动等消息通知。如需关闭，请点击上方前往系统设置。"
                : "开启后可及时收到订单物流、优惠活动等消息通知。请点击上方前往系统设置开启。");
    }

    private void openNotificationSettings() {
        Intent intent;
        // From API 26 (O) there is a per-app notification screen, addressed by the package extra;
        // older releases only offer the app details screen, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
