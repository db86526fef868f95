/*
 * Renders one card per pick-up record and lets the user open its logistics. onBindViewHolder turns
 * each record's sysState and deliveryType into a status label, a store or consignee address line,
 * and the visibility of the logistics button. It also nests a PreGoodsAdapter in "preRecord" mode
 * for the record's lines, passing this adapter's flowNo so that only matching lines appear.
 * Tapping the button sends the record's uuid and shop to LogisticsModel. The callback then opens
 * either a parcel chooser or one parcel's tracking screen.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.PickUpLogisticsInfoActivity;
import com.fendador.backbean.LinesBean;
import com.fendador.backbean.PreOrderRecordBean;
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.eshoppinng.activity.PickLogisticsActivity;
import com.fendador.listen.LogisticsListen;
import com.fendador.model.LogisticsModel;
import com.fendador.util.AppTools;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PickUpRecordAdapter extends RecyclerView.Adapter<PickUpRecordAdapter.ViewHolder> {
    private List<PreOrderRecordBean.DataBean> dataBeanList;
    private Context context;
    List<LinesBean> dataBeanList1 = new ArrayList<>();
    /**
     * Handed to every nested PreGoodsAdapter as its rsvOrderFlowNo, so each record's goods list
     * keeps only lines whose rsvOrderFlowNo equals this value, ignoring case.
     */
    private String flowNo;
    public PickUpRecordAdapter(Context context,List<PreOrderRecordBean.DataBean> dataBeanList,String flowNo){
        this.context=context;
        this.dataBeanList=dataBeanList;
        this.flowNo=flowNo;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pickup, parent, false));
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        //提货单号
        holder.tv_pickNum.setText("提货单号: " + dataBeanList.get(position).getFlowNo());
        //提货状态
        if ("FINISHED".equals(dataBeanList.get(position).getSysState())) {
            // Labels by sysState: FINISHED 已完成, DELIVERED 待收货, CANCELED or CLOSED 已取消, and
            // WAIT_SEND, PAID or FULFILLING 待发货. Any other value, null included, sets no text, so
            // a reused holder keeps the label it last showed.
            holder.tv_pickupStatus.setText("已完成");
        } else if ("DELIVERED".equals(dataBeanList.get(position).getSysState())) {
            holder.tv_pickupStatus.setText("待收货");
        } else if ("CANCELED".equals(dataBeanList.get(position).getSysState())||"CLOSED".equals(dataBeanList.get(position).getSysState())) {
            holder.tv_pickupStatus.setText("已取消");
            //WAIT_SEND  PAID FULFILLING
        } else if ( "WAIT_SEND".equals(dataBeanList.get(position).getSysState())|| "PAID".equals(dataBeanList.get(position).getSysState())|| "FULFILLING".equals(dataBeanList.get(position).getSysState())) {
            holder.tv_pickupStatus.setText("待发货");
        }
        //到店自提或配送到家
        if ("SELF_PICK_UP".equals(dataBeanList.get(position).getDeliveryType())) {
            // Self pick-up swaps the icon and caption, hides the address row and shows the store
            // as "[shopNo]shopName", e.g. shop 0012 "Central" gives 提货门店：[0012]Central.
            holder.iv_shop.setImageResource(R.drawable.ic_pickup);
            holder.tv_goshop.setText("到店自提");
            holder.ll_adress.setVisibility(View.GONE);
            holder.tv_storeName.setVisibility(View.VISIBLE);
            holder.tv_storeName.setText("提货门店：" + "[" + dataBeanList.get(position).getShopNo() + "]" + dataBeanList.get(position).getShopName());
        } else {
            // Every non-self-pick-up type is treated as home delivery, and getConsignee() must be
            // non-null here because its fields are read without checks.
            holder.tv_storeName.setVisibility(View.GONE);
            holder.ll_adress.setVisibility(View.VISIBLE);
            holder.iv_shop.setImageResource(R.drawable.ic_pre_devily);
            holder.tv_goshop.setText("配送到家");
            // Joins name, the mobile as returned by AppTools.getStarMobile, province, city and
            // district with double spaces, then street with a single space.
            holder.tv_userAddress.setText(dataBeanList.get(position).getConsignee().getName() + "  " + AppTools.getStarMobile(dataBeanList.get(position).getConsignee().getMobile())
                    + "  " + dataBeanList.get(position).getConsignee().getProvince() + "  " + dataBeanList.get(position).getConsignee().getCity()
                    + "  " + dataBeanList.get(position).getConsignee().getDistrict() + " " + dataBeanList.get(position).getConsignee().getStreet());
        }

        holder.tv_pickupTime.setText(AppTools.getPrePickTime(dataBeanList.get(position).getCreated()));
        //查看物流
        if ("SELF_PICK_UP".equals(dataBeanList.get(position).getDeliveryType())) {
            // Self pick-up hides the logistics button whatever the state, since no parcel is
            // shipped.
            holder.ll_PickupBtn.setVisibility(View.GONE);

        } else {

            // For delivery, only DELIVERED or FINISHED turns the button on. Other states hide it.
            if ("DELIVERED".equals(dataBeanList.get(position).getSysState())||"FINISHED".equals(dataBeanList.get(position).getSysState())){
                holder.ll_PickupBtn.setVisibility(View.VISIBLE);

            } else {
                holder.ll_PickupBtn.setVisibility(View.GONE);
            }

        }
        // A new layout manager and a new PreGoodsAdapter are built on every bind because holders
        // are recycled between records and each record has its own lines.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        holder.rv_cx.setLayoutManager(linearLayoutManager);
        // Argument order matters: uuid becomes the order number, getShop the shop, getFlowNo the
        // flow number, and getState (not getSysState) the state. The last argument is this
        // adapter's flowNo. With lines tagged "p1", "P1" and "p2" and flowNo "p1", the nested list
        // shows the first two.
        PreGoodsAdapter preGoodsAdapter = new PreGoodsAdapter(context, dataBeanList.get(position).getLines()
                , dataBeanList.get(position).getUuid(), dataBeanList.get(position).getShop(), dataBeanList.get(position).getFlowNo(), "preRecord", dataBeanList.get(position).getState(), dataBeanList.get(position).getShopName(),flowNo);

        holder.rv_cx.setAdapter(preGoodsAdapter);
        // The listener is replaced on each bind and captures this position, so it always queries
        // the record currently shown in the holder.
        holder.ll_PickupBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //调用物流接口
                getlogisticsList(dataBeanList.get(position).getUuid(),dataBeanList.get(position).getShop());
                // Reports the click view to the ASMProbeHelp tracker after the logistics request
                // has been started.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One card per record; dataBeanList must be non-null.
        return dataBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout ll_adress;
        public TextView tv_userAddress;
        public LinearLayout ll_PickupBtn;//布局
        public TextView tv_viewLogistics;  //物流信息
        public ImageView iv_shop;//图片
        public TextView tv_pickupStatus; //物流状态
        public TextView tv_goshop; //自提
        public TextView tv_pickNum; //提货单号
        public TextView tv_pickupTime; //提货时间
        public TextView tv_storeName;  //门店名称
        public RecyclerView rv_cx;  //商品rv
        public TextView tv_goodsnum;//共1件商品
        public TextView tv_totalNum;//合计小票金额 (不含运费)：443.60
        public ViewHolder(View view) {
            super(view);
            ll_adress=view.findViewById(R.id.ll_adress);
            tv_userAddress=view.findViewById(R.id.tv_userAddress);
            ll_PickupBtn = view.findViewById(R.id.ll_PickupBtn);
            tv_viewLogistics=view.findViewById(R.id.tv_viewLogistics);
            iv_shop = view.findViewById(R.id.iv_shop);
            tv_pickupStatus = view.findViewById(R.id.tv_pickupStatus);
            tv_goshop = view.findViewById(R.id.tv_goshop);
            tv_pickNum = view.findViewById(R.id.tv_pickNum);
            tv_pickupTime = view.findViewById(R.id.tv_pickupTime);
            tv_storeName = view.findViewById(R.id.tv_storeName);
            rv_cx = view.findViewById(R.id.rv_cx);
            tv_goodsnum = view.findViewById(R.id.tv_goodsnum);
            tv_totalNum = view.findViewById(R.id.tv_totalNum);
            // Stores the holder on its root view so code that only has the item view can get its
            // cached children.
            view.setTag(this);
        }
    }
    /**
     * Asynchronous: nothing opens until LogisticsModel calls back, and orderNo here is the
     * record's uuid, not its flowNo.
     */
    private void getlogisticsList(String orderNo,String Shop){
        new LogisticsModel(context).getLogisticsList(orderNo,Shop, new LogisticsListen() {
            @Override
            public void getLogisticsBean(LogisticsResponeseBean bean) {
                // Only a non-null bean with non-null data and code 200 goes on; any other result
                // is dropped without a message.
                if (bean!=null && bean.getData()!=null && 200==bean.getCode()){
                    // Only the first data entry is read. More than one parcel opens
                    // PickLogisticsActivity with the order number and the parcel list, which is
                    // passed as a Serializable extra.
                    if (bean.getData().get(0).getParcelList().size()>1){//多个配送 跳转到选择物流页  并渲染数据
                        Intent intent = new Intent(context, PickLogisticsActivity.class);
                        intent.putExtra("orderNo",orderNo);
                        intent.putExtra("arrayList",(Serializable) bean.getData().get(0).getParcelList());
                        context.startActivity(intent);
                    }else { //单个配送  跳转到物流详情页  并渲染数据

                        // Otherwise the first parcel is used. An empty or null mailno opens
                        // nothing. A filled one opens PickUpLogisticsInfoActivity with the
                        // tracking number, company name, company code and shop.
                        if (!TextUtils.isEmpty(bean.getData().get(0).getParcelList().get(0).getMailno())){
                            Intent intent=new Intent();
                            intent.putExtra("logisticsNo",bean.getData().get(0).getParcelList().get(0).getMailno());
                            intent.putExtra("logistName",bean.getData().get(0).getParcelList().get(0).getCompanyName());
                            intent.putExtra("shop",Shop);
                            intent.putExtra("company",bean.getData().get(0).getParcelList().get(0).getCompany());
                            intent.setClass(context, PickUpLogisticsInfoActivity.class);
                            context.startActivity(intent);
                        }
                    }
                }
            }
        });
    }




}
