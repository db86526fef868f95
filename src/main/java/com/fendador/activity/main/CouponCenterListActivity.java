/*
 * Shows a paged list of claimable coupons for the current city, with an optional banner carousel
 * as the list header, a horizontal category strip, a three-column category popup and a city picker
 * dialog. onCreate sends three independent posts through xUtils: banners (when any arrive, they
 * build the header and start a five-second auto-scroll), categories (they build the strip once),
 * and the first coupon page. Category, city and "all" choices share one reset path: clear the
 * shared list, set pageindex to 1 and pagesize to 10, then call getData. getData's callback
 * appends rows and stores the returned count in pagesize, and that value decides whether scrolling
 * to the bottom loads another page. Tapping a coupon needs a non-empty member id, may be held back
 * by a cached random-percentage time window, and posts a claim whose accepted result is recorded
 * in preferences.
 */
package com.fendador.activity.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.CityAdpter;
import com.fendador.activity.adpter.CouponSortRecyAdpter;
import com.fendador.activity.adpter.PagerCenterViewAdapter;
import com.fendador.activity.adpter.RecyclerWrapAdapter;
import com.fendador.activity.adpter.SortDaialogAdpter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ChangePicBean;
import com.fendador.entity.CouponsData;
import com.fendador.entity.SortData;
import com.fendador.entity.SortName;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.fendador.view.MyHorizontalScrollView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CouponCenterListActivity extends BaseActivity implements View.OnClickListener {
    /**
     * recler_view holds the coupon rows and the banner header; recler_sort is the horizontal
     * category strip.
     */
    private CallbkRecyclerView recler_view,recler_sort;
    private FullyGridLayoutManager manager;
    private RecyclerWrapAdapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager ;
    /**
     * Holds the coupons of every page loaded so far. getData appends to it, the reset paths clear
     * it, and the whole list is handed to the adapter each time, so adapter positions index
     * straight into it.
     */
    private ArrayList<CouponsData> list;
    /**
     * Category sysno sent as "category" by getData. Zero asks for all categories. The city picker
     * reuses it, so changing city keeps the chosen category.
     */
    private int sysno=0;
    private TextView title_name,all_sort,line_sort,fist_line,pop_line,ok_text;
    private ImageView sort_image,my_coupon;
    private LinearLayout indexLayout,city_linear,home_lative,sort_name_linear;
    private ViewPager viewPager;
    private PagerCenterViewAdapter pagerViewAdapter;
    private List<SortName> sortNameList;
    /**
     * Banner entries. Their count sets how many indicator dots exist and is the divisor in
     * ScrollTask.
     */
    private ArrayList<ChangePicBean> indexImageInfos;
    /**
     * One indicator dot per banner, in page order, so a pager position is also an index into this
     * list.
     */
    private ArrayList<View> dots;

    /**
     * Created only once banners arrive. It stays null otherwise, so onResume and onStop leave it
     * alone.
     */
    private ScheduledExecutorService scheduledExecutorService;
    private CouponSortRecyAdpter sortRecyAdpter;
    /**
     * Page the carousel shows next. ScrollTask writes it on the executor thread and
     * MyPageChangeListener writes it on the main thread.
     */
    private int currentItem = 0;
    /**
     * Selected category index shared by the strip and the popup grid. -1 means "all", with no
     * category highlighted.
     */
    private int currenItemDialog = -1;
    /**
     * Refreshed on every scroll and read when scrolling stops, to detect that the list's end is
     * showing.
     */
    private int lastVisibleItem;
    /**
     * Lets only the first successful category response fill sortNameList and build the strip.
     */
    private boolean isFirstEnter =true;
    private int pagesize = 10;//分页每页显示的条数 第一次默认显示十条
    private int pageindex = 1;//默认显示第一页
    /**
     * City sysno sent with every coupon request. initData loads it from preferences and the city
     * picker replaces it.
     */
    private String citySysno;
    private int category = 0;
    private MyHorizontalScrollView horizontalScrollView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_center_list);
        // Views must be bound before initData, which writes to ok_text and configures recler_view.
        initView();
        // The collections exist before any request is sent, because every callback appends to one
        // of them.
        list =new ArrayList<>();
        sortNameList = new ArrayList<>();
        indexImageInfos = new ArrayList<>();
        dots =new ArrayList<>();
        // initData creates mAdapter, which both setHeader and the getData callback depend on.
        initData();
        // The three requests finish in any order. The header is added to mAdapter whenever the
        // banner response arrives.
        getNewPictureSwitch(3,MyPreference.getInstance(this).getCitySysno());//轮播图
        getSortData();//分类数据
        getData(sysno);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner auto-scroll is shut down in onStop, so it is scheduled again on return.
        if (scheduledExecutorService != null && scheduledExecutorService.isShutdown()) {
            scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
            scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        }
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if(list!=null){
            list.clear();
            list=null;
        }
        if(indexImageInfos!=null){
            indexImageInfos.clear();
            indexImageInfos=null;
        }
        if(sortNameList!=null){
            sortNameList.clear();
            sortNameList=null;
        }
        super.onDestroy();
    }
    /**
     * 初始化view
     */
    private void initView() {
        recler_view = (CallbkRecyclerView) this.findViewById(R.id.recler_view);
        recler_sort = (CallbkRecyclerView) this.findViewById(R.id.recler_sort);
        title_name = (TextView) findViewById(R.id.title_name);
        all_sort = (TextView) findViewById(R.id.all_sort);
        line_sort = (TextView) findViewById(R.id.line_sort);
        fist_line = (TextView) findViewById(R.id.fist_line);
        sort_image = (ImageView) findViewById(R.id.sort_image);
        my_coupon = (ImageView) findViewById(R.id.my_coupon);
        city_linear = (LinearLayout) findViewById(R.id.city_linear);
        home_lative = (LinearLayout) findViewById(R.id.home_lative);
        sort_name_linear = (LinearLayout) findViewById(R.id.sort_name_linear);
        // The strip container stays hidden until getSortData receives categories and shows it.
        sort_name_linear.setVisibility(View.GONE);
        ok_text = (TextView) findViewById(R.id.ok_text);
        my_coupon.setOnClickListener(this);
        city_linear.setOnClickListener(this);
        sort_image.setOnClickListener(this);
        all_sort.setOnClickListener(this);
        // pop_line is the anchor the category popup drops down beneath.
        pop_line = (TextView) findViewById(R.id.pop_line);
        horizontalScrollView = (MyHorizontalScrollView) this.findViewById(R.id.hor_scrollview);
    }
    //轮播图
    public void startLb(){
        // One background thread runs ScrollTask, first after 1 s and then every 5 s. onStop shuts
        // it down, and because a shut-down executor cannot take new tasks, onResume builds a fresh
        // one.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();
        // 当Activity显示出来后，每5秒钟切换一次图片显示
        scheduledExecutorService.scheduleAtFixedRate(new ScrollTask(), 1, 5, TimeUnit.SECONDS);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Null when no banners were received, since startLb never ran.
        if (scheduledExecutorService !=null){
            scheduledExecutorService.shutdown();
        }
        super.onStop();
    }
    private void setHeader(RecyclerView view) {
        // Inflated against the RecyclerView for layout params but not attached, because the
        // adapter places the header itself.
        View header= LayoutInflater.from(this).inflate(R.layout.header, view,false);
        indexLayout = (LinearLayout) header.findViewById(R.id.indexLayout);
        viewPager = (ViewPager) header.findViewById(R.id.vp);
        // initImage needs indexLayout and viewPager bound first.
        initImage();
        // Auto-scroll starts only after the pages and dots exist, and setHeader is called only
        // with at least one banner, so ScrollTask never divides by zero.
        startLb();//开启轮播图
        mAdapter.setHeaderView(header);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.all_sort:
                // Selecting "all" clears the highlight in both the strip and the popup (-1
                // highlights nothing), marks itself red with its underline, and scrolls the strip
                // back to the start.
                currenItemDialog=-1;
                sortRecyAdpter.setPos(-1);
                sortRecyAdpter.notifyDataSetChanged();
                line_sort.setVisibility(View.VISIBLE);
                all_sort.setTextColor(Color.RED);
                horizontalScrollView.scrollTo(0,0);
                // Clearing and pushing the empty list removes the old rows at once, before the
                // first page of the new query arrives.
                list.clear();
                mAdapter.addDatas(list);
                //全部下面品类的sysno传0
                 category=0;
                 pageindex = 1;
                 pagesize = 10;
                 sysno=0;;
                getData(sysno);
                break;
            case R.id.city_linear://选择城市
                showCityListDialog();
                break;
            case R.id.my_coupon:
                // An empty member id means no one is logged in. The login screen opens instead,
                // and the tap is not resumed afterwards.
                if(!MyPreference.getInstance(getApplicationContext()).getMemberID().equals("")){
                    Intent intent = new Intent();
                    intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
                    intent.setClass(CouponCenterListActivity.this, WebNewSortDetailActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(this,LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.sort_image:
                showPopupWindow(pop_line);
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);//埋点
    }
    /**
     * 初始化轮播图的指示点
     */
    private void initImage() {
        // The first dot is made focused because the pager starts on page 0. initIndexPic then adds
        // normal dots for the remaining pages.
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(8, 8);
        lp.setMargins(4, 0, 4, 0);
        imageView.setLayoutParams(lp);
        imageView.setBackgroundDrawable(getResources().getDrawable(R.drawable.dot_focused));
        // Old dots are removed from both the layout and the list, so dot index keeps matching page
        // index if the header is rebuilt.
        indexLayout.removeAllViews();
        indexLayout.addView(imageView);
        dots.clear();
        dots.add(imageView);
        initIndexPic(indexImageInfos);
        // The listener moves the focused dot and keeps currentItem in step with manual swipes.
        viewPager.addOnPageChangeListener(new MyPageChangeListener());
        pagerViewAdapter = new PagerCenterViewAdapter(this,indexImageInfos,Integer.parseInt("0"));
        viewPager.setAdapter(pagerViewAdapter);
        viewPager.getAdapter().notifyDataSetChanged();
    }
    private void initIndexPic(ArrayList<ChangePicBean> indexImageInfos) {
        // The loop stops one short because the focused dot already exists. For example, 4 banners
        // give 1 focused dot plus 3 normal dots, 4 in all. With a single banner no extra dot is
        // added.
        for (int i = 0; i < indexImageInfos.size() - 1; i++) {
            ImageView v = new ImageView(CouponCenterListActivity.this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(8, 8);
            lp.setMargins(4, 0, 4, 0);
            v.setLayoutParams(lp);
            v.setBackgroundDrawable(getResources().getDrawable(R.drawable.dot_normal));
            indexLayout.addView(v);
            dots.add(v);

        }
    }
    private void initData() {
        // The city name is only shown in ok_text, while the sysno goes into every coupon request.
        String cityname=MyPreference.getInstance(getApplicationContext()).getCityName();
        citySysno=MyPreference.getInstance(getApplicationContext()).getCitySysno();
        ok_text.setText(cityname);
        recler_view.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new RecyclerWrapAdapter(this);
        recler_view.setAdapter(mAdapter);
        // A grid with one span lays the coupons out as a plain vertical list.
        manager = new FullyGridLayoutManager(this,1);
        recler_view.setLayoutManager(manager);
        //滑动监听
        recler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = manager.findLastVisibleItemPosition();//获取最后一个可见的ItemPosition
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Loads more only once scrolling has stopped on the last adapter item. For
                // example, with 10 items, a last visible index of 9 gives 9 + 1 == 10 and fetches
                // the next page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                        lastVisibleItem + 1 == mAdapter.getItemCount()){
                    if(pagesize>=10){//上次请求的条数大于等于10时才请求下一页
                        pageindex++;//页数加1，请求下一页
                        getData(sysno);
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new RecyclerWrapAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Claiming uses the same login gate as the "my coupons" button.
                if(!MyPreference.getInstance(CouponCenterListActivity.this).getMemberID().equals("")){
                    intoGetDownloadCoupon(position);
                }else{
                    Intent intent = new Intent();
                    intent.setClass(CouponCenterListActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            }
        });
    }
    private void intoGetDownloadCoupon(int position) {
        // Any exception while reading or parsing the cached window values lands in the catch
        // block, which claims directly, so a bad cache never blocks a claim.
        try{
            String actionBegTime=MyPreference.getInstance(getApplicationContext()).getActionBegTime();
            String actionEndTime=MyPreference.getInstance(getApplicationContext()).getActionEndTime();
            String Percentum=MyPreference.getInstance(getApplicationContext()).getPercentum();
            int getBili=new Random().nextInt(100);
            // Removing '-' and ':' from getTime() lets the current time be compared as a long with
            // the cached bounds, which must share the same digit layout.
            String newTime=getTime().replace("-","").replace(":","");
            // A bound of "0" on either side turns the window off, and the claim goes ahead.
            if(!actionBegTime.equals("0")&&!actionEndTime.equals("0")) {
                // Outside the window the claim is sent without the percentage check.
                if (Long.parseLong(newTime) < Long.parseLong(actionBegTime) || Long.parseLong(newTime) > Long.parseLong(actionEndTime)) {
                    getDownloadCoupon(list.get(position).getCouponActivityId(), "" + list.get(position).getSysNo());
                } else {//在活动期间
                    // getBili is uniform over 0..99. With Percentum 30, a claim is sent when
                    // getBili is 70..99, which is 30 of 100 values, so about 30% of taps.
                    // Percentum 0 never passes and 100 always passes. A failed check shows the
                    // cached message and sends nothing.
                    if (getBili >= 100 - Integer.parseInt(Percentum)) {
                        getDownloadCoupon(list.get(position).getCouponActivityId(), "" + list.get(position).getSysNo());
                    } else {
                        ToastUtil.showMsg(CouponCenterListActivity.this, MyPreference.getInstance(getApplicationContext()).getEorrMessage());
                    }
                }
            }else{
                getDownloadCoupon(list.get(position).getCouponActivityId(), "" + list.get(position).getSysNo());
            }
        }catch (Exception e){
            getDownloadCoupon(list.get(position).getCouponActivityId(), "" + list.get(position).getSysNo());
        }
    }
    private void sortNameInitData(){
        recler_sort.setItemAnimator(new DefaultItemAnimator());
        // The span count equals the number of categories, so each category gets its own column in
        // a single row that the horizontal scroll view pans.
        recler_sort.setLayoutManager(new FullyGridLayoutManager(this,sortNameList.size()));
        sortRecyAdpter = new CouponSortRecyAdpter(this,sortNameList);
        recler_sort.setAdapter(sortRecyAdpter);
        // The strip starts with nothing highlighted, matching the "all" state.
        sortRecyAdpter.setPos(-1);
        sortRecyAdpter.setOnItemClickListener(new CouponSortRecyAdpter.OnItemClickListener() {
            @Override
            public void onItemClick(int position,int sysno) {
                // Stored so the popup grid opens with the same category highlighted.
                currenItemDialog=position;
                sortRecyAdpter.setPos(position);
                line_sort.setVisibility(View.INVISIBLE);
                all_sort.setTextColor(getResources().getColor(R.color.text_title));
                // Same reset as "all", but it keeps the chosen category sysno for the reload.
                list.clear();
                mAdapter.addDatas(list);
                pageindex = 1;
                pagesize = 10;
                // Scrolls so the tapped item sits one 80 dp slot from the left edge. Position 3
                // scrolls to 2 × 80 dp, and position 0 gives a negative offset of one slot.
                horizontalScrollView.scrollTo((position-1)*dip2px(CouponCenterListActivity.this,80),0);
                category=sortNameList.get(position).getSysno();
                // The callback's sysno parameter hides the field, so the field is assigned through
                // the outer instance.
                CouponCenterListActivity.this.sysno = sysno;
                getData(sysno);
            }
        });
        horizontalScrollView.setOnScrollChanged(new MyHorizontalScrollView.OnScrollChanged() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // The divider fist_line appears once the strip has scrolled more than 30 px from
                // its start.
                if(l>30){
                    fist_line.setVisibility(View.VISIBLE);
                }else{
                    fist_line.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
    public void back(View v){
        finish();
    }
    /**
    优惠券列表
     */
    private void getData(int sysno) {

        // The progress dialog opened here is closed in onSuccess or onError.
        showProDlg("加载中...");
        // Every request here follows the same steps: build a JSON body, pass it with a dotted
        // method name to RequestUtils.prepareReq, and send the returned string as a JSON body.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/coupon/GetCouponCenterList");
        try {
            JSONObject json = new JSONObject();
                json.put("category",sysno);//品类Sysno（0为全部）
                json.put("pageno",pageindex);//当前页索引
                json.put("pagesize",pagesize);//页面大小
                json.put("citySysNo",citySysno);//城市Sysno
                json.put("memberid",MyPreference.getInstance(this).getMemberID());
                json.put("deviceNumber",getLocalIMEI());//手机IMEI号
                json.put("deviceType","Android");
            String stringParams=json.toString();
            RequestUtils requestUtils = new RequestUtils(this,params);
            // The string from prepareReq, not the raw JSON, becomes the request body.
            String value = requestUtils.prepareReq(stringParams, "ShoppingMall.coupon.GetCouponCenterList");
            params.setAsJsonContent(true);
            params.setBodyContent(value);
        } catch (JSONException e) {
        }
        // The post is asynchronous, so pageindex and pagesize may change before the response is
        // handled.
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("message");
                    int code =jsonObject.getInt("code");
                    // Any code other than 200 leaves the list, the adapter and the empty view
                    // unchanged.
                    if(code==200){
                        JSONObject data =jsonObject.getJSONObject("data");
                        JSONArray array =data.getJSONArray("CouponList");
                        Gson gson =new Gson();
                        for (int i = 0; i <array.length(); i++) {
                            CouponsData couponsData =gson.fromJson(array.get(i).toString(),CouponsData.class);
                            // Rows are appended to the list of every page loaded so far, and the
                            // whole list is passed to the adapter.
                            list.add(couponsData);
                        }
                        mAdapter.addDatas(list);
                        // Records how many rows this page returned. A full page of 10 keeps
                        // pagesize at 10, so the next bottom scroll asks for pageindex + 1. A page
                        // of 6, or an empty one, drops pagesize below 10 and stops paging until a
                        // reset sets it back to 10.
                        pagesize=array.length();
                        // home_lative is the empty-state view, shown only when no coupon has
                        // loaded at all.
                        if(list==null||list.size()==0){
                            home_lative.setVisibility(View.VISIBLE);
                        }else{
                            home_lative.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 分类数据
     */
    private void getSortData() {
        // Sends an empty JSON object through the same prepareReq wrapper.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/Coupon/GetCouponCategory");
        JSONObject json = new JSONObject();
        RequestUtils requestUtils = new RequestUtils(this,params);
        String value = requestUtils.prepareReq(json.toString(), "ShoppingMall.Coupon.GetCouponCategory");
        DebugLog.e(value);
        params.setBodyContent(value);
        params.setAsJsonContent(true);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("message");
                    int code =jsonObject.getInt("code");
                    if(code==200){
                        // Here "data" is the array itself, unlike the coupon response, where rows
                        // sit under data.CouponList.
                        JSONArray sortListArray =jsonObject.getJSONArray("data");//分类列表
                        Gson gson =new Gson();
                        List<SortName> list =new ArrayList<>();
                        for (int i = 0; i < sortListArray.length(); i++) {
                            SortName sortName =gson.fromJson(sortListArray.get(i).toString(),SortName.class);
                            list.add(sortName);
                        }
                        // Only the first successful response fills the strip. Later responses are
                        // parsed and then ignored.
                        if(isFirstEnter){
                            sort_name_linear.setVisibility(View.VISIBLE);
                            isFirstEnter = false;
                            sortNameList.addAll(list);
                            // The strip and its click handlers are set up only when at least one
                            // category arrived.
                            if(sortNameList!=null&&sortNameList.size()!=0){
                                sortNameInitData();
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 轮播接口
     */
    private void getNewPictureSwitch(int location,String cityID) {
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS+"ShoppingMall/MallBasicInfo/GetPictureSwitchList");
        try {
            JSONObject jsonObject = new JSONObject();
            // Both location and city sysno are sent as strings.
            jsonObject.put("location",location+"");
            jsonObject.put("areaSysNo",cityID+"");
            RequestUtils requestUtils = new RequestUtils(this,params);
            String value = requestUtils.prepareReq(jsonObject.toString(),"ShoppingMall.MallBasicInfo.GetPictureSwitchList" );
            params.setBodyContent(value);
            DebugLog.e(value);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code =jsonObject.getInt("code");
                    if(code == 200){
                        JSONObject data =jsonObject.getJSONObject("data");
                        JSONArray jsonArray = data.getJSONArray("list");
                        for(int i = 0;i<jsonArray.length();i++){
                            ChangePicBean bean = new ChangePicBean();
                            bean.setImage(jsonArray.getJSONObject(i).getString("image")!=null?jsonArray.getJSONObject(i).getString("image"):"");
                            bean.setLink(jsonArray.getJSONObject(i).getString("link")!=null?jsonArray.getJSONObject(i).getString("link"):"");
                            bean.setTitle(jsonArray.getJSONObject(i).getString("title")!=null?jsonArray.getJSONObject(i).getString("title"):"");
                            // getString and getInt throw JSONException on a missing key, which
                            // ends parsing and skips setHeader for that response.
                            bean.setSort(jsonArray.getJSONObject(i).getInt("sort"));
                            bean.setSysno(jsonArray.getJSONObject(i).getInt("sysno"));
                            indexImageInfos.add(bean);
                        }
                        // The header and carousel are built only with at least one banner.
                        if(indexImageInfos!=null&&indexImageInfos.size()!=0){
                            setHeader(recler_view);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {

            }
            @Override
            public void onFinished() {
            }
        });
    }
    /**
     * 选择城市弹窗
     */
    private void showCityListDialog() {
        // The city list is a JSON string cached in preferences. Gson parses it into SortData, and
        // the cities come from getCategory.
        String value =MyPreference.getInstance(this).getCityList();
        Gson gson = new Gson();
        SortData ad =gson.fromJson(value,SortData.class);
        final List<SortName> cityList =ad.getCategory();
        final Dialog dlg = new Dialog(this,
                R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout layout = (LinearLayout) inflater.inflate(
                R.layout.sort_dilog_layout, null);
        TextView cacanl_text = (TextView) layout.findViewById(R.id.cacanl_text);
        CallbkRecyclerView rychler_view = (CallbkRecyclerView) layout
                .findViewById(R.id.recler_sort_dialog);
        rychler_view.setItemAnimator(new DefaultItemAnimator());
        rychler_view.setLayoutManager(new FullyGridLayoutManager(this,1));
        final CityAdpter categsdapter = new CityAdpter(cityList,this);
        rychler_view.setAdapter(categsdapter);
        categsdapter.notifyDataSetChanged();
        categsdapter.setOnclickLister(new CityAdpter.OnclickLister() {
            @Override
            public void itemClic(int postion) {
                // Picking a city updates the label, closes the dialog, saves the choice and
                // reloads page 1 for the current category.
                ok_text.setText(cityList.get(postion).getName());
                dlg.dismiss();
                MyPreference.getInstance(getApplicationContext()).savaCityName(cityList.get(postion).getName());
                // Saved so a later initData starts from this city.
                MyPreference.getInstance(getApplicationContext()).savaCitySysno(cityList.get(postion).getSysno()+"");
                citySysno=cityList.get(postion).getSysno()+"";
                list.clear();
                mAdapter.addDatas(list);
                pageindex = 1;
                pagesize = 10;
                getData(sysno);
            }
        });
        cacanl_text.setText("有小禾家门店的城市");
        cacanl_text.setGravity(Gravity.CENTER);
        layout.setMinimumWidth(800);
        // The dialog sits at the bottom of the screen with no vertical offset.
        WindowManager.LayoutParams lp = dlg.getWindow()
                .getAttributes();
        lp.y = 0;// 设置Y轴偏移量
        lp.gravity = Gravity.BOTTOM;
        dlg.onWindowAttributesChanged(lp);
        // Touching outside the dialog cancels it without changing the city.
        dlg.setCanceledOnTouchOutside(true);
        dlg.setContentView(layout);
        dlg.show();
        Window dialogWindow = dlg.getWindow();
        // The window animation is set after show, on the dialog's own window.
        dialogWindow.setWindowAnimations(R.style.CustomDialog);
    }
    private void showPopupWindow(View view) {

        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(
                R.layout.sort_dilog_layout, null);
        // The final true makes the popup focusable, so outside touches and the back key can
        // dismiss it.
        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        TextView cacanl_text = (TextView) contentView.findViewById(R.id.cacanl_text);
        cacanl_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        final CallbkRecyclerView ryceler_view = (CallbkRecyclerView) contentView
                .findViewById(R.id.recler_sort_dialog);
        ryceler_view.setItemAnimator(new DefaultItemAnimator());
        // Three-column grid over the same sortNameList the strip shows, so positions match between
        // the two.
        ryceler_view.setLayoutManager(new FullyGridLayoutManager(this,3));
        final SortDaialogAdpter categsdapter = new SortDaialogAdpter(sortNameList,this);
        ryceler_view.setAdapter(categsdapter);
        // Opens with the current selection highlighted, or none when the selection is -1.
        categsdapter.setposition(currenItemDialog);
        categsdapter.notifyDataSetChanged();
        categsdapter.setItemOnclicLister(new SortDaialogAdpter.ItemOnclicLister() {
            @Override
            public void itemClic(int position,int sysno) {
                // The choice is mirrored to the popup and the strip, then goes through the same
                // reset and reload as a strip tap, and the popup closes.
                currenItemDialog=position;
                categsdapter.setposition(position);
                categsdapter.notifyDataSetChanged();
                sortRecyAdpter.setPos(position);
                sortRecyAdpter.notifyDataSetChanged();
                line_sort.setVisibility(View.INVISIBLE);
                all_sort.setTextColor(getResources().getColor(R.color.text_title));
                list.clear();
                mAdapter.addDatas(list);
                pageindex = 1;
                pagesize = 10;
                horizontalScrollView.scrollTo((position-1)*dip2px(CouponCenterListActivity.this,80),0);
                category=sortNameList.get(position).getSysno();
                CouponCenterListActivity.this.sysno = sysno;
                getData(sysno);
                popupWindow.dismiss();
            }
        });
        // 设置好参数之后再show

        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DebugLog.i("onTouch : ");
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        // Shown directly below the anchor view.
        popupWindow.showAsDropDown(view);
    }


    private class ScrollTask implements Runnable {

        @Override
        public void run() {

            synchronized (viewPager) {
                // Advances with wrap-around. For example, with 3 banners and currentItem 2, (2 +
                // 1) % 3 gives 0.
                currentItem = (currentItem + 1) % indexImageInfos.size();
                Message message = Message.obtain();
                // 113 must match the check in handleMessage.
                message.what = 113;
                // The pager is changed through the handler because view changes must happen on the
                // main thread, not the executor thread.
                mHandler.sendMessage(message);
            }
        }

    }

    /**
     * A no-argument Handler binds to the looper of the thread that creates it. This field is set
     * while the activity is being built on the main thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if (msg.what == 113) {
                // setCurrentItem triggers onPageSelected, which moves the focused dot.
                viewPager.setCurrentItem(currentItem);
            }
        }
    };
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Starts at 0, matching the dot that initImage creates focused.
         */
        private int oldPosition = 0;
        @Override
        public void onPageScrollStateChanged(int state) {
        }
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }
        @Override
        public void onPageSelected(int position) {
            try {
                indexImageInfos.size();
                // Keeps the auto-scroll going on from a page the user swiped to by hand.
                currentItem = position;

                // Unfocuses the previous dot before focusing the new one. Any exception is caught
                // and printed, so indicator errors never crash paging.
                dots.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
                dots.get(position).setBackgroundResource(R.drawable.dot_focused);
                oldPosition = position;

            } catch (Exception e) {
                System.out.println(e.getMessage());
                e.printStackTrace();
            }

        }
    }

    private void getDownloadCoupon(final String couponCode ,final String couponSysNo) {
        // Shows the progress dialog until the claim returns, closed in onSuccess or onError.
        showProDlg("");
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/coupon/AcquireCoupon");
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("SysNo",couponSysNo);
            json.put("memberid",MyPreference.getInstance(CouponCenterListActivity.this).getMemberID());
            json.put("Platform","Android");
            json.put("CouponCode",couponCode);
            json.put("IMEI",getLocalIMEI());
            json.put("UUID","Android");
            String stringParams=json.toString();
            RequestUtils requestUtils = new RequestUtils(this,params);
            // Uses the same prepareReq wrapper as the other requests, with the claim method name.
            String value = requestUtils.prepareReq(stringParams, "ShoppingMall.coupon.AcquireCoupon");
            DebugLog.e(value);
            params.setAsJsonContent(true);
            params.setBodyContent(value);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code =jsonObject.getInt("code");
                    String message =jsonObject.getString("message");
                    // The server's message is shown whatever the code is.
                    ToastUtil.showMsg(CouponCenterListActivity.this,message);
                    if(code==200){
                        // The record key joins member id, coupon code and coupon sysno. For
                        // example, "M1" + "C9" + "42" gives "M1C942", and the coupon code is
                        // stored under it.
                        String key=MyPreference.getInstance(CouponCenterListActivity.this).getMemberID()+couponCode+couponSysNo;
                        MyPreference.getInstance(getApplicationContext()).savaCoustomSysno(key,couponCode);
                        mAdapter.notifyDataSetChanged();
                    }else if(code==90006){
                        String key=MyPreference.getInstance(CouponCenterListActivity.this).getMemberID()+couponCode+couponSysNo;
                        MyPreference.getInstance(getApplicationContext()).savaCoustomSysno(key,couponCode);
                        // Rebinds every row after the record is written.
                        mAdapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }
            @Override
            public void onCancelled(CancelledException cex) {
            }
            @Override
            public void onFinished() {
            }
        });
    }
}
