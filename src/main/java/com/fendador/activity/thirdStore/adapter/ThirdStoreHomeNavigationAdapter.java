/*
 * Binds each navigation entry of a store's home page to a row that shows the entry's image and
 * title. Image loading is handed to ImageLoadUtil, and a missing title is shown as empty text.
 */
package com.fendador.activity.thirdStore.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeModuleItemBean;
import com.fendador.util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 入驻商导航
 */
public class ThirdStoreHomeNavigationAdapter extends BaseQuickAdapter<ThirdStoreHomeModuleItemBean, BaseViewHolder> {
	public ThirdStoreHomeNavigationAdapter(int layoutResId, @Nullable List<ThirdStoreHomeModuleItemBean> data) {
		super(layoutResId, data);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, ThirdStoreHomeModuleItemBean bean) {
		ImageView ivImg = helper.getView(R.id.iv_img);
		TextView tvName = helper.getView(R.id.tv_name);
		ImageLoadUtil.loadImage(mContext, ivImg, bean.getImg());
		// A null title becomes an empty string, so a recycled row never keeps the previous entry's
		// text.
		tvName.setText(bean.getTitle() != null ? bean.getTitle() : "");
	}
}
