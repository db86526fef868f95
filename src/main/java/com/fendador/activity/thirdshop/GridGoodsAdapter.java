/*
 * Binds a grid of third-shop goods. Each cell loads its product image through xUtils with
 * center-crop options, using the loading drawable as both placeholder and failure image. It also
 * sets the title and shows the price with two decimals and a yuan sign. addData and addCuXiaoData
 * only swap list references and do not notify the RecyclerView. The item count follows models
 * alone, so cuXiaoList never adds cells.
 */
package com.fendador.activity.thirdshop;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class GridGoodsAdapter extends RecyclerView.Adapter{


    private List<ThirdGoods> models;
    private Context mContext;
    private ImageOptions imageOptions;
    private List<ThirdGoods> cuXiaoList;

    public GridGoodsAdapter(List<ThirdGoods> models,Context context){
        this.models = models;
        mContext = context;
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                        // 设置图片的缩放方式
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
    }

    /**
     * 分类通用数据
     * @param list
     */
    public void addData(List<ThirdGoods> list){
            // This replaces the list reference without notifying the RecyclerView, so new cells
            // appear only once the adapter is notified.
            this.models = list;
    }

    /**
     * 分类促销数据
     * @param list
     */
    public void addCuXiaoData(List<ThirdGoods> list){
        cuXiaoList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_sort_third,null));
            return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

            // models is non-null here, because getItemCount returns 0 when it is null and no bind
            // then happens.
            x.image().bind(viewHolder.image_pic, models.get(position).getImage(), imageOptions);


        // With no promotion list, every title is plain. Otherwise, positions covered by cuXiaoList
        // take the spannable branch, and the rest fall to plain text. For example, 3 promotions
        // over 5 goods give spannable titles at positions 0 to 2 and plain titles at 3 and 4.
        if (cuXiaoList == null  || cuXiaoList.size() == 0){
            String title = models.get(position).getTitle();
            viewHolder.content.setText(title);
        }else if (cuXiaoList != null && cuXiaoList.size() != 0 && cuXiaoList.size() > position){//  cuxiaoList.size是小于models.size,需要加判断防止角标越界
                String title = models.get(position).getTitle();
                String s = ""+title;
                SpannableStringBuilder text = new SpannableStringBuilder(s);
                ForegroundColorSpan redSpan = new ForegroundColorSpan(0xffff0000);
                text.setSpan(redSpan, title.length() , s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.content.setText(text);
        }else {
            String title = models.get(position).getTitle();
            viewHolder.content.setText(title);
        }
            // The price string is parsed with Double.valueOf, so a non-numeric price throws
            // NumberFormatException. A value of 12.5 displays as ¥12.50.
            Double price = Double.valueOf(models.get(position).getPrice());
            String strPrice = String.format("%.2f",price);
        viewHolder.price_text.setText("¥"+strPrice);

            // Both listeners only forward the click to the analytics probe, and nothing else
            // happens on tap.
            viewHolder.image_right.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            viewHolder.line_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

    }



    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }


    /**
     * Looks up the five cell views once, each time a cell layout is inflated.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;
        public TextView price_text;
        public ImageView image_pic;
        public ImageView image_right;
        public LinearLayout line_view;

        public ViewHolder(View itemView) {
            super(itemView);

            content = (TextView) itemView.findViewById(R.id.content);
            price_text = (TextView) itemView.findViewById(R.id.price_text);
            image_pic = (ImageView) itemView.findViewById(R.id.image_pic);
            image_right = (ImageView) itemView.findViewById(R.id.image_right);
            line_view = (LinearLayout) itemView.findViewById(R.id.line_view);
        }
    }

}
