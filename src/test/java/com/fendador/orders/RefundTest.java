/*
 * Robolectric tests of the refund flow, from RefundActivity's tabs through applying, the detail,
 * the progress, the return waybill and revoking. The helpers find the list of the visible tab,
 * scan it by text and open the apply screen for order DD202401010005. chooseReason works on the
 * reason sheet that ApplyRefundActivity shows. After a submit, tests read the new record at index
 * 2 of the store's "refunds" list, since two refunds are seeded.
 */
package com.fendador.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.SelectServiceActivity;
import com.fendador.activity.orderpay.ApplyRefundActivity;
import com.fendador.activity.orderpay.RefundDetailActivity;
import com.fendador.activity.orderpay.RefundListActivity;
import com.fendador.activity.orderpay.RefundProgressAct;
import com.fendador.activity.orderpay.WriteWlOrderAct;
import com.fendador.eshoppinng.activity.RefundActivity;
import com.fendador.eshoppinng.activity.RefundSuccessActivity;
import com.fendador.eshoppinng.fragment.ApplyRefundFragment;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RefundTest extends MallTestBase {

    /**
     * Looks up a refund record in the store by id; it is read after screens have changed it.
     */
    static JsonObject refund(String id) {
        return store().find("refunds", "id", id);
    }

    /** The list of the shown tab (the topmost fragment) of RefundActivity. */
    static ListView tabList(RefundActivity a) {
        // Fragments are scanned in order, and the last visible one holding R.id.xListView wins.
        // The result is null if none does.
        ListView top = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null && f.getView().findViewById(R.id.xListView) != null) {
                top = f.getView().findViewById(R.id.xListView);
            }
        }
        return top;
    }

    static View rowOf(ListView list, String text) {
        // The bounds skip the header and footer rows. getView with no convertView renders each row
        // just to read its texts, so rows that are off screen are checked too.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Ui.texts(row).contains(text)) {
                // The row on screen is handed back instead of the rendered copy, so taps reach an
                // attached view.
                return Ui.row(list, i);
            }
        }
        // If no row holds the text, the test fails.
        throw new AssertionError("no row " + text);
    }

    /** RefundActivity as MineFragment opens it, on that tab. */
    static RefundActivity refunds(int jumpTab) {
        logIn("13800000001", "Abc12345");
        return Ui.open(RefundActivity.class, Ui.intent(RefundActivity.class).putExtra("jumpTab", jumpTab));
    }

    static ApplyRefundActivity apply(String backType, String itemNo) {
        logIn("13800000001", "Abc12345");
        // The whole order DD202401010005 is used. The caller chooses backType and the order item
        // number.
        return Ui.open(ApplyRefundActivity.class, Ui.intent(ApplyRefundActivity.class).putExtra("orderNo", "DD202401010005")
                .putExtra("backType", backType).putExtra("refundType", "all").putExtra("OrderItemNo", itemNo));
    }

    /** Picks the reason in the reason sheet ApplyRefundActivity shows. */
    static void chooseReason(int position) {
        // Positions count from 0 in the list of the newest dialog. sure_btn confirms the pick.
        Ui.pick(ShadowDialog.getLatestDialog().findViewById(R.id.canshu_listView), position);
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.sure_btn));
    }

    @Test
    public void applyForAReturnWithGoodsReasonAmountAndPhoto() throws Exception {
        RefundActivity a = refunds(0);
        ListView list = tabList(a);
        // The first tab lists four orders that can be refunded.
        assertEquals(4, Ui.rows(list));
        View goods = rowOf(list, "嘉宝 高铁米粉 225g 原味");
        // The apply button of the first goods cell of that order's row starts the service choice.
        Ui.tap(((RecyclerView) goods.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btnApplyRefund));
        SelectServiceActivity select = Ui.follow(a, SelectServiceActivity.class);
        // rl_all_back picks a return with the goods; the apply screen opens with the reason sheet
        // already up, so chooseReason needs no tap first.
        Ui.tap(select.findViewById(R.id.rl_all_back));
        ApplyRefundActivity apply = Ui.follow(select, ApplyRefundActivity.class);
        chooseReason(1);
        // txtAdd raises the quantity from 1 to 2, and the amount shown becomes ¥98.0.
        Ui.tap(apply.findViewById(R.id.txtAdd));
        assertEquals("2", ((TextView) apply.findViewById(R.id.txtNumEdit)).getText().toString());
        assertEquals("¥98.0", ((TextView) apply.findViewById(R.id.back_money)).getText().toString());

        // Granting these permissions first lets the picture slot open the source dialog.
        Ui.allowPhotos();
        Ui.tap(apply.findViewById(R.id.rl_pic1));
        Ui.tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_album));
        // Choosing the album starts an ACTION_GET_CONTENT intent. The test answers it with a 300
        // by 300 PNG written to the cache.
        Intent pick = shadowOf(apply).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Ui.photo("parcel.png")));
        // The delete icon becomes visible once the picture has been handled. until waits up to 250
        // rounds of 20 ms.
        Ui.until(() -> apply.findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        // the slot shows the uploaded picture, not pic_loading (the loading and failure picture)
        ImageView slot = apply.findViewById(R.id.iv_image);
        Ui.until(() -> slot.getDrawable() instanceof BitmapDrawable);
        assertNotEquals(R.drawable.pic_loading, shadowOf(slot.getDrawable()).getCreatedFromResId());

        Ui.tap(apply.findViewById(R.id.submit));
        RefundSuccessActivity done = Ui.follow(apply, RefundSuccessActivity.class);
        // Index 2 is the new refund, after the two seeded ones.
        JsonObject rf = store().list("refunds").get(2).getAsJsonObject();
        assertEquals("return", rf.get("type").getAsString());
        assertEquals(2, rf.getAsJsonArray("items").get(0).getAsJsonObject().get("qty").getAsInt());
        assertEquals(98.0, rf.get("amount").getAsDouble(), 0.001);
        // The stored image address must lie under user 100001's folder on COS, so the upload went
        // through.
        assertTrue(rf.toString(), rf.getAsJsonArray("images").get(0).getAsString().contains("/cos/100001/"));
        Ui.tap(done.findViewById(R.id.tv_success_detail));
        assertTrue(Ui.shown(Ui.follow(done, RefundDetailActivity.class)).contains("待审核"));
    }

    @Test
    public void comingBackFromARefundShowsEachOrderOnce() {
        // The seeded four plus twenty copies make 24, which is more than the 20 of one page.
        for (int i = 0; i < 20; i++) {
            JsonObject o = store().find("orders", "orderNo", "DD202401010005").deepCopy();
            o.addProperty("orderNo", "DD2024060100" + (10 + i));
            store().list("orders").add(o);
        }
        RefundActivity a = refunds(0);
        ListView list = tabList(a);
        ((ApplyRefundFragment) a.getSupportFragmentManager().findFragmentByTag("applyRefundFragment")).onLoadMore();
        settle();
        assertEquals(24, Ui.rows(list));
        Ui.tap(((RecyclerView) rowOf(list, "嘉宝 高铁米粉 225g 原味").findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.btnApplyRefund));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, null); // the refund was applied for
        settle();
        assertEquals(20, Ui.rows(list)); // the first page again, no order twice
    }

    @Test
    public void refundRecordsDetailProgressAndReturnWaybill() {
        // Tab 2 lists the two refund records.
        RefundActivity a = refunds(2);
        assertEquals(2, Ui.rows(tabList(a)));
        Ui.tap(rowOf(tabList(a), "待寄回商品").findViewById(R.id.btnViewDetails));
        RefundDetailActivity detail = Ui.follow(a, RefundDetailActivity.class);
        assertTrue(Ui.shown(detail), Ui.shown(detail).contains("商品破损"));
        // The detail shows the type as 退货退款 for this return.
        assertEquals("退货退款", ((TextView) detail.findViewById(R.id.tv_refund_type)).getText().toString());

        Ui.tap(detail.findViewById(R.id.tv_refund_progress));
        assertTrue(Ui.shown(Ui.follow(detail, RefundProgressAct.class)).contains("审核通过，请寄回商品"));

        Ui.tap(detail.findViewById(R.id.tv_refund_logistics));
        WriteWlOrderAct wl = Ui.follow(detail, WriteWlOrderAct.class);
        // The company dialog is confirmed with its first choice, which the screen then shows.
        Ui.tap(wl.findViewById(R.id.ll_chooseWlCompany));
        Ui.tapInDialog("确定");
        assertEquals("顺丰速运", ((TextView) wl.findViewById(R.id.tv_wlcompany)).getText().toString());
        ((TextView) wl.findViewById(R.id.et_wlOrder)).setText("SF9000000001");
        Ui.tap(wl.findViewById(R.id.tv_sure));
        // Submitting the waybill changes refund RF100900 to returning, stores the number and
        // closes the screen.
        assertEquals("returning", refund("RF100900").get("status").getAsString());
        assertEquals("SF9000000001", refund("RF100900").getAsJsonObject("waybill").get("no").getAsString());
        assertTrue(wl.isFinishing());
    }

    @Test
    public void progressWithNoStepsYetLeavesNoWaitingDialog() {
        // An empty log gives the progress screen no steps to show.
        refund("RF100900").add("log", new com.google.gson.JsonArray());
        logIn("13800000001", "Abc12345");
        RefundDetailActivity detail = Ui.open(RefundDetailActivity.class, Ui.intent(RefundDetailActivity.class).putExtra("id", "RF100900"));
        Ui.tap(detail.findViewById(R.id.tv_refund_progress));
        Ui.follow(detail, RefundProgressAct.class);
        // The newest dialog must be closed once the progress screen is up.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theOtherReasonSendsWhatTheUserTyped() {
        ApplyRefundActivity apply = apply("cancel", "DD202401010005-1");
        // Position 6 is the free-text reason, so the typed words are what the stored reason holds.
        chooseReason(6);
        assertEquals("其他原因", ((TextView) apply.findViewById(R.id.tv_reason)).getText().toString());
        ((TextView) apply.findViewById(R.id.edit_reasons)).setText("买多了，用不完");
        Ui.tap(apply.findViewById(R.id.submit));
        JsonObject rf = store().list("refunds").get(2).getAsJsonObject();
        assertTrue(rf.toString(), rf.get("reason").getAsString().contains("买多了，用不完"));
    }

    @Test
    public void refundListScreen() {
        logIn("13800000001", "Abc12345");
        // A null intent starts the screen with its own class. Both orders that have refunds must
        // be listed.
        String shown = Ui.shown(Ui.open(RefundListActivity.class, null));
        assertTrue(shown, shown.contains("DD202401010006") && shown.contains("DD202401010005"));
    }

    @Test
    public void aReturnNeedsAReasonAndAPhotoAndAWaitingOneCanBeRevoked() {
        ApplyRefundActivity apply = apply("return", "DD202401010005-1");
        // The reason sheet that opens with the screen is closed, so the first submit has no
        // reason.
        ShadowDialog.getLatestDialog().dismiss();
        Ui.tap(apply.findViewById(R.id.submit));
        assertEquals("申请理由不能为空", ShadowToast.getTextOfLatestToast());
        Ui.tap(apply.findViewById(R.id.ll_choose_reasons));
        chooseReason(0);
        Ui.tap(apply.findViewById(R.id.submit));
        assertEquals("请上传凭证", ShadowToast.getTextOfLatestToast());
        // Neither refused submit created a refund, so the list still holds only the two seeded
        // ones.
        assertEquals(2, store().list("refunds").size());

        // A refund without return asks for no photo, so the same reason now submits.
        ApplyRefundActivity refundOnly = apply("cancel", "DD202401010005-1");
        chooseReason(0);
        Ui.tap(refundOnly.findViewById(R.id.submit));
        JsonObject rf = store().list("refunds").get(2).getAsJsonObject();
        // The stored amount for the whole order is 239.0.
        assertEquals(239.0, rf.get("amount").getAsDouble(), 0.001);
        RefundDetailActivity detail = Ui.open(RefundDetailActivity.class, Ui.intent(RefundDetailActivity.class).putExtra("id", rf.get("id").getAsString()));
        assertEquals("仅退款", ((TextView) detail.findViewById(R.id.tv_refund_type)).getText().toString());
        Ui.tap(detail.findViewById(R.id.tv_refund_cancel));
        Ui.tapInDialog("确定");
        // rf is read again after the revoke and holds the status revoked, and the revoke button is
        // hidden.
        assertEquals("revoked", rf.get("status").getAsString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_refund_cancel).getVisibility());
    }
}
