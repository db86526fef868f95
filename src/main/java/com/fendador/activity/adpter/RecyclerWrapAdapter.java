/*
 * Shows a coupon-center list with an optional header view that occupies position 0, so data rows
 * are offset by one whenever a header is set. addDatas replaces the whole coupon list. Each row
 * shows the coupon image, a claimed-percentage progress value, a badge or claim button and a
 * price. The row state comes from a value stored in MyPreference under a key built from the member
 * and coupon ids, and from the server status. The claim tap forwards the data index to
 * OnItemClickListener, and the row tap opens the coupon's detail page.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.cache.MyPreference;
import com.fendador.entity.CouponsData;
import com.fendador.entity.NearBy;
import com.fendador.view.RoundProgressBar;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.xutils.ImageManager;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class RecyclerWrapAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Must be set before rows are bound. When it is null, onBindViewHolder returns before any
     * click handler is attached.
     */
    private OnItemClickListener mListener; // recyclerView条目组件的监听事件
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private Context mContext;
    private NearBy nearBy;
    private ArrayList<CouponsData> mDatas;

    /**
     * Coupon images are scaled center-inside, and the same pic_loading drawable is used both while
     * loading and on failure.
     */
    private ImageOptions imageOptions;
    public RecyclerWrapAdapter(Context context) {
        mContext = context;
        imageOptions = new ImageOptions.Builder().setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
    }

    private View mHeaderView; // 头部item的View组件
    /**
     * The value 0 also serves as the header's position in getItemViewType.
     */
    public static final int TYPE_HEADER = 0; // 类型：头部

    public static final int TYPE_NORMAL = 1;  // 类型：普通条目

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // The header takes position 0, so inserting there shifts every data row down by one.
        notifyItemInserted(0);
    }

    public View getHeaderView() {
        return mHeaderView;
    }

    /**
     * Replaces the list reference instead of appending to it, then rebinds everything.
     */
    public void addDatas(ArrayList<CouponsData> datas) {
        mDatas = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a coupon row. With a header only position 0 is the
        // header.
        if (mHeaderView == null) {
            return TYPE_NORMAL;
        }
        if (position == TYPE_HEADER) {
            return TYPE_HEADER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the supplied view as-is. Holder's constructor skips its lookups
        // for that view.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.coupon_center_list_item, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The header has nothing to bind.
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }

        // The data index comes from the holder's layout position minus the header offset. With a
        // header, layout position 3 maps to coupon index 2.
        final int pos = getRealPosition(holder);
        CouponsData couponsData = mDatas.get(pos);

        if (holder instanceof Holder) {
            x.image().bind(((Holder) holder).image_goods, couponsData.getImgUrl(), imageOptions);
            final String accesstoken = MyPreference.getInstance(mContext).getMemberID();

            ((Holder)holder).price_text.setVisibility(View.GONE);

            // A limit of 0 avoids the division and shows "0%". Otherwise the ratio is rounded
            // half-up to 2 decimals and the percentage is truncated. For example, 1 of 4 gives
            // 0.25 and shows "25%".
            double d = mDatas.get(pos).getLimitNum() == 0 ? 0 : str2Double((double) mDatas.get(pos).getDownLoadCount() / (double) mDatas.get(pos).getLimitNum());
            ((Holder)holder).bar.setText((int)(d * 100) + "%");

            // The lookup runs only when a member id is stored. Its key joins the member id,
            // couponActivityId and sysNo. A non-empty result selects the hadgetcouponbg branch
            // below.
            final String isHa;
            if (!accesstoken.equals("")) {
                isHa = MyPreference.getInstance(mContext).getCoustomSysno(accesstoken + mDatas.get(pos).getCouponActivityId() + mDatas.get(pos).getSysNo());
            } else {
                isHa = "";
            }

            // With no stored value, status 2 shows the yqw badge and the validity dates and hides
            // the progress and the ljlq button. Any other status shows the progress and ljlq and
            // clears the date text.
            if (isHa.equals("")) {
                //根据后台返回状态判断按钮点击
                if (mDatas.get(pos).getStatus () == 2) {
                    ((Holder)holder).content_text.setText("");
                    ((Holder)holder).is_invalid.setVisibility(View.VISIBLE);
                    ((Holder)holder).bar.setVisibility(View.GONE);
                    ((Holder)holder).use_date.setText("");
                    ((Holder)holder).is_invalid.setImageResource(R.drawable.yqw);
                    ((Holder)holder).use_date.setText("使用期限\n" + couponsData.getBeginDate().replace("-",".") + "-" + couponsData.getEndDate().replace("-","."));
                    ((Holder)holder).ljlq.setVisibility(View.GONE);
                    // Color.parseColor throws on a missing or malformed iconcolor. The exception
                    // is caught and printed, and the row keeps its previous background.
                    try {
                        ((Holder) holder).color_Rel.setBackgroundColor(Color.parseColor(mDatas.get(pos).getIconcolor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {
                    ((Holder)holder).content_text.setText("");
                    ((Holder)holder).use_date.setText("");
                    ((Holder)holder).is_invalid.setVisibility(View.GONE);
                    ((Holder)holder).bar.setVisibility(View.VISIBLE);
                    ((Holder)holder).ljlq.setVisibility(View.VISIBLE);
                    // Same color handling as the status-2 branch.
                    try {
                        ((Holder) holder).color_Rel.setBackgroundColor(Color.parseColor(mDatas.get(pos).getIconcolor()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
            else {
                ((Holder)holder).is_invalid.setVisibility(View.VISIBLE);
                ((Holder)holder).is_invalid.setImageResource(R.drawable.hadgetcouponbg);
                ((Holder)holder).bar.setVisibility(View.GONE);
                ((Holder)holder).ljlq.setVisibility(View.GONE);
                ((Holder)holder).content_text.setText("");
                ((Holder)holder).use_date.setText("使用期限\n" + couponsData.getBeginDate().replace("-",".") + "-" + couponsData.getEndDate().replace("-","."));

                // Same color handling, for rows that have a stored value.
                try {
                    ((Holder) holder).color_Rel.setBackgroundColor(Color.parseColor(mDatas.get(pos).getIconcolor()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            ((Holder)holder).sub_title.setText(couponsData.getCouponActivityName() + "");
            // Only the exact strings "0" and "0.0" hide title_price. Any other price string is
            // shown as given.
            final String price = couponsData.getPrice();
            if (price.equals("0") || price.equals("0.0")) {
                ((Holder) holder).title_price.setVisibility(View.GONE);

            }else {
                ((Holder) holder).title_price.setVisibility(View.VISIBLE);
                ((Holder) holder).title_price.setText(price + "");
            }


            // The return skips only the click handlers, because all display fields are already set
            // at this point.
            if (mListener == null) {
                return;
            }

            ((Holder)holder).content_text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Forwards the data index, not the adapter position, and only when no value is
                    // stored and the status is not 2.
                    if (isHa.equals("")) {
                        if (mDatas.get(pos).getStatus () != 2) {
                            mListener.onItemClick(pos);
                        }
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });


            ((Holder) holder).item_Rel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty detail URL does nothing. Otherwise the member id is appended as the
                    // act parameter and SortWebDetailActivity opens it.
                    if (!mDatas.get(pos).getDetailUrl().equals("")) {
                        Intent intent_web = new Intent(mContext, SortWebDetailActivity.class);
                        intent_web.putExtra("weburl", mDatas.get(pos).getDetailUrl() + "&act=" + accesstoken);
                        mContext.startActivity(intent_web);
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    /**
     * Converts a holder's layout position into an index in mDatas by removing the header offset.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        if (mDatas == null) {
            return 0;
        }
        // A set header adds one row, so 5 coupons with a header give a count of 6.
        return (mHeaderView == null) ? mDatas.size() : mDatas.size() + 1;
    }


    class Holder extends RecyclerView.ViewHolder {
        RelativeLayout color_Rel;
        TextView sub_title;
        TextView price_text;
        TextView content_text;

        TextView use_fw;
        ImageView is_invalid;
        RoundProgressBar bar;
        TextView title_price;
        ImageView image_goods;
        TextView title;
        TextView use_date;
        RelativeLayout item_Rel;
        TextView ljlq;

        public Holder(View v) {
            super(v);
            // The header holder's fields stay null. This is harmless because onBindViewHolder
            // returns before it uses them for the header.
            if(v == mHeaderView) {
                return;
            }

            color_Rel = v.findViewById(R.id.color_Rel);
            title = v.findViewById(R.id.title);
            image_goods = v.findViewById(R.id.image_goods);
            is_invalid = v.findViewById(R.id.is_invalid);
            use_date = v.findViewById(R.id.use_date);
            title_price = v.findViewById(R.id.title_price);
            sub_title = v.findViewById(R.id.sub_title);
            price_text = v.findViewById(R.id.price_text);
            content_text = v.findViewById(R.id.content_text);
            use_fw = v.findViewById(R.id.use_fw);

            item_Rel = v.findViewById(R.id.item_Rel);
            bar = v.findViewById(R.id.bar);
            ljlq = v.findViewById(R.id.ljlq);
        }
    }

    //点击事件
    public interface OnItemClickListener {
        void onItemClick(int position);
    }


    // 保留2位小数
    private double str2Double(double value) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }
}
