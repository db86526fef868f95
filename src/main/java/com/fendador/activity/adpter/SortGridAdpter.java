/*
 * Adapter for a sticky-header grid of third-level categories. Each SortGoods item is a cell with a
 * name and an image, and its parent from getSortGoods sets its header group, with the header
 * showing the parent's name. Tapping a non-blank cell sends a nav_content_click analytics event
 * with first-, second- and third-level names and ids. It then opens SortGridDetailActivity with
 * the cell's c1, c2 and c3 codes. The first-level values are held in fields set through
 * setFirstCategory and setFirstCategoryId and are read only at click time.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.SortGoods;
import com.fendador.fragment.SortFragment;
import com.fendador.view.stickygridheaders.StickyGridHeadersSimpleAdapter;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class SortGridAdpter extends BaseAdapter implements StickyGridHeadersSimpleAdapter {

    private Context mContext;
    private List<SortGoods> mCategoryLst;
    private int totalCount = 0;
    private ImageOptions imageOptions;

    public SortGridAdpter(Context context, List<SortGoods> list) {

        mContext = context;
        mCategoryLst = list;

        // Loading and failure both show pic_loading. CENTER_INSIDE scales the image down to fit
        // the cell without cropping it.
        imageOptions = new ImageOptions.Builder()
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
    }

    public void setData(List<SortGoods> list){
        // The reference is replaced and notifyDataSetChanged makes the grid ask again for counts,
        // cells and headers.
        mCategoryLst = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (mCategoryLst == null) {
            return 0;
        } else {
            return mCategoryLst.size();
        }
    }

    @Override
    public Object getItem(int position) {
        return mCategoryLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (mCategoryLst == null) {
            return -1;
        } else {
            // The item id is the SortGoods id parsed as an int; for example "1203" gives 1203, and
            // an id that is not a whole number throws NumberFormatException.
            return Integer.parseInt(mCategoryLst.get(position).getId());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sticky_list_item, null, false);
            holder = new ViewHolder();
            holder.r1Imgv = convertView.findViewById(R.id.category_item_r1_imgv);
            holder.r1Txtv = convertView.findViewById(R.id.category_item_r1_txtv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // With a null or empty list the inflated row is returned without binding anything.
        if (mCategoryLst == null || mCategoryLst.size() == 0) {
            return convertView;
        }
        SortGoods goods = mCategoryLst.get(position);

        // Blank items are placeholder cells. INVISIBLE, unlike GONE, keeps the cell's space in the
        // layout.
        if (goods.isBlank()) {
            holder.r1Txtv.setVisibility(View.INVISIBLE);
            holder.r1Imgv.setVisibility(View.INVISIBLE);

        } else {
            holder.r1Txtv.setVisibility(View.VISIBLE);
            holder.r1Imgv.setVisibility(View.VISIBLE);
            holder.r1Txtv.setText(goods.getName());

        }
        // The image is bound for blank cells too; they stay hidden through the visibility set
        // above.
        x.image().bind(holder.r1Imgv,goods.getImage(),imageOptions);

        // A new listener is set on every bind, so the captured position matches the item this
        // recycled view now shows.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The list is read again at click time, so the item checked comes from the current
                // list, which setData may have replaced since the bind.
                if (!mCategoryLst.get(position).isBlank()) {
                    SortGoods goodsCli = mCategoryLst.get(position);
                    Map<String, Object> sAttributes = new HashMap<String, Object>();
                    sAttributes.put("$url", SortFragment.class.getName());
                    sAttributes.put("$title", "分类页");

                    //一级分类埋点
                    AnalysysUtils.putData(sAttributes,"nav_first_category",firstCategory);
                    AnalysysUtils.putData(sAttributes,"nav_first_category_id",firstCategoryId);

                    //二级分类埋点
                    SortGoods parentSort = goodsCli.getSortGoods();
                    // The second level is the item's parent; when it has none, the second-level
                    // keys are left out of the event.
                    if(parentSort != null){
                        AnalysysUtils.putData(sAttributes,"nav_second_category",parentSort.getName());
                        AnalysysUtils.putData(sAttributes,"nav_second_category_id",parentSort.getId());
                    }

                    //三级分类埋点
                    AnalysysUtils.putData(sAttributes,"nav_third_category",goodsCli.getName());
                    AnalysysUtils.putData(sAttributes,"nav_third_category_id",goodsCli.getId());

                    sAttributes.put("link_page_type", "商品列表");
                    sAttributes.put("link_page_url", SortGridDetailActivity.class.getName());
                    AnalysysAgent.track(mContext, "nav_content_click", sAttributes);

                    Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                    // Appending "" sends each code as a String extra, whatever type the getter
                    // returns.
                    intent.putExtra("c1", (mCategoryLst.get(position).getC1()) + "");
                    intent.putExtra("c2", (mCategoryLst.get(position).getC2()) + "");
                    intent.putExtra("c3", (mCategoryLst.get(position).getC3()) + "");
                    intent.putExtra("origin_type", 4);
                    intent.putExtra("key_word_type", 2);
                    mContext.startActivity(intent);
                }
                // The click probe runs for blank cells as well, outside the isBlank check.
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        return convertView;
    }

    /**
     * 一级标题
     */
    @Override
    public long getHeaderId(int position) {
        // The header id is the parent's id parsed as a long, so cells with the same parent share
        // one header. For example, a parent id of "17" gives group 17, while a parentless or
        // out-of-range position falls into group 0.
        if (position < mCategoryLst.size()) {
            SortGoods parentGoods = (SortGoods) mCategoryLst.get(position).getSortGoods();
            if (parentGoods != null) {
                return Long.parseLong(parentGoods.getId());
            }
        }
        return 0;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            // Inflating against the parent with attachToRoot false gives the header layout params
            // suited to that parent, and leaves the grid to attach it.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.sticky_head_item, parent, false);
            holder.titleTxtv =  convertView.findViewById(R.id.sticky_head);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        if (position < mCategoryLst.size()) {
            SortGoods parentGoods = (SortGoods) mCategoryLst.get(position).getSortGoods();
            // With no parent the title is not set, so a recycled header keeps its earlier text.
            if (parentGoods != null) {
                holder.titleTxtv.setText(parentGoods.getName());
            }
        }
        return convertView;
    }

    /**
     * 三级分类item专用
     */
    class ViewHolder {
        ImageView r1Imgv;
        TextView r1Txtv;
        View r1View;
    }

    /**
     * 一级标题item专用
     */
    class HeaderViewHolder {
        TextView titleTxtv;
    }

    //一级分类埋点专用
    private String firstCategory;
    /**
     * Stored as given and read only in the click handler, so a later call changes the value the
     * next click sends.
     */
    public void setFirstCategory(String content){
        firstCategory = content;
    }
    private String firstCategoryId;
    public void setFirstCategoryId(String content){
        firstCategoryId = content;
    }

}
