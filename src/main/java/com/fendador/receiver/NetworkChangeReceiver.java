package com.fendador.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.fendador.util.AysConstants;
import com.fendador.util.NetWorkUtil;

/**
 * Registered by MainActivity for connectivity changes: tells the user when the network is gone.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetWorkUtil.isConnect(context) == AysConstants.NETWORK_NOT_CONNECTED) {
            Toast.makeText(context, "网络不可用，请检查网络设置", Toast.LENGTH_SHORT).show();
        }
    }
}
