package com.fendador.fragment;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.WeakHandler;
import com.fendador.view.PushTipDialog;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

public class HomePageFragment extends AYSFragment implements View.OnClickListener {

    private Context mContext;

    private LayoutInflater inflater;

    private List<HomePageInfo> list;
    private ImageView iv_qiandao;
    private LinearLayout float_ll;

    View view;

    //秒杀倒计时
    private Runnable runnable; //运行的线程
    private Thread thread;
    private long nowTime;  //当前时间
    private int hh, mm, ss;  //倒计时的时、分、秒
    private WeakHandler mHandler;


    private int screenWidth; //屏幕宽度

    /**
     * This is the running sum of the measured row heights added by getViewHeight.
     */
    private int a;   //累计的布局高度


    /**
     * 布局 20，两张图片
     */
    public void initModal_28(String result, final LinearLayout mainll) {

        try {
            JSONArray jsonArray = new JSONArray(result);
            Gson gson = new Gson();
            final List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout linearLayout_20 = (LinearLayout) inflater.inflate(R.layout.layout_20, null);
            ImageView image_1 = (ImageView) linearLayout_20.findViewById(R.id.image_1);
            ImageView image_2 = (ImageView) linearLayout_20.findViewById(R.id.image_2);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_1.getLayoutParams(); //取控件image_1当前的布局参数
            // The height scales with the screen width at 173/375 of it, so a width of 1080 gives
            // 2.88 × 173 = 498.24, truncated to 498.
            double height = screenWidth / 375.0;
            linearParams.height = Double.valueOf(height * 173).intValue();

            image_1.setLayoutParams(linearParams); //使设置好的布局参数应用到控件image_1
            // Both images share the same LayoutParams object, so they always get the same height.
            image_2.setLayoutParams(linearParams);

            // The JSON needs at least two entries. With fewer, the exception is caught below and
            // the row is not added.
            ImageCacheUtil.loadImageLocal(getActivity(), image_1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image_2, list.get(1).getImg());

            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click navigates only when both content and linkType are non-empty.
                    // linkType must parse as an int.
                    if (!list.get(0).getContent().equals("") && list.get(0).getLinkType() != null &&
                            !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });
            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!list.get(1).getContent().equals("") && list.get(1).getLinkType() != null &&
                            !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });
            mainll.addView(linearLayout_20);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 向右运动动画
     */
    public void startAnimations1() {
        // This moves the view 67 dp to the right. fillAfter keeps it there after the animation,
        // and startAnimations2 runs the reverse.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, dip2px(mContext, 67), Animation.ABSOLUTE,
                0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        iv_qiandao.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {


            }
        });
    }

    /**
     * 向左运动动画
     */
    public void startAnimations2() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, dip2px(mContext, 67), Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        iv_qiandao.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
    }

    /**
     * 向右运动动画
     */
    public void startAnimations3() {
        // This moves float_ll 60 dp to the right, and startAnimations4 brings it back.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE,  dip2px(mContext, 60),
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        float_ll.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {


            }
        });
    }

    /**
     * 向左运动动画
     */
    public void startAnimations4() {
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, dip2px(mContext, 60), Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        translateAnimation.setDuration(300);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//是否重复
        translateAnimation.setFillEnabled(true);
        translateAnimation.setFillAfter(true);
        float_ll.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation arg0) {

            }

            @Override
            public void onAnimationRepeat(Animation arg0) {

            }

            @Override
            public void onAnimationEnd(Animation arg0) {

            }
        });
    }


    /**
     * 时间相减，得到天数
     *
     * @param startDate
     * @param endDate
     * @return 天数
     */
    public int daysBetween(String startDate, String endDate) throws ParseException {
        int days = 0;
        // Both strings must match yyyy-MM-dd, or parse throws ParseException to the caller.
        SimpleDateFormat simStart = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cStart = Calendar.getInstance();
        Calendar cEnd = Calendar.getInstance();

        cStart.setTime(simStart.parse(startDate));
        long l_s = cStart.getTimeInMillis();

        cEnd.setTime(simStart.parse(endDate));
        long l_e = cEnd.getTimeInMillis();

        // Integer division truncates partial days, so dates the other way round give a negative
        // count.
        days = Integer.parseInt(String.valueOf((l_e - l_s) / (1000 * 60 * 60 * 24)));
        return days;
    }


    //首页打开通知弹框
    private void showPushDialogIn11() {
        boolean isOpenNotifycation = isOpenNotifycation(mContext);

            //显示推送通知弹框
            if (!isOpenNotifycation) {
                //累计操作一次
                int pushTipNum = MyPreference.getInstance(mContext).getPushTipNum() + 1;
                MyPreference.getInstance(mContext).savaPushTipNum(pushTipNum);

                boolean isShow = isShowPushTip();
                if (isShow) {
                    PushTipDialog pushTipDialog = new PushTipDialog(mContext);
                    pushTipDialog.showDialog();
                }
            }

    }


    /***
     * 判断是否显示推送通知弹框
     */
    private boolean isShowPushTip() {
        int pushNum = MyPreference.getInstance(mContext).getPushTipNum();

        // The counter has already been incremented by the caller, so the first check sees 1.
        // Remainders 0 to 3 show the tip and 4 skips it. Counts 4, 9, 14 … are the only ones not
        // shown, which is four shows in every five.
        int i = pushNum % 5;

        if (i <= 3) {
            return true;
        } else {
            return false;
        }


    }



    private void setBackground(final String imgStr, final LinearLayout topllay) {
        // The image is fetched off the main thread. The background is applied back on the UI
        // thread because views may only be touched there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL url = new URL(imgStr);
                    InputStream is = (InputStream) url.getContent();
                    final Drawable d = Drawable.createFromStream(is, "src");
                    is.close();
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            topllay.setBackground(d);
                        }
                    });
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void getViewHeight(final LinearLayout linearLayout) {
        // Posting defers the read until the layout has been measured. Reading earlier would return
        // 0.
        linearLayout.post(new Runnable() {
            @Override
            public void run() {
                int height = linearLayout.getHeight();
                DebugLog.e("linearLayout_height==" + height);
                // a keeps growing with each call and is never reset here.
                a = a + height;
            }
        });
    }

    /**
     * 得到当前所在的秒杀场次，并标记其状态
     */
    private HomeSeckillData findRightData(final List<HomeSeckillData> data) {
        // nowTime is taken once here and then only advanced by the ticker, not re-read from the
        // clock. The countdown is restarted on every call.
        nowTime = System.currentTimeMillis();
        countDown();
        HomeSeckillData homeSeckillData = null;
        long begintime, endtime;
        int result = 2;//result=0：活动未开始；result=1：活动进行中；result=2：活动已结束
        // The list order decides the result. The first session that is running or not yet started
        // wins, so sessions are expected in start-time order. Ended sessions are skipped, and
        // result stays 2 for them.
        for (HomeSeckillData seckillData : data) {
            begintime = 0;
            endtime = 0;
            try {
                // If either date fails to parse, both times may stay 0. nowTime >= 0 then makes
                // the session count as ended.
                begintime = TimeUtil.stringToLong(seckillData.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                endtime = TimeUtil.stringToLong(seckillData.getEndtime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                DebugLog.e("日期转化异常");
            }

            if (nowTime >= begintime && nowTime < endtime) {
                homeSeckillData = seckillData;
                result = 1;
                break;
            }
            if (nowTime < begintime) {
                homeSeckillData = seckillData;
                result = 0;
                break;
            }
            if (nowTime >= endtime) {
                result = 2;
                continue;
            }
        }
        homeSeckillData.setResult(result);
        return homeSeckillData;
    }


    //倒计时
    public boolean valueDown() {
        // The fields borrow like a clock: 1:00:00 becomes 0:59:59. It returns false only at
        // 0:00:00, and then the fields are left unchanged.
        if (ss != 0) {
            ss--;
            return true;
        } else if (ss == 0 && mm != 0) {
            mm--;
            ss = 59;
            return true;
        } else if (ss == 0 && mm == 0 && hh != 0) {
            hh--;
            mm = 59;
            ss = 59;
            return true;
        }
        return false;
    }


    public String forMatString(int num) {
        String forNum;
        // Single digits get a leading zero, so 5 becomes "05". Values such as -5 already have two
        // characters and are left as they are.
        if (String.valueOf(num).length() == 1) {
            forNum = "0" + String.valueOf(num);
        } else {
            forNum = String.valueOf(num);
        }
        return forNum;
    }

    /**
     * 倒计时效果实现
     */
    private void countDown() {
        //倒计时
        if (mHandler != null) {
            // Pending ticks are cleared first so that only one chain of one-second callbacks keeps
            // advancing nowTime.
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each tick adds exactly 1000 ms and sends message 4. Later ticks are reposted
                // through mHandler rather than run on the new thread.
                nowTime = nowTime + 1000;
                mHandler.sendEmptyMessage(4);
                //每隔一秒循环执行run方法
                mHandler.postDelayed(runnable, 1000);
            }
        };

        destroyThread(thread);
        thread = new Thread(runnable);
        thread.start();
    }

    private void destroyThread(Thread thread) {
        try {
            // Only a thread in the RUNNABLE state is interrupted. The 100 ms sleep blocks the
            // calling thread before the interrupt.
            if (null != thread && Thread.State.RUNNABLE == thread.getState()) {
                try {
                    Thread.sleep(100);
                    thread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
