/*
 * Debounces clicks using one static last-click record shared by every caller.
 */
package com.fendador.util;

public class PreventDoubleClick {
    private static long lastClickTime;
    private static long lastClickViewId;

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    /**
     * 判断是否是快速双击
     *
     * @param viewId 被双击的界面id
     * @return 是否通过
     */
    public static boolean isAdoptClick(long viewId) {
        long curTime = System.currentTimeMillis();
        // 判断是否去抖动
        boolean adoptFlag = false;
        if (lastClickViewId != viewId || Math.abs(curTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            adoptFlag = true;
        }
        // The record is updated even for rejected clicks, so taps on view 5 at 0, 600 and 1200 ms
        // pass only the first, since each gap is 600 ms.
        lastClickViewId = viewId;
        lastClickTime = curTime;
        return adoptFlag;
    }

}
