package com.fendador.activity.adpter;

import android.content.Intent;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.main.LimiteBuyActivity;
import com.fendador.activity.main.SalesPromotionActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.entity.HomeSeckillData;
import com.fendador.entity.LayoutBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.fragment.FirstPageFragment;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.RoundLinearLayout;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Binds home page advert modules; each setItemTypeN fills the views of one layout type and sends a
 * "resource_click" event before clickEvent.
 */
public class HomeDataItemAdapter extends BaseMultiItemQuickAdapter<HomePageBeans.Advertitem, BaseViewHolder> {
    /**
     * Subtracted from the 1-based adapter position to give the row number inside resource_id, so
     * type 19 items are not counted.
     */
    private int item19num = 0;//  预先计算有多少个19商品

    private final List<HomeSeckillData> secKillDataList;
    private final HomePageBeans homePageBeans;
    private final List<HomePageHeaderBeans> headerList;

    private SkillAdapter skillAdapter;
    private CountDownTimer countDownTimer;
    private HomeSeckillData rightData;
    private OnCountdownEndListener onCountdownEndListener;

    /**
     * Index into headerList for the "category" property and the first resource_id part; used only
     * when headerList is long enough.
     */
    private final int defaultIndex;

    private void setItemType26(BaseViewHolder baseViewHolder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        RoundLinearLayout ll_ms_root = baseViewHolder.getView(R.id.ll_ms_root);
        RecyclerView skill_recyclerView = baseViewHolder.getView(R.id.skill_recyclerView);


        TextView tv_suffixHour = baseViewHolder.getView(R.id.tv_suffixHour);
        TextView tv_suffixMinute = baseViewHolder.getView(R.id.tv_suffixMinute);
        TextView tv_suffixSecond = baseViewHolder.getView(R.id.tv_suffixSecond);

        LinearLayout csv = baseViewHolder.getView(R.id.csv);
        if (secKillDataList == null) {
            ll_ms_root.setVisibility(View.GONE);
        } else {
            ll_ms_root.setVisibility(View.VISIBLE);
            rightData = findRightData(secKillDataList);

            skillAdapter = new SkillAdapter(mContext, rightData.getItems());
            skill_recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            skill_recyclerView.setAdapter(skillAdapter);
            skillAdapter.notifyDataSetChanged();

            if (rightData == null) {
                csv.setVisibility(View.GONE);
                return;
            } else {  /// 执行倒计时方式
                // Result 0 counts down to the begin time, result 1 to the end time; any other
                // result leaves 0, which hides the countdown.
                long sycnTimes = 0;
                try {
                    if (rightData.getResult() == 0) {
                        sycnTimes = TimeUtil.stringToLong(rightData.getBegintime(), "yyyy-MM-dd HH:mm:ss") -System.currentTimeMillis();
                    } else if (rightData.getResult() == 1) {
                        sycnTimes = TimeUtil.stringToLong(rightData.getEndtime(), "yyyy-MM-dd HH:mm:ss") -System.currentTimeMillis();
                    }

                    // A zero or negative difference means the target time has passed, so no timer
                    // is started.
                    if (sycnTimes > 0) {
                        csv.setVisibility(View.VISIBLE);
                        setupCustomCountdown(tv_suffixHour, tv_suffixMinute, tv_suffixSecond, sycnTimes);
                    } else {
                        csv.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                    csv.setVisibility(View.GONE);
                }
            }
            // The whole module and each item open the same LimiteBuyActivity, with no extras.
            ll_ms_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LimiteBuyActivity.class);
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);

                }
            });
            skillAdapter.setOnItemClickListener(new SkillAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, LimiteBuyActivity.class);
                    mContext.startActivity(intent);
                }
            });
        }
    }

    /**
     * Starts a one-second countdown of diffMillis and shows it as hours, minutes and seconds; the
     * new timer is stored in countDownTimer.
     */
    private void setupCustomCountdown(TextView textView1, TextView textView2, TextView textView3, long diffMillis) {
        countDownTimer = new CountDownTimer(diffMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Hours do not wrap at 24. For example 90,061,000 ms gives 25 h, 1 min, 1 s, shown
                // as "25", "01", "01".
                long hours = millisUntilFinished / (1000 * 60 * 60);
                long minutes = (millisUntilFinished % (1000 * 60 * 60)) / (1000 * 60);
                long seconds = (millisUntilFinished % (1000 * 60)) / 1000;

                textView1.setText(String.format("%02d", hours));
                textView2.setText(String.format("%02d", minutes));
                textView3.setText(String.format("%02d", seconds));
            }

            @Override
            public void onFinish() {
                // The last onTick can fire with a second or more left, so the fields are set to
                // zero here before the listener is told.
                textView1.setText("00");
                textView2.setText("00");
                textView3.setText("00");
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onCountdownEnd();
                }
            }
        };

        countDownTimer.start();
    }

    private void setItemType38(@NonNull BaseViewHolder baseViewHolder, HomePageBeans.Advertitem advertitem, List<LayoutBean> jsonList) {
        TextView tv_gg = baseViewHolder.getView(R.id.tv_gg);
        RelativeLayout rl_gg = baseViewHolder.getView(R.id.rl_gg);
        // Only the first entry's content is shown; a null list, null first entry or empty content
        // shows the placeholder text.
        if (jsonList != null && jsonList.get(0) != null && !TextUtils.isEmpty(jsonList.get(0).getContent())) {
            tv_gg.setText(jsonList.get(0).getContent());
        } else {
            tv_gg.setText("暂无公告信息~");
        }
        //点击进入公告列表
        rl_gg.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, SalesPromotionActivity.class);
            intent.putExtra("title", "公告");
            intent.putExtra("notifyType", "1");
            mContext.startActivity(intent);
        });
    }

    /**
     * Large horizontal strip ("大滑动模块"); each click is tracked with the item's position inside
     * jsonList.
     */
    private void setItemType1(@NonNull BaseViewHolder holder, HomePageBeans.Advertitem t, List<LayoutBean> jsonList) {
        RecyclerView recyclerView = holder.getView(R.id.rv_chosen);
        HomeDataItemItemAdapter1 homeDataItemItemAdapter1 = new HomeDataItemItemAdapter1(R.layout.layout_1_item, jsonList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Focus and nested scrolling are turned off so the inner horizontal list neither takes
        // focus nor scrolls along with the outer list.
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds sku_space to the right of every item except the last, so no gap trails the
                // strip.
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = ResUtil.getDimens(R.dimen.sku_space);
                }
            }
        });
        recyclerView.setAdapter(homeDataItemItemAdapter1);
        homeDataItemItemAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DebugLog.d("点击了" + position + "个");
                String linkPage = jsonList.get(position).getContent();
                String linkType = jsonList.get(position).getLinkType();
                // Items with an empty link type are neither tracked nor opened.
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        Map map = new HashMap();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans defaultselectbean = null;
                        // Guards against a defaultIndex past the end of headerList; without a
                        // header the category and the first resource_id part are left empty.
                        if (headerList != null && headerList.size() > defaultIndex) {
                            defaultselectbean = headerList.get(defaultIndex);
                        }
                        if (defaultselectbean != null)
                            AnalysysUtils.putData(map, "category", defaultselectbean.getName());
                        String column_name_str = "栏位" + parentPosition;
                        // The module name is appended only when the page holds exactly one advert
                        // item.
                        map.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? column_name_str + "-大滑动模块" : column_name_str);
                        map.put("column_order", String.valueOf(parentPosition));
                        map.put("module_name", "大滑动模块");
                        map.put("resource_content", "位置" + (position + 1));
                        // resource_id is headerId-pageId-parentPosition-layoutId-row-position, and
                        // missing parts stay empty. With adapter position 5, item19num 2 and the
                        // first item clicked it ends in "-4-1", for example "3-12-2-7-4-1".
                        String resourceid = "";
                        if (defaultselectbean != null)
                            resourceid += String.valueOf(defaultselectbean.getId());
                        resourceid += "-";
                        if (homePageBeans != null)
                            resourceid += String.valueOf(homePageBeans.getId());
                        resourceid += "-";
                        resourceid += String.valueOf(parentPosition);
                        resourceid += "-";
                        if (t != null)
                            resourceid += String.valueOf(t.getLayoutid());
                        resourceid += "-";
                        resourceid += String.valueOf(holder.getAdapterPosition() + 1 - item19num);
                        resourceid += "-";
                        resourceid += String.valueOf(position + 1);
                        AnalysysUtils.putData(map, "resource_id", resourceid);
                        // A non-numeric link type makes parseInt throw here, which skips the
                        // tracking call and clickEvent.
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(jsonList.get(position).getContent(), Integer.parseInt(jsonList.get(position).getLinkType())));
                        AnalysysAgent.track(mContext, "resource_click", map);
                        clickEvent(linkPage, linkType, "运营位", defaultselectbean != null ? defaultselectbean.getName() : "", "大滑动模块", resourceid, "位置" + (position + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Small horizontal strip ("小滑动模块"); same tracking as type 1 with the item layout
     * layout_2_item.
     */
    private void setItemType2(@NonNull BaseViewHolder holder, HomePageBeans.Advertitem t, List<LayoutBean> jsonList) {
        RecyclerView recyclerView = holder.getView(R.id.rv_chosen);
        HomeDataItemItemAdapter2 homeDataItemItemAdapter2 = new HomeDataItemItemAdapter2(R.layout.layout_2_item, jsonList);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setFocusable(false);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                if (parent.getChildAdapterPosition(view) != parent.getAdapter().getItemCount() - 1) {
                    outRect.right = ResUtil.getDimens(R.dimen.sku_space);
                }
            }
        });
        recyclerView.setAdapter(homeDataItemItemAdapter2);
        homeDataItemItemAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                DebugLog.d("setItemType2==>>点击了" + position + "个");
                String linkPage = jsonList.get(position).getContent();
                String linkType = jsonList.get(position).getLinkType();
                if (!TextUtils.isEmpty(linkType)) {
                    try {
                        Map map = new HashMap();
                        map.put("$url", FirstPageFragment.class.getName());
                        map.put("$title", "首页");
                        HomePageHeaderBeans defaultselectbean = null;
                        if (headerList != null && headerList.size() > defaultIndex) {
                            defaultselectbean = headerList.get(defaultIndex);
                        }
                        if (defaultselectbean != null)
                            AnalysysUtils.putData(map, "category", defaultselectbean.getName());

                        String column_name_str = "栏位" + parentPosition;
                        map.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? column_name_str + "-小滑动模块" : column_name_str);
                        map.put("column_order", String.valueOf(parentPosition));
                        map.put("module_name", "小滑动模块");
                        map.put("resource_content", "位置" + (position + 1));

                        String d1str = "", d2str = "", d4str = "";
                        if (defaultselectbean != null)
                            d1str = String.valueOf(defaultselectbean.getId());
                        if (homePageBeans != null)
                            d2str = String.valueOf(homePageBeans.getId());
                        d4str = String.valueOf(parentPosition);
                        String d3str = "";
                        if (t != null)
                            d3str = String.valueOf(t.getLayoutid());
                        String d5str = String.valueOf(holder.getAdapterPosition() + 1 - item19num);
                        String d6str = String.valueOf(position + 1);

                        // parentPosition (d4str) comes before the layout id (d3str) so the order
                        // matches resource_id in the other types.
                        String resources = d1str + "-" + d2str + "-" + d4str + "-" + d3str + "-" + d5str + "-" + d6str;
                        AnalysysUtils.putData(map, "resource_id", resources);
                        AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(linkPage, Integer.parseInt(linkType)));
                        AnalysysAgent.track(mContext, "resource_click", map);
                        clickEvent(linkPage, linkType, "运营位", defaultselectbean != null ? defaultselectbean.getName() : "", "小滑动模块", resources, "位置" + (position + 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Maps an item's content and numeric link type to the "link_page_url" property.
     */
    private final ActivityUtils activityUtils;
    /**
     * Position of this module on the page; used in "column_name", "column_order" and resource_id.
     */
    private final int parentPosition;
    private final int screenWidth;

    /**
     * Single long image ("长图") taken from the first entry of jsonList; always reported as position
     * 1.
     */
    private void setItemType3(@NonNull BaseViewHolder holder, HomePageBeans.Advertitem t, List<LayoutBean> jsonList) {
        ImageView imageView = (ImageView) holder.getView(R.id.image);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imageView.getLayoutParams();//宽高参考750×262
        // Keeps the 750×262 ratio. Multiplying before dividing avoids losing precision: a 1080 px
        // wide screen gives 1080 * 262 / 750 = 377 px.
        params2.height = screenWidth * 262 / 750;
        imageView.setLayoutParams(params2);
        // With an empty list no image is loaded and no click listener is set.
        if (jsonList.size() != 0) {
            ImageCacheUtil.loadImageCenterCrop(mContext, imageView, (jsonList.get(0).getImg()));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String linkPage = jsonList.get(0).getContent();
                    String linkType = jsonList.get(0).getLinkType();
                    if (!TextUtils.isEmpty(linkType)) {
                        try {
                            Map map = new HashMap();
                            map.put("$url", FirstPageFragment.class.getName());
                            map.put("$title", "首页");
                            HomePageHeaderBeans defaultselectbean = null;
                            if (headerList != null && headerList.size() > defaultIndex) {
                                defaultselectbean = headerList.get(defaultIndex);
                            }
                            if (defaultselectbean != null)
                                AnalysysUtils.putData(map, "category", defaultselectbean.getName());
                            String column_name_str = "栏位" + parentPosition;

                            map.put("column_name", (homePageBeans != null && homePageBeans.getAdvertitem() != null && homePageBeans.getAdvertitem().size() == 1) ? column_name_str + "-长图" : column_name_str);
                            map.put("column_order", String.valueOf(parentPosition));
                            map.put("module_name", "长图");
                            map.put("resource_content", "位置" + 1);
                            String resourceid = "";
                            if (defaultselectbean != null)
                                resourceid += String.valueOf(defaultselectbean.getId());
                            resourceid += "-";
                            if (homePageBeans != null)
                                resourceid += String.valueOf(homePageBeans.getId());
                            resourceid += "-";
                            resourceid += String.valueOf(parentPosition);
                            resourceid += "-";
                            if (t != null)
                                resourceid += String.valueOf(t.getLayoutid());
                            resourceid += "-";
                            resourceid += String.valueOf(holder.getAdapterPosition() + 1 - item19num);
                            resourceid += "-";
                            resourceid += String.valueOf(1);

                            AnalysysUtils.putData(map, "resource_id", resourceid);
                            AnalysysUtils.putData(map, "link_page_url", activityUtils.getLinkPageUrl(jsonList.get(0).getContent(), Integer.parseInt(jsonList.get(0).getLinkType())));
                            AnalysysAgent.track(mContext, "resource_click", map);
                            clickEvent(linkPage, linkType, "运营位", defaultselectbean != null ? defaultselectbean.getName() : "", "长图", resourceid, "位置1");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // The click probe is reported even when the link type is empty and nothing is
                    // opened.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

}
