package com.fendador.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.main.LoginActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.LayoutBean;
import com.fendador.lib_zxing.activity.CaptureActivity;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.WeakHandler;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.util.activityutils.SortwebUtils;
import com.fendador.view.AdDialog;
import com.fendador.view.HomeTabLayout;
import com.fendador.view.PushTipDialog;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * 主页
 */
public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {
    private Context mContext;
    private HomeTabLayout htlTitle;//主tabLayout
    private HomeTabLayout htlTitleSame;//附属tabLayout
    /**
     * 标题栏相关
     **/
    private RelativeLayout rlTitle;
    private TextView tvAddress;//城市名字
    private ActivityUtils activityUtils;
    private FrameLayout flSuspendBg;
    private ViewGroup.MarginLayoutParams flSuspendBgLayoutParams;
    //抢购倒计时
    private int hh = 0;
    private int mm = 0;
    private int ss = 0;

    private SortwebUtils sortwebUtils;
    private HomePageUtils utils;

    private RelativeLayout rl_home_push;
    private XCRoundRectImageView image_home_push;
    private TextView text_home_push;
    private TextView close_home_push;


    private AdDialog dialog;
    private ImageView ivLive;
    private int screenWidth;
    private boolean isLiveAnimatorEnd = true;//首页动画是否结束
    private boolean isFloatAnimatorEnd = true;//悬浮图动画是否结束

    /**
     * Jumps back to the first tab. Nothing happens when there are no tabs or the first tab is
     * already selected.
     */
    public void clickMainMenu() {
        if (htlTitle != null) {
            //判断tab的个数不为0
            if (htlTitle.getTabCount() != 0) {
                //判断tab当前位置不是0
                if (htlTitle.getSelectedTabPosition() != 0) {
                    TabLayout.Tab tab = htlTitle.getTabAt(0);
                    if (tab != null)
                        tab.select();
                }
            }
        }
    }

    /****************************首页推送相关*****************************/
    private void showPushDialogInDouble11() {

        //判断是否开启了推送
        if (!isOpenNotifycation(mContext)) {
            //增加推送弹窗的提示次数
            int i = MyPreference.getInstance(mContext).getPushTipNum();
            i += 1;
            MyPreference.getInstance(mContext).savaPushTipNum(i);

            //判断现在是否要继续弹弹窗
            if (isShowPushTip()) {
                PushTipDialog dialog = new PushTipDialog(mContext);
                dialog.showDialog();
            }

        }
    }

    /**
     * Shows on four counts out of every five: count % 5 is 0..3 shows, 4 skips. Counts 1, 2, 3
     * show, 4 skips, 5 to 8 show, 9 skips.
     */
    private boolean isShowPushTip() {
        //获取已提示的次数
        int index = MyPreference.getInstance(mContext).getPushTipNum();

        //按提示次数取余决定是否显示
        if ((index % 5) <= 3) {
            return true;
        }

        return false;
    }

    public void initFloatPush(String url, final String linkType, final String linUrl, String content) {
        rl_home_push.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rl_home_push.getLayoutParams();
        // Banner height keeps a 69:14 ratio to the screen width minus 30dp of side margins, in
        // integer math. Example: screenWidth 1080 and 30dp = 90px give 990 * 14 / 69 = 200.
        layoutParams.height = (screenWidth - dip2px(getActivity(), 30)) * 14 / 69;
        rl_home_push.setLayoutParams(layoutParams);
        //加载图片
        ImageCacheUtil.loadImageLocal(getActivity(), image_home_push, url);
        text_home_push.setText(content);
        rl_home_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //链接跳转
                clickEvent(linUrl, Integer.parseInt(linkType));
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        close_home_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_home_push.setVisibility(View.GONE);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }


    private GifImageView float_top_image;
    private GifImageView float_bottom_image;
    private LinearLayout float_ll;

    public void initFloatButton(final HomePageBeans datas) {
        Gson gson = new Gson();
        List<HomePageBeans.Advertitem> advertitem = datas.getAdvertitem();
        if (datas.getId() == 34) {//直播
            DebugLog.d("首页==>>layoutId=>>" + 34 + datas);
            if (advertitem == null || advertitem.size() == 0) {
                return;
            }
            try {
                HomePageBeans.Advertitem dataBean = advertitem.get(0);
                if (dataBean == null || TextUtils.isEmpty(dataBean.getData())) {
                    return;
                }
                JSONObject jsonObject = new JSONObject(dataBean.getData());
                final LayoutBean layoutBean = gson.fromJson(jsonObject.toString(), LayoutBean.class);
                if (layoutBean != null && !TextUtils.isEmpty(layoutBean.getImg())) {
                    ivLive.setVisibility(View.VISIBLE);
                    ImageCacheUtil.loadImageLocal(getActivity(), ivLive, layoutBean.getImg());
                    ivLive.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String linkType = layoutBean.getLinkType();
                            String content = layoutBean.getContent();
                            // Clicks with an empty link or link type do nothing but the tracking
                            // call.
                            if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(linkType)) {
                                clickEvent(content, Integer.parseInt(linkType));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                }
                // Margins are set even when no image was loaded above.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ivLive.getLayoutParams();
                int px2 = (int) ScreenUtils.dp2Px(mContext, 8);
                // Bottom margin is the push banner height plus 118dp, so the live icon sits above
                // the banner. The float cast keeps the fraction until the final int cast. Example:
                // (1080 - 90) * 14 / 69 = 200.87, plus 354 gives 554.
                int px1 = (int) ((float) (screenWidth - ScreenUtils.dp2Px(mContext, 30)) * 14 / 69 + ScreenUtils.dp2Px(mContext, 118));
                layoutParams.setMargins(0, 0, px2, px1);
                ivLive.setLayoutParams(layoutParams);
            } catch (JSONException e) {
                DebugLog.e(e.toString());
                e.printStackTrace();
            }
        } else if (datas.getId() == 49) {//两张悬浮创意图
            DebugLog.d("首页==>>layoutId=>>" + 49 + datas);
            //-----调节两个悬浮图片距离底部的边距
            RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) float_ll.getLayoutParams();
            int marginRight2 = (int) ScreenUtils.dp2Px(mContext, 15);
            int marginBottom2 = (int) ((float) (screenWidth - ScreenUtils.dp2Px(mContext, 30)) * 14 / 69 + dip2px(mContext, 10));
            layoutParams2.setMargins(0, 0, marginRight2, marginBottom2);
            float_ll.setLayoutParams(layoutParams2);

            if (advertitem == null || advertitem.size() == 0) {
                return;
            }
            try {
                HomePageBeans.Advertitem dataBean = advertitem.get(0);
                if (dataBean == null || TextUtils.isEmpty(dataBean.getData())) {
                    return;
                }
                JSONArray jsonArray = new JSONArray(dataBean.getData());
                List<LayoutBean> lists = new ArrayList<>();
                // Every entry is parsed, but only the first two fill the top and bottom images;
                // any further entries are ignored.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Object object = jsonArray.get(i);
                    LayoutBean layoutBean = gson.fromJson(object.toString(), LayoutBean.class);
                    lists.add(layoutBean);
                }
                if (lists.size() == 0) {
                    return;
                }
                float_ll.setVisibility(View.VISIBLE);
                final LayoutBean layoutBean1 = lists.get(0);
                LayoutBean layoutBean2;
                if (layoutBean1 != null) {
                    //加载图片
                    ImageCacheUtil.loadImageLocal(getActivity(), float_top_image, layoutBean1.getImg());
                    float_top_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String linkType = layoutBean1.getLinkType();
                            String content = layoutBean1.getContent();
                            if (!TextUtils.isEmpty(linkType) && !TextUtils.isEmpty(content)) {
                                clickEvent(content, Integer.parseInt(linkType));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });

                }
                // With one entry only the top image gets a click target.
                if (lists.size() == 1) {
                    return;
                }
                layoutBean2 = lists.get(1);
                if (layoutBean2 != null) {
                    //加载图片
                    ImageCacheUtil.loadImageLocal(getActivity(), float_bottom_image, layoutBean2.getImg());
                    float_bottom_image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String linkType = layoutBean2.getLinkType();
                            String content = layoutBean2.getContent();
                            if (!TextUtils.isEmpty(linkType) && !TextUtils.isEmpty(content)) {
                                clickEvent(content, Integer.parseInt(linkType));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();


            }
        } else {
            DebugLog.e("紧急错误==>>首页LayoutId无法解析,LayoutId==>>" + datas.getId());

        }
    }


    /****************************************************/

    private void requestAds() {
        //调取弹窗广告
        String adsDate = getDate();
        //判断日期不相等
        if (!adsDate.equals(MyPreference.getInstance(mContext).getAdsDate())) {
            utils.initAds();
            utils.getAdsListener(new HomePageUtils.GetAdsListener() {
                @Override
                public void onSuccess(JSONObject result) {
                    // The push dialog follows either the ad dialog's dismissal or the absence of
                    // an ad image. A null result or a JSON error shows neither.
                    if (result != null) {
                        try {
                            DebugLog.d(result.toString());
                            String url = result.getString("Url");
                            String imgUrl = result.getString("Img");
                            String linkType = result.getString("LinkType");
                            if (!TextUtils.isEmpty(imgUrl)) {
                                dialog = new AdDialog(mContext, imgUrl, linkType, url);
                                dialog.setCancelable(false);
                                dialog.showDialog();
                                dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        //若关闭了广告弹窗，再去弹出推送弹窗
                                        showPushDialogInDouble11();
                                    }
                                });
                            } else {
                                //若没有广告弹窗需要弹出的话，直接去弹出推送弹窗
                                showPushDialogInDouble11();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            utils.initBottomAds();
            utils.getBottomAdsListener(new HomePageUtils.GetBottomAdsListener() {
                @Override
                public void onSuccess(JSONArray result) {
                    try {
                        if (result != null && result.length() != 0) {
                            // Only the first entry is used; a missing key throws JSONException and
                            // the banner is skipped.
                            String imgUrl = result.getJSONObject(0).getString("ImageURL");
                            String linkType = result.getJSONObject(0).getString("linkType");
                            String linUrl = result.getJSONObject(0).getString("linkURL");
                            String content = result.getJSONObject(0).getString("title");
                            if (!TextUtils.isEmpty(imgUrl)) {
                                initFloatPush(imgUrl, linkType, linUrl, content);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void initCityChoose() {
        sortwebUtils = new SortwebUtils(getActivity());
        sortwebUtils.setOnCityChoseDataListener(new SortwebUtils.onCityChoseDataListener() {

            @Override
            public void onCityChoseData(String citySysno, String cityName, int cityLevel) {
                DebugLog.d(citySysno + "---" + cityName);
                MyPreference.getInstance(mContext).savaCitySysno(citySysno);
                MyPreference.getInstance(mContext).savaCityName(cityName);
                // replace drops every "市" from the displayed name; the stored name keeps it.
                tvAddress.setText(cityName.replace("市", ""));
                // After a city change the main tab bar is shown again and the attached copy is
                // hidden before the page reloads.
                htlTitle.setVisibility(View.VISIBLE);
                htlTitleSame.setVisibility(View.GONE);
                //初始化首页页面及数据：
                recover();
                DebugLog.d("initCityChoose调用getHomeData了");
                getHomeData();
                //更新标题栏的高度
                flSuspendBgLayoutParams.height = rlTitle.getHeight();
                flSuspendBg.setLayoutParams(flSuspendBgLayoutParams);
            }
        });
    }


    private void clickEvent(String url, int linkType) {
        DebugLog.d("界面跳转Url==>" + url);
        DebugLog.d("界面跳转LinkType==>" + linkType);
        activityUtils.clickEvent(url, linkType);
    }

    public void scannerProductInfo() {
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1);

    }

    private void loginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        startActivityForResult(intent, 10009);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }

    //加载网络背景图
    private void setBackground(final String imgStr, final LinearLayout linearLayout) {

        // The download runs on a new thread; only the background assignment goes back through
        // runOnUiThread.
        Runnable runnable = new Runnable() {

            @Override
            public void run() {
                try {

                    URL url = new URL(imgStr);

                    InputStream ins = (InputStream) url.getContent();

                    final Drawable d = Drawable.createFromStream(ins, "src");

                    ins.close();

                    //注意：这里给控件设置背景颜色的时候一定要在runOnUiThread这个函数里进行，不然的话在主程序里面是无法设置
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            linearLayout.setBackground(d);
                        }
                    });

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        };

        new Thread(runnable).start();//开启子线程
    }



    /****延时秒杀数据相关start********************************************************************/
    private long nowTime = 0;

    /**
     * Picks the session to show from datas in list order: the first one running now (start <= now
     * < end) gets result 1, else the first not yet started gets result 0. Ended sessions are
     * skipped, so an empty list or all-ended list returns null. Restarts the one-second clock from
     * the current time before scanning.
     */
    private HomeSeckillData findRightData(List<HomeSeckillData> datas) {
        HomeSeckillData rightData = null;
        int result = 0;//1 可抢购(本轮); ：2 抢购完毕(下一轮); 0 即将开始;
        nowTime = System.currentTimeMillis();
        countDown();
        for (HomeSeckillData data : datas) {
            long stime = 0;
            long etime = 0;
            // If either time fails to parse it stays 0, so neither branch below matches and the
            // entry is treated as ended.
            try {
                stime = TimeUtil.stringToLong(data.getBegintime(),
                        "yyyy-MM-dd HH:mm:ss");
                etime = TimeUtil.stringToLong(data.getEndtime(),
                        "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                e.printStackTrace();
                DebugLog.e("日期转化异常");
            }
            //1.查找“可抢购(本轮)；”，即 开始时间<= nowtime <截止时间；
            if (this.nowTime >= stime && this.nowTime < etime) {
                result = 1;
                rightData = data;
                break;
                //2.查找“即将开始”，即 nowtime< 开始时间；
            } else if (this.nowTime < stime) {
                result = 0;
                rightData = data;
                break;


                //3.全无，未匹配成功时返回null
            } else {
                result = 2;
                rightData = null;


            }
        }
        //自定义"result"值，用于展示不同
        if (rightData != null) {
            rightData.setResult(result);
        }
        return rightData;
    }

    /**
     * 没到最后时刻，持续计时
     */
    private void countDown() {
        // Clears any earlier tick chain first, so only one runnable keeps reposting itself and
        // nowTime advances once per second.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        // The first run happens on the new thread and adds 1000 at once; every later run is posted
        // through mHandler every 1000 ms and sends message 4 each time.
        runnable = new Runnable() {
            @Override
            public void run() {
                nowTime += 1000;
                mHandler.sendEmptyMessage(4);
                mHandler.postDelayed(runnable, 1000);

            }
        };
        destroyThread(thread);
        thread = new Thread(runnable);
        thread.start();
    }

    private Runnable runnable;
    private Thread thread;

    /**
     * Interrupts only a thread still in RUNNABLE state, after a 100 ms sleep on the calling
     * thread. The finally block always clears the thread field, whichever thread was passed.
     */
    private void destroyThread(Thread mThread) {
        try {
            if (mThread != null && Thread.State.RUNNABLE == mThread.getState()) {
                try {
                    Thread.sleep(100);
                    mThread.interrupt();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            thread = null;
        }
    }

    /**
     * Takes one second off hh:mm:ss, borrowing from minutes and hours. Example: 01:00:00 becomes
     * 00:59:59. Returns false at 00:00:00 and leaves the values unchanged.
     */
    public boolean valueDown() {

        if (ss != 0) {
            ss -= 1;
            return true;
        } else {
            if (mm != 0) {
                mm -= 1;
                ss = 59;
                return true;
            } else {
                if (hh != 0) {
                    hh -= 1;
                    mm = 59;
                    ss = 59;
                    return true;
                } else
                    return false;
            }
        }
    }

    /**
     * Pads to two digits only when the decimal text is one character. Example: 7 gives "07" and 12
     * gives "12"; -5 stays "-5".
     */
    public String forMatString(int num) {
        String result;
        if (String.valueOf(num).length() == 1) {
            result = "0" + num;
        } else {
            result = String.valueOf(num);
        }
        return result;
    }

    private Handler handler = new Handler();

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.d("onResume");
        if (NetWorkUtil.netState(mContext)) {
            postUserAccessInfo("首页");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Ads are requested again each time the fragment becomes visible.
        if (!hidden) {
            requestAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing pending messages stops the countdown runnable from reposting itself after the
        // fragment is gone.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        System.gc();
    }


    //首页隐藏悬浮按钮动画
    private void hideFloatView() {
        // Both flags stay false until each hide animation ends; showFloatView reads them to decide
        // whether to wait.
        isLiveAnimatorEnd = false;
        isFloatAnimatorEnd = false;
        // Moves the live icon 67dp to the right; showFloatView brings it back to 0.
        ObjectAnimator animatorLive = ObjectAnimator.ofFloat(ivLive, "translationX", dip2px(mContext, 67));
        animatorLive.setDuration(300);
        animatorLive.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isLiveAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorLive.start();

        ObjectAnimator floatAnimatorLive = ObjectAnimator.ofFloat(float_ll, "translationX", dip2px(mContext, 60));
        floatAnimatorLive.setDuration(300);
        floatAnimatorLive.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isFloatAnimatorEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        floatAnimatorLive.start();

    }

//首页显示动画
    private void showFloatView() {

        ObjectAnimator animatorLive = ObjectAnimator.ofFloat(ivLive, "translationX", 0f);
        animatorLive.setDuration(300);
        // If the hide is still running, the show waits 600 ms before starting so it does not
        // overlap the 300 ms hide.
        if (!isLiveAnimatorEnd) {
            animatorLive.setStartDelay(600);
        }
        animatorLive.start();

        ObjectAnimator floatAnimatorLive = ObjectAnimator.ofFloat(float_ll, "translationX", 0f);
        floatAnimatorLive.setDuration(300);
        if (!isFloatAnimatorEnd) {
            floatAnimatorLive.setStartDelay(600);
        }
        floatAnimatorLive.start();
    }

}
