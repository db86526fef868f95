/*
 * Declares typed, final references to the id-bearing views of the act_pre_order_detail layout,
 * together with static inflate and bind helpers that produce a binding for it. The non-deprecated
 * inflate overloads and bind(View) fill in the default binding component and delegate to the
 * deprecated variants. Those variants call inflateInternal or the inherited bind with
 * R.layout.act_pre_order_detail. The object returned is the concrete subclass, whose constructor
 * resolves each view and passes it to the protected constructor here, which only assigns fields.
 * No variables or observable fields are declared, so the binding carries views only.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.view.StatusBarHeightView;

public abstract class ActPreOrderDetailBinding extends ViewDataBinding {
  /**
   * Fields are listed alphabetically and are all final, so each view reference is fixed once the
   * constructor has run.
   */
  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImg;

  /**
   * Both cards are androidx CardView, so the layout must use that class at cd_delivery and
   * cd_picking, or the cast in the subclass constructor throws.
   */
  @NonNull
  public final CardView cdDelivery;

  @NonNull
  public final CardView cdPicking;

  @NonNull
  public final TextView ctrlC;

  @NonNull
  public final TextView freight;

  @NonNull
  public final ImageView ivDownup;

  @NonNull
  public final ImageView ivJiantou;

  @NonNull
  public final ImageView ivJt;

  @NonNull
  public final LinearLayout kfLl;

  /**
   * Typed as a RelativeLayout even though the other ll-prefixed fields are LinearLayouts. Code
   * that treats it as a LinearLayout will not compile.
   */
  @NonNull
  public final RelativeLayout llBtns;

  @NonNull
  public final LinearLayout llCx;

  @NonNull
  public final LinearLayout llGoshop;

  @NonNull
  public final LinearLayout llPayTime;

  @NonNull
  public final LinearLayout llPaytype;

  @NonNull
  public final LinearLayout llPull;

  @NonNull
  public final LinearLayout llSendTime;

  @NonNull
  public final LinearLayout llShipsendTime;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llTransactionTime;

  @NonNull
  public final TextView makeTime;

  @NonNull
  public final LinearLayout onlineKfLl;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final TextView payFl;

  @NonNull
  public final TextView payLpk;

  @NonNull
  public final TextView payStje;

  @NonNull
  public final TextView payTime;

  @NonNull
  public final TextView payType;

  @NonNull
  public final TextView preferential;

  @NonNull
  public final TextView proPrice;

  @NonNull
  public final TextView pullText;

  @NonNull
  public final RelativeLayout rlFreight;

  @NonNull
  public final RelativeLayout rlGoodsnum;

  /**
   * The reverse case: this rl-prefixed field is a LinearLayout, unlike rlFreight, rlGoodsnum and
   * rlRecord, which are RelativeLayouts.
   */
  @NonNull
  public final LinearLayout rlPreferential;

  @NonNull
  public final RelativeLayout rlRecord;

  /**
   * The binding only exposes this RecyclerView; nothing here sets an adapter or a layout manager
   * on it.
   */
  @NonNull
  public final RecyclerView rvCx;

  @NonNull
  public final TextView shopName;

  /**
   * Typed as the app's own StatusBarHeightView rather than a platform widget, so the view at that
   * id must be of that class for the cast to succeed.
   */
  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final LinearLayout stjeLl;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final LinearLayout tflLl;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final LinearLayout tlpkLl;

  @NonNull
  public final TextView totalGoods;

  @NonNull
  public final TextView tvApplyRefund;

  @NonNull
  public final TextView tvClinchTime;

  @NonNull
  public final TextView tvDeliveryTime;

  @NonNull
  public final TextView tvPickStore;

  @NonNull
  public final TextView tvPickingRange;

  @NonNull
  public final TextView tvPickrecord;

  @NonNull
  public final TextView tvStyle;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTitle;

  /**
   * Receives every view in the same alphabetical order as the fields. Many neighbouring parameters
   * share a type, such as the long runs of TextViews, so a misordered argument from the subclass
   * still compiles but binds the wrong view. _localFieldCount is the number of observables the
   * base class tracks, and the subclass passes 0.
   */
  protected ActPreOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout back, ImageView backImg, CardView cdDelivery, CardView cdPicking, TextView ctrlC,
      TextView freight, ImageView ivDownup, ImageView ivJiantou, ImageView ivJt, LinearLayout kfLl,
      RelativeLayout llBtns, LinearLayout llCx, LinearLayout llGoshop, LinearLayout llPayTime,
      LinearLayout llPaytype, LinearLayout llPull, LinearLayout llSendTime,
      LinearLayout llShipsendTime, LinearLayout llTitle, LinearLayout llTransactionTime,
      TextView makeTime, LinearLayout onlineKfLl, TextView orderNo, TextView payFl, TextView payLpk,
      TextView payStje, TextView payTime, TextView payType, TextView preferential, TextView proPrice,
      TextView pullText, RelativeLayout rlFreight, RelativeLayout rlGoodsnum,
      LinearLayout rlPreferential, RelativeLayout rlRecord, RecyclerView rvCx, TextView shopName,
      StatusBarHeightView statusBar, LinearLayout stjeLl, TextView textView10, TextView textView11,
      LinearLayout tflLl, RelativeLayout titleLinear, LinearLayout tlpkLl, TextView totalGoods,
      TextView tvApplyRefund, TextView tvClinchTime, TextView tvDeliveryTime, TextView tvPickStore,
      TextView tvPickingRange, TextView tvPickrecord, TextView tvStyle, TextView tvTime1,
      TextView tvTitle) {
    // The base constructor records the component, the root and the observable count before any
    // view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.backImg = backImg;
    this.cdDelivery = cdDelivery;
    this.cdPicking = cdPicking;
    this.ctrlC = ctrlC;
    this.freight = freight;
    this.ivDownup = ivDownup;
    this.ivJiantou = ivJiantou;
    this.ivJt = ivJt;
    this.kfLl = kfLl;
    this.llBtns = llBtns;
    this.llCx = llCx;
    this.llGoshop = llGoshop;
    this.llPayTime = llPayTime;
    this.llPaytype = llPaytype;
    this.llPull = llPull;
    this.llSendTime = llSendTime;
    this.llShipsendTime = llShipsendTime;
    this.llTitle = llTitle;
    this.llTransactionTime = llTransactionTime;
    this.makeTime = makeTime;
    this.onlineKfLl = onlineKfLl;
    this.orderNo = orderNo;
    this.payFl = payFl;
    this.payLpk = payLpk;
    this.payStje = payStje;
    this.payTime = payTime;
    this.payType = payType;
    this.preferential = preferential;
    this.proPrice = proPrice;
    this.pullText = pullText;
    this.rlFreight = rlFreight;
    this.rlGoodsnum = rlGoodsnum;
    this.rlPreferential = rlPreferential;
    this.rlRecord = rlRecord;
    this.rvCx = rvCx;
    this.shopName = shopName;
    this.statusBar = statusBar;
    this.stjeLl = stjeLl;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.tflLl = tflLl;
    this.titleLinear = titleLinear;
    this.tlpkLl = tlpkLl;
    this.totalGoods = totalGoods;
    this.tvApplyRefund = tvApplyRefund;
    this.tvClinchTime = tvClinchTime;
    this.tvDeliveryTime = tvDeliveryTime;
    this.tvPickStore = tvPickStore;
    this.tvPickingRange = tvPickingRange;
    this.tvPickrecord = tvPickrecord;
    this.tvStyle = tvStyle;
    this.tvTime1 = tvTime1;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component-taking overload, which inflates with no parent and does not
    // attach the result.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates act_pre_order_detail under root, attaching it when attachToRoot is
    // true, and returns the binding created for that layout. component may be null.
    return ViewDataBinding.<ActPreOrderDetailBinding>inflateInternal(inflater, R.layout.act_pre_order_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActPreOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActPreOrderDetailBinding>inflateInternal(inflater, R.layout.act_pre_order_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from act_pre_order_detail, using the default component.
   */
  public static ActPreOrderDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPreOrderDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having come from this layout, because the inherited bind
    // resolves the binding by that layout id.
    return (ActPreOrderDetailBinding)bind(component, view, R.layout.act_pre_order_detail);
  }
}
