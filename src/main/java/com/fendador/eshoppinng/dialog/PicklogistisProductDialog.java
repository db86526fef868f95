/*
 * Shows a full-screen list of the lines in one picked parcel, with their summed quantity and the
 * parcel code. It reuses the dialog_multilogistis_product layout, paired with
 * DialogPickLogistisGoodsAdapter. The lines and the code travel through the fragment arguments
 * under the keys "list" and "logistisNo" and are read back in onCreateView. The code decides the
 * title: a non-empty code gives the package-detail title and shows the code, while an empty one
 * gives the unshipped title and hides it. Tapping the close icon dismisses the dialog, and no
 * result is passed back to the caller.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.fendador.activity.R;
import com.fendador.entity.LogisticsResponeseBean;
import com.fendador.eshoppinng.adapter.DialogPickLogistisGoodsAdapter;
import com.fendador.eshoppinng.utils.ResUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

public class PicklogistisProductDialog extends DialogFragment implements View.OnClickListener {

    private ListView lsvProduct;
    private String mLogistisNo;//包裹编号
    /**
     * Starts empty so that a dialog shown without arguments displays an empty list. onCreateView
     * replaces it with whatever was stored in the arguments.
     */
    private ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> mList = new ArrayList<>();
    private DialogPickLogistisGoodsAdapter mAdapter;

    /**
     * Used by the fragment framework when it re-creates the dialog, after which the saved
     * arguments supply the data.
     */
    public PicklogistisProductDialog() {
    }

    /**
     * parcelCode serves as the package number. When it is empty or null, the dialog treats the
     * goods as unshipped. Both are kept in the arguments, so a dialog re-created by the
     * no-argument constructor (rotation, process restore) shows the same package.
     */
    public PicklogistisProductDialog(ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean> list, String parcelCode) {
        Bundle args = new Bundle();
        // The list is stored as a Serializable, so the LinesBean elements must be serializable by
        // the time the arguments are saved with the fragment state.
        args.putSerializable("list", list);
        // The parcel code goes under the same "logistisNo" key that onCreateView reads.
        args.putString("logistisNo", parcelCode);
        setArguments(args);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog builds the Dialog so that FullDialog is
        // applied.
        setStyle(STYLE_NORMAL, R.style.FullDialog);
        return super.onCreateDialog(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_multilogistis_product, null);
        if (getArguments() != null) {
            // The cast is unchecked. The value is whatever list the constructor stored, possibly
            // null.
            mList = (ArrayList<LogisticsResponeseBean.DataBean.ParcelListBean.LinesBean>) getArguments().getSerializable("list");
            mLogistisNo = getArguments().getString("logistisNo");
        }

        lsvProduct = (ListView)view.findViewById(R.id.lsvProduct);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        mAdapter = new DialogPickLogistisGoodsAdapter(getActivity(),mList);
        lsvProduct.setAdapter(mAdapter);

        TextView txtCount = (TextView)view.findViewById(R.id.txtCount);
        TextView txtLogisticsNo = (TextView)view.findViewById(R.id.txtLogisticsNo);
        TextView txtDialogTitle = (TextView)view.findViewById(R.id.txtDialogTitle);

        if(!TextUtils.isEmpty(mLogistisNo)){
            txtDialogTitle.setText(R.string.package_detail);
        } else {
            txtDialogTitle.setText(R.string.unshipping_detail);
        }

        // Adds up getQty over all lines: lines of 3 and 5 give 8. With a null list the loop is
        // skipped and 0 is shown.
        int totalCount = 0;
        if(mList!=null){
            for(int i=0;i<mList.size();i++){
                totalCount = totalCount+mList.get(i).getQty();
            }
        }

        txtCount.setText(ResUtil.getFormatString(R.string.logistics_product_total_count_s, totalCount));
        // Both branches set visibility explicitly, so the code row never depends on the layout's
        // default state.
        if(TextUtils.isEmpty(mLogistisNo)){
            txtLogisticsNo.setVisibility(View.GONE);
        } else {
            txtLogisticsNo.setVisibility(View.VISIBLE);
            txtLogisticsNo.setText(mLogistisNo);
        }

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Only the close icon has an action. Other views fall through but are still reported
            // to ASMProbeHelp.
            case R.id.imgClose:
                dismiss();
                break;

        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }


    /**
     * The lifecycle overrides each call super and then report the event to ASMProbeHelp.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this, hidden, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this, view, savedInstanceState, false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this, isVisibleToUser, false);
    }
}
