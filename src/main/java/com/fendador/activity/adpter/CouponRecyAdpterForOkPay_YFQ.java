/*
 * Shows shipping-fee coupons as RecyclerView rows and reports each tap to an OnItemClickListener
 * with the row position and either "confirm" or "cancel". The constructor stores the coupon list
 * and the already-used coupons. initCheckStatus then matches the two by code to build checkList, a
 * list of positions in datas. onBindViewHolder paints rows found in checkList orange with white
 * text and a "cancel" tap, and paints every other row white with a "confirm" tap. The adapter
 * changes no selection itself; the listener decides what a tap does.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.PreOrderInfo;
import com.fendador.entity.YFQBean;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;

public class CouponRecyAdpterForOkPay_YFQ extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<YFQBean> datas;
    private int currItem = 0;
    public static final int TYPE_HEADER = 0;

    private OnItemClickListener mListener;
    private ImageOptions imageOptions;

    /**
     * fList is assigned before initCheckStatus runs, because the matching reads it.
     */
    public CouponRecyAdpterForOkPay_YFQ(Context context, List<YFQBean> datas, List<PreOrderInfo.FreCoupons> freCoupons) {
        this.mContext = context;
        this.datas = datas;
        this.fList = freCoupons;
        initCheckStatus();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    private List<Integer> checkList;
    private String[] isChoose;
    private List<PreOrderInfo.FreCoupons> fList;

    public void initCheckStatus() {
        DebugLog.e("初始化多少张已用");
        // With no used coupons, checkList is left as it was. On first construction that is null,
        // which onBindViewHolder treats as nothing selected.
        if (fList == null || fList.size() == 0) {
            return;
        }
        DebugLog.e("多少张运费券已用" + fList.size());
        checkList = new ArrayList<>();
        for (PreOrderInfo.FreCoupons fc : fList) {
            // Each used coupon is compared against every row, and a position is added once per
            // matching used coupon, so a position can repeat. For example, used codes [A] against
            // rows [B, A] give checkList [1].
            for (int i = 0; i < datas.size(); i++) {
                if (datas.get(i).getCouponPassWord().equals(fc.getCouponCode())) {
                    checkList.add(i);
                }
            }
        }
    }

    /**
     * Replaces the list and redraws it. checkList keeps the positions from the last
     * initCheckStatus call.
     */
    public void addDatas(List<YFQBean> datasList) {
        datas = datasList;
        notifyDataSetChanged();
    }

    public void setPos(int pos) {
        currItem = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.yfq_item, parent, false);
        return new Holder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        Holder viewholder = (Holder) holder;
        if (null == datas || datas.size() == 0)
            return;
        // Without any used coupons, every row is drawn unselected and its tap reports "confirm".
        if (null == checkList || checkList.size() == 0) {
            viewholder.name.setText(datas.get(position).getCouponName());
            viewholder.name.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            viewholder.liner_bg.setBackgroundResource(R.mipmap.yfq_white);
            viewholder.liner_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The position is read at click time with getLayoutPosition rather than taken
                    // from the bound position. mListener has to be set before the first tap.
                    DebugLog.e(datas.get(holder.getLayoutPosition()).getCouponName());
                    DebugLog.e(datas.get(holder.getLayoutPosition()).getCouponCode());
                    mListener.onItemClick(holder.getLayoutPosition(),"confirm");//获取点击条目的坐标传过去
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            return;
        }
        boolean yes = false;
        // Scans checkList for this row's position; any match marks the row as used.
        for (Integer integer : checkList) {
            DebugLog.e("第几张" + integer + "相同");
            if (position == integer) {
                yes = true;
                break;
            }
        }
        if (yes) {
            viewholder.name.setText(datas.get(position).getCouponName());
            viewholder.name.setTextColor(Color.WHITE);
            viewholder.liner_bg.setBackgroundResource(R.mipmap.yfq_orange);
            viewholder.liner_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder.getLayoutPosition(),"cancel");//获取点击条目的坐标传过去
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        } else {
            viewholder.name.setText(datas.get(position).getCouponName());
            viewholder.name.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
            viewholder.liner_bg.setBackgroundResource(R.mipmap.yfq_white);
            viewholder.liner_bg.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    mListener.onItemClick(holder.getLayoutPosition(),"confirm");//获取点击条目的坐标传过去
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

        }
    }


    @Override
    public int getItemCount() {
        // Reports one row per coupon in datas.
        return datas == null ? 0 : datas.size();

    }

    public interface OnItemClickListener {
        void onItemClick(int position,String isChoosed);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView name;
        LinearLayout liner_bg;

        public Holder(View itemView) {
            super(itemView);
            liner_bg = itemView.findViewById(R.id.liner_bg);
            name = itemView.findViewById(R.id.name);
        }
    }
}
