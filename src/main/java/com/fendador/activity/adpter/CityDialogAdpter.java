/*
 * Shows SortName names in a dialog as centered text rows and passes a tapped row's position to the
 * OnclickLister set through setOnclickLister. A null list yields no rows.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.SortName;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class CityDialogAdpter extends   RecyclerView.Adapter{
    private List<SortName>models;
    private Activity mContext;
    private String sort;
    public void setOnclickLister(OnclickLister onclickLister) {
        this.onclickLister = onclickLister;
    }

    private OnclickLister onclickLister;
    public CityDialogAdpter(List<SortName> models,
                            Activity mContext) {
        this.models = models;
        this.mContext = mContext;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new CityDialogAdpter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.city_dialog_item, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        CityDialogAdpter.ViewHolder vh = (CityDialogAdpter.ViewHolder) holder;
        if (models != null) {
            // Every 市 character is removed from the name, and seven spaces are added on each side
            // to widen the text. For example, a name ending in 市 shows without it, padded to its
            // length plus fourteen.
            vh.content.setText("       "+models.get(position).getName().replace("市","")+"       ");
            vh.content.setGravity(Gravity.CENTER);
            vh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the reported index is where the
                    // row sits in the layout when tapped, not the position it was bound at. The
                    // listener must already be set.
                    onclickLister.itemClic(holder.getLayoutPosition());
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }

            });

        }


    }

    /**
     * Performs the same binding, except that the click reports the position passed in at bind time
     * instead of reading it at tap time.
     */
    public void onBindVieswHolder(@NonNull RecyclerView.ViewHolder holder,  final int position) {

        CityDialogAdpter.ViewHolder vh = (CityDialogAdpter.ViewHolder) holder;
        if (models != null) {
            vh.content.setText("       "+models.get(position).getName().replace("市","")+"       ");
            vh.content.setGravity(Gravity.CENTER);
            vh.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onclickLister.itemClic(position);
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }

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


    /**
     * Holds only the R.id.text view of the dialog row layout.
     */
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
