/*
 * Lists saved e-invoice headers in an AdapterView, showing each one's title and tax number.
 * Tapping the edit icon sends the invoice id, as a String, to the delete listener. Tapping the row
 * sends six of the invoice's fields to the choose listener. Each click is also reported to
 * ASMProbeHelp for tracking. Inflated rows are reused through a ViewHolder kept in the view's tag.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.EInvoiceBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;

public class E_InvoiceAdpater extends BaseAdapter {

	private Activity mContext;
	private onItemChoListener onItemChoListener;
	private onItemDelListener onItemDelListener;

	private List<EInvoiceBean> invoiceList;
	public HashMap<Integer, Boolean> isChose = new HashMap<Integer, Boolean>();

	public E_InvoiceAdpater(Activity mContext, List<EInvoiceBean> invoiceList) {
		this.mContext = mContext;
		this.invoiceList = invoiceList;
	}

	@Override
	public int getCount() {
		// A null list is treated as empty, giving zero rows.
		return invoiceList == null ? 0 : invoiceList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself rather than the EInvoiceBean at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView( final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder ;
		// Inflation and view lookups run only for a new row; a recycled row gets its cached holder
		// back from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.e_invoice_list_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.parent = (LinearLayout) convertView.findViewById(R.id.parent);
			viewHolder.edit_baby = (ImageView) convertView.findViewById(R.id.edit_baby);
			viewHolder.baby_name = (TextView) convertView.findViewById(R.id.baby_name);
			viewHolder.baby_number = (TextView) convertView.findViewById(R.id.baby_number);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Set visible on every bind, so a recycled row always shows the icon.
		viewHolder.edit_baby.setVisibility(View.VISIBLE);
		viewHolder.baby_name.setText(invoiceList.get(position).getInvoicetitle());
		viewHolder.baby_number.setText(invoiceList.get(position).getTaxno());

		// Both listeners are set again on each bind, so a recycled row's clicks refer to the
		// position it now shows.
		viewHolder.edit_baby.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Concatenating with "" turns the id into text, so an id of 42 arrives as "42".
				onItemDelListener.onDelClick("" + invoiceList.get(position).getId());
			ASMProbeHelp.getInstance().trackViewOnClick(view,false);
			}
		});

		viewHolder.parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The arguments follow onChoClick's order: title, tax number, company phone,
				// company address, bank name and bank account.
				onItemChoListener.onChoClick(invoiceList.get(position).getInvoicetitle(),
						 invoiceList.get(position).getTaxno(), invoiceList.get(position).getCompanytel(),
						 invoiceList.get(position).getCompanyaddress(), invoiceList.get(position).getBankname(), invoiceList.get(position).getBankacc());
			ASMProbeHelp.getInstance().trackViewOnClick(view,false);
			}
		});

		return convertView;
	}

	static class ViewHolder {
		LinearLayout parent;
		ImageView edit_baby;
		TextView baby_name;
		TextView baby_number;
	}

	/**
	 * Both setters replace any earlier listener; getView's click handlers read the field at click
	 * time.
	 */
	public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
		this.onItemDelListener = onItemDelListener;
	}

	public void setOnItemChoClickListener(onItemChoListener onItemChoListener) {
		this.onItemChoListener = onItemChoListener;
	}

	/**
	 * 项的删除接口
	 */
	public interface onItemDelListener {
		void onDelClick(String id);
	}

	/**
	 * 项的选择接口
	 */
	public interface onItemChoListener {
		void onChoClick(String invoiceTitle, String taxNo,String telephone,String address,String bankName,String bankNum);
	}
}
