/*
 * Shows a list of SortName names as centered text rows and reports a tapped row's position to an
 * OnclickLister. A null list yields no rows.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.SortName;

import java.util.List;

public class CityAdpter extends  RecyclerView.Adapter{
    private List<SortName>models;
    private Activity mContext;

    public void setOnclickLister(OnclickLister onclickLister) {
        this.onclickLister = onclickLister;
    }

    private OnclickLister onclickLister;
    public CityAdpter(List<SortName> models, Activity activity) {
        this.models = models;
        this.mContext= activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.history_layout_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder vh = (ViewHolder) holder;
        // Text, gravity and listener are set on every bind, so a recycled row never keeps the
        // click target of its previous position.
        if (models != null) {
            vh.content.setText(models.get(position).getName());
            vh.content.setGravity(Gravity.CENTER);
            // The lambda captures the position given at bind time. The listener is called without
            // a check, so it must be set before any tap.
            vh.content.setOnClickListener(view -> {
                onclickLister.itemClic(position);
            });

        }

    }

    @Override
    public int getItemCount() {

        if (models == null) {
            return 0;
        } else {
            return models.size();
        }
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView content;

        public ViewHolder(View view) {
            super(view);
            content = (TextView) view.findViewById(R.id.text);
        }
    }

    public interface OnclickLister {
        void itemClic(int position);
    }
}
