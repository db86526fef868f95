/*
 * Shows a strip of category titles, each a quarter of the screen wide, with an underline visible
 * only under the selected position currItem. A tap first passes the position to the registered
 * listener, then moves the selection there and rebinds every row so the underline follows.
 * addDatas replaces the titles and refreshes the rows.
 */
package com.fendador.activity.thirdshop;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.DebugLog;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

import org.xutils.image.ImageOptions;

public class RecyAdpter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<String> datas;
    private Context mContext;
    public static final int TYPE_HEADER=0;  //定义头
    private View mHeaderView;
    private ImageOptions imageOptions;
    /**
     * Starts at 0, so the first title is underlined before any tap.
     */
    private int currItem = 0;//当前选择的条目

    public RecyAdpter(Context context, List<String> datas){
        mContext = context;
        this.datas = datas;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    /**
     * Must be set before the first tap, because the click handler calls it with no null check.
     */
    private OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener){
        mListener = listener;
    }

    public void addDatas(List<String> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * This only moves the highlight. It becomes visible after the rows are rebound, as the click
     * handler does with notifyDataSetChanged.
     */
    public void setPos(int pos){
      currItem = pos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mHeaderView!=null&&viewType==TYPE_HEADER){
            return new Holder(mHeaderView);
        }
        View  view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recy_third_shop, parent, false);
        Holder holder = new Holder(view);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder view, final int position) {
        DebugLog.e("onBindViewHolder"+position);
        Holder holder = (Holder) view;
        if (datas != null && datas.size() != 0){
            DebugLog.e(datas.get(position));
                holder.title_sort.setText(datas.get(position));
                // INVISIBLE keeps the underline's space, so selected and unselected titles stay
                // the same height.
                if (currItem != position){
                    holder.line.setVisibility(View.INVISIBLE);
                }else {
                    holder.line.setVisibility(View.VISIBLE);
                }
            // The cast requires the title's parent to be a LinearLayout. On a 1080-pixel-wide
            // screen, each title gets 270 pixels, so four fit across.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.title_sort.getLayoutParams();
            params.width = ScreenUtils.getScreenWidth(mContext)/4;
            holder.title_sort.setLayoutParams(params);
            holder.sort_liner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener sees the new position before the highlight moves. The full
                    // rebind that follows clears the underline from the previously selected row.
                    mListener.onItemClick(position);
                    setPos(position);
                    notifyDataSetChanged();
                    DebugLog.e("点击了--+"+position+"-----"+datas.get(position));
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });
        }
    }

    class Holder extends RecyclerView.ViewHolder{
        TextView title_sort ;
        TextView line;
        LinearLayout sort_liner;

        public Holder(View itemView) {
            super(itemView);
            title_sort = (TextView) itemView.findViewById(R.id.title_sort);
            line = (TextView) itemView.findViewById(R.id.line);
            sort_liner = (LinearLayout) itemView.findViewById(R.id.sort_liner);
        }
    }

    @Override
    public int getItemCount() {
        return datas != null ? datas.size() : 0;
    }
}
