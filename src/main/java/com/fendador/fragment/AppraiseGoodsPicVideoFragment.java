/*
 * Shows one picture, whose URL arrives in the arguments under KEY, in a zoomable image view. The
 * view-created, click, hidden, resume and visibility-hint overrides call the framework first and
 * then pass the event to an analytics helper.
 */
package com.fendador.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.analysys.allgro.plugin.ASMProbeHelp;

import me.panpf.sketch.SketchImageView;

public class AppraiseGoodsPicVideoFragment extends Fragment implements View.OnClickListener {

    public static final String KEY = "key";
    private Context context;
    private String url;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        context = getActivity();
        // Arguments must be set before the view is created; getArguments returns null otherwise
        // and this call throws.
        url = arguments.getString(AppraiseGoodsPicVideoFragment.KEY);
        View view = inflater.inflate(R.layout.fragment_appraise_goods_pic_video, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
    }

    private void initView(View view) {
        SketchImageView ivPic = view.findViewById(R.id.iv_pic);
        // Zoom is switched on before the image is shown, so the picture can be pinch-zoomed.
        ivPic.setZoomEnabled(true);
        // A null or empty URL leaves the image view blank.
        if (!TextUtils.isEmpty(url)) {
            ivPic.displayImage(url);
        }
    }

    @Override
    public void onClick(View v) {
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }
}
