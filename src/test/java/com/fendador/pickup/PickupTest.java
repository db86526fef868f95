package com.fendador.pickup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.backorder.BackOrderAct;
import com.fendador.activity.backorder.PickUpDetailAct;
import com.fendador.activity.backorder.PickUpGoodsAct;
import com.fendador.activity.backorder.PickUpRecordAct;
import com.fendador.activity.backorder.PreRefundAct;
import com.fendador.activity.main.PickLogisticsListActivity;
import com.fendador.activity.main.PickUpLogisticsInfoActivity;
import com.fendador.activity.orderpay.PreOrderDetailActivity;
import com.fendador.activity.orderpay.PreRefundDetailActivity;
import com.fendador.eshoppinng.activity.PickLogisticsActivity;
import com.fendador.orders.Ui;
import com.fendador.requestbean.PickUpSkuBean;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PickupTest extends MallTestBase {

    static JsonObject pickupDoc() {
        return store().doc("pickup");
    }

    static RecyclerView laidOut(Activity a, int id) {
        RecyclerView rv = a.findViewById(id);
        Ui.layout(rv);
        return rv;
    }

    /** The reservations list as the mine tab opens it, then the detail of the first one. */
    static PreOrderDetailActivity firstReservation() {
        logIn("13800000001", "Abc12345");
        PickUpGoodsAct list = Robolectric.buildActivity(PickUpGoodsAct.class).setup().get();
        settle();
        RecyclerView rv = laidOut(list, R.id.rv_cx);
        assertEquals(2, rv.getAdapter().getItemCount());
        String first = String.join("|", Ui.texts(rv.getChildAt(0)));
        assertTrue(first, first.contains("YD20240501001") && first.contains("启赋 婴儿配方奶粉 1段 900g"));
        Ui.tap(rv.getChildAt(0));
        return Ui.follow(list, PreOrderDetailActivity.class);
    }

    @Test
    public void reservedOrdersAndTheirDetail() {
        PreOrderDetailActivity d = firstReservation();
        String shown = Ui.shown(d);
        assertTrue(shown, shown.contains("YD20240501001") && shown.contains("[S001]示例商城 世纪大道店") && shown.contains("微信支付"));
        String lines = String.join("|", Ui.texts(laidOut(d, R.id.rv_cx)));
        assertTrue(lines, lines.contains("x6") && lines.contains("x4"));
    }

    @Test
    public void pickUpRecordsDetailAndLogisticsOfOneAndManyParcels() {
        PreOrderDetailActivity d = firstReservation();
        Ui.tap(d.findViewById(R.id.rl_record));
        PickUpRecordAct records = Ui.follow(d, PickUpRecordAct.class);
        RecyclerView rv = laidOut(records, R.id.rv_pickupRecord);
        assertEquals(2, rv.getAdapter().getItemCount());
        String shown = Ui.shown(records);
        assertTrue(shown, shown.contains("TH20240520002") && shown.contains("待收货") && shown.contains("已完成"));
        Ui.tap(rv.getChildAt(0).findViewById(R.id.ll_PickupBtn));
        PickLogisticsActivity many = Ui.follow(records, PickLogisticsActivity.class);
        assertTrue(Ui.shown(many), Ui.shown(many).contains("SF3000000002") && Ui.shown(many).contains("ZT4000000002"));
        Ui.tap(laidOut(records, R.id.rv_pickupRecord).getChildAt(1).findViewById(R.id.ll_PickupBtn));
        PickUpLogisticsInfoActivity one = Ui.follow(records, PickUpLogisticsInfoActivity.class);
        assertTrue(Ui.shown(one), Ui.shown(one).contains("已签收"));

        Intent i = new Intent(RuntimeEnvironment.getApplication(), PickLogisticsListActivity.class).putExtra("orderNo", "PO0002").putExtra("shop", "S001");
        PickLogisticsListActivity list = Robolectric.buildActivity(PickLogisticsListActivity.class, i).setup().get();
        settle();
        assertTrue(Ui.shown(list), Ui.shown(list).contains("2个包裹已发出"));
        ListView parcels = list.findViewById(R.id.logistics_list);
        Ui.layout(parcels);
        parcels.performItemClick(parcels.getChildAt(1), 1, 1);
        settle();
        assertTrue(Ui.shown(Ui.follow(list, PickUpLogisticsInfoActivity.class)).contains("运输中"));
    }

    @Test
    public void preSaleRefundsAndTheirDetail() {
        PreOrderDetailActivity d = firstReservation();
        Ui.tap(d.findViewById(R.id.tv_applyRefund));
        PreRefundAct refunds = Ui.follow(d, PreRefundAct.class);
        RecyclerView rv = laidOut(refunds, R.id.rv_cx);
        assertEquals(2, rv.getAdapter().getItemCount());
        Ui.tap(rv.getChildAt(0));
        PreRefundDetailActivity detail = Ui.follow(refunds, PreRefundDetailActivity.class);
        String shown = Ui.shown(detail);
        assertTrue(shown, shown.contains("TK20240515001") && shown.contains("仅退款") && shown.contains("YD20240501001"));
    }

    static BackOrderAct chooseGoods(int firstQty) {
        logIn("13800000001", "Abc12345");
        ArrayList<PickUpSkuBean> skus = new ArrayList<>();
        String[][] lines = {{"RSV0001-1", String.valueOf(firstQty)}, {"RSV0001-2", "1"}};
        for (String[] l : lines) {
            PickUpSkuBean b = new PickUpSkuBean();
            b.setRsvOrderId("RSV0001");
            b.setRsvOrderLineId(l[0]);
            b.setRsvOrderShop("S001");
            b.setQty(Integer.parseInt(l[1]));
            skus.add(b);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BackOrderAct.class).putExtra("skuList", skus);
        BackOrderAct a = Robolectric.buildActivity(BackOrderAct.class, i).setup().get();
        settle();
        return a;
    }

    @Test
    public void pickUpChosenQuantitiesWithFreightCouponsAndCommit() {
        BackOrderAct a = chooseGoods(2);
        String shown = Ui.shown(a);
        assertTrue(shown, shown.contains("x2") && shown.contains("x1") && shown.contains("世纪大道100号1801室"));
        Ui.tap(a.findViewById(R.id.rl_Fare));
        Dialog coupons = ShadowDialog.getLatestDialog();
        ListView list = coupons.findViewById(R.id.canshu_listView);
        Ui.layout(list);
        for (int p = 0; p < 2; p++) {
            list.performItemClick(list.getChildAt(p), p, p);
        }
        Ui.tap(coupons.findViewById(R.id.sure_btn));
        assertEquals("¥0.00", ((TextView) a.findViewById(R.id.total_price)).getText().toString());
        Ui.tap(a.findViewById(R.id.btn_commit));
        PickUpDetailAct detail = Ui.follow(a, PickUpDetailAct.class);
        assertTrue(Ui.shown(detail), Ui.shown(detail).contains("待发货"));
        JsonObject po = pickupDoc().getAsJsonArray("pickups").get(2).getAsJsonObject();
        assertEquals("PAID", po.get("state").getAsString());
        assertEquals(2, po.getAsJsonArray("lines").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void moreThanIsLeftIsRefusedAndAnUnpaidPickUpCanBeCancelled() {
        chooseGoods(3);
        assertEquals("提货数量超过可提数量", ShadowToast.getTextOfLatestToast());
        BackOrderAct a = chooseGoods(1);
        Ui.tap(a.findViewById(R.id.btn_commit));
        JsonObject po = pickupDoc().getAsJsonArray("pickups").get(2).getAsJsonObject();
        assertEquals("CONFIRMED", po.get("state").getAsString());
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PickUpDetailAct.class).putExtra("orderId", po.get("uuid").getAsString())
                .putExtra("shop", "S001").putExtra("shopNo", "S001");
        PickUpDetailAct detail = Robolectric.buildActivity(PickUpDetailAct.class, i).setup().get();
        settle();
        assertTrue(Ui.shown(detail), Ui.shown(detail).contains("待付款"));
        Ui.tap(detail.findViewById(R.id.tv_cancelPickup));
        assertEquals("CANCELED", po.get("state").getAsString());
    }
}
