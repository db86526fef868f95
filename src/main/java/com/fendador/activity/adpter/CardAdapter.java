/*
 * Shows gift cards in a ListView with single selection, rendering each card's balance with mixed
 * text sizes, its number, name and an explanation line. Selection lives in pos, which the host
 * sets through setPos, and which getView itself fills in the first time it draws a row flagged as
 * chosen while pos is -1. Row taps do not change pos directly; they are reported to the registered
 * listener, which is expected to call setPos and so trigger a redraw. getCardCode and getCardName
 * read the currently selected card.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.GiftCardBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.view.DividerView;

import java.text.DecimalFormat;
import java.util.List;

/**
 * ListView adapter for gift cards with single selection. pos is the selected row, and -1 means
 * nothing is chosen yet. Rows are drawn from the list given to the constructor or to setData.
 */
public class CardAdapter extends BaseAdapter {
    private final Context mContext;
    private List<GiftCardBean> data;
    private int pos;
    /**
     * Receives row taps; it is called without a null check, so it must be set through
     * setOnCheckClickListener before any row can be clicked.
     */
    public setOnCheckClickListener listener;
    /**
     * Explanation text shown on the selected row; set by setPos, and overwritten during getView by
     * every row whose bean carries a non-null result.
     */
    private String result;
    private final LayoutInflater inflater;

    public CardAdapter(Context context, List<GiftCardBean> data, int pos) {
        mContext = context;
        this.data = data;
        this.pos = pos;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Changes the selection and its explanation together, then redraws every row so the old row
     * clears its check and the new one gains it.
     */
    public void setPos(int pos, String result) {
        this.pos = pos;
        this.result = result;
        notifyDataSetChanged();
    }

    public void setData(List<GiftCardBean> giftCardBeans) {
        this.data = giftCardBeans;
        this.notifyDataSetChanged();
    }

    /**
     * Returns "" instead of failing when nothing is selected (pos -1), the list is null, or pos is
     * past the end after setData shrank the list.
     */
    public String getCardCode() {
        if (data != null && pos >= 0 && pos < data.size()) {
            return data.get(pos).getCardCode();
        }
        return "";
    }

    public String getCardName() {
        if (data != null && pos >= 0 && pos < data.size()) {
            return data.get(pos).getName();
        }
        return "";
    }

    @Override
    public int getCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }

    @Override
    public Object getItem(int postion) {
        // With no list, this returns a boxed Integer 0 rather than a GiftCardBean, so callers must
        // not cast the result blindly.
        if (data == null) {
            return 0;
        }
        return data.get(postion);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        MyHolder holder;
        View view1;
        if (view == null) {
            holder = new MyHolder();
            view1 = inflater.inflate(R.layout.item_confirm_order_gift_card, null);
            holder.tvBalance = (TextView) view1.findViewById(R.id.tv_balance);
            holder.dvLine = (DividerView) view1.findViewById(R.id.dv_line);
            holder.tvGiftCardName = (TextView) view1.findViewById(R.id.tv_gift_card_name);
            holder.tvExplanation = (TextView) view1.findViewById(R.id.tv_explanation);
            holder.ivCheck = (ImageView) view1.findViewById(R.id.iv_check);
            holder.llParent = (LinearLayout) view1.findViewById(R.id.ll_parent);
            holder.tvGiftCardNo = (TextView) view1.findViewById(R.id.tv_gift_card_no);
            view1.setTag(holder);
        } else {
            view1 = view;
            holder = (MyHolder) view.getTag();
        }

        //处理显示价格
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str2Double(data.get(position).getBalance()));
        spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 20.0F)), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String s = spannableStringBuilder.toString();
        spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The integer part up to and including the dot stays large and the decimals after it
        // shrink; a string without a dot keeps 20sp throughout.
        if (s.contains(".")) {
            int iend = s.indexOf('.');
            if (iend == -1) {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 20.0F)), 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 20.0F)), 1, iend + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 12.0F)), iend + 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(mContext, 20.0F)), 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.tvBalance.setText(spannableStringBuilder);

        holder.tvGiftCardNo.setText(!TextUtils.isEmpty(data.get(position).getCardCode()) ? "卡号：" + data.get(position).getCardCode() : "");
        holder.tvGiftCardName.setText(!TextUtils.isEmpty(data.get(position).getName()) ? data.get(position).getName() : "  ");
        // A row's own result replaces the shared field here, so the selected row normally shows
        // its own text, or else the last value stored by setPos or an earlier row.
        if (data.get(position).getResult() != null) {
            result = data.get(position).getResult();
            holder.tvExplanation.setText(result);
        }

        // Auto-selects the first drawn row whose bean has isChoose == 1, but only while nothing is
        // selected; later flagged rows are ignored once pos is set.
        if (pos == -1 && data.get(position).getIsChoose() == 1) {
            pos = position;
        }

        if (pos == position) {
            holder.ivCheck.setBackgroundResource(R.mipmap.check_agree);
            holder.tvExplanation.setText(result);
            holder.llParent.setBackgroundResource(R.drawable.shape_confirm_order_gift_card_select);
            holder.dvLine.setBgColor(mContext.getResources().getColor(R.color.app_white));
        } else {
            holder.ivCheck.setBackgroundResource(R.mipmap.check_unagree);
            holder.tvExplanation.setText(" ");
            holder.dvLine.setBgColor(mContext.getResources().getColor(R.color.app_decorate));
            holder.llParent.setBackgroundResource(R.drawable.shape_setting);
        }

        // Tapping the already-selected row reports fail and tapping any other row reports success,
        // both with the card code; pos is read at tap time, not at bind time.
        holder.llParent.setOnClickListener(v -> {
            if (pos == position) {
                listener.fail(position, data.get(position).getCardCode());
            } else {
                listener.success(position, data.get(position).getCardCode());
            }
        });
        return view1;
    }


    public static class MyHolder {
        public TextView tvBalance;
        public DividerView dvLine;
        public TextView tvGiftCardName;
        public TextView tvExplanation;
        public ImageView ivCheck;
        public LinearLayout llParent;
        public TextView tvGiftCardNo;
    }

    /**
     * Formats with pattern "0.00", giving exactly two decimals and at least one integer digit,
     * e.g. 5 becomes "5.00" and 0.3 becomes "0.30".
     */
    private String str2Double(double str_double) {
        Double dou = Double.parseDouble(str_double + "");
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(dou);
    }

    /**
     * success means a different card was tapped and fail means the selected card was tapped again;
     * pos is the tapped row index.
     */
    public interface setOnCheckClickListener {
        void success(int pos, String string);

        void fail(int pos, String string);
    }

    public void setOnCheckClickListener(final setOnCheckClickListener listener) {
        this.listener = listener;
    }
}
