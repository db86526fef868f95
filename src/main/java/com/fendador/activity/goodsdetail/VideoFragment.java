/*
 * Plays a network video, taken from the "videoPath" argument, over a cover image taken from
 * "imagePath", with a seek bar, a play/pause button and a fullscreen toggle. Playback starts only
 * when the play overlay is tapped: at once on Wi‑Fi, otherwise after a confirmation dialog. While
 * the static destory flag is false, MyTimeRunable sends THE_FIRST to mHandler, and the handler
 * updates the time and seek bar and reposts itself each second. The ispaly field records -1 for
 * not started, 0 for playing and 1 for paused by the user. onPause and onResume use that state to
 * save curTime and seek back to it. Fullscreen changes are reported through onItemAddListener,
 * which must be set before the fullscreen or back buttons are used.
 */
package com.fendador.activity.goodsdetail;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.util.NetWorkUtil;
import com.fendador.view.CustomDialog;
import com.fendador.view.CustomVideoView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.umeng.analytics.MobclickAgent;

import java.util.Formatter;
import java.util.Locale;

import org.xutils.image.ImageOptions;
import org.xutils.x;

@SuppressWarnings("deprecation")
public class VideoFragment extends Fragment implements View.OnClickListener {
    private ImageView back, full, pause, image_pu, pause_image_video;
    private TextView start_time, total_time;
    //判断是否全屏
    private boolean fullscreen = false;
    private Bundle bundle;
    private Activity context;
    private onItemAddListener onItemAddListener;
    private SeekBar seekBar_video;
    /**
     * Static, so one flag is shared by every instance of this fragment; MyTimeRunable reads it
     * before each progress message, and setting it true stops the refresh loop at its next tick.
     */
    private static boolean destory;
    private CustomVideoView video_view;
    private RelativeLayout rel_layout, video_rel;
    private LinearLayout botem_liner;
    private ProgressBar loading_image;
    /**
     * Message id that the handler treats as a progress refresh.
     */
    private static final int THE_FIRST = 10101;
    private static final int SHOW_BOT = 10102;
    private static final int SHow_Image = 10103;
    /**
     * Delay in milliseconds before MyBotShowRunable hides the control bar and pause button.
     */
    private static final int BotHide = 5000;
    /**
     * A single instance is posted and removed by reference, so every removeCallbacks(runable)
     * cancels the pending refresh wherever it was posted.
     */
    private MyTimeRunable runable = new MyTimeRunable(THE_FIRST);
    private MyBotShowRunable myBotShowRunable = new MyBotShowRunable();
    private MyTimeShowRunable timeAble = new MyTimeShowRunable();
    private boolean isPause = false;//是否暂停
    private boolean isShowBot = true;//默认显示底部
    private ImageOptions imageOptions;
    private String imagePath = "";
    private String videoPath = "";
    /**
     * When true, taps on rel_layout leave the control bar as it is.
     */
    private boolean isComStrat = false;
    private static final String VIDEO_URL = "http://media.example/video/016887.mp4";
    /**
     * Playback state: -1 not started or back at the cover, 0 playing, 1 paused by the user;
     * onPause, onResume and scrStart branch on it.
     */
    private int ispaly = -1;
    /**
     * Playback position in milliseconds saved by onPause while playing; zero means there is
     * nothing to resume.
     */
    private int curTime = 0;
    /**
     * While true, the first refresh with a positive position reveals the video, so a black or
     * stale frame is not shown before real frames arrive.
     */
    private boolean isFistEnter = true;

    /**
     * Installed only by onResume, replacing the listener set in payler, so that a surface
     * recreated after onPause resumes at curTime instead of at the start.
     */
    private MediaPlayer.OnPreparedListener mOnPreparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(final MediaPlayer mp) {
            if (!mp.isPlaying()) {
                // With curTime zero the player is left idle, and the play overlay shown by
                // onResume restarts it instead.
                if (curTime!=0){
                    mp.seekTo(curTime);
                    mp.start();
                    destory = false;
                    // destory must be cleared before posting, or MyTimeRunable would drop the
                    // message and the progress loop would not run.
                    mHandler.post(runable);

                }
            }

            mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                        int pausedAt = curTime;
                    }
                    //表示,播放器结束了等待新数据状态
                    if (what == mp.MEDIA_INFO_BUFFERING_END) {
                        // After a rebuffer, playback restarts only for a resumed video, and the
                        // control bar is scheduled to hide again after BotHide.
                        if (curTime!=0){
                            mp.start();
                            destory = false;
                            mHandler.post(runable);
                            mHandler.postDelayed(myBotShowRunable, BotHide);
                        }

                    }
                    // Returning false leaves the info event unhandled by this listener.
                    return false;
                }
            });
        }
    };

    //用来控制进度条
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case THE_FIRST:
                    //获得视频的当前播放时间
                    int positon = video_view.getCurrentPosition();
                    start_time.setText(stringForTime(positon));
                    // Progress is a percentage of the duration; for example, position 30000 of
                    // duration 120000 gives 3000000 / 120000 = 25.
                    int index = (positon * 100) / video_view.getDuration();
                    seekBar_video.setProgress(index);
                    // At 100 the loop stops reposting itself, so refreshes end when playback
                    // reaches the end.
                    if (index != 100) {
                        //1秒后再次刷新进度
                        postDelayed(runable, 1000);
                    }
                    // Runs only once per entry: isFistEnter is set true again by onPause and
                    // backToCover, and it hides the loading spinner and cover that were shown
                    // while the video stayed at alpha 0.
                    if (positon>0&&isFistEnter){
                        isFistEnter = false;
                        video_view.setAlpha(1);
                        pause.setVisibility(View.VISIBLE);
                        pause_image_video.setVisibility(View.GONE);
                        image_pu.setVisibility(View.GONE);
                        botem_liner.setVisibility(View.VISIBLE);
                        loading_image.setVisibility(View.GONE);
                        pause.setImageResource(R.drawable.video_pause_normal);
                        // The first reveal also shows the control bar, which then auto-hides after
                        // BotHide.
                        mHandler.postDelayed(myBotShowRunable, BotHide);
                    }
                    break;

                case SHow_Image:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    break;


            }
        }


    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vedioView = inflater.inflate(R.layout.fragment_vedio, container, false);
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .setLoadingDrawableId(R.drawable.pic_loading) // 加载中默认显示图片
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
        // Both arguments must be in the bundle; the cast accepts a missing key as null.
        imagePath = (String) getArguments().get("imagePath");
        videoPath = (String) getArguments().get("videoPath");
        // The activity is captured before initView, which needs the loaded paths and options.
        context = getActivity();
        initView(vedioView);
        return vedioView;
    }

    @Override
    public void onPause() {
        super.onPause();
        isFistEnter = true;
        if (video_view!=null){
            // Only a playing video saves its position, so onResume can seek back to it.
            if (ispaly==0){
                //记录暂停时的播放位置，恢复时从此处继续
                curTime = video_view.getCurrentPosition();
                image_pu.setVisibility(View.VISIBLE);
                destory = true;
                mHandler.removeCallbacks(runable);
                mHandler.removeCallbacks(myBotShowRunable);
                video_view.pause();
            }

            // A video paused by the user keeps its paused look with the play overlay, and curTime
            // is cleared so that onResume does not auto-resume.
            if (ispaly==1){
                //用户已手动暂停，恢复时不续播
                curTime = 0;
                image_pu.setVisibility(View.VISIBLE);
                destory = true;
                mHandler.removeCallbacks(runable);
                video_view.pause();
                mHandler.removeCallbacks(myBotShowRunable);
                pause_image_video.setVisibility(View.VISIBLE);
                pause.setVisibility(View.GONE);
            }


        }
            MobclickAgent.onPageEnd("VideoFragment");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the refresh loop and removes pending hides so that neither touches views after
        // destruction.
        destory = true;
        mHandler.removeCallbacks(runable);
        mHandler.removeCallbacks(myBotShowRunable);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-resume happens only when onPause saved a position while playing; the video stays at
        // alpha 0 behind the spinner until the handler sees a positive position.
        if (curTime!=0){
            if (ispaly==0){
                loading_image.setVisibility(View.VISIBLE);
                video_view.setAlpha(0);
                pause.setVisibility(View.GONE);
                video_view.setOnPreparedListener(mOnPreparedListener);
            }else {
                pause_image_video.setVisibility(View.VISIBLE);
            }
           
        }else {
            pause_image_video.setVisibility(View.VISIBLE);
        }
        MobclickAgent.onPageStart("VideoFragment");
        ASMProbeHelp.getInstance().trackFragmentResume(this,false);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Lets the host resume playback only when the last state was playing; a user pause (ispaly 1)
     * or a video not yet started is left alone.
     */
    public void scrStart() {
        if (ispaly==0){
            pause.setImageResource(R.drawable.video_pause_normal);
            isPause = false;
            video_view.start();
            mHandler.post(runable);
        }


    }

    /**
     * Pauses without changing ispaly, so a later scrStart can resume it.
     */
    public void scrPause() {
        if (video_view != null && video_view.isPlaying()) {
            isPause = true;
            mHandler.removeCallbacks(runable);
            video_view.pause();
            pause.setImageResource(R.drawable.video_play_normal);
        }

    }


    private void initView(View vedioView) {
        video_rel = (RelativeLayout) vedioView.findViewById(R.id.video_rel);
        video_view = (CustomVideoView) vedioView.findViewById(R.id.video_view);
        seekBar_video = (SeekBar) vedioView.findViewById(R.id.seekBar_video);
        rel_layout = (RelativeLayout) vedioView.findViewById(R.id.rel_layout);
        full = (ImageView) vedioView.findViewById(R.id.full);
        pause = (ImageView) vedioView.findViewById(R.id.pause);
        start_time = (TextView) vedioView.findViewById(R.id.start_time);
        total_time = (TextView) vedioView.findViewById(R.id.total_time);
        botem_liner = (LinearLayout) vedioView.findViewById(R.id.botem_liner);
        image_pu = (ImageView) vedioView.findViewById(R.id.image_pu);
        pause_image_video = (ImageView) vedioView.findViewById(R.id.pause_image_video);
        loading_image = (ProgressBar) vedioView.findViewById(R.id.loading_image);
        back = (ImageView) vedioView.findViewById(R.id.back);
        back.setOnClickListener(this);
        // Initial state: only the cover image and play overlay are visible, and the player stays
        // hidden until the user starts it.
        loading_image.setVisibility(View.GONE);
        botem_liner.setVisibility(View.GONE);
        video_view.setVisibility(View.GONE);
        pause.setVisibility(View.GONE);
        image_pu.setVisibility(View.VISIBLE);
        x.image().bind(image_pu, imagePath, imageOptions);
        video_rel.setVisibility(View.VISIBLE);
        pause_image_video.setVisibility(View.VISIBLE);
        // Sets the source and listeners but does not start playback; that waits for a tap on the
        // play overlay.
        payler(videoPath);
        fullClick();
    }

    /**
     * 用VideoView播放网络视频
     */
    private void payler(String uri) {
        // Parses the path as a URI and attaches the player listeners and all control click
        // handlers.
        Uri uri1 = Uri.parse(uri);
        //设置视频路径
        video_view.setVideoURI(uri1);
        video_view.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(final MediaPlayer mp) {
                Log.e("566","mp===");
                //视频的总时间
                total_time.setText(stringForTime(video_view.getDuration()));
                mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

                    public void onBufferingUpdate(MediaPlayer mp, int percent) {
                        // Buffer percent and seek progress both use a 0–100 scale, so the buffered
                        // share shows as the secondary progress.
                        seekBar_video.setSecondaryProgress(percent);
                    }
                });
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // Returning true marks every info event as handled by this listener.
                        return true;
                    }
                });

            }
        });
        video_view.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                backToCover();
            }
        });
        video_view.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // The spinner and control bar are hidden before backToCover restores the cover.
                loading_image.setVisibility(View.GONE);
                botem_liner.setVisibility(View.GONE);
                backToCover();
                //返回true表示错误已处理
                return true;
            }
        });
        seekBar_video.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        pause_image_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On Wi‑Fi playback starts at once; the video is made visible but transparent,
                // with the spinner shown, until the handler's first positive position reveals it.
                if (NetWorkUtil.isWifi(getActivity())){
                    video_view.start();
                    ispaly = 0;
                    destory = false;
                    pause.setImageResource(R.drawable.video_pause_normal);
                    isPause = false;
                    video_view.setVisibility(View.VISIBLE);
                    video_view.setAlpha(0);
                    pause_image_video.setVisibility(View.GONE);
                    loading_image.setVisibility(View.VISIBLE);
                    mHandler.post(runable);
                }else {
                    //非WiFi网络下先询问是否播放
                    new CustomDialog.Builder(getActivity())
                            .setTitle("提示")
                            .setMessage("您正在使用移动网络，是否播放？")
                            .setNegativeButton(
                                    "确定",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            video_view.start();
                                            ispaly = 0;
                                            destory = false;
                                            pause.setImageResource(R.drawable.video_pause_normal);
                                            isPause = false;
                                            video_view.setVisibility(View.VISIBLE);
                                            video_view.setAlpha(0);
                                            pause_image_video.setVisibility(View.GONE);
                                            loading_image.setVisibility(View.VISIBLE);
                                            mHandler.post(runable);
                                            ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
                                        }
                                    })
                            .setPositiveButton(
                                    "取消",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                            ASMProbeHelp.getInstance().trackDialog(dialog,which,false);
                                        }
                                    }).create().show();
               ;

                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        // This listener is replaced by fullClick, which initView calls after payler.
        full.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                ASMProbeHelp.getInstance().trackViewOnClick(v,false);
            }
        });
        pause.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resuming clears destory before posting runable, because the loop drops messages
                // while the flag is set.
                if (isPause) {
                    isPause = false;
                    destory = false;
                    mHandler.post(runable);
                    video_view.start();
                    ispaly = 0;
                    pause.setImageResource(R.drawable.video_pause_normal);
                } else {
                    // A user pause sets ispaly to 1, which makes onPause keep the paused look
                    // instead of saving a resume position.
                    destory = true;
                    isPause = true;
                    ispaly = 1;
                    mHandler.removeCallbacks(runable);
                    video_view.pause();
                    pause.setImageResource(R.drawable.video_play_normal);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);

            }
        });
        rel_layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isComStrat) {

                } else {
                    // Toggles the control bar; removing any pending hide first keeps at most one
                    // auto-hide queued, and a newly shown bar hides again after BotHide.
                    if (isShowBot) {
                        isShowBot = false;
                        mHandler.removeCallbacks(myBotShowRunable);
                        botem_liner.setVisibility(View.GONE);
                        pause.setVisibility(View.GONE);
                    } else {
                        mHandler.removeCallbacks(myBotShowRunable);
                        isShowBot = true;
                        botem_liner.setVisibility(View.VISIBLE);
                        pause.setVisibility(View.VISIBLE);
                        mHandler.postDelayed(myBotShowRunable, BotHide);
                    }
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);

            }
        });
    }

    /**
     * Resets the state to not started, so pause, resume and scrStart treat the video as fresh.
     * The view is hidden again behind the cover image. Used at completion and on a playback error.
     */
    private void backToCover() {
        curTime = 0;
        ispaly =-1;
        isFistEnter = true;
        pause_image_video.setVisibility(View.VISIBLE);
        image_pu.setVisibility(View.VISIBLE);
        video_view.setVisibility(View.GONE);
        pause.setVisibility(View.GONE);
        mHandler.removeCallbacks(myBotShowRunable);
        mHandler.removeCallbacks(runable);
        destory = true;
    }



    /**
     * Converts the progress percentage to a seek time but seeks only when the drag ends; for
     * example, progress 40 of a 120000 ms video gives 48000 ms.
     */
    private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int time;

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Also called for the handler's setProgress calls, so time always holds the time for
            // the latest progress value.
            time = video_view.getDuration() * progress / 100;
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
            // Dragging restarts the auto-hide countdown so the bar stays visible for a full
            // BotHide after the touch starts.
            mHandler.removeCallbacks(myBotShowRunable);
            mHandler.postDelayed(myBotShowRunable, BotHide);
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            video_view.seekTo(time);
            ASMProbeHelp.getInstance().trackViewOnClick(seekBar,false);
        }
    }

    /**
     * Posted with BotHide delay and cleared through removeCallbacks; it hides the bar and button
     * and records that they are hidden.
     */
    public class MyBotShowRunable implements Runnable {
        @Override
        public void run() {
            isShowBot = false;
            botem_liner.setVisibility(View.GONE);
            pause.setVisibility(View.GONE);

        }
    }

    public class MyTimeShowRunable implements Runnable {

        @Override
        public void run() {

        }

    }


    /**
     * Wraps a message id; each run sends a new Message while destory is false, and the handler's
     * THE_FIRST case reposts it to form a one-second loop.
     */
    public class MyTimeRunable implements Runnable {
        private int type;

        public MyTimeRunable(int type) {
            this.type = type;
        }

        @Override
        public void run() {
            if (!destory) {
                Message msg = new Message();
                msg.what = type;
                mHandler.sendMessage(msg);
            }

        }
    }

    /**
     * Implemented by the host; it receives true when entering fullscreen and false when leaving
     * it.
     */
    public interface onItemAddListener {
        void onAddClick(boolean fullscreen);


    }

    /**
     * Formats milliseconds as m:ss-style text in the default locale; for example, 3725000 gives
     * 3725 seconds, which is 1 hour, 2 minutes and 5 seconds, shown as "1:02:05", while 95000
     * gives "01:35".
     */
    public String stringForTime(int timeMs) {
        StringBuilder mFormatBuilder;
        Formatter mFormatter;
        mFormatBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;
        // Clears the builder that the Formatter writes into.
        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    @Override
    public void onClick(View v) {
        // The back button leaves fullscreen and tells the host; the icon is reset to the
        // enter-fullscreen image.
        if (v.getId() == R.id.back) {
            fullscreen = false;
            full.setImageResource(R.drawable.ic_fullscreen);
            onItemAddListener.onAddClick(fullscreen);

        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);

    }

    /**
     * 点击全屏按钮执行的事件
     */
    private void fullClick() {
        full.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips fullscreen, swaps the icon, and shows the back button only in fullscreen
                // before notifying the host.
                if (fullscreen) {
                    fullscreen = false;
                    full.setImageResource(R.drawable.ic_fullscreen);
                    back.setVisibility(View.GONE);
                } else {
                    fullscreen = true;
                    full.setImageResource(R.drawable.ic_fullscreen_exit);
                    back.setVisibility(View.VISIBLE);
                }

                onItemAddListener.onAddClick(fullscreen);
                ASMProbeHelp.getInstance().trackViewOnClick(v,false);

            }
        });
    }
    /**
     * 实现返回按钮的功能
     */
    public boolean onBack() {
        // Returns whether fullscreen was active, so the caller knows the back press was consumed;
        // outside fullscreen nothing changes and false is returned.
        boolean wasFullscreen = fullscreen;
        if (fullscreen) {
            fullscreen = false;
            onItemAddListener.onAddClick(fullscreen);
            full.setImageResource(R.drawable.ic_fullscreen);

            back.setVisibility(View.GONE);
        }
        return wasFullscreen;
    }
    /**
     * Must be called before the fullscreen or back controls are used, because their handlers call
     * the listener directly.
     */
    public void  setOnItemAddClickListener(onItemAddListener itemAddClickListener){
        this.onItemAddListener = itemAddClickListener;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this,hidden,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this,view,savedInstanceState,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser,false);
    }
}
