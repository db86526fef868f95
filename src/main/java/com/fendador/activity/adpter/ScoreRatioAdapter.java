package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.MoreHomepageData;

import java.util.List;

/**
 * "兑换比例" row of the points paradise page: like the other sections of that page it shows fixed
 * placeholder cards in a horizontal row; the list argument is not read.
 */
public class ScoreRatioAdapter extends RecyclerView.Adapter<ScoreRatioAdapter.ViewHolder> {

    private final Context mContext;

    public ScoreRatioAdapter(Context context, List<MoreHomepageData.Skulist> list) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_enjoy, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_enjoy.setBackgroundResource(R.drawable.pic1);
    }

    @Override
    public int getItemCount() {
        return 5;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_enjoy;

        ViewHolder(View view) {
            super(view);
            iv_enjoy = view.findViewById(R.id.iv_enjoy);
        }
    }
}
