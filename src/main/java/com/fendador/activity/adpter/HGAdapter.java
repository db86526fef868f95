/*
 * Lists goods in a shopping-cart style ListView, where each row shows a name, a price with two
 * decimals, an image loaded through xUtils, a stock text, a quantity and a check box. Selection
 * and quantity live in two static maps keyed by row position, which start as unselected and 1 when
 * the adapter is built. Add, subtract and check box taps are not handled here; they go to
 * listeners set by the caller, together with the row position and the view to change. Tapping the
 * image opens the goods detail screen.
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
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.entity.ShopCarDataFourthPTI;
import com.fendador.entity.ShopCarDataThirdOnePI;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HGAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShopCarDataFourthPTI> mCategoryLst;
    private List<ShopCarDataThirdOnePI> thirdList;
    private int posF;
    private ImageOptions imageOptions;
    /**
     * Static, so each new HGAdapter replaces both maps, and any code reading HGAdapter.isChose or
     * text_number sees only the rows of the latest adapter.
     */
    public static HashMap<Integer, Boolean> isChose;
    public static HashMap<Integer, Integer> text_number;
    private onItemAddListener onItemAddListener;
    private onItemSubListener onItemSubListener;
    private onItemNumberListener onItemNumberListener;
    private onItemChoesListener onItemChoesListener;
    private int count;
    public HGAdapter(Context mContext, List<ShopCarDataFourthPTI> _citylist, List<ShopCarDataThirdOnePI> thirdList, int posF) {
        super();
        this.mContext = mContext;
        this.mCategoryLst = _citylist;
        this.thirdList = thirdList;
        this.posF = posF;
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
        isChose = new HashMap<Integer, Boolean>();
        text_number =new HashMap<Integer, Integer>();
        initMap();
    }

    /**
     * Seeds one entry per row with position to false (not chosen) and position to quantity 1; for
     * example, three goods give {0:false,1:false,2:false} and {0:1,1:1,2:1}.
     */
    private void initMap() {
        for (int i = 0; i < mCategoryLst.size(); i++) {
            isChose.put(i, false);
            text_number.put(i, 1);
        }
    }

    @Override
    public int getCount() {
        if (null == mCategoryLst)
            return 0;
        return mCategoryLst.size();
    }

    @Override
    public Object getItem(int position) {
        return mCategoryLst.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (null == mCategoryLst) {
            return -1;
        }
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Views are inflated and looked up only for a new row; a recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.hg_list_item, null, false);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.price_text = (TextView) convertView.findViewById(R.id.price_text);
            holder.sub = (TextView) convertView.findViewById(R.id.sub);
            holder.number_edit = (TextView) convertView.findViewById(R.id.number_edit);
            holder.add = (TextView) convertView.findViewById(R.id.add);
            holder.checkbox = (ImageView) convertView.findViewById(R.id.checkbox);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.kc = convertView.findViewById(R.id.kc);
            holder.tm_text = convertView.findViewById(R.id.tm_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (null != mCategoryLst) {
            // GP is parsed as a double and shown with two decimals, so "12.5" displays as ¥12.50;
            // a GP that is not numeric makes parseDouble throw.
            Double d = Double.parseDouble(mCategoryLst.get(position).getGP());
            DecimalFormat df = new DecimalFormat("0.00");
            String p = df.format(d);
            holder.price_text.setText("¥" + p);
            holder.name.setText(mCategoryLst.get(position).getGN());
            x.image().bind(holder.image,mCategoryLst.get(position).getGMG(), imageOptions);
            holder.kc.setText(mCategoryLst.get(position).getGSV());

            // An empty GSV hides tm_text, and the same empty check below decides whether the check
            // box reacts to taps.
            if(mCategoryLst.get(position).getGSV().equals("")){
                holder.tm_text.setVisibility(View.GONE);
            }else{
                holder.tm_text.setVisibility(View.VISIBLE);
            }

            //根据isChose来设置checkbox的选中状况
            if (isChose.get(position)) {
                holder.checkbox.setBackgroundResource(R.drawable.agree);
            } else {
                holder.checkbox.setBackgroundResource(R.drawable.unagree);
            }
            // Shows the quantity kept in text_number for this position. The adapter never writes
            // to that map, so the listener has to update it, or the shown value returns to the
            // stored one when the row is rebound.
            holder.number_edit.setText(""+String.valueOf(text_number.get(position)));
            // Click listeners are set again on every bind so that the captured position matches
            // the row now shown in a recycled view; each one hands the position and the quantity
            // TextView to the caller.
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemAddListener.onAddClick(position,holder.number_edit);
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });


            holder.sub.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemSubListener.onSubClick(position,holder.number_edit);
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }


            });

            holder.checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only goods with an empty GSV can be chosen; for the others the tap is
                    // tracked but not forwarded.
                    if(mCategoryLst.get(position).getGSV().equals("")) {
                        onItemChoesListener.onChoesClick(position, holder.checkbox);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

            holder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String sysno = mCategoryLst.get(position).getGRN();
                   // sysno表示的是商品编号  根据编号进入商品详情
                    if (sysno != null && !sysno.equals("")) {
                        // Nothing opens when GRN is null or empty.
                        Intent intent = new Intent(mContext,GoodsDetailActivity.class);
                        intent.putExtra("sysno", sysno);
                        mContext.startActivity(intent);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });

        }

        return convertView;
    }

    /**
     * Caches a row's views so that findViewById runs only once per inflated row.
     */
    class ViewHolder {

        TextView name, price_text, sub, number_edit, add,kc,tm_text;
        ImageView checkbox;
        ImageView image;

    }

    /**
     * getView calls the add, subtract and choose listeners directly from row taps, so their
     * setters have to be called before the list is shown.
     */
    public void setOnItemAddClickListener(onItemAddListener listener) {
        this.onItemAddListener = listener;
    }

    public interface onItemAddListener {
        void onAddClick(int position, TextView amount);
    }

    public void setOnItemSubClickListener(onItemSubListener listener) {
        this.onItemSubListener = listener;
    }

    public interface onItemSubListener {
        void onSubClick(int position, TextView amount);
    }

    public void setOnItemNumberClickListener(onItemNumberListener listener) {
        this.onItemNumberListener = listener;
    }
    public interface onItemNumberListener {
        void onNumberClick(int position, TextView amount);
    }
    public void setOnItemChoesClickListener(onItemChoesListener listener) {
        this.onItemChoesListener = listener;
    }
    public interface onItemChoesListener {
        void onChoesClick(int position, ImageView checkbox);
    }
}
