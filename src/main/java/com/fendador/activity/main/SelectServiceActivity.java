/*
 * Lets the user choose an after-sales action for an order, or for one item of it, and forwards the
 * choice to ApplyRefundActivity. onCreate reads the order number and optional item number from the
 * intent, wires the two action rows in initView, then fetches the order details. The reply's
 * status decides which action row is visible, and its item list decides whether one product row or
 * a horizontal product list is shown. A successful result from the refund screen is passed back
 * and this screen closes. The page title and URL are supplied to the analytics tracker.
 */
package com.fendador.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.RefundHorAdapter;
import com.fendador.activity.orderpay.ApplyRefundActivity;
import com.fendador.entity.OrderDetailInfo;
import com.fendador.entity.OrderInfo;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.CenterLayoutManager;
import com.fendador.util.DebugLog;
import com.fendador.util.RequestUtils;
import com.fendador.util.ToastUtil;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 售后：选择服务类型
 */
public class SelectServiceActivity extends BaseActivity implements ANSAutoPageTracker {

    private TextView order_no, title_name, txtCount;
    private LinearLayout rl_one;
    private RecyclerView recycler_view;
    private RelativeLayout rl_all_back, rl_only_back;
    /**
     * orderNo is needed for both actions; OrderItemNo narrows the request and the display to one
     * item; refundType is passed through unchanged.
     */
    private String orderNo, OrderItemNo, refundType;
    private ImageView iv_pro;
    private TextView tv_proName, tv_proAttr;
    /**
     * Status code from the reply; only 1, 2, 3, 4 and 6 change which action row shows.
     */
    private int orderStatusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_service);
        //获取订单编号
        if (getIntent().hasExtra("orderNo")) {
            // A missing extra leaves the field null, so the click handlers then show a toast
            // instead of opening the refund screen.
            orderNo = getIntent().getStringExtra("orderNo");
        }
        //获取订单详情编号
        if (getIntent().hasExtra("OrderItemNo")) {
            OrderItemNo = getIntent().getStringExtra("OrderItemNo");
        }
        initView();
        getOrderDetail();
    }

    private void initView() {
        title_name = (TextView) findViewById(R.id.title_name);
        order_no = (TextView) findViewById(R.id.order_no);
        txtCount = (TextView) findViewById(R.id.txtCount);
        rl_one = (LinearLayout) findViewById(R.id.rl_one);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        rl_all_back = (RelativeLayout) findViewById(R.id.rl_all_back);
        rl_only_back = (RelativeLayout) findViewById(R.id.rl_only_back);
        //订单详情商品详细
        iv_pro = findViewById(R.id.iv_pro);
        tv_proName = findViewById(R.id.tv_proName);
        tv_proAttr = findViewById(R.id.tv_proAttr);

        // Read here but only used when a row is tapped.
        refundType = getIntent().getStringExtra("refundType");


        title_name.setText(R.string.select_service_detailselect_service_detail);
        // Without an order number the label keeps its layout text.
        if (null != orderNo) {
            order_no.setText(orderNo);
        }

        //点击前往退货
        rl_all_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != orderNo) {
                    // backType return marks a goods return; the result comes back through
                    // onActivityResult, which checks only the result code.
                    Intent apply_service = new Intent(SelectServiceActivity.this, ApplyRefundActivity.class);
                    apply_service.putExtra("orderNo", orderNo);
                    apply_service.putExtra("backType", "return");
                    apply_service.putExtra("refundType", refundType);
                    apply_service.putExtra("OrderItemNo", OrderItemNo);
                    startActivityForResult(apply_service, 1000);
                } else {
                    ToastUtil.showMsg(SelectServiceActivity.this, "未获取到订单号，请联系客服");
                }
                // The click is reported to the analytics SDK whether or not the refund screen
                // opened.
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });

        //点击前往取消
        rl_only_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != orderNo) {
                    Intent apply_service = new Intent(SelectServiceActivity.this, ApplyRefundActivity.class);
                    apply_service.putExtra("orderNo", orderNo);
                    // Same extras as the return row, except backType is cancel.
                    apply_service.putExtra("backType", "cancel");
                    apply_service.putExtra("refundType", refundType);
                    apply_service.putExtra("OrderItemNo", OrderItemNo);
                    startActivityForResult(apply_service, 1000);
                } else {
                    ToastUtil.showMsg(SelectServiceActivity.this, "未获取到订单号，请联系客服");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
    }


    public void back(View view) {
        finish();
    }

    //获取详情
    public void getOrderDetail() {
        // The request asks for the partial version of the order and, when an item number exists,
        // only that item.
        RequestParams orderDetailRequest = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_ORDER + "ordservice/orderGet/pageList/orderNo");
        try {
            JSONObject orderDetailJson = new JSONObject();
            orderDetailJson.put("version", "partial");
            orderDetailJson.put("orderNo", orderNo);
            if (!TextUtils.isEmpty(OrderItemNo)) {
                orderDetailJson.put("orderItemNo", OrderItemNo);
            }

            RequestUtils orderDetailUtils = new RequestUtils(SelectServiceActivity.this, orderDetailRequest);
            // RequestUtils wraps the JSON body together with the method name before it is sent.
            orderDetailRequest.setBodyContent(orderDetailUtils.prepareReq(orderDetailJson.toString(), "orderGet.pageList.orderNo"));
            orderDetailRequest.setAsJsonContent(true);

        } catch (JSONException e) {
        }
        x.http().post(orderDetailRequest, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    // Other codes are dropped without a message; the progress dialog is still
                    // closed in onFinished.
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        Gson gson = new Gson();
                        OrderDetailInfo orderDetailInfo = gson.fromJson(data.toString(), OrderDetailInfo.class);
                        initData(orderDetailInfo);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    DebugLog.e(e1.toString());
                }
            }
            @Override
            public void onCancelled(CancelledException ex) {
                DebugLog.e(ex.toString());
            }
            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the dialog closes in every case.
                cancelProDlg();
            }
            @Override
            public void onError(Throwable throwable, boolean isOnCallback) {
            }
        });
    }

    private RefundHorAdapter adapter;

    private void initData(OrderDetailInfo orderDetailInfo) {
        if (orderDetailInfo != null) {
            // Status 1 or 2 leaves only the cancel row and 3, 4 or 6 only the return row; any
            // other code keeps both rows as the layout set them.
            orderStatusView = orderDetailInfo.getOrderStatusView();
            //待支付/拼团中只显示取消；待发货/待收货/待退款显示退货
            if (1 == orderStatusView || 2 == orderStatusView) {
                rl_all_back.setVisibility(View.GONE);
                rl_only_back.setVisibility(View.VISIBLE);
            } else if (3 == orderStatusView || 4 == orderStatusView || 6 == orderStatusView) {
                rl_only_back.setVisibility(View.GONE);
                rl_all_back.setVisibility(View.VISIBLE);
            }
        }


        //获取一条订单详情
        if (!TextUtils.isEmpty(OrderItemNo)) {
            // Every item whose number matches fills the single row, so with duplicate numbers the
            // last match is shown; with no match both views stay unchanged.
            List<OrderInfo.OrderItemList> items = orderDetailInfo.getOrderItemList();
            for (OrderInfo.OrderItemList item : items) {
                if (item.getOrderItemNo().equals(OrderItemNo)) {
                    rl_one.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.GONE);
                    x.image().bind(iv_pro, item.getSkuImage());
                    tv_proName.setText(item.getSkuName());
                    tv_proAttr.setText(item.getSkuAttrValue());
                    // Quantity is shown as x plus the sale count, e.g. x2; the other branches
                    // leave this label unset.
                    txtCount.setText("x" + item.getSaleNum() );
                }
            }
        } else {
            // Without an item number, more than one item uses the horizontal list, and zero or one
            // uses the single row.
            if (orderDetailInfo.getOrderItemList().size() > 1) {
                rl_one.setVisibility(View.GONE);
                recycler_view.setVisibility(View.VISIBLE);
                adapter = new RefundHorAdapter(this, orderDetailInfo.getOrderItemList());
                recycler_view.setLayoutManager(new CenterLayoutManager(this, RecyclerView.HORIZONTAL, false));
                recycler_view.setAdapter(adapter);
            } else {
                rl_one.setVisibility(View.VISIBLE);
                recycler_view.setVisibility(View.GONE);
                List<OrderInfo.OrderItemList> orderItemList = orderDetailInfo.getOrderItemList();
                // An empty list still shows the single row, but with no product filled in.
                if (orderItemList != null && orderItemList.size() == 1) {
                    x.image().bind(iv_pro, orderItemList.get(0).getSkuImage());
                    tv_proName.setText(orderItemList.get(0).getSkuName());
                    tv_proAttr.setText(orderItemList.get(0).getSkuAttrValue());
                }
            }
        }
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        // Page title reported to the analytics tracker.
        Map map = new HashMap();
        map.put("$title", "选择服务类型");
        return map;
    }

    @Override
    public String registerPageUrl() {
        // The class name serves as the page URL for tracking.
        return SelectServiceActivity.class.getName();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts; a successful refund application is passed back and this screen
        // closes, while cancel or failure keeps it open.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
