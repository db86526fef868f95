/*
 * Shows the cart in edit mode, one row per shop, each with a shop checkbox, a shop name with an
 * icon, and a nested list of goods. Each bind builds a ShoppingCartGoodsEditAdapter over the
 * shop's goods and handles its child taps: toggling a goods check, deleting goods, and stepping or
 * typing a quantity. Changes are written into the shared EditShopCarBean objects, then the whole
 * outer list is redrawn. Check toggles and deletions also notify the registered status listener so
 * the host can refresh. The shop checkbox shows checked only when every goods item in that shop is
 * checked.
 */
package com.fendador.activity.adpter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.EditShopCarBean;
import com.fendador.sku.utils.ScreenUtils;
import com.fendador.util.ToastUtil;
import com.fendador.view.ShoppingCartNumDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Iterator;
import java.util.List;

/**
 * 购物车编辑
 */
public class ShoppingCartEditAdapter extends BaseQuickAdapter<EditShopCarBean, BaseViewHolder> {

    /**
     * May be null. It is fired after a goods check toggles or after goods are deleted.
     */
    private OnShoppingCartEditGoodsStatusListener onShoppingCartEditGoodsStatusListener;

    public ShoppingCartEditAdapter(int layoutResId, @Nullable List<EditShopCarBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, EditShopCarBean editShopCarBean) {
        //最后一个item 底部距离10dp
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Holders are recycled, so the margin is set on every bind: the last shop gets 10dp and
        // all others 0.
        if (holder.getAdapterPosition() == mData.size() - 1) {
            marginLayoutParams.bottomMargin = ScreenUtils.dp2PxInt(mContext, 10);
        } else {
            marginLayoutParams.bottomMargin = 0;
        }
        holder.itemView.setLayoutParams(marginLayoutParams);

        //商品选中状态
        ImageView iv_shop_choose = holder.getView(R.id.iv_shop_choose);
        // Taps on the shop checkbox go to the outer item child click listener. This adapter only
        // draws its state.
        holder.addOnClickListener(R.id.iv_shop_choose);
        // A null or empty goods list shows unchecked. judgeGoodsIsAllChose would also return false
        // here.
        if (editShopCarBean.getList() == null || editShopCarBean.getList().size() == 0) {
            //选择状态
            iv_shop_choose.setImageResource(R.mipmap.ic_authorize_agreement_uncheck);
        } else {
            //选择状态
            int chooseResId = judgeGoodsIsAllChose(editShopCarBean.getList())
                    ? R.mipmap.ic_authorize_agreement_checked : R.mipmap.ic_authorize_agreement_uncheck;
            iv_shop_choose.setImageResource(chooseResId);
        }

        //店铺名
        TextView tv_store_name = holder.getView(R.id.tv_store_name);
        tv_store_name.setText(!TextUtils.isEmpty(editShopCarBean.getShopName()) ? editShopCarBean.getShopName() : "");

        Drawable drawable;
        // Type 0 or shop number "99999999" gets the first icon. Type 1 gets the shop icon only
        // when shopNo is non-empty and not "0", and the first icon otherwise. Any other type gets
        // the shop icon.
        if (editShopCarBean.getType() == 0 || "99999999".equals(editShopCarBean.getShopNo())) {
            drawable = mContext.getResources().getDrawable(R.drawable.ic_shop_ays);
        } else if (editShopCarBean.getType() == 1) {
            String shopNo = editShopCarBean.getShopNo();
            if (!TextUtils.isEmpty(shopNo) && !"0".equals(shopNo)) {
                drawable = mContext.getResources().getDrawable(R.mipmap.ic_shop);
            } else {
                drawable = mContext.getResources().getDrawable(R.drawable.ic_shop_ays);
            }
        } else {
            drawable = mContext.getResources().getDrawable(R.mipmap.ic_shop);
        }
        // setCompoundDrawables draws with the drawable's bounds, so they are set first, here to
        // its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv_store_name.setCompoundDrawables(drawable, null, null, null);

        RecyclerView rv_shopping_cart_goods_edit = holder.getView(R.id.rv_shopping_cart_goods_edit);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_shopping_cart_goods_edit.setLayoutManager(linearLayoutManager);
        rv_shopping_cart_goods_edit.setNestedScrollingEnabled(false);
        // Without an item animator, the frequent notifyDataSetChanged calls redraw the goods rows
        // without change animations.
        rv_shopping_cart_goods_edit.setItemAnimator(null);
        // The nested adapter gets the shop's own list object, so goods removed from that list also
        // leave the nested list.
        ShoppingCartGoodsEditAdapter shoppingCartGoodsAdapter = new ShoppingCartGoodsEditAdapter(R.layout.item_shopping_cart_goods_edit, editShopCarBean.getList());
        rv_shopping_cart_goods_edit.setAdapter(shoppingCartGoodsAdapter);

        shoppingCartGoodsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.iv_goods_choose) {
                // A status of 1 becomes 0, and any other value becomes 1. The outer list is
                // redrawn so the shop checkbox recomputes.
                EditShopCarBean.EditShopCarPro proItem = editShopCarBean.getList().get(position);
                proItem.setProCheckStatus(proItem.getProCheckStatus() == 1 ? 0 : 1);
                this.notifyDataSetChanged();
                if (onShoppingCartEditGoodsStatusListener != null) {
                    onShoppingCartEditGoodsStatusListener.onShoppingCartEditGoodsStatus();
                }
            } else if (view.getId() == R.id.tv_goods_delete) {
                // getAdapterPosition is read at tap time, so it finds the shop's current index
                // even after earlier shops were removed.
                List<EditShopCarBean.EditShopCarPro> goodsList = mData.get(holder.getAdapterPosition()).getList();
                if (goodsList == null || goodsList.size() < position) {
                    return;
                }
                // After the removal, every shop whose list is null or empty is dropped from mData.
                // The iterator's remove avoids a ConcurrentModificationException while looping.
                goodsList.remove(position);
                //删除购物车商品的空布局
                Iterator<EditShopCarBean> iterator = mData.iterator();
                while (iterator.hasNext()) {
                    EditShopCarBean shopCarStoreItem = iterator.next();
                    if (shopCarStoreItem.getList() == null || shopCarStoreItem.getList().size() == 0) {
                        iterator.remove();
                    }
                }
                this.notifyDataSetChanged();
                if (onShoppingCartEditGoodsStatusListener != null) {
                    onShoppingCartEditGoodsStatusListener.onShoppingCartEditGoodsStatus();
                }
            } else if (view.getId() == R.id.tv_goods_num_reduce) {
                EditShopCarBean.EditShopCarPro proItem = mData.get(holder.getAdapterPosition()).getList().get(position);
                // Reduce stops at 1. Deleting is the only way to take goods out of the cart.
                if (proItem.getChooseQty() > 1) {
                    proItem.setChooseQty(proItem.getChooseQty() - 1);
                    this.notifyDataSetChanged();
                }
            } else if (view.getId() == R.id.tv_goods_num) {
                EditShopCarBean.EditShopCarPro proItem = mData.get(holder.getAdapterPosition()).getList().get(position);
                // The number dialog opens only for goods whose statusCode is 1.
                if (proItem.getStatusCode() == 1) {
                    showGoodNumDialog(proItem);
                }
            } else if (view.getId() == R.id.tv_goods_num_add) {
                EditShopCarBean.EditShopCarPro proItem = mData.get(holder.getAdapterPosition()).getList().get(position);
                // Add is capped by limitNum. With limit 3 and qty 3, the tap is ignored.
                if (proItem.getChooseQty() < proItem.getLimitNum()) {
                    proItem.setChooseQty(proItem.getChooseQty() + 1);
                    this.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * Returns true only for a non-empty list in which every item has proCheckStatus 1. The loop
     * breaks at the first item that is not checked. For statuses [1, 1, 0] it breaks at i = 2, and
     * 2 != 3 gives false.
     */
    public static boolean judgeGoodsIsAllChose(List<EditShopCarBean.EditShopCarPro> goodsList) {
        if (goodsList == null || goodsList.size() == 0) {
            return false;
        }
        int i;
        for (i = 0; i < goodsList.size(); i++) {
            if (goodsList.get(i).getProCheckStatus() != 1) {
                break;
            }
        }
        return i == goodsList.size();
    }

    /**
     * Opens the number dialog prefilled with the current qty. The listener clamps the value to
     * between 1 and limitNum, with a toast when it is over the limit, stores it, and redraws the
     * whole outer list.
     */
    private void showGoodNumDialog(EditShopCarBean.EditShopCarPro item) {
        ShoppingCartNumDialog shoppingCartNumDialog = new ShoppingCartNumDialog(mContext, item.getChooseQty());
        shoppingCartNumDialog.setOnShoppingCartGoodsNumListener(num -> {
            if (num < 1) {
                //不允许小于1
                num = 1;
            } else if (num > item.getLimitNum()) {
                //最多为设置上限数
                ToastUtil.showMsg(mContext, "\u8be5\u5546\u54c1\u6700\u591a\u53ef\u9009" + item.getLimitNum() + "\u4ef6");
                num = item.getLimitNum();
            }
            item.setChooseQty(num);
            notifyDataSetChanged();
        });
        shoppingCartNumDialog.showDialog();
    }

    /**
     * Implemented by the host so it can react after checks or deletions, for example to recompute
     * totals.
     */
    public interface OnShoppingCartEditGoodsStatusListener {
        void onShoppingCartEditGoodsStatus();
    }

    public void setOnShoppingCartEditGoodsStatusListener(OnShoppingCartEditGoodsStatusListener onShoppingCartEditGoodsStatusListener) {
        this.onShoppingCartEditGoodsStatusListener = onShoppingCartEditGoodsStatusListener;
    }

}
