package com.fendador.eshoppinng.widget.banner.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.eshoppinng.widget.banner.holder.BannerImageHolder;
import com.fendador.eshoppinng.widget.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image pages of a {@link com.fendador.eshoppinng.widget.banner.Banner}. The page calls
 * {@link #onBindView} to load its image. When the banner loops, one extra page is kept at each
 * end (a copy of the last page before the first and of the first after the last).
 */
public abstract class BannerImageAdapter<T> extends RecyclerView.Adapter<BannerImageHolder> {

    private final List<T> datas = new ArrayList<>();
    private OnBannerListener onBannerListener;

    public BannerImageAdapter(List<T> datas) {
        if (datas != null) {
            this.datas.addAll(datas);
        }
    }

    /** Loads one page; position is the position in the data list, size the data count. */
    public abstract void onBindView(BannerImageHolder holder, T data, int position, int size);

    public int getRealCount() {
        return datas.size();
    }

    /** True when the pages carry the extra copies at both ends. */
    public boolean isLooping() {
        return datas.size() > 1;
    }

    /** The data position of an adapter position. */
    public int getRealPosition(int position) {
        int count = datas.size();
        if (count == 0) {
            return 0;
        }
        if (!isLooping()) {
            return position;
        }
        return ((position - 1) % count + count) % count;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.onBannerListener = listener;
    }

    @Override
    public int getItemCount() {
        return isLooping() ? datas.size() + 2 : datas.size();
    }

    @NonNull
    @Override
    public BannerImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerImageHolder(imageView);
    }

    @Override
    public void onBindViewHolder(@NonNull BannerImageHolder holder, int position) {
        final int real = getRealPosition(position);
        final T data = datas.get(real);
        holder.itemView.setOnClickListener(v -> {
            if (onBannerListener != null) {
                onBannerListener.OnBannerClick(data, real);
            }
        });
        onBindView(holder, data, real, datas.size());
    }
}
