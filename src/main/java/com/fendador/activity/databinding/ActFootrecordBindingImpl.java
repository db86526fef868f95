/*
 * Concrete binding for act_footrecord: it walks the inflated view tree once, stores each
 * id-bearing view in the fields of ActFootrecordBinding, and keeps a dirty-flag word guarded by
 * the instance lock. The layout has no variables or observed fields, so invalidateAll,
 * hasPendingBindings and executeBindings only set, test and clear that word, and the rebinding
 * pass writes nothing to the views. The flag word starts with every bit set, so a pass is pending
 * from construction onward.
 */
package com.fendador.activity.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;

public class ActFootrecordBindingImpl extends ActFootrecordBinding  {

    /**
     * Null because no included sub-layouts are mapped into this tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
        // ids take slots 1 through 21.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.statusBar_, 1);
        sViewsWithIds.put(R.id.title_Linear, 2);
        sViewsWithIds.put(R.id.foot_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.tv_titlebar_center, 5);
        sViewsWithIds.put(R.id.tv_clear, 6);
        sViewsWithIds.put(R.id.tv_Edit, 7);
        sViewsWithIds.put(R.id.linNoData, 8);
        sViewsWithIds.put(R.id.imgNoData, 9);
        sViewsWithIds.put(R.id.txtNoData, 10);
        sViewsWithIds.put(R.id.refreshLayout, 11);
        sViewsWithIds.put(R.id.recler_view, 12);
        sViewsWithIds.put(R.id.refreshfooter, 13);
        sViewsWithIds.put(R.id.iv_look_top, 14);
        sViewsWithIds.put(R.id.tv_tips, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.ll_select_all, 17);
        sViewsWithIds.put(R.id.iv_select_all, 18);
        sViewsWithIds.put(R.id.count_text, 19);
        sViewsWithIds.put(R.id.tv_totalNum, 20);
        sViewsWithIds.put(R.id.btn_del, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActFootrecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings allocates 22 slots, one for the root plus the 21 mapped ids, and fills each
        // slot with the view whose id the table names.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActFootrecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the views in the parent's parameter order; for example R.id.btn_del maps to slot
        // 21, so bindings[21] becomes btnDel, the first view argument. The 0 is the number of
        // observed local fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[11]
            , (com.scwang.smart.refresh.footer.ClassicsFooter) bindings[13]
            , (com.fendador.view.StatusBarHeightView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[10]
            );
        // Slot 0 is the root RelativeLayout of the layout, kept here so its tag can be reset.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag the layout left on the root; setRootTag then records this binding
        // on the root so later lookups on that view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pending-bindings pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one flag bit is used because there are no variables; any nonzero value
                // means a pass is pending.
                mDirtyFlags = 0x1L;
        }
        // Called outside the lock; it schedules a pending-bindings pass rather than running
        // executeBindings directly.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers use, so a reset made in executeBindings is seen
            // consistently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so the id and value are ignored and true is returned for every call.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing whose change could require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock so hasPendingBindings reports false
            // afterwards; with no expressions, nothing further is written to the views.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
