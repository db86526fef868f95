/*
 * Holds typed references to 46 views of the act_pickupdetail layout: 27 TextViews, 8
 * LinearLayouts, 6 ImageViews, 2 RelativeLayouts, 2 FlowLayouts and a StatusBarHeightView. The
 * inflate overloads create the view tree from R.layout.act_pickupdetail, and the bind overloads
 * wrap a tree that already exists. Either way the library builds ActPickupdetailBindingImpl, which
 * finds each view by id and passes all 46 through the protected constructor. The class declares no
 * binding variables, so screen code fills in text, shows or hides views and sets click handlers
 * through these fields itself.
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
import com.fendador.view.layouts.FlowLayout;

public abstract class ActPickupdetailBinding extends ViewDataBinding {
  /**
   * Each field is final and non-null, and is set once by the constructor, so a reference read from
   * it stays valid for the life of the binding. Field names are the layout ids in camel case:
   * tv_proName becomes tvProName, order_No becomes orderNo, and statusBar_ becomes statusBar.
   */
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final ImageView btnDownup;

  @NonNull
  public final TextView ctrlC;

  /**
   * Typed as TextView, not EditText, so only TextView methods are available on it without a cast.
   */
  @NonNull
  public final TextView etExplanation;

  @NonNull
  public final FlowLayout flowlayoutDouble;

  @NonNull
  public final FlowLayout flowlayoutSingle;

  @NonNull
  public final ImageView icEnter;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final ImageView ivPro;

  @NonNull
  public final LinearLayout kfLl;

  @NonNull
  public final LinearLayout llBtns;

  @NonNull
  public final LinearLayout llOrderstatus;

  @NonNull
  public final LinearLayout llPull;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final TextView makeTime;

  @NonNull
  public final TextView okText;

  @NonNull
  public final LinearLayout onlineKfLl;

  @NonNull
  public final TextView orderNo;

  @NonNull
  public final RelativeLayout rlFare;

  /**
   * Despite the rl prefix, this is a LinearLayout while rlFare is a RelativeLayout, so children
   * added to each need that layout's own LayoutParams type.
   */
  @NonNull
  public final LinearLayout rlLogistics;

  @NonNull
  public final TextView shopName;

  /**
   * Found through the id statusBar_, with the trailing underscore; search the layout by that id,
   * not by the field name.
   */
  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final TextView titleName;

  @NonNull
  public final TextView totalGoods;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvCancelPickup;

  @NonNull
  public final TextView tvConfirmReceipt;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvGoodsprice;

  @NonNull
  public final TextView tvLogistics;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvProAttr;

  @NonNull
  public final TextView tvProName;

  @NonNull
  public final TextView tvProNum;

  @NonNull
  public final TextView tvProPrice;

  @NonNull
  public final TextView tvReason;

  @NonNull
  public final TextView tvReservationDiscount;

  @NonNull
  public final TextView tvScheduledPayment;

  @NonNull
  public final TextView tvShippingCoupon;

  @NonNull
  public final TextView tvToPay;

  @NonNull
  public final TextView tvViewLogistics;

  @NonNull
  public final TextView user;

  @NonNull
  public final TextView userPhone;

  /**
   * Parameters follow the alphabetical order of the field names, not the order of views in the
   * layout, and the subclass's casts rely on that order. For example, the first argument,
   * addressIcon, is taken from bindings[13], and the second, back, from bindings[3].
   */
  protected ActPickupdetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressIcon, LinearLayout back, ImageView backImg, ImageView btnDownup,
      TextView ctrlC, TextView etExplanation, FlowLayout flowlayoutDouble,
      FlowLayout flowlayoutSingle, ImageView icEnter, ImageView imageIcon, ImageView ivPro,
      LinearLayout kfLl, LinearLayout llBtns, LinearLayout llOrderstatus, LinearLayout llPull,
      LinearLayout llRemark, TextView makeTime, TextView okText, LinearLayout onlineKfLl,
      TextView orderNo, RelativeLayout rlFare, LinearLayout rlLogistics, TextView shopName,
      StatusBarHeightView statusBar, RelativeLayout titleLinear, TextView titleName,
      TextView totalGoods, TextView tvAddress, TextView tvCancelPickup,
      TextView tvConfirmReceipt, TextView tvDeliveryFee, TextView tvGoodsprice, TextView tvLogistics,
      TextView tvOrderStatus, TextView tvProAttr, TextView tvProName, TextView tvProNum,
      TextView tvProPrice, TextView tvReason, TextView tvReservationDiscount,
      TextView tvScheduledPayment, TextView tvShippingCoupon, TextView tvToPay,
      TextView tvViewLogistics, TextView user, TextView userPhone) {
    // _localFieldCount is the number of observable fields the base class tracks; the subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressIcon = addressIcon;
    this.back = back;
    this.backImg = backImg;
    this.btnDownup = btnDownup;
    this.ctrlC = ctrlC;
    this.etExplanation = etExplanation;
    this.flowlayoutDouble = flowlayoutDouble;
    this.flowlayoutSingle = flowlayoutSingle;
    this.icEnter = icEnter;
    this.imageIcon = imageIcon;
    this.ivPro = ivPro;
    this.kfLl = kfLl;
    this.llBtns = llBtns;
    this.llOrderstatus = llOrderstatus;
    this.llPull = llPull;
    this.llRemark = llRemark;
    this.makeTime = makeTime;
    this.okText = okText;
    this.onlineKfLl = onlineKfLl;
    this.orderNo = orderNo;
    this.rlFare = rlFare;
    this.rlLogistics = rlLogistics;
    this.shopName = shopName;
    this.statusBar = statusBar;
    this.titleLinear = titleLinear;
    this.titleName = titleName;
    this.totalGoods = totalGoods;
    this.tvAddress = tvAddress;
    this.tvCancelPickup = tvCancelPickup;
    this.tvConfirmReceipt = tvConfirmReceipt;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvGoodsprice = tvGoodsprice;
    this.tvLogistics = tvLogistics;
    this.tvOrderStatus = tvOrderStatus;
    this.tvProAttr = tvProAttr;
    this.tvProName = tvProName;
    this.tvProNum = tvProNum;
    this.tvProPrice = tvProPrice;
    this.tvReason = tvReason;
    this.tvReservationDiscount = tvReservationDiscount;
    this.tvScheduledPayment = tvScheduledPayment;
    this.tvShippingCoupon = tvShippingCoupon;
    this.tvToPay = tvToPay;
    this.tvViewLogistics = tvViewLogistics;
    this.user = user;
    this.userPhone = userPhone;
  }

  @NonNull
  public static ActPickupdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with DataBindingUtil's default component, which is null unless the app sets one.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPickupdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true, the view tree is added to parent as part of inflation.
    return ViewDataBinding.<ActPickupdetailBinding>inflateInternal(inflater, R.layout.act_pickupdetail, parent, attachToParent, component);
  }

  @NonNull
  public static ActPickupdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is not attached to any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPickupdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the caller must add binding.getRoot() to a container
    // itself.
    return ViewDataBinding.<ActPickupdetailBinding>inflateInternal(inflater, R.layout.act_pickupdetail, null, false, component);
  }

  public static ActPickupdetailBinding bind(@NonNull View view) {
    // Use this when the act_pickupdetail tree is already inflated, for example by setContentView.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPickupdetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build; the cast assumes the view came
    // from act_pickupdetail.
    return (ActPickupdetailBinding)bind(component, view, R.layout.act_pickupdetail);
  }
}
