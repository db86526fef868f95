/*
 * Binds product cards for a home list through BaseQuickAdapter. Each card shows an image, a name
 * (with an icon for one merchant id) and a two-decimal price. refreshList swaps in a new list and
 * tells the view only which ranges changed, were removed or were inserted. Each range is offset by
 * the header count so header rows are not touched.
 */
package com.fendador.activity.adpter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.MoreHomepageData;
import com.fendador.util.ImageCacheUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps its own copy in data, separate from the list passed to the base adapter. refreshList
 * updates this copy and the base adapter's list and notifies ranges offset by the header count.
 */
public class HomeMoreAdapter extends BaseQuickAdapter<MoreHomepageData.Skulist, BaseViewHolder> {

    private List<MoreHomepageData.Skulist> data = new ArrayList<>();

    public HomeMoreAdapter(int layoutResId, @Nullable List<MoreHomepageData.Skulist> data) {
        super(layoutResId, data);
        // Copies the entries, so refreshList compares against the size at the last update rather
        // than the caller's list.
        this.data.addAll(data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MoreHomepageData.Skulist item) {
        ImageView iamge_title = helper.getView(R.id.image_pic);
        ImageCacheUtil.loadImageLocal(mContext, iamge_title, item.getImage());
        // Only this merchant id gets the icon in front of the name.
        if(item.getMerchantid().equals("99999999")){
            // 自营
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_self);  //这里插入要插入的图片
            SpannableString spannableString = new SpannableString(item.getSkuName());
            drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getIntrinsicHeight());
            ImageSpan imageSpan = new ImageSpan(drawable,17);
            // The ImageSpan covers the whole name, so that text is drawn as the icon alone. The
            // readable name comes from the copy appended after a space.
            spannableString.setSpan(imageSpan,0,item.getSkuName().length(),Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            TextView tvContent = helper.getView(R.id.sku_name);
            tvContent.setText("");
            tvContent.append(spannableString);
            tvContent.append(" " + item.getSkuName());
            tvContent.setEllipsize(TextUtils.TruncateAt.END);
            tvContent.setMaxLines(2);
        } else {
            helper.setText(R.id.sku_name, item.getSkuName());
        }

        String prices = "";
        // Always shows two decimals: 5 shows as "5.00" and 3.5 as "3.50". If formatting throws,
        // the price shows as "--".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        try {
            prices = decimalFormat.format(item.getPrice());
        }catch (Exception e){
            e.printStackTrace();
            prices = "--";
        }
        helper.setText(R.id.price_text, "¥ " + prices);
    }

    public void refreshList(List<MoreHomepageData.Skulist> newDataList) {
        int oldDataSize = data.size();
        if (newDataList == null) {
            // newDataList为null则将旧数据全部移除
            notifyItemRangeRemoved(getHeaderLayoutCount(), oldDataSize);
            return;
        }

        int newDataSize = newDataList.size();
        // mData is the list the base adapter binds from, so it is replaced before any notify call
        // can trigger rebinding.
        mData = new ArrayList<>(newDataList);

        if (newDataSize == oldDataSize) {
            // 新旧数据个数一致，则全部更新
            data.clear();
            data.addAll(newDataList);
            notifyItemRangeChanged(getHeaderLayoutCount(), oldDataSize);
        } else if (newDataSize < oldDataSize) {
            // 新数据较少，则更新旧数据，并将多余的旧数据移除
            data.clear();
            data.addAll(newDataList);
            notifyItemRangeChanged(getHeaderLayoutCount(), newDataList.size());
            // Example with one header, old size 5 and new size 3: positions 1 to 3 are marked
            // changed, and the 2 items starting at position 4 are removed.
            notifyItemRangeRemoved(getHeaderLayoutCount() + newDataList.size(), oldDataSize - newDataList.size());
        } else {
            // 新数据较多，则更新全部旧数据，并将新数据多余的部分添加进去
            data.clear();
            data.addAll(newDataList);
            notifyItemRangeChanged(getHeaderLayoutCount(), oldDataSize);
            // Example with no header, old size 2 and new size 5: positions 0 and 1 are marked
            // changed, and 3 items are inserted starting at position 2.
            notifyItemRangeInserted(getHeaderLayoutCount() + oldDataSize, newDataList.size() - oldDataSize);
        }
    }
}
