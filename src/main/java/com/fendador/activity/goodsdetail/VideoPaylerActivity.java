/*
 * Plays one fixed network video with a seek bar, elapsed and total time labels, a pause toggle, a
 * fullscreen toggle and a control bar that hides itself. payler wires the MediaPlayer callbacks;
 * once the video is prepared, a MyTimeRunable posted to the shared static handler sends THE_FIRST
 * messages, and MyHandler turns each one into a label and seek bar update, re-posting every second
 * until progress reaches 100. MyBotShowRunable is posted with a 5000 ms delay and re-armed on each
 * control interaction; it hides the back button and bottom bar unless isLoopBot shows the user
 * already hid them. The static destory flag, set in onDestroy, stops queued MyTimeRunable
 * instances from sending more messages.
 */
package com.fendador.activity.goodsdetail;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.fendador.activity.R;
import com.fendador.activity.main.BaseActivity;
import com.fendador.util.DebugLog;
import com.fendador.view.CustomVideoView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.HashMap;
import java.util.Locale;

/**
 * 视频播放
 * */
public class VideoPaylerActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_payler);
        // Views must be bound before payler and the seek bar listener use them.
        initView();
        // The loading dialog stays up until onPrepared or onError cancels it.
        showProDlg("");//加载中
        // destory is static and shared by every instance, so it is reset here; otherwise a flag
        // left true by an earlier onDestroy would silence this instance's progress ticks.
        destory = false;
        // The static handler is replaced here and must exist before payler, because onPrepared
        // posts to it.
        mHandler = new MyHandler(this);//显示handler
        // First automatic hide of the controls, 5000 ms after creation.
        mHandler.postDelayed(myBotShowRunable, BotHide);//5秒后执行
        payler();//视频播放
        seekBar_video.setOnSeekBarChangeListener(new SeekBarChangeEvent());
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("VideoPaylerActivity");
        MobclickAgent.onPause(this);
        // Leaving the foreground ends the activity, so playback is never resumed after a pause of
        // the activity.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("VideoPaylerActivity");
        MobclickAgent.onResume(this);
    }

    //初始化界面的控件
    private void initView() {
        video_view = (CustomVideoView) findViewById(R.id.video_view);
        seekBar_video = (SeekBar) findViewById(R.id.seekBar_video);
        back = (ImageView) findViewById(R.id.back);
        rel_layout = (RelativeLayout) findViewById(R.id.rel_layout);
        full = (ImageView) findViewById(R.id.full);
        pause = (ImageView) findViewById(R.id.pause);
        image_video = (ImageView) findViewById(R.id.image_video);
        image_restart = (ImageView) findViewById(R.id.image_restart);
        start_time = (TextView) findViewById(R.id.start_time);
        total_time = (TextView) findViewById(R.id.total_time);
        botem_liner = (LinearLayout) findViewById(R.id.botem_liner);

        back.setOnClickListener(this);
        video_view.setOnClickListener(this);
        full.setOnClickListener(this);
        pause.setOnClickListener(this);
        image_restart.setOnClickListener(this);
        rel_layout.setOnClickListener(this);

        // The cover image stays visible until onPrepared hides it.
        image_video.setVisibility(View.VISIBLE);

    }
    //播放视频
    private void payler() {
        //网络视频

        Uri uri = Uri.parse(VIDEO_URL);
        video_view.setVideoURI(uri);

        video_view.start();
        // On completion the restart button and cover reappear; the progress chain has already
        // stopped itself once progress hit 100.
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                image_restart.setVisibility(View.VISIBLE);
                image_video.setVisibility(View.VISIBLE);
            }
        });
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                image_video.setVisibility(View.GONE);
                mp.start();
                cancelProDlg();
                total_time.setText(stringForTime(video_view.getDuration()));
                // Starts the once-a-second progress chain; MyHandler re-posts this runnable and
                // stores a fresh one for each following tick.
                runable = new MyTimeRunable(THE_FIRST);
                mHandler.post(runable);
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                    @Override
                    public void onBufferingUpdate(MediaPlayer mp, int i) {
                        // The buffering percentage is used directly, on the same 0–100 scale that
                        // MyHandler uses for the primary progress.
                        seekBar_video.setSecondaryProgress(i);
                    }
                });
            }
        });

        video_view.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start and end reuse the loading dialog; returning false leaves the
                // info event otherwise unhandled.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START){
                    showProDlg("");
                }
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END){
                    cancelProDlg();
                }
                return false;
            }
        });

        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                DebugLog.e( "what===" + what);
                cancelProDlg();
                Toast.makeText(VideoPaylerActivity.this, "视频加载失败", Toast.LENGTH_SHORT).show();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener.
                return true;
            }
        });
    }

    //毫秒格式化为时间字符串
    public String stringForTime(int position) {
        StringBuilder StringBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(StringBuilder, Locale.getDefault());
        // Integer division drops partial seconds. Example: 3725000 ms gives 3725 s, so seconds 5,
        // minutes 2, hours 1 and the result "1:02:05"; 65000 ms gives "01:05".
        int totalSeconds = position / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        StringBuilder.setLength(0);
        // The hours field is shown only when it is nonzero, so durations under an hour use the
        // shorter mm:ss form.
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                finish();
                break;

            case R.id.rel_layout:
                // Tapping the player area toggles the controls. Hiding sets isLoopBot so a pending
                // timer run does nothing; showing clears it and re-arms the 5000 ms hide.
                if (isShowBot){
                    isShowBot = false;
                    isLoopBot = true;
                    mHandler.removeCallbacks(myBotShowRunable);//取消定时器
                    back.setVisibility(View.GONE);
                    botem_liner.setVisibility(View.GONE);
                }else{
                    isLoopBot = false;
                    mHandler.removeCallbacks(myBotShowRunable);//取消定时器
                    isShowBot = true;
                    back.setVisibility(View.VISIBLE);
                    botem_liner.setVisibility(View.VISIBLE);
                    mHandler.postDelayed(myBotShowRunable, BotHide);//轮询
                }
                break;

            case R.id.image_restart://点击重新开始
                // Restart resumes the player, posts the current progress runnable to run in 1000
                // ms, then stores a fresh instance for the next tick.
                video_view.start();
                image_restart.setVisibility(View.GONE);
                mHandler.postDelayed(runable, 1000);
                runable = new MyTimeRunable(THE_FIRST);
                break;

            case R.id.pause://点击播放暂停
                // isPause decides the action, and the icon is switched to show the action the next
                // tap will take.
                if (!isPause){
                    video_view.pause();
                    isPause = true;
                    pause.setImageResource(R.drawable.ic_video_play);
                }else{
                    pause.setImageResource(R.drawable.ic_video_pause);
                    video_view.start();
                    isPause = false;
                }
                // Any pause or play tap restarts the 5000 ms countdown before the controls hide.
                mHandler.removeCallbacks(myBotShowRunable);//取消定时器
                mHandler.postDelayed(myBotShowRunable, BotHide);//轮询
                break;

            case R.id.full://点击全屏或退出全屏
                mHandler.removeCallbacks(myBotShowRunable);//取消定时器
                mHandler.postDelayed(myBotShowRunable, BotHide);//轮询
                setQp();

                break;

        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    //全屏或退出全屏
    private  void  setQp(){
        // Entering fullscreen forces landscape and sizes the video to the display's current width
        // and height.
        if (!fullscreen){
            full.setImageResource(R.drawable.ic_fullscreen_exit);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int height = display.getHeight();
            int with = display.getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = with;
            video_view.setLayoutParams(layoutParams);
            fullscreen=true;
        }else{
            full.setImageResource(R.drawable.ic_fullscreen);
            fullscreen=false;
            // Leaving fullscreen forces portrait, a 200 dp height and the full display width.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            int height = dip2px(VideoPaylerActivity.this, 200);
            int with = display.getWidth();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
            layoutParams.height = height;
            layoutParams.width = with;
            video_view.setLayoutParams(layoutParams);
        }
    }


    @Override
    public int dip2px(Context ctx, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 200 dp at density
        // 3.0 gives 600.5, then 600.
        return (int) (dpValue * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * 生成视频缩略图
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (Build.VERSION.SDK_INT >= 14) {
                // From API 14 the overload that takes a header map is used.
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
        } finally {
            try {
                // Release runs in finally so the retriever is freed on success and on failure
                // alike.
                retriever.release();
            } catch (Exception ex) { // newer SDKs declare IOException on release()
            }
        }
        return bitmap;
    }

    private CustomVideoView video_view;//视频
    private SeekBar seekBar_video;
    private ImageView back; //返回
    private RelativeLayout rel_layout;//播放布局
    private ImageView full;//全屏或退出全屏
    private ImageView pause;//暂停或继续
    private ImageView image_video;//视频时背景图
    private ImageView image_restart;//重新开始
    private TextView start_time,total_time;
    private MyBotShowRunable myBotShowRunable = new MyBotShowRunable();
    private LinearLayout botem_liner;

    public class MyBotShowRunable implements Runnable {

        @Override
        public void run()  {
            DebugLog.e( "runrunrurn====");
            if (!isLoopBot){
                DebugLog.e( "runggggg====" + isLoopBot);
                isLoopBot = true;
                isShowBot = false;
                back.setVisibility(View.GONE);
                botem_liner.setVisibility(View.GONE);
            }else{
                mHandler.removeCallbacks(this);
            }

        }
    }
    private static final String VIDEO_URL ="http://images.video-shop.example/video/016887.mp4";
    /**
     * What code for progress-tick messages, handled in MyHandler.
     */
    private static final int THE_FIRST = 10101;//第一个线程
    private static final int SHOW_BOT = 10102;//显示或这影藏底部的信息
    private static final int SHow_Image = 10103;//videio封面
    /**
     * Delay in milliseconds before the controls hide automatically.
     */
    private static final int BotHide = 5000;//底部信息消失的时间

    /**
     * Static so the static MyTimeRunable can read it without an activity reference.
     */
    private static boolean destory;//线程销毁
    private static Handler mHandler;
    private boolean isPause = false;//是否暂停
    private boolean isShowBot = true;//是否显示头部和底部
    private boolean isLoopBot = false;//是否轮询底部
    private boolean fullscreen=false;//是否全屏
    private MyTimeRunable runable;

    /**
     * Holds the activity only weakly, so messages still queued do not keep a finished activity
     * reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<VideoPaylerActivity> mActivity;

        public MyHandler(VideoPaylerActivity activity) {
            mActivity = new WeakReference<VideoPaylerActivity>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            VideoPaylerActivity activity = mActivity.get();
            super.handleMessage(msg);
            switch (msg.what) {
                case THE_FIRST:
                    int currentPosition = activity.video_view.getCurrentPosition();
                    activity.start_time.setText(activity.stringForTime(currentPosition));
                    // Multiplying before dividing keeps the integer percentage. Example: position
                    // 30000 ms of 120000 ms gives 3000000 / 120000 = 25.
                    int index = (currentPosition * 100)/activity.video_view.getDuration();
                    activity.seekBar_video.setProgress(index);
                    // Ticks continue every 1000 ms until the percentage is exactly 100.
                    if (index != 100){
                        postDelayed(activity.runable, 1000);
                        // The instance just posted runs the next tick; a new instance is stored
                        // for the tick after it.
                        activity.runable = new MyTimeRunable(THE_FIRST);
                    }
                    break;

                case SHow_Image:
                    // Shows a bitmap carried in msg.obj; a null bitmap leaves the current image
                    // unchanged.
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap != null){
                        activity.image_video.setImageBitmap(bitmap);
                    }
                    break;
            }

        }
    }

    public static class MyTimeRunable implements Runnable {
        private int type;

        public MyTimeRunable(int type) {           //type为所要执行的线程的标志值
            this.type = type;
        }

        @Override
        public void run() {
            // Once destory is set, each queued instance returns without sending, which ends the
            // progress chain.
            if (!destory) {                     //线程是否销毁判断
                Message msg = new Message();

                msg.what = type;
                mHandler.sendMessage(msg);      //给Handler发消息
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting destory stops any MyTimeRunable still in the queue from sending messages.
        destory = true;
        mHandler.removeCallbacks(runable);
    }

    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int time;
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Converts the 0–100 progress to milliseconds, for example 50 of a 200000 ms video
            // gives 100000. This runs for user drags and for the handler's own updates alike.
            time = progress * video_view.getDuration()/100;
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            // Touching the seek bar restarts the 5000 ms hide countdown so the controls stay
            // visible while seeking.
            mHandler.removeCallbacks(myBotShowRunable);//取消定时器
            mHandler.postDelayed(myBotShowRunable, BotHide);//轮询
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // The seek is applied only when the drag ends, using the last time computed during the
            // drag.
            video_view.seekTo(time);
            ASMProbeHelp.getInstance().trackViewOnClick(seekBar, false);
        }
    }

}
