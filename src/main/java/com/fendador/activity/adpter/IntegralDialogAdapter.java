/*
 * Backs a list of coupon buttons, one per ExchangeScoreListBean, with the selected coupon held in
 * the shared field id. getView gives the button whose bean id equals id a light-gray background
 * and every other button a bordered one. Tapping a button stores that bean's id in id, reports it
 * to the onChooseListener, then calls notifyDataSetChanged so all rows are redrawn with the new
 * highlight. The click handler calls the listener without a null check, so setOnChooseListener
 * must be called before any button is tapped.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.fendador.activity.R;
import com.fendador.entity.ExchangeScoreListBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;

/**
 * 优惠券列表使用
 */
public class IntegralDialogAdapter extends BaseAdapter {

    private Context mContext;
    private List<ExchangeScoreListBean> data;
    private LayoutInflater inflater;
    private onChooseListener onChooseListener;
    /**
     * Id of the selected coupon. It starts as the constructor value, is overwritten on each tap,
     * and is the only selection state.
     */
    private int id;

    public IntegralDialogAdapter(Context context, List<ExchangeScoreListBean> data,int id) {
        this.mContext = context;
        this.data = data;
        this.id=id;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        // With no list this returns the boxed Integer 0, not a bean.
        return data == null ? 0 : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyHodler hodler;
        View view = convertView;
        if (view == null) {
            hodler = new MyHodler();
            // Inflated with a null parent, so layout params declared on the item's root are not
            // applied.
            view = inflater.inflate(R.layout.item_integral_dialog, null);
            /*找到代金券*/
            hodler.btn_30 = (Button) view.findViewById(R.id.btn_30);
            /*设置tag*/
            view.setTag(hodler);
        } else {
            hodler = (MyHodler) view.getTag();
        }
        // A row whose coupon name is empty is left untouched, so a recycled view keeps the text,
        // background and click listener it last had.
        if (data.size() != 0 && !data.get(position).getCouponname().equals("")) {
            //显示点击的颜色变化
            if(data.get(position).getId()==id){
                hodler.btn_30.setBackgroundResource(R.drawable.button_corner_view_light_gray);
            }else{
                hodler.btn_30.setBackgroundResource(R.drawable.button_corner_view_border);
            }
            hodler.btn_30.setText(data.get(position).getCouponname());
            hodler.btn_30.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: with id 5 highlighted, tapping the row whose bean id is 8 sets id
                    // to 8, so after the refresh only that row is gray.
                    id = data.get(position).getId();
                    onChooseListener.onSuccess(id);
                    notifyDataSetChanged();
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                }
            });

        }
        return view;
    }

    public class MyHodler {
        public Button btn_30;
    }

    public interface onChooseListener {
        void onSuccess(int id);
    }

    public void setOnChooseListener(onChooseListener onChooseListener) {
        this.onChooseListener = onChooseListener;
    }
}
