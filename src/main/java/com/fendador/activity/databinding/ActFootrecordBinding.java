/*
 * Holds typed references to the twenty-one id-bearing views of the act_footrecord layout and
 * offers static factories that produce such a holder. Each inflate overload ends in
 * ViewDataBinding.inflateInternal and each bind overload in ViewDataBinding.bind, both keyed by
 * R.layout.act_footrecord and using DataBindingUtil's default component when the caller gives
 * none. The class is abstract and ActFootrecordBindingImpl fills the fields through the protected
 * constructor, so adding a view takes a field here, a constructor parameter and a matching cast
 * there.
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
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActFootrecordBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor; the NonNull mark lets callers
   * use them without null checks.
   */
  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LinearLayout footBack;

  @NonNull
  public final ImageView imgNoData;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLookTop;

  @NonNull
  public final ImageView ivSelectAll;

  @NonNull
  public final LinearLayout linNoData;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llSelectAll;

  @NonNull
  public final RecyclerView reclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final ClassicsFooter refreshfooter;

  @NonNull
  public final StatusBarHeightView statusBar;

  @NonNull
  public final RelativeLayout titleLinear;

  @NonNull
  public final TextView tvClear;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitlebarCenter;

  @NonNull
  public final TextView tvTotalNum;

  @NonNull
  public final TextView txtNoData;

  /**
   * Parameters come in the order of the field names, not the layout order, and the subclass passes
   * its casts by position in this same order, so swapping two arguments of one type would wire the
   * wrong view without any error.
   */
  protected ActFootrecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDel, TextView countText, LinearLayout footBack, ImageView imgNoData,
      ImageView ivBack, ImageView ivLookTop, ImageView ivSelectAll, LinearLayout linNoData,
      LinearLayout llBottom, LinearLayout llSelectAll, RecyclerView reclerView,
      SmartRefreshLayout refreshLayout, ClassicsFooter refreshfooter, StatusBarHeightView statusBar,
      RelativeLayout titleLinear, TextView tvClear, TextView tvEdit, TextView tvTips,
      TextView tvTitlebarCenter, TextView tvTotalNum, TextView txtNoData) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDel = btnDel;
    this.countText = countText;
    this.footBack = footBack;
    this.imgNoData = imgNoData;
    this.ivBack = ivBack;
    this.ivLookTop = ivLookTop;
    this.ivSelectAll = ivSelectAll;
    this.linNoData = linNoData;
    this.llBottom = llBottom;
    this.llSelectAll = llSelectAll;
    this.reclerView = reclerView;
    this.refreshLayout = refreshLayout;
    this.refreshfooter = refreshfooter;
    this.statusBar = statusBar;
    this.titleLinear = titleLinear;
    this.tvClear = tvClear;
    this.tvEdit = tvEdit;
    this.tvTips = tvTips;
    this.tvTitlebarCenter = tvTitlebarCenter;
    this.tvTotalNum = tvTotalNum;
    this.txtNoData = txtNoData;
  }

  /**
   * Uses the default binding component; with attachToParent false the parent only supplies layout
   * parameters and the caller must add the returned root itself.
   */
  @NonNull
  public static ActFootrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFootrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Inflates act_footrecord and binds it in one step; the type argument makes the result this
    // class without a cast at the call site.
    return ViewDataBinding.<ActFootrecordBinding>inflateInternal(inflater, R.layout.act_footrecord, parent, attachToParent, component);
  }

  @NonNull
  public static ActFootrecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container until it is
    // added to one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFootrecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActFootrecordBinding>inflateInternal(inflater, R.layout.act_footrecord, null, false, component);
  }

  /**
   * Attaches to a view already inflated from act_footrecord, such as an activity's content view,
   * using the default component.
   */
  public static ActFootrecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActFootrecordBinding bind(@NonNull View view, @Nullable Object component) {
    // The base call returns a general ViewDataBinding, hence the cast to this type.
    return (ActFootrecordBinding)bind(component, view, R.layout.act_footrecord);
  }
}
