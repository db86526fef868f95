/*
 * Lists installment plans in a RecyclerView, one row per StageBean.Data.StageListBean, each
 * showing the per-period amount times the period count and a fee line. Highlighting depends on two
 * things: defItem, which only setDefSelect changes, and the shared isNper flag, which row clicks
 * flip. A row is drawn selected only when it is defItem and isNper is true. Clicks do not move the
 * highlight themselves: they report the position and period count (0 to clear) to the listener,
 * and rows are redrawn only when setDefSelect triggers a full rebind. isLight sets the
 * recommendation badge and fee text in every branch.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.utils.StageBean;
import com.fendador.util.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class StageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<StageBean.Data.StageListBean> datas = new ArrayList<>();
    /**
     * Position of the highlighted row, or -1 when none has been set; -1 gives every row the plain
     * look in onBindViewHolder.
     */
    private int defItem = -1;
    private int choose_position = -1;
    /**
     * One flag for the whole list, not one per row: any click that selects sets it true, and only
     * a click on the row that is both defItem and already selected clears it.
     */
    private boolean isNper = false;
    private OnItemClickListener mListener;
    /**
     * Picks the pre-sale drawables and colours for the selected background, the recommended badge
     * and the fee text.
     */
    private boolean ispreSale;

    public interface OnItemClickListener {
        /**
         * nper is the clicked row's period count, or 0 when the click clears the selection.
         */
        void onItemClick(int position,int nper);
    }

    public StageAdapter(Context context, List<StageBean.Data.StageListBean> datas, int type, boolean ispreSale) {
        mContext = context;
        this.ispreSale=ispreSale;
        this.datas = datas;
        choose_position = type;
    }

    /**
     * Rebinds every row, since both the old and the new highlighted row must be redrawn.
     */
    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_stage,
                parent, false);
        RecyclerView.ViewHolder holder = new Holder(view);
        return holder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        Holder mHolder = (Holder) holder;
        // For example, getPrinAndFee "100.00" and getNper 6 give "¥100.00x6期".
        mHolder.tv_poundage.setText("¥" + datas.get(position).getPrinAndFee() + "x" + datas.get(position).getNper() + "期");
        if (defItem != -1) {  //判断是否设置了默认的位置
            if (defItem == position && isNper) { //如果是当前位置
                // isLight runs first, so the two colour calls below override any fee colour it
                // sets.
                isLight(position, mHolder, false);
                mHolder.tv_poundage.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
                mHolder.tv_HandlingFee.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
                DebugLog.e("选中操作");
                if (ispreSale){
                    mHolder.ll_stage.setBackground(mContext.getResources().getDrawable(R.drawable.corner_pre_stage));
                }else{
                    mHolder.ll_stage.setBackground(mContext.getResources().getDrawable(R.drawable.corner_stage));
                }

            } else {              //其他的恢复原来的颜色
                setUnChoose(position, mHolder);
            }
        } else {
            // With no default set, every row gets the plain look; isLight may still recolour the
            // fee line of a recommended row.
            mHolder.ll_stage.setBackground(mContext.getResources().getDrawable(R.drawable.corner_stage_normal));
            mHolder.tv_poundage.setTextColor(mContext.getResources().getColor(R.color.dahei));
            mHolder.tv_HandlingFee.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));

            DebugLog.e("默认操作" +position);

            isLight(position, mHolder,false);
        }
        mHolder.ll_stage.setOnClickListener(v -> {
            if (mListener != null) {
                // Example: with defItem 2 and isNper true, tapping row 2 reports (2, 0) and clears
                // isNper, while tapping row 3 reports (3, its period count) and sets isNper true.
                if (defItem != -1 && defItem==position && isNper){
                    mListener.onItemClick(position,0);  //选中取消
                    isNper=false;
                }else{
                    isNper=true;
                    mListener.onItemClick(position,datas.get(position).getNper());
                }
            }
        });
    }

    /**
     * Restores the plain look; the badge image set here is only a default that isLight then
     * replaces or hides according to the row's recommendation flags.
     */
    private void setUnChoose(int position, Holder mHolder) {
        DebugLog.e("不选中操作");
        mHolder.ll_stage.setBackground(mContext.getResources().getDrawable(R.drawable.corner_stage_normal));
        mHolder.tv_poundage.setTextColor(mContext.getResources().getColor(R.color.dahei));
        mHolder.tv_HandlingFee.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
        if (ispreSale){
            mHolder.iv_recommendation.setBackgroundResource(R.mipmap.ic_recommend_yes1);
        }else{
            mHolder.iv_recommendation.setBackgroundResource(R.mipmap.ic_recommend_yes);
        }
        isLight(position, mHolder,false);
    }

    /**
     * 设置点亮状态
     */
    private void isLight(int position, Holder mHolder, boolean ispNetError) {
        //isShowRecommend 为1时展示推荐信息；isRecommend 1 推荐，0 不推荐

        if (datas.get(position).getIsShowRecommend() == 1 && datas.get(position).getIsRecommend() == 1) {
            // A row counts as recommended only when isShowRecommend and isRecommend are both 1,
            // and then the remind text replaces the fee amount. Every call in this class passes
            // false for ispNetError, so the badge and colour are always updated here.
            if (!ispNetError) {
                mHolder.iv_recommendation.setVisibility(View.VISIBLE);
                if (ispreSale){
                    mHolder.iv_recommendation.setBackgroundResource(R.mipmap.ic_recommend_yes1);
                    mHolder.tv_HandlingFee.setTextColor(mContext.getResources().getColor(R.color.earnestMoneyColor));
                }else {
                    mHolder.iv_recommendation.setBackgroundResource(R.mipmap.ic_recommend_yes);
                    mHolder.tv_HandlingFee.setTextColor(mContext.getResources().getColor(R.color.text_decorate));
                }

            }
            mHolder.tv_HandlingFee.setText(datas.get(position).getPoundageRemind());
        } else if (datas.get(position).getIsShowRecommend() == 1 && datas.get(position).getIsRecommend() == 0) {
            // Rows that show recommendation info but are not recommended get the ic_recommend_no
            // badge and the per-period fee text.
            mHolder.iv_recommendation.setVisibility(View.VISIBLE);
            mHolder.iv_recommendation.setBackgroundResource(R.mipmap.ic_recommend_no);
            mHolder.tv_HandlingFee.setText("含手续费¥" + datas.get(position).getPoundage() + "/期");
        } else {
            // Rows whose isShowRecommend is not 1 hide the badge entirely.
            mHolder.iv_recommendation.setVisibility(View.GONE);
            mHolder.tv_HandlingFee.setText("含手续费¥" + datas.get(position).getPoundage() + "/期");
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        LinearLayout ll_stage;
        TextView tv_HandlingFee;
        TextView tv_poundage;
        ImageView iv_recommendation;

        /**
         * Looks up the four views once per inflated row, so later binds reuse them.
         */
        public Holder(View itemView) {
            super(itemView);
            ll_stage = itemView.findViewById(R.id.ll_stage);
            tv_poundage = itemView.findViewById(R.id.tv_poundage);
            tv_HandlingFee = itemView.findViewById(R.id.tv_HandlingFee);
            iv_recommendation = itemView.findViewById(R.id.iv_recommendation);
        }
    }
}
