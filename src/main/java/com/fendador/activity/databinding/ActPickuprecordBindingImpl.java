/*
 * Binds the pickup record screen's layout to typed view references, with no data variables or
 * binding expressions. The public constructor has mapBindings walk the inflated tree once into a
 * seven-slot array: slot 0 holds the root and slots 1 to 6 hold the views keyed below. The private
 * constructor then passes those views to the base class in that class's parameter order. A single
 * dirty flag, guarded by the instance lock, drives the rebind cycle, and executeBindings only
 * clears it.
 */
package com.fendador.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;

public class ActPickuprecordBindingImpl extends ActPickuprecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slots in the array that mapBindings fills. For example,
        // R.id.foot lands in slot 6, and that view is the first one passed to super.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl_pickrecord, 1);
        sViewsWithIds.put(R.id.imgNoData, 2);
        sViewsWithIds.put(R.id.txtNoData, 3);
        sViewsWithIds.put(R.id.srl_integral, 4);
        sViewsWithIds.put(R.id.rv_pickupRecord, 5);
        sViewsWithIds.put(R.id.foot, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActPickuprecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots are the root at slot 0 plus the six ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActPickuprecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root's tag is cleared after mapBindings has read it, and setRootTag then stores this
        // binding on the root so it can be retrieved from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any invalidation becomes the single bit 1, and requestRebind schedules
                // executeBindings to run later.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flag is read and reset under the lock, so an invalidateAll running at the same
            // time either lands before the reset and is absorbed, or lands after it and schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
