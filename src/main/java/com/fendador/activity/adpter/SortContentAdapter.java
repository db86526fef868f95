/*
 * Binds a flat list of SortGoodsType rows to a RecyclerView as two kinds of cells: section
 * headings, and category tiles with an image and a name. Each tile picks a background shape from
 * its corner flags, and placeholder tiles are hidden but keep their space. When the adapter is
 * attached to a GridLayoutManager, it installs a span lookup that makes headings wider than tiles.
 */
package com.fendador.activity.adpter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.SortGoods;
import com.fendador.entity.SortGoodsType;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortContentAdapter extends BaseMultiItemQuickAdapter<SortGoodsType, BaseViewHolder> {

    public static final int VIEW_TYPE_TITLE = 0x000;
    public static final int VIEW_TYPE_CONTENT = 0x001;

    /**
     * Registers one layout per view type. BaseMultiItemQuickAdapter then uses each item's own item
     * type to choose between these two layouts.
     */
    public SortContentAdapter(List<SortGoodsType> data) {
        super(data);

        addItemType(VIEW_TYPE_TITLE, R.layout.sticky_head_item);
        addItemType(VIEW_TYPE_CONTENT, R.layout.sticky_list_item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SortGoodsType item) {
        switch (helper.getItemViewType()) {
            case VIEW_TYPE_TITLE:{
                TextView headView = helper.getView(R.id.sticky_head);
                SortGoods sortGood = item.getSortGood();
                // A heading whose SortGoods is null shows empty text instead of failing.
                headView.setText(sortGood != null ? sortGood.getName() : "");
                break;
            }
            case VIEW_TYPE_CONTENT:{
                LinearLayout ll_parent = helper.getView(R.id.ll_parent);
                ImageView imageView = helper.getView(R.id.category_item_r1_imgv);
                TextView textView = helper.getView(R.id.category_item_r1_txtv);
                SortGoods sortGood = item.getSortGood();
                // Starts from the plain shape on each bind, because a recycled view may still
                // carry a corner shape from an earlier item. The left-corner checks run first and
                // the right-corner checks override them. For example, a tile flagged top-left and
                // top-right but neither bottom corner ends up with shape_sort_top_right.
                ll_parent.setBackgroundResource(R.drawable.shape_sort);
                if (item.isTopLeft()) {
                    if(item.isBottomLeft()){
                        ll_parent.setBackgroundResource(R.drawable.shape_sort_left);
                    }else{
                        ll_parent.setBackgroundResource(R.drawable.shape_sort_top_left);
                    }
                } else {
                    if(item.isBottomLeft()){
                        ll_parent.setBackgroundResource(R.drawable.shape_sort_bottom_left);
                    }
                }

                if (item.isTopRight()) {
                    if(item.isBottomRight()){
                        ll_parent.setBackgroundResource(R.drawable.shape_sort_right);
                    }else{
                        ll_parent.setBackgroundResource(R.drawable.shape_sort_top_right);
                    }
                } else {
                    if(item.isBottomRight()){
                        ll_parent.setBackgroundResource(R.drawable.shape_sort_bottom_right);
                    }
                }
                // Unlike headings, content rows expect a non-null SortGoods. Blank entries use
                // INVISIBLE rather than GONE so the grid cell keeps its size. A null name is shown
                // as empty text.
                if (!sortGood.isBlank()) {
                    textView.setVisibility(View.VISIBLE);
                    imageView.setVisibility(View.VISIBLE);
                    ImageCacheUtil.loadImageCenterCrop(mContext, imageView, sortGood.getImage());
                    textView.setText(sortGood.getName() != null ? sortGood.getName() : "");
                } else {
                    textView.setVisibility(View.INVISIBLE);
                    imageView.setVisibility(View.INVISIBLE);
                }
                break;
            }
            default:
        }


    }

    //将RecyclerView绑定到GridLayoutManager，并设置每一项占多少
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            ((GridLayoutManager) manager)
                    .setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            // Headings take 3 spans and tiles take 1. In a three-span grid, each
                            // heading fills a whole row and up to three tiles share each row below
                            // it. Layout managers other than GridLayoutManager are left untouched.
                            if (getItemViewType(position) == VIEW_TYPE_CONTENT) {// 分类内容占1份宽度
                                return 1;
                            }
                            return 3;  //title 占用3份宽度
                        }
                    });
        }

    }
}
