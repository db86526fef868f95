/*
 * Renders a single summary row for one offline order, showing the first bought item's name, the
 * order total formatted through PriceUtil.subZeroAndDot, and the date string. Because the count is
 * fixed at one and binding always reads index 0, any further items in the list are never shown.
 */
package com.fendador.activity.invoice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.MyOrderEntityInfo;
import com.fendador.util.PriceUtil;

import java.util.List;

public class InvoiceStoreGoodsAdapter extends RecyclerView.Adapter<InvoiceStoreGoodsAdapter.ViewHolder> {
    private List<MyOrderEntityInfo.BuyItems> buyItemsList;
    /**
     * The date string passed in, shown in the single row.
     */
    private String time;
    private Double totalMoney;
    private Context mContext;

    public InvoiceStoreGoodsAdapter(String time,List<MyOrderEntityInfo.BuyItems> buyItemsList,Double totalMoney) {
        this.time = time;
        this.buyItemsList = buyItemsList;
        this.totalMoney = totalMoney;
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        TextView tv_proPrice,tv_proName,tv_time;
        LinearLayout rl;
        public ViewHolder(@NonNull View view) {
            super(view);
            rl = view.findViewById(R.id.rl);
            tv_proName = view.findViewById(R.id.tv_proName);
            tv_proPrice = view.findViewById(R.id.tv_proPrice);
            tv_time = view.findViewById(R.id.tv_time);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_goodsstoreinvoice, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Always reads index 0, whatever the position; an empty buy list makes get(0) throw
        // IndexOutOfBoundsException.
        holder.tv_proName.setText(buyItemsList.get(0).getGName());
        // String concatenation turns the Double into text first, so a null total reaches
        // subZeroAndDot as "null".
        holder.tv_proPrice.setText("¥"+ PriceUtil.subZeroAndDot(""+totalMoney));
        holder.tv_time.setText(time);
    }

    @Override
    public int getItemCount() {
        // Fixed at one row, whatever the number of bought items.
        return 1;
    }
}
