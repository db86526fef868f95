/*
 * Binds a review-center list whose rows come in two layouts: orders still waiting for a review,
 * and comments already posted. For a pending row, convert fills the store header and nests an
 * AppraiseCenterGoodsAdapter for the order's goods. It also wires clicks that open the store, a
 * product or the review-publishing screen. For a posted row, it masks the buyer's mobile, formats
 * the comment time, and parses the JSON SKU attributes and image list with one shared Gson. It
 * then shows either a fixed three-image row or the pic/video view. Several click handlers read
 * back from the list passed to the constructor by the row's adapter position at click time.
 */
package com.fendador.activity.adpter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.appraise.GoodsAppraiseDetailActivity;
import com.fendador.activity.appraise.GoodsAppraisePicVideoActivity;
import com.fendador.activity.appraise.GoodsAppraisePublishActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.entity.AppraiseCenterBean;
import com.fendador.entity.AppraiseMedia;
import com.fendador.entity.CommentBean;
import com.fendador.entity.OrderInfo;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.AppraiseCenterPicVideoView;
import com.fendador.view.XCRoundImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each AppraiseCenterBean reports an item type that selects one of the two layouts registered in
 * the constructor; convert binds nothing for a type other than these two constants.
 */
public class AppraiseCenterAdapter extends BaseMultiItemQuickAdapter<AppraiseCenterBean, BaseViewHolder> {

    /**
     * Values the beans must return as their item type; the pending value 1 is also the
     * constructor's type value that picks the pending label.
     */
    public static final int VIEW_ITEM_APPRAISE_CENTER_TO_BE = 1;
    public static final int VIEW_ITEM_APPRAISE_CENTER_FINISH = 2;


    private int type;
    /**
     * One formatter shared by all rows; it is only called from convert, and a null comment time
     * skips it.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Always prints two decimals: 59.9 gives "59.90" and 3 gives "3.00".
     */
    private final DecimalFormat dfMTPT2 = new DecimalFormat("0.00");
    private final Gson gson = new Gson();
    /**
     * Label sent as source_name with every intent that opens GoodsDetailActivity; it is fixed at
     * construction.
     */
    String SOURCE_NAME;
    /**
     * Same list handed to the base adapter; some click handlers look up the row through
     * helper.getAdapterPosition() when tapped instead of using the captured bean.
     */
    private final List<AppraiseCenterBean> data;

    public AppraiseCenterAdapter(List<AppraiseCenterBean> data,int type) {
        super(data);
        this.type =type;
        // Only type 1 selects the pending label; every other value, including 2, selects the
        // posted label.
        if(type==1){
            SOURCE_NAME="待评价";
        }else{
            SOURCE_NAME="已评价";
        }
        // Registering each type with its layout lets the base adapter inflate the right row;
        // convert then branches on the same two constants.
        addItemType(AppraiseCenterAdapter.VIEW_ITEM_APPRAISE_CENTER_TO_BE, R.layout.item_appraise_center_to_be);
        addItemType(AppraiseCenterAdapter.VIEW_ITEM_APPRAISE_CENTER_FINISH, R.layout.item_appraise_center_finish);

        this.data = data;
    }



    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppraiseCenterBean item) {

        if (helper.getItemViewType() == VIEW_ITEM_APPRAISE_CENTER_TO_BE) {

            ImageView ivStore = helper.getView(R.id.iv_store);
            TextView tvStoreName = helper.getView(R.id.tv_store_name);
            // Pending rows take their content from the order; its ifSelfShop flag decides how the
            // store header looks and behaves.
            final OrderInfo orderListBean = item.getOrderListBean();
            int ifSelfShop = orderListBean.getIfSelfShop();
            // Flag 1 clears the arrow and the click listener explicitly, because a recycled view
            // may still carry them from a row bound through the other branch.
            if(ifSelfShop==1){

                tvStoreName.setCompoundDrawables(null, null, null, null);
                tvStoreName.setOnClickListener(null);
                ivStore.setImageResource(R.drawable.ic_shop_ays);

            }else{
                Drawable nav_up=mContext.getResources().getDrawable(R.mipmap.ic_more_gray);
                // setCompoundDrawables draws a drawable only within its bounds, so they are set to
                // its minimum size before it is attached.
                nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                tvStoreName.setCompoundDrawables(null, null,nav_up, null);
                ivStore.setImageResource(R.drawable.ic_shop_pop);
                tvStoreName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent();
                        intent.setClass(mContext, ThirdStoreActivity.class);
                        // ThirdStoreActivity receives the store as the order's shop number under
                        // merchantCode.
                        intent.putExtra("merchantCode",orderListBean.getOrderShopNo());
                        mContext.startActivity(intent);
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                });
            }
            tvStoreName.setText(!TextUtils.isEmpty(orderListBean.getOrderShopName()) ? orderListBean.getOrderShopName() : "");

            RecyclerView recyclerView = helper.getView(R.id.rv_goods);
            // A new layout manager and goods adapter are built on every bind, so a recycled row
            // shows only the current order's goods.
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(manager);
            // Nested scrolling is off so the inner goods list moves with the outer list instead of
            // scrolling on its own.
            recyclerView.setNestedScrollingEnabled(false);
            List<OrderInfo.OrderItemList> orderItemListList=orderListBean.getOrderItemList();
            AppraiseCenterGoodsAdapter adapter = new AppraiseCenterGoodsAdapter(R.layout.item_appraise_center_goods, orderItemListList);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                	Intent intent=new Intent(mContext, GoodsDetailActivity.class);
                	intent.putExtra("source_type","评价中心");
                	intent.putExtra("source_name",SOURCE_NAME);
                    // Uses the clicked position to index the order's item list, the same list the
                    // goods adapter was built from, and sends that item's SKU id as sysno.
                    intent.putExtra("sysno",orderListBean.getOrderItemList().get(position).getSkuId());
                    mContext.startActivity(intent);
                }
            });

            helper.getView(R.id.tv_appraise).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsAppraisePublishActivity.class);
                    // putExtra only accepts an object as a Serializable or Parcelable, so the
                    // OrderInfo handed over here must be one of those.
                    intent.putExtra("orderInfo", data.get(helper.getAdapterPosition()).getOrderListBean());
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        } else if (helper.getItemViewType() == VIEW_ITEM_APPRAISE_CENTER_FINISH) {
            // Posted rows take all their content from the comment bean.
            final CommentBean commentBean = item.getCommentBean();

            //买手机号
            TextView tvPhone = helper.getView(R.id.tv_phone);
            String mobile = commentBean.getMobile();
            if (!TextUtils.isEmpty(mobile)) {
                // Only masked text is shown; see getStarMobile for how the digits are replaced.
                String starMobile = getStarMobile(mobile);
                tvPhone.setText(starMobile);
            } else {
                tvPhone.setText("");
            }

            //评价时间
            TextView tvCommentTime = helper.getView(R.id.tv_comment_time);
            Date commentTime = commentBean.getCommentTime();
            if (commentTime != null) {
                String format = dateFormat.format(commentTime);
                tvCommentTime.setText(format);
            } else {
                tvCommentTime.setText("");
            }

            //商品sku的属性
            TextView tvSkuAttr = helper.getView(R.id.tv_sku_attr);
            // Expected as a JSON array of name/value objects:
            // [{"name":"Color","value":"Red"},{"name":"Size","value":"L"}] becomes "Color：Red
            // Size：L", with single spaces between pairs and none at the end.
            String commentItemAttr = commentBean.getCommentItemAttr();
            if (!TextUtils.isEmpty(commentItemAttr)) {
                try {
                    Type type = new TypeToken<List<SkuAttrBean>>() {}.getType();
                    List<SkuAttrBean> skuAttrBeans = gson.fromJson(commentItemAttr, type);
                    // A JSON null or an empty array hides the line, and so does a parse failure
                    // caught below.
                    if (skuAttrBeans != null && skuAttrBeans.size() != 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < skuAttrBeans.size(); i++) {
                            SkuAttrBean skuAttrBean = skuAttrBeans.get(i);
                            // A missing name or value is written as an empty string, so the
                            // full-width colon still appears for that pair.
                            stringBuilder.append(!TextUtils.isEmpty(skuAttrBean.getName()) ? skuAttrBean.getName() : "")
                                    .append("：")
                                    .append(!TextUtils.isEmpty(skuAttrBean.getValue()) ? skuAttrBean.getValue() : "");
                            if (i != skuAttrBeans.size() - 1) {
                                stringBuilder.append(" ");
                            }
                        }
                        tvSkuAttr.setVisibility(View.VISIBLE);
                        tvSkuAttr.setText(stringBuilder.toString());
                    } else {
                        //没有数据
                        tvSkuAttr.setVisibility(View.GONE);
                        tvSkuAttr.setText("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    tvSkuAttr.setText("");
                    tvSkuAttr.setVisibility(View.GONE);
                }
            } else {
                tvSkuAttr.setVisibility(View.GONE);
                tvSkuAttr.setText("");
            }

            helper.getView(R.id.ll_sku).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // Here the product is identified by the comment's item id rather than an order
                    // item's SKU id.
                    intent.putExtra("sysno", commentBean.getCommentItemId());
                    intent.putExtra("source_type","评价中心");
                    intent.putExtra("source_name",SOURCE_NAME);
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
            //商品图片
            ImageView ivSkuImg = helper.getView(R.id.iv_sku_img);
            String commentItemImage = commentBean.getCommentItemImage();
            // The load is wrapped so that an exception while loading the image does not stop the
            // rest of the row from binding.
            if (!TextUtils.isEmpty(commentItemImage)) {
                try {
                    ImageCacheUtil.loadImageCenterCrop(mContext, ivSkuImg, commentItemImage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            TextView tvSku = helper.getView(R.id.tv_sku_name);
            //商品名
            String commentItemName = commentBean.getCommentItemName();
            if (!TextUtils.isEmpty(commentItemName)) {
                tvSku.setText(commentItemName);
            } else {
                tvSku.setText("");
            }

            //商品价格
            double commentItemPrice = commentBean.getCommentItemPrice();
            // For example, a price of 59.9 shows as ¥59.90.
            helper.setText(R.id.tv_sku_price, String.format("¥%s", dfMTPT2.format(commentItemPrice)));

            //用户评价
            TextView tvCommentContent = helper.getView(R.id.tv_comment_content);
            String content = commentBean.getContent();
            if (!TextUtils.isEmpty(content)) {
                tvCommentContent.setText(content);
            } else {
                // An empty comment shows a fixed fallback message instead of a blank line.
                tvCommentContent.setText("此用户没有填写评价！");
            }

            //得到图片和视频的集合
            List<AppraiseMedia> appraiseMedias = new ArrayList<>();
            String imageList = commentBean.getImageList();
            if (!TextUtils.isEmpty(imageList)) {
                try {
                    Type type = new TypeToken<List<String>>() {}.getType();
                    List<String> imgPaths = gson.fromJson(imageList, type);
                    if (imgPaths != null && imgPaths.size() != 0) {
                        for (String imgPath : imgPaths) {
                            appraiseMedias.add(new AppraiseMedia(1,imgPath));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            AppraiseCenterPicVideoView picVideoView = helper.getView(R.id.view_pic_video);

            LinearLayout threePicStyle = helper.getView(R.id.ll_threePicStyle);
            // Exactly three media use the fixed three-image row; any other count uses the
            // pic/video view, which is hidden when the count is zero.
            if (appraiseMedias.size() == 3) {
                threePicStyle.setVisibility(View.VISIBLE);
                picVideoView.setVisibility(View.GONE);
                XCRoundImageView iv_one = helper.getView(R.id.iv_one);
                XCRoundImageView iv_two = helper.getView(R.id.iv_two);
                XCRoundImageView iv_three = helper.getView(R.id.iv_three);
                ViewGroup.LayoutParams params = iv_one.getLayoutParams();

                ImageCacheUtil.loadImageCenterCrop(mContext,iv_one,appraiseMedias.get(0).getPath());
                ImageCacheUtil.loadImageCenterCrop(mContext,iv_two,appraiseMedias.get(1).getPath());
                ImageCacheUtil.loadImageCenterCrop(mContext,iv_three,appraiseMedias.get(2).getPath());
                // The whole-row click listener further down is set for three images as well.
            } else {
                threePicStyle.setVisibility(View.GONE);
                if (appraiseMedias.size() == 0) {
                    picVideoView.setVisibility(View.GONE);
                } else {
                    picVideoView.setVisibility(View.VISIBLE);
                    picVideoView.setResList(appraiseMedias);
                }
                // Set even when the view is hidden; on a tap it rebuilds the media list from the
                // comment at the current adapter position instead of reusing the list built above.
                picVideoView.setOnItemResClickListener(new AppraiseCenterPicVideoView.OnItemResClickListener() {
                    @Override
                    public void onItemResClick(int position) {
                        List<AppraiseMedia> appraiseMedias = new ArrayList<>();
                        CommentBean commentBean = data.get(helper.getAdapterPosition()).getCommentBean();
                        String imageList = commentBean.getImageList();
                        if (!TextUtils.isEmpty(imageList)) {
                            try {
                                Type type = new TypeToken<List<String>>() {}.getType();
                                List<String> imgPaths = gson.fromJson(imageList, type);
                                if (imgPaths != null && imgPaths.size() != 0) {
                                    for (String imgPath : imgPaths) {
                                        appraiseMedias.add(new AppraiseMedia(1,imgPath));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // Text, score, item name, media and the raw attribute JSON are bundled
                        // into one extra, and the tapped index goes in position so the viewer can
                        // open at that item.
                        GoodsAppraisePicVideoActivity.AppraisePicVideoBean appraisePicVideoBean = new GoodsAppraisePicVideoActivity.AppraisePicVideoBean(commentBean.getContent(), commentBean.getItemScore(), commentBean.getCommentItemName(), appraiseMedias, commentBean.getCommentItemAttr());
                        Intent intent = new Intent(mContext, GoodsAppraisePicVideoActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("appraise_pic_video", appraisePicVideoBean);
                        mContext.startActivity(intent);
                    }
                });
            }

            // A tap elsewhere on a posted row opens the comment detail by comment id, with score
            // always sent as 1.
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext,  GoodsAppraiseDetailActivity.class);
                    intent.putExtra("score", 1);
                    intent.putExtra("comment_id", commentBean.getId());
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

        }

    }

    /**
     * 返回中间四位打码后的手机号
     */
    private String getStarMobile(String mobile) {
        String starMobile = "";

        if (!TextUtils.isEmpty(mobile)) {
            // Strings of 11 or more characters keep the first three and everything from index 7:
            // 13812345678 gives 138****5678, and a 12-character string keeps five trailing
            // characters. Shorter strings come back unchanged, and an empty string gives an empty
            // result.
            if (mobile.length() >= 11) {
                //范围 从最后四位到前三位
                String end = mobile.substring(7);
                String start = mobile.substring(0, 3);
                starMobile = start + "****" + end;
            } else {
                starMobile = mobile;
            }
        }

        return starMobile;
    }


    /**
     * Gson target for the SKU attribute JSON; the field names must match the keys name and value,
     * or they stay null.
     */
    public static class SkuAttrBean {
        /**
         * name : 颜色分类
         * value : 小号
         */

        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

}
