/*
 * Concrete binding for the refund-detail layout. A static table maps each view id to a slot in a
 * 47-element array. mapBindings fills that array by walking the root's view tree, and the private
 * constructor casts each slot to the type the parent class declares. Slots 0 and 1, absent from
 * the id table, become a private RelativeLayout and LinearLayout. The binding declares no
 * variables or observable fields, so the only state is mDirtyFlags. That flag is read and written
 * under the instance lock, set by invalidateAll and cleared by executeBindings.
 */
package com.fendador.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;

public class ActPreRefundDetailBindingImpl extends ActPreRefundDetailBinding {

    /**
     * Null because no included layout is bound through IncludedLayouts. layoutRefundcommit and
     * layoutMechanreview are found by id alone and typed as plain Views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view id to array index, for example R.id.back to 6, so bindings[6] becomes the back
     * field. Indices 2 to 46 each appear once, and 0 and 1 are left for the views found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_refundcommit, 2);
        sViewsWithIds.put(R.id.layout_mechanreview, 3);
        sViewsWithIds.put(R.id.statusBar_, 4);
        sViewsWithIds.put(R.id.title_Linear, 5);
        sViewsWithIds.put(R.id.back, 6);
        sViewsWithIds.put(R.id.back_img, 7);
        sViewsWithIds.put(R.id.title_name, 8);
        sViewsWithIds.put(R.id.ok_text, 9);
        sViewsWithIds.put(R.id.tv_refund_info, 10);
        sViewsWithIds.put(R.id.tv_time, 11);
        sViewsWithIds.put(R.id.ll_stepView, 12);
        sViewsWithIds.put(R.id.iv_commit, 13);
        sViewsWithIds.put(R.id.view_line1, 14);
        sViewsWithIds.put(R.id.iv_shenhe, 15);
        sViewsWithIds.put(R.id.view_line2, 16);
        sViewsWithIds.put(R.id.iv_finish, 17);
        sViewsWithIds.put(R.id.tv_commit, 18);
        sViewsWithIds.put(R.id.tv_shenhe, 19);
        sViewsWithIds.put(R.id.tv_finished, 20);
        sViewsWithIds.put(R.id.tv_commit_time, 21);
        sViewsWithIds.put(R.id.tv_sh_time, 22);
        sViewsWithIds.put(R.id.tv_finish_time, 23);
        sViewsWithIds.put(R.id.ll_btns, 24);
        sViewsWithIds.put(R.id.tv_cancelApply, 25);
        sViewsWithIds.put(R.id.tv_again, 26);
        sViewsWithIds.put(R.id.shop_name, 27);
        sViewsWithIds.put(R.id.shop_total_count, 28);
        // id of the rvCx RecyclerView
        sViewsWithIds.put(R.id.rv_cx, 29);
        sViewsWithIds.put(R.id.textView10, 30);
        sViewsWithIds.put(R.id.pro_price, 31);
        sViewsWithIds.put(R.id.textView11, 32);
        sViewsWithIds.put(R.id.freight, 33);
        sViewsWithIds.put(R.id.textView13, 34);
        sViewsWithIds.put(R.id.total_price, 35);
        sViewsWithIds.put(R.id.textView14, 36);
        sViewsWithIds.put(R.id.total_price_fl, 37);
        sViewsWithIds.put(R.id.order_No, 38);
        sViewsWithIds.put(R.id.tv_copyOrder, 39);
        sViewsWithIds.put(R.id.tv_refundOrder, 40);
        sViewsWithIds.put(R.id.tv_copyRefundOrder, 41);
        sViewsWithIds.put(R.id.tv_applytime, 42);
        sViewsWithIds.put(R.id.tv_sercvice, 43);
        sViewsWithIds.put(R.id.refund_type, 44);
        sViewsWithIds.put(R.id.linRefundStatus, 45);
        sViewsWithIds.put(R.id.refund_amount, 46);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Both mboundView fields come from slots 0 and 1 and are kept privately, with no public field
     * in the parent class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    /**
     * 47 is the array size, covering indices 0 to 46. It must exceed the highest index in
     * sViewsWithIds, or mapBindings has no slot for that view.
     */
    public ActPreRefundDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 47, sIncludes, sViewsWithIds));
    }
    private ActPreRefundDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is registered. Each index follows
        // sViewsWithIds, for example R.id.freight maps to 33, so bindings[33] becomes freight. A
        // layout view of a different type than the cast makes this throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[44]
            , (androidx.recyclerview.widget.RecyclerView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (com.fendador.view.StatusBarHeightView) bindings[4]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[36]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[16]
            );
        // setTag(null) clears the marker tags used to locate these views. setRootTag then records
        // this binding on the root so a later bind on the same view can find it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind once construction is done.
        invalidateAll();
    }

    /**
     * Assigns 0x1 instead of OR-ing it in, since that is the only dirty bit this binding uses.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flags under the same lock as invalidateAll and executeBindings, so a concurrent
     * change is seen consistently.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No layout variables exist, so this returns true for every id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * No observable fields are registered (local field count 0), so no change can trigger a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the flags under the lock. No view is updated afterward, so the only effect
     * is that hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
