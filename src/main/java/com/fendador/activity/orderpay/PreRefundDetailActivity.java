/*
 * Shows the detail of one pre-order refund: it reads rtnId and shop from the launching Intent,
 * requests the detail through PreOrderModel, parses the JSON reply with Gson, and fills the
 * data-bound views, the goods list and the progress steps. onCreate must call initView before
 * getRefundDetail, because the request uses the extras read there and the success callback fills
 * the adapter created there. The parsed bean is kept in a field so that showSetpView can read its
 * state flows once onSuccess has stored it. Clicks copy the order or refund number, and the
 * page-tracker methods supply the analytics title and URL.
 */
package com.fendador.activity.orderpay;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.Pre_Refund_GoodsAdapter;
import com.fendador.activity.backorder.model.PreOrderModel;
import com.fendador.activity.databinding.ActPreRefundDetailBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.LinesBean;
import com.fendador.backbean.PreRefundDetailBean;
import com.fendador.listen.PreRefundDetailListen;
import com.fendador.util.AppTools;
import com.fendador.util.PriceUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreRefundDetailActivity extends BaseActivity implements View.OnClickListener, ANSAutoPageTracker {
    private ActPreRefundDetailBinding actPreRefundDetailBinding;
    /**
     * Assigned only in onSuccess; showSetpView dereferences it, so it may only run after a
     * successful parse.
     */
    private PreRefundDetailBean preRefundDetailBean;
    private String shop;
    private String rtnId;
    private Pre_Refund_GoodsAdapter pre_refund_goodsAdapter;
    private List<LinesBean> linesBeanList = new ArrayList<>();
    /**
     * Starts empty and collects one "name¥amount+" entry per payment in onSuccess.
     */
    private String PayText = "";
    /**
     * Running total of all payment amounts, starting at 0.0 and summed in the same loop that
     * builds PayText.
     */
    private Double PayAmount = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actPreRefundDetailBinding = DataBindingUtil.setContentView(this, R.layout.act_pre_refund_detail);
        initView();
        // Must follow initView: the request needs rtnId and shop, and the reply is written into
        // the adapter and views set up there.
        getRefundDetail();
    }

    private void initView() {
        setTitleBar(true, "退款详情", null, null);
        // getStringExtra returns null when the extra is absent, and the value is passed to the
        // request as it is.
        rtnId = getIntent().getStringExtra("rtnId");
        shop = getIntent().getStringExtra("shop");
        actPreRefundDetailBinding.tvRefundOrder.setOnClickListener(this);
        actPreRefundDetailBinding.orderNo.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        actPreRefundDetailBinding.rvCx.setLayoutManager(linearLayoutManager);
        // The adapter keeps this same list instance, so onSuccess fills it with addAll and a
        // notify call instead of replacing the list.
        pre_refund_goodsAdapter = new Pre_Refund_GoodsAdapter(this, linesBeanList);
        actPreRefundDetailBinding.rvCx.setAdapter(pre_refund_goodsAdapter);
        actPreRefundDetailBinding.tvCopyOrder.setOnClickListener(this);
        actPreRefundDetailBinding.tvCopyRefundOrder.setOnClickListener(this);
    }


    private void getRefundDetail() {
        PreOrderModel preOrderModel = new PreOrderModel(this);
        preOrderModel.getPreRefundDetail(rtnId, shop, new PreRefundDetailListen() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                preRefundDetailBean = gson.fromJson(result, PreRefundDetailBean.class);
                // Views are filled only when the reply parses, data is non-null and code is 2000;
                // any other reply, like onFailed, leaves the screen as laid out.
                if (preRefundDetailBean != null && preRefundDetailBean.getData() != null) {
                    if (2000 == preRefundDetailBean.getCode()) {
                        actPreRefundDetailBinding.orderNo.setText(preRefundDetailBean.getData().getOrderFlowNo());
                        actPreRefundDetailBinding.tvRefundOrder.setText(preRefundDetailBean.getData().getFlowNo());
                        actPreRefundDetailBinding.tvApplytime.setText(preRefundDetailBean.getData().getCreated());
                        // Any returnType other than "RTNRFD", null included, is shown as the
                        // refund-only service type.
                        actPreRefundDetailBinding.tvSercvice.setText("RTNRFD".equals(preRefundDetailBean.getData().getReturnType()) ? "退货退款" : "仅退款");
                        if (preRefundDetailBean.getData().getPayments() != null) {
                            for (int i = 0; i < preRefundDetailBean.getData().getPayments().size(); i++) {
                                // For example, payments of 10 and 5.5 add up to a PayAmount of
                                // 15.5 and leave two entries in PayText, each ending with "+".
                                PayText = PayText + preRefundDetailBean.getData().getPayments().get(i).getPayName() + "¥" + PriceUtil.parseDouble(preRefundDetailBean.getData().getPayments().get(i).getAmount()) + "+";
                                PayAmount = PayAmount + preRefundDetailBean.getData().getPayments().get(i).getAmount();
                            }
                        }
                        // The substring drops the trailing "+". With no payment, PayText is empty
                        // and the bracketed part is left out.
                        actPreRefundDetailBinding.refundAmount.setText("¥" + PriceUtil.parseDouble(PayAmount) + (PayText.isEmpty() ? "" : "  (" + PayText.substring(0, PayText.length() - 1) + ")"));
                        linesBeanList.addAll(preRefundDetailBean.getData().getLines());
                        pre_refund_goodsAdapter.notifyDataSetChanged();
                        // The same returnType chooses between the step view and the single-time
                        // layout.
                        showSetpView(preRefundDetailBean.getData().getReturnType());
                    }
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 退款详情步骤
     *
     * @param state
     */
    private void showSetpView(String state) {
        // A null state is treated as refund only.
        if ("RTNRFD".equals(state)) {
            // For return-and-refund, the single time line is hidden and the three-step view
            // (submitted, reviewed, finished) is shown.
            actPreRefundDetailBinding.tvTime.setVisibility(View.GONE);
            actPreRefundDetailBinding.llStepView.setVisibility(View.VISIBLE);
            // Each matching flow overwrites the step views, so the last matching entry wins: flows
            // [SUBMITTED, TOREFUND] end with two steps lit, while [TOREFUND, SUBMITTED] end with
            // only the first step lit. Statuses that match no branch change nothing.
            for (int i = 0; i < preRefundDetailBean.getData().getStateFlows().size(); i++) {
                // FINISHED is matched with contains, so any status that includes it lights all
                // three steps; the other two statuses must match exactly.
                if (preRefundDetailBean.getData().getStateFlows().get(i).getNewStatus().contains("FINISHED")) {
                    actPreRefundDetailBinding.tvCommitTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getStateFlows().get(i).getTime()));
                    actPreRefundDetailBinding.ivCommit.setImageResource(R.mipmap.ic_wl);
                    actPreRefundDetailBinding.tvShTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getStateFlows().get(i).getTime()));
                    actPreRefundDetailBinding.ivShenhe.setImageResource(R.mipmap.ic_wl);
                    // app_white marks a reached step, and color_50white marks a step not yet
                    // reached.
                    actPreRefundDetailBinding.viewLine1.setBackgroundColor(getResources().getColor(R.color.app_white));
                    actPreRefundDetailBinding.tvShenhe.setTextColor(getResources().getColor(R.color.app_white));
                    actPreRefundDetailBinding.tvFinishTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getStateFlows().get(i).getTime()));
                    actPreRefundDetailBinding.tvRefundInfo.setText("完成");
                    actPreRefundDetailBinding.ivFinish.setImageResource(R.mipmap.ic_wl);
                    actPreRefundDetailBinding.viewLine2.setBackgroundColor(getResources().getColor(R.color.app_white));
                    actPreRefundDetailBinding.tvFinished.setTextColor(getResources().getColor(R.color.app_white));
                    Log.e("完成11111", "");
                } else if (preRefundDetailBean.getData().getStateFlows().get(i).getNewStatus().equals("TOREFUND")) {
                    actPreRefundDetailBinding.tvCommitTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getStateFlows().get(i).getTime()));
                    actPreRefundDetailBinding.ivCommit.setImageResource(R.mipmap.ic_wl);
                    actPreRefundDetailBinding.tvShTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getStateFlows().get(i).getTime()));
                    actPreRefundDetailBinding.tvRefundInfo.setText("审核成功,退款中");
                    actPreRefundDetailBinding.ivShenhe.setImageResource(R.mipmap.ic_wl);
                    actPreRefundDetailBinding.viewLine1.setBackgroundColor(getResources().getColor(R.color.app_white));
                    actPreRefundDetailBinding.viewLine2.setBackgroundColor(getResources().getColor(R.color.color_50white));
                    actPreRefundDetailBinding.tvShenhe.setTextColor(getResources().getColor(R.color.app_white));
                    actPreRefundDetailBinding.tvFinished.setTextColor(getResources().getColor(R.color.color_50white));
                    actPreRefundDetailBinding.ivFinish.setImageResource(R.mipmap.ic_wl_normal);
                    Log.e("未完成11111", "");
                } else if (preRefundDetailBean.getData().getStateFlows().get(i).getNewStatus().equals("SUBMITTED")) {
                    actPreRefundDetailBinding.tvCommitTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getStateFlows().get(i).getTime()));
                    actPreRefundDetailBinding.tvRefundInfo.setText("请等待平台处理");
                    actPreRefundDetailBinding.ivCommit.setImageResource(R.mipmap.ic_wl);
                    Log.e("提交11111", "");
                    actPreRefundDetailBinding.viewLine1.setBackgroundColor(getResources().getColor(R.color.color_50white));
                    actPreRefundDetailBinding.ivShenhe.setImageResource(R.mipmap.ic_wl_normal);
                    actPreRefundDetailBinding.tvShenhe.setTextColor(getResources().getColor(R.color.color_50white));
                    actPreRefundDetailBinding.viewLine2.setBackgroundColor(getResources().getColor(R.color.color_50white));
                    actPreRefundDetailBinding.tvFinished.setTextColor(getResources().getColor(R.color.color_50white));
                    actPreRefundDetailBinding.ivFinish.setImageResource(R.mipmap.ic_wl_normal);
                }
            }
        } else {
            // Refund-only shows just the creation time and a finished message, without reading any
            // state flow.
            actPreRefundDetailBinding.tvTime.setVisibility(View.VISIBLE);
            actPreRefundDetailBinding.tvTime.setText(AppTools.getPrePickTime(preRefundDetailBean.getData().getCreated()));
            actPreRefundDetailBinding.tvRefundInfo.setText("退款完成");
            actPreRefundDetailBinding.llStepView.setVisibility(View.GONE);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the two copy buttons have cases here; taps on orderNo and tvRefundOrder, which also
        // use this listener, are only tracked.
        switch (v.getId()) {
            case R.id.tv_copyOrder:
                CopyToClipboard(actPreRefundDetailBinding.orderNo.getText().toString().trim(), "订单号已复制到剪贴板");
                break;
            case R.id.tv_copyRefundOrder:
                CopyToClipboard(actPreRefundDetailBinding.tvRefundOrder.getText().toString().trim(), "退款编号已复制到剪贴板");
                break;
        }
        // Runs for every click, including ids with no case above.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Glide.with(getApplicationContext()).pauseRequests();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> pageProperties = new HashMap<>();
        pageProperties.put("$title", "预定订单退款详情");
        return pageProperties;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for analytics.
        return PreRefundDetailActivity.class.getName();
    }
}
