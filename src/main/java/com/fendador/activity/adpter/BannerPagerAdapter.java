/*
 * Feeds a looping banner pager: the page count is one hundred times the banner count, and each
 * page position wraps back onto a real banner by remainder. Each page inflates a rounded image
 * view and loads the banner image with Glide without disk caching. A tap first reports the click
 * through BannerListener, then opens the banner's jump URL through ActivityUtils when one is set.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fendador.activity.R;
import com.fendador.activity.search.bean.BannerBean;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.GlideRoundTransform;
import com.fendador.view.XCRoundRectImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<BannerBean.DataBean.BannerListBean> mDatas;
    /**
     * Click category string passed to the tracking callback on every tap.
     */
    private String clikeType = "推荐banner";
    private ActivityUtils mActivityUtils;
    private BannerListener mbannerListener;

    public BannerPagerAdapter(Context context, List<BannerBean.DataBean.BannerListBean> datas, ActivityUtils activityUtils) {
        this.mContext = context;
        mActivityUtils = activityUtils;
        this.mDatas = datas;
    }

    @Override
    public int getCount() {
        // Five banners give 500 pages, so swiping can go far in either direction from a middle
        // start; an empty list gives 0 pages.
        return mDatas.size() * 100;
    }

    public void setOnBannerListener(BannerListener bannerListener) {
        this.mbannerListener = bannerListener;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mDatas.size() > 0) {
            // Maps a pager position onto a banner, e.g. position 137 with 5 banners gives index 2;
            // the check avoids dividing by zero.
            position %= mDatas.size();
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.banner_image_layout, container, false);
        XCRoundRectImageView imageView = view.findViewById(R.id.iv_banner);
        // Effectively final copy of the wrapped index for the click lambda.
        int index = position;
        imageView.setOnClickListener(v -> {
            //埋点
            mbannerListener.sendYg(clikeType, mDatas.get(index).getTitle(), index + 1);
            if (!TextUtils.isEmpty(mDatas.get(index).getAppJumpUrl()))
                mActivityUtils.clickEvent(mDatas.get(index).getAppJumpUrl(), Integer.parseInt(mDatas.get(index).getJumpType()));
        });
        if (mDatas != null && mDatas.size() > 0 && !TextUtils.isEmpty(mDatas.get(position).getImage())) {
            Glide.with(mContext)
                    .load(mDatas.get(position).getImage())
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new GlideRoundTransform(mContext, 8))
                    .into(imageView);
        }

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Pages are removed as the pager drops them; instantiateItem builds a fresh view each time
        // instead of reusing one.
        container.removeView((View) object);
    }

    public interface BannerListener {
        /**
         * Receives the click category, banner title and 1-based position of each tapped banner.
         */
        void sendYg(String clickType, String contentId, int order);
    }
}
