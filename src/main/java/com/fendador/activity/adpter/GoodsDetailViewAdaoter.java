/*
 * Pages through a list of image and video URLs in a ViewPager, one inflated page per entry. Images
 * are loaded with xUtils. An entry containing "mp4" or "MP4" gets a CustomVideoView set up by
 * payler, with a cover image, play and pause buttons, a seek bar and a bottom control bar. While
 * the video plays, MyTimeRunable posts THE_FIRST messages to mHandler, which refreshes the elapsed
 * time and seek bar once a second until the progress reaches 100 or the shared destory flag is
 * set. MyBotShowRunable hides the control bar BotHide milliseconds after it is shown. videoPuase
 * and onDestroy let the host pause playback and stop the timer.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.view.CustomProgress;
import com.fendador.view.CustomVideoView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 详情页banner的适配器
 */
public class GoodsDetailViewAdaoter extends PagerAdapter {
	private Context context;
	private List<String> imageInfos;
	/**
	 * Per-page view arrays, sized to the entry count in the constructor and filled by
	 * instantiateItem at each page's index.
	 */
	private CustomVideoView[] video_view;
	private ImageOptions imageOptions;
	/**
	 * Set only when the video page is created, so they stay the video page's controls.
	 */
	private TextView total_time, start_time;
	/**
	 * Message code for the progress tick that mHandler handles.
	 */
	private static final int THE_FIRST = 10101;
	/**
	 * One runnable is reused for every tick, so removeCallbacks(runable) can cancel whichever tick
	 * is pending.
	 */
	private MyTimeRunable runable = new MyTimeRunable(THE_FIRST);
	private SeekBar seekBar_video;
	private RelativeLayout rel_layout;
	private ImageView[] pause_image_video;
	private ImageView[] image_pu;
	private static final String VIDEO_URL = "http://media.example/video/016887.mp4";
	/**
	 * Static, so it is shared by every instance of this adapter. While it is true, MyTimeRunable
	 * sends no further ticks.
	 */
	private static boolean destory;
	private ImageView[] pause;
	/**
	 * Toggled by the pause button; true while playback is paused by it.
	 */
	private boolean isPause = false;
	private ImageView full;
	private MyBotShowRunable myBotShowRunable = new MyBotShowRunable();
	/**
	 * Whether the bottom bar and pause button are showing. Taps on rel_layout flip it, and the
	 * auto-hide clears it.
	 */
	private boolean isShowBot = true;
	/**
	 * Delay in milliseconds before MyBotShowRunable hides the bottom bar.
	 */
	private static final int BotHide = 5000;
	private static final int SHOW_BOT = 10102;
	private boolean fullscreen = false;
	private LinearLayout[] botem_liner;
	/**
	 * Set when playback completes, so the next tap on rel_layout restarts the video instead of
	 * toggling the controls.
	 */
	private boolean isComStrat = false;
	private static final int SHow_Image = 10103;

	public GoodsDetailViewAdaoter(Context context, List<String> imageInfos) {
		this.context = context;
		this.imageInfos = imageInfos;
		// The arrays are allocated once here, so a later position beyond the original entry count
		// would index past them.
		this.video_view = new CustomVideoView[imageInfos.size()];
		this.pause_image_video = new ImageView[imageInfos.size()];
		this.image_pu = new ImageView[imageInfos.size()];
		this.pause = new ImageView[imageInfos.size()];
		this.botem_liner = new LinearLayout[imageInfos.size()];
		imageOptions = new ImageOptions.Builder().setCrop(true).setImageScaleType(ImageView.ScaleType.CENTER_CROP).
				setLoadingDrawableId(R.drawable.pic_loading).setFailureDrawableId(R.drawable.pic_loading).build();
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	/**
	 * @return 初始化的每一个条目
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Inflated without attaching, added to the container below, and returned as the key that
		// isViewFromObject compares with.
		final View view = LayoutInflater.from(context).inflate(R.layout.view_page_item, container, false);
		ImageView image = (ImageView) view.findViewById(R.id.image);
		final RelativeLayout video_rel = (RelativeLayout) view.findViewById(R.id.video_rel);
		video_view[position] = (CustomVideoView) view.findViewById(R.id.video_view);
		// rel_layout and full are overwritten by every page, so payler, which runs only for a
		// video entry, attaches its listeners to that page's copies.
		rel_layout = (RelativeLayout) view.findViewById(R.id.rel_layout);
		full = (ImageView) view.findViewById(R.id.full);
		pause[position] = (ImageView) view.findViewById(R.id.pause);
		botem_liner[position] = (LinearLayout) view.findViewById(R.id.botem_liner);
		image_pu[position] = (ImageView) view.findViewById(R.id.image_pu);
		pause_image_video[position] = (ImageView) view.findViewById(R.id.pause_image_video);
		// Every control starts hidden, and the branch below shows only what this entry needs.
		pause_image_video[position].setVisibility(View.GONE);
		botem_liner[position].setVisibility(View.GONE);
		video_view[position].setVisibility(View.GONE);
		pause[position].setVisibility(View.GONE);
		// An entry containing "mp4" or "MP4" is a video. The entry at position + 1, if there is one,
		// holds its cover.
		if ((imageInfos.get(position).contains("mp4"))||(imageInfos.get(position).contains("MP4"))) {
			image.setVisibility(View.GONE);
			seekBar_video = (SeekBar) view.findViewById(R.id.seekBar_video);
			start_time = (TextView) view.findViewById(R.id.start_time);
			total_time = (TextView) view.findViewById(R.id.total_time);

			payler(imageInfos.get(position));
			// the entry after a video holds its cover image; a video that is the last entry has none
			if (position + 1 < imageInfos.size()) {
				x.image().bind(image_pu[position], imageInfos.get(position + 1));
			}
			video_rel.setVisibility(View.VISIBLE);
			// The play overlay stays visible until tapped, while the video view itself stays
			// hidden.
			pause_image_video[position].setVisibility(View.VISIBLE);
		} else {
			x.image().bind(image, imageInfos.get(position));
			video_rel.setVisibility(View.GONE);
			botem_liner[position].setVisibility(View.GONE);
			pause_image_video[position].setVisibility(View.GONE);
			image_pu[position].setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
		}
		container.addView(view);
		return view;
	}

	/**
	 * 播放视频
	 */
	private void payler(String vedioPic) {
		Uri uri_paly = Uri.parse(vedioPic);
		// Every listener set here acts on index 0 of the per-page arrays, so the controls it
		// drives are those of the page at position 0.
		video_view[0].setVideoURI(uri_paly);
		video_view[0].setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// The duration is known only once the player is prepared, so the total time is
				// filled in here. The buffering percent goes to the secondary progress of the 0 to
				// 100 bar.
				total_time.setText(stringForTime(video_view[0].getDuration()));
				mp.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

					@Override
					public void onBufferingUpdate(MediaPlayer mp, int percent) {
						seekBar_video.setSecondaryProgress(percent);
					}
				});
			}
		});
		video_view[0].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				// Completion returns the page to the cover and play overlay, cancels both pending
				// runnables and sets destory so no tick survives.
				isComStrat = true;
				pause_image_video[0].setVisibility(View.VISIBLE);
				image_pu[0].setVisibility(View.VISIBLE);
				video_view[0].setVisibility(View.GONE);
				pause[0].setVisibility(View.GONE);
				mHandler.removeCallbacks(myBotShowRunable);
				mHandler.removeCallbacks(runable);
				destory = true;
			}
		});
		video_view[0].setOnInfoListener(new MediaPlayer.OnInfoListener() {

			@Override
			public boolean onInfo(MediaPlayer mp, int what, int extra) {
				return false;
			}
		});
		video_view[0].setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and does not call the completion listener.
				return true;
			}
		});
		seekBar_video.setOnSeekBarChangeListener(new SeekBarChangeEvent());
		pause_image_video[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
					video_view[0].start();
					// destory is cleared before runable is posted; while it is set the tick would
					// be dropped. The bar is scheduled to hide BotHide milliseconds later.
					destory = false;
					image_pu[0].setVisibility(View.GONE);
					pause[0].setVisibility(View.VISIBLE);
					pause_image_video[0].setVisibility(View.GONE);
					video_view[0].setVisibility(View.VISIBLE);
					botem_liner[0].setVisibility(View.VISIBLE);
					mHandler.post(runable);
					mHandler.postDelayed(myBotShowRunable, BotHide);

				ASMProbeHelp.getInstance().trackViewOnClick(v, false);

			}
		});
		full.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		pause[0].setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Resuming clears destory and posts a tick. Pausing sets destory and removes the
				// pending tick, so the time label stops moving.
				if (isPause) {
					isPause = false;
					destory = false;
					mHandler.post(runable);
					video_view[0].start();
					pause[0].setImageResource(R.drawable.video_pause_normal);
				} else {
					isPause = true;
					destory = true;
					mHandler.removeCallbacks(runable);
					video_view[0].pause();
					pause[0].setImageResource(R.drawable.video_play_normal);
				}
				ASMProbeHelp.getInstance().trackViewOnClick(v, false);
			}
		});
		rel_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After completion a tap restarts playback. Otherwise it toggles the control bar,
				// first removing any pending auto-hide so that an old one cannot hide a bar that
				// was just shown again.
				if (!isComStrat){
					if (isShowBot) {
						isShowBot = false;
						mHandler.removeCallbacks(myBotShowRunable);
						botem_liner[0].setVisibility(View.GONE);
						pause[0].setVisibility(View.GONE);
					} else {
						mHandler.removeCallbacks(myBotShowRunable);
						isShowBot = true;
						botem_liner[0].setVisibility(View.VISIBLE);
						pause[0].setVisibility(View.VISIBLE);
						mHandler.postDelayed(myBotShowRunable, BotHide);
					}
				}else {
					isComStrat = false;
					destory = false;
					video_view[0].start();
					image_pu[0].setVisibility(View.GONE);
					botem_liner[0].setVisibility(View.VISIBLE);
					mHandler.post(runable);
					mHandler.postDelayed(myBotShowRunable, BotHide);
				}

				ASMProbeHelp.getInstance().trackViewOnClick(v, false);

			}
		});
	}

	@Override
	public int getCount() {
		return imageInfos.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * 控制进度条的类
	 */
	private class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
		int time;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
		                              boolean fromUser) {
			// Progress is a 0 to 100 percentage. For example, progress 25 on a 200000 ms video
			// gives a time of 5000000 / 100 = 50000 ms.
			time = progress * video_view[0].getDuration() / 100;
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Touching the bar pushes the auto-hide back to a full BotHide delay.
			mHandler.removeCallbacks(myBotShowRunable);
			mHandler.postDelayed(myBotShowRunable, BotHide);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The seek happens once, on release, to the time last computed in onProgressChanged.
			video_view[0].seekTo(time);
			ASMProbeHelp.getInstance().trackViewOnClick(seekBar, false);
		}
	}

	/**
	 * 隐藏底部栏
	 */
	public class MyBotShowRunable implements Runnable {

		@Override
		public void run() {
			isShowBot = false;
			botem_liner[0].setVisibility(View.GONE);
			pause[0].setVisibility(View.GONE);
		}
	}

	/**
	 * 定时
	 */
	public class MyTimeRunable implements Runnable {
		private int type;

		public MyTimeRunable(int type) {
			this.type = type;
		}

		@Override
		public void run() {
			// This check stops a tick that was already posted from updating the views after a stop
			// or pause.
			if (!destory) {
				Message msg = new Message();
				msg.what = type;
				mHandler.sendMessage(msg);
			}
		}
	}

	/**
	 * 通过mHandler更新view
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case THE_FIRST:
					int percent = 0;
					int current = video_view[0].getCurrentPosition();
					start_time.setText(stringForTime(current));
					// For example, at 30000 ms into a 120000 ms video, percent is 3000000 / 120000
					// = 25. Ticks repeat every 1000 ms until the integer percent reaches 100.
					percent = current * 100 / video_view[0].getDuration();
					seekBar_video.setProgress(percent);
					if (percent != 100) {
						postDelayed(runable, 1000);
					}
					break;
				case SHow_Image:
					Bitmap bitmap = (Bitmap) msg.obj;

					break;
				default:
					break;
			}
		}
	};

	/**
	 * 转变时间
	 */
	public String stringForTime(int timeMs) {
		// A new builder and Formatter are made on every call. For example, 3725000 ms gives 3725
		// s, which is 1 hour, 2 minutes and 5 seconds, formatted as "1:02:05"; 65000 ms gives
		// "01:05".
		StringBuilder mFormatBuilder = new StringBuilder();
		Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		mFormatBuilder.setLength(0);
		if (hours > 0) {
			return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString();
		} else {
			return mFormatter.format("%02d:%02d", minutes, seconds).toString();
		}
	}

	// 销毁
	public void onDestroy() {
		// Sets the shared flag and removes the pending tick, so a tick already queued also stops
		// at its destory check.
		destory = true;
		mHandler.removeCallbacks(runable);
	}

	// 暂停
	public void videoPuase() {
		// The null check covers the case where no page has been instantiated at index 0.
		if ((video_view[0] != null) && video_view[0].isPlaying()) {
			video_view[0].pause();
		}
	}

	@Override
	public int getItemPosition(Object object) {
		// POSITION_NONE makes the pager recreate every page on notifyDataSetChanged.
		return POSITION_NONE;
	}

	public CustomProgress proDlg;

	protected void showProDlg(String msg) {
		// Keeps the shown dialog in proDlg so that cancelProDlg can dismiss it.
		proDlg = CustomProgress.show(context, msg, true, null);
	}

	protected void cancelProDlg() {
		if (proDlg != null) {
			proDlg.setCancelable(true);
			proDlg.dismiss();
			// proDlg is cleared after dismissing, so a second call does nothing.
			proDlg = null;
		}
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {

	}
}
