/*
 * Binds name-only third-level cells.
 */
package com.fendador.activity.adpter;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.SortGoodsThirdBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SortGoodsThirdTxtAdapter extends BaseQuickAdapter<SortGoodsThirdBean, BaseViewHolder> {
    public SortGoodsThirdTxtAdapter(int layoutResId, @Nullable List<SortGoodsThirdBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SortGoodsThirdBean s) {
        TextView tv_third_name = holder.getView(R.id.tv_third_name);
        // A null name is shown as empty text, which also clears text left from a recycled cell.
        tv_third_name.setText(s.getName() != null ? s.getName() : "");
    }
}
