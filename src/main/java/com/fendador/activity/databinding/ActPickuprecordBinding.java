/*
 * Holds typed references to six views of the act_pickuprecord layout: a SmartRefreshLayout, its
 * ClassicsFooter, a RecyclerView, and a LinearLayout holding an ImageView and a TextView. The
 * inflate overloads create the view tree from R.layout.act_pickuprecord, and the bind overloads
 * wrap a tree that is already inflated. Both routes go through ViewDataBinding, which builds the
 * subclass that finds each view and passes it to the protected constructor. All six fields are
 * final and non-null once inflate or bind returns.
 */
package com.fendador.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActPickuprecordBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsFooter foot;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final RecyclerView rvPickupRecord;

  @NonNull
  public final SmartRefreshLayout srlIntegral;

  @NonNull
  public final TextView txtNoData;

  /**
   * Arguments come in the alphabetical order of the field names, so the subclass must cast its
   * slots in exactly this order; two same-typed views given in the wrong order would compile but
   * be swapped.
   */
  protected ActPickuprecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter foot, ImageView imgNoData, LinearLayout linNoData,
      RecyclerView rvPickupRecord, SmartRefreshLayout srlIntegral, TextView txtNoData) {
    // Stores the root and the count of observable fields in the base class before the view fields
    // are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.foot = foot;
    this.imgNoData = imgNoData;
    this.linNoData = linNoData;
    this.rvPickupRecord = rvPickupRecord;
    this.srlIntegral = srlIntegral;
    this.txtNoData = txtNoData;
  }

  @NonNull
  public static ActPickuprecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, which is null unless the app sets one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPickuprecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // If attachToParent is false, parent is used only to build the root's layout params, and the
    // tree is not added to it.
    return ViewDataBinding.<ActPickuprecordBinding>inflateInternal(inflater, R.layout.act_pickuprecord, parent, attachToParent, component);
  }

  @NonNull
  public static ActPickuprecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPickuprecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere.
    return ViewDataBinding.<ActPickuprecordBinding>inflateInternal(inflater, R.layout.act_pickuprecord, null, false, component);
  }

  public static ActPickuprecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPickuprecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class; the cast holds only for a tree inflated from
    // act_pickuprecord.
    return (ActPickuprecordBinding)bind(component, view, R.layout.act_pickuprecord);
  }
}
