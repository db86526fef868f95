/*
 * Shows a store's qualification entries, each either a full-width image or a text row, chosen by
 * the bean's item type. Picture rows load the bean's data through Glide at original size. They
 * then resize the ImageView to the given width while keeping the bitmap's aspect ratio.
 */
package com.fendador.activity.thirdStore.adapter;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.bean.ThirdStoreQualificationBean;
import com.fendador.util.DebugLog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 资质
 */
public class ThirdStoreQualificationAdapter extends BaseMultiItemQuickAdapter<ThirdStoreQualificationBean, BaseViewHolder> {
	public static final int VIEW_TYPE_PIC = 0;
	public static final int VIEW_TYPE_TXT = 1;
	/**
	 * Width in pixels supplied by the caller; every picture row is stretched to it.
	 */
	private final int screenWidth;

	public ThirdStoreQualificationAdapter(int screenWidth, List<ThirdStoreQualificationBean> data) {
		super(data);
		this.screenWidth = screenWidth;
		addItemType(VIEW_TYPE_PIC, R.layout.item_third_store_qualification_pic);
		addItemType(VIEW_TYPE_TXT, R.layout.item_third_store_qualification_txt);
	}

	@Override
	protected void convert(@NonNull BaseViewHolder helper, ThirdStoreQualificationBean bean) {
		if (helper.getItemViewType() == VIEW_TYPE_PIC) {

			ImageView ivBusinessQualification = helper.getView(R.id.iv_business_qualification);
			Glide.with(mContext).asBitmap()
					.load(bean.getData())
					.placeholder(R.drawable.pic_loading)
					.diskCacheStrategy(DiskCacheStrategy.RESOURCE)
					.override(Target.SIZE_ORIGINAL)
					.dontAnimate()
					.into(new BitmapImageViewTarget(ivBusinessQualification) {
						@Override
						public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
							ViewGroup.LayoutParams layoutParams = ivBusinessQualification.getLayoutParams();
							layoutParams.width = screenWidth;
							// The height follows the aspect ratio using integer division. For
							// example, a width of 1080 and a 2000×3000 bitmap give 1080*3000/2000
							// = 1620.
							layoutParams.height = screenWidth * resource.getHeight() / resource.getWidth();
							ivBusinessQualification.setLayoutParams(layoutParams);
							// The layout params are set before the superclass puts the bitmap into
							// the view, so it is drawn at the new size.
							super.onResourceReady(resource, transition);
						}
					});
		} else {
			// Text rows bind nothing from the bean; they only log a fixed notice string.
			DebugLog.d("注：以上营业执照信息，根据国家工商总局《网络交易管理办法》要求对入驻商家营业执照信息进行公示。");
		}
	}
}
