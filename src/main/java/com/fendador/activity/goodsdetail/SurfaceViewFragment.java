/*
 * Plays one video, given by the "videoPath" argument, in a SurfaceView through a MediaPlayer that
 * starts itself once async preparation finishes. The surface callback binds the player to each new
 * surface but sets the data source only once per view, tracked by sourceSet. onPause and onResume
 * share the paused flag, so playback resumes only if it was running when the fragment paused.
 * onDestroyView releases the player and clears both flags for the next view, and the remaining
 * lifecycle overrides forward their events to the ASMProbeHelp singleton.
 */
package com.fendador.activity.goodsdetail;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.io.IOException;

import org.xutils.image.ImageOptions;

public class SurfaceViewFragment extends Fragment {
    private ImageOptions imageOptions;
    private SurfaceView surfaceView;
    private MediaPlayer mediaPlayer;
    private String videoPath = "";
    private ImageView imageView;
    private boolean paused = false;
    private boolean sourceSet = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.surface_fragment, container, false);
        surfaceView = (SurfaceView) view.findViewById(R.id.surface_view);
        imageOptions = new ImageOptions.Builder()
                .setCrop(true)
                .setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                .setLoadingDrawableId(R.drawable.pic_loading)
                .setFailureDrawableId(R.drawable.pic_loading)
                .build();
         // getArguments() must be non-null and hold a String under "videoPath"; it is parsed as a
         // Uri when the surface first appears.
         videoPath = (String) getArguments().get("videoPath");
         // 创建MediaPlayer
        mediaPlayer = new MediaPlayer();
        SurfaceHolder holder = surfaceView.getHolder();
        // Playback starts from the prepared callback, because prepareAsync below returns before
        // the player is ready.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mediaPlayer.start();//播放视频
            }
        });
        holder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface is recreated when the view comes back on screen, so the display is
                // rebound on every creation. The source is set only the first time, since
                // MediaPlayer accepts setDataSource only in its idle state.
                mediaPlayer.setDisplay(holder);//播放器和SurfaceView关联
                if (sourceSet) {
                    return;
                }
                sourceSet = true;
                try {
                    mediaPlayer.setDataSource(getActivity(),Uri.parse(videoPath));//设置视频路径
                    mediaPlayer.prepareAsync();//缓冲
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        return view;

    }

    @Override
    public void onPause() {
        super.onPause();
        // Records whether video was playing at pause time, so onResume restarts only a video that
        // was actually running.
        paused = mediaPlayer.isPlaying();
        if (paused) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player cannot be used after release. onCreateView builds a new one, and resetting
        // sourceSet lets the next surface load the video again.
        mediaPlayer.release();
        sourceSet = false;
        paused = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (paused) {
            mediaPlayer.start();
        }

        ASMProbeHelp.getInstance().trackFragmentResume(this,false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this,hidden,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this,view,savedInstanceState,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser,false);
    }
}
