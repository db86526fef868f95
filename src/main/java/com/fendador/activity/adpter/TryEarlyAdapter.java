package com.fendador.activity.adpter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.MoreHomepageData;

import java.util.List;

/**
 * Shows a fixed three rows, each with the same placeholder drawable. The list argument does not
 * affect what is drawn.
 */
public class TryEarlyAdapter extends RecyclerView.Adapter<TryEarlyAdapter.ViewHolder> {

    private Context mContext;

    /**
     * Only the context is kept; the passed list is not stored.
     */
    public TryEarlyAdapter(Context context, List<MoreHomepageData.Skulist> mCategoryLst) {
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_tryearly, null));
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        holder.iv_try.setBackgroundResource(R.drawable.pic1);
    }

    @Override
    public int getItemCount() {
        // The row count is constant and does not depend on any data.
        return 3;
    }

    /**
     * Looks up the three item views once so rebinding skips findViewById.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView iv_try;
        public TextView tv_goodsname, tv_scores;

        public ViewHolder(View view) {
            super(view);
            iv_try = view.findViewById(R.id.iv_try);
            tv_goodsname = view.findViewById(R.id.tv_goodsname);
            tv_scores = view.findViewById(R.id.tv_scores);
            view.setTag(this);
        }
    }

}
