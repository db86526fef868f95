package com.fendador.fragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MyGridViewAdapter;
import com.fendador.entity.LayoutBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.HomeTabLayout;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.scwang.smart.refresh.header.ClassicsHeader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds home page modules from JSON layout strings. Each initModal method parses the array into
 * LayoutBean entries, inflates a view and appends it to ll_parent. Any exception while building,
 * such as a parse error, a failed cast or too few entries, is logged and the module is not added.
 * Click callbacks run later, outside that try block.
 */
public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {
    private Context mContext;

    private boolean isHaveBg = false;		//判断模块有没有自带背景图
    private String statusBarColor = "#00000000";		//状态栏背景颜色

    private boolean set_JB_BG = false;		//模块是否设置JB背景图

    private LayoutInflater inflater;

    /**
     * This must be set before any initModal call. At 0, the banner height comes out negative, (0 -
     * 60) * 280 / 750, and the other image sizes become 0.
     */
    private int screenWidth = 0;

    private RelativeLayout rlTitle;
    private HomeTabLayout htlTitle, htlTitleSame;
    private ClassicsHeader refresh_header; // 下拉刷新

    // 首页 new 版轮播图
    public void initModal_10(String layout, LinearLayout ll_parent) {
        try {
            JSONArray jsonArray = new JSONArray(layout);
            Gson gson = new Gson();
            List<LayoutBean> d = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean entity = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                d.add(entity);
            }
            FrameLayout layout_Banner = (FrameLayout) inflater.inflate(R.layout.layout_home_banner, null);
            BGABanner banner_home = layout_Banner.findViewById(R.id.banner_home);
            final ImageView banner_iv_bg = layout_Banner.findViewById(R.id.banner_iv_bg);
            final ImageView iv_default = layout_Banner.findViewById(R.id.banner_iv_default);
            // The cast needs banner_home's parent in layout_home_banner to be a FrameLayout. A
            // ClassCastException is caught below, and the banner is then skipped.
            FrameLayout.LayoutParams paramBanner = (FrameLayout.LayoutParams) banner_home.getLayoutParams();
            // Height follows a 750:280 ratio of the width minus 20dp. For example, a 1080px screen
            // at density 3 gives (1080 - 60) * 280 / 750 = 380px.
            paramBanner.height = Double.valueOf((screenWidth - ScreenUtils.dp2Px(mContext, 20)) * 280.0F / 750.0F).intValue();
            banner_home.setLayoutParams(paramBanner);

            //默认背景图的高度为轮播图高度的一半加上间距
            FrameLayout.LayoutParams paramsIvDefault = (FrameLayout.LayoutParams) iv_default.getLayoutParams();
            // Continuing the example: 380 / 2 + 54 = 244px.
            paramsIvDefault.height = paramBanner.height / 2 + dip2px(getActivity(), 18);
            iv_default.setLayoutParams(paramsIvDefault);

            // A module background replaces the default image.
            if(isHaveBg) {
                iv_default.setVisibility(View.GONE);
            }

            List<String> colorList = new ArrayList<>();
            final List<View> banner_view = new ArrayList<>();
            ArrayList<String> banner_url = new ArrayList<>();
            for (int j = 0; j < d.size(); j++) {
                banner_url.add(d.get(j).getImg());
                colorList.add(d.get(j).getFontColor());
                // One item view per entry, because BGABanner pairs views with urls by position.
                LinearLayout layout_sub = (LinearLayout) inflater.inflate(R.layout.banner_item, null); // 轮播图多布局
                banner_view.add(layout_sub);
            }
            banner_home.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {

                @Override
                public void fillBannerItem(final BGABanner banner, final LinearLayout itemView, final String model, final int position) {
                    XCRoundRectImageView iv = itemView.findViewById(R.id.image_banner_item);
                    // model is the entry's image url taken from banner_url.
                    ImageCacheUtil.loadImageLocal(getActivity(), iv, model);
                }
            });

            banner_home.setDelegate(new BGABanner.Delegate<LinearLayout, String>() {
                @Override
                public void onBannerItemClick(BGABanner banner, final LinearLayout itemView, String model, int position) {
                    // linkType must be a numeric string for Integer.parseInt below. This callback
                    // is not covered by the method's try block.
                    if (d.get(position).getLinkType() != null) {
                        if (!d.get(position).getLinkType().equals("")) {
                            Map<String, String> YMmap = new HashMap<>();
                            YMmap.put("btn_name", "\u9996\u9875\u8f6e\u64ad\u56fe");
                            YMmap.put("page_name", "\u9996\u9875");
                            YMmap.put("title", d.get(position).getTitle());
                            YMmap.put("resource_rank", position + 1 + "");
                            YMmap.put("homeop", "\u9996\u9875");
                            clickEvent(d.get(position).getContent(), Integer.parseInt(d.get(position).getLinkType()));
                        }
                    }

                }
            });

            banner_home.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // colorList is filled in the same loop as banner_url, so page index i maps to
                    // entry i's font color. A null value or one without "#" leaves the previous
                    // color in place.
                    String color = colorList.get(position);
                    //对模块的背景颜色不存在的时候进行过滤，判空，若判空则用上一个状态的背景
                    if (color != null && color.contains("#")) {
                        // statusBarColor is stored before Color.parseColor runs. A value that
                        // contains "#" but cannot be parsed is still kept, while the parse
                        // exception stops every recolor below.
                        statusBarColor = color;
                        try {
                            // When the module has its own background, nothing is recolored and
                            // only statusBarColor changes.
                            if(!isHaveBg) {
                                // With the JB background set, only the title bar is skipped. The
                                // tabs, refresh header and banner backdrop still follow the page
                                // color.
                                if(!set_JB_BG) {
                                    rlTitle.setBackgroundColor(Color.parseColor(statusBarColor));
                                }
                                htlTitleSame.setBackgroundColor(Color.parseColor(statusBarColor));
                                htlTitle.setBackgroundColor(Color.parseColor(statusBarColor));
                                refresh_header.setPrimaryColor(Color.parseColor(statusBarColor));
                                banner_iv_bg.setBackgroundColor(Color.parseColor(statusBarColor));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The views, urls and colors lists all have one element per entry, so the banner gets
            // one page per entry. Each url reaches fillBannerItem as model.
            banner_home.setData(banner_view, banner_url, null);
            ll_parent.addView(layout_Banner);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }

    // 首页 new 版入口
    public void initModal_11(String layout, LinearLayout ll_parent) {
        try {
            JSONArray jsonArray = new JSONArray(layout);
            Gson gson = new Gson();
            final List<LayoutBean> d = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean entity = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                d.add(entity);
            }
            LinearLayout layout_home = (LinearLayout) inflater.inflate(R.layout.layout_11_2020, null);
            GridView gv = layout_home.findViewById(R.id.gv);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) gv.getLayoutParams();
            // The row choice counts raw JSON entries. Six or more always get the two-row height,
            // even when there are more than two rows' worth.
            if (jsonArray.length() > 5) {
                // Six or more entries take two rows.
                params.height = dip2px(mContext, 158); //内容等于两排时，设置固定高度
            } else {
                params.height = dip2px(mContext, 74); //内容等于一排时，设置固定高度
            }
            gv.setLayoutParams(params);
            //加载首页勾导航数据
            MyGridViewAdapter gridViewAdapter = new MyGridViewAdapter(mContext, d);
            gv.setAdapter(gridViewAdapter);
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                // position indexes d in the same order the adapter received it.
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    DebugLog.d(position + "");
                    if (d.get(position).getLinkType() != null) {
                        if (!d.get(position).getLinkType().equals("")) {
                            Map<String, String> YMmap = new HashMap<>();
                            YMmap.put("btn_name", "\u529f\u80fd" + (position + 1));
                            YMmap.put("page_name", "\u9996\u9875");
                            YMmap.put("title", d.get(position).getTitle());
                            YMmap.put("resource_rank", (position + 1) + "");
                            YMmap.put("homeop", "\u9996\u9875");
                            clickEvent(d.get(position).getContent(), Integer.parseInt(d.get(position).getLinkType()));
                        }
                    }
                    // Tracking runs after the click handling, even when linkType is null or empty.
                    ASMProbeHelp.getInstance().trackListView(parent,view,position,false);
                }
            });
            ll_parent.addView(layout_home);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }


    //首页头条
    public void initModal_12(String layout, LinearLayout ll_parent) {
        try {
            JSONArray jsonArray = new JSONArray(layout);
            Gson gson = new Gson();
            final List<LayoutBean> d = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean entity = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                d.add(entity);
            }
            RelativeLayout layout_12 = (RelativeLayout) inflater.inflate(R.layout.layout_12, null);
            ImageView imageView = layout_12.findViewById(R.id.headlines_pic);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            layoutParams.leftMargin = dip2px(mContext, 15);
            layoutParams.rightMargin = dip2px(mContext, 15);
            imageView.setLayoutParams(layoutParams);
            // An empty array throws here. The exception is caught, so no headline is added.
            ImageCacheUtil.loadImageLocal(getActivity(), imageView, d.get(0).getImg());
            imageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // An empty content skips navigation, but the tracking call below still fires.
                    if (!d.get(0).getContent().equals("")) {
                        if (d.get(0).getLinkType() != null) //功能如果不为空、类型为空，闪退
                            if (!d.get(0).getLinkType().equals("")) {
                                clickEvent(d.get(0).getContent(), Integer.parseInt(d.get(0).getLinkType()));
                            }
                    }
                    Map<String, String> YMmap = new HashMap<>();
                    YMmap.put("btn_name", "\u9996\u9875\u6a2a\u5e45");
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            ll_parent.addView(layout_12);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }

    //首页大促横幅
    public void initModal_19(String BGcolor, String layout, LinearLayout ll_parent) {
        try {
            JSONArray jsonArray = new JSONArray(layout);
            Gson gson = new Gson();
            final List<LayoutBean> d = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean entity = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                d.add(entity);
            }
            RelativeLayout layout_12 = (RelativeLayout) inflater.inflate(R.layout.layout_12, null);
            ImageView imageView = layout_12.findViewById(R.id.headlines_pic);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
            layoutParams.width = screenWidth;
            imageView.setLayoutParams(layoutParams);

            // Size is compared as a string, so only null or exactly "0" hides the image. The click
            // listener is still attached.
            if(d.get(0).getSize() == null || d.get(0).getSize().equals("0")) {
                imageView.setVisibility(View.GONE);         //尺寸为空或为0时隐藏图片
            } else {
                imageView.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageLocal(getActivity(), imageView, d.get(0).getImg());
            }
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!d.get(0).getContent().equals("")) {
                        if (d.get(0).getLinkType() != null)
                            if (!d.get(0).getLinkType().equals("")) {
                                clickEvent(d.get(0).getContent(), Integer.parseInt(d.get(0).getLinkType()));
                            }
                    }
                    Map<String, String> YMmap = new HashMap<>();
                    YMmap.put("btn_name", "\u5927\u4fc3\u6a2a\u5e45");
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            // The background is applied only for a non-empty color.
            if (BGcolor != null && !BGcolor.equals("")) {
                setBackground(BGcolor, ll_parent);
            }
            // This always adds 10dp of bottom padding to the caller's container, not to the
            // inflated module.
            ll_parent.setPadding(0,0,0,dip2px(getActivity(),10));
            ll_parent.addView(layout_12);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }

    //首页大促B模块
    public void initModal_20(String layout, LinearLayout ll_parent,final int repeatNum) {
        try {
            JSONArray jsonArray = new JSONArray(layout);
            Gson gson = new Gson();
            final List<LayoutBean> d = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean entity = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                d.add(entity);
            }
            LinearLayout layout_20 = (LinearLayout) inflater.inflate(R.layout.layout_20, null);
            ImageView image_1 = layout_20.findViewById(R.id.image_1);
            ImageView image_2 = layout_20.findViewById(R.id.image_2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_1.getLayoutParams();
            // The height keeps a 750:140 ratio. For example, 1080 * 140 / 750 = 201 after integer
            // division.
            params.height = screenWidth * 140 / 750;      //图片高度按 750 宽对应 140 高的比例计算
            image_1.setLayoutParams(params);
            // Both images share one params object, so a later change to it affects both.
            image_2.setLayoutParams(params);

            ImageCacheUtil.loadImageLocal(getActivity(), image_1, d.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image_2, d.get(1).getImg());
            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!d.get(0).getContent().equals("")) {
                        if (d.get(0).getLinkType() != null)
                            if (!d.get(0).getLinkType().equals("")) {
                                clickEvent(d.get(0).getContent(), Integer.parseInt(d.get(0).getLinkType()));
                            }
                    }
                    Map<String, String> YMmap = new HashMap<String, String>();
                    // For repeatNum n, the two images are numbered 2n-1 and 2n. With n = 2 that
                    // gives 3 and 4, so successive B modules continue the numbering.
                    YMmap.put("btn_name", "\u5927\u4fc3B" + (repeatNum * 2 - 1));
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!d.get(1).getContent().equals("")) {
                        if (d.get(1).getLinkType() != null)
                            if (!d.get(1).getLinkType().equals("")) {
                                clickEvent(d.get(1).getContent(), Integer.parseInt(d.get(1).getLinkType()));
                            }
                    }
                    Map<String, String> YMmap = new HashMap<String, String>();
                    YMmap.put("btn_name", "\u5927\u4fc3B" + (repeatNum * 2));
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            ll_parent.addView(layout_20);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }

    //首页大促C模块
    public void initModal_21(String layout, LinearLayout ll_parent,final int repeatNum) {
        try {
            JSONArray jsonArray = new JSONArray(layout);
            Gson gson = new Gson();
            final List<LayoutBean> d = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean entity = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                d.add(entity);
            }
            LinearLayout layout_21 = (LinearLayout) inflater.inflate(R.layout.layout_21, null);
            ImageView image_1 = layout_21.findViewById(R.id.image_1);
            ImageView image_2 = layout_21.findViewById(R.id.image_2);
            ImageView image_3 = layout_21.findViewById(R.id.image_3);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) image_1.getLayoutParams();
            // 35dp in total is taken off for spacing. For example, (1080 - 105) / 3 = 325px each
            // at density 3. The images are square only if the layout splits the width the same
            // way.
            params.height = (screenWidth - dip2px(getActivity(),35)) / 3;       //三张图平分宽度，高度与单张宽度相同
            image_1.setLayoutParams(params);
            image_2.setLayoutParams(params);
            // All three images share one params object.
            image_3.setLayoutParams(params);

            ImageCacheUtil.loadImageLocal(getActivity(), image_1, d.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image_2, d.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image_3, d.get(2).getImg());
            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!d.get(0).getContent().equals("")) {
                        if (d.get(0).getLinkType() != null)
                            if (!d.get(0).getLinkType().equals("")) {
                                clickEvent(d.get(0).getContent(), Integer.parseInt(d.get(0).getLinkType()));
                            }
                    }
                    Map<String, String> YMmap = new HashMap<String, String>();
                    // For repeatNum n, the images are numbered 3n-2, 3n-1 and 3n. With n = 2 that
                    // gives 4, 5 and 6.
                    YMmap.put("btn_name", "\u5927\u4fc3C" + (repeatNum * 3 - 2));
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!d.get(1).getContent().equals("")) {
                        if (d.get(1).getLinkType() != null)
                            if (!d.get(1).getLinkType().equals("")) {
                                clickEvent(d.get(1).getContent(), Integer.parseInt(d.get(1).getLinkType()));
                            }

                    }
                    Map<String, String> YMmap = new HashMap<String, String>();
                    YMmap.put("btn_name", "\u5927\u4fc3C" + (repeatNum * 3 - 1));
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            image_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!d.get(2).getContent().equals("")) {
                        if (d.get(2).getLinkType() != null)
                            if (!d.get(2).getLinkType().equals("")) {
                                clickEvent(d.get(2).getContent(), Integer.parseInt(d.get(2).getLinkType()));
                            }

                    }
                    Map<String, String> YMmap = new HashMap<String, String>();
                    YMmap.put("btn_name", "\u5927\u4fc3C" + repeatNum * 3);
                    YMmap.put("page_name", "\u9996\u9875");
                    YMmap.put("homeop", "\u9996\u9875");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            ll_parent.addView(layout_21);
        } catch (Exception ex) {
            DebugLog.e(ex.toString());
            ex.printStackTrace();
        }
    }
}
