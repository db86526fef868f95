/*
 * A compound view that inflates a layout holding hour, minute and second text fields and counts
 * them down with a CountDownTimer. start cancels any earlier timer before creating a new one, so
 * one timer at a time writes to the fields, and stop cancels it. Each tick formats the remaining
 * milliseconds as HH:mm:ss and spreads the parts over the three fields. An optional listener hears
 * each tick and the end.
 */
package com.fendador.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

//秒杀倒计时
public class SecondKillCountdownView extends LinearLayout {

    private CountDownTimerUtils countDownTimerUtils;
    private OnTimeFinishListener onTimeFinishListener;
    private TextView tvHour;
    private TextView tvMinute;
    private TextView tvSeconds;
    /**
     * Shared by every tick of every timer this view creates; onTick sets its time zone before each
     * use.
     */
    private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);

    public SecondKillCountdownView(Context context) {
        super(context);
        init(context);
    }

    public SecondKillCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SecondKillCountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        View view = View.inflate(context, R.layout.layout_second_kill_countdown, this);
        tvHour = view.findViewById(R.id.tv_hour);
        tvMinute = view.findViewById(R.id.tv_minute);
        tvSeconds = view.findViewById(R.id.tv_seconds);
    }

    public void start(long millisInFuture, long countDownInterval) {
        // Cancelling first keeps an older timer from still firing ticks and overwriting the fields
        // after a restart.
        if (countDownTimerUtils != null)
            countDownTimerUtils.cancel();
        countDownTimerUtils = new CountDownTimerUtils(millisInFuture, countDownInterval);
        countDownTimerUtils.start();
    }

    /**
     * Cancelling through CountDownTimer does not call onFinish, so the listener gets no
     * onTimeFinish after stop.
     */
    public void stop() {
        if (countDownTimerUtils != null)
            countDownTimerUtils.cancel();
    }

    private class CountDownTimerUtils extends CountDownTimer
    {
        CountDownTimerUtils(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The listener is told of the tick before the fields show the new time.
            if (onTimeFinishListener != null)
                onTimeFinishListener.onTick();
            // UTC makes the formatter treat the remaining milliseconds as a plain duration:
            // 3,725,000 ms formats as "01:02:05" rather than being shifted by the device zone.
            formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
            // The pattern always yields three colon-separated parts, which are taken in order as
            // hours, minutes and seconds.
            String[] times = formatter.format(millisUntilFinished).split(":");
            tvHour.setText(times[0] != null ? times[0] : "");
            tvMinute.setText(times[1] != null ? times[1] : "");
            tvSeconds.setText(times[2] != null ? times[2] : "");
        }

        @Override
        public void onFinish() {
            if (onTimeFinishListener != null)
                onTimeFinishListener.onTimeFinish();
        }
    }

    public void setOnTimeFinishListener(OnTimeFinishListener onTimeFinishListener) {
        this.onTimeFinishListener = onTimeFinishListener;
    }

    public interface OnTimeFinishListener {
        //定时器每走一个间隔
        void onTick();

        //定时器结束
        void onTimeFinish();
    }
}
