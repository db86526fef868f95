/*
 * Binds coupon-style prizes to RecyclerView rows, each with a rounded text label drawn in front of
 * the prize name, the validity dates, the price and an optional type line. The flag given to the
 * constructor decides whether the use button is shown: with 2 it reflects each prize's status,
 * otherwise it is hidden. Tapping the button looks up the prize at the holder's current position
 * and opens a detail or web screen chosen by its link type, then reports the click to the
 * analytics probe.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.backbean.MemberDetailBacKBean;
import com.fendador.util.AYSHttpUrlStr;
import com.amulyakhare.textdrawable.TextDrawable;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class CardgiftAdapter extends RecyclerView.Adapter<CardgiftAdapter.ViewHolder> {
    private Context context;
    private List<MemberDetailBacKBean.DataBean.PrizesBean> prizesBeanList;
    /**
     * Text drawn inside the label drawable; its length in characters sets the drawable's width.
     */
    private String lableStr = "品牌注册券";
    private int width;
    private int height;
    /**
     * Only 2 shows the use button; any other value hides it for every row.
     */
    private int flag = 1;

    public CardgiftAdapter(Context context, List<MemberDetailBacKBean.DataBean.PrizesBean> prizesBeanList, int flag) {
        this.context = context;
        this.prizesBeanList = prizesBeanList;
        this.flag = flag;
    }


    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated without a parent, so layout parameters from the item's root are not applied by
        // the RecyclerView.
        ViewHolder holder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_card, null));
        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Screen size is read again on every bind and the fields are overwritten, so width and
        // height hold only the last label's per-character size, not the screen size.
        width = context.getResources().getDisplayMetrics().widthPixels;
        height = context.getResources().getDisplayMetrics().heightPixels;

        //设置券Type标签
        height = (int) (height / 38);
        width = width / 25;
        //创建drawable
        TextDrawable drawable = TextDrawable.builder()
                .beginConfig()
                .width(lableStr.length()*width)  // width in px
                .height(height)// height in px
                .fontSize((int) (height * 0.6))
                .textColor(context.getResources().getColor(R.color.text_decorate))
                .endConfig()
                .buildRoundRect(lableStr, Color.parseColor("#FFE8DD"), 30);
        // An ImageSpan needs explicit bounds to draw, so the drawable is given its own minimum
        // size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        setTextStyle(prizesBeanList.get(position).getPrizeName(), drawable, holder.tv_GifsgoodsName);
        // Status 0 enables the button, 1 and 2 disable it with the plain background; other status
        // values leave the button as the recycled view last had it.
        if (flag == 2) {
            if (prizesBeanList.get(position).getStatus() == 0) {
                holder.tv_use.setText("立即使用");
                holder.tv_use.setEnabled(true);
                holder.tv_use.setBackgroundResource(R.drawable.corner_giftcancel);
            } else if (prizesBeanList.get(position).getStatus() == 1) {
                holder.tv_use.setText("已使用");
                holder.tv_use.setBackgroundResource(R.drawable.corner_gift);
                holder.tv_use.setEnabled(false);
                holder.tv_use.setTextColor(context.getResources().getColor(R.color.app_white));
            } else if (prizesBeanList.get(position).getStatus() == 2) {
                holder.tv_use.setText("已过期");
                holder.tv_use.setEnabled(false);
                holder.tv_use.setBackgroundResource(R.drawable.corner_gift);
                holder.tv_use.setTextColor(context.getResources().getColor(R.color.app_white));
            }
        } else {
            holder.tv_use.setVisibility(View.GONE);
            holder.tv_use.setEnabled(false);
            holder.tv_use.setBackgroundResource(R.drawable.corner_gift);
            holder.tv_use.setTextColor(context.getResources().getColor(R.color.app_white));
        }
        // Start and end dates are joined with "-" exactly as the bean returns them.
        holder.tv_timer.setText(prizesBeanList.get(position).getBeginDate() + "-" + prizesBeanList.get(position).getEndDate());

        // Only a price string of exactly four characters gets the 30sp size; other lengths keep
        // whatever size the view already has.
        if(prizesBeanList.get(position).getPrizePrice().length() == 4){
            holder.tv_money.setTextSize(30);
        }
        holder.tv_money.setText("" + prizesBeanList.get(position).getPrizePrice());
        // An empty type hides the line; getType must not return null here, since equals is called
        // on it.
        if (prizesBeanList.get(position).getType().equals("")) {
            holder.tv_couponType.setVisibility(View.GONE);
        } else {
            holder.tv_couponType.setVisibility(View.VISIBLE);
            holder.tv_couponType.setText(prizesBeanList.get(position).getType());
        }

        holder.tv_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is re-read at click time through getLayoutPosition so a moved row
                // still opens its own prize. Link types 1, 2, 4 and 7 start a screen; any other
                // type starts nothing.
                if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 1) {
                    Intent intent = new Intent(context, GoodsDetailActivity.class);
                    intent.putExtra("source_type", "开卡礼券");
                    intent.putExtra("sysno", prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkUrl() );
                    context.startActivity(intent);

                } else if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 2) {
                    Intent intent = new Intent(context, SortWebDetailActivity.class);
                    intent.putExtra("weburl", prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkUrl());
                    context.startActivity(intent);
                } else if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 3) {

                } else if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 4) {
                    Intent intent = new Intent(context, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", AYSHttpUrlStr.WDYHQ);
                    context.startActivity(intent);

                } else if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 5) {

                } else if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 6) {

                } else if (prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkType() == 7) {
                    Intent intent = new Intent(context, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", prizesBeanList.get(holder.getLayoutPosition()).getPrizeLinkUrl());
                    context.startActivity(intent);
                }
                // Runs after any navigation, so every tap is tracked whatever the link type.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    /**
     * Holds the five text views found once per inflated row and stores itself as the item view's
     * tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_GifsgoodsName;
        private TextView tv_timer;
        private TextView tv_money;
        private TextView tv_couponType; //哪里可用
        private TextView tv_use;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_GifsgoodsName = (TextView) itemView.findViewById(R.id.tv_GifsgoodsName);
            tv_use = (TextView) itemView.findViewById(R.id.tv_use);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            tv_timer = (TextView) itemView.findViewById(R.id.tv_timer);
            tv_couponType = (TextView) itemView.findViewById(R.id.tv_couponType);
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        return prizesBeanList.size();
    }

    /**
     * Prepends three spaces and replaces the first one with an ImageSpan of the drawable, so the
     * label sits at the start of the name with spaces before the text.
     */
    private void setTextStyle(String content, Drawable drawable, TextView textView) {
        String text = "   " + content;
        SpannableString spannableString = new SpannableString(text);
        if (drawable != null){
            spannableString.setSpan(new ImageSpan(drawable), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }else {
            spannableString.setSpan("", 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

}
