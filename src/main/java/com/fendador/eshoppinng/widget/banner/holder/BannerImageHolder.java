/*
 * Wraps the ImageView that BannerImageAdapter creates per page, exposing it as imageView so
 * onBindView implementations can load an image into it.
 */
package com.fendador.eshoppinng.widget.banner.holder;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One banner page: a full-size image.
 */
public class BannerImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public BannerImageHolder(@NonNull ImageView view) {
        super(view);
        this.imageView = view;
    }
}
