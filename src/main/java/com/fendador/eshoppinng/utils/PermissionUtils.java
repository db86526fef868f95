/*
 * Reports whether every given permission is granted, and returns true for an empty list.
 */
package com.fendador.eshoppinng.utils;

import android.content.Context;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

public class PermissionUtils {
    public static Boolean checkPermission(Context context,String... permissions) {
        Boolean hasPermission = true;
        for (String permission : permissions) {
            //兼容了6.0动态权限
            boolean isBelow6 = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
            boolean granted;
            // Below Android 6.0 PermissionChecker makes the check, and from 6.0 on ActivityCompat
            // does.
            if (isBelow6) granted =  PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            else granted = ActivityCompat.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            // The loop does not stop at the first denial; a single denied permission is enough to
            // make the result false.
            if (!granted) hasPermission = false;
        }

        return hasPermission;
    }


}
