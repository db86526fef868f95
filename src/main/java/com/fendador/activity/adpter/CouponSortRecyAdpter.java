/*
 * Lists coupon sort categories as RecyclerView rows, highlighting the row at currItem with a red
 * title and a visible underline view. A tap passes the row position and that row's sysno to the
 * OnItemClickListener, then redraws every row. The highlight moves only through setPos, so a
 * listener that calls setPos during the tap sees its change in that same redraw.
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
import com.fendador.entity.SortName;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;

public class CouponSortRecyAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<SortName> datas;


    private View mHeaderView;
    private int currItem = 0;
    public static final int TYPE_HEADER = 0;

    private OnItemClickListener mListener;
    private ImageOptions imageOptions;

    public CouponSortRecyAdpter(Context context, List<SortName> datas){
        this.mContext = context;
        this.datas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void addDatas(List<SortName> datasList){
        datas = datasList;
        notifyDataSetChanged();
    }

    public void setPos(int pos){
        currItem = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A header holder is returned only when a header view exists and the type is TYPE_HEADER.
        // Otherwise each row inflates coupon_sort_recy_item.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coupon_sort_recy_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        Holder viewholder = (Holder) holder;
        if (null == datas || datas.size() == 0){
            return;
        }
        viewholder.title_sort.setText(datas.get(position).getName());
        // Both branches set the underline's visibility and the title color, so a recycled row
        // never keeps an old highlight.
        if (currItem == position){
            viewholder.line_sort.setVisibility(View.VISIBLE);
            viewholder.title_sort.setTextColor(Color.RED);
        }
        else {
            // INVISIBLE rather than GONE keeps the underline's space, so titles stay in place when
            // the highlight moves.
            viewholder.line_sort.setVisibility(View.INVISIBLE);
            viewholder.title_sort.setTextColor(mContext.getResources().getColor(R.color.text_title));
        }
        viewholder.sort_liner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time with getLayoutPosition, and mListener has to
                // be set before the first tap. notifyDataSetChanged runs after the listener
                // returns.
                mListener.onItemClick(holder.getLayoutPosition(),datas.get(holder.getLayoutPosition()).getSysno());
                notifyDataSetChanged();
                    //获取点击条目的坐标传过去
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }




    @Override
    public int getItemCount() {
        if (null != datas) {
            return datas.size();
        }else{
            return 0;
        }

    }

    public interface OnItemClickListener{
        void onItemClick(int position,int type);
    }

    class Holder extends RecyclerView.ViewHolder {
        TextView title_sort;
        TextView line_sort;
        LinearLayout sort_liner;
        public Holder(View itemView) {
            super(itemView);
            title_sort = itemView.findViewById(R.id.title_sort);
            line_sort = itemView.findViewById(R.id.line_sort);
            sort_liner = itemView.findViewById(R.id.sort_liner);
        }
    }

}
