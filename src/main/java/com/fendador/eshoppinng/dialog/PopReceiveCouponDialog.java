/*
 * Shows a full-screen sheet for one product with two optional sections: the product's single-item
 * discount promotions in a RecyclerView and the claimable coupons in a list. Both lists are passed
 * in through the constructor, and each section is hidden when its list is null or empty. When the
 * coupon adapter reports a claim through onReceive, the dialog calls activatePopCoupon, shows the
 * server message and then reloads the product's coupons with getCouponsByGoodsId so that the
 * claimed state is refreshed. onUse from the adapter only dismisses the dialog. Tapping a discount
 * row opens CouponPromActivity for that promotion.
 */
package com.fendador.eshoppinng.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.DiscountAdapter;
import com.fendador.cache.MyPreference;
import com.fendador.entity.ProductPromotion;
import com.fendador.eshoppinng.activity.CouponPromActivity;
import com.fendador.eshoppinng.adapter.PopReceiveCouponAdapter;
import com.fendador.eshoppinng.bean.PopCoupons;
import com.fendador.eshoppinng.http.Api;
import com.fendador.eshoppinng.http.bean.BaseResponse;
import com.fendador.eshoppinng.http.bean.ResponseList;
import com.fendador.eshoppinng.http.callback.HttpCallback;
import com.fendador.eshoppinng.http.retrofit.ApiException;
import com.fendador.library.PullToRefreshBase;
import com.fendador.library.PullToRefreshScrollView;
import com.fendador.util.ToastUtil;
import com.fendador.view.ListViewForScrollView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品领券弹框
 */
public class PopReceiveCouponDialog extends DialogFragment implements View.OnClickListener, PopReceiveCouponAdapter.OnCouponsReceiveListener {
    private ListViewForScrollView lsvCoupons;
    private PopReceiveCouponAdapter mAdapter;
    private LinearLayout ll_linCoupon;
    /**
     * Defaults to an empty list, but the four-argument constructor replaces it with the caller's
     * list, which may be null.
     */
    private ArrayList<PopCoupons> mList = new ArrayList<>();
    private View viewBlank;
    private String mMerchantId;//商户编号
    private String mSysNo;//商品编号
    private List<ProductPromotion.PromotionList> promotionLists; //商品单品折扣列表

    public PopReceiveCouponDialog() {
    }

    /**
     * merchantId and sysNo are kept for the coupon reload request, and merchantId is also passed
     * to DiscountAdapter.
     */
    public PopReceiveCouponDialog(String merchantId, String sysNo, List<ProductPromotion.PromotionList> promotionList, ArrayList<PopCoupons> list) {
        this.mMerchantId=merchantId;
        this.mSysNo=sysNo;
        this.mList=list;
        this.promotionLists = promotionList;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The style is set before super.onCreateDialog builds the Dialog so that FullDialog is
        // applied.
        setStyle(STYLE_NORMAL, R.style.FullDialog);
        return super.onCreateDialog(savedInstanceState);
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dialog_pop_receive_coupon, null);

        lsvCoupons = (ListViewForScrollView)view.findViewById(R.id.lsvCoupons);
        PullToRefreshScrollView pullView= (PullToRefreshScrollView)view.findViewById(R.id.pull_view);
        // Pull-to-refresh is switched off, so here the PullToRefreshScrollView only scrolls the
        // content.
        pullView.setMode(PullToRefreshBase.Mode.DISABLED);

        ll_linCoupon = (LinearLayout) view.findViewById(R.id.ll_linCoupon);

        //商品单品折扣
        RecyclerView rv_discount = view.findViewById(R.id.rv_discount);
        // The discount section is shown only when there is at least one promotion. Otherwise no
        // layout manager or adapter is attached.
        if (promotionLists==null || promotionLists.size()==0){
            rv_discount.setVisibility(View.GONE);
        }else {
            rv_discount.setVisibility(View.VISIBLE);
            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rv_discount.setLayoutManager(manager);
            DiscountAdapter discountAdapter = new DiscountAdapter(getActivity(), promotionLists,mMerchantId);
            //adapter设置每一项的点击事件
            discountAdapter.setOnItemClickListener((position, promoCode, ruleDescription) -> {
                // Each tap starts CouponPromActivity with the tapped promotion's promoCode and
                // ruleDescription as extras. The position argument is not used.
                Intent intent = new Intent(getActivity(), CouponPromActivity.class);
                intent.putExtra("promoCode", promoCode);
                intent.putExtra("ruleDescription", ruleDescription);
                startActivity(intent);
            });
            rv_discount.setAdapter(discountAdapter);
            discountAdapter.notifyDataSetChanged();
        }

        // Only the coupon section's visibility depends on the list. The adapter below is still
        // created even when the list is empty.
        if(mList != null && mList.size()!=0){
            ll_linCoupon.setVisibility(View.VISIBLE);
        } else {
            ll_linCoupon.setVisibility(View.GONE);
        }

        mAdapter = new PopReceiveCouponAdapter(getActivity(),mList);
        // The dialog registers itself so that claim and use taps in a row come back to onReceive
        // and onUse.
        mAdapter.setOnCouponsReceiveListener(this);
        lsvCoupons.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        view.findViewById(R.id.imgClose).setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.imgClose:
                dismiss();
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(view, false);
    }

    private void requestPopCoupons(){
        // A missing member ID is sent as an empty string rather than null.
        String memberID = MyPreference.getInstance(getActivity()).getMemberID();
        new Api().getCouponsByGoodsId(TextUtils.isEmpty(memberID) ? "" : memberID, mMerchantId, mSysNo).enqueue(new HttpCallback<ResponseList<ArrayList<PopCoupons>>>() {
            @Override
            public void onResponse(ResponseList<ArrayList<PopCoupons>> response) {
                // Nothing changes when the response carries no data, so the previous list stays on
                // screen.
                if(response.getData() != null){
                    ArrayList<PopCoupons> couponsArrayList = response.getData();
                    if(couponsArrayList != null){
                        // The list is cleared and refilled in place rather than reassigned,
                        // keeping the same instance that was handed to the adapter.
                        // notifyDataSetChanged then redraws the rows.
                        mList.clear();
                        mList.addAll(couponsArrayList);

                        // Visibility is checked again after the reload, so the section hides if
                        // the server now returns no coupons.
                        if(mList != null && mList.size()!=0){
                            ll_linCoupon.setVisibility(View.VISIBLE);
                        } else {
                            ll_linCoupon.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(ApiException e) {
                // The callback can arrive after the dialog has left its activity. With no activity
                // there is no context for the toast, so the error is dropped.
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * 领取优惠劵
     * @param popCouponId 优惠劵编号
     */
    private void requestReceivePopCoupons(String popCouponId){
        // Unlike the reload, this request passes the member ID unchanged, without the empty-string
        // fallback.
        new Api().activatePopCoupon(MyPreference.getInstance(getActivity()).getMemberID(),popCouponId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onResponse(BaseResponse response) {
                // Any response shows its message and triggers a reload, so the row's state comes
                // from the server rather than being changed locally.
                ToastUtil.showMsg(getActivity(), response.getMessage());
                requestPopCoupons(); //刷新列表，更改领取状态
            }

            @Override
            public void onFailure(ApiException e) {
                // On failure only the message is shown. No reload happens and the list keeps its
                // current state.
                ToastUtil.showMsg(getActivity(), e.getMessage());
            }
        });
    }

    @Override
    public void onReceive(String couponId) {
        requestReceivePopCoupons(couponId);
    }

    /**
     * 点击使用按钮
     */
    @Override
    public void onUse() {
        // Closing is all that happens here. No coupon state is changed.
        dismiss();
    }


    /**
     * The lifecycle overrides each call super and then report the event to ASMProbeHelp, as
     * onClick does for clicks.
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
