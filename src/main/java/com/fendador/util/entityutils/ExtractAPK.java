/*
 * apkInfo reads an APK archive at a path through PackageManager and returns its versionName with
 * every dot removed. For example, 1.2.3 becomes 123. It returns an empty string when the archive
 * cannot be parsed or has no version name. isWifi reports whether the active network is Wi-Fi.
 */
package com.fendador.util.entityutils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ExtractAPK {
    public  static String apkInfo(String absPath, Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pkgInfo = pm.getPackageArchiveInfo(absPath, PackageManager.GET_ACTIVITIES);
        String pkgName = "";
        String versionName = "";
        String LabelName = "";

        if (pkgInfo != null) {
            ApplicationInfo appInfo = pkgInfo.applicationInfo;
            // Pointing both source paths at the archive lets getApplicationLabel load the label
            // from that uninstalled APK's resources.
            appInfo.sourceDir = absPath;
            appInfo.publicSourceDir = absPath;
            LabelName = pm.getApplicationLabel(appInfo).toString();
            pkgName = appInfo.packageName; //得到安装包名称
            versionName = pkgInfo.versionName != null ? pkgInfo.versionName : ""; //得到版本信息
            String.format("PackageName:%s, Vesion: %s, AppName: %s", pkgName, versionName, LabelName);
        }
        return versionName.replace(".", "");
    }

    public static boolean isWifi(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager) mContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        // Having no active network also yields false.
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;    //不是wifi连接 返回false
    }
}
