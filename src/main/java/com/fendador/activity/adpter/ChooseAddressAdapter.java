/*
 * Shows one level of a province, city and district picker as a single list. remark sets the level,
 * which chooses the list that supplies the rows and the item count. Each level's setter swaps in
 * that list, sets the level and redraws everything, so the host walks the levels by calling
 * setProvinceData, setCityData and setDisData in turn. Row taps build the picked address in
 * addressBeans and cityBean and report it, with the level, through OnItemClickListener. Rows whose
 * name matches the corresponding name in addressBeans are drawn in the highlight color.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.backbean.AddressBeans;
import com.fendador.entity.CityData;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressAdapter extends RecyclerView.Adapter<ChooseAddressAdapter.ViewHolder> {
    private Context context;
    private List<CityData.GroupProvinceBean> PnameList = new ArrayList<>();
    private List<CityData.GroupProvinceBean.GroupCityBean> CNameList = new ArrayList<>();
    private List<CityData.GroupProvinceBean.GroupCityBean.GroupDistrictBean> DNameList = new ArrayList<>();
    //区分是省--0、 市--1、 区--2
    private int remark = 0;
    /**
     * The address being assembled. It is replaced on a province tap, filled with city and district
     * on a district tap, and also decides which rows are highlighted.
     */
    AddressBeans addressBeans;
    /**
     * Holds the last tapped city between the city tap and the later district tap.
     */
    AddressBeans cityBean;
    AddressBeans provinceBean;
    private String dname;
    private String pname;
    private String cname;

    private String dsysno;
    private String psysno;
    private String csysno;
    CityData jsonBean;
    private OnItemClickListener mListener;

    /**
     * The three lists are kept as given. remark sets the starting level, and addressBeans, which
     * may be null, is the address to highlight.
     */
    public ChooseAddressAdapter(Activity context, int remark, AddressBeans addressBeans, ArrayList<CityData.GroupProvinceBean> pnmaeData, ArrayList<CityData.GroupProvinceBean.GroupCityBean> cityData, ArrayList<CityData.GroupProvinceBean.GroupCityBean.GroupDistrictBean> disData) {
        this.context = context;
        this.PnameList = pnmaeData;
        this.CNameList = cityData;
        this.DNameList = disData;
        this.addressBeans = addressBeans;
        this.remark = remark;
    }

    public void setProvinceData(ArrayList<CityData.GroupProvinceBean> pnmaeData, int remark) {
        this.PnameList = pnmaeData;
        this.remark = remark;
        notifyDataSetChanged();
    }

    public void setCityData(ArrayList<CityData.GroupProvinceBean.GroupCityBean> cityData, int remark) {
        this.CNameList = cityData;
        this.remark = remark;
        notifyDataSetChanged();
    }


    public void setDisData(ArrayList<CityData.GroupProvinceBean.GroupCityBean.GroupDistrictBean> disData, int remark) {
        this.DNameList = disData;
        this.remark = remark;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_chooseaddress, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        String initial;
        // Each level computes the section letter the same way: a row shows its initial only when
        // it differs from the row above, and two spaces otherwise. For initials A, A, B the rows
        // show A, blank, B, so only the first row of each adjacent run carries the letter.
        if (remark == 0) {
            initial = PnameList.get(position).getInitial();
            if (position > 0) {
                String preLetter = PnameList.get(position - 1).getInitial();
                if (initial.equals(preLetter)) {
                    initial = "  ";
                }
            }
        } else if (remark == 1) {
            initial = CNameList.get(position).getInitial();
            if (position > 0) {
                String preLetter = CNameList.get(position - 1).getInitial();
                if (initial.equals(preLetter)) {
                    initial = "  ";
                }
            }
        } else {
            initial = DNameList.get(position).getInitial();
            if (position > 0) {
                String preLetter = DNameList.get(position - 1).getInitial();
                if (initial.equals(preLetter)) {
                    initial = "  ";
                }
            }

        }
        holder.name.setText(remark == 0 ? PnameList.get(position).getPname() : remark == 1 ? CNameList.get(position).getCname() : DNameList.get(position).getDname());

        /*********回显选中的地址 start*************/
        if (addressBeans != null) {
            // Compares the province name at level 0, the city name at level 1 and the district
            // name at level 2. A match gets app_decorate and any other row gets dahei. Because
            // both branches set a color, a recycled row does not keep the highlight from its
            // previous position.
            holder.name.setTextColor((remark == 0 ? PnameList.get(position).getPname().equals(addressBeans.getPname()) : remark == 1 ? CNameList.get(position).getCname().equals(addressBeans.getCname()) : DNameList.get(position).getDname().equals(addressBeans.getDname())) ? context.getResources().getColor(R.color.app_decorate) : context.getResources().getColor(R.color.dahei));
        } else {
            holder.name.setTextColor(context.getResources().getColor(R.color.dahei));
        }
        /*********回显选中的地址 end***********/
        holder.tv_initial.setText(initial);
        holder.ll_title1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (remark == 0) {
                    // A province tap starts a fresh address holding only the province name and id,
                    // dropping any city and district picked before.
                    addressBeans = new AddressBeans();
                    pname = PnameList.get(position).getPname();
                    psysno = PnameList.get(position).getPID();
                    addressBeans.setPname(pname);
                    addressBeans.setpId(psysno);
                    mListener.onItemClick(position, addressBeans, 0);
                    Log.e("provice", new Gson().toJson(addressBeans));
                } else if (remark == 1) {
                    // A city tap keeps the city in cityBean and leaves addressBeans untouched, so
                    // the listener receives a bean carrying only city fields.
                    cityBean = new AddressBeans();
                    cityBean.setCname(CNameList.get(position).getCname());
                    cityBean.setcId(CNameList.get(position).getCID());
                    mListener.onItemClick(position, cityBean, 1);
                    Log.e("City", new Gson().toJson(cityBean));

                } else {
                    // At district level, addressBeans must already exist, from the constructor or
                    // a province tap, because it is written without a null check. The city comes
                    // from cityBean when a city with a non-empty id was tapped; otherwise the city
                    // fields already in addressBeans stay as they are.
                    if (cityBean != null && (!TextUtils.isEmpty(cityBean.getcId()))) {
                        addressBeans.setCname(cityBean.getCname());
                        addressBeans.setcId(cityBean.getcId());
                    } else {
                        addressBeans.setcId(addressBeans.getcId());
                        addressBeans.setCname(addressBeans.getCname());
                    }
                    addressBeans.setDname(DNameList.get(position).getDname());
                    addressBeans.setdId(DNameList.get(position).getDID());
                    // The listener receives the same addressBeans instance that this adapter keeps
                    // changing on later taps.
                    mListener.onItemClick(position, addressBeans, 2);
                    Log.e("省市区选择的数据", new Gson().toJson(addressBeans));
                }
                // Only the tapped row is recolored at once; other rows keep their old color until
                // they are rebound.
                holder.name.setTextColor(context.getResources().getColor(R.color.app_decorate));
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Level 0 counts provinces, level 1 counts cities, and any other value counts districts.
        return remark == 0 ? PnameList.size() : remark == 1 ? CNameList.size() : DNameList.size();

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name, tv_initial;
        public LinearLayout ll_title1;

        public ViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            tv_initial = (TextView) itemView.findViewById(R.id.tv_initial);
            ll_title1 = (LinearLayout) itemView.findViewById(R.id.ll_title1);
        }

    }

    /**
     * index is the level of the tap: 0, 1 or 2. data is addressBeans for levels 0 and 2 and
     * cityBean for level 1.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, AddressBeans data, int index);
    }
}
