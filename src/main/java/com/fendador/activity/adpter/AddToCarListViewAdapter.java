/*
 * Builds the add-to-cart spec picker: each row is one attribute group, showing its name and a
 * TagFlowLayout of its values. The constructor runs initData. initData finds the attribute value
 * ids of the SKU whose id matches skuId. It fills the static isCheck table, marking those values 0
 * (selected) and all others 1. getView draws each value from its state: 0 gives red, 1 gives black
 * on a blank background, and any other value gives gray. Taps go to onItemSelectListener, which
 * must be set before the first tap. Code outside can change isCheck and redraw the list.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.GoodsAttList;
import com.fendador.entity.GoodsDetailInfo;
import com.fendador.entity.GoodsSkuList;
import com.fendador.view.fl.FlowLayout;
import com.fendador.view.fl.TagAdapter;
import com.fendador.view.fl.TagFlowLayout;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *  加入购物车界面 显示商品规格属性的适配器
 */

public class AddToCarListViewAdapter extends BaseAdapter {
    private String skuId;
    /**
     * Maps group position to a map of value position to state. It is static, so it is shared
     * across instances and replaced whenever a new adapter is built.
     */
    public static HashMap<Integer, HashMap<Integer, Integer>> isCheck = null;

    private onItemSelectListener onItemSelectListener;
    private Activity mContext;
    private List<GoodsAttList> attList;
    private GoodsDetailInfo.GroupBean info;
    private  List<GoodsSkuList> skuList;
    private List<AddToCarRecylerAdapter> adapter;
    public AddToCarListViewAdapter(Activity mContext, List<GoodsAttList> attList,List<GoodsSkuList> skuList,String skuId) {
        this.mContext = mContext;
        this.attList = attList;
        this.skuList=skuList;
        this.skuId=skuId;
        initData();
    }
    /**
     * Example: if the matching SKU has attributeValueid "12,34", the value with id 34 in a group
     * gets 0, and every other value in that group gets 1.
     */
    private void initData() {
        adapter = new ArrayList<>();
        isCheck = new HashMap<>();
        List<String> firstList = findTheFisrtChoseGoods();
        for (int i = 0; i < attList.size(); i++) {
            AddToCarRecylerAdapter item = new AddToCarRecylerAdapter(mContext, attList.get(i));
            adapter.add(item);
            HashMap<Integer, Integer> hashMap = new HashMap<>();
            for (int j = 0; j < attList.get(i).getAttlist().size(); j++) {
                // The value's id is turned into a String so it can be compared with the ids split
                // out of the SKU.
                if( isFistHave(firstList,attList.get(i).getAttlist().get(j).getId()+"")){
                    hashMap.put(j, 0); //默认点击了
                }else {
                    hashMap.put(j, 1);
                }
            }
            isCheck.put(i, hashMap);
        }
    }

    /**
     * Linear search for an exact string match. It returns false for an empty list.
     */
    private boolean isFistHave(List<String> firstList, String s) {
        boolean have=false;
        for(int i=0;i<firstList.size();i++){
            String Istring=firstList.get(i);
            if(s.equals(Istring)){
                have=true;
                break;
            }
        }
         return have;
    }

    /**
     * Only the first SKU whose skuid equals skuId is used. If none matches, attS stays empty, and
     * split returns a single empty string.
     */
    private List<String> findTheFisrtChoseGoods() {
        List<String> list=new ArrayList<>();
        int size = skuList.size();
        String attS="";
        for (int i=0; i<size; i++) {

            if(skuList.get(i).getSkuid().equals(skuId)){
                attS=skuList.get(i).getAttributeValueid();
                break;
            }

        }
      // The comma-separated ids are copied in their original order.
      String [] attArr=attS.split(",");
        for(int i=0;i<attArr.length;i++){
            list.add(attArr[i]);
        }
        return list;



    }

    @Override
    public int getCount() {
        // Rows take their name and values from attList by the same position.
        if (attList == null)
            return 0;
        return attList.size();
    }

    @Override
    public Object getItem(int position) {
        return attList.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (attList == null)
            return -1;
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.add_tocar_listview_item, null, false);
            holder = new ViewHolder();
            holder.name=(TextView) convertView.findViewById(R.id.name);
            holder.id_flowlayout = (TagFlowLayout) convertView.findViewById(R.id.id_flowlayout);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


            if (attList != null) {
                holder.name.setText(attList.get(position).getName());

                List<GoodsAttList.Attlist> list = attList.get(position).getAttlist();
                if (list != null) {
                    // A new TagAdapter is made on every bind, so each value cell is rebuilt from
                    // the current isCheck states of this row.
                    TagAdapter adpter=   new TagAdapter<GoodsAttList.Attlist>(list)
                    {
                        @Override
                        public View getView(FlowLayout parent, final int posF, GoodsAttList.Attlist item1) {
                            View root = LayoutInflater.from(mContext).inflate(R.layout.add_car_recly_item, null, false);
                            final TextView tv = (TextView) root.findViewById(R.id.text);
                            tv.setText(item1.getValue());
                            // position and posF are both captured as final, so the lookup and the
                            // click below refer to this row's value. The table must hold an entry
                            // for each one, or unboxing throws.
                            if (isCheck.get(position).get(posF) == 0) {
                                tv.setBackgroundResource(R.drawable.sort_chose_detail_item_red);//红色背景
                                tv.setTextColor(Color.RED);
                            } else if (isCheck.get(position).get(posF) == 1) {
                                tv.setBackgroundResource(R.drawable.sort_chose_detail_item_blank);//白边黑字
                                tv.setTextColor(Color.BLACK);
                            } else { //无货
                                tv.setBackgroundResource(R.drawable.sort_no_goods_bac);
                                tv.setTextColor(Color.GRAY);
                            }
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // Only state 3 blocks the tap; all other states, including
                                    // other gray ones, reach the listener together with the tapped
                                    // TextView.
                                    if (isCheck.get(position).get(posF) != 3) {
                                        onItemSelectListener.onSelectClick(position, posF, tv);
                                    }
                                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                                }
                            });
                            return root;
                        }
                    };
                    holder.id_flowlayout.setAdapter(adpter);

                }

            }



        return convertView;
    }

    class ViewHolder {
        TextView name;
        TagFlowLayout id_flowlayout;
    }

    //自定义点击事件接口和点击事件处理
    public interface onItemSelectListener {
        void onSelectClick(int position,int posf ,TextView v);
    }

    public void setOnItemSelectClickListener(onItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel: 15dp at density 1.5 gives 22.5, plus
     * 0.5 is 23.0, which becomes 23.
     */
    public  int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


}
