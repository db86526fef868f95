/*
 * Shows the signed-in member's shopping cart, where they can tick, edit, delete and check out
 * items and pick free gifts, add-on buys and shop coupons. The cart calls getDetail, editCar,
 * deleteGoods, updateCount and updateChooseStatus each post a JSON body built by
 * RequestUtils.prepareReq through xUtils. On code 200 they store the returned cart in
 * shoppingCarData and call getNowTimeByNet, which stamps nowTime and redraws everything through
 * refreshCartList. List adapters report row actions as Messages to mHandler, which turns them into
 * those requests or into edits of editCarList, the local edit-mode copy that reaches the server
 * only when Finish is tapped. A one-second Timer, started only when a seckill item is present,
 * advances nowTime for countdown redraws and is stopped on pause, hide and destroy.
 */
package com.fendador.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.EditShoppingCarAdapter;
import com.fendador.activity.adpter.GoodsDetailCouponsAdapter;
import com.fendador.activity.adpter.PayGoodsListAdapter;
import com.fendador.activity.adpter.ShopCarHGAdapter;
import com.fendador.activity.adpter.ShopCarZPAdapter;
import com.fendador.activity.adpter.ShoppingCarAdapter;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.cache.MyPreference;
import com.fendador.entity.Coupon_item;
import com.fendador.entity.Coupons;
import com.fendador.entity.EditShopCarBean;
import com.fendador.entity.Egroups;
import com.fendador.entity.ResponseBean;
import com.fendador.entity.ShopCarCoupon;
import com.fendador.entity.shopcarbean.AddGifts;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.entity.shopcarbean.FreeGifts;
import com.fendador.entity.shopcarbean.Gifts;
import com.fendador.entity.shopcarbean.MainInfos;
import com.fendador.entity.shopcarbean.ShoppingCarData;
import com.fendador.eshoppinng.dialog.ShoppingCartPayAlarmDialog;
import com.fendador.eshoppinng.utils.LogUtils;
import com.fendador.util.AYSHttpUrlStr;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.NetWorkUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.RequestUtils;
import com.fendador.util.SingleClick;
import com.fendador.util.ToastUtil;
import com.fendador.util.activityutils.GoodsDetailPresenter;
import com.fendador.view.CustomPopWindow;
import com.fendador.view.ShopCarFreeGiftDialog;
import com.analysys.AnalysysAgent;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.common.Callback.CancelledException;
import org.xutils.common.Callback.CommonCallback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 购物车主页
 */

public class ShopCarFragment extends AYSFragment implements View.OnClickListener {

    /**
     * Used as the analytics page title in click events and passed to postUserAccessInfo on every
     * onResume.
     */
    private static final String PAGE_NAME = "购物车";

    /**
     * GO_GIFTS and GO_ADD_BUY are compared with the what value passed to the adapter's
     * gift/add-buy click listener in refreshCartList. The MESSAGE_ codes below are the what values mHandler
     * switches on. A sender must use the same number.
     */
    private static final int GO_ADD_BUY = 1340;
    private static final int GO_GIFTS = 1339;
    private static final int MESSAGE_UPDATE_NUM = 523;
    private static final int MESSAGE_UPDATE_NUM1 = 1020;
    private static final int MESSAGE_UPDATE_SHOP_CAR = 1416;
    private static final int MESSAGE_DELETE_GOODS = 1753;
    private static final int MESSAGE_EDIT_SHOPCAR_NUM_LOCATION = 1927;
    private static final int MESSAGE_EDIT_SHOPCAR_DEL_LOCATION = 1928;
    private static final int MESSAGE_EDIT_SHOPCAR_CHECK_LOCATION = 1929;
    private static final int MESSAGE_EDIT_SHOPCAR_SHOP_CHECK_LOCATION = 1019;

    private static final int MESSAGE_UPDATE_CHOOSE_STATUS = 1157; // 购物车勾选状态
    private static final int MESSAGE_PAY_GOODS_BY_MerchantCode = 1114;
    private static final int MESSAGE_GET_COUPON = 1625;
    /**
     * http_GetCartDetail holds whichever of getDetail or editCar started last, and
     * http_GetProductCoupon the latest isShowCoupons request. onStop cancels only these two; the
     * other requests in this class are not kept.
     */
    private Callback.Cancelable http_GetProductCoupon, http_GetCartDetail;
    private View view;
    /**
     * mListView shows the normal cart and mListView_edit the edit-mode copy; onClick swaps their
     * visibility when edit mode is entered or left.
     */
    private ListView mListView;
    private ListView mListView_edit;
    /**
     * Starts true; refreshCartList sets it from the server counts before the first select-all click can use
     * it.
     */
    private boolean isAllChose = true;
    private ImageView allChose, allChose_edit;
    /**
     * Coupons for the one shop picked through MESSAGE_GET_COUPON. getCoupon clears and refills it,
     * and the coupon dialog's adapter reads the same list object, so it is refilled in place
     * rather than replaced.
     */
    private List<Coupon_item> showList = new ArrayList<>();
    private GoodsDetailCouponsAdapter couponsAdpter;
    /**
     * Filled by isShowCoupons replies and handed to shoppingCarAdapter together with the cart on
     * every redraw.
     */
    private List<ShopCarCoupon> couponList = new ArrayList<>();    //购物车优惠券列表
    /**
     * Tracks the edit-mode select-all icon. refreshCartList sets it from the server counts,
     * setView_allChose_edit recomputes it from editCarList, and the allChose_edit click flips it
     * after changing every row.
     */
    private boolean isAllChose_edit = false;

    private LinearLayout linNoData, linNoNetwork;
    private TextView btn_pay, total_price;
    private TextView tv_ShopCarNum;
    private TextView edit_text, finish_text, cancel_text;
    private LinearLayout botem_liner;
    private LinearLayout botem_liner_edit;
    private RelativeLayout js_linear;
    /**
     * Presenter used by getCoupon to fetch a shop's coupons and by lingquCoupons to claim one;
     * each call replaces its single listener.
     */
    private GoodsDetailPresenter utils;

    private ShoppingCarAdapter shoppingCarAdapter; // 购物车数据
    private ShopCarHGAdapter adapter;   //换购

    private ShoppingCarData shoppingCarData;
    /**
     * Rebuilt as a new list by changeBeans on each redraw and on Cancel. Edit-mode handler
     * messages address it by fIndex (shop) and sIndex (product), so those indices are only valid
     * against the list the edit adapter currently shows.
     */
    private List<EditShopCarBean> editCarList;
    private EditShoppingCarAdapter editShoppingCarAdapter;

    /**
     * Set through setText and added to the next getDetail request only when not null.
     */
    private String isBuyAgain;
    /**
     * Bound to views of the add-buy popup each time initHgPop builds it, so the adapter callback
     * can update the chosen count and price.
     */
    TextView tv_Price, tv_chooseNum;
    /**
     * Millisecond clock value set by getNowTimeByNet and advanced by 1000 on each timer tick; it
     * is passed to shoppingCarAdapter on every redraw.
     */
    private long nowTime = 0;
    private CustomPopWindow mListPopWindow_hg, mListPopWindow_zp;
    private Context mContext;
    /**
     * Created here, but clearTimers sets it to null and initTimer makes a new one, because a
     * cancelled Timer cannot schedule again.
     */
    private Timer timer = new Timer();
    private MyTask task;
    /**
     * Scratch list of sku IDs that getCoupon rebuilds from the clicked shop before each coupon
     * request.
     */
    List<String> mList = new ArrayList<>();
    /**
     * Stays -1 until a MESSAGE_GET_COUPON message sets it; getCoupon uses it as an index into
     * getMainInfos, so getCoupon must not run before that message.
     */
    private int clickPosition = -1;

    private OnShoppingCartDataListener onShoppingCartDataListener;

    /**
     * onFinished is called when each deleteRedeemGoods request finishes, whether it succeeded,
     * failed or was cancelled.
     */
    public interface OnShoppingCartDataListener {
        void onShoppingCartData(ShoppingCarData shoppingCarData);

        void onFinished();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 不恢复已保存的子fragment状态
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        // Runs after the key is removed, because super.onCreate is where the saved bundle is read.
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the fragment manager adds the returned view to container.
        view = inflater.inflate(R.layout.fragment_new_shop_car, container, false);
        mListView = (ListView) view.findViewById(R.id.shop_view);
        mListView_edit = (ListView) view.findViewById(R.id.listview_goods);
        allChose = (ImageView) view.findViewById(R.id.allChose);
        allChose_edit = (ImageView) view.findViewById(R.id.allChose_edit);

        total_price = (TextView) view.findViewById(R.id.total_price);
        tv_ShopCarNum = (TextView) view.findViewById(R.id.tv_ShopCarNum);
        btn_pay = (TextView) view.findViewById(R.id.btn_pay);
        // The pay button starts enabled; its label and count are set later by refreshCartList.
        btn_pay.setEnabled(true);
        TextView btn_pay_edit = (TextView) view.findViewById(R.id.btn_pay_edit);
        edit_text = (TextView) view.findViewById(R.id.edit_text);
        finish_text = (TextView) view.findViewById(R.id.finish_text);
        cancel_text = (TextView) view.findViewById(R.id.cancel_text);
        botem_liner = view.findViewById(R.id.botem_liner);
        botem_liner_edit = view.findViewById(R.id.botem_liner_edit);
        js_linear = view.findViewById(R.id.js_linear);

        linNoData = (LinearLayout) view.findViewById(R.id.linNoData);
        TextView txtGoShopping = (TextView) view.findViewById(R.id.txtGoShopping);

        linNoNetwork = (LinearLayout) view.findViewById(R.id.linNoNetwork);
        TextView txtReload = (TextView) view.findViewById(R.id.txtReload);
        txtReload.setOnClickListener(this);
        linNoData.setVisibility(View.GONE);

        txtGoShopping.setOnClickListener(this);
        allChose_edit.setOnClickListener(this);
        btn_pay.setOnClickListener(this);
        btn_pay_edit.setOnClickListener(this);

        // Both adapters start with null data and are filled by refreshCartList; they share mHandler to
        // report item actions back.
        shoppingCarAdapter = new ShoppingCarAdapter(getActivity(), null, null, mHandler);
        mListView.setAdapter(shoppingCarAdapter);
        editShoppingCarAdapter = new EditShoppingCarAdapter(getActivity(), null, mHandler);
        mListView_edit.setAdapter(editShoppingCarAdapter);

        edit_text.setOnClickListener(this);

        finish_text.setOnClickListener(this);

        cancel_text.setOnClickListener(this);
        view.findViewById(R.id.ll_all_chose).setOnClickListener(this);
        // Cached so callbacks after async replies use the same context for toasts, analytics and
        // intents.
        mContext = getActivity();
        utils = new GoodsDetailPresenter(getActivity());
        return view;
    }

    /**
     * 刷新购物车列表
     */
    private void refreshCartList(ShoppingCarData shoppingCarData, long nowTime) {
        // Redraws the whole cart from one server reply: visibility of empty and edit controls,
        // coupon fetches, the seckill timer, item count, select-all state, both adapters, total
        // price and pay label. Every successful cart request reaches here through getNowTimeByNet.
        LogUtils.d("json111111111==>>", "" + new Gson().toJson(shoppingCarData));
        linNoNetwork.setVisibility(View.GONE);
        // No shops means the empty state. It hides totals and edit controls, shows the no-data
        // panel and returns before any adapter or price is updated.
        if (shoppingCarData == null || shoppingCarData.getMainInfos() == null || shoppingCarData.getMainInfos().size() == 0) {
            tv_ShopCarNum.setText("购物车");
            js_linear.setVisibility(View.GONE);
            linNoData.setVisibility(View.VISIBLE);
            edit_text.setVisibility(View.GONE);
            finish_text.setVisibility(View.GONE);
            cancel_text.setVisibility(View.GONE);
            return;
        } else {
            js_linear.setVisibility(View.VISIBLE);
            linNoData.setVisibility(View.GONE);
            edit_text.setVisibility(View.VISIBLE);
            finish_text.setVisibility(View.GONE);
            cancel_text.setVisibility(View.GONE);

            botem_liner.setVisibility(View.VISIBLE);
            botem_liner_edit.setVisibility(View.GONE);
            // Cleared before the loop because each qualifying shop's isShowCoupons reply appends
            // to this list.
            couponList.clear();
            for (MainInfos mainInfos : shoppingCarData.getMainInfos()) {
                // Coupons are only requested for shops whose type is 0 or whose merchant code
                // equals that fixed value; other shops are not fetched.
                if (mainInfos.getType() == 0 || "99999999".equals(mainInfos.getMerchantCode())) {
                    getCouponsInfo(mainInfos);
                }
            }
        }
        // Any item with isSeckill 1 restarts the countdown timer. The break only leaves the inner
        // item loop, so each shop holding a seckill item restarts it once more. Because
        // clearTimers always runs first, the result is still one scheduled task: two such shops
        // restart the timer twice and one timer remains.
        for (MainInfos infos : shoppingCarData.getMainInfos()) {
            for (CartItems items : infos.getCartItems()) {
                if (items.getIsSeckill() == 1) {
                    clearTimers();
                    initTimer();
                    break;
                }
            }
        }

        // Counts item rows, not quantities. Shops with 2 and 3 rows give "购物车(5)" even if one row
        // has quantity 10. The label is rewritten on each pass, and the last pass leaves the full
        // total.
        int num = 0;
        for (int i = 0; i < shoppingCarData.getMainInfos().size(); i++) {
            num = num + shoppingCarData.getMainInfos().get(i).getCartItems().size();
            tv_ShopCarNum.setText("购物车(" + num + ")");
        }

        // Select-all follows the server counts. With 4 of 5 checked, both icons show unchecked and
        // both flags go false. The next ll_all_chose click then sends isCheckAll 1 with every sku
        // ID; when all are checked, the click sends -1.
        if (shoppingCarData.getTotalCheckCount() == shoppingCarData.getTotalCount()) {
            allChose.setImageResource(R.mipmap.ic_agree);
            allChose_edit.setImageResource(R.mipmap.ic_agree);
            isAllChose = true;
            isAllChose_edit = true;
        } else {
            allChose.setImageResource(R.mipmap.ic_unagree);
            allChose_edit.setImageResource(R.mipmap.ic_unagree);
            isAllChose = false;
            isAllChose_edit = false;
        }
        DebugLog.d("DebugLog==" + new Gson().toJson(shoppingCarData.getMainInfos()));
        // changeBeans replaces editCarList here, so any unsaved edit-mode changes are discarded
        // whenever the cart is redrawn.
        shoppingCarAdapter.setData(shoppingCarData.getMainInfos(), couponList, nowTime);
        editShoppingCarAdapter.setData(changeBeans(shoppingCarData.getMainInfos()));

        /**
         * 点击赠送数量和换购跳转
         */
        List<MainInfos> mainInfos = shoppingCarData.getMainInfos();
        shoppingCarAdapter.setOnHgGiftClickListener((pos, what, view, merchantcodestr) -> {
            if (what == GO_GIFTS) {//赠品
                if (SingleClick.isFastClick()) {
                    showZpPop(mainInfos.get(pos).getFreeGifts(), view, merchantcodestr);
                }

            } else if (what == GO_ADD_BUY) {//换购
                if (SingleClick.isFastClick()) {
                    showHgPop(mainInfos.get(pos).getAddGifts(), view);
                }
            }

        });
        shoppingCarAdapter.notifyDataSetChanged();
        editShoppingCarAdapter.notifyDataSetChanged();

        // getTotalRealAmt is turned into a string and parsed back to a Double. The "0.00" pattern
        // always prints two decimals, so 7 becomes "¥7.00" and 12.5 becomes "¥12.50".
        Double total_price_d = Double.parseDouble(shoppingCarData.getTotalRealAmt() + "");
        DecimalFormat df = new DecimalFormat("0.00");
        String total_price_s = df.format(total_price_d);

        total_price.setText(String.format("¥%s", total_price_s));
        // The count on the pay button is the server's checked count, not the number of shops.
        btn_pay.setText(String.format(Locale.getDefault(), "去结算(%d)", shoppingCarData.getTotalCheckCount()));
    }

    /**
     * Requires that clearTimers ran before, or that no task was ever scheduled; refreshCartList keeps this
     * order.
     */
    private void initTimer() {
        // clearTimers leaves timer null, so a new Timer is made here on each restart.
        if (timer == null) {
            timer = new Timer();
        }
        // The task is only built when none exists; clearTimers nulls it first so a fresh task is
        // scheduled.
        if (task == null) {
            task = new MyTask() {
                @Override
                public void run() {
                    mHandler.sendEmptyMessage(MESSAGE_UPDATE_SHOP_CAR);
                }
            };
        }
        // No delay and a 1000 ms period, so the first tick fires at once and then every second on
        // the Timer's own thread. The task only posts a message, and mHandler does the UI work on
        // the thread that created the fragment.
        timer.schedule(task, 0, 1000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only toggles the no-network panel; the cart is still requested below whenever the member
        // is logged in.
        if (NetWorkUtil.netState(getActivity())) {
            linNoNetwork.setVisibility(View.GONE);
        } else {
            linNoNetwork.setVisibility(View.VISIBLE);
        }
        // The cart is reloaded on every resume, so changes made on other screens show up here.
        if (isLogin()) {
            getDetail();
        }
        postUserAccessInfo(PAGE_NAME);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the countdown. Both hiding and showing still reload the cart when logged
        // in; a reload that finds a seckill item restarts the timer through refreshCartList.
        if (hidden) {
            clearTimers();
        }

        if (isLogin()) {
            getDetail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the timer so no tick message arrives after the fragment is destroyed.
        clearTimers();
        if (shoppingCarData != null) {
            shoppingCarData = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The timer stops while paused; the next refreshCartList after onResume restarts it if a seckill
        // item remains.
        cancelProDlg();
        clearTimers();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.edit_text://点击编辑
                // Entering edit mode only swaps views and bars. The edit list already holds the
                // copy made by the last refreshCartList.
                AppTools.hideSoftInput(getActivity(), edit_text);
                Map<String, Object> map = new HashMap<>();
                map.put("$title",  PAGE_NAME);
                map.put("btn_name", "编辑");
                AnalysysUtils.btnClick(getActivity(), map);
                edit_text.setVisibility(View.GONE);
                finish_text.setVisibility(View.VISIBLE);
                cancel_text.setVisibility(View.VISIBLE);
                mListView.setVisibility(View.GONE);
                mListView_edit.setVisibility(View.VISIBLE);
                botem_liner.setVisibility(View.GONE);
                botem_liner_edit.setVisibility(View.VISIBLE);
                break;
            case R.id.finish_text://点击编辑中的完成
                edit_text.setVisibility(View.VISIBLE);
                finish_text.setVisibility(View.GONE);
                cancel_text.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView_edit.setVisibility(View.GONE);
                botem_liner.setVisibility(View.VISIBLE);
                botem_liner_edit.setVisibility(View.GONE);
                // Sends the whole edit list, checked state and quantities included. The server
                // reply then redraws both lists; editCar returns early when edit mode was never
                // filled.
                editCar(editCarList);
                break;
            // Cancel switches the views back and rebuilds editCarList from the loaded cart through
            // changeBeans, so local edits are dropped.
            case R.id.cancel_text://点击取消
                if (shoppingCarData != null && shoppingCarData.getMainInfos() != null) {
                    editShoppingCarAdapter.setData(changeBeans(shoppingCarData.getMainInfos()));
                    setView_allChose_edit();
                    editShoppingCarAdapter.notifyDataSetChanged();
                }
                edit_text.setVisibility(View.VISIBLE);
                finish_text.setVisibility(View.GONE);
                cancel_text.setVisibility(View.GONE);
                mListView.setVisibility(View.VISIBLE);
                mListView_edit.setVisibility(View.GONE);
                botem_liner.setVisibility(View.VISIBLE);
                botem_liner_edit.setVisibility(View.GONE);
                break;
            // The request is sent with isAllChose as it stands now. The flag itself changes only
            // when the reply redraws the cart.
            case R.id.ll_all_chose:
                updateChooseStatus(getShopCarSkuIds(), isAllChose ? -1 : 1);//全选/取消
                break;
            // Changes only the local edit copy. The server sees these check marks when Finish
            // sends editCar.
            case R.id.allChose_edit://点击编辑中的全选
                if (isAllChose_edit) {
                    for (EditShopCarBean d : editCarList) {
                        for (EditShopCarBean.EditShopCarPro pro : d.getList()) {
                            pro.setProCheckStatus(0);//全部取消勾选
                        }
                    }
                    allChose_edit.setImageResource(R.mipmap.ic_unagree);
                } else {
                    for (EditShopCarBean d : editCarList) {
                        for (EditShopCarBean.EditShopCarPro pro : d.getList()) {
                            pro.setProCheckStatus(1);//全部勾选
                        }
                    }
                    allChose_edit.setImageResource(R.mipmap.ic_agree);
                }
                editShoppingCarAdapter.notifyDataSetChanged();
                isAllChose_edit = !isAllChose_edit;
                break;
            // Deletes checked rows from the local edit copy in two passes. It first maps each
            // checked product to its shop index, then removes them, so indices are not shifted
            // during the scan. Example: shop 0 holds A (checked) and B, and shop 1 holds C
            // (checked). Shop 0 keeps B, and shop 1 becomes empty and is dropped by the iterator
            // loop. Nothing is sent until Finish.
            case R.id.btn_pay_edit:
                Map<EditShopCarBean.EditShopCarPro, Integer> map1 = new HashMap<>();
                int n;
                for (int m = 0; m < editCarList.size(); m++) {
                    // 获取商铺下的商品条数
                    n = editCarList.get(m).getList().size();
                    for (int i = 0; i < n; i++) {
                        if (editCarList.get(m).getList().get(i).getProCheckStatus() == 1) {
                            //map存放每次勾选所属的List<EditShopCarPro>编号
                            map1.put(editCarList.get(m).getList().get(i), m);
                        }
                    }
                }
                // 在原始数据中删除勾选的条目
                for (EditShopCarBean.EditShopCarPro key : map1.keySet()) {
                    DebugLog.e("key===" + key + "   value===" + map1.get(key));
                    editCarList.get(map1.get(key)).getList().remove(key);
                }
                //删除商铺下没有任何商品的情况
                for (Iterator<EditShopCarBean> iter = editCarList.iterator(); iter.hasNext(); ) {
                    EditShopCarBean bean = iter.next();
                    if (bean.getList() == null || bean.getList().size() == 0) {
                        iter.remove();
                    }
                }
                editShoppingCarAdapter.notifyDataSetChanged();
                break;
            case R.id.btn_pay://点击去结算
                Map<String, Object> map11 = new HashMap<>();
                map11.put("btn_name", "去结算");
                map11.put("$title", PAGE_NAME);
                AnalysysUtils.btnClick(mContext, map11);
                // The toast appears when nothing is checked; the shop count below decides whether
                // anything else happens.
                if (shoppingCarData != null && shoppingCarData.getTotalCheckCount() == 0) {
                    AppTools.showToast("您还没有选择宝贝哦~");
                }
                if (shoppingCarData == null) {
                    break;
                }
                List<MainInfos> mainInfos = shoppingCarData.getMainInfos();
                if (mainInfos == null) {
                    break;
                }
                // 计算一共选中了几个分店铺
                int centerCount = 0;
                for (MainInfos mainInfo : mainInfos) {
                    List<CartItems> cartItemsList = mainInfo.getCartItems();
                    if (cartItemsList == null || cartItemsList.size() == 0) {
                        continue;
                    }
                    for (CartItems c : cartItemsList) {
                        if (c.getIsChoose() == 1) {
                            centerCount++;
                            break;
                        }
                    }
                }
                // 只选中了一个店铺，则直接结算该店铺
                if (centerCount == 1) {
                    // With exactly one such shop, the labelled loop finds the first shop with a
                    // chosen item and takes its type and merchant code. judgeWindow then decides
                    // between the gift prompt and direct checkout.
                    String centerCode = "";
                    double type = 0;
                    A:
                    for (MainInfos mainInfo : mainInfos) {
                        List<CartItems> cartItemsList = mainInfo.getCartItems();
                        if (cartItemsList == null || cartItemsList.size() == 0) {
                            continue;
                        }
                        boolean hasChoose = false;
                        for (CartItems c : cartItemsList) {
                            if (c.getIsChoose() == 1) {
                                type = mainInfo.getType();
                                hasChoose = true;
                                break;
                            }
                        }
                        if (hasChoose) {
                            centerCode = mainInfo.getMerchantCode();
                            break A;
                        }
                    }
                    if (!TextUtils.isEmpty(centerCode)) {
                        judgeWindow(type, centerCode);
                    }
                } else if (centerCount > 1) {
                    // Several shops go to a picker dialog listing each shop with a positive
                    // amount, so checkout happens one shop at a time.
                    payGoodsList();
                }
                break;
            case R.id.txtGoShopping:
                // If the host activity has a home tab, that tab is clicked; otherwise MainActivity
                // is restarted as a new task that clears the current one.
                if (getActivity().findViewById(R.id.ll_home) != null) {
                    getActivity().findViewById(R.id.ll_home).performClick();
                } else {
                    startActivity(new Intent(getActivity(), MainActivity.class)
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                }
                break;
            case R.id.image:
                // Opens the login screen with a slide-in transition.
                Intent loginIntent = new Intent();
                loginIntent.setClass(getActivity(), LoginActivity.class);
                startActivity(loginIntent);
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.outof_in_left);
                break;
            case R.id.txtReload:
                getDetail();
                break;
            default:
                break;
        }
        // Every click reaches this tracking call, including the early breaks inside the checkout
        // case.
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * 判断是否需要弹出选择赠品的弹窗
     *
     * @param mainInfo
     * @return
     */
    private boolean isNeedPopWindow(MainInfos mainInfo) {
        // Decides whether checkout should first offer the free-gift picker for one shop.
        if (mainInfo == null) {
            return false;
        }
        List<FreeGifts> gifts = mainInfo.getFreeGifts();
        if (gifts == null || gifts.size() == 0) {
            return false;
        }
        for (FreeGifts item : gifts) {
            if (item == null) {
                continue;
            }
            // A gift group needs the popup when it still grants gifts (qty > 0), none have been
            // chosen yet, and at least one gift in it can still be given. Example: a group with
            // qty 1, chooseQty 0 and gifts with maxQty 0 and 2 returns true; with maxQty 0 and 0
            // it is skipped.
            int libraryLevel = item.getQty();
            int chooseQty = item.getChooseQty();
            if (libraryLevel > 0 && chooseQty == 0) {
                if (groupHaveFreeGift(item.getGifts())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 判断赠品状态内是否有可赠送的赠品
     *
     * @param gifts
     * @return
     */
    private boolean groupHaveFreeGift(List<Gifts> gifts) {
        // An empty or null gift list means nothing can be given.
        if (gifts == null || gifts.size() == 0) {
            return false;
        }
        for (Gifts item : gifts) {
            // One gift with maxQty above zero is enough.
            if (item.getMaxQty() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 获取购物车全部商品的skuId数组
     *
     * @return
     */
    public String[] getShopCarSkuIds() {
        // Collects the sku ID of every item in every shop, checked or not, in display order. It
        // reads shoppingCarData directly, so it needs a loaded cart.
        List<String> skuIds = new ArrayList<>();
        for (MainInfos mainInfos : shoppingCarData.getMainInfos()) {
            for (CartItems cartItems : mainInfos.getCartItems()) {
                skuIds.add(cartItems.getSkuId());
            }
        }
        return skuIds.toArray(new String[skuIds.size()]);
    }

    public void setText(String s) {
        DebugLog.e(s);
        // Stored only; it takes effect on the next getDetail.
        isBuyAgain = s;
    }

    /**
     * 获取购物车数据
     */
    private void getDetail() {
        // Shows the progress dialog; every callback below hides it again.
        showProDlg("");
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/GetCartDetail";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        try {
            //会员号
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            if (isBuyAgain != null)
                jsonObject.put("isBuyAgain", isBuyAgain);
            RequestUtils req = new RequestUtils(getActivity(), params);
            // prepareReq receives the JSON text and the method name, and its result becomes the
            // request body.
            String jsonStr = req.prepareReq(jsonObject.toString(), "Shopping.BuyCart.GetCartDetail");
            DebugLog.e(jsonStr);
            params.setBodyContent(jsonStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept so onStop can cancel the request if the fragment stops before the reply arrives.
        http_GetCartDetail = x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.d("购物车数据" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String message = json.getString("message");
                    if (json.getInt("code") == 200) {
                        // getJSONObject throws JSONException when data is absent or not an object,
                        // so such a reply ends in the catch below and the cart is not redrawn.
                        if (json.getJSONObject("data") != null) {
                            Gson gson = new Gson();
                            shoppingCarData = gson.fromJson(json.getJSONObject("data").toString(), ShoppingCarData.class);
                            // On success the chain is: store the cart, stamp nowTime from the
                            // clock, then redraw through refreshCartList.
                            getNowTimeByNet();
                        }
                    } else {
                        // A non-200 code shows the server's message and leaves the displayed cart
                        // unchanged.
                        ToastUtil.showMsg(getActivity(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e("result==" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e("ex==1" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                cancelProDlg();
                DebugLog.e("ex==2" + cex.getCause());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });

    }

    /**
     * 点击完成时编辑购物车
     *
     * @param list
     */
    private void editCar(List<EditShopCarBean> list) {
        // Null means edit mode was never filled, so there is nothing to send.
        if (list == null) return;
        DebugLog.e(new Gson().toJson(list));
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/ResetBuyCart";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // One entry per product still in the edit copy, with its sku, quantity and check
            // state. Rows deleted locally are simply left out of products.
            for (EditShopCarBean d : list) {
                for (EditShopCarBean.EditShopCarPro pro : d.getList()) {
                    try {
                        JSONObject obj = new JSONObject();
                        obj.put("skuId", pro.getSkuId());
                        obj.put("Qty", pro.getChooseQty());
                        obj.put("IsChoose", pro.getProCheckStatus());
                        jsonArray.put(obj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            jsonObject.put("products", jsonArray);
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            RequestUtils req = new RequestUtils(getActivity(), params);
            String jsonStr = req.prepareReq(jsonObject.toString(), "Shopping.BuyCart.ResetBuyCart");
            DebugLog.e(jsonStr);
            params.setBodyContent(jsonStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reuses the http_GetCartDetail handle, so onStop cancels whichever of getDetail or
        // editCar started last.
        http_GetCartDetail = x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String message = json.getString("message");
                    if (json.getInt("code") == 200) {
                        Gson gson = new Gson();
                        // Unlike getDetail, this shows no progress dialog and stores the reply's
                        // data directly, then redraws.
                        shoppingCarData = gson.fromJson(json.getJSONObject("data").toString(), ShoppingCarData.class);
                        getNowTimeByNet();
                    } else {
                        ToastUtil.showMsg(getActivity(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e("result==" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e("ex==1" + ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e("ex==2" + cex.getCause());
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * 删除购物车的物品
     *
     * @param skuId
     */
    private void deleteGoods(String skuId) {
        // Deletes a single sku; the adapter sends it through MESSAGE_DELETE_GOODS.
        showProDlg("");
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/DelProduct";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // JSONArray.put returns the same array, so the one-element array is built inline as
            // skuIds.
            jsonObject.put("skuIds", jsonArray.put(skuId));
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            RequestUtils req = new RequestUtils(getActivity(), params);
            String jsonStr = req.prepareReq(jsonObject.toString(), "Shopping.BuyCart.DelProduct");
            DebugLog.e(jsonStr);
            params.setBodyContent(jsonStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Not kept in a field, so onStop does not cancel this request.
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String message = json.getString("message");
                    if (json.getInt("code") == 200) {
                        if (json.getJSONObject("data") != null) {
                            Gson gson = new Gson();
                            // The reply carries the updated cart, so no second getDetail is
                            // needed.
                            shoppingCarData = gson.fromJson(json.getJSONObject("data").toString(), ShoppingCarData.class);
                            getNowTimeByNet();
                        }
                    } else {
                        ToastUtil.showMsg(getActivity(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e("result==" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * 更改购物车商品种购买的数量
     *
     * @param skuId
     * @param quantity
     */
    private void updateCount(String skuId, int quantity) {
        showProDlg("");
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/UpProductBuyCart";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        try {
            // quantity is the new total taken from the message's "num" value, not a difference.
            jsonObject.put("skuId", skuId);
            jsonObject.put("quantity", quantity);
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            RequestUtils req = new RequestUtils(getActivity(), params);
            String jsonStr = req.prepareReq(jsonObject.toString(), "Shopping.BuyCart.UpProductBuyCart");
            DebugLog.e(jsonStr);
            params.setBodyContent(jsonStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                // The dialog is closed before parsing and again in onFinished.
                cancelProDlg();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String message = json.getString("message");
                    if (json.getInt("code") == 200) {
                        if (json.getJSONObject("data") != null) {
                            Gson gson = new Gson();
                            shoppingCarData = gson.fromJson(json.getJSONObject("data").toString(), ShoppingCarData.class);
                            getNowTimeByNet();
                        }
                    } else {
                        ToastUtil.showMsg(getActivity(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e("result==" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * 删除换购商品
     *
     * @param giftSkuId
     * @param groupId
     */
    public void deleteRedeemGoods(String giftSkuId, String groupId) {
        // Removes one add-buy gift from a group. It sends lower-case memberid and clientid keys,
        // unlike the other cart calls, with the client code read through the ver_code string
        // resource.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/DelCartGift";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("giftSkuId", giftSkuId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("memberid", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("clientid", MyPreference.getInstance(getActivity()).getClientCode(getActivity().getResources().getString(R.string.ver_code)));
            RequestUtils requestUtils = new RequestUtils(mContext, params);
            String requestParams = requestUtils.prepareReq(jsonObject.toString(), "Shopping.BuyCart.DelCartGift");
            DebugLog.d("requestParams==>>" + requestParams);
            params.setBodyContent(requestParams);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                try {
                    Gson gson = new Gson();
                    // Parsed with a TypeToken so the generic ResponseBean keeps its
                    // ShoppingCarData type.
                    ResponseBean<ShoppingCarData> responseBean = gson.fromJson(result, new TypeToken<ResponseBean<ShoppingCarData>>() {
                    }.getType());
                    if (responseBean != null)
                        if (responseBean.isSuccess()) {
                            // Success reloads the cart with getDetail instead of using the
                            // returned data.
                            getDetail();
                        } else if (!TextUtils.isEmpty(responseBean.getMessage()))
                            AppTools.showToast(responseBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // The external listener is told after every finish, including errors.
                if (onShoppingCartDataListener != null) {
                    onShoppingCartDataListener.onFinished();
                }
            }
        });
    }

    public void setOnShoppingCartDataListener(OnShoppingCartDataListener onShoppingCartDataListener) {
        this.onShoppingCartDataListener = onShoppingCartDataListener;
    }

    /**
     * 购物车勾选状态
     *
     * @param ids
     * @param isAllCheck 为-1时不传skuId
     */
    private void updateChooseStatus(String[] ids, int isAllCheck) {
        showProDlg("");
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/CheckProductBuyCart";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        JSONArray jSONArray = new JSONArray();
        // isAllCheck -1 sends an empty skuIds array; any other value sends every ID passed in.
        // Both the select-all click and the adapter's MESSAGE_UPDATE_CHOOSE_STATUS message use
        // this path.
        if (isAllCheck != -1) {
            for (String skuId : ids) {
                jSONArray.put(skuId);
            }
        }
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("skuIds", jSONArray);
            jsonObject.put("isCheckAll", isAllCheck);
            RequestUtils req = new RequestUtils(getActivity(), params);
            String jsonStr = req.prepareReq(jsonObject.toString(), "Shopping.BuyCart.CheckProductBuyCart");
            DebugLog.e(jsonStr);
            params.setBodyContent(jsonStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("result==" + result);
                cancelProDlg();
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    String message = json.getString("message");
                    if (json.getInt("code") == 200) {
                        if (json.getJSONObject("data") != null) {
                            Gson gson = new Gson();
                            shoppingCarData = gson.fromJson(json.getJSONObject("data").toString(), ShoppingCarData.class);
                            getNowTimeByNet();
                        }
                    } else {
                        ToastUtil.showMsg(getActivity(), message);
                    }
                } catch (JSONException e) {
                    DebugLog.e("result==" + e.toString());
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                cancelProDlg();
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * 获取店铺商品可领取的优惠券
     */
    public void getCoupon(int type) {
        if (mList != null && mList.size() != 0) {
            mList.clear();
        }
        // Builds the sku list from the shop at clickPosition, so MESSAGE_GET_COUPON must have set
        // it first.
        for (CartItems items : shoppingCarData.getMainInfos().get(clickPosition).getCartItems()) {
            mList.add(items.getSkuId());
        }
        String[] sku = new String[mList.size()];

        String memberID = MyPreference.getInstance(getActivity()).getMemberID();
        utils.getProductCoupons(mList.toArray(sku), memberID);

        // The listener is set after the fetch call and replaces any earlier one on the presenter.
        utils.setOnCouponsDataListener(new GoodsDetailPresenter.onCouponsDataListener() {
            @Override
            public void onCouponsData(Coupons coupons) {

                if (showList != null) {
                    showList.clear();
                }
                // The list is refilled in place, so the dialog adapter that holds showList sees
                // the new coupons.
                showList.addAll(coupons.getData());
                // Type 1 comes from MESSAGE_GET_COUPON and opens the dialog; other values, such as
                // 2 after a claim, only refresh it, so couponsAdpter must already exist from
                // showCoupons.
                if (type == 1) {
                    showCoupons();
                } else {
                    couponsAdpter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Created on the thread that builds the fragment, so messages from the timer thread and from
     * the adapters are handled there. The lint warning is suppressed because this inner class
     * keeps a reference to the fragment.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MESSAGE_UPDATE_NUM:
                    DebugLog.i("notify----nums");
                    // The sender must put "skuId" and "num" in the message bundle.
                    updateCount(msg.getData().getString("skuId"), msg.getData().getInt("num"));
                    break;
                case MESSAGE_DELETE_GOODS:
                    DebugLog.i("delete----nums");
                    deleteGoods(msg.getData().getString("skuId"));
                    break;
                case MESSAGE_UPDATE_CHOOSE_STATUS:
                    DebugLog.i("notify----status");
                    // The sender supplies "skuIds" and "type"; type -1 sends no IDs.
                    updateChooseStatus(msg.getData().getStringArray("skuIds"), msg.getData().getInt("type"));
                    break;
                case MESSAGE_GET_COUPON:
                    DebugLog.i("get----coupons");
                    // "index" is a shop position in getMainInfos, which getCoupon reads through
                    // clickPosition.
                    clickPosition = msg.getData().getInt("index");
                    DebugLog.i("get----coupons---clickPosition" + clickPosition);
                    getCoupon(1);
                    break;
                case MESSAGE_UPDATE_SHOP_CAR:
                    DebugLog.i("notify----刷新购物车nowTime" + nowTime);
                    nowTime = nowTime + 1000;
                    // A negative value stops the timer and reloads the cart. task is not cleared
                    // here, so the next refreshCartList relies on clearTimers before initTimer.
                    if (nowTime < 0) {
                        timer.cancel();
                        timer = null;
                        getDetail();
                    } else if (shoppingCarAdapter != null && shoppingCarData != null) {
                        shoppingCarAdapter.setData(shoppingCarData.getMainInfos(), couponList, nowTime);
                        shoppingCarAdapter.notifyDataSetChanged();
                    }
                    break;
                case MESSAGE_UPDATE_NUM1:
                    DebugLog.i("notify----nums");
                    // The sender supplies "giftSkuId" and "groupId" for the gift to delete.
                    deleteRedeemGoods(msg.getData().getString("giftSkuId"), msg.getData().getString("groupId"));
                    break;
                case MESSAGE_EDIT_SHOPCAR_CHECK_LOCATION:
                    int fIndex = msg.getData().getInt("fIndex");
                    int sIndex = msg.getData().getInt("sIndex");
                    int more = msg.getData().getInt("type");
                    // Changes one product's check mark in the edit copy, then recomputes the edit
                    // select-all icon.
                    editCarList.get(fIndex).getList().get(sIndex).setProCheckStatus(more);
                    DebugLog.i("notify----编辑购物车");
                    setView_allChose_edit();
                    editShoppingCarAdapter.notifyDataSetChanged();
                    break;
                case MESSAGE_EDIT_SHOPCAR_DEL_LOCATION:
                    int pos1 = msg.getData().getInt("fIndex");
                    int Sposition1 = msg.getData().getInt("sIndex");
                    // Removes the row at sIndex; a shop left empty is dropped, which shifts the
                    // indices of later shops.
                    editCarList.get(pos1).getList().remove(Sposition1);
                    for (Iterator<EditShopCarBean> iter = editCarList.iterator(); iter.hasNext(); ) {
                        EditShopCarBean bean = iter.next();
                        if (bean.getList() == null || bean.getList().size() == 0) {
                            iter.remove();
                        }
                    }
                    DebugLog.i("notify----编辑购物车");
                    setView_allChose_edit();
                    editShoppingCarAdapter.notifyDataSetChanged();
                    break;
                case MESSAGE_EDIT_SHOPCAR_NUM_LOCATION:
                    DebugLog.i("notify----编辑购物车");
                    int fPos = msg.getData().getInt("fIndex");
                    int SPos = msg.getData().getInt("sIndex");
                    int numpos = msg.getData().getInt("num");
                    // Only the local quantity changes; it reaches the server when Finish calls
                    // editCar.
                    editCarList.get(fPos).getList().get(SPos).setChooseQty(numpos);
                    editShoppingCarAdapter.notifyDataSetChanged();
                    break;
                case MESSAGE_EDIT_SHOPCAR_SHOP_CHECK_LOCATION:
                    int pos = msg.getData().getInt("fIndex");
                    int status = msg.getData().getInt("type");
                    // Ticking a shop sets every product in it and the shop's own flag to the same
                    // status.
                    for (EditShopCarBean.EditShopCarPro pro : editCarList.get(pos).getList()) {
                        pro.setProCheckStatus(status);
                    }
                    editCarList.get(pos).setShopCheckStatus(status);
                    DebugLog.i("notify----编辑购物车");
                    setView_allChose_edit();
                    editShoppingCarAdapter.notifyDataSetChanged();
                    break;
                case 1728:
                    DebugLog.i("notify----获取优惠券状态刷新购物车");
                    break;
                case 1729:
                    DebugLog.i("notify----领取优惠券刷新优惠券列表");
                    break;
                case MESSAGE_PAY_GOODS_BY_MerchantCode:
                    DebugLog.i("notify----分店铺获取预订单");
                    // The sender supplies "type" as a double and "MerchantCode"; judgeWindow then
                    // runs as for single-shop checkout.
                    judgeWindow(msg.getData().getDouble("type"), msg.getData().getString("MerchantCode"));
                    break;

            }
        }
    };

    /**
     * Set by judgeWindow to the shop matching the chosen merchant code. The gift dialog's
     * callbacks read it after judgeWindow has returned.
     */
    private MainInfos mainInfos = null;

    /**
     * 编辑模式下根据商品勾选状态刷新全选按钮
     */
    private void setView_allChose_edit() {
        // Starts true, so an empty edit list shows the select-all icon as checked. The break only
        // leaves the inner loop, but one unchecked product keeps the result false.
        boolean allChecked = true;
        for (EditShopCarBean d : editCarList) {
            for (EditShopCarBean.EditShopCarPro pro : d.getList()) {
                if (pro.getProCheckStatus() == 0) {
                    allChecked = false;
                    break;
                }
            }
        }
        isAllChose_edit = allChecked;
        if (isAllChose_edit) {
            allChose_edit.setImageResource(R.mipmap.ic_agree);
        } else {
            allChose_edit.setImageResource(R.mipmap.ic_unagree);
        }
    }

    private void showHgPop(List<AddGifts> addGifts, TextView location) {
        // The content view is inflated without a parent, because the popup window hosts it.
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.pop_list, null);
        initHgPop(contentView, addGifts);
        // A full-screen popup is dropped below the tapped view, offset 20 pixels down.
        mListPopWindow_hg = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .setAnimationStyle(R.style.show_pop_anim)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                .create()
                .showAsDropDown(location, 0, 20);

        // Records an analytics page view for the add-buy page each time the popup opens.
        AnalysysAgent.pageView(mContext, "换购页");
    }

    /**
     * 初始化换购弹窗数据
     *
     * @param contentView
     * @param addGifts
     */
    private void initHgPop(View contentView, List<AddGifts> addGifts) {
        RecyclerView close_pop = (RecyclerView) contentView.findViewById(R.id.recycle_zp);
        LinearLayout pop_close = contentView.findViewById(R.id.close_pop);
        TextView title = contentView.findViewById(R.id.title_name);
        // Rebound on every popup build, so the adapter callback writes into this popup's labels.
        tv_chooseNum = contentView.findViewById(R.id.tv_chooseNum);
        tv_Price = contentView.findViewById(R.id.tv_Price);
        title.setText("超值换购");
        TextView sure_btn = contentView.findViewById(R.id.sure_btn);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        close_pop.setLayoutManager(mLayoutManager);
        // The callback ignores its arguments and recomputes totals from adapter.getData(). In each
        // key split on "-", the third part is the pay price. Example: a key whose third part is
        // 12.5 with value 2 gives "已选2件" and ¥25.0 as formatted by PriceUtil. With an empty map
        // the loop never runs, so the labels keep their previous text.
        adapter = new ShopCarHGAdapter(getActivity(), (totalQty, totalPrice) -> {
            int numTotal = 0;
            double price = 0;
            for (Map.Entry<String, Integer> entry : adapter.getData().entrySet()) {
                String[] split = entry.getKey().split("-");
                String payPrice = split[2];      //换购支付金额
                int num = entry.getValue();
                numTotal = numTotal + num;
                tv_chooseNum.setText("已选" + numTotal + "件");
                price = price + num * (Double.parseDouble(payPrice));
                LogUtils.d("numTotal======>",numTotal+ "");
                LogUtils.d("TotalPrice======>",price+ "");
                tv_chooseNum.setText("已选" + numTotal + "件");
                tv_Price.setText("¥" + PriceUtil.parseDouble(price));
            }

        });
        adapter.setData(addGifts);
        close_pop.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        double totalPrice = 0;
        int totalNum = 0;
        // The initial labels come from the server's choices. The count sums each group's
        // chooseQty, and the price sums payPrice × chooseQty over each chosen gift. Example: one
        // gift at 9.9 chosen twice gives 2 items and 19.8. If nothing is chosen, the labels keep
        // their layout text.
        for (int i = 0; i < addGifts.size(); i++) {
            if (addGifts.get(i).getChooseQty() > 0) {
                totalNum = totalNum + addGifts.get(i).getChooseQty();
                tv_chooseNum.setText("已选" + totalNum + "件");
                for (int j = 0; j < addGifts.get(i).getGifts().size(); j++) {
                    if (addGifts.get(i).getGifts().get(j).getChooseQty() > 0) {
                        double payPrice = addGifts.get(i).getGifts().get(j).getPayPrice();
                        int chooseQty = addGifts.get(i).getGifts().get(j).getChooseQty();
                        if (chooseQty > 0) {
                            Log.e("totalPrice价格 ", payPrice + "");
                            totalPrice = totalPrice + (payPrice * chooseQty);
                            tv_Price.setText("¥" + PriceUtil.parseDouble(totalPrice));
                        }
                    }
                }
            }
        }
        // Closing discards the selections; only the confirm button sends them.
        pop_close.setOnClickListener(view -> mListPopWindow_hg.dissmiss());
        //换购点击确定
        sure_btn.setOnClickListener(v -> {
            Map<String, Object> map = new HashMap<>();
            map.put("btn_name", "确定");
            map.put("$title", "换购页");
            AnalysysUtils.btnClick(mContext, map);
            Map<String, Integer> data = adapter.getData();   //获取数值
            mListPopWindow_hg.dissmiss();
            editCartGifts_addGifts(data);
        });
    }

    /**
     * 展示赠品弹窗
     *
     * @param freeGifts
     * @param textView
     */
    private void showZpPop(List<FreeGifts> freeGifts, TextView textView, String merchantcode) {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popzp_list, null);
        initZpPop(contentView, freeGifts, merchantcode);

        // A null anchor comes from judgeWindow's onNeed; the popup is then dropped below the
        // fragment's root view instead of a row.
        if (textView != null) {
            mListPopWindow_zp = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .setAnimationStyle(R.style.show_pop_anim)

                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    .create()
                    .showAsDropDown(textView, 0, 20);
        } else {
            mListPopWindow_zp = new CustomPopWindow.PopupWindowBuilder(getActivity())
                    .setView(contentView)
                    .setAnimationStyle(R.style.show_pop_anim)
                    .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
                    .create()
                    .showAsDropDown(view);
        }

        // Records an analytics page view for the gift page.
        AnalysysAgent.pageView(mContext, "选择赠品页");
    }

    private void initZpPop(View contentView, List<FreeGifts> freeGifts, String merchantcode) {
        RecyclerView close_pop = (RecyclerView) contentView.findViewById(R.id.recycle_zp);
        LinearLayout pop_close = contentView.findViewById(R.id.close_pop);
        TextView sure_btn = contentView.findViewById(R.id.sure_btn);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        close_pop.setLayoutManager(mLayoutManager);
        // A local adapter is used here, unlike the add-buy popup, and receives the shop's merchant
        // code.
        ShopCarZPAdapter adapter = new ShopCarZPAdapter(getActivity(), merchantcode);
        adapter.setData(freeGifts);
        close_pop.setAdapter(adapter);
        adapter.notifyDataSetChanged();


        pop_close.setOnClickListener(view -> mListPopWindow_zp.dissmiss());

        // Confirm closes the popup and sends every selected gift with its quantity through
        // editCartGifts_freeGifts; the reply reloads the cart.
        sure_btn.setOnClickListener(v -> {
            Map<String, Integer> data = adapter.getData();

            for (Map.Entry entry : data.entrySet()) {
                DebugLog.e("Key = " + entry.getKey() + ", Value = " + entry.getValue());
            }
            mListPopWindow_zp.dissmiss();
            editCartGifts_freeGifts(data);
        });
    }

    /**
     * 判断是否需要弹出弹窗
     *
     * @param type
     * @param merchantCode
     */
    private void judgeWindow(double type, String merchantCode) {
        // Decides whether checking out one shop should first offer the free-gift picker.
        if (shoppingCarData == null || TextUtils.isEmpty(merchantCode)) {
            return;
        }
        List<MainInfos> mainInfos = shoppingCarData.getMainInfos();
        if (mainInfos == null || mainInfos.size() == 0) {
            return;
        }
        // The loop does not break, so if several shops share a code, the last match wins.
        for (MainInfos shop : mainInfos) {
            if (shop != null && merchantCode.equals(shop.getMerchantCode())) {
                this.mainInfos = shop;
            }
        }
        if (this.mainInfos == null) {
            return;
        }
        // The dialog either opens the gift popup (onNeed), which does not go on to checkout, or
        // proceeds to payment (onNotNeed). Type 1 goes to cross-border checkout and any other type
        // to the pre-order.
        if (isNeedPopWindow(this.mainInfos)) {
            ShopCarFreeGiftDialog shopCarFreeGiftDialog = new ShopCarFreeGiftDialog(mContext);
            shopCarFreeGiftDialog.setOnClickListener(new ShopCarFreeGiftDialog.OnClickListener() {
                @Override
                public void onNeed() {
                    showZpPop(ShopCarFragment.this.mainInfos.getFreeGifts(), null, ShopCarFragment.this.mainInfos.getMerchantCode());
                }

                @Override
                public void onNotNeed() {
                    if (type == 1) {
                        payCrossBorderPurcharse(merchantCode);
                    } else {
                        payGoods(merchantCode);
                    }
                }
            });
            shopCarFreeGiftDialog.showDialog();
        } else {
            if (type == 1) {
                payCrossBorderPurcharse(merchantCode);
            } else {
                payGoods(merchantCode);
            }
        }
    }


    /**
     * 跨境购结算
     *
     * @param MerchantCode
     */
    private void payCrossBorderPurcharse(String MerchantCode) {
        this.showProDlg("");
        // Requests a checkout link for one shop; fromSite is sent as 1.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/CreateCrossCheckOut");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("MerchantCode", MerchantCode);
            jsonObject.put("fromSite", 1);
            RequestUtils req = new RequestUtils(getActivity(), params);
            String simpleName = req.prepareReq(jsonObject.toString(), "Shopping.Cashier.CreateCrossCheckOut");
            DebugLog.d("RequestParams==>>" + simpleName);
            params.setBodyContent(simpleName);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d("onSuccess==>>" + result);
                cancelProDlg();
                JSONObject jsonBject;
                try {
                    jsonBject = new JSONObject(result);
                    // data is read before code is checked, so a reply without a data object throws
                    // and shows neither the page nor the toast.
                    JSONObject json = jsonBject.getJSONObject("data");
                    String message = jsonBject.getString("message");
                    int code = jsonBject.getInt("code");
                    if (code == 200) {
                        String linkUrl = json.getString("result");
                        if (!TextUtils.isEmpty(linkUrl)) {
                            Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                            // replaceAll treats its first argument as a regex, but that text has
                            // no special characters, so each occurrence is replaced literally
                            // before the link is passed to the web page.
                            intent.putExtra("webUrl", linkUrl.replaceAll("demoglobal", "demoshop"));
                            startActivity(intent);
                        }
                    } else {
                        if (!TextUtils.isEmpty(message)) {
                            ToastUtil.showMsg(mContext, message);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });
    }

    /**
     * 进入订单页面
     *
     * @param MerchantCode
     */
    private void payGoods(String MerchantCode) {
        showProDlg("");
        // Creates a pre-order for one shop, sending fromSite, isAllowHT and qtyChange as 1.
        RequestParams params = new RequestParams(AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/Cashier/CreatePreOrder");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("MerchantCode", MerchantCode);
            jsonObject.put("fromSite", 1);
            jsonObject.put("isAllowHT", 1);
            jsonObject.put("qtyChange", 1);
            RequestUtils req = new RequestUtils(getActivity(), params);
            String simpleName = req.prepareReq(jsonObject.toString(), "Shopping.Cashier.CreatePreOrder");
            DebugLog.e(simpleName);
            params.setBodyContent(simpleName);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e(result);
                cancelProDlg();
                JSONObject jsonBject;
                try {
                    jsonBject = new JSONObject(result);
                    JSONObject json = jsonBject.getJSONObject("data");
                    String message = jsonBject.getString("message");
                    int code = jsonBject.getInt("code");
                    if (code == 200) {
                        String preOrderId = json.getString("PreOrderId");
                        // getJSONArray throws when qtyChangedItems is missing, so a 200 reply
                        // without it goes to the catch and opens no page.
                        JSONArray jsonArray = json.getJSONArray("qtyChangedItems");
                        // Changed quantities first show an alarm dialog listing those items.
                        // Continuing opens payment with the PreOrderId, and dismissing reloads the
                        // cart when logged in.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            ArrayList<CartItems> beans = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject object = jsonArray.getJSONObject(i);
                                CartItems bean = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),
                                        CartItems.class);
                                beans.add(bean);
                            }
                            ShoppingCartPayAlarmDialog shoppingCartPayAlarmDialog = new ShoppingCartPayAlarmDialog(beans);
                            shoppingCartPayAlarmDialog.setOnContinuePayListener(new ShoppingCartPayAlarmDialog.OnPayAlarmListener() {
                                @Override
                                public void onContinuePay() {
                                    Intent intent = new Intent(getActivity(), OkPayActivity.class);
                                    intent.putExtra("PreOrderId", preOrderId);
                                    startActivity(intent);
                                    shoppingCartPayAlarmDialog.dismiss();
                                }

                                @Override
                                public void onDismiss() {
                                    if (isLogin()) {
                                        getDetail();
                                    }
                                }

                            });
                            shoppingCartPayAlarmDialog.show(getChildFragmentManager(), "ShoppingCartPayAlarmDialog");
                        } else {
                            DebugLog.e(message);
                            Intent intent = new Intent(getActivity(), OkPayActivity.class);
                            intent.putExtra("PreOrderId", preOrderId);
                            startActivity(intent);
                        }
                    } else {
                        // On failure the message is shown and the cart reloaded, so the screen
                        // matches the server again.
                        ToastUtil.showMsg(mContext, message);
                        if (isLogin()) {
                            getDetail();
                        }
                    }
                    DebugLog.e(message);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                cancelProDlg();
            }
        });

    }

    private void payGoodsList() {
        // Only shops with a positive real amount are listed in the picker.
        List<MainInfos> mainInfos = shoppingCarData.getMainInfos();
        List<MainInfos> all = new ArrayList<>();
        for (MainInfos m : mainInfos) {
            if (m.getTotalRealAmt() > 0) {
                all.add(m);
            }
        }
        //计算每个店铺商品的总数量
        List<Integer> qtys = new ArrayList<>();
        // qtys runs parallel to all: each entry sums the quantities of every item in that shop,
        // chosen or not. Example: items with qty 2 and 3 give 5.
        for (MainInfos shop : all) {
            List<CartItems> cartItems = shop.getCartItems();

            int tempQty = 0;
            for (CartItems cartItem : cartItems) {
                tempQty = tempQty + cartItem.getQty();
            }
            qtys.add(tempQty);
        }


        Dialog mCarMenuDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll_view = (LinearLayout) inflater.inflate(R.layout.pay_goods_list, null);
        ImageView close = (ImageView) ll_view.findViewById(R.id.close);
        ListView mListView = (ListView) ll_view.findViewById(R.id.list_view);
        // The adapter gets mHandler so a shop row can start checkout by message, and its pay
        // callback closes this dialog.
        PayGoodsListAdapter adapter = new PayGoodsListAdapter(getActivity(), qtys, all, mHandler);
        mListView.setAdapter(adapter);

        adapter.setOnPayListener(() -> mCarMenuDialog.dismiss());
        close.setOnClickListener(v -> mCarMenuDialog.dismiss());
        // Sizes are raw pixels: minimum width 1500 and window height 413, anchored to the bottom.
        ll_view.setMinimumWidth(1500);
        Window window = mCarMenuDialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        lp.height = 413;
        lp.gravity = Gravity.BOTTOM;

        mCarMenuDialog.onWindowAttributesChanged(lp);


        mCarMenuDialog.setCanceledOnTouchOutside(true);
        mCarMenuDialog.setContentView(ll_view);

        mCarMenuDialog.show();
        // The animation style is applied after show, once the window exists.
        mCarMenuDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 显示出所有的优惠券的信息
     */
    public void showCoupons() {
        final Dialog mCarMenuDialog = new Dialog(getActivity(), R.style.MMTheme_DataSheet);
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout ll_view = (LinearLayout) inflater.inflate(R.layout.goods_car_show_coupons, null);
        ImageView close = (ImageView) ll_view.findViewById(R.id.close);
        ListView listView1 = (ListView) ll_view.findViewById(R.id.coupons_listView);
        // A new adapter is made for each dialog over the shared showList; later getCoupon(2)
        // refreshes go through this instance.
        couponsAdpter = new GoodsDetailCouponsAdapter(getActivity(), showList);
        couponsAdpter.notifyDataSetChanged();
        couponsAdpter.setOnclickLister(new GoodsDetailCouponsAdapter.OnclickLister() {
            @Override
            public void itemClic(int position, String platform, String couponCode) {
                // A tap on a coupon row claims it through lingquCoupons.
                lingquCoupons(position, platform, couponCode);
            }
        });
        listView1.setAdapter(couponsAdpter);

        close.setOnClickListener(v -> mCarMenuDialog.dismiss());

        ll_view.setMinimumWidth(1500);
        Window window = mCarMenuDialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 0;
        // This 400-pixel height is replaced after show: setLayout uses the full screen width and
        // 70% of the height. Example: a 2000-pixel screen gives 1400 pixels, with the
        // multiplication done before the integer division.
        lp.height = 400;
        lp.gravity = Gravity.BOTTOM;
        mCarMenuDialog.onWindowAttributesChanged(lp);
        mCarMenuDialog.setCanceledOnTouchOutside(true);
        mCarMenuDialog.setContentView(ll_view);
        mCarMenuDialog.show();
        Window dialogWindow = mCarMenuDialog.getWindow();
        DisplayMetrics d = getActivity().getResources().getDisplayMetrics();
        dialogWindow.setLayout(d.widthPixels, d.heightPixels * 7 / 10);
        mCarMenuDialog.getWindow().setWindowAnimations(R.style.CustomDialog);
    }

    /**
     * 获取购物车商品可用的优惠券
     *
     * @param skuIds
     */
    public void isShowCoupons(String[] skuIds) {
        // Sends only the sku IDs, with no member ID, to ask for coupons usable on them.
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "ShoppingMall/MallCoupon/GetShoppingCartCoupon";
        RequestParams params = new RequestParams(url);
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            for (String skuId : skuIds) {
                jsonArray.put(skuId);
            }
            jsonObject.put("skuIds", jsonArray);
            RequestUtils req = new RequestUtils(getActivity(), params);
            String jsonStr = req.prepareReq(jsonObject.toString(), "ShoppingMall.MallCoupon.GetShoppingCartCoupon");
            DebugLog.e(jsonStr);
            params.setBodyContent(jsonStr);
            params.setAsJsonContent(true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Kept so onStop can cancel it; a newer call replaces the handle of an earlier one.
        http_GetProductCoupon = x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.e("coupons result==" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    if (json.getInt("code") == 200) {
                        JSONArray jsonArray = json.getJSONArray("data");
                        if (jsonArray != null) {
                            Gson gson = new Gson();
                            if (jsonArray.length() != 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Replies are appended to the shared couponList. refreshCartList may
                                    // call this once per qualifying shop, so results from several
                                    // shops pile up within one refresh; refreshCartList empties the list
                                    // before asking again, and an empty reply or a shop with
                                    // nothing chosen also clears it.
                                    couponList.add(gson.fromJson(jsonArray.get(i).toString(), ShopCarCoupon.class));
                                }
                            } else {
                                if (couponList != null && couponList.size() != 0) {
                                    couponList.clear();
                                }
                            }
                        }
                    }
                    // Runs after any reply whose code parses, not only 200, so the list is redrawn
                    // with whatever couponList holds.
                    shoppingCarAdapter.setData(shoppingCarData.getMainInfos(), couponList, nowTime);
                    shoppingCarAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e("ex==3" + e);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());

            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * 领取优惠券
     *
     * @param pos
     * @param platform
     * @param couponCode
     */
    public void lingquCoupons(final int pos, String platform, String couponCode) {
        // Only unclaimed coupons (isGet 0) start a claim; taps on others do nothing.
        if (showList.get(pos).getIsGet() == 0) {
            DebugLog.i("去领券");
            utils.lingQuCoupon(platform, couponCode, showList.get(pos).getPlatform(),
                    MyPreference.getInstance(getActivity()).getMemberID());
            utils.setOnLingQuCouponsListener(new GoodsDetailPresenter.onLingQuCouponsListener() {
                @Override
                public void onLingQuCoupons(int code, String message) {
                    if (!TextUtils.isEmpty(message)) {
                        ToastUtil.showMsg(mContext, message);

                    }
                    // A successful claim refetches the same shop's coupons and refreshes the open
                    // dialog, provided pos still fits the list.
                    if (showList.size() > pos && code == 200) {
                        getCoupon(2);
                    }
                }
            });
        }
    }

    /**
     * 获取店铺已勾选商品的优惠券列表
     *
     * @param mainInfos
     */
    private void getCouponsInfo(MainInfos mainInfos) {
        // Coupons are asked for using the shop's chosen items only.
        List<String> skuId = new ArrayList<>();
        for (CartItems c : mainInfos.getCartItems()) {
            if (c.getIsChoose() == 1) {
                skuId.add(c.getSkuId());
            }
        }
        if (skuId.size() > 0) {
            isShowCoupons(skuId.toArray(new String[skuId.size()]));
        } else {
            if (couponList != null && couponList.size() != 0) {
                couponList.clear();
            }
            // No request is made in this branch, so the list is redrawn here with the coupons that
            // remain.
            shoppingCarAdapter.setData(shoppingCarData.getMainInfos(), couponList, nowTime);
            shoppingCarAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 编辑赠品
     *
     * @param map
     */
    private void editCartGifts_freeGifts(Map<String, Integer> map) {
        showProDlg("");
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/EditCartGifts";
        RequestParams params = new RequestParams(url);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            List<Egroups> list = new ArrayList<>();
            // Each map entry becomes one group holding one gift. In the key split on "-", the
            // first part is the group ID and the second the gift sku.
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                Egroups egroups = new Egroups();
                String[] split = entry.getKey().split("-");
                String groupNum = split[0];
                String count = split[1];
                egroups.setGroupId(groupNum);
                List<Egroups.Entities> entitiesList = new ArrayList<>();
                Egroups.Entities entities = new Egroups.Entities();
                entities.setGiftSkuId(count);
                entities.setQty(entry.getValue());
                entitiesList.add(entities);
                egroups.setEntities(entitiesList);
                list.add(egroups);
            }
            // Entries with the same group ID are merged into one egroups element. Example:
            // "7-a"→1, "7-b"→2 and "8-c"→1 become group 7 with gifts a and b, plus group 8 with c.
            // Quantities of 0 are sent as given.
            Map<String, List<Egroups>> group = group(list);
            for (Map.Entry<String, List<Egroups>> entry : group.entrySet()) {
                JSONObject jso = new JSONObject();
                jso.put("groupId", entry.getKey());
                JSONArray jra = new JSONArray();
                List<Egroups> value = entry.getValue();
                for (Egroups egroups : value) {
                    List<Egroups.Entities> gifts = egroups.getEntities();
                    for (Egroups.Entities gift : gifts) {
                        JSONObject json = new JSONObject();
                        String gift_skuId = gift.getGiftSkuId();
                        int qty = gift.getQty();
                        json.put("GiftSkuId", gift_skuId);
                        json.put("Qty", qty);
                        jra.put(json);
                    }
                }
                jso.put("entities", jra);
                jsonArray.put(jso);
            }

            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("egroups", jsonArray);
            params.setBodyContent(new RequestUtils(getActivity(), params).prepareReq(jsonObject.toString(), "Shopping.BuyCart.EditCartGifts"));
            params.setAsJsonContent(true);
            DebugLog.e(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.e("result==" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    if (json.getInt("code") == 200) {
                        // Success reloads the cart rather than using the reply's data.
                        getDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e("ex==3" + e);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
                DebugLog.e("onFinished");
            }
        });
    }

    /**
     * 编辑换购商品
     *
     * @param map
     */
    private void editCartGifts_addGifts(Map<String, Integer> map) {
        showProDlg("");
        String url = AYSHttpUrlStr.AYS_HTTP_ADDRESS_CS + "Shopping/BuyCart/EditCartGifts";
        RequestParams params = new RequestParams(url);
        try {
            JSONObject jsonObject = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            List<Egroups> list = new ArrayList<>();
            // Builds the same egroups payload as the free-gift path; the third key part (the
            // price) is ignored here.
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                Egroups egroups = new Egroups();
                String[] split = entry.getKey().split("-");
                String groupNum = split[0];
                String count = split[1];
                egroups.setGroupId(groupNum);
                List<Egroups.Entities> entitiesList = new ArrayList<>();
                Egroups.Entities entities = new Egroups.Entities();
                entities.setGiftSkuId(count);
                entities.setQty(entry.getValue());
                entitiesList.add(entities);
                egroups.setEntities(entitiesList);
                list.add(egroups);
            }
            Map<String, List<Egroups>> group = group(list);
            for (Map.Entry<String, List<Egroups>> entry : group.entrySet()) {
                JSONObject jso = new JSONObject();
                jso.put("groupId", entry.getKey());
                JSONArray jra = new JSONArray();
                List<Egroups> value = entry.getValue();
                for (Egroups egroups : value) {
                    List<Egroups.Entities> gifts = egroups.getEntities();
                    for (Egroups.Entities gift : gifts) {
                        JSONObject json = new JSONObject();
                        String gift_skuId = gift.getGiftSkuId();
                        int qty = gift.getQty();
                        json.put("GiftSkuId", gift_skuId);
                        json.put("Qty", qty);
                        jra.put(json);
                    }
                }
                jso.put("entities", jra);
                jsonArray.put(jso);
            }

            jsonObject.put("memberId", MyPreference.getInstance(getActivity()).getMemberID());
            jsonObject.put("egroups", jsonArray);
            String jsonStr = new RequestUtils(getActivity(), params).prepareReq(jsonObject.toString(), "Shopping.BuyCart.EditCartGifts");
            params.setAsJsonContent(true);
            params.setBodyContent(jsonStr);
            DebugLog.e(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        x.http().post(params, new CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                cancelProDlg();
                DebugLog.e("result==" + result);
                JSONObject json;
                try {
                    json = new JSONObject(result);
                    if (json.getInt("code") == 200) {
                        // Success reloads the cart through getDetail.
                        getDetail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    DebugLog.e("ex==3" + e);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(ex.toString());
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex.toString());
            }

            @Override
            public void onFinished() {
                cancelProDlg();
                DebugLog.e("onFinished");
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stopping cancels pending cart and coupon requests so their callbacks do not redraw a
        // stopped fragment.
        if (http_GetCartDetail != null) {
            http_GetCartDetail.cancel();
        }
        if (http_GetProductCoupon != null) {
            http_GetProductCoupon.cancel();
        }
    }

    // 将购物车数据转换为编辑模式使用的数据
    public List<EditShopCarBean> changeBeans(List<MainInfos> mainInfos) {
        // editCarList becomes a new list each call, and the same object is returned. The edit
        // adapter and mHandler therefore work on one shared list.
        editCarList = new ArrayList<>();
        EditShopCarBean bean;
        List<EditShopCarBean.EditShopCarPro> listPro;
        EditShopCarBean.EditShopCarPro pro;
        for (MainInfos m : mainInfos) {
            bean = new EditShopCarBean();
            bean.setShopName(m.getMerchantName());
            bean.setShopNo(m.getMerchantCode());
            bean.setType(m.getType());

            listPro = new ArrayList();
            List<CartItems> items = m.getCartItems();
            for (CartItems i : items) {
                pro = new EditShopCarBean.EditShopCarPro();
                // The edit copy starts from the server's check state and quantity, so edit mode
                // opens as the cart stands.
                pro.setProCheckStatus(i.getIsChoose());//设置是否勾选
                pro.setChooseQty(i.getQty());//勾选的数量
                pro.setProPrice(i.getSalePrice());//商品价格
                pro.setProName(i.getProductName());//名称
                pro.setSkuId(i.getSkuId());//SKUID
                pro.setUnitPrice(i.getUnitPrice());//单价
                pro.setSuggestPrice(i.getSuggestPrice());//建议价
                pro.setSuggestQty(i.getSuggestQty());//建议量
                pro.setLimitNum(i.getLimitNum());

                pro.setStatusCode(i.getStatusCode());
                pro.setProductLink(i.getProductLink());
                pro.setLabels(i.getLabels());
                pro.setAttrValue(i.getAttrValue());
                pro.setQtyChangedType(i.getQtyChangedType());
                pro.setQtyChangedDescription(i.getQtyChangedDescription());
                // Only the first product image is kept.
                if (i.getProductImage() != null && i.getProductImage().size() != 0) {
                    pro.setProImage(i.getProductImage().get(0));//图片
                }
                listPro.add(pro);
            }

            // A shop's check flag is set to 0 when any item is unchosen; otherwise it keeps the
            // bean's default.
            for (CartItems cartItems : m.getCartItems()) {
                if (cartItems.getIsChoose() == 0) { //取消选中
                    bean.setShopCheckStatus(0); //0 取消商铺全选
                }
            }
            bean.setList(listPro);
            editCarList.add(bean);
        }
        return editCarList;
    }

    /**
     * 分组map，将groupId都相同的实体拿到一个集合中
     *
     * @param list 需进行分组的集合
     **/
    public Map<String, List<Egroups>> group(List<Egroups> list) {
        //分组
        Map<String, List<Egroups>> map = new HashMap();
        // Groups are keyed in a HashMap, so the order of groups in the request does not follow the
        // order of the input.
        for (Egroups egroups : list) {
            if (map.containsKey(egroups.getGroupId())) {
                map.get(egroups.getGroupId()).add(egroups);
            } else {
                List<Egroups> list1 = new ArrayList<>();
                list1.add(egroups);
                map.put(egroups.getGroupId(), list1);
            }
        }
        return map;
    }

    /**
     * 获取当前时间并刷新购物车列表
     */
    private void getNowTimeByNet() {
        // Takes the device clock, not a network time. It stores the clock in nowTime and redraws
        // the cart with it.
        long currentTime = System.currentTimeMillis();
        if (currentTime != 0L) {
            nowTime = currentTime;
            refreshCartList(shoppingCarData, currentTime);
        }
    }

    public void clearTimers() {
        // A cancelled Timer cannot schedule again, so it is set to null for initTimer to replace.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            // A TimerTask cannot be scheduled twice, so it is cancelled and set to null; initTimer
            // then builds a new one.
            task.cancel();
            task = null;
        }
    }

    /**
     * The timer task only posts MESSAGE_UPDATE_SHOP_CAR, so the redraw runs in mHandler and not on
     * the Timer thread. initTimer schedules an anonymous subclass whose run does the same.
     */
    class MyTask extends TimerTask {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(MESSAGE_UPDATE_SHOP_CAR);
        }
    }
}
