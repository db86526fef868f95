package com.fendador.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.MountingTitleAdapter;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageInfo;
import com.fendador.entity.LayoutBean;
import com.fendador.entity.MoreHomepageData;
import com.fendador.entity.MountingTitleBean;
import com.fendador.util.DebugLog;
import com.fendador.util.HomePageUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.MyRecyclerView;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifImageView;

/**
 * Home page fragment that fills its floating buttons, push bar, promo title and banner modules
 * from JSON held in HomePageBeans advert items. Each module method appends or shows views and does
 * not remove views added by an earlier call.
 */
public class HomePageFragment extends AYSFragment implements View.OnClickListener {

    private List<MountingTitleBean> mountingTitleList;
    private List<MoreHomepageData.Skulist> bottomList;
    private List<HomePageInfo> list;

    private TextView text_home_push,close_home_push;
    private XCRoundRectImageView image_home_push;
    private RelativeLayout rl_home_push;

    private int screenWidth;
    private LayoutInflater inflater;
    View view;


    //爆款推荐
    private TextView more_recommend_tv;
    private LinearLayout view_title;
    private MyRecyclerView recycler_view_mount_title;
    private SmartRefreshLayout swipeRefreshLayout;//刷新控件


    //悬浮按钮
    private GifImageView float_top_image;
    private GifImageView float_bottom_image;
    private LinearLayout float_ll;
    private ImageView search_iv_activity;
    private ImageView iv_qiandao;

    private MountingTitleAdapter mountingTitleAdapter;
    private HomePageUtils utils;

    private int clcikPos;
    private int pageno;
    private int keyid;

    public void initMountingTitle(HomePageBeans homePageBeans) {
        // Clear earlier results before loading a new key so items from the previous title are not
        // mixed in.
        if (bottomList != null) {
            bottomList.clear();
        }
        Gson gson = new Gson();
        try {
            // Only the first advert item is read. Its data must be a JSON array whose first object
            // has "color" and "list". Otherwise a JSONException is logged and the views keep their
            // previous state.
            JSONArray array = new JSONArray(((HomePageBeans.Advertitem) homePageBeans.getAdvertitem().get(0)).getData());
            JSONObject jsonObject = array.getJSONObject(0);

            String color = jsonObject.getString("color");
            JSONArray jsonArray = jsonObject.getJSONArray("list");
            mountingTitleList = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                mountingTitleList.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), MountingTitleBean.class));
            }
            // With no titles, both title views are hidden and nothing is fetched, so no load-more
            // listener is installed.
            if (mountingTitleList.size() == 0) {
                view_title.setVisibility(View.GONE);
                recycler_view_mount_title.setVisibility(View.GONE);
                return;
            } else if (mountingTitleList.size() == 1) {
                clcikPos = 0;
                pageno = 1;
                MountingTitleBean mountingTitleBean = mountingTitleList.get(0);
                more_recommend_tv.setText(mountingTitleBean.getTitle());
                try {
                    more_recommend_tv.setTextColor(Color.parseColor(color));
                } catch (Exception e1) {
                    more_recommend_tv.setTextColor(Color.parseColor("#333333"));
                }
                view_title.setVisibility(View.VISIBLE);
                recycler_view_mount_title.setVisibility(View.GONE);
            } else if (mountingTitleList.size() > 1) {
                clcikPos = 0;
                pageno = 1;
                mountingTitleAdapter.setList(mountingTitleList, clcikPos, color);
                view_title.setVisibility(View.GONE);
                recycler_view_mount_title.setVisibility(View.VISIBLE);
            }

            // A null or non-numeric id falls back to key 0, which is still requested.
            try {
                keyid = Integer.parseInt(mountingTitleList.get(clcikPos).getId());
            } catch (Exception e) {
                keyid = 0;
                e.printStackTrace();
            }
            utils.getMoreData(keyid, 1);
            utils.setLoadMoreListener(new HomePageUtils.GetLoadMoreListener() {
                @Override
                public void onSuccess(List<MoreHomepageData.Skulist> skulists) {
                    initMoreHomeData(skulists);
                }

                @Override
                public void onFinish() {
                    swipeRefreshLayout.finishLoadMore();
                }
            });


        } catch (JSONException e) {
            DebugLog.e(e.toString());
        }
    }

    /*悬浮按钮*/
    public void initFloatButton(HomePageBeans homePageBeans) {
        Gson gson = new Gson();
        // Id 34 is the sign-in entry; its data is a single JSON object, not an array.
        if (homePageBeans.getId() == 34) {//签到入口
            try {
                JSONObject array = new JSONObject(((HomePageBeans.Advertitem) homePageBeans.getAdvertitem().get(0)).getData());
                List<LayoutBean> list = new ArrayList<>();
                list.add(gson.fromJson(array.toString(), LayoutBean.class));

                // With no image, the button's visibility is left unchanged, but the margins below
                // are still applied.
                if (list.get(0).getImg() != null && !list.get(0).getImg().equals("")) {
                    iv_qiandao.setVisibility(View.VISIBLE);
                    ImageCacheUtil.loadImageLocal(getActivity(), iv_qiandao, list.get(0).getImg());

                    iv_qiandao.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // linkType must be numeric when non-empty. Integer.parseInt throws
                            // NumberFormatException inside the click handler otherwise.
                            if (!list.get(0).getLinkType().equals("")) {
                                clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                            }
                            ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                        }
                    });
                }

                RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) iv_qiandao.getLayoutParams();
                // The bottom margin is the push bar height from initFloatPush plus 118dp, so the
                // sign-in button sits above that bar. For example, with screenWidth 1080 and 30dp
                // = 90px the bar is (1080 - 90) * 14 / 69 = 200px, giving a 200px + 118dp margin.
                params1.setMargins(0, 0, dip2px(getActivity(), 8),
                        (screenWidth - dip2px(getActivity(), 30)) * 14 / 69 + dip2px(getActivity(), 118));
                iv_qiandao.setLayoutParams(params1);

            } catch (JSONException e) {
                DebugLog.e(e.toString());
            }
        } else if (homePageBeans.getId() == 49) {
            try {
                JSONArray array = new JSONArray(((HomePageBeans.Advertitem) homePageBeans.getAdvertitem().get(0)).getData());
                List<LayoutBean> list = new ArrayList<>();

                for (int i = 0; i < array.length(); i++) {
                    list.add(gson.fromJson(array.get(i).toString(), LayoutBean.class));
                }
                float_ll.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageLocal(getActivity(), float_top_image, list.get(0).getImg());
                float_top_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!list.get(0).getLinkType().equals("")) {
                            clickEvent(list.get(0).getContent(), Integer.parseInt(list.get(0).getLinkType()));
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });

                float_ll.setVisibility(View.VISIBLE);
                // The array must hold at least two entries. With fewer, get(1) throws
                // IndexOutOfBoundsException, which this JSONException catch does not handle.
                ImageCacheUtil.loadImageLocal(getActivity(), float_bottom_image, list.get(1).getImg());

                float_bottom_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!list.get(1).getLinkType().equals("")) {
                            clickEvent(list.get(1).getContent(), Integer.parseInt(list.get(1).getLinkType()));
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) float_ll.getLayoutParams();
                params.setMargins(0, 0, dip2px(getActivity(), 15),
                        (screenWidth - dip2px(getActivity(), 30)) * 14 / 69 + dip2px(getActivity(), 10));
                float_ll.setLayoutParams(params);

            } catch (JSONException e) {
            }
        } else if (homePageBeans.getId() == 11) {
            try {
                // Id 11 data is one object. A missing "img" skips the whole setup, while a missing
                // "content" or "linkType" only skips navigation on click.
                final JSONObject object = new JSONObject(((HomePageBeans.Advertitem) homePageBeans.getAdvertitem().get(0)).getData());
                float_ll.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageCenterCrop(getActivity(), search_iv_activity, object.getString("img"));
                search_iv_activity.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Map<String, String> map = new HashMap<>();
                        map.put("btn_name", "首页头部广告位");
                        map.put("page_name", "首页");
                        map.put("homeop", "首页");
                        try {
                            // Navigation is gated on "content", but "linkType" is parsed
                            // regardless and must be numeric.
                            if (!object.getString("content").equals("")) {
                                clickEvent(object.getString("content"), Integer.parseInt(object.getString("linkType")));
                            }
                        } catch (JSONException e) {
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });

            } catch (JSONException e) {
            }
        } else {
            DebugLog.e("无法解析");
        }
    }

    public void initFloatPush(String image, final String linkType, final String linkURL, String
            title) {
        rl_home_push.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_home_push
                .getLayoutParams();
        // The bar height is 14/69 of the width less 30dp. Multiplying before dividing keeps
        // integer precision: 990 * 14 / 69 = 200, whereas 990 / 69 * 14 = 196.
        params.height = (screenWidth - dip2px(getActivity(), 30)) * 14 / 69;
        rl_home_push.setLayoutParams(params);
        ImageCacheUtil.loadImageLocal(getActivity(), image_home_push, image);
        text_home_push.setText(title);

        rl_home_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // linkType is parsed on every click; a non-numeric value throws
                // NumberFormatException here.
                clickEvent(linkURL, Integer.parseInt(linkType));
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);

            }
        });
        close_home_push.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing only hides the bar. A later call to initFloatPush shows it again.
                rl_home_push.setVisibility(View.GONE);
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
    }

    /*大促横幅*/
    public void initModal_19(String background, String data, final LinearLayout topllay) {
        try {
            JSONArray array = new JSONArray(data);

            Gson gson = new Gson();
            final List<LayoutBean> list19 = new ArrayList<>();

            for (int i = 0; i < array.length(); i++) {
                list19.add(gson.fromJson(array.get(i).toString(), LayoutBean.class));
            }

            // Inflated without a parent, so the layout params come from the XML and are kept once
            // it is added to topllay.
            RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.layout_12, null);

            ImageView image = (ImageView) relativeLayout.findViewById(R.id.headlines_pic);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) image.getLayoutParams();
            params.width = screenWidth;
            image.setLayoutParams(params);

            // A null or "0" size hides the banner. The click listener is still attached, but a
            // gone view receives no clicks.
            if (list19.get(0).getSize() != null && !list19.get(0).getSize().equals("0")) {
                image.setVisibility(View.VISIBLE);
                ImageCacheUtil.loadImageLocal(getActivity(), image, list19.get(0).getImg());
            } else {
                image.setVisibility(View.GONE);
            }

            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation needs both a non-empty content and a non-empty linkType; the
                    // tracking call runs either way.
                    if (!list19.get(0).getContent().equals("") && list19.get(0).getLinkType() != null && !list19.get(0).getLinkType().equals("")) {
                        clickEvent(list19.get(0).getContent(), Integer.parseInt(list19.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促横幅");
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            // The background is applied only when one is given; otherwise topllay keeps whatever
            // it had.
            if (background != null && !background.equals("")) {
                setBackground(background, topllay);
            }
            // Adds 10dp below the banner. This replaces any padding topllay had on all four sides.
            topllay.setPadding(0, 0, 0, dip2px(getActivity(), 10));
            topllay.addView(relativeLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /*大促图1 两张*/
    public void initModal_20(String background, final LinearLayout topllay, final int i) {
        try {
            // The first argument is parsed as the item array and needs at least two entries. Any
            // failure, including a short list, is caught by the Exception handler and the module
            // is not added.
            JSONArray array = new JSONArray(background);

            Gson gson = new Gson();
            final List<LayoutBean> list20 = new ArrayList<>();

            for (int i1 = 0; i1 < array.length(); i1++) {
                list20.add(gson.fromJson(array.get(i1).toString(), LayoutBean.class));
            }

            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_20, null);
            ImageView topImage = (ImageView) linearLayout.findViewById(R.id.image_1);
            ImageView bottomImage = (ImageView) linearLayout.findViewById(R.id.image_2);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topImage.getLayoutParams();
            // The integer arithmetic runs before the Double wrap, so the fraction is already gone:
            // 1080 * 140 / 750 = 201.6 becomes 201.
            params.height = new Double(screenWidth * 140 / 750).intValue();

            topImage.setLayoutParams(params);
            // Both images share one params object, so changing it for one changes both.
            bottomImage.setLayoutParams(params);

            ImageCacheUtil.loadImageLocal(getActivity(), topImage, list20.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), bottomImage, list20.get(1).getImg());

            topImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list20.get(0).getContent().equals("") && list20.get(0).getLinkType() != null && !list20.get(0).getLinkType().equals("")) {
                        clickEvent(list20.get(0).getContent(), Integer.parseInt(list20.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    // Labels are numbered across module instances: i = 1 gives B1 and B2, and i =
                    // 2 gives B3 and B4.
                    map.put("btn_name", "大促B" + (i * 2 - 1));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            bottomImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list20.get(1).getContent().equals("") && list20.get(1).getLinkType() != null && !list20.get(1).getLinkType().equals("")) {
                        clickEvent(list20.get(1).getContent(), Integer.parseInt(list20.get(1).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促B" + i * 2);
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            topllay.addView(linearLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

    /*大促图 三张*/
    public void initModal_21(String background, final LinearLayout topllay, final int i) {
        try {
            // The item array needs at least three entries, one per image.
            JSONArray array = new JSONArray(background);

            Gson gson = new Gson();
            final List<LayoutBean> list21 = new ArrayList<>();

            for (int i1 = 0; i1 < array.length(); i1++) {
                list21.add(gson.fromJson(array.get(i1).toString(), LayoutBean.class));
            }

            LinearLayout linearLayout = (LinearLayout) inflater.inflate(R.layout.layout_21, null);
            ImageView leftImage = (ImageView) linearLayout.findViewById(R.id.image_1);
            ImageView middleImage = (ImageView) linearLayout.findViewById(R.id.image_2);
            ImageView rightImage = (ImageView) linearLayout.findViewById(R.id.image_3);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImage.getLayoutParams();
            // Three equal squares share the width less 35dp of spacing. For example, (1080 - 105)
            // / 3 = 325px at density 3.
            params.height = (screenWidth - dip2px(getActivity(), 35)) / 3;

            leftImage.setLayoutParams(params);
            // All three images share the same params instance and therefore the same height.
            middleImage.setLayoutParams(params);
            rightImage.setLayoutParams(params);

            ImageCacheUtil.loadImageLocal(getActivity(), leftImage, list21.get(0).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), middleImage, list21.get(1).getImg());
            ImageCacheUtil.loadImageLocal(getActivity(), rightImage, list21.get(2).getImg());


            leftImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list21.get(0).getContent().equals("") && list21.get(0).getLinkType() != null && !list21.get(0).getLinkType().equals("")) {
                        clickEvent(list21.get(0).getContent(), Integer.parseInt(list21.get(0).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    // With i = 1 the three images are labelled C1, C2 and C3; with i = 2 they are
                    // C4 to C6.
                    map.put("btn_name", "大促C" + (i * 3 - 2));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            middleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list21.get(1).getContent().equals("") && list21.get(1).getLinkType() != null && !list21.get(1).getLinkType().equals("")) {
                        clickEvent(list21.get(1).getContent(), Integer.parseInt(list21.get(1).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促C" + (i * 3 - 1));
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");

                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            rightImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!list21.get(2).getContent().equals("") && list21.get(2).getLinkType() != null && !list21.get(2).getLinkType().equals("")) {
                        clickEvent(list21.get(2).getContent(), Integer.parseInt(list21.get(2).getLinkType()));
                    }
                    Map<String, String> map = new HashMap<>();
                    map.put("btn_name", "大促C" + i * 3);
                    map.put("page_name", "首页");
                    map.put("homeop", "首页");
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
            topllay.addView(linearLayout);
        } catch (Exception e) {
            DebugLog.e(e.toString());
            e.printStackTrace();
        }
    }

}
