/*
 * Binds picture-only third-level cells: each image view is made square and loaded center-cropped
 * from the bean's img.
 */
package com.fendador.activity.adpter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.SortGoodsThirdBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortGoodsThirdPicAdapter extends BaseQuickAdapter<SortGoodsThirdBean, BaseViewHolder> {
    public SortGoodsThirdPicAdapter(int layoutResId, @Nullable List<SortGoodsThirdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortGoodsThirdBean s) {
        ImageView iv_third_img = holder.getView(R.id.iv_third_img);
        ViewGroup.LayoutParams layoutParams1 = iv_third_img.getLayoutParams();
        // Side = (screen width * 59/75 - 80 dp) / 3, a third of the space for the three-column
        // grid. For example, a 1080 px screen with 80 dp = 240 px gives about (849 - 240) / 3 =
        // 203 px.
        layoutParams1.width = layoutParams1.height = (int) ((ScreenUtils.getScreenWidth(mContext) * 59 / 75 - ScreenUtils.dp2Px(mContext, 80)) / 3.00);
        iv_third_img.setLayoutParams(layoutParams1);
        ImageCacheUtil.loadImageCenterCrop(mContext, iv_third_img, s.getImg());
    }
}
