/*
 * Shows the media of one appraisal as a grid of round thumbnails, each loaded with Glide from its
 * AppraiseMedia path. Tapping a thumbnail opens GoodsAppraisePicVideoActivity. The adapter first
 * packs the appraisal text, score, item name, sku attribute and the whole media list into an
 * AppraisePicVideoBean, then passes the tapped position so the viewer can start on that item.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendador.activity.R;
import com.fendador.activity.appraise.GoodsAppraisePicVideoActivity;
import com.fendador.entity.AppraiseMedia;
import com.fendador.view.XCRoundImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * 商品图片适配器
 */
public class GoodsPicAdapter extends RecyclerView.Adapter<GoodsPicAdapter.ViewHolder> {

    private Context mContext;
    private List<AppraiseMedia> models;
    /**
     * Appraisal details that are kept only to be forwarded to the viewer screen; the adapter never
     * displays them itself.
     */
    private String CommentItemName;
    private String content;
    private int itemscore;
    private String skuAttr;

    public GoodsPicAdapter(Context mContext, List<AppraiseMedia> models,String content,int itemscore,String CommentItemName,String skuAttr) {
        this.mContext = mContext;
        this.models = models;
        this.content=content;
        this.itemscore = itemscore;
        this.CommentItemName = CommentItemName;
        this.skuAttr = skuAttr;

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Each cell uses the item_game_grid layout and is inflated without a parent, so the layout
        // params on the XML root are not applied.
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_game_grid,null));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int i) {
            Glide.with(mContext).load(models.get(i).getPath()).into(holder.image_1);
            holder.image_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsAppraisePicVideoActivity.AppraisePicVideoBean bean = new GoodsAppraisePicVideoActivity.AppraisePicVideoBean(content,
                            itemscore,
                            CommentItemName,
                            models,
                            skuAttr
                      );

                    Intent intent = new Intent(mContext, GoodsAppraisePicVideoActivity.class);
                    // getAdapterPosition is read when the tap happens rather than using the bound
                    // index i, so the viewer opens on the item's current position even if rows
                    // moved after binding.
                    intent.putExtra("position",holder.getAdapterPosition());
                    intent.putExtra("appraise_pic_video",bean);
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public XCRoundImageView image_1;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            image_1 = itemView.findViewById(R.id.image_1);
            itemView.setTag(this);
        }
    }
}
