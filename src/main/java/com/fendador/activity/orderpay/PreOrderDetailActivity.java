/*
 * Shows the detail of one pre-order. It reads the order number, shop, flow number and shop name
 * from the launching intent, then asks a PreOrderModel for the store name, the pick-up records and
 * the pickable quantities. The pickable-quantity reply, whether it succeeds or fails, starts the
 * order-detail request, and a successful detail reply starts the refund-count request, so those
 * three run in a fixed chain. Each reply fills views in the data-bound layout. Later clicks use
 * the stored detail and refund results to open the pick-up, refund or customer-service screens.
 */
package com.fendador.activity.orderpay;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.fendador.activity.R;
import com.fendador.activity.adpter.PreGoodsAdapter;
import com.fendador.activity.backorder.PickUpRecordAct;
import com.fendador.activity.backorder.PreRefundAct;
import com.fendador.activity.backorder.model.PreOrderModel;
import com.fendador.activity.databinding.ActPreOrderDetailBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.backbean.LinesBean;
import com.fendador.backbean.PickedBean;
import com.fendador.backbean.PreDetailBean;
import com.fendador.backbean.PreOrderRecordBean;
import com.fendador.backbean.RefundBean;
import com.fendador.backbean.ShopInfoBean;
import com.fendador.listen.PreOrderDetailListen;
import com.fendador.listen.PreOrderRecordListen;
import com.fendador.listen.PreQtyListen;
import com.fendador.listen.PreRefundDetailListen;
import com.fendador.listen.PreRefundListen;
import com.fendador.util.ChatUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.fendador.view.CustomDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreOrderDetailActivity extends BaseActivity implements ANSAutoPageTracker,View.OnClickListener{
    private ActPreOrderDetailBinding actPreOrderDetailBinding;
    /**
     * Order lines from the detail reply, handed by reference to the goods adapter and filled on
     * each successful detail reply.
     */
    private List<LinesBean> linesBeanList= new ArrayList<>();
    private PreOrderModel model;
    private PreGoodsAdapter preOrderAdapter;
    /**
     * scenario is passed unchanged to PreGoodsAdapter, and PaymentType starts empty so the payment
     * loop in getDetail can append to it.
     */
    private String Shop,orderNo,PaymentType="",scenario="preOrderDetail",FlowNo,shopName;
    /**
     * Stays null until the detail reply arrives, and the record and refund clicks read its flow
     * number.
     */
    private PreDetailBean.DataBean preDataBean;
    /**
     * Pickable quantities per order line, collected before getDetail runs so the line matching
     * there can use them.
     */
    private List<PickedBean.DataBean.ItemsBean> items= new ArrayList<>();
    /**
     * Latest refund-list reply, whose total decides which refund screen the apply-refund click
     * opens.
     */
    private RefundBean myRefundBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actPreOrderDetailBinding = DataBindingUtil.setContentView(this, R.layout.act_pre_order_detail);
        // Listeners and the list layout manager are set before initData starts any request.
        initView();
        initData();
    }

    private void initView() {
        actPreOrderDetailBinding.tvTitle.setText("订单详情");
        actPreOrderDetailBinding.back.setOnClickListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        actPreOrderDetailBinding.rvCx.setLayoutManager(manager);
        actPreOrderDetailBinding.tvApplyRefund.setOnClickListener(this);
        actPreOrderDetailBinding.kfLl.setOnClickListener(this);
        actPreOrderDetailBinding.onlineKfLl.setOnClickListener(this);
        actPreOrderDetailBinding.ctrlC.setOnClickListener(this);
        actPreOrderDetailBinding.rlRecord.setOnClickListener(this);
    }

    private void initData() {
        // Intent extras may be null if the caller omits them, and they are passed to the model as
        // given.
        orderNo = getIntent().getStringExtra("orderNo");
        Shop = getIntent().getStringExtra("shop");
        FlowNo = getIntent().getStringExtra("FlowNo");
        shopName = getIntent().getStringExtra("shopName");
        getOrderDetail();
    }

    private void getOrderDetail() {
        // A new model is made on each call, and the three requests below share it, with
        // getPrepickedQty leading on to the detail and refund requests.
        model = new PreOrderModel(this);
        getStoreName();
        getPickRecord();
        getPrepickedQty();
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * 获取门店名称
     */
    private void getStoreName() {
        // The shop name extra is the lookup key, and an empty reply or a first entry without a
        // name leaves the pick-up range text unchanged.
        model.getshopNameByshop(shopName, new PreRefundDetailListen() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) return;
                ShopInfoBean shopInfoBean = new Gson().fromJson(result, ShopInfoBean.class);
                if (shopInfoBean != null && shopInfoBean.getData() != null && shopInfoBean.getData().size() != 0 && shopInfoBean.getData().get(0) != null
                        && !TextUtils.isEmpty(shopInfoBean.getData().get(0).getName())) {
                    // A match is shown as the code in brackets followed by the name, for example
                    // code 01 and name East gives [01]East.
                    actPreOrderDetailBinding.tvPickingRange.setText("["+shopInfoBean.getData().get(0).getCode()+"]"+shopInfoBean.getData().get(0).getName());
                }
            }

            @Override
            public void onFailed() {
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> prop = new HashMap<>();
        // Page title reported to the Analysys page tracker together with the class name from
        // registerPageUrl.
        prop.put("$title", "预定订单详情");
        return prop;
    }

    @Override
    public String registerPageUrl() {
        return PreOrderDetailActivity.class.getName();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // Copies the flow number from the intent extra, not the one in the detail reply.
            case R.id.ctrl_c:
                //获取系统剪贴板
                ClipboardManager clipboard = (ClipboardManager)getSystemService(Context.CLIPBOARD_SERVICE);
                //创建一个剪贴数据集，包含一个普通文本数据条目（需要复制的数据）
                ClipData clip = ClipData.newPlainText(null, FlowNo);
                //把数据集设置（复制）到剪贴板
                clipboard.setPrimaryClip(clip);
                ToastUtil.showMsg(this, "订单号已成功复制到剪切板！");
                break;
            case R.id.kf_ll:
                CustomDialog.Builder builder = new CustomDialog.Builder(this);
                builder.setTitle("拨打电话");
                builder.setMessage("400-555-0100");
                // The negative button is labelled as the call action and opens the dialer with the
                // number filled in, so the user still places the call.
                builder.setNegativeButton("呼叫", (dialog, which) -> {
                    dialog.dismiss();
                    //打开拨号界面
                    Intent dial = new Intent();
                    dial.setAction(Intent.ACTION_DIAL);
                    dial.setData(Uri.parse("tel:" + "400-555-0100"));
                    startActivity(dial);
                });
                builder.setPositiveButton("取消", (dialog, which) -> dialog.dismiss());
                builder.create().show();
                break;
            case R.id.online_kf_ll:
                new ChatUtil(this).goChat("", "5", null);
                break;
            case R.id.rl_record:
                // The detail reply may not have arrived yet, so the click is ignored until
                // preDataBean is set.
                if (preDataBean == null) break;
                intent = new Intent(this, PickUpRecordAct.class);
                intent.putExtra("flowNo", preDataBean.getFlowNo());
                startActivity(intent);
                break;
            case R.id.tv_applyRefund:
                // More than one refund opens the refund list by flow number, and exactly one opens
                // that refund's detail by its uuid and shop. A total of zero does nothing.
                if (1 < myRefundBean.getTotal()) {
                    //有多条退货记录
                    intent = new Intent(this, PreRefundAct.class);
                    intent.putExtra("flowNo", preDataBean.getFlowNo());
                    startActivity(intent);
                } else if (1 == myRefundBean.getTotal()) {
                    //只有一条退货记录
                    intent = new Intent(this, PreRefundDetailActivity.class);
                    intent.putExtra("rtnId", myRefundBean.getData().get(0).getUuid());
                    intent.putExtra("shop", myRefundBean.getData().get(0).getShop());
                    startActivity(intent);
                }
                break;

        }
        // Runs after every branch, so each click on a registered view is reported to the analytics
        // probe.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    /**
     *判断此订单是否有退货记录，有的话，显示按钮区域，没有的话，隐藏
     */
    private void checkRedundNum() {
        // Only the first page of up to ten refunds is requested, and the reported total, not the
        // page size, drives the button area.
        model.getPreOrderRefundList(0, 10, FlowNo);
        model.setRefundListen(new PreRefundListen() {
            @Override
            public void onSuccess(RefundBean result) {
                // A null reply hides the buttons and keeps the previous myRefundBean.
                if (result!=null) {
                    myRefundBean=result;
                    if (result.getTotal()>=1) {
                        actPreOrderDetailBinding.llBtns.setVisibility(View.VISIBLE);
                    }else {
                        actPreOrderDetailBinding.llBtns.setVisibility(View.GONE);
                    }
                }else {
                    actPreOrderDetailBinding.llBtns.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailed() {

            }
        });

    }

    /**
     *提货记录查询接口
     */
    private void getPickRecord() {
        // Requests the first page of up to ten pick-up records for the flow number from the
        // intent.
        model.getPreOrderRecordList(0,10,FlowNo);
        model.setPreRecordListen(new PreOrderRecordListen() {
            @Override
            public void onSuccess(PreOrderRecordBean result) {
                if (result==null||result.getData()==null) return;
                // With at least one record the row is enabled and shows the arrow. Otherwise it is
                // disabled, so its click handler is not reached.
                if (result.getData().size() >= 1) {
                    actPreOrderDetailBinding.tvPickrecord.setText("商品配送/自提记录");
                    actPreOrderDetailBinding.ivJt.setVisibility(View.VISIBLE);
                    actPreOrderDetailBinding.rlRecord.setEnabled(true);
                } else {
                    actPreOrderDetailBinding.rlRecord.setEnabled(false);
                    actPreOrderDetailBinding.tvPickrecord.setText("暂无提货记录");
                    actPreOrderDetailBinding.ivJt.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }

    private void getPrepickedQty() {
        model.getPrepickedQty(orderNo);
        model.setpreQtyListen(new PreQtyListen() {
            @Override
            public void onSuccess(PickedBean.DataBean result) {
                // Quantities are collected before getDetail so the detail reply can match them to
                // lines, and a failure still loads the detail without them.
                items.addAll(result.getItems());
                getDetail();
            }

            @Override
            public void onFailed() {
                getDetail();
            }
        });
    }

    private void getDetail() {
        model.getPreOrderDetail(orderNo, Shop);
        model.setPreOrderDetailListen(new PreOrderDetailListen() {
            @Override
            public void onSuccess(PreDetailBean.DataBean dataBean) {
                preDataBean = dataBean;
                // The refund count is requested only after a successful detail reply, because the
                // apply-refund click needs both results.
                checkRedundNum();//判断能否退货
                linesBeanList.addAll(dataBean.getLines());
                preOrderAdapter = new PreGoodsAdapter(PreOrderDetailActivity.this,linesBeanList,dataBean.getUuid(),
                        dataBean.getShop().getShop(),dataBean.getFlowNo(),scenario,dataBean.getState(),dataBean.getShop().getShopName(),FlowNo);
                actPreOrderDetailBinding.rvCx.setAdapter(preOrderAdapter);
                // The original price is the real amount plus the favour amount, each formatted by
                // PriceUtil. For example, 90 real and 10 favour show 100 here, 90 on the paid line
                // and -¥10 on the discount line.
                actPreOrderDetailBinding.proPrice.setText("¥" + PriceUtil.parseDouble(dataBean.getRealAmount() + dataBean.getFavAmount()));
                actPreOrderDetailBinding.preferential.setText("¥" + PriceUtil.parseDouble(dataBean.getRealAmount()));
                actPreOrderDetailBinding.freight.setText("-¥" + PriceUtil.parseDouble(dataBean.getFavAmount()));
                actPreOrderDetailBinding.orderNo.setText(dataBean.getFlowNo());
                actPreOrderDetailBinding.makeTime.setText(dataBean.getCreated());
                // Payment method names are joined with ';' and the trailing separator is cut off,
                // so methods A and B build "A;B;" and display "A;B".
                for (int i=0;i<dataBean.getPayments().size();i++){
                    PaymentType=PaymentType+dataBean.getPayments().get(i).getPayMethodName()+";";
                }
                if (!PaymentType.isEmpty()) actPreOrderDetailBinding.payType.setText(PaymentType.substring(0,PaymentType.length()-1));
                // The pay time is taken from the first payment only.
                if (!dataBean.getPayments().isEmpty()) actPreOrderDetailBinding.payTime.setText(dataBean.getPayments().get(0).getPayTime());
                // Each line whose uuid equals an item's order line id gets that item's pickable
                // quantity as its available return quantity, and lines with no match keep their
                // value.
                for (int i=0;i<dataBean.getLines().size();i++){
                    if (items!=null){
                        for (int j=0;j<items.size();j++){
                            if (items.get(j).getOrderLineId().equals(dataBean.getLines().get(i).getUuid()))
                                dataBean.getLines().get(i).setAvailableReturnQty(items.get(j).getPickableQty());
                        }
                    }else {
                        dataBean.getLines().get(i).setAvailableReturnQty(dataBean.getLines().get(i).getQty()-dataBean.getLines().get(i).getAvailableReturnQty());
                    }
                }
            }
            @Override
            public void onFailed() {

            }
        });
    }
}
