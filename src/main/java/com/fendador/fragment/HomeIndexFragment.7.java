package com.fendador.fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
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

/**
 * Home page fragment that builds template modules from server JSON. The code shown renders
 * template 26: a limited-time-buy area, a middle grid of marketing tiles, and a lower limited-buy
 * strip.
 */
public class HomeIndexFragment extends AYSFragment implements OnClickListener {
    private Context mContext;
    /**
     * Target time for the countdown, taken from the chosen sale entry's begin or end time string
     * in onSuccess. It stays 0 until a result with a parseable time arrives.
     */
    private long time_ = 0;

    /**
     * Reassigned on every initModal_26 call, so it points at the countdown of the most recently
     * built module.
     */
    private CountDownView csv;

    private LayoutInflater inflater;

    private HomePageUtils utils;

    private int screenWidth;

    /**
     * Builds template 26 from template_desc and appends it to container. Any failure before the
     * final addView is caught below, and the module is then not added at all. Causes include a
     * missing JSON key, a list that is too short, or a colour string Color.parseColor rejects.
     */
    public void initModal_26(String imgStr, String template_desc,
                             final LinearLayout container) {
        try {
            JSONObject jsonObject = new JSONObject(template_desc);
            Gson gson = new Gson();
            // Order matters. Indices 0-4 hold firstObj, secondObj, fourthObj, fifthObj and
            // sixthObj; indices 5-6 hold the two thirdObj entries. So list.get(2) is fourthObj,
            // not the third object.
            final List<StrangeData> list = new ArrayList<>();
            list.add(gson.fromJson(jsonObject.getJSONObject("firstObj").toString(), StrangeData.class));
            list.add(gson.fromJson(jsonObject.getJSONObject("secondObj").toString(), StrangeData.class));
            list.add(gson.fromJson(jsonObject.getJSONObject("fourthObj").toString(), StrangeData.class));
            list.add(gson.fromJson(jsonObject.getJSONObject("fifthObj").toString(), StrangeData.class));
            list.add(gson.fromJson(jsonObject.getJSONObject("sixthObj").toString(), StrangeData.class));

            // thirdObj must be an array with at least two objects, or getJSONObject(1) throws.
            JSONArray array = jsonObject.getJSONArray("thirdObj");
            list.add(gson.fromJson(array.getJSONObject(0).toString(), StrangeData.class));
            list.add(gson.fromJson(array.getJSONObject(1).toString(), StrangeData.class));

            // Inflated with a null parent, so the layout_* attributes on layout_26's root are
            // ignored, and addView applies the container's default params.
            final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_26, null);
            final LinearLayout init_linear = (LinearLayout) view.findViewById(R.id.init_linear);
            final LinearLayout result_linear = (LinearLayout) view.findViewById(R.id.result_linear);
            final RelativeLayout result_rl = (RelativeLayout) view.findViewById(R.id.result_rl);

            final ImageView title_sub_1 = (ImageView) view.findViewById(R.id.title_sub_1);
            final ImageView title_sub_2 = (ImageView) view.findViewById(R.id.title_sub_2);
            final TextView title_sub_3_1 = (TextView) view.findViewById(R.id.title_sub_3_1);
            final TextView title_sub_3_2 = (TextView) view.findViewById(R.id.title_sub_3_2);
            final TextView title_sub_4 = (TextView) view.findViewById(R.id.title_sub_4);
            final TextView title_sub_5 = (TextView) view.findViewById(R.id.title_sub_5);
            final TextView title_sub_6 = (TextView) view.findViewById(R.id.title_sub_6);

            final TextView border_tv_1 = (TextView) view.findViewById(R.id.border_tv_1);
            final BorderTextView border_tv_2 = (BorderTextView) view.findViewById(R.id.border_tv_2);
            final BorderTextView border_tv_4 = (BorderTextView) view.findViewById(R.id.border_tv_4);
            final BorderTextView border_tv_5 = (BorderTextView) view.findViewById(R.id.border_tv_5);
            final BorderTextView border_tv_6 = (BorderTextView) view.findViewById(R.id.border_tv_6);

            final TextView title_2 = (TextView) view.findViewById(R.id.title_2);
            final TextView title_3_a = (TextView) view.findViewById(R.id.title_3_a);
            final TextView title_3_b = (TextView) view.findViewById(R.id.title_3_b);
            final TextView title_4 = (TextView) view.findViewById(R.id.title_4);
            final TextView title_5 = (TextView) view.findViewById(R.id.title_5);
            final TextView title_6 = (TextView) view.findViewById(R.id.title_6);

            final TextView title_1_1 = (TextView) view.findViewById(R.id.title_1_1);
            final TextView title_1_2 = (TextView) view.findViewById(R.id.title_1_2);
            final TextView title_2_1 = (TextView) view.findViewById(R.id.title_2_1);
            final TextView title_2_2 = (TextView) view.findViewById(R.id.title_2_2);
            final TextView title_3_1 = (TextView) view.findViewById(R.id.title_3_1);
            final TextView title_3_2 = (TextView) view.findViewById(R.id.title_3_2);

            //上半区 限时购专区
            csv = (CountDownView) view.findViewById(R.id.csv);
            final ImageView image_1 = (ImageView) view.findViewById(R.id.image_1);
            final ImageView image_2 = (ImageView) view.findViewById(R.id.image_2);
            final ImageView image_3 = (ImageView) view.findViewById(R.id.image_3);

            //中间区域
            final ImageView image_4 = (ImageView) view.findViewById(R.id.image_4);
            final ImageView image_5 = (ImageView) view.findViewById(R.id.image_5);
            final ImageView image_6 = (ImageView) view.findViewById(R.id.image_6);
            final ImageView image_7 = (ImageView) view.findViewById(R.id.image_7);
            final ImageView image_8 = (ImageView) view.findViewById(R.id.image_8);
            final ImageView image_9 = (ImageView) view.findViewById(R.id.image_9);
            final ImageView image_10 = (ImageView) view.findViewById(R.id.image_10);
            final ImageView image_11 = (ImageView) view.findViewById(R.id.image_11);
            final ImageView image_12 = (ImageView) view.findViewById(R.id.image_12);
            final ImageView image_13 = (ImageView) view.findViewById(R.id.image_13);
            // Three images share half the screen width, less 36dp, at 1:2 width to height.
            // Example: screenWidth 1080 and dip2px returning 108 give (540 - 108) / 3 = 144 px
            // wide and 288 px tall.
            LinearLayout.LayoutParams layoutParams_1 = (LinearLayout.LayoutParams) image_1.getLayoutParams();
            layoutParams_1.width = (screenWidth / 2 - dip2px(mContext, 36)) / 3;
            layoutParams_1.height = layoutParams_1.width * 2;
            image_1.setLayoutParams(layoutParams_1);
            // One LayoutParams object is shared by image_1, image_2 and image_3, so a later change
            // to it resizes all three.
            image_2.setLayoutParams(layoutParams_1);
            image_3.setLayoutParams(layoutParams_1);

            // Two tiles per row across half the width, less 35dp, with height 11/10 of width under
            // integer division. Example: 1080 and 105 give 435 / 2 = 217 wide and 2387 / 10 = 238
            // tall. All ten middle images share this one object.
            LinearLayout.LayoutParams layoutParams_2 = (LinearLayout.LayoutParams) image_4.getLayoutParams();
            layoutParams_2.width = (screenWidth / 2 - dip2px(mContext, 35)) / 2;
            layoutParams_2.height = layoutParams_2.width * 11 / 10;
            image_4.setLayoutParams(layoutParams_2);
            image_5.setLayoutParams(layoutParams_2);
            image_6.setLayoutParams(layoutParams_2);
            image_7.setLayoutParams(layoutParams_2);
            image_8.setLayoutParams(layoutParams_2);
            image_9.setLayoutParams(layoutParams_2);
            image_10.setLayoutParams(layoutParams_2);
            image_11.setLayoutParams(layoutParams_2);
            image_12.setLayoutParams(layoutParams_2);
            image_13.setLayoutParams(layoutParams_2);

            //下半区 限时购
            final ImageView image_1_1 = (ImageView) view.findViewById(R.id.image_1_1);
            final ImageView image_2_2 = (ImageView) view.findViewById(R.id.image_2_2);
            final ImageView image_3_3 = (ImageView) view.findViewById(R.id.image_3_3);
            // Same width rule as the top row, but 11/10 height. Example: width 144 gives 1584 / 10
            // = 158 tall.
            LinearLayout.LayoutParams layoutParams_3 = (LinearLayout.LayoutParams) image_1_1.getLayoutParams();
            layoutParams_3.width = (screenWidth / 2 - dip2px(mContext, 36)) / 3;
            layoutParams_3.height = layoutParams_3.width * 11 / 10;
            image_1_1.setLayoutParams(layoutParams_3);
            image_2_2.setLayoutParams(layoutParams_3);
            image_3_3.setLayoutParams(layoutParams_3);
            // With no image the container keeps whatever background it already had.
            if (!TextUtils.isEmpty(imgStr)) {
                setBackground(imgStr, container);
            }
            //初始化第一个模块的图片
            ImageCacheUtil.loadImageCenterCrop(mContext, title_sub_1, list.get(0).getImg());
            ImageCacheUtil.loadImageCenterCrop(mContext, image_1, list.get(0).getFirstList().get(0).getImg());
            ImageCacheUtil.loadImageCenterCrop(mContext, image_2, list.get(0).getFirstList().get(1).getImg());
            ImageCacheUtil.loadImageCenterCrop(mContext, image_3, list.get(0).getFirstList().get(2).getImg());

            // The listener reads list when tapped, not when built. A null or empty content skips
            // navigation, but the click is still reported. Whenever content is set, linkType must
            // parse as an int.
            image_1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(0).getFirstList().get(0).getContent() != null && !list.get(0).getFirstList().get(0).getContent().equals("")) {
                        clickEvent(list.get(0).getFirstList().get(0).getContent(), Integer.parseInt(list.get(0).getFirstList().get(0).getLinkType()));

                    }


                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块1");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image_2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(0).getFirstList().get(1).getContent() != null && !list.get(0).getFirstList().get(1).getContent().equals("")) {
                        clickEvent(list.get(0).getFirstList().get(1).getContent(), Integer.parseInt(list.get(0).getFirstList().get(1).getLinkType()));

                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块2");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image_3.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(0).getFirstList().get(2).getContent() != null && !list.get(0).getFirstList().get(2).getContent().equals("")) {
                        clickEvent(list.get(0).getFirstList().get(2).getContent(), Integer.parseInt(list.get(0).getFirstList().get(2).getLinkType()));

                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块3");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            //初始化第二个模块的图片
            ImageCacheUtil.loadImageCenterCrop(mContext, title_sub_2, list.get(1).getImg());
            title_2.setText(list.get(1).getSubhead());
            title_2.setTextColor(Color.parseColor(list.get(1).getColor()));
            // The spaces pad the tag text inside its border.
            border_tv_2.setText(String.format(" %s ", list.get(1).getTag()));
            border_tv_2.setTextColor(Color.parseColor(list.get(1).getColor()));
            border_tv_2.setRxy(30f);
            border_tv_2.setBorderColor(Color.parseColor(list.get(1).getColor()));


            // secondObj's secondList must hold at least two entries, for image_4 and image_5.
            ImageCacheUtil.loadImageLocal(mContext, image_4, list.get(1).getSecondList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_5, list.get(1).getSecondList().get(1).getImg());

            image_4.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(1).getSecondList().get(0).getContent() != null && !list.get(1).getSecondList().get(0).getContent().equals("")) {
                        clickEvent(list.get(1).getSecondList().get(0).getContent(), Integer.parseInt(list.get(1).getSecondList().get(0).getLinkType()));

                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块4");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image_5.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(1).getSecondList().get(1).getContent() != null && !list.get(1).getSecondList().get(1).getContent().equals("")) {
                        clickEvent(list.get(1).getSecondList().get(1).getContent(), Integer.parseInt(list.get(1).getSecondList().get(1).getLinkType()));
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块5");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            // Indices 5 and 6 are the two thirdObj entries. Each carries its own title, subhead,
            // colour, image and link, with no nested list.
            title_sub_3_1.setText(list.get(5).getTitle());
            title_sub_3_2.setText(list.get(6).getTitle());

            title_3_a.setText(list.get(5).getSubhead());
            title_3_a.setTextColor(Color.parseColor(list.get(5).getColor()));
            title_3_b.setText(list.get(6).getSubhead());
            title_3_b.setTextColor(Color.parseColor(list.get(6).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_6, list.get(5).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_7, list.get(6).getImg());

            image_6.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(5).getContent() != null && !list.get(5).getContent().equals("")) {
                        clickEvent(list.get(5).getContent(), Integer.parseInt(list.get(5).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块6");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            image_7.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(6).getContent() != null && !list.get(6).getContent().equals("")) {
                        clickEvent(list.get(6).getContent(), Integer.parseInt(list.get(6).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块7");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // Index 2 is fourthObj. Its colour is applied to both the subtitle and the bordered
            // tag, and fourthList needs at least two entries.
            title_sub_4.setText(list.get(2).getTitle());
            title_4.setTextColor(Color.parseColor(list.get(2).getColor()));
            title_4.setText(list.get(2).getSubhead());
            border_tv_4.setText(String.format(" %s ", list.get(2).getTag()));
            border_tv_4.setTextColor(Color.parseColor(list.get(2).getColor()));
            border_tv_4.setRxy(30f);
            border_tv_4.setBorderColor(Color.parseColor(list.get(2).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_8, list.get(2).getFourthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_9, list.get(2).getFourthList().get(1).getImg());

            image_8.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(2).getFourthList().get(0).getContent() != null && !list.get(2).getFourthList().get(0).getContent().equals("")) {
                        clickEvent(list.get(2).getFourthList().get(0).getContent(), Integer.parseInt(list.get(2).getFourthList().get(0).getLinkType()));
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块8");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image_9.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(2).getFourthList().get(1).getContent() != null && !list.get(2).getFourthList().get(1).getContent().equals("")) {
                        clickEvent(list.get(2).getFourthList().get(1).getContent(), Integer.parseInt(list.get(2).getFourthList().get(1).getLinkType()));
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块9");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // Index 3 is fifthObj; fifthList needs at least two entries.
            title_sub_5.setText(list.get(3).getTitle());
            title_5.setText(list.get(3).getSubhead());
            title_5.setTextColor(Color.parseColor(list.get(3).getColor()));
            border_tv_5.setText(String.format(" %s ", list.get(3).getTag()));
            border_tv_5.setTextColor(Color.parseColor(list.get(3).getColor()));
            border_tv_5.setRxy(30f);
            border_tv_5.setBorderColor(Color.parseColor(list.get(3).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_10, list.get(3).getFifthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_11, list.get(3).getFifthList().get(1).getImg());

            image_10.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(3).getFifthList().get(0).getContent() != null && !list.get(3).getFifthList().get(0).getContent().equals("")) {
                        clickEvent(list.get(3).getFifthList().get(0).getContent(), Integer.parseInt(list.get(3).getFifthList().get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块10");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image_11.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(3).getFifthList().get(1).getContent() != null && !list.get(3).getFifthList().get(1).getContent().equals("")) {
                        clickEvent(list.get(3).getFifthList().get(1).getContent(), Integer.parseInt(list.get(3).getFifthList().get(1).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块11");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // Index 4 is sixthObj; sixthList needs at least two entries.
            title_sub_6.setText(list.get(4).getTitle());
            title_6.setText(list.get(4).getSubhead());
            title_6.setTextColor(Color.parseColor(list.get(4).getColor()));
            border_tv_6.setText(String.format(" %s ", list.get(4).getTag()));
            border_tv_6.setTextColor(Color.parseColor(list.get(4).getColor()));
            border_tv_6.setRxy(30f);
            border_tv_6.setBorderColor(Color.parseColor(list.get(4).getColor()));
            ImageCacheUtil.loadImageLocal(mContext, image_12, list.get(4).getSixthList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(mContext, image_13, list.get(4).getSixthList().get(1).getImg());

            image_12.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(4).getSixthList().get(0).getContent() != null && !list.get(4).getSixthList().get(0).getContent().equals("")) {
                        clickEvent(list.get(4).getSixthList().get(0).getContent(), Integer.parseInt(list.get(4).getSixthList().get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块12");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image_13.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(4).getSixthList().get(1).getContent() != null && !list.get(4).getSixthList().get(1).getContent().equals("")) {
                        clickEvent(list.get(4).getSixthList().get(1).getContent(), Integer.parseInt(list.get(4).getSixthList().get(1).getLinkType()));
                    }

                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页固定营销模块13");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

            // The lower strip is filled only from the listener below. onSuccess swaps init_linear
            // for the result views, and onFail swaps them back.
            utils.getSeckillData();
            utils.GetSeckillDateListener(new HomePageUtils.GetSeckillDateListener() {
                @Override
                public void onSuccess(List<HomeSeckillData> list) {

                    init_linear.setVisibility(View.GONE);
                    result_rl.setVisibility(View.VISIBLE);
                    result_linear.setVisibility(View.VISIBLE);

                    // The callback's list parameter shadows the outer template list inside this
                    // method, so list here means the sale entries.
                    HomeSeckillData data = findRightData(list);
                    // Result 0 counts down to the begin time and 1 to the end time. Result 2
                    // leaves the countdown, time_ and the tag text untouched. If a time fails to
                    // parse, only the stack trace is printed, and csv visibility and time_ keep
                    // their previous values.
                    if (data.getResult() == 0) {
                        try {
                            long begin_date = TimeUtil.stringToLong(data.getBegintime(), "yyyy-MM-dd HH:mm:ss");
                            csv.setVisibility(View.VISIBLE);
                            time_ = begin_date;
                            border_tv_1.setText(data.getSpantitle());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    } else if (data.getResult() == 1) {
                        try {
                            long end_date = TimeUtil.stringToLong(data.getEndtime(), "yyyy-MM-dd HH:mm:ss");
                            csv.setVisibility(View.VISIBLE);
                            time_ = end_date;
                            border_tv_1.setText(data.getSpantitle());
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else if (data.getResult() == 2) {
                        DebugLog.d("这里有疑问：为啥啥也没写");
                    }

                    // The chosen entry must carry at least three items, one per lower image and
                    // price pair. This runs when the callback fires, after the surrounding try has
                    // already completed.
                    ImageCacheUtil.loadImageLocal(mContext, image_1_1, data.getItems().get(0).getImage());
                    ImageCacheUtil.loadImageLocal(mContext, image_2_2, data.getItems().get(1).getImage());
                    ImageCacheUtil.loadImageLocal(mContext, image_3_3, data.getItems().get(2).getImage());

                    // Each item shows its sale price, with its line price below and struck
                    // through.
                    title_1_1.setText(String.format("¥ %s", data.getItems().get(0).getSeckillprice()));
                    title_1_2.setText(String.format("¥ %s", data.getItems().get(0).getLineprice()));
                    // setFlags replaces the paint's whole flag set, leaving strike-through as the
                    // only flag on this text.
                    title_1_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    title_2_1.setText(String.format("¥ %s", data.getItems().get(1).getSeckillprice()));
                    title_2_2.setText(String.format("¥ %s", data.getItems().get(1).getLineprice()));
                    title_2_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    title_3_1.setText(String.format("¥ %s", data.getItems().get(2).getSeckillprice()));
                    title_3_2.setText(String.format("¥ %s", data.getItems().get(2).getLineprice()));
                    title_3_2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // Set only after a successful load, so the strip opens LimiteBuyActivity only
                    // once it shows results.
                    result_linear.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClass(mContext, LimiteBuyActivity.class);
                            mContext.startActivity(intent);
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });


                }

                @Override
                public void onFail() {
                    // Hides the results and shows init_linear again. A click listener set on
                    // result_linear by an earlier success remains attached.
                    result_rl.setVisibility(View.GONE);
                    init_linear.setVisibility(View.VISIBLE);
                    result_linear.setVisibility(View.GONE);
                }
            });
            // Added last, so a module that failed anywhere above never appears partly bound.
            container.addView(view);
        } catch (Exception e) {

            // Logs and swallows the error; the caller gets no signal that the module was skipped.
            DebugLog.e(e.toString());

            e.printStackTrace();
        }


    }
}
