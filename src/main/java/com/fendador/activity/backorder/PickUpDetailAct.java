/*
 * Shows the details of one pickup order and the actions allowed for its current state. Each
 * onResume calls getData, which reads orderId, shop and shopNo from the launching intent and asks
 * WaitPickUpModel for the order. The JSON reply is parsed into dataBean and rendered by
 * GethandleBusiness: the app id chooses the home-delivery or store-pickup layout, and the state
 * string chooses the status text, icon and buttons. onClick reads whatever dataBean was loaded
 * last. Cancel and confirm-receipt both end by calling getData again, so the screen redraws with
 * the new state. goLogistics and getList fetch the parcels and open either a parcel list or a
 * single tracking screen.
 */
package com.fendador.activity.backorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendador.activity.R;
import com.fendador.activity.backorder.model.WaitPickUpModel;
import com.fendador.activity.backorder.pickupinterface.PickUpInterface;
import com.fendador.activity.databinding.ActPickupdetailBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.PickUpLogisticsInfoActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.backbean.PickUpDetailBean;
import com.fendador.backbean.ZcGoodsBean;
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.eshoppinng.activity.PickLogisticsActivity;
import com.fendador.listen.LogisticsListen;
import com.fendador.model.LogisticsModel;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.ChatUtil;
import com.fendador.util.PriceUtil;
import com.fendador.view.CustomDialog;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//提货详情
public class PickUpDetailAct extends BaseActivity implements View.OnClickListener {
    private ActPickupdetailBinding binding;
    private WaitPickUpModel pickUpModel;
    private String orderId, shop, shopNo;
    /**
     * True while the single flow layout is the one shown; the pull bar's listener flips it on
     * every tap and swaps which goods layout is visible.
     */
    private boolean isCollapsed = true;//定义一个变量来标识
    /**
     * Cleared at the start of every getData and given one entry per successful reply, so it holds
     * at most the latest order unless replies overlap.
     */
    private List<PickUpDetailBean.DataBean> dataBeanList = new ArrayList();
    /**
     * Starts as an empty bean and is replaced by each reply; every click handler and the logistics
     * lookup read from this field.
     */
    private PickUpDetailBean.DataBean dataBean = new PickUpDetailBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before the listeners below are attached and before any reply is
        // rendered.
        binding = DataBindingUtil.setContentView(this, R.layout.act_pickupdetail);

        binding.titleName.setText("提货详情");

        binding.back.setOnClickListener(this);
        binding.kfLl.setOnClickListener(this);
        binding.onlineKfLl.setOnClickListener(this);
        binding.tvViewLogistics.setOnClickListener(this);
        binding.tvConfirmReceipt.setOnClickListener(this);
        binding.tvToPay.setOnClickListener(this);
        binding.tvCancelPickup.setOnClickListener(this);
        binding.ctrlC.setOnClickListener(this);

        // The model is created here so it already exists when onResume makes the first getData
        // call.
        pickUpModel = new WaitPickUpModel(this);
        for (int i = 0; i < dataBeanList.size(); i++) {
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the status is fetched again after returning from the
        // payment page or any other screen.
        getData();
    }

    private void getData() {
        // The intent extras are read again on each load; if an extra is missing, that value is
        // passed on as null.
        orderId = getIntent().getStringExtra("orderId");
        shop = getIntent().getStringExtra("shop");
        shopNo = getIntent().getStringExtra("shopNo");
        if (dataBeanList != null)
            dataBeanList.clear();
        // The callback receives the order as a JSON string. It is parsed straight into DataBean,
        // and the screen is rendered from that object.
        pickUpModel.getpickOrderDetail(orderId, shop, shopNo, s -> {
            dataBean = new Gson().fromJson(s, PickUpDetailBean.DataBean.class);
            dataBeanList.add(dataBean);
            GethandleBusiness();

        });

    }

    private void GethandleBusiness() {
        // The reason line shows only when deliverTime is non-null and non-empty; otherwise it is
        // removed from the layout.
        if (dataBean.getDeliverTime()!=null&&!dataBean.getDeliverTime().equals("")){
            binding.tvReason.setVisibility(View.VISIBLE);
            binding.tvReason.setText(dataBean.getDeliverTime());
        }else{
            binding.tvReason.setVisibility(View.GONE);
        }
        binding.orderNo.setText(dataBean.getFlowNo());
        binding.makeTime.setText(dataBean.getCreated());
        binding.tvLogistics.setText((dataBean.getAppId()!=null&&dataBean.getAppId().equals("AysDsApp"))?"配送到家":"门店提货");
        // Only the app id "AysDsApp" gets the consignee block: name, starred mobile, and province,
        // city, district and street joined by single spaces. Any other app id hides those rows and
        // reuses the phone row for the ordering store's name.
        if ("AysDsApp".equals(dataBean.getAppId())){
            binding.tvLogistics.setBackgroundResource(R.drawable.qhps_solid);
            binding.tvLogistics.setTextColor(getResources().getColor(R.color.text_decorate));
            binding.userPhone.setVisibility(View.VISIBLE);
            binding.tvAddress.setVisibility(View.VISIBLE);
            binding.user.setVisibility(View.VISIBLE);
            binding.user.setText(dataBean.getConsignee().getName());
            binding.userPhone.setText(AppTools.getStarMobile(dataBean.getConsignee().getMobile()));
            binding.tvAddress.setText(dataBean.getConsignee().getProvince() + " " + dataBean.getConsignee().getCity() + " " + dataBean.getConsignee().getDistrict() + " " + dataBean.getConsignee().getStreet());
            binding.tvAddress.setTextColor(getResources().getColor(R.color.text_content));
        }else{
            binding.userPhone.setVisibility(View.VISIBLE);
            binding.user.setVisibility(View.GONE);
            binding.tvAddress.setVisibility(View.GONE);
            binding.userPhone.setText("下单门店 :"+dataBean.getShop().getShopName());
            binding.tvLogistics.setBackgroundResource(R.drawable.qhzt_solid);
            binding.tvLogistics.setTextColor(getResources().getColor(R.color.color_00A0B9));
        }

        // The state chooses the status text, icon and buttons. A state not listed here leaves all
        // of them as the previous render set them.
        if ("CONFIRMED".equals(dataBean.getState())) {//待付款
            binding.tvOrderStatus.setText("待付款");
            // Pay and cancel are offered only when a CONFIRMED order is also a home-delivery
            // order; store-pickup orders in this state show no buttons.
            if ("AysDsApp".equals(dataBean.getAppId())) {
                binding.llBtns.setVisibility(View.VISIBLE);
                binding.tvToPay.setVisibility(View.VISIBLE);
                binding.tvCancelPickup.setVisibility(View.VISIBLE);
            }else{
                binding.llBtns.setVisibility(View.GONE);
            }
                binding.tvConfirmReceipt.setVisibility(View.GONE);
                binding.tvViewLogistics.setVisibility(View.GONE);
                binding.imageIcon.setImageResource(R.mipmap.icon_fk);
        } else if ("PAID".equals(dataBean.getState())) {
            binding.tvOrderStatus.setText("待发货");
            binding.llBtns.setVisibility(View.GONE);
            binding.tvToPay.setVisibility(View.GONE);
            binding.tvCancelPickup.setVisibility(View.GONE);
            binding.tvConfirmReceipt.setVisibility(View.GONE);
            binding.tvViewLogistics.setVisibility(View.GONE);
            binding.imageIcon.setImageResource(R.mipmap.icon_fh);
        } else if ("DELIVERED".equals(dataBean.getState())) {
            binding.tvOrderStatus.setText("卖家已发货");
            binding.tvToPay.setVisibility(View.GONE);
            binding.tvCancelPickup.setVisibility(View.GONE);
            binding.imageIcon.setImageResource(R.mipmap.icon_sp);
            // For DELIVERED orders, confirm-receipt and view-logistics appear only when the
            // delivery type is HOME_DELIVERY.
            if (dataBean.getDeliveryType().equals("HOME_DELIVERY")) {
                binding.llBtns.setVisibility(View.VISIBLE);
                binding.tvConfirmReceipt.setVisibility(View.VISIBLE);
                binding.tvViewLogistics.setVisibility(View.VISIBLE);
            } else {
                binding.llBtns.setVisibility(View.GONE);
            }
        } else if ("FINISHED".equals(dataBean.getState())) {
            binding.tvOrderStatus.setText("已完成");
            binding.tvToPay.setVisibility(View.GONE);
            binding.tvCancelPickup.setVisibility(View.GONE);
            binding.tvConfirmReceipt.setVisibility(View.GONE);
            // FINISHED home-delivery orders keep only the logistics button; confirm-receipt is
            // hidden above.
            if (dataBean.getDeliveryType().equals("HOME_DELIVERY")) {
                binding.llBtns.setVisibility(View.VISIBLE);
                binding.tvViewLogistics.setVisibility(View.VISIBLE);
            } else {
                binding.llBtns.setVisibility(View.GONE);
            }
            binding.imageIcon.setImageResource(R.mipmap.icon_finish);
        } else if ("CANCELED".equals(dataBean.getState())) {
            // CANCELED and CLOSED hide only the llBtns container, which is enough to hide every
            // button inside it.
            binding.tvOrderStatus.setText("已取消");
            binding.imageIcon.setImageResource(R.mipmap.icon_close);
            binding.llBtns.setVisibility(View.GONE);
        } else if ("CLOSED".equals(dataBean.getState())) {
            binding.tvOrderStatus.setText("已关闭");
            binding.imageIcon.setImageResource(R.mipmap.icon_close);
            binding.llBtns.setVisibility(View.GONE);
        } else if ("CHECKED".equals(dataBean.getState())) {
            binding.tvOrderStatus.setText("已核验");
            binding.llBtns.setVisibility(View.GONE);
            binding.tvToPay.setVisibility(View.GONE);
            binding.tvCancelPickup.setVisibility(View.GONE);
            binding.tvConfirmReceipt.setVisibility(View.GONE);
            binding.tvViewLogistics.setVisibility(View.GONE);
            binding.imageIcon.setImageResource(R.mipmap.icon_fh);
        }

        // A remark that is null, empty or the literal text "null" counts as absent, and the whole
        // remark row is hidden.
        if (dataBean.getRemark()!=null&&!dataBean.getRemark().equals("")&&!dataBean.getRemark().equals("null")) {
            binding.llRemark.setVisibility(View.VISIBLE);
            binding.etExplanation.setText(dataBean.getRemark());
        } else {
            binding.llRemark.setVisibility(View.GONE);
        }


        // Each amount goes through PriceUtil.parseDouble and gets a yuan prefix; the two discount
        // rows get a leading "-¥".
        binding.tvGoodsprice.setText("¥" + PriceUtil.parseDouble(dataBean.getRtlAmount()));
        binding.tvDeliveryFee.setText("¥" + PriceUtil.parseDouble(dataBean.getFreight()));
        binding.tvReservationDiscount.setText("-¥" +PriceUtil.parseDouble(dataBean.getFavAmount()));
        binding.tvScheduledPayment.setText("¥" +PriceUtil.parseDouble(dataBean.getRealAmount()));
        // The shipping coupon is the difference between list freight and the freight actually
        // charged. For example, freight 10 and realFreight 6 give "-¥" followed by parseDouble(4).
        binding.tvShippingCoupon.setText("-¥" + PriceUtil.parseDouble(dataBean.getFreight()-dataBean.getRealFreight() ));

        // Both goods layouts are emptied first; without this, each reload from onResume or an
        // action would append the goods lines again.
        binding.flowlayoutDouble.removeAllViews();
        binding.flowlayoutSingle.removeAllViews();

        if (dataBean.getLines() != null && dataBean.getLines().size() != 0) {
            for (int i = 0; i < dataBean.getLines().size(); i++) {
                // Each goods line is inflated twice because a view can have only one parent; the
                // expanded and collapsed layouts each need their own copy.
                binding.flowlayoutDouble.addView(buildLayoutView(dataBean.getLines().get(i)));
                binding.flowlayoutSingle.addView(buildLayoutView(dataBean.getLines().get(i)));
            }

            // The pull bar appears only with more than two goods lines. With null or empty lines
            // this whole block is skipped and the pull bar keeps its earlier visibility.
            if (dataBean.getLines().size() > 2) {
                binding.llPull.setVisibility(View.VISIBLE);
                // Setting the listener again on each render replaces the old one, so repeated
                // reloads do not stack toggles.
                binding.llPull.setOnClickListener(view ->{
                    if (isCollapsed) {
                        binding.flowlayoutDouble.setVisibility(View.VISIBLE);
                        binding.flowlayoutSingle.setVisibility(View.GONE);
                        isCollapsed = !isCollapsed;//再赋值一次
                        // On expand, the arrow slides up from one of its own heights below its
                        // place while fading in from transparent, both over 300 ms.
                        AnimationSet animationSet=new AnimationSet(true);
                        //平移动画
                        TranslateAnimation translateAnimation=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF,
                                0,Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);

                        //透明度动画
                        AlphaAnimation alphaAnimation=new AlphaAnimation(0.0f,1.0f);
                        //设置动画
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        //持续时间
                        animationSet.setDuration(300);
                        binding.btnDownup.startAnimation(animationSet);
                        binding.btnDownup.setBackgroundResource(R.mipmap.pull_back);
                    } else {
                        binding.flowlayoutSingle.setVisibility(View.VISIBLE);
                        binding.flowlayoutDouble.setVisibility(View.GONE);
                        // Collapsing has no animation; it only swaps the layouts back and restores
                        // the down arrow.
                        binding.btnDownup.setBackgroundResource(R.mipmap.pull_down);
                        isCollapsed = !isCollapsed;//再赋值一次
                    }
                });

            }else {
                binding.llPull.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.ctrl_c://复制订单号
                // Copies the order's flowNo and passes the confirmation toast text to the base
                // helper.
                CopyToClipboard(dataBean.getFlowNo(), "订单号已复制成功");
                break;
            case R.id.kf_ll://客服
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // place the call.
                new CustomDialog.Builder(this)
                        .setTitle("拨打电话")
                        .setMessage("400-000-0000")
                        .setNegativeButton("呼叫", (di, i) -> {
                            di.dismiss();
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:400-000-0000");
                            intent.setData(data);
                            startActivity(intent);
                        })
                        .setPositiveButton("取消", (di, i) -> {
                            di.dismiss();
                        })
                        .create()
                        .show();
                break;
            case R.id.tv_toPay://去支付
                // Opens the payment web page with the order number, uuid and the shop codes from
                // the loaded order; orderType, pickup and gopay are fixed values.
                Intent intent = new Intent(this, SortWebDetailActivity.class);
                intent.putExtra("weburl", AYSHttpUrlStr.AYS_HTTP_ADDRESS_PAY);
                intent.putExtra("orderId", dataBean.getOrderNo());
                intent.putExtra("orderType", "11");
                intent.putExtra("uuid", dataBean.getUuid());
                intent.putExtra("pickup", "1");
                intent.putExtra("gopay", "2");
                intent.putExtra("shop", dataBean.getShop().getShop());
                intent.putExtra("shopNo", dataBean.getShop().getShopNo());
                startActivity(intent);
                break;
            case R.id.tv_cancelPickup://取消预定
                // Cancelling sends the order uuid and its creation time; the callback reloads the
                // order so the new state and buttons appear.
                pickUpModel.CancelpickOrder(new PickUpInterface.PickUpList() {
                    @Override
                    public void PickUpListCallBack(String s) {
                    getData();
                    }
                }, dataBean.getUuid(), dataBean.getCreated());
                break;
            case R.id.online_kf_ll://在线客服
                // The chat card always carries the flowNo and title; the goods fields are filled
                // from the first line only.
                ZcGoodsBean zcGoodsBean = new ZcGoodsBean();
                zcGoodsBean.setId(dataBean.getFlowNo());//订单商品id
                // The chat card uses only the first goods line, when there is one.
                if (dataBean.getLines() != null && !dataBean.getLines().isEmpty()) {
                    zcGoodsBean.setGoodName(dataBean.getLines().get(0).getGdName());//商品名称
                    zcGoodsBean.setGoodsImg(dataBean.getLines().get(0).getImgUrl());//商品主图
                    zcGoodsBean.setGoodsPrice(dataBean.getLines().get(0).getPrice() + "");//商品价格
                }
                zcGoodsBean.setTitleSource("提货单信息：" + dataBean.getFlowNo());
                zcGoodsBean.setCardOpen(true);
                ChatUtil chatUtil = new ChatUtil(this);
                // The chat session is routed by the order's shopNo, turned into a string by
                // concatenation.
                chatUtil.goChat(dataBean.getShopNo() + "", "9", zcGoodsBean);
                break;
            case R.id.tv_confirmReceipt://确认收货
                // After the success toast, the reload waits one second on a worker thread and is
                // then posted back with runOnUiThread, because views may only be changed on the UI
                // thread.
                pickUpModel.getReceipt(dataBean.getUuid(), dataBean.getShop().getShop(), s -> {
                        AppTools.showToast("收货成功");
                        new Thread(()->{
                            try {
                                Thread.sleep(1000);
                                runOnUiThread(()->{getData();});
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }).start();
                });
                break;
            case R.id.tv_viewLogistics://查看配送物流
                goLogistics();
                break;
        }
        // Every click is reported to the analytics probe, including clicks whose id matches no
        // case above.
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }

    public LinearLayout buildLayoutView(PickUpDetailBean.DataBean.LinesBean linesBean) {
        // Inflating with a null parent makes a standalone row that can be added to either flow
        // layout. The row shows the goods name and the quantity, for example "x3".
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pickup_item, null);
        TextView textView = (TextView) itemView.findViewById(R.id.text);
        TextView tvNum = (TextView) itemView.findViewById(R.id.tv_num);
        textView.setText(linesBean.getGdName());
        tvNum.setText("x" + linesBean.getQty());
        return itemView;
    }

    /**
     * 物流单号
     */
    private void goLogistics() {
        // dataBean is set when the field is declared and is only ever replaced by a parsed reply,
        // so this branch normally looks up logistics.
        if (dataBean != null) {
            getList(dataBean.getUuid());
        } else {
            AppTools.showToast("未获取到订单号，请联系客服");
        }
    }


    private void getList(String orderNo) {
        // The progress dialog stays up until the logistics callback runs, and the callback closes
        // it first thing.
        showProDlg("请稍后...");
        LogisticsModel logisticsModel = new LogisticsModel(this);
        logisticsModel.getLogisticsList(orderNo, dataBean.getShop().getShop(), new LogisticsListen() {
            @Override
            public void getLogisticsBean(LogisticsResponeseBean logisticsResponeseBean) {
                cancelProDlg();
                if (logisticsResponeseBean != null && logisticsResponeseBean.getData() != null) {
                    if (200 == logisticsResponeseBean.getCode()) {
                        // This step needs response code 200 and non-null data, and it reads only
                        // the first data entry. With more than one parcel, the whole parcel list
                        // is passed to the list screen.
                        if (logisticsResponeseBean.getData().get(0).getParcelList().size() > 1) {
                            Intent intent = new Intent(PickUpDetailAct.this, PickLogisticsActivity.class);
                            intent.putExtra("orderNo", orderNo);
                            intent.putExtra("arrayList", (Serializable) (logisticsResponeseBean.getData().get(0).getParcelList()));
                            startActivity(intent);
                        } else if (!TextUtils.isEmpty(logisticsResponeseBean.getData().get(0).getParcelList().get(0).getMailno())) {
                            Intent intent = new Intent();
                            intent.putExtra("logisticsNo", logisticsResponeseBean.getData().get(0).getParcelList().get(0).getMailno());
                            intent.putExtra("logistName", logisticsResponeseBean.getData().get(0).getParcelList().get(0).getCompanyName());
                            intent.putExtra("shop", dataBean.getShop().getShop());
                            intent.putExtra("company", logisticsResponeseBean.getData().get(0).getParcelList().get(0).getCompany());
                            intent.setClass(PickUpDetailAct.this, PickUpLogisticsInfoActivity.class);
                            startActivity(intent);
                        }
                    }
                }
            }
        });
    }

}
