package com.fendador.reviews;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReviewsTest extends MallTestBase {

    static RecyclerView list(Activity a, int id) {
        for (Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(id) != null) {
                RecyclerView rv = f.getView().findViewById(id);
                Ui.layout(rv);
                return rv;
            }
        }
        throw new AssertionError("no list");
    }

    static GoodsAppraiseActivity appraisals() {
        logIn("13800000001", "Abc12345");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), GoodsAppraiseActivity.class)
                .putExtra(GoodsAppraiseActivity.INTENT_KEY_SKU_ID, "100101").putExtra(GoodsAppraiseActivity.INTENT_KEY_STORE_NO, "99999999")
                .putExtra(GoodsAppraiseActivity.INTENT_KEY_STOCK_NUM, 10);
        GoodsAppraiseActivity a = Robolectric.buildActivity(GoodsAppraiseActivity.class, i).setup().get();
        settle();
        return a;
    }

    @Test
    public void appraisalsAllNewestAndWithPictures() {
        GoodsAppraiseActivity a = appraisals();
        RecyclerView rv = list(a, R.id.rv_appraise_all);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(Ui.shown(a), Ui.texts(rv.getChildAt(1)).contains("第二次回购了。"));
        Ui.tap(rv.getChildAt(1).findViewById(R.id.tv_new));
        rv = list(a, R.id.rv_appraise_all);
        assertTrue(Ui.shown(a), Ui.texts(rv.getChildAt(1)).contains("包装完好，物流很快。"));
        Ui.tap(a.findViewById(R.id.tv_appraise_pic_video));
        rv = list(a, R.id.rv_appraise_pic_video);
        assertEquals(2, rv.getAdapter().getItemCount());
        assertTrue(Ui.shown(a), Ui.shown(a).contains("第二次回购了。"));
    }

    @Test
    public void appraisalDetailWithReplyAndPictureViewer() {
        GoodsAppraiseActivity a = appraisals();
        Ui.tap(list(a, R.id.rv_appraise_all).getChildAt(1));
        GoodsAppraiseDetailActivity d = Ui.follow(a, GoodsAppraiseDetailActivity.class);
        String shown = Ui.shown(d);
        assertTrue(shown, shown.contains("第二次回购了。") && shown.contains("感谢亲的支持，欢迎再次光临！"));
        RecyclerView pics = d.findViewById(R.id.rv_res);
        Ui.layout(pics);
        assertEquals(2, pics.getAdapter().getItemCount());
        Ui.tap(pics.getChildAt(1));
        GoodsAppraisePicVideoActivity viewer = Ui.follow(d, GoodsAppraisePicVideoActivity.class);
        assertTrue(Ui.shown(viewer), Ui.shown(viewer).contains("第二次回购了。"));
    }

    static GoodsAppraiseCenterActivity center() {
        logIn("13800000001", "Abc12345");
        GoodsAppraiseCenterActivity c = Robolectric.buildActivity(GoodsAppraiseCenterActivity.class).setup().get();
        settle();
        return c;
    }

    @Test
    public void appraiseCenterToAppraiseAndAppraised() {
        GoodsAppraiseCenterActivity c = center();
        String waiting = String.join("|", Ui.texts(list(c, R.id.rv_appraise_to_be)));
        assertTrue(waiting, waiting.contains("英氏 纯棉连体衣 66cm") && waiting.contains("全棉时代 婴儿湿巾 80抽*6包"));
        assertFalse(waiting, waiting.contains("美素佳儿"));
        Ui.tap(c.findViewById(R.id.ll_appraise_finish));
        String done = String.join("|", Ui.texts(list(c, R.id.rv_appraise_finish)));
        assertTrue(done, done.contains("宝宝很爱喝，溶解快。"));
    }

    /** Opens the publish screen from the first order waiting for an appraisal. */
    static GoodsAppraisePublishActivity publish(GoodsAppraiseCenterActivity c) {
        Ui.tap(list(c, R.id.rv_appraise_to_be).getChildAt(0).findViewById(R.id.tv_appraise));
        GoodsAppraisePublishActivity p = Ui.follow(c, GoodsAppraisePublishActivity.class);
        Ui.layout(p.findViewById(R.id.rv_appraise_publish));
        return p;
    }

    @Test
    public void publishAnAppraisalWithStarsTextAndPhoto() throws Exception {
        GoodsAppraisePublishActivity p = publish(center());
        View goods = ((ViewGroup) p.findViewById(R.id.rv_appraise_publish)).getChildAt(0);
        assertTrue(Ui.texts(goods).toString(), Ui.texts(goods).contains("英氏 纯棉连体衣 66cm"));
        Ui.tap(goods.findViewById(R.id.iv_four));
        ((EditText) goods.findViewById(R.id.et_content)).setText("面料柔软，宝宝穿着舒服");

        Ui.allowPhotos();
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("camera", Context.MODE_PRIVATE).edit().putString("camera", "camera").commit();
        RecyclerView res = goods.findViewById(R.id.rv_res);
        Ui.layout(res);
        Ui.tap(res.getChildAt(0));
        Intent pick = shadowOf(p).getNextStartedActivity();
        shadowOf(p).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Ui.photo("onesie.png")));
        Ui.until(() -> {
            Ui.layout(res);
            return res.getAdapter().getItemCount() == 2;
        });
        Ui.tap(p.findViewById(R.id.tv_submit));
        Ui.until(p::isFinishing);
        JsonObject made = store().list("comments").get(3).getAsJsonObject();
        assertEquals("500401", made.get("sku").getAsString());
        assertEquals(4, made.get("stars").getAsInt());
        assertTrue(made.toString(), made.getAsJsonArray("images").get(0).getAsString().contains("/cos/100001/"));
        assertTrue(store().find("orders", "orderNo", "DD202401010005").getAsJsonArray("items").get(1).getAsJsonObject().get("commented").getAsBoolean());
    }

    @Test
    public void anEmptyOrRefusedTextIsNotPublished() {
        GoodsAppraisePublishActivity p = publish(center());
        Ui.tap(p.findViewById(R.id.tv_submit));
        assertEquals("请填写评价内容", ShadowToast.getTextOfLatestToast());
        View goods = ((ViewGroup) p.findViewById(R.id.rv_appraise_publish)).getChildAt(0);
        ((EditText) goods.findViewById(R.id.et_content)).setText("感觉是假货");
        Ui.tap(p.findViewById(R.id.tv_submit));
        assertEquals("内容包含敏感信息", ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
        assertEquals(3, store().list("comments").size());
    }

    @Test
    public void commentsAndCommentDetailOpen() {
        CommentsActivity c = Robolectric.buildActivity(CommentsActivity.class).setup().get();
        settle();
        assertTrue(Ui.shown(c), Ui.shown(c).contains("暂无评论"));
        CommentsDetailActivity d = Robolectric.buildActivity(CommentsDetailActivity.class).setup().get();
        assertFalse(d.isFinishing());
    }
}
