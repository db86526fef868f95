/*
 * Binds a product review form in which each order-type row collects review text, a 1–5 product
 * score from star clicks and attached media, and each footer-type row collects logistics and store
 * scores. Every edit is written straight back into the beans of the list given to the constructor.
 * The bean is looked up by the holder's current adapter position, so the caller can read the
 * filled-in beans when submitting. Each order row builds a nested AppraiseResSelectAdapter over
 * the bean's own resource Vector. Deletions there edit that Vector in place, and clicks on the add
 * cell go out through OnAppraisePublishSelectResListener with the row position and the paths
 * already chosen.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.AppraiseGoodsPublishBean;
import com.fendador.entity.ResItemBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.fendador.view.AppraiseStarView;
import com.fendador.view.CenterAlignImageSpan;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 评论发布product
 */
public class AppraiseGoodsPublishAdapter extends BaseMultiItemQuickAdapter<AppraiseGoodsPublishBean, BaseViewHolder> {
    /**
     * View type values that addItemType maps to the order-row and footer-row layouts; each bean's
     * item type must be one of them.
     */
    public static final int VIEW_ITEM_ORDER = 0;
    public static final int VIEW_ITEM_FOOTER = 1;

    /**
     * The same list reference handed to the base adapter, so the setters called through dataList
     * change the very beans being displayed.
     */
    private List<AppraiseGoodsPublishBean> dataList;

    public AppraiseGoodsPublishAdapter(List<AppraiseGoodsPublishBean> dataList) {
        super(dataList);
        this.dataList = dataList;

        addItemType(VIEW_ITEM_ORDER, R.layout.item_appraise_goods_publish_order);
        addItemType(VIEW_ITEM_FOOTER, R.layout.item_appraise_goods_publish_footer);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void convert(@NonNull BaseViewHolder helper, AppraiseGoodsPublishBean data) {
        if (helper.getItemViewType() == VIEW_ITEM_ORDER) {
            //商品评论

            EditText etContent = helper.getView(R.id.et_content);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_appraise_edit);
            String text = "[icon] " + "优质评论可得积分奖励哟~";
            SpannableString ss = new SpannableString(text);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            // The span covers indices 0 to 6, exactly the six characters of "[icon]", which the
            // centered drawable replaces in the hint.
            ss.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            etContent.setHint(ss);
            // A recycled EditText may still show another row's text, so the empty case clears it
            // explicitly; with saved text the cursor is placed at its end.
            if (!TextUtils.isEmpty(data.getContent())) {
                etContent.setText(data.getContent());
                etContent.setSelection(data.getContent().length());
            } else {
                etContent.setText("");
            }
            // Replaces any filters already on the field with only the symbol filter below.
            etContent.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
            etContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // During a layout pass the position can be NO_POSITION, and indexing the list
                    // with it would throw, so such changes are skipped.
                    int adapterPosition = helper.getAdapterPosition();
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        dataList.get(adapterPosition).setContent(String.valueOf(s));
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // While the text can scroll, the parent is told not to steal the gesture, so dragging
            // scrolls the field instead of the list. The request is released on ACTION_UP, and
            // returning false lets the EditText still handle the touch for focus and cursor
            // placement.
            etContent.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (canVerticalScroll(etContent)) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }

                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    return false;
                }
            });

            //商品信息
            ImageView ivSkuImg = helper.getView(R.id.iv_sku_img);
            // Image and name are only touched when the order item exists; otherwise the recycled
            // views keep whatever they showed before.
            if (data.getOrderItemList() != null) {
                if (!TextUtils.isEmpty(data.getOrderItemList().getSkuImage())) {
                    ImageCacheUtil.loadImageCenterCrop(mContext, ivSkuImg, data.getOrderItemList().getSkuImage());
                }

                TextView tvSkuName = helper.getView(R.id.tv_sku_name);
                if (!TextUtils.isEmpty(data.getOrderItemList().getSkuName())) {
                    tvSkuName.setText(data.getOrderItemList().getSkuName());
                } else {
                    tvSkuName.setText("");
                }
            }

            TextView tvStarTag = helper.getView(R.id.tv_star_tag);
            // The label is set to the five-star wording on each bind, whatever score the bean
            // holds, and only changes when a star is clicked.
            tvStarTag.setText("超赞");

            AppraiseStarView appraiseStarView = helper.getView(R.id.as_star);
            appraiseStarView.setStar(dataList.get(helper.getAdapterPosition()).getSkuScore());
            appraiseStarView.setOnItemStarClickListener(new AppraiseStarView.OnItemStarClickListener() {
                @Override
                public void onItemStarClick(int position) {
                    // Star index 0–4 maps to score 1–5 with a matching label, e.g. a click on
                    // index 2 stores 3 and shows "好"; any other index changes nothing.
                    if (position == 0) {
                        dataList.get(helper.getAdapterPosition()).setSkuScore(1);
                        tvStarTag.setText("差");
                    } else if (position == 1) {
                        dataList.get(helper.getAdapterPosition()).setSkuScore(2);
                        tvStarTag.setText("一般");
                    } else if (position == 2) {
                        dataList.get(helper.getAdapterPosition()).setSkuScore(3);
                        tvStarTag.setText("好");
                    } else if (position == 3) {
                        dataList.get(helper.getAdapterPosition()).setSkuScore(4);
                        tvStarTag.setText("非常好");
                    } else if (position == 4) {
                        dataList.get(helper.getAdapterPosition()).setSkuScore(5);
                        tvStarTag.setText("超赞");
                    }
                }
            });


            // A three-column grid with nested scrolling off, so the outer list does all the
            // scrolling. The layout manager is set before the adapter so the span lookup installed
            // in onAttachedToRecyclerView can find it.
            RecyclerView rvRes = helper.getView(R.id.rv_res);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            rvRes.setLayoutManager(gridLayoutManager);
            rvRes.setNestedScrollingEnabled(false);

            int screenWidth = ScreenUtils.getScreenWidth(mContext);
            // The nested adapter wraps the bean's own Vector, so removals and inserts below are
            // seen both by it and by the bean.
            AppraiseResSelectAdapter appraiseResSelectAdapter = new AppraiseResSelectAdapter(screenWidth, data.getResItemList());
            rvRes.setAdapter(appraiseResSelectAdapter);
            // After removing the item at the given index, at least one add cell (type 0) must
            // remain. Example: three pictures and no add cell, deleting index 1 leaves two
            // pictures, then an add cell is appended at index 2 and announced. An out-of-range
            // index throws from Vector.remove and is only logged by the catch.
            appraiseResSelectAdapter.setOnDeletePicListener((position) -> {//删除图片
                try {
                    Vector<ResItemBean> resItemList = data.getResItemList();
                    resItemList.remove(position);
                    appraiseResSelectAdapter.notifyItemRemoved(position);

                    //删除后确保依然有一个为空的item
                    boolean hasEmptyItem = false;
                    for (ResItemBean resItemBean : resItemList) {
                        if (resItemBean.getItemType() == 0) {
                            hasEmptyItem = true;
                            break;
                        }
                    }
                    if (!hasEmptyItem) {
                        resItemList.add(new ResItemBean(0));
                        appraiseResSelectAdapter.notifyItemInserted(resItemList.size() - 1);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            });
            // Only add-button cells react. The paths of all cells of type ITEM_TYPE_RES are
            // collected in list order, so the listener learns which media are already attached,
            // together with this row's position.
            appraiseResSelectAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                    int viewType = baseQuickAdapter.getItemViewType(position);
                    if (viewType == AppraiseResSelectAdapter.ITEM_TYPE_RES_SELECT) {//未添加过的item
                        if (onAppraisePublishSelectResListener != null) {
                            List<String> paths = new ArrayList<>();
                            if (data.getResItemList() != null && data.getResItemList().size() != 0) {
                                for (ResItemBean resItemBean : data.getResItemList()) {
                                    if (resItemBean.getItemType() == AppraiseResSelectAdapter.ITEM_TYPE_RES) {
                                        Log.e("图片地址", resItemBean.getPath());
                                        paths.add(resItemBean.getPath());
                                    }
                                }
                            }
                            onAppraisePublishSelectResListener.onAppraisePublishSelect(helper.getAdapterPosition(), paths);
                        }
                    }
                }
            });

        } else {
            //物流和服务打分
            AppraiseStarView asvLogisticScore = helper.getView(R.id.asv_logistic_score);
            AppraiseStarView asvStoreScore = helper.getView(R.id.asv_store_score);
            asvLogisticScore.setStar(data.getLogisticsScore());
            asvStoreScore.setStar(data.getStoreScore());
            // Footer stars store index plus one, so index 0 gives 1 and index 4 gives 5, with no
            // label shown.
            asvLogisticScore.setOnItemStarClickListener((int position) -> {//物流打分
                dataList.get(helper.getAdapterPosition()).setLogisticsScore(position + 1);
            });
            asvStoreScore.setOnItemStarClickListener((int position) -> {//服务打分
                dataList.get(helper.getAdapterPosition()).setStoreScore(position + 1);
            });
        }
    }

    /**
     * Decides whether the text overflows its visible area. With content 500 px high and 300 px
     * visible the difference is 200, and any scrollY other than 199 or more, counting 0 as well,
     * yields true. A difference of exactly 0 yields false.
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        // At scrollY 0 with room below, the right-hand test still returns true, so the field keeps
        // the gesture whenever it can move in either direction.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Implemented by the host screen to open a media picker for the row at position, given the
     * paths already attached.
     */
    public interface OnAppraisePublishSelectResListener {
        void onAppraisePublishSelect(int position, List<String> paths);
    }

    /**
     * Stays null until set; the add-cell click then does nothing.
     */
    public OnAppraisePublishSelectResListener onAppraisePublishSelectResListener;

    public void setOnAppraisePublishSelectResListener(OnAppraisePublishSelectResListener onAppraisePublishSelectResListener) {
        this.onAppraisePublishSelectResListener = onAppraisePublishSelectResListener;
    }

    /**
     * 去除表情
     */
    private class EmojiExcludeFilter implements InputFilter {
        /**
         * Rejects the whole inserted chunk if any char is a surrogate (characters outside the
         * basic plane, such as most emoji) or of type OTHER_SYMBOL, by returning an empty
         * replacement. Returning null keeps the input as typed. Pasting "好😀" therefore inserts
         * nothing.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            return null;
        }
    }
}
