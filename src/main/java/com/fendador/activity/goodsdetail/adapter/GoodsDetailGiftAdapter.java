/*
 * Shows gift groups, each with an optional description and a nested list of gifts driven by a
 * cached inner adapter. hMap maps "groupId-skuId" to the chosen quantity. initMap seeds it from
 * each gift's chooseQty at construction, and the inner adapters' plus and minus events keep it
 * updated, so getMap returns the live choices.
 */
package com.fendador.activity.goodsdetail.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.entity.GoodZP;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailGiftAdapter extends BaseQuickAdapter<GoodZP, BaseViewHolder> {
    private final Map<String, Integer> hMap = new HashMap<>();
    /**
     * The inner adapter of each group, so a rebound row keeps the counts chosen in it.
     */
    private final Map<GoodZP, GoodsDetailGiftInnerAdapter> giftAdapters = new HashMap<>();

    public GoodsDetailGiftAdapter(int layoutResId, @Nullable List<GoodZP> data) {
        super(layoutResId, data);
        initMap();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, GoodZP item) {
        TextView tvContent = helper.getView(R.id.tv_content);
        RecyclerView rvSec = helper.getView(R.id.rv_sec);

        // The nested list gets a fresh vertical layout manager on each bind. Nested scrolling is
        // off so the inner list moves with the outer one.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSec.setLayoutManager(layoutManager);
        rvSec.setNestedScrollingEnabled(false);
        if (item.getGifts() == null || item.getGifts().size() == 0) {
            tvContent.setVisibility(View.GONE);
        } else {


            if (!TextUtils.isEmpty(item.getDescription())) {
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(item.getDescription());
            } else {
                tvContent.setVisibility(View.GONE);
            }

            // Reusing the cached adapter keeps its quantity array, so counts survive rebinding.
            // The lookup relies on GoodZP's equals and hashCode.
            GoodsDetailGiftInnerAdapter giftAdapter = giftAdapters.get(item);
            if (giftAdapter == null) {
                giftAdapter = new GoodsDetailGiftInnerAdapter(R.layout.item_goods_detail_gift_inner, item.getGifts(), item.getQty());
                giftAdapters.put(item, giftAdapter);
            }
            // The listener is set again on each bind so it reads this holder's current position.
            // Events -55 (plus) and -66 (minus) store the new count; for example, group 3 with a
            // gift of sku X set to 2 gives key "3-X" mapped to 2.
            giftAdapter.setOnGiftItemClickListener((type, position, num) -> {
                if (type == -55 || type == -66) {
                    String key = mData.get(helper.getAdapterPosition()).getGroupId() + "-" +
                            mData.get(helper.getAdapterPosition()).getGifts().get(position).getSkuId();
                    hMap.put(key, num);
                }
            });
            rvSec.setAdapter(giftAdapter);
        }


    }

    private void initMap() {
        if (mData == null) {
            return;
        }
        // Each group's gift list must be non-null here, since it is read without a check.
        for (int i = 0; i < mData.size(); i++) {
            for (int j = 0; j < mData.get(i).getGifts().size(); j++) {
                String key = mData.get(i).getGroupId() + "-" +
                        mData.get(i).getGifts().get(j).getSkuId();
                hMap.put(key, mData.get(i).getGifts().get(j).getChooseQty());
            }
        }
    }

    public Map<String, Integer> getMap() {
        return hMap;
    }
}
