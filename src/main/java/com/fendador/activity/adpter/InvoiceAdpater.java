/*
 * Lists FpBean invoice entries, each row showing the title and content, with an edit icon, a
 * delete icon and a tappable row. Edit opens EditInvoiceActivity directly, passing the entry's
 * fields as extras. Delete and row taps only forward the entry id as a string to listeners the
 * host registers, and these are called without null checks, so both must be set before the user
 * taps. isChose holds one false flag per position, filled at construction, and getView reads
 * neither it nor isHideCheck.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.EditInvoiceActivity;
import com.fendador.entity.FpBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;

public class InvoiceAdpater extends BaseAdapter {

    private Activity mContext;
    private List<FpBean> invoiceList;
    private onItemChoListener onItemChoListener;
    private onItemDelListener onItemDelListener;
    /**
     * Position-keyed flags, public so callers can read or change them. setHashMap only writes keys
     * 0 to size-1, so after the list grows it must run again for new positions to get entries, and
     * keys past a shrunk list remain.
     */
    public HashMap<Integer, Boolean> isChose = new HashMap<>();
    /**
     * Overwritten by the constructor argument. Nothing shown here reads it.
     */
    private boolean isHideCheck = true;

    /**
     * invoiceList must be non-null here because setHashMap iterates it, even though getCount
     * tolerates null.
     */
    public InvoiceAdpater(Activity mContext, List<FpBean> invoiceList, boolean isHideCheck) {

        this.mContext = mContext;
        this.invoiceList = invoiceList;
        this.isHideCheck = isHideCheck;
        setHashMap();

    }

    /**
     * 给Hashmap添加数据的
     */
    public void setHashMap() {
        // Example: three invoices give keys 0, 1 and 2, each mapped to false. Keys that already
        // exist are reset to false as well.
        for (int i = 0; i < invoiceList.size(); i++) {
            isChose.put(i, false);
        }
    }

    @Override
    public int getCount() {
        return invoiceList == null ? 0 : invoiceList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the FpBean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        if (view == null) {
            // Inflating against parent with attachToRoot false keeps the layout params from the
            // row's XML.
            view = LayoutInflater.from(mContext).inflate(R.layout.invoice_list_item, parent, false);
            holder = new ViewHolder();
            holder.parent = (LinearLayout) view.findViewById(R.id.parent);
            holder.edit_baby = (ImageView) view.findViewById(R.id.edit_baby);
            holder.baby_name = (TextView) view.findViewById(R.id.baby_name);
            holder.del = (ImageView) view.findViewById(R.id.del);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Set on every bind so a recycled row always shows both icons.
        holder.edit_baby.setVisibility(View.VISIBLE);
        holder.del.setVisibility(View.VISIBLE);
        // Plain concatenation prints a null title or content as "null".
        holder.baby_name.setText(invoiceList.get(position).getTitle() + " " + invoiceList.get(position).getContent());
        // Listeners are recreated on each bind so the captured position matches the entry now
        // shown in this recycled row.
        holder.edit_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EditInvoiceActivity.class);
                // The ""+ prefix sends the id, tax number, address and bank as strings, turning a
                // null into "null". Title and bank account are passed as returned.
                intent.putExtra("sysno",""+invoiceList.get(position).getId());
                intent.putExtra("taxnumber",""+invoiceList.get(position).getTaxnumber());
                intent.putExtra("title",invoiceList.get(position).getTitle());
                intent.putExtra("buyeraddress",""+invoiceList.get(position).getBuyeraddress());
                intent.putExtra("buyerbank",""+invoiceList.get(position).getBuyerbank());
                intent.putExtra("buyerbankaccount",invoiceList.get(position).getBuyerbankaccount());
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id goes out as a string, so the listener gets "12" for id 12. The row itself
                // is not removed here.
                onItemDelListener.onDelClick("" + invoiceList.get(position).getId());
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        holder.parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemChoListener.onChoClick("" + invoiceList.get(position).getId());
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        return view;
    }

    class ViewHolder {
        TextView baby_name;
        ImageView edit_baby;
        LinearLayout parent;
        ImageView del;
    }

    public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public interface onItemDelListener {
        void onDelClick(String id);
    }

    public void setOnItemChoClickListener(onItemChoListener onItemChoListener) {
        this.onItemChoListener = onItemChoListener;
    }

    public interface onItemChoListener {
        void onChoClick(String id);
    }

}
