/*
 * Shows a row of title tabs, highlighting the one at index pos with a visible tag, bold text and
 * the larger text size from resources. Callers move the highlight with setList(pos) or replace
 * titles, colour and selection with the three-argument setList; both rebind every item. Taps
 * report the view, the tapped position and that item's getId value to the registered
 * OnItemClickListener.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.MountingTitleBean;
import com.fendador.eshoppinng.utils.ResUtil;
import com.fendador.sku.utils.ScreenUtils;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

public class MountingTitleAdapter extends RecyclerView.Adapter<MountingTitleAdapter.HourHolder>{
    public OnItemClickListener mOnItemClickListener;
    private int width;
    private Context mContext;
    private LayoutInflater mInflater;
    private List<MountingTitleBean> titleList;
    /**
     * Index of the highlighted tab; a value outside the list leaves every tab unhighlighted.
     */
    private int pos;
    private String color;

    /**
     * data must be non-null, because this constructor and getItemCount both call size on it.
     */
    public MountingTitleAdapter(Context mContext, List<MountingTitleBean> data, int pos, String color) {
        super();
        this.mContext = mContext;
        this.titleList = data;
        this.color = color;
        this.pos = pos;
        mInflater = LayoutInflater.from(mContext);
        if (data.size() > 5) {
            width = ScreenUtils.getScreenWidth(mContext) / 5;
        }
    }

    public void setList(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }
    public void setList(List<MountingTitleBean> data,int pos,String color){
        this.titleList = data;
        this.color = color;
        this.pos = pos;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.mOnItemClickListener = listener;
    }

    @Override
    public HourHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = mInflater.inflate(R.layout.item_recyleview_mounting_title, parent, false);
        HourHolder holder = new HourHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final HourHolder holder, final int position) {
        // With zero or one title both the name and the tag are hidden, so a single tab is drawn
        // empty.
        if (titleList == null || titleList.size() <= 1) {
            holder.sort_tag.setVisibility(View.GONE);
            holder.sort_name.setVisibility(View.GONE);
        } else {
            if (position == pos) {
                holder.sort_tag.setVisibility(View.VISIBLE);
                holder.sort_name.setVisibility(View.VISIBLE);
                holder.sort_name.getPaint().setFakeBoldText(true);
                holder.sort_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimens(R.dimen.main_tab_title_select_text));
            } else {
                holder.sort_name.setVisibility(View.VISIBLE);
                holder.sort_name.getPaint().setFakeBoldText(false);
                holder.sort_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimens(R.dimen.main_tab_title_unselect_text));
                holder.sort_name.setTextColor(ResUtil.getColor(R.color.text_title));
                holder.sort_tag.setVisibility(View.INVISIBLE);
            }
            holder.sort_name.setText(titleList.get(position).getTitle());
        }
        // With more than five titles each item is set to screen width / 4.5, so about four and a
        // half fit across; a 1080 px screen gives 240 px items. With five or fewer the layout's
        // own width is kept.
        if (titleList.size() > 5) {
            ViewGroup.LayoutParams params = holder.item_ll.getLayoutParams();
            params.width = (int) (ScreenUtils.getScreenWidth(mContext) / 4.5);
            holder.item_ll.setLayoutParams(params);
        }
        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time with getLayoutPosition rather than taken from
                // the bind; a listener must be registered first because it is called directly.
                mOnItemClickListener.onItemClick(v,holder.getLayoutPosition(),titleList.get(holder.getLayoutPosition()).getId());
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        return titleList.size();
    }

    static class HourHolder extends RecyclerView.ViewHolder{
        RelativeLayout item_ll;
        TextView sort_name;
        ImageView sort_tag;

        HourHolder(View view) {
            super(view);
            item_ll = view.findViewById(R.id.item_ll);
            sort_name = view.findViewById(R.id.title);
            sort_tag = view.findViewById(R.id.tag);
            view.setTag(this);
        }

    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position,String title);
    }
}
