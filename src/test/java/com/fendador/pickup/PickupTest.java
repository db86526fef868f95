/*
 * Covers the pick-up flow for pre-sale reservations: the reservation list and detail, the pick-up
 * records with the logistics of one or many parcels, pre-sale refunds, and the commit screen with
 * freight coupons. Tests build the commit screen through chooseGoods, which hands over the
 * reserved lines the way the pick-up list does. They then check the new pick-up through newPickUp
 * in the backing document. firstReservation is the shared entry for tests that start from the
 * detail of the first reservation.
 */
package com.fendador.pickup;

import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PickupTest extends MallTestBase {

    static JsonObject newPickUp() {
        // A committed pick-up is looked up as the third entry of the pickups array, which is where
        // these tests expect the commit to add it.
        return store().doc("pickup").getAsJsonArray("pickups").get(2).getAsJsonObject();
    }

    /** The reservations as the mine tab opens them, then the detail of the first one. */
    static PreOrderDetailActivity firstReservation() {
        logIn("13800000001", "Abc12345");
        PickUpGoodsAct list = Ui.open(PickUpGoodsAct.class, null);
        RecyclerView rv = Ui.list(list, R.id.rv_cx);
        // The seeded user has two reservations, and the first row must be the one whose detail the
        // tests open.
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Ui.shown(rv.getChildAt(0)).contains("YD20240501001"));
        Ui.tap(rv.getChildAt(0));
        return Ui.follow(list, PreOrderDetailActivity.class);
    }

    @Test
    public void reservedOrdersAndTheirDetail() {
        PreOrderDetailActivity d = firstReservation();
        String shown = Ui.shown(d);
        assertTrue(shown, shown.contains("YD20240501001") && shown.contains("[S001]示例商城 世纪大道店") && shown.contains("微信支付"));
        String lines = Ui.shown(Ui.list(d, R.id.rv_cx));
        assertTrue(lines, lines.contains("启赋 婴儿配方奶粉 1段 900g") && lines.contains("x6") && lines.contains("x4"));
    }

    @Test
    public void theRecordRowTappedWhileTheDetailLoadsOpensItOnceLoaded() {
        logIn("13800000001", "Abc12345");
        PickUpGoodsAct list = Ui.open(PickUpGoodsAct.class, null);
        Ui.tap(Ui.list(list, R.id.rv_cx).getChildAt(0));
        // Builds the detail activity from the started intent without settling, so its data is
        // still loading when the record row is clicked.
        PreOrderDetailActivity d = Robolectric.buildActivity(PreOrderDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        // The early click goes straight to performClick; once the load settles, the ordinary tap
        // must still open the record screen.
        MallTestBase.tappable(d.findViewById(R.id.rl_record)).performClick();
        settle();
        Ui.tap(d.findViewById(R.id.rl_record));
        Ui.follow(d, PickUpRecordAct.class);
    }

    @Test
    public void pickUpRecordsAndLogisticsOfOneAndManyParcels() {
        PreOrderDetailActivity d = firstReservation();
        Ui.tap(d.findViewById(R.id.rl_record));
        PickUpRecordAct records = Ui.follow(d, PickUpRecordAct.class);
        RecyclerView rv = Ui.list(records, R.id.rv_pickupRecord);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Ui.shown(records), Ui.shown(records).contains("TH20240520002") && Ui.shown(records).contains("待收货"));
        // The first record has several parcels and opens the parcel list, which must show both
        // tracking numbers.
        Ui.tap(rv.getChildAt(0).findViewById(R.id.ll_PickupBtn));
        String many = Ui.shown(Ui.follow(records, PickLogisticsActivity.class));
        assertTrue(many, many.contains("SF3000000002") && many.contains("ZT4000000002"));
        // The second record has one parcel and opens that parcel's tracking detail directly, which
        // shows the delivered state.
        Ui.tap(Ui.list(records, R.id.rv_pickupRecord).getChildAt(1).findViewById(R.id.ll_PickupBtn));
        assertTrue(Ui.shown(Ui.follow(records, PickUpLogisticsInfoActivity.class)).contains("已签收"));

        // Opens the parcel list for order PO0002 at shop S001, which must report two parcels;
        // choosing the second opens its tracking.
        PickLogisticsListActivity list = Ui.open(PickLogisticsListActivity.class,
                Ui.intent(PickLogisticsListActivity.class).putExtra("orderNo", "PO0002").putExtra("shop", "S001"));
        assertTrue(Ui.shown(list).contains("2个包裹已发出"));
        Ui.pick(list.findViewById(R.id.logistics_list), 1);
        assertTrue(Ui.shown(Ui.follow(list, PickUpLogisticsInfoActivity.class)).contains("运输中"));
    }

    @Test
    public void eachParcelOfManyGoodsOpensOnItsFirstTap() {
        logIn("13800000001", "Abc12345");
        for (com.google.gson.JsonElement l : store().doc("pickup").getAsJsonArray("pickups").get(1).getAsJsonObject().getAsJsonArray("logistics")) {
            // Removes the item list of each parcel of the second pick-up, so a parcel's goods are
            // not known when its row is tapped.
            l.getAsJsonObject().remove("items");
        }
        PickLogisticsListActivity list = Ui.open(PickLogisticsListActivity.class,
                Ui.intent(PickLogisticsListActivity.class).putExtra("orderNo", "PO0002").putExtra("shop", "S001"));
        ListView parcels = list.findViewById(R.id.logistics_list);
        Ui.layout(parcels);
        Ui.tap(Ui.row(parcels, 0).findViewById(R.id.ll_pull));
        // Expanding the first row changes the list's rows, so the list is laid out again before
        // the second row is looked up.
        Ui.layout(parcels);
        Ui.tap(Ui.row(parcels, 1).findViewById(R.id.ll_pull));
        // The second parcel must expand on its first tap, after the first parcel was expanded.
        assertEquals(android.view.View.VISIBLE, Ui.row(parcels, 1).findViewById(R.id.flowlayout_double).getVisibility());
    }

    @Test
    public void preSaleRefundsAndTheirDetail() {
        PreOrderDetailActivity d = firstReservation();
        Ui.tap(d.findViewById(R.id.tv_applyRefund));
        PreRefundAct refunds = Ui.follow(d, PreRefundAct.class);
        RecyclerView rv = Ui.list(refunds, R.id.rv_cx);
        assertEquals(2, rv.getAdapter().getItemCount());
        // The first refund line shows a quantity of one, and its detail shows the same quantity
        // without the x.
        assertEquals("x1", ((TextView) rv.getChildAt(0).findViewById(R.id.tv_waitnum)).getText().toString());
        Ui.tap(rv.getChildAt(0));
        PreRefundDetailActivity detail = Ui.follow(refunds, PreRefundDetailActivity.class);
        String shown = Ui.shown(detail);
        assertTrue(shown, shown.contains("TK20240515001") && shown.contains("仅退款") && shown.contains("YD20240501001"));
        assertEquals("1", ((TextView) Ui.list(detail, R.id.rv_cx).getChildAt(0).findViewById(R.id.tv_proNum)).getText().toString());
    }

    /** The commit screen with the reserved goods chosen as the pick-up list hands them over. */
    static BackOrderAct chooseGoods(int firstQty) {
        logIn("13800000001", "Abc12345");
        ArrayList<PickUpSkuBean> skus = new ArrayList<>();
        // Two lines of reservation RSV0001 at shop S001: the first with the given quantity and the
        // second with one.
        for (String[] l : new String[][]{{"RSV0001-1", String.valueOf(firstQty)}, {"RSV0001-2", "1"}}) {
            PickUpSkuBean b = new PickUpSkuBean();
            b.setRsvOrderId("RSV0001");
            b.setRsvOrderLineId(l[0]);
            b.setRsvOrderShop("S001");
            b.setQty(Integer.parseInt(l[1]));
            skus.add(b);
        }
        // The list is handed over as the skuList extra, as the pick-up list screen does.
        return Ui.open(BackOrderAct.class, Ui.intent(BackOrderAct.class).putExtra("skuList", skus));
    }

    @Test
    public void pickUpChosenQuantitiesWithFreightCouponsAndCommit() {
        BackOrderAct a = chooseGoods(2);
        String shown = Ui.shown(a);
        // Both chosen quantities are shown, with the default address.
        assertTrue(shown, shown.contains("x2") && shown.contains("x1") && shown.contains("世纪大道100号1801室"));
        // the default address (the first of two) shows with its name
        assertTrue(shown, shown.contains("王小鱼"));
        Ui.tap(a.findViewById(R.id.rl_Fare));
        Dialog coupons = ShadowDialog.getLatestDialog();
        // Choosing both coupons in the dialog and confirming must bring the total to zero, so the
        // commit goes straight to a paid pick-up.
        Ui.pick(coupons.findViewById(R.id.canshu_listView), 0);
        Ui.pick(coupons.findViewById(R.id.canshu_listView), 1);
        Ui.tap(coupons.findViewById(R.id.sure_btn));
        assertEquals("¥0.00", ((TextView) a.findViewById(R.id.total_price)).getText().toString());
        Ui.tap(a.findViewById(R.id.btn_commit));
        assertTrue(Ui.shown(Ui.follow(a, PickUpDetailAct.class)).contains("待发货"));
        assertEquals("PAID", newPickUp().get("state").getAsString());
        // The stored pick-up keeps the quantity of two chosen for the first line.
        assertEquals(2, newPickUp().getAsJsonArray("lines").get(0).getAsJsonObject().get("qty").getAsInt());
    }

    @Test
    public void moreThanIsLeftIsRefusedAndAnUnpaidPickUpCanBeCancelled() {
        // A first-line quantity of three is refused with a toast, while two in the test above is
        // accepted.
        chooseGoods(3);
        assertEquals("提货数量超过可提数量", ShadowToast.getTextOfLatestToast());
        Ui.tap(chooseGoods(1).findViewById(R.id.btn_commit));
        // With no coupons chosen the commit leaves the pick-up confirmed but not paid, and its
        // detail offers a cancel that sets it to canceled.
        assertEquals("CONFIRMED", newPickUp().get("state").getAsString());
        PickUpDetailAct detail = Ui.open(PickUpDetailAct.class, Ui.intent(PickUpDetailAct.class)
                .putExtra("orderId", newPickUp().get("uuid").getAsString()).putExtra("shop", "S001").putExtra("shopNo", "S001"));
        assertTrue(Ui.shown(detail).contains("待付款"));
        Ui.tap(detail.findViewById(R.id.tv_cancelPickup));
        assertEquals("CANCELED", newPickUp().get("state").getAsString());
    }
}
