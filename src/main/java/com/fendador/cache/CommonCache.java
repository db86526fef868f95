/*
 * Static holders for the screen width and height and a shared ChangePicBean list, readable and
 * writable from anywhere without an instance.
 */
package com.fendador.cache;

import com.fendador.entity.ChangePicBean;

import java.util.ArrayList;

public class CommonCache {
    /** 屏幕宽度 */
    public static int winWidth;

    /** 屏幕高度 */
    public static int winHeight;

    public static ArrayList<ChangePicBean> changePicBeans;  //改版js对应的图片列表

}
