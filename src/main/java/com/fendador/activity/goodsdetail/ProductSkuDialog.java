/*
 * Bottom sheet that turns a goods detail into a concrete purchase choice. setData must follow
 * construction: it resolves the starting sku (from the spec list, or built from the detail when
 * there is no spec choice) and builds the per-group selection state that the spec list draws from.
 * showSku and updateQuantity then refresh price, chosen text, button states and the clamped
 * quantity. Every spec pick, +/- click and keyboard Done goes back through those two methods, and
 * updateQuantity also fetches instalment plans, whose pick is kept for the payment screen. confirm
 * checks the current sku and quantity before handing them to the caller's Callback.
 */
package com.fendador.activity.goodsdetail;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.StageAdapter;
import com.fendador.activity.goodsdetail.utils.StageBean;
import com.fendador.activity.orderpay.OkPayActivity;
import com.fendador.activity.presale.PreSaleBackBean;
import com.fendador.backbean.SpuDataBackBean;
import com.fendador.entity.AppSkuVO;
import com.fendador.entity.NewGoodsDetailInfo;
import com.fendador.entity.ProductPromotion;
import com.fendador.model.stage.StageModel;
import com.fendador.sku.listen.SelectListen;
import com.fendador.sku.view.SpecAdapter;
import com.fendador.util.AppTools;
import com.fendador.util.ImageLoadUtil;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Bottom dialog of the goods detail for goods with specifications (and pre-sale goods): choose the
 * specification values, the quantity (bounded by stock and purchase limit, or by the pre-sale
 * rules) and an instalment plan, then add to cart or buy.
 * <p>
 * style is the opening mode: "SKU" (both buttons), "CAR_SURE" (one button, add to cart) or
 * "BUY_SURE" (one button, buy). The choice goes back through {@link Callback#onAdded} with
 * {@link #ADD_CAR}, {@link #BUY_NOW} or {@link #QUCILPAY}; the caller dismisses the dialog.
 */
public class ProductSkuDialog extends Dialog implements View.OnClickListener {

    public static final int ADD_CAR = 0;
    public static final int BUY_NOW = 1;
    /** Buy the sku and quantity whose pre-order is already made: go to the payment screen. */
    public static final int QUCILPAY = 2;

    /** Purchase cap when the sku has no purchase limit. */
    private static final int MAX_QTY = 200;

    public interface OnSkuChangeListener {
        /** A whole sku (one value in every group) was chosen. */
        void onSkuChange(String skuId);
    }

    public interface PayListen {
        void Pay();
    }

    public interface Callback {
        void onAdded(SpuDataBackBean.Data.SkuList sku, int number, int Carstatus, PayListen payListen);

        /** The chosen number of instalments. */
        void callback(int NumberOfInstallments);
    }

    private final Context context;
    private final boolean ispreSale;
    private final String style;
    private final boolean isSpu;
    private final boolean isCrossBorder;
    private final OnSkuChangeListener onSkuChangeListener;

    private PreSaleBackBean.DataBean preSaleData;
    private NewGoodsDetailInfo goodsDetailInfo;
    private ProductPromotion promotion;
    private SpuDataBackBean.Data spuData;
    /**
     * Sku the dialog was opened with; confirm compares it with the final pick to decide whether
     * the existing pre-order still applies.
     */
    private String initialSkuId;
    private Callback callback;

    /**
     * Current whole-sku choice. It is null while some group has no value, and then all three
     * purchase buttons are disabled.
     */
    private SpuDataBackBean.Data.SkuList selectedSku;
    /**
     * Maps a group index (position in spuData's attribute list) to fresh copies of that group's
     * values carrying the selected flag. It is given to SpecAdapter and read back by showSku to
     * build the chosen text.
     */
    private final HashMap<Integer, List<SpuDataBackBean.Data.AttList.Attlist>> outMap = new HashMap<>();
    /**
     * Last instalment pick: the number of periods sent to OkPayActivity, and its list position (-1
     * for none) so a reloaded plan list keeps the highlight.
     */
    private int numberOfInstallments;
    private int stageChoosePosition = -1;

    private ImageView ivSkuLogo;
    private TextView tvPrice, tvPresale, tvName, tvNumber, tvChoose;
    private TextView tvReduce, tvAdd, tvSure, tvAddCar, tvBuyNow, tvTips, tvDesp;
    private EditText etQuantity;
    private RelativeLayout llStage;
    private RecyclerView rvStage;

    /**
     * Handed to the caller with every confirmation. When invoked, it opens the payment screen with
     * the picked instalment count, which stays 0 if no plan was tapped.
     */
    private final PayListen payListen = new PayListen() {
        @Override
        public void Pay() {
            Intent intent = new Intent(getContext(), OkPayActivity.class);
            intent.putExtra("NumberOfInstallments", numberOfInstallments);
            getContext().startActivity(intent);
        }
    };

    public ProductSkuDialog(@NonNull Context context, boolean ispreSale, String style, boolean isSpu,
                            boolean crossBorder, OnSkuChangeListener onSkuChangeListener) {
        super(context, R.style.CommonBottomDialogStyle);
        this.context = context;
        this.ispreSale = ispreSale;
        // A null style falls back to the two-button mode.
        this.style = style != null ? style : "SKU";
        this.isSpu = isSpu;
        this.isCrossBorder = crossBorder;
        this.onSkuChangeListener = onSkuChangeListener;
        // Views are bound here, so the layout already exists when setData fills it.
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_product_sku);
        ivSkuLogo = findViewById(R.id.iv_sku_logo);
        tvPrice = findViewById(R.id.tv_sku_selling_price);
        tvPresale = findViewById(R.id.tv_sku_presale);
        tvName = findViewById(R.id.tv_sku_name);
        tvNumber = findViewById(R.id.tv_sku_number);
        tvChoose = findViewById(R.id.tv_sku_choose);
        tvReduce = findViewById(R.id.tv_Reduce);
        tvAdd = findViewById(R.id.tv_Add);
        etQuantity = findViewById(R.id.et_sku_quantity_input);
        llStage = findViewById(R.id.ll_stage);
        rvStage = findViewById(R.id.recycler_view_stage);
        tvTips = findViewById(R.id.tv_Tips);
        tvDesp = findViewById(R.id.tv_desp);
        tvSure = findViewById(R.id.tv_sure);
        tvAddCar = findViewById(R.id.tv_sku_add_car);
        tvBuyNow = findViewById(R.id.tv_sku_buy_now);

        findViewById(R.id.ll_close).setOnClickListener(this);
        findViewById(R.id.v_sku_outside).setOnClickListener(this);
        tvReduce.setOnClickListener(this);
        tvAdd.setOnClickListener(this);
        tvSure.setOnClickListener(this);
        tvAddCar.setOnClickListener(this);
        tvBuyNow.setOnClickListener(this);
        // A typed quantity is applied only on Done. Until then confirm re-reads the raw text and
        // rejects out-of-range values.
        etQuantity.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                updateQuantity(readQuantity());
            }
            return false;
        });

        View buttons = findViewById(R.id.ll_sku_buttons);
        // Two-button mode shows add-to-cart and buy together. The other modes show a single
        // tv_sure whose text and background depend on cart versus buy, pre-sale and cross-border.
        if ("SKU".equals(style)) {
            buttons.setVisibility(View.VISIBLE);
            tvSure.setVisibility(View.GONE);
            // pre-sale goods are bought, never put in the cart
            tvAddCar.setVisibility(ispreSale ? View.GONE : View.VISIBLE);
        } else {
            buttons.setVisibility(View.GONE);
            tvSure.setVisibility(View.VISIBLE);
            if ("CAR_SURE".equals(style)) {
                tvSure.setText("加入购物车");
                tvSure.setBackgroundResource(isCrossBorder ? R.drawable.btn_cross_addcar : R.drawable.btn_orange);
            } else {
                tvSure.setText(ispreSale ? "支付定金" : "立即购买");
                tvSure.setBackgroundResource(isCrossBorder ? R.drawable.btn_cross_buy : R.drawable.btn_orange);
            }
        }
    }

    public void setData(PreSaleBackBean.DataBean preSaleData, NewGoodsDetailInfo goodsDetailInfo, ProductPromotion promotion,
                        SpuDataBackBean.Data spuData, String skuId, Callback callback) {
        this.preSaleData = preSaleData;
        this.goodsDetailInfo = goodsDetailInfo;
        this.promotion = promotion;
        this.spuData = spuData;
        this.initialSkuId = skuId;
        this.callback = callback;

        // The given id is looked up in the spec list first. Only goods without a real spec choice
        // fall back to a sku built from the detail, so with specs and an unknown or empty id
        // nothing starts selected.
        selectedSku = findSku(skuId);
        if (selectedSku == null && !hasSpecs()) {
            selectedSku = skuFromDetail(skuId);
        }
        if (hasSpecs()) {
            // Must run before SpecAdapter is created, because the adapter receives outMap already
            // marked with the starting sku's values.
            buildOutMap(selectedSku);
            RecyclerView rvSpec = findViewById(R.id.rv_spec);
            rvSpec.setLayoutManager(new LinearLayoutManager(context));
            SpecAdapter specAdapter = new SpecAdapter(context, style, spuData.getSkuList(), spuData.getAttList(), outMap, new SelectListen() {
                @Override
                public void onSelected(SpuDataBackBean.Data.SkuList sku, int position) {
                    selectedSku = sku;
                    showSku();
                    // Re-clamps the current quantity against the new sku's stock and limit; for
                    // example, 5 with a new max of 3 becomes 3.
                    updateQuantity(readQuantity());
                    if (sku != null && onSkuChangeListener != null && !TextUtils.isEmpty(sku.getSkuid())) {
                        onSkuChangeListener.onSkuChange(sku.getSkuid());
                    }
                }

                @Override
                public void unSelected() {
                    // Clearing a value drops the sku, so the prompt text returns and all purchase
                    // buttons disable.
                    selectedSku = null;
                    showSku();
                    updateQuantity(readQuantity());
                }
            });
            rvSpec.setAdapter(specAdapter);
        }
        showSku();
        // Starts from the minimum (1, or the pre-sale minimum), which updateQuantity clamps
        // against the starting sku's range.
        updateQuantity(minQuantity());
    }

    private boolean hasSpecs() {
        // The picker is used only when there are attribute groups and skus. An spu needs at least
        // one sku, while anything else needs at least two, so a single-sku goods skips the picker.
        return spuData != null && spuData.getAttList() != null && !spuData.getAttList().isEmpty()
                && spuData.getSkuList() != null && (isSpu ? !spuData.getSkuList().isEmpty() : spuData.getSkuList().size() > 1);
    }

    private SpuDataBackBean.Data.SkuList findSku(String skuId) {
        if (spuData == null || spuData.getSkuList() == null || TextUtils.isEmpty(skuId)) return null;
        for (SpuDataBackBean.Data.SkuList sku : spuData.getSkuList()) {
            if (sku != null && skuId.equals(sku.getSkuid())) return sku;
        }
        return null;
    }

    /** A single-specification goods: its only sku comes from the detail itself. */
    private SpuDataBackBean.Data.SkuList skuFromDetail(String skuId) {
        SpuDataBackBean.Data.SkuList sku = new SpuDataBackBean.Data.SkuList();
        sku.setSkuid(skuId);
        if (goodsDetailInfo != null && goodsDetailInfo.getAppSkuVO() != null) {
            AppSkuVO vo = goodsDetailInfo.getAppSkuVO();
            // An empty incoming id is replaced by the detail's own sku id.
            if (TextUtils.isEmpty(skuId)) sku.setSkuid(vo.getId());
            if (vo.getImage() != null && !vo.getImage().isEmpty()) sku.setImage(vo.getImage().get(0));
            sku.setBuyLimitStatus(vo.getBuyLimitStatus());
            sku.setBuyLimitNum(vo.getBuyLimitNum());
        }
        if (goodsDetailInfo != null && goodsDetailInfo.getAppInventoryVO() != null) {
            sku.setInventoryNowNum(goodsDetailInfo.getAppInventoryVO().getInventoryNowNum());
            // Stock doubles as maxNum, which maxQuantity prefers over stock outside the two-button
            // mode.
            sku.setMaxNum(goodsDetailInfo.getAppInventoryVO().getInventoryNowNum());
        }
        if (promotion != null) sku.setSalePrice(promotion.getCurrentPrice());
        return sku;
    }

    /** Selection state of every group, marked from the sku's value ids (listed in group order). */
    private void buildOutMap(SpuDataBackBean.Data.SkuList sku) {
        outMap.clear();
        List<String> ids = new ArrayList<>();
        // The sku's value ids are comma-separated in group order; for example, "12, 40" marks
        // value 12 in group 0 and value 40 in group 1.
        if (sku != null && !TextUtils.isEmpty(sku.getAttributeValueid())) {
            for (String id : sku.getAttributeValueid().split(",")) ids.add(id.trim());
        }
        List<SpuDataBackBean.Data.AttList> groups = spuData.getAttList();
        for (int i = 0; i < groups.size(); i++) {
            List<SpuDataBackBean.Data.AttList.Attlist> states = new ArrayList<>();
            List<SpuDataBackBean.Data.AttList.Attlist> values = groups.get(i).getAttlist();
            if (values != null) {
                for (SpuDataBackBean.Data.AttList.Attlist value : values) {
                    // New state objects are built so the server's value list itself is never
                    // marked. Ids are trimmed so they match the trimmed sku ids.
                    SpuDataBackBean.Data.AttList.Attlist state = new SpuDataBackBean.Data.AttList.Attlist();
                    state.id = value.getId() != null ? value.getId().trim() : "";
                    state.value = value.getValue();
                    state.ImageUrl = value.getImageUrl();
                    // A group past the end of the sku's id list stays unselected.
                    state.selected = i < ids.size() && ids.get(i).equals(state.id);
                    states.add(state);
                }
            }
            outMap.put(i, states);
        }
    }

    private void showSku() {
        AppSkuVO vo = goodsDetailInfo != null ? goodsDetailInfo.getAppSkuVO() : null;
        String image = selectedSku != null ? selectedSku.getImage() : null;
        // Falls back to the detail's first image when the chosen sku has none, or when no sku is
        // chosen.
        if (TextUtils.isEmpty(image) && vo != null && vo.getImage() != null && !vo.getImage().isEmpty()) {
            image = vo.getImage().get(0);
        }
        ImageLoadUtil.loadImage(context, ivSkuLogo, image);
        if (vo != null) {
            tvName.setText(vo.getSkuName() != null ? vo.getSkuName() : "");
            // The product code belongs to the detail's own sku, so it is shown only while that
            // sku, or nothing, is selected.
            if (!TextUtils.isEmpty(vo.getOuterSkuCode()) && (selectedSku == null || TextUtils.equals(selectedSku.getSkuid(), vo.getId()))) {
                tvNumber.setVisibility(View.VISIBLE);
                tvNumber.setText(String.format("商品编码：%s", vo.getOuterSkuCode()));
            } else {
                tvNumber.setVisibility(View.GONE);
            }
        }
        double price;
        // Pre-sale shows the activity price plus a deposit line, whatever the sku. Otherwise the
        // sku's price wins when it is positive, then the promotion's current price, then 0.
        if (ispreSale && preSaleData != null) {
            price = preSaleData.getAdvancePrice();
            tvPresale.setVisibility(View.VISIBLE);
            tvPresale.setText(String.format("定金 ¥%s", PriceUtil.parseDouble(preSaleData.getSingleDepositAmount())));
        } else {
            price = selectedSku != null && selectedSku.getSalePrice() > 0 ? selectedSku.getSalePrice()
                    : (promotion != null ? promotion.getCurrentPrice() : 0);
            tvPresale.setVisibility(View.GONE);
        }
        tvPrice.setText(AppTools.changTVsize(PriceUtil.parseDouble(price)));

        if (hasSpecs()) {
            // Joins the chosen values in group order with two spaces, or prompts for the first
            // group without a value. confirm reuses this text as its toast.
            StringBuilder chosen = new StringBuilder();
            String missing = null;
            for (int i = 0; i < spuData.getAttList().size(); i++) {
                String value = null;
                List<SpuDataBackBean.Data.AttList.Attlist> states = outMap.get(i);
                if (states != null) {
                    for (SpuDataBackBean.Data.AttList.Attlist state : states) {
                        if (state.selected) value = state.value;
                    }
                }
                if (value == null && missing == null) missing = spuData.getAttList().get(i).getName();
                if (value != null) chosen.append(chosen.length() > 0 ? "  " : "").append(value);
            }
            tvChoose.setText(missing != null ? "请选择 " + missing : "已选：" + chosen);
        } else {
            tvChoose.setText("");
        }
        // Buying needs a sku and a nonempty range; for example, stock 0 gives max 0, which is
        // below min 1, so all three buttons stay disabled.
        boolean canBuy = selectedSku != null && maxQuantity() >= minQuantity();
        tvSure.setEnabled(canBuy);
        tvAddCar.setEnabled(canBuy);
        tvBuyNow.setEnabled(canBuy);
    }

    private int minQuantity() {
        // Pre-sale values of 1 or less mean there is no extra rule, and the minimum stays 1.
        if (ispreSale && preSaleData != null && preSaleData.getMinPurchaseQty() > 1) {
            return preSaleData.getMinPurchaseQty();
        }
        return 1;
    }

    private int step() {
        // The +/- step follows the same rule: only a pre-sale step above 1 counts.
        if (ispreSale && preSaleData != null && preSaleData.getAddStepQty() > 1) {
            return preSaleData.getAddStepQty();
        }
        return 1;
    }

    /** The most this buyer may take of the chosen sku now (0 when nothing can be bought). */
    private int maxQuantity() {
        if (ispreSale && preSaleData != null) {
            // Pre-sale ignores the chosen sku. The cap starts unbounded, takes the activity stock
            // if positive, then the buyer's remaining allowance; for example, limit 5, 3 already
            // bought and stock 100 give 2. With neither rule the cap is MAX_QTY.
            int max = Integer.MAX_VALUE;
            if (preSaleData.getActivityStockQty() > 0) max = preSaleData.getActivityStockQty();
            if (preSaleData.getBuyerLimitQty() > 0) {
                max = Math.min(max, Math.max(0, preSaleData.getBuyerLimitQty() - preSaleData.getBuyerSoldQty()));
            }
            return max == Integer.MAX_VALUE ? MAX_QTY : max;
        }
        if (selectedSku == null) return 0;
        int inventory = selectedSku.getInventoryNowNum();
        // Outside the two-button mode, a positive maxNum replaces the stock figure.
        if (!"SKU".equals(style) && selectedSku.getMaxNum() > 0) {
            inventory = selectedSku.getMaxNum();
        }
        // With a purchase limit, the cap is the smaller of stock and limit, with no MAX_QTY
        // applied. Otherwise stock is capped at MAX_QTY, so stock 500 gives 200.
        if (selectedSku.getBuyLimitStatus() == 1) {
            return Math.min(inventory, selectedSku.getBuyLimitNum());
        }
        return Math.min(MAX_QTY, inventory);
    }

    private int readQuantity() {
        // Empty text, or text that does not parse as an int (including numbers past int range),
        // reads as the minimum instead of throwing.
        String text = etQuantity.getText().toString().trim();
        if (TextUtils.isEmpty(text)) return minQuantity();
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return minQuantity();
        }
    }

    /** Clamps the quantity into min..max, shows it and sets the +/- buttons and instalments. */
    private void updateQuantity(int qty) {
        int min = minQuantity();
        int max = maxQuantity();
        // The max check runs first, so when max is below min the result is min; for example, max 0
        // and min 1 shows 1, and confirm then refuses it.
        if (qty > max) qty = max;
        if (qty < min) qty = min;
        etQuantity.setText(String.valueOf(qty));
        // Puts the cursor after the rewritten number.
        etQuantity.setSelection(String.valueOf(qty).length());
        // A button is enabled only if one more step stays in range; with min 2, step 2 and max 6,
        // quantity 4 allows both buttons and quantity 6 allows only minus.
        setButton(tvReduce, qty - step() >= min);
        setButton(tvAdd, qty + step() <= max);
        // Plans depend on the total, so they are requested again on every quantity change.
        setStage(qty);
    }

    private void setButton(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        button.setTextColor(context.getResources().getColor(enabled ? R.color.dahei : R.color.color_CCCCCC));
    }

    /** Instalments (花呗分期) for the shop's own goods when buying, from a total above 1.6. */
    private void setStage(int qty) {
        AppSkuVO vo = goodsDetailInfo != null ? goodsDetailInfo.getAppSkuVO() : null;
        double unit = selectedSku != null && selectedSku.getSalePrice() > 0 ? selectedSku.getSalePrice()
                : (promotion != null ? promotion.getCurrentPrice() : 0);
        double total = unit * qty;
        // For example, a unit price of 0.8 times quantity 2 gives exactly 1.6, which hides the
        // row. The cart-only mode and pre-sale goods never show plans.
        if (vo == null || selectedSku == null || !"99999999".equals(vo.getMerchantId())
                || "CAR_SURE".equals(style) || ispreSale || total <= 1.6) {
            llStage.setVisibility(View.GONE);
            return;
        }
        // StageModel hands its result text to showStages, which fills the row.
        new StageModel(context).getStageNumberOfPeriods(llStage, total, selectedSku.getSkuid(), vo.getMerchantId(),
                this::showStages);
    }

    private void showStages(String result) {
        StageBean stageBean;
        // Text that cannot be parsed is ignored and leaves the row as it was.
        try {
            stageBean = new Gson().fromJson(result, StageBean.class);
        } catch (RuntimeException e) {
            return;
        }
        // Only code 200 with data is used; any other reply also leaves the current row untouched.
        if (stageBean == null || stageBean.getCode() == null || stageBean.getCode() != 200 || stageBean.getData() == null) return;
        String tips = stageBean.getData().getTips();
        // The tip line and the description beside it appear together or not at all. isLight 1
        // picks the highlighted background.
        if (!TextUtils.isEmpty(tips)) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText(tips);
            Integer light = stageBean.getData().getIsLight();
            tvTips.setBackgroundResource(light != null && light == 1 ? R.drawable.corner_stagetips : R.drawable.corner_stagetips_no);
            tvDesp.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
            tvDesp.setVisibility(View.GONE);
        }
        List<StageBean.Data.StageListBean> list = stageBean.getData().getList();
        // An empty plan list hides the whole instalment row.
        if (list == null || list.isEmpty()) {
            llStage.setVisibility(View.GONE);
            return;
        }
        llStage.setVisibility(View.VISIBLE);
        rvStage.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Passing stageChoosePosition keeps the earlier pick highlighted after a reload. The plans
        // are copied into a new list for the adapter.
        StageAdapter stageAdapter = new StageAdapter(context, new ArrayList<>(list), stageChoosePosition, false);
        // A tap records the pick here and reports the period count to the caller through
        // Callback.callback.
        stageAdapter.setOnItemClickListener((index, nper) -> {
            stageAdapter.setDefSelect(index);
            stageChoosePosition = index;
            numberOfInstallments = nper;
            if (callback != null) callback.callback(nper);
        });
        rvStage.setAdapter(stageAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_close || id == R.id.v_sku_outside) {
            dismiss();
        } else if (id == R.id.tv_Reduce) {
            // Steps from the raw text, so a typed but unapplied value is the base; updateQuantity
            // then clamps the result.
            updateQuantity(readQuantity() - step());
        } else if (id == R.id.tv_Add) {
            updateQuantity(readQuantity() + step());
        } else if (id == R.id.tv_sku_add_car) {
            confirm(ADD_CAR);
        } else if (id == R.id.tv_sku_buy_now) {
            confirm(BUY_NOW);
        } else if (id == R.id.tv_sure) {
            // The single button adds to the cart in cart-only mode and buys in every other mode.
            confirm("CAR_SURE".equals(style) ? ADD_CAR : BUY_NOW);
        }
    }

    private void confirm(int status) {
        // With no sku, the prompt shown in tvChoose (for example 请选择 plus the group name) becomes
        // the toast.
        if (selectedSku == null) {
            String missing = tvChoose.getText().toString();
            ToastUtil.showMsg(context, TextUtils.isEmpty(missing) ? "请选择商品规格" : missing);
            return;
        }
        int qty = readQuantity();
        int max = maxQuantity();
        // No quantity can fit when the cap is below the minimum, so the out-of-stock message is
        // shown instead of correcting the number.
        if (max < minQuantity()) {
            ToastUtil.showMsg(context, "该规格商品库存不足");
            return;
        }
        // An out-of-range typed value is corrected on screen but not submitted, so the user has to
        // confirm again.
        if (qty < minQuantity() || qty > max) {
            updateQuantity(qty);
            ToastUtil.showMsg(context, "商品数量超出库存，请修改数量");
            return;
        }
        // Opened from "buy now", whose pre-order for this sku and one piece is already made.
        if (status == BUY_NOW && "BUY_SURE".equals(style) && !ispreSale && qty == 1
                && TextUtils.equals(initialSkuId, selectedSku.getSkuid())) {
            // A changed sku or quantity stays BUY_NOW.
            status = QUCILPAY;
        }
        if (callback != null) {
            callback.onAdded(selectedSku, qty, status, payListen);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window == null) return;
        // Pan mode keeps the layout from being resized when the keyboard opens for the quantity
        // field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        // Full size with no decor padding lets the layout fill the screen, so taps on
        // v_sku_outside reach onClick and close the dialog.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.getDecorView().setPadding(0, 0, 0, 0);
    }
}
