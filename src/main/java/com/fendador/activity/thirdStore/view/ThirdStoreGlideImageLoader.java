/*
 * Banner image loader: createImageView inflates the item layout, and displayImage finds the
 * rounded image view in it, sets an 8dp or zero corner radius depending on isRadius, and loads the
 * path at the width and height fixed in the constructor.
 */
package com.fendador.activity.thirdStore.view;

import android.content.Context;
import android.view.View;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageLoadUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.loader.ImageLoaderInterface;

public class ThirdStoreGlideImageLoader implements ImageLoaderInterface<View> {

    private final boolean isRadius;
    private final int width,height;

    public ThirdStoreGlideImageLoader(boolean isRadius, int width, int height){
        this.isRadius = isRadius;
        this.width = width;
        this.height = height;
    }

    @Override
    public void displayImage(Context context, Object path, View imageView) {

        RoundedImageView bannerImageView = imageView.findViewById(R.id.image_banner_item);

        if(isRadius){
            bannerImageView.setCornerRadius(ScreenUtils.dp2Px(context, 8.0F));
        }else{
            bannerImageView.setCornerRadius(0.0F);
        }

        // The path is cast to String, so banner data must be strings; any other type throws
        // ClassCastException.
        ImageLoadUtil.loadImageWH(context, bannerImageView, (String) path, width, height);
    }

    @Override
    public View createImageView(Context context) {
        return View.inflate(context, R.layout.banner_item_third_store, null);
    }
}
