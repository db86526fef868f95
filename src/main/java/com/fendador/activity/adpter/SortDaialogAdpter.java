/*
 * Shows a list of SortName choices in a RecyclerView and marks one of them as selected, using the
 * index held in curitem. The selected row gets a check-mark prefix, red text and a red background.
 * Tapping any row reports its position and sysno to the registered ItemOnclicLister, and the
 * caller decides which row becomes selected through setposition.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.SortName;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class SortDaialogAdpter extends RecyclerView.Adapter {
    private List<SortName> models;
    private  ItemOnclicLister itemOnclicLister;
    private Activity mContext;

    private int curitem=0;
    public SortDaialogAdpter(List<SortName> data, Activity mContext){
        this.models=data;
        this.mContext=mContext;
    }

    public void setItemOnclicLister(ItemOnclicLister itemOnclicLister){
        this.itemOnclicLister=itemOnclicLister;
    }
    /**
     * Only stores the index. Rows already on screen keep their old look until the caller asks the
     * adapter to rebind them, for example through notifyDataSetChanged.
     */
    public void setposition(int position){
        this.curitem=position;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sort_chose_item, null));
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder myholder=(ViewHolder)holder;
        if(models!=null){
            myholder.content.setText(models.get(position).getName());
            // Both branches set the text, colour and background, so a recycled row never keeps the
            // selected look from an earlier binding.
            if(position!=curitem){
               myholder.content.setText(models.get(position).getName());
               myholder.content.setTextColor(ContextCompat.getColor(mContext, R.color.text_title));
               myholder.content.setBackgroundResource(R.drawable.sort_chose_item_bac);
            }else{
               myholder.content.setText("√ "+models.get(position).getName());
               myholder.content.setTextColor(Color.RED);
               myholder.content.setBackgroundResource(R.drawable.sort_chose_detail_item_red);
            }
            myholder.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's layout position at click time instead of the bound
                    // position, so the reported index follows any later moves. setItemOnclicLister
                    // must be called before rows can be tapped, because the listener is called
                    // directly.
                    itemOnclicLister.itemClic(holder.getLayoutPosition(),models.get(holder.getLayoutPosition()).getSysno());
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, which matches the null guard in onBindViewHolder.
        if(models==null)
        return 0;
        return models.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder{
        public TextView content;

        public ViewHolder(View itemView) {
            super(itemView);
            content=itemView.findViewById(R.id.text);

        }
    }

    public interface ItemOnclicLister{
        void itemClic(int position,int sysno);
    }
}
