/*
 * Concrete binding for the invoice center layout. A static table gives each view with an id a slot
 * number, the public constructor lets mapBindings fill an array from the view tree, and the
 * private constructor hands those slots to the parent's fields. With no variables and no observed
 * fields, the dirty-flag cycle only records that a rebind was requested: invalidateAll sets a
 * flag, hasPendingBindings reports it, and executeBindings clears it without touching any view.
 */
package com.fendador.activity.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;

public class ActivityInvoiceCenterBindingImpl extends ActivityInvoiceCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots start at 1 because slot 0 holds the root; for example R.id.back maps to 3, so
        // bindings[3] becomes the back field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.statusBar_, 1);
        sViewsWithIds.put(R.id.title_Linear, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.back_img, 4);
        sViewsWithIds.put(R.id.title_name, 5);
        sViewsWithIds.put(R.id.ll_online, 6);
        sViewsWithIds.put(R.id.ll_store, 7);
        sViewsWithIds.put(R.id.ll_gift, 8);
        sViewsWithIds.put(R.id.ll_max, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityInvoiceCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root plus the nine ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityInvoiceCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (com.fendador.view.StatusBarHeightView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag the layout put on the root view, then setRootTag stores this binding on
        // the root so a later bind on the same view can find it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The constructor reaches this after the field initializer has run, so the
                // all-ones starting value is replaced by a single bit.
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
        // Swapping the flags to zero under the lock makes hasPendingBindings return false until
        // the next invalidateAll.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
