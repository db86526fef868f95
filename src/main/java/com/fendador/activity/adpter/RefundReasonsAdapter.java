/*
 * Backs a ListView of refund reason strings; each row shows the reason text and a check image. The
 * check is on only for the row whose index equals mSelect. The screen calls setSelect when the
 * user picks a row, which stores the index and redraws every row, and getSelect later tells which
 * reason was chosen.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;

/**
 * 退货原因类型适配器
 */
public class RefundReasonsAdapter extends BaseAdapter {
    //上下文对象
    private Context mContext;
    //数据
    private String[] data;

    //填充器
    private LayoutInflater inflater;
    /**
     * -1 means nothing is chosen, so every row shows check_unagree until setSelect is called.
     */
    private int mSelect = -1 ;   //选中项

    public RefundReasonsAdapter(Context mContext,  String[] data) {
        this.mContext = mContext;
        this.data = data;
        this.inflater = LayoutInflater.from(mContext);
    }

    /**
     * Swaps the backing array but does not call notifyDataSetChanged, so the caller must trigger a
     * refresh. A null array makes getCount return 0.
     */
    public void getData(String[] data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        if (data==null){
            return 0;
        }
        return data.length;
    }

    @Override
    public Object getItem(int position) {
        if (data==null){
            return 0;
        }
        return data[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Holder pattern: the row's views are looked up once when the row is inflated, then reused
        // from the tag.
        MyHodler hodler = null;

        if (convertView == null) {
            hodler = new MyHodler();
            convertView = inflater.inflate(R.layout.item_resons_refund, null);
            hodler.rl_parent = (RelativeLayout) convertView.findViewById(R.id.rl_parent);
            hodler.cx_desc = (ImageView) convertView.findViewById(R.id.cx_desc);
            hodler.cx_type=(TextView)convertView.findViewById(R.id.cx_type);
            convertView.setTag(hodler);
        } else {
            hodler = (MyHodler) convertView.getTag();
        }
        // Both branches set the check image, so a recycled row never keeps the previous row's
        // checked state.
        if(data!=null && data.length>0){
            hodler.cx_type.setText(data[position]);
            if (position == mSelect) {
                hodler.cx_desc.setBackgroundResource(R.mipmap.check_agree);
            }else{
                hodler.cx_desc.setBackgroundResource(R.mipmap.check_unagree);
            }


        }
        return convertView;
    }

    public class MyHodler {
        public RelativeLayout rl_parent;
        public ImageView cx_desc;
        public TextView cx_type;
    }

    /**
     * Any int is accepted; a value outside 0 to count-1 leaves every row unchecked.
     */
    public void setSelect(int position) {
        mSelect =  position;
        notifyDataSetChanged();
    }

    public int getSelect(){
         return  mSelect;
    }
}
