/*
 * Fragment that shows one remote image, cropped to fill its view, and opens the photo preview
 * screen with a list of image URLs when the image is tapped. It takes the image and the list from
 * its arguments. Each lifecycle and visibility callback below calls the platform method first and
 * then reports to the analytics probe.
 */
package com.fendador.activity.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fendador.activity.R;
import com.fendador.activity.main.PreViewPhotoAct;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class ImageFragment extends Fragment {

    private ArrayList<String> list = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mView = inflater.inflate(R.layout.fragment_image, container, false);

        ImageView mImageView = (ImageView) mView.findViewById(R.id.image);

        // Arguments must carry "imagePath" and "imagelist", because getArguments() is dereferenced
        // directly. The fetched list replaces the empty default.
        String imageUrl = (String)getArguments().get("imagePath");
        list = getArguments().getStringArrayList("imagelist");

        // Disk caching is off, so the image is fetched again rather than read from Glide's disk
        // cache. The placeholder shows until the load finishes.
        Glide.with(getActivity()).load(imageUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.pic_loading)
                .centerCrop()
                .into(mImageView);


        mImageView.setOnClickListener(view -> {
            Intent intent = new Intent(getActivity(), PreViewPhotoAct.class);
            // The whole list goes to the preview, not just this fragment's image.
            intent.putStringArrayListExtra("imageurllist", list);
            startActivity(intent);
        });


        return mView;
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
    public void onViewCreated(View v, Bundle b) {
        super.onViewCreated(v, b);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, v, b, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }
}
