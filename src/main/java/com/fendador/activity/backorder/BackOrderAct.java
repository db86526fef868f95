/*
 * Builds the checkout screen for a pick-up order. It loads the user's addresses, the chosen goods
 * and the freight coupons, then submits the order. onCreate registers for EventBus address events,
 * starts the address request and reads the skuList extra. Each onResume reloads the goods summary
 * through WaitPickUpModel and then the coupon list. The coupon dialog collects codes into
 * selectedCouponCodes and asks the model for the new freight, which sets payAmount. On commit, a
 * payAmount of zero opens the pick-up detail screen and any other value opens the web payment
 * page, with addressBean sent along with the order.
 */
package com.fendador.activity.backorder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.fendador.activity.R;
import com.fendador.activity.backorder.model.WaitPickUpModel;
import com.fendador.activity.databinding.ActLessordercommitBinding;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.orderpay.AddressListActivity;
import com.fendador.backbean.CouponfreightBean;
import com.fendador.backbean.PickUpCommitBean;
import com.fendador.backbean.PreOrderBackBean;
import com.fendador.cache.MyPreference;
import com.fendador.entity.AddressListBean;
import com.fendador.eventbus.MsgEvent;
import com.fendador.requestbean.AddressBean;
import com.fendador.requestbean.PickUpSkuBean;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.ShareHelp;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.view.AdaptionSizeTextView;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The activity is its own OnClickListener, so the back, commit, freight and address views share
 * one onClick that dispatches on the view id.
 */
public class BackOrderAct extends BaseActivity implements View.OnClickListener {

    private ActLessordercommitBinding binding;
    /**
     * Replaced with a fresh list on each successful address response.
     */
    private List<AddressListBean> list;
    /**
     * Stays null until a default address arrives or an address event is received; the commit sends
     * it as the delivery address.
     */
    private AddressBean addressBean;
    private WaitPickUpModel pickUpModel;
    /**
     * Coupons from the latest getCoupon call, cleared before each reload; the dialog adapter reads
     * this list directly.
     */
    private ArrayList<CouponfreightBean.DataBean> mList = new ArrayList<>();
    /**
     * selectedCouponCodes holds the codes of the ticked coupons, stored as strings, and is sent to
     * the freight calculation.
     */
    public List<String> selectedCouponCodes, stringArrayList1;
    /**
     * True while the single layout is shown; the llPull listener flips it on each tap.
     */
    private boolean isCollapsed = true;
    /**
     * Replaced in onCreate by the skuList intent extra and passed to getChooseGoods on every
     * reload.
     */
    private List<PickUpSkuBean> pickUpSkuBeanArrayList = new ArrayList<>();
    private PickUpCommitBean.DataBean.LinesBean pickUpCommitBean = new PickUpCommitBean.DataBean.LinesBean();
    /**
     * Summary from the latest goods response; its uuid goes to the commit and its freight is the
     * base for the coupon discount.
     */
    private PickUpCommitBean.DataBean CommitBean = new PickUpCommitBean.DataBean();
    /**
     * Copy of the summary lines; its size decides whether the expand toggle is shown.
     */
    private List<PickUpCommitBean.DataBean.LinesBean> pickUpList = new ArrayList<>();
    /**
     * Freight still payable after coupons. It starts at 1.0, so a commit opens the payment page
     * unless a coupon calculation has returned a realFreight of zero.
     */
    private Double payAmount = 1.0;
    /**
     * Overwritten by every bound row in getView and by every row tap, so it holds whichever coupon
     * was touched last.
     */
    private CouponfreightBean.DataBean bean = new CouponfreightBean.DataBean();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.act_lessordercommit);
        // Must be paired with the unregister in onDestroy; onEventMsg receives the address chosen
        // in the picker.
        EventBus.getDefault().register(this);
        binding.titleName.setText("提交订单");
        //监听 单击事件
        binding.back.setOnClickListener(this);
        binding.btnCommit.setOnClickListener(this);
        binding.rlFare.setOnClickListener(this);
        binding.llAddress.setOnClickListener(this);

        // One model instance serves getData, getCoupon, the commit and the coupon calculation.
        pickUpModel = new WaitPickUpModel(this);

        // Created here because getCoupon, called from onResume, clears this list, and onResume
        // always runs after onCreate.
        selectedCouponCodes = new ArrayList<>();
        // Asynchronous; the header fills in later from the response callback.
        getAddressList();
        // This is an unchecked cast, and a missing extra leaves the list null. The list is used
        // only in getData, which onResume calls after onCreate returns.
        pickUpSkuBeanArrayList = (List<PickUpSkuBean>) getIntent().getSerializableExtra("skuList");

    }

    /**
     * Runs on the main thread when the address picker posts a choice. It replaces the header and
     * addressBean. A default entry in an address response that arrives later overwrites them
     * again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(MsgEvent event) {
        if (event != null) {
            binding.user.setVisibility(View.VISIBLE);
            binding.userPhone.setVisibility(View.VISIBLE);
            binding.user.setText(event.getAddress().getName());
            // Province, city, district and street are joined with no separator.
            binding.tvAddress.setText(event.getAddress().getProvince() + event.getAddress().getCity() + event.getAddress().getDistrict() + event.getAddress().getStreet());
            // Only the displayed number is passed through getStarMobile; addressBean keeps the raw
            // mobile for the commit.
            binding.userPhone.setText(AppTools.getStarMobile(event.getAddress().getMobile()));

            addressBean = new AddressBean();
            addressBean.setProvince(event.getAddress().getProvince());
            addressBean.setCity(event.getAddress().getCity());
            addressBean.setDistrict(event.getAddress().getDistrict());
            addressBean.setStreet(event.getAddress().getStreet());
            addressBean.setMobile(event.getAddress().getMobile());
            addressBean.setName(event.getAddress().getName());
        }
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The two calls are chained: getCarGoods runs only inside the callback of getChooseGoods,
        // whose own result is ignored. JsonData then parses the getCarGoods result.
        pickUpModel.getChooseGoods(s -> pickUpModel.getCarGoods(result -> JsonData(result)), pickUpSkuBeanArrayList);
    }

    private void JsonData(String result) {

        // Clearing first keeps the lines from piling up across repeated onResume reloads.
        if (pickUpList.size() > 0) {
            pickUpList.clear();
        }

        // The result is parsed straight as the summary object and replaces the previous
        // CommitBean.
        CommitBean = new Gson().fromJson(result, PickUpCommitBean.DataBean.class);

        if (CommitBean.getLines() != null) {
            pickUpList.addAll(CommitBean.getLines());
        }
        // totalPrice shows realFreight here. The coupon calculation later overwrites it with
        // payAmount.
        binding.tvGoodsprice.setText("¥" + PriceUtil.parseDouble(CommitBean.getRtlAmount()));
        binding.tvDeliveryFee.setText("¥" + PriceUtil.parseDouble(CommitBean.getRealFreight()));
        binding.tvReservationDiscount.setText("-¥" + PriceUtil.parseDouble(CommitBean.getFavAmount()));
        binding.tvScheduledPayment.setText("¥" + PriceUtil.parseDouble(CommitBean.getRealAmount()));
        binding.totalPrice.setText("¥" + PriceUtil.parseDouble(CommitBean.getRealFreight()));

        // Both containers are emptied and each line is inflated twice, because one view can have
        // only one parent. The toggle shows one container and hides the other.
        binding.flowlayoutDouble.removeAllViews();
        binding.flowlayoutSingle.removeAllViews();

        if (CommitBean.getLines() != null && CommitBean.getLines().size() != 0) {
            for (int i = 0; i < CommitBean.getLines().size(); i++) {
                binding.flowlayoutDouble.addView(buildLayoutView(CommitBean.getLines().get(i)));
                binding.flowlayoutSingle.addView(buildLayoutView(CommitBean.getLines().get(i)));
            }
        }

        if (pickUpList != null) {
            // The expand toggle appears only when there are more than 2 lines. isCollapsed is not reset
            // here, so the expanded or collapsed state carries over between reloads. The listener
            // is set again each time.
            if (pickUpList.size() > 2) {
                binding.llPull.setVisibility(View.VISIBLE);
                binding.llPull.setOnClickListener(v -> {
                    // While isCollapsed is true the next tap expands: it shows the double layout and
                    // plays a 300 ms slide-up and fade-in on the arrow. The next tap collapses it
                    // without animation.
                    if (isCollapsed) {
                        binding.flowlayoutDouble.setVisibility(View.VISIBLE);
                        binding.flowlayoutSingle.setVisibility(View.GONE);
                        isCollapsed = !isCollapsed;
                        AnimationSet animationSet = new AnimationSet(true);
                        TranslateAnimation translateAnimation = new TranslateAnimation(
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 0,
                                TranslateAnimation.RELATIVE_TO_SELF, 1f,
                                TranslateAnimation.RELATIVE_TO_SELF, 0);
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0,
                                1);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.addAnimation(alphaAnimation);
                        animationSet.setDuration(300);
                        binding.btnDownup.startAnimation(animationSet);
                        binding.btnDownup.setBackgroundResource(R.mipmap.pull_back);
                    } else {
                        binding.flowlayoutSingle.setVisibility(View.VISIBLE);
                        binding.flowlayoutDouble.setVisibility(View.GONE);
                        binding.btnDownup.setBackgroundResource(R.mipmap.pull_down);
                        isCollapsed = !isCollapsed;
                    }
                });
            } else {
                binding.llPull.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Goods and coupons reload each time the screen returns to the front. getCoupon clears the
     * selected codes, but payAmount is not reset, so it keeps the last calculated freight.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
        getCoupon();
    }

    /**
     * 获取用户收货地址
     */
    private void getAddressList() {
        // Dismissed on success or error; onCancelled and onFinished leave it open.
        showProDlg("请稍后...");
        // The request body is the JSON object with memberid, wrapped by RequestUtils.prepareReq
        // under the method name and sent as a JSON body. A JSONException while building it is
        // swallowed.
        String memberid = MyPreference.getInstance(getApplicationContext()).getMemberID();
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Member/addressbook/GetList";
        RequestParams params = new RequestParams(url);
        JSONObject jb = new JSONObject();
        try {
            jb.put("memberid", memberid);
            String un_decrypt = jb.toString();
            RequestUtils requestUtils = new RequestUtils(this, params);
            String prepareReq = requestUtils.prepareReq(un_decrypt, "Member.addressbook.GetList");
            DebugLog.e(prepareReq);
            params.setBodyContent(prepareReq);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result2211-===" + result);
                cancelProDlg();
                try {
                    // The data array is read before the code is checked. A response without it
                    // goes to the catch with no toast, even when the code is not 200.
                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray arr = jsonObject.getJSONArray("data");
                    String message = jsonObject.getString("message");
                    int code = jsonObject.getInt("code");
                    //判断请求是否成功
                    if (code == 200) {
                        Gson gson = new Gson();
                        list = new ArrayList<>();
                        for (int i = 0; i < arr.length(); i++) {
                            AddressListBean broadBean = gson.fromJson(arr.get(i).toString(), AddressListBean.class);
                            list.add(broadBean);
                        }
                        if (list == null || list.size() == 0) {
                            //什么都不做  空布局未写
                        } else {
                            // Every entry with isDefault 1 fills the header, so with several
                            // defaults the last one wins. A non-default entry resets the header
                            // only while addressBean is still null. For example, with
                            // [non-default, default] the hint shows first and the default then
                            // replaces it; with [default, non-default] the default stays.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getIsDefault() == 1) {
                                    binding.user.setVisibility(View.VISIBLE);
                                    binding.userPhone.setVisibility(View.VISIBLE);
                                    binding.user.setText(list.get(i).getRecvName());
                                    binding.tvAddress.setText(list.get(i).getRecvProvinceName() + list.get(i).getRecvCityName() + list.get(i).getRecvDistrictName() + list.get(i).getRecvAddress());
                                    binding.userPhone.setText(AppTools.getStarMobile(list.get(i).getRecvCell()));

                                    addressBean = new AddressBean();
                                    addressBean.setProvince(list.get(i).getRecvProvinceName());
                                    addressBean.setCity(list.get(i).getRecvCityName());
                                    addressBean.setDistrict(list.get(i).getRecvDistrictName());
                                    addressBean.setStreet(list.get(i).getRecvAddress());
                                    addressBean.setMobile(list.get(i).getRecvCell());
                                    addressBean.setName(list.get(i).getRecvName());

                                } else if (addressBean == null) {
                                    binding.user.setVisibility(View.GONE);
                                    binding.userPhone.setVisibility(View.GONE);
                                    // The hint appears only while tvAddress has no text, and the
                                    // commit button checks that same text, so a commit is blocked
                                    // until an address is shown.
                                    binding.tvAddress.setHint("请选择地址");
                                }
                            }
                        }
                    } else {
                        // Any code other than 200 shows the server message and leaves the header
                        // unchanged.
                        ToastUtil.showMsg(getApplicationContext(), message);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request only logs and closes the progress dialog, so the header stays
                // as it was laid out.
                DebugLog.e(ex.toString());
                cancelProDlg();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 添加布局控件
     */
    public LinearLayout buildLayoutView(PickUpCommitBean.DataBean.LinesBean bean) {
        // The view is inflated with no parent and returned detached, so the caller must add it to
        // a container. The quantity shows as, for example, "x3" for 3.
        LinearLayout itemView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.pickup_item, null);
        TextView tv_title = (TextView) itemView.findViewById(R.id.text);
        TextView tv_goodsprice = (TextView) itemView.findViewById(R.id.tv_goodsprice);
        TextView tv_num = (TextView) itemView.findViewById(R.id.tv_num);
        tv_title.setText(bean.getGdName());
        // The price is formatted by PriceUtil without the currency sign that the summary labels
        // add.
        tv_goodsprice.setText(PriceUtil.parseDouble(bean.getPrice()));
        tv_num.setText("x" + bean.getQty());
        return itemView;
    }

    /**
     * 获取优惠券
     */
    private void getCoupon() {
        // The codes are cleared together with the coupons so that no selection refers to a coupon
        // from an earlier load.
        if (mList.size() > 0) {
            mList.clear();
        }
        selectedCouponCodes.clear();
        //获取优惠券信息
        pickUpModel.getUserCoupon(result -> {
            JSONArray arr = null;
            try {
                // The callback result is parsed as a bare JSON array of coupons. A JSONException
                // ends the loop, leaving any coupons parsed so far in mList and the views
                // unchanged.
                arr = new JSONArray(result);
                for (int i = 0; i < arr.length(); i++) {
                    CouponfreightBean.DataBean couponlist = new Gson().fromJson(arr.get(i).toString(), CouponfreightBean.DataBean.class);
                    mList.add(couponlist);
                }
                // Hides any discount line left from an earlier calculation, because the selections
                // were just cleared.
                binding.tvShippingCoupon.setVisibility(View.GONE);

                if (mList == null || mList.size() == 0) {
                    // With no coupons the freight row is disabled, so the dialog cannot be opened.
                    binding.rlFare.setEnabled(false);
                    binding.shippingCoupon1.setVisibility(View.VISIBLE);
                    binding.shippingCoupon1.setText("暂无可使用运费券");
                    binding.shippingCoupon1.setTextColor(getResources().getColor(R.color.dahei));
                    binding.llCoupon.setVisibility(View.GONE);
                } else {
                    binding.rlFare.setEnabled(true);
                    binding.llCoupon.setVisibility(View.VISIBLE);
                    binding.shippingCoupon1.setVisibility(View.VISIBLE);
                    binding.shippingCoupon1.setText("请选择使用运费券");
                    binding.shippingCoupon1.setTextColor(getResources().getColor(R.color.color_ff999999));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Every click, including ids not listed here, falls through to the tracking call after the
        // switch.
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_commit: //提交订单

                if (TextUtils.isEmpty(binding.tvAddress.getText().toString())) {
                    AppTools.showToast("请选择地址~");
                    break;
                }

                // This only informs the user. The message shows until a successful commit saves
                // the flag, and the commit goes ahead either way.
                if (ShareHelp.getpickUpOrder(getApplicationContext()) == null) {
                    AppTools.showToast("在APP端提货，货物均线上配送，也可前往线下实体店进行提货");
                }
                // Submission runs only when isFastClick returns true.
                if (SingleClick.isFastClick()) {
                    // Sends the trimmed remark, addressBean and the uuid of the latest summary.
                    // The callback receives the created order as JSON.
                    pickUpModel.getCommitPickUp(binding.etExplanation.getText().toString().trim(), addressBean, CommitBean.getUuid(), s -> {
                        ShareHelp.savepickUpOrder(getApplicationContext(), "have");

                        PreOrderBackBean.DataBean preBean = new Gson().fromJson(s, PreOrderBackBean.DataBean.class);
                        // The Double is unboxed and compared with zero, so only an exact 0.0
                        // counts. For example, realFreight "0.00" parses to 0.0 and opens the
                        // detail screen, while the initial 1.0 opens the payment page.
                        if (payAmount == 0) {
                            Intent intent = new Intent(BackOrderAct.this, PickUpDetailAct.class);
                            intent.putExtra("orderId", preBean.getUuid());
                            intent.putExtra("shop", preBean.getShop().getShop());
                            intent.putExtra("shopNo", preBean.getShop().getShopNo());
                            startActivity(intent);
                            finish();
                        } else {
                            // Inside the lambda, this still refers to the activity.
                            Intent intent = new Intent(this, SortWebDetailActivity.class);
                            intent.putExtra("weburl", AYSHttpUrlStr.AYS_HTTP_ADDRESS_PAY);
                            intent.putExtra("orderId", preBean.getOrderNo());
                            intent.putExtra("uuid", preBean.getUuid());
                            intent.putExtra("pickup", "1");
                            intent.putExtra("shop", preBean.getShop().getShop());
                            intent.putExtra("shopNo", preBean.getShop().getShopNo());
                            intent.putExtra("orderType", "11");
                            startActivity(intent);
                            finish();
                        }


                        // Saved in both branches, after navigation has started and the activity is
                        // finishing.
                        MyPreference.getInstance(BackOrderAct.this).saveWXpickup("1");
                    });
                }
                break;
            case R.id.ll_Address: //填写地址
                // The chosen address comes back through the EventBus MsgEvent handled in
                // onEventMsg, not through an activity result.
                if (SingleClick.isFastClick()) {
                    Intent i = new Intent();
                    i.setClass(this, AddressListActivity.class);
                    i.putExtra("ispickorder", "1");
                    i.putExtra("isHideBtn", "1");
                    startActivity(i);
                }
                break;
            case R.id.rl_Fare: //运费
                // Reachable only while rlFare is enabled, which getCoupon allows only when coupons
                // exist.
                if (SingleClick.isFastClick()) {
                    ShowCouponList();//显示优惠券列表
                }
                break;
        }
        // Records every click for the analytics probe after it has been handled.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 选择优惠券显示提交订单详情
     */
    public void ShowCouponList() {
        // A new dialog is built on each open. Ticks come from each coupon's isChecked flag, so
        // they survive reopening until getCoupon reloads the coupons.
        final Dialog pickDialog = new Dialog(this, R.style.MMTheme_DataSheet);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RelativeLayout layout = (RelativeLayout) inflater.inflate(R.layout.show_parampickup, null);
        TextView tv_title = (TextView) layout.findViewById(R.id.tv_title);
        ImageView close = (ImageView) layout.findViewById(R.id.close);
        TextView sure_btn = (TextView) layout.findViewById(R.id.sure_btn);
        tv_title.setText("运费券");
        ListView canshu_listView = (ListView) layout.findViewById(R.id.canshu_listView);
        canshu_listView.setAdapter(new BaseAdapter() {

            @Override
            public int getCount() {
                return mList.size();
            }

            @Override
            public Object getItem(int position) {
                return mList.get(position);
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                ViewHolder viewHolder;
                // Inflated rows keep a ViewHolder in their tag, so recycled rows skip the
                // findViewById lookups.
                if (view == null) {
                    view = View.inflate(BackOrderAct.this, R.layout.item_yfq, null);
                    viewHolder = new ViewHolder(view);
                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ViewHolder) view.getTag();
                }
                bean = mList.get(i);

                if (mList.get(i).isEnd()) {
                    viewHolder.iv_overdue.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.iv_overdue.setVisibility(View.GONE);
                }

                // Drops the last eight characters of each date string; a string shorter than eight
                // characters throws StringIndexOutOfBoundsException.
                String timestart = bean.getStartDate().substring(0, bean.getStartDate().length() - 8);
                String timeend = bean.getEndDate().substring(0, bean.getEndDate().length() - 8);
                viewHolder.tv_coupontime.setText("有效期:" + timestart + "-" + timeend);
                Drawable drawableLeft = getResources().getDrawable(R.mipmap.icon_yfq);
                // The first of the two leading spaces is covered by the icon span over index 0 to
                // 1; the second separates the icon from the name.
                String textContent = "  " + bean.getName();
                SpannableString spannableString = new SpannableString(textContent);
                drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());//一定要有这行代码，否则图片不显示
                ImageSpan imageSpan = new ImageSpan(drawableLeft, ImageSpan.ALIGN_BOTTOM);
                spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(textContent, 0, textContent.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                TextView tv_coupongoodstitle = viewHolder.tv_coupongoodstitle;
                tv_coupongoodstitle.setMaxLines(2);
                tv_coupongoodstitle.setEllipsize(TextUtils.TruncateAt.END);
                tv_coupongoodstitle.setText(spannableString);
                viewHolder.tv_coupongoodstype.setText(bean.getRemark());
                viewHolder.tv_couponMoney.setText(PriceUtil.parseDouble(bean.getFaceAmount()));
                // The icon is set from isChecked on every bind, so recycled rows never show
                // another coupon's state.
                viewHolder.cb.setImageResource(bean.isChecked ? R.mipmap.check_agree : R.mipmap.check_unagree);
                return view;
            }
        });
        //确定按钮
        sure_btn.setOnClickListener(view -> {
            //获取计算优惠券金额
            pickUpModel.getCaculatorCoupon(s -> {
                // The dialog closes before parsing, so it is gone even if the response cannot be
                // parsed.
                pickDialog.dismiss();
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // A non-numeric realFreight throws NumberFormatException, which this catch
                    // does not handle.
                    payAmount = Double.parseDouble(jsonObject.getString("realFreight"));
                    // The discount is freight minus payAmount. For example, freight 10 and
                    // realFreight 6 show "-¥4.00"; equal values give exactly 0 and restore the
                    // prompt.
                    if (CommitBean.getFreight() - payAmount == 0) {
                        binding.tvShippingCoupon.setVisibility(View.GONE);
                        binding.shippingCoupon1.setVisibility(View.VISIBLE);
                        binding.shippingCoupon1.setText("请选择使用运费券");
                        binding.shippingCoupon1.setTextColor(getResources().getColor(R.color.color_ff999999));
                    } else {
                        binding.shippingCoupon1.setVisibility(View.GONE);
                        binding.tvShippingCoupon.setVisibility(View.VISIBLE);
                        binding.tvShippingCoupon.setTextColor(getResources().getColor(R.color.text_decorate));
                        binding.tvShippingCoupon.setText("-¥" + PriceUtil.parseDouble(CommitBean.getFreight() - payAmount));
                    }

                    // Replaces the realFreight that JsonData put in the total.
                    binding.totalPrice.setText("¥" + PriceUtil.parseDouble(payAmount));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }, selectedCouponCodes);

        });
        canshu_listView.setOnItemClickListener((parent, view, position, id) -> {
            // The tapped coupon's flag and icon are updated in place without notifyDataSetChanged,
            // and its code is added to or removed from the list as a string.
            bean = (CouponfreightBean.DataBean) parent.getAdapter().getItem(position);
            bean.isChecked = !bean.isChecked;
            ImageView checkedTextView = (ImageView) view.findViewById(R.id.scb);
            if (!bean.isChecked) {
                String code = mList.get(position).getCode() + "";
                selectedCouponCodes.remove(code);
                checkedTextView.setImageResource(R.mipmap.check_unagree);
            } else {
                // Codes are kept as strings. Removing one drops its first equal entry. The list is
                // made once in onCreate and cleared whenever coupons are reloaded, so selections
                // stay only while the dialog is reopened without a reload.
                selectedCouponCodes.add(mList.get(position).getCode() + "");
                checkedTextView.setImageResource(R.mipmap.check_agree);
            }

        });
        // Closing skips the calculation: the ticks and codes stay as they are, and payAmount keeps
        // its last value.
        close.setOnClickListener(view -> pickDialog.dismiss());
        layout.setMinimumWidth(1500);
        // Bottom gravity and a height of 400 are set before show. The setLayout call below then
        // resizes the window after it is shown.
        WindowManager.LayoutParams localLayoutParams = pickDialog.getWindow().getAttributes();
        localLayoutParams.y = 0;
        localLayoutParams.height = 400;
        localLayoutParams.gravity = Gravity.BOTTOM;
        pickDialog.onWindowAttributesChanged(localLayoutParams);
        // A touch outside does not close the dialog; only the close icon or the confirm button
        // does.
        pickDialog.setCanceledOnTouchOutside(false);
        pickDialog.setContentView(layout);
        pickDialog.show();
        Window window = pickDialog.getWindow();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The window is full width and half the screen height in integer math, for example 1920 *
        // 5 / 10 = 960 px.
        window.setLayout(dm.widthPixels, dm.heightPixels * 5 / 10);
        window.setWindowAnimations(R.style.CustomDialog);


    }


    /**
     * Holds the views of one item_yfq row, looked up once when the row is inflated.
     */
    class ViewHolder {
        TextView tv_coupongoodstitle;
        AdaptionSizeTextView tv_couponMoney;
        TextView tv_coupontime;
        TextView tv_coupongoodstype;
        ImageView iv_overdue, iv_coupon;
        ImageView cb;

        ViewHolder(View view) {
            tv_coupongoodstitle = (TextView) view.findViewById(R.id.tv_coupongoodstitle);
            tv_couponMoney = (AdaptionSizeTextView) view.findViewById(R.id.tv_couponMoney);
            tv_coupontime = (TextView) view.findViewById(R.id.tv_coupontime);
            tv_coupongoodstype = (TextView) view.findViewById(R.id.tv_coupongoodstype);
            iv_overdue = (ImageView) view.findViewById(R.id.iv_overdue);
            cb = (ImageView) view.findViewById(R.id.scb);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (selectedCouponCodes != null || selectedCouponCodes.size() != 0) {
            selectedCouponCodes.clear();
        }
        // Matches the register in onCreate, so events stop reaching this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
