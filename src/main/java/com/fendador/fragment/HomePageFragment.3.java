package com.fendador.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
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
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.Modal1Adapter;
import com.fendador.activity.adpter.MoreHomeDataAdapter;
import com.fendador.activity.adpter.SortTitleAdapter;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.MessageActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.activity.search.SearchActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.LayoutBean;
import com.fendador.entity.MoreHomepageData;
import com.fendador.lib_zxing.activity.CaptureActivity;
import com.fendador.util.DebugLog;
import com.fendador.util.DialogUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.WeakHandler;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.util.activityutils.SortwebUtils;
import com.fendador.view.AnimationNestedScrollView;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.fendador.view.MyRecyclerView;
import com.fendador.view.RoundLinearLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class HomePageFragment extends AYSFragment implements View.OnClickListener {

    Dialog dialog1;
    private RelativeLayout search_rl_top;

    private ImageView show_image;
    private RecyclerView recyclerView;

    private FrameLayout sort_out_fl, sort_in_fl;
    private AnimationNestedScrollView search_sv_view;

    private FrameLayout suspend_title_fl;
    private ImageView search_rl_top_bg;

    private List<MoreHomepageData.Skulist> bottomList;

    private int flag;
    private int pageno;

    private List<HomePageInfo> list;

    private TextView title_address_tv;
    private SmartRefreshLayout swipeRefreshLayout;
    private MyRecyclerView recycler_view_title;
    private SortTitleAdapter sortAdapter;
    private SortwebUtils sortwebUtils;

    private MoreHomeDataAdapter homeDataAdapter;
    private int currentSort;

    private List<HomePageHeaderBeans> headerList;
    private int ss;
    private WeakHandler mHandler;

    public ActivityUtils activityUtils;

    private void initMoreHomeData(List<MoreHomepageData.Skulist> skulist) {
        flag = 2;
        swipeRefreshLayout.finishLoadMore();
        if (skulist != null && skulist.size() > 0) {
            if (pageno == 1) {
                int scrollY = search_sv_view.getScrollY();
                if (scrollY > container_ll_height) {
                    search_sv_view.scrollTo(0, container_ll_height);
                }
            }
            if (pageno == 1) {
                bottomList.clear();
            }
            show_image.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            bottomList.addAll(skulist);
            homeDataAdapter.notifyDataSetChanged();

            if (skulist.size() < 20) {
                swipeRefreshLayout.setEnableLoadMore(false);
            } else {
                swipeRefreshLayout.setEnableLoadMore(true);

            }
        } else {
            if (pageno == 1) {
                show_image.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);

            }
            swipeRefreshLayout.setEnableLoadMore(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        DebugLog.e("onResume");
        if (NetWorkUtil.netState(mContext)) {
            postUserAccessInfo("首页");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) { // 当前Fragment是否对用户可见
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestAds();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        System.gc();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void clickEvent(String id, int linktype) {
        DebugLog.e(id + linktype);
        activityUtils.clickEvent(id,linktype);
    }

    public void  scannerProductInfo() {
        Intent intent = new Intent();
        intent.setClass(mContext, CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_address_tv://选择地址
                sortwebUtils.showCityListDialog();
                DebugLog.e("选择地址");
                break;
            case R.id.title_message_click: //消息
                Map map = new HashMap();
                map.put("btn_name", "消息");
                map.put("page_name", "首页");
                Intent intent = new Intent();
                intent.setClass(mContext, MessageActivity.class);
                mContext.startActivity(intent);
                break;
            case R.id.title_scan_click: //扫一扫
                Map map1 = new HashMap();
                map1.put("btn_name", "扫一扫");
                map1.put("page_name", "首页");
                //检测权限
                int checkSelfPermission = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
                if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                    //申请权限列表
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 101);
                } else {
                    scannerProductInfo();
                }
                break;
            case R.id.title_search_click: //搜索
                Intent intent1 = new Intent(mContext, SearchActivity.class);
                startActivity(intent1);
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void loginActivity() {
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        startActivityForResult(intent, 10009);
        getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
    }

    public void initCityChoose() {
        sortwebUtils = new SortwebUtils(getActivity());
        sortwebUtils.setOnCityChoseDataListener(new SortwebUtils.onCityChoseDataListener() {
            @Override
            public void onCityChoseData(String id, String citiName, int flag) {
                DebugLog.e(id + "---" + citiName);
                MyPreference.getInstance(mContext).savaCitySysno(id);
                MyPreference.getInstance(mContext).savaCityName(citiName);
                title_address_tv.setText(citiName.replace("市", ""));

                //切换地址后,重新刷新列表
                currentSort = 0;
                getHomeData();

                sortAdapter.setList(headerList, currentSort);
                // 恢复最顶上的布局
                sort_out_fl.removeAllViews();
                sort_out_fl.setVisibility(View.GONE);
                sort_in_fl.removeAllViews();
                sort_in_fl.setVisibility(View.VISIBLE);
                sort_in_fl.addView(recycler_view_title);

                //恢复本来的高度
                search_sv_view.scrollTo(0, 0);
                search_rl_top_bg.setLayoutParams(searchTopBgParams);
                search_rl_top_bg.setVisibility(View.VISIBLE);
                suspendTitleFlParams.height = search_rl_top.getHeight();
                suspend_title_fl.setLayoutParams(suspendTitleFlParams);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 10009) {
            //更换地址
            initCityChoose();
        }
        // 扫描二维码/条码回传
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {

            String mType = "";
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt("result_type") == 1) {
                mType = bundle.getString("result_string");
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(mContext, "解析二维码失败", Toast.LENGTH_LONG).show();
            }
            DebugLog.e(mType + "----");

            String memberID = MyPreference.getInstance(mContext).getMemberID();
            MyPreference.getInstance(mContext).getID();
            if (memberID.equals("") || mType == null || mType.equals("")) {
                loginActivity();
            } else if (mType.contains("hezitrigger=")) {
                String[] split = mType.split("hezitrigger=");
                String s2 = split[1];
                if (s2.contains("&")) {
                    String s3 = s2.split("&")[0];
                    DebugLog.e(s3);
                } else {
                    DebugLog.e(s2);
                }

            } else if (mType.contains("http") || mType.contains("file")) {
                String sortWebUrl = "";
                if (mType.contains("?")) {
                    sortWebUrl = mType + "&UID=" + memberID;
                } else {
                    sortWebUrl = mType + "?&UID=" + memberID;
                }
                if (sortWebUrl.contains("newweb")) {
                    Intent intent1 = new Intent(mContext, WebNewSortDetailActivity.class);
                    intent1.putExtra("weburl", sortWebUrl);
                    startActivity(intent1);
                } else {
                    String weburl = sortWebUrl + "&UID=" + memberID;
                    Intent intent1 = new Intent(mContext, SortWebDetailActivity.class);
                    intent1.putExtra("weburl", weburl);
                    startActivity(intent1);
                }
            } else {
                Toast.makeText(mContext, "解析结果: " + mType, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //授权成功
                        scannerProductInfo();
                    } else {
                        //授权失败
                        boolean b = !shouldShowRequestPermissionRationale(permissions[i]);
                        if (b) {
                            asgagain();
                            return;
                        }
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void asgagain() {
        dialog1 = new DialogUtils().getLoginDialog(getActivity(), "", "为了保证功能正常使用,请去设置中开启",
                "取消", "去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);
                        dialog1.dismiss();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                }, true);
        dialog1.show();
    }

    private int num_b;
    private int num_c;

    private LayoutInflater inflater;
    private Context mContext;
    View view;
    private ViewGroup.MarginLayoutParams searchTopBgParams;

    private LinearLayout container_ll;
    public static int container_ll_height;

    private ViewGroup.MarginLayoutParams suspendTitleFlParams;

    private int screenWidth;

    
    public void parsingData(List<HomePageBeans> data) {

        container_ll.removeAllViews();

        //背景图
        initBackground(data);


        for (HomePageBeans beans : data) {
            if (beans.getId() == 34) {
                DebugLog.e("initFloatButton");
                initFloatButton(beans);
                continue;
            } else if (beans.getId() == 49) {
                initFloatButton(beans);
                continue;
            } else if (beans.getId() == 11) {
                initFloatButton(beans);
                continue;
            }

            LinearLayout parent = new LinearLayout(getActivity());
            RoundLinearLayout childRoundLayout = new RoundLinearLayout(getActivity());
            int advertstyle = 0;
            if (beans.getAdvertstyle().equals("1")) {
                //圆角
                parent = (LinearLayout) inflater.inflate(R.layout.column_rounded_corners, null);
                childRoundLayout = (RoundLinearLayout) parent.findViewById(R.id.child_ll);
                childRoundLayout.setRadius(30);
                childRoundLayout.setBackgroundColor(Color.WHITE);
                advertstyle = 1;

            } else if (beans.getAdvertstyle().equals("2")) {
                //直角
                parent = (LinearLayout) inflater.inflate(R.layout.column_right_angle, null);
                childRoundLayout = (RoundLinearLayout) parent.findViewById(R.id.child_ll);
                childRoundLayout.setRadius(0);
                childRoundLayout.setBackgroundColor(Color.TRANSPARENT);
            } else {
                DebugLog.e("Advertstyle 无法解析");
            }

            if (beans.getTitlevalue() != null && !beans.getTitlevalue().equals("")) {
                RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_title, null);
                ImageView title_img = (ImageView) relativeLayout.findViewById(R.id.title_img);

                //设置布局参数
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) title_img.getLayoutParams();
                layoutParams.height = Double.valueOf(screenWidth / 10).intValue();
                title_img.setLayoutParams(layoutParams);

                //加载图片
                ImageCacheUtil.loadImageLocal(getActivity(), title_img, beans.getTitlevalue());
                if (beans.getLinktype() != null && !beans.getLinktype().equals("")) {

                    TextView title_tv = (TextView) relativeLayout.findViewById(R.id.title_tv);
                    title_tv.setVisibility(View.VISIBLE);
                    title_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DebugLog.e("更多多");
                            if (beans.getLinkhref() != null && !beans.getLinkhref().equals("")) {
                                clickEvent(beans.getLinkhref(), Integer.parseInt(beans.getLinktype()));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v, false);

                        }
                    });
                }
                if (advertstyle != 0) {
                    childRoundLayout.addView(relativeLayout);
                } else {
                    childRoundLayout.addView(relativeLayout);
                }
            }

            List<HomePageBeans.Advertitem> advertitem = beans.getAdvertitem();
            for (HomePageBeans.Advertitem item : advertitem) {
                String data1 = item.getData();
                item.getId();
                if (beans.getId() == 4) {
                    initModal_special(data1, childRoundLayout);
                }

                if (data1 == null || data1.equals("")) {
                    continue;
                }

                int layoutid = item.getLayoutid();
                switch (layoutid) {
                    case 1:
                        initModal_1(data1, childRoundLayout);
                        break;
                    case 2:
                        initModal_2(data1, childRoundLayout);
                        break;
                    case 3:
                        initModal_3(data1, childRoundLayout);
                        break;
                    case 4:
                        initModal_4(data1, childRoundLayout);
                        break;
                    case 5:
                        initModal_5(data1, childRoundLayout);
                        break;
                    case 6:
                        initModal_6(data1, childRoundLayout);
                        break;
                    case 7:
                        initModal_7(data1, childRoundLayout);
                        break;
                    case 8:
                        initModal_8(data1, childRoundLayout);
                        break;
                    case 9:
                        initModal_9(data1, childRoundLayout);
                        break;
                    case 10:
                        initModal_10(data1, childRoundLayout);
                        break;
                    case 11:
                        initModal_11(data1, childRoundLayout);
                        break;
                    case 12:
                        initModal_12(data1, childRoundLayout);
                        break;
                    case 19:
                        initModal_19(beans.getBgimg(), data1, childRoundLayout);
                        break;
                    case 20:
                        num_b++;
                        initModal_20(data1, childRoundLayout, num_b);
                        break;
                    case 21:
                        num_c++;
                        initModal_21(data1, childRoundLayout, num_c);
                        break;
                    case 26:
                        childRoundLayout.setRadius(20);
                        initModal_26(beans.getBgimg(), data1, childRoundLayout);
                        break;
                    case 27:
                        initMountingTitle(beans);
                        break;
                    case 28:
                        initModal_28(data1, childRoundLayout);
                        break;
                    default:
                        break;
                }
            }
            getViewHeight(parent);


            container_ll.addView(parent);
        }
        container_ll_height = 0;

    }

    public void initModal_1(String data, LinearLayout parent) {
        try {
            JSONArray jsonArray = new JSONArray(data);
            Gson gson = new Gson();
            List<LayoutBean> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(gson.fromJson(jsonArray.get(i).toString(), LayoutBean.class));
            }
            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_1, null);
            CallbkRecyclerView horGrid = (CallbkRecyclerView) linearLayout.findViewById(R.id.wellchosen_recler_sort);
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, list.size());
            horGrid.setLayoutManager(manager);
            Modal1Adapter modal2Adapter = new Modal1Adapter(mContext, list);
            modal2Adapter.setOnClickClildItemListener(new Modal1Adapter.onClickChildItemListener() {
                @Override
                public void onClickChildItem(int pos) {
                    DebugLog.e("点击了" + pos + "个");
                    Map map = new HashMap();
                    map.put("btn_name", "每周精选");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    if (list.get(pos).getLinkType() != null && !list.get(pos).getLinkType().equals("")) {
                        clickEvent(list.get(pos).getContent(), Integer.parseInt(list.get(pos).getLinkType()));
                    }
                }
            });
            horGrid.setAdapter(modal2Adapter);
            parent.addView(linearLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }
}
