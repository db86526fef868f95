/*
 * Shows a full-screen list of the goods in one package, together with their summed quantity and
 * the package number. The creating constructor stores the list and the number in the fragment
 * arguments. onCreateView reads them back, feeds the list to DialogLogistisGoodsAdapter and fills
 * the count and title views. An empty package number switches the title to the unshipped text and
 * hides the number view. The close icon is the only control wired here, and it dismisses the
 * dialog.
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
import com.fendador.eshoppinng.adapter.DialogLogistisGoodsAdapter;
import com.fendador.eshoppinng.bean.LogistisProduct;
import com.fendador.eshoppinng.utils.ResUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

/**
 * 包裹商品列表弹框
 */
public class MultilogistisProductDialog extends DialogFragment implements View.OnClickListener {

    private ListView lsvProduct;
    private String mLogistisNo;//包裹编号
    /**
     * Starts empty so that a dialog shown without arguments displays an empty list. onCreateView
     * replaces it with the argument list, which may be null.
     */
    private ArrayList<LogistisProduct> mList = new ArrayList<>();
    private DialogLogistisGoodsAdapter mAdapter;

    /**
     * Used by the fragment framework when it re-creates the dialog. The values then come from the
     * saved arguments.
     */
    public MultilogistisProductDialog() {
    }

    /**
     * The list and the package number are kept in the arguments, by reference and not copied, so
     * a dialog re-created by the no-argument constructor (rotation, process restore) shows the
     * same package. A null list is allowed, and the count below then shows 0.
     */
    public MultilogistisProductDialog(ArrayList<LogistisProduct> list, String logistisNo) {
        Bundle args = new Bundle();
        args.putSerializable("list", list);
        args.putString("logistisNo", logistisNo);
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
        // Arguments are read here rather than held in fields set by the constructor, so the same
        // code serves both a fresh dialog and a re-created one.
        if (getArguments() != null) {
            mList = (ArrayList<LogistisProduct>) getArguments().getSerializable("list");
            mLogistisNo = getArguments().getString("logistisNo");
        }

        lsvProduct = (ListView)view.findViewById(R.id.lsvProduct);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        mAdapter = new DialogLogistisGoodsAdapter(getActivity(),mList);
        lsvProduct.setAdapter(mAdapter);

        TextView txtCount = (TextView)view.findViewById(R.id.txtCount);
        TextView txtLogisticsNo = (TextView)view.findViewById(R.id.txtLogisticsNo);
        TextView txtDialogTitle = (TextView)view.findViewById(R.id.txtDialogTitle);

        // A non-empty package number gives the package-detail title, and an empty or null one
        // gives the unshipped title.
        if(!TextUtils.isEmpty(mLogistisNo)){
            txtDialogTitle.setText(R.string.package_detail);
        } else {
            txtDialogTitle.setText(R.string.unshipping_detail);
        }

        // Sums getQty over every product: quantities 2, 1 and 4 give 7, which is formatted into
        // logistics_product_total_count_s.
        int totalCount = 0;
        if(mList!=null){
            for(int i=0;i<mList.size();i++){
                totalCount = totalCount+mList.get(i).getQty();
            }
        }

        txtCount.setText(ResUtil.getFormatString(R.string.logistics_product_total_count_s, totalCount));
        // Visibility is set explicitly in both branches, so the result does not depend on the
        // layout's default.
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
            // Any other clicked view falls through with no action but is still reported to
            // ASMProbeHelp below.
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
