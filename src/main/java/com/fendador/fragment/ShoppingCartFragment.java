/*
 * Shows the signed-in member's shopping cart, lets them edit it, and starts checkout. onResume
 * reads the member id from preferences and either shows the login panel or asks ShoppingCartReq
 * for cart data. The data listener set in initData stores the response in shoppingCarData, and
 * handleShoppingData copies its stores into mainInfoList, switches between the empty and filled
 * layouts, starts a one-second seckill countdown through mHandler, and requests coupon status for
 * one store. Edit mode works on a copy built by getWantData and sends it only when the user taps
 * finish. Checkout goes through go2Pay, then judgeWindow (directly or through the store-picker
 * dialog), and ends in requestPayServer.
 */
package com.fendador.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.ShoppingCartAdapter;
import com.fendador.activity.adpter.ShoppingCartCouponAdapter;
import com.fendador.activity.adpter.ShoppingCartEditAdapter;
import com.fendador.activity.adpter.ShoppingCartGoodsAdapter;
import com.fendador.activity.adpter.ShoppingCartStoreListPayAdapter;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SeckillActivity;
import com.fendador.activity.main.ShoppingCartFreeGiftActivity;
import com.fendador.activity.main.ShoppingCartSwapActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.activity.thirdStore.ThirdStoreActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.Coupon_item;
import com.fendador.entity.Coupons;
import com.fendador.entity.EditShopCarBean;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShopCarCoupon;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.entity.shopcarbean.MainInfos;
import com.fendador.entity.shopcarbean.PreOrderBean;
import com.fendador.entity.shopcarbean.ResultBean;
import com.fendador.entity.shopcarbean.ShoppingCarData;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.ShoppingCartReq;
import com.fendador.util.ToastUtil;
import com.fendador.view.ShopCarFreeGiftDialog;
import com.analysys.ANSAutoPageTracker;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 购物车
 */
public class ShoppingCartFragment extends AYSFragment implements View.OnClickListener,
        ANSAutoPageTracker {

    /**
     * Page label passed to the analytics click helper when the checkout button is tapped in
     * go2Pay.
     */
    private static final String PAGE_NAME = "购物车";
    private Context mContext;
    /**
     * Flag read from the fragment arguments or set through setText, and passed to getShopCarData
     * on every onResume.
     */
    private String isBuyAgain;
    /**
     * Last cart response from the data listener. It is null until the first response arrives, and
     * select-all, checkout and the coupon refresh all read it.
     */
    ShoppingCarData shoppingCarData;
    private final Gson gson = new Gson();
    private RecyclerView rvShoppingCart; // 购物车数据.
    /**
     * Backing list of shoppingCartAdapter. It is cleared and refilled in place so the adapter
     * keeps the same list object, and adapter positions index straight into it.
     */
    private final List<MainInfos> mainInfoList = new ArrayList<>(); // 购物车数据.
    private ShoppingCartAdapter shoppingCartAdapter; // 购物车适配器.
    /**
     * Backing list of the coupon dialog's adapter. It is replaced in place whenever a coupon
     * request returns, so the open dialog only needs notifyDataSetChanged.
     */
    final List<Coupon_item> showCouponList = new ArrayList<>(); // 购物车获得优惠满金额提供优惠券信息列表.
    private RelativeLayout rlShoppingCartBottom; // 购物车底部.
    private TextView tvTotalPrice; // 总价.
    private TextView tvGoPay; // 去结算.
    private ImageView ivGoodsAllChoose; // 商品全选.
    private TextView tvShoppingCartEdit; // 购物车编辑.
    private LinearLayout llShoppingCartEdit; // 购物车编辑部分.
    private RecyclerView rvShoppingCartEdit; // 购物车编辑商品列表.
    private ShoppingCartEditAdapter shoppingCartEditAdapter; // 购物车编辑适配器.
    private RelativeLayout rlShoppingCartBottomEdit; // 购物车底部编辑.
    private ImageView ivGoodsAllChooseEdit; // 购物车编辑部分商品全选
    private LinearLayout linNoData; // 购物车无数据.
    private LinearLayout llShoppingCartHadData; // 购物车有数据.
    /**
     * Maps a store's position in mainInfoList to the positions of its seckill items within that
     * store's cartItems. For example, store 0 with seckill items at 1 and 3 gives {0=[1, 3]}. The
     * map is rebuilt on every cart response, and a non-empty map starts the countdown.
     */
    private final Map<Integer, List<Integer>> secKillIndexMap = new HashMap<>(); // 秒杀角标.
    /**
     * Used only to format the timestamp in the countdown log line.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    /**
     * Schedules the countdown runnable. Both handleShoppingData and onDestroy clear every pending
     * post on it.
     */
    private final Handler mHandler = new Handler();
    /**
     * Countdown tick. While the adapter exists, it gives the adapter the current time, redraws the
     * visible seckill rows through setSecKillData, and reposts itself one second later, so it
     * keeps running until mHandler's callbacks are removed.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            DebugLog.e("倒计时当前时间==>>" + dateFormat.format(System.currentTimeMillis()));
            if (shoppingCartAdapter != null) {
                long nowTime = System.currentTimeMillis();
                shoppingCartAdapter.setNowTime(nowTime);
                setSecKillData(nowTime);
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Store found by merchant code in judgeWindow. The free-gift dialog callback reads it to pass
     * that store's gifts on.
     */
    private MainInfos mainInfos = null;
    /**
     * Backing list of the edit adapter. It is built from mainInfoList when edit mode opens; checks
     * and deletions change only this copy until editShoppingCart sends it.
     */
    private final List<EditShopCarBean> editShopCarList = new ArrayList<>();
    /**
     * Argument key under which the isBuyAgain flag is read in onCreateView.
     */
    public final static String INTENT_KEY_IS_BUY_AGAIN = "isBuyAgain";
    private LinearLayout llShoppingCartLogin; // 购物车未登录.
    private FrameLayout flHadLogin; // 购物车有登录.
    /**
     * Created in initData. The listeners set in initView use it only when a click fires, which
     * happens after initData has run.
     */
    ShoppingCartReq shoppingCartReq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity serves as the context for preferences, intents and layout managers
        // throughout the fragment.
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_shopping_cart, container, false);
        // Arguments are optional; without them isBuyAgain stays null unless setText supplies it.
        if (getArguments() != null) {
            isBuyAgain = getArguments().getString(INTENT_KEY_IS_BUY_AGAIN);
        }
        // initView must run before initData because handleShoppingData touches the views and
        // adapters that initView creates. The first request is made only later, in onResume.
        initView(view);
        initData();
        return view;
    }

    @Override
    public void onResume() {
        // The cart is reloaded each time the fragment resumes, so changes made on other screens
        // (login, gifts, swaps) show up when the user returns.
        super.onResume();
        String memberId = MyPreference.getInstance(mContext).getMemberID();
        // Login state is taken from whether a member id is stored. The login panel and the cart
        // frame are shown in turn, and the edit button is hidden while logged out.
        if (TextUtils.isEmpty(memberId)) { // 未登录
            flHadLogin.setVisibility(View.GONE);
            llShoppingCartLogin.setVisibility(View.VISIBLE);
            tvShoppingCartEdit.setVisibility(View.GONE);
        } else { // 已登录
            flHadLogin.setVisibility(View.VISIBLE);
            llShoppingCartLogin.setVisibility(View.GONE);
            // This progress dialog is closed by onFinished of the cart-data listener registered in
            // initData.
            showProDlg("");
            shoppingCartReq.getShopCarData(isBuyAgain, memberId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending countdown posts stops the runnable from updating this fragment's
        // views after it is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Binds every view, builds the cart and edit RecyclerViews, and connects the adapter callbacks
     * to ShoppingCartReq calls. Each callback re-reads the member id at click time rather than
     * caching it.
     */
    private void initView(View v) {
        llShoppingCartLogin = v.findViewById(R.id.ll_shopping_cart_login); // 购物车未登录.
        v.findViewById(R.id.tv_go_second_kill).setOnClickListener(this); // 去秒杀页面.
        v.findViewById(R.id.tv_go_login).setOnClickListener(this); // 去登录.
        v.findViewById(R.id.txtGoShopping).setOnClickListener(this); // 去逛逛.
        flHadLogin = v.findViewById(R.id.fl_had_login); // 购物车有登录.
        linNoData = v.findViewById(R.id.lin_no_data);// 购物车无数据.
        llShoppingCartHadData = v.findViewById(R.id.ll_shopping_cart_had_data); // 购物车有数据.
        rvShoppingCart = v.findViewById(R.id.rv_shopping_cart); // 购物车数据.
        rvShoppingCart.setItemAnimator(null); // 去除局部刷新动画.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext); // 购物车布局管理器.
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL); // 设置垂直方向.
        rvShoppingCart.setLayoutManager(linearLayoutManager); // 设置布局管理器.
        shoppingCartAdapter = new ShoppingCartAdapter(R.layout.item_shopping_cart, mainInfoList); // 购物车适配器.
        // Store-level child clicks. Here position is the store's index in mainInfoList.
        shoppingCartAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            MainInfos mainInfos = mainInfoList.get(position);
            if (view.getId() == R.id.tv_store_name || view.getId() == R.id.iv_store_more) {
                Map<String, Object> props = new HashMap<>();
                props.put("btn_name", "店铺类型");
                props.put("$title", "购物车");
                // A type 2 store whose merchant code is not 99999999 opens the third-party store
                // page. A type 1 store opens the cross-border web page only when its merchant code
                // is non-empty and not "0". Other stores only record the click.
                if (mainInfos.getType() == 2 && !"99999999".equals(mainInfos.getMerchantCode())) {
                    props.put("link_page_url", ThirdStoreActivity.class.getName());
                    Intent intent = new Intent(mContext, ThirdStoreActivity.class); // 跳转第三方店铺
                    intent.putExtra("merchantCode", mainInfos.getMerchantCode());
                    mContext.startActivity(intent);
                } else if (mainInfos.getType() == 1) {
                    String merchantCode = mainInfos.getMerchantCode();
                    if (!TextUtils.isEmpty(merchantCode) && !"0".equals(merchantCode)) {
                        props.put("link_page_url", AYSHttpUrlStr.CrossBorderPurchaseStore + merchantCode);
                        Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class); // 跳转跨境购
                        intent.putExtra("webUrl", AYSHttpUrlStr.CrossBorderPurchaseStore + merchantCode);
                        mContext.startActivity(intent);
                        AnalysysUtils.btnClick(mContext, props); // 添加事件分析
                    }
                }
                AnalysysUtils.btnClick(mContext, props); // 添加事件分析
            } else if (view.getId() == R.id.tv_collect_coupon) { // 领券
                String memberId = MyPreference.getInstance(mContext).getMemberID();
                if (!TextUtils.isEmpty(memberId)) {
                    List<String> goodsSkuIdList = new ArrayList<>();
                    if (mainInfos.getCartItems() != null && mainInfos.getCartItems().size() != 0) {
                        for (CartItems cartItems : mainInfos.getCartItems()) {
                            goodsSkuIdList.add(cartItems.getSkuId());
                        }
                    }
                    showProDlg("");
                    shoppingCartReq.getGoodsCoupons(goodsSkuIdList, memberId,
                            new ShoppingCartReq.OnGoodsCouponsListener() {
                                @Override
                                public void onGoodsCoupons(Coupons coupons) {
                                    if (coupons != null && coupons.getData() != null) {
                                        showCouponList.clear();
                                        showCouponList.addAll(coupons.getData());
                                        // The position is handed on so that the sheet can reload
                                        // this store's coupons after one is claimed.
                                        showCouponDialog(position); // 展示优惠券弹窗
                                    }
                                }

                                @Override
                                public void onFinished() {
                                    cancelProDlg();
                                }
                            });
                }
            } else if (view.getId() == R.id.ll_exchange_purchase_1 ||
                    view.getId() == R.id.ll_exchange_purchase_2) {  //换购
                List<AddGifts> addGifts = mainInfoList.get(position).getAddGifts();
                if (addGifts == null) {
                    return;
                }
                Intent intent = new Intent(mContext, ShoppingCartSwapActivity.class);
                intent.putExtra("swap", gson.toJson(addGifts));
                mContext.startActivity(intent);
            }

        });
        // The adapter reports which sku ids changed and their new choose status. Only the request
        // is sent here; this callback changes no local list.
        shoppingCartAdapter.setOnStoresGoodsChooseListener((goodsSkuIds, goodsChooseStatus) -> {
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (TextUtils.isEmpty(memberId)) {
                return;
            }
            showProDlg("");
            shoppingCartReq.updateChooseStatus(memberId, goodsSkuIds, goodsChooseStatus);
        });
        // The code is removed from the adapter's static pending-delete list before the delete
        // request is sent.
        shoppingCartAdapter.setOnRedeemGoodsDeleteListener((orderRedeemCode, id) -> {
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (shoppingCartReq != null && !TextUtils.isEmpty(memberId)) {
                showProDlg("");
                ShoppingCartAdapter.goodsRedeemDeleteList.remove(orderRedeemCode);
                shoppingCartReq.deleteRedeemGoods(getActivity(), memberId, orderRedeemCode, id);
            }
        });
        // Same pattern for ordinary items: the sku leaves the adapter's static delete list, then
        // the server delete is requested.
        shoppingCartAdapter.setOnGoodsDeleteListener(skuId -> {
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (shoppingCartReq != null && !TextUtils.isEmpty(memberId)) {
                showProDlg("");
                ShoppingCartAdapter.goodsDeleteList.remove(skuId); // 删除显示数据.
                shoppingCartReq.deleteGoods(memberId, skuId);
            }
        });
        // Sends the quantity the adapter reports for one sku. No local count is changed here.
        shoppingCartAdapter.setOnUpdateGoodsCountListener((skuId, newCount) -> {
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (shoppingCartReq != null && !TextUtils.isEmpty(memberId)) {
                showProDlg("");
                shoppingCartReq.updateCount(memberId, skuId, newCount);
            }
        });
        rvShoppingCart.setAdapter(shoppingCartAdapter);

        rlShoppingCartBottom = v.findViewById(R.id.rl_shopping_cart_bottom); // 购物车底部.
        tvTotalPrice = v.findViewById(R.id.tv_total_price); // 总价.
        tvGoPay = v.findViewById(R.id.tv_go_pay); // 去结算.
        tvGoPay.setOnClickListener(this); // 去结算.
        ivGoodsAllChoose = v.findViewById(R.id.iv_goods_all_choose); // 商品全选
        ivGoodsAllChoose.setOnClickListener(this);

        tvShoppingCartEdit = v.findViewById(R.id.tv_shopping_cart_edit); // 购物车编辑.
        tvShoppingCartEdit.setOnClickListener(this);
        llShoppingCartEdit = v.findViewById(R.id.ll_shopping_cart_edit); // 购物车编辑部分.
        v.findViewById(R.id.tv_shopping_cart_edit_cancel).setOnClickListener(this); // 取消编辑.
        v.findViewById(R.id.tv_shopping_cart_edit_finish).setOnClickListener(this); // 完成编辑.
        rvShoppingCartEdit = v.findViewById(R.id.rv_shopping_cart_edit); // 购物车编辑商品列表.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext); // 购物车布局管理器.
        layoutManager.setOrientation(RecyclerView.VERTICAL); // 设置垂直方向.
        rvShoppingCartEdit.setLayoutManager(layoutManager); // 设置布局管理器.
        shoppingCartEditAdapter = new ShoppingCartEditAdapter(R.layout.item_shopping_cart_edit, editShopCarList);
        // Whenever a product's check state changes inside the edit list, the bottom select-all
        // icon is recalculated.
        shoppingCartEditAdapter.setOnShoppingCartEditGoodsStatusListener(() -> setAllChooseEdit());
        rvShoppingCartEdit.setAdapter(shoppingCartEditAdapter);
        // Tapping a store's check box in edit mode inverts the whole store. If every product is
        // already checked, all become 0 (unchecked); otherwise all become 1. The store then
        // redraws and the select-all icon is recalculated.
        shoppingCartEditAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_shop_choose) {
                List<EditShopCarBean.EditShopCarPro> proList = editShopCarList.get(position).getList();
                boolean judgeGoodsAllIsChose = ShoppingCartEditAdapter.judgeGoodsIsAllChose(proList);
                if (proList == null) {
                    return;
                }
                for (EditShopCarBean.EditShopCarPro editShopCarPro : proList) {
                    editShopCarPro.setProCheckStatus(judgeGoodsAllIsChose ? 0 : 1);
                }
                shoppingCartEditAdapter.notifyDataSetChanged();
                setAllChooseEdit();
            }
        });
        rlShoppingCartBottomEdit = v.findViewById(R.id.rl_shopping_cart_bottom_edit); // 购物车底部编辑.
        ivGoodsAllChooseEdit = v.findViewById(R.id.iv_goods_all_choose_edit); // 购物车编辑部分商品全选
        ivGoodsAllChooseEdit.setOnClickListener(this);
        v.findViewById(R.id.tv_shopping_cart_bottom_edit_delete).setOnClickListener(this); // 购物车编辑部分删除.
    }

    /**
     * Only stores the flag; it is used by the next onResume request, and this method triggers no
     * reload itself.
     */
    public void setText(String isBuyAgain) {
        DebugLog.e(isBuyAgain);
        this.isBuyAgain = isBuyAgain;
    }

    /**
     * Creates the request helper and registers its two listeners, which stay in place for the
     * fragment's lifetime.
     */
    private void initData() {
        shoppingCartReq = new ShoppingCartReq(mContext);
        shoppingCartReq.setOnShoppingCartDataListener(new ShoppingCartReq.OnShoppingCartDataListener() {
            @Override
            public void onShoppingCartData(ShoppingCarData shoppingCarData) {
                // The response is saved before handleShoppingData runs because that method and
                // later clicks read the field, not a parameter.
                ShoppingCartFragment.this.shoppingCarData = shoppingCarData;
                handleShoppingData();
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
        // Coupon status for the store chosen in handleShoppingData is handed to the adapter, and
        // the whole list is redrawn.
        shoppingCartReq.setOnCouponsStatusInfoListener(new ShoppingCartReq.OnCouponsStatusInfoListener() {
            @Override
            public void onCouponsStatusInfo(List<ShopCarCoupon> shopCarCouponList) {
                if (shoppingCartAdapter != null) {
                    shoppingCartAdapter.setCouponList(shopCarCouponList);
                    shoppingCartAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFinished() {

            }
        });

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // If the host activity has a home tab view, clicking it switches tabs in place. Otherwise
        // MainActivity is started with new-task and clear-task flags.
        if (id == R.id.txtGoShopping) {// 去逛逛.
            Intent goShoping = new Intent(getActivity(), MainActivity.class);
            goShoping.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            if (getActivity().findViewById(R.id.ll_home) != null) { // 判断主页中ll_home是否存在
                getActivity().findViewById(R.id.ll_home).performClick(); // 若ll_home存在返回主页
            } else {
                startActivity(goShoping);// 若ll_home不存在打开主页
            }
        } else if (id == R.id.tv_go_login) { // 去登录.
            Intent intent = new Intent(mContext, LoginActivity.class);
            startActivity(intent);
        } else if (id == R.id.tv_go_second_kill) { // 去秒杀页面.
            Intent intent = new Intent(mContext, SeckillActivity.class);
            startActivity(intent);
        } else if (id == R.id.iv_goods_all_choose) { // 商品全选
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (shoppingCarData == null || TextUtils.isEmpty(memberId)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            boolean isAllChoose = shoppingCarData.getTotalCheckCount() == shoppingCarData.getTotalCount(); // 是否全选
            showProDlg("");
            shoppingCartReq.updateChooseStatus(memberId, getShoppingCartSkuIdList(), isAllChoose ? -1 : 1);
        } else if (id == R.id.tv_go_pay) { // 去结算
            go2Pay();
        } else if (id == R.id.tv_shopping_cart_edit) { // 编辑购物车
            editShopCarList.clear();
            List<EditShopCarBean> editDataList = getWantData(mainInfoList);
            editShopCarList.addAll(editDataList);
            shoppingCartEditAdapter.notifyDataSetChanged();
            tvShoppingCartEdit.setVisibility(View.GONE);
            rvShoppingCartEdit.setVisibility(View.VISIBLE);
            rvShoppingCart.setVisibility(View.GONE);
            llShoppingCartEdit.setVisibility(View.VISIBLE);
            rlShoppingCartBottomEdit.setVisibility(View.VISIBLE);
            rlShoppingCartBottom.setVisibility(View.GONE);
        } else if (id == R.id.tv_shopping_cart_edit_cancel) { // 取消编辑
            tvShoppingCartEdit.setVisibility(View.VISIBLE);
            llShoppingCartEdit.setVisibility(View.GONE);
            rvShoppingCart.setVisibility(View.VISIBLE);
            rvShoppingCartEdit.setVisibility(View.GONE);
            rlShoppingCartBottomEdit.setVisibility(View.GONE);
            rlShoppingCartBottom.setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_shopping_cart_edit_finish) { // 完成编辑
            tvShoppingCartEdit.setVisibility(View.VISIBLE);
            llShoppingCartEdit.setVisibility(View.GONE);
            rvShoppingCart.setVisibility(View.VISIBLE);
            rvShoppingCartEdit.setVisibility(View.GONE);
            rlShoppingCartBottomEdit.setVisibility(View.GONE);
            rlShoppingCartBottom.setVisibility(View.VISIBLE);
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (TextUtils.isEmpty(memberId)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            showProDlg("");
            shoppingCartReq.editShoppingCart(memberId, editShopCarList);
        } else if (id == R.id.iv_goods_all_choose_edit) { // 全选
            boolean judgeGoodsAllIsChose = judgeEditGoodsAllChoose();
            for (EditShopCarBean editShopCarBean : editShopCarList) {
                List<EditShopCarBean.EditShopCarPro> list = editShopCarBean.getList();
                for (EditShopCarBean.EditShopCarPro proBean : list) {
                    proBean.setProCheckStatus(judgeGoodsAllIsChose ? 0 : 1);
                }
            }
            ivGoodsAllChooseEdit.setImageResource(judgeGoodsAllIsChose ? R.mipmap.ic_authorize_agreement_uncheck
                    : R.mipmap.ic_authorize_agreement_checked);
            shoppingCartEditAdapter.notifyDataSetChanged();
        } else if (id == R.id.tv_shopping_cart_bottom_edit_delete) {  // 删除
            Iterator<EditShopCarBean> iterator = editShopCarList.iterator();
            while (iterator.hasNext()) {
                EditShopCarBean next = iterator.next();
                List<EditShopCarBean.EditShopCarPro> list = next.getList();
                if (list != null) {
                    Iterator<EditShopCarBean.EditShopCarPro> proIterator = list.iterator();
                    while (proIterator.hasNext()) {
                        EditShopCarBean.EditShopCarPro pro = proIterator.next();
                        if (pro.getProCheckStatus() == 1) {
                            proIterator.remove();
                        }
                    }
                }
                if (next.getList() == null || next.getList().size() == 0) {
                    iterator.remove();
                }
            }
            shoppingCartEditAdapter.notifyDataSetChanged();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    @Override
    public Map<String, Object> registerPageProperties() {
        Map<String, Object> props = new HashMap<>();
        props.put("$title", "购物车");
        return props;
    }

    @Override
    public String registerPageUrl() {
        return ShoppingCartFragment.class.getName();
    }

    /**
     * Applies a new cart response to the views. Seckill indexes, the countdown and the coupon
     * status are cleared first so nothing from the previous response survives, including when the
     * new cart is empty.
     */
    private void handleShoppingData() {
        secKillIndexMap.clear(); // 请求数据的时候先清除秒杀商品角标
        mHandler.removeCallbacksAndMessages(null); // 请求数据的时候先清除秒杀倒计时
        shoppingCartAdapter.setCouponList(null); // 请求数据先清除领券数据
        // A null response or an empty store list counts as an empty cart. Both lists are cleared,
        // and both bars and the edit controls are hidden.
        if (shoppingCarData == null || shoppingCarData.getMainInfos() == null || shoppingCarData.getMainInfos().size() == 0) {
            llShoppingCartHadData.setVisibility(View.GONE);
            linNoData.setVisibility(View.VISIBLE);
            rlShoppingCartBottom.setVisibility(View.GONE);
            rlShoppingCartBottomEdit.setVisibility(View.GONE);
            mainInfoList.clear();
            shoppingCartAdapter.notifyDataSetChanged();
            editShopCarList.clear();
            shoppingCartEditAdapter.notifyDataSetChanged();
            tvShoppingCartEdit.setVisibility(View.GONE);
            llShoppingCartEdit.setVisibility(View.GONE);
            return;
        }
        // Any response leaves edit mode and shows the normal list, even if the user was editing.
        llShoppingCartEdit.setVisibility(View.GONE);
        tvShoppingCartEdit.setVisibility(View.VISIBLE);
        rvShoppingCart.setVisibility(View.VISIBLE);
        rvShoppingCartEdit.setVisibility(View.GONE);
        llShoppingCartHadData.setVisibility(View.VISIBLE);
        linNoData.setVisibility(View.GONE);
        rlShoppingCartBottom.setVisibility(View.VISIBLE);
        rlShoppingCartBottomEdit.setVisibility(View.GONE);
        List<MainInfos> list = shoppingCarData.getMainInfos();
        mainInfoList.clear();
        mainInfoList.addAll(list);
        // The adapter gets the current time before the redraw so seckill rows bind correctly
        // before the first tick.
        shoppingCartAdapter.setNowTime(System.currentTimeMillis());
        shoppingCartAdapter.notifyDataSetChanged();
        double totalRealAmt = shoppingCarData.getTotalRealAmt();
        tvTotalPrice.setText(PriceUtil.parseDouble(totalRealAmt));
        // Checkout is enabled only when at least one item is checked.
        tvGoPay.setEnabled(shoppingCarData.getTotalCheckCount() != 0);
        // Both select-all icons show checked exactly when the checked count equals the total
        // count.
        if (shoppingCarData.getTotalCheckCount() == shoppingCarData.getTotalCount()) {
            ivGoodsAllChoose.setImageResource(R.mipmap.ic_authorize_agreement_checked);
            ivGoodsAllChooseEdit.setImageResource(R.mipmap.ic_authorize_agreement_checked);
        } else {
            ivGoodsAllChoose.setImageResource(R.mipmap.ic_authorize_agreement_uncheck);
            ivGoodsAllChooseEdit.setImageResource(R.mipmap.ic_authorize_agreement_uncheck);
        }
        // Records, per store, the index of each item flagged as seckill that also carries seckill
        // info. setSecKillData uses these indexes to find rows without scanning every item each
        // second.
        for (int index = 0; index < shoppingCarData.getMainInfos().size(); index++) {
            List<CartItems> cartItems = shoppingCarData.getMainInfos().get(index).getCartItems();
            if (cartItems != null && cartItems.size() != 0) {
                try {
                    List<Integer> secKillIndexs = new ArrayList<>(); // 是否有秒杀商品.
                    for (int indexJ = 0; indexJ < cartItems.size(); indexJ++) {
                        CartItems item = cartItems.get(indexJ);
                        if (item.getIsSeckill() == 1 && item.getSeckillinfo() != null) {
                            secKillIndexs.add(indexJ);
                        }
                    }
                    if (secKillIndexs.size() > 0) {
                        secKillIndexMap.put(index, secKillIndexs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // The first tick runs one second later. Because callbacks were cleared at the top of this
        // method, only one tick chain exists at a time.
        if (secKillIndexMap.size() > 0) {
            mHandler.postDelayed(runnable, 1000);
        }
        // 获取商品券金额和已省多少
        MainInfos mainInfo = judgeHaveAysZy();
        if (mainInfo == null) {
            return;
        }
        if (mainInfo.getCartItems() == null || mainInfo.getCartItems().size() == 0) {
            return;
        }
        List<String> skuIdList = getSkuIdList(mainInfo.getCartItems());
        shoppingCartReq.getCouponsInfo(skuIdList);
    }

    /**
     * Returns every sku id in the cart, chosen or not, in store then item order. It returns an
     * empty list when there is no response yet.
     */
    private List<String> getShoppingCartSkuIdList() {
        List<String> skuIdList = new ArrayList<>();
        if (shoppingCarData == null) {
            return skuIdList;
        }
        List<MainInfos> list = shoppingCarData.getMainInfos();
        for (MainInfos mainInfo : list) {
            List<CartItems> cartItems = mainInfo.getCartItems();
            for (CartItems cartItem : cartItems) {
                skuIdList.add(cartItem.getSkuId());
            }
        }
        return skuIdList;
    }

    /**
     * Returns the first store whose type is 0 or whose merchant code is 99999999, or null when
     * none matches or there is no data.
     */
    private MainInfos judgeHaveAysZy() {
        if (shoppingCarData == null || shoppingCarData.getMainInfos() == null || shoppingCarData.getMainInfos().size() == 0) {
            return null;
        }
        for (MainInfos mainInfos : shoppingCarData.getMainInfos()) {
            if (mainInfos.getType() == 0 || "99999999".equals(mainInfos.getMerchantCode())) {
                return mainInfos;
            }
        }
        return null;
    }

    /**
     * Maps items to their sku ids in the same order, returning an empty list for null or empty
     * input.
     */
    private List<String> getSkuIdList(List<CartItems> cartItems) {
        List<String> list = new ArrayList<>();
        if (cartItems == null || cartItems.size() == 0) {
            return list;
        }
        for (CartItems item : cartItems) {
            list.add(item.getSkuId());
        }
        return list;
    }

    /**
     * 展示优惠券
     */
    final void showCouponDialog(int mainPosition) {
        // Builds a bottom sheet over showCouponList. mainPosition indexes shoppingCarData's store
        // list and is used to reload that store's coupons after a claim.
        Dialog mSheetDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.goods_detail_show_cart_coupons, null);
        ImageView ivClose = listLayout.findViewById(R.id.close);
        Button sureBtn = listLayout.findViewById(R.id.sure_btn);
        RecyclerView rvCoupon = listLayout.findViewById(R.id.rv_coupon);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCoupon.setLayoutManager(layoutManager);
        ShoppingCartCouponAdapter couponAdapter = new ShoppingCartCouponAdapter(R.layout.lincoupons_item, showCouponList);
        // Only the claim button acts, and only for a coupon whose isGet is 0 and when a member id
        // exists.
        couponAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Coupon_item coupon_item = showCouponList.get(position);
            if (view.getId() == R.id.iv_has_lingqu) {
                if (coupon_item.getIsGet() == 0) { // 未领取
                    String memberId = MyPreference.getInstance(mContext).getMemberID();
                    if (!TextUtils.isEmpty(memberId)) {
                        showProDlg("");
                        shoppingCartReq.receiveCoupon(memberId, coupon_item.getPlatform(),
                                coupon_item.getProductID(), coupon_item.getCouponCode(),
                                new ShoppingCartReq.OnReceiveCouponListener() {
                                    @Override
                                    public void onReceiveCouponSuccess() {
                                        // After a successful claim, the store's sku ids are
                                        // gathered again and its coupon list is reloaded, so the
                                        // sheet shows the new claim state. The progress dialog
                                        // closes in the reload's onFinished or in onError.
                                        List<String> skuIdList = new ArrayList<>();
                                        MainInfos mainInfos = shoppingCarData.getMainInfos().get(mainPosition);
                                        if (mainInfos.getCartItems() != null && mainInfos.getCartItems().size() != 0) {
                                            for (CartItems cartItems : mainInfos.getCartItems()) {
                                                skuIdList.add(cartItems.getSkuId());
                                            }
                                        }
                                        shoppingCartReq.getGoodsCoupons(skuIdList, memberId, new ShoppingCartReq.OnGoodsCouponsListener() {
                                            @Override
                                            public void onGoodsCoupons(Coupons coupons) {
                                                if (coupons != null && coupons.getData() != null) {
                                                    showCouponList.clear();
                                                    showCouponList.addAll(coupons.getData());
                                                    couponAdapter.notifyDataSetChanged();
                                                }
                                            }

                                            @Override
                                            public void onFinished() {
                                                cancelProDlg();
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError() {
                                        cancelProDlg();
                                    }

                                    @Override
                                    public void onFinished() {

                                    }
                                });
                    }
                }
            }
        });
        rvCoupon.setAdapter(couponAdapter);

        ivClose.setOnClickListener(v -> mSheetDialog.dismiss());
        sureBtn.setOnClickListener(v -> mSheetDialog.dismiss());
        // Without a window the method returns before show, so no sheet appears.
        Window dialogWindow = mSheetDialog.getWindow();
        if (null == dialogWindow) {
            return;
        }

        // The sheet sits at the bottom of the screen. After show, setLayout resizes it to the full
        // screen width and 7/10 of the screen height; for example, a 2400-pixel-high screen gives
        // 1680 pixels.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0; // 新位置Y坐标
        lp.height = 400;
        lp.gravity = Gravity.BOTTOM;
        mSheetDialog.onWindowAttributesChanged(lp);
        mSheetDialog.setCanceledOnTouchOutside(false); // 点击外部区域是否关闭弹窗
        mSheetDialog.setContentView(listLayout);
        mSheetDialog.show();
        dialogWindow = mSheetDialog.getWindow();
        DisplayMetrics dm = getActivity().getResources().getDisplayMetrics();
        dialogWindow.setLayout(dm.widthPixels, dm.heightPixels * 7 / 10);
        dialogWindow.setWindowAnimations(R.style.CustomDialog); // 添加动画.
    }

    /**
     * Counts stores with at least one chosen item; the inner break counts each store once. For
     * example, two chosen items in store A and one in store B give 2. One store checks out
     * directly, more than one opens the store picker, and zero does nothing.
     */
    private void go2Pay() {
        AnalysysUtils.btnClick(mContext, PAGE_NAME, "去结算"); // 添加事件分析
        if (shoppingCarData == null || mainInfoList.size() == 0) {
            return;
        }
        int chosenStoreCount = 0;
        for (MainInfos mainInfos : mainInfoList) {
            List<CartItems> cartItemsList = mainInfos.getCartItems();
            if (cartItemsList == null || cartItemsList.size() == 0) {
                continue;
            }
            for (CartItems cartItems : cartItemsList) {
                if (cartItems.getIsChoose() == 1) {
                    chosenStoreCount ++;
                    break;
                }
            }
        }
        // Finds the single store that has a chosen item and passes its type and merchant code on.
        // If that store's code is empty, nothing happens.
        if (chosenStoreCount == 1) { // 判断只有一个店铺
            double type = 0;
            String merchantCode = "";
            for (MainInfos mainInfos : mainInfoList) {
                List<CartItems> cartItemsList = mainInfos.getCartItems();
                if (cartItemsList == null || cartItemsList.size() == 0) {
                    continue;
                }
                for (CartItems cartItems : cartItemsList) {
                    if (cartItems.getIsChoose() == 1) {
                        merchantCode = mainInfos.getMerchantCode();
                        type = mainInfos.getType();
                        break;
                    }
                }
                if (!TextUtils.isEmpty(merchantCode)) {
                    break;
                }
            }
            if (!TextUtils.isEmpty(merchantCode)) {
                judgeWindow(type, merchantCode);
            }
        } else if (chosenStoreCount > 1) {
            payStoreList();
        }
    }

    /**
     * Looks up the store with this merchant code in the latest response, keeping the last match.
     * It then shows the free-gift prompt if gifts are still open, or goes straight to the pay
     * request.
     */
    private void judgeWindow(double type, String merchantCode) {
        if (shoppingCarData == null || TextUtils.isEmpty(merchantCode)) {
            return;
        }
        List<MainInfos> list = shoppingCarData.getMainInfos();
        if (list == null || list.size() == 0) {
            return;
        }
        for (MainInfos mainInfos : list) {
            if (merchantCode.equals(mainInfos.getMerchantCode())) {
                this.mainInfos = mainInfos;
            }
        }
        if (mainInfos == null) {
            return;
        }
        boolean isNeedPopWindow = isNeedPopWindow(mainInfos);
        if (isNeedPopWindow) {
            // In the gift prompt, "need" opens the gift screen with the store's gift groups as
            // JSON, and "not needed" continues to the pay request.
            final ShopCarFreeGiftDialog shopCarFreeGiftDialog = new ShopCarFreeGiftDialog(mContext);
            shopCarFreeGiftDialog.setOnClickListener(new ShopCarFreeGiftDialog.OnClickListener() {
                @Override
                public void onNeed() {
                    Intent intent = new Intent(mContext, ShoppingCartFreeGiftActivity.class);
                    intent.putExtra("freeGift", gson.toJson(mainInfos.getFreeGifts()));
                    mContext.startActivity(intent);
                }

                @Override
                public void onNotNeed() {
                    requestPayServer(type, merchantCode);
                }
            });
            shopCarFreeGiftDialog.showDialog();
        } else {
            // The member id is checked here and again inside requestPayServer.
            String memberId = MyPreference.getInstance(mContext).getMemberID();
            if (TextUtils.isEmpty(memberId)) {
                return;
            }
            requestPayServer(type, merchantCode);
        }
    }

    /**
     * Type 1 stores use the cross-border pay request, whose result is a URL opened in the web page
     * activity. All other types get a pre-order id that opens the pay screen. On failure the
     * server message is shown if present, and parse errors are only printed.
     */
    private void requestPayServer(double type, String merchantCode) {
        String memberId = MyPreference.getInstance(mContext).getMemberID();
        if (TextUtils.isEmpty(memberId)) {
            return;
        }
        if (type == 1) { // 跨境购
            showProDlg("");
            shoppingCartReq.payCrossBorderPurcharse(memberId, merchantCode, new ShoppingCartReq.OnGoPayListener() {
                @Override
                public void onGoPay(String responseBody) {
                    try {
                        ResponseBean<ResultBean> responseBean = gson.fromJson(responseBody, new TypeToken<ResponseBean<ResultBean>>() {
                        }.getType());
                        if (responseBean != null) {
                            if (responseBean.isSuccess() && (responseBean.getData() != null && !TextUtils.isEmpty(responseBean.getData().getResult()))) {
                                Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                                // replaceAll treats its first argument as a regex; this pattern
                                // has no special characters, so each occurrence of the first
                                // substring is replaced by the second.
                                intent.putExtra("webUrl", responseBean.getData().getResult().replaceAll("examplemallglobal", "examplemall"));
                                startActivity(intent);
                            } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showMsg(mContext, responseBean.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    cancelProDlg();
                }
            });
        } else { // 非跨境购店铺
            showProDlg("");
            shoppingCartReq.payGoods(memberId, merchantCode, new ShoppingCartReq.OnGoPayListener() {
                @Override
                public void onGoPay(String responseBody) {
                    try {
                        ResponseBean<PreOrderBean> responseBean = gson.fromJson(responseBody,
                                new TypeToken<ResponseBean<PreOrderBean>>() {
                                }.getType());
                        if (responseBean != null) {
                            if (responseBean.isSuccess() && (responseBean.getData() != null && !TextUtils.isEmpty(responseBean.getData().getPreOrderId()))) {
                                Intent intent = new Intent(getActivity(), OkPayActivity.class);
                                intent.putExtra("PreOrderId", responseBean.getData().getPreOrderId());
                                startActivity(intent);
                            } else if (!TextUtils.isEmpty(responseBean.getMessage())) {
                                ToastUtil.showMsg(mContext, responseBean.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    cancelProDlg();
                }
            });
        }
    }

    /**
     * 判断是否需要弹窗
     */
    private boolean isNeedPopWindow(MainInfos mainInfos) {
        if (mainInfos == null) {
            return false;
        }
        List<FreeGifts> freeGifts = mainInfos.getFreeGifts();
        if (freeGifts == null) {
            return false;
        }
        if (freeGifts.size() == 0) {
            return false;
        }
        for (FreeGifts freeGift : freeGifts) {
            if (freeGift == null) {
                continue;
            }
            int chooseQty = freeGift.getChooseQty(); // 已选门槛内已选礼品
            int qty = freeGift.getQty(); // 本人剩余门槛数组
            if (qty > 0 && chooseQty == 0) { // 代表本人未选
                List<Gifts> giftsList = freeGift.getGifts();
                if (groupHaveFreeGift(giftsList)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one gift in the group has maxQty above 0; false for a null or empty group.
     */
    private boolean groupHaveFreeGift(List<Gifts> giftsList) {
        if (giftsList == null || giftsList.size() == 0) {
            return false;
        }
        for (Gifts gifts : giftsList) {
            int maxQty = gifts.getMaxQty();
            if (maxQty > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lists only stores whose totalRealAmt is above 0. Tapping one closes the sheet and sends that
     * store through judgeWindow, the same path as a single-store checkout. Tapping outside closes
     * this sheet.
     */
    private void payStoreList() {
        if (mainInfoList.size() == 0) {
            return;
        }
        List<MainInfos> storeList = new ArrayList<>();
        for (MainInfos mainInfos : mainInfoList) {
            if (mainInfos.getTotalRealAmt() > 0) {
                storeList.add(mainInfos);
            }
        }
        Dialog mSheetDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout listLayout = (LinearLayout) inflater.inflate(R.layout.layout_dialog_pay_store_list, null);
        listLayout.findViewById(R.id.iv_close).setOnClickListener(v -> mSheetDialog.dismiss());
        RecyclerView rvStoreList = listLayout.findViewById(R.id.rv_store_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvStoreList.setLayoutManager(layoutManager);
        ShoppingCartStoreListPayAdapter storeListPayAdapter = new ShoppingCartStoreListPayAdapter(R.layout.item_pay_store_list, storeList);
        rvStoreList.setAdapter(storeListPayAdapter);
        storeListPayAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            mSheetDialog.dismiss();
            MainInfos mainInfos = storeList.get(position);
            judgeWindow(mainInfos.getType(), mainInfos.getMerchantCode());
        });
        // The minimum width of the screen width makes the sheet span the display.
        listLayout.setMinimumWidth(ScreenUtils.getScreenWidth(mContext));
        Window dialogWindow = mSheetDialog.getWindow();
        if (null == dialogWindow) {
            return;
        }
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 0; // 新位置Y坐标
        lp.height = 400;
        lp.gravity = Gravity.BOTTOM;
        mSheetDialog.onWindowAttributesChanged(lp);
        mSheetDialog.setCanceledOnTouchOutside(true); // 点击外部区域是否关闭弹窗
        mSheetDialog.setContentView(listLayout);
        mSheetDialog.show();
        mSheetDialog.getWindow().setWindowAnimations(R.style.CustomDialog); // 添加动画.
    }

    /**
     * 购物车编辑getWantData
     */
    public List<EditShopCarBean> getWantData(List<MainInfos> mainInfoList) {
        // Builds the edit-mode copy: one bean per store and one product per cart item, carrying
        // the item's choose flag as the product's check status. The first product image is used
        // when present.
        List<EditShopCarBean> infoBeans = new ArrayList<>();
        for (MainInfos shopData : mainInfoList) {
            EditShopCarBean bean = new EditShopCarBean();
            bean.setShopName(shopData.getMerchantName());
            bean.setShopNo(shopData.getMerchantCode());
            bean.setType(shopData.getType());
            List<EditShopCarBean.EditShopCarPro> proBeanList = new ArrayList<>();
            for (CartItems proData : shopData.getCartItems()) {
                EditShopCarBean.EditShopCarPro pro = new EditShopCarBean.EditShopCarPro();
                pro.setProCheckStatus(proData.getIsChoose());
                pro.setChooseQty(proData.getQty());
                pro.setProPrice(proData.getSalePrice());
                pro.setProName(proData.getProductName());
                pro.setSkuId(proData.getSkuId());
                pro.setUnitPrice(proData.getUnitPrice());
                pro.setSuggestPrice(proData.getSuggestPrice());
                pro.setSuggestQty(proData.getSuggestQty());
                pro.setLimitNum(proData.getLimitNum());
                pro.setStatusCode(proData.getStatusCode());
                pro.setAttrValue(proData.getAttrValue());
                if (proData.getProductImage() != null && proData.getProductImage().size() != 0) { // 添加商品图片
                    pro.setProImage(proData.getProductImage().get(0));
                }
                proBeanList.add(pro);
            }
            // The store's check status is set to 0 if any item is unchosen; otherwise it keeps
            // whatever default EditShopCarBean gives it.
            for (CartItems cartItems : shopData.getCartItems()) { // 判断商品是否全选中
                if (cartItems.getIsChoose() == 0) {
                    bean.setShopCheckStatus(0);
                }
            }
            bean.setList(proBeanList);
            infoBeans.add(bean);
        }
        return infoBeans;
    }

    /**
     * 购物车编辑部分，判断商品全选.
     */
    private boolean judgeEditGoodsAllChoose() {
        // True when no product in any store has check status 0; an empty edit list also yields
        // true.
        for (EditShopCarBean bean : editShopCarList) {
            List<EditShopCarBean.EditShopCarPro> proList = bean.getList();
            for (EditShopCarBean.EditShopCarPro editShopCarPro : proList) {
                if (editShopCarPro.getProCheckStatus() == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 购物车编辑部分，商品全选内容设置.
     */
    private void setAllChooseEdit() {
        // The edit bar icon uses the check_agree and check_unagree images here, while the
        // select-all branch in onClick uses the authorize-agreement images.
        if (judgeEditGoodsAllChoose()) {
            ivGoodsAllChooseEdit.setImageResource(R.mipmap.check_agree);
        } else {
            ivGoodsAllChooseEdit.setImageResource(R.mipmap.check_unagree);
        }
    }

    /**
     * Redraws the seckill badge for each indexed item on every tick. It reaches the store's nested
     * goods list through the adapter, then the item row through that list's layout manager. An
     * exception anywhere in the loop is printed and ends this tick's update; the next tick tries
     * again.
     */
    private void setSecKillData(long nowTime) {
        try {
            for (Map.Entry<Integer, List<Integer>> entry : secKillIndexMap.entrySet()) {
                Integer key = entry.getKey();
                List<Integer> secKillIndexList = entry.getValue();
                if (secKillIndexList == null || secKillIndexList.size() == 0) {
                    continue;
                }
                RecyclerView subRecyclerView = (RecyclerView) shoppingCartAdapter.getViewByPosition(key,
                        R.id.rv_shopping_cart_goods);
                for (int index : secKillIndexList) {
                    if (subRecyclerView != null) {
                        View childAt = subRecyclerView.getLayoutManager().findViewByPosition(index);
                        LinearLayout llSecKill = childAt.findViewById(R.id.ll_sec_kill);
                        TextView tvSecKillPrice = childAt.findViewById(R.id.tv_sec_kill_price);
                        TextView tvSecText = childAt.findViewById(R.id.tv_sec_text);
                        LinearLayout llSecKillTime = childAt.findViewById(R.id.ll_sec_kill_time);
                        TextView tvSecKillTimeHh = childAt.findViewById(R.id.tv_sec_kill_time_hh);
                        TextView tvSecKillTimeMm = childAt.findViewById(R.id.tv_sec_kill_time_mm);
                        TextView tvSecKillTimeSs = childAt.findViewById(R.id.tv_sec_kill_time_ss);
                        CartItems cartItems = mainInfoList.get(key).getCartItems().get(index);
                        // A badge is shown only while seckillCount exceeds saleCount, for example
                        // 100 against 40. Otherwise the badge and price are hidden.
                        if (cartItems.getIsSeckill() == 1 &&
                                (cartItems.getSeckillinfo().getSeckillCount() > cartItems.getSeckillinfo().getSaleCount())) {
                            llSecKill.setVisibility(View.VISIBLE);
                            tvSecKillPrice.setVisibility(View.VISIBLE);
                            tvSecKillPrice.setText(MessageFormat.format("秒杀价 ¥{0}", cartItems.getSeckillinfo().getSeckillprice()));
                            String beginTime = cartItems.getSeckillinfo().getBeginTime();
                            String endTime = cartItems.getSeckillinfo().getEndTime();
                            if (TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)) {
                                continue;
                            }
                            try {
                                long beginTimeLong = TimeUtil.stringToLong(beginTime, "yyyy-MM-dd HH:mm:ss"); // 秒杀开始时间
                                long endTimeLong = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss"); // 秒杀结束时间

                                // 24 * 60 * 60 * 1000 is 86,400,000 ms, one day. More than a day
                                // before the start, a start label is built from the month, day,
                                // hour and minute pieces of beginTime, and the timer is hidden.
                                if (nowTime < (beginTimeLong - 24 * 60 * 60 * 1000)) { // 距开始超过24小时
                                    String[] beginDateTime = beginTime.split(" ");
                                    String[] beginDate = beginDateTime[0].split("-");
                                    String[] beginTimeOfDay = beginDateTime[1].split(":");
                                    tvSecText.setText(MessageFormat.format("{0}月{1}日 {2}:{3} 开抢", beginDate[1],
                                            beginDate[2], beginTimeOfDay[0], beginTimeOfDay[1]));
                                    llSecKillTime.setVisibility(View.GONE);

                                } else {
                                    // Within a day of the start, the hour, minute and second
                                    // fields count down to beginTimeLong.
                                    if (nowTime < beginTimeLong) { // 开始时间之前
                                        tvSecText.setText("距开始");
                                        llSecKillTime.setVisibility(View.VISIBLE);
                                        long beginTimeDifferent = beginTimeLong - nowTime; // 开始时间差值
                                        tvSecKillTimeHh.setText(ShoppingCartGoodsAdapter.getHHMMSS(beginTimeDifferent)[0]);
                                        tvSecKillTimeMm.setText(ShoppingCartGoodsAdapter.getHHMMSS(beginTimeDifferent)[1]);
                                        tvSecKillTimeSs.setText(ShoppingCartGoodsAdapter.getHHMMSS(beginTimeDifferent)[2]);
                                    } else {
                                        // During the sale, the fields count down to endTimeLong
                                        // and the separate seckill price line is hidden.
                                        if (nowTime < endTimeLong) { // 结束时间之前
                                            tvSecText.setText("距结束");
                                            llSecKillTime.setVisibility(View.VISIBLE);
                                            tvSecKillPrice.setVisibility(View.GONE);
                                            long endTimeDifferent = endTimeLong - nowTime; // 结束时间差值
                                            tvSecKillTimeHh.setText(ShoppingCartGoodsAdapter.getHHMMSS(endTimeDifferent)[0]);
                                            tvSecKillTimeMm.setText(ShoppingCartGoodsAdapter.getHHMMSS(endTimeDifferent)[1]);
                                            tvSecKillTimeSs.setText(ShoppingCartGoodsAdapter.getHHMMSS(endTimeDifferent)[2]);
                                        } else {
                                            // Once the end time has passed, the whole seckill
                                            // badge and the price line are hidden.
                                            if (nowTime >= endTimeLong) { // 结束时间之后
                                                tvSecKillPrice.setVisibility(View.GONE);
                                                llSecKill.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }

                        } else {
                            // Items no longer flagged as seckill, or with no stock left, lose the
                            // badge and the price line.
                            llSecKill.setVisibility(View.GONE);
                            tvSecKillPrice.setVisibility(View.GONE);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
