/*
 * Shows a swipeable full-screen gallery of images whose URLs arrive as the "imageurllist"
 * string-list extra. Each page is a zoom-enabled PhotoView loaded by Glide, and tapping any image
 * closes the screen.
 */
package com.fendador.activity.main;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PreViewPhotoAct extends BaseActivity {
    private ViewPager mPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photos_preview);
        // Replaces the empty list from the field initializer; the page count and every page URL
        // are read from this list.
        list = getIntent().getStringArrayListExtra("imageurllist");
        mPager = (ViewPager) findViewById(R.id.pager);
        // 设置页面之间的间距
        float scale = getResources().getDisplayMetrics().density;
        // 15 dp converted to pixels: at density 2.0 the gap is 30 px, and since the cast truncates
        // fractions, density 1.5 gives 22 px.
        float pagerMargin = 15 * scale;
        mPager.setPageMargin((int) pagerMargin);
        mPager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = new PhotoView(PreViewPhotoAct.this);
                // 启用图片缩放功能
                photoView.enable();
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // 动态加载图片
                Glide.with(PreViewPhotoAct.this).load(list.get(position)).into(photoView);
                Log.e("position====",position+"");
                // The PhotoView is both added to the container and returned as the page key, which
                // is why isViewFromObject compares by identity and destroyItem removes the key
                // itself.
                container.addView(photoView);
                photoView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreViewPhotoAct.this.finish();
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    }
                });
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == (object);
            }
        });
    }

    ArrayList<String> list = new ArrayList<>();
}
