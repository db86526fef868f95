/*
 * Takes the data URI from the launching intent, logs it and routes it. If JumpUtils.parseIntent
 * returns null for the URI string, LoadPageAct is started without extras. Otherwise, when a
 * MainActivity is found in MyAplication.activities, an EVENT_DEEP_LINK EventMessage carrying the
 * URI is posted on the default EventBus. If no MainActivity is found, LoadPageAct is started with
 * the URI under the extra "uri". The activity finishes on every path that has a URI; with no URI
 * it stays open on its layout.
 */
package com.fendador.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.LoadPageAct;
import com.fendador.activity.main.MyAplication;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.util.DebugLog;
import com.fendador.util.JumpUtils;

import org.greenrobot.eventbus.EventBus;

public class DeepLinkActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        Uri uri = getIntent().getData();
        // A null URI skips all routing, and finish is not called.
        if (uri != null) {
            try {
                DebugLog.d("uri==>" + uri.toString());
                // A null result sends the user to LoadPageAct without the URI and returns early,
                // so the event and extra paths are skipped.
                if (JumpUtils.parseIntent(this, uri.toString()) == null) {
                    startActivity(new Intent(this, LoadPageAct.class));
                    finish();
                    return;
                }

                if (isLaunchedActivity(MainActivity.class)) {
                    EventMessage message = new EventMessage(EventType.EVENT_DEEP_LINK, uri);
                    EventBus.getDefault().post(message);
                } else {
                    Intent intent = new Intent(this, LoadPageAct.class);
                    intent.putExtra("uri", uri);
                    startActivity(intent);
                }

                finish();
            } catch (Exception e) {
                e.printStackTrace();

                finish();
            }
        }
    }

    //是否启动了某一个Activity
    public static boolean isLaunchedActivity(Class<?> clz) {
        try {
            // Matches by fully qualified class name, so a subclass of clz does not count; any
            // exception while iterating is printed and treated as not launched.
            for (Activity ac : MyAplication.activities) {
                if (ac.getClass().getName().equals(clz.getName())) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
