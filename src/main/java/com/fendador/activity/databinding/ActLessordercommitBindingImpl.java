/*
 * Concrete binding for act_lessordercommit: one scan of the inflated tree fills a 46-slot array,
 * and each slot is cast and handed to ActLessordercommitBinding's constructor. A dirty-flag word
 * guarded by the instance lock tracks whether a binding pass is pending. The layout declares no
 * variables and no observed fields, so setVariable, onFieldChange and executeBindings never touch
 * a view. invalidateAll sets the flag and schedules a pass, and executeBindings clears it.
 */
package com.fendador.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;

public class ActLessordercommitBindingImpl extends ActLessordercommitBinding  {

    /**
     * Null: no included sub-layouts are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns each id a slot from 1 to 45 in the order of this table; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar_, 1);
        sViewsWithIds.put(R.id.title_Linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.back_img, 4);
        sViewsWithIds.put(R.id.title_name, 5);
        sViewsWithIds.put(R.id.ok_text, 6);
        sViewsWithIds.put(R.id.image_icon, 7);
        sViewsWithIds.put(R.id.tv_orderStatus, 8);
        sViewsWithIds.put(R.id.tv_reason, 9);
        sViewsWithIds.put(R.id.rl_logistics, 10);
        sViewsWithIds.put(R.id.logistics_icon, 11);
        sViewsWithIds.put(R.id.tv_logistics, 12);
        sViewsWithIds.put(R.id.ll_Address, 13);
        sViewsWithIds.put(R.id.address_icon, 14);
        sViewsWithIds.put(R.id.ll_user, 15);
        sViewsWithIds.put(R.id.user, 16);
        sViewsWithIds.put(R.id.user_phone, 17);
        sViewsWithIds.put(R.id.tv_address, 18);
        sViewsWithIds.put(R.id.ic_enter, 19);
        sViewsWithIds.put(R.id.shop_name, 20);
        sViewsWithIds.put(R.id.total_goods, 21);
        sViewsWithIds.put(R.id.iv_pro, 22);
        sViewsWithIds.put(R.id.tv_proName, 23);
        sViewsWithIds.put(R.id.tv_proAttr, 24);
        sViewsWithIds.put(R.id.tv_proNum, 25);
        sViewsWithIds.put(R.id.tv_proPrice, 26);
        sViewsWithIds.put(R.id.flowlayout_single, 27);
        sViewsWithIds.put(R.id.flowlayout_double, 28);
        sViewsWithIds.put(R.id.ll_pull, 29);
        sViewsWithIds.put(R.id.btn_downup, 30);
        sViewsWithIds.put(R.id.tv_goodsprice, 31);
        sViewsWithIds.put(R.id.tv_reservationDiscount, 32);
        sViewsWithIds.put(R.id.tv_scheduledPayment, 33);
        sViewsWithIds.put(R.id.tv_deliveryFee, 34);
        sViewsWithIds.put(R.id.rl_Fare, 35);
        sViewsWithIds.put(R.id.shippingCoupon, 36);
        sViewsWithIds.put(R.id.shippingCoupon1, 37);
        sViewsWithIds.put(R.id.ll_coupon, 38);
        sViewsWithIds.put(R.id.tv_shippingCoupon, 39);
        sViewsWithIds.put(R.id.iv_right, 40);
        sViewsWithIds.put(R.id.et_explanation, 41);
        sViewsWithIds.put(R.id.botem_liner, 42);
        sViewsWithIds.put(R.id.count_text, 43);
        sViewsWithIds.put(R.id.total_price, 44);
        sViewsWithIds.put(R.id.btn_commit, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActLessordercommitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 46 slots, the root plus the 45 mapped ids, each filled with the
        // view the table names.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActLessordercommitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read in the parent's parameter order, not slot order; for example address_icon
        // maps to 14 and becomes addressIcon, while flowlayout_double at 28 comes before
        // flowlayout_single at 27, matching flowlayoutDouble and flowlayoutSingle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[42]
            , (android.widget.TextView) bindings[45]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.TextView) bindings[43]
            , (com.fendador.util.ContainsEmojiEditText) bindings[41]
            , (com.fendador.view.layouts.FlowLayout) bindings[28]
            , (com.fendador.view.layouts.FlowLayout) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[20]
            , (com.fendador.view.StatusBarHeightView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Slot 0 holds the root RelativeLayout, kept so its tag can be cleared.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the layout left on the root; setRootTag then stores this binding on
        // the root so lookups on that view find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first pending-bindings pass run executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because no variables exist; any nonzero value means
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the pass outside the lock rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock used to set and clear the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is ignored and true is returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags under the lock, after which hasPendingBindings returns
            // false; there are no expressions to apply.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
