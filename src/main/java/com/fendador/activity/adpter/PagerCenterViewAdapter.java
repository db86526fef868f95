/*
 * Feeds a ViewPager with one ImageView page per ChangePicBean and loads each picture through
 * xUtils. Tapping a page whose link is not empty opens SortWebDetailActivity with that link.
 * clearDatas and addImageInfos edit the same list the pager reads, so a caller swaps the pictures
 * by clearing, adding, then calling notifyDataSetChanged. Pages are never kept across changes:
 * getItemPosition reports each one as gone.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.entity.ChangePicBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class PagerCenterViewAdapter extends PagerAdapter {
    private ArrayList<ChangePicBean> imageInfos;
    private Context context;
    private ImageOptions imageOptions;
    private int cityNameSysNO;

    public PagerCenterViewAdapter(Context context,
                                  ArrayList<ChangePicBean> imageInfos, int cityNameSysNO) {
        this.context = context;
        this.imageInfos = imageInfos;
        this.cityNameSysNO = cityNameSysNO;

        // One set of center-crop options is built here and shared by all pages.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .build();

    }


    /**
     * Clears the list given to the constructor, not a copy. The pager only sees the change after
     * notifyDataSetChanged.
     */
    public void clearDatas() {
        imageInfos.clear();
    }

    public void addImageInfos(ArrayList<ChangePicBean> imageInfos) {
        this.imageInfos.addAll(imageInfos);
    }

    /**
     * The page object is the ImageView itself, so it can be removed from the container directly.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageInfos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        x.image().bind(iv, imageInfos.get(position).getImage(), imageOptions);
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A page with an empty link still reaches the analytics call below, but starts no
                // activity.
                if (!imageInfos.get(position).getLink().equals("")) {
                    Intent intent = new Intent();
                    intent.putExtra("weburl", imageInfos.get(position).getLink());
                    // The sysno is sent as a string extra named pid, next to the link under
                    // weburl.
                    intent.putExtra("pid", imageInfos.get(position).getSysno() + "");
                    intent.setClass(context, SortWebDetailActivity.class);
                    context.startActivity(intent);

                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        ((ViewPager) container).addView(iv);

        return iv;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Nothing is saved or restored, so a recreated pager rebuilds from the current list.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * POSITION_NONE makes ViewPager destroy and re-create every page on notifyDataSetChanged. That
     * is how cleared or added pictures become visible.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;

    }


}
