/*
 * Binds the home page's seckill product list: a rounded product image, the seckill price and a
 * badge icon for each entry. Taps on a row's container are forwarded to the optional listener set
 * through setOnItemClickListener, together with the row's position. The adapter reads the list it
 * was given directly, so changes to that list show up only after the caller notifies the adapter.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.HomeSeckillData;
import com.fendador.util.PriceUtil;
import com.fendador.view.GlideRoundTransform;
import com.bumptech.glide.Glide;

import java.util.List;

public class SkillAdapter extends RecyclerView.Adapter<SkillAdapter.ViewHolder>{
    /**
     * Optional. Taps are ignored until a listener is set.
     */
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    private List<HomeSeckillData.items> secKillDataList;
    public SkillAdapter(Context context, List<HomeSeckillData.items> secKillDataList) {
        this.mContext = context;
        this.secKillDataList = secKillDataList;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ms, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide loads the image through GlideRoundTransform with a radius argument of 9 to round
        // its corners.
        Glide.with(mContext).load(secKillDataList.get(position).getImage())
                .transform(new GlideRoundTransform(mContext, 9)).into(holder.goodsImg); //设置图片圆角角度
        holder.price.setText(PriceUtil.parseSingleDouble(secKillDataList.get(position).getSeckillprice()));
        // The badge is forced visible on every bind, whatever its state in the layout.
        holder.isq.setVisibility(View.VISIBLE);
        // The lambda captures the position this row was bound with, and that is the value reported
        // to the listener.
        holder.ll_skill.setOnClickListener(view -> {
            if (mOnItemClickListener!=null){
                mOnItemClickListener.onItemClick(view,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return secKillDataList.size();
    }
    /**
     * Caches the four view lookups once per inflated row, so binding does not call findViewById
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
      private ImageView goodsImg;//商品图片
      private TextView price;//秒杀价
      private ImageView isq;//是否抢购
      private LinearLayout ll_skill;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            goodsImg = (ImageView) itemView.findViewById(R.id.iv_goodsPic);
            price = (TextView) itemView.findViewById(R.id.price_text);
            isq = (ImageView) itemView.findViewById(R.id.ic_skill);
            ll_skill = (LinearLayout) itemView.findViewById(R.id.ll_skill);
        }
    }
}
