/*
 * Adapter for a list of images, one per ThirdMainPics entry, each loaded through xUtils. Each
 * image is sized to the screen width less 90 pixels, at a 690:400 aspect. Tapping an image whose
 * first selection entry has tid "1" opens ThirdSortGoodsActivity, passing that entry's sid as
 * groupid. setData swaps the list and redraws.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.fendador.activity.R;
import com.fendador.activity.thirdshop.ThirdMainPics;
import com.fendador.activity.thirdshop.ThirdSortGoodsActivity;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.cjt2325.cameralibrary.util.ScreenUtils;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ThirdShopImageAdpter extends BaseAdapter {

    private Activity mContext;
    private List<ThirdMainPics> mList;
    private ImageOptions imageOptions;

    public ThirdShopImageAdpter(Activity context, List<ThirdMainPics> list) {
        mContext = context;
        mList = list;
        // CENTER_CROP fills the sized view and crops the overflow, and radius 10 rounds the
        // corners. ARGB_8888 keeps full color depth, and GIF sources are not ignored.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)
                .setRadius(10)
                .setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .setConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public void setData(List<ThirdMainPics> lists) {

        mList = lists;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.third_shop_image_item, parent, false);
            holder = new ViewHolder();
            holder.images = (ImageView) convertView.findViewById(R.id.images);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The cast requires the image's parent in third_shop_image_item to be a LinearLayout; any
        // other parent type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.images.getLayoutParams();
        // Example: a screen width of 1080 gives a width of 990 and a height of 990*400/690 = 573,
        // since integer division drops the .9.
        layoutParams.width = ScreenUtils.getScreenWidth(mContext)-90;
        // Multiplying before dividing keeps the ratio precise; dividing 400/690 first would give
        // 0.
        layoutParams.height = layoutParams.width*400/690;
        holder.images.setLayoutParams(layoutParams);
        if (mList != null&&mList.size()>0) {
            x.image().bind(holder.images, mList.get(position).getImg(), imageOptions);
            // The listener is set again on every bind so that it captures the position this
            // recycled view now shows.
            holder.images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.e("点击了image");
                    // Requires the item's selection list to hold at least one entry with a
                    // non-null tid. Only tid "1" opens a screen; other values just record the
                    // click.
                    if(mList.get(position).getSelelist().get(0).getTid().equals("1")){
                        Intent intent = new Intent();
                        intent.setClass(mContext, ThirdSortGoodsActivity.class);
                        intent.putExtra("groupid",mList.get(position).getSelelist().get(0).getSid());
                        mContext.startActivity(intent);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

        }
        return convertView;
    }


    class ViewHolder {
        ImageView images;
    }
}
