/*
 * Binds the mixed list of a points page into a RecyclerView, picking a layout for each item view
 * type. For page-module items, convert parses the first advert entry's JSON array into LayoutBean
 * rows with Gson. It then hands those rows to a per-type setter, which sizes images from
 * screenWidth, fills in text and wires up clicks. Goods items of type 98 bind straight from an
 * ExchangeScoreBean and open a web detail page. Module taps all go through clickEvent, which
 * parses the link type as an int and hands it to ActivityUtils; with a GridLayoutManager, type 98
 * takes one span and every other type takes two.
 */
package com.fendador.activity.adpter;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.entity.ExchangeScoreBean;
import com.fendador.entity.IntegralPageBean;
import com.fendador.entity.LayoutBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.NoScrollLinearLayoutManager;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * The view type of each row comes from the MultiItemEntity itself (BaseMultiItemQuickAdapter reads
 * getItemType()), so a bean must report one of the constants below to get a layout.
 */
public class IntegralHappyAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Read only by clickEvent, which is the single place where module taps turn into navigation.
     */
    private final ActivityUtils activityUtils;
    /**
     * The pixel width that every computed image height is based on. It is combined with
     * ScreenUtils.dp2Px results, so it must be in the same pixel unit.
     */
    private final int screenWidth;
    /**
     * Shared by parseData to map each JSON array element onto a LayoutBean.
     */
    private final Gson gson;

    private static final int INTEGRAL_VIEW_ITEM_TYPE_2 = 2;
    private static final int INTEGRAL_VIEW_ITEM_TYPE_4 = 4;//单行三列
    private static final int INTEGRAL_VIEW_ITEM_TYPE_5 = 5;//单行二*2列
    private static final int INTEGRAL_VIEW_ITEM_TYPE_11 = 11;//单行五列
    private static final int INTEGRAL_VIEW_ITEM_TYPE_12 = 12;//单广告
    private static final int INTEGRAL_VIEW_ITEM_TYPE_27 = 27;
    private static final int INTEGRAL_VIEW_ITEM_TYPE_28 = 28;//双广告
    public static final int INTEGRAL_VIEW_ITEM_TYPE_99 = 99;
    public static final int INTEGRAL_VIEW_ITEM_TYPE_98 = 98;//积分兑换商品
    /**
     * These are the view types whose first advertitem data string convert parses into LayoutBean
     * rows; 98 is left out because goods items carry their own bean. The array is public and not
     * final, so changing its contents elsewhere changes which types get parsed.
     */
    public static Integer[] typeList = {INTEGRAL_VIEW_ITEM_TYPE_2, INTEGRAL_VIEW_ITEM_TYPE_4, INTEGRAL_VIEW_ITEM_TYPE_5, INTEGRAL_VIEW_ITEM_TYPE_11, INTEGRAL_VIEW_ITEM_TYPE_12, INTEGRAL_VIEW_ITEM_TYPE_27, INTEGRAL_VIEW_ITEM_TYPE_28, INTEGRAL_VIEW_ITEM_TYPE_99};

    /**
     * Each addItemType pairs a view type with its layout. A new module type needs a constant here,
     * a branch in convert and, if it reads LayoutBean rows, an entry in typeList.
     */
    public IntegralHappyAdapter(ActivityUtils activityUtils, int screenWidth, Gson gson, List<MultiItemEntity> datas) {
        super(datas);
        this.activityUtils = activityUtils;
        this.screenWidth = screenWidth;
        this.gson = gson;
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_2, R.layout.item_integral_2);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_4, R.layout.item_integral_4);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_5, R.layout.item_integral_5);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_11, R.layout.item_integral_11);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_12, R.layout.item_integral_12);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_27, R.layout.item_integral_27);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_28, R.layout.item_integral_28);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_98, R.layout.item_integral_98);
        addItemType(INTEGRAL_VIEW_ITEM_TYPE_99, R.layout.item_integral_99);
    }

    /**
     * Runs on every bind. A fresh datas list is built each time, so rows never carry over between
     * recycled holders. When the item is not an IntegralPageBean, an empty bean stands in, so
     * setters that read titles and link types never receive null.
     */
    @Override
    protected void convert(@NonNull BaseViewHolder helper, MultiItemEntity item) {
        List<LayoutBean> datas = new ArrayList<>();
        IntegralPageBean integralPageBean = new IntegralPageBean();
        if (item instanceof IntegralPageBean) {
            integralPageBean = ((IntegralPageBean) item);
            // Only the types in typeList parse their data, read from the first advertitem. A
            // missing or empty advertitem list leaves datas empty.
            if (Arrays.asList(typeList).contains(helper.getItemViewType())
                    && integralPageBean.getAdvertitem() != null && !integralPageBean.getAdvertitem().isEmpty()) {
                parseData(datas, integralPageBean.getAdvertitem().get(0).getData());
            }
        }
        // Dispatches on the holder's view type. Type 27 is handed the raw first data string rather
        // than the parsed rows; types 11 and 12 need only the rows.
        if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_2) {
            setItemType2(helper, integralPageBean, datas);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_4) {
            setItemType4(helper, integralPageBean, datas);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_5) {
            setItemType5(helper, integralPageBean, datas);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_11) {
            setItemType11(helper, datas);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_12) {
            setItemType12(helper, datas);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_27) {
            setItemType27(helper, integralPageBean, integralPageBean.getAdvertitem() != null && !integralPageBean.getAdvertitem().isEmpty()
                    ? integralPageBean.getAdvertitem().get(0).getData() : null);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_28) {
            setItemType28(helper, integralPageBean, datas);
        } else if (helper.getItemViewType() == INTEGRAL_VIEW_ITEM_TYPE_98) {
            // Type 98 binds only ExchangeScoreBean items. Any other item with that type returns at
            // once, leaving the holder as it was last bound.
            if (!(item instanceof ExchangeScoreBean)) {
                return;
            }
            ExchangeScoreBean bean = (ExchangeScoreBean) item;
            ImageView goodsImage = helper.getView(R.id.iv_image);
            helper.getView(R.id.ll).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, WebNewSortDetailActivity.class);
                    // The weburl extra is whatever AYSHttpUrlStr.at returns for the fixed base,
                    // with the goods sysno appended after it.
                    intent.putExtra("weburl", AYSHttpUrlStr.at("https://x.shop.example/V2/exchange/excintegral.html#/goodsDetails?id=") + bean.getSysno());
                    mContext.startActivity(intent);
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });

            ImageCacheUtil.loadImageCenterCrop(mContext, goodsImage, bean.getItemimage());
            helper.setText(R.id.tv_name, bean.getItemtitle() != null ? bean.getItemtitle() : "");
            ExchangeScoreBean.ItemRuleBean itemRule = bean.getItemRule();
            // Without an item rule, tv_score is not set and keeps the text a recycled holder last
            // showed.
            if (itemRule != null) {
                helper.setText(R.id.tv_score, String.valueOf(itemRule.getEx_point()));
            }
        }
    }

    /**
     * The span rule is installed only when the list uses a GridLayoutManager; any other manager
     * keeps its own spans. For example, in a two-span grid two goods cards share a row, while each
     * module fills a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == INTEGRAL_VIEW_ITEM_TYPE_98) {
                        return 1;
                    }
                    return 2;
                }
            });
        }
    }

    /**
     * Parses data as a JSON array and converts each element through its string form. Any
     * exception, including a null or non-array string, is printed and ends the loop, so datas
     * keeps the rows added before the failure; if the third element fails, two rows remain.
     */
    private void parseData(List<LayoutBean> datas, String data) {
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                datas.add(gson.fromJson(array.get(i).toString(), LayoutBean.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 单行横向列表
     */
    private void setItemType2(@NonNull BaseViewHolder helper, IntegralPageBean item, List<LayoutBean> mPicDataList) {

        ImageView ivTitle = helper.getView(R.id.iv_title);
        if (!TextUtils.isEmpty(item.getTitlevalue())) {
            ViewGroup.LayoutParams layoutParams = ivTitle.getLayoutParams();
            // The title height is 22/375 of the screen width. At 1080 px that gives (int)(1080 *
            // 22 / 375.0) = 63 px; when there is no title the image is hidden instead.
            layoutParams.height = (int) (screenWidth * 22.0 / 375.0);
            ivTitle.setLayoutParams(layoutParams);
            ivTitle.setVisibility(View.VISIBLE);
            ImageCacheUtil.loadImageCenterCrop(mContext, ivTitle, item.getTitlevalue());
        } else {
            ivTitle.setVisibility(View.GONE);
        }

        RecyclerView rvChosen = helper.getView(R.id.rv_chosen);
        // A new inner adapter and layout manager are made on every bind, both over mPicDataList.
        // The click position i below therefore indexes the same list the row draws from.
        IntegralDataItemItemAdapter mPicDataAdapter = new IntegralDataItemItemAdapter(R.layout.item_integral_2_item, mPicDataList);
        NoScrollLinearLayoutManager layoutManager = new NoScrollLinearLayoutManager(mContext);
        // Scrolling is switched off on the manager, and nested scrolling and focus are turned off
        // on the inner list, so the horizontal row sits inside the outer list as a fixed strip.
        layoutManager.setScrollEnabled(false);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        rvChosen.setFocusable(false);
        rvChosen.setFocusableInTouchMode(false);
        rvChosen.setNestedScrollingEnabled(false);
        rvChosen.setLayoutManager(layoutManager);
        rvChosen.setAdapter(mPicDataAdapter);
        mPicDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                LayoutBean layoutBean = mPicDataList.get(i);
                // Items with an empty link type do nothing on tap. clickEvent also needs the type
                // to parse as an integer, or the tap is swallowed.
                if (!TextUtils.isEmpty(layoutBean.getLinkType())) {
                    clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
            }
        });
    }

    /**
     * 单行三列数据
     */
    private void setItemType4(@NonNull BaseViewHolder helper, IntegralPageBean item, List<LayoutBean> dataList) {
        // Types 4 and 5 paint the row white and size the title with 22/355 of the width, where
        // types 2, 27 and 28 use 22/375. At 1080 px this is 66 px.
        helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
        ImageView title = helper.getView(R.id.iv_title);
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 22.0 / 355.0);
        title.setLayoutParams(layoutParams);
        TextView tvMore = helper.getView(R.id.tv_more);

        if (!TextUtils.isEmpty(item.getTitlevalue())) {
            title.setVisibility(View.VISIBLE);
            ImageCacheUtil.loadImageCenterCrop(mContext, title, item.getTitlevalue());
        } else {
            title.setVisibility(View.GONE);
        }

        // The more link shows only when the module has a link type.
        if (!TextUtils.isEmpty(item.getLinktype())) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        // The listener is attached whether or not the link is visible, so it checks the link type
        // again before clickEvent tries to parse it.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getLinktype())) {
                    clickEvent(item.getLinkhref(), item.getLinktype(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });

        // With no rows, the title and more link are still bound but none of the three cards are.
        if (dataList.size() == 0) {
            return;
        }

        XCRoundRectImageView image1 = helper.getView(R.id.iv_image_1);
        XCRoundRectImageView image2 = helper.getView(R.id.iv_image_2);
        XCRoundRectImageView image3 = helper.getView(R.id.iv_image_3);

        ViewGroup.LayoutParams params = image1.getLayoutParams();
        // Card size is one third of (screenWidth minus 54 dp). For example, a 1080 px width and
        // dp2Px returning 162 give 306. Only the height is set, and the same params object goes to
        // all three images, so they stay equal.
        int imageWidth = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 54)) / 3.0);
        params.height = imageWidth;

        image1.setLayoutParams(params);//修改布局
        image2.setLayoutParams(params);
        image3.setLayoutParams(params);

        LayoutBean bean1 = dataList.get(0);
        ImageCacheUtil.loadImageCenterCrop(mContext, image1, bean1.getImg());
        helper.setText(R.id.tv_sku_name_1, bean1.getTitle() != null ? bean1.getTitle() : "");
        // Every 积分 substring is removed from the tag, so "100积分" shows as "100"; a null tag shows
        // as empty.
        helper.setText(R.id.tv_sku_price_1, bean1.getTag() != null ? bean1.getTag().replace("积分", "") : "");
        // In this adapter library, setGone(id, true) makes the view visible and false hides it, so
        // the original price shows only when it is non-empty. setFlags replaces all paint flags
        // with strike-through plus anti-alias.
        if (!TextUtils.isEmpty(bean1.getPrice())) {
            TextView tvCost1 = helper.getView(R.id.tv_sku_cost_1);
            tvCost1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            helper.setGone(R.id.tv_sku_cost_1, true);
            helper.setText(R.id.tv_sku_cost_1, bean1.getPrice() != null ? "¥ " +bean1.getPrice() : "");
        } else {
            helper.setGone(R.id.tv_sku_cost_1, false);
        }
        image1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bean1.getLinkType())) {
                    clickEvent(bean1.getContent(), bean1.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });

        // Each further card is filled only if the list reaches it. Cards past the end of the list
        // are not rebound and keep what the holder last showed.
        if (dataList.size() < 2) {
            return;
        }

        LayoutBean bean2 = dataList.get(1);
        ImageCacheUtil.loadImageCenterCrop(mContext, image2, bean2.getImg());
        helper.setText(R.id.tv_sku_name_2, bean2.getTitle() != null ? bean2.getTitle() : "");
        helper.setText(R.id.tv_sku_price_2, bean2.getTag() != null ? bean2.getTag().replace("积分", "") : "");
        if (!TextUtils.isEmpty(bean2.getPrice())) {
            TextView tvCost2 = helper.getView(R.id.tv_sku_cost_2);
            tvCost2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            helper.setGone(R.id.tv_sku_cost_2, true);
            helper.setText(R.id.tv_sku_cost_2, bean2.getPrice() != null ? "¥ " +bean2.getPrice() : "");
        } else {
            helper.setGone(R.id.tv_sku_cost_2, false);
        }
        image2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bean2.getLinkType())) {
                    clickEvent(bean2.getContent(), bean2.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });

        if (dataList.size() < 3) {
            return;
        }

        LayoutBean bean3 = dataList.get(2);
        ImageCacheUtil.loadImageCenterCrop(mContext, image3, bean3.getImg());
        helper.setText(R.id.tv_sku_name_3, bean3.getTitle() != null ? bean3.getTitle() : "");
        helper.setText(R.id.tv_sku_price_3, bean3.getTag() != null ? bean3.getTag().replace("积分", "") : "");
        if (!TextUtils.isEmpty(bean3.getPrice())) {
            TextView tvCost3 = helper.getView(R.id.tv_sku_cost_3);
            tvCost3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
            helper.setGone(R.id.tv_sku_cost_3, true);
            helper.setText(R.id.tv_sku_cost_3, bean3.getPrice() != null ? "¥ " +bean3.getPrice() : "");
        } else {
            helper.setGone(R.id.tv_sku_cost_3, false);
        }
        image3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bean3.getLinkType())) {
                    clickEvent(bean3.getContent(), bean3.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });
    }

    /**
     * 单行二*2列数据
     */
    private void setItemType5(@NonNull BaseViewHolder helper, IntegralPageBean item, List<LayoutBean> dataList) {
        DebugLog.d("setItemType5==>" + item.toString());

        helper.itemView.setBackgroundColor(mContext.getResources().getColor(R.color.app_white));
        ImageView title = helper.getView(R.id.iv_title);
        ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 22.0 / 355.0);
        title.setLayoutParams(layoutParams);
        TextView tvMore = helper.getView(R.id.tv_more);

        if (!TextUtils.isEmpty(item.getTitlevalue())) {
            title.setVisibility(View.VISIBLE);
            ImageCacheUtil.loadImageCenterCrop(mContext, title, item.getTitlevalue());
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getLinktype())) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getLinktype())) {
                    clickEvent(item.getLinkhref(), item.getLinktype(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });

        ImageView image1 = helper.getView(R.id.iv_image_1);
        ImageView image2 = helper.getView(R.id.iv_image_2);
        ImageView image3 = helper.getView(R.id.iv_image_3);
        ImageView image4 = helper.getView(R.id.iv_image_4);
        ViewGroup.LayoutParams params = image1.getLayoutParams();

        // The height is half of (screenWidth minus 48 dp), times a fixed ratio. At 1080 px with
        // dp2Px(48) = 144: 936 / 2 = 468, and 468 * 0.5914634146341463 ≈ 276.8, which becomes 276.
        // All four images share these params.
        params.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 48)) / 2.0 * 0.5914634146341463);
        image1.setLayoutParams(params);//修改布局
        image2.setLayoutParams(params);//修改布局
        image3.setLayoutParams(params);//修改布局
        image4.setLayoutParams(params);//修改布局

        // size is captured as a final local so the shared listener below can guard every index
        // lookup against the list length.
        final int size = dataList.size();
        if (size > 0) {
            LayoutBean bean1 = dataList.get(0);
            ImageCacheUtil.loadImageCenterCrop(mContext, image1, bean1.getImg());
            helper.setText(R.id.tv_sku_name_1, bean1.getTitle() != null ? bean1.getTitle() : "");
            helper.setText(R.id.tv_sku_price_1, bean1.getTag() != null ? bean1.getTag().replace("积分", "") : "");
            if (!TextUtils.isEmpty(bean1.getPrice())) {
                TextView tvCost1 = helper.getView(R.id.tv_sku_cost_1);
                tvCost1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                helper.setGone(R.id.tv_sku_cost_1, true);
                helper.setText(R.id.tv_sku_cost_1, bean1.getPrice() != null ? "¥ " +bean1.getPrice() : "");
            } else {
                helper.setGone(R.id.tv_sku_cost_1, false);
            }
        }

        if (size > 1) {
            LayoutBean bean2 = dataList.get(1);
            ImageCacheUtil.loadImageCenterCrop(mContext, image2, bean2.getImg());
            helper.setText(R.id.tv_sku_name_2, bean2.getTitle() != null ? bean2.getTitle() : "");
            helper.setText(R.id.tv_sku_price_2, bean2.getTag() != null ? bean2.getTag().replace("积分", "") : "");
            if (!TextUtils.isEmpty(bean2.getPrice())) {
                TextView tvCost2 = helper.getView(R.id.tv_sku_cost_2);
                tvCost2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                helper.setGone(R.id.tv_sku_cost_2, true);
                helper.setText(R.id.tv_sku_cost_2, bean2.getPrice() != null ? "¥ " +bean2.getPrice() : "");
            } else {
                helper.setGone(R.id.tv_sku_cost_2, false);
            }
        }

        if (size > 2) {
            LayoutBean bean3 = dataList.get(2);
            ImageCacheUtil.loadImageCenterCrop(mContext, image3, bean3.getImg());
            helper.setText(R.id.tv_sku_name_3, bean3.getTitle() != null ? bean3.getTitle() : "");
            helper.setText(R.id.tv_sku_price_3, bean3.getTag() != null ? bean3.getTag().replace("积分", "") : "");
            if (!TextUtils.isEmpty(bean3.getPrice())) {
                TextView tvCost3 = helper.getView(R.id.tv_sku_cost_3);
                tvCost3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                helper.setGone(R.id.tv_sku_cost_3, true);
                helper.setText(R.id.tv_sku_cost_3, bean3.getPrice() != null ? "¥ " +bean3.getPrice() : "");
            } else {
                helper.setGone(R.id.tv_sku_cost_3, false);
            }
        }

        if (size > 3) {
            LayoutBean bean4 = dataList.get(3);
            ImageCacheUtil.loadImageCenterCrop(mContext, image4, bean4.getImg());
            helper.setText(R.id.tv_sku_name_4, bean4.getTitle() != null ? bean4.getTitle() : "");
            helper.setText(R.id.tv_sku_price_4, bean4.getTag() != null ? bean4.getTag().replace("积分", "") : "");
            if (!TextUtils.isEmpty(bean4.getPrice())) {
                TextView tvCost4 = helper.getView(R.id.tv_sku_cost_4);
                tvCost4.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//中划线
                helper.setGone(R.id.tv_sku_cost_4, true);
                helper.setText(R.id.tv_sku_cost_4, bean4.getPrice() != null ? "¥ " +bean4.getPrice() : "");
            } else {
                helper.setGone(R.id.tv_sku_cost_4, false);
            }
        }

        // One listener serves all four images and picks the row by view id, but only if that index
        // exists. Tapping a card with no row still reports the click to ASMProbeHelp but goes
        // nowhere.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LayoutBean bean = null;
                if (view.getId() == R.id.iv_image_1 && size > 0) {
                    bean = dataList.get(0);
                } else if (view.getId() == R.id.iv_image_2 && size > 1) {
                    bean = dataList.get(1);
                } else if (view.getId() == R.id.iv_image_3 && size > 2) {
                    bean = dataList.get(2);
                } else if (view.getId() == R.id.iv_image_4 && size > 3) {
                    bean = dataList.get(3);
                }
                if (bean != null && !TextUtils.isEmpty(bean.getLinkType())) {
                    clickEvent(bean.getContent(), bean.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        };
        image1.setOnClickListener(onClickListener);
        image2.setOnClickListener(onClickListener);
        image3.setOnClickListener(onClickListener);
        image4.setOnClickListener(onClickListener);

    }

    /**
     * 配置广告模块数据 单行5列
     */
    private void setItemType11(@NonNull BaseViewHolder helper, List<LayoutBean> dataList) {
        RecyclerView recyclerView = helper.getView(R.id.rv_chosen);
        // A five-column grid inside the row, rebuilt on every bind. Tap position i indexes the
        // same dataList the inner adapter renders.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        IntegralLayout11Adapter mPicDataAdapter = new IntegralLayout11Adapter(R.layout.item_integral_11_item, dataList);
        recyclerView.setAdapter(mPicDataAdapter);
        mPicDataAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                LayoutBean layoutBean = dataList.get(i);
                if (!TextUtils.isEmpty(layoutBean.getLinkType())) {
                    clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
            }
        });
    }

    /**
     * 配置广告模块数据 单广告
     */
    private void setItemType12(@NonNull BaseViewHolder helper, List<LayoutBean> dataList) {
        ImageView imageView = helper.getView(R.id.iv_pic);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // screenWidth * 90 is computed as an int before it is divided by 375.0, so 1080 px gives
        // 259. The height is set before the empty-list return, so an empty banner keeps its size.
        layoutParams.height = (int) (screenWidth * 90 / 375.0);
        imageView.setLayoutParams(layoutParams);

        if (dataList.size() == 0) {
            return;
        }

        LayoutBean bean = dataList.get(0);
        ImageCacheUtil.loadImageCenterCrop(mContext, imageView, bean.getImg());

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(bean.getLinkType())) {
                    clickEvent(bean.getContent(), bean.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });
    }

    /**
     * 标题图模块
     */
    private void setItemType27(@NonNull BaseViewHolder helper, IntegralPageBean item, String rawData) {
        // Only the title image is bound here. Its height is always set, even when the title ends
        // up hidden.
        ImageView ivTitle = helper.getView(R.id.iv_title);
        ViewGroup.LayoutParams layoutParams = ivTitle.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 22.0 / 375.0);
        ivTitle.setLayoutParams(layoutParams);

        if (!TextUtils.isEmpty(item.getTitlevalue())) {
            ivTitle.setVisibility(View.VISIBLE);
            ImageCacheUtil.loadImageCenterCrop(mContext, ivTitle, item.getTitlevalue());
        } else {
            ivTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 双广告
     */
    private void setItemType28(@NonNull BaseViewHolder helper, IntegralPageBean item, List<LayoutBean> dataList) {
        ImageView title = helper.getView(R.id.iv_title);
        TextView tvMore = helper.getView(R.id.tv_more);

        // Unlike types 27 and 2, this type resizes the title only when a title exists. Otherwise
        // it hides the title without touching its size.
        if (!TextUtils.isEmpty(item.getTitlevalue())) {

            ViewGroup.LayoutParams layoutParams = title.getLayoutParams();
            layoutParams.height = (int) (screenWidth * 22.0 / 375.0);
            title.setLayoutParams(layoutParams);

            title.setVisibility(View.VISIBLE);
            ImageCacheUtil.loadImageCenterCrop(mContext, title, item.getTitlevalue());
        } else {
            title.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getLinktype())) {
            tvMore.setVisibility(View.VISIBLE);
        } else {
            tvMore.setVisibility(View.GONE);
        }

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(item.getLinktype())) {
                    clickEvent(item.getLinkhref(), item.getLinktype(), "积分乐园", "0", "0", "0", "积分乐园");
                }
                ASMProbeHelp.getInstance().trackViewOnClick(view,false);
            }
        });

        ImageView ivImage1 = helper.getView(R.id.iv_image_1);
        ImageView ivImage2 = helper.getView(R.id.iv_image_2);
        ViewGroup.LayoutParams layoutParams1 = ivImage1.getLayoutParams();
        // The height is (screenWidth minus 29 dp) times a fixed ratio, halved. At 1080 px with
        // dp2Px(29) = 87: 993 * 0.4682080924855491 ≈ 464.9, halved to about 232.5, which becomes
        // 232. Both images share layoutParams1.
        layoutParams1.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 29)) * 0.4682080924855491 / 2.0);
        ivImage1.setLayoutParams(layoutParams1);
        ivImage2.setLayoutParams(layoutParams1);


        ImageCacheUtil.loadImageCenterCrop(mContext, title, item.getTitlevalue());

        // Each of the two slots is loaded and made clickable only if the list has a row for it.
        // Otherwise the image and any earlier listener stay as they were.
        final int size = dataList.size();

        if (size > 0) {
            ImageCacheUtil.loadImageCenterCrop(mContext, ivImage1, dataList.get(0).getImg());
            ivImage1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutBean layoutBean = dataList.get(0);
                    // A tap needs a non-empty link type and content not equal to "". Null content
                    // passes this check and is forwarded as null.
                    if (!"".equals(layoutBean.getContent()) && (!TextUtils.isEmpty(layoutBean.getLinkType()))) {
                        clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });
        }

        if (size > 1) {
            ImageCacheUtil.loadImageCenterCrop(mContext, ivImage2, dataList.get(1).getImg());
            ivImage2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LayoutBean layoutBean = dataList.get(1);
                    if (!"".equals(layoutBean.getContent()) && (!TextUtils.isEmpty(layoutBean.getLinkType()))) {
                        clickEvent(layoutBean.getContent(), layoutBean.getLinkType(), "积分乐园", "0", "0", "0", "积分乐园");
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(view,false);
                }
            });
        }
    }

    /**
     * Formats a numeric string to two decimals with pattern "0.00", so "12.5" becomes "12.50" and
     * "3" becomes "3.00". Text that does not parse is returned unchanged, but only
     * NumberFormatException is caught, so a null argument throws a NullPointerException from
     * parseDouble.
     */
    private String string2Double(String str) {
        String result = str;
        try {
            // 尝试将字符串转换为double类型
            double d = Double.parseDouble(str);
            // 使用DecimalFormat将double类型格式化为保留2位小数的字符串
            DecimalFormat df = new DecimalFormat("0.00");
            result = df.format(d);
        } catch (NumberFormatException e) {
            // 如果字符串不是数字，直接返回原字符串
        }
        return result;
    }


    /**
     * Converts linkType with Integer.parseInt and passes content, the number and the label args on
     * to ActivityUtils. Any exception is printed and swallowed, so the tap has no visible effect.
     * This covers a non-numeric type such as "abc" and anything ActivityUtils throws.
     */
    private void clickEvent(String content, String linkType, String... args) {
        try {
            activityUtils.clickEvent(content, Integer.parseInt(linkType), args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
