/*
 * Checks the points screens against the seeded data: the balance with its records and kind filter,
 * the older ledger screen, the points mall, and the lucky draw with its prizes. Each test logs in
 * and opens one screen. It then reads texts and list counts; some tests first edit the backing
 * document through store() to set up a case. The lucky draw test also paints the pan itself to
 * check that its opaque shapes leave the prize pictures visible, then spins it.
 */
package com.fendador.points;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.account.FreshAppTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.*;
import com.fendador.view.NineLuckPan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import static com.fendador.account.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** My points and their records, points mall, lucky draw and prizes. */
@RunWith(RobolectricTestRunner.class)
public class PointsTest extends FreshAppTestBase {

    @Test
    public void myPointsWithRecordsByKind() {
        logIn("13800000001", "Abc12345");
        IntegralParadiseActivity a = open(IntegralParadiseActivity.class);
        // Besides the balance, the screen shows how many points expire and when.
        assertEquals("2680", text(a, R.id.tv_balance_score));
        assertEquals("共有300积分将于2030-12-31过期", text(a, R.id.tv_overdue));
        RecyclerView list = tall(a.findViewById(R.id.rv_integral));
        // The full list shows three records; choosing a kind in the popup narrows the same list to
        // the single spending record.
        assertEquals(3, count(list));
        assertTrue(texts(list).contains("购物返积分"));
        tap(a, R.id.tv_action);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tapRow(tall(pop.findViewById(R.id.rv_list)), "消耗记录");
        assertEquals(1, count(list));
        assertTrue(texts(tall(list)).contains("-200"));
    }

    @Test
    public void olderPointsScreenListsTheLedger() {
        logIn("13800000001", "Abc12345");
        MyIntegralActivity a = open(MyIntegralActivity.class);
        assertEquals("2680", text(a, R.id.balance));
        assertEquals(4 + 2, ((ListView) a.findViewById(R.id.intergral_list)).getAdapter().getCount());
        tap(a, R.id.jfgz);
        // The rules entry opens the points mall screen.
        assertEquals("IntegralHappyActivity", startedClass(a));
    }

    @Test
    public void pointsMallShowsScoreAndExchangeItems() {
        logIn("13800000001", "Abc12345");
        IntegralHappyActivity a = open(IntegralHappyActivity.class);
        RecyclerView list = tall(a.findViewById(R.id.rv_integral_happy));
        // The balance is rendered with a trailing bar in the mall's header row.
        assertTrue(texts(list).contains("2680|"));
        assertTrue(texts(list).contains("婴儿湿巾 1包"));
        // The records entry in the list opens the points records screen.
        assertTrue(tapText(list, "积分明细"));
        assertEquals("IntegralParadiseActivity", startedClass(a));
        PointsParadiseAct p = open(PointsParadiseAct.class);
        tap(p, R.id.back);
        // Back on the other points screen finishes it.
        assertTrue(p.isFinishing());
    }

    @Test
    public void pointsMallShowsAModuleWithoutAdsYet() {
        // Adds a points module for menu 15 that has no items yet; the mall must still list its
        // exchange goods.
        store().doc("home").getAsJsonArray("modules").add(com.google.gson.JsonParser.parseString(
                "{\"id\":1501,\"menuid\":15,\"name\":\"积分活动\",\"sort\":1,\"items\":[]}"));
        logIn("13800000001", "Abc12345");
        IntegralHappyActivity a = open(IntegralHappyActivity.class);
        RecyclerView list = tall(a.findViewById(R.id.rv_integral_happy));
        assertTrue(texts(list).contains("婴儿湿巾 1包"));
    }

    @Test
    public void luckyDrawWithTheNineCellPanAndMyPrizes() throws Exception {
        logIn("13800000001", "Abc12345");
        // Opens draw 12, for which the user has three chances.
        LuckDrawActivity a = open(LuckDrawActivity.class, "id", 12);
        assertEquals("  您有3次抽奖机会  ", text(a, R.id.tv_chance));
        NineLuckPan pan = a.findViewById(R.id.luckpan);
        ViewGroup prizes = a.findViewById(R.id.nine_parent); // image_0..7 under the pan's ring cells
        // the served picture, not Glide's placeholder or error picture (both from resources)
        assertEquals(-1, shadowOf(((ImageView) prizes.getChildAt(0)).getDrawable()).getCreatedFromResId());
        // the shapes the pan paints opaque (the default graphics mode skips View.draw, so its onDraw is called)
        List<RectF> opaque = new ArrayList<>();
        Method onDraw = View.class.getDeclaredMethod("onDraw", Canvas.class);
        onDraw.setAccessible(true);
        // The canvas subclass records only the round rectangles painted fully opaque, which the
        // checks below treat as covering.
        onDraw.invoke(pan, new Canvas() {
            @Override
            public void drawRoundRect(RectF r, float rx, float ry, Paint paint) {
                if (Color.alpha(paint.getColor()) == 255) {
                    opaque.add(new RectF(r));
                }
            }
        });
        assertFalse(opaque.isEmpty()); // the centre button
        for (int i = 0; i < 8; i++) {
            View prize = prizes.getChildAt(i);
            for (RectF r : opaque) {
                // A prize's centre is turned into the pan's coordinates by adding the offset of
                // the picture container to the pan and the picture's place in it; no opaque shape
                // may contain it.
                assertFalse("prize " + i + " covered", r.contains(prizes.getLeft() - pan.getLeft() + prize.getLeft() + prize.getWidth() / 2f,
                        prizes.getTop() - pan.getTop() + prize.getTop() + prize.getHeight() / 2f));
            }
        }
        // A press and release at the pan's centre starts the draw.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            long t = SystemClock.uptimeMillis();
            pan.dispatchTouchEvent(MotionEvent.obtain(t, t, action, pan.getWidth() / 2f, pan.getHeight() / 2f, 0));
        }
        settle();
        // Lets eight seconds of delayed work run so the spin can finish; afterwards one chance is
        // used and the result dialog shows either a win or a miss.
        later(8000);
        assertEquals("  您有2次抽奖机会  ", text(a, R.id.tv_chance));
        assertTrue(texts(dialog()).matches(".*(恭喜您抽中|很遗憾).*"));
        tap(a, R.id.btn_myLuck);
        assertTrue(texts(follow(a, MyPrizeActivity.class)).contains("Jellycat 邦尼兔"));
    }
}
