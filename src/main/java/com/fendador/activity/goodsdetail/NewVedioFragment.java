/*
 * Plays one video, whose path comes from the fragment arguments, on a SurfaceView, with a cover
 * image shown until the user taps to play; on a non-wifi network a confirmation dialog comes
 * first. onCreateView sets up views, sizes and listeners, then surfaceCreated builds a MediaPlayer
 * and prepares it asynchronously, and onPrepared lays out the surface for the video's aspect
 * ratio. The isPrepareFinish and isClickPlayBtn flags make playback start at whichever comes
 * second, preparation or the tap. While playing, a Timer posts the position to a Handler that
 * drives the seek bar and time text, and size toggles report the fullscreen flag to the host
 * through onItemAddListener.
 */
package com.fendador.activity.goodsdetail;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.util.DebugLog;
import com.fendador.util.NetWorkUtil;
import com.fendador.view.CustomDialog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.Timer;
import java.util.TimerTask;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * The fragment is its own surface and player callback, so surfaceCreated registers this same
 * instance on every new MediaPlayer.
 */
public class NewVedioFragment extends Fragment implements SurfaceHolder.Callback,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener,
		MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnCompletionListener {

	/**
	 * Called with the new flag after the size button, the top bar's back button or onBack; the
	 * fragment itself changes only its flag, its icons and the top bar.
	 */
	public interface onItemAddListener {//Notifies the activity when the player switches size
		public void onAddClick(boolean fullscreen);
	}
	
	/**
	 * Must be set through setOnItemAddClickListener before either button or onBack runs, because
	 * those call it without a null check.
	 */
	private onItemAddListener onItemAddListener;
	
	private SurfaceView mSvVideoPlay;//SurfaceView
	private MediaPlayer player;//Player
	private boolean fullscreen = false;//Is full screen
	/**
	 * Screen height divided by width in portrait, e.g. 1920/1080 ≈ 1.78; switchScreen compares it
	 * with videoRatio when it lays the video across the screen's height in full screen.
	 */
	float horizontalRatio;//Horizontal screen screen aspect ratio
	/**
	 * Portrait surface height is width / 4:3, e.g. a width of 1080 gives a height of 810.
	 */
	float verticalRatio = 4f / 3;//Portrait aspect ratio of the SurfaceView, 4:3
	/**
	 * Source width / height, e.g. 1280x720 gives 1.78.
	 */
	float videoRatio;//Video aspect ratio
	/**
	 * Replaced on each initTimer and cancelled and nulled by resetTimer.
	 */
	private Timer timer = null;
	private TimerTask timerTask = null;
	private ImageButton mBtnPlay;
	private ImageButton mBtnFullScreen;
	private SeekBar mSbarProgress;
	private ProgressBar mPbarPrepareProgress;
	private TextView mTvCurrDuration;
	private TextView mTvTotalDuration;
	private TextView mTvLoading;
	private LinearLayout mLlToolBottom;
	private LinearLayout mLlToolTop;
	private RelativeLayout mRlVideoPlay;
	private ImageButton mBtnBack;
	private LinearLayout mLlOptions;
	private Animation mShowAction;
	private Animation mHiddenAction;
	private boolean isToolShowing = true;//Set the play tools are showing, after are hidden
	/**
	 * Cleared in surfaceCreated and set only at the end of onPrepared; the play and scrStart paths
	 * check it before touching the player.
	 */
	private boolean isPrepareFinish = false;//Is loading is finished
	/**
	 * Set on the cover tap and never cleared, so after a surface is recreated onPrepared starts
	 * playback again on its own.
	 */
	private boolean isClickPlayBtn = false;//Determines whether to click the play button
	/**
	 * Holds the source size after onPrepared, then switchScreen overwrites it with the displayed
	 * size in pixels.
	 */
	private int videoWidth;//Video Width
	private int videoHeight;//Video Height
	private int mScreenWidth;//Mobile phone screen width (pixels)
	private int mScreenHeight;//Mobile phone screen height (pixel)
	private String videoPath;//Video path
	private String imagePath;//Image path
	private int maxVolume;//Mobile volume of maximum
	private int currVolume;//Mobile to current volume
	private SurfaceHolder surfaceHolder;
	private Activity context;
	private ImageView mimage;
	private ImageView pauseVedioImage;

	/**
	 * Built before initViews because initViews binds the cover image with it.
	 */
	private ImageOptions imageOptions;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		View view = inflater.inflate(R.layout.fragment_surfacevedio, container,
				false);

		imageOptions = new ImageOptions.Builder()
				.setCrop(true) // Crop a picture
				.setImageScaleType(ImageView.ScaleType.FIT_XY)
				.setLoadingDrawableId(R.drawable.pic_loading)       //Load the default picture
				.setFailureDrawableId(R.drawable.pic_loading)      //The loading error shows the default image
				.build();

		//Gets the activity of the fragment belongs
		context = getActivity();
		//View initialization
		initViews(view);
		//Get screen height and width
		initScreenHeightAndWidth();
		//Set the size of video player
		initSurfaceViewHeightAndWidth();
		//The listeners initialize all UI controls
		initListener();
		//Gets the video path and image path
		imagePath = (String) getArguments().get("imagePath");
		// surfaceCreated hands this path to setDataSource; if the arguments bundle is null, these
		// lookups throw.
		videoPath = (String) getArguments().get("videoPath");
		DebugLog.i(imagePath+"---"+videoPath);
		//Uri.parse() is converted to uri
		Uri.parse(videoPath);
		//Is screen not sleep
		mSvVideoPlay.setKeepScreenOn(true);
		//Get SurfaceHolder
		surfaceHolder = mSvVideoPlay.getHolder();
		//Add callback
		surfaceHolder.addCallback(this);
		//Get max volume and current volume
		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// STREAM_MUSIC matches the stream type surfaceCreated gives the player.
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);//Gets the maximum value
		currVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);//Gets the current value
		DebugLog.e("maxVolume --> " + maxVolume + " , currVolume  --> " + currVolume);
		return view;
	}

	/* Initialize various UI controls */
	private void initViews(View view) {
		mSvVideoPlay = (SurfaceView) view.findViewById(R.id.sv_VideoPlay);
		mBtnPlay = (ImageButton) view.findViewById(R.id.btn_play);
		mBtnFullScreen = (ImageButton) view.findViewById(R.id.btn_FullScreen);
		mSbarProgress = (SeekBar) view.findViewById(R.id.sBar_Progress);
		mPbarPrepareProgress = (ProgressBar) view.findViewById(R.id.pBar_PrepareProgress);
		mTvCurrDuration = (TextView) view.findViewById(R.id.tv_currDuration);
		mTvTotalDuration = (TextView) view.findViewById(R.id.tv_TotalDuration);
		mTvLoading = (TextView) view.findViewById(R.id.tv_Loading);
		mLlToolBottom = (LinearLayout) view.findViewById(R.id.ll_ToolBottom);
		mLlToolTop = (LinearLayout) view.findViewById(R.id.ll_ToolTop);
		mRlVideoPlay = (RelativeLayout) view.findViewById(R.id.rl_VideoPlay);
		mBtnBack = (ImageButton) view.findViewById(R.id.btn_Back);
		mimage = (ImageView) view.findViewById(R.id.mImage);
		pauseVedioImage = (ImageView)view.findViewById(R.id.pause_image_video);
		// The cover stays visible until a play tap hides it and shows the surface.
		x.image().bind(mimage,(String) getArguments().get("imagePath"),imageOptions);

	}

	private void initListener() {
		/* Start playing video */
		pauseVedioImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (NetWorkUtil.isWifi(getActivity())) {

					mimage.setVisibility(View.GONE);
					pauseVedioImage.setVisibility(View.GONE);
					mSvVideoPlay.setVisibility(View.VISIBLE);
					isClickPlayBtn = true;
					if (isPrepareFinish) {
						player.start();
						initTimer();
						mBtnPlay.setBackgroundResource(R.drawable.btn_pause_bg);
					}
				}else {
					// Here the negative button runs the same play steps as the wifi branch, while
					// the positive button only dismisses the dialog.
					new CustomDialog.Builder(getActivity())
							.setTitle("提示")
							.setMessage("您正在使用移动网络，是否播放？")
							.setNegativeButton("确定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();

									mimage.setVisibility(View.GONE);
									pauseVedioImage.setVisibility(View.GONE);
									mSvVideoPlay.setVisibility(View.VISIBLE);
									isClickPlayBtn = true;
									if (isPrepareFinish) {
										player.start();
										initTimer();
										mBtnPlay.setBackgroundResource(R.drawable.btn_pause_bg);
									}
									ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
								}
							})
							.setPositiveButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.dismiss();
									ASMProbeHelp.getInstance().trackDialog(dialog, which, false);
								}
							})
							.create()
							.show();

				}
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});

		/* Return, it is now the return is turned off to the screen mode */
		mBtnBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Leaves full screen only if it is on, but notifies the host with false in both
				// cases.
				if (fullscreen) {
					fullscreen = false;
					mBtnFullScreen.setBackgroundResource(R.drawable.ic_fullscreen);
					mLlToolTop.setVisibility(View.GONE);
				}

				onItemAddListener.onAddClick(fullscreen);
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		/* Click SurfaceView */
		mSvVideoPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Only the bottom bar gets a 400 ms slide by its own full height, down to hide or
				// up to show; the flag flips after each tap.
				if (isToolShowing) {
					mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
					mHiddenAction.setDuration(400);
					mLlToolBottom.setAnimation(mHiddenAction);
					mLlToolBottom.setVisibility(View.INVISIBLE);
					mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f);
					mHiddenAction.setDuration(400);
					mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
					mHiddenAction.setDuration(400);

				} else {
					mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
					mShowAction.setDuration(400);
					mLlToolBottom.setAnimation(mShowAction);
					mLlToolBottom.setVisibility(View.VISIBLE);
					mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
					mShowAction.setDuration(400);
					mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
					mShowAction.setDuration(400);
				}
				isToolShowing = !isToolShowing;
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		/* Playback button */
		mBtnPlay.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps before preparation do nothing; pausing also stops the timer so the bar
				// stops moving.
				if (player != null && isPrepareFinish) {
					if (player.isPlaying()) {
						player.pause();
						resetTimer();
						v.setBackgroundResource(R.drawable.btn_play_bg);
					} else {
						player.start();
						initTimer();
						v.setBackgroundResource(R.drawable.btn_pause_bg);
					}
				}
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		/* Size button */
		mBtnFullScreen.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Shows the top bar with its back button only in full screen; the surface layout
				// itself is recomputed by switchScreen, which only onPrepared calls.
				if (fullscreen) {

					mLlToolTop.setVisibility(View.GONE);
					fullscreen = false;
					mBtnFullScreen.setBackgroundResource(R.drawable.ic_fullscreen);
				} else {
					// Full screen mode
					mLlToolTop.setVisibility(View.VISIBLE);
					fullscreen = true;

					mBtnFullScreen.setBackgroundResource(R.drawable.ic_fullscreen_exit);
				}



				onItemAddListener.onAddClick(fullscreen);

				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		/* Drag the progress bar */
		mSbarProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			// On release the player pauses and seeks to the bar value in ms, or to 0 when the
			// value is not below the duration (e.g. 60000 of 60000); onSeekComplete then restarts
			// the timer and playback.
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (player != null) {
					DebugLog.e("----> getProgress --- >" + seekBar.getProgress()
							+ "----> getDuration --- >" + player.getDuration());
					if (player.isPlaying()) {
						player.pause();
					}
					if (seekBar.getProgress() < player.getDuration()) {// Seek only within the duration
						player.seekTo(seekBar.getProgress());
					} else {
						player.seekTo(0);
					}
				}

				ASMProbeHelp.getInstance().trackViewOnClick(seekBar, false);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
				DebugLog.e("----> onStartTrackingTouch ---> " + seekBar.getProgress());
			}

			public void onProgressChanged(SeekBar seekBar, int progress,
										  boolean fromUser) {// seekto causes will continue to call this method
				DebugLog.e("----> onProgressChanged --- > " + progress);
				// Timer-driven setProgress calls arrive with fromUser false, so only a drag sends
				// position messages here, which keeps the time text in step with the thumb.
				if (fromUser) {
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = progress;
					handler.sendMessage(msg);
				}
			}
		});
	}


	//Sizes the SurfaceView to the screen width at the portrait aspect ratio
	private void initSurfaceViewHeightAndWidth() {
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.width = mScreenWidth;
		// E.g. a screen width of 1080 gives 1080 / 1.333 = 810 px before any video is known.
		lp.height = (int) (lp.width / verticalRatio);
		mSvVideoPlay.setLayoutParams(lp);
	}

	//Get the pixel screen height and width
	private void initScreenHeightAndWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(dm);
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
		// Read once at creation, so both the width and height and this ratio reflect the
		// orientation at that moment.
		horizontalRatio = (float) mScreenHeight / mScreenWidth;
	}

	//Determines whether vertical screen
	private boolean isScreenOriatationPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/* Gets the video width, height, according to the video size, set up SurfaceView display proportion */
	@Override
	public void onPrepared(MediaPlayer mp) {
		// Without a held player there is nothing to measure or start, so the views are left
		// untouched.
		if (player == null) {
			return;
		}

		videoHeight = player.getVideoHeight();//The height of the video
		videoWidth = player.getVideoWidth();//Video widths
		// A height of 0 makes this float division Infinity or NaN instead of throwing.
		videoRatio = videoWidth / (float) videoHeight;// Get the metadata of the aspect ratio


		DebugLog.e("videoHeight -->" + videoHeight + ", videoWidth -->" + videoWidth + ", videoRatio -->" + videoRatio);


		// Must run after videoRatio is set, because switchScreen reads it and overwrites
		// videoWidth and videoHeight.
		switchScreen();//Lays out the video for the current screen mode

		DebugLog.e("TotalDuration---->" + mp.getDuration());

		// Bar values are positions in milliseconds, the same unit the timer and seekTo use.
		mSbarProgress.setMax(mp.getDuration());//Set the maximum value of the progress bar
		mSbarProgress.setProgress(0);
		mPbarPrepareProgress.setVisibility(ProgressBar.GONE);
		mTvLoading.setVisibility(View.GONE);
		mTvTotalDuration.setText(TimeUtil.fromDuration(player.getDuration()));
		isPrepareFinish = true;
		// Playback starts here only if the user tapped before preparation finished.
		if (isClickPlayBtn) {
			player.start();
			initTimer();
			mBtnPlay.setBackgroundResource(R.drawable.btn_pause_bg);
		}
	}

	//Sizes and centers the video for full screen or portrait mode
	private void switchScreen() {
		// Full screen mode
		if (fullscreen) {
			int marginTop = 0;
			int marginLeft = 0;
			// Forced to adjust the video screen to the vertical screen of the screen height and width
			if (videoRatio >= horizontalRatio) {
				videoWidth = mScreenHeight;//Video width as the height of the screen
				videoHeight = (int) (videoWidth / videoRatio);//Adjust the height according to the video ratio
				marginTop = (mScreenWidth - videoHeight) / 2;
			} else {
				videoHeight = mScreenWidth;// Video height as the screen width
				videoWidth = (int) (videoHeight * videoRatio);
				marginLeft = (mScreenHeight - videoWidth) / 2;
			}


			DebugLog.e("videoHeight -->" + videoHeight + ", videoWidth -->" + videoWidth + ", videoRatio -->" + videoRatio);
			DebugLog.e("marginTop -->" + marginTop + ", marginLeft -->" + marginLeft);

			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
			lp.width = videoWidth;
			lp.height = videoHeight;
			lp.setMargins(marginLeft, marginTop, marginLeft, marginTop);

			mSvVideoPlay.setLayoutParams(lp);

			mBtnFullScreen.setBackgroundResource(R.drawable.ic_fullscreen_exit);

		} else {
			// Portrait mode
			if (videoRatio >= verticalRatio) {
				videoWidth = mScreenWidth;//Video width as the screen phone width
				videoHeight = (int) (videoWidth / videoRatio);//Adjust the height according to the video ratio
				int marginTop = (int) ((mScreenWidth / verticalRatio - videoHeight) / 2);
				DebugLog.e("videoHeight -->" + videoHeight + ", videoWidth -->" + videoWidth + ", videoRatio -->" + videoRatio);
				DebugLog.e("marginTop -->" + marginTop + ", marginLeft -->" + 0);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.width = videoWidth;
				lp.height = videoHeight;
				lp.setMargins(0, marginTop, 0, marginTop);

				mSvVideoPlay.setLayoutParams(lp);
			} else {// If the video aspect ratio is less than 4:3
				// Narrow videos get a fixed 350 dp height instead; at density 3 a 9:16 video
				// becomes 1050x590 with marginLeft (1080 - 590) / 2 = 245.
				videoHeight = (int) applyDimension(350, getResources().getDisplayMetrics());
				videoWidth = (int) (videoHeight * videoRatio);// 视频显示宽度
				int marginLeft = (mScreenWidth - videoWidth) / 2;
				DebugLog.e("videoHeight -->" + videoHeight + ", videoWidth -->" + videoWidth + ", videoRatio -->" + videoRatio);
				DebugLog.e("marginTop -->" + 0 + ", marginLeft -->" + marginLeft);
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				lp.width = videoWidth;
				lp.height = videoHeight;
				lp.setMargins(marginLeft, 0, marginLeft, 0);
				mSvVideoPlay.setLayoutParams(lp);
			}
			mBtnFullScreen.setBackgroundResource(R.drawable.ic_fullscreen);

		}
	}

	/**
	 * 将dp值转换成像素
	 */
	public float applyDimension(float value, DisplayMetrics metrics) {
		// Multiplies by the density, e.g. 350 dp at 3.0 gives 1050 px.
		return value * metrics.density;
	}

	//Initialize the auto dynamic change progress bar
	private void initTimer() {
		// Each call makes a fresh Timer, so callers pair it with resetTimer; every 10 ms the
		// background task sends the position to the handler, which updates the views.
		timer = new Timer();
		timerTask = new TimerTask() {
			@Override
			public void run() {
				if (player.isPlaying()) {
					Message msg = handler.obtainMessage();
					msg.what = 1;
					msg.obj = player.getCurrentPosition();
					handler.sendMessage(msg);
				}
			}
		};
		timer.schedule(timerTask, 0, 10);
	}

	//取消自动改变进度条
	private void resetTimer() {
		// Does nothing when no timer is running, so every pause or stop path can call it.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}

	/**
	 * What 1 carries a position in ms for the bar and the current-time text, and what 2 carries a
	 * buffered position in ms for the secondary progress; both objects are boxed ints.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1:
					mSbarProgress.setProgress((Integer) msg.obj);
					mTvCurrDuration.setText(TimeUtil.fromDuration((Integer) msg.obj));
					break;
				case 2:
					mSbarProgress.setSecondaryProgress((Integer) msg.obj);
					break;
				default:
					break;
			}
		}

	};

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		DebugLog.e("---------> surfaceCreated");
		// When the surface is recreated, the old player is released and a new one prepared, so the
		// position is not carried over.
		if (player != null) {
			resetTimer();
			player.release();
		}
		isPrepareFinish = false;
		player = new MediaPlayer();
		player.setOnPreparedListener(this);//准备监听
		player.setOnBufferingUpdateListener(this);//缓存监听
		player.setOnSeekCompleteListener(this);//拖动监听
		player.setOnCompletionListener(this);//播放完成监听
		player.setAudioStreamType(AudioManager.STREAM_MUSIC);
		player.setDisplay(surfaceHolder);

		// Failures are only printed; isPrepareFinish stays false, so the play controls stay inert.
		try {
			player.setDataSource(videoPath);
			player.prepareAsync();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
							   int height) {
		DebugLog.e("---------> surfaceChanged");
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		DebugLog.e("---------> surfaceDestroyed");
		// Only pauses; the player lives on until surfaceCreated replaces it or onDestroy releases
		// it.
		if (player.isPlaying()) {
			player.pause();
		}
	}

	@Override
	public void onPause() {

		super.onPause();
		// Stops the timer as well as the player, so no position messages arrive while paused.
		if (player != null) {
			resetTimer();
			player.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ASMProbeHelp.getInstance().trackFragmentResume(this, false);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		resetTimer();
		// Nulling the field makes the null checks in scrStart, scrPause and the seek listener skip
		// a released player.
		if (player != null) {
			player.release();
			player = null;
		}
	}

	/** 缓存进度 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent)
			throws IllegalStateException {
		DebugLog.e("---->" + percent);
		if (player != null) {
			Message msg = handler.obtainMessage();
			msg.what = 2;
			// E.g. a duration of 60000 ms at 25% gives 15000; the int product overflows only when
			// the duration exceeds about 21.4 million ms.
			msg.obj = player.getDuration() * percent / 100;
			handler.sendMessage(msg);
		}
	}

	/** 播放完成 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		DebugLog.e("----> onCompletion");
		// The timer stops and the button shows play; pressing play again calls start on the
		// finished player.
		resetTimer();
		mBtnPlay.setBackgroundResource(R.drawable.video_play_normal);
	}

	/** 拖动完成 */
	@Override
	public void onSeekComplete(MediaPlayer mp) {
		// Every seek completion resumes playback, even if the player was paused before the seek.
		resetTimer();

		initTimer();
		player.start();
		DebugLog.e("---> onSeekComplete");
	}

	public void setOnItemAddClickListener(onItemAddListener listener) {
		this.onItemAddListener = listener;
	}

	public void scrStart() {
		// Lets the host resume only a prepared, non-playing player.
		if (player != null && isPrepareFinish && !player.isPlaying()) {
			mBtnPlay.setImageResource(R.drawable.video_pause_normal);
			player.start();
			initTimer();
		}
	}

	public void scrPause() {
		// Lets the host pause; it does nothing if the player is null or already stopped.
		if (player != null && player.isPlaying()) {
			resetTimer();
			player.pause();
			mBtnPlay.setBackgroundResource(R.drawable.video_play_normal);

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
	}

	/**
	 * Activity回退时保持竖屏
	 * @return whether full screen mode was on
	 */
	public boolean onBack() {
		// Returns whether full screen was on before the call; afterwards the flag is always false
		// and the host is told so.
		boolean full = fullscreen;
		if (full) {
			fullscreen = false;
			mBtnFullScreen.setBackgroundResource(R.drawable.ic_fullscreen);
			mLlToolTop.setVisibility(View.GONE);
		}

		onItemAddListener.onAddClick(fullscreen);

		return full;
	}
}
