/*
 * Binds product reviews to list rows. Each CommentBean sets a divider, the review text, a member
 * badge, a phone line, a picture strip, a line of purchased SKU attributes and a five-star score.
 * Image lists and attributes arrive as JSON strings and are parsed with the shared Gson on every
 * bind. The image list is parsed again when a picture is tapped, to build the bundle sent to the
 * full-screen viewer. Tapping the badge opens a web page when the review carries a grade URL.
 */
package com.fendador.activity.goodsdetail.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.adpter.AppraiseCenterAdapter;
import com.fendador.activity.appraise.GoodsAppraisePicVideoActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.entity.AppraiseMedia;
import com.fendador.entity.CommentBean;
import com.fendador.view.AppraiseCenterPicVideoView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailCommentAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {
    /**
     * One Gson instance is reused for every parse in convert and in the tap handlers.
     */
    private final Gson gson;

    public GoodsDetailCommentAdapter(int layoutResId, @Nullable List<CommentBean> data) {
        super(layoutResId, data);
        gson = new Gson();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CommentBean item) {
        TextView tvLine = helper.getView(R.id.tv_line);
        // Hides the divider only under the last row; with 3 reviews, rows 0 and 1 show it and row
        // 2 does not.
        if (helper.getAdapterPosition() == mData.size() - 1) {
            tvLine.setVisibility(View.GONE);
        } else {
            tvLine.setVisibility(View.VISIBLE);
        }

        AppraiseCenterPicVideoView pvPicVideo = helper.getView(R.id.appraise_pic_video);
        // Set again on every bind because rows are recycled, so the lambda captures this bind's
        // item. If the image JSON fails to parse, the viewer still opens, with an empty media
        // list; every picture is wrapped as media type 1.
        pvPicVideo.setOnItemResClickListener(position -> {
            List<AppraiseMedia> mediaResList = new ArrayList<>();
            String imageList = item.getImageList();
            if (!TextUtils.isEmpty(imageList)){
                try {
                    List<String> list = gson.fromJson(imageList, new TypeToken<List<String>>() {
                    }.getType());
                    if (list != null && list.size() != 0) {
                        for (String pic : list) {
                            AppraiseMedia appraiseMedia = new AppraiseMedia(1, pic);
                            mediaResList.add(appraiseMedia);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The tapped index is passed as "position" so that the viewer can start at that
            // picture, along with the text, score, item name and attributes it shows.
            GoodsAppraisePicVideoActivity.AppraisePicVideoBean appraisePicVideoBean = new GoodsAppraisePicVideoActivity.AppraisePicVideoBean(item.getContent(),
                    item.getItemScore(), item.getCommentItemName(), mediaResList, item.getCommentItemAttr());
            Intent intent = new Intent(mContext, GoodsAppraisePicVideoActivity.class);
            intent.putExtra("position", position);
            intent.putExtra("appraise_pic_video", appraisePicVideoBean);
            mContext.startActivity(intent);
        });

        TextView tvContent = helper.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(item.getContent())) {
            tvContent.setText(item.getContent());
        } else {
            // Used when the content is null or empty.
            tvContent.setText("此用户没有填写评价！");
        }

        // The badge is visible only for grade 2. Its click listener is attached either way, but it
        // opens the page only when gradeUrl is non-empty.
        helper.setVisible(R.id.iv_max_vip, item.getCommentUserGrade() == 2);
        helper.getView(R.id.iv_max_vip).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(item.getGradeUrl())){
                Intent intent = new Intent(mContext, WebNewSortDetailActivity.class);
                intent.putExtra("weburl", item.getGradeUrl());
                mContext.startActivity(intent);
            }
        });
        // A null mobile is shown as an empty string.
        helper.setText(R.id.tv_userphone, item.getMobile() != null ? item.getMobile() : "");

        try {
            // The strip is shown for any non-empty string, so "[]" gives a visible strip with no
            // items. If the parse throws, neither the visibility nor the list is changed in this
            // bind.
            if (!TextUtils.isEmpty(item.getImageList())) {
                try {
                    List<String> list = gson.fromJson(item.getImageList(), new TypeToken<List<String>>() {
                    }.getType());
                    List<AppraiseMedia> mediaResList = new ArrayList<>();
                    if (list != null && list.size() != 0) {
                        for (String picUrl : list) {
                            AppraiseMedia appraiseMedia = new AppraiseMedia(1, picUrl);
                            mediaResList.add(appraiseMedia);
                        }
                    }
                    pvPicVideo.setVisibility(View.VISIBLE);
                    pvPicVideo.setResList(mediaResList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                pvPicVideo.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        TextView tvAppraiseGoods = helper.getView(R.id.tv_appraise_goods);
        String commentItemAttr = item.getCommentItemAttr();
        if (!TextUtils.isEmpty(commentItemAttr)) {
            // Each attribute becomes name, a full-width colon, then value, with pairs joined by
            // single spaces. For example, Color/Red and Size/L give "Color：Red Size：L"; an empty
            // name or value leaves only the colon.
            List<AppraiseCenterAdapter.SkuAttrBean> list = gson.fromJson(commentItemAttr, new TypeToken<List<AppraiseCenterAdapter.SkuAttrBean>>(){}.getType());
            if (list != null && list.size() != 0) {
                StringBuilder stringBuffer = new StringBuilder();
                for (int i = 0; i < list.size(); i++) {
                    AppraiseCenterAdapter.SkuAttrBean skuAttrBean = list.get(i);
                    String name = skuAttrBean.getName();
                    stringBuffer.append(!TextUtils.isEmpty(name) ? name : "");
                    stringBuffer.append("：");
                    String value = skuAttrBean.getValue();
                    stringBuffer.append(!TextUtils.isEmpty(value) ? value : "");
                    // The separator is skipped after the last pair, so the text never ends in a
                    // space.
                    if (i != list.size() - 1){
                        stringBuffer.append(" ");
                    }
                }
                tvAppraiseGoods.setText(stringBuffer);
                tvAppraiseGoods.setVisibility(View.VISIBLE);
            } else {
                tvAppraiseGoods.setText("");
                tvAppraiseGoods.setVisibility(View.GONE);
            }
        } else {
            tvAppraiseGoods.setText("");
            tvAppraiseGoods.setVisibility(View.GONE);
        }

        // A score from 1 to 5 lights that many stars from the left, each position with its own lit
        // image; a score of 3 lights stars 1 to 3 and leaves 4 and 5 empty. Any other value, such
        // as 0 or 6, shows all five empty. Every branch sets all five images, so a recycled row
        // keeps no stars from its previous review.
        int score = item.getItemScore();
        ImageView start1 = helper.getView(R.id.iv_start1);
        ImageView start2 = helper.getView(R.id.iv_start2);
        ImageView start3 = helper.getView(R.id.iv_start3);
        ImageView start4 = helper.getView(R.id.iv_start4);
        ImageView start5 = helper.getView(R.id.iv_start5);
        if (1 == score) {
            start1.setImageResource(R.mipmap.ic_rating);
            start2.setImageResource(R.mipmap.ic_nostar);
            start3.setImageResource(R.mipmap.ic_nostar);
            start4.setImageResource(R.mipmap.ic_nostar);
            start5.setImageResource(R.mipmap.ic_nostar);
        } else if (2 == score) {
            start1.setImageResource(R.mipmap.ic_rating);
            start2.setImageResource(R.mipmap.ic_rating1);
            start3.setImageResource(R.mipmap.ic_nostar);
            start4.setImageResource(R.mipmap.ic_nostar);
            start5.setImageResource(R.mipmap.ic_nostar);
        } else if (3 == score) {
            start1.setImageResource(R.mipmap.ic_rating);
            start2.setImageResource(R.mipmap.ic_rating1);
            start3.setImageResource(R.mipmap.ic_rating2);
            start4.setImageResource(R.mipmap.ic_nostar);
            start5.setImageResource(R.mipmap.ic_nostar);
        } else if (4 == score) {
            start1.setImageResource(R.mipmap.ic_rating);
            start2.setImageResource(R.mipmap.ic_rating1);
            start3.setImageResource(R.mipmap.ic_rating2);
            start4.setImageResource(R.mipmap.ic_rating3);
            start5.setImageResource(R.mipmap.ic_nostar);
        } else if (5 == score) {
            start1.setImageResource(R.mipmap.ic_rating);
            start2.setImageResource(R.mipmap.ic_rating1);
            start3.setImageResource(R.mipmap.ic_rating2);
            start4.setImageResource(R.mipmap.ic_rating3);
            start5.setImageResource(R.mipmap.ic_rating4);
        } else {
            start1.setImageResource(R.mipmap.ic_nostar);
            start2.setImageResource(R.mipmap.ic_nostar);
            start3.setImageResource(R.mipmap.ic_nostar);
            start4.setImageResource(R.mipmap.ic_nostar);
            start5.setImageResource(R.mipmap.ic_nostar);
        }
    }

    @Override
    public int getItemCount() {
        // Counts only the review rows, and returns 0 instead of throwing when mData is null.
        return mData == null ? 0 : mData.size();
    }
}
