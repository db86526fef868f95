/*
 * Binds NearBy items into list rows using the same view ids as AvailableStoresAdapter. Unlike that
 * adapter, it always shows the distance and builds the address from three region parts instead of
 * an address field.
 */
package com.fendador.activity.nearbyStores.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.entity.NearBy;
import com.fendador.util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NearbyStoresAdapter extends BaseQuickAdapter<NearBy, BaseViewHolder> {
    public NearbyStoresAdapter(int layoutResId, @Nullable List<NearBy> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NearBy item) {
        ImageView riv_img = helper.getView(R.id.riv_img);
        ImageLoadUtil.loadImageOfPlaceHolder(mContext, riv_img, item.getShopImageUrl(), R.drawable.ic_shop_cell_logo, R.drawable.ic_shop_cell_logo);

        helper.setText(R.id.tv_store_name, item.getName() != null ? item.getName() : "");
        // The three parts are joined with single spaces, so "A", "B", "C" gives "A B C".
        helper.setText(R.id.tv_store_address, item.getPname() + " " + item.getCname() + " " + item.getDname());
        helper.setVisible(R.id.tv_store_distance, true);
        // The faraway value gets a km suffix, so 3 shows as "3km".
        helper.setText(R.id.tv_store_distance, item.getFaraway() + "km");
    }
}
