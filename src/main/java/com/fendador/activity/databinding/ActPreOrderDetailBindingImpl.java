/*
 * Binds act_pre_order_detail to its 54 id-mapped views and supplies the binding lifecycle for a
 * layout with no variables or expressions. The public constructor has mapBindings walk the
 * inflated tree once into a 55-slot array: slot 0 holds the root RelativeLayout and slots 1 to 54
 * hold the views keyed in sViewsWithIds. The private constructor casts those slots and passes them
 * to the base constructor in its alphabetical parameter order. A dirty flag guarded by the
 * instance lock tracks pending rebinds, and executeBindings only reads and clears it.
 */
package com.fendador.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;

public class ActPreOrderDetailBindingImpl extends ActPreOrderDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot. If an id were missing here, its slot would stay null, and
        // the matching base-class field would be null despite its @NonNull annotation.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_title, 1);
        // The id carries a trailing underscore as given; the view at slot 2 becomes the statusBar
        // field.
        sViewsWithIds.put(R.id.statusBar_, 2);
        sViewsWithIds.put(R.id.title_Linear, 3);
        sViewsWithIds.put(R.id.back, 4);
        sViewsWithIds.put(R.id.back_img, 5);
        // Slot 6 is handed to super as the very last argument, tvTitle.
        sViewsWithIds.put(R.id.tv_Title, 6);
        sViewsWithIds.put(R.id.cd_picking, 7);
        sViewsWithIds.put(R.id.tv_pickStore, 8);
        sViewsWithIds.put(R.id.tv_picking_range, 9);
        sViewsWithIds.put(R.id.ll_pull, 10);
        sViewsWithIds.put(R.id.pull_text, 11);
        sViewsWithIds.put(R.id.iv_downup, 12);
        sViewsWithIds.put(R.id.cd_delivery, 13);
        sViewsWithIds.put(R.id.rl_record, 14);
        sViewsWithIds.put(R.id.iv_jt, 15);
        sViewsWithIds.put(R.id.tv_pickrecord, 16);
        sViewsWithIds.put(R.id.ll_goshop, 17);
        sViewsWithIds.put(R.id.shop_name, 18);
        sViewsWithIds.put(R.id.iv_jiantou, 19);
        sViewsWithIds.put(R.id.total_goods, 20);
        sViewsWithIds.put(R.id.rv_cx, 21);
        sViewsWithIds.put(R.id.rl_goodsnum, 22);
        sViewsWithIds.put(R.id.textView10, 23);
        sViewsWithIds.put(R.id.pro_price, 24);
        sViewsWithIds.put(R.id.rl_freight, 25);
        sViewsWithIds.put(R.id.textView11, 26);
        sViewsWithIds.put(R.id.freight, 27);
        sViewsWithIds.put(R.id.ll_cx, 28);
        sViewsWithIds.put(R.id.rl_preferential, 29);
        sViewsWithIds.put(R.id.preferential, 30);
        sViewsWithIds.put(R.id.order_No, 31);
        sViewsWithIds.put(R.id.ctrl_c, 32);
        sViewsWithIds.put(R.id.make_time, 33);
        sViewsWithIds.put(R.id.ll_paytype, 34);
        sViewsWithIds.put(R.id.tv_style, 35);
        sViewsWithIds.put(R.id.payType, 36);
        sViewsWithIds.put(R.id.ll_payTime, 37);
        sViewsWithIds.put(R.id.tv_time1, 38);
        sViewsWithIds.put(R.id.pay_time, 39);
        sViewsWithIds.put(R.id.ll_ShipsendTime, 40);
        sViewsWithIds.put(R.id.ll_sendTime, 41);
        sViewsWithIds.put(R.id.tv_deliveryTime, 42);
        sViewsWithIds.put(R.id.ll_TransactionTime, 43);
        sViewsWithIds.put(R.id.tv_ClinchTime, 44);
        sViewsWithIds.put(R.id.stje_ll, 45);
        sViewsWithIds.put(R.id.pay_stje, 46);
        sViewsWithIds.put(R.id.tlpk_ll, 47);
        sViewsWithIds.put(R.id.pay_lpk, 48);
        sViewsWithIds.put(R.id.tfl_ll, 49);
        sViewsWithIds.put(R.id.pay_fl, 50);
        sViewsWithIds.put(R.id.kf_ll, 51);
        sViewsWithIds.put(R.id.online_kf_ll, 52);
        sViewsWithIds.put(R.id.ll_btns, 53);
        // The highest slot is 54, so the array built by mapBindings needs 55 entries.
        sViewsWithIds.put(R.id.tv_applyRefund, 54);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActPreOrderDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 55 slots are the root at slot 0 plus the 54 ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    private ActPreOrderDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order, not slot order: back comes
        // first from slot 4, then backImg from slot 5 and cdDelivery from slot 13. Each cast must
        // match the view class the layout declares at that id, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.RelativeLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.LinearLayout) bindings[52]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (android.widget.TextView) bindings[18]
            , (com.fendador.view.StatusBarHeightView) bindings[2]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[6]
            );
        // Slot 0 is always the root, which here is a RelativeLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared once mapBindings has read it, and setRootTag then stores this
        // binding on the root so the binding can be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first rebind from within the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every invalidation becomes the single bit 1, because there are no variables that
                // would need bits of their own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings run, because the flag
            // starts at all ones, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can trigger a rebind through
        // this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and reset in one locked step, so an invalidateAll from another
            // thread either lands before the reset and is absorbed, or lands after it and
            // schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
