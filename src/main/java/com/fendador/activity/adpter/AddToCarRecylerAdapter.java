/*
 * Shows each value of one attribute group as a text cell in a RecyclerView. Every cell is given
 * the red background, and there is no click handling. The item count follows the group's value
 * list, and it is 0 when no group is given.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.GoodsAttList;

public class AddToCarRecylerAdapter extends RecyclerView.Adapter {
    private Activity mContext;
    private String sort;
    private GoodsAttList models;

    public AddToCarRecylerAdapter(Activity mContext, GoodsAttList models) {
        this.models = models;
        this.mContext = mContext;
        this.sort = sort;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.add_car_recly_item,null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder=(ViewHolder)holder;
        if(models!=null){
            // Cell position indexes the group's value list directly.
            viewHolder.text.setText(models.getAttlist().get(position).getValue());
            // Every cell gets the same red background whatever its state.
            viewHolder.text.setBackgroundResource(R.drawable.sort_chose_detail_item_red);
        }




    }



    @Override
    public int getItemCount() {
        if(models==null){
            return 0;
        }else {
            // The group's value list must not be null when a group is given, or this throws.
            return models.getAttlist().size();
        }

    }
    class ViewHolder extends RecyclerView.ViewHolder{

        public TextView text;

        public ViewHolder(View view) {
            super(view);
            text=  (TextView) view.findViewById(R.id.text);
        }
    }
}
