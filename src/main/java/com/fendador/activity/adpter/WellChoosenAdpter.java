/*
 * Backs a vertical list of home-page sections, where each row shows one banner image above a
 * horizontal strip of sub-items served by a nested WellChoosenItemAdpter. When a row is first
 * inflated, getView sizes its views from the screen width. On every bind it loads the banner from
 * the local cache folder if the file exists, or otherwise from its URL while starting a download.
 * It then removes sub-items outside their valid time window and attaches a new child adapter.
 * Banner taps and sub-item taps both go to the one onClickListItemListener, which must be set
 * before the user can tap a row.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fendador.activity.R;
import com.fendador.activity.main.MyAplication;
import com.fendador.entity.HomePageItem;
import com.fendador.fragment.AYSFragment;
import com.fendador.util.DebugLog;
import com.fendador.view.CallbkRecyclerView;
import com.fendador.view.FullyGridLayoutManager;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 首页精选适配器
 */
public class WellChoosenAdpter extends BaseAdapter {
    private Context mContext;
    private List<HomePageItem> homePageInfoList;
    private ImageOptions imageOptions;
    private onClickListItemListener onClickListItemListener;
    /**
     * Local folder where downloaded home-page images are looked up; the image names appended to it
     * carry their own leading slash.
     */
    private String targetDir = MyAplication.PATH + "/Fendador/homepage/";

    public WellChoosenAdpter(Context mContext, List<HomePageItem> homePageInfo) {
        this.mContext = mContext;
        this.homePageInfoList = homePageInfo;
        // The same options serve every banner: corner radius 7, center-crop, and pic1 shown both
        // while loading and after a failure.
        imageOptions = new ImageOptions.Builder()
                .setRadius(7)
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setIgnoreGif(false)//是否忽略GIF格式的图片
                .setLoadingDrawableId(R.drawable.pic1)//加载中默认显示图片
                .setFailureDrawableId(R.drawable.pic1)//加载失败后默认显示图片
                .build();
    }

    @Override
    public int getCount() {


        // A null list counts as zero rows, so the ListView shows nothing instead of failing.
        if (homePageInfoList != null) {
            DebugLog.e(homePageInfoList.size() + "getCount");
            return homePageInfoList.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        // There is no bounds check; this relies on the ListView only asking for positions below
        // getCount.
        return homePageInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        DebugLog.e(position + "initMZJX");

        // Only a freshly inflated row is sized; every row, recycled or new, is bound and given
        // listeners for its position.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.wellchosen_listview_item, parent, false);
            holder = new ViewHolder();
            holder.wellChosen_listview_pic = (ImageView) convertView.findViewById(R.id.wellChosen_listview_pic);
            holder.callbkRecyclerView = (CallbkRecyclerView) convertView.findViewById(R.id.wellchosen_recler_sort);

            //设置recyclerview高度
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            int widthPixels = dm.widthPixels;//获取屏幕宽
            // The cast requires the strip's parent in the item layout to be a FrameLayout; only
            // the height is changed and the width is kept.
            FrameLayout.LayoutParams linearParams = (FrameLayout.LayoutParams) holder.callbkRecyclerView.getLayoutParams(); //取控件当前的布局参数
            // The integer arithmetic runs before the Double wrapping, so the fraction is already
            // dropped: a 1080-pixel-wide screen gives 200, and a 720-pixel screen gives 144000 /
            // 1080 = 133.
            linearParams.height = new Double(widthPixels * 200 / 1080).intValue();
            DebugLog.e("callbkRecyclerView的高度" + linearParams.height);
            holder.callbkRecyclerView.setLayoutParams(linearParams);
            //设置pic高度
            RelativeLayout.LayoutParams displayMetricsParams = (RelativeLayout.LayoutParams) holder.wellChosen_listview_pic.getLayoutParams(); //取控件当前的布局参数
            // A third of the screen width, also truncated: 1080 gives 360 and 1000 gives 333. The
            // cast requires the banner's parent to be a RelativeLayout.
            displayMetricsParams.height = new Double(widthPixels / 3).intValue();
            DebugLog.e("pic的高度" + displayMetricsParams.height);
            holder.wellChosen_listview_pic.setLayoutParams(displayMetricsParams);
            // The tag keeps the holder, so recycled rows skip the view lookups and the resizing
            // above.
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        //解析图片并设置
        String IImg = homePageInfoList.get(position).getIImg();
        // Keeps everything from the last slash onward, slash included, so "img/a.png" gives
        // "/a.png", which is then joined to targetDir. The URL must contain a slash, because
        // lastIndexOf returns -1 otherwise and substring throws.
        final String imageName = IImg.substring(IImg.lastIndexOf("/"), IImg.length());
        if (AYSFragment.isImageExists(targetDir + imageName)) {
            x.image().bind(holder.wellChosen_listview_pic, targetDir + imageName, imageOptions);
            DebugLog.e(imageName + "存在");
        } else {
            // On a cache miss the image is shown straight from its URL now, and a copy is fetched
            // into targetDir so a later bind finds it locally.
            x.image().bind(holder.wellChosen_listview_pic, homePageInfoList.get(position).getIImg(), imageOptions);
            AYSFragment.downloadHomeImg(IImg, imageName);
            DebugLog.e(imageName + "不存在");
        }
        holder.wellChosen_listview_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A banner tap reports the row position with the fixed value 999 as the second
                // argument, where sub-item taps pass a sub-item index.
                onClickListItemListener.onClickListItem(position, 999);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        DebugLog.e(homePageInfoList.get(position).getIImg());
        //加载列表

        List<HomePageItem> listSubItem = homePageInfoList.get(position).getListSubItem();


        //移除不在有效时间内的
        for (int i = listSubItem.size() - 1; i >= 0; i--) {

            // Walking from the end keeps the indices still to be checked valid after each remove.
            // For [A, B, C] with only B expired, C is kept at 2, B is removed at 1, and A is kept
            // at 0.
            if (!AYSFragment.isInDate(listSubItem.get(i).getISTime(), listSubItem.get(i).getIETime())) {
                listSubItem.remove(i);
            }

        }

        // The count is taken after filtering, so the manager's second argument shrinks as items
        // fall out of date.
        holder.callbkRecyclerView.setLayoutManager(new FullyGridLayoutManager(mContext, listSubItem.size()));
        // A fresh child adapter is built on every bind, recycled rows included, and is given this
        // row's position so child taps can name their parent row.
        final WellChoosenItemAdpter wellChoosenItemAdpter = new WellChoosenItemAdpter(mContext, listSubItem, position);
        wellChoosenItemAdpter.setOnClickClildItemListener(new WellChoosenItemAdpter.onClickChildItemListener() {
            @Override
            public void onClickChildItem(int currentItem, int position) {
                // Sub-item taps reach the same listener as banner taps, as (row position, sub-item
                // index).
                onClickListItemListener.onClickListItem(currentItem, position);
            }
        });
        holder.callbkRecyclerView.setAdapter(wellChoosenItemAdpter);


        return convertView;
    }

    public void setOnClickListItemListener(onClickListItemListener onClickListItemListener) {
        this.onClickListItemListener = onClickListItemListener;
    }

    /**
     * Receives (row position, 999) for a banner tap and (row position, sub-item index) for a
     * sub-item tap.
     */
    public interface onClickListItemListener {
        void onClickListItem(int currentItem, int position);

    }


    class ViewHolder {
        CallbkRecyclerView callbkRecyclerView;
        ImageView wellChosen_listview_pic;
    }
}
