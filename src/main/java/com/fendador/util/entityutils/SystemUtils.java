/*
 * isAppAlive asks ActivityManager for up to 100 running tasks. It reports true if any task's top
 * or base activity belongs to the given package, and false for an empty list.
 */
package com.fendador.util.entityutils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/*
 *检查系统运行状态的类，判断app是否在运行当中
 */
public class SystemUtils {
    public static boolean isAppAlive(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasksInfo = activityManager.getRunningTasks(100);
        // Matching either the base or the top activity also catches a task whose root belongs to
        // the package while another app's activity is on top.
        for (int i = 0; i < tasksInfo.size(); i++) {
            if (tasksInfo.get(i).topActivity.getPackageName().equals(packageName) ||
                    tasksInfo.get(i).baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
