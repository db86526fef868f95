/*
 * Lists certification records in recycled rows, each showing a real name and an ID card number,
 * with an optional check mark. A row's edit button opens EditCertificationActivity with that
 * record's fields as extras. Its delete button hands the record's id, as a string, to the listener
 * given to setOnItemDelClickListener. Check state lives in isChose, keyed by row position and
 * seeded to false by the constructor, and getView reads it for every row it draws.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.EditCertificationActivity;
import com.fendador.entity.TgBean;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.HashMap;
import java.util.List;

public class CertificationAdpter extends BaseAdapter {
    private Activity mContext;
    private List<TgBean> certificationList;
    /**
     * Selection flags keyed by list position. getView unboxes the entry for each drawn position,
     * so every index below getCount needs an entry. For example, after the list grows by one, the
     * new index must be added before that row is shown.
     */
    public HashMap<Integer, Boolean> isChose = new HashMap<Integer, Boolean>();
    public interface onItemDelListener {
        void onDelClick(String delId);
    }
    /**
     * When true, the check image of every row is GONE; when false, it is VISIBLE.
     */
    private boolean isHideCheck = true;
    public CertificationAdpter(Activity mContext, List<TgBean> certificationList,boolean isHideCheck) {
        this.mContext = mContext;
        this.certificationList = certificationList;
        this.isHideCheck = isHideCheck;
        setHashMap();
    }
    /**
     * Puts false for every index currently in the list. Calling it again clears all selections and
     * adds entries for appended rows; keys at or beyond the list size are left as they were.
     */
    public void setHashMap() {
        for (int i = 0; i < certificationList.size(); i++) {
            isChose.put(i, false);
        }
    }
    @Override
    public int getCount() {
        return certificationList == null ? 0 : certificationList.size();
    }

    @Override
    public Object getItem(int i) {
        // Both getItem and getItemId return the position index itself, so position 3 yields 3
        // rather than the TgBean at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Child views are looked up only when a row is first inflated; a recycled row brings its
        // ViewHolder back through its tag.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.address_list_item, viewGroup, false);
            holder = new ViewHolder();
            holder.checkBox = (ImageView) view.findViewById(R.id.baby_checkbox);
            holder.edit_baby = (ImageView) view.findViewById(R.id.edit_baby);
            holder.people_phone = (TextView) view.findViewById(R.id.people_phone);
            holder.baby_name = (TextView) view.findViewById(R.id.baby_name);
            holder.baby_address = (TextView) view.findViewById(R.id.baby_address);
            holder.del = (Button) view.findViewById(R.id.btnDelete);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Visibility and background are set in both branches because a recycled row keeps whatever
        // state its previous position left.
        if(isHideCheck){
            holder.checkBox.setVisibility(View.GONE);
        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        if (isChose.get(position)) {
            holder.checkBox.setBackgroundResource(R.mipmap.check_agree);
        } else {
            holder.checkBox.setBackgroundResource(R.mipmap.check_unagree);
        }
        // The shared row layout also has a phone field, which is hidden here. The name field shows
        // the real name and the address field shows the ID card number.
        holder.edit_baby.setVisibility(View.VISIBLE);
        holder.people_phone.setVisibility(View.GONE);
        holder.baby_name.setText(certificationList.get(position).getRealName());
        holder.baby_address.setText(certificationList.get(position).getIdCard());
        holder.edit_baby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // All extras are strings: the id becomes text by appending an empty string,
                // image1_url takes the verso image and image2_url takes the front image.
                Intent intent = new Intent(mContext, EditCertificationActivity.class);
                intent.putExtra("card",certificationList.get(position).getIdCard());
                intent.putExtra("certSysNo",certificationList.get(position).getId()+"");
                intent.putExtra("name",certificationList.get(position).getRealName());
                intent.putExtra("image1_url",certificationList.get(position).getIdCardVersoImg());
                intent.putExtra("image2_url",certificationList.get(position).getIdCardFrontImg());
                mContext.startActivity(intent);
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        holder.del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is called without a check, so it must be set before any delete tap;
                // it receives the record id as text.
                onItemDelListener.onDelClick(certificationList.get(position).getId() + "");
                ASMProbeHelp.getInstance().trackViewOnClick(view, false);
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView checkBox;
        ImageView edit_baby;
        TextView people_phone;
        TextView baby_name;
        TextView baby_address;
        Button del;
    }

    private onItemDelListener onItemDelListener;
    public void setOnItemDelClickListener(onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }
}
