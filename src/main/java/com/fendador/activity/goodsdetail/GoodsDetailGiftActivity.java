/*
 * Shows the gift items offered with a product and confirms them before checkout. A caller passes a
 * SKU id, a quantity and a serializable gift list under the three public intent keys; the list is
 * shown vertically through GoodsDetailGiftAdapter, which keeps the selections as a map. Confirming
 * sends the SKU, the quantity and that map through GoodsDetailReq. Only when its listener fires
 * does the screen open the payment page and close itself.
 */
package com.fendador.activity.goodsdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.goodsdetail.adapter.GoodsDetailGiftAdapter;
import com.fendador.activity.goodsdetail.utils.GoodsDetailReq;
import com.fendador.activity.main.BaseActivity;
import com.fendador.activity.orderpay.OkPayActivity;
import com.analysys.allgro.plugin.ASMProbeHelp;

import java.util.List;
import java.util.Map;

public class GoodsDetailGiftActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These keys are public so that callers put their extras under the same names that initData
     * reads.
     */
    public static final String INTENT_KEY_SKU_ID = "sku_id";
    public static final String INTENT_KEY_QUANTITY = "quantity";
    public static final String INTENT_KEY_GIFT_LIST = "gift_list";
    private RecyclerView rvGiftList;

    private GoodsDetailGiftAdapter goodsDetailGiftAdapter;
    private String skuId;
    private int quantity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_gift_list);
        initView();
        initData();
    }

    private void initView(){
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
        rvGiftList = findViewById(R.id.rv_gift_list);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvGiftList.setLayoutManager(linearLayoutManager);
    }

    private void initData(){
        skuId = getIntent().getStringExtra(INTENT_KEY_SKU_ID);
        // Defaults to 0 when the caller gives no quantity.
        quantity = getIntent().getIntExtra(INTENT_KEY_QUANTITY, 0);
        // An unchecked list is passed to the adapter as it is; it is null if the caller gave no
        // gift list.
        List listData = (List) getIntent().getSerializableExtra(INTENT_KEY_GIFT_LIST);
        goodsDetailGiftAdapter = new GoodsDetailGiftAdapter(R.layout.item_goods_detail_gift, listData);
        rvGiftList.setAdapter(goodsDetailGiftAdapter);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back){
            finish();
        }else if (id == R.id.tv_sure){
            sureGift();
        }
        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
    }

    private void sureGift(){
        GoodsDetailReq goodsDetailReq = new GoodsDetailReq(this);
        // The adapter's map holds the choices the user made in the list and is sent along with the
        // SKU and quantity.
        Map<String, Integer> map = goodsDetailGiftAdapter.getMap();
        goodsDetailReq.getProductJS(skuId, quantity, map);
        goodsDetailReq.setJSListener(()->{
            startActivity(new Intent(this, OkPayActivity.class));
            // Finishing after opening the payment page means that Back from payment skips this
            // screen.
            finish();
        });
    }
}
