/*
 * Binds NearbyStoresData items into list rows. Each row gets an image with the shop logo as both
 * placeholder and error drawable, plus a name and an address, where null is shown as empty. The
 * distance label is shown or hidden by isShowDistance, which setShowDistance can change after
 * construction.
 */
package com.fendador.activity.nearbyStores.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fendador.activity.R;
import com.fendador.activity.nearbyStores.bean.NearbyStoresData;
import com.fendador.util.ImageLoadUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AvailableStoresAdapter extends BaseQuickAdapter<NearbyStoresData, BaseViewHolder> {
    private boolean isShowDistance;

    public AvailableStoresAdapter(int layoutResId, @Nullable List<NearbyStoresData> data, boolean isShowDistance) {
        super(layoutResId, data);
        this.isShowDistance = isShowDistance;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, NearbyStoresData item) {
        ImageView riv_img = helper.getView(R.id.riv_img);
        ImageLoadUtil.loadImageOfPlaceHolder(mContext, riv_img, item.getShopImageUrl(), R.drawable.ic_shop_cell_logo, R.drawable.ic_shop_cell_logo);

        helper.setText(R.id.tv_store_name, item.getName() != null ? item.getName() : "");
        helper.setText(R.id.tv_store_address, item.getAddress() != null ? item.getAddress() : "");

        if (isShowDistance) {
            // In this adapter library, setGone's boolean means visible: true shows the view and
            // false hides it as GONE.
            helper.setGone(R.id.tv_store_distance, true);
            // The raw distance gets a km suffix, so 1.5 shows as "1.5km".
            helper.setText(R.id.tv_store_distance, item.getDistance() + "km");
        } else {
            helper.setGone(R.id.tv_store_distance, false);
        }
    }

    /**
     * Only affects rows bound afterwards; rows already on screen change only when the adapter
     * rebinds them.
     */
    public void setShowDistance(boolean showDistance) {
        this.isShowDistance = showDistance;
    }
}
