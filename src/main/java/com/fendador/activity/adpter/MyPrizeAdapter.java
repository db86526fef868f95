/*
 * Renders a user's prize records in a list. Each row has an image, award and activity names, a
 * caption chosen by award type, a status label or image marker, and an optional action button.
 * Every branch sets visibility both ways because rows are recycled through a ViewHolder kept as
 * the view tag. The action button appears only for award type 0: it opens the address list when no
 * address is stored and status is 0, or opens shipping or order details when status is 1. Click
 * handlers read the prize at the captured position when tapped and pass the view to ASMProbeHelp
 * click tracking.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.LogisticsInfoActivity;
import com.fendador.activity.orderpay.AddressListActivity;
import com.fendador.activity.orderpay.NewOrderDetailActivity;
import com.fendador.entity.PrizeItemBean;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class MyPrizeAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Final and stored as passed, so updates must change this same list and then notify the
     * adapter; getCount and getItem treat null as empty.
     */
    private final List<PrizeItemBean> infos;
    private final Context context;

    public MyPrizeAdapter(List<PrizeItemBean> infos, Context context) {
        this.infos = infos;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return infos != null ? infos.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (infos != null && position < infos.size()) {
            return infos.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflated once per recycled row; the found child views are cached on the tag so later
        // binds skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.my_prize_item, null);
            holder.tv_1 = convertView.findViewById(R.id.tv_1);
            holder.tv_2 = convertView.findViewById(R.id.tv_2);
            holder.button = convertView.findViewById(R.id.button);
            holder.tv_3 = convertView.findViewById(R.id.tv_3);
            holder.button_1 = convertView.findViewById(R.id.button_1);
            holder.imageView = convertView.findViewById(R.id.imageView);
            holder.imageView_1 = convertView.findViewById(R.id.imageView_1);


            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();


        }
        // Every field below is rewritten on each bind, so nothing carries over from the prize the
        // recycled row showed before.
        ImageCacheUtil.loadImageLocal(context, holder.imageView, infos.get(position).getAwardImg());
        holder.tv_1.setText(infos.get(position).getAwardName());
        holder.tv_2.setText(infos.get(position).getActName());
        // Award types 2 and 3 each get their own caption; every other type clears it.
        if (infos.get(position).getAwardType() == 2) {
            holder.tv_3.setText("此活动积分至次年12月底有效");
        } else if (infos.get(position).getAwardType() == 3) {
            holder.tv_3.setText("请在到账后激活使用");
        } else {
            holder.tv_3.setText("");
        }
        // Status 1 hides the label and shows the image marker instead. Statuses 0, -1, -2 and 2
        // each get their own label, and any other value falls back to a default label; for
        // example, status 5 shows the fallback text.
        if (infos.get(position).getStatus() == 1) {
            holder.button.setVisibility(View.GONE);
            holder.imageView_1.setVisibility(View.VISIBLE);
        } else if (infos.get(position).getStatus() == 0) {
            holder.button.setVisibility(View.VISIBLE);
            holder.imageView_1.setVisibility(View.GONE);
            holder.button.setText("待发奖");
        } else if (infos.get(position).getStatus() == -1) {
            holder.button.setVisibility(View.VISIBLE);
            holder.imageView_1.setVisibility(View.GONE);
            holder.button.setText("已作废");
        } else if (infos.get(position).getStatus() == -2) {
            holder.button.setVisibility(View.VISIBLE);
            holder.imageView_1.setVisibility(View.GONE);
            holder.button.setText("作废失败");
        } else if (infos.get(position).getStatus() == 2) {
            holder.button.setVisibility(View.VISIBLE);
            holder.imageView_1.setVisibility(View.GONE);
            holder.button.setText("发奖失败");
        } else {
            holder.button.setVisibility(View.VISIBLE);
            holder.imageView_1.setVisibility(View.GONE);
            holder.button.setText("未发放");
        }
        // Types 1 to 3 never show the action button. Type 0 shows it only when the address is
        // empty and status is 0, or when status is 1; type 0 with an address and status 0 hides
        // it, as does any other type.
        if (infos.get(position).getAwardType() == 1 || infos.get(position).getAwardType() == 2 || infos.get(position).getAwardType() == 3) {
            holder.button_1.setVisibility(View.GONE);
        } else if (infos.get(position).getAwardType() == 0) {
            if (TextUtils.isEmpty(infos.get(position).getAddress()) && infos.get(position).getStatus() == 0) {
                holder.button_1.setVisibility(View.VISIBLE);
                holder.button_1.setText("填写收货信息");
                holder.button_1.setTextColor(context.getResources().getColor(R.color.text_decorate));
                holder.button_1.setBackgroundResource(R.drawable.button_corner_view_pink);
                holder.button_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("fromDraw", 1509);
                        intent.putExtra("isHideBtn", "1");
                        // The prize id is read at click time by the captured position, together
                        // with the fixed fromDraw and isHideBtn extras.
                        intent.putExtra("prizeId", infos.get(position).getId());
                        intent.setClass(context, AddressListActivity.class);
                        context.startActivity(intent);
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });
            } else if (infos.get(position).getStatus() == 1) {
                holder.button_1.setVisibility(View.VISIBLE);
                holder.button_1.setText("查看物流信息");
                holder.button_1.setTextColor(context.getResources().getColor(R.color.text_decorate));
                holder.button_1.setBackgroundResource(R.drawable.button_corner_view_pink);
                holder.button_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // isSelf 0 opens logistics tracking with the logistics number and name;
                        // isSelf 1 opens the order detail using getResult as the order number. Any
                        // other value opens nothing, but the click is still tracked.
                        if (infos.get(position).getIsSelf() == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("logisticsNo", infos.get(position).getLogistNum());
                            intent.putExtra("logistName", infos.get(position).getLogistName());
                            intent.setClass(context, LogisticsInfoActivity.class);
                            context.startActivity(intent);
                        } else if (infos.get(position).getIsSelf() == 1) {
                            Intent intent = new Intent(context, NewOrderDetailActivity.class);
                            intent.putExtra("orderNo", infos.get(position).getResult());
                            context.startActivity(intent);
                        }
                        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                    }
                });
            } else {
                holder.button_1.setVisibility(View.GONE);
            }
        } else {
            holder.button_1.setVisibility(View.GONE);
        }


        return convertView;
    }


    /**
     * Caches the row's child views; button is a TextView used as the status label, and button_1 is
     * the action.
     */
    public static class ViewHolder {
        private XCRoundRectImageView imageView;
        private TextView tv_1, tv_2, button, tv_3, button_1;
        private ImageView imageView_1;

    }
}
