/*
 * Shows one goods picture inside a fragment. onCreateView inflates the layout, keeps the host
 * activity as the context, finds the ImageView and then loads the picture string passed in the
 * arguments under ARGUMENT_KEY_GOODS_PIC. The other lifecycle overrides call the superclass first
 * and then forward the same event to ASMProbeHelp.
 */
package com.fendador.activity.goodsdetail.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.fendador.util.ImageLoadUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

public class GoodsPicFragment extends Fragment {

    /**
     * The creator must put the picture string under this key before the view is created, because
     * initData reads it from getArguments() during onCreateView.
     */
    public static final String ARGUMENT_KEY_GOODS_PIC = "goods_pic";
    private Context context;
    private ImageView ivImg;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_pic, container, false);
        // The activity is captured here, after attachment, because initData runs next and passes
        // this context to the image loader.
        context = getActivity();
        // initView must come before initData, since ivImg stays null until it is found and
        // initData loads into it.
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        ivImg = view.findViewById(R.id.iv_img);
    }

    private void initData() {
        String goodPic = getArguments().getString(ARGUMENT_KEY_GOODS_PIC);
        // A null or empty string skips loading and leaves ivImg untouched.
        if (!TextUtils.isEmpty(goodPic)){
            ImageLoadUtil.loadImage(context, ivImg, goodPic);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The superclass call runs first, so the hidden state is already applied when the event is
        // forwarded.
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
