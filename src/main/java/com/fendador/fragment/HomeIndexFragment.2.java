package com.fendador.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.HomeTabLayout;
import com.fendador.view.RoundLinearLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {
    private Context mContext;
    private SmartRefreshLayout srlHome;

    //地址相关
    private ImageView ivAys, ivBg, ivSuspendBg;
    private RelativeLayout rlTitle;
    private FrameLayout flSuspendBg;
    private HomeTabLayout htlTitle, htlTitleSame;

    private ViewGroup.MarginLayoutParams bgLayoutParams;
    private ViewGroup.MarginLayoutParams ivSuspendBgLayoutParams;
    private ViewGroup.MarginLayoutParams flSuspendBgLayoutParams;

    private LinearLayout llContainer;
    private int screenWidth;

    private LayoutInflater inflater;


    private HomePageUtils utils;

    private List<HomePageHeaderBeans> headerList;

    private boolean isHaveBg = false;
    /**
     * Created with no Looper argument, so it posts to the thread that builds the fragment.
     */
    private Handler handler = new Handler();
    private boolean need = false;
    /**
     * num_b and num_c count layout 20 and 21 items over the fragment's whole life.
     */
    private int num_b = 0;
    private int num_c = 0;

    private void initScreen() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // This is a width in pixels, and all derived heights are in pixels too.
        screenWidth = dm.widthPixels;
    }

    /**
     * 获取页面布局数据
     */
    private void getHomeData() {
        utils.getHomePageData(MyPreference.getInstance(mContext).getCitySysno());

        utils.getHomePageDataListener(new HomePageUtils.GetSortInfoListener() {
            @Override
            public void onSuccess(List<HomePageHeaderBeans> datas, List<HomePageBeans> pageList) {
                DebugLog.d("1返回的结果：" + datas.size());
                DebugLog.d("1返回的结果：" + datas);
                // This result replaces the header tabs and selects index 0 on both tab bars before
                // the body is rebuilt.
                headerList = datas;
                htlTitle.bindData(datas, 0);
                htlTitleSame.bindData(datas, 0);
                parsingData(pageList);
            }

            @Override
            public void onSuccess(List<HomePageBeans> datas) {
                DebugLog.d("2返回的结果：" + datas.size());
                DebugLog.d("2返回的结果：" + datas);
                parsingData(datas);
            }

            @Override
            public void onFinish() {
                DebugLog.d("首页标题选中999");
                // need is read when the delayed task runs, 400 ms later, not when it is posted.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DebugLog.d("首页标题选中"+need);
                        if (need) {
                            htlTitle.setVisibility(View.VISIBLE);
                            htlTitleSame.setVisibility(View.GONE);
                        }
                    }
                }, 400);

                // The refresh indicator stops at once and does not wait for the delayed tab
                // switch.
                srlHome.finishRefresh();
            }
        });
    }

    @SuppressWarnings("unchecked")
    @SuppressLint("InflateParams")
    private void parsingData(List<HomePageBeans> datas) {
        // The old sections are cleared before the null check, so a null or empty list leaves the
        // container blank.
        llContainer.removeAllViews();
        if (datas == null || datas.size() == 0) {
            return;
        }
        DebugLog.d("List<HomePageBeans>==>>Size"+datas.size());
        for (final HomePageBeans pageBeans : datas) {
            if (pageBeans == null) {
                continue;
            }

            DebugLog.e("List<HomePageBeans>==>>pageBeansId=>>"+pageBeans.getId());
            // Ids 10, 11, 34 and 49 configure the fixed header, background and float button, and
            // never add a section to the container.
            if (pageBeans.getId() == 10) {
                initBackground(pageBeans);
                continue;
            } else if (pageBeans.getId() == 11) {
                initTitleLeft(pageBeans);
                continue;
            } else if (pageBeans.getId() == 34) {
                initFloatButton(pageBeans);
                continue;
            } else if (pageBeans.getId() == 49) {
                initFloatButton(pageBeans);
                continue;
            }

            LinearLayout fatherLinear = new LinearLayout(getActivity());
            RoundLinearLayout roundLinearLayout = new RoundLinearLayout(getActivity());
            boolean isRounded = false; //是否带圆角

            // Style "1" wraps the section in a white card with radius 30. Style "2" uses square
            // corners and a transparent background.
            if ("1".equals(pageBeans.getAdvertstyle())) {
                fatherLinear = (LinearLayout) inflater.inflate(R.layout.column_rounded_corners, null);
                roundLinearLayout = (RoundLinearLayout) fatherLinear.findViewById(R.id.child_ll);
                roundLinearLayout.setRadius(30);
                roundLinearLayout.setBackgroundColor(Color.WHITE);
                isRounded = true;
            } else if ("2".equals(pageBeans.getAdvertstyle())) {
                fatherLinear = (LinearLayout) inflater.inflate(R.layout.column_right_angle, null);
                roundLinearLayout = (RoundLinearLayout) fatherLinear.findViewById(R.id.child_ll);
                roundLinearLayout.setRadius(0);
                roundLinearLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                DebugLog.e("AdvertStyle 无法解析");
            }
            //标题
            if (!TextUtils.isEmpty(pageBeans.getTitlevalue())) {
                RelativeLayout parentTitle = (RelativeLayout) inflater.inflate(R.layout.layout_title, null);
                ImageView ivTitleImage = (ImageView) parentTitle.findViewById(R.id.title_img);
                RelativeLayout.LayoutParams titleParams = (RelativeLayout.LayoutParams) ivTitleImage.getLayoutParams();
                // The title image height is one tenth of the screen width. Example: 1080 px gives
                // 108 px.
                titleParams.height = screenWidth / 10;
                ivTitleImage.setLayoutParams(titleParams);
                ImageCacheUtil.loadImageLocal(getActivity(), ivTitleImage, pageBeans.getTitlevalue());

                if (!TextUtils.isEmpty(pageBeans.getLinktype())) { //更多
                    TextView tvTitle = (TextView) parentTitle.findViewById(R.id.title_tv);
                    tvTitle.setVisibility(View.VISIBLE);
                    tvTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DebugLog.d("点击更多");
                            if (!TextUtils.isEmpty(pageBeans.getLinkhref())) {
                                // The link type must be an integer string, because parseInt throws
                                // otherwise.
                                clickEvent(pageBeans.getLinkhref(), Integer.parseInt(pageBeans.getLinktype()));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                        }
                    });

                }
                //添加标题到父布局
                if (isRounded) {
                    roundLinearLayout.addView(parentTitle);
                } else {
                    roundLinearLayout.addView(parentTitle);
                }
            }

            //广告项
            List<HomePageBeans.Advertitem> advertitem_List = pageBeans.getAdvertitem();

            // A section without advert items is skipped whole, so its title is built but
            // fatherLinear is never added to the container.
            if (advertitem_List == null || advertitem_List.size() == 0) continue;

            //根据不同layoutid分别布局
            for (HomePageBeans.Advertitem advertItem : advertitem_List) {
                DebugLog.e("List<HomePageBeans>==>>advertItem=>>"+advertItem);
                DebugLog.d("List<HomePageBeans>==>>advertItemId=>>"+advertItem.getLayoutid());
                String Data = advertItem.getData();
            // For page id 4, initModal_special runs for every item before the empty-data check, so
            // it also runs for items whose data is empty.
            if (pageBeans.getId() == 4) {
                // 初始化 不同的样式
                initModal_special(Data, roundLinearLayout);
            }


                if (TextUtils.isEmpty(Data)) continue;

                int id = advertItem.getLayoutid();
                switch (id) {
                    case 1:
                        initModal_1(Data, roundLinearLayout);
                        break;
                    case 2:
                        initModal_2(Data, roundLinearLayout);
                        break;
                    case 3:
                        initModal_3(Data, roundLinearLayout);
                        break;
                    case 4:
                        initModal_4(Data, roundLinearLayout);
                        break;
                    case 5:
                        initModal_5(Data, roundLinearLayout);
                        break;
                    case 6:
                        initModal_6(Data, roundLinearLayout);
                        break;
                    case 7:
                        initModal_7(Data, roundLinearLayout);
                        break;
                    case 8:
                        initModal_8(Data, roundLinearLayout);
                        break;
                    case 9:
                        initModal_9(Data, roundLinearLayout);
                        break;
                    case 10:
                        initModal_10(Data, roundLinearLayout);
                        break;
                    case 11:
                        initModal_11(Data, roundLinearLayout);
                        break;
                    case 12:
                        initModal_12(Data, roundLinearLayout);
                        break;

                    case 19:
                        initModal_19(pageBeans.getBgimg(), Data, roundLinearLayout);
                        break;
                    case 20:
                        // num_b and num_c are not reset here, so across reloads each layout 20 or
                        // 21 gets an index that keeps rising.
                        num_b++;
                        initModal_20(Data, roundLinearLayout, num_b);
                        break;
                    case 21:
                        num_c++;
                        initModal_21(Data, roundLinearLayout, num_c);
                        break;
                    case 26:
                        // Layout 26 sets the radius to 20, overriding the 30 or 0 set from the
                        // advert style.
                        roundLinearLayout.setRadius(20);
                        initModal_26(pageBeans.getBgimg(), Data, roundLinearLayout);
                        break;
                    case 27:
                        // Layout 27 reads the section bean, not this item's data.
                        initBottomTitle(pageBeans);
                        break;
                    case 28:
                        initModal_28(Data, roundLinearLayout);
                        break;
                }

            }

            llContainer.addView(fatherLinear);
        }
    }

    /**
     * 顶部标题
     *
     */
    private void initTitleLeft(HomePageBeans homePageBeans) {
        Gson gson = new Gson();
        List<HomePageBeans.Advertitem> advertitemList = homePageBeans.getAdvertitem();
        if (advertitemList == null || advertitemList.size() == 0) return;

        // Only the first item is used, and any others are ignored.
        HomePageBeans.Advertitem advertitem = advertitemList.get(0);
        if (advertitem == null || TextUtils.isEmpty(advertitem.getData())) return;

        try {
            final LayoutBean layoutBean = gson.fromJson(advertitem.getData(), LayoutBean.class);

            if (layoutBean == null || TextUtils.isEmpty(layoutBean.getImg())) return;


            ImageCacheUtil.loadImageCenterCrop(getActivity(), ivAys, layoutBean.getImg());

            ivAys.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "首页头部广告位");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");




                    if (!TextUtils.isEmpty(layoutBean.getContent())) {
                        // This runs later on click, outside the try above, so a non-integer link
                        // type throws there uncaught.
                        clickEvent(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType()));
                    }

                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 顶部背景
     *
     */
    private void initBackground(HomePageBeans homePageBeans) {
        Gson gson = new Gson();
        List<HomePageBeans.Advertitem> advertitemList = homePageBeans.getAdvertitem();
        if (advertitemList == null || advertitemList.size() == 0) return;

        HomePageBeans.Advertitem advertitem = advertitemList.get(0);
        if (advertitem == null || TextUtils.isEmpty(advertitem.getData())) return;

        try {
            final LayoutBean layoutBean = gson.fromJson(advertitem.getData(), LayoutBean.class);

            // Both the height value and the image URL are required, or the background is left
            // unchanged.
            if (layoutBean == null || TextUtils.isEmpty(layoutBean.getContent()) || TextUtils.isEmpty(layoutBean.getImg())) return;
            DebugLog.d(layoutBean.getImg());
            isHaveBg = true;
            int n = screenWidth;
            // A non-numeric content throws here. The catch below then skips the sizing, but
            // isHaveBg is already true.
            int b = Integer.parseInt(layoutBean.getContent());
            // Content is the height on a 750-wide design and is scaled to the screen width.
            // Example: 1080 * 300 / 750 = 432 px. Multiplying first keeps precision, and the
            // division truncates.
            int height = n * b / 750;

            // The layout param fields must be set before this runs.
            bgLayoutParams.height = height;
            ivBg.setLayoutParams(bgLayoutParams);

            ivSuspendBgLayoutParams.height = height;
            ivSuspendBg.setLayoutParams(ivSuspendBgLayoutParams);

            // getHeight() returns 0 if rlTitle has not been laid out yet.
            flSuspendBgLayoutParams.height = rlTitle.getHeight();
            flSuspendBg.setLayoutParams(flSuspendBgLayoutParams);

            ImageCacheUtil.loadImageCenterCrop(mContext, ivBg, layoutBean.getImg());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
