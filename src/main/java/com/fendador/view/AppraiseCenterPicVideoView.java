/*
 * Shows up to six review images as square thumbnails in two rows of three and reports which media
 * item a tap refers to. The constructor inflates the layout, wires all six slots to onClick and
 * gives them one shared size. setResList then decides slot visibility and loads paths through
 * ImageCacheUtil, and onClick maps the tapped slot back to a list position for the
 * OnItemResClickListener. The four-item slot mapping in onClick depends on the list stored by
 * setResList.
 */
package com.fendador.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.AppraiseMedia;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ImageCacheUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

/**
* describe：评价界面图片or视频控件
*/
public class AppraiseCenterPicVideoView extends LinearLayout implements View.OnClickListener {

    private List<AppraiseMedia> resList;
    /**
     * Slots iv_1 to iv_6; setResList treats indices 3–5 as the second row shown with llSecondLine.
     */
    private ImageView[] imageViews = new ImageView[6];
    private Context context;
    private TextView tvKg;
    private LinearLayout llSecondLine;

    public AppraiseCenterPicVideoView(Context context) {
        this(context, null);
        this.context = context;
    }

    public AppraiseCenterPicVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public AppraiseCenterPicVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        View view = View.inflate(context, R.layout.layout_appraise_center_pic, this);
        imageViews[0] = (ImageView) view.findViewById(R.id.iv_1);
        imageViews[1] = (ImageView) view.findViewById(R.id.iv_2);
        imageViews[2] = (ImageView) view.findViewById(R.id.iv_3);
        imageViews[3] = (ImageView) view.findViewById(R.id.iv_4);
        imageViews[4] = (ImageView) view.findViewById(R.id.iv_5);
        imageViews[5] = (ImageView) view.findViewById(R.id.iv_6);
        tvKg = (TextView) view.findViewById(R.id.tv_kg);
        llSecondLine = (LinearLayout) view.findViewById(R.id.ll_second_line);
        for (ImageView iv : imageViews) {
            iv.setOnClickListener(this);
        }
        // All six slots receive this same LayoutParams object, with width and height (screen width
        // − 50dp) / 3; e.g. 1080px at density 3 gives (1080 − 150) / 3 = 310px.
        ViewGroup.LayoutParams layoutParams = imageViews[0].getLayoutParams();
        layoutParams.width = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2PxInt(getContext(), 50)) / 3;
        layoutParams.height = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2PxInt(getContext(), 50)) / 3;
        imageViews[0].setLayoutParams(layoutParams);
        imageViews[1].setLayoutParams(layoutParams);
        imageViews[2].setLayoutParams(layoutParams);
        imageViews[3].setLayoutParams(layoutParams);
        imageViews[4].setLayoutParams(layoutParams);
        imageViews[5].setLayoutParams(layoutParams);
    }

    public void setResList(List<AppraiseMedia> resList) {
        // A null or empty list returns early, leaving earlier visibility and images unchanged.
        if (resList == null || resList.size() == 0) {
            return;
        }
        this.resList = resList;//评论数据
        // The second row and tvKg appear only for more than three items.
        if (resList.size() > 3) {
            llSecondLine.setVisibility(VISIBLE);
            tvKg.setVisibility(VISIBLE);
        } else {
            tvKg.setVisibility(GONE);
            llSecondLine.setVisibility(GONE);
        }
        // With four items they sit two per row: list items 0,1 go to slots 0,1 and items 2,3 to
        // slots 3,4, while slots 2 and 5 hold their space invisibly. The type and path check below
        // is not applied here.
        if (resList.size() == 4) {//当有4张图评论数据时第三图占位，第2排的第3张图占位
            imageViews[0].setVisibility(View.VISIBLE);
            imageViews[1].setVisibility(View.VISIBLE);
            imageViews[2].setVisibility(View.INVISIBLE);
            imageViews[3].setVisibility(View.VISIBLE);
            imageViews[4].setVisibility(View.VISIBLE);
            imageViews[5].setVisibility(View.INVISIBLE);
            ImageCacheUtil.loadImageCenterCrop(context, imageViews[0], resList.get(0).getPath());
            ImageCacheUtil.loadImageCenterCrop(context, imageViews[1], resList.get(1).getPath());
            ImageCacheUtil.loadImageCenterCrop(context, imageViews[3], resList.get(2).getPath());
            ImageCacheUtil.loadImageCenterCrop(context, imageViews[4], resList.get(3).getPath());
            return;
        }
        // Only the first six items are shown; any further items are ignored.
        for (int i = 0; i < 6; i++) {
            if (i < resList.size()) {//评论数据
                imageViews[i].setVisibility(VISIBLE);
                AppraiseMedia pv = resList.get(i);
                // Items of type 0 or with an empty path make the slot visible but load nothing, so
                // the slot keeps whatever drawable it had.
                if(pv.getType()==0||TextUtils.isEmpty(pv.getPath())) continue;
                ImageCacheUtil.loadImageCenterCrop(context, imageViews[i], pv.getPath());
            } else {
                // With up to three items, slots 3–5 are GONE and unused first-row slots INVISIBLE
                // so filled ones keep their place; e.g. two items show slots 0,1, hide 2, remove
                // 3–5. With five items only slot 5 is invisible.
                if (resList.size() <= 3) {//占位数据
                if (i >= 3) {
                    imageViews[i].setVisibility(GONE);
                } else {
                    imageViews[i].setVisibility(INVISIBLE);
                }
                } else {//占位数据
                    imageViews[i].setVisibility(INVISIBLE);
                }
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Stays 0 for ids not listed below.
        int index = 0;
        switch (view.getId()) {
            case R.id.iv_1:
                index = 0;
                break;
            case R.id.iv_2:
                index = 1;
                break;
            case R.id.iv_3:
                index = 2;
                break;
            case R.id.iv_4:
                // In the four-item layout, slot iv_4 shows list item 2 and iv_5 item 3, so the
                // reported index follows the list, not the slot.
                if (resList != null && resList.size() == 4) {//第3张图占位
                    index = 2;
                } else {
                    index = 3;
                }
                break;
            case R.id.iv_5:
                if (resList != null && resList.size() == 4) {//第3张图占位 图片index=3
                    index = 3;
                } else {
                    index = 4;
                }
                break;
            case R.id.iv_6:
                index = 5;
                break;
        }
        if (onItemResClickListener != null) {
            onItemResClickListener.onItemResClick(index);
        }
        // Tracked whether or not an item listener is set.
        ASMProbeHelp.getInstance().trackViewOnClick(view,false);
    }

    public interface OnItemResClickListener {
        void onItemResClick(int position);
    }

    private OnItemResClickListener onItemResClickListener;

    public void setOnItemResClickListener(OnItemResClickListener onItemResClickListener) {
        this.onItemResClickListener = onItemResClickListener;
    }
}
