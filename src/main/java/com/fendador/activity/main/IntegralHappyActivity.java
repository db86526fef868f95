/*
 * Shows the points page as a two-column grid whose header holds a banner and the member's score,
 * followed by page-layout blocks and pages of exchangeable items. onCreate builds the views, then
 * initData wires the adapter, the refresh and load-more callbacks and a scroll listener, registers
 * the IntegralPageUtils listeners through setListener, and fires the first requests through
 * getIntegralInfo. Results come back through those listeners: the score fills the header text,
 * layout blocks go through handleData, and exchange items are merged into the shared dataList
 * according to the page field. Scrolling moves the background image and fades the status bar from
 * transparent to white.
 */
package com.fendador.activity.main;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.IntegralHappyAdapter;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ExchangeScoreBean;
import com.fendador.entity.IntegralPageBean;
import com.fendador.entity.LayoutBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.fendador.util.GlideImageLoader;
import com.fendador.util.IntegralPageUtils;
import com.fendador.util.JumperUtils;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.StatusBarHeightView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.xutils.common.util.DensityUtil;

/**
 * 页面标题：积分乐园
 */
public class IntegralHappyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the $title analytics property and as the last argument of banner click events.
     */
    public static final String PAGE_TITLE = "积分乐园";

    private StatusBarHeightView sbvBar;
    private ImageView ivBack;
    private TextView tvTitle;
    private RecyclerView rvIntegralHappy;
    private SmartRefreshLayout srlIntegralHappy;
    private ImageView ivBg;

    private ActivityUtils activityUtils;
    private IntegralPageUtils integralPageUtils;
    private Context context;

    private final Gson integralGson = new Gson();
    /**
     * Backing list shared with the adapter; page-layout beans sit at the front and
     * ExchangeScoreBean items after them, and each change is followed by notifyDataSetChanged.
     */
    private final List<MultiItemEntity> dataList = new ArrayList<>();
    private IntegralHappyAdapter dataAdapter;
    private Banner banner;
    private TextView tvIntegralScore;

    private int screenWidth;

    /**
     * Kept so the scroll listener can shift the background's top margin on every scroll event.
     */
    private ViewGroup.MarginLayoutParams bgLayoutParams;
    /**
     * Running sum of vertical scroll deltas in pixels, never reset, so it matches the list offset
     * only while every scroll passes through onScrolled.
     */
    private int scrollY;
    /**
     * Current exchange-item page, starting at 1; refresh resets it to 1 and load more raises it
     * before requesting, and the exchange listener reads it to choose between replacing and
     * appending.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_happy);
        screenWidth = ScreenUtils.getScreenWidth(this);
        integralPageUtils = new IntegralPageUtils(this);
        context = this;
        activityUtils = new ActivityUtils(this, 3);
        initView();
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView() {
        sbvBar = findViewById(R.id.sbv_bar);
        ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        tvTitle = findViewById(R.id.tv_title);
        rvIntegralHappy = findViewById(R.id.rv_integral_happy);
        srlIntegralHappy = findViewById(R.id.srl_integral_happy);
        ivBg = findViewById(R.id.iv_bg);
        // The cast requires the parent of iv_bg to give it margin-capable params, since onScrolled
        // changes topMargin.
        bgLayoutParams = (ViewGroup.MarginLayoutParams) ivBg.getLayoutParams();
    }

    private void initData() {
        // A missing member ID sends the user to the login screen and finishes this activity.
        if (TextUtils.isEmpty(MyPreference.getInstance(this).getMemberID())) {
            JumperUtils.goActivity(this, LoginActivity.class);
            finish();
        }
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        rvIntegralHappy.setLayoutManager(gridLayoutManager);
        dataAdapter = new IntegralHappyAdapter(activityUtils, screenWidth, integralGson, dataList);
        View headerView = View.inflate(context, R.layout.item_integral_header, null);
        banner = headerView.findViewById(R.id.banner);
        tvIntegralScore = headerView.findViewById(R.id.tv_integral_score);
        TextView tvIntegralDetail = headerView.findViewById(R.id.tv_integral_detail);
        tvIntegralDetail.setOnClickListener(this);
        ViewGroup.LayoutParams bannerParams = banner.getLayoutParams();
        // The banner keeps a 355:140 aspect over the screen width minus 20dp; for example a 1080px
        // screen at density 3 gives (1080 - 60) * 140 / 355 = 402px.
        int bannerHeight = (int) (((screenWidth - ScreenUtils.dp2PxInt(context, 20))) * 1.0 * 140 / 355);
        bannerParams.height = bannerHeight;
        banner.setLayoutParams(bannerParams);
        // The header takes adapter position 0, so data items start at position 1.
        dataAdapter.addHeaderView(headerView);
        rvIntegralHappy.setAdapter(dataAdapter);
        srlIntegralHappy.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts paging and reloads the score, the layout blocks and the first
                // exchange page.
                page = 1;
                getIntegralInfo();
            }
        });
        srlIntegralHappy.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is raised before the request so the exchange listener sees a page above
                // 1 and appends instead of replacing.
                page++;
                integralPageUtils.getExchangeItems("0", MyPreference.getInstance(context).getCitySysno(), page, 20);
            }
        });
        rvIntegralHappy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY = scrollY + dy;
                // A negative top margin equal to the total scroll moves the background up in step
                // with the list content.
                bgLayoutParams.topMargin = -scrollY;
                ivBg.setLayoutParams(bgLayoutParams);
                // GridLayoutManager extends LinearLayoutManager, so this cast holds for the grid
                // set in initData.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int first = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(first);
                // While the header or the first data item is the top visible view, the bar follows
                // how far that view has scrolled above the top; once past 28dp, or further down
                // the list, the bar is solid white with dark icon and title.
                if (first <= 1) {
                    float top = -firstView.getTop();
                    if (top >= ScreenUtils.dp2Px(context, 28)) {
                        sbvBar.setBackgroundColor(Color.argb(0XFF, 0XFF, 0XFF, 0XFF));
                        ivBack.setImageResource(R.drawable.ic_back_black);
                        tvTitle.setTextColor(getResources().getColor(R.color.color_ff333333));
                    } else {
                        // Alpha grows linearly with the scrolled distance; for example at density
                        // 3, 28dp is 84px, so top = 42px gives 255 * 0.5 = 127.
                        float alpha = 255 * (top / DensityUtil.dip2px(28));
                        sbvBar.setBackgroundColor(Color.argb((int) alpha, 0XFF, 0XFF, 0XFF));
                        ivBack.setImageResource(R.drawable.ic_back_white);
                        tvTitle.setTextColor(getResources().getColor(R.color.app_white));
                    }
                } else {
                    sbvBar.setBackgroundColor(Color.argb(0XFF, 0XFF, 0XFF, 0XFF));
                    ivBack.setImageResource(R.drawable.ic_back_black);
                    tvTitle.setTextColor(getResources().getColor(R.color.color_ff333333));
                }
            }
        });
        setListener();
        getIntegralInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_integral_detail) {
            Map<String, Object> property = new HashMap<>();
            property.put("btn_name", "积分明细");
            property.put("$title", PAGE_TITLE);
            property.put("link_page_url", IntegralParadiseActivity.class.getName());
            // The analytics event is sent before the login check, so it is recorded whichever
            // screen opens.
            AnalysysUtils.btnClick(this, property);
            String memberID = MyPreference.getInstance(context).getMemberID();
            if (TextUtils.isEmpty(memberID)) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            } else {
                startActivity(new Intent(IntegralHappyActivity.this, IntegralParadiseActivity.class));
            }
        }
        // Every click on either view is reported to the tracking helper after handling.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    private void setListener() {
        integralPageUtils.setOnGetIntegralScoreListener(new IntegralPageUtils.OnGetIntegralScoreListener() {
            @Override
            public void onGetIntegralScore(int integralScore) {
                tvIntegralScore.setText(String.valueOf(integralScore));
            }

            @Override
            public void onFinish() {
                // Each of the three listeners can end the pull-to-refresh, since all three
                // requests start on refresh.
                srlIntegralHappy.finishRefresh();
            }

            @Override
            public void onError() {

            }
        });
        integralPageUtils.setOnGetIntegralPageDataListener(new IntegralPageUtils.OnGetIntegralPageDataListener() {
            @Override
            public void onGetIntegralPageData(List<IntegralPageBean> integralPageBean) {
                handleData(integralPageBean);
            }

            @Override
            public void onFinish() {
                srlIntegralHappy.finishRefresh();
            }

            @Override
            public void onError() {

            }
        });
        integralPageUtils.setOnGetExchangeScoreListener(new IntegralPageUtils.OnGetExchangeScoreListener() {
            @Override
            public void onGetExchangeScore(List<ExchangeScoreBean> exchangeScoreBeans) {
                DebugLog.d("dsadasdsa=>>"+exchangeScoreBeans);
                // Page 1 comes from the first load or a refresh, so only the refresh is closed; on
                // later pages a null or short page ends loading, for example 13 items on page 3 is
                // below the 20 requested and marks no more data.
                if (page == 1) {
                    srlIntegralHappy.finishRefresh();
                } else {
                    if (exchangeScoreBeans == null || exchangeScoreBeans.size() < 20) {
                        srlIntegralHappy.finishLoadMoreWithNoMoreData();
                    } else {
                        srlIntegralHappy.finishLoadMore();
                    }
                }
                // A first page replaces all earlier exchange items while keeping the layout beans
                // in front of them.
                if (page == 1) {
                    Iterator<MultiItemEntity> iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        MultiItemEntity next = iterator.next();
                        if (next instanceof ExchangeScoreBean) {
                            iterator.remove();
                        }
                    }
                }
                if (exchangeScoreBeans != null) {
                    dataList.addAll(exchangeScoreBeans);
                }
                dataAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                // Ends any load-more state when the request completes, covering cases where
                // onGetExchangeScore did not close it.
                srlIntegralHappy.finishLoadMore();
            }

            @Override
            public void onError() {

            }
        });
    }

    private void handleData(List<IntegralPageBean> integralPageBeans) {
        // A null or empty result leaves the list and the banner as they were.
        if (integralPageBeans == null || integralPageBeans.size() == 0) {
            return;
        }
        for (IntegralPageBean integralPageBean : integralPageBeans) {
            boolean needBreak = false;
            List<IntegralPageBean.AdvertItem> advertitem = integralPageBean.getAdvertitem();
            if (advertitem != null && advertitem.size() != 0) {
                for (IntegralPageBean.AdvertItem advertItem : advertitem) {
                    // Layout id 10 marks the bean that feeds the banner; the outer loop stops
                    // after the first such bean, so only one banner setup runs, and a failure
                    // there is caught so the list update below still happens.
                    if (advertItem.getLayoutid() == 10) {
                        try {
                            setBanner(integralPageBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        needBreak = true;
                        break;
                    }
                }
            }
            if (needBreak) {
                break;
            }
        }
        // The page beans are replaced here; exchange items already appended stay after them.
        Iterator<MultiItemEntity> iterator = dataList.iterator();
        while (iterator.hasNext()) {
            if (!(iterator.next() instanceof ExchangeScoreBean)) {
                iterator.remove();
            }
        }
        dataList.addAll(0, integralPageBeans);
        dataAdapter.notifyDataSetChanged();
    }

    private void setBanner(IntegralPageBean integralPageBean) {
        // The first advert item's data is read as a JSON array of LayoutBean, whatever that item's
        // own layout id.
        String data = integralPageBean.getAdvertitem().get(0).getData();
        final List<LayoutBean> layoutBeanList = integralGson.fromJson(data, new TypeToken<List<LayoutBean>>() {
        }.getType());
        List<String> bannerUrls = new ArrayList<>();
        // A null or empty parse leaves the banner unconfigured and not started.
        if (layoutBeanList == null || layoutBeanList.size() == 0) {
            return;
        }
        for (LayoutBean layoutBean : layoutBeanList) {
            bannerUrls.add(layoutBean.getImg());
        }
        banner.setImageLoader(new GlideImageLoader());
        banner.isAutoPlay(true);
        // Auto-play advances every 2500 ms.
        banner.setDelayTime(2500);
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setImages(bannerUrls);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The click position indexes layoutBeanList directly, because bannerUrls was built
                // from it one image per bean in the same order.
                LayoutBean layoutBean = layoutBeanList.get(position);
                // An empty link type means the slide does nothing; a non-numeric one makes
                // parseInt throw, which is caught so the click is ignored.
                if (!TextUtils.isEmpty(layoutBean.getLinkType())) {
                    try {
                        activityUtils.clickEvent(layoutBean.getContent(), Integer.parseInt(layoutBean.getLinkType()), "积分乐园", "0", "0", "0", PAGE_TITLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        banner.start();
    }

    private void getIntegralInfo() {
        // Three independent requests share the stored city; the exchange request uses the current
        // page and 20 items per page, the same size the listener checks to detect the last page.
        integralPageUtils.getIntegralInfo(MyPreference.getInstance(context).getMemberID());
        integralPageUtils.getIntegralPageData(15, MyPreference.getInstance(context).getCitySysno());
        integralPageUtils.getExchangeItems("0", MyPreference.getInstance(context).getCitySysno(), page, 20);
    }
}
