/*
 * Fills a home page grid with icon cells, each showing an image loaded through xUtils and a
 * colored caption, all read by position from parallel lists given to the constructor. The image
 * height is fixed at a fifth of the screen width when a cell is first inflated. A tap on the image
 * passes the position to a listener set by the caller.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class ImageAdapter extends BaseAdapter {
    private ArrayList<String> imageUrls;
    private ArrayList<String> texts;
    private Context mContext;
    private ImageOptions imageOptions;
    private onClickGridItemListener onClickGridItemListener;

    public void setOnClickGridItemListener(ImageAdapter.onClickGridItemListener onClickGridItemListener) {
        this.onClickGridItemListener = onClickGridItemListener;
    }

    public interface onClickGridItemListener {
        void onClickGridItem(int position);
    }

    class ViewHolder {
        ImageView image;
        TextView name;
    }

    private ArrayList<String> links;
    private ArrayList<Integer> types;
    private int screenWidth;
    private ArrayList<String> colors;

    /**
     * data, texts and colors are indexed together, so texts and colors need at least as many
     * entries as data, whose size getCount uses.
     */
    public ImageAdapter(Context mContext, ArrayList<String> data, ArrayList<String> texts, ArrayList<String> links, ArrayList<Integer> types, ArrayList<String> colors) {
        this.mContext = mContext;
        this.imageUrls = data;
        this.texts = texts;
        this.links = links;
        this.types = types;
        this.colors = colors;
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
        // Screen width in pixels, read once here and used to size the image of each newly inflated
        // cell.
        screenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_gridview_item, parent, false);
            holder = new ViewHolder();
            holder.image = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.text);

            LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) holder.image.getLayoutParams(); //取图片控件当前的布局参数，高度设为屏幕宽度的0.2倍
            // For example, a screen 1080 px wide gives 216 px, and intValue drops any fraction.
            linearParams.height = new Double(screenWidth * 0.2).intValue();
            DebugLog.e("GirdView的高度"+linearParams.height);
            holder.image.setLayoutParams(linearParams); //使设置好的布局参数应用到图片控件
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (imageUrls != null) {
            holder.name.setText(texts.get(position));
            // An empty color entry falls back to black. A value such as "FF661B" becomes "#FF661B"
            // for Color.parseColor, which throws on anything that is not a valid hex color.
            String color = colors.get(position).equals("")?"000000":colors.get(position);
            holder.name.setTextColor(Color.parseColor("#"+color));
            x.image().bind(holder.image, imageUrls.get(position), imageOptions);
            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the position is passed, and the caller must have set the listener with
                    // setOnClickGridItemListener beforehand.
                    onClickGridItemListener.onClickGridItem(position);
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
        }
        return convertView;
    }
}
