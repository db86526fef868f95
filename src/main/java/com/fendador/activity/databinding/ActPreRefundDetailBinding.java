/*
 * Holds typed references to every view with an id in the act_pre_refund_detail layout, and offers
 * static factories that either inflate that layout or bind a view already inflated from it. The
 * constructor hands the binding component, root and observed-field count to ViewDataBinding, then
 * stores each view the concrete subclass passes in. The overloads that take no component use
 * DataBindingUtil's default component. The deprecated overloads send the given component, with the
 * same layout resource, to inflateInternal or bind.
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
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.view.StatusBarHeightView;

public abstract class ActPreRefundDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final TextView freight;

  @NonNull
  public final ImageView ivCommit;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivShenhe;

  /**
   * Typed only as View, so a caller needing a layout-specific API must cast.
   */
  @NonNull
  public final View layoutMechanreview;

  @NonNull
  public final View layoutRefundcommit;

  @NonNull
  public final LinearLayout linRefundStatus;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llStepView;

  @NonNull
  public final TextView okText;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView proPrice;

  @NonNull
  public final TextView refundAmount;

  @NonNull
  public final TextView refundType;

  /**
   * Nothing in this class sets an adapter on this list, so the screen's code has to attach one
   * before any rows appear.
   */
  @NonNull
  public final RecyclerView rvCx;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final TextView shopTotalCount;

  /**
   * Holds the custom StatusBarHeightView type, bound from the layout id statusBar_.
   */
  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final TextView textView14;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView totalPrice;

  @NonNull
  public final TextView totalPriceFl;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvApplytime;

  @NonNull
  public final TextView tvCancelApply;

  @NonNull
  public final TextView tvCommit;

  @NonNull
  public final TextView tvCommitTime;

  @NonNull
  public final TextView tvCopyOrder;

  @NonNull
  public final TextView tvCopyRefundOrder;

  @NonNull
  public final TextView tvFinishTime;

  @NonNull
  public final TextView tvFinished;

  @NonNull
  public final TextView tvRefundInfo;

  @NonNull
  public final TextView tvRefundOrder;

  @NonNull
  public final TextView tvSercvice;

  @NonNull
  public final TextView tvShTime;

  @NonNull
  public final TextView tvShenhe;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  /**
   * Each parameter goes to the field of the same name, so the subclass must pass views in exactly
   * this order. Swapping two same-typed arguments, such as two TextViews, still compiles but wires
   * the wrong views. _localFieldCount is the number of observable fields the base class tracks.
   */
  protected ActPreRefundDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, ImageView backImg, TextView freight, ImageView ivCommit, ImageView ivFinish,
      ImageView ivShenhe, View layoutMechanreview, View layoutRefundcommit,
      LinearLayout linRefundStatus, LinearLayout llBtns, LinearLayout llStepView, TextView okText,
      TextView orderNo, TextView proPrice, TextView refundAmount, TextView refundType,
      RecyclerView rvCx, TextView shopName, TextView shopTotalCount, StatusBarHeightView statusBar,
      TextView textView10, TextView textView11, TextView textView13, TextView textView14,
      RelativeLayout titleLinear, TextView titleName, TextView totalPrice, TextView totalPriceFl,
      TextView tvAgain, TextView tvApplytime, TextView tvCancelApply, TextView tvCommit,
      TextView tvCommitTime, TextView tvCopyOrder, TextView tvCopyRefundOrder, TextView tvFinishTime,
      TextView tvFinished, TextView tvRefundInfo, TextView tvRefundOrder, TextView tvSercvice,
      TextView tvShTime, TextView tvShenhe, TextView tvTime, View viewLine1, View viewLine2) {
    // Must run before any field assignment, because Java requires the superclass constructor call
    // first.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backImg = backImg;
    this.freight = freight;
    this.ivCommit = ivCommit;
    this.ivFinish = ivFinish;
    this.ivShenhe = ivShenhe;
    this.layoutMechanreview = layoutMechanreview;
    this.layoutRefundcommit = layoutRefundcommit;
    this.linRefundStatus = linRefundStatus;
    this.llBtns = llBtns;
    this.llStepView = llStepView;
    this.okText = okText;
    this.orderNo = orderNo;
    this.proPrice = proPrice;
    this.refundAmount = refundAmount;
    this.refundType = refundType;
    this.rvCx = rvCx;
    this.shopName = shopName;
    this.shopTotalCount = shopTotalCount;
    this.statusBar = statusBar;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.textView13 = textView13;
    this.textView14 = textView14;
    this.titleLinear = titleLinear;
    this.titleName = titleName;
    this.totalPrice = totalPrice;
    this.totalPriceFl = totalPriceFl;
    this.tvAgain = tvAgain;
    this.tvApplytime = tvApplytime;
    this.tvCancelApply = tvCancelApply;
    this.tvCommit = tvCommit;
    this.tvCommitTime = tvCommitTime;
    this.tvCopyOrder = tvCopyOrder;
    this.tvCopyRefundOrder = tvCopyRefundOrder;
    this.tvFinishTime = tvFinishTime;
    this.tvFinished = tvFinished;
    this.tvRefundInfo = tvRefundInfo;
    this.tvRefundOrder = tvRefundOrder;
    this.tvSercvice = tvSercvice;
    this.tvShTime = tvShTime;
    this.tvShenhe = tvShenhe;
    this.tvTime = tvTime;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
  }

  /**
   * With attachToRoot true the inflated tree is added to root. With a null root, the layout params
   * declared on the XML root are not applied.
   */
  @NonNull
  public static ActPreRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPreRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_pre_refund_detail and lets DataBindingUtil build the
    // matching binding object around the result.
    return ViewDataBinding.<ActPreRefundDetailBinding>inflateInternal(inflater, R.layout.act_pre_refund_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActPreRefundDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPreRefundDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and false, so the tree stays detached, as with inflate(inflater, null,
    // false).
    return ViewDataBinding.<ActPreRefundDetailBinding>inflateInternal(inflater, R.layout.act_pre_refund_detail, null, false, component);
  }

  /**
   * For a view already inflated from this layout, such as one set as an activity's content view.
   */
  public static ActPreRefundDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPreRefundDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from act_pre_refund_detail, so that DataBindingUtil
    // resolves this binding type for it.
    return (ActPreRefundDetailBinding)bind(component, view, R.layout.act_pre_refund_detail);
  }
}
