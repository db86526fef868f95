/*
 * Shows a review's media grid in which type-1 cells display a chosen picture or video with a
 * delete button and type-0 cells act as the add button. Deletion is not done here: the click hands
 * the current adapter position to OnDeletePicListener, whose owner edits the list and notifies
 * this adapter. When a GridLayoutManager is attached, a lone item spans all three columns,
 * otherwise each takes one.
 */
package com.fendador.activity.adpter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.ResItemBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 评论图片选择列表
 */
public class AppraiseResSelectAdapter extends BaseMultiItemQuickAdapter<ResItemBean, BaseViewHolder> {
    public static final int ITEM_TYPE_RES_SELECT = 0;//未选择过（添加按钮）
    public static final int ITEM_TYPE_RES = 1;//已经添加的图片和视频，后面需要显示删除按钮

    private int screenWidth;
    /**
     * The same list reference the base adapter shows, read again by the span lookup, so its
     * current size is used after removals.
     */
    private List<ResItemBean> data;

    public AppraiseResSelectAdapter(int screenWidth, List<ResItemBean> data) {
        super(data);
        this.screenWidth = screenWidth;
        this.data = data;

        addItemType(ITEM_TYPE_RES_SELECT, R.layout.item_appraise_res_select);
        addItemType(ITEM_TYPE_RES, R.layout.item_appraise_res);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResItemBean item) {
        View view = helper.itemView;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        //居中裁剪的宽高
        layoutParams.height = (int) ((screenWidth - ScreenUtils.dp2Px(mContext, 30)) / 3.0f);

        view.setLayoutParams(layoutParams);

        // Add cells need no binding beyond the height; only media cells load an image and get a
        // delete handler.
        if (helper.getItemViewType() == ITEM_TYPE_RES) {
            String path = item.getPath();
            ImageView resImg = helper.getView(R.id.iv_res);

            //设置图片要先设置宽高
            if (!TextUtils.isEmpty(path)) {
                ImageCacheUtil.loadImageCenterCrop(mContext, resImg, path);
            }

            //删除掉
            helper.getView(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //删除图片时 调用和list删除的位置交互
                    if (onDeletePicListener != null) {
                        // The position is read at click time, so after earlier deletions it still
                        // points at this cell's current index, or NO_POSITION while a layout is
                        // pending.
                        onDeletePicListener.onDeletePic(helper.getAdapterPosition());
                    }
                    // Reports the click to the analytics probe after the delete callback has run.
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set on the RecyclerView when the adapter attaches gets
        // the lookup. If the list holds exactly one item, usually just the add cell, that item
        // spans 3 columns; otherwise each spans 1.
        if(layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if(data != null && data.size() == 1) {
                        return 3;
                    }
                    return 1;
                }
            });
        }
    }

    public interface OnDeletePicListener{
        void onDeletePic(int position);
    }
    /**
     * Stays null until set; delete taps are then only tracked.
     */
    private OnDeletePicListener onDeletePicListener;

    public void setOnDeletePicListener(OnDeletePicListener onDeletePicListener) {
        this.onDeletePicListener = onDeletePicListener;
    }
}
