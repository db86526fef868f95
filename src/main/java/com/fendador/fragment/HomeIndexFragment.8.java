package com.fendador.fragment;
import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.HomeMoreAdapter;
import com.fendador.activity.adpter.MountingTitleAdapter;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.search.SearchActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.LayoutBean;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.MountingTitleBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.StatusBarUtil;
import com.fendador.util.activityutils.SortwebUtils;
import com.fendador.view.HomeTabLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeIndexFragment extends AYSFragment implements View.OnClickListener {

    private Context mContext;
    private LayoutInflater inflater;

    private RecyclerView rvHome, rvBottomTitle, rvBottomTitleSame;
    private SmartRefreshLayout srlHome;

    private RelativeLayout rlTitle;
    private ImageView ivBg;
    private ImageView ivAys; //图标
    private LinearLayout llSearchParent;//搜索框
    private LinearLayout llTitleRight; //标题
    private LinearLayout llBottomTitle;//最下面底部标题栏    仅有一个品类的时候显示
    private TextView tvMoreRecommend;

    private FrameLayout flSuspendBg;

    private HomeTabLayout htlTitle, htlTitleSame;

    private ViewGroup.MarginLayoutParams bgLayoutParams; //背景
    private ViewGroup.MarginLayoutParams searchLayoutParams; //搜索栏的边距
    private ViewGroup.MarginLayoutParams flSuspendBgLayoutParams; //悬浮的背景的x边距

    private SortwebUtils sortwebUtils;
    private HomePageUtils utils;

    private int page = 1;//底部的信息加载的页面

    private boolean isHaveBg = false; //是否加载了发光的背景，就不能用常规的色值来设置背景色，否则会覆盖发光的

    private int keyId;
    private List<MountingTitleBean> bottomTitleList = new ArrayList<>();//下拉导航类

    private int clickTitleIndex = 0; //默认点击第一个导航栏
    private MountingTitleAdapter bottomTitleAdapter; //底部导航栏条目适配器
    private MountingTitleAdapter bottomTitleSameAdapter; //底部导航栏条目适配器


    private List<MoreHomepageData.Skulist> bottomList; //底部list数据集合

    private HomeMoreAdapter adapter; //1.底部信息主体部分的数据集合
    private int npc; //rlTitle 高度
    private int apc; //背景被商品信息占满的高度
    private int ss = 0; //背景可滑动总高度
    private int bpc; // 背景图片距离屏幕顶部的距离
    private int screenWidth;

    private boolean isLoadingData = false;

    private boolean isTop = false;

    private boolean isRvTop = false;
    private boolean isRvBottom = false;

    private String statusBarColor = "#00000000";

    private boolean set_JB_BG = false;

    private int mDy = 0;
    private boolean isRecycleViewScroll = false;

    private int MAX_WIDTH;
    private int MAX_MARGIN;

    /**
     * 设置底部导航栏
     *
     * @param json
     */
    private void initBottomTitle(HomePageBeans json) {

        DebugLog.d("设置底部导航栏==》" + json);

        if (null != bottomList) {
            bottomList.clear();
        }

        Gson gson = new Gson();

        try {
            JSONArray moduleData = new JSONArray(json.getAdvertitem().get(0).getData());
            JSONObject jsonObjectt = moduleData.getJSONObject(0);

            String titleColor = jsonObjectt.getString("color");

            JSONArray listArr = jsonObjectt.getJSONArray("list");
            bottomTitleList.clear();

            if (null == listArr) return;

            for (int i = 0; i < listArr.length(); i++) {
                MountingTitleBean mountingTitleBean = gson.fromJson(listArr.getJSONObject(i).toString(), MountingTitleBean.class);
                bottomTitleList.add(mountingTitleBean);
            }

            clickTitleIndex = 0;
            page = 1;
            if (bottomTitleList.size() == 0) {
                llBottomTitle.setVisibility(View.GONE);
                rvBottomTitle.setVisibility(View.GONE);
                return;
            } else if (bottomTitleList.size() == 1) {
                MountingTitleBean mountingTitleBean = bottomTitleList.get(0);

                if (!TextUtils.isEmpty(mountingTitleBean.getTitle())) {
                    tvMoreRecommend.setText(mountingTitleBean.getTitle());
                }

                try {
                    tvMoreRecommend.setTextColor(Color.parseColor(titleColor));
                } catch (Exception e1) {
                    tvMoreRecommend.setTextColor(Color.parseColor("#333333"));
                }

                llBottomTitle.setVisibility(View.VISIBLE);
                rvBottomTitle.setVisibility(View.GONE);
            } else {
                bottomTitleSameAdapter.setList(bottomTitleList, clickTitleIndex, titleColor);
                bottomTitleAdapter.setList(bottomTitleList, clickTitleIndex, titleColor);

                llBottomTitle.setVisibility(View.GONE);
                rvBottomTitle.setVisibility(View.VISIBLE);
            }

            try {
                keyId = Integer.parseInt(bottomTitleList.get(clickTitleIndex).getId());
            } catch (Exception e) {
                keyId = 0;
                e.printStackTrace();
            }
            utils.getMoreData(keyId, page);
            utils.setLoadMoreListener(new HomePageUtils.GetLoadMoreListener() {
                @Override
                public void onSuccess(List<MoreHomepageData.Skulist> list) {
                    initMoreHomeData(list);
                }

                @Override
                public void onFinish() {
                    isLoadingData = false;
                    srlHome.finishLoadMore(100);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMoreHomeData(List<MoreHomepageData.Skulist> skulists) {

        if (page == 1) {
            srlHome.finishRefresh();
            bottomList.clear();
        } else {
            srlHome.finishLoadMore(100);
        }

        if (skulists != null && skulists.size() != 0) {
            bottomList.addAll(skulists);
            if (page == 1 && isTop) {
                if (htlTitle != null && htlTitle.getSelectedTabPosition() == 0) {
                    int dp2Px = (int) ScreenUtils.dp2Px(mContext, 68);
                    GridLayoutManager ll = (GridLayoutManager) rvHome.getLayoutManager();
                    ll.scrollToPositionWithOffset(1, dp2Px);
                }
            }
            if (skulists.size() < 20) {
                srlHome.setEnableLoadMore(false);
            } else srlHome.setEnableLoadMore(true);
        } else {
            srlHome.setEnableLoadMore(false);
        }
        adapter.notifyDataSetChanged();
    }

    public void initModal_28(String json, LinearLayout outerLayout) {

        try {
            JSONArray jsonArray = new JSONArray(json);
            Gson gson = new Gson();

            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                LayoutBean layoutBean = gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class);
                list.add(layoutBean);

            }

            LinearLayout layout_20 = (LinearLayout) inflater.inflate(R.layout.layout_20, null);
            ImageView image_1 = layout_20.findViewById(R.id.image_1);
            ImageView image_2 = layout_20.findViewById(R.id.image_2);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) image_1.getLayoutParams();
            lp.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 40)) * 110 / 346);
            image_1.setLayoutParams(lp);
            image_2.setLayoutParams(lp);

            ImageCacheUtil.loadImageLocal(getActivity(), image_1, list.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), image_2, list.get(1).getImg());

            image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!list.get(0).getContent().equals("") && list.get(0).getLinkType() != null && !list.get(0).getLinkType().equals("")) {
                        clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            image_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!list.get(1).getContent().equals("") && list.get(1).getLinkType() != null && !list.get(1).getLinkType().equals("")) {
                        clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }
            });

            outerLayout.addView(layout_20);

        } catch (Exception e) {

            DebugLog.e(e.toString());

            e.printStackTrace();
        }

    }

    private void recover() {
        ivAys.setVisibility(View.VISIBLE);
        ivAys.setAlpha(1.0f);
        rvHome.scrollToPosition(0);
        mDy = 0;
        if (searchLayoutParams == null) {
            return;
        }
        searchLayoutParams.topMargin = MAX_MARGIN;
        searchLayoutParams.width = MAX_WIDTH;
        llSearchParent.setLayoutParams(searchLayoutParams);
    }

    private void scrollAnim() {
        final int[] location = new int[2];

        MAX_MARGIN = llSearchParent.getTop();
        MAX_WIDTH = llSearchParent.getWidth();

        searchLayoutParams = (ViewGroup.MarginLayoutParams) llSearchParent.getLayoutParams();
        rvHome.addOnScrollListener(new RecyclerView.OnScrollListener() {

            //最上面
            private float TOP_MARGIN = (int) ((llTitleRight.getTop() + llTitleRight.getBottom() * 1.0) / 2 - llSearchParent.getHeight() * 1.0 / 2);
            private int MIN_WIDTH = llSearchParent.getWidth() - llTitleRight.getWidth() - (int) ScreenUtils.dp2Px(getActivity(), 20);

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                switch (newState) {
                    case 0:
                        isRecycleViewScroll = false;
                        showFloatView();
                        break;
                    case 1:
                        if (!isRecycleViewScroll && !isRvBottom && !isRvTop) {
                            isRecycleViewScroll = true;
                            hideFloatView();
                        }
                        break;
                    case 2:
                        if (!isRecycleViewScroll && !isRvBottom && !isRvTop) {
                            isRecycleViewScroll = true;
                            hideFloatView();
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                boolean fastScrollDown = recyclerView.canScrollVertically(1);  //控制是否滑到底部:顶到底部==false
                boolean fastScrollUp = recyclerView.canScrollVertically(-1);   //控制是否滑到顶部，未到顶部==>true

                isRvBottom = !fastScrollDown;
                isRvTop = !fastScrollUp;

                if (htlTitleSame == null || htlTitleSame.getSelectedTabPosition() != 0) {
                    return;
                }

                rvBottomTitle.getLocationOnScreen(location);

                int topY = location[1];
                float topDistance = ScreenUtils.dp2Px(mContext, 50) + StatusBarUtil.getStatusBarHeight(mContext);

                if (topY < topDistance) {
                    //滑到顶端了
                    DebugLog.d("滑动到顶端");
                    if (!isTop) {
                        rvBottomTitleSame.setVisibility(View.VISIBLE);
                        isTop = true;
                    }

                } else {
                    DebugLog.d("未滑动到顶端");
                    if (isTop) {
                        rvBottomTitleSame.setVisibility(View.GONE);
                        isTop = false;
                    }
                }

                int i = rvHome.getScrollY(); // 滑动的距离

                if (i >= 0 && i < apc) {
                    int suspendHeight = bpc - i - (npc - rlTitle.getHeight());
                    if (!isHaveBg) {
                        set_JB_BG = false;
                        try {
                            rlTitle.setBackgroundColor(Color.parseColor(statusBarColor));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    flSuspendBgLayoutParams.height = suspendHeight;
                    flSuspendBg.setLayoutParams(flSuspendBgLayoutParams);
                } else {
                    if (!isHaveBg) {
                        set_JB_BG = true;
                        rlTitle.setBackgroundResource(R.drawable.jb_bg);
                    }
                }

                setSearchBg(recyclerView, dx, dy);
            }

            private void setSearchBg(RecyclerView recyclerView, int dx, int dy) {
                mDy += dy;
                if (!recyclerView.canScrollVertically(-1)) {
                    recover();
                }
                double topMargin = MAX_MARGIN - mDy * 0.5f;
                if (topMargin < TOP_MARGIN) {
                    topMargin = TOP_MARGIN;
                }
                double alpha = (MAX_MARGIN - mDy * 1.f) / topMargin;

                ivAys.setAlpha((float) alpha);

                ivAys.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);

                float width = MAX_WIDTH - mDy * 2.f;

                if (width < MIN_WIDTH) {
                    width = MIN_WIDTH;
                }
                searchLayoutParams.topMargin = (int) topMargin;
                searchLayoutParams.width = (int) width;
                llSearchParent.setLayoutParams(searchLayoutParams);

                int lastY = npc - rlTitle.getHeight();
                int i = mDy + lastY;
                bgLayoutParams.topMargin = -i;
                ivBg.setLayoutParams(bgLayoutParams);
            }

        });
    }


    /**
     * Activity回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == 10009) {
            initCityChoose();
        }

        /**
         * 处理二维码扫描结果
         */
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            //处理扫描结果（在界面上显示）
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            String Url = "";
            if (bundle.getInt("result_type") == 1) {
                Url = bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
            }

            String memberID = MyPreference.getInstance(mContext).getMemberID();
            MyPreference.getInstance(mContext).getID();
            if (memberID.equals("") || null == Url || Url.equals("")) {
                loginActivity();
                return;
            }
            if (Url.contains("hezitrigger=")) {
                String[] urls = Url.split("hezitrigger=");
                String appid = urls[1];
                if (appid.contains("&")) {
                    appid = appid.split("&")[0];
                }
                DebugLog.d(appid);
            } else if (Url.contains("http") || Url.contains("file")) {
                String web = "";
                if (Url.contains("?")) {
                    web = Url + "&UID=" + memberID;
                } else {
                    web = Url + "?&UID=" + memberID;
                }
                if (web.contains("newweb")) {
                    Intent intent = new Intent(mContext, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", web);
                    startActivity(intent);
                } else {
                    web = web + "&UID=" + memberID;
                    Intent intent = new Intent(mContext, SortWebDetailActivity.class);
                    intent.putExtra("weburl", web);
                    startActivity(intent);
                }
            } else {
                Toast.makeText(mContext, "解析结果: " + Url, Toast.LENGTH_LONG).show();
            }
        }
    }


    @Override
    public void onClick(View v) {
        Map<String, String> sensorsData;
        switch (v.getId()) {
            case R.id.tv_address:
                sortwebUtils.showCityListDialog();
                break;
            case R.id.tv_message:
                //点击事件
                sensorsData = new HashMap<>();
                sensorsData.put("btn_name", "消息");
                sensorsData.put("page_name", "首页");
                Intent intent = new Intent();
                intent.setClass(mContext, MessageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.tv_scan:
                sensorsData = new HashMap<>();
                sensorsData.put("btn_name", "扫一扫");
                sensorsData.put("page_name", "首页");
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    scannerProductInfo();
                }
                break;
            case R.id.ll_search_parent:
                startActivity(new Intent(mContext, SearchActivity.class));
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }
}
