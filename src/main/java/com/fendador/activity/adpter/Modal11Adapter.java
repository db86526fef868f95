/*
 * Shows one square image per LayoutBean in a RecyclerView, each side a fifth of the screen width,
 * loaded from the bean's img value through ImageCacheUtil. onCreateViewHolder inflates
 * layout_11_item and the holder finds the image and its clickable container. Each bind sizes the
 * image, starts the load and sets a click handler. A tap logs the position, passes it to the
 * listener set through setOnClickClildItemListener, and reports the view to ASMProbeHelp click
 * tracking. The listener must be set before the first tap, because onClick calls it directly.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendador.activity.R;
import com.fendador.entity.LayoutBean;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;

public class Modal11Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context mContext;
    private List<LayoutBean> homePageInfo;

    // 自定义点击条目接口
    public interface onClickChildItemListener {
        public void onClickChildItem(int position);
    }

    // 自定义点击条目事件
    private onClickChildItemListener onClickChildItemListener;


    private ImageOptions imageOptions;

    public Modal11Adapter(Context context, List<LayoutBean> btn) {
        mContext = context;
        homePageInfo = btn;
        // Rounded (radius 7) center-cropped options, with gifs allowed and pic1 as both the
        // loading and the failure image.
        imageOptions = new ImageOptions.Builder()
                /**** 设置出现圆角 ****/
                .setCrop(true)
                //圆角大小
                .setRadius(7)
                //ScaleType : 缩放  ----- CenterCrop 以填充方式居中
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                //设置支持gif
                .setIgnoreGif(false).setLoadingDrawableId(R.drawable.pic1)
                .setFailureDrawableId(R.drawable.pic1)
                .build();
    }


    @Override
    public int getItemCount() {
        // A null list gives zero items.
        return (null != homePageInfo ? homePageInfo.size() : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_11_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        // With no data the holder is returned unbound and keeps whatever it showed before.
        if (null == homePageInfo || homePageInfo.size() == 0) {
            return;
        }
        String url;
        url = homePageInfo.get(position).getImg();
        // The cast requires the image's parent in layout_11_item to be a RelativeLayout, otherwise
        // a ClassCastException is thrown here.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder1.scroll_view_img.getLayoutParams();
        int parentViewWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        // parentViewWidth / 5 is integer division done before the Double conversion, e.g. 1080 px
        // gives 216 and 1082 px also gives 216.
        layoutParams.height = Double.valueOf(parentViewWidth / 5).intValue();
        layoutParams.width = Double.valueOf(parentViewWidth / 5).intValue();
        holder1.scroll_view_img.setLayoutParams(layoutParams);
        ImageCacheUtil.loadImageLocal(mContext, holder1.scroll_view_img, url);


        // A new listener is made on each bind and reports the position captured at that bind.
        holder1.scroll_relativelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.e("点击了" + position + "个");
                onClickChildItemListener.onClickChildItem(position);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

    }



    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView scroll_view_img;
        private RelativeLayout scroll_relativelayout;

        public ViewHolder(View itemView) {
            super(itemView);
            scroll_relativelayout = itemView.findViewById(R.id.scroll_relativelayout);
            scroll_view_img = itemView.findViewById(R.id.scroll_view_img);
        }
    }


    public void setOnClickClildItemListener(Modal11Adapter.onClickChildItemListener listener) {
        this.onClickChildItemListener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
