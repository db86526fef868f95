package com.fendador.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.StrangeData;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.BorderTextView;
import com.fendador.view.CountDownView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomePageFragment extends AYSFragment implements OnClickListener {

    private List<HomePageInfo> list;
    private LayoutInflater inflater;
    private HomePageUtils utils;
    private Context mContext;
    private int screenWidth;
    private CountDownView csv;
    View view;
    private long time_;

    /**
     * 加载固定营销模块（layout_26）
     *
     * @param tag    背景图地址
     * @param data   模块的 JSON 数据
     * @param linear 模块加入的父布局
     */
    public void initModal_26(String tag, String data, LinearLayout linear) {
        try {
            // data must be a JSON object containing firstObj, secondObj, thirdObj, fourthObj,
            // fifthObj and sixthObj. Any missing key throws, and the module is skipped.
            JSONObject jsonObject = new JSONObject(data);
            Gson gson = new Gson();
            List<StrangeData> userList = new ArrayList<>();
            StrangeData user1 = gson.fromJson(jsonObject.getJSONObject("firstObj").toString(), StrangeData.class);
            StrangeData user2 = gson.fromJson(jsonObject.getJSONObject("secondObj").toString(), StrangeData.class);
            StrangeData user4 = gson.fromJson(jsonObject.getJSONObject("fourthObj").toString(), StrangeData.class);
            StrangeData user5 = gson.fromJson(jsonObject.getJSONObject("fifthObj").toString(), StrangeData.class);
            StrangeData user6 = gson.fromJson(jsonObject.getJSONObject("sixthObj").toString(), StrangeData.class);
            userList.add(user1);
            userList.add(user2);
            userList.add(user4);
            userList.add(user5);
            userList.add(user6);
            // thirdObj is an array and must hold at least two objects. A shorter array throws a
            // JSONException, and the outer catch then skips the whole module.
            JSONArray array3 = jsonObject.getJSONArray("thirdObj");
            StrangeData user3a = gson.fromJson(array3.getJSONObject(0).toString(), StrangeData.class);
            StrangeData user3b = gson.fromJson(array3.getJSONObject(1).toString(), StrangeData.class);
            // The list order is fixed, and every index below depends on it: 0 is firstObj, 1
            // secondObj, 2 fourthObj, 3 fifthObj and 4 sixthObj, then 5 and 6 are the first two
            // entries of thirdObj. Inserting or reordering an add shifts the slot that every view
            // binding reads.
            userList.add(user3a);
            userList.add(user3b);
            // Inflating with a null root drops the layout_* attributes on the layout's root view,
            // so sub takes linear's default layout params when it is added at the end.
            LinearLayout sub = (LinearLayout) inflater.inflate(R.layout.layout_26, null);
            final LinearLayout init_linear = (LinearLayout) sub.findViewById(R.id.init_linear);
            final LinearLayout result_linear = (LinearLayout) sub.findViewById(R.id.result_linear);
            final RelativeLayout result_rl = (RelativeLayout) sub.findViewById(R.id.result_rl);
            ImageView title_sub_1 = (ImageView) sub.findViewById(R.id.title_sub_1);
            ImageView title_sub_2 = (ImageView) sub.findViewById(R.id.title_sub_2);
            TextView title_sub_3_1 = (TextView) sub.findViewById(R.id.title_sub_3_1);
            TextView title_sub_3_2 = (TextView) sub.findViewById(R.id.title_sub_3_2);
            TextView title_sub_4 = (TextView) sub.findViewById(R.id.title_sub_4);
            TextView title_sub_5 = (TextView) sub.findViewById(R.id.title_sub_5);
            TextView title_sub_6 = (TextView) sub.findViewById(R.id.title_sub_6);
            final TextView border_tv_1 = (TextView) sub.findViewById(R.id.border_tv_1);
            BorderTextView border_tv_2 = (BorderTextView) sub.findViewById(R.id.border_tv_2);
            BorderTextView border_tv_4 = (BorderTextView) sub.findViewById(R.id.border_tv_4);
            BorderTextView border_tv_5 = (BorderTextView) sub.findViewById(R.id.border_tv_5);
            BorderTextView border_tv_6 = (BorderTextView) sub.findViewById(R.id.border_tv_6);
            TextView title_2 = (TextView) sub.findViewById(R.id.title_2);
            TextView title_3_a = (TextView) sub.findViewById(R.id.title_3_a);
            TextView title_3_b = (TextView) sub.findViewById(R.id.title_3_b);
            TextView title_4 = (TextView) sub.findViewById(R.id.title_4);
            TextView title_5 = (TextView) sub.findViewById(R.id.title_5);
            TextView title_6 = (TextView) sub.findViewById(R.id.title_6);
            final TextView tv_1_1 = (TextView) sub.findViewById(R.id.title_1_1);
            final TextView tv_1_2 = (TextView) sub.findViewById(R.id.title_1_2);
            final TextView tv_2_1 = (TextView) sub.findViewById(R.id.title_2_1);
            final TextView tv_2_2 = (TextView) sub.findViewById(R.id.title_2_2);
            final TextView tv_3_1 = (TextView) sub.findViewById(R.id.title_3_1);
            final TextView tv_3_2 = (TextView) sub.findViewById(R.id.title_3_2);
            // csv is a field, so each call replaces it with the newest module's countdown view.
            // The seckill callback reads the field when it runs, not a value captured here.
            csv = (CountDownView) sub.findViewById(R.id.csv);
            ImageView image_1 = (ImageView) sub.findViewById(R.id.image_1);
            ImageView image_2 = (ImageView) sub.findViewById(R.id.image_2);
            ImageView image_3 = (ImageView) sub.findViewById(R.id.image_3);
            ImageView image_4 = (ImageView) sub.findViewById(R.id.image_4);
            ImageView image_5 = (ImageView) sub.findViewById(R.id.image_5);
            ImageView image_6 = (ImageView) sub.findViewById(R.id.image_6);
            ImageView image_7 = (ImageView) sub.findViewById(R.id.image_7);
            ImageView image_8 = (ImageView) sub.findViewById(R.id.image_8);
            ImageView image_9 = (ImageView) sub.findViewById(R.id.image_9);
            ImageView image_10 = (ImageView) sub.findViewById(R.id.image_10);
            ImageView image_11 = (ImageView) sub.findViewById(R.id.image_11);
            ImageView image_12 = (ImageView) sub.findViewById(R.id.image_12);
            ImageView image_13 = (ImageView) sub.findViewById(R.id.image_13);
            // The cast requires image_1's parent in layout_26 to be a LinearLayout. Any other
            // parent type throws ClassCastException, and the module is skipped.
            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) image_1.getLayoutParams();
            // Three tall tiles share half the screen width minus 36 dp, at a 1:2 aspect. Example:
            // screenWidth 1080 and dip2px returning 108 give (540 - 108) / 3 = 144 px wide and 288
            // px high.
            linearParams.width = (screenWidth / 2 - dip2px(mContext, 36)) / 3;
            linearParams.height = linearParams.width * 2;
            // The same LayoutParams object is set on image_1 to image_3, so they always share one
            // size; changing it for one changes all three.
            image_1.setLayoutParams(linearParams);
            image_2.setLayoutParams(linearParams);
            image_3.setLayoutParams(linearParams);
            LinearLayout.LayoutParams linearParams_2 = (LinearLayout.LayoutParams) image_4.getLayoutParams();
            // Two tiles per row share half the width minus 35 dp, with height 1.1 times width,
            // truncated at each integer step. Example: screenWidth 1080 and dip2px returning 105
            // give (540 - 105) / 2 = 217 px wide and 217 * 11 / 10 = 238 px high.
            linearParams_2.width = (screenWidth / 2 - dip2px(mContext, 35)) / 2;
            linearParams_2.height = linearParams_2.width * 11 / 10;
            // image_4 to image_13 all share this one LayoutParams instance.
            image_4.setLayoutParams(linearParams_2);
            image_5.setLayoutParams(linearParams_2);
            image_6.setLayoutParams(linearParams_2);
            image_7.setLayoutParams(linearParams_2);
            image_8.setLayoutParams(linearParams_2);
            image_9.setLayoutParams(linearParams_2);
            image_10.setLayoutParams(linearParams_2);
            image_11.setLayoutParams(linearParams_2);
            image_12.setLayoutParams(linearParams_2);
            image_13.setLayoutParams(linearParams_2);

            final ImageView image_1_1 = (ImageView) sub.findViewById(R.id.image_1_1);
            final ImageView image_2_2 = (ImageView) sub.findViewById(R.id.image_2_2);
            final ImageView image_3_3 = (ImageView) sub.findViewById(R.id.image_3_3);
            LinearLayout.LayoutParams linearParams_sub = (LinearLayout.LayoutParams) image_1_1.getLayoutParams();
            // Same width as image_1 to image_3, but with the 11:10 height instead of 2:1. With the
            // example above, that is 144 px wide and 158 px high.
            linearParams_sub.width = (screenWidth / 2 - dip2px(mContext, 36)) / 3;
            linearParams_sub.height = linearParams_sub.width * 11 / 10;
            image_1_1.setLayoutParams(linearParams_sub);
            image_2_2.setLayoutParams(linearParams_sub);
            image_3_3.setLayoutParams(linearParams_sub);
            //设置背景
            if (tag != null && !tag.equals("")) {
                // The background is applied only for a non-empty tag; otherwise linear keeps the
                // background it already has.
                setBackground(tag, linear);
            }
            ImageCacheUtil.loadImageCenterCrop(mContext, title_sub_1, userList.get(0).getImg());//头部图加载
            ImageCacheUtil.loadImageCenterCrop(mContext, image_1, userList.get(0).getFirstList().get(0).getImg());//子图加载
            ImageCacheUtil.loadImageCenterCrop(mContext, image_2, userList.get(0).getFirstList().get(1).getImg());
            ImageCacheUtil.loadImageCenterCrop(mContext, image_3, userList.get(0).getFirstList().get(2).getImg());

            image_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation happens only when content is non-empty; the tracking call below
                    // runs on every click either way. The other tile handlers follow the same
                    // rule.
                    if (userList.get(0).getFirstList().get(0).getContent() != null && !userList.get(0).getFirstList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(0).getFirstList().get(0).getContent(), Integer.parseInt(userList.get(0).getFirstList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块1");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);

                }
            });
            image_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(0).getFirstList().get(1).getContent() != null && !userList.get(0).getFirstList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(0).getFirstList().get(1).getContent(), Integer.parseInt(userList.get(0).getFirstList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块2");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(0).getFirstList().get(2).getContent() != null && !userList.get(0).getFirstList().get(2).getContent().equals("")) {
                        clickEvent(userList.get(0).getFirstList().get(2).getContent(), Integer.parseInt(userList.get(0).getFirstList().get(2).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块3");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });


            ImageCacheUtil.loadImageCenterCrop(mContext, title_sub_2, userList.get(1).getImg());
            title_2.setText(userList.get(1).getSubhead());
            // Color.parseColor accepts formats such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException otherwise. During setup this drops the whole module.
            title_2.setTextColor(Color.parseColor(userList.get(1).getColor()));
            // The tag is padded with one space on each side inside the border; border_tv_4 to
            // border_tv_6 use the same padding.
            border_tv_2.setText(" " + userList.get(1).getTag() + " ");
            border_tv_2.setTextColor(Color.parseColor(userList.get(1).getColor()));
            border_tv_2.setRxy(30);
            border_tv_2.setBorderColor(Color.parseColor(userList.get(1).getColor()));
            // secondList needs at least two entries. The same holds for fourthList, fifthList and
            // sixthList, while firstList needs three.
            ImageCacheUtil.loadImageLocal(mContext, image_4, userList.get(1).getSecondList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_5, userList.get(1).getSecondList().get(1).getImg());

            image_4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(1).getSecondList().get(0).getContent() != null && !userList.get(1).getSecondList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(1).getSecondList().get(0).getContent(), Integer.parseInt(userList.get(1).getSecondList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块4");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(1).getSecondList().get(1).getContent() != null && !userList.get(1).getSecondList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(1).getSecondList().get(1).getContent(), Integer.parseInt(userList.get(1).getSecondList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块5");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            // The third block binds directly from the two thirdObj entries at indices 5 and 6,
            // each with its own image and link, instead of from a nested list as the other blocks
            // do.
            title_sub_3_1.setText(userList.get(5).getTitle());
            title_sub_3_2.setText(userList.get(6).getTitle());
            title_3_a.setText(userList.get(5).getSubhead());
            title_3_a.setTextColor(Color.parseColor(userList.get(5).getColor()));
            title_3_b.setText(userList.get(6).getSubhead());
            title_3_b.setTextColor(Color.parseColor(userList.get(6).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_6, userList.get(5).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_7, userList.get(6).getImg());
            image_6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(5).getContent() != null && !userList.get(5).getContent().equals("")) {
                        clickEvent(userList.get(5).getContent(), Integer.parseInt(userList.get(5).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块6");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(6).getContent() != null && !userList.get(6).getContent().equals("")) {
                        clickEvent(userList.get(6).getContent(), Integer.parseInt(userList.get(6).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块7");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            title_sub_4.setText(userList.get(2).getTitle());
            title_4.setTextColor(Color.parseColor(userList.get(2).getColor()));
            title_4.setText(userList.get(2).getSubhead());
            border_tv_4.setText(" " + userList.get(2).getTag() + " ");
            border_tv_4.setTextColor(Color.parseColor(userList.get(2).getColor()));
            border_tv_4.setRxy(30);
            border_tv_4.setBorderColor(Color.parseColor(userList.get(2).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_8, userList.get(2).getFourthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_9, userList.get(2).getFourthList().get(1).getImg());
            image_8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(2).getFourthList().get(0).getContent() != null && !userList.get(2).getFourthList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(2).getFourthList().get(0).getContent(), Integer.parseInt(userList.get(2).getFourthList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块8");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(2).getFourthList().get(1).getContent() != null && !userList.get(2).getFourthList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(2).getFourthList().get(1).getContent(), Integer.parseInt(userList.get(2).getFourthList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块9");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            title_sub_5.setText(userList.get(3).getTitle());
            title_5.setText(userList.get(3).getSubhead());
            title_5.setTextColor(Color.parseColor(userList.get(3).getColor()));
            border_tv_5.setText(" " + userList.get(3).getTag() + " ");
            border_tv_5.setTextColor(Color.parseColor(userList.get(3).getColor()));
            border_tv_5.setRxy(30);
            border_tv_5.setBorderColor(Color.parseColor(userList.get(3).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_10, userList.get(3).getFifthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_11, userList.get(3).getFifthList().get(1).getImg());
            image_10.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(3).getFifthList().get(0).getContent() != null && !userList.get(3).getFifthList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(3).getFifthList().get(0).getContent(), Integer.parseInt(userList.get(3).getFifthList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块10");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(3).getFifthList().get(1).getContent() != null && !userList.get(3).getFifthList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(3).getFifthList().get(1).getContent(), Integer.parseInt(userList.get(3).getFifthList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块11");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            title_sub_6.setText(userList.get(4).getTitle());
            title_6.setText(userList.get(4).getSubhead());
            title_6.setTextColor(Color.parseColor(userList.get(4).getColor()));
            border_tv_6.setText(" " + userList.get(4).getTag() + " ");
            border_tv_6.setTextColor(Color.parseColor(userList.get(4).getColor()));
            border_tv_6.setRxy(30);
            border_tv_6.setBorderColor(Color.parseColor(userList.get(4).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_12, userList.get(4).getSixthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_13, userList.get(4).getSixthList().get(1).getImg());
            image_12.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(4).getSixthList().get(0).getContent() != null && !userList.get(4).getSixthList().get(0).getContent().equals("")) {
                        clickEvent(userList.get(4).getSixthList().get(0).getContent(), Integer.parseInt(userList.get(4).getSixthList().get(0).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块12");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (userList.get(4).getSixthList().get(1).getContent() != null && !userList.get(4).getSixthList().get(1).getContent().equals("")) {
                        clickEvent(userList.get(4).getSixthList().get(1).getContent(), Integer.parseInt(userList.get(4).getSixthList().get(1).getLinkType()));
                    }
                    Map<String, Object> eventType = new HashMap<>();
                    eventType.put("btn_name", "首页固定营销模块13");
                    eventType.put("page_name", "首页");
                    eventType.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            //秒杀数据请求
            utils.getSeckillData();
            utils.GetSeckillDateListener(new HomePageUtils.GetSeckillDateListener() {
                @Override
                public void onSuccess(List<HomeSeckillData> datas) {
                    // 这里执行获取秒杀数据成功的回调
                    init_linear.setVisibility(View.GONE);
                    // Success swaps the placeholder for the result area, and onFail does the
                    // reverse, so whichever callback ran last decides which one shows.
                    result_rl.setVisibility(View.VISIBLE);
                    result_linear.setVisibility(View.VISIBLE);
                    //result:0代表即将秒杀，1代表正在秒杀
                    HomeSeckillData nowdata = findRightData(datas);

                    // Result 0 counts down to the start time and 1 to the end time. Any other
                    // result, including 2, leaves csv and border_tv_1 as they were.
                    if (nowdata.getResult() == 0) {//即将秒杀
                        Long time = 0l;
                        try {
                            // stringToLong throws before csv is shown or time_ is written. A bad
                            // time string therefore keeps the previous time_ and leaves csv's
                            // visibility unchanged.
                            time = TimeUtil.stringToLong(nowdata.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                            csv.setVisibility(View.VISIBLE);
                            // time_ is a field shared by every module this fragment builds, so the
                            // last successful parse wins.
                            time_ = time;
                            border_tv_1.setText(nowdata.getSpantitle());
                        } catch (ParseException e) {
                            // 时间无法解析时倒计时保持隐藏
                        }
                    } else if (nowdata.getResult() == 1) {//正在秒杀
                        Long time = 0l;
                        try {
                            time = TimeUtil.stringToLong(nowdata.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                            csv.setVisibility(View.VISIBLE);
                            time_ = time;
                            border_tv_1.setText(nowdata.getSpantitle());
                        } catch (ParseException e) {
                            // 时间无法解析时倒计时保持隐藏
                        }
                    } else if (nowdata.getResult() == 2) {//已经过期
                    }
                    // items must hold at least three entries. This runs inside the callback, so
                    // the catch around the setup does not handle an out-of-range index here.
                    // Images and prices are bound for every result value, including 2.
                    ImageCacheUtil.loadImageLocal(mContext, image_1_1, nowdata.getItems().get(0).getImage());
                    ImageCacheUtil.loadImageLocal(mContext, image_2_2, nowdata.getItems().get(1).getImage());
                    ImageCacheUtil.loadImageLocal(mContext, image_3_3, nowdata.getItems().get(2).getImage());
                    tv_1_1.setText("¥ " + nowdata.getItems().get(0).getSeckillprice());
                    tv_1_2.setText("¥ " + nowdata.getItems().get(0).getLineprice());
                    // setFlags replaces the paint's whole flag set rather than adding to it,
                    // leaving strike-through as the only flag.
                    tv_1_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_2_1.setText("¥ " + nowdata.getItems().get(1).getSeckillprice());
                    tv_2_2.setText("¥ " + nowdata.getItems().get(1).getLineprice());
                    tv_2_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tv_3_1.setText("¥ " + nowdata.getItems().get(2).getSeckillprice());
                    tv_3_2.setText("¥ " + nowdata.getItems().get(2).getLineprice());
                    tv_3_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    // The whole result area opens LimiteBuyActivity regardless of which item was
                    // tapped. Each success callback sets this listener again, replacing the
                    // previous one.
                    result_linear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LimiteBuyActivity.class);
                            mContext.startActivity(intent);
                            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        }
                    });
                }

                @Override
                public void onFail() {
                    // 获取秒杀数据失败的回调
                    result_rl.setVisibility(View.GONE);
                    // On failure only the placeholder stays visible, with the countdown and the
                    // items hidden.
                    init_linear.setVisibility(View.VISIBLE);
                    result_linear.setVisibility(View.GONE);
                }
            });
            // The module is added only after every parse and binding above has succeeded. A
            // missing key, a short list or a bad color therefore leaves the parent without this
            // module rather than half-filled.
            linear.addView(sub);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }
}
