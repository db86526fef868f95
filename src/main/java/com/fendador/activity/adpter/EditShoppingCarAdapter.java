/*
 * Renders one row per shop in the editable shopping cart, showing the shop's icon, name and a
 * shop-level check toggle, with a nested product list driven by an EditShopCarNewAdpter. No user
 * action here changes the list. Each click is posted as a Message to the Handler passed in, and
 * its Bundle carries "fIndex" (the shop's position) plus, for product actions, "sIndex" (the
 * product's position) and either "num" or "type". The Handler's owner must apply the change and
 * then call setData and notifyDataSetChanged before the rows reflect it.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.entity.EditShopCarBean;
import com.fendador.view.ListViewForScrollView;

import java.util.List;

public class EditShoppingCarAdapter extends BaseAdapter {
    private List<EditShopCarBean> mList;
    private Context mContext;

    private Handler mHandler;
    /**
     * Message what codes that the Handler's owner must match. The NUM code carries add, subtract
     * and typed quantities, DEL carries a product long press, CHECK carries a single product
     * toggle, and SHOP_CHECK carries the shop toggle.
     */
    private int MESSAGE_EDIT_SHOPCAR_NUM_LOCATION = 1927;
    private int MESSAGE_EDIT_SHOPCAR_DEL_LOCATION = 1928;
    private int MESSAGE_EDIT_SHOPCAR_CHECK_LOCATION = 1929;
    private int MESSAGE_EDIT_SHOPCAR_SHOP_CHECK_LOCATION = 1019;

    public EditShoppingCarAdapter(Context mContext, List<EditShopCarBean> mList,Handler mHandler){
        super();
        this.mContext=mContext;
        this.mList=mList;
        this.mHandler =mHandler;

    }
    /**
     * Only swaps the reference. The caller must still call notifyDataSetChanged for the ListView
     * to redraw.
     */
    public void setData(List<EditShopCarBean> list){
        this.mList = list;
    }
    public List<EditShopCarBean> getData(){
        return mList;
    }

    @Override
    public int getCount() {
        if (mList!=null){
            return mList.size();
        }
        return 0;
    }

    /**
     * Returns the boxed position, not the bean, so callers must index getData() themselves.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches one shop row's views so that a recycled convertView skips the findViewById lookups.
     */
    class Holder
    {
        LinearLayout shop_linear;
        ImageView shop_linear_choose;
        ImageView shop_linear_goshop;
        ImageView iv_shop;
        TextView shop_name;

        /**
         * The nested product list is given a fresh child adapter on each getView.
         */
        ListViewForScrollView listview_goods;
        Holder(View view)
        {

            shop_linear = (LinearLayout) view.findViewById(R.id.shop_linear);
            shop_linear_choose = (ImageView) view.findViewById(R.id.shop_linear_choose);
            shop_linear_goshop = (ImageView) view.findViewById(R.id.shop_linear_goshop);

            iv_shop = (ImageView) view.findViewById(R.id.iv_shop);
            shop_name = (TextView) view.findViewById(R.id.shop_name);

            listview_goods = (ListViewForScrollView) view.findViewById(R.id.et_listview_goods);

        }
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.edit_shop_car_shop_list_item,parent,false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }
        // getCount is 0 for a null or empty list, so this guard only matters if getView is called
        // directly.
        if (mList != null && mList.size()!= 0) {


            // Shop number 99999999 gets the ic_shop_ays icon and a hidden go-to-shop arrow, and its
            // click listener is cleared. Every other shop opens ThirdStoreActivity with its shop
            // number as merchantCode.
            if("99999999".equals(mList.get(position).getShopNo())){
                holder.iv_shop.setImageResource(R.drawable.ic_shop_ays);
                holder.shop_linear_goshop.setVisibility(View.INVISIBLE);
                holder.shop_linear.setOnClickListener(null);
            }else{
                if (mList.get(position).getType() == 3){//第三方海外仓类型3
                    holder.iv_shop.setImageResource(R.mipmap.global_shop_logo);
                }else{
                    holder.iv_shop.setImageResource(R.drawable.ic_shop_pop);
                }
                // The arrow is made visible again here because a recycled row may have been hidden
                // by the special-shop branch above.
                holder.shop_linear_goshop.setVisibility(View.VISIBLE);

                // The listener reads mList at click time, so after setData it opens whatever shop
                // now sits at this index.
                holder.shop_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ThirdStoreActivity.class);
                        intent.putExtra("merchantCode", mList.get(position).getShopNo());
                        mContext.startActivity(intent);
                    }
                });
            }
            holder.shop_name.setText(mList.get(position).getShopName());



            List<EditShopCarBean.EditShopCarPro> tmpList = mList.get(position).getList();
            if(tmpList != null && tmpList.size() != 0) {

                //判断子商品是都全选
                boolean isChecked = true;
                for(EditShopCarBean.EditShopCarPro bean : tmpList){
                    if(bean.getProCheckStatus() != 1){
                        isChecked = false;
                        break;
                    }
                }
                if(isChecked){
                    holder.shop_linear_choose.setBackgroundResource(R.mipmap.ic_agree);
                    holder.shop_linear_choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("fIndex",position);
                            bundle.putInt("type",0);

                            Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_SHOP_CHECK_LOCATION);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    });
                }else{
                    holder.shop_linear_choose.setBackgroundResource(R.mipmap.ic_unagree);
                    holder.shop_linear_choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("fIndex",position);
                            bundle.putInt("type",1);

                            Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_SHOP_CHECK_LOCATION);
                            msg.setData(bundle);
                            mHandler.sendMessage(msg);
                        }
                    });
                }

                // The child adapter gets the shop's own product list and the shop type. Its
                // listeners must be wired by initClickListener after it is created, because each
                // getView builds a new one.
                EditShopCarNewAdpter adpter = new EditShopCarNewAdpter(mContext,mList.get(position).getList(), mList.get(position).getType());
                holder.listview_goods.setAdapter(adpter);
                adpter.notifyDataSetChanged();
                initClickListener(adpter, position);
            } else {
                holder.shop_linear_choose.setBackgroundResource(R.mipmap.ic_unagree);
                holder.shop_linear_choose.setOnClickListener(null);
                holder.listview_goods.setAdapter(null);
            }
        }
        
        
        return convertView;
    }

    /**
     * Turns each child-adapter callback into a Handler message tagged with this shop's position as
     * "fIndex" and the child's position as "sIndex". Add, subtract and typed number all use the
     * NUM code with the count the child adapter passes, so the receiver cannot tell them apart. A
     * long press sends only the two indices under the DEL code.
     */
    public void initClickListener(EditShopCarNewAdpter adpter, final int position) {
        adpter.setOnItemAddClickListener(new EditShopCarNewAdpter.onItemAddListener() {
            @Override
            public void onAddClick(int childPosition, int num) {
                Bundle bundle = new Bundle();
                bundle.putInt("fIndex",position);
                bundle.putInt("sIndex",childPosition);
                bundle.putInt("num",num);

                // obtainMessage takes a pooled Message already targeted at mHandler, and
                // sendMessage queues it on that Handler's looper rather than handling it inline.
                Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_NUM_LOCATION);
                msg.setData(bundle);
                mHandler.sendMessage(msg);

            }
        });

        adpter.setOnItemSubClickListener(new EditShopCarNewAdpter.onItemSubListener() {
            @Override
            public void onSubClick(int childPosition, int num) {
                Bundle bundle = new Bundle();
                bundle.putInt("fIndex",position);
                bundle.putInt("sIndex",childPosition);
                bundle.putInt("num",num);


                Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_NUM_LOCATION);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });

        adpter.setOnItemNumberClickListener(new EditShopCarNewAdpter.onItemNumberListener() {
            @Override
            public void onNumberClick(int childPosition,int nNumber) {
                Bundle bundle = new Bundle();
                bundle.putInt("fIndex",position);
                bundle.putInt("sIndex",childPosition);
                bundle.putInt("num",nNumber);


                Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_NUM_LOCATION);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });

        // "type" is forwarded exactly as the child adapter reports it, under the CHECK code.
        adpter.setOnItemChoesClickListener(new EditShopCarNewAdpter.onItemChoesListener() {
            @Override
            public void onChoesClick(int childPosition,int type) {
                Bundle bundle = new Bundle();
                bundle.putInt("fIndex",position);
                bundle.putInt("sIndex",childPosition);
                bundle.putInt("type",type);

                Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_CHECK_LOCATION);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });

        adpter.setOnItemLongClickListener(new EditShopCarNewAdpter.onItemLongListener() {
            @Override
            public void onItemLongClick(int childPosition) {
                Bundle bundle = new Bundle();
                bundle.putInt("fIndex",position);
                bundle.putInt("sIndex",childPosition);

                Message msg = mHandler.obtainMessage(MESSAGE_EDIT_SHOPCAR_DEL_LOCATION);
                msg.setData(bundle);
                mHandler.sendMessage(msg);
            }
        });
    }
}
