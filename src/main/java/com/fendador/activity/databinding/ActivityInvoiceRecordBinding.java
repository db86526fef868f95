/*
 * Holds typed references to the views of the invoice record layout,
 * R.layout.activity_invoice_record: a tab row with three tab containers, three tab labels and
 * three line TextViews, a SmartRefreshLayout with a RecyclerView, header and footer, and a
 * LinearLayout with a tips TextView. Instances come from an inflate overload, which builds the
 * views from that layout, or from bind on an existing view. In both cases ViewDataBinding creates
 * the concrete subclass, which passes each view to the protected constructor once.
 */
package com.fendador.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.view.AysClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 发票记录
 */
public abstract class ActivityInvoiceRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAll;

  @NonNull
  public final LinearLayout llHadInvoice;

  @NonNull
  public final LinearLayout llNoApply;

  @NonNull
  public final LinearLayout llNoInvoiceData;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final TextView nodataTips;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The header is this app's AysClassicsHeader, while the footer is the refresh library's own
   * ClassicsFooter.
   */
  @NonNull
  public final AysClassicsHeader refreshHeader;

  @NonNull
  public final ClassicsFooter refreshfooter;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView textLine1;

  @NonNull
  public final TextView textLine2;

  @NonNull
  public final TextView textLine3;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvHadInvoice;

  @NonNull
  public final TextView tvNoApply;

  /**
   * Sixteen views arrive in alphabetical field order; most share the types LinearLayout or
   * TextView, so swapping two arguments still compiles yet binds, say, the tvAll view to
   * textLine1.
   */
  protected ActivityInvoiceRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAll, LinearLayout llHadInvoice, LinearLayout llNoApply,
      LinearLayout llNoInvoiceData, LinearLayout llTab, TextView nodataTips,
      RecyclerView recyclerView, AysClassicsHeader refreshHeader, ClassicsFooter refreshfooter,
      SmartRefreshLayout smartRefreshLayout, TextView textLine1, TextView textLine2,
      TextView textLine3, TextView tvAll, TextView tvHadInvoice, TextView tvNoApply) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAll = llAll;
    this.llHadInvoice = llHadInvoice;
    this.llNoApply = llNoApply;
    this.llNoInvoiceData = llNoInvoiceData;
    this.llTab = llTab;
    this.nodataTips = nodataTips;
    this.recyclerView = recyclerView;
    this.refreshHeader = refreshHeader;
    this.refreshfooter = refreshfooter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.textLine1 = textLine1;
    this.textLine2 = textLine2;
    this.textLine3 = textLine3;
    this.tvAll = tvAll;
    this.tvHadInvoice = tvHadInvoice;
    this.tvNoApply = tvNoApply;
  }

  @NonNull
  public static ActivityInvoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Falls back to the registered default DataBindingComponent instead of asking the caller for
    // one.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is false, viewGroup only provides layout parameters and the root is not
    // added to it.
    return ViewDataBinding.<ActivityInvoiceRecordBinding>inflateInternal(inflater, R.layout.activity_invoice_record, viewGroup, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false for attaching, the root view is returned on its own.
    return ViewDataBinding.<ActivityInvoiceRecordBinding>inflateInternal(inflater, R.layout.activity_invoice_record, null, false, component);
  }

  public static ActivityInvoiceRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceRecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class, so the view must come from activity_invoice_record
    // for this cast to hold.
    return (ActivityInvoiceRecordBinding)bind(component, view, R.layout.activity_invoice_record);
  }
}
