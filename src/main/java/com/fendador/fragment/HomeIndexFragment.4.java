package com.fendador.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.HomeMoreAdapter;
import com.fendador.activity.adpter.Modal2Adapter;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds home page sections from JSON array strings. Each initModal_N method inflates its own
 * layout and appends it to the given container.
 */
public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {
    private Context mContext;
    private LayoutInflater inflater;
    private HomeMoreAdapter adapter;
    private int screenWidth;


    //布局二解析数据
    public void initModal_2(String response, LinearLayout content) {
        try {
            JSONArray data_array = new JSONArray(response);
            Gson gson = new Gson();
            List<LayoutBean> list_2 = new ArrayList<LayoutBean>();
            for (int i = 0; i < data_array.length(); i++) {
                // Each element is serialized back to a string and mapped onto LayoutBean by Gson.
                list_2.add(gson.fromJson(data_array.get(i).toString(), LayoutBean.class));
            }
            // With a null root, the root attributes of layout_2 are not applied. addView below
            // gives the section the container's default params.
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_2, null);
            CallbkRecyclerView recyclerView = (CallbkRecyclerView) view.findViewById(R.id.wellchosen_recler_sort);
            // The outer container does the scrolling, so this nested list does not scroll on its
            // own.
            recyclerView.setNestedScrollingEnabled(false);
            recyclerView.setHasFixedSize(true);
            // Keeps the list from taking focus when it is added.
            recyclerView.setFocusable(false);
            // The span count equals the item count, so every item sits in a single row.
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, list_2.size());
            recyclerView.setLayoutManager(manager);
            Modal2Adapter adapter1 = new Modal2Adapter(mContext, list_2);
            adapter1.setOnClickClildItemListener(new Modal2Adapter.onClickChildItemListener() {
                @Override
                public void onClickChildItem(int position) {
                    DebugLog.d("点击了" + position + "个");
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "小编推荐" + (position + 1));
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称
                    // TextUtils.isEmpty covers both null and "", so items without a link type do
                    // nothing on click.
                    if (!TextUtils.isEmpty(list_2.get(position).getLinkType())) {
                        // This runs on click, after initModal_2 has returned, so the catch below
                        // does not cover it. linkType must be numeric text, or parseInt throws
                        // here.
                        clickEvent(list_2.get(position).getContent(), Integer.parseInt(list_2.get(position).getLinkType()));
                    }
                }
            });
            recyclerView.setAdapter(adapter1);

            // addView comes last, so any exception thrown while parsing or binding adds nothing
            // for this section.
            content.addView(view);

        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    //布局三解析数据
    public void initModal_3(String response, LinearLayout content) {
        try {
            JSONArray data_array = new JSONArray(response);
            Gson gson = new Gson();
            List<LayoutBean> list_3 = new ArrayList<LayoutBean>();
            for (int i = 0; i < data_array.length(); i++) {
                list_3.add(gson.fromJson(data_array.get(i).toString(), LayoutBean.class));
            }
            LinearLayout layout3 = (LinearLayout) inflater.inflate(R.layout.layout_3, null);

            //计算layout尺寸比例
            ImageView layout3_imageView = (ImageView) layout3.findViewById(com.cjj.R.id.image);
            // The cast requires the image's direct parent in layout_3 to be a LinearLayout.
            android.widget.LinearLayout.LayoutParams layout3_params = (android.widget.LinearLayout.LayoutParams) layout3_imageView.getLayoutParams();
            //图片尺寸比例
            layout3_params.height = screenWidth * 260 / 750;
            layout3_imageView.setLayoutParams(layout3_params);
            // Only the first array element is used. An empty array throws
            // IndexOutOfBoundsException, and the catch skips the section.
            ImageCacheUtil.loadImageLocal(getActivity(), layout3_imageView, list_3.get(0).getImg());
            layout3_imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "小编推荐横幅");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称
                    if (!TextUtils.isEmpty(list_3.get(0).getLinkType())) {
                        // Runs on click, outside this method's try block. A non-numeric linkType
                        // throws at that point.
                        clickEvent(list_3.get(0).getContent(), Integer.parseInt(list_3.get(0).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            content.addView(layout3);


        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    //布局四解析数据
    public void initModal_4(String response, LinearLayout content) {
        try {
            JSONArray data_array = new JSONArray(response);
            Gson gson = new Gson();
            List<LayoutBean> list_4 = new ArrayList<LayoutBean>();
            for (int i = 0; i < data_array.length(); i++) {
                list_4.add(gson.fromJson(data_array.get(i).toString(), LayoutBean.class));
            }
            LinearLayout layout_4 = (LinearLayout) inflater.inflate(R.layout.layout_4, null);

            ImageView home_popular_image1 = (ImageView) layout_4.findViewById(R.id.image1); // 左
            ImageView home_popular_image2 = (ImageView) layout_4.findViewById(R.id.image2); // 中
            ImageView home_popular_image3 = (ImageView) layout_4.findViewById(R.id.image3); // 右

            TextView home_popular_title1 = (TextView) layout_4.findViewById(R.id.left_tv1);
            TextView home_popular_subtitle1 = (TextView) layout_4.findViewById(R.id.left_tv2);
            TextView home_popular_giveaway1 = (TextView) layout_4.findViewById(R.id.left_tv3);

            TextView home_popular_title2 = (TextView) layout_4.findViewById(R.id.center_tv1);
            TextView home_popular_subtitle2 = (TextView) layout_4.findViewById(R.id.center_tv2);
            TextView home_popular_giveaway2 = (TextView) layout_4.findViewById(R.id.center_tv3);

            TextView home_popular_title3 = (TextView) layout_4.findViewById(R.id.right_tv1);
            TextView home_popular_subtitle3 = (TextView) layout_4.findViewById(R.id.right_tv2);
            TextView home_popular_giveaway3 = (TextView) layout_4.findViewById(R.id.right_tv3);

            //计算layout尺寸比例
            android.widget.LinearLayout.LayoutParams layout4_img_params = (android.widget.LinearLayout.LayoutParams) home_popular_image1.getLayoutParams();
            //图片尺寸比例
            layout4_img_params.height = (screenWidth - dip2px(getActivity(), 30.0F) - 2) / 3 * 176 / 230;
            // All three images get the same LayoutParams object, so a later change to one resizes
            // all three.
            home_popular_image1.setLayoutParams(layout4_img_params);
            home_popular_image2.setLayoutParams(layout4_img_params);
            home_popular_image3.setLayoutParams(layout4_img_params);

            // Exactly three items are shown. Fewer than three throws before addView, so the
            // section is skipped. Extra items are ignored.
            ImageCacheUtil.loadImageLocal(getActivity(), home_popular_image1, list_4.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), home_popular_image2, list_4.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), home_popular_image3, list_4.get(2).getImg());

            home_popular_title1.setText(list_4.get(0).getTitle());
            home_popular_subtitle1.setText(String.format("\u00A5 %s", string2Double(list_4.get(0).getPrice())));
            // A null or empty tag hides the badge. Otherwise the tag is padded with a space on
            // each side.
            if (list_4.get(0).getTag() == null || list_4.get(0).getTag().equals("")) {
                home_popular_giveaway1.setVisibility(View.GONE);
            } else {
                home_popular_giveaway1.setText(String.format(" %s ", list_4.get(0).getTag()));
            }
            home_popular_title2.setText(list_4.get(1).getTitle());
            home_popular_subtitle2.setText(String.format("\u00A5 %s", string2Double(list_4.get(1).getPrice())));
            if (list_4.get(1).getTag() == null || list_4.get(1).getTag().equals("")) {
                home_popular_giveaway2.setVisibility(View.GONE);
            } else {
                home_popular_giveaway2.setText(String.format(" %s ", list_4.get(1).getTag()));
            }
            home_popular_title3.setText(list_4.get(2).getTitle());
            home_popular_subtitle3.setText(String.format("\u00A5 %s", string2Double(list_4.get(2).getPrice())));
            if (list_4.get(2).getTag() == null || list_4.get(2).getTag().equals("")) {
                home_popular_giveaway3.setVisibility(View.GONE);
            } else {
                home_popular_giveaway3.setText(String.format(" %s ", list_4.get(2).getTag()));
            }

            //人气推荐1对应的点击事件
            home_popular_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "人气推荐1");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称
                    if (list_4.get(0).getLinkType() != null && !list_4.get(0).getLinkType().equals("")) {
                        // Runs on click, outside the try block. linkType must parse as an int.
                        clickEvent(list_4.get(0).getContent(), Integer.parseInt(list_4.get(0).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            //人气推荐2对应的点击事件
            home_popular_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "人气推荐2");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称
                    if (list_4.get(1).getLinkType() != null && !list_4.get(1).getLinkType().equals("")) {
                        clickEvent(list_4.get(1).getContent(), Integer.parseInt(list_4.get(1).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            //人气推荐3对应的点击事件
            home_popular_image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "人气推荐3");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称
                    if (list_4.get(2).getLinkType() != null && !list_4.get(2).getLinkType().equals("")) {
                        clickEvent(list_4.get(2).getContent(), Integer.parseInt(list_4.get(2).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
            content.addView(layout_4);


        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }


    //布局五解析数据
    public void initModal_5(String response, LinearLayout content) {
        try {
            JSONArray data_array = new JSONArray(response);
            Gson gson = new Gson();
            final List<LayoutBean> list_5 = new ArrayList<LayoutBean>();
            for (int i = 0; i < data_array.length(); i++) {
                list_5.add(gson.fromJson(data_array.get(i).toString(), LayoutBean.class));
            }

            LinearLayout layout_5 = (LinearLayout) inflater.inflate(R.layout.layout_5, null);

            ImageView member_image1 = (ImageView) layout_5.findViewById(R.id.image1);
            ImageView member_image2 = (ImageView) layout_5.findViewById(R.id.image2);
            ImageView member_image3 = (ImageView) layout_5.findViewById(R.id.image3);
            ImageView member_image4 = (ImageView) layout_5.findViewById(R.id.image4);

            //计算layout尺寸比例
            android.widget.LinearLayout.LayoutParams layout5_params = (android.widget.LinearLayout.LayoutParams) member_image1.getLayoutParams();
            //图片尺寸比例
            layout5_params.height = (screenWidth - dip2px(getActivity(), 30.0F) - 1) / 2 * 255 / 345;
            // All four images share one LayoutParams object.
            member_image1.setLayoutParams(layout5_params);
            member_image2.setLayoutParams(layout5_params);
            member_image3.setLayoutParams(layout5_params);
            member_image4.setLayoutParams(layout5_params);

            // Four items are required. Fewer throws before addView and the section is skipped.
            // Extras are ignored.
            ImageCacheUtil.loadImageLocal(getActivity(), member_image1, list_5.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), member_image2, list_5.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), member_image3, list_5.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), member_image4, list_5.get(3).getImg());

            //会员福利1点击事件
            member_image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "会员福利1");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称

                    if (list_5.get(0).getLinkType() != null && !list_5.get(0).getLinkType().equals("")) {
                        // Runs on click, outside the try block. linkType must parse as an int.
                        clickEvent(list_5.get(0).getContent(), Integer.parseInt(list_5.get(0).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            //会员福利2点击事件
            member_image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "会员福利2");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称

                    if (list_5.get(1).getLinkType() != null && !list_5.get(1).getLinkType().equals("")) {
                        clickEvent(list_5.get(1).getContent(), Integer.parseInt(list_5.get(1).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            //会员福利3点击事件
            member_image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "会员福利3");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称

                    if (list_5.get(2).getLinkType() != null && !list_5.get(2).getLinkType().equals("")) {
                        clickEvent(list_5.get(2).getContent(), Integer.parseInt(list_5.get(2).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            //会员福利4点击事件
            member_image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "会员福利4");
                    map.put("page_name", "首页");//页面名称
                    map.put("homeop", "首页");//事件名称

                    if (list_5.get(3).getLinkType() != null && !list_5.get(3).getLinkType().equals("")) {
                        clickEvent(list_5.get(3).getContent(), Integer.parseInt(list_5.get(3).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            content.addView(layout_5);


        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }
}
