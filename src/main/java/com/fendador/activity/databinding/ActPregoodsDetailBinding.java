/*
 * Holds typed references to the views of the act_pregoods_detail layout and offers static
 * factories that either inflate that layout or wrap a view tree already inflated from it. The
 * inflate overloads turn the layout resource into views through ViewDataBinding.inflateInternal,
 * while the bind overloads attach to an existing root. Each overload that takes no component first
 * fetches DataBindingUtil's default component and then hands off to its deprecated counterpart, so
 * every path runs through the same layout id. The protected constructor stores each view in a
 * final field, and callers read those fields directly instead of looking views up by id. The class
 * is abstract, so every object the factories return is an instance of a concrete subclass.
 */
package com.fendador.activity.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.fendador.activity.R;
import com.fendador.view.ObservableScrollView;
import com.fendador.view.StatusBarHeightView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Extending ViewDataBinding gives callers getRoot(), the top view of the inflated tree; an
 * activity typically hands that view to setContentView after inflating through one of the
 * factories below.
 */
public abstract class ActPregoodsDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView addCar;

  @NonNull
  public final LinearLayout back;

  @NonNull
  public final TextView buyNumNor;

  @NonNull
  public final ImageView center;

  @NonNull
  public final TextView choose;

  @NonNull
  public final TextView chooseContent;

  @NonNull
  public final TextView chooseTitle1;

  @NonNull
  public final TextView chooseTitle2;

  @NonNull
  public final TextView chooseTitleTotal;

  @NonNull
  public final FrameLayout flAppraise;

  @NonNull
  public final ImageView gifLive;

  @NonNull
  public final TextView goBuy;

  @NonNull
  public final LinearLayout goCar;

  @NonNull
  public final LinearLayout goKf;

  @NonNull
  public final LinearLayout goShopCar;

  @NonNull
  public final TextView goThirdShop;

  @NonNull
  public final LinearLayout haveChoseLiner;

  @NonNull
  public final RelativeLayout headRe;

  @NonNull
  public final ImageView icArrow;

  @NonNull
  public final TextView imagePage;

  @NonNull
  public final ImageView imgGlobalFlow;

  @NonNull
  public final ImageView imgGlobalLogo;

  @NonNull
  public final LinearLayout infoIsSelf;

  @NonNull
  public final LinearLayout instructionsLiner;

  @NonNull
  public final TextView instructionsLinerContent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivGoTop;

  @NonNull
  public final ImageView ivGoodsback;

  @NonNull
  public final ImageView ivPreArrow;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivSubArrow;

  @NonNull
  public final LinearLayout llAppraise;

  @NonNull
  public final LinearLayout llApprise;

  @NonNull
  public final LinearLayout llAppriselayout;

  @NonNull
  public final LinearLayout llDefaultChoose;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final LinearLayout llFinalyMoney;

  @NonNull
  public final LinearLayout llGoods;

  @NonNull
  public final LinearLayout llGoodsDetail;

  @NonNull
  public final LinearLayout llGsService;

  @NonNull
  public final LinearLayout llHaveappriase;

  @NonNull
  public final LinearLayout llLook;

  @NonNull
  public final LinearLayout llNotice;

  @NonNull
  public final LinearLayout llPreSale;

  @NonNull
  public final LinearLayout llPredict;

  /**
   * Typed as RelativeLayout despite its prefix, so code that reads this field must treat it as a
   * RelativeLayout; casting it to LinearLayout would throw ClassCastException.
   */
  @NonNull
  public final RelativeLayout llProcess;

  @NonNull
  public final LinearLayout llRemind;

  @NonNull
  public final LinearLayout llTax;

  @NonNull
  public final LinearLayout llTitle;

  @NonNull
  public final LinearLayout llVip;

  @NonNull
  public final TextView maxTip;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout nameLiner;

  @NonNull
  public final RelativeLayout normalRl;

  @NonNull
  public final TextView priceVipNumber;

  @NonNull
  public final TextView remind;

  @NonNull
  public final RelativeLayout rlAp;

  @NonNull
  public final RelativeLayout rlCouponinfo;

  @NonNull
  public final RelativeLayout rlSubtitle;

  @NonNull
  public final RelativeLayout rlVp;

  /**
   * This RecyclerView and ryAppraiseList are two separate lists, so an adapter or layout manager
   * set on one has no effect on the other.
   */
  @NonNull
  public final RecyclerView rvCoupons;

  @NonNull
  public final RecyclerView ryAppraiseList;

  /**
   * sbvBar and toolbar share the custom StatusBarHeightView type but are two distinct views, so a
   * change applied through one field does not reach the other.
   */
  @NonNull
  public final StatusBarHeightView sbvBar;

  /**
   * Declared with the custom ObservableScrollView type rather than a plain ScrollView, so callers
   * can use that class's own members on this field without a cast.
   */
  @NonNull
  public final ObservableScrollView scrollView;

  @NonNull
  public final TextView serviceContent;

  @NonNull
  public final LinearLayout serviceLiner;

  /**
   * RoundedImageView comes from the makeramen library and extends ImageView, so this field can be
   * passed anywhere an ImageView is accepted.
   */
  @NonNull
  public final RoundedImageView shopIcon;

  @NonNull
  public final TextView shopIntroduce;

  @NonNull
  public final TextView shopName;

  @NonNull
  public final RelativeLayout showPic;

  @NonNull
  public final LinearLayout thirdShop;

  @NonNull
  public final StatusBarHeightView toolbar;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvAdvancePrice;

  @NonNull
  public final TextView tvAppraiseAll;

  @NonNull
  public final TextView tvAppraiseGoods;

  @NonNull
  public final TextView tvAppraisePicVideo;

  @NonNull
  public final TextView tvAppraisenum;

  @NonNull
  public final TextView tvAppriseline;

  @NonNull
  public final TextView tvCheckall2;

  @NonNull
  public final TextView tvCurrentPrice;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDesp;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvDetailline;

  @NonNull
  public final TextView tvEarnestMoney;

  @NonNull
  public final TextView tvFavorablerate;

  @NonNull
  public final TextView tvFinalPayment;

  @NonNull
  public final TextView tvFinalPaymentTime;

  @NonNull
  public final TextView tvGocoupon;

  @NonNull
  public final TextView tvGoods;

  @NonNull
  public final TextView tvGoodsLine;

  @NonNull
  public final TextView tvGoodsYgMoney;

  @NonNull
  public final TextView tvGoodssingleExpansiveAmount;

  @NonNull
  public final TextView tvGoodstalk;

  @NonNull
  public final TextView tvHour;

  @NonNull
  public final TextView tvLc;

  @NonNull
  public final TextView tvLinePrice;

  @NonNull
  public final TextView tvMinute;

  @NonNull
  public final TextView tvNoAppriase;

  @NonNull
  public final TextView tvPaySale;

  @NonNull
  public final TextView tvPraiseRate;

  @NonNull
  public final TextView tvPraiseRate1;

  @NonNull
  public final TextView tvPresale;

  @NonNull
  public final TextView tvReducePrice;

  @NonNull
  public final TextView tvRemind;

  @NonNull
  public final TextView tvReminder;

  @NonNull
  public final TextView tvSalePrice;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvSf;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTimeTips;

  @NonNull
  public final TextView tvTipsContent;

  @NonNull
  public final TextView tvTipsTitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVipDesc;

  @NonNull
  public final TextView tvYgnum;

  @NonNull
  public final TextView txtTax;

  /**
   * A ViewPager shows nothing until an adapter is set on it, so this field only provides the
   * container and the pages must be supplied by whoever uses the binding.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final LinearLayout vipTitle;

  @NonNull
  public final TextView vipTitleTv;

  @NonNull
  public final FrameLayout webLinear;

  /**
   * Many parameters share the TextView or LinearLayout type, so the compiler cannot catch two
   * same-typed arguments passed in swapped order; the caller must pass views in exactly this
   * sequence or fields would silently point at the wrong views.
   */
  protected ActPregoodsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView addCar, LinearLayout back, TextView buyNumNor, ImageView center, TextView choose,
      TextView chooseContent, TextView chooseTitle1, TextView chooseTitle2, TextView chooseTitleTotal,
      FrameLayout flAppraise, ImageView gifLive, TextView goBuy, LinearLayout goCar, LinearLayout goKf,
      LinearLayout goShopCar, TextView goThirdShop, LinearLayout haveChoseLiner, RelativeLayout headRe,
      ImageView icArrow, TextView imagePage, ImageView imgGlobalFlow, ImageView imgGlobalLogo,
      LinearLayout infoIsSelf, LinearLayout instructionsLiner, TextView instructionsLinerContent,
      ImageView ivBack, ImageView ivGoTop, ImageView ivGoodsback, ImageView ivPreArrow, ImageView ivShare,
      ImageView ivSubArrow, LinearLayout llAppraise, LinearLayout llApprise,
      LinearLayout llAppriselayout, LinearLayout llDefaultChoose, LinearLayout llDetail,
      LinearLayout llFinalyMoney, LinearLayout llGoods, LinearLayout llGoodsDetail,
      LinearLayout llGsService, LinearLayout llHaveappriase, LinearLayout llLook, LinearLayout llNotice,
      LinearLayout llPreSale, LinearLayout llPredict, RelativeLayout llProcess, LinearLayout llRemind,
      LinearLayout llTax, LinearLayout llTitle, LinearLayout llVip, TextView maxTip, TextView name,
      LinearLayout nameLiner, RelativeLayout normalRl, TextView priceVipNumber, TextView remind,
      RelativeLayout rlAp, RelativeLayout rlCouponinfo, RelativeLayout rlSubtitle, RelativeLayout rlVp,
      RecyclerView rvCoupons, RecyclerView ryAppraiseList, StatusBarHeightView sbvBar,
      ObservableScrollView scrollView, TextView serviceContent, LinearLayout serviceLiner,
      RoundedImageView shopIcon, TextView shopIntroduce, TextView shopName, RelativeLayout showPic,
      LinearLayout thirdShop, StatusBarHeightView toolbar, TextView tv, TextView tvAdvancePrice,
      TextView tvAppraiseAll, TextView tvAppraiseGoods, TextView tvAppraisePicVideo, TextView tvAppraisenum,
      TextView tvAppriseline, TextView tvCheckall2, TextView tvCurrentPrice, TextView tvDay,
      TextView tvDesp, TextView tvDetail, TextView tvDetailline, TextView tvEarnestMoney,
      TextView tvFavorablerate, TextView tvFinalPayment, TextView tvFinalPaymentTime, TextView tvGocoupon,
      TextView tvGoods, TextView tvGoodsLine, TextView tvGoodsYgMoney,
      TextView tvGoodssingleExpansiveAmount, TextView tvGoodstalk, TextView tvHour, TextView tvLc,
      TextView tvLinePrice, TextView tvMinute, TextView tvNoAppriase, TextView tvPaySale,
      TextView tvPraiseRate, TextView tvPraiseRate1, TextView tvPresale, TextView tvReducePrice,
      TextView tvRemind, TextView tvReminder, TextView tvSalePrice, TextView tvSecond, TextView tvSf,
      TextView tvSubTitle, TextView tvTimeTips, TextView tvTipsContent, TextView tvTipsTitle,
      TextView tvTitle, TextView tvVipDesc, TextView tvYgnum, TextView txtTax, ViewPager viewPager,
      LinearLayout vipTitle, TextView vipTitleTv, FrameLayout webLinear) {
    // Java requires the super call first; ViewDataBinding records the binding component and root
    // view, and _localFieldCount tells it how many observable variables the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment copies the same-named argument into its field; the order of these lines has
    // no effect, but a mismatched name here would make a field refer to the wrong view.
    this.addCar = addCar;
    this.back = back;
    this.buyNumNor = buyNumNor;
    this.center = center;
    this.choose = choose;
    this.chooseContent = chooseContent;
    this.chooseTitle1 = chooseTitle1;
    this.chooseTitle2 = chooseTitle2;
    this.chooseTitleTotal = chooseTitleTotal;
    this.flAppraise = flAppraise;
    this.gifLive = gifLive;
    this.goBuy = goBuy;
    this.goCar = goCar;
    this.goKf = goKf;
    this.goShopCar = goShopCar;
    this.goThirdShop = goThirdShop;
    this.haveChoseLiner = haveChoseLiner;
    this.headRe = headRe;
    this.icArrow = icArrow;
    this.imagePage = imagePage;
    this.imgGlobalFlow = imgGlobalFlow;
    this.imgGlobalLogo = imgGlobalLogo;
    this.infoIsSelf = infoIsSelf;
    this.instructionsLiner = instructionsLiner;
    this.instructionsLinerContent = instructionsLinerContent;
    this.ivBack = ivBack;
    this.ivGoTop = ivGoTop;
    this.ivGoodsback = ivGoodsback;
    this.ivPreArrow = ivPreArrow;
    this.ivShare = ivShare;
    this.ivSubArrow = ivSubArrow;
    this.llAppraise = llAppraise;
    this.llApprise = llApprise;
    this.llAppriselayout = llAppriselayout;
    this.llDefaultChoose = llDefaultChoose;
    this.llDetail = llDetail;
    this.llFinalyMoney = llFinalyMoney;
    this.llGoods = llGoods;
    this.llGoodsDetail = llGoodsDetail;
    this.llGsService = llGsService;
    this.llHaveappriase = llHaveappriase;
    this.llLook = llLook;
    this.llNotice = llNotice;
    this.llPreSale = llPreSale;
    this.llPredict = llPredict;
    this.llProcess = llProcess;
    this.llRemind = llRemind;
    this.llTax = llTax;
    this.llTitle = llTitle;
    this.llVip = llVip;
    this.maxTip = maxTip;
    this.name = name;
    this.nameLiner = nameLiner;
    this.normalRl = normalRl;
    this.priceVipNumber = priceVipNumber;
    this.remind = remind;
    this.rlAp = rlAp;
    this.rlCouponinfo = rlCouponinfo;
    this.rlSubtitle = rlSubtitle;
    this.rlVp = rlVp;
    this.rvCoupons = rvCoupons;
    this.ryAppraiseList = ryAppraiseList;
    this.sbvBar = sbvBar;
    this.scrollView = scrollView;
    this.serviceContent = serviceContent;
    this.serviceLiner = serviceLiner;
    this.shopIcon = shopIcon;
    this.shopIntroduce = shopIntroduce;
    this.shopName = shopName;
    this.showPic = showPic;
    this.thirdShop = thirdShop;
    this.toolbar = toolbar;
    this.tv = tv;
    this.tvAdvancePrice = tvAdvancePrice;
    this.tvAppraiseAll = tvAppraiseAll;
    this.tvAppraiseGoods = tvAppraiseGoods;
    this.tvAppraisePicVideo = tvAppraisePicVideo;
    this.tvAppraisenum = tvAppraisenum;
    this.tvAppriseline = tvAppriseline;
    this.tvCheckall2 = tvCheckall2;
    this.tvCurrentPrice = tvCurrentPrice;
    this.tvDay = tvDay;
    this.tvDesp = tvDesp;
    this.tvDetail = tvDetail;
    this.tvDetailline = tvDetailline;
    this.tvEarnestMoney = tvEarnestMoney;
    this.tvFavorablerate = tvFavorablerate;
    this.tvFinalPayment = tvFinalPayment;
    this.tvFinalPaymentTime = tvFinalPaymentTime;
    this.tvGocoupon = tvGocoupon;
    this.tvGoods = tvGoods;
    this.tvGoodsLine = tvGoodsLine;
    this.tvGoodsYgMoney = tvGoodsYgMoney;
    this.tvGoodssingleExpansiveAmount = tvGoodssingleExpansiveAmount;
    this.tvGoodstalk = tvGoodstalk;
    this.tvHour = tvHour;
    this.tvLc = tvLc;
    this.tvLinePrice = tvLinePrice;
    this.tvMinute = tvMinute;
    this.tvNoAppriase = tvNoAppriase;
    this.tvPaySale = tvPaySale;
    this.tvPraiseRate = tvPraiseRate;
    this.tvPraiseRate1 = tvPraiseRate1;
    this.tvPresale = tvPresale;
    this.tvReducePrice = tvReducePrice;
    this.tvRemind = tvRemind;
    this.tvReminder = tvReminder;
    this.tvSalePrice = tvSalePrice;
    this.tvSecond = tvSecond;
    this.tvSf = tvSf;
    this.tvSubTitle = tvSubTitle;
    this.tvTimeTips = tvTimeTips;
    this.tvTipsContent = tvTipsContent;
    this.tvTipsTitle = tvTipsTitle;
    this.tvTitle = tvTitle;
    this.tvVipDesc = tvVipDesc;
    this.tvYgnum = tvYgnum;
    this.txtTax = txtTax;
    this.viewPager = viewPager;
    this.vipTitle = vipTitle;
    this.vipTitleTv = vipTitleTv;
    this.webLinear = webLinear;
  }

  /**
   * Use when a parent ViewGroup is known: with attachToRoot true the inflated tree is added to
   * root, and with false root only supplies layout parameters for the new top view.
   */
  @NonNull
  public static ActPregoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetching the default component here means a caller never has to supply one; whatever
    // DataBindingUtil holds at this moment is passed along unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component; it is the target of the non-deprecated
   * three-argument overload above.
   */
  @Deprecated
  @NonNull
  public static ActPregoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_pregoods_detail and returns the binding for it; the
    // explicit type argument makes the result this class, so no cast is needed at the call site.
    return ViewDataBinding.<ActPregoodsDetailBinding>inflateInternal(inflater, R.layout.act_pregoods_detail, root, attachToRoot, component);
  }

  /**
   * Use when no parent exists yet, for example when the result's root will be given to
   * setContentView.
   */
  @NonNull
  public static ActPregoodsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which itself fixes root to null and attachToRoot to
    // false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActPregoodsDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With root null and attachToRoot false the inflated top view has no parent, so its own layout
    // parameters from the XML are not applied until it is added to a container; for example, a
    // match_parent width is only honored after that.
    return ViewDataBinding.<ActPregoodsDetailBinding>inflateInternal(inflater, R.layout.act_pregoods_detail, null, false, component);
  }

  /**
   * Use when the view tree was already inflated elsewhere from act_pregoods_detail, such as a view
   * passed in by a framework callback; this wraps it rather than inflating a second copy.
   */
  public static ActPregoodsDetailBinding bind(@NonNull View view) {
    // Supplies DataBindingUtil's default component so the call matches the deprecated overload
    // below.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActPregoodsDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is sound only because the layout id passed here selects this binding type; binding
    // a view that was not inflated from act_pregoods_detail would not yield an
    // ActPregoodsDetailBinding.
    return (ActPregoodsDetailBinding)bind(component, view, R.layout.act_pregoods_detail);
  }
}
