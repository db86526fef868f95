/*
 * Holds typed references to the six id-bearing views of the act_pre_refund layout and offers the
 * inflate and bind entry points that create them. Every inflate overload ends in inflateInternal
 * with that layout, and the binding returned is the concrete subclass whose constructor fills
 * these final fields. bind wraps a view that is already inflated instead of inflating a new one.
 */
package com.fendador.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.view.AysClassicsHeader;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActPreRefundBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsFooter foot;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as the app's AysClassicsHeader, so the view at that id must be of that class or the
   * subclass's cast fails.
   */
  @NonNull
  public final AysClassicsHeader refreshHeader;

  @NonNull
  public final LinearLayout rlNopickorder;

  @NonNull
  public final RecyclerView rvCx;

  @NonNull
  public final SmartRefreshLayout rvRefresh;

  /**
   * Parameter order is the contract with the subclass, which passes the mapped views in exactly
   * this sequence; _localFieldCount is 0 from that subclass.
   */
  protected ActPreRefundBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ClassicsFooter foot, ImageView ivIcon, AysClassicsHeader refreshHeader,
      LinearLayout rlNopickorder, RecyclerView rvCx, SmartRefreshLayout rvRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.foot = foot;
    this.ivIcon = ivIcon;
    this.refreshHeader = refreshHeader;
    this.rlNopickorder = rlNopickorder;
    this.rvCx = rvCx;
    this.rvRefresh = rvRefresh;
  }

  @NonNull
  public static ActPreRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the result is not attached to any ViewGroup.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPreRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates act_pre_refund under root, attaching it only when attachToRoot is
    // true, and returns the binding for that layout.
    return ViewDataBinding.<ActPreRefundBinding>inflateInternal(inflater, R.layout.act_pre_refund, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActPreRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPreRefundBinding>inflateInternal(inflater, R.layout.act_pre_refund, null, false, component);
  }

  public static ActPreRefundBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPreRefundBinding bind(@NonNull View view, @Nullable Object component) {
    // Finds or creates the binding for a view inflated from act_pre_refund; the cast depends on
    // the view coming from that layout.
    return (ActPreRefundBinding)bind(component, view, R.layout.act_pre_refund);
  }
}
