/*
 * Lists past search keywords in a RecyclerView, and tapping one runs that search and closes the
 * hosting activity. What happens depends on sort, which is given at construction. When sort is
 * null or empty, the results screen opens directly; otherwise the keyword goes back to the caller
 * as an activity result.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.entity.HistSerch;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

//历史记录
public class HistoryAdpter extends  RecyclerView.Adapter{
    private List<HistSerch> models;
    private Activity mContext;
    private String sort;

    public HistoryAdpter(List<HistSerch> _recommendgoods,Activity mContext, String sort) {
        models = _recommendgoods;
        this.mContext = mContext;
        this.sort = sort;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Rows are inflated without a parent, so layout params on the root of history_layout_item
        // are ignored.
        return new  ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.history_layout_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        ViewHolder holder1 = (ViewHolder) holder;
        if (null != models) {
            holder1.content.setText(models.get(position).getContent());
            //按历史关键词搜索
            holder1.content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no sort, a new SortGridDetailActivity gets the keyword and
                    // key_word_type 1. This activity then finishes, which removes the history
                    // screen from the back stack.
                    if(sort==null || sort.equals("")) {
                        Intent intent = new Intent(mContext, SortGridDetailActivity.class);
                        intent.putExtra("keyword", models.get(position).getContent());
                        intent.putExtra("key_word_type", 1);
                        mContext.startActivity(intent);
                        mContext.finish();
                    }else {
                        // Otherwise the keyword and key_word_type 1 go back to the caller under
                        // result code 10010, and the calling activity has to check that code in
                        // onActivityResult.
                        Intent intent = new Intent();
                        intent.putExtra("keyword", models.get(position).getContent());
                        intent.putExtra("key_word_type", 1);
                        mContext.setResult(10010, intent);
                        mContext.finish();
                    }
                    ASMProbeHelp.getInstance().trackViewOnClick(v,false);
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        if (null == models)
            return 0;
        return models.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView content;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            content = itemView.findViewById(R.id.text);
        }
    }

}
