/*
 * Robolectric tests of the goods appraisal screens against the store's comments and orders. The
 * list screen is checked for its sort tabs, picture filter, paging and detail; the appraisal
 * center for its to-do and done lists; and the publish screen for stars, text, photo, separate
 * logistics and store scores, and refused text. Static helpers log in and open a screen
 * (appraisals, center), find a fragment's list and lay it out (list), start the next page (pullUp)
 * and reach the publish screen (publish). The store starts with three comments, which is why each
 * new comment is read back at index 3.
 */
package com.fendador.reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.appraise.GoodsAppraiseActivity;
import com.fendador.activity.appraise.GoodsAppraiseCenterActivity;
import com.fendador.activity.appraise.GoodsAppraiseDetailActivity;
import com.fendador.activity.appraise.GoodsAppraisePicVideoActivity;
import com.fendador.activity.appraise.GoodsAppraisePublishActivity;
import com.fendador.activity.main.CommentsActivity;
import com.fendador.activity.main.CommentsDetailActivity;
import com.fendador.orders.Ui;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends MallTestBase {

    /** A list inside one of the screen's fragments, laid out. */
    static RecyclerView list(FragmentActivity a, int id) {
        // Lists sit inside fragments, so each attached fragment's view is searched, and the first
        // one holding the id wins. A fragment whose view is not yet created returns null and is
        // skipped.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) {
                RecyclerView rv = f.getView().findViewById(id);
                // Laying the list out before returning creates its child rows, so callers can use
                // getChildAt right away.
                Ui.layout(rv);
                return rv;
            }
        }
        // Reached only when no fragment view holds the id.
        throw new AssertionError("no list");
    }

    /**
     * Logs in as the same member each time, then opens the appraisals of sku 100101 with the store
     * number and stock count the screen reads from its extras.
     */
    static GoodsAppraiseActivity appraisals() {
        logIn("13800000001", "Abc12345");
        return Ui.open(GoodsAppraiseActivity.class, Ui.intent(GoodsAppraiseActivity.class).putExtra(GoodsAppraiseActivity.INTENT_KEY_SKU_ID, "100101")
                .putExtra(GoodsAppraiseActivity.INTENT_KEY_STORE_NO, "99999999").putExtra(GoodsAppraiseActivity.INTENT_KEY_STOCK_NUM, 10));
    }

    @Test
    public void appraisalsBestNewestAndWithPictures() {
        GoodsAppraiseActivity a = appraisals();
        RecyclerView rv = list(a, R.id.rv_appraise_all);
        // The store holds three comments for this sku.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(Ui.texts(rv.getChildAt(1)).contains("第二次回购了。"));
        // The sort tab tv_new is found inside row 1. After the tap, row 1 shows a different
        // comment, which shows that the list was sorted again.
        Ui.tap(rv.getChildAt(1).findViewById(R.id.tv_new));
        // list is called again rather than reusing rv, so the refreshed rows are laid out before
        // they are read.
        assertTrue(Ui.texts(list(a, R.id.rv_appraise_all).getChildAt(1)).contains("包装完好，物流很快。"));
        Ui.tap(a.findViewById(R.id.tv_appraise_pic_video));
        // Only two of the three comments have pictures, so the picture tab's list holds two rows.
        assertEquals(2, list(a, R.id.rv_appraise_pic_video).getAdapter().getItemCount());
        assertTrue(Ui.shown(a).contains("第二次回购了。"));
    }

    /** The list is pulled up past its end (the layout loads at once, as on a drag). */
    static void pullUp(View srl) {
        try {
            // setStateDirectLoading is private in SmartRefreshLayout, so it is reached by
            // reflection. Passing true starts loading the next page as a finished drag would, and
            // any reflection failure becomes an AssertionError.
            java.lang.reflect.Method load = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredMethod("setStateDirectLoading", boolean.class);
            load.setAccessible(true);
            load.invoke(srl, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Lets the page request finish and the adapter update before the caller counts rows.
        settle();
    }

    @Test
    public void aNewSortAfterLoadingMoreStartsAgainFromPageOne() {
        // Adds 13 comments (i runs from 10 to 22), giving 16 for the sku together with the three
        // in the store. Later i values get later times, so N22 is the newest.
        for (int i = 10; i < 23; i++) {
            store().list("comments").add(new com.google.gson.Gson().fromJson("{commentId:'N" + i + "',memberId:'100002',nickName:'乐乐爸爸',sku:'100101',stars:3,text:'第" + i
                    + "条。',images:[],time:'2024-05-" + i + " 10:00:00'}", JsonObject.class));
        }
        GoodsAppraiseActivity a = appraisals();
        pullUp(a.findViewById(R.id.srl_appraise_all));
        // After one pull-up, all 16 comments are loaded.
        assertEquals(16, list(a, R.id.rv_appraise_all).getAdapter().getItemCount());
        Ui.tap(list(a, R.id.rv_appraise_all).getChildAt(1).findViewById(R.id.tv_new));
        RecyclerView rv = list(a, R.id.rv_appraise_all);
        // Choosing the newest sort after paging drops the count from 16 to 11, so the new sort
        // starts again from the first page rather than keeping the pages already loaded.
        assertEquals(11, rv.getAdapter().getItemCount());
        // The comment with the latest time, number 22, now comes first in row 1.
        assertTrue(Ui.texts(rv.getChildAt(1)).contains("第22条。"));
    }

    @Test
    public void appraisalDetailWithReplyAndPictureViewer() {
        GoodsAppraiseActivity a = appraisals();
        // Tapping row 1 itself, rather than a view inside it, opens that comment's detail.
        Ui.tap(list(a, R.id.rv_appraise_all).getChildAt(1));
        GoodsAppraiseDetailActivity d = Ui.follow(a, GoodsAppraiseDetailActivity.class);
        // The detail shows both the comment and the store's reply to it.
        assertTrue(Ui.shown(d), Ui.shown(d).contains("第二次回购了。") && Ui.shown(d).contains("感谢亲的支持，欢迎再次光临！"));
        RecyclerView pics = Ui.list(d, R.id.rv_res);
        assertEquals(2, pics.getAdapter().getItemCount());
        // Taps the second of the two pictures, so the viewer should show 2/2.
        Ui.tap(pics.getChildAt(1));
        // from the detail the viewer hides its text bar (the text is on the detail): it opens at the tapped picture
        assertTrue(Ui.shown(Ui.follow(d, GoodsAppraisePicVideoActivity.class)).contains("2/2"));
    }

    static GoodsAppraiseCenterActivity center() {
        logIn("13800000001", "Abc12345");
        // Opened with no intent extras; the logged-in member decides which orders are listed.
        return Ui.open(GoodsAppraiseCenterActivity.class, null);
    }

    @Test
    public void appraiseCenterToAppraiseAndAppraised() {
        GoodsAppraiseCenterActivity c = center();
        String waiting = Ui.shown(list(c, R.id.rv_appraise_to_be));
        // Two goods of the member's orders are waiting for an appraisal; the third name must be
        // absent from this list.
        assertTrue(waiting, waiting.contains("英氏 纯棉连体衣 66cm") && waiting.contains("全棉时代 婴儿湿巾 80抽*6包") && !waiting.contains("美素佳儿"));
        // ll_appraise_finish switches to the tab of goods already appraised.
        Ui.tap(c.findViewById(R.id.ll_appraise_finish));
        assertTrue(Ui.shown(list(c, R.id.rv_appraise_finish)).contains("宝宝很爱喝，溶解快。"));
    }

    @Test
    public void anAppraisalWithThreePicturesOpensItsDetail() {
        // Copies the first comment's first picture twice so it has three pictures; the store is
        // changed before the center opens, so the screen loads the changed comment.
        com.google.gson.JsonArray pictures = store().list("comments").get(0).getAsJsonObject().getAsJsonArray("images");
        pictures.add(pictures.get(0).getAsString());
        pictures.add(pictures.get(0).getAsString());
        GoodsAppraiseCenterActivity c = center();
        Ui.tap(c.findViewById(R.id.ll_appraise_finish));
        // The first done row is the comment whose text the detail is expected to show.
        Ui.tap(list(c, R.id.rv_appraise_finish).getChildAt(0));
        assertTrue(Ui.shown(Ui.follow(c, GoodsAppraiseDetailActivity.class)).contains("宝宝很爱喝，溶解快。"));
    }

    /** The publish screen of the first order waiting for an appraisal, and its first goods. */
    static View publish(GoodsAppraiseCenterActivity c, GoodsAppraisePublishActivity[] screen) {
        // Taps the appraise button of the first waiting row. The started screen is written into
        // screen[0], so the caller gets the activity as well as the returned first goods row.
        Ui.tap(list(c, R.id.rv_appraise_to_be).getChildAt(0).findViewById(R.id.tv_appraise));
        screen[0] = Ui.follow(c, GoodsAppraisePublishActivity.class);
        return ((ViewGroup) Ui.list(screen[0], R.id.rv_appraise_publish)).getChildAt(0);
    }

    @Test
    public void publishAnAppraisalWithStarsTextAndPhoto() throws Exception {
        GoodsAppraisePublishActivity[] p = new GoodsAppraisePublishActivity[1];
        View goods = publish(center(), p);
        assertTrue(Ui.texts(goods).contains("英氏 纯棉连体衣 66cm"));
        // iv_four inside the goods row sets four stars, read back as stars 4 below.
        Ui.tap(goods.findViewById(R.id.iv_four));
        ((EditText) goods.findViewById(R.id.et_content)).setText("面料柔软，宝宝穿着舒服");
        Ui.allowPhotos();
        RuntimeEnvironment.getApplication().getSharedPreferences("camera", Context.MODE_PRIVATE).edit().putString("camera", "camera").commit();
        RecyclerView res = goods.findViewById(R.id.rv_res);
        Ui.layout(res);
        Ui.tap(res.getChildAt(0));
        // The picture cell's tap starts a picker; answering it with RESULT_OK and a photo URI acts
        // as if a photo was chosen.
        Intent pick = shadowOf(p[0]).getNextStartedActivity();
        shadowOf(p[0]).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Ui.photo("onesie.png")));
        // The picture list grows from one row to two once the picked photo is added; the wait lets
        // any asynchronous handling finish.
        Ui.until(() -> res.getAdapter().getItemCount() == 2);
        Ui.tap(p[0].findViewById(R.id.tv_submit));
        // The screen finishing is the sign that the submission went through.
        Ui.until(p[0]::isFinishing);
        // The three existing comments come first, so the new one is at index 3.
        JsonObject made = store().list("comments").get(3).getAsJsonObject();
        assertEquals("500401", made.get("sku").getAsString());
        assertEquals(4, made.get("stars").getAsInt());
        // The stored picture address holds the /cos/100001/ segment rather than the local file URI
        // that was picked.
        assertTrue(made.toString(), made.getAsJsonArray("images").get(0).getAsString().contains("/cos/100001/"));
        // Submitting also marks the second item of the order as commented.
        assertTrue(store().find("orders", "orderNo", "DD202401010005").getAsJsonArray("items").get(1).getAsJsonObject().get("commented").getAsBoolean());
    }

    @Test
    public void logisticsAndStoreStarsAreSentAsTheirOwnScores() {
        GoodsAppraisePublishActivity[] p = new GoodsAppraisePublishActivity[1];
        View goods = publish(center(), p);
        ((EditText) goods.findViewById(R.id.et_content)).setText("面料柔软，宝宝穿着舒服");
        RecyclerView rows = Ui.list(p[0], R.id.rv_appraise_publish);
        // The last row of the publish list holds the logistics and store score bars, separate from
        // the goods rows.
        View scores = Ui.row(rows, rows.getAdapter().getItemCount() - 1);
        // The second star of the logistics bar and the fourth of the store bar should give scores
        // of 2 and 4, sent as logisticScore and serviceScore.
        Ui.tap(scores.findViewById(R.id.asv_logistic_score).findViewById(R.id.iv_second));
        Ui.tap(scores.findViewById(R.id.asv_store_score).findViewById(R.id.iv_four));
        Ui.tap(p[0].findViewById(R.id.tv_submit));
        Ui.until(p[0]::isFinishing);
        JsonObject made = store().list("comments").get(3).getAsJsonObject();
        assertEquals(2, made.get("logisticScore").getAsInt());
        assertEquals(4, made.get("serviceScore").getAsInt());
    }

    @Test
    public void anEmptyOrRefusedTextIsNotPublished() {
        GoodsAppraisePublishActivity[] p = new GoodsAppraisePublishActivity[1];
        View goods = publish(center(), p);
        // Submitting with no text shows the fill-in toast.
        Ui.tap(p[0].findViewById(R.id.tv_submit));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) goods.findViewById(R.id.et_content)).setText("感觉是假货");
        Ui.tap(p[0].findViewById(R.id.tv_submit));
        assertEquals("内容包含敏感信息", ShadowToast.getTextOfLatestToast());
        // After both refusals the screen stays open and the store still holds only the original
        // three comments.
        assertFalse(p[0].isFinishing());
        assertEquals(3, store().list("comments").size());
    }

    @Test
    public void commentsAndCommentDetailOpen() {
        // With no extras the comments screen shows its empty placeholder, and the comment detail
        // opens without finishing itself.
        assertTrue(Ui.shown(Ui.open(CommentsActivity.class, null)).contains("暂无评论"));
        assertFalse(Ui.open(CommentsDetailActivity.class, null).isFinishing());
    }
}
