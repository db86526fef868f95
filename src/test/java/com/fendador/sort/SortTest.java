/*
 * Robolectric tests of the category tab and of the goods list a category opens, driven by the same
 * inherited helpers as the promotion tests. The tab test follows a first-level choice down to a
 * third-level entry and checks the extras that entry sends. The list tests open
 * SortGridDetailActivity with c1, c2 and c3 codes and check paging, sorting, the filter drawer and
 * adding to the cart by reading the adapter's goods through the private helpers. The web tests
 * call the page bridge methods directly on the activity, then read the member's cart from the
 * store.
 */
package com.fendador.sort;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.activity.R;
import com.fendador.activity.adpter.SearchGoodsResultAdapter;
import com.fendador.activity.goodsdetail.GoodsDetailActivity;
import com.fendador.activity.includefragment.MainActivity;
import com.fendador.activity.main.LoginActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.main.SortWebDetailActivity;
import com.fendador.activity.main.WebNewSortDetailActivity;
import com.fendador.entity.SortGoodsData;
import com.fendador.home.HomeTestBase;
import com.fendador.search.Ui;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category tab and a category's goods list. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SortTest extends HomeTestBase {

    @Test
    public void categoryTabShowsItsLevels() {
        Activity a = open(MainActivity.class, new Intent());
        tap(a.findViewById(R.id.ll_sort));
        View first = a.findViewById(R.id.rv_sort_title);
        // First levels appear in order. The content shows the chosen level's second levels, each
        // followed by its third levels.
        assertEquals("|奶粉|纸尿裤|辅食营养|洗护用品|玩具童装|孕产用品|", texts(first));
        // second levels with their third levels: pictures and names, pictures only, names only
        assertTrue(texts(a.findViewById(R.id.rv_sort_content)).endsWith("|婴儿奶粉|1段|2段|3段|成人奶粉|"));
        click(first, "纸尿裤");
        assertTrue(texts(a.findViewById(R.id.rv_sort_content)).endsWith("|纸尿裤|NB/S码|M/L码|XL码|拉拉裤|拉拉裤|成长裤|"));
        click(first, "玩具童装");
        View content = a.findViewById(R.id.rv_sort_content);
        // Under toys and clothing, one third level is off the shelves and must be left out, so the
        // clothing group ends at socks.
        assertTrue("童鞋 is off the shelves", texts(content).endsWith("|玩具|益智玩具|毛绒玩具|童装|连体衣|袜子|"));
        click(content, "连体衣");
        Intent list = next(a);
        assertEquals(SortGridDetailActivity.class.getName(), list.getComponent().getClassName());
        // A third-level entry passes all three category codes, and its name becomes the list
        // title.
        assertEquals("5/52/521/连体衣", list.getStringExtra("c1") + "/" + list.getStringExtra("c2") + "/"
                + list.getStringExtra("c3") + "/" + list.getStringExtra("title"));
    }

    @Test
    public void categoryGoodsListPagesSortsFiltersAndAddsToCart() {
        String member = logIn("13800000001", "Abc12345");
        // The category holds 22 goods. The first page shows 20, and loading more adds the last 2.
        Activity a = goodsList("6", "61", "611", "营养素");
        assertEquals("(22件商品)", texts(a.findViewById(R.id.tv_searchNum)).replace("|", ""));
        assertEquals(20, goods(a).size());
        ((SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        // One second of idling after autoLoadMore lets its delayed load start, and settle then
        // waits for the reply.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
        assertEquals(22, goods(a).size());

        // The first price tap puts the cheapest goods first and the second tap the dearest. The
        // count tab then puts the same goods first as ascending price.
        tap(a.findViewById(R.id.price_linear));
        assertEquals("斯利安 叶酸片 60粒 39.0", first(a));
        tap(a.findViewById(R.id.price_linear));
        assertEquals("哈药 孕期钙片 90粒 120.0", first(a));
        tap(a.findViewById(R.id.tv_count));
        assertEquals("斯利安 叶酸片 60粒 39.0", first(a));

        // filter drawer: a lowest price, the count while typing, the list on confirm
        tap(a.findViewById(R.id.chose));
        Ui.animate(a);
        ((EditText) a.findViewById(R.id.edit_min)).setText("100");
        settle();
        // The count follows the typed lowest price while the drawer is open, showing 5 goods
        // before confirming applies the filter to the list.
        assertEquals("|(5件商品)|", texts(a.findViewById(R.id.tv_searchNum)));
        tap(a.findViewById(R.id.ll_sure));
        assertEquals(5, goods(a).size());
        // Each goods left after confirming costs at least 100.
        for (SortGoodsData.mList g : goods(a)) assertTrue(g.getPrice() >= 100);

        // in the list layout each goods has its cart button; one SKU goes straight to the cart
        tap(a.findViewById(R.id.ll_show_type));
        RecyclerView rv = a.findViewById(R.id.recler_view);
        // In the list layout the first goods has one SKU, so a single tap on its cart button adds
        // its floor-price SKU with quantity 1.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addcart));
        String sku = goods(a).get(0).getFloorPriceSkuId();
        assertEquals(1, store().cart(member).get(sku).qty);
    }

    @Test
    public void aBrandChosenInTheFilterStaysWhenTheListIsSorted() {
        Activity a = goodsList("6", "61", "611", "营养素");
        tap(a.findViewById(R.id.chose));
        Ui.animate(a);
        click(a.findViewById(R.id.gridview), "斯利安");
        tap(a.findViewById(R.id.ll_sure));
        // Choosing one brand leaves its 2 goods. Sorting by price must keep the brand filter
        // rather than reload the whole category.
        assertEquals(2, goods(a).size());
        tap(a.findViewById(R.id.price_linear));
        assertEquals(2, goods(a).size());
        for (SortGoodsData.mList g : goods(a)) assertTrue(g.getTitle(), g.getTitle().startsWith("斯利安"));
    }

    @Test
    public void cartButtonOfManySkusOpensTheGoodsAndAGuestLogsIn() {
        Activity a = goodsList("1", "11", "111", "1段");
        tap(a.findViewById(R.id.ll_show_type));
        RecyclerView rv = a.findViewById(R.id.recler_view);
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addcart));
        // A guest tapping the cart button is sent to login.
        assertEquals(LoginActivity.class.getName(), next(a).getComponent().getClassName());

        logIn("13800000001", "Abc12345");
        // 启赋 1段 has two SKUs: the detail opens on its cheapest to choose one
        assertEquals("启赋 婴儿配方奶粉 1段", goods(a).get(0).getTitle());
        // Because the goods has more than one SKU, the button opens the detail on sysno 100102
        // instead of adding to the cart.
        tap(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addcart));
        Intent detail = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100102", detail.getStringExtra("sysno"));
    }

    @Test
    public void noGoodsShowsRecommendations() {
        Activity a = goodsList("6", "61", "612", "孕期零食");
        // The category has no goods, so the empty text shows and the recommendation list below it
        // has items.
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtNoData).getVisibility());
        assertTrue(((RecyclerView) a.findViewById(R.id.reclerview_moredata)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void webCategoryPagesAddToCartAndOpenLists() {
        String member = logIn("13800000001", "Abc12345");
        SortWebDetailActivity a = open(SortWebDetailActivity.class, new Intent().putExtra("weburl", store().url("/h5/sort/milk.html")));
        // what the page's buttons call on "appObj"
        a.AddCart("100201", 1);
        settle();
        // AddCart adds the given quantity to the logged-in member's cart, giving 1. goSort with
        // level 3 and code 111 opens a list with c3 set to 111.
        assertEquals(1, store().cart(member).get("100201").qty);
        a.goSort(3, "111");
        assertEquals("111", next(a).getStringExtra("c3"));

        WebNewSortDetailActivity b = open(WebNewSortDetailActivity.class, new Intent().putExtra("weburl", store().url("/h5/sort/milk.html")));
        b.AddCart("100201", 2);
        settle();
        // The second page kind adds to the same cart line, so 1 + 2 = 3.
        assertEquals(3, store().cart(member).get("100201").qty);
        // GoSearchPage takes a JSON of category codes and filters. Here only C3 is checked, and
        // the list opens on 112.
        b.GoSearchPage("{\"C1\":\"1\",\"C2\":\"11\",\"C3\":\"112\",\"ct\":\"\",\"minP\":\"\",\"maxP\":\"\",\"keyword\":\"\",\"attr\":\"\",\"st\":\"\",\"ht\":\"\"}");
        Intent list = next(b);
        assertEquals(SortGridDetailActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("112", list.getStringExtra("c3"));
    }

    @Test
    public void aWebCategoryPageGivesTheBridgeOnlyToTheAppsPages() {
        WebNewSortDetailActivity a = open(WebNewSortDetailActivity.class, new Intent().putExtra("weburl", store().url("/h5/sort/milk.html")));
        ShadowWebView web = shadowOf((WebView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.web_linear)).getChildAt(0)).getChildAt(0));
        // The bridge is registered as appObj for the app's own page. It is removed when an outside
        // URL is opened and registered again for the app's page.
        assertSame(a, web.getJavascriptInterface("appObj"));
        a.GoPage("https://outside.example/sort.html");
        assertNull(web.getJavascriptInterface("appObj"));
        a.GoPage(store().url("/h5/sort/milk.html"));
        assertSame(a, web.getJavascriptInterface("appObj"));
    }

    /** Opens a category's goods list the way the category tab does. */
    private static Activity goodsList(String c1, String c2, String c3, String title) {
        return open(SortGridDetailActivity.class, new Intent().putExtra("c1", c1).putExtra("c2", c2).putExtra("c3", c3)
                .putExtra("origin_type", 4).putExtra("key_word_type", 2).putExtra("title", title));
    }

    private static List<SortGoodsData.mList> goods(Activity a) {
        // Reads the goods the list adapter holds, the data that paging, sorting and filtering
        // replace.
        return ((SearchGoodsResultAdapter) ((RecyclerView) a.findViewById(R.id.recler_view)).getAdapter()).getData();
    }

    private static String first(Activity a) {
        // Title and price of the first goods, with the price printed as a number such as 39.0.
        return goods(a).get(0).getTitle() + " " + goods(a).get(0).getPrice();
    }
}
