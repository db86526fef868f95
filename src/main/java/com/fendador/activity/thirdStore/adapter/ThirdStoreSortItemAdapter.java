/*
 * Renders each sub-category as a single name label; it is the inner grid adapter that
 * ThirdStoreSortAdapter creates for each row and attaches click handling to.
 */
package com.fendador.activity.thirdStore.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreSortBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThirdStoreSortItemAdapter extends BaseQuickAdapter<ThirdStoreSortBean, BaseViewHolder> {

    public ThirdStoreSortItemAdapter(int layoutResId, @Nullable List<ThirdStoreSortBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, ThirdStoreSortBean thirdStoreSortBean) {


        // A null name is shown as an empty string.
        baseViewHolder.setText(R.id.tv_name, thirdStoreSortBean.getName() == null ? "" : thirdStoreSortBean.getName());
    }
}
