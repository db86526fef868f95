/*
 * Binds each shopping-cart entry in a shared list to a recycled list row, and forwards the user's
 * actions on that row to callbacks the host registers. getView fills a cached Holder with the
 * attribute, flash-sale timing, estimated-price, stock-change and quantity state, then attaches
 * click handlers that report quantity, selection and delete actions by position. Swipe-open state
 * for the delete button is kept across recycling in the application-wide MyAplication.delete_map,
 * keyed by skuId. Typed quantities go through a modal dialog built by getJoinRegisterDialog, and
 * flash-sale countdowns are formatted by getHHMMSS from the nowTime passed to the constructor.
 */
package com.fendador.activity.adpter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.crossBorderPurchase.CrossBorderPurchaseActivity;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.goodsdetail.TimeUtil;
import com.fendador.activity.main.MyAplication;
import com.fendador.analysys.AnalysysUtils;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.eshoppinng.adapter.POPProductListCouponsAdapter;
import com.fendador.util.AppTools;
import com.fendador.util.DebugLog;
import com.fendador.util.PriceUtil;
import com.fendador.util.ToastUtil;
import com.fendador.view.CountDownView;
import com.fendador.view.SwipeMenuLayout;
import com.fendador.view.XCRoundRectImageView;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.xutils.x;

/**
 * Adapter over a caller-owned list of CartItems; the list is read on every bind and on every
 * click, so its order must match what the host passes back as positions.
 */
@SuppressLint("SetTextI18n")
public class ShopCarNewAdpter extends BaseAdapter {
    private Context mContext;
    private List<CartItems> cartItemsList;
    private onItemAddListener onItemAddListener;
    private onItemSubListener onItemSubListener;
    private onItemNumberListener onItemNumberListener;
    private onItemChoesListener onItemChoesListener;
    private onItemLongListener onItemLongListener;
    /**
     * Input field of the most recent quantity dialog, set inside the dialog's onCreate; it is null
     * until a dialog has been shown.
     */
    private EditText edit_text;
    /**
     * Reference time in epoch milliseconds, taken once in the constructor; every countdown and
     * flash-sale phase in getView is measured against this fixed value, so rows do not tick on
     * their own.
     */
    private long nowTime;
    private onCountDownListener onCountDownListener;
    private onTimeOverListener onTimeOverListener;
    /**
     * Compared with 0, 2 and 3 in the row click handler to choose between the goods-detail screen
     * and the cross-border page.
     */
    private double type;//判断是跨境购物中商品还是普通商品


    /**
     * @param cartItemsList 商品的集合
     */
    public ShopCarNewAdpter(Context mContext, List<CartItems> cartItemsList, long nowTime, double type) {
        this.mContext = mContext;
        this.cartItemsList = cartItemsList;
        this.nowTime = nowTime;
        this.type = type;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        if (cartItemsList != null) {
            return cartItemsList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position index itself, not the CartItems at that position; getItemId does
        // the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        // A fresh row is inflated and its Holder is stored as the view tag; a recycled row reuses
        // that Holder, so every branch below must set visibility both ways or the previous item's
        // state shows through.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.shop_car_list_item, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final CartItems cartItem = cartItemsList.get(position);
        if (cartItemsList == null || cartItemsList.size() == 0) return convertView;
        // The attribute line is hidden when the attribute value is null or empty.
        if (!TextUtils.isEmpty(cartItemsList.get(position).getAttrValue())) {
            holder.tv_Attr.setVisibility(View.VISIBLE);
            holder.tv_Attr.setText(cartItemsList.get(position).getAttrValue());
        } else {
            holder.tv_Attr.setVisibility(View.GONE);
        }
        // The flash-sale block is shown only while the sale count is below the flash-sale count;
        // getSeckillinfo must be non-null whenever getIsSeckill is 1, because it is dereferenced
        // here without a check.
        if (cartItemsList.get(position).getIsSeckill() == 1 && cartItemsList.get(position).getSeckillinfo().getSeckillCount()
                > cartItemsList.get(position).getSeckillinfo().getSaleCount()) {
            holder.seckill_rl.setVisibility(View.VISIBLE);
            holder.seckill_price.setVisibility(View.VISIBLE);
            String price = "秒杀价 <font color='#FF0000'>¥" + cartItemsList.get(position).getSeckillinfo().getSeckillprice() + "</font>";
            holder.seckill_price.setText(Html.fromHtml(price));
            String beginTime = cartItemsList.get(position).getSeckillinfo().getBeginTime();
            String endTime = cartItemsList.get(position).getSeckillinfo().getEndTime();
            // Both times must be non-empty strings in yyyy-MM-dd HH:mm:ss form; otherwise the
            // flash-sale views keep the visibility set just above and no timer text is written.
            if (beginTime != null && !beginTime.equals("") && endTime != null && !endTime.equals("")) {
                try {
                    long longBeginTime = TimeUtil.stringToLong(beginTime, "yyyy-MM-dd HH:mm:ss");
                    long longEndTime = TimeUtil.stringToLong(endTime, "yyyy-MM-dd HH:mm:ss");
                    // More than one day (86,400,000 ms) before the start, the row shows the start
                    // month, day, hour and minute split out of beginTime, and hides the running
                    // timer.
                    if (nowTime < longBeginTime - 86400000) {
                        String[] split_time = beginTime.split(" ");
                        String[] date = split_time[0].split("-");
                        String[] time = split_time[1].split(":");
                        holder.countdown_text.setText(date[1] + "月" + date[2] + "日 " + time[0] + ":" + time[1] + " 开抢");
                        holder.timer_ll.setVisibility(View.GONE);
                    } else if (nowTime < longBeginTime) {
                        holder.countdown_text.setText("距开始");
                        holder.timer_ll.setVisibility(View.VISIBLE);
                        // Within a day of the start, the gap is shown as hours, minutes and
                        // seconds; a gap of 36,000,000 ms shows "10", "00", "00".
                        long countdown = longBeginTime - nowTime;
                        holder.timer_hh.setText(getHHMMSS(countdown)[0]);
                        holder.timer_mm.setText(getHHMMSS(countdown)[1]);
                        holder.timer_ss.setText(getHHMMSS(countdown)[2]);
                    } else if (nowTime < longEndTime) {
                        // While the sale is running, the countdown targets the end time and the
                        // separate flash-sale price line is hidden.
                        holder.countdown_text.setText("距结束");
                        holder.timer_ll.setVisibility(View.VISIBLE);
                        holder.seckill_price.setVisibility(View.GONE);
                        long countdown = longEndTime - nowTime;
                        holder.timer_hh.setText(getHHMMSS(countdown)[0]);
                        holder.timer_mm.setText(getHHMMSS(countdown)[1]);
                        holder.timer_ss.setText(getHHMMSS(countdown)[2]);
                    } else if (nowTime >= longEndTime) {
                        holder.seckill_price.setVisibility(View.GONE);
                        holder.seckill_rl.setVisibility(View.GONE);
                    }
                } catch (ParseException e) {
                    // A malformed time only logs; the views keep whatever the earlier lines in
                    // this branch set.
                    DebugLog.e("日期格式错误");
                }
            }
        } else {
            // Non-flash-sale rows, and sold-out flash sales, hide both flash-sale views so a
            // recycled row does not keep them.
            holder.seckill_price.setVisibility(View.GONE);
            holder.seckill_rl.setVisibility(View.GONE);
        }
        // Rows are recycled, so each swipe menu's open state lives in MyAplication.delete_map,
        // keyed by skuId. A row whose sku is in the map is scrolled 60 dp to show the delete
        // button. Every other row must be reset to 0, or a recycled view keeps the previous item's
        // open menu.
        if (MyAplication.delete_map.get(cartItemsList.get(position).getSkuId()) != null) {
            holder.swipeMenuLayout.scrollTo(dip2px(mContext, 60), 0);
        } else {
            holder.swipeMenuLayout.scrollTo(0, 0);
        }
        holder.swipeMenuLayout.setOnIsExpandListener(new SwipeMenuLayout.onIsExpandListener() {
            @Override
            public void onExpand() {
                // Looks the key up by the captured position when the callback fires, so the key
                // comes from whatever entry is at that index at that moment.
                String key = ShopCarNewAdpter.this.cartItemsList.get(position).getSkuId();
                MyAplication.delete_map.put(key, true);
                DebugLog.e("onExpand" + cartItemsList.get(position).getSkuId());
            }

            @Override
            public void onClosed() {
                String key = ShopCarNewAdpter.this.cartItemsList.get(position).getSkuId();
                MyAplication.delete_map.remove(key);
                DebugLog.e("onClosed" + cartItemsList.get(position).getSkuId());
            }
        });
        // The first image URL is bound through xUtils; with no images the ImageView is left as it
        // was.
        if (cartItemsList.get(position).getProductImage() != null && cartItemsList.get(position).getProductImage().size() != 0) {
            x.image().bind(holder.image, cartItemsList.get(position).getProductImage().get(0));
        }
        holder.name.setText(cartItemsList.get(position).getProductName());
        // Records whether an estimated price is shown; it later switches the sale-price colours
        // and the visibility of the promotion line.
        boolean isShowCXSelect = false;
        double unitPrice = cartItemsList.get(position).getUnitPrice();
        double unitSalePrice = cartItemsList.get(position).getSalePrice();
        // For a selected item, the estimated price is shown only when the unit price is positive
        // and below the sale price, e.g. unit 79.0 against sale 99.0 shows "预估到手 ¥79.0".
        if (cartItemsList.get(position).getIsChoose() == 1) {
            holder.checkbox.setBackgroundResource(R.mipmap.ic_agree);
            if (unitPrice > 0 && unitPrice < unitSalePrice) {
                isShowCXSelect = true;
                holder.ll_cxlayout.setVisibility(View.VISIBLE);
                holder.tv_ygDesc.setTextSize(12);
                holder.tv_cxPrice.setTextSize(12);
                holder.tv_ygDesc.setTextColor(mContext.getResources().getColor(R.color.color_B60001));
                holder.tv_cxPrice.setTextColor(mContext.getResources().getColor(R.color.color_B60001));
                holder.tv_ygDesc.setText("预估到手");
                holder.tv_cxPrice.setText("¥" + AppTools.changTVsize(PriceUtil.parseDouble(unitPrice)));
            } else {
                holder.ll_cxlayout.setVisibility(View.GONE);
            }
        } else {
            holder.checkbox.setBackgroundResource(R.mipmap.ic_unagree);
            // For an unselected item the suggested price is used instead, under the same rule:
            // non-null, positive and below the sale price.
            if (cartItemsList.get(position).getSuggestPrice() != null
                    && cartItemsList.get(position).getSuggestPrice() > 0
                    && cartItemsList.get(position).getSuggestPrice() < unitSalePrice) {
                isShowCXSelect = true;
                holder.ll_cxlayout.setVisibility(View.VISIBLE);
                holder.tv_ygDesc.setTextSize(12);
                holder.tv_cxPrice.setTextSize(10);
                holder.tv_ygDesc.setTextColor(mContext.getResources().getColor(R.color.color_B60001));
                holder.tv_cxPrice.setTextColor(mContext.getResources().getColor(R.color.color_B60001));
                // With a suggested quantity of 3 the label reads "3件预估单价"; with 1 or less it reads
                // only "预估单价".
                holder.tv_ygDesc.setText(cartItemsList.get(position).getSuggestQty() > 1 ? cartItemsList.get(position).getSuggestQty() + "件预估单价" : "预估单价");
                holder.tv_cxPrice.setText("¥" + AppTools.changTVsize(String.valueOf(cartItemsList.get(position).getSuggestPrice())));
            } else {
                holder.ll_cxlayout.setVisibility(View.GONE);
            }
        }
        holder.goodsprice.setText(AppTools.changTVsize(String.valueOf(unitSalePrice)));
        // Change types 3 and 4 make the row unselectable: the checkbox is hidden, the quantity
        // controls disappear, and the change description replaces them with greyed text.
        if (cartItem.getQtyChangedType() == 3 || cartItem.getQtyChangedType() == 4) {
            holder.checkbox.setVisibility(View.INVISIBLE);
            holder.tvStockInsufficient.setVisibility(View.VISIBLE);
            holder.tvStockInsufficient.setText(cartItem.getQtyChangedDescription());
            holder.ll_num.setVisibility(View.GONE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
            holder.goodsprice.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
            holder.tv_unit.setTextColor(mContext.getResources().getColor(R.color.color_ff999999));
            holder.linCuxiaoAndQtyChange.setVisibility(View.GONE);
        } else {
            holder.tvStockInsufficient.setVisibility(View.GONE);
            holder.ll_num.setVisibility(View.VISIBLE);
            holder.name.setTextColor(mContext.getResources().getColor(R.color.dahei));
            // When an estimated price is shown, the sale price and unit switch from color_FF3031
            // to text_title.
            holder.goodsprice.setTextColor(mContext.getResources().getColor(isShowCXSelect ? R.color.text_title : R.color.color_FF3031));
            holder.tv_unit.setTextColor(mContext.getResources().getColor(isShowCXSelect ? R.color.text_title : R.color.color_FF3031));
            holder.checkbox.setVisibility(View.VISIBLE);
            // Types 1 and 2 keep the row usable but show the change description on the
            // promotion/quantity-change line.
            if (cartItem.getQtyChangedType() == 1 || cartItem.getQtyChangedType() == 2) {
                holder.linCuxiaoAndQtyChange.setVisibility(View.VISIBLE);
                holder.txtQtyChange.setVisibility(View.VISIBLE);
                holder.txtQtyChange.setText(cartItem.getQtyChangedDescription());
            } else {
                holder.linCuxiaoAndQtyChange.setVisibility(isShowCXSelect ? View.VISIBLE : View.GONE);
                holder.txtQtyChange.setVisibility(View.GONE);
            }
        }
        holder.goodsprams.setText(String.format("售价：¥%s", unitSalePrice));
        holder.number_edit.setText(String.format(Locale.getDefault(), "%d", cartItemsList.get(position).getQty()));
        // Add is enabled only while the quantity is below the purchase limit; with limit 5,
        // quantity 4 enables it and quantity 5 disables it.
        if (cartItemsList.get(position).getQty() < cartItemsList.get(position).getLimitNum()) {
            holder.add.setEnabled(true);
        } else {
            holder.add.setEnabled(false);
        }
        // A quantity of 1 or less disables minus and forces the field to show "1", so the field
        // never displays 0 or a negative count.
        if (cartItemsList.get(position).getQty() <= 1) {
            holder.sub.setEnabled(false);
            holder.number_edit.setText("1");
        } else {
            holder.sub.setEnabled(true);
        }
        holder.llCheckbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> shoppingCart = new HashMap<>();
                shoppingCart.put("btn_name", "选择商品");
                shoppingCart.put("$title", "购物车");
                AnalysysUtils.btnClick(mContext, shoppingCart);
                // Sends the state the tap requests rather than the current one: a selected item
                // reports 2 and an unselected item reports 0.
                int state = cartItemsList.get(position).getIsChoose() == 1 ? 2 : 0;
                onItemChoesListener.onChoesClick(position, state);
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });
        holder.sub.setOnClickListener(view -> {
            // Quantity buttons act only when the status code is 1; an empty field is ignored.
            if (cartItemsList.get(position).getStatusCode() != 1)
                return;
            if (TextUtils.isEmpty(holder.number_edit.getText().toString())) {
                return;
            } else {
                // 获取商品数量
                int number = Integer.parseInt(holder.number_edit.getText().toString());
                // Reports the decreased count and does not change the field itself; the lower
                // bound of 1 depends on minus being disabled at quantity 1.
                onItemSubListener.onSubClick(position, number - 1);
            }
        });
        // 数量加一后不超过限购数时才通知增加
        holder.add.setOnClickListener(view -> {
            if (cartItemsList.get(position).getStatusCode() != 1)
                return;
            if (TextUtils.isEmpty(holder.number_edit.getText().toString())) {
                return;
            } else {
                // 获取商品数量
                int number = Integer.parseInt(holder.number_edit.getText().toString());
                int limitCount = cartItemsList.get(position).getLimitNum();
                // With limit 5, a field value of 4 reports 5, while a value of 5 would need 6 and
                // reports nothing.
                if (limitCount >= (number + 1)) {
                    onItemAddListener.onAddClick(position, number + 1);
                }
            }
        });
        setGoodsLabelsView(holder, position);
        holder.number_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens only for status code 1, while the click tracking on the
                // following lines runs on every tap.
                if (cartItemsList.get(position).getStatusCode() == 1) {
                    Map<String, Object> shoppingCart = new HashMap<>();
                    shoppingCart.put("$title", "购物车");
                    shoppingCart.put("btn_name", "商品数量");
                    AnalysysUtils.btnClick(mContext, shoppingCart);
                    // 弹出数字输入框
                    showInputDialog(holder.number_edit.getText().toString(), position, holder.sub, holder.add);
                }
                ASMProbeHelp.getInstance().trackViewOnClick(v, false);
            }
        });

        // Clears the swipe-open entry before reporting the delete, so a stale open state is not
        // left in the shared map for that sku.
        holder.btnDelete.setOnClickListener(view -> {
            String key = ShopCarNewAdpter.this.cartItemsList.get(position).getSkuId();
            MyAplication.delete_map.remove(key);
            onItemLongListener.onItemLongClick(position);
        });
        holder.ll_goodslist.setOnClickListener(v -> {
            // type 为 0、2、3 时跳转商品详情，其余跳转跨境购页面
            if (type == 0 || type == 2 || type == 3) {
                String sysNo = cartItemsList.get(position).getSkuId();
                if (!TextUtils.isEmpty(sysNo)) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    intent.putExtra("source_type", "购物车");
                    intent.putExtra("sysno", sysNo);
                    mContext.startActivity(intent);
                }
            } else {
                String product_link = cartItemsList.get(position).getProductLink();
                if (!TextUtils.isEmpty(product_link)) {
                    Intent intent = new Intent(mContext, CrossBorderPurchaseActivity.class);
                    intent.putExtra("webUrl", product_link.replaceAll("sampleshopglobal", "sampleshop"));
                    mContext.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating: 60 dp at density 2.75 gives
        // 165.5, then 165.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 显示商品标签
     */
    private void setGoodsLabelsView(Holder holder, int position) {
        // Rows with a null or empty label list hide the label strip; otherwise a new layout
        // manager and adapter are created on every bind.
        if (cartItemsList == null || cartItemsList.get(position).getLabels() == null
                || cartItemsList.get(position).getLabels().size() == 0) {
            holder.rv_Labels.setVisibility(View.GONE);
        } else {
            setLayoutManager(holder);
            holder.rv_Labels.setVisibility(View.VISIBLE);
            holder.rv_Labels.setAdapter(new POPProductListCouponsAdapter(mContext
                    , cartItemsList.get(position).getLabels()));
            // Freezes layout of the label strip after the adapter is set, so it cannot be scrolled
            // or re-laid out by touch.
            holder.rv_Labels.suppressLayout(true);
        }
    }

    private void setLayoutManager(Holder holder) {
        LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public void onLayoutCompleted(RecyclerView.State state) {
                super.onLayoutCompleted(state);
                // After layout, the child just past the last fully visible label is made
                // invisible, so a label cut off at the edge is never shown half drawn;
                // findViewByPosition may return null, which is skipped.
                int lastVisibleItem = ((LinearLayoutManager) holder.rv_Labels.getLayoutManager())
                        .findLastCompletelyVisibleItemPosition();
                int nextVisibleItem = lastVisibleItem + 1;

                if (nextVisibleItem <= holder.rv_Labels.getLayoutManager().getChildCount()) {
                    View nextVisibleChild = holder.rv_Labels.getLayoutManager().findViewByPosition(nextVisibleItem);

                    if (nextVisibleChild != null) {
                        nextVisibleChild.setVisibility(View.INVISIBLE);
                    }
                }
            }
        };
        holder.rv_Labels.setLayoutManager(horizontalLayoutManager);
    }

    /**
     * Caches every child view of one row, looked up once at inflation, so getView does no
     * findViewById calls on recycled rows.
     */
    class Holder {
        LinearLayout llParent;
        private RecyclerView rv_Labels; //标签
        private TextView tvStockInsufficient; //库存不足
        private LinearLayout ll_goodslist;
        SwipeMenuLayout swipeMenuLayout;
        public TextView tv_ygDesc;
        public ImageView checkbox;
        LinearLayout llCheckbox;
        public XCRoundRectImageView image;
        public TextView name;     // 名字
        TextView goodsprams;
        LinearLayout ll_cxlayout;     // 促销layout
        TextView seckill_price;     // 秒杀价格
        TextView tv_Attr;         //属性
        public TextView add;     // 添加
        public TextView sub;     // 减少
        TextView goodsprice;
        TextView tv_cxPrice;     //促销 价格
        public EditText number_edit;    // 数量
        Button btnDelete;
        LinearLayout ll_num;
        TextView tv_unit;
        private RelativeLayout seckill_rl;
        public CountDownView csv;
        TextView countdown_text;
        private LinearLayout timer_ll;
        private TextView timer_hh;
        private TextView timer_mm;
        private TextView timer_ss;
        private LinearLayout linCuxiaoAndQtyChange;// 促销、限购、库存不足相关
        private TextView txtQtyChange;// 促销、限购、库存不足描述

        Holder(View view) {
            llParent = view.findViewById(R.id.ll_parent);
            rv_Labels = view.findViewById(R.id.rv_Labels);
            tvStockInsufficient = view.findViewById(R.id.tv_stock_insufficient);
            ll_goodslist = view.findViewById(R.id.ll_goodslist);
            swipeMenuLayout = view.findViewById(R.id.swipeMenuLayout);
            tv_ygDesc = view.findViewById(R.id.tv_ygDesc);
            checkbox = view.findViewById(R.id.checkbox);
            llCheckbox = view.findViewById(R.id.ll_checkbox);
            image = view.findViewById(R.id.image);
            name = view.findViewById(R.id.name);
            goodsprams = view.findViewById(R.id.goodsprams);

            ll_cxlayout = view.findViewById(R.id.ll_cxlayout);
            seckill_price = view.findViewById(R.id.seckill_price);
            tv_Attr = view.findViewById(R.id.tv_Attr);

            add = view.findViewById(R.id.add);
            sub = view.findViewById(R.id.sub);
            goodsprice = view.findViewById(R.id.goodsprice);
            tv_cxPrice = view.findViewById(R.id.tv_cxPrice);
            number_edit = view.findViewById(R.id.number_edit);
            btnDelete = view.findViewById(R.id.btnDelete);
            ll_num = view.findViewById(R.id.ll_num);
            tv_unit = view.findViewById(R.id.tv_unit);
            seckill_rl = view.findViewById(R.id.seckill_rl);
            countdown_text = view.findViewById(R.id.countdown_text);
            timer_ll = view.findViewById(R.id.timer_ll);
            timer_hh = view.findViewById(R.id.timer_hh);
            timer_mm = view.findViewById(R.id.timer_mm);
            timer_ss = view.findViewById(R.id.timer_ss);
            linCuxiaoAndQtyChange = view.findViewById(R.id.linCuxiaoAndQtyChange);
            txtQtyChange = view.findViewById(R.id.txtQtyChange);
        }
    }

    /**
     * 对外提供方法，设置第+1监听
     */
    public void setOnItemAddClickListener(onItemAddListener onItemAddListener) {
        // Each setter stores a single callback; the handlers in getView and showInputDialog call
        // these fields without null checks, so the matching listener must be set before a row can
        // be tapped.
        this.onItemAddListener = onItemAddListener;
    }

    public interface onItemAddListener {
        void onAddClick(int index, int number);
    }


    /**
     * 对外提供方法，设置第-1监听
     */
    public void setOnItemSubClickListener(onItemSubListener onItemSubClickListener) {
        this.onItemSubListener = onItemSubClickListener;
    }

    public interface onItemSubListener {
        void onSubClick(int index, int number);
    }

    /**
     * 对外提供方法，输入数据监听
     */
    public void setOnItemNumberClickListener(onItemNumberListener onItemNumberClickListener) {
        this.onItemNumberListener = onItemNumberClickListener;
    }

    public interface onItemNumberListener {
        void onNumberClick(int index, int number);
    }

    /**
     * 对外提供方法，单个选择监听
     */
    public void setOnItemChoesClickListener(onItemChoesListener onItemChoesClickListener) {
        this.onItemChoesListener = onItemChoesClickListener;
    }

    public interface onItemChoesListener {
        void onChoesClick(int index, int state);
    }

    public void setOnItemLongClickListener(onItemLongListener onItemLongClickListener) {
        this.onItemLongListener = onItemLongClickListener;
    }

    public interface onItemLongListener {
        void onItemLongClick(int index);
    }

    public void setOnCountDownListener(onCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    public interface onCountDownListener {
        void onSuccess();
    }

    public void setOnTimeOverListener(onTimeOverListener onTimeOverListener) {
        this.onTimeOverListener = onTimeOverListener;
    }

    public interface onTimeOverListener {
        void onSuccess();
    }

    /**
     * Both fields hold the latest dialog; the confirm and cancel handlers dismiss through dialog,
     * so only one quantity dialog is expected at a time.
     */
    private Dialog dialog;
    Dialog twoDialog;

    private void showInputDialog(String number, final int position, final TextView subView, final TextView addView) {
        // Opens a modal dialog prefilled with the current field text; cancel hides the keyboard
        // and closes it, and confirm validates the typed count before closing.
        dialog = getJoinRegisterDialog(mContext, "请输入商品数量", number,
                "取消", "确定", v -> {
                    AppTools.hideSoftInput(this.mContext, edit_text);
                    dialog.dismiss();
                }, v1 -> {
                    int number_text;
                    // An empty field is treated as 1.
                    if (edit_text.getText() != null && !edit_text.getText().toString().equals("")) {
                        number_text = Integer.parseInt(edit_text.getText().toString());
                    } else {
                        number_text = 1;
                    }
                    int limitCount = cartItemsList.get(position).getLimitNum();
                    // Above the limit, the count is clamped: with limit 10 and input 15, the user
                    // is told "该商品最多可选10件", the add callback receives 10, and add is disabled.
                    if (number_text > limitCount) {
                        ToastUtil.showMsg(mContext, "该商品最多可选" + limitCount + "件");
                        onItemAddListener.onAddClick(position, limitCount);
                        subView.setEnabled(true);
                        addView.setEnabled(false);
                    } else if (number_text > 0) {
                        onItemNumberListener.onNumberClick(position, number_text);
                    } else {
                        // 商品数量不能小于1
                        onItemNumberListener.onNumberClick(position, 1);
                        subView.setEnabled(false);
                        addView.setEnabled(true);
                        ToastUtil.showMsg(mContext, "不能再少了哦~");
                    }
                    dialog.dismiss();
                }, true);
        dialog.show();
    }

    public Dialog getJoinRegisterDialog(final Context context, final String title, String info, final String left, final String right,
                                        final View.OnClickListener cancleClike, final View.OnClickListener sureClick, final boolean isCancle) {

        // Builds the dialog lazily: its views, including edit_text, are inflated only in onCreate,
        // which runs on the first show, so handlers that read edit_text work only after show has
        // been called.
        twoDialog = new Dialog(context, R.style.dialog_style) {
            LinearLayout layout;

            @Override
            protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                layout = (LinearLayout) ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.dialog_join, null);
                TextView btn_cancel = (TextView) layout.findViewById(R.id.btn_cancel);
                // Overwrites the adapter-wide edit_text so the confirm handler reads the input
                // field of this dialog.
                edit_text = (EditText) layout.findViewById(R.id.edit_text);
                TextView btn_ensure = (TextView) layout.findViewById(R.id.btn_ensure);
                TextView textView = (TextView) layout.findViewById(R.id.dialog_tv_hint);
                TextView titleTv = (TextView) layout.findViewById(R.id.dialog_tv_title);

                btn_cancel.setText(left);
                btn_ensure.setText(right);
                titleTv.setText(title);

                layout.findViewById(R.id.btn_ensure).setOnClickListener(sureClick);
                layout.findViewById(R.id.btn_cancel).setOnClickListener(cancleClike);
                if (!isCancle) {
                    btn_cancel.setVisibility(View.GONE);
                } else {
                    btn_cancel.setVisibility(View.VISIBLE);
                }

                // Only this exact title switches the dialog to input mode with an editable field;
                // any other title shows info as plain hint text.
                if (title.equals("请输入商品数量")) {
                    edit_text.setVisibility(View.VISIBLE);
                    textView.setVisibility(View.GONE);
                    edit_text.setText(info);
                } else {
                    edit_text.setVisibility(View.GONE);
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(info);
                }

                btn_cancel.setBackgroundResource(R.drawable.corner_giftcancel);
                btn_cancel.setTextColor(context.getResources().getColor(R.color.text_decorate));

                titleTv.setText(title);


                setContentView(layout);
            }
        };
        // The dialog cannot be closed by back or by an outside touch, so it ends only through its
        // buttons.
        twoDialog.setCancelable(false);
        twoDialog.setCanceledOnTouchOutside(false);
        twoDialog.setOnShowListener(dialog -> {
        });
        return twoDialog;
    }


    /**
     * Splits a millisecond duration into two-digit hour, minute and second strings. Minutes and
     * seconds come from formatting it as a time of day; hours are counted whole, so they do not
     * wrap at 24: 3,723,000 ms gives "01","02","03", and 90,000,000 ms (25 h) gives "25".
     */
    private String[] getHHMMSS(long time) {
        String[] strTime = new String[3];
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.CHINA);
        // A zero offset makes the millisecond count map straight to minutes and seconds. A local
        // zone with a part-hour offset would shift them.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // 格式化新时间
        String totalTime = formatter.format(time);
        String[] split = totalTime.split(":");
        // Hours come from whole-hour division rather than the formatted string, so they keep
        // counting past 24.
        int hour = (int) (time / 3600000);
        int minute = Integer.parseInt(split[1]);
        int second = Integer.parseInt(split[2]);
        strTime[0] = forMatString(hour);
        strTime[1] = forMatString(minute);
        strTime[2] = forMatString(second);

        return strTime;
    }

    private String forMatString(int numbers) {
        // Pads one-digit values with a leading zero: 5 gives "05", while 25 and 125 pass through
        // unchanged.
        if (String.valueOf(numbers).length() == 1) {
            return "0" + numbers;
        } else {
            return String.valueOf(numbers);
        }
    }

}
