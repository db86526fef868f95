/*
 * Fills the ActPickupdetailBinding fields from the act_pickupdetail view tree, whose root is a
 * RelativeLayout. A static table gives each of the 46 view ids a slot from 1 to 46, and
 * mapBindings walks the tree and stores each found view in its slot. The private constructor then
 * casts the slots into the parent's constructor in field order. A single dirty-flag word, guarded
 * by synchronizing on the binding, records whether a rebind is pending; since the layout has no
 * expressions, executeBindings clears it and writes to no view.
 */
package com.fendador.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;

public class ActPickupdetailBindingImpl extends ActPickupdetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null, because no included layouts are mapped for this tree.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the order of the views in the layout and differ from the
        // constructor's argument order. For example, R.id.ctrl_c maps to slot 38, and bindings[38]
        // becomes the fifth constructor argument, ctrlC.
        sViewsWithIds.put(R.id.statusBar_, 1);
        sViewsWithIds.put(R.id.title_Linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.back_img, 4);
        sViewsWithIds.put(R.id.title_name, 5);
        sViewsWithIds.put(R.id.ok_text, 6);
        sViewsWithIds.put(R.id.image_icon, 7);
        sViewsWithIds.put(R.id.ll_orderstatus, 8);
        sViewsWithIds.put(R.id.tv_orderStatus, 9);
        sViewsWithIds.put(R.id.tv_reason, 10);
        sViewsWithIds.put(R.id.rl_logistics, 11);
        sViewsWithIds.put(R.id.tv_logistics, 12);
        sViewsWithIds.put(R.id.address_icon, 13);
        sViewsWithIds.put(R.id.user, 14);
        sViewsWithIds.put(R.id.user_phone, 15);
        sViewsWithIds.put(R.id.tv_address, 16);
        sViewsWithIds.put(R.id.ic_enter, 17);
        sViewsWithIds.put(R.id.shop_name, 18);
        sViewsWithIds.put(R.id.total_goods, 19);
        sViewsWithIds.put(R.id.flowlayout_single, 20);
        sViewsWithIds.put(R.id.flowlayout_double, 21);
        sViewsWithIds.put(R.id.ll_pull, 22);
        sViewsWithIds.put(R.id.btn_downup, 23);
        sViewsWithIds.put(R.id.iv_pro, 24);
        sViewsWithIds.put(R.id.tv_proName, 25);
        sViewsWithIds.put(R.id.tv_proAttr, 26);
        sViewsWithIds.put(R.id.tv_proNum, 27);
        sViewsWithIds.put(R.id.tv_proPrice, 28);
        sViewsWithIds.put(R.id.tv_goodsprice, 29);
        sViewsWithIds.put(R.id.tv_reservationDiscount, 30);
        sViewsWithIds.put(R.id.tv_scheduledPayment, 31);
        sViewsWithIds.put(R.id.tv_deliveryFee, 32);
        sViewsWithIds.put(R.id.rl_Fare, 33);
        sViewsWithIds.put(R.id.tv_shippingCoupon, 34);
        sViewsWithIds.put(R.id.ll_remark, 35);
        sViewsWithIds.put(R.id.et_explanation, 36);
        sViewsWithIds.put(R.id.order_No, 37);
        sViewsWithIds.put(R.id.ctrl_c, 38);
        sViewsWithIds.put(R.id.make_time, 39);
        sViewsWithIds.put(R.id.kf_ll, 40);
        sViewsWithIds.put(R.id.online_kf_ll, 41);
        sViewsWithIds.put(R.id.ll_btns, 42);
        sViewsWithIds.put(R.id.tv_cancelPickup, 43);
        sViewsWithIds.put(R.id.tv_viewLogistics, 44);
        sViewsWithIds.put(R.id.tv_toPay, 45);
        sViewsWithIds.put(R.id.tv_confirmReceipt, 46);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActPickupdetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 47 is slot 0 for the root plus the 46 ids above, so adding an id to the table means
        // raising this count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActPickupdetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must name the view's actual class in the layout; a mismatch throws
        // ClassCastException when the binding is built.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[36]
            , (com.fendador.view.layouts.FlowLayout) bindings[21]
            , (com.fendador.view.layouts.FlowLayout) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[37]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[18]
            , (com.fendador.view.StatusBarHeightView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            );
        // Slot 0 holds the root, kept only here because the parent class has no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same root finds this
        // instance.
        setRootTag(root);
        // Sets the dirty flag as the last step, after every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used, since the layout has no variables whose changes would need
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock, so it never holds the binding's monitor while asking for a
        // rebind.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, for example flags 0x1 right after
            // the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock keeps an invalidateAll from another thread from
        // being lost between the read and the reset.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones start value is replaced by 0x1 during construction, before anything reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
