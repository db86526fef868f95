package com.fendador.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fendador.MallTestBase;
import com.fendador.activity.adpter.HomeDataAdapter;
import com.fendador.entity.HomePageBeans;
import com.fendador.entity.MoreHomepageData;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.fendador.activity.R;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.WelcomeActivity;
import com.fendador.fragment.MineFragment;
import com.fendador.fragment.ShopCarFragment;
import com.fendador.fragment.SortGoodsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class HomeTest extends MallTestBase {

    @Test
    public void welcomeShowsAdAndCountsDownToMain() {
        Activity a = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)).setup().get();
        settle();
        TextView time = a.findViewById(R.id.time);
        assertEquals("5 跳过", time.getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_clikeDetail).getVisibility());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals("2 跳过", time.getText().toString());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void mainTabsSwitchAndCartShowsCount() {
        logIn("13800000001", "Abc12345");
        FragmentActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        a.findViewById(R.id.ll_sort).performClick();
        settle();
        assertTrue(shown(a) instanceof SortGoodsFragment);
        a.findViewById(R.id.ll_shop_car).performClick();
        settle();
        assertTrue(shown(a) instanceof ShopCarFragment);
        assertTrue(((TextView) a.findViewById(R.id.tv_ShopCarNum)).getText().toString().matches("购物车\\(\\d+\\)"));
        a.findViewById(R.id.ll_mine).performClick();
        settle();
        assertTrue(shown(a) instanceof MineFragment);
        System.out.println("UNHANDLED " + mall().unhandled());
    }

    @Test
    public void homeFeedRendersModulesInOrderAndLoadsMore() {
        FragmentActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_home);
        HomeDataAdapter adapter = (HomeDataAdapter) rv.getAdapter();
        List<String> modules = new ArrayList<>();
        int skus = 0;
        for (MultiItemEntity e : adapter.getData()) {
            if (e instanceof HomePageBeans) modules.add(((HomePageBeans) e).getName());
            if (e instanceof MoreHomepageData.Skulist) skus++;
        }
        System.out.println("MODULES " + modules + " skus " + skus);
        List<String> shown = texts(rv);
        System.out.println("SHOWN " + shown);
        SmartRefreshLayout srl = a.findViewById(R.id.srl_home);
        System.out.println("ALM " + srl.autoLoadMore() + " " + srl.getState() + " " + srl.getRefreshFooter());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("ALM2 " + srl.getState());
        settle();
        int skus2 = 0;
        for (MultiItemEntity e : adapter.getData()) {
            if (e instanceof MoreHomepageData.Skulist) skus2++;
        }
        System.out.println("SKUS2 " + skus2 + " " + store().calls());
    }

    @Test
    public void tappedModuleOpensItsTarget() {
        FragmentActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_home);
        System.out.println("PUSH0 " + a.findViewById(R.id.rl_home_push).getVisibility() + " " + store().calls());
        click(rv, "奶粉");
        System.out.println("T1 " + describe(shadowOf(a).getNextStartedActivity()));
        click(rv, "8.5折");
        System.out.println("T2 " + describe(shadowOf(a).getNextStartedActivity()));
        click(rv, "更多");
        System.out.println("T3 " + describe(shadowOf(a).getNextStartedActivity()));
        pause(1100);
        System.out.println("PUSH " + a.findViewById(R.id.rl_home_push).isShown()+ " " + a.findViewById(R.id.rl_home_push).hasOnClickListeners());
        a.findViewById(R.id.rl_home_push).performClick();
        System.out.println("T4 " + describe(shadowOf(a).getNextStartedActivity()));
    }

    static String describe(Intent i) {
        if (i == null) return "null";
        StringBuilder b = new StringBuilder(i.getComponent().getShortClassName());
        if (i.getExtras() != null) for (String k : i.getExtras().keySet()) b.append(" ").append(k).append("=").append(i.getExtras().get(k));
        return b.toString();
    }

    /** Clicks the item view (the nearest clickable ancestor) of the shown text. */
    static void click(View root, String text) {
        View v = find(root, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        pause(1100);
        v.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    private static Fragment shown(FragmentActivity a) {
        Fragment found = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fragment_layout && !f.isHidden()) {
                found = f;
            }
        }
        return found;
    }

    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
