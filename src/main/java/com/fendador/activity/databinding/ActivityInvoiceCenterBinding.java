/*
 * Holds typed references to the views of the invoice center layout,
 * R.layout.activity_invoice_center: a status bar spacer, title bar views and four LinearLayout
 * containers. Callers get an instance from an inflate overload, which builds the view tree, or
 * from bind, which wraps a view already inflated from that layout. Both paths go through
 * ViewDataBinding, which creates the concrete subclass and hands each view to the protected
 * constructor, where the final fields are set once.
 */
package com.fendador.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.fendador.activity.R;
import com.fendador.view.StatusBarHeightView;

/**
 * 发票管理中心
 */
public abstract class ActivityInvoiceCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout llGift;

  @NonNull
  public final LinearLayout llMax;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final LinearLayout llStore;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final TextView titleName;

  /**
   * Views arrive in alphabetical field order, not layout order; five parameters share the type
   * LinearLayout, so swapping two of them still compiles but binds the wrong view to a field.
   */
  protected ActivityInvoiceCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, ImageView backImg, LinearLayout llGift, LinearLayout llMax,
      LinearLayout llOnline, LinearLayout llStore, StatusBarHeightView statusBar,
      RelativeLayout titleLinear, TextView titleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backImg = backImg;
    this.llGift = llGift;
    this.llMax = llMax;
    this.llOnline = llOnline;
    this.llStore = llStore;
    this.statusBar = statusBar;
    this.titleLinear = titleLinear;
    this.titleName = titleName;
  }

  @NonNull
  public static ActivityInvoiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot) {
    // Uses whatever DataBindingComponent is registered as the default, so callers avoid the
    // deprecated overload that takes one explicitly.
    return inflate(inflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the root is added to viewGroup; otherwise viewGroup only supplies
    // layout parameters and the returned root stays detached.
    return ViewDataBinding.<ActivityInvoiceCenterBinding>inflateInternal(inflater, R.layout.activity_invoice_center, viewGroup, attachToRoot, component);
  }

  @NonNull
  public static ActivityInvoiceCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the root comes back detached and without layout
    // parameters from any parent.
    return ViewDataBinding.<ActivityInvoiceCenterBinding>inflateInternal(inflater, R.layout.activity_invoice_center, null, false, component);
  }

  public static ActivityInvoiceCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceCenterBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id decides which binding class is produced, so the view must have been inflated
    // from activity_invoice_center for this cast to hold.
    return (ActivityInvoiceCenterBinding)bind(component, view, R.layout.activity_invoice_center);
  }
}
