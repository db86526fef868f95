/*
 * Shows image thumbnails in a tag flow layout. The list starts empty and is filled by onlyAddAll
 * or clearAndAddAll, which replace its contents and redraw. A String item that is empty shows the
 * iv_up_image drawable; any other string is loaded with xUtils, using pic1 while loading and on
 * failure. Items that are not strings get an empty cell. isSelectedPosition reports even positions
 * as selected for OnInitSelectedPosition.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import androidx.annotation.RequiresApi;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fendador.activity.R;
import com.fendador.view.flowtaglayout.OnInitSelectedPosition;

import java.util.ArrayList;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 显示图片的适配器
 *
 */

public class CommensTagAdapter<T> extends BaseAdapter implements OnInitSelectedPosition {

    private final Context mContext;
    private final List<T> mDataList;

    public CommensTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on every call and convertView is never reused, so each call
        // starts a new image load.
        View view = LayoutInflater.from(mContext).inflate(R.layout.tag_item2, null);
        ImageView iv_comment_image = (ImageView) view.findViewById(R.id.iv_comment_image);
        T data = mDataList.get(position);
        // Only String items are bound; for any other type the inflated view is returned unchanged.
        if (data instanceof String) {
            if (data.equals("")) {
                iv_comment_image.setBackground(mContext.getResources().getDrawable(R.drawable.iv_up_image));
            } else {
                ImageOptions imageOptions = new ImageOptions.Builder()
                        //是否支持图片的裁剪.
                        .setCrop(true)
                        .setImageScaleType(ImageView.ScaleType.FIT_XY)
                        //加载中显示的图片
                        .setLoadingDrawableId(R.drawable.pic1)
                        //加载失败显示的图片
                        .setFailureDrawableId(R.drawable.pic1)
                        //是否忽略gif格式的图片.
                        .setIgnoreGif(false)
                        .setConfig(Bitmap.Config.ARGB_8888)
                        .build();
                // The image is loaded asynchronously into the ImageView from the string, cropped
                // and stretched with FIT_XY.
                x.image().bind(iv_comment_image, data.toString(), imageOptions);
            }

        }
        return view;
    }

    /**
     * Replaces the contents with the given list and redraws; the list must not be null.
     */
    public void onlyAddAll(List<T> list) {
        mDataList.clear();
        mDataList.addAll(list);
        this.notifyDataSetChanged();
    }

    /**
     * Does the same as onlyAddAll, since that method also clears the list first.
     */
    public void clearAndAddAll(List<T> list) {
        mDataList.clear();
        onlyAddAll(list);
    }

    @Override
    public boolean isSelectedPosition(int position) {
        // Positions 0, 2, 4 and so on report true; odd positions report false.
        return position % 2 == 0;
    }
}
