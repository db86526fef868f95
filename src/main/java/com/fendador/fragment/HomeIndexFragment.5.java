package com.fendador.fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds fixed home-page modules from JSON arrays of LayoutBean items. Each initModal_N method
 * inflates one layout, binds the items by array position and appends the result to the given
 * container.
 */
public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {

    private LayoutInflater inflater;
    private int screenWidth;

    /**
     * 布局6
     */
    public void initModal_6(String json, LinearLayout llHomePager) {
        // Module 6 needs at least four items: one top banner plus three cells, each cell with an
        // image, a title and a tag.
        try {
            //模块总数组
            JSONArray jary = new JSONArray(json);
            final List<LayoutBean> list = new ArrayList<LayoutBean>();
            //取模块实体类
            Gson gson = new Gson();
            // Each element is turned back into a string and parsed on its own into a LayoutBean.
            // One malformed element aborts the whole module through the catch.
            for (int n = 0; n < jary.length(); n++) {
                list.add(gson.fromJson(jary.get(n).toString(), LayoutBean.class));
            }
            //加载
            RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.layout_6, null);
            ImageView imageTop = (ImageView) view.findViewById(R.id.image_top);
            ImageView imageLeft = view.findViewById(R.id.image_left);
            ImageView imageCenter = view.findViewById(R.id.image_center);
            ImageView imageRight = view.findViewById(R.id.image_right);
            TextView textLeftTop = view.findViewById(R.id.text_left_top);
            TextView textLeftBottom = view.findViewById(R.id.text_left_bottom);
            TextView textCenterTop = view.findViewById(R.id.text_center_top);
            TextView textCenterBottom = view.findViewById(R.id.text_center_bottom);
            TextView textRightTop = view.findViewById(R.id.text_right_top);
            TextView textRightBottom = view.findViewById(R.id.text_right_bottom);

            // Items are bound strictly by position: index 0 is the top banner, and 1 to 3 are the
            // left, center and right cells. Fewer than four items throws
            // IndexOutOfBoundsException, which is caught below. The module is then not shown,
            // because addView comes last.
            ImageCacheUtil.loadImageLocal(getActivity(), imageTop, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), imageLeft, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), imageCenter, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), imageRight, list.get(3).getImg());
            textLeftTop.setText(list.get(1).getTitle());
            textLeftBottom.setText(list.get(1).getTag());
            textCenterTop.setText(list.get(2).getTitle());
            textCenterBottom.setText(list.get(2).getTag());
            textRightTop.setText(list.get(3).getTitle());
            textRightBottom.setText(list.get(3).getTag());

            imageTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "精选横幅");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    // The link type must parse as a decimal int. This runs at click time, outside
                    // the method's try block, so a non-numeric value is not caught there. A null
                    // or empty link type leaves only the tracking call below.
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    // The click is reported to the analytics probe whether or not a link was
                    // followed.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "精选1");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "精选2");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                        clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            imageRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "精选3");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                        clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            // The view is added only after every item is bound, so any failure above leaves the
            // container unchanged.
            llHomePager.addView(view);
        } catch (Exception e) {
            // Parsing, inflation and binding errors are logged and the module is skipped; no
            // exception propagates to the caller.
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 布局7
     */
    public void initModal_7(String json, LinearLayout llHomePager) {
        // Module 7 needs at least four items, each shown as one image in a single row.
        try {
            //模块总数组
            JSONArray jary = new JSONArray(json);
            final List<LayoutBean> list = new ArrayList<LayoutBean>();
            //取模块实体类
            Gson gson = new Gson();
            for (int n = 0; n < jary.length(); n++) {
                list.add(gson.fromJson(jary.get(n).toString(), LayoutBean.class));
            }

            //加载
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_7, null);
            final ImageView image1 = (ImageView) view.findViewById(R.id.image1);
            final ImageView image2 = (ImageView) view.findViewById(R.id.image2);
            final ImageView image3 = (ImageView) view.findViewById(R.id.image3);
            final ImageView image4 = (ImageView) view.findViewById(R.id.image4);
            LinearLayout.LayoutParams imgPar = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // All four images get the same height. The screen width, less the dip2px(30) margin
            // and 3 more pixels, is split into four columns and scaled by 200/173. Integer
            // division truncates at each step. With screenWidth 1080 and dip2px giving 90:
            // (1080-90-3)/4 = 246, then 246*200/173 = 284.
            imgPar.height = (screenWidth - dip2px(getActivity(), 30.0F) - 3) / 4 * 200 / 173;
            // One LayoutParams instance is shared by all four images, so any later change to it
            // resizes every image.
            image1.setLayoutParams(imgPar);
            image2.setLayoutParams(imgPar);
            image3.setLayoutParams(imgPar);
            image4.setLayoutParams(imgPar);

            // Exactly the first four items are used, in image order; any extra items are ignored.
            // With fewer than four, the catch below skips the module.
            ImageCacheUtil.loadImageLocal(getActivity(), image1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image2, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image3, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image4, list.get(3).getImg());
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "推荐1");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "推荐2");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "推荐3");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                        clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "推荐4");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                        clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            llHomePager.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 布局8 人气推荐模块
     */
    public void initModal_8(String json, LinearLayout llHomePager) {
        // Module 8 is a single banner image driven by the first item.
        try {
            //模块总数组
            JSONArray jary = new JSONArray(json);
            final List<LayoutBean> list = new ArrayList<LayoutBean>();
            //取模块实体类
            Gson gson = new Gson();
            for (int n = 0; n < jary.length(); n++) {
                list.add(gson.fromJson(jary.get(n).toString(), LayoutBean.class));
            }
            //加载
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_8, null);
            ImageView image = (ImageView) view.findViewById(com.cjj.R.id.image);
            // Only the first item is used. An empty array throws here and the module is skipped.
            ImageCacheUtil.loadImageLocal(getActivity(), image, list.get(0).getImg());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        Map<String, String> properties = new HashMap<String, String>();
                        properties.put("btn_name", "人气推荐横幅");
                        properties.put("page_name", "首页");
                        properties.put("homeop", "首页");
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            llHomePager.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * 布局9
     */
    public void initModal_9(String json, LinearLayout llHomePager) {
        // Module 9 needs at least four items, shown as images whose height follows the screen
        // width.
        try {
            //模块总数组
            JSONArray jary = new JSONArray(json);
            final List<LayoutBean> list = new ArrayList<LayoutBean>();

            //取模块实体类
            Gson gson = new Gson();
            for (int n = 0; n < jary.length(); n++) {
                list.add(gson.fromJson(jary.get(n).toString(), LayoutBean.class));
            }
            //加载数据
            LinearLayout view = (LinearLayout) inflater.inflate(R.layout.layout_9, null);
            ImageView image1 = (ImageView) view.findViewById(R.id.image1);
            ImageView image2 = (ImageView) view.findViewById(R.id.image2);
            ImageView image3 = (ImageView) view.findViewById(R.id.image3);
            ImageView image4 = (ImageView) view.findViewById(R.id.image4);
            //根据屏幕宽度动态设置高度
            LinearLayout.LayoutParams imgPar = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // The width left after the dip2px(56) margin is split into two columns and scaled by
            // 110/320. Integer division truncates at each step. With screenWidth 1080 and dip2px
            // giving 168: (1080-168)/2 = 456, then 456*110/320 = 156.
            imgPar.height = (screenWidth - dip2px(getActivity(), 56.0F)) / 2 * 110 / 320;
            // The same LayoutParams instance is set on all four images, so changing it for one
            // changes them all.
            image1.setLayoutParams(imgPar);
            image2.setLayoutParams(imgPar);
            image3.setLayoutParams(imgPar);
            image4.setLayoutParams(imgPar);

            // Items 0 to 3 map to image1 to image4; with fewer than four, the catch below skips
            // the module.
            ImageCacheUtil.loadImageLocal(getActivity(), image1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image2, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image3, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image4, list.get(3).getImg());
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "分段1");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "分段2");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "分段3");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                        clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> properties = new HashMap<String, String>();
                    properties.put("btn_name", "分段4");
                    properties.put("page_name", "首页");
                    properties.put("homeop", "首页");
                    if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                        clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            llHomePager.addView(view);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }
}
