/*
 * A full-screen dialog that shows a list of cart items supplied through the constructor and offers
 * close and continue-to-pay actions. onCreateView builds a ShoppingCartPayAlarmAdapter over that
 * list and attaches it to the ListView. Clicks are routed to the listener stored by
 * setOnContinuePayListener. Close dismisses and then calls onDismiss, while continue-pay only
 * notifies and leaves the dialog open for the caller to handle. Lifecycle overrides call super and
 * then report to ASMProbeHelp tracking.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fendador.activity.R;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.eshoppinng.adapter.ShoppingCartPayAlarmAdapter;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;

/**
 * 购物车支付提示弹框，列出相关商品
 */
public class ShoppingCartPayAlarmDialog extends DialogFragment implements View.OnClickListener {

    private View viewBlank;
    private ListView lsvGoods;
    /**
     * This starts as an empty list, so the no-argument constructor gives the adapter an empty list
     * rather than null.
     */
    private ArrayList<CartItems> mList = new ArrayList<>();
    private ShoppingCartPayAlarmAdapter mAdapter;
    private OnPayAlarmListener mOnContinuePayListener;

    public ShoppingCartPayAlarmDialog(ArrayList<CartItems> list) {
        // The caller's list reference is stored as-is and shared with the adapter, not copied.
        mList = list;
    }

    /**
     * The framework recreates fragments through this constructor, and mList then remains the empty
     * default.
     */
    public ShoppingCartPayAlarmDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullDialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_shoppingcart_pay_alarm, null);

        lsvGoods = view.findViewById(R.id.lsvGoods);
        view.findViewById(R.id.imgClose).setOnClickListener(this);
        view.findViewById(R.id.btnContinuePay).setOnClickListener(this);

        // A new adapter is made on each view creation from whatever mList holds at that moment.
        mAdapter = new ShoppingCartPayAlarmAdapter(getActivity(), mList);
        lsvGoods.setAdapter(mAdapter);

        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgClose:
                // Dismiss runs first, so onDismiss is called after the dismiss request.
                dismiss();
                if (mOnContinuePayListener != null) mOnContinuePayListener.onDismiss();
                break;
            case R.id.btnContinuePay:
                // Continue-pay does not dismiss the dialog; closing it is left to the listener.
                if (mOnContinuePayListener != null) mOnContinuePayListener.onContinuePay();
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v,false);
    }

    public void setOnContinuePayListener(OnPayAlarmListener listener) {
        this.mOnContinuePayListener = listener;
    }

    public interface OnPayAlarmListener {
        //继续支付
        void onContinuePay();
        //关闭弹框
        void onDismiss();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        ASMProbeHelp.getInstance().trackOnHiddenChanged(this,hidden,false);
    }

    @Override
    public void onResume() {
        super.onResume();
        ASMProbeHelp.getInstance().trackFragmentResume(this,false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ASMProbeHelp.getInstance().onFragmentViewCreated(this,view,savedInstanceState,false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        ASMProbeHelp.getInstance().trackFragmentSetUserVisibleHint(this,isVisibleToUser,false);
    }
}
