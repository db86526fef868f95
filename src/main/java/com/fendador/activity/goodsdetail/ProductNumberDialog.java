/*
 * Bottom dialog where the user picks a purchase quantity for one SKU and confirms it for the cart
 * or for buying now, depending on the mode string given at construction. The quantity lives in the
 * EditText. Typing, the done key, the keyboard closing, a background tap and the plus/minus
 * buttons all re-read that text and pass it through updateQuantityOperator, which clamps it,
 * writes it back and decides whether to request instalment options. Instalment results arrive as
 * JSON and fill a horizontal list whose chosen entry is reported through Callback.callback.
 * setData must run before any of these paths, since they read goodsDetailInfo, goodsPromotionInfo
 * and callback.
 */
package com.fendador.activity.goodsdetail;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.StageAdapter;
import com.fendador.activity.goodsdetail.utils.StageBean;
import com.fendador.entity.AppSkuVO;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.ProductPromotion;
import com.fendador.model.stage.StageModel;
import com.fendador.util.AppTools;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.SoftKeyboardStateHelper;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 *  用户输入数量时会对内容进行校验(默认1)
 */
public class ProductNumberDialog extends Dialog implements View.OnClickListener {
    private TextView tv_sku_quantity_label, tv_sku_name, tv_sku_number, tv_sku_selling_price, tv_desp;
    private TextView tv_sku_quantity;
    private ImageView iv_sku_logo;
    private TextView btn_add_car_sure, tv_Add, tv_Reduce, tv_Tips;
    private String skuid;
    private String priceFormat;//价钱
    private String stockQuantityFormat;//库存
    /**
     * Type codes passed to Callback.onAdded: 0 in cart mode, 1 in buy-now mode.
     */
    private final int ADD_CAR = 0;
    private final int BUY_NOW = 1;
    private NewGoodsDetailInfo goodsDetailInfo;
    private ProductPromotion goodsPromotionInfo;

    private LinearLayout ll_overlayout;//控制软键盘弹起的控件
    private EditText et_sku_quantity_input;//软键盘对应的输入框
    /**
     * Mode from the constructor, and it must not be null because setBtnText calls equals on it.
     * "BUY_SURE" and "CAR_SURE" pick the confirm button look and the callback type. Any other
     * value keeps the layout's button text and makes confirm close the dialog without a callback.
     */
    private String loadModel = "";//模式
    private Context context;
    private Callback callback;
    private RelativeLayout ll_layout;
    private View binding;//整个控件

    //花呗分期
    private RelativeLayout ll_stage;
    private RecyclerView recycler_view_stage;
    private StageAdapter stageAdapter;
    private StageModel stageModel;

    /**
     * Backing list for StageAdapter, cleared and refilled on each stage response so it holds only
     * the latest periods.
     */
    private List<StageBean.Data.StageListBean> stageBeanList = new ArrayList<>();
    /**
     * Index of the chosen instalment row, with -1 meaning none. It survives reloads because each
     * new adapter is built with it, and the close button resets it.
     */
    private int choose_position = -1;
    /**
     * Highlight flag from the latest stage response; 1 gives the tips their highlighted
     * background.
     */
    private int isLight;

    /**
     * Only chooses the confirm button drawable in setBtnText.
     */
    private boolean isCrossBorder;

    /**
     * Uses the common bottom-dialog theme.
     */
    public ProductNumberDialog(@NonNull Context context, String style, boolean crossBorder) {
        this(context, R.style.CommonBottomDialogStyle, style, crossBorder);
    }

    public ProductNumberDialog(@NonNull Context context, @StyleRes int themeResId, String style, boolean crossBorder) {
        super(context, themeResId);
        this.context = context;
        this.loadModel = style;
        this.isCrossBorder = crossBorder;
        // Runs during construction, so every view and listener exists before setData is called.
        initView();
    }

    private void initView() {
        binding = LayoutInflater.from(context).inflate(R.layout.dialog_product_number, null, false);
        setContentView(binding);

        ll_layout = binding.findViewById(R.id.ll_layout);
        ll_layout.setOnClickListener(this);

        et_sku_quantity_input = binding.findViewById(R.id.et_sku_quantity_input);
        ll_overlayout = binding.findViewById(R.id.ll_overlayout);
        ll_stage = binding.findViewById(R.id.ll_stage);

        tv_desp = binding.findViewById(R.id.tv_desp);
        tv_sku_quantity_label = binding.findViewById(R.id.tv_sku_quantity_label);
        tv_Tips = binding.findViewById(R.id.tv_Tips);
        recycler_view_stage = binding.findViewById(R.id.recycler_view_stage);

        tv_Add = binding.findViewById(R.id.tv_Add);
        tv_Reduce = binding.findViewById(R.id.tv_Reduce);
        tv_sku_quantity = binding.findViewById(R.id.tv_sku_quantity);
        tv_sku_name = binding.findViewById(R.id.tv_sku_name);
        tv_sku_number = binding.findViewById(R.id.tv_sku_number);
        tv_sku_selling_price = binding.findViewById(R.id.tv_sku_selling_price);
        btn_add_car_sure = binding.findViewById(R.id.tv_sure);
        iv_sku_logo = binding.findViewById(R.id.iv_sku_logo);

        // The separate quantity label stays hidden; the EditText both shows and edits the
        // quantity.
        tv_sku_quantity.setVisibility(View.GONE);

        ll_overlayout.setOnClickListener(this);
        binding.findViewById(R.id.ll_close).setOnClickListener(this);

        tv_Add.setOnClickListener(this);
        tv_Reduce.setOnClickListener(this);

        setBtnText();

        setAddTextWatcher();

        setOnEditorAction();

        // Must follow inflation, because the helper watches binding for keyboard changes, and
        // hideKeyBoard and onClick assume the helper exists.
        setHiddenSoftKeyboardClosed();
    }

    private void setBtnText() {
        btn_add_car_sure.setOnClickListener(this);

        // In both known modes the cross-border flag only swaps the background; the text depends on
        // the mode alone.
        if (loadModel.equals("BUY_SURE")) {

            if (isCrossBorder) {
                btn_add_car_sure.setBackgroundResource(R.drawable.btn_cross_buy);
            }else {
                btn_add_car_sure.setBackgroundResource(R.drawable.btn_orange);
            }

            btn_add_car_sure.setText("立即支付");
        } else if (loadModel.equals("CAR_SURE")) {

            if (isCrossBorder) {
                btn_add_car_sure.setBackgroundResource(R.drawable.btn_cross_addcar);
            }else {
                btn_add_car_sure.setBackgroundResource(R.drawable.btn_orange);
            }

            btn_add_car_sure.setText("加入购物车");
        }
    }

    //设置监听输入框有没有输入
    private void setAddTextWatcher() {
        et_sku_quantity_input.addTextChangedListener(textWatcher);
    }

    /**
     * Stores what all the quantity logic reads, fills the SKU header, then forces the quantity to
     * 1. Writing "1" fires the text watcher, which re-runs the same clamp, so the plus/minus state
     * and instalment check run once inside that nested pass and once more here.
     */
    public void setData(NewGoodsDetailInfo goodsDetailInfo, ProductPromotion promotion, Callback callback) {
        this.goodsDetailInfo = goodsDetailInfo;
        this.callback = callback;
        this.goodsPromotionInfo = promotion;

        priceFormat = "¥ %s";
        stockQuantityFormat = "(库存:%1$s)";
        setSkuData();
        updateQuantityOperator(1);
    }

    private SoftKeyboardStateHelper softKeyboardStateHelper;

    //软键盘是否收起的事件
    private void setHiddenSoftKeyboardClosed() {
        softKeyboardStateHelper = new SoftKeyboardStateHelper(binding);
        softKeyboardStateHelper.addSoftKeyboardStateListener(new SoftKeyboardStateHelper.SoftKeyboardStateListener() {
            @Override
            public void onSoftKeyboardOpened(int keyboardHeightInPx) {
            }

            @Override
            public void onSoftKeyboardClosed() {
                // Closing the keyboard commits whatever was typed, clamped to the allowed range.
                setInputOperator();
            }
        });
    }

    //设置输入框监听里面的内容
    private void setInputOperator() {
        // Empty text or exactly "0" becomes 1. Other text goes to Integer.parseInt, which throws
        // NumberFormatException for anything that is not an int, such as a value above 2147483647.
        // "00" parses to 0, which getBuyQty returns unchanged.
        String quantity = et_sku_quantity_input.getText().toString().trim();
        int buyQuantity = 1;
        if (TextUtils.isEmpty(quantity) || "0".equals(quantity)) {
            buyQuantity = 1;
        } else {
            buyQuantity = Integer.parseInt(quantity);
        }

        updateQuantityOperator(buyQuantity);
    }

    //设置软键盘完成事件
    private void setOnEditorAction() {
        et_sku_quantity_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Both paths return false, which leaves the IME's own handling of the action in
                // place.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击完成键后执行的操作
                    setInputOperator();

                    return false;
                }

                return false;
            }
        });
    }

    //输入框对输入内容的判断
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each non-blank edit is clamped at once; typing 500 against a bound of 3 rewrites the
            // field to 3.
            if (!TextUtils.isEmpty(s.toString().trim())) {
                Log.e("输入中", s.toString().trim());
                // The watcher is detached while setInputOperator rewrites the text, because that
                // setText would otherwise call this method again without end. It is re-attached
                // afterwards.
                et_sku_quantity_input.removeTextChangedListener(textWatcher);
                setInputOperator();
                et_sku_quantity_input.addTextChangedListener(textWatcher);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private final int addType = 1;
    private final int reduceType = 0;

    private int getBuyQty(int qty) {

        // Clamps qty to an upper bound and sets the plus/minus buttons to match. With buy-limit
        // status 1, the bound is the smaller of stock and limit, so stock 5 with limit 3 gives 3.
        // With any other status, the bound is the limit number when stock is under 200, and 200
        // otherwise.
        int maxQty = 0;
        //未限购
        if (goodsDetailInfo.getAppSkuVO().getBuyLimitStatus() != 1) {
            //库存小于200
            if (200 > goodsDetailInfo.getAppInventoryVO().getInventoryNowNum()) {
                maxQty = goodsDetailInfo.getAppSkuVO().getBuyLimitNum();//限购几件
            } else {
                maxQty = 200;
            }
        } else {
            //库存小于等于限购
            if (goodsDetailInfo.getAppInventoryVO().getInventoryNowNum() <= goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {

                maxQty = goodsDetailInfo.getAppInventoryVO().getInventoryNowNum();
            }else {
                maxQty = goodsDetailInfo.getAppSkuVO().getBuyLimitNum();
            }
        }

        //代表没有库存或者只有一份
        if (maxQty <= 1) {
            // A bound of 1 or less disables both buttons and always yields 1, whatever qty was
            // passed.
            setAdd_reduceStatus(false, false);
            return 1;
        }

        if (qty <= 1) {//当前数量小于等于1
            setAdd_reduceStatus(false, true);
        } else if (qty >= maxQty) {//当前数量大于等于最大数量
            // Values at or above the bound become the bound with only minus enabled. Values of 1
            // or less pass through unchanged with only plus enabled.
            qty = maxQty;
            setAdd_reduceStatus(true, false);
        } else {
            setAdd_reduceStatus(true, true);
        }

        return qty;
    }

    /**
     * mode is reduceType (0) or addType (1). Any other mode only hides the keyboard.
     */
    private void setAddOrReduce(int mode) {
        //重新获取当前值

        hideKeyBoard();

        // The field is re-read instead of keeping a counter, so typed text is honoured. Minus at 1
        // does nothing, and plus passes n+1 to getBuyQty, which caps it at the bound.
        String quantity = et_sku_quantity_input.getText().toString().trim();
        int buyQuantity = 1;
        if (TextUtils.isEmpty(quantity) || "0".equals(quantity)) {
            buyQuantity = 1;
        } else {
            buyQuantity = Integer.parseInt(quantity);
        }

        if (mode == reduceType) {
            if (buyQuantity > 1) {
                updateQuantityOperator(buyQuantity - 1);
            }

        } else if (addType == mode) {
            updateQuantityOperator(buyQuantity + 1);
        }
    }

    //隐藏键盘
    private void hideKeyBoard() {
        // Acts only when the helper reports the keyboard as open.
        if (softKeyboardStateHelper.isSoftKeyboardOpened()) {
            AppTools.hideSoftInput(context, et_sku_quantity_input);
        }
    }

    //设置sku的数据填充
    private void setSkuData() {
        //价格
        tv_sku_selling_price.setText(AppTools.changTVsize(PriceUtil.parseDouble(goodsPromotionInfo.getCurrentPrice())));
        //商品信息
        AppSkuVO appSkuBean = goodsDetailInfo.getAppSkuVO();
        // The header fields are skipped when the SKU object is null. The price above is still set
        // and needs a non-null goodsPromotionInfo.
        if (appSkuBean != null) {
            tv_sku_name.setText(appSkuBean.getSkuName());
            List<String> imglist = appSkuBean.getImage();
            // Only the first image is loaded; a missing or empty list leaves the logo as laid out.
            if (imglist != null && imglist.size() != 0) {//商品图片是否为空
                ImageLoadUtil.loadImage(context, iv_sku_logo, imglist.get(0));
            }
            //商家编码
            String outerSkuCode = appSkuBean.getOuterSkuCode();
            // The SKU code row is hidden when there is no code.
            if (!TextUtils.isEmpty(outerSkuCode)) {
                tv_sku_number.setVisibility(View.VISIBLE);
                tv_sku_number.setText(String.format("商品编码：%s", outerSkuCode));
            } else {
                tv_sku_number.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Clamps, writes the result with the cursor at its end (12 puts it at position 2), then
     * re-checks instalments for the new total.
     */
    private void updateQuantityOperator(int qty) {//qty(默认值是1)

        int currentQty = getBuyQty(qty);

        et_sku_quantity_input.setText(currentQty + "");
        et_sku_quantity_input.setSelection(String.valueOf(currentQty).length());

        setStageConditions(currentQty);
    }

    //分期花呗显示的条件
    private void setStageConditions(int currentQty) {
        //指定商家 && 非加入购物车模式，才显示分期
        if ("99999999".equals(goodsDetailInfo.getAppSkuVO().getMerchantId())
                && !"CAR_SURE".equals(loadModel)) {

            // Reached only for the fixed merchant id outside cart mode. The total must also exceed
            // 1.6: price 0.8 with qty 2 gives 1.6 and hides the section, while qty 3 gives 2.4 and
            // requests periods. Every other case hides ll_stage.
            double v = goodsPromotionInfo.getCurrentPrice() * currentQty;
            if (v > 1.6) {//大于1.6才显示分期
                // Each qualifying quantity change starts a new stage request.
                setFlowerStaging(goodsPromotionInfo.getCurrentPrice() * currentQty);
                return;
            }
        }
        ll_stage.setVisibility(View.GONE);
    }

    /**
     * 设置添加商品减商品的状态
     */
    private void setAdd_reduceStatus(boolean enabledReduce, boolean enabledPlus) {
        // Disabled buttons are greyed and ignore clicks; enabled ones use the dark colour.
        if (!enabledReduce) {
            tv_Reduce.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
        } else {
            tv_Reduce.setTextColor(context.getResources().getColor(R.color.dahei));
        }

        if (!enabledPlus) {
            tv_Add.setTextColor(context.getResources().getColor(R.color.color_CCCCCC));
        } else {
            tv_Add.setTextColor(context.getResources().getColor(R.color.dahei));
        }

        tv_Reduce.setEnabled(enabledReduce);
        tv_Add.setEnabled(enabledPlus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // The window pans rather than resizes when the keyboard opens. It fills the screen, sits
        // at the bottom and drops the decor view's padding before the status bar is made
        // transparent.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);

        transparencyBar(getWindow());
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to the analytics probe after its case, including unmatched views.
        switch (v.getId()) {
            case R.id.ll_layout:
                // Tapping the background commits the typed quantity.
                hideKeyBoard();
                setInputOperator();
                break;
            case R.id.tv_Add:
                setAddOrReduce(addType);
                break;

            case R.id.tv_Reduce:
                setAddOrReduce(reduceType);
                break;
            case R.id.tv_sure:
                setAddedCarOrBuy();

                //销毁键盘的监听，避免leak内存
                softKeyboardStateHelper.removeOnGlobalLayoutListener();

                break;
            case R.id.ll_close:

                // Clearing the selection means a later stage list starts with no row chosen.
                choose_position = -1;

                //销毁键盘的监听，避免leak内存
                softKeyboardStateHelper.removeOnGlobalLayoutListener();

                ProductNumberDialog.this.dismiss();
                break;
            default:
                break;
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void setAddedCarOrBuy() {
        // Empty text or a quantity of 0 or less sends nothing and keeps the dialog open. A
        // positive quantity reaches callback.onAdded with ADD_CAR or BUY_NOW in those modes, and
        // the dialog closes in every mode.
        String quantity = et_sku_quantity_input.getText().toString();
        if (TextUtils.isEmpty(quantity)) {
            return;
        }

        int qty = Integer.parseInt(quantity);
        if (qty <= 0) {
            return;
        }
        if ("CAR_SURE".equals(loadModel)) {//购物车
            callback.onAdded(qty, ADD_CAR);
        } else if ("BUY_SURE".equals(loadModel)) {//立即购物
            callback.onAdded(qty, BUY_NOW);
        }
        dismiss();
    }

    //设置状态栏透明
    private void transparencyBar(Window window) {
        // Tries the MIUI hook first, then the Flyme hook, then the platform route on API 23 and
        // up. On API 19 to 22 without either vendor hook, the status bar is left as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //小米
            if (MIUISetStatusBarLightMode(window, true)) {

                //透明状态栏
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            } else {
                if (FlymeSetStatusBarLightMode(window, true)) {

                    //透明状态栏
                    window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//6.0以上设置状态栏透明
                        // Content is laid out under the status bar, and the window draws the bar's
                        // background, made transparent here.
                        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                        window.setStatusBarColor(Color.TRANSPARENT);
                    }

                }

            }

        }
    }

    /**
     * 请求并显示分期信息
     *
     * @param price 当前价格
     */
    @SuppressLint("WrongConstant")
    public void setFlowerStaging(Double price) {

        // Builds a new StageModel for each request, passing ll_stage, the total, the SKU id and
        // the merchant id. The JSON result string comes back to setStageDataView.
        stageModel = new StageModel(context);
        stageModel.getStageNumberOfPeriods(ll_stage, price,
                goodsDetailInfo.getAppSkuVO().getId(),
                goodsDetailInfo.getAppSkuVO().getMerchantId(),
                result -> setStageDataView(result));
    }

    //花呗布局填充
    private void setStageDataView(String result) {

        // Only a response with code 200 is used. isLight is stored before setTips because setTips
        // passes it to setLight. The tips are applied even when the list then turns out empty.
        StageBean stageBean = new Gson().fromJson(result, StageBean.class);
        if (stageBean == null) return;
        if (200 == stageBean.getCode()) {
            String tips = stageBean.getData().getTips();
            isLight = stageBean.getData().getIsLight();

            setTips(tips);

            //数据隐藏view
            if (stageBean.getData().getList() == null || stageBean.getData().getList().size() == 0) {
                ll_stage.setVisibility(View.GONE);
                return;
            }

            // The list is refilled in place. A fresh horizontal layout manager and adapter are set
            // on every response, with choose_position as the starting selection.
            if (stageBeanList != null) stageBeanList.clear();

            ll_stage.setVisibility(View.VISIBLE);
            stageBeanList.addAll(stageBean.getData().getList());

            recycler_view_stage.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
            stageAdapter = new StageAdapter(context, stageBeanList, choose_position, false);
            recycler_view_stage.setAdapter(stageAdapter);

            //监听
            stageAdapter.setOnItemClickListener((index, nper) -> {
                // index is the selected row and is stored as choose_position; nper is what the
                // caller receives.
                stageAdapter.setDefSelect(index);//返回的index
                choose_position = index;
                Log.e("ProductNumberDialog", nper + "");

                //根据position来赋值
                callback.callback(nper);
            });
        }

    }

    //设置提示信息
    private void setLight(int isLight) {
        // Both branches use white text; only the background drawable differs.
        if (1 == isLight) {//高亮显示
            tv_Tips.setBackgroundResource(R.drawable.corner_stagetips);
            tv_Tips.setTextColor(context.getResources().getColor(R.color.app_white));
        } else {
            tv_Tips.setBackgroundResource(R.drawable.corner_stagetips_no);
            tv_Tips.setTextColor(context.getResources().getColor(R.color.app_white));
        }
    }

    /**
     * 设置提示信息
     */
    private void setTips(String tips) {
        // Empty tips hide both the tip view and tv_desp.
        if (!TextUtils.isEmpty(tips)) {
            tv_Tips.setVisibility(View.VISIBLE);
            tv_Tips.setText(tips);
            setLight(isLight);
            tv_desp.setVisibility(View.VISIBLE);
        } else {
            tv_Tips.setVisibility(View.GONE);
            tv_desp.setVisibility(View.GONE);
        }
    }

    /**
     * Set through setData. callback receives the chosen instalment's nper, and onAdded receives
     * the confirmed quantity with ADD_CAR (0) or BUY_NOW (1).
     */
    public interface Callback {

        void callback(int position);//返回获取的position

        void onAdded(int num, int type);
    }


    //小米
    public static boolean MIUISetStatusBarLightMode(Window window, boolean isFontColorDark) {
        // Returns false for a null window or when any reflective step in the first block fails,
        // and true otherwise. The vendor setter takes a value and then a mask, so passing the flag
        // twice sets it and passing 0 with the flag clears it. On API 23 and up it also sets or
        // clears the light-status-bar flag, and a failure there still returns true.
        boolean result = true;
        if (window != null) {
            Class clazz = window.getClass();
            try {
                int darkModeFlag = 0;
                Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
                Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
                darkModeFlag = field.getInt(layoutParams);
                Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
                if (isFontColorDark) {
                    extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//状态栏透明且黑色字体
                } else {
                    extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
                }
            } catch (Exception e) {
                return false;
            }

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (isFontColorDark) {
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//状态栏透明且黑色字体
                    } else {
                        window.getDecorView().setSystemUiVisibility(0);//清除黑色字体

                    }
                }
            } catch (Exception e) {
                result = true;
            }
            return result;
        } else {
            return false;
        }
    }

    //魅族
    public static boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        // Reads the dark-icon bit and the vendor flags field from the window attributes by
        // reflection, sets or clears that bit, and writes the attributes back. Returns true only
        // if every step succeeds; any exception is swallowed and gives false.
        boolean result = false;
        if (window != null) {
            try {
                WindowManager.LayoutParams lp = window.getAttributes();
                Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
                Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
                darkFlag.setAccessible(true);
                meizuFlags.setAccessible(true);
                int bit = darkFlag.getInt(null);
                int value = meizuFlags.getInt(lp);
                if (dark) {
                    value |= bit;
                } else {
                    value &= ~bit;
                }
                meizuFlags.setInt(lp, value);
                window.setAttributes(lp);
                result = true;
            } catch (Exception e) {

            }
        }
        return result;
    }
}
