/*
 * ListView adapter for the shopping cart's promotion rows: each PopItems entry becomes one row
 * whose label and description fill two text views. Rows are recycled through the holder stored as
 * the view's tag, so the view lookups run only once per inflated row. A null list shows as an
 * empty list.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.PopItems;
import com.fendador.util.DebugLog;

import java.util.List;

/*
 *  购物车部分适配器
 * */

public class ShopCarItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<PopItems> cxList ;
    private int posFirst;
    private Handler mHandler;



    public ShopCarItemAdapter(Context context, List<PopItems> list){

       this.mContext=context;
       // The reference is stored, not copied, so later changes to that list show up the next time
       // the ListView asks for rows.
       this.cxList=list;
    }

    @Override
    public int getCount() {
        if(cxList==null){
            return 0;
        }else {
            return cxList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // There is no null check here; with a null list getCount is 0, so there is no valid
        // position to ask for.
        return cxList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if(cxList==null){
            return -1;
        }else {
            // The id is the position itself, so an item's id changes when items before it are
            // added or removed.
            return position;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_item_adpter_item, null, false);
            holder = new ViewHolder();
            holder.manjian_text = convertView.findViewById(R.id.manjian_text);
            holder.manjian = convertView.findViewById(R.id.manjian);
            holder.right_jt = convertView.findViewById(R.id.right_jt);
            holder.hg = convertView.findViewById(R.id.hg);
            holder.hg_linear = convertView.findViewById(R.id.hg_linear);
            convertView.setTag(holder);
        } else {
            // A recycled row still shows the previous item's text until the lines below overwrite
            // it.
            holder = (ViewHolder) convertView.getTag();
        }
            DebugLog.e("我知道怎么交互啊----cccc");
        if(cxList!=null){
            DebugLog.e("我知道怎么交互啊----");

            // Description fills manjian and the label fills manjian_text. Both are read from the
            // same entry at this position.
            holder.manjian.setText(cxList.get(position).getDescription());
            holder.manjian_text.setText(cxList.get(position).getLable());
        }

        return convertView;
    }

    class ViewHolder {
        TextView manjian_text;//满减
        TextView manjian;
        ImageView right_jt;//箭头
        TextView hg;//换购
        LinearLayout hg_linear;//换购文字点击

    }
}
