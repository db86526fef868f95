/*
 * Declares final, non-null view fields for the act_recycler layout, plus static factories that
 * inflate that layout or bind an existing view to it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.act_recycler. The overloads without a component
 * pass DataBindingUtil's default component. bind goes through ViewDataBinding.bind with the same
 * layout id. The fields are set only by the protected constructor, which a subclass such as
 * ActRecyclerBindingImpl calls with the views it found in the inflated tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.library.PullToRefreshScrollView;
import com.fendador.view.StatusBarHeightView;

/**
 * Abstract because view lookup and rebind bookkeeping live in a subclass. Callers hold this type
 * and reach views through its public fields.
 */
public abstract class ActRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final RelativeLayout bgLl;

  @NonNull
  public final ImageView ivPao;

  @NonNull
  public final LinearLayout llNodata;

  @NonNull
  public final PullToRefreshScrollView pullView;

  @NonNull
  public final RecyclerView rvRecycler;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView tvAccumulateNum;

  @NonNull
  public final TextView tvReduceCarbon;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final ConstraintLayout viewConstraintLayout;

  /**
   * Views are taken by position and stored as given. _localFieldCount goes to ViewDataBinding as
   * the number of observable fields it tracks.
   */
  protected ActRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, ImageView backImg, RelativeLayout bgLl, ImageView ivPao,
      LinearLayout llNodata, PullToRefreshScrollView pullView, RecyclerView rvRecycler,
      StatusBarHeightView statusBar, RelativeLayout titleLinear, TextView titleName,
      TextView tvAccumulateNum, TextView tvReduceCarbon, TextView tvUnit,
      ConstraintLayout viewConstraintLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backImg = backImg;
    this.bgLl = bgLl;
    this.ivPao = ivPao;
    this.llNodata = llNodata;
    this.pullView = pullView;
    this.rvRecycler = rvRecycler;
    this.statusBar = statusBar;
    this.titleLinear = titleLinear;
    this.titleName = titleName;
    this.tvAccumulateNum = tvAccumulateNum;
    this.tvReduceCarbon = tvReduceCarbon;
    this.tvUnit = tvUnit;
    this.viewConstraintLayout = viewConstraintLayout;
  }

  @NonNull
  public static ActRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component last set as DataBindingUtil's default, which is null when none has been
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: the layout is only added to root when root is
    // non-null and attachToRoot is true.
    return ViewDataBinding.<ActRecyclerBinding>inflateInternal(inflater, R.layout.act_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static ActRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload below with the default component, so the result is never attached
    // to a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the returned root has no parent and gets no layout params
    // from one.
    return ViewDataBinding.<ActRecyclerBinding>inflateInternal(inflater, R.layout.act_recycler, null, false, component);
  }

  public static ActRecyclerBinding bind(@NonNull View view) {
    // view is expected to be the root of an already inflated act_recycler layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActRecyclerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the library bind returns a general ViewDataBinding rather than
    // this subtype.
    return (ActRecyclerBinding)bind(component, view, R.layout.act_recycler);
  }
}
