/*
 * Shows product reviews in a RecyclerView: review text, the user's mobile field, a membership
 * badge, pictures or videos, the purchased variant's attributes and a one-to-five star score.
 * onBindViewHolder fills each holder from list and attaches click listeners that read
 * holder.getLayoutPosition() when tapped, so they look up the row's current review instead of a
 * position fixed at bind time. A media tap opens a viewer with the review's data and the tapped
 * media index, and a badge tap opens a web page when the review has a grade url. The attribute
 * line comes from parsing the review's JSON attribute string into
 * AppraiseCenterAdapter.SkuAttrBean items.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.appraise.GoodsAppraisePicVideoActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.backbean.GoodsTalkBackBean;
import com.fendador.entity.AppraiseMedia;
import com.fendador.view.AppraiseCenterPicVideoView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.ViewHolder> {

    private Context context;
    private List<GoodsTalkBackBean.DataBean.CommentListBean> list;
    /**
     * A single Gson instance is reused for every bind instead of creating one per row.
     */
    private Gson gson = new Gson();
    private List<AppraiseMedia> imgList = new ArrayList<>();


    public AppraiseAdapter(Context context, List<GoodsTalkBackBean.DataBean.CommentListBean> commentListBeans) {
        this.context = context;
        this.list = commentListBeans;
    }

    @Override
    public AppraiseAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_appraise,
                parent, false);
        AppraiseAdapter.ViewHolder holder = new AppraiseAdapter.ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(@NonNull AppraiseAdapter.ViewHolder holder, int position) {

        // The listener is replaced on each bind. Its position parameter shadows the bind position
        // and is the index of the tapped media item, while the review itself is looked up from the
        // holder's layout position at tap time.
        holder.appraisePicVideo.setOnItemResClickListener(new AppraiseCenterPicVideoView.OnItemResClickListener() {
            @Override
            public void onItemResClick(int position) {
                GoodsTalkBackBean.DataBean.CommentListBean lisyBean = list.get(holder.getLayoutPosition());

                // Packs the review's text, score, item name, media list and attribute string into
                // one extra, so the viewer does not need the whole review list.
                GoodsAppraisePicVideoActivity.AppraisePicVideoBean appraisePicVideoBean =
                        new GoodsAppraisePicVideoActivity.AppraisePicVideoBean(lisyBean.getContent(),
                                lisyBean.getItemScore(),
                                lisyBean.getCommentItemName(),
                                lisyBean.getAppraiseMediaList(),
                                lisyBean.getCommentItemAttr());

                Intent intent = new Intent(context, GoodsAppraisePicVideoActivity.class);
                // The viewer receives the tapped media index under "position".
                intent.putExtra("position", position);
                intent.putExtra("appraise_pic_video", appraisePicVideoBean);
                context.startActivity(intent);
            }
        });

        // TextUtils.isEmpty covers both null and empty content, and either case shows a fixed
        // placeholder message instead of a blank line.
        if (!TextUtils.isEmpty(list.get(position).getContent())) {
            holder.tv_content.setText(list.get(position).getContent());
        } else {
            holder.tv_content.setText("此用户没有填写评价！");
        }

        // The badge is shown only for grade 2; INVISIBLE rather than GONE keeps its space, so the
        // row layout does not shift between grades.
        holder.iv_max_vip.setVisibility(list.get(position).getCommentUserGrade() == 2 ? View.VISIBLE : View.INVISIBLE);
        holder.iv_max_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(list.get(holder.getLayoutPosition()).getGradeUrl())) {
                    Intent intent = new Intent(context, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", list.get(holder.getLayoutPosition()).getGradeUrl());
                    context.startActivity(intent);
                }
                // Reports the click to the analytics probe after handling it, whether or not a
                // page was opened.
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        holder.tv_userphone.setText(list.get(position).getMobile());

        // Visibility is decided by the image list string, while the media shown comes from
        // getAppraiseMediaList. Any exception thrown while binding media is printed, and binding
        // of the rest of the row continues.
        try {
            if (!TextUtils.isEmpty(list.get(position).getImageList())) {
                holder.appraisePicVideo.setVisibility(View.VISIBLE);
                holder.appraisePicVideo.setResList(list.get(position).getAppraiseMediaList());
            } else {
                holder.appraisePicVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!TextUtils.isEmpty(list.get(position).getCommentItemAttr())) {
            List<AppraiseCenterAdapter.SkuAttrBean> skuAttrBeans =
                    gson.fromJson(list.get(position).getCommentItemAttr(),
                            new TypeToken<List<AppraiseCenterAdapter.SkuAttrBean>>() {
                            }.getType());
            // A null or empty parse result falls through to clearing and hiding the attribute
            // line.
            if (skuAttrBeans != null && skuAttrBeans.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < skuAttrBeans.size(); i++) {
                    AppraiseCenterAdapter.SkuAttrBean skuAttrBean = skuAttrBeans.get(i);
                    // Each pair is written as name, full-width colon, value, e.g.
                    // [{"name":"Color","value":"Red"},{"name":"Size","value":"L"}] becomes
                    // "Color：Red Size：L". An empty name or value leaves only the colon.
                    sb.append(!TextUtils.isEmpty(skuAttrBean.getName()) ? skuAttrBean.getName() : "");
                    sb.append("：");
                    sb.append(!TextUtils.isEmpty(skuAttrBean.getValue())
                            ? skuAttrBean.getValue() : "");
                    // The space goes only between pairs, so no space follows the last pair.
                    if (i != skuAttrBeans.size() - 1) {
                        sb.append(" ");
                    }
                }
                holder.tv_appraise_goods.setText(sb);
                holder.tv_appraise_goods.setVisibility(View.VISIBLE);
            } else {
                holder.tv_appraise_goods.setText("");
                holder.tv_appraise_goods.setVisibility(View.GONE);
            }
        } else {
            // Clearing the text as well as hiding it stops a recycled holder from keeping a
            // previous review's attributes.
            holder.tv_appraise_goods.setText("");
            holder.tv_appraise_goods.setVisibility(View.GONE);
        }

        // A score of n lights the first n stars, each slot with its own icon, and dims the rest; a
        // score of 3 gives three lit stars and two empty ones. Any score outside 1 to 5, such as 0
        // or 6, shows five empty stars. Every branch sets all five images, so recycled holders
        // never keep old stars.
        int pos = list.get(position).getItemScore();
        if (1 == pos) {
            holder.iv_start1.setImageResource(R.mipmap.ic_rating);
            holder.iv_start2.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start3.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start4.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start5.setImageResource(R.mipmap.ic_nostar);
        } else if (2 == pos) {
            holder.iv_start1.setImageResource(R.mipmap.ic_rating);
            holder.iv_start2.setImageResource(R.mipmap.ic_rating1);
            holder.iv_start3.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start4.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start5.setImageResource(R.mipmap.ic_nostar);
        } else if (3 == pos) {
            holder.iv_start1.setImageResource(R.mipmap.ic_rating);
            holder.iv_start2.setImageResource(R.mipmap.ic_rating1);
            holder.iv_start3.setImageResource(R.mipmap.ic_rating2);
            holder.iv_start4.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start5.setImageResource(R.mipmap.ic_nostar);
        } else if (4 == pos) {
            holder.iv_start1.setImageResource(R.mipmap.ic_rating);
            holder.iv_start2.setImageResource(R.mipmap.ic_rating1);
            holder.iv_start3.setImageResource(R.mipmap.ic_rating2);
            holder.iv_start4.setImageResource(R.mipmap.ic_rating3);
            holder.iv_start5.setImageResource(R.mipmap.ic_nostar);
        } else if (5 == pos) {
            holder.iv_start1.setImageResource(R.mipmap.ic_rating);
            holder.iv_start2.setImageResource(R.mipmap.ic_rating1);
            holder.iv_start3.setImageResource(R.mipmap.ic_rating2);
            holder.iv_start4.setImageResource(R.mipmap.ic_rating3);
            holder.iv_start5.setImageResource(R.mipmap.ic_rating4);
        } else {
            holder.iv_start1.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start2.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start3.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start4.setImageResource(R.mipmap.ic_nostar);
            holder.iv_start5.setImageResource(R.mipmap.ic_nostar);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up all child views once when the holder is created, so binds only set their content.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public AppraiseCenterPicVideoView appraisePicVideo;
        public ImageView iv_enjoy, iv_start1, iv_start2, iv_start3, iv_start4, iv_start5,iv_max_vip;
        public TextView tv_content, tv_userphone, tv_appraise_goods,tv_line;

        public ViewHolder(View itemView) {
            super(itemView);
            appraisePicVideo = itemView.findViewById(R.id.appraise_pic_video);
            iv_enjoy = itemView.findViewById(R.id.iv_enjoy);
            iv_start1 = itemView.findViewById(R.id.iv_start1);
            iv_start2 = itemView.findViewById(R.id.iv_start2);
            iv_start3 = itemView.findViewById(R.id.iv_start3);
            iv_start4 = itemView.findViewById(R.id.iv_start4);
            iv_start5 = itemView.findViewById(R.id.iv_start5);
            tv_content = itemView.findViewById(R.id.tv_content);
            tv_userphone = itemView.findViewById(R.id.tv_userphone);
            tv_appraise_goods = itemView.findViewById(R.id.tv_appraise_goods);
            tv_line=itemView.findViewById(R.id.tv_line);
            iv_max_vip=itemView.findViewById(R.id.iv_max_vip);
        }
    }
}
