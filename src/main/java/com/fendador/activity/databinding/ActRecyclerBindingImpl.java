/*
 * Finds the 14 ids of the act_recycler layout listed in the static block and fills
 * ActRecyclerBinding's fields with the matching views, adding no data variables. mapBindings fills
 * a 15-slot array from the id-to-slot table. The private constructor casts slots 1 to 14 and
 * passes them to the superclass, while slot 0, the root LinearLayout, is kept here. A single dirty
 * flag, guarded by the instance lock, is set by invalidateAll and cleared by executeBindings
 * without touching any view.
 */
package com.fendador.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;

public class ActRecyclerBindingImpl extends ActRecyclerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view id to array slot, with slot 0 reserved for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pull_view, 1);
        sViewsWithIds.put(R.id.bg_ll, 2);
        sViewsWithIds.put(R.id.tv_reduceCarbon, 3);
        sViewsWithIds.put(R.id.iv_pao, 4);
        sViewsWithIds.put(R.id.tv_accumulateNum, 5);
        sViewsWithIds.put(R.id.tv_unit, 6);
        sViewsWithIds.put(R.id.view_constraintLayout, 7);
        sViewsWithIds.put(R.id.rv_recycler, 8);
        sViewsWithIds.put(R.id.ll_nodata, 9);
        sViewsWithIds.put(R.id.statusBar_, 10);
        sViewsWithIds.put(R.id.title_Linear, 11);
        // Slots follow listing order. For example, R.id.back gets slot 12, and bindings[12] is the
        // first view argument below, which ActRecyclerBinding stores as back.
        sViewsWithIds.put(R.id.back, 12);
        sViewsWithIds.put(R.id.back_img, 13);
        sViewsWithIds.put(R.id.title_name, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActRecyclerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the root slot plus 14 table entries, the highest slot being 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActRecyclerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must follow ActRecyclerBinding's constructor (back, backImg, bgLl and so
        // on). Reordering one list without the other puts views in the wrong fields or fails a
        // cast.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (com.fendador.library.PullToRefreshScrollView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.fendador.view.StatusBarHeightView) bindings[10]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            );
        // No id in the table maps to slot 0, so the root is held here.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first rebind, which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Narrows the initial -1L to one bit. Any non-zero value keeps hasPendingBindings
                // true until executeBindings runs.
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
        // Stores nothing and returns true for every variableId and object.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed in one locked step, and no view is written afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
