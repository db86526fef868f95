/*
 * Builds one row per shop in the cart, reusing a Holder of looked-up views, and on every getView
 * gives each nested list a new child adapter. User actions never change the data here; they become
 * Messages carrying a Bundle, sent to the page's Handler, or calls to the gift listener. The
 * shop's choose icon and checkout bar are worked out from the goods' isChoose flags each time the
 * row binds. setData only swaps references; it does not notify the list.
 */
package com.fendador.activity.adpter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendador.activity.R;
import com.fendador.entity.ShopCarCoupon;
import com.fendador.entity.shopcarbean.CartItems;
import com.fendador.entity.shopcarbean.MainInfos;
import com.fendador.util.PriceUtil;
import com.fendador.view.ListViewForScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart tab's list, one row per shop: the shop header (choose the whole shop, coupons to claim),
 * its promotions, its goods ({@link ShopCarNewAdpter}), the chosen gifts and add-on goods with the
 * buttons to choose them, and the shop's total with its own checkout. Every user action goes to
 * the cart page as a message on its Handler (the same what codes the page handles); the gift and
 * add-on buttons go to the {@link OnHgGiftClickListener}.
 */
public class ShoppingCarAdapter extends BaseAdapter {

    /** Swiped-open add-on rows (skuId to skuId), kept across rebinds. */
    public static Map<String, String> goodsRedeemDeleteList = new HashMap<>();

    /** The what values of {@link OnHgGiftClickListener}: choose gifts / choose add-on goods. */
    private static final int GO_GIFTS = 1339;
    private static final int GO_ADD_BUY = 1340;

    /**
     * The Handler what codes and the Bundle keys each carries: 523 skuId and num, 1753 skuId, 1157
     * skuIds and type, 1114 type and MerchantCode, 1625 index.
     */
    private static final int MESSAGE_UPDATE_NUM = 523;
    private static final int MESSAGE_DELETE_GOODS = 1753;
    private static final int MESSAGE_UPDATE_CHOOSE_STATUS = 1157;
    private static final int MESSAGE_PAY_GOODS_BY_MERCHANT_CODE = 1114;
    private static final int MESSAGE_GET_COUPON = 1625;

    /** Item choose states as {@link ShopCarNewAdpter} reports them: to choose / to unchoose. */
    private static final int STATE_CHOOSE = 0;
    private static final int STATE_UNCHOOSE = 2;

    public interface OnHgGiftClickListener {
        void onHgGiftClick(int position, int what, TextView view, String merchantCode);
    }

    private final Context mContext;
    private final Handler mHandler;
    private List<MainInfos> mList;
    private List<ShopCarCoupon> couponList;
    /**
     * Passed to each goods adapter. It stays 0 until setData is called.
     */
    private long nowTime;
    private OnHgGiftClickListener onHgGiftClickListener;

    public ShoppingCarAdapter(Context context, List<MainInfos> list, List<ShopCarCoupon> couponList, Handler handler) {
        this.mContext = context;
        this.mList = list;
        this.couponList = couponList;
        this.mHandler = handler;
    }

    /** Replaces the shops, the coupons that can be claimed and the clock of the seckill timers. */
    public void setData(List<MainInfos> list, List<ShopCarCoupon> couponList, long nowTime) {
        this.mList = list;
        this.couponList = couponList;
        this.nowTime = nowTime;
    }

    public void setOnHgGiftClickListener(OnHgGiftClickListener listener) {
        this.onHgGiftClickListener = listener;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shop_car_shop, parent, false);
            holder = new Holder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final MainInfos shop = mList.get(position);
        // A shop whose goods are null is treated as having none, so the counting and listeners
        // below never see null.
        final List<CartItems> items = shop.getCartItems() != null ? shop.getCartItems() : new ArrayList<>();

        // header: the shop's choose state follows its goods
        final boolean allChosen = !items.isEmpty() && countChosen(items) == items.size();
        holder.ivShopChoose.setImageResource(allChosen ? R.mipmap.ic_agree : R.mipmap.ic_unagree);
        // The tap sends every sku of the shop with the opposite of the state captured at bind
        // time. A fully chosen shop is unchosen as a whole, and a partly chosen one is chosen in
        // full.
        holder.ivShopChoose.setOnClickListener(v -> {
            if (items.isEmpty()) {
                return;
            }
            String[] skuIds = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                skuIds[i] = items.get(i).getSkuId();
            }
            sendChooseStatus(skuIds, allChosen ? STATE_UNCHOOSE : STATE_CHOOSE);
        });
        holder.tvShopName.setText(!TextUtils.isEmpty(shop.getMerchantName()) ? shop.getMerchantName() : shop.getTitle());
        if (!TextUtils.isEmpty(shop.getSubMsg())) {
            holder.tvSubMsg.setVisibility(View.VISIBLE);
            holder.tvSubMsg.setText(shop.getSubMsg());
        } else {
            holder.tvSubMsg.setVisibility(View.GONE);
        }
        // The coupon link shows only when hasCoupon finds a claimable coupon for one of this
        // shop's goods.
        holder.tvCoupon.setVisibility(hasCoupon(items) ? View.VISIBLE : View.GONE);
        holder.tvCoupon.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // index is the shop's position in the list at bind time.
            bundle.putInt("index", position);
            send(MESSAGE_GET_COUPON, bundle);
        });

        // promotions
        if (shop.getProms() != null && !shop.getProms().isEmpty()) {
            holder.lvProms.setVisibility(View.VISIBLE);
            holder.lvProms.setAdapter(new ShopCarNewCXAdpter(mContext, shop.getProms()));
        } else {
            holder.lvProms.setVisibility(View.GONE);
            // Clearing the adapter stops a recycled row from showing the previous shop's
            // promotions.
            holder.lvProms.setAdapter(null);
        }

        // goods
        ShopCarNewAdpter goodsAdapter = new ShopCarNewAdpter(mContext, items, nowTime, shop.getType());
        goodsAdapter.setOnItemChoesClickListener((index, state) ->
                sendChooseStatus(new String[]{items.get(index).getSkuId()}, state));
        goodsAdapter.setOnItemAddClickListener((index, number) -> sendCount(items.get(index).getSkuId(), number));
        goodsAdapter.setOnItemSubClickListener((index, number) -> {
            // Counts below 1 are not sent, so stepping down stops at one; deleting a good is done
            // by the long press instead.
            if (number >= 1) {
                sendCount(items.get(index).getSkuId(), number);
            }
        });
        goodsAdapter.setOnItemNumberClickListener((index, number) -> sendCount(items.get(index).getSkuId(), number));
        goodsAdapter.setOnItemLongClickListener(index -> {
            Bundle bundle = new Bundle();
            bundle.putString("skuId", items.get(index).getSkuId());
            send(MESSAGE_DELETE_GOODS, bundle);
        });
        holder.lvGoods.setAdapter(goodsAdapter);

        // gifts
        if (shop.getFreeGifts() != null && !shop.getFreeGifts().isEmpty()) {
            holder.llGifts.setVisibility(View.VISIBLE);
            holder.lvGifts.setAdapter(new ShopCarNewZPAdpter(mContext, shop.getFreeGifts()));
            // The listener receives the shop position, the what code, the tapped view and the
            // shop's merchant code.
            holder.tvGiftChoose.setOnClickListener(v -> {
                if (onHgGiftClickListener != null) {
                    onHgGiftClickListener.onHgGiftClick(position, GO_GIFTS, holder.tvGiftChoose, shop.getMerchantCode());
                }
            });
        } else {
            holder.llGifts.setVisibility(View.GONE);
            holder.lvGifts.setAdapter(null);
        }

        // add-on goods
        if (shop.getAddGifts() != null && !shop.getAddGifts().isEmpty()) {
            holder.llAddBuy.setVisibility(View.VISIBLE);
            holder.lvAddBuy.setAdapter(new ShopCarNewHGAdpter(mContext, shop.getAddGifts(), mHandler));
            holder.tvAddBuyChoose.setOnClickListener(v -> {
                if (onHgGiftClickListener != null) {
                    onHgGiftClickListener.onHgGiftClick(position, GO_ADD_BUY, holder.tvAddBuyChoose, shop.getMerchantCode());
                }
            });
        } else {
            holder.llAddBuy.setVisibility(View.GONE);
            holder.lvAddBuy.setAdapter(null);
        }

        // the shop's own checkout, when the cart holds several shops
        int chosen = countChosen(items);
        // The per-shop bar appears only when the cart has more than one shop and this shop has a
        // chosen good; 2 of 5 chosen shows 结算(2).
        if (getCount() > 1 && chosen > 0) {
            holder.llPay.setVisibility(View.VISIBLE);
            holder.tvTotal.setText("合计：¥" + PriceUtil.parseDouble(shop.getTotalRealAmt()));
            holder.tvPay.setText("结算(" + chosen + ")");
            holder.tvPay.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                // The type is stored with putDouble, so it has to be read back with getDouble.
                bundle.putDouble("type", shop.getType());
                bundle.putString("MerchantCode", shop.getMerchantCode());
                send(MESSAGE_PAY_GOODS_BY_MERCHANT_CODE, bundle);
            });
        } else {
            holder.llPay.setVisibility(View.GONE);
        }
        return convertView;
    }

    private static int countChosen(List<CartItems> items) {
        int n = 0;
        for (CartItems item : items) {
            // Only an isChoose of exactly 1 counts as chosen; any other value counts as not
            // chosen.
            if (item.getIsChoose() == 1) {
                n++;
            }
        }
        return n;
    }

    /** True when one of the shop's goods has a coupon to claim. */
    private boolean hasCoupon(List<CartItems> items) {
        if (couponList == null || couponList.isEmpty()) {
            return false;
        }
        for (ShopCarCoupon coupon : couponList) {
            // Only coupons flagged with isExistCoupon == 1 count. A match needs an equal skuId,
            // and goods with a null skuId never match.
            if (coupon == null || coupon.getIsExistCoupon() != 1) {
                continue;
            }
            for (CartItems item : items) {
                if (item.getSkuId() != null && item.getSkuId().equals(coupon.getSkuId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void sendChooseStatus(String[] skuIds, int state) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("skuIds", skuIds);
        // type holds STATE_CHOOSE or STATE_UNCHOOSE from the header, or whatever state the goods
        // adapter reports.
        bundle.putInt("type", state);
        send(MESSAGE_UPDATE_CHOOSE_STATUS, bundle);
    }

    private void sendCount(String skuId, int num) {
        Bundle bundle = new Bundle();
        bundle.putString("skuId", skuId);
        bundle.putInt("num", num);
        send(MESSAGE_UPDATE_NUM, bundle);
    }

    private void send(int what, Bundle data) {
        // Without a Handler every action is dropped.
        if (mHandler == null) {
            return;
        }
        // obtainMessage takes a Message from the pool with this Handler already set as its target.
        Message msg = mHandler.obtainMessage(what);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    static class Holder {
        final ImageView ivShopChoose;
        final TextView tvShopName;
        final TextView tvCoupon;
        final TextView tvSubMsg;
        final ListViewForScrollView lvProms;
        final ListViewForScrollView lvGoods;
        final LinearLayout llGifts;
        final TextView tvGiftChoose;
        final ListViewForScrollView lvGifts;
        final LinearLayout llAddBuy;
        final TextView tvAddBuyChoose;
        final ListViewForScrollView lvAddBuy;
        final LinearLayout llPay;
        final TextView tvTotal;
        final TextView tvPay;

        Holder(View view) {
            // The ids come from item_shop_car_shop; each one is looked up once per inflated row.
            ivShopChoose = view.findViewById(R.id.iv_shop_choose);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvCoupon = view.findViewById(R.id.tv_shop_coupon);
            tvSubMsg = view.findViewById(R.id.tv_shop_sub_msg);
            lvProms = view.findViewById(R.id.lv_shop_proms);
            lvGoods = view.findViewById(R.id.lv_shop_goods);
            llGifts = view.findViewById(R.id.ll_shop_gifts);
            tvGiftChoose = view.findViewById(R.id.tv_shop_gift_choose);
            lvGifts = view.findViewById(R.id.lv_shop_gifts);
            llAddBuy = view.findViewById(R.id.ll_shop_add_buy);
            tvAddBuyChoose = view.findViewById(R.id.tv_shop_add_buy_choose);
            lvAddBuy = view.findViewById(R.id.lv_shop_add_buy);
            llPay = view.findViewById(R.id.ll_shop_pay);
            tvTotal = view.findViewById(R.id.tv_shop_total);
            tvPay = view.findViewById(R.id.tv_shop_pay);
        }
    }
}
