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
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.MyRecyclerView;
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
 * 首页
 */

public class HomePageFragment extends AYSFragment  implements View.OnClickListener{
    /**
     * Holds the fragment's context. The grid and banner modules use it for dp conversion and the
     * adapter.
     */
    private Context mContext;
    View view;
    /**
     * When true, the banner leaves the top-area colors and its lower strip alone.
     */
    private boolean isHaveBg;   //是否有背景图
    boolean set_JB_BG;

    /**
     * Last '#' color taken from the carousel, kept as a string for Color.parseColor.
     */
    private String  statusBarColor;  //状态栏颜色
    private ImageView banner_image_bg;

    private LayoutInflater inflater;
    private List<HomePageInfo> list;
    private MyRecyclerView recycler_view_title;
    private ClassicsHeader refresh_header;
    private RelativeLayout search_rl_top;
    /**
     * The carousel recolors the top area only while this is 0 or less.
     */
    private int scrollTop;
    /**
     * Screen width in pixels. Every module height here is derived from it, so it must be set
     * before any initModal_* runs.
     */
    private int screenWidth;  //全局的屏幕宽度

    /**
     * Builds the four-image module from a JSON array of LayoutBean. It needs at least four
     * entries, and only the first four are shown. The local list shadows the field list, and the
     * click listeners capture this local copy.
     */
    public void initModal_7(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            // addView is the last step, so any parse, cast or index failure above leaves
            // dynamicLayout untouched and this module is simply absent.
            LinearLayout layout_7 = (LinearLayout) inflater.inflate(R.layout.layout_7, null);
            ImageView image1 = (ImageView) layout_7.findViewById(R.id.image1);
            ImageView image2 = (ImageView) layout_7.findViewById(R.id.image2);
            ImageView image3 = (ImageView) layout_7.findViewById(R.id.image3);
            ImageView image4 = (ImageView) layout_7.findViewById(R.id.image4);
            //宽高比 1:0.865
            LinearLayout.LayoutParams layoutParams_7 = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // Example: screenWidth 1080 at density 3 gives (1080 - 90 - 3) / 4 = 246, then 246 *
            // 200 / 173 = 284. Each step is integer division, so the multiply must stay before the
            // last divide.
            layoutParams_7.height = (((screenWidth - dip2px(getActivity(), 30) - 3) / 4) * 200) / 173;
            // One LayoutParams instance is shared by all four images, so a later change to it
            // applies to every one of them.
            image1.setLayoutParams(layoutParams_7);
            image2.setLayoutParams(layoutParams_7);
            image3.setLayoutParams(layoutParams_7);
            image4.setLayoutParams(layoutParams_7);

            // Fewer than four entries throws IndexOutOfBoundsException here, and the catch below
            // swallows it.
            ImageCacheUtil.loadImageLocal(getActivity(), image1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image2, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image3, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image4, list.get(3).getImg());
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐1");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    // A non-empty linkType must be numeric text. It is parsed when the image is
                    // clicked, which runs outside this method's try block.
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    // Click tracking runs whether or not there is a link to follow.
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐2");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐3");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                        clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
            image4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","推荐4");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                        clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });


            dynamicLayout.addView(layout_7);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Single-image banner module. Only entry 0 is used, and at least one entry is required.
     */
    public void initModal_8(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout layout_8 = (LinearLayout) inflater.inflate(R.layout.layout_8, null);
            ImageView image = (ImageView) layout_8.findViewById(com.cjj.R.id.image);

            ImageCacheUtil.loadImageLocal(getActivity(), image, list.get(0).getImg());

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Nothing opens unless linkType is set. The tracking call below runs either
                    // way.
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btn_name","人气推荐横幅");
                        map.put("page_name","首页");
                        map.put("homeop","首页");
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            dynamicLayout.addView(layout_8);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Four-image module with the same four-entry requirement and shared LayoutParams as
     * initModal_7.
     */
    public void initModal_9(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            LinearLayout layout_9 = (LinearLayout) inflater.inflate(R.layout.layout_9, null);
            ImageView image1 = (ImageView) layout_9.findViewById(R.id.image1);
            ImageView image2 = (ImageView) layout_9.findViewById(R.id.image2);
            ImageView image3 = (ImageView) layout_9.findViewById(R.id.image3);
            ImageView image4 = (ImageView) layout_9.findViewById(R.id.image4);
            LinearLayout.LayoutParams layoutParams_9 = (LinearLayout.LayoutParams) image1.getLayoutParams();
            // Example: screenWidth 1080 at density 3 gives (1080 - 168) / 2 = 456, then 456 * 110
            // / 320 = 156 (50160 / 320 truncated).
            layoutParams_9.height = ((screenWidth - dip2px(getActivity(), 56)) / 2) * 110 / 320;
            image1.setLayoutParams(layoutParams_9);
            image2.setLayoutParams(layoutParams_9);
            image3.setLayoutParams(layoutParams_9);
            image4.setLayoutParams(layoutParams_9);
            ImageCacheUtil.loadImageLocal(getActivity(), image1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image2, list.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image3, list.get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image4, list.get(3).getImg());
            image1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","分段1");
                    map.put("page_name","首页");
                    map.put("homeop","首页");
                    if (list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image2.setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) { Map<String, String> map = new HashMap<String, String>();
                map.put("btn_name","分段2");
                map.put("page_name","首页");
                map.put("homeop","首页");
                if (list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                    clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                }

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
            });

            image3.setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) { Map<String, String> map = new HashMap<String, String>();
                map.put("btn_name","分段3");
                map.put("page_name","首页");
                map.put("homeop","首页");
                if (list.get(2).getLinkType() != null && !list.get(2).getLinkType().equals("")) {
                    clickEvent(list.get(2).getContent(), Integer.parseInt(list.get(2).getLinkType()));
                }

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
            });

            image4.setOnClickListener(new View.OnClickListener() { @Override
            public void onClick(View view) { Map<String, String> map = new HashMap<String, String>();
                map.put("btn_name","分段4");
                map.put("page_name","首页");
                map.put("homeop","首页");
                if (list.get(3).getLinkType() != null && !list.get(3).getLinkType().equals("")) {
                    clickEvent(list.get(3).getContent(), Integer.parseInt(list.get(3).getLinkType()));
                }

                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
            });
            dynamicLayout.addView(layout_9);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Carousel module. Each entry gives one page image and one fontColor, and the colors drive the
     * top-area background while the page is scrolled to the top.
     */
    public void initModal_10(String templateInfo, LinearLayout dynamicLayout) {

        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }

            FrameLayout frameLayout_10 = (FrameLayout) inflater.inflate(R.layout.layout_10, null);
            BGABanner bgaBanner = (BGABanner) frameLayout_10.findViewById(R.id.BGABanner);
            // Written to the field because onPageScrolled recolors it later. The most recently
            // built carousel is the one it refers to.
            banner_image_bg = (ImageView) frameLayout_10.findViewById(R.id.banner_image_bg);
            ImageView banner_image_bg2 = (ImageView) frameLayout_10.findViewById(R.id.banner_image_bg2);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bgaBanner.getLayoutParams();
            // The int division truncates before Double.valueOf sees it. For example, 1080 * 280 /
            // 750 = 403.
            layoutParams.height = Double.valueOf((screenWidth * 280) / 750).intValue();
            bgaBanner.setLayoutParams(layoutParams);

            FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) banner_image_bg2.getLayoutParams();
            // Half the banner height plus 18dp. For example, 403 / 2 + 54 = 255 at density 3.
            layoutParams2.height = layoutParams.height / 2 + dip2px(getActivity(), 18);
            banner_image_bg2.setLayoutParams(layoutParams2);
            // When a background image is present, this strip is hidden and the color updates below
            // are skipped.
            if (isHaveBg) {//有背景图时隐藏
                banner_image_bg2.setVisibility(View.GONE);
            }
            List<String> colorList = new ArrayList<>();
            List<View> bannerViews = new ArrayList<>();
            ArrayList<String> bannerImagePaths = new ArrayList<>();

            //绑定多个item
            for (int a = 0; a < list.size(); a++) {
                bannerImagePaths.add(list.get(a).getImg());
                colorList.add(list.get(a).getFontColor());
                bannerViews.add((LinearLayout) inflater.inflate(R.layout.banner_item, null));
            }

            bgaBanner.setAdapter(new BGABanner.Adapter<LinearLayout, String>() {
                @Override
                public void fillBannerItem(BGABanner bannerView, LinearLayout banner, String img, int hint) {
                    // The banner_item layout must contain an XCRoundRectImageView with this id, or
                    // the cast fails on every page.
                    XCRoundRectImageView image = (XCRoundRectImageView) banner.findViewById(R.id.image_banner_item);
                    ImageCacheUtil.loadImageLocal(getActivity(), image, img);
                }
            });

            bgaBanner.setDelegate(new BGABanner.Delegate<LinearLayout, String>() {
                @Override
                public void onBannerItemClick(BGABanner bannerView, LinearLayout banner, String img, int hint) {
                    // hint is the position of the clicked page in list. resource_rank reports it
                    // 1-based.
                    if (list.get(hint).getLinkType() != null && !list.get(hint).getLinkType().equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btn_name","首页轮播图");
                        map.put("page_name","首页");
                        map.put("title",list.get(hint).getTitle());
                        map.put("resource_rank",hint+1+"");
                        map.put("homeop","首页");
                        clickEvent(list.get(hint).getContent(), Integer.parseInt(list.get(hint).getLinkType()));
                    }
                }
            });
            bgaBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                    // Once the page has scrolled away from the top, the carousel stops changing
                    // the top-area colors.
                    if (scrollTop > 0) {
                        return;
                    }
                    // i is the page the scroll starts from, used as an index into colorList.
                    String bg = colorList.get(i);
                    // Only values containing '#' are applied. Color.parseColor still throws
                    // IllegalArgumentException for a malformed value such as "#12".
                    if (bg != null && bg.contains("#")) {
                        // statusBarColor is stored even when isHaveBg is true, so it always holds
                        // the last color seen.
                        statusBarColor = bg;
                        if (!isHaveBg) {
                            // When set_JB_BG is set, the search bar keeps its own background and
                            // only the other views follow the banner color.
                            if (!set_JB_BG) {
                                search_rl_top.setBackgroundColor(Color.parseColor(statusBarColor));
                            }
                            recycler_view_title.setBackgroundColor(Color.parseColor(statusBarColor));
                            refresh_header.setPrimaryColor(Color.parseColor(statusBarColor));
                            banner_image_bg.setBackgroundColor(Color.parseColor(statusBarColor));
                        }
                    }
                }
                @Override
                public void onPageSelected(int i) {
                }
                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });

            // Data is set after the adapter and delegate, so the first pages are filled and
            // clickable with those in place.
            bgaBanner.setData(bannerViews, bannerImagePaths, null);
            dynamicLayout.addView(frameLayout_10);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Function-entry grid. All entries go to MyGridViewAdapter, and the grid height depends only
     * on the entry count.
     */
    public void initModal_11(String templateInfo, LinearLayout dynamicLayout) {
        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }
            LinearLayout mn_11_ll = (LinearLayout) inflater.inflate(R.layout.layout_11_2020, null);
            GridView gv = (GridView) mn_11_ll.findViewById(R.id.gv);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gv.getLayoutParams();
            // Up to five entries get 74dp, and six or more get 158dp.
            if (jArray.length() > 5) {
                lp.height = dip2px(mContext, 158);
            } else {
                lp.height = dip2px(mContext, 74);
            }
            gv.setLayoutParams(lp);
            gv.setAdapter(new MyGridViewAdapter(mContext, list));
            gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // i is the position in list, and btn_name and resource_rank report it 1-based.
                    DebugLog.e(i + "");
                    if (list.get(i).getLinkType() != null && !list.get(i).getLinkType().equals("")) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("btn_name","功能"+(i+1));
                        map.put("page_name","首页");
                        map.put("title",list.get(i).getTitle());
                        map.put("resource_rank",(i+1)+"");
                        map.put("homeop","首页");
                        clickEvent(list.get(i).getContent(), Integer.parseInt(list.get(i).getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackListView(adapterView, view, i, false);
                }
            });

            dynamicLayout.addView(mn_11_ll);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Full-width banner module that uses only entry 0.
     */
    public void initModal_12(String templateInfo, LinearLayout dynamicLayout) {
        try {
            JSONArray jArray = new JSONArray(templateInfo);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                list.add(gson.fromJson(jArray.get(i).toString(), LayoutBean.class));
            }
            RelativeLayout layout_12 = (RelativeLayout) inflater.inflate(R.layout.layout_12, null);
            ImageView headlines_pic = (ImageView) layout_12.findViewById(R.id.headlines_pic);

            RelativeLayout.LayoutParams par = (RelativeLayout.LayoutParams) headlines_pic.getLayoutParams();
            // The width is the full screen width, with 15dp margins on each side set as well.
            par.width = screenWidth;
            par.leftMargin = dip2px(mContext, 15);
            par.rightMargin = dip2px(mContext, 15);
            headlines_pic.setLayoutParams(par);

            ImageCacheUtil.loadImageLocal(getActivity(), headlines_pic, list.get(0).getImg());
            headlines_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Here content must be non-null and non-empty, in addition to linkType, before
                    // anything opens.
                    if (!list.get(0).getContent().equals("") && list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("btn_name","首页横幅");
                    map.put("page_name","首页");
                    map.put("homeop","首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });
            dynamicLayout.addView(layout_12);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }
}
