/*
 * Renders the horizontal tab titles of a store home page. Each tab is a quarter of the screen
 * wide, and the tab at currIndex is marked with a visible underline and bold text.
 */
package com.fendador.activity.thirdStore.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreHomeTitleBean;
import com.fendador.sku.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class ThirdStoreHomeTitleAdapter extends BaseQuickAdapter<ThirdStoreHomeTitleBean, BaseViewHolder> {
	private int currIndex;

	public ThirdStoreHomeTitleAdapter(int layoutResId, @Nullable List<ThirdStoreHomeTitleBean> data, int currIndex) {
		super(layoutResId, data);
		this.currIndex = currIndex;
	}

	/**
	 * Changing the selection rebinds every tab, so the old tab loses its underline and the new one
	 * gains it.
	 */
	public void setCurrIndex(int currIndex) {
		this.currIndex = currIndex;
		notifyDataSetChanged();
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, ThirdStoreHomeTitleBean bean) {
		TextView tvTitle = helper.getView(R.id.tv_title);
		TextView tvLine = helper.getView(R.id.tv_line);
		tvTitle.setText(bean.getName() != null ? bean.getName() : "");

		View view = helper.itemView;
		ViewGroup.LayoutParams layoutParams;
		layoutParams = view.getLayoutParams();
		// With a fixed quarter width, four tabs fill the screen; for example, a 1080px screen
		// gives 270px per tab.
		layoutParams.width = ScreenUtils.getScreenWidth(mContext) / 4;
		view.setLayoutParams(layoutParams);

		if (helper.getAdapterPosition() == currIndex) {
			tvLine.setVisibility(View.VISIBLE);
			tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			// INVISIBLE rather than GONE keeps the line's space, so the title does not shift when
			// the selection changes.
			tvLine.setVisibility(View.INVISIBLE);
			tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}
}
