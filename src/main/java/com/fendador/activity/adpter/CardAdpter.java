/*
 * Shows a list of gift cards where at most one can be chosen. pos holds the chosen row, and result
 * holds the text shown under that row. Each row shows the card's balance, split into whole and
 * decimal parts, and its name. While pos is -1, binding looks for a card whose isChoose is 1 and
 * marks it as chosen. A tap on a row's total view calls listener.fail if that row is already
 * chosen, and listener.success otherwise. The adapter does not change pos on a tap; setPos does
 * that and redraws.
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
import com.fendador.entity.GiftCardBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class CardAdpter extends BaseAdapter{
	private Context mContext;
	private List<GiftCardBean> data;
	private LayoutInflater inflater;
	/**
	 * Index of the chosen row, or -1 when none is chosen yet.
	 */
	private int pos;
	private String result;
	public CardAdpter(Context context,List<GiftCardBean> data,int pos){
		this.mContext=context;
		this.data=data;
		this.pos=pos;
		inflater=LayoutInflater.from(mContext);
	}
 /**
  * Replaces the list but does not notify the adapter, so the list redraws only on a later refresh.
  */
 public void getData(List<GiftCardBean> data){
	
	this.data=data;
	
	
}
	/**
	 * Moves the choice to a new row, sets the text shown under it, and redraws.
	 */
	public void setPos(int positon,String res){
		
	    this.pos=positon;
		this.result=res;
		this.notifyDataSetChanged();
	}
	/**
	 * Returns an empty string while nothing is chosen. When pos is 0 or more, it must be a valid
	 * index into data.
	 */
	public String getCardCode(){
		
		String card="";
		if(pos>=0){
			card=data.get(pos).getCardCode();
		}
		
		return card;
		
	}
	@Override
	public int getCount() {
		if(data==null){
			return 0;
		}else{
		return data.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(data==null){
			return 0;
		}else{
			return data.get(position);
		}
		
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MyHodler hodler=null;
		if(convertView==null){
			hodler=new MyHodler();
			convertView=inflater.inflate(R.layout.card_list_item, null);
			hodler.price_1=(TextView) convertView.findViewById(R.id.price_1);
			hodler.price_2=(TextView) convertView.findViewById(R.id.price_2);
			hodler.name=(TextView) convertView.findViewById(R.id.name);
			hodler.content=(TextView) convertView.findViewById(R.id.content);
			hodler.time=(TextView) convertView.findViewById(R.id.time);
			hodler.check=(ImageView) convertView.findViewById(R.id.check);
			hodler.total=(ImageView) convertView.findViewById(R.id.total);
			convertView.setTag(hodler);
		}else{
			hodler=(MyHodler) convertView.getTag();
		}
		if(data.size()!=0){
			// The balance is formatted to two decimals and split at the dot, so 12.5 becomes
			// "12.50", shown as "12" and ".50". The format always uses a dot as its decimal
			// separator.
			String price=str2Double(data.get(position).getBalance());
			String[] value = price.split("\\.");
			hodler.price_1.setText(value[0]);
			hodler.price_2.setText("."+value[1]);
			hodler.name.setText(data.get(position).getName());

		   
			// While nothing is chosen, each bound row that has a result text overwrites the shared
			// result field. The first row bound with isChoose 1 becomes pos, and later rows are
			// then drawn against it.
			if(pos==-1){
				
				if(data.get(position).getResult()!=null){
					result=data.get(position).getResult();
				}
				
				hodler.content.setText(result);
				
				if(data.get(position).getIsChoose()==1){
					 pos=position;
						
					}
				 
			}
			
			// Only the chosen row shows the checked icon and the result text; every other row gets
			// a single space.
			if(pos==position){
				hodler.check.setBackgroundResource(R.drawable.check_agree);
				hodler.content.setText(result);
			}else{
				hodler.check.setBackgroundResource(R.drawable.check_unagree);
				hodler.content.setText(" ");
			}
			
			
			hodler.total.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// listener must be set before any tap, or this throws.
					if(pos==position){
						listener.fail(position,data.get(position).getCardCode());
					}else{
						listener.success(position,data.get(position).getCardCode());
					}
					ASMProbeHelp.getInstance().trackViewOnClick(v,false);
				}
			});
			
		
		}
		
		return convertView;
	}

	
	public class MyHodler{
	public	TextView price_1,price_2,name,content,time;
	public	ImageView check,total;
		
		
	}
	
	/**
	 * The value is turned into text, parsed back, and then formatted. DecimalFormat rounds
	 * half-even by default, so 0.125 becomes "0.12".
	 */
	private String str2Double(double s){
		Double d = Double.parseDouble(s+"");
		DecimalFormat format2 = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)); 
		return format2.format(d);
	}
	
	public setOnCheckClickListener listener;
	
	
	public  void setOnCheckClickListener(
			
			setOnCheckClickListener listener){
		
		this.listener=listener;
		
	}
	/**
	 * success reports a tap on a card that is not chosen; fail reports a tap on the chosen card.
	 */
	public interface setOnCheckClickListener{
		
		
		void success(int posion ,String card);
		
		void fail(int positon,String card);
		
		
	}
	
	
	
}
