/*
 * Shows a timed sale screen with two or three time slots, a goods list for the chosen slot and an
 * hh:mm:ss countdown. Each onResume posts a request whose reply fills tList (slots) and gList
 * (goods grouped by time_info), and only then is the current time read from a network Date header
 * into nowTime. With that time, refreshView classifies every slot into timeFlag, picks the slot to
 * show, sets the countdown target time_ and loads that slot's goods into the adapter. A
 * self-rescheduling runnable adds 1000 to nowTime each second and sends message 4, whose handler
 * redraws the countdown and calls refreshView when the target is reached. Slot taps change
 * currentIndex and rerun the text and goods steps.
 */
package com.fendador.activity.main;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.LimiteBuyAdapter;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.entity.LimiteBuyGoodsBeans;
import com.fendador.entity.LimiteBuyTimeBeans;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.util.WeakHandler;
import com.fendador.view.CountDownView;
import com.fendador.view.ListViewForScrollView;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.net.URL;
import java.net.URLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class LimiteBuyActivity extends BaseActivity implements View.OnClickListener,ANSAutoPageTracker {

    private LinearLayout time_slot;//时间段layout
    private LinearLayout ll_first;
    private LinearLayout ll_second;
    private LinearLayout ll_third;
    /**
     * Title and status labels of the slot tabs, index-aligned with tList, so entry i shows slot i.
     */
    private TextView[] tvs;
    private TextView[] status;
    private CountDownView csv;//秒表
    private TextView countdown_text;//距开始
    private ListViewForScrollView listView;
    private LimiteBuyAdapter adapter;
    /**
     * Backing list shared with the adapter; initData clears and refills it in place so
     * notifyDataSetChanged sees the change.
     */
    private List<LimiteBuyGoodsBeans.Sku_list> goodsList;
    private List<LimiteBuyTimeBeans> tList;//时间数据
    private List<LimiteBuyGoodsBeans> gList;//商品数据 不同时间对应一个商品数据

    private final static String PAGE_TITLE = "限时抢购页";

    /*
    * 当前时间段索引
    * */
    private int currentIndex = 0;

    /**
     * Holds one digit per slot in tList order, e.g. "210" means slot 0 ended, slot 1 running and
     * slot 2 upcoming; built by initTimeSlot and read by changeHeaderBg, initText and onClick.
     */
    private String timeFlag = "";//时间标记 0：未开始 1：进行中 2：已结束

    /**
     * Starts from the network Date value and is advanced by 1000 on each tick, so it follows the
     * network clock rather than the device clock.
     */
    private long nowTime = 0;//用以倒计时

    /**
     * Set by initText to the selected slot's begin or end time; left unchanged when the slot has
     * ended or parsing fails.
     */
    private long time_ = 0;//倒计时的目标时间

    /**
     * Scratch fields filled from the remaining time on each tick and then stepped down once by
     * valueDown before display.
     */
    private int hh = 0;
    private int mm = 0;
    private int ss = 0;
    private Thread thread;
    private Runnable runnable;
    /**
     * Set by onStop so queued tick messages do nothing; the next run of the tick runnable clears
     * it again.
     */
    private boolean isStop = false;

    /**
     * Handles only message 4, sent once per tick. Example: time_ - nowTime = 3,725,000 formats in
     * GMT as "01:02:05", giving hh=1, mm=2, ss=5; valueDown turns that into 01:02:04, which is
     * shown. The zero-offset zone keeps the formatter from adding the device offset to a duration.
     */
    private WeakHandler mHandler = new WeakHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 4) {
                synchronized (LimiteBuyActivity.this) {
                    if (!isStop) {
                            long time_long = time_ - nowTime;
                            DebugLog.d("time_long=" + time_long);
                            if (time_long > 0) {
                                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
                                formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));// 时差的问题
                                String string_time = formatter.format(time_long);
                                String[] words = string_time.split(":");
                                hh = Integer.parseInt(words[0]);
                                mm = Integer.parseInt(words[1]);
                                ss = Integer.parseInt(words[2]);
                                DebugLog.d("hh=" + hh + "mm=" + mm + "ss=" + ss);
                                // When valueDown returns false, all three parts are already zero
                                // and the labels keep their previous text.
                                boolean b = valueDown();
                                if (b) {
                                    csv.getTv_h().setText(forMatString(hh));
                                    csv.getTv_m().setText(forMatString(mm));
                                    csv.getTv_s().setText(forMatString(ss));
                                }
                            } else if (time_long == 0) {//时间到

                                // Only an exact zero triggers this, and nowTime moves in steps of
                                // 1000; refreshView then reclassifies the slots, which moves time_
                                // to the next target. Negative differences are ignored.
                                refreshView();

                            }
                    }
                }
            }
            return false;
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_limite_buy);
        initViews();
    }

    /**
     * Binds the three slot tabs as click targets and wires the goods list to an adapter over
     * goodsList; tList and gList stay null until getInfo succeeds.
     */
    private void initViews(){
        time_slot = findViewById(R.id.time_slot);
        ll_first =  findViewById(R.id.ll_first);
        ll_first.setOnClickListener(this);
        ll_second =  findViewById(R.id.ll_second);
        ll_second.setOnClickListener(this);
        ll_third =  findViewById(R.id.ll_third);
        ll_third.setOnClickListener(this);
        TextView ll_first_tv = findViewById(R.id.ll_first_tv);
        TextView ll_first_status = findViewById(R.id.ll_first_status);
        TextView ll_second_tv = findViewById(R.id.ll_second_tv);
        TextView ll_second_status = findViewById(R.id.ll_second_status);
        TextView ll_third_tv = findViewById(R.id.ll_third_tv);
        TextView ll_third_status = findViewById(R.id.ll_third_status);
        tvs = new TextView[]{ll_first_tv,ll_second_tv,ll_third_tv};
        status = new TextView[]{ll_first_status,ll_second_status,ll_third_status};
        csv = findViewById(R.id.csv);
        countdown_text = findViewById(R.id.countdown_text);
        listView = findViewById(R.id.listview_goods);
        goodsList = new ArrayList<>();
        adapter = new LimiteBuyAdapter(this,goodsList);
        listView.setAdapter(adapter);

    }

    /**
     * Matches the public void (View) signature Android uses for click handlers declared in
     * layouts.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Taps before both lists arrive are only tracked, since every branch below reads tList,
        // gList and timeFlag.
        if (tList == null || gList == null) {
            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            return;
        }
        switch (v.getId()){
            case R.id.ll_first:
                if (currentIndex != 0){
                    // In the two-slot layout the tab colours are set here by hand: the selected
                    // tab gets text_content if its flag is 2, else text_rmb, and the other tab
                    // turns white. The three-slot layout only swaps the background.
                    if (tList.size() == 2) {
                        time_slot.setBackgroundResource(R.drawable.bg_2_left);
                        if ("2".equals(String.valueOf(timeFlag.charAt(0)))){
                            tvs[0].setTextColor(ResUtil.getColor(R.color.text_content));
                            status[0].setTextColor(ResUtil.getColor(R.color.text_content));
                        }else {
                            tvs[0].setTextColor(ResUtil.getColor(R.color.text_rmb));
                            status[0].setTextColor(ResUtil.getColor(R.color.text_rmb));
                        }
                        tvs[1].setTextColor(ResUtil.getColor(R.color.white));
                        status[1].setTextColor(ResUtil.getColor(R.color.white));
                    } else if (tList.size() == 3) time_slot.setBackgroundResource(R.drawable.bg_3_left);
                    currentIndex = 0;
                }
                break;
            case R.id.ll_second:
                if (currentIndex != 1){
                    if (tList.size() == 2) {
                        time_slot.setBackgroundResource(R.drawable.bg_2_right);
                        if ("2".equals(String.valueOf(timeFlag.charAt(1)))){
                            tvs[1].setTextColor(ResUtil.getColor(R.color.text_content));
                            status[1].setTextColor(ResUtil.getColor(R.color.text_content));
                        }else {
                            tvs[1].setTextColor(ResUtil.getColor(R.color.text_rmb));
                            status[1].setTextColor(ResUtil.getColor(R.color.text_rmb));
                        }
                        tvs[0].setTextColor(ResUtil.getColor(R.color.white));
                        status[0].setTextColor(ResUtil.getColor(R.color.white));
                    }
                    if (tList.size() == 3) time_slot.setBackgroundResource(R.drawable.bg_3_middle);
                    currentIndex = 1;
                }
                break;
            case R.id.ll_third:
                if (currentIndex != 2){
                    if (tList.size() == 3) time_slot.setBackgroundResource(R.drawable.bg_3_right);
                    currentIndex = 2;
                }
                break;
            default:
                break;

        }
        // Re-targets the countdown and reloads goods for the new index; this also runs when the
        // already selected tab is tapped.
        initText();
        initData();
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads slots and goods on every return to the screen, which also restarts the countdown
        // that onStop halted.
        getInfo();
    }

    /**
     * Classifies each slot against nowTime, rebuilding timeFlag from empty, then lets
     * changeHeaderBg pick the slot. Sizes other than 2 or 3 leave tab visibility as it was.
     */
    private void initTimeSlot(){

        if (tList.size() == 2){
            ll_first.setVisibility(View.VISIBLE);
            ll_second.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.GONE);
        }else if (tList.size() == 3){
            ll_first.setVisibility(View.VISIBLE);
            ll_second.setVisibility(View.VISIBLE);
            ll_third.setVisibility(View.VISIBLE);
        }
        timeFlag = "";
        for (int i = 0; i < tList.size(); i++) {
            long beginTime = 0,endTime = 0;
            // A time that fails to parse stays 0; if both fail, nowTime is never below them and
            // the slot counts as ended.
            try {
                beginTime = TimeUtil.stringToLong(tList.get(i).getBegintime(), "yyyy-MM-dd HH:mm:ss");
                endTime = TimeUtil.stringToLong(tList.get(i).getEndtime(), "yyyy-MM-dd HH:mm:ss");
            } catch (ParseException e) {
                DebugLog.d("日期转化异常");
            }
            tvs[i].setText(tList.get(i).getTitle());
            // On the boundaries, nowTime equal to beginTime counts as running and equal to endTime
            // as ended.
            if (nowTime < beginTime) {
                status[i].setText("即将开始");
                timeFlag = String.format("%s0",timeFlag);
            } else if (nowTime < endTime) {
                status[i].setText("抢购中");
                timeFlag = timeFlag+"1";
            } else {
                status[i].setText("已结束");
                timeFlag = timeFlag+"2";
            }

        }
        DebugLog.d("timeFlag==" + timeFlag);
        changeHeaderBg();
    }

    /*
    *加载商品数据
    * */
    private void initData(){
        // Takes the first gList entry whose time_info matches the selected slot; if none matches,
        // the list is shown empty. The slot's begin time is handed to the adapter as well.
        String time_info = tList.get(currentIndex).getTime_info();
        String begintime = tList.get(currentIndex).getBegintime();
        adapter.setBeginTime(begintime);
        goodsList.clear();
        for (LimiteBuyGoodsBeans bean :
                gList) {
            if (time_info.equals(bean.getTime_info())){
                goodsList.addAll(bean.getSku_list());
                break;
            }
        }
        adapter.notifyDataSetChanged();

    }
    /*
    * 切换背景
    * */
    private void changeHeaderBg(){
        // Preselects the first slot not yet ended, or the last slot when all have ended, e.g.
        // "210" selects the middle tab and "222" the right one. Strings not listed, such as "110",
        // match no case and keep the current index and background.
        switch (timeFlag){
            case "100":
            case "000":
                 time_slot.setBackgroundResource(R.drawable.bg_3_left);
                currentIndex = 0;
                break;
            case "200":
            case "210":
                time_slot.setBackgroundResource(R.drawable.bg_3_middle);
                currentIndex = 1;
                break;
            case "220":
            case "221":
            case "222":
                time_slot.setBackgroundResource(R.drawable.bg_3_right);
                currentIndex = 2;
                break;
            // Two-slot cases also recolour the tabs: the selected one gets text_rmb, or
            // text_content when it has ended, and the other gets white.
            case "00":
                time_slot.setBackgroundResource(R.drawable.bg_2_left);
                tvs[0].setTextColor(ResUtil.getColor(R.color.text_rmb));
                tvs[1].setTextColor(ResUtil.getColor(R.color.white));
                status[0].setTextColor(ResUtil.getColor(R.color.text_rmb));
                status[1].setTextColor(ResUtil.getColor(R.color.white));
                currentIndex = 0;
                break;
            case "10":
                time_slot.setBackgroundResource(R.drawable.bg_2_left);
                tvs[0].setTextColor(ResUtil.getColor(R.color.text_rmb));
                tvs[1].setTextColor(ResUtil.getColor(R.color.white));
                status[0].setTextColor(ResUtil.getColor(R.color.text_rmb));
                status[1].setTextColor(ResUtil.getColor(R.color.white));
                currentIndex = 0;
                break;
            case "20":
                time_slot.setBackgroundResource(R.drawable.bg_2_right);
                tvs[0].setTextColor(ResUtil.getColor(R.color.white));
                tvs[1].setTextColor(ResUtil.getColor(R.color.text_rmb));
                status[0].setTextColor(ResUtil.getColor(R.color.white));
                status[1].setTextColor(ResUtil.getColor(R.color.text_rmb));
                currentIndex = 1;
                break;
            case "21":
                time_slot.setBackgroundResource(R.drawable.bg_2_right);
                tvs[0].setTextColor(ResUtil.getColor(R.color.white));
                tvs[1].setTextColor(ResUtil.getColor(R.color.text_rmb));
                status[0].setTextColor(ResUtil.getColor(R.color.white));
                status[1].setTextColor(ResUtil.getColor(R.color.text_rmb));
                currentIndex = 1;
                break;
            case "22":
                time_slot.setBackgroundResource(R.drawable.bg_2_right);
                currentIndex = 1;
                tvs[0].setTextColor(ResUtil.getColor(R.color.white));
                tvs[1].setTextColor(ResUtil.getColor(R.color.text_content));
                status[0].setTextColor(ResUtil.getColor(R.color.white));
                status[1].setTextColor(ResUtil.getColor(R.color.text_content));
                break;
        }
        // Must follow the index choice above, since the countdown text and target depend on
        // currentIndex.
        initText();

    }
    /*
     *初始化提示，距开始，距结束，已结束
     * */
    private void initText(){
        // Guards charAt: when timeFlag has no digit for currentIndex, nothing changes.
        if (!TextUtils.isEmpty(timeFlag) &&timeFlag.length() > currentIndex) {
            char flag = timeFlag.charAt(currentIndex);
            // The digit 0, 1 or 2 is also passed to the adapter, so its rows receive the slot
            // state.
            int carrent_status = Integer.parseInt(""+flag);
            adapter.setStatus(carrent_status);
            switch (carrent_status) {
                case 0://未开始
                    countdown_text.setText("距开始");
                    String beginTime = tList.get(currentIndex).getBegintime();
                    try {
                        // The local shadows the field and is copied to this.time_ only after a
                        // successful parse, so a bad date keeps the old target.
                        long time_ = TimeUtil.stringToLong(beginTime, "yyyy-MM-dd HH:mm:ss");
                        //开始倒计时
                        csv.setVisibility(View.VISIBLE);
                        this.time_ = time_;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 1://进行中
                    countdown_text.setText("距结束");
                    //开始倒计时
                    String endTime = tList.get(currentIndex).getEndtime();
                    try {
                        long time_ = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");
                        csv.setVisibility(View.VISIBLE);
                        this.time_ = time_;
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2://已结束
                    countdown_text.setText("本场活动已结束");
                    // The ended case hides the countdown but leaves time_ as it was.
                    csv.setVisibility(View.GONE);
                    break;
            }
        }
    }


    //获取对应日期数据
    public void getInfo() {
        // Posts an empty JSON object wrapped by RequestUtils.prepareReq with the service name; the
        // reply's code decides whether the lists are replaced or its message is toasted.
        String url = "limitsaleservice/limittimesale/app/limitale/skuinfolist";
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + url);
        JSONObject json = new JSONObject();
        String content = new RequestUtils(this, params).prepareReq(json.toString(), "limitsaleservice.limittimesale.app.limitale.skuinfolist");

        params.setBodyContent(content);
        DebugLog.d("getInfo==>>" + content);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("getInfo==>>"+result);
                try {
                    JSONObject job = new JSONObject(result);
                    if (job.getInt("code") == 200) {
                        JSONObject jsonObject = job.getJSONObject("data");
                        JSONArray timelist = jsonObject.getJSONArray("timelist");
                        JSONArray itemlist = jsonObject.getJSONArray("itemlist");
                        // Both lists are replaced with new ones on each code-200 reply; each array
                        // element is turned back into a string and parsed with Gson.
                        tList = new ArrayList<>();
                        for (int i = 0; i < timelist.length(); i++) {
                            LimiteBuyTimeBeans itemBean = new Gson().fromJson(timelist.get(i).toString(), LimiteBuyTimeBeans.class);
                            tList.add(itemBean);
                        }

                        gList = new ArrayList<>();
                        for (int i = 0; i < itemlist.length(); i++) {
                            LimiteBuyGoodsBeans itemBean = new Gson().fromJson(itemlist.get(i).toString(), LimiteBuyGoodsBeans.class);
                            gList.add(itemBean);
                        }
                        // Display waits for the network time, because slot classification needs
                        // nowTime.
                        getNowTimeByNet();
                    }else {
                        ToastUtil.showMsg(LimiteBuyActivity.this,job.getString("message"));
                    }
                } catch (JSONException e) {
                    DebugLog.d(e.toString());
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.d("onError"+ex.toString());
                // Failures only log and call cancelProDlg; the earlier lists and display stay as
                // they were.
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cancelProDlg();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Makes queued tick messages do nothing and drops pending ticks, so the countdown halts
        // while the screen is stopped.
        isStop = true;
        if(null != mHandler){
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /*
    * 从网络获取当前时间
    * */
    private void getNowTimeByNet() {
        DebugLog.d("getNowTimeByNet==>>开始获取北京时间");
        getNetTime netTime = new getNetTime();
        netTime.execute(new Long[0]);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        HashMap<String, Object> properties = new HashMap<>();
        properties.put("$title", PAGE_TITLE);
        return properties;
    }

    @Override
    public String registerPageUrl() {
        return LimiteBuyActivity.class.getName();
    }

    /**
     * Reads the Date header of a network response as the current time in milliseconds, with 0
     * meaning failure.
     */
    class getNetTime extends AsyncTask<Long, Void, Long> {

        @Override
        protected Long doInBackground(Long... longs) {
            try {
                URL url = new URL(AYSHttpUrlStr.at("http://www.baidu.com"));// 取得资源对象
                URLConnection uc = url.openConnection();// 生成连接对象
                uc.connect();
                // URLConnection.getDate gives 0 when the header is missing, which onPostExecute
                // treats the same as an exception.
                long ld = uc.getDate();
                return ld;
            } catch (Exception e) {
                return 0L;
            }
        }

        @Override
        protected void onPostExecute(Long netTime) {
            super.onPostExecute(netTime);
            // Without a time, neither the countdown nor the slot display is started.
            if (netTime != 0){
                DebugLog.d("countdown" + netTime + "");
                nowTime = netTime;
                // The countdown starts before refreshView, which then sets time_ and currentIndex
                // for the ticks to use.
                countDown();
                refreshView();
            }

        }
    }

    /**
     * Skips each step whose list is null or empty; called from the network-time result and from
     * the tick that reaches zero.
     */
    private void refreshView(){
        if (tList != null && tList.size() != 0){//更新view
            initTimeSlot();//更新时间段
        }
        if (gList != null && gList.size() != 0) {
            initData();//更新商品
        }
    }

    private void countDown(){
        // Clears earlier ticks so repeated calls keep a single self-rescheduling loop.
        if(null != mHandler){
            mHandler.removeCallbacksAndMessages(null);
        }
        runnable = new Runnable() {
            @Override
            public void run() {
                // Each run re-enables ticks, advances nowTime by one second, asks the handler to
                // redraw and schedules itself again after 1000 ms.
                isStop = false;
                nowTime += 1000;
                mHandler.sendEmptyMessage(4);
                mHandler.postDelayed(runnable, 1000);
            }
        };
        // The first run happens on a new thread; later runs are posted through mHandler.
        destroyThread(thread);
        thread = new Thread(runnable);
        thread.start();
    }
    /**
     * Interrupts the old thread only while it is in the RUNNABLE state, then sleeps 100 ms on the
     * calling thread; exceptions are printed and ignored.
     */
    private void destroyThread(Thread thread) {
        try {
            if (thread == null || Thread.State.RUNNABLE != thread.getState()) {
                return;
            }
            try {
                thread.interrupt();
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    /**
     * Steps hh:mm:ss down by one second with borrowing, e.g. 01:00:00 becomes 00:59:59; at
     * 00:00:00 it changes nothing and returns false.
     */
    public boolean valueDown() {
        if (ss != 0) {
            ss--;
            return true;
        }
        if (mm != 0) {
            mm--;
            ss = 59;
            return true;
        }
        if (hh != 0) {
            hh--;
            mm = 59;
            ss = 59;
            return true;
        }
        return false;
    }
    /**
     * Pads one-digit values with a leading zero, so 7 gives "07" and 12 stays "12".
     */
    public String forMatString(int i) {
        String s = "";
        if (String.valueOf(i).length() == 1) {
            s = "0" + i;
        } else {
            s = String.valueOf(i);
        }

        return s;
    }
}
