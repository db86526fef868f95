/*
 * Renders each time slot of a seckill day as a header with a live countdown, followed by that
 * slot's goods rows, all built in code. The clock starts from the server time given to addData and
 * advances by SystemClock.elapsedRealtime, so changes to the device's wall clock do not move it.
 * Each getView registers its countdown view by position and restarts a one-second ticker on a
 * main-thread Handler. The ticker re-renders every registered countdown and reschedules itself
 * only while one of them is attached to a window.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.entity.SeckillBean;
import com.fendador.util.PriceUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The time slots of one seckill day: each slot shows its time span, its state with a countdown
 * (to the start, or to the end while it runs) and its goods; a goods row opens the goods detail.
 * The clock is the server time given by the page, moved on by the device's elapsed time. When a
 * slot starts or ends while shown, the time-over listener is told once so the page can reload.
 */
public class SeckillAdapter extends BaseAdapter {

    public interface onTimeOverListener {
        void onSuccess();
    }

    /**
     * The ticker period in milliseconds. It is also the window within which a coming start or end
     * is scheduled to fire the time-over listener.
     */
    private static final long TICK = 1000;

    private final Context mContext;
    private final List<SeckillBean.DayBeans> slots = new ArrayList<>();
    /**
     * Countdown views keyed by list position and replaced as rows are rebuilt. Each one carries
     * its slot as its tag so the ticker can re-render it without the list.
     */
    private final SparseArray<TextView> countdownViews = new SparseArray<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String date = "";
    private long serverTime;
    /**
     * The elapsedRealtime value taken when serverTime was set; now() adds the time elapsed since
     * then.
     */
    private long baseElapsed;
    /**
     * Set once the time-over listener has fired and cleared by addData, so each new data set can
     * report at most one crossing.
     */
    private boolean timeOverSent;
    private onTimeOverListener onTimeOverListener;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            refreshCountdowns();
            // Rescheduling stops once no countdown is on screen, for example after the page is
            // left. The next getView posts the ticker again.
            if (hasAttachedCountdown()) {
                handler.postDelayed(this, TICK);
            }
        }
    };

    private boolean hasAttachedCountdown() {
        for (int i = 0; i < countdownViews.size(); i++) {
            if (countdownViews.valueAt(i).getWindowToken() != null) {
                return true;
            }
        }
        return false;
    }

    public SeckillAdapter(Context context, List<SeckillBean.DayBeans> list, long nowTime, String date) {
        this.mContext = context;
        // The constructor goes through addData, so the first data set gets the same clock setup
        // and reset as any later one.
        addData(list, date, nowTime);
    }

    /** Replaces the slots, the day and the server time. */
    public void addData(List<SeckillBean.DayBeans> list, String date, long nowTime) {
        slots.clear();
        if (list != null) {
            slots.addAll(list);
        }
        this.date = date == null ? "" : date;
        this.serverTime = nowTime;
        // Taking elapsed time together with the server time fixes the offset: if serverTime is
        // 10:00:00, now() returns 10:00:05 five seconds later.
        this.baseElapsed = SystemClock.elapsedRealtime();
        this.timeOverSent = false;
        // The old countdown views belong to the previous data, so they are dropped before
        // notifyDataSetChanged rebuilds the rows.
        countdownViews.clear();
        notifyDataSetChanged();
    }

    public void setOnTimeOverListener(onTimeOverListener listener) {
        this.onTimeOverListener = listener;
    }

    private long now() {
        return serverTime + (SystemClock.elapsedRealtime() - baseElapsed);
    }

    @Override
    public int getCount() {
        return slots.size();
    }

    @Override
    public Object getItem(int position) {
        return slots.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, mContext.getResources().getDisplayMetrics());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SeckillBean.DayBeans slot = slots.get(position);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.setPadding(0, 0, 0, dp(8));

        LinearLayout header = new LinearLayout(mContext);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(dp(12), dp(10), dp(12), dp(10));
        header.setBackgroundColor(Color.parseColor("#FFF4F0"));
        TextView span = text(slot.getSpantitle(), 16, "#333333");
        span.getPaint().setFakeBoldText(true);
        header.addView(span, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView countdown = text("", 13, "#FF6548");
        countdown.setTag(slot);
        header.addView(countdown);
        root.addView(header);
        // Renders the countdown at once so it isn't blank until the first tick.
        bindCountdown(countdown, slot, now());
        countdownViews.put(position, countdown);
        // Removing before posting keeps a single pending ticker however many rows are bound.
        handler.removeCallbacks(ticker);
        handler.postDelayed(ticker, TICK);

        if (slot.getItems() != null) {
            for (SeckillBean.Items item : slot.getItems()) {
                root.addView(goodsRow(item));
            }
        }
        return root;
    }

    private View goodsRow(SeckillBean.Items item) {
        LinearLayout row = new LinearLayout(mContext);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(12), dp(10), dp(12), dp(10));
        row.setBackgroundColor(Color.WHITE);
        ImageView image = new ImageView(mContext);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(image, new LinearLayout.LayoutParams(dp(90), dp(90)));
        if (!TextUtils.isEmpty(item.getImage())) {
            Glide.with(mContext).load(item.getImage()).into(image);
        }
        LinearLayout info = new LinearLayout(mContext);
        info.setOrientation(LinearLayout.VERTICAL);
        info.setPadding(dp(10), 0, 0, 0);
        // Uses the item's name, or its title when the name is empty.
        TextView name = text(TextUtils.isEmpty(item.getName()) ? item.getTitle() : item.getName(), 14, "#333333");
        name.setMaxLines(2);
        info.addView(name);
        TextView price = text("¥" + PriceUtil.parseDouble(item.getSeckillprice()), 16, "#FF3B30");
        price.setPadding(0, dp(6), 0, 0);
        info.addView(price);
        TextView line = text("¥" + PriceUtil.parseDouble(item.getLineprice()), 12, "#999999");
        // ORs the strike-through flag into the paint's existing flags so the others are kept.
        line.getPaint().setFlags(line.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        info.addView(line);
        int total = item.getTotal_count();
        // Shows the sold share as a whole percentage, sale_count * 100 / (sale_count +
        // total_count), with the fraction dropped by integer division: 30 sold and 70 left gives
        // 30%. Math.max keeps the divisor at least 1. When total_count is 0 or less, the row shows
        // sold out instead.
        TextView sold = text(total > 0 ? "已抢" + (item.getSale_count() * 100 / Math.max(1, item.getSale_count() + total)) + "%"
                : "已抢光", 12, "#666666");
        info.addView(sold);
        row.addView(info, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView buy = text(total > 0 ? "马上抢" : "已抢光", 13, "#FFFFFF");
        buy.setGravity(Gravity.CENTER);
        buy.setPadding(dp(12), dp(6), dp(12), dp(6));
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setColor(Color.parseColor(total > 0 ? "#FF6548" : "#CCCCCC"));
        buy.setBackground(bg);
        row.addView(buy);
        row.setOnClickListener(v -> {
            // Goods without a sku id ignore the tap.
            if (TextUtils.isEmpty(item.getSku_id())) {
                return;
            }
            Intent intent = new Intent(mContext, GoodsDetailActivity.class);
            intent.putExtra(GoodsDetailActivity.INTENT_KEY_SYSNO, item.getSku_id());
            mContext.startActivity(intent);
        });
        return row;
    }

    private TextView text(String s, int sp, String color) {
        TextView tv = new TextView(mContext);
        tv.setText(s == null ? "" : s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(Color.parseColor(color));
        return tv;
    }

    private void refreshCountdowns() {
        long now = now();
        for (int i = 0; i < countdownViews.size(); i++) {
            TextView tv = countdownViews.valueAt(i);
            // Only views that carry a slot tag are re-rendered.
            if (tv.getTag() instanceof SeckillBean.DayBeans) {
                bindCountdown(tv, (SeckillBean.DayBeans) tv.getTag(), now);
            }
        }
    }

    /** Shows the slot's state and countdown; reports once when a start or end has just passed. */
    private void bindCountdown(TextView tv, SeckillBean.DayBeans slot, long now) {
        long begin = parseTime(slot.getDt_begintime(), slot.getBegintime());
        long end = parseTime(slot.getDt_endtime(), slot.getEndtime());
        // Either time failing to parse yields 0, and the countdown is then left blank.
        if (begin <= 0 || end <= 0) {
            tv.setText("");
            return;
        }
        // The state comes from where now falls: before begin it counts to the start, between begin
        // and end it counts to the end, and after end it shows the slot as over.
        if (now < begin) {
            tv.setText("距开始 " + hms(begin - now));
            checkCrossing(tv, begin, now);
        } else if (now < end) {
            tv.setText("抢购中 距结束 " + hms(end - now));
            checkCrossing(tv, end, now);
        } else {
            tv.setText("已结束");
        }
    }

    private void checkCrossing(TextView tv, long target, long now) {
        // Only a target at most one tick away is scheduled, and the delay lands on the crossing
        // itself: 400 ms before the start, the call is posted with a 400 ms delay. Several rows or
        // ticks may queue such calls, but the flag check inside lets only the first reach the
        // listener.
        if (target - now <= TICK && !timeOverSent) {
            handler.postDelayed(() -> {
                if (!timeOverSent && onTimeOverListener != null) {
                    timeOverSent = true;
                    onTimeOverListener.onSuccess();
                }
            }, Math.max(0, target - now));
        }
    }

    private long parseTime(String full, String time) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        try {
            if (!TextUtils.isEmpty(full)) {
                // Replaces a 'T' between date and time and any '/' in the date, so those forms
                // parse with the same pattern. On failure it falls back to the short time.
                return f.parse(full.replace('T', ' ').replace('/', '-')).getTime();
            }
        } catch (ParseException ignored) {
            // fall back to the day plus the short time
        }
        // Without a short time or a day there is nothing to combine, so the result is 0, which
        // callers treat as unknown.
        if (TextUtils.isEmpty(time) || TextUtils.isEmpty(date)) {
            return 0;
        }
        // A five-character time such as 10:00 gets ":00" appended for the seconds; any other
        // length is used as it is.
        String t = time.length() == 5 ? time + ":00" : time;
        try {
            return f.parse(date.replace('/', '-') + " " + t).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    private static String hms(long millis) {
        // Negative spans clamp to zero. Hours do not wrap at 24: 3,725,000 ms is 3725 s, shown as
        // 01:02:05.
        long s = Math.max(0, millis) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d:%02d", s / 3600, s % 3600 / 60, s % 60);
    }
}
