/*
 * Typed holder for the act_lessordercommit layout: forty-five public final view references, among
 * them a ContainsEmojiEditText, two FlowLayout instances and a StatusBarHeightView, plus static
 * factories that inflate that layout or attach to an existing view. Every factory goes through
 * ViewDataBinding with R.layout.act_lessordercommit, falling back to DataBindingUtil's default
 * component when none is passed. ActLessordercommitBindingImpl supplies the views by position
 * through the protected constructor, so the field list, the parameter list and the subclass casts
 * must stay in step.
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
import com.fendador.util.ContainsEmojiEditText;
import com.fendador.view.StatusBarHeightView;
import com.fendador.view.layouts.FlowLayout;

public abstract class ActLessordercommitBinding extends ViewDataBinding {
  /**
   * Views are exposed as public final fields so a screen can set text, listeners and visibility
   * directly; none of them changes after construction.
   */
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout botemLiner;

  @NonNull
  public final TextView btnCommit;

  @NonNull
  public final ImageView btnDownup;

  @NonNull
  public final TextView countText;

  /**
   * Declared as the project's ContainsEmojiEditText, so the layout must use that class for this id
   * or the cast in the subclass constructor throws ClassCastException.
   */
  @NonNull
  public final ContainsEmojiEditText etExplanation;

  /**
   * The two FlowLayout fields share one type, so only their position in the constructor keeps
   * flowlayout_double and flowlayout_single from being swapped.
   */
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
  public final ImageView ivRight;

  /**
   * Field types follow the layout, not the name prefixes: llAddress is a RelativeLayout and
   * rlLogistics below is a LinearLayout.
   */
  @NonNull
  public final RelativeLayout llAddress;

  @NonNull
  public final LinearLayout llCoupon;

  @NonNull
  public final LinearLayout llPull;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final ImageView logisticsIcon;

  @NonNull
  public final TextView okText;

  @NonNull
  public final RelativeLayout rlFare;

  @NonNull
  public final LinearLayout rlLogistics;

  @NonNull
  public final TextView shippingCoupon;

  @NonNull
  public final TextView shippingCoupon1;

  @NonNull
  public final TextView shopName;

  /**
   * A StatusBarHeightView from the project's view package; as with the other custom types, the
   * layout must declare that class for the cast to succeed.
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
  public final TextView totalPrice;

  @NonNull
  public final TextView tvAddress;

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
  public final TextView user;

  @NonNull
  public final TextView userPhone;

  /**
   * Forty-five view parameters follow the three base arguments, ordered by field name, and each
   * assignment below stores one; the subclass must pass its casts in exactly this order.
   */
  protected ActLessordercommitBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addressIcon, LinearLayout back, ImageView backImg, LinearLayout botemLiner,
      TextView btnCommit, ImageView btnDownup, TextView countText, ContainsEmojiEditText etExplanation,
      FlowLayout flowlayoutDouble, FlowLayout flowlayoutSingle, ImageView icEnter,
      ImageView imageIcon, ImageView ivPro, ImageView ivRight, RelativeLayout llAddress,
      LinearLayout llCoupon, LinearLayout llPull, LinearLayout llUser, ImageView logisticsIcon,
      TextView okText, RelativeLayout rlFare, LinearLayout rlLogistics, TextView shippingCoupon,
      TextView shippingCoupon1, TextView shopName, StatusBarHeightView statusBar,
      RelativeLayout titleLinear, TextView titleName, TextView totalGoods, TextView totalPrice,
      TextView tvAddress, TextView tvDeliveryFee, TextView tvGoodsprice, TextView tvLogistics,
      TextView tvOrderStatus, TextView tvProAttr, TextView tvProName, TextView tvProNum,
      TextView tvProPrice, TextView tvReason, TextView tvReservationDiscount,
      TextView tvScheduledPayment, TextView tvShippingCoupon, TextView user, TextView userPhone) {
    // The base constructor runs first, so the root and the observed-field count are set before any
    // view field is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressIcon = addressIcon;
    this.back = back;
    this.backImg = backImg;
    this.botemLiner = botemLiner;
    this.btnCommit = btnCommit;
    this.btnDownup = btnDownup;
    this.countText = countText;
    this.etExplanation = etExplanation;
    this.flowlayoutDouble = flowlayoutDouble;
    this.flowlayoutSingle = flowlayoutSingle;
    this.icEnter = icEnter;
    this.imageIcon = imageIcon;
    this.ivPro = ivPro;
    this.ivRight = ivRight;
    this.llAddress = llAddress;
    this.llCoupon = llCoupon;
    this.llPull = llPull;
    this.llUser = llUser;
    this.logisticsIcon = logisticsIcon;
    this.okText = okText;
    this.rlFare = rlFare;
    this.rlLogistics = rlLogistics;
    this.shippingCoupon = shippingCoupon;
    this.shippingCoupon1 = shippingCoupon1;
    this.shopName = shopName;
    this.statusBar = statusBar;
    this.titleLinear = titleLinear;
    this.titleName = titleName;
    this.totalGoods = totalGoods;
    this.totalPrice = totalPrice;
    this.tvAddress = tvAddress;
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
    this.user = user;
    this.userPhone = userPhone;
  }

  @NonNull
  public static ActLessordercommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default binding component; when attachToParent is false the parent only shapes the
    // root's layout parameters and the caller attaches the root.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActLessordercommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates act_lessordercommit and binds it in one call, typed as this class by the explicit
    // type argument.
    return ViewDataBinding.<ActLessordercommitBinding>inflateInternal(inflater, R.layout.act_lessordercommit, parent, attachToParent, component);
  }

  @NonNull
  public static ActLessordercommitBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: it passes a null parent and false, so the root is neither attached nor
    // given container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActLessordercommitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same path as the overload with a parent, with a null parent and no attaching.
    return ViewDataBinding.<ActLessordercommitBinding>inflateInternal(inflater, R.layout.act_lessordercommit, null, false, component);
  }

  public static ActLessordercommitBinding bind(@NonNull View view) {
    // Binds a view already inflated from act_lessordercommit, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLessordercommitBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general ViewDataBinding, so the result is cast to this layout's
    // type.
    return (ActLessordercommitBinding)bind(component, view, R.layout.act_lessordercommit);
  }
}
