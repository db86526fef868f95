/*
 * Lists at most three saved address entries in a popup and reports a tapped row to a listener. The
 * flag field picks the row style: 2 hides the name and shows only the cell number, and any other
 * value shows both. Each row's click calls the listener set through setOnItemClickListener with
 * the position, recvName and recvAddress of that entry. A private getlogisticsList sends an order
 * and shop to LogisticsModel. Its callback opens the same parcel chooser or tracking screen as
 * PickUpRecordAdapter.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.PickUpLogisticsInfoActivity;
import com.fendador.entity.AddressListBean;
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.eshoppinng.activity.PickLogisticsActivity;
import com.fendador.listen.LogisticsListen;
import com.fendador.model.LogisticsModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PopAddressAdapter extends RecyclerView.Adapter<PopAddressAdapter.ViewHolder> {
    private List<AddressListBean> addressListBeanList;
    /**
     * 2 selects phone-only rows; every other value shows name and phone.
     */
    private int flag;
    private List<AddressListBean> phoneList = new ArrayList<>();
    private Context context;

    public PopAddressAdapter(Context context, List<AddressListBean> addressListBeanList,int flag) {
        this.context = context;
        phoneList = new ArrayList<>();
        this.addressListBeanList = addressListBeanList;
        this.flag=flag;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int i) {
        // Both branches set the phone text, and visibility is set each time because holders are
        // reused between rows.
        if (flag == 2) {
            holder.tv_Name.setVisibility(View.GONE);
            holder.tv_phone.setText(addressListBeanList.get(i).getRecvCell());
        } else {
            holder.tv_Name.setVisibility(View.VISIBLE);
            holder.tv_Name.setText(addressListBeanList.get(i).getRecvName());
            holder.tv_phone.setText(addressListBeanList.get(i).getRecvCell());
        }

        // setOnItemClickListener must be called before any row is tapped, since mListener is used
        // without a null check. The third argument is getRecvAddress, passed into the parameter
        // the interface names phone.
        holder.ll_choose.setOnClickListener(view -> {
            mListener.onItemClick(i, addressListBeanList.get(i).getRecvName(), addressListBeanList.get(i).getRecvAddress()

            );
        });

    }

    @Override
    public int getItemCount() {
        // Caps the popup at three rows: a list of 5 entries shows 3, a list of 2 shows 2, and a
        // null list shows none.
        if (addressListBeanList != null && addressListBeanList.size() >= 3) {
            return 3;
        } else {
            return addressListBeanList == null ? 0 : addressListBeanList.size();
        }

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_Name;
        public TextView tv_phone;
        public LinearLayout ll_choose;

        public ViewHolder(View view) {
            super(view);
            tv_Name = view.findViewById(R.id.tv_address_name);
            tv_phone = view.findViewById(R.id.tv_phone);
            ll_choose = view.findViewById(R.id.ll_choose);
            view.setTag(this);
        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the tapped row's position plus the two strings read from that entry in
         * onBindViewHolder.
         */
        void onItemClick(int position, String name, String phone);
    }

    private OnItemClickListener mListener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any listener set earlier; only the latest one is called.
        mListener = listener;
    }

    /**
     * Same flow as PickUpRecordAdapter.getlogisticsList: on code 200 with data, more than one
     * parcel opens the chooser, and otherwise the first parcel with a non-empty mailno opens the
     * tracking screen.
     */
    private   void getlogisticsList(String orderNo, String Shop){
        new LogisticsModel(context).getLogisticsList(orderNo,Shop, new LogisticsListen() {
            @Override
            public void getLogisticsBean(LogisticsResponeseBean bean) {
                if (bean!=null && bean.getData()!=null && 200==bean.getCode()){
                    if (bean.getData().get(0).getParcelList().size()>1){//多个配送 跳转到选择物流页  并渲染数据
                        Intent intent = new Intent(context, PickLogisticsActivity.class);
                        intent.putExtra("orderNo",orderNo);
                        intent.putExtra("arrayList",(Serializable) bean.getData().get(0).getParcelList());
                        context.startActivity(intent);
                    }else { //单个配送  跳转到物流详情页  并渲染数据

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
