/*
 * Bottom-sheet dialog for choosing how many units of one goods SKU to buy, then confirming either
 * add-to-cart or buy-now, chosen by the type given at construction. The caller shows the dialog
 * and then calls setData. The click and editor handlers read the buy limit and inventory from the
 * goods info that setData stores. The minus and plus buttons and the keyboard's done action keep
 * the quantity in range, and updateQuantityOperator enables or disables the stepper buttons to
 * match. A valid confirm hands the count and the type to OnCallBackListener and dismisses the
 * dialog.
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
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.fendador.activity.R;
import com.fendador.entity.AppSkuVO;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.ToastUtil;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.gyf.immersionbar.ImmersionBar;

import java.util.List;

public class GoodsNumberDialog extends Dialog implements View.OnClickListener, TextView.OnEditorActionListener {

    /**
     * Mode values that choose which confirm button initView shows and that are passed back to the
     * listener; any other type leaves both buttons at their layout visibility.
     */
    private static final int ADD_CAR_SURE = 2;
    private static final int BUY_NOW_SURE = 3;
    private final Context mContext;
    private final int type;
    private NewGoodsDetailInfo goodsDetailInfo;
    private OnCallBackListener onCallBackListener;
    private ImageView ivGoods;
    private TextView tvSkuName;
    private TextView tvSkuNo;
    private TextView tvSkuPrice;
    private EditText etSkuQuantityInput;
    private TextView tvSkuQuantityMinus;
    private TextView tvSkuQuantityPlus;

    public GoodsNumberDialog(@NonNull Context context, int type) {
        this(context, R.style.CommonBottomDialogStyle, type);
    }

    /**
     * The context is cast to Activity for ImmersionBar, so passing a non-Activity context throws
     * ClassCastException here.
     */
    public GoodsNumberDialog(@NonNull Context context, @StyleRes int themeResId, int type) {
        super(context, themeResId);
        mContext = context;
        this.type = type;

        //设置系统栏模式
        ImmersionBar.with((Activity) context, this)
                .transparentStatusBar()
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .fullScreen(false)
                //设置导航栏颜色
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goods_detail_number);
        initView();
    }

    /**
     * Runs from onCreate, so every view field stays null until the dialog has been created,
     * normally on its first show().
     */
    private void initView() {
        ivGoods = findViewById(R.id.iv_goods);

        tvSkuName = findViewById(R.id.tv_sku_name);
        tvSkuNo = findViewById(R.id.tv_sku_no);
        tvSkuPrice = findViewById(R.id.tv_sku_price);

        View ivSkuClose = findViewById(R.id.iv_sku_close);
        ivSkuClose.setOnClickListener(this);

        TextView tvAddCarSure = findViewById(R.id.tv_add_car_sure);
        tvAddCarSure.setOnClickListener(this);
        TextView tvBuyNowSure = findViewById(R.id.tv_buy_now_sure);
        tvBuyNowSure.setOnClickListener(this);

        tvSkuQuantityMinus = findViewById(R.id.tv_sku_quantity_minus);
        tvSkuQuantityMinus.setOnClickListener(this);
        etSkuQuantityInput = findViewById(R.id.et_sku_quantity_input);
        etSkuQuantityInput.setOnEditorActionListener(this);
        tvSkuQuantityPlus = findViewById(R.id.tv_sku_quantity_plus);
        tvSkuQuantityPlus.setOnClickListener(this);

        if (type == ADD_CAR_SURE) {
            tvAddCarSure.setVisibility(View.VISIBLE);
            tvBuyNowSure.setVisibility(View.GONE);
        } else if (type == BUY_NOW_SURE) {
            tvAddCarSure.setVisibility(View.GONE);
            tvBuyNowSure.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each path reports the click to ASMProbeHelp exactly once, either just before an early return
     * or at the end of the method.
     */
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.iv_sku_close) {
            dismiss();
        } else if (vId == R.id.tv_sku_quantity_minus) {
            String quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantityCount = Integer.parseInt(quantity);

            // Decrements only above 1, so the stepper never goes below 1; for example "3" becomes
            // "2", and the cursor moves to the end of the new text.
            if (quantityCount > 1) {
                --quantityCount;

                quantity = String.valueOf(quantityCount);
                etSkuQuantityInput.setText(quantity);
                etSkuQuantityInput.setSelection(quantity.length());

                updateQuantityOperator(quantityCount);
            }
        } else if (vId == R.id.tv_sku_quantity_plus) {
            String quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantityCount = Integer.parseInt(quantity);

            // Increments only while below the SKU buy limit; with a limit of 5, a value of "5"
            // stays unchanged.
            if (quantityCount < goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {
                ++quantityCount;

                quantity = String.valueOf(quantityCount);
                etSkuQuantityInput.setText(quantity);
                etSkuQuantityInput.setSelection(quantity.length());

                updateQuantityOperator(quantityCount);
            }
        } else if (vId == R.id.tv_add_car_sure) {
            String quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantityCount = Integer.parseInt(quantity);
            // Out-of-range counts show a toast and keep the dialog open so the user can correct
            // the value; the listener is not called.
            if (quantityCount <= 0 || quantityCount > goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {
                ToastUtil.showMsg(mContext, "商品数量超出库存，请修改数量");
            } else {
                // A null listener still lets the dialog dismiss, so the confirm just closes it.
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(quantityCount, ADD_CAR_SURE);
                }
                dismiss();
            }
        } else if (vId == R.id.tv_buy_now_sure) {
            String quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantity)) {
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                return;
            }
            int quantityCount = Integer.parseInt(quantity);
            if (quantityCount <= 0 || quantityCount > goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {
                ToastUtil.showMsg(mContext, "商品数量超出库存，请修改数量");
            } else {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(quantityCount, BUY_NOW_SURE);
                }
                dismiss();
            }
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    /**
     * Stores the goods info and listener that the handlers depend on, then fills in the name,
     * first image, code and price. The views are assigned in onCreate, so this must run after the
     * dialog has been created. If the SKU is null, only the price is filled in.
     */
    public void setData(NewGoodsDetailInfo goodsDetailInfo, String price, OnCallBackListener onCallBackListener) {
        this.goodsDetailInfo = goodsDetailInfo;
        this.onCallBackListener = onCallBackListener;
        AppSkuVO appSkuVO = goodsDetailInfo.getAppSkuVO();
        if (appSkuVO != null) {
            tvSkuName.setText(appSkuVO.getSkuName());
            List<String> imageList = appSkuVO.getImage();
            // Only the first image of the list is shown; an empty or null list leaves the image
            // view as laid out.
            if (imageList != null && imageList.size() != 0) {
                ImageLoadUtil.loadImage(mContext, ivGoods, imageList.get(0));
            }
            if (!TextUtils.isEmpty(appSkuVO.getOuterSkuCode())) {
                // A missing outer SKU code hides the code row entirely rather than showing an
                // empty label.
                tvSkuNo.setText(String.format("商品编码：%s", appSkuVO.getOuterSkuCode()));
            } else {
                tvSkuNo.setVisibility(View.GONE);
            }
        }

        // The price string is shown as given after a currency sign; no formatting or rounding is
        // done here.
        tvSkuPrice.setText(String.format("¥%s", price));
    }

    /**
     * Matches the stepper buttons to the count. At 1, minus is disabled. At or above the buy
     * limit, plus is disabled. When the limit is 1, a count of 1 hits the first branch, so plus
     * stays enabled, but its click handler still refuses to go past the limit.
     */
    private void updateQuantityOperator(int quantityCount) {
        if (quantityCount <= 1) {
            tvSkuQuantityMinus.setEnabled(false);
            tvSkuQuantityPlus.setEnabled(true);
        } else if (quantityCount >= goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {
            tvSkuQuantityMinus.setEnabled(true);
            tvSkuQuantityPlus.setEnabled(false);
        } else {
            tvSkuQuantityMinus.setEnabled(true);
            tvSkuQuantityPlus.setEnabled(true);
        }
        etSkuQuantityInput.setEnabled(true);
    }

    /**
     * Clamps a typed quantity when the keyboard's done action fires; other actions are ignored.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            String quantity = etSkuQuantityInput.getText().toString();
            if (TextUtils.isEmpty(quantity)) {
                return false;
            }
            int quantityCount = Integer.parseInt(quantity);
            // Zero or any value below it is reset to 1.
            if (quantityCount <= 1) {
                etSkuQuantityInput.setText("1");
                etSkuQuantityInput.setSelection(1);
                updateQuantityOperator(1);
            } else if (quantityCount >= goodsDetailInfo.getAppInventoryVO().getInventoryNowNum()) {
                ToastUtil.showMsg(mContext, "最多可买" + goodsDetailInfo.getAppInventoryVO().getInventoryNowNum() + "件");
                etSkuQuantityInput.setText(String.valueOf(goodsDetailInfo.getAppInventoryVO().getInventoryNowNum()));
                etSkuQuantityInput.setSelection(String.valueOf(goodsDetailInfo.getAppInventoryVO().getInventoryNowNum()).length());
            } else if (quantityCount >= goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {
                String blqs = String.valueOf(goodsDetailInfo.getAppSkuVO().getBuyLimitNum());
                if (goodsDetailInfo.getAppInventoryVO().getInventoryNowNum() <= goodsDetailInfo.getAppSkuVO().getBuyLimitNum()) {
                    ToastUtil.showMsg(mContext, "最多可买" + goodsDetailInfo.getAppInventoryVO().getInventoryNowNum() + "件");
                    etSkuQuantityInput.setText(String.valueOf(goodsDetailInfo.getAppInventoryVO().getInventoryNowNum()));
                    etSkuQuantityInput.setSelection(String.valueOf(goodsDetailInfo.getAppInventoryVO().getInventoryNowNum()).length());
                } else {
                    etSkuQuantityInput.setText(blqs);
                    etSkuQuantityInput.setSelection(blqs.length());
                }
                updateQuantityOperator(goodsDetailInfo.getAppSkuVO().getBuyLimitNum());
            } else {
                // An in-range value is kept as typed; only the cursor and the button states are
                // refreshed.
                etSkuQuantityInput.setSelection(quantity.length());
                updateQuantityOperator(quantityCount);
            }
            // The action is not consumed, so the editor's default handling of done still runs.
            return false;
        }
        return false;
    }

    /**
     * The window size is set here rather than in the constructor, once the dialog window exists.
     * The window fills the screen, its content sits at the bottom, and the decor padding is
     * cleared so the layout reaches the edges. ADJUST_RESIZE shrinks the window when the keyboard
     * opens, so the quantity input stays visible.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }

    /**
     * Replaces whichever listener setData stored; whichever is set last receives the confirm.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    /**
     * Receives the confirmed count and either ADD_CAR_SURE (2) or BUY_NOW_SURE (3).
     */
    public interface OnCallBackListener {
        void onCallBack(int count, int type);
    }
}
