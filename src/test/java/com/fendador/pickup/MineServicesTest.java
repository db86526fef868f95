/*
 * Drives the mine tab's service screens end to end under Robolectric: store pick-up orders, the
 * footprint list, recycling donations with their prize dialog, and the invoice center with its
 * record lists. Each test logs in as the same seeded user through open, then reads the rendered
 * text or list counts. Several tests also read or change the shared backing document through
 * store(), so they can check what a delete changed or stage a server-side change before a tap. The
 * footprint tests depend on the edit mode being entered before rows are chosen and deleted.
 */
package com.fendador.pickup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.footprint.FootPrintListAct;
import com.fendador.activity.invoice.InvoiceCenterAct;
import com.fendador.activity.invoice.InvoiceRecordAct;
import com.fendador.activity.recycler.RecyclingAct;
import com.fendador.eshoppinng.activity.StorePickUpActivity;
import com.fendador.orders.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The mine tab's store pick-up, footprints, recycling and invoice center. */
@RunWith(RobolectricTestRunner.class)
public class MineServicesTest extends MallTestBase {

    /**
     * Every screen here needs a signed-in user, so the login always happens before the activity is
     * started, with no intent extras.
     */
    static <T extends android.app.Activity> T open(Class<T> cls) {
        logIn("13800000001", "Abc12345");
        return Ui.open(cls, null);
    }

    @Test
    public void storePickUpWaitingAndPickedUp() {
        StorePickUpActivity a = open(StorePickUpActivity.class);
        // The first tab counts one waiting order and shows its goods; the message is the whole
        // screen text so a failure shows what was rendered.
        assertTrue(Ui.shown(a), Ui.shown(a).contains("待自提(1)") && Ui.shown(a).contains("强生 婴儿洗发沐浴露 500ml"));
        Ui.tap(a.findViewById(R.id.rabUnShipped));
        String done = Ui.shown(Ui.list(a, R.id.recyclerView));
        // The second tab must list the picked-up order and its store, and must no longer show the
        // waiting order's goods.
        assertTrue(done, done.contains("示例商城 世纪大道店") && done.contains("巴拉巴拉 宝宝袜子 5双装") && !done.contains("强生"));
    }

    @Test
    public void footprintsByDayAndDelete() {
        FootPrintListAct a = open(FootPrintListAct.class);
        String shown = Ui.shown(Ui.list(a, R.id.recler_view));
        assertTrue(shown, shown.contains("2024-06-02") && shown.contains("2024-06-01") && shown.contains("启赋 婴儿配方奶粉 1段 900g"));
        Ui.tap(a.findViewById(R.id.tv_Edit));
        // The footprint list is grouped by day, and each day row holds its own goods list; the
        // first day's nested list has to be laid out before its rows exist as children.
        RecyclerView goods = Ui.list(a, R.id.recler_view).getChildAt(0).findViewById(R.id.rv_Goods);
        Ui.layout(goods);
        Ui.tap(goods.getChildAt(0).findViewById(R.id.rl_record));
        Ui.tap(a.findViewById(R.id.btn_del));
        // One footprint is chosen, so four are expected to remain in the user's stored footprints
        // after the delete.
        assertEquals(4, store().userById("100001").getAsJsonArray("footprints").size());
        assertFalse(Ui.shown(Ui.list(a, R.id.recler_view)).contains("启赋 婴儿配方奶粉 1段 900g"));
    }

    @Test
    public void footprintsPageOnAfterEditing() {
        com.google.gson.JsonArray fp = new com.google.gson.JsonArray();
        // Replaces the user's footprints with the first 25 SKUs of the catalogue, enough to need
        // more than one page.
        for (com.google.gson.JsonObject[] gk : store().allSkus().subList(0, 25)) fp.add(gk[1].get("sku"));
        store().userById("100001").add("footprints", fp);
        FootPrintListAct a = open(FootPrintListAct.class);
        // Loads a page before and after entering edit mode, so the count below also covers paging
        // that resumes after editing starts.
        loadMore(a.findViewById(R.id.refreshLayout));
        Ui.tap(a.findViewById(R.id.tv_Edit));
        loadMore(a.findViewById(R.id.refreshLayout));
        RecyclerView days = Ui.list(a, R.id.recler_view);
        int shown = 0;
        for (int i = 0; i < days.getAdapter().getItemCount(); i++) {
            shown += ((RecyclerView) Ui.row(days, i).findViewById(R.id.rv_Goods)).getAdapter().getItemCount();
        }
        // Adds up the goods of every day group, so all 25 footprints must be loaded once each,
        // with none lost or shown twice.
        assertEquals(25, shown);
    }

    /** Pulls up at the end of the list, as the user does, until the loading has ended. */
    static void loadMore(com.scwang.smart.refresh.layout.SmartRefreshLayout srl) {
        // The half-second idle lets pending main-looper work run before the pull starts; the
        // one-second idle afterwards lets the delayed load-more work fire before settle.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        srl.autoLoadMore();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        settle();
    }

    @Test
    public void footprintsDeleteStaysOnWhileOneIsStillChosen() {
        FootPrintListAct a = open(FootPrintListAct.class);
        Ui.tap(a.findViewById(R.id.tv_Edit));
        RecyclerView goods = Ui.list(a, R.id.recler_view).getChildAt(0).findViewById(R.id.rv_Goods);
        // Row 0 is tapped twice and row 1 once, so row 0 ends unchosen and row 1 stays chosen; the
        // list is laid out again before each tap because a tap can rebind its rows.
        for (int row : new int[]{0, 1, 0}) {
            Ui.layout(goods);
            Ui.tap(goods.getChildAt(row).findViewById(R.id.rl_record));
        }
        // Delete must still be enabled because one row is chosen, and the delete then removes that
        // one footprint, leaving four.
        assertTrue(a.findViewById(R.id.btn_del).isEnabled());
        Ui.tap(a.findViewById(R.id.btn_del));
        assertEquals(4, store().userById("100001").getAsJsonArray("footprints").size());
    }

    @Test
    public void footprintsSelectAllThenUnchooseOneOfTheFirstDayKeepsIt() {
        FootPrintListAct a = open(FootPrintListAct.class);
        Ui.tap(a.findViewById(R.id.tv_Edit));
        Ui.tap(a.findViewById(R.id.iv_select_all));
        RecyclerView goods = Ui.list(a, R.id.recler_view).getChildAt(0).findViewById(R.id.rv_Goods);
        Ui.layout(goods);
        // Unchooses the first good of the first day after select all, so the delete removes all
        // but that one and exactly one footprint remains.
        Ui.tap(goods.getChildAt(0).findViewById(R.id.rl_record));
        Ui.tap(a.findViewById(R.id.btn_del));
        assertEquals(1, store().userById("100001").getAsJsonArray("footprints").size());
    }

    @Test
    public void recyclingDonations() {
        RecyclingAct a = open(RecyclingAct.class);
        // The seeded user has two donations, and the screen must show a count and the donation's
        // store.
        assertEquals(2, Ui.list(a, R.id.rv_recycler).getAdapter().getItemCount());
        assertTrue(Ui.shown(a), Ui.shown(a).contains("8") && Ui.shown(a).contains("示例商城 世纪大道店"));
    }

    @Test
    public void prizeClaimTheServerRefusesStaysToClaim() {
        RecyclingAct a = open(RecyclingAct.class);
        Ui.tap(Ui.row(Ui.list(a, R.id.rv_recycler), 1).findViewById(R.id.iv_prize));
        android.app.Dialog prize = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // received meanwhile on another device: the claim is answered with a business failure
        store().doc("pickup").getAsJsonArray("donations").get(1).getAsJsonObject().addProperty("receiveState", 1);
        Ui.tap(prize.findViewById(R.id.rl_lookorget));
        // The label must still offer the claim, since the refused claim must not switch the dialog
        // to its claimed state.
        assertEquals("领取奖励", ((android.widget.TextView) prize.findViewById(R.id.tv_label)).getText().toString());
    }

    @Test
    public void invoiceCenterAndRecords() {
        InvoiceCenterAct c = open(InvoiceCenterAct.class);
        Ui.tap(c.findViewById(R.id.ll_online));
        InvoiceRecordAct online = Ui.follow(c, InvoiceRecordAct.class);
        // The online invoice records start with three rows; the already-invoiced tab then shows
        // the empty view.
        assertEquals(3, Ui.list(online, R.id.recyclerView).getAdapter().getItemCount());
        Ui.tap(online.findViewById(R.id.ll_HadInvoice));
        assertEquals(View.VISIBLE, online.findViewById(R.id.ll_noInvoiceData).getVisibility());
        // Goes back to the invoice center and opens the gift card records, which must show the
        // seeded card number.
        Ui.tap(c.findViewById(R.id.ll_gift));
        assertTrue(Ui.shown(Ui.follow(c, InvoiceRecordAct.class)).contains("GCGC8800000002"));
    }
}
