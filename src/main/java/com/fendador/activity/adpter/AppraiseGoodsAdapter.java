/*
 * Binds each CommentBean of a product's review list into one row: a masked phone number, a
 * top-grade badge, the date, the star score, SKU attributes parsed from JSON, the content, the
 * merchant reply and a media block. Only the row at adapter position 1 shows the default/new sort
 * tabs. Clicking a tab reports 0 or 1 to the TalkDefaultListen or TalkNewListen given to the
 * constructor and stores the choice in flag, which later binds read to restyle the tabs. Image
 * URLs parsed from the item's JSON list fill a fixed three-image layout when there are exactly
 * three, and otherwise a nested grid whose taps open GoodsAppraisePicVideoActivity.
 */
package com.fendador.activity.adpter;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.appraise.GoodsAppraisePicVideoActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.entity.AppraiseMedia;
import com.fendador.entity.CommentBean;
import com.fendador.entity.CommentReplyBean;
import com.fendador.listen.TalkDefaultListen;
import com.fendador.listen.TalkNewListen;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.AppraiseStarView;
import com.fendador.view.XCRoundImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商品详情页评价列表适配器
 */
public class AppraiseGoodsAdapter extends BaseQuickAdapter<CommentBean, BaseViewHolder> {

    /**
     * Screen width in pixels, passed on unchanged to each nested AppraisePicVideoAdapter.
     */
    private int screenWidth;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * One Gson instance for the whole adapter, used to parse both the attribute JSON and the
     * image-list JSON.
     */
    private Gson gson = new Gson();
    private TalkDefaultListen defaultListen;
    private TalkNewListen newListen;
    /**
     * Selected sort tab: 0 after a default-tab click, 1 after a new-tab click. It is one field for
     * the whole adapter, so it keeps the choice when the tab row is rebound or recycled.
     */
    private int flag = 0;
    /**
     * The same list handed to the superclass; here it is only compared against the adapter
     * position.
     */
    private List<CommentBean> data;

    public AppraiseGoodsAdapter(int screenWidth, int layoutResId, @Nullable List<CommentBean> data, TalkDefaultListen defaultListen, TalkNewListen newListen) {
        super(layoutResId, data);
        this.screenWidth = screenWidth;
        this.defaultListen = defaultListen;
        this.newListen = newListen;
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final CommentBean item) {

        View itemView = holder.itemView;
        TextView tv_Default, tv_New;
        RelativeLayout view = holder.getView(R.id.rl_talkTab);
        tv_Default = holder.getView(R.id.tv_default);
        tv_New = holder.getView(R.id.tv_new);
        // The tab bar is shown only on the row at adapter position 1 and hidden on every other
        // row. Its bold/grey styling is rebuilt from flag on each bind, so a rebound row shows the
        // last selection.
        if (holder.getAdapterPosition() == 1){
            view.setVisibility(View.VISIBLE);
            if (flag == 0){
                tv_Default.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
                tv_Default.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_New.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                tv_New.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }else {
                tv_New.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
                tv_New.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_Default.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                tv_Default.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

        } else if (holder.getAdapterPosition() == data.size()){
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.GONE);
        }

        // 处理用户手机号
        TextView tv_phone = holder.getView(R.id.tv_phone);
        // A null mobile gives an empty label; otherwise the number is masked by getStarMobile.
        String commentMas = item.getMobile() != null ? getStarMobile(item.getMobile()) : "";
        tv_phone.setText(commentMas);

        // 判断是否是最高会员用户
        holder.setVisible(R.id.iv_max_vip, item.getCommentUserGrade() == 2);
        holder.getView(R.id.iv_max_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!TextUtils.isEmpty(item.getGradeUrl())){
                    Intent intent = new Intent(mContext, WebNewSortDetailActivity.class);
                    intent.putExtra("weburl", item.getGradeUrl());
                    mContext.startActivity(intent);
                }
                // Passes the click to ASMProbeHelp's view-click tracking, whether or not a page
                // was opened.
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });


        // The listener gets 0 before flag is updated. The restyling below touches only this row's
        // two views; flag keeps later binds consistent with it.
        tv_Default.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                defaultListen.defaultListen(0);
                flag = 0;
                tv_Default.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
                tv_Default.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_New.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                tv_New.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
             ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        tv_New.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newListen.newListen(1);
                flag = 1;
                tv_New.setTextColor(mContext.getResources().getColor(R.color.color_ff333333));
                tv_New.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tv_Default.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
                tv_Default.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });


        // 处理评论时间
        holder.setText(R.id.tv_comment_time, item.getCommentTime() != null ? new SimpleDateFormat("yyyy-MM-dd").format(item.getCommentTime()) : "");

        // 商品分数
        AppraiseStarView appraiseStarView = holder.getView(R.id.asv_sku_score);
        appraiseStarView.setStar(item.getItemScore());

        //处理商品属性  和Line
        TextView tvSkuName = holder.getView(R.id.tv_sku_name);
        TextView tvLine = holder.getView(R.id.tv_line);
        //有属性时显示规格和line，否则隐藏
        String commentItemAttr = item.getCommentItemAttr();
        // The attribute JSON is a list of name/value pairs. For example,
        // [{name:"颜色",value:"红"},{name:"尺码",value:"L"}] is shown as "颜色：红 尺码：L"; an empty name or
        // value is written as "".
        if (!TextUtils.isEmpty(commentItemAttr)) {
            try {
                List<AppraiseCenterAdapter.SkuAttrBean> listSkuAttr = gson.fromJson(commentItemAttr, new TypeToken<List<AppraiseCenterAdapter.SkuAttrBean>>() {
                }.getType());
                if (listSkuAttr != null && listSkuAttr.size() != 0) {
                    //设置下规格
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < listSkuAttr.size(); i++) {
                        AppraiseCenterAdapter.SkuAttrBean skuAttrBean = listSkuAttr.get(i);

                        sb.append(TextUtils.isEmpty(skuAttrBean.getName()) ? "" : skuAttrBean.getName())
                                .append("：")
                                .append(TextUtils.isEmpty(skuAttrBean.getValue()) ? "" : skuAttrBean.getValue());

                        // A space goes only between entries, so there is none after the last pair.
                        if (i != listSkuAttr.size() - 1) {
                            sb.append(" ");
                        }
                    }

                    tvSkuName.setVisibility(View.VISIBLE);
                    tvSkuName.setText(sb);
                } else {
                    tvSkuName.setVisibility(View.GONE);
                    tvSkuName.setText("");
                }
            } catch (Exception e) {
                e.printStackTrace();
                tvSkuName.setText("");
                tvSkuName.setVisibility(View.GONE);
            }

            tvLine.setVisibility(View.VISIBLE);
        } else {
            tvSkuName.setVisibility(View.GONE);
            tvSkuName.setText("");
            tvLine.setVisibility(View.GONE);
        }


        // 处理评论内容
        if (!TextUtils.isEmpty(item.getContent())) {
            // The content view is made visible in both branches; an empty comment gets a fixed
            // placeholder text instead.
            holder.setGone(R.id.tv_comment_content, true);
            holder.setText(R.id.tv_comment_content, item.getContent());
        } else {
            holder.setGone(R.id.tv_comment_content, true);
            holder.setText(R.id.tv_comment_content, "此用户没有填写评价！");
        }

        //商家回复
        List<CommentReplyBean> reply = item.getReply();
        if (reply != null && reply.size() != 0) {
            boolean flagBusiness = false;
            // Only replies with user type 1 are shown. Each one overwrites the text, so when there
            // are several, the last one is displayed.
            for (CommentReplyBean commentReplyBean : reply) {
                //商家回复
                if (commentReplyBean.getReplyUserType() == 1) {
                    flagBusiness = true;
                    holder.setGone(R.id.ll_business_reply, true);
                    holder.setText(R.id.tv_business_reply, TextUtils.isEmpty(commentReplyBean.getReplyContent()) ? "" : commentReplyBean.getReplyContent());
                }
            }
            // Hides the reply block when the list has entries but none of them is type 1.
            if (!flagBusiness) {
                holder.setGone(R.id.ll_business_reply, false);
            }
        } else {
            holder.setGone(R.id.ll_business_reply, false);
        }

        //处理图片视频列表
        RecyclerView rvRes = holder.getView(R.id.rv_res);
        // Turns off nested scrolling so the inner grid does not scroll on its own inside the outer
        // review list.
        rvRes.setNestedScrollingEnabled(false);
        List<String> list = new ArrayList<>();
        String imageList = item.getImageList();
        List<AppraiseMedia> mediaList = new ArrayList<>();
        // The image list is a JSON array of URL strings. list feeds the thumbnail adapter, and
        // mediaList (each URL wrapped with type 1) feeds the full viewer. A parse failure leaves
        // both empty, so no media is shown.
        if (!TextUtils.isEmpty(imageList)) {
            try {
                List<String> listRes = gson.fromJson(imageList, new TypeToken<List<String>>() {
                }.getType());
                if (listRes != null && listRes.size() != 0) {
                    list.addAll(listRes);
                    for (String res : listRes) {
                        mediaList.add(new AppraiseMedia(1, res));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            list.clear();
            mediaList.clear();
        }

        LinearLayout llThreePicStyle = holder.getView(R.id.ll_threePicStyle);

        // Exactly three images use the fixed three-view layout and hide the grid. The return skips
        // all grid setup for this row.
        if (list.size() == 3) {
            llThreePicStyle.setVisibility(View.VISIBLE);
            rvRes.setVisibility(View.GONE);

            XCRoundImageView ivOne = holder.getView(R.id.iv_one);
            XCRoundImageView ivTwo = holder.getView(R.id.iv_two);
            XCRoundImageView ivThree = holder.getView(R.id.iv_three);

            ivOne.getLayoutParams();

            ImageCacheUtil.loadImageCenterCrop(mContext, ivOne, list.get(0));
            ImageCacheUtil.loadImageCenterCrop(mContext, ivTwo, list.get(1));
            ImageCacheUtil.loadImageCenterCrop(mContext, ivThree, list.get(2));

            return;
        } else {
            llThreePicStyle.setVisibility(View.GONE);
            rvRes.setVisibility(View.VISIBLE);
        }


        GridLayoutManager layoutManager;
        // Column count by image count: 1 gives 1 column, 2 or 4 give 2, and any other count (for
        // example 5 or 9) gives 3.
        if (list.size() == 1) {
            layoutManager = new GridLayoutManager(mContext, 1);
        } else if (list.size() == 2 || list.size() == 4) {
            layoutManager = new GridLayoutManager(mContext, 2);
        } else {
            layoutManager = new GridLayoutManager(mContext, 3);
        }

        // With no media, the grid is hidden and no adapter or layout manager is set.
        if (mediaList.size() == 0) {
            rvRes.setVisibility(View.GONE);
        } else {
            rvRes.setVisibility(View.VISIBLE);

            rvRes.setLayoutManager(layoutManager);
            // A new thumbnail adapter is built on every bind from the plain URL list.
            AppraisePicVideoAdapter appraisePicVideoAdapter = new AppraisePicVideoAdapter(screenWidth, R.layout.item_appraise_pic_video, list);
            rvRes.setAdapter(appraisePicVideoAdapter);
            // A tap opens the viewer at the tapped index pos, passing the comment's content,
            // score, item name, attributes and the full mediaList.
            appraisePicVideoAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseAdapter, View v, int pos) {
                    GoodsAppraisePicVideoActivity.AppraisePicVideoBean appraisePicVideoBean = new GoodsAppraisePicVideoActivity.AppraisePicVideoBean(item.getContent(),
                            item.getItemScore(),
                            item.getCommentItemName(),
                            mediaList,
                            item.getCommentItemAttr()
                    );

                    Intent intent = new Intent(mContext, GoodsAppraisePicVideoActivity.class);
                    intent.putExtra("position", pos);
                    intent.putExtra("appraise_pic_video", appraisePicVideoBean);

                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * Masks digits 4 to 7 of numbers with at least 11 characters. For example, "12345678901"
     * becomes "123" + "****" + "8901" = "123****8901". Shorter strings are returned unchanged, and
     * an empty or null string gives "".
     */
    private String getStarMobile(String mobile) {
        if (!TextUtils.isEmpty(mobile)) {
            if (mobile.length() >= 11) {
                return mobile.substring(0, 3) + "****" + mobile.substring(7);
            } else {
                return mobile;
            }

        } else {
            return "";
        }
    }
}
