/*
 * Holds typed references to six views of the act_order layout: a SmartRefreshLayout with its
 * header and footer, a RecyclerView, a LinearLayout and an ImageView. The inflate overloads create
 * the view tree from R.layout.act_order, and the bind overloads wrap a tree that already exists.
 * Either way the library builds an ActOrderBindingImpl, which finds each view and passes it to the
 * protected constructor. The public fields are final and set once, so all of them are ready as
 * soon as inflate or bind returns.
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

public abstract class ActOrderBinding extends ViewDataBinding {
  @NonNull
  public final ClassicsFooter foot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AysClassicsHeader refreshHeader;

  @NonNull
  public final LinearLayout rlNopickorder;

  @NonNull
  public final RecyclerView rvCx;

  @NonNull
  public final SmartRefreshLayout rvRefresh;

  /**
   * Views arrive by position, so this parameter order must match the order of the casts in
   * ActOrderBindingImpl; two views of the same type swapped there would still compile but land in
   * the wrong fields.
   */
  protected ActOrderBinding(Object _bindingComponent, View _root, int _localFieldCount,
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
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component from DataBindingUtil, which is null unless the app has
    // set one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ActOrderBinding>inflateInternal(inflater, R.layout.act_order, parent, attachToParent, component);
  }

  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add the returned root to a container
    // itself.
    return ViewDataBinding.<ActOrderBinding>inflateInternal(inflater, R.layout.act_order, null, false, component);
  }

  public static ActOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActOrderBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for this view tree.
    return (ActOrderBinding)bind(component, view, R.layout.act_order);
  }
}
