/*
 * Binds each shopping-cart item in a list to a reused row view and shows its stock state, check
 * mark, price, estimated price, quantity controls, attribute text and label chips. getView fills
 * the row and sets click handlers. These handlers do not change the item data. They pass the
 * requested change (new check state, quantity plus or minus one, typed quantity, delete) to
 * listeners the host registers through the setters. The quantity dialog is built by
 * getJoinRegisterDialog, which stores its EditText in a shared field. showInputDialog's button
 * callbacks then read that field. The type value given at construction decides where a tap on the
 * product image leads.
 */
package com.fendador.activity.adpter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.EditShopCarBean;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AppTools;
import com.fendador.util.ToastUtil;
import com.fendador.view.XCRoundRectImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.x;

public class EditShopCarNewAdpter extends BaseAdapter {
    private Context mContext;
    private List<EditShopCarBean.EditShopCarPro> cartItemsList;
    /**
     * Compared only against 0, 2 and 3 in the image click handler: those values open the native
     * goods detail screen, and any other value opens the item's product link in the web purchase
     * screen.
     */
    private double type;
    /**
     * Holds the dialog most recently created by getJoinRegisterDialog.
     */
    Dialog twoDialog;
    /**
     * Assigned inside the dialog's onCreate, which runs when the dialog is first shown, so it
     * stays null until then and afterwards points at the field of the latest shown dialog.
     */
    private EditText edit_text;
    /**
     * The quantity dialog currently on screen; its own button lambdas dismiss it through this
     * field, which is assigned before either button can be pressed.
     */
    private Dialog dialog;

    public EditShopCarNewAdpter(Context context, List<EditShopCarBean.EditShopCarPro> cartItemsList, double type) {
        this.mContext = context;
        this.cartItemsList = cartItemsList;
        this.type = type;
    }

    /**
     * Only replaces the list reference; the caller must still refresh the list view for rows to be
     * rebound with the new data.
     */
    public void setData(List<EditShopCarBean.EditShopCarPro> cartItemsList) {
        this.cartItemsList = cartItemsList;
    }

    @Override
    public int getCount() {
        return cartItemsList != null?cartItemsList.size():0;
    }

    /**
     * Returns the position itself rather than the cart item, so code that needs the item must
     * index cartItemsList.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        View v = null;
        // Inflates and looks up child views only for a new row; a recycled row reuses the Holder
        // kept in its tag, so every branch below must set each property it touches in both
        // directions.
        if (convertView == null) {
            v = LayoutInflater.from(mContext).inflate(R.layout.edit_shop_car_list_item, parent, false);
            holder = new Holder(v);
            v.setTag(holder);
        } else {
            v = convertView;
            holder = (Holder) v.getTag();
        }
        if (cartItemsList == null || cartItemsList.size() == 0) {
            setGoodsLabelsView(holder, position);
            return v;
        }
        // Quantity-change types 3 and 4 grey out the row and hide the quantity controls. INVISIBLE
        // keeps the checkbox's space so the row layout does not shift between states.
        if (cartItemsList.get(position).getQtyChangedType() == 3||cartItemsList.get(position).getQtyChangedType() == 4) {
            holder.checkbox.setVisibility(View.INVISIBLE);
            holder.tvStockInsufficient.setVisibility(View.VISIBLE);//库存不足或售罄
            holder.tvStockInsufficient.setText(cartItemsList.get(position).getQtyChangedDescription());
            holder.ll_num.setVisibility(View.GONE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
            holder.goodsprice.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
            holder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
        } else {
            // Restores every property the other branch changed, because this holder may last have
            // shown an out-of-stock item.
            holder.tvStockInsufficient.setVisibility(View.GONE);
            holder.ll_num.setVisibility(View.VISIBLE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.dahei));
            holder.goodsprice.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            holder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
            holder.checkbox.setVisibility(View.VISIBLE);
        }
        // Unit price is the price after promotions and product price is the list price; the
        // estimated-price line below appears only when the first is positive and lower.
        double bidPrice = cartItemsList.get(position).getUnitPrice();
        double basePrice = cartItemsList.get(position).getProPrice();
        holder.name.setText(cartItemsList.get(position).getProName());
        String basePriceTxt = "" + cartItemsList.get(position).getProPrice();
        holder.goodsprice.setText(AppTools.changTVsize(basePriceTxt));
        holder.number_edit.setText("" + cartItemsList.get(position).getChooseQty());
        // Plus is enabled only below the limit, for example quantity 4 with limit 5 enables it,
        // and quantity 5 with limit 5 disables it.
        if (cartItemsList.get(position).getChooseQty() < cartItemsList.get(position).getLimitNum()) {
            holder.add.setEnabled(true);
        } else {
            holder.add.setEnabled(false);
        }
        // At quantity 1 or less the minus button is disabled and the field shows "1", even if the
        // item's stored quantity is 0; the data itself is not changed.
        if (cartItemsList.get(position).getChooseQty() <= 1) {
            holder.sub.setEnabled(false);
            holder.number_edit.setText("1");
        } else {
            holder.sub.setEnabled(true);
        }
        if (!TextUtils.isEmpty(cartItemsList.get(position).getProImage())) {
            x.image().bind(holder.image, cartItemsList.get(position).getProImage());
        }

        // Checked rows show the promotional unit price as the estimated final price, for example
        // list price 99.0 and unit price 79.0 show "¥79.0" in the larger red style.
        if(cartItemsList.get(position).getProCheckStatus() == 1){
            // 选择
            if (bidPrice > 0 && bidPrice < basePrice){
                holder.linCuxiaoAndQtyChange.setVisibility(View.VISIBLE);
                holder.ll_cxlayout.setVisibility(View.VISIBLE);
                holder.tv_ygDesc.setTextSize(12);
                holder.tv_cxPrice.setTextSize(12);
                holder.tv_ygDesc.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
                holder.tv_cxPrice.setTextColor(mContext.getResources().getColor(R.color.color_FF3031));
                holder.tv_ygDesc.setText("预估到手");
                holder.tv_cxPrice.setText("¥" + AppTools.changTVsize(String.valueOf(bidPrice)));
            }else {
                holder.linCuxiaoAndQtyChange.setVisibility(View.GONE);
                holder.ll_cxlayout.setVisibility(View.GONE);
            }
            holder.checkbox.setBackgroundResource(R.mipmap.ic_agree);
        }else{
            // Unchecked rows use the suggested price instead. The null check comes first because
            // the boxed value is unboxed by the later comparisons.
            if (cartItemsList.get(position).getSuggestPrice()!=null && cartItemsList.get(position).getSuggestPrice()>0&&
                    cartItemsList.get(position).getSuggestPrice() < basePrice){
                holder.linCuxiaoAndQtyChange.setVisibility(View.VISIBLE);
                holder.ll_cxlayout.setVisibility(View.VISIBLE);
                holder.tv_ygDesc.setTextSize(12);
                holder.tv_cxPrice.setTextSize(10);

                holder.tv_ygDesc.setTextColor(mContext.getResources().getColor(R.color.color_B60001));
                holder.tv_cxPrice.setTextColor(mContext.getResources().getColor(R.color.color_B60001));
                // A suggested quantity above 1 prefixes the label with that count, so suggestQty 3
                // yields "3件预估单价", while 1 or less yields just the unit-price label.
                holder.tv_ygDesc.setText((cartItemsList.get(position).getSuggestQty()) > 1? (cartItemsList.get(position).getSuggestQty() + "件预估单价"):"预估单价");
                holder.tv_cxPrice.setText("¥" +AppTools.changTVsize(String.valueOf(cartItemsList.get(position).getSuggestPrice())));
            }else {
                holder.linCuxiaoAndQtyChange.setVisibility(View.GONE);
                holder.ll_cxlayout.setVisibility(View.GONE);

            }
            holder.checkbox.setBackgroundResource(R.mipmap.ic_unagree);
        }

        // The attribute line is hidden when the item has no attribute text, so rows without
        // variants take less height.
        if (!TextUtils.isEmpty(cartItemsList.get(position).getAttrValue())){
            holder.tv_Attr.setVisibility(View.VISIBLE);
            holder.tv_Attr.setText(cartItemsList.get(position).getAttrValue());
        }else{
            holder.tv_Attr.setVisibility(View.GONE);
        }

        //选中改变
        holder.checkbox.setOnClickListener(v1 -> onItemChoesListener.onChoesClick(position, (cartItemsList.get(position).getProCheckStatus() == 1) ? 0 : 1));

        //减
        holder.sub.setOnClickListener(v1 -> {
            // Nothing is reported for an empty field. Otherwise the listener receives one less
            // than the displayed number, for example "3" gives onSubClick(position, 2); the minus
            // button is already disabled at 1 or less by the binding above.
            if (TextUtils.isEmpty(holder.number_edit.getText().toString())) return;
            int num = Integer.parseInt(holder.number_edit.getText().toString());
            onItemSubListener.onSubClick(position, num - 1);
        });

        //加
        holder.add.setOnClickListener(v1 -> {
            // Reads the displayed number rather than the item's quantity, since the two can differ
            // after the field is forced to "1".
            if (TextUtils.isEmpty(holder.number_edit.getText().toString())) return;
            int num = Integer.parseInt(holder.number_edit.getText().toString());
            int maxNum = cartItemsList.get(position).getLimitNum();
            // Reports only when one more still fits the limit, for example limit 5 and text "4"
            // gives onAddClick(position, 5), while text "5" reports nothing.
            if (maxNum >= num + 1) onItemAddListener.onAddClick(position, num + 1);
        });

        //数字，有选项权限才能修改
        holder.number_edit.setOnClickListener(v1 -> {
            // The quantity dialog opens only for items with status code 1. An analytics click
            // event with the page title and button name is sent before the dialog is shown.
            if (cartItemsList.get(position).getStatusCode() == 1){
                //埋点代码
                Map<String,Object> mapBtn = new HashMap<>();
                mapBtn.put("$title","购物车");
                mapBtn.put("btn_name","商品数量");
                AnalysysUtils.btnClick(mContext,mapBtn);
                showInputDialog(holder.number_edit.getText().toString(), position,holder.sub,holder.add);
            }
        });

        //删除
        holder.btnDelete.setOnClickListener(view -> onItemLongListener.onItemLongClick(position));

        //商品详情
        holder.image.setOnClickListener(v1 -> {
            // Types 0, 2 and 3 open the goods detail screen by SKU id; the click does nothing when
            // the SKU id is empty.
            if ( type== 0 || type == 2 || type == 3){
                String skuid = cartItemsList.get(position).getSkuId();
                if (!TextUtils.isEmpty(skuid)){
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("source_type", "购物车");
                    intent.putExtra("sysno", skuid);
                    mContext.startActivity(intent);
                }
            }else{
                String productLink = cartItemsList.get(position).getProductLink();
                if (!TextUtils.isEmpty(productLink)){
                    Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                    String oldString = "aiyingshiglobal";
                    String newString = "babemax";
                    // The link has each occurrence of one fixed substring replaced by another
                    // before it is passed to the web purchase screen. replaceAll treats the first
                    // argument as a regular expression, but this one has no special characters.
                    String result = productLink.replaceAll(oldString, newString);
                    intent.putExtra("webUrl", result);
                    mContext.startActivity(intent);
                }
            }
        });
        // Labels are bound last, after all other row views are set.
        setGoodsLabelsView(holder, position);
        return v;
    }

    /**
     * Cancel only hides the keyboard and closes the dialog. Confirm turns the typed text into a
     * quantity and sets the plus and minus buttons of the row passed in; the next rebind
     * recomputes those states from the data.
     */
    private void showInputDialog(String count, final int position, final TextView tv_sub, final TextView tv_add) {
        dialog = getJoinRegisterDialog(mContext, "请输入商品数量",
                count, "取消", "确定", v -> {
                    AppTools.hideSoftInput(mContext, edit_text);
                    dialog.dismiss();
                }, v -> {
                    AppTools.hideSoftInput(mContext, edit_text);
                    // An empty field counts as 1, so confirming a cleared dialog reports quantity
                    // 1.
                    int num = 1;
                    if (edit_text.getText() != null &&
                            !edit_text.getText().toString().equals("")) {
                        num = Integer.parseInt(edit_text.getText().toString());
                    } else {
                        num = 1;
                    }
                    int maxLimit = cartItemsList.get(position).getLimitNum();
                    // Over the limit, the limit itself is reported through the add listener, for
                    // example limit 10 and typed 15 shows the "at most 10" toast and calls
                    // onAddClick(position, 10).
                    if (num > maxLimit){
                        ToastUtil.showMsg(mContext, "该商品最多可选" + maxLimit + "件");
                        onItemAddListener.onAddClick(position,maxLimit);
                        tv_sub.setEnabled(true);
                        tv_add.setEnabled(false);
                    }else {
                        // Zero or a negative value is raised to 1 with a toast, for example typed
                        // 0 calls onNumberClick(position, 1) and disables minus.
                        if (num > 0) {
                            onItemNumberListener.onNumberClick(position, num);
                        } else {
                            onItemNumberListener.onNumberClick(position, 1);
                            tv_sub.setEnabled(false);
                            tv_add.setEnabled(true);
                            ToastUtil.showMsg(mContext, "不能再少了哦~");
                        }
                    }
                    // Every confirm path reaches this dismiss, so the dialog always closes after a
                    // confirm.
                    dialog.dismiss();
                }, true);
        dialog.show();
    }


    /**
     * Builds the dialog without showing it. Views are inflated in onCreate, which runs on first
     * show, so edit_text and the buttons exist only after show() is called. The returned dialog is
     * also kept in twoDialog.
     */
    public Dialog getJoinRegisterDialog(final Context context, final String title, final String text,
                                        final String textCancal, final String textEnsure,
                                        final View.OnClickListener listenerCancel,
                                        final View.OnClickListener listenerEnsure,
                                        final boolean isShow) {
        twoDialog = new Dialog(context, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                layout = (LinearLayout) inflater.inflate(R.layout.dialog_join,
                        null);
                TextView cancel = (TextView) layout.findViewById(R.id.btn_cancel);
                edit_text = (EditText) layout.findViewById(R.id.edit_text);
                TextView ensure = (TextView) layout.findViewById(R.id.btn_ensure);
                TextView tv_hint = (TextView) layout.findViewById(R.id.dialog_tv_hint);
                final TextView tv_title = (TextView) layout.findViewById(R.id.dialog_tv_title);
                cancel.setText(textCancal);
                ensure.setText(textEnsure);
                tv_title.setText(title);
                ((TextView) layout.findViewById(R.id.btn_ensure))
                        .setOnClickListener(listenerEnsure);
                ((TextView) layout.findViewById(R.id.btn_cancel))
                        .setOnClickListener(listenerCancel);
                // When isShow is false the cancel button is hidden, leaving confirm as the only
                // way to close the dialog.
                if (!isShow) {
                    cancel.setVisibility(View.GONE);
                } else {
                    cancel.setVisibility(View.VISIBLE);
                }
                // Only this exact title shows the editable quantity field with text as its
                // starting value; any other title shows text as a read-only hint.
                if (title.equals("请输入商品数量")) {
                    edit_text.setVisibility(View.VISIBLE);
                    tv_hint.setVisibility(View.GONE);
                    edit_text.setText(text);
                } else {
                    edit_text.setVisibility(View.GONE);
                    tv_hint.setVisibility(View.VISIBLE);
                    tv_hint.setText(text);
                }
                // The cancel button gets its fixed background and text color here, whatever text
                // it was given.
                cancel.setBackgroundResource(R.drawable.corner_giftcancel);
                cancel.setTextColor(context.getResources().getColor(R.color.text_decorate));
                tv_title.setText(title);
                setContentView(layout);
            }
        };

        // Back presses and outside taps do not close the dialog, so it ends only through its
        // buttons' listeners.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(dialogInterface -> {

        });
        return twoDialog;
    }

    /**
     * Converts dp to pixels with the screen density and adds 0.5 to round to the nearest pixel,
     * for example 10dp at density 2.75 gives 27.5 + 0.5, truncated to 28.
     */
    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Looks up a row's child views once at inflation so that binding a recycled row skips repeated
     * findViewById calls.
     */
    class Holder {
        public ImageView checkbox;
        public XCRoundRectImageView image;
        public TextView name;
        public TextView tv_Attr;
        public TextView goodsprams;
        public TextView goodsprice;
        public TextView kc;
        public TextView tvStockInsufficient;
        public TextView add, sub;
        public EditText number_edit;
        public LinearLayout ll_num;
        private TextView txtQtyChange;
        LinearLayout ll_cxlayout, linCuxiaoAndQtyChange;
        public TextView tv_ygDesc,tv_cxPrice;
        public Button btnDelete;
        public TextView tv_unit;
        private RecyclerView rv_Labels;

        Holder(View view) {
            linCuxiaoAndQtyChange = (LinearLayout) view.findViewById(R.id.linCuxiaoAndQtyChange);
            txtQtyChange = (TextView) view.findViewById(R.id.txtQtyChange);
            ll_cxlayout = (LinearLayout) view.findViewById(R.id.ll_cxlayout);
            tv_ygDesc = (TextView) view.findViewById(R.id.tv_ygDesc);
            tv_cxPrice = (TextView) view.findViewById(R.id.tv_cxPrice);
            checkbox = (ImageView) view.findViewById(R.id.checkbox);
            rv_Labels = (RecyclerView) view.findViewById(R.id.rv_Labels);
            image = (XCRoundRectImageView) view.findViewById(R.id.image);
            name = (TextView) view.findViewById(R.id.name);
            tv_Attr = (TextView) view.findViewById(R.id.tv_Attr);
            goodsprams = (TextView) view.findViewById(R.id.goodsprams);
            tvStockInsufficient = (TextView) view.findViewById(R.id.tv_stock_insufficient);
            add = (TextView) view.findViewById(R.id.add);
            tv_unit = (TextView) view.findViewById(R.id.tv_unit);
            sub = (TextView) view.findViewById(R.id.sub);
            ll_num = (LinearLayout) view.findViewById(R.id.ll_num);
            goodsprice = (TextView) view.findViewById(R.id.goodsprice);
            number_edit = (EditText) view.findViewById(R.id.et_num);
            btnDelete = (Button) view.findViewById(R.id.btnDelete);
        }
    }

    /**
     * A new layout manager is installed on every bind. When labels are present, a new chip adapter
     * is also created, so no label state carries over from the row this holder last showed.
     */
    private void setGoodsLabelsView(Holder holder, int position) {
        setLayoutManager(holder);
        // Null and empty label lists both hide the chip list, so the row takes no extra height for
        // labels.
        if (null == cartItemsList.get(position).getLabels() || cartItemsList.get(position).getLabels().size() == 0) {
            holder.rv_Labels.setVisibility(View.GONE);
        } else {
            holder.rv_Labels.setVisibility(View.VISIBLE);
            holder.rv_Labels.setAdapter(new POPProductListCouponsAdapter(mContext, cartItemsList.get(position).getLabels()));
            holder.rv_Labels.suppressLayout(true);  //防止滚动
        }
    }

    /**
     * Lays out label chips in one non-scrolling horizontal line. After each layout it hides the
     * first chip past the last completely visible one, so a label cut off at the edge is not
     * shown.
     */
    private void setLayoutManager(Holder holder) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;//禁止滑动
            }

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // For example, with chips 0 and 1 fully visible and chip 2 cut off, last is 2. If
                // 2 does not exceed the attached child count, that view is found and set
                // invisible.
                int last = ((LinearLayoutManager) holder.rv_Labels.getLayoutManager()).findLastCompletelyVisibleItemPosition() + 1;
                if (last <= holder.rv_Labels.getLayoutManager().getChildCount()) {
                    View view = holder.rv_Labels.getLayoutManager().findViewByPosition(last);
                    if (null != view) view.setVisibility(View.INVISIBLE);  //隐藏未完整显示的标签
                }
            }
        };
        holder.rv_Labels.setLayoutManager(linearLayoutManager);
    }

    /**
     * Each listener is called from a row click handler without a null check, so the host must
     * register each one before the matching control is tapped.
     */
    private onItemLongListener onItemLongListener;
    private onItemChoesListener onItemChoesListener;
    private onItemAddListener onItemAddListener;
    private onItemSubListener onItemSubListener;
    private onItemNumberListener onItemNumberListener;

    public interface onItemChoesListener {
        /**
         * checkStatus is the new check status: 1 when the row is unchecked now, 0 when it is checked.
         */
        void onChoesClick(int position, int checkStatus);
    }

    /**
     * Called when the row's delete button is tapped, with that row's position.
     */
    public interface onItemLongListener {
        void onItemLongClick(int position);
    }

    public interface onItemAddListener {
        /**
         * quantity is the requested quantity, either current + 1 or the clamped limit from the input
         * dialog.
         */
        void onAddClick(int position, int quantity);
    }

    public interface onItemNumberListener {
        /**
         * quantity is the quantity typed in the dialog, always between 1 and limitNum.
         */
        void onNumberClick(int position, int quantity);
    }

    public interface onItemSubListener {
        /**
         * quantity is the current quantity minus one.
         */
        void onSubClick(int position, int quantity);
    }

    /**
     * These setters store the host's callbacks; each row click handler then calls the matching
     * callback with the row position.
     */
    public void setOnItemAddClickListener(onItemAddListener onItemAddClickListener) {
        this.onItemAddListener = onItemAddClickListener;
    }

    public void setOnItemSubClickListener(onItemSubListener onItemSubClickListener) {
        this.onItemSubListener = onItemSubClickListener;
    }

    public void setOnItemNumberClickListener(onItemNumberListener onItemNumberClickListener) {
        this.onItemNumberListener = onItemNumberClickListener;
    }

    public void setOnItemChoesClickListener(onItemChoesListener onItemChoesClickListener) {
        this.onItemChoesListener = onItemChoesClickListener;
    }

    public void setOnItemLongClickListener(onItemLongListener onItemLongClickListener) {
        this.onItemLongListener = onItemLongClickListener;
    }


}
