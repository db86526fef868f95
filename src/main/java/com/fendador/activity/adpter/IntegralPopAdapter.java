/*
 * Lists TypeBean choices and marks the one whose type equals the code passed to the constructor.
 * The match gets an orange title and setGone(iv_choose, true); the others get a gray title and
 * setGone(iv_choose, false). The selected code is set only at construction.
 */
package com.fendador.activity.adpter;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class IntegralPopAdapter extends BaseQuickAdapter<IntegralParadiseAdapter.TypeBean, BaseViewHolder> {
    private int type;
    public IntegralPopAdapter(int layoutResId, @Nullable List<IntegralParadiseAdapter.TypeBean> data,int type) {
        super(layoutResId, data);
        this.type = type;
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, IntegralParadiseAdapter.TypeBean item) {
        helper.setText(R.id.tv_title,item.getTitle());
        // Only the numeric type decides the match, so two choices with the same type are both
        // marked.
        if(item.getType() == type){
            helper.setTextColor(R.id.tv_title,Color.parseColor("#FFFF671D"));
            helper.setGone(R.id.iv_choose,true);
        }else{
            helper.setTextColor(R.id.tv_title,Color.parseColor("#FF666666"));
            helper.setGone(R.id.iv_choose,false);
        }
    }
}
