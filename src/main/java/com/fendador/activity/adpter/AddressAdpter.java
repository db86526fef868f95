/*
 * Lists saved delivery addresses, marking one as chosen, showing a default badge, and offering
 * delete and edit buttons. The constructor stores addressSysno and calls setHashMap, which builds
 * isChose by position; getView reads that map for the check mark and background, and default rows
 * may then override the background when isChoose is true. Delete and row taps go to listeners the
 * host registers. Edit starts the edit screen for a result on the host activity, passing the row's
 * fields as text extras.
 */
package com.fendador.activity.adpter;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.activity.orderpay.EditAddressActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.AddressListBean;
import com.fendador.util.DebugLog;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressAdpter extends BaseAdapter {

    /**
     * Selection flag per row position; only setHashMap fills it, and it is public so callers can
     * read or change flags directly.
     */
    public HashMap<Integer, Boolean> isChose = new HashMap<>();
    private String mPreOrderId;
    private List<AddressListBean> addressList;
    private onItemClickListener onItemClickListener;
    private onItemDelListener onItemDelListener;
    private Activity mContext;
    /**
     * When true, row taps are swallowed and never reach onItemClickListener.
     */
    private boolean isHideCheck = true;
    /**
     * Id of the address to show as chosen, compared as text with each item's id; a null
     * constructor argument keeps this default.
     */
    private String addressSysno = "";
    /**
     * When true, default rows get the highlighted background and the check icon even if another
     * row is the chosen one.
     */
    private boolean isChoose = true;

    public AddressAdpter(Activity mContext, List<AddressListBean> addressList, boolean isHideCheck, String addressSysno) {
        this.mContext = mContext;
        this.addressList = addressList;
        this.isHideCheck = isHideCheck;
        if (addressSysno != null)
            this.addressSysno = addressSysno;
        // Must run after addressList and addressSysno are set; addressList must be non-null here
        // because setHashMap calls size() on it.
        setHashMap();
    }

    //传给地址编辑页面的订单id
    public void setpreOrderId(String mPreOrderId) {
        this.mPreOrderId = mPreOrderId;
    }

    //是否显示选中状态
    public void showAddress(boolean isChoose) {
        this.isChoose = isChoose;
    }

    /**
     * Rebuilds the selection flags from addressList by comparing ids as text; for example, id 42
     * matches addressSysno "42". Call it again whenever the list grows, because getView unboxes
     * isChose.get(position), and a missing key throws NullPointerException.
     */
    public void setHashMap() {
        for (int i = 0; i < addressList.size(); i++) {
            if (addressSysno.equals("" + addressList.get(i).getId())) {
                isChose.put(i, true);
            } else {
                isChose.put(i, false);
            }
        }
    }

    @Override
    public int getCount() {
        return addressList == null ? 0 : addressList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the address bean, so callers must index addressList
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.address_list_item, parent, false);
            holder = new ViewHolder();
            holder.checkBox = view.findViewById(R.id.baby_checkbox);
            holder.tv_pcd = view.findViewById(R.id.tv_pcd);
            holder.edit_baby = view.findViewById(R.id.edit_baby);
            holder.image_default = view.findViewById(R.id.tv_default);
            holder.people_phone = view.findViewById(R.id.people_phone);
            holder.rl_address = view.findViewById(R.id.rl_address);
            holder.baby_name = view.findViewById(R.id.baby_name);
            holder.baby_address = view.findViewById(R.id.baby_address);
            holder.del = view.findViewById(R.id.del);
            holder.btnDelete = view.findViewById(R.id.btnDelete);
            holder.swipeLayout = view.findViewById(R.id.swipeLayout);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Each branch sets both the check mark visibility and the background, so a recycled row
        // view never keeps the previous row's selection look.
        if (isChose.get(position)) {
            holder.checkBox.setVisibility(View.VISIBLE);
            holder.rl_address.setBackgroundResource(R.drawable.shape_default_address);
        } else {
            holder.checkBox.setVisibility(View.GONE);
            holder.rl_address.setBackgroundResource(R.drawable.app_shop);
        }

        // Rebound on every bind, so the lambda captures this row's position; the id is sent as
        // text, and a delete listener must be registered before the first tap.
        holder.btnDelete.setOnClickListener(v -> {
            DebugLog.e(addressList.get(position).getId() + "");
            onItemDelListener.onDelClick(addressList.get(position).getId() + "");
        });

        holder.swipeLayout.setOnClickListener(v -> {
            // Row taps reach the item listener only when isHideCheck is false; the listener must
            // be registered first.
            if (!isHideCheck) onItemClickListener.onItemClick(position);
        });


        // This runs after the selection step, so for a default row with isChoose true the
        // highlighted background wins even if isChose marked the row false; non-default rows keep
        // the selection step's background.
        if (addressList.get(position).getIsDefault() == 1) {
            //为默认展示行
            holder.image_default.setVisibility(View.VISIBLE);
            if (isChoose) {
                holder.rl_address.setBackgroundResource(R.drawable.shape_default_address);
                holder.checkBox.setBackgroundResource(R.mipmap.check_agree);
            }
        } else {
            //非默认展示行
            holder.image_default.setVisibility(View.GONE);
        }

        //修改按钮
        holder.edit_baby.setVisibility(View.VISIBLE);
        holder.edit_baby.setOnClickListener(v -> {
            //分析打点 业务打点
            Map<String, Object> map = new HashMap<>();
            map.put("btn_name", "地址修改");
            map.put("$title", "地址管理");
            map.put("link_page_url", EditAddressActivity.class.getName());
            AnalysysUtils.btnClick(mContext, map);

            // Numeric fields are turned into strings with + "", so the edit screen receives every
            // value as text, e.g. id 42 arrives as "42".
            Intent intent = new Intent(mContext, EditAddressActivity.class);
            intent.putExtra("name", addressList.get(position).getRecvName());
            intent.putExtra("phone", addressList.get(position).getRecvCell() + "");
            intent.putExtra("isdefault", addressList.get(position).getIsDefault() + "");
            intent.putExtra("addressSysNo", addressList.get(position).getId() + "");
            // The whole list goes along as a Serializable extra, so the list implementation passed
            // to this adapter must be serializable.
            intent.putExtra("addressList", (Serializable) addressList);
            intent.putExtra("address", addressList.get(position).getRecvAddress());
            intent.putExtra("pname", addressList.get(position).getRecvProvinceName() + "");
            intent.putExtra("cname", addressList.get(position).getRecvCityName() + "");
            intent.putExtra("dname", addressList.get(position).getRecvDistrictName());
            intent.putExtra("psysno", addressList.get(position).getRecvProvinceCode() + "");
            intent.putExtra("csysno", addressList.get(position).getRecvCityCode() + "");
            intent.putExtra("dsysno", addressList.get(position).getRecvDistrictCode() + "");
            intent.putExtra("preOrderId", mPreOrderId);
            intent.putExtra("isEdit", true);
            Log.e("addressSysNo", addressList.get(position).getId() + "" + "  ");
            // Started for a result on the host activity, so the result arrives in that activity's
            // onActivityResult with request code 10008.
            mContext.startActivityForResult(intent, 10008);
        });
        holder.baby_name.setText(addressList.get(position).getRecvName());
        // Joins the three region names with two spaces each, e.g. province A, city B and district
        // C show as "A  B  C".
        holder.tv_pcd.setText(addressList.get(position).getRecvProvinceName() + "  " + addressList.get(position).getRecvCityName()
                + "  " + addressList.get(position).getRecvDistrictName());
        holder.people_phone.setText(addressList.get(position).getRecvCell());
        holder.baby_address.setText(addressList.get(position).getRecvAddress());
        return view;
    }

    public void setOnItemDelClickListener(onItemDelListener onItemClickListener) {
        this.onItemDelListener = onItemClickListener;
    }

    public void setOnItemClickListener(onItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Holds the row's child views, found once when the row is inflated and reused through the
     * view's tag.
     */
    static class ViewHolder {

        ImageView checkBox;
        ImageView del;
        TextView baby_name;
        TextView people_phone;
        TextView tv_pcd;
        TextView baby_address;
        TextView image_default;
        ImageView edit_baby;
        RelativeLayout rl_address;
        Button btnDelete;
        LinearLayout swipeLayout;
    }

    /**
     * Receives the tapped row's position; called only while isHideCheck is false.
     */
    public interface onItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Receives the id of the row to delete, as text.
     */
    public interface onItemDelListener {
        void onDelClick(String id);
    }
}
