/*
 * Drives a horizontal title strip in a RecyclerView, highlighting one title and forwarding taps
 * with the tapped index and the title's id. The selected index is held in pos and only changes
 * through setList, which redraws the whole strip; a tap does not move the highlight by itself.
 * When there are more than five titles, each item is narrowed to a fixed share of the screen
 * width.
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

public class CeilingMountingTitleAdapter extends RecyclerView.Adapter<CeilingMountingTitleAdapter.HourHolder> {
    private Context mContext;
    private List<MountingTitleBean> titleList;
    private LayoutInflater mInflater;
    private String color;
    private int width;
    /**
     * Index of the highlighted title; a value outside the list highlights nothing.
     */
    private int pos;

    public CeilingMountingTitleAdapter(Context context, List<MountingTitleBean> list, int pos, String color) {
        mContext = context;
        titleList = list;
        this.color = color;
        this.pos = pos;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Moves the highlight without replacing the list.
     */
    public void setList(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }


    /**
     * Replaces the list and the highlight together; the list must not be null here, since its size
     * is read directly.
     */
    public void setList(List<MountingTitleBean> list, int pos, String color) {
        this.titleList = list;
        this.color = color;
        this.pos = pos;
        if (titleList.size() > 5) {
            width = ScreenUtils.getScreenWidth(mContext) / 5;
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public OnItemClickListener mOnItemClickListener;

    @Override
    public CeilingMountingTitleAdapter.HourHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_recyleview_mounting_ceiling_title, parent, false);
        return new HourHolder(view);
    }

    @Override
    public void onBindViewHolder(CeilingMountingTitleAdapter.HourHolder holder, int position) {
        if (titleList != null && position < titleList.size()) {
            // The selected title shows the tag image, fake-bold text and the larger dimension; the
            // other branch resets all three so recycled rows lose an old highlight.
            if (position == pos) {
                holder.sort_tag.setVisibility(View.VISIBLE);
                holder.sort_name.getPaint().setFakeBoldText(true);
                holder.sort_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimens(R.dimen.main_tab_title_select_text));
            } else {
                holder.sort_name.getPaint().setFakeBoldText(false);
                holder.sort_tag.setVisibility(View.INVISIBLE);
                holder.sort_name.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtil.getDimens(R.dimen.main_tab_title_unselect_text));
                holder.sort_name.setTextColor(ResUtil.getColor(R.color.text_title));
            }
            holder.sort_name.setText(titleList.get(position).getTitle());
        }
        // With more than five titles each item is screen width / 4.5, e.g. 1080px gives 240px, so
        // four and a half items show at once; with five or fewer the layout's own width stays.
        if (titleList != null && titleList.size() > 5) {
            ViewGroup.LayoutParams layoutParams = holder.item_ll.getLayoutParams();
            layoutParams.width = (int) (ScreenUtils.getScreenWidth(mContext) / 4.5);//指定你想要的宽度
            holder.item_ll.setLayoutParams(layoutParams);
        }

        holder.item_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the callback for a holder being removed (NO_POSITION) or an index past a
                // list that shrank, since the position is read at tap time.
                if (mOnItemClickListener != null && titleList != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION && holder.getAdapterPosition() < titleList.size()) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition(), titleList.get(holder.getAdapterPosition()).getId());
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
    }

    static class HourHolder extends RecyclerView.ViewHolder {
        TextView sort_name;
        ImageView sort_tag;
        RelativeLayout item_ll;

        HourHolder(View itemView) {
            super(itemView);
            item_ll = (RelativeLayout) itemView.findViewById(R.id.item_ll);
            sort_name = (TextView) itemView.findViewById(R.id.title);
            sort_tag = (ImageView) itemView.findViewById(R.id.tag);
            itemView.setTag(this);
        }
    }

    @Override
    public int getItemCount() {
        if (titleList != null) {
            return titleList.size();
        }
        return 0;
    }

    /**
     * index is the tapped adapter position and id comes from that title's getId.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int index, String id);
    }
}
