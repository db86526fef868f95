/*
 * Shows a gift card's poster image at full screen width, with its height following the image's
 * aspect ratio, under a title bar that turns opaque once the page is scrolled. initData reads a
 * GiftCardListBean from the cardInfo extra. When the URL ends in .gif it loads it with Glide as an
 * animated GIF, otherwise as a bitmap; in both cases it resizes ivGiftCard in the ready callback
 * before setting the image. The scroll listener compares the scroll offset with 20dp on every
 * change to switch the bar and title between their two looks.
 */
package com.fendador.activity.giftCard;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.entity.GiftCardListBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.view.GiftCardScrollView;
import com.fendador.view.StatusBarHeightView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * 描述: 电商礼品卡列表Poster图详情页
 */
public class GiftCardListDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept as a field because the scroll listener recolors it and shows or hides it.
     */
    private TextView tvTitle;
    private ImageView ivGiftCard;

    /**
     * The scroll listener swaps this view's background between white and transparent.
     */
    private StatusBarHeightView sbvBar;
    private GiftCardScrollView svGiftCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_card_list_detail);
        initView();
        initData();
    }

    private void initView(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("商品详情");
        ivGiftCard = findViewById(R.id.iv_gift_card);

        svGiftCard = findViewById(R.id.sv_gift_card);
        sbvBar = findViewById(R.id.sbv_bar);
    }

    private void initData(){
        GiftCardListBean giftCard = (GiftCardListBean) getIntent().getSerializableExtra("cardInfo");
        // With no card, neither the image load nor the scroll listener is set up, so the bar keeps
        // its layout look.
        if (giftCard == null) return;

        // Only a lowercase .gif suffix selects the GIF path; an empty URL or one ending in .GIF
        // goes to the bitmap branch.
        if (!TextUtils.isEmpty(giftCard.getImageUrl()) && giftCard.getImageUrl().endsWith(".gif")) {
            //加载GIF
            Glide.with(this)
                    .asGif()
                    .load(giftCard.getImageUrl())
                    .skipMemoryCache(false)
                    .error(R.drawable.pic1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<GifDrawable>() {
                        @Override
                        public void onResourceReady(@NonNull GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                            int width = resource.getIntrinsicWidth();
                            int height = resource.getIntrinsicHeight();
                            // Width is fitted to the screen and height kept in proportion with
                            // integer division. For example, a 750x3000 image on a 1080px-wide
                            // screen gives 1080 * 3000 / 750 = 4320px.
                            int adaptiveHeight = (ScreenUtils.getScreenWidth(GiftCardListDetailActivity.this) * height) / width;

                            ViewGroup.LayoutParams imgParams = ivGiftCard.getLayoutParams();
                            imgParams.height = adaptiveHeight;
                            ivGiftCard.setLayoutParams(imgParams);

                            // Loading goes into a custom target rather than the view, so the image
                            // only appears here, after its height is already fixed.
                            ivGiftCard.setImageDrawable(resource);
                        }
                    });

        } else {
            //加载图片
            Glide.with(this)
                    .asBitmap()
                    .load(giftCard.getImageUrl())
                    .dontAnimate()
                    .skipMemoryCache(false)
                    .error(R.drawable.pic1)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int width = resource.getWidth();
                            int height = resource.getHeight();
                            // Same proportional height as the GIF branch, taken from the decoded
                            // bitmap's pixel size.
                            int adaptiveHeight = (ScreenUtils.getScreenWidth(GiftCardListDetailActivity.this) * height) / width;

                            ViewGroup.LayoutParams imgParams = ivGiftCard.getLayoutParams();
                            imgParams.height = adaptiveHeight;
                            ivGiftCard.setLayoutParams(imgParams);

                            ivGiftCard.setImageBitmap(resource);
                        }
                    });
        }

        svGiftCard.setScrollViewListener(new GiftCardScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(GiftCardScrollView scrollView, int x, int y, int oldX, int oldY) {
                // 滚动距离超过20dp时显示白色标题栏
                if (svGiftCard.getScrollY() > ScreenUtils.dp2PxInt(GiftCardListDetailActivity.this, 20)) {
                    sbvBar.setBackgroundResource(R.drawable.app_white);

                    tvTitle.setTextColor(getResources().getColor(R.color.color_ff333333));
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    sbvBar.setBackgroundResource(R.color.transparent);
                    tvTitle.setTextColor(getResources().getColor(R.color.app_white));
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }

        // Each click, the back press included, is reported to the analytics probe after it is
        // handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

}
