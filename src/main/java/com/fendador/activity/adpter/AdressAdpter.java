/*
 * Shows a list of saved delivery addresses. Each row has a selection mark, a default badge, and
 * edit and delete controls. The constructor stores the list and the preselected address id, then
 * builds isChose, which maps each row index to whether that row's id matches. getView reads that
 * map for every row, so it must hold an entry for each position. Row and delete taps go out
 * through two listener interfaces that the owner registers. An edit tap is handled here: it logs
 * an analytics click and opens EditAddressActivity itself.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.EditAddressActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.AddressListBean;
import com.fendador.util.DebugLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdressAdpter extends BaseAdapter {
    /**
     * Maps row index to a selected flag. setHashMap fills it and getView unboxes it, so an index
     * with no entry throws there.
     */
    public HashMap<Integer, Boolean> isChose = new HashMap<Integer, Boolean>();
    private List<AddressListBean> addressList;
    private Activity mContext;
    /**
     * When true, row taps are not passed to onItemClickListener.
     */
    private boolean isHideCheck = true;
    private onItemClickListener onItemClickListener;
    private onItemDelListener onItemDelListener;
    private String addressSysno = "";

    public AdressAdpter(Activity context, List<AddressListBean> addressList, boolean isHideCheck,String addressSysno) {
        this.mContext = context;
        this.addressList = addressList;
        this.isHideCheck = isHideCheck;
        // A null id keeps the field's default, so the equals call in setHashMap never runs on
        // null.
        if (addressSysno != null){
            this.addressSysno = addressSysno;
        }
        setHashMap();
    }

    /**
     * Marks a row true when its id, turned into a string, equals addressSysno. For example,
     * addressSysno "15" with ids 12 and 15 gives {0: false, 1: true}. Rerun it after the list
     * changes so every position still has an entry.
     */
    public void setHashMap() {

        for (int i = 0; i < addressList.size(); i++) {
            if (addressSysno.equals(addressList.get(i).getId()+"")){
                isChose.put(i,true);
            }else{
                isChose.put(i,false);
            }

        }
    }

    @Override
    public int getCount() {
        if (addressList == null) {
            return 0;
        }
        return addressList.size();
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
        ViewHolder viewHolder = null;

        // Inflates and looks up the child views only for a new row. A recycled row reuses the
        // ViewHolder stored in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.address_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.checkBox = (ImageView) convertView.findViewById(R.id.baby_checkbox);
            viewHolder.edit_baby = (ImageView) convertView.findViewById(R.id.edit_baby);
            viewHolder.image_default = (ImageView) convertView.findViewById(R.id.image_default);
            viewHolder.people_phone = (TextView) convertView.findViewById(R.id.people_phone);
            viewHolder.baby_name = (TextView) convertView.findViewById(R.id.baby_name);
            viewHolder.baby_address = (TextView) convertView.findViewById(R.id.baby_address);
            viewHolder.del = (ImageView) convertView.findViewById(R.id.del);
            viewHolder.btnDelete = (Button) convertView.findViewById(R.id.btnDelete);
            viewHolder.swipeLayout = (LinearLayout) convertView.findViewById(R.id.swipeLayout);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (isChose.get(position)) {
            viewHolder.checkBox.setBackgroundResource(R.mipmap.check_agree);
        } else {
            viewHolder.checkBox.setBackgroundResource(R.mipmap.check_unagree);
        }
        // The swipe delete button and the del icon both report the address id as a string.
        // onItemDelListener must be set before either is tapped.
        viewHolder.btnDelete.setOnClickListener(v ->
        {
            DebugLog.e(addressList.get(position).getId() + "");
            onItemDelListener.onDelClick(addressList.get(position).getId() + "");
        });
        // Row taps are forwarded only when selection is shown, that is, when isHideCheck is false.
        // onItemClickListener must then be set.
        viewHolder.swipeLayout.setOnClickListener(v -> {
            if (!isHideCheck) {
                onItemClickListener.onItemClick(position);
            }
        });
        if (addressList.get(position).getIsDefault()==1) {
            viewHolder.image_default.setVisibility(View.VISIBLE);
        }else {
            viewHolder.image_default.setVisibility(View.GONE);
        }
        viewHolder.edit_baby.setVisibility(View.VISIBLE);
        // Logs the edit click, then passes every address field to the edit screen as string
        // extras. Numeric values become strings through + "".
        viewHolder.edit_baby.setOnClickListener(v ->
        {
            Map<String, Object> mMap = new HashMap<>();
            mMap.put("btn_name", "地址修改");
            mMap.put("$title", "地址管理");
            mMap.put("link_page_url", EditAddressActivity.class.getName());
            AnalysysUtils.btnClick(mContext, mMap);

            Intent intent_edit = new Intent(mContext, EditAddressActivity.class);
            intent_edit.putExtra("name", addressList.get(position).getRecvName());
            intent_edit.putExtra("phone", addressList.get(position).getRecvCell() + "");
            intent_edit.putExtra("isdefault", addressList.get(position).getIsDefault() + "");
            intent_edit.putExtra("addressSysNo", addressList.get(position).getId() + "");
            intent_edit.putExtra("address", addressList.get(position).getRecvAddress());
            intent_edit.putExtra("pname", addressList.get(position).getRecvProvinceName() + "");
            intent_edit.putExtra("cname", addressList.get(position).getRecvCityName() + "");
            intent_edit.putExtra("dname", addressList.get(position).getRecvDistrictName());

            intent_edit.putExtra("psysno", addressList.get(position).getRecvProvinceCode() + "");
            intent_edit.putExtra("csysno", addressList.get(position).getRecvCityCode() + "");
            intent_edit.putExtra("dsysno", addressList.get(position).getRecvDistrictCode() + "");

            mContext.startActivity(intent_edit);
        });
        viewHolder.del.setOnClickListener(v ->
        {
            DebugLog.e(addressList.get(position).getId() + "");
            onItemDelListener.onDelClick(addressList.get(position).getId() + "");
        });
        viewHolder.baby_name.setText(addressList.get(position).getRecvName());
        viewHolder.people_phone.setText(addressList.get(position).getRecvCell());
        // Province, city, district and street text are joined with no separator.
        viewHolder.baby_address.setText(addressList.get(position).getRecvProvinceName() + addressList.get(position).getRecvCityName() + addressList.get(position).getRecvDistrictName()+addressList.get(position).getRecvAddress());
        return convertView;
    }

    public void setOnItemDelClickListener(AdressAdpter.onItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public void setOnItemClickListener(AdressAdpter.onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's child views so findViewById runs once per inflated row.
     */
    static class ViewHolder {
        ImageView checkBox;
        TextView baby_name, people_phone;
        TextView baby_address;
        ImageView edit_baby;
        ImageView del, image_default;
        LinearLayout swipeLayout;
        Button btnDelete;
    }

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    public interface onItemDelListener {
        void onDelClick(String sysno);
    }
}
