/*
 * Lists SortName names as centered text cells in a RecyclerView. A tap on a cell reports its
 * position through OnclickLister, which the owner sets with setOnclickLister. The listener must be
 * set before the first tap, or the click throws.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.SortName;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class ChangeGoodsAdpter extends RecyclerView.Adapter {
    private Activity mContext;
    private String sort;
    private List<SortName> models;

    public ChangeGoodsAdpter(List<SortName> models, Activity mContext) {
        this.models = models;
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chang_goods,null);
        return new ChangeGoodsAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        if(models!=null){
            // The cell shows only the name; centering is set here in code.
            viewHolder.content.setText(models.get(position).getName());
            viewHolder.content.setGravity(Gravity.CENTER);

            // A new listener is attached on every bind, so it reports the position this view was
            // last bound to.
            viewHolder.content.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    onclickLister.itemClic(position);
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
        }




    }



    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing.
        if(models==null){
            return 0;
        }else {
            return models.size();
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView content;

        public ViewHolder(View view) {
            super(view);
            content =  (TextView) view.findViewById(R.id.text);
        }
    }

    /**
     * Callback for taps, called with the adapter position of the tapped name.
     */
    public interface OnclickLister {
        void itemClic(int position);
    }
    private OnclickLister onclickLister;

    public void setOnclickLister(OnclickLister onclickLister) {
        this.onclickLister = onclickLister;
    }
}
