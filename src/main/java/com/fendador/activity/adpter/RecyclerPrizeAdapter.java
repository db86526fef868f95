/*
 * Renders a list of prizes, each showing its amount, a validity range built from its begin and end
 * times, and its name. A divider shows on every row for short lists and only on the last row
 * otherwise. A flag that starts off and is turned on by setData shows the status icon on all rows
 * at once.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.backbean.PrizeBean;
import com.fendador.util.AppTools;
import com.fendador.util.PriceUtil;
import com.fendador.view.AdaptionSizeTextView;
import com.google.gson.Gson;

import java.util.List;

public class RecyclerPrizeAdapter extends RecyclerView.Adapter<RecyclerPrizeAdapter.ViewHolder> {
    private Context context;
    private List<PrizeBean.DataBean> list;
    private Gson gson = new Gson();
    /**
     * 0 hides iv_status on every row and 1 shows it. Only setData changes the flag, and nothing
     * sets it back to 0.
     */
    private int flag = 0;
    public void setData (){
        // Setting the flag alone does not redraw anything, so notifyDataSetChanged rebinds every
        // visible row with the new flag.
        flag = 1;
        notifyDataSetChanged();
    }
    public RecyclerPrizeAdapter(Context context, List<PrizeBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerPrizeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_prize, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // prizeAmount is a string, so it is parsed to a double and then formatted by
        // AppTools.getPrice.
        holder.how_much.setText(AppTools.getPrice(PriceUtil.parseDouble(list.get(position).getPrizeAmount())));
        // Keeps only the part before "T" and turns its dashes into dots. A value shaped like
        // yyyy-MM-ddTHH:mm:ss becomes yyyy.MM.dd, and the two dates are joined with "-".
        String start = list.get(position).getBeginTime().split("T")[0].replace("-",".");
        String end =list.get(position).getEndTime().split("T")[0].replace("-",".");
        holder.use_date.setText(start + "-" +end);
        holder.title.setText(list.get(position).getPrizeName());
        // With fewer than 4 prizes, every row shows view_show. From 4 prizes on, only the last row
        // does, so with 5 prizes only position 4 shows it.
        if (list.size() >0 && (list.size() <4|| position == list.size() - 1)){
            holder.view_show.setVisibility(View.VISIBLE);
        }else{
            holder.view_show.setVisibility(View.GONE);
        }

        if (flag == 1){
            holder.iv_status.setVisibility(View.VISIBLE);
        }else{
            holder.iv_status.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private View view_showtop;
        private View view_show;
        private TextView title;
        private ImageView iv_status;
        private TextView use_date;
        private AdaptionSizeTextView how_much;
        public ViewHolder(View view) {
            super(view);
            view_showtop = view.findViewById(R.id.view_showtop);
            view_show = view.findViewById(R.id.view_show);
            title = view.findViewById(R.id.title);
            use_date = view.findViewById(R.id.use_date);
            iv_status = view.findViewById(R.id.iv_status);
            how_much = view.findViewById(R.id.how_much);

        }
    }
}
