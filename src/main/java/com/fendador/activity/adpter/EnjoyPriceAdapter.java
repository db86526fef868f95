/*
 * Fills a RecyclerView with a fixed run of item_enjoy cells, each using the pic1 drawable as its
 * background. The constructor keeps only the context, and the row count and image are fixed
 * regardless of the list it is given, so every position binds the same picture.
 */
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

public class EnjoyPriceAdapter extends RecyclerView.Adapter<EnjoyPriceAdapter.ViewHolder> {

    private Context mContext;

    public EnjoyPriceAdapter(Context context, List<MoreHomepageData.Skulist> list) {
        this.mContext=context;
    }

    @Override
    public EnjoyPriceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      // Inflating with a null root drops the root's XML layout parameters, so RecyclerView
      // supplies its default ones instead.
      View vew = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enjoy,null);
        return new EnjoyPriceAdapter.ViewHolder(vew);
    }

    @Override
    public void onBindViewHolder(EnjoyPriceAdapter.ViewHolder holder, int position) {
         holder.iv_enjoy.setBackgroundResource(R.drawable.pic1);
    }

    @Override
    public int getItemCount() {
        return 10;
    }

    class ViewHolder extends RecyclerView.ViewHolder{
        public  TextView text_1;
        public ImageView iv_enjoy;
        public ViewHolder(View view) {
            super(view);
            iv_enjoy = view.findViewById(R.id.iv_enjoy);
            // Stores the holder as the view's tag so code holding only the view can reach it.
            view.setTag(this);
        }
    }


}
