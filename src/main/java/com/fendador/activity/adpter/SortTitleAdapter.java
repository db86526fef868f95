/*
 * Shows a row of title tabs from HomePageHeaderBeans, enlarging and underlining the one at pos.
 * setList replaces the data or just moves pos, each time rebinding all rows. Taps report the
 * tapped position to the registered OnItemClickListener and to the analytics helper.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.HomePageHeaderBeans;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SortTitleAdapter extends RecyclerView.Adapter<SortTitleAdapter.SpeedHourHolder> {
    private Context mContext = null;
    private LayoutInflater mInflater;
    private List<HomePageHeaderBeans> specailList;
    /**
     * Called on every tap without a null check, so it should be set before the list can be tapped.
     */
    public OnItemClickListener mOnItemClickListener;
    /**
     * Index of the highlighted tab; it is compared with each bound position.
     */
    private int pos;
    public SortTitleAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);

    }

    /**
     * 刷新数据
     **/
    public void setList(List<HomePageHeaderBeans> specailList, int pos) {
        this.specailList = specailList;
        this.pos = pos;
        notifyDataSetChanged();
    }
    public void setList(int  pos) {
        // Moves the highlight without touching the data.
        this.pos = pos;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }


    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public SortTitleAdapter.SpeedHourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyleview, parent, false);
        return new SortTitleAdapter.SpeedHourHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SortTitleAdapter.SpeedHourHolder holder,final int position) {

        // Styling and text are applied only once a list has been set; getItemCount is 0 before
        // then anyway.
        if (specailList != null) {
            // The selected tab is 16 sp with its underline visible; the others are 15 sp with the
            // underline INVISIBLE, so the layout height does not change.
            if (position==pos) {
                holder.sort_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                holder.sort_line.setVisibility(View.VISIBLE);
            }else {
                holder.sort_name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                holder.sort_line.setVisibility(View.INVISIBLE);
            }

            holder.sort_name.setText(specailList.get(position).getTitle());


        }

        // A new listener is attached on each bind, and it reads getLayoutPosition at tap time so
        // the reported index follows the holder's current place.
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DebugLog.e("ccc");
                Map<String, String> param = new HashMap<>();
                param.put("btn_name", "品类分栏" + holder.getLayoutPosition());
                param.put("page_name", "首页");
                param.put("title",specailList.get(holder.getLayoutPosition()).getTitle());
                // The adapter's own listener runs before the analytics hook records the click.
                mOnItemClickListener.onItemClick(v, holder.getLayoutPosition());
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list yields 0 rows.
        if (specailList != null && specailList.size() > 0) {
            return specailList.size();
        }
        return 0;
    }

    static class SpeedHourHolder extends RecyclerView.ViewHolder {
        LinearLayout item_ll;
        TextView sort_name, sort_line;

        public SpeedHourHolder(View view) {
            super(view);
            item_ll = (LinearLayout) view.findViewById(R.id.item_ll);
            sort_name = (TextView) view.findViewById(R.id.sort_name);
            sort_line = (TextView) view.findViewById(R.id.sort_line);

            // The holder stores itself as the view's tag, making it reachable from the item view.
            view.setTag(this);
        }
    }
}
