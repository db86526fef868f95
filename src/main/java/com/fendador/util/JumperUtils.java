/*
 * Launches the screen class passed in from the calling activity, with each method attaching its
 * arguments as intent extras under fixed keys that the target screen must read back under the same
 * keys; goActivity attaches none.
 */
package com.fendador.util;

import android.app.Activity;
import android.content.Intent;

public class JumperUtils {

    public static void goActivity(Activity activity, Class<?> cls){
        activity.startActivity(new Intent(activity,cls));
    }

    public static void GoHallDetail(Activity activity,Class<?> cls,String roomid,String roomname){
        activity.startActivity(new Intent(activity,cls)
                .putExtra("roomId",roomid)
                .putExtra("roomName",roomname));
    }

    public static void LoginAct(Activity activity,Class<?> cls,String phone){
        activity.startActivity(new Intent(activity,cls)
                .putExtra("phone",phone));
    }

    public static void getHaveBind(Activity activity,Class<?> cls,Boolean isGo){
        activity.startActivity(new Intent(activity,cls)
                .putExtra("isgo",isGo));
    }

    public static void goRecharge(Activity activity,Class<?> cls,String title,String uri){
        activity.startActivity(new Intent(activity,cls)
                .putExtra("title",title)
                .putExtra("url",uri));
    }

    /**
     * The extras keys do not follow the parameter names: order_no is put under "money" and amount
     * under "coins", so the receiving screen reads the order number from "money".
     */
    public static void ChoosePayType(Activity activity,Class<?> cls,String order_no,String amount){
        activity.startActivity(new Intent(activity,cls)
                .putExtra("money",order_no)
                .putExtra("coins",amount));
    }

    /**
     * title goes under "type", money under "amount", restTime under "tips" and orderNo under
     * "payNo"; a key changed here must also change wherever the receiving screen reads it.
     */
    public static void GoPayCode(Activity activity,Class<?> cls,String title,String money,String restTime,String orderNo){
        activity.startActivity(new Intent(activity,cls)
                .putExtra("type",title)
                .putExtra("amount",money)
                .putExtra("tips",restTime)
                .putExtra("payNo",orderNo));
    }
}
