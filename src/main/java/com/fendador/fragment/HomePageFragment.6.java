package com.fendador.fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.fendador.activity.R;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.HomePageSpecialData;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.BorderTextView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.image.ImageOptions;

public class HomePageFragment extends AYSFragment implements View.OnClickListener {

    private int epc;
    private LayoutInflater inflater;
    private List<HomePageInfo> list;
    private Context mContext;

    private RelativeLayout search_rl_top;
    private ImageView search_rl_top_bg, search_rl_top_title;

    private FrameLayout suspend_title_fl;
    private boolean isHaveBg = false;
    private ViewGroup.MarginLayoutParams titleBgParams, searchTopBgParams, suspendTitleFlParams;
    private int screenWidth;


    /**
     * Builds the special module from JSON: a headline flipper, two and three hot images, and five
     * brand images, then appends it to ll. Requires at least 2, 3 and 5 entries in twoImg, third
     * and brandList.
     */
    public void initModal_special(String modelStr, LinearLayout ll) {
        LinearLayout layout = null;
        try {
            // A null modelStr yields null data, and the first getter below then throws into the
            // catch.
            final HomePageSpecialData data = new Gson()
                    .fromJson(modelStr, HomePageSpecialData.class);
            layout = (LinearLayout) inflater
                    .inflate(R.layout.layout_special, null);
            ImageView iv1 = (ImageView) layout.findViewById(R.id.headlines_icon);//头条标签
            ViewFlipper flipper = (ViewFlipper) layout.findViewById(R.id.flipper);//viewflipper
            // The casts here require iv1 and flipper to sit inside a RelativeLayout in
            // layout_special. Otherwise a ClassCastException is caught below and the module is
            // skipped.
            RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) iv1
                    .getLayoutParams();
            // The icon takes a fifth of the screen width and the flipper 65%: 216 px and 702 px on
            // a 1080 px screen.
            para.width = screenWidth / 5;
            iv1.setLayoutParams(para);
            para = (RelativeLayout.LayoutParams) flipper
                    .getLayoutParams();
            para.width = (int) (0.65 * screenWidth);//设置宽
            flipper.setLayoutParams(para);
            String img1 = data.getHeadlineObj().getHeadImg();//大图标
            final List<HomePageSpecialData.HeadList> headList = data.getHeadlineObj().getHeadList();
            for (int i = 0; i < headList.size(); i++) {
                View view1 = View.inflate(getActivity(),
                        R.layout.item_flipper, null);
                BorderTextView before = (BorderTextView) view1.findViewById(R.id.headlines_before);
                TextView after = (TextView) view1.findViewById(R.id.headlines_after);
                after.setText(headList.get(i).getTagNews());//资讯标题
                before.setText(headList.get(i).getTagText());//标签
                before.setTextColor(Color.parseColor("#ff6548"));
                before.setBorderColor(Color.parseColor("#ff6548"));
                flipper.addView(view1);//添加内容
            }
            // This handler runs later, on click, outside the surrounding try. A parse error in it
            // is not caught here.
            flipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The displayed child index maps straight into headList because views were
                    // added to the flipper in list order.
                    int index = flipper.getDisplayedChild();
                    String content = headList.get(index).getContent();
                    // "".equals(null) is false, so a null link type passes the first test and is
                    // stopped by the second.
                    if (!"".equals(headList.get(index).getTagLinkType()) && headList.get(index).getTagLinkType() != null) {
                        int type = Integer.parseInt(headList.get(index).getTagLinkType());
                        if (!content.equals(""))
                            clickEvent(content, type);
                    }
                    Map<String, String> page_track_data = new HashMap<String, String>(); //页面和按钮的跟踪数据
                    page_track_data.put("btn_name", "头条");
                    page_track_data.put("page_name", "首页");
                    // The rank is 1-based, so the first headline reports "1".
                    page_track_data.put("resource_rank", (index + 1) + "");
                    page_track_data.put("homeop",
                            "首页");
                    // Tracking is recorded on every click, whether or not a link was followed.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            ImageCacheUtil.loadImageLocal(getActivity(), iv1, img1);
            //两张热门图
            ImageView iv2 = (ImageView) layout.findViewById(R.id.two_1);
            ImageView iv3 = (ImageView) layout.findViewById(R.id.two_2);
            LinearLayout.LayoutParams paras = (LinearLayout.LayoutParams) iv2
                    .getLayoutParams();
            // Half the row width less a 1 px gap, scaled 232:345. If dip2px returns 90 on a 1080
            // px screen, 989 / 2 = 494 and 494 * 232 / 345 = 332. iv2 and iv3 share this params
            // object, so changing it changes both.
            paras.height = (screenWidth - dip2px(getActivity(), 30.0F) - 1) / 2 * 232 / 345;
            iv2.setLayoutParams(paras);
            iv3.setLayoutParams(paras);
            //两张热门图点击事件
            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门1");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getTwoImg().get(0).getLinkType()) && data.getTwoImg().get(0).getLinkType() != null) {
                        clickEvent(data.getTwoImg().get(0).getContent(), Integer.parseInt(data.getTwoImg().get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门2");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getTwoImg().get(1).getLinkType()) && data.getTwoImg().get(1).getLinkType() != null) {
                        clickEvent(data.getTwoImg().get(1).getContent(), Integer.parseInt(data.getTwoImg().get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });

            ImageCacheUtil.loadImageLocal(getActivity(), iv2, data.getTwoImg().get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv3, data.getTwoImg().get(1).getImg());

            //三张热门图
            ImageView iv4 = (ImageView) layout.findViewById(R.id.three_1);
            ImageView iv5 = (ImageView) layout.findViewById(R.id.three_2);
            ImageView iv6 = (ImageView) layout.findViewById(R.id.three_3);

            // Each of the three images gets a third of the row less 2 px of gaps, scaled 235:230.
            // For example, 988 / 3 = 329 and 329 * 235 / 230 = 336. All three share the same
            // params object.
            LinearLayout.LayoutParams paras1 = (LinearLayout.LayoutParams) iv4
                    .getLayoutParams();
            //按照比例控制高度
            paras1.height = (screenWidth - dip2px(getActivity(), 30.0F) - 2) / 3 * 235 / 230;
            iv4.setLayoutParams(paras1);
            iv5.setLayoutParams(paras1);
            iv6.setLayoutParams(paras1);

            iv4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门3");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getThird().get(0).getLinkType()) && data.getThird().get(0).getLinkType() != null) {
                        clickEvent(data.getThird().get(0).getContent(), Integer.parseInt(data.getThird().get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门4");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getThird().get(1).getLinkType()) && data.getThird().get(1).getLinkType() != null) {
                        clickEvent(data.getThird().get(1).getContent(), Integer.parseInt(data.getThird().get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv6.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "热门5");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getThird().get(2).getLinkType()) && data.getThird().get(2).getLinkType() != null) {
                        clickEvent(data.getThird().get(2).getContent(), Integer.parseInt(data.getThird().get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });

            ImageCacheUtil.loadImageLocal(getActivity(), iv4, data.getThird().get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv5, data.getThird().get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv6, data.getThird().get(2).getImg());

            LinearLayout rl = (LinearLayout) layout.findViewById(R.id.more_layout);
            TextView tv1 = (TextView) layout.findViewById(R.id.more_1);
            ImageView iv7 = (ImageView) layout.findViewById(R.id.more_2);
            ImageView iv8 = (ImageView) layout.findViewById(R.id.more_3);
            ImageView iv9 = (ImageView) layout.findViewById(R.id.more_4);
            ImageView iv10 = (ImageView) layout.findViewById(R.id.more_5);
            ImageView iv11 = (ImageView) layout.findViewById(R.id.more_6);

            LinearLayout.LayoutParams paras2 = (LinearLayout.LayoutParams) iv7
                    .getLayoutParams();
            // Division runs before multiplication, so the quotient is truncated to a whole number
            // first. If dip2px returns 90 on a 1080 px screen, 990 / 690 = 1 and 1 * 220 = 220.
            // tv1 and all five brand images then share this one params object.
            paras2.height =(screenWidth - dip2px(getActivity(), 30.0F)) / 690 * 220;;
            tv1.setLayoutParams(paras2);
            iv7.setLayoutParams(paras2);
            iv8.setLayoutParams(paras2);
            iv9.setLayoutParams(paras2);
            iv10.setLayoutParams(paras2);
            iv11.setLayoutParams(paras2);
            iv7.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆1");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(0).getLinkType()) && data.getBrandList().get(0).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(0).getContent(), Integer.parseInt(data.getBrandList().get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv8.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆2");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(1).getLinkType()) && data.getBrandList().get(1).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(1).getContent(), Integer.parseInt(data.getBrandList().get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv9.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆3");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(2).getLinkType()) && data.getBrandList().get(2).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(2).getContent(), Integer.parseInt(data.getBrandList().get(2).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv10.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆4");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(3).getLinkType()) && data.getBrandList().get(3).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(3).getContent(), Integer.parseInt(data.getBrandList().get(3).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });
            iv11.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> page_track_data = new HashMap<String, String>(); // 首页专用的跟踪数据
                    page_track_data.put("btn_name", "品牌馆5");
                    page_track_data.put("page_name", "首页");
                    page_track_data.put("homeop", "首页");
                    if (!"".equals(data.getBrandList().get(4).getLinkType()) && data.getBrandList().get(4).getLinkType() != null) {
                        clickEvent(data.getBrandList().get(4).getContent(), Integer.parseInt(data.getBrandList().get(4).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                }
            });

            new ImageOptions.Builder()
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setIgnoreGif(false)
                    .setLoadingDrawableId(R.drawable.pic1)
                    .setFailureDrawableId(R.drawable.pic1)
                    .setConfig(Bitmap.Config.ARGB_8888).build();

            ImageCacheUtil.loadImageLocal(getActivity(), iv7, data.getBrandList().get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv8, data.getBrandList().get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv9, data.getBrandList().get(2).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv10, data.getBrandList().get(3).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), iv11, data.getBrandList().get(4).getImg());

            DebugLog.e(iv7.getWidth() + "----" + iv7.getHeight());
            // The module is added only after every step above succeeds. Any exception, such as a
            // short twoImg, third or brandList, jumps to the catch and leaves ll unchanged.
            ll.addView(layout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }

    }



    /**
     * 初始化并调整背景图
     */
    public void initBackground(List<HomePageBeans> list) {
        /***处理头部背景、*/
        Gson gson = new Gson();
        try {
            // A null list throws here and is caught, so no background change is made.
            for (int j = 0; j < list.size(); j++) {
                HomePageBeans bean = list.get(j);
                //如果查询到id为10的专区
                if (bean.getId() == 10) {
                    // Only the first advertitem's data is parsed. An empty advertitem list throws
                    // and is caught, so no background is set.
                    LayoutBean layoutBean = gson.fromJson(bean.getAdvertitem().get(0).getData(), LayoutBean.class);
                    //高度和背景图都存在时，使用背景图
                    if (!layoutBean.getContent().equals("") && !layoutBean.getImg().equals("")) {
                        isHaveBg = true;
                        // Content is a height on a 750-wide design, scaled to the screen. For
                        // example, "300" on a 1080 px screen gives 1080 * 300 / 750 = 432.
                        // isHaveBg is already true before this parse, so a non-numeric content
                        // leaves it true with no height applied.
                        epc = screenWidth*Integer.parseInt(layoutBean.getContent())/750;
                        // The params objects and views here must be assigned before this call. A
                        // null one throws and is caught, possibly after some heights are already
                        // set.
                        searchTopBgParams.height = epc;
                        search_rl_top_bg.setLayoutParams(searchTopBgParams);
                        titleBgParams.height = epc;
                        search_rl_top_title.setLayoutParams(titleBgParams);
                        // getHeight reports the laid-out height, which is 0 before the first
                        // layout pass.
                        suspendTitleFlParams.height = search_rl_top.getHeight();
                        suspend_title_fl.setLayoutParams(suspendTitleFlParams);
                        // The same image fills the background with center-crop and the title view
                        // with the local loader, both at height epc.
                        ImageCacheUtil.loadImageCenterCrop(mContext, search_rl_top_bg, layoutBean.getImg());
                        ImageCacheUtil.loadImageLocal(mContext, search_rl_top_title, layoutBean.getImg());
                    }
                    // Only the first bean with id 10 is used, even when its content or img is
                    // empty and nothing was applied.
                    break;
                }
            }
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }


}
