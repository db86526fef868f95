/*
 * A bottom-sheet dialog that lets the user pick a product variant (Sku) and a quantity, then
 * reports the choice through OnCallBackListener with one of four action codes. The constructor
 * fixes a display mode, and initView builds the views on creation and picks which action buttons
 * that mode shows. setData then supplies the Product, stores the listener and can preselect a sku
 * by id. The selection view's callbacks keep selectedSku, the header (image, name, code, price)
 * and the enabled state of the action and quantity controls in step. Quantity changes come from
 * the minus and plus buttons and the keyboard's done action, bounded by 1 and the selected sku's
 * stock, and updateQuantityOperator refreshes the stepper after each one.
 */
package com.fendador.activity.goodsdetail.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.fendador.activity.R;
import com.fendador.entity.Product;
import com.fendador.sku.bean.Sku;
import com.fendador.sku.bean.SkuAttribute;
import com.fendador.sku.utils.NumberUtils;
import com.fendador.sku.view.OnSkuListener;
import com.fendador.sku.view.SkuSelectScrollView;
import com.fendador.util.DebugLog;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.gyf.immersionbar.ImmersionBar;

/**
 * The dialog is its own click and editor-action listener, so onClick and onEditorAction serve
 * every button and the quantity field registered in initView.
 */
public class GoodsSkuDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Each code is used both as the dialog mode given to the constructor and as the type argument
     * passed to onCallBack. BUY_NOW shows the choice row and hides both confirm buttons.
     * ADD_CAR_SURE and BUY_NOW_SURE hide the row and show only their matching confirm button.
     */
    public static final int ADD_CAR = 0;
    public static final int BUY_NOW = 1;
    public static final int ADD_CAR_SURE = 2;
    public static final int BUY_NOW_SURE = 3;

    private final Context mContext;

    /**
     * Set by setData or setOnCallBackListener and may stay null, in which case a valid action
     * press only dismisses the dialog.
     */
    private OnCallBackListener onCallBackListener;

    /**
     * Product-level fallback for the header, assigned in setData and read again by onUnselected.
     */
    private Product product;
    /**
     * Null until setData preselects an in-stock sku or the selection view reports a complete sku,
     * and cleared again in onUnselected. The plus button, the done action and
     * updateQuantityOperator test it for null before reading its stock.
     */
    private Sku selectedSku;
    /**
     * Fixed at construction and read once by initView to choose the visible buttons.
     */
    private final int type;

    private ImageView ivGoods;
    private TextView tvSkuName;
    private TextView tvSkuNo;
    private TextView tvSkuPrice;
    private SkuSelectScrollView svAttr;

    private TextView tvSkuQuantityMinus;
    private EditText etSkuQuantityInput;
    private TextView tvSkuQuantityPlus;

    private TextView tvAddCar;
    private TextView tvBuyNow;
    private TextView tvAddCarSure;
    private TextView tvBuyNowSure;


    /**
     * Uses the shared bottom dialog style.
     */
    public GoodsSkuDialog(@NonNull Context context, int type) {
        this(context, R.style.CommonBottomDialogStyle, type);
    }

    /**
     * The context is cast to Activity for ImmersionBar, so it must be an Activity. The bar setup
     * runs here, before onCreate, and gives a transparent status bar with a white navigation bar
     * and dark navigation icons.
     */
    public GoodsSkuDialog(@NonNull Context context, @StyleRes int themeResId, int type) {
        super(context, themeResId);
        mContext = context;
        this.type = type;

        ImmersionBar.with((Activity) mContext, this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .fullScreen(false)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }


    /**
     * Views exist only after this runs, so setData, which calls into svAttr, must come after the
     * dialog has been created, for example after show().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail_sku);
        initView();
    }


    /**
     * Binds every view and listener, then applies the mode in type. ADD_CAR, and any value other
     * than the three tested ones, leaves the choice row and the confirm buttons as the layout
     * declares them.
     */
    private void initView() {
        ivGoods = findViewById(R.id.iv_goods);
        tvSkuName = findViewById(R.id.tv_sku_name);
        tvSkuNo = findViewById(R.id.tv_sku_no);
        tvSkuPrice = findViewById(R.id.tv_sku_price);
        findViewById(R.id.iv_sku_close).setOnClickListener(this);
        svAttr = findViewById(R.id.sv_attr);
        svAttr.setListener(new OnSkuListener() {
            // Left empty: the dialog changes its state only in onUnselected and onSkuSelected.
            @Override
            public void onSelect(SkuAttribute attribute) {
            }

            @Override
            public void onUnselected(SkuAttribute attribute) {
                // With the sku cleared, the updateQuantityOperator call below disables the stepper
                // and the field whatever the quantity.
                selectedSku = null;
                ImageLoadUtil.loadImage(mContext, ivGoods, product.getMainImage());
                // The name of the first attribute still unpicked is only written to the debug log.
                String hint = svAttr.getFirstUnelectedAttributeName();
                tvSkuName.setText((product.getName() != null) ? product.getName() : "");
                if (product.getOuterSkuCode() != null && !product.getOuterSkuCode().equals("")) {
                    tvSkuNo.setText(String.format("商品编码：%s", product.getOuterSkuCode()));
                } else {
                    tvSkuNo.setVisibility(View.GONE);
                }
                // A zero product price leaves the previous price text in place rather than showing
                // zero.
                if (product.getSellingPrice() != 0) {
                    tvSkuPrice.setText(String.format("¥ %s", NumberUtils.formatNumber(product.getSellingPrice())));
                }
                DebugLog.e(hint);
                // With no complete sku, none of the four actions can proceed.
                tvAddCar.setEnabled(false);
                tvBuyNow.setEnabled(false);
                tvAddCarSure.setEnabled(false);
                tvBuyNowSure.setEnabled(false);
                // The typed quantity, or 0 when the field is empty, is reused only to refresh the
                // stepper.
                String skuQuantity = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(skuQuantity)) {
                    int quantity = Integer.parseInt(skuQuantity);
                    updateQuantityOperator(quantity);
                } else {
                    updateQuantityOperator(0);
                }
            }

            @Override
            public void onSkuSelected(Sku sku) {
                // The header switches to the sku's own image, name, code and price, and all four
                // action buttons turn on.
                selectedSku = sku;
                ImageLoadUtil.loadImage(mContext, ivGoods, selectedSku.getMainImage());
                tvSkuName.setText((selectedSku.getName() != null) ? selectedSku.getName() : "");
                if (selectedSku.getOuterSkuCode() != null && !selectedSku.getOuterSkuCode().equals("")) {
                    tvSkuNo.setText(String.format("商品编码：%s", selectedSku.getOuterSkuCode()));
                } else {
                    tvSkuNo.setVisibility(View.GONE);
                }
                tvSkuPrice.setText(String.format("¥ %s", NumberUtils.formatNumber(selectedSku.getSellingPrice())));
                tvAddCar.setEnabled(true);
                tvBuyNow.setEnabled(true);
                tvAddCarSure.setEnabled(true);
                tvBuyNowSure.setEnabled(true);
                // An empty field gives 0, which updateQuantityOperator treats like 1: minus off,
                // plus on.
                String skuQuantity = etSkuQuantityInput.getText().toString();
                if (!TextUtils.isEmpty(skuQuantity)) {
                    int quantity = Integer.parseInt(skuQuantity);
                    updateQuantityOperator(quantity);
                } else {
                    updateQuantityOperator(0);
                }
            }
        });
        tvSkuQuantityMinus = findViewById(R.id.tv_sku_quantity_minus);
        tvSkuQuantityMinus.setOnClickListener(this);
        etSkuQuantityInput = findViewById(R.id.et_sku_quantity_input);
        etSkuQuantityInput.setOnEditorActionListener(this);
        tvSkuQuantityPlus = findViewById(R.id.tv_sku_quantity_plus);
        tvSkuQuantityPlus.setOnClickListener(this);
        LinearLayout llChoose = findViewById(R.id.ll_choose);
        tvAddCar = findViewById(R.id.tv_add_car);
        tvAddCar.setOnClickListener(this);
        tvBuyNow = findViewById(R.id.tv_buy_now);
        tvBuyNow.setOnClickListener(this);
        tvAddCarSure = findViewById(R.id.tv_add_car_sure);
        tvAddCarSure.setOnClickListener(this);
        tvBuyNowSure = findViewById(R.id.tv_buy_now_sure);
        tvBuyNowSure.setOnClickListener(this);
        if (type == BUY_NOW) {
            llChoose.setVisibility(View.VISIBLE);
            tvAddCarSure.setVisibility(View.GONE);
            tvBuyNowSure.setVisibility(View.GONE);
        } else {
            if (type == ADD_CAR_SURE) {
                llChoose.setVisibility(View.GONE);
                tvAddCarSure.setVisibility(View.VISIBLE);
                tvBuyNowSure.setVisibility(View.GONE);
            } else if (type == BUY_NOW_SURE) {
                llChoose.setVisibility(View.GONE);
                tvAddCarSure.setVisibility(View.GONE);
                tvBuyNowSure.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * Every path reports the click to ASMProbeHelp exactly once: each early return makes the call
     * itself, and all other paths fall through to the call at the end.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_sku_close) {
            dismiss();
        } else if (id == R.id.tv_sku_quantity_minus) {
            // An empty field is ignored. The value drops by one only while it is above 1, so 3
            // becomes 2 with the caret moved to the end, and 1 stays 1.
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity > 1) {
                quantity--;
                skuQuantity = String.valueOf(quantity);
                etSkuQuantityInput.setText(skuQuantity);
                etSkuQuantityInput.setSelection(skuQuantity.length());
                updateQuantityOperator(quantity);
            }
        } else if (id == R.id.tv_sku_quantity_plus) {
            // Needs both text and a selected sku. The value rises by one only while it is below
            // the sku's stock, so with stock 5 a value of 4 becomes 5 and 5 stays 5.
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity) || selectedSku == null) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity < selectedSku.getStockQuantity()) {
                quantity++;
                skuQuantity = String.valueOf(quantity);
                etSkuQuantityInput.setText(skuQuantity);
                etSkuQuantityInput.setSelection(skuQuantity.length());
                updateQuantityOperator(quantity);
            }
        } else if (id == R.id.tv_add_car) {
            // All four action buttons repeat this check: the quantity must lie in 1..stock of
            // selectedSku. On success the listener gets the sku, the quantity and the code of the
            // button pressed, not the dialog's type, and the dialog closes. Otherwise a toast asks
            // the user to change the quantity and the dialog stays open.
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity > 0 && quantity <= selectedSku.getStockQuantity()) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(selectedSku, quantity, ADD_CAR);
                }
                dismiss();
            } else {
                ToastUtil.showMsg(mContext, "商品数量超出库存，请修改数量");
            }
        } else if (id == R.id.tv_buy_now) {
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity > 0 && quantity <= selectedSku.getStockQuantity()) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(selectedSku, quantity, BUY_NOW);
                }
                dismiss();
            } else {
                ToastUtil.showMsg(mContext, "商品数量超出库存，请修改数量");
            }
        } else if (id == R.id.tv_add_car_sure) {
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity > 0 && quantity <= selectedSku.getStockQuantity()) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(selectedSku, quantity, ADD_CAR_SURE);
                }
                dismiss();
            } else {
                ToastUtil.showMsg(mContext, "商品数量超出库存，请修改数量");
            }
        } else if (id == R.id.tv_buy_now_sure) {
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity > 0 && quantity <= selectedSku.getStockQuantity()) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(selectedSku, quantity, BUY_NOW_SURE);
                }
                dismiss();
            } else {
                ToastUtil.showMsg(mContext, "商品数量超出库存，请修改数量");
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }


    /**
     * The product and listener are stored before any check. A null product, empty skuId or missing
     * sku list still leaves the listener in place and skips only the sku list and the
     * preselection.
     */
    public void setData(Product data, String skuId, OnCallBackListener callBackListener) {
        this.product = data;
        this.onCallBackListener = callBackListener;
        if (product == null || TextUtils.isEmpty(skuId)) {
            return;
        }
        if (data.getSkus() == null) {
            return;
        }
        // Hands the full sku list to the selection view with no initial choice; any preselection
        // happens below.
        svAttr.setSkuList(product.getSkus(), null);
        Sku sku = null;
        // There is no break, so if several skus share the id the last one wins.
        for (Sku item : product.getSkus()) {
            if (item != null && !TextUtils.isEmpty(item.getId())) {
                if (item.getId().equals(skuId)) {
                    sku = item;
                }
            }
        }
        if (sku == null) {
            return;
        }

        // Only an in-stock sku is preselected. An out-of-stock match leaves selectedSku unchanged
        // and shows the product-level header instead.
        if (sku.getStockQuantity() > 0) {
            selectedSku = sku;
            svAttr.setSelectedSku(selectedSku);
            ImageLoadUtil.loadImage(mContext, ivGoods, selectedSku.getMainImage());
            tvSkuName.setText((selectedSku.getName() != null) ? selectedSku.getName() : "");
            if (!TextUtils.isEmpty(selectedSku.getOuterSkuCode())) {
                tvSkuNo.setText(String.format("商品编码：%s", selectedSku.getOuterSkuCode()));
            } else {
                tvSkuNo.setVisibility(View.GONE);
            }
            tvSkuPrice.setText(String.format("¥ %s", NumberUtils.formatNumber(selectedSku.getSellingPrice())));
        } else {
            ImageLoadUtil.loadImage(mContext, ivGoods, product.getMainImage());
            tvSkuName.setText((product.getName() != null) ? product.getName() : "");
            if (!TextUtils.isEmpty(product.getOuterSkuCode())) {
                tvSkuNo.setText(String.format("商品编码：%s", product.getOuterSkuCode()));
            } else {
                tvSkuNo.setVisibility(View.GONE);
            }
            tvSkuPrice.setText(String.format("¥ %s", NumberUtils.formatNumber(product.getSellingPrice())));
        }
    }

    /**
     * Sets the stepper for a quantity. Without a sku all three controls are off. Otherwise the low
     * bound is tested first: with stock 5, a quantity of 1 gives minus off and plus on, 5 gives
     * minus on and plus off, and 3 enables both. Because of that order, stock 1 with quantity 1
     * leaves plus enabled, and the plus handler then refuses to pass the stock.
     */
    private void updateQuantityOperator(int quantity) {
        if (selectedSku == null) {
            tvSkuQuantityMinus.setEnabled(false);
            tvSkuQuantityPlus.setEnabled(false);
            etSkuQuantityInput.setEnabled(false);
            return;
        }
        if (quantity <= 1) {
            tvSkuQuantityMinus.setEnabled(false);
            tvSkuQuantityPlus.setEnabled(true);
        } else if (quantity >= selectedSku.getStockQuantity()) {
            tvSkuQuantityMinus.setEnabled(true);
            tvSkuQuantityPlus.setEnabled(false);
        } else {
            tvSkuQuantityMinus.setEnabled(true);
            tvSkuQuantityPlus.setEnabled(true);
        }
        etSkuQuantityInput.setEnabled(true);
    }


    /**
     * Window settings are applied here, once the window exists. Full width and height, bottom
     * gravity and zero decor padding make the layout fill the screen, and ADJUST_PAN makes the
     * keyboard pan the content instead of resizing it.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }


    /**
     * On the done action, clamps the typed quantity into 1..stock and rewrites the field. With
     * stock 10, 0 becomes 1, 25 becomes 10, and 4 stays 4 with the caret moved to its end. It
     * returns false on every path, so the keyboard's own handling of the action still runs.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (selectedSku == null) {
                return false;
            }
            String skuQuantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(skuQuantity)) {
                return false;
            }
            int quantity = Integer.parseInt(skuQuantity);
            if (quantity <= 1) {
                etSkuQuantityInput.setText("1");
                etSkuQuantityInput.setSelection("1".length());
                updateQuantityOperator(1);
            } else if (quantity >= selectedSku.getStockQuantity()) {
                skuQuantity = String.valueOf(selectedSku.getStockQuantity());
                etSkuQuantityInput.setText(skuQuantity);
                etSkuQuantityInput.setSelection(skuQuantity.length());
                updateQuantityOperator(selectedSku.getStockQuantity());
            } else {
                etSkuQuantityInput.setSelection(skuQuantity.length());
                updateQuantityOperator(quantity);
            }
        }
        return false;
    }


    /**
     * Replaces any listener given earlier to setData.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Receives the chosen sku, a quantity within 1..stock and the code of the action button
     * pressed.
     */
    public interface OnCallBackListener {
        void onCallBack(Sku sku, int quantity, int type);
    }
}
