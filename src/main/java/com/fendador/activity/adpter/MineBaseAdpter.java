/*
 * Fills a grid with a fixed menu, pairing each label in name with the drawable at the same index
 * in image. The cell count comes from name alone, and getView rebinds label, icon and visibility
 * on every call so recycled cells never keep another cell's content.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;

/**
 * GridView 点击条目适配器
 */
public class MineBaseAdpter extends BaseAdapter {

    /**
     * name and image are parallel arrays, nine entries each; a label added without a matching
     * drawable makes getView throw an ArrayIndexOutOfBoundsException at that index.
     */
    private String[] name = { "我的优惠券","我的积分兑换", "我的活动", "领券中心", "育儿音频", "孕妈福利", "宝宝信息",
	    "投诉建议", "敬请期待" };
    private int[] image = { R.drawable.mine_image1, R.drawable.mine_image2,
	    R.drawable.mine_image4, R.drawable.mine_image6, R.drawable.mine_image10,
	        R.drawable.image_ts, R.drawable.mine_image6,
	        R.drawable.image_ts, R.drawable.mine_image10 };

    private Context mContext;

    public MineBaseAdpter(Context context) {
	mContext = context;
    }

    @Override
    public int getCount() {
	return name.length;
    }

    @Override
    public Object getItem(int position) {
	return position;
    }

    @Override
    public long getItemId(int position) {
	return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

	ViewHolder holder;
	if (convertView == null) {

	    convertView = LayoutInflater.from(mContext).inflate(
		    R.layout.mine_adpter_grideview_item, parent, false);
	    holder = new ViewHolder();
	    holder.nameTxtv =  convertView.findViewById(R.id.name);
	    holder.imageView = convertView.findViewById(R.id.image);

	    convertView.setTag(holder);
	} else {
	    holder = (ViewHolder) convertView.getTag();
	}
	holder.nameTxtv.setText(name[position]);
	holder.imageView.setImageResource(image[position]);
	// Forced visible on every bind, so a recycled cell whose icon was hidden still shows its icon.
	holder.imageView.setVisibility(View.VISIBLE);
	return convertView;
    }

    class ViewHolder {
	ImageView imageView;
	TextView nameTxtv;
    }
}
