/*
 * Sizes each search-result card for a two-column grid by rewriting its margin layout params in
 * convert, using only its adapter position, then makes its image square. The constructor passes
 * the layout and list straight to the base adapter.
 */
package com.fendador.activity.search.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.search.bean.SearchResultGoodsBean;
import com.fendador.sku.utils.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class SearchResultAdapter extends BaseQuickAdapter<SearchResultGoodsBean, BaseViewHolder> {
    public static final int VIEW_ITEM_TYPE_EMPTY_SEARCH_RESULT = 1;    //空搜索结果
    public static final int VIEW_ITEM_TYPE_GOODS = 2;                  //商品列表
    public static final int VIEW_ITEM_TYPE_RECOMMEND_TITLE = 3;        //推荐标题

    public SearchResultAdapter(int layoutResId, @Nullable List<SearchResultGoodsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SearchResultGoodsBean item) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) helper.itemView.getLayoutParams();
        // Positions 0 and 1 form the first row, so only they get a top margin; later rows are
        // spaced by the 10dp bottom margin of the row above.
        if (helper.getAdapterPosition() == 0 || helper.getAdapterPosition() == 1) {
            params.topMargin = ScreenUtils.dp2PxInt(mContext, 10.0F);
        } else {
            params.topMargin = 0;
        }
        // Even positions sit in the left column: 10dp on the outer edge and 5dp inside, so two
        // neighbours leave a 10dp gutter.
        if (helper.getAdapterPosition() % 2 == 0) {
            params.leftMargin = ScreenUtils.dp2PxInt(mContext, 10.0F);
            params.rightMargin = ScreenUtils.dp2PxInt(mContext, 5.0F);
        } else {
            params.leftMargin = ScreenUtils.dp2PxInt(mContext, 5.0F);
            params.rightMargin = ScreenUtils.dp2PxInt(mContext, 10.0F);
        }
        // Subtracting 30dp (10 + 5 + 5 + 10 of horizontal margins) fills the row exactly; at
        // 1080px wide and 3x density: (1080 − 90) / 2 = 495px.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dp2Px(mContext, 30.0F)) / 2.0F);
        params.width = itemWidth;
        params.bottomMargin = ScreenUtils.dp2PxInt(mContext, 10.0F);
        helper.itemView.setLayoutParams(params);

        ImageView imageView = helper.getView(R.id.riv_img);
        ViewGroup.LayoutParams linearParams = imageView.getLayoutParams();
        // Setting the image height to the card width makes the picture square.
        linearParams.height = itemWidth;
        imageView.setLayoutParams(linearParams);
    }
}
