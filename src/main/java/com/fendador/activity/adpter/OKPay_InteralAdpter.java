/*
 * Lists point-redemption options on a payment screen. Each row shows an amount in yuan, the points
 * it uses, and a checkbox driven by a position-to-Boolean map. SelectedInit refills the map with
 * the first row checked until isclick becomes true, and with every row unchecked after that; the
 * constructor and setRadio both run it. A row tap sets isclick, flips that row's flag through
 * SelectedToogle, and passes the position and points value to the listener, which must be set
 * before any tap.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.Okpay_interalBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OKPay_InteralAdpter extends RecyclerView.Adapter<OKPay_InteralAdpter.ViewHolder> {
    private boolean ischoose;
    private boolean isRadio;
    private Context mContext;
    private List<Okpay_interalBean.Items> models;
    private OKPay_InteralAdpter.onItemClickListener onItemClickListener;
    /**
     * Keys are positions 0 to size-1. Every bound position needs an entry, and SelectedInit
     * supplies one for each item in the current list.
     */
    private Map<Integer, Boolean> map = new HashMap<>();
    /**
     * Once true, SelectedInit stops preselecting the first row.
     */
    public boolean isclick;

    public boolean isRadio() {
        return isRadio;
    }

    public void setRadio(boolean radio) {
        isRadio = radio;
        //每次设置完均执行一次 Selectedinit 达到更新所有数据的目的
        SelectedInit();
    }
    public OKPay_InteralAdpter(List<Okpay_interalBean.Items> models, Context context) {
        this.models = models;
        mContext = context;
        //初始化选中状态
        SelectedInit();
    }
    // 自定义点击事件
    public interface  onItemClickListener{
        void onItemClick(int position, Double scoreNum);
    }
    public void setOnItemClickListener(onItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * 重置所有 checkbox 的选中状态：未点击过时默认选中第一项，其余未选中
     */
    public void SelectedInit(){
        // With three items and isclick false, the map becomes {0:true, 1:false, 2:false}; with
        // isclick true, all three are false. models must be non-null here.
        for (int i = 0; i < models.size(); i++) {
            if (i == 0 && !isclick){
                map.put(i,true);
            }else {
                map.put(i, false);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * In radio mode the map is reset first. Because a tap has already set isclick, the reset
     * clears every row, and the flip below leaves only the tapped row checked.
     */
    public void SelectedToogle(int position){
        if (isRadio) {
            SelectedInit();
        }


        map.put(position, !map.get(position));
        // A full redraw is requested only when the item's isChoose is 0. When it is 1, the flag
        // changes and isclick is set, but the checkbox shows the new flag only after some other
        // redraw, such as the one SelectedInit requests in radio mode.
        if (models.get(position).getIsChoose()==0) {
            notifyDataSetChanged();
        }else if (models.get(position).getIsChoose()==1) {
            isclick=true;
        }
    }

    @Override
    public OKPay_InteralAdpter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The item layout is inflated with no parent, so the RecyclerView does not take part in
        // creating the row's layout parameters.
        OKPay_InteralAdpter.ViewHolder holder = new OKPay_InteralAdpter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.interal_layout_item, null));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull OKPay_InteralAdpter.ViewHolder holder, int position) {

        if (models!=null){

            // A score amount of "5" shows as "¥5", and 100 points read "使用100积分  抵扣".
            holder.tv_money.setText("¥"+models.get(position).getScoreAmt());
            holder.tv_intearNum.setText("使用"+models.get(position).getScoreNum()+"积分" +"  抵扣");
            holder.iv_choose.setChecked(map.get(position));
            holder.ll_integral.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isclick = true;
                    // Positions are read from the holder at click time instead of the bound
                    // position, so they follow rows that have moved since binding.
                    SelectedToogle(holder.getAdapterPosition());
                    onItemClickListener.onItemClick(holder.getLayoutPosition(),models.get(holder.getLayoutPosition()).getScoreNum());
                    ASMProbeHelp.getInstance().trackViewOnClick(view, false);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        if (models == null) {
            return 0;
        }
        return models.size();
    }

    /**
     * Finds the row's text views, checkbox and clickable container once, when the row is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content,tv_money,tv_intearNum;
        public CheckBox iv_choose;
        public LinearLayout ll_integral;

        public ViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.text);
            tv_money = (TextView) view.findViewById(R.id.tv_money);
            tv_intearNum = (TextView) view.findViewById(R.id.tv_intearNum);
            iv_choose = (CheckBox) view.findViewById(R.id.check_box);
            ll_integral = (LinearLayout) view.findViewById(R.id.ll_integral);
        }
    }

}
