/*
 * Sizes each item in an image or video grid as a square, three to a row. The side length is
 * computed once in the constructor from the given width. convert only sets the item's size and
 * does not bind the string itself.
 */
package com.fendador.activity.adpter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AppraiseCenterPicVideoAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    private  int  width;
    private  int height;
    public AppraiseCenterPicVideoAdapter(int width,int layoutResId, @Nullable List<String> list) {
        super(layoutResId, list);
        // The side is (width minus 65dp in pixels) divided by 3, using integer division. For
        // example, if 65dp is 195px, a width of 1080 gives 885 / 3 = 295.
        this.width=(width-ScreenUtils.dp2PxInt(mContext,65))/3;//减去边距后三等分
        this.height=(width-ScreenUtils.dp2PxInt(mContext,65))/3;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {
        View itemView = helper.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The item's existing layout params are changed in place, so the item view must already
        // have params.
        params.height=height;
        params.width=width;

        DebugLog.d("sss==>" + params.width + "==" + params.height  );

        itemView.setLayoutParams(params);






    }
}
