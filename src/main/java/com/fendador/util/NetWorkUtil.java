/*
 * Checks the device's connectivity and, when it falls short, prompts the user to open the wireless
 * settings. isConnect classifies the connection into an AysConstants code. showNoWifiState
 * combines that code with netState to choose between a waiting toast and the settings dialog. The
 * two showState methods make the same choice from netState or from the caller's flag. getIpAddress
 * and isWifi are separate lookups.
 */
package com.fendador.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import com.analysys.allgro.plugin.ASMProbeHelp;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetWorkUtil {

    /**
     * Starts from NETWORK_NOT_CONNECTED and looks further only when the active network is
     * connected; a connected mobile network then overrides the Wi-Fi result unless that result is
     * already WIFI_CONNECTED.
     */
    public static int isConnect(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int connect_state = AysConstants.NETWORK_NOT_CONNECTED;
        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                if (connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() != null) {
                    WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    // With the Wi-Fi radio enabled, the state is WIFI_NOT_CONNECTED until the
                    // connection info shows a network id of 0 or more, meaning an associated
                    // access point; with the radio off, it is WIFI_NOT_OPEN.
                    if (wifi.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                        connect_state = AysConstants.WIFI_NOT_CONNECTED;
                        WifiInfo wifiinfo = wifi.getConnectionInfo();
                        if (wifiinfo != null && wifiinfo.getNetworkId() >= 0) {
                            connect_state = AysConstants.WIFI_CONNECTED;
                        }
                    } else {
                        connect_state = AysConstants.WIFI_NOT_OPEN;
                    }
                }
                // For example, mobile data connected with Wi-Fi switched on but not associated
                // goes WIFI_NOT_CONNECTED, then G3G_CONNECTED; an active connection that is
                // neither Wi-Fi nor mobile, with the Wi-Fi radio off, stays WIFI_NOT_OPEN.
                if (AysConstants.WIFI_CONNECTED != connect_state) {
                    NetworkInfo mobileInfo = connectivity.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                    NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
                    if ((mobile != null) && (mobile == NetworkInfo.State.CONNECTED)) {
                        connect_state = AysConstants.G3G_CONNECTED;
                    }
                }
            }
        }
        return connect_state;
    }

    /**
     * Returns the text form of the first non-loopback address met while walking the interfaces and
     * their addresses in enumeration order, which may be IPv4 or IPv6; a SocketException, or no
     * such address, gives an empty string.
     */
    public static String getIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface item = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = item.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
        }
        return "";
    }

    /**
     * Looks only at the type of the active network, not at whether it is connected.
     */
    public static boolean isWifi(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * Uses isAvailable rather than isConnected, and returns false for a null context or when there
     * is no active network.
     */
    public static boolean netState(Context context) {
        if (context != null) {
            ConnectivityManager cwjManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = cwjManager.getActiveNetworkInfo();
            if (network != null) {
                return network.isAvailable();
            }
        }
        return false;
    }

    public static void showState(final Context context) {
        if (netState(context)) {
            Toast.makeText(context, "请等待...", Toast.LENGTH_SHORT).show();
        } else {
            // The positive button opens the system wireless settings from the given context, and
            // the negative one closes the dialog; each click is then passed to
            // ASMProbeHelp.trackDialog.
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("是否设置网络?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            context.startActivity(intent);
                            ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Unlike the overload above, this one does not check the network itself: isForward true shows
     * the toast, and false shows the settings dialog.
     */
    public static void showState(final Context context, boolean isForward) {
        if (isForward) {
            Toast.makeText(context, "请等待...", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("是否设置网络?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            context.startActivity(intent);
                            ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    public static void showNoWifiState(final Context context) {
        // Only an available network that isConnect also reports as WIFI_CONNECTED gets the toast;
        // mobile data alone, for example G3G_CONNECTED, still brings up the settings dialog.
        if (netState(context) && ( isConnect(context) == AysConstants.WIFI_CONNECTED  ) ) {
            Toast.makeText(context, "请等待...", Toast.LENGTH_SHORT).show();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle("是否设置网络？")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            context.startActivity(intent);
                            ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                        }
                    })
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

}
