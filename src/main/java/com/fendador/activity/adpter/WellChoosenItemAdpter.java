/*
 * Fills the horizontal strip inside one home-page row, where each cell shows a sub-item's image,
 * title and subtitle from the list and row index that the outer adapter passes in. Images come
 * from the local home-page folder when a cached file exists; otherwise they are loaded from the
 * URL while a background download is started. Title and subtitle colours come from the item, with
 * a default when the item's value is empty. A tap on a cell reports the row index and the cell
 * position through onClickChildItemListener, which the outer adapter sets right after
 * construction.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.fendador.entity.HomePageItem;
import com.fendador.fragment.AYSFragment;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class WellChoosenItemAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<HomePageItem> homePageInfo;
    private ImageOptions imageOptions;
    private onClickChildItemListener onClickChildItemListener;
    /**
     * Position of the enclosing row in the outer list; it is passed back unchanged with every
     * click.
     */
    private int currentIndex;
    private String targetDir = MyAplication.PATH + "/Fendador/homepage/";

    public WellChoosenItemAdpter(Context mContext, List<HomePageItem> homePageInfo, int currentIndex) {
        this.mContext = mContext;
        this.homePageInfo = homePageInfo;
        this.currentIndex = currentIndex;
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setRadius(7)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)//是否忽略GIF格式的图片
                .setLoadingDrawableId(R.drawable.pic1)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.pic1)//加载失败后默认显示图片
                .build();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the strip shows no cells.
        return homePageInfo != null ? homePageInfo.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always 0 and this logs the first
        // item's text. It relies on the list being non-empty whenever a holder is created.
        DebugLog.e("onCreateViewHolder" + homePageInfo.get(viewType).getITxt());

        View convertView = LayoutInflater.from(mContext).inflate(R.layout.homepage_horscrollview_item, parent, false);

        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;

        if (homePageInfo != null && homePageInfo.size() != 0) {

            //解析图片并设置
            String IImg = homePageInfo.get(position).getIImg();
            // Same slicing as the outer adapter: the name starts at the last slash and keeps it,
            // so the URL must contain a slash.
            final String imageName = IImg.substring(IImg.lastIndexOf("/"), IImg.length());
            if (AYSFragment.isImageExists(targetDir + imageName)) {
                x.image().bind(viewHolder.scroll_view_img, targetDir + imageName, imageOptions);
                DebugLog.e(imageName + "存在");
            } else {
                // On a cache miss the cell shows the remote image now, and downloadHomeImg stores
                // a copy under the same name for later binds.
                x.image().bind(viewHolder.scroll_view_img, homePageInfo.get(position).getIImg(), imageOptions);
                AYSFragment.downloadHomeImg(IImg, imageName);
                DebugLog.e(imageName + "不存在");
            }
            viewHolder.textView1.setText(homePageInfo.get(position).getITxt());
            // Stored colours lack the leading "#". An empty value falls back to the default, so ""
            // becomes "#404040" and "1a1a1a" becomes "#1a1a1a". Text that is not valid hex makes
            // Color.parseColor throw IllegalArgumentException.
            viewHolder.textView1.setTextColor(Color.parseColor("#".concat(homePageInfo.get(position).getITxtColor().equals("")? "404040":homePageInfo.get(position).getITxtColor())));
            viewHolder.textView2.setText(homePageInfo.get(position).getISTxt());
            // The subtitle follows the same scheme with its own default and is drawn with fake
            // bold.
            viewHolder.textView2.setTextColor(Color.parseColor("#".concat(homePageInfo.get(position).getISTxtColor().equals("")? "ff6548":homePageInfo.get(position).getISTxtColor())));
            viewHolder.textView2.getPaint().setFakeBoldText(true);
            DebugLog.e("onBindViewHolder" + homePageInfo.get(position).getITxt());

            viewHolder.scroll_relativelayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DebugLog.e(currentIndex + "点击了" + position + "个");
                    // The position captured at bind time is reported, together with the row index
                    // fixed when the adapter was built.
                    onClickChildItemListener.onClickChildItem(currentIndex, position);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }


    }

    public void setOnClickClildItemListener(onClickChildItemListener onClickChildItemListener) {
        this.onClickChildItemListener = onClickChildItemListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is filtered.
        return position;
    }

    public interface onClickChildItemListener {
        void onClickChildItem(int currentItem, int position);
    }


    /**
     * Looks up the cell's four views once per inflated cell, so binds reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView scroll_view_img;//主图片
        TextView textView1, textView2; //标题和副标题
        RelativeLayout scroll_relativelayout; //子层

        public ViewHolder(View itemView) {
            super(itemView);
            scroll_relativelayout = (RelativeLayout) itemView.findViewById(R.id.scroll_relativelayout);
            scroll_view_img = (ImageView) itemView.findViewById(R.id.scroll_view_img);
            textView1 = (TextView) itemView.findViewById(R.id.scroll_view_text1);
            textView2 = (TextView) itemView.findViewById(R.id.scroll_view_text2);
        }
    }


}
