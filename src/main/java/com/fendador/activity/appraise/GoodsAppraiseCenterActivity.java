/*
 * Shows a two-page review center: a ViewPager holding a pending-review fragment and a
 * finished-review fragment, under two header tabs whose colors follow the selected page. The
 * header counts have two sources. getData posts the member ID to the comment-count service and
 * fills both numbers from the reply. Each fragment can also push its own count through
 * OnCommentNumListener, and whichever arrives last is shown. An EVENT_NEED_REFRESH_APPRAISE event
 * from EventBus reruns getData one second later through handler and runnable. onDestroy
 * unregisters from EventBus and removes the pending runnable.
 */
package com.fendador.activity.appraise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.VPFragmentAdapter;
import com.fendador.activity.includefragment.OnlineOrderActivity;
import com.fendador.activity.main.BaseActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.EventMessage;
import com.fendador.entity.EventType;
import com.fendador.entity.ResponseBean;
import com.fendador.fragment.AppraiseCenterFinishFragment;
import com.fendador.fragment.AppraiseCenterToBeFragment;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 评价中心
 */
public class GoodsAppraiseCenterActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {

    /**
     * Sent as the $title page property in registerPageProperties.
     */
    public static final String PAGE_NAME = "评价中心";
    private TextView tvAppraiseToBeNum;
    private TextView tvAppraiseToBeTag;
    private TextView tvAppraiseFinishTag;
    private TextView tvAppraiseFinishNum;
    private ViewPager vpAppraise;
    /**
     * Mirrors the selected page: 0 for pending, 1 for finished, set by tab clicks and page
     * changes.
     */
    private int type = 0;
    private Gson gson = new Gson();
    /**
     * Created while the activity is constructed on the main thread, so the delayed refresh runs on
     * the main thread.
     */
    private Handler handler = new Handler();
    /**
     * A single shared instance lets onDestroy cancel it with removeCallbacks. Each refresh event
     * posts it again, so two events within a second lead to two requests.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            getData();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_appraise_center);
        // initView must run first, since getData's reply writes into the count views found there.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.iv_back).setOnClickListener(this);//返回
        findViewById(R.id.tv_all_order).setOnClickListener(this);//全部订单
        LinearLayout llAppraiseToBe = findViewById(R.id.ll_appraise_to_be);//待评价
        LinearLayout llAppraiseFinish = findViewById(R.id.ll_appraise_finish);//已评价
        tvAppraiseToBeNum = findViewById(R.id.tv_appraise_to_be_num);//待评价数量
        tvAppraiseToBeTag = findViewById(R.id.tv_appraise_to_be_tag);//待评价标签
        tvAppraiseFinishNum = findViewById(R.id.tv_appraise_finish_num);//已评价数量
        tvAppraiseFinishTag = findViewById(R.id.tv_appraise_finish_tag);//已评价标签
        // Tapping a tab recolors the headers directly; setCurrentItem also fires onPageSelected
        // when the page actually changes.
        llAppraiseToBe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 0;
                tvAppraiseToBeNum.setTextColor(getResources().getColor(R.color.text_decorate));
                tvAppraiseToBeTag.setTextColor(getResources().getColor(R.color.text_decorate));
                tvAppraiseFinishNum.setTextColor(getResources().getColor(R.color.color_ff333333));
                tvAppraiseFinishTag.setTextColor(getResources().getColor(R.color.color_ff333333));
                vpAppraise.setCurrentItem(0);
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        llAppraiseFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                type = 1;
                tvAppraiseToBeNum.setTextColor(getResources().getColor(R.color.color_ff333333));
                tvAppraiseToBeTag.setTextColor(getResources().getColor(R.color.color_ff333333));
                tvAppraiseFinishNum.setTextColor(getResources().getColor(R.color.text_decorate));
                tvAppraiseFinishTag.setTextColor(getResources().getColor(R.color.text_decorate));
                vpAppraise.setCurrentItem(1);
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        // Found after the click listeners are created but before any of them can run, so they see
        // a non-null pager.
        vpAppraise = findViewById(R.id.vp_appraise);
        List<Fragment> fragments = new ArrayList<>();
        AppraiseCenterToBeFragment appraiseCenterToBeFragment = new AppraiseCenterToBeFragment();//待评价
        AppraiseCenterFinishFragment appraiseCenterFinishFragment = new AppraiseCenterFinishFragment();//已评价
        // Counts pushed by the fragments overwrite the numbers written by getData.
        appraiseCenterToBeFragment.setOnCommentNumListener(new OnCommentNumListener() {
            @Override
            public void onCommentNum(int count) {
                tvAppraiseToBeNum.setText(String.valueOf(count));
            }
        });
        appraiseCenterFinishFragment.setOnCommentNumListener(new OnCommentNumListener() {
            @Override
            public void onCommentNum(int count) {
                tvAppraiseFinishNum.setText(String.valueOf(count));
            }
        });
        fragments.add(appraiseCenterToBeFragment);
        fragments.add(appraiseCenterFinishFragment);
        VPFragmentAdapter vpAppraiseAdapter = new VPFragmentAdapter(getSupportFragmentManager(), fragments);
        // Registered before setAdapter so that swipes, not only tab taps, move the header
        // highlight.
        vpAppraise.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                type = position;
                if (type == 0) {
                    tvAppraiseToBeNum.setTextColor(getResources().getColor(R.color.text_decorate));
                    tvAppraiseToBeTag.setTextColor(getResources().getColor(R.color.text_decorate));
                    tvAppraiseFinishNum.setTextColor(getResources().getColor(R.color.color_ff333333));
                    tvAppraiseFinishTag.setTextColor(getResources().getColor(R.color.color_ff333333));
                } else {
                    tvAppraiseToBeNum.setTextColor(getResources().getColor(R.color.color_ff333333));
                    tvAppraiseToBeTag.setTextColor(getResources().getColor(R.color.color_ff333333));
                    tvAppraiseFinishNum.setTextColor(getResources().getColor(R.color.text_decorate));
                    tvAppraiseFinishTag.setTextColor(getResources().getColor(R.color.text_decorate));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vpAppraise.setAdapter(vpAppraiseAdapter);
    }

    private void initData() {
        // The guard avoids registering twice; EventBus throws if the same subscriber is registered
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getData();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_all_order://全部订单
                // Sends the button name, page title and target class name to analytics before
                // opening the order list.
                Map<String, Object> map = new HashMap<>();
                map.put("btn_name", "待收货");
                map.put("$title", "评价中心");
                map.put("link_page_url", OnlineOrderActivity.class.getName());
                AnalysysUtils.btnClick(this, map);
                Intent intent = new Intent(this, OnlineOrderActivity.class);
                intent.putExtra("fragmentIndex", 0);
                startActivity(intent);
                break;
            default:
        }
        // Runs for every clicked id, including ones the switch ignores.
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    /**
     * MAIN delivery runs this on the main thread, where handler was created.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        switch (msg.getType()) {
            case EventType.EVENT_NEED_REFRESH_APPRAISE://更新评论数量
                // Delays the refresh by 1000 ms instead of requesting right away.
                handler.postDelayed(runnable, 1000);
                break;
            default:
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering first stops new refresh events; removing the callbacks then drops a
        // refresh still waiting in the queue.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    private void getData() {
        // The member ID is wrapped by RequestUtils.prepareReq together with the service method
        // name, and the result is sent as the JSON body.
        RequestParams requestParams = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "cmtservice/comment/countComment");
        try {
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("memberId", MyPreference.getInstance(this).getMemberID());
            String body = new RequestUtils(this, requestParams).prepareReq(jsonParams.toString(), "cmtservice.comment.countComment");
            DebugLog.d("requestParams==>>" + body);
            requestParams.setBodyContent(body);
            requestParams.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    // The TypeToken keeps the generic argument, so data is read as
                    // CountCommentBean rather than a plain map.
                    ResponseBean<CountCommentBean> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<CountCommentBean>>() {
                    }.getType());
                    // Only code 200 with a data object fills real counts. Any other code, a null
                    // body or data, or a parse exception shows 0 for both tabs.
                    if (responseBean != null && responseBean.getCode() == 200) {
                        CountCommentBean countCommentBean = responseBean.getData();
                        if (countCommentBean != null) {
                            tvAppraiseToBeNum.setText(String.valueOf(countCommentBean.getWaitComment()));
                            tvAppraiseFinishNum.setText(String.valueOf(countCommentBean.getHasComment()));
                        } else {
                            tvAppraiseToBeNum.setText(String.valueOf(0));
                            tvAppraiseFinishNum.setText(String.valueOf(0));
                        }
                    } else {
                        tvAppraiseToBeNum.setText(String.valueOf(0));
                        tvAppraiseFinishNum.setText(String.valueOf(0));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvAppraiseToBeNum.setText(String.valueOf(0));
                    tvAppraiseFinishNum.setText(String.valueOf(0));
                }
            }

            // On a network error both counts keep whatever they showed before.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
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
     * Gives the page tracker this page's title; registerPageUrl below reports the class name as
     * the page URL.
     */
    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> map = new HashMap<>();
        map.put("$title", PAGE_NAME);
        return map;
    }

    @Override
    public String registerPageUrl() {
        return GoodsAppraiseCenterActivity.class.getName();
    }

    /**
     * Set on both fragments in initView; each call writes count into the matching header number.
     */
    public interface OnCommentNumListener {
        void onCommentNum(int count);
    }

    /**
     * Gson fills waitComment and hasComment by field name from the reply's data; a missing field
     * stays 0.
     */
    public static class CountCommentBean {
        private int waitComment;

        public int getWaitComment() {
            return waitComment;
        }

        public void setWaitComment(int waitComment) {
            this.waitComment = waitComment;
        }

        public int getHasComment() {
            return hasComment;
        }

        public void setHasComment(int hasComment) {
            this.hasComment = hasComment;
        }

        private int hasComment;
    }
}
