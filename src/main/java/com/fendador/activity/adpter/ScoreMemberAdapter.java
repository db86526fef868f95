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
 * "达标尊享会员" grid of the points paradise page: like the other sections of that page it shows
 * fixed placeholder cards (four, two per row); the list argument is not read.
 */
public class ScoreMemberAdapter extends RecyclerView.Adapter<ScoreMemberAdapter.ViewHolder> {

    private final Context mContext;

    public ScoreMemberAdapter(Context context, List<MoreHomepageData.Skulist> list) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tryearly, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.iv_try.setBackgroundResource(R.drawable.pic1);
    }

    @Override
    public int getItemCount() {
        return 4;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_try;

        ViewHolder(View view) {
            super(view);
            iv_try = view.findViewById(R.id.iv_try);
        }
    }
}
