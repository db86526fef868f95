/*
 * Shows one goods video in a fragment, with the goods picture as its poster. onCreateView inflates
 * the layout, keeps the host activity, finds the AysJzvd player and then reads two strings from
 * the arguments. The picture goes into the player's posterImageView, and the video is set up to
 * play through AysMediaInterface. onPause releases playback through Jzvd's static call. The
 * remaining overrides forward lifecycle events to ASMProbeHelp after the superclass call.
 */
package com.fendador.activity.goodsdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.view.AysJzvd;
import com.fendador.activity.thirdStore.view.AysMediaInterface;
import com.fendador.util.ImageLoadUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class GoodsVideoFragment extends Fragment {

    /**
     * This key has the same value as GoodsPicFragment's picture key, so a bundle built for one
     * fragment carries its picture to the other.
     */
    public static final String ARGUMENT_KEY_GOODS_PIC = "goods_pic";
    public static final String ARGUMENT_KEY_GOODS_VIDEO = "goods_video";
    private Context mContext;
    private AysJzvd jzvd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.e("onCreateView", "onCreateView");
        View view = inflater.inflate(R.layout.fragment_goods_video, container, false);
        mContext = getActivity();
        // initView must precede initData, which dereferences jzvd and would throw while it is
        // still null.
        initView(view);
        initData();
        return view;
    }


    @Override
    public void onPause() {
        super.onPause();
        Log.e("onPause", "onPause");
        // releaseAllVideos is static on Jzvd. It releases any playing video Jzvd tracks, not only
        // this fragment's player, so moving away from the page stops playback.
        Jzvd.releaseAllVideos();
    }

    private void initView(View view) {
        Log.e("initView", "initView");
        jzvd = view.findViewById(R.id.jzvd);
    }

    private void initData() {
        Log.e("initData", "initData");
        String goodPic = getArguments().getString(ARGUMENT_KEY_GOODS_PIC);
        String goodVideo = getArguments().getString(ARGUMENT_KEY_GOODS_VIDEO);
        if (!TextUtils.isEmpty(goodPic)) {
            // The same ic_occupy_zfx resource is passed for both resource arguments. If the
            // picture string is empty, the poster keeps whatever the layout gave it.
            ImageLoadUtil.loadImageOfPlaceHolder(mContext, jzvd.posterImageView, goodPic, R.mipmap.ic_occupy_zfx, R.mipmap.ic_occupy_zfx);
        }
        // If there is no video string, the player has no source, though a poster may still show.
        // When set, it uses an empty title, normal screen mode and AysMediaInterface as the media
        // class.
        if (!TextUtils.isEmpty(goodVideo)) {
            jzvd.setUp(goodVideo, "", Jzvd.SCREEN_NORMAL, AysMediaInterface.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }

}
