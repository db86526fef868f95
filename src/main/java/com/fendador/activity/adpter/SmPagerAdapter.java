/*
 * Supplies pages for a ViewPager that appears to loop endlessly over a list of LayoutBean entries.
 * Each page is a freshly inflated image view loaded through Glide, and tapping it passes the
 * entry's content and link type on to ActivityUtils. Virtual pager positions are folded back to
 * list indexes with a modulo, and the page view itself serves as the key object the pager tracks.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.activityutils.ActivityUtils;
import com.fendador.view.GlideRoundTransform;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;

import java.util.List;

public class SmPagerAdapter extends PagerAdapter {
    private Context mContext;
    private List<LayoutBean> list;
    private ActivityUtils activityUtils;

    public SmPagerAdapter(Context mContext, List<LayoutBean> list, ActivityUtils activityUtils) {
        super();
        this.mContext = mContext;
        this.list = list;
        this.activityUtils = activityUtils;
    }

    /**
     * 设置最大循环子数
     */
    private static final int LOOP_COUNT = 10000;

    @Override
    public int getCount() {
        // Multiplies the count so swiping seldom reaches an end: with 3 entries the pager sees
        // 30000 pages. An empty list reports 0, so no page is ever built for it.
        return list.size() > 0 ? list.size() * LOOP_COUNT : 0;
    }

    /**
     * 获取当前真实的位置
     */
    public int getRealPosition(int position) {
        // Requires a non-empty list, since a modulo by zero throws. For example, with 3 entries
        // virtual position 7 maps to index 1.
        return position % list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = getRealPosition(position);
        View view = View.inflate(mContext, R.layout.item_bangdan, null);
        ImageView imageView = view.findViewById(R.id.iv_product);

        Glide.with(mContext).load(list.get(realPosition).getImg()).transform(new GlideRoundTransform(mContext, 9)).into(imageView);
        container.addView(view);

        // Stores the real index on the view so the click handler reads it back rather than
        // recomputing it from the virtual position.
        view.setTag(R.id.real_position_tag, realPosition);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Integer position = (Integer) v.getTag(R.id.real_position_tag);
                clickEvent(list.get(position).getContent(), list.get(position).getLinkType());
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        return view;
    }


    private static final long CLICK_TIME_INTERVAL = 300;
    private long lastClickTime = 0;

    /**
     * A non-numeric link type makes parseInt throw. That exception and any exception from
     * ActivityUtils are caught and only printed, so a bad entry does not crash the pager.
     */
    private void clickEvent(String content, String type, String... args){
        DebugLog.d(content + type);
        try{
            activityUtils.clickEvent(content, Integer.parseInt(type), args);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
