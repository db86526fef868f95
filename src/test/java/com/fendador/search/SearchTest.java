/*
 * Robolectric tests of several search screens and of SortGridDetailActivity, the goods list a
 * search leads to, using the backend's fixed words and goods. Most tests do not run the next
 * screen: they read the intent a search starts, through Ui.next, and check its target and extras.
 * results opens that intent to test the goods list itself. The hot word and history tables and the
 * static sortCondition outlast a single test, so noHistory clears them before each test.
 */
package com.fendador.search;

import com.fendador.activity.main.*;
import android.widget.*;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.adpter.SearchGoodsResultAdapter;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.search.SearchResultActivity;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.db.nearyby.DbHotWord;
import com.fendador.entity.SortGoodsData;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import static org.junit.Assert.*;

/** The search screens (both versions of the search page and the older ones) and the results of a word. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchTest extends MallTestBase {

    @Before
    public void noHistory() {
        // the history and hot word tables live in a file that outlasts one test
        DbHistSearch.deleteHistSearchAll();
        DbHotWord.deleteDbHotwordAll();
        // the category tab clears the shop a shop page searched in (a static) when it opens the search
        MyAplication.sortCondition = "";
    }

    private static SearchActivity openSearch() {
        // Opened with the same extras results uses, so both paths start the same way.
        return Ui.open(SearchActivity.class, "origin_type", 2, "isHomeSearch", true);
    }

    private static Intent search(SearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.et_search_key_code)).setText(word);
        // Settling after setText lets the screen's text watcher react before the search button is
        // clicked.
        settle();
        Ui.click(a.findViewById(R.id.tv_search));
        // Returns the started intent, or null when the screen refused to search.
        return Ui.next(a);
    }

    @Test
    public void discoverWordsComeFromTheBackend() {
        SearchActivity a = openSearch();
        RecyclerView rv = a.findViewById(R.id.rv_search_discover);
        // The backend's discover words number three.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Ui.has looks for this whole string, pipes included, in the view's texts, so each word
        // must match a full text and the three must appear in this order.
        Ui.has(rv, "|有机米粉|学步推车|邦尼兔|");
        // a discovered word is searched as typed
        Ui.click(rv, "学步推车");
        assertEquals("学步推车", Ui.next(a).getStringExtra("keyword"));
    }

    @Test
    public void searchKeepsHistoryWhichIsShownAndCleared() {
        SearchActivity a = openSearch();
        // The history area is hidden while the history table is empty, as noHistory leaves it.
        assertEquals(View.GONE, a.findViewById(R.id.rl_search_history).getVisibility());
        Intent results = search(a, "奶粉");
        Ui.opens(SortGridDetailActivity.class, results);
        assertEquals("奶粉", results.getStringExtra("keyword"));
        // A typed search carries key_word_type 6, while a hot word carries 2 (see
        // hotWordsFromTheBackendAreSearchedAndKept).
        assertEquals(6, results.getIntExtra("key_word_type", 0));
        search(openSearch(), "纸尿裤");

        SearchActivity again = openSearch();
        // The history lists the later search first: the second word, then the first.
        Ui.has(again.findViewById(R.id.flex), "纸尿裤|奶粉|");
        Ui.click(again.findViewById(R.id.flex), "奶粉");
        assertEquals("奶粉", Ui.next(again).getStringExtra("keyword"));

        SearchActivity third = openSearch();
        Ui.click(third.findViewById(R.id.iv_search_history_delete));
        // Clearing the history asks for confirmation in a dialog first.
        Ui.clickInDialog("确定");
        assertEquals(View.GONE, third.findViewById(R.id.rl_search_history).getVisibility());
        // getHistSerchAll may return null when the table is empty, so null is counted as zero.
        assertEquals(0, DbHistSearch.getHistSerchAll() == null ? 0 : DbHistSearch.getHistSerchAll().size());
    }

    @Test
    public void suggestionsWhileTyping() {
        SearchActivity a = openSearch();
        // A partial word shows the suggestion list and makes sv_parent invisible, not gone.
        Ui.type(a.findViewById(R.id.et_search_key_code), "纸尿");
        RecyclerView rv = a.findViewById(R.id.rv_search_extend_word);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.sv_parent).getVisibility());
        // The suggestions give the main word first and then its sub words.
        Ui.has(rv, "|纸尿裤|M码|L码|XL码|");
        // the word with a sub word is searched together
        Ui.click(rv, "L码");
        Intent results = Ui.next(a);
        // Tapping a sub word searches the main word and the sub word joined, and also passes the
        // main word on its own as first_category_key_word.
        assertEquals("纸尿裤L码", results.getStringExtra("keyword"));
        assertEquals("纸尿裤", results.getStringExtra("first_category_key_word"));
        // emptying the box brings back history and discovered words
        SearchActivity b = openSearch();
        EditText box = b.findViewById(R.id.et_search_key_code);
        // The text is set and then cleared, with a settle after each, so the watcher sees a
        // non-empty box become empty.
        box.setText("纸尿");
        settle();
        box.setText("");
        settle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.sv_parent).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity a = openSearch();
        // Text made only of spaces counts as empty: no screen is started, a toast is shown and
        // nothing is written to the history.
        Intent next = search(a, "   ");
        assertNull(next);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(DbHistSearch.getHistSerchAll() == null || DbHistSearch.getHistSerchAll().isEmpty());
    }

    @Test
    public void linkWordOpensItsPageOnlyWhileItsActivityRuns() {
        // 附近门店 is linked to the nearby stores page until 2030
        Intent next = search(openSearch(), "附近门店");
        // Ui.opens fails when no intent was started or when it targets another screen.
        Ui.opens(NearbyStoresActivity.class, next);
        // 积木's link ended in 2020: searched as a word
        next = search(openSearch(), "积木");
        Ui.opens(SortGridDetailActivity.class, next);
    }

    @Test
    public void resultScreenListsTheGoodsOfTheWordWithItsFilterDrawer() {
        // SearchResultActivity (a results screen of another version) reads the word under "keyword"
        SearchResultActivity a = Ui.open(SearchResultActivity.class, "keyword", "奶粉");
        // The word given under the keyword extra is shown in the results title.
        assertEquals("奶粉", ((TextView) a.findViewById(R.id.tv_search_word)).getText().toString());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        DrawerLayout drawer = a.findViewById(R.id.dl_search_result);
        // ll_sieve opens the filter drawer. The drawer only moves when frames are drawn, so
        // Ui.animate draws twenty frames over a second before the check.
        Ui.click(a.findViewById(R.id.ll_sieve));
        Ui.animate(a);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
    }


    @Test
    public void homeSearchScreenShowsDiscoveredWordsAndSearches() {
        // The older search screen in com.fendador.activity.search is opened with no extras, and
        // its discover words come from the same backend as the newer screen's.
        com.fendador.activity.search.SearchActivity a = Ui.open(com.fendador.activity.search.SearchActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_search_discover);
        Ui.has(rv, "|有机米粉|学步推车|邦尼兔|");
        Ui.type(a.findViewById(R.id.et_search_key_code), "米粉");
        Ui.click(a.findViewById(R.id.tv_search));
        Intent next = Ui.next(a);
        Ui.opens(SortGridDetailActivity.class, next);
        assertEquals("米粉", next.getStringExtra("keyword"));
        // A search from this screen is saved first in the history table.
        assertEquals("米粉", DbHistSearch.getHistSerchAll().get(0).getContent());
    }

    @Test
    public void hotWordsFromTheBackendAreSearchedAndKept() {
        // SortFragment's search bar
        SerchGoodsActivity a = Ui.open(SerchGoodsActivity.class, "origin_type", 2);
        // recler_view shows the six hot words from the backend, which the screen also saves in
        // DbHotWord.
        RecyclerView hot = a.findViewById(R.id.recler_view);
        Ui.has(hot, "|奶粉|纸尿裤|湿巾|米粉|积木|益生菌|");
        assertEquals(6, DbHotWord.getDbHotwordAll().size());
        Ui.click(hot, "湿巾");
        Intent next = Ui.next(a);
        Ui.opens(SortGridDetailActivity.class, next);
        assertEquals("湿巾", next.getStringExtra("keyword"));
        // A tapped hot word carries key_word_type 2.
        assertEquals(2, next.getIntExtra("key_word_type", 0));

        // the next visit shows the word in the history and the hot words, the first hot word as the box's hint
        SerchGoodsActivity b = Ui.open(SerchGoodsActivity.class, "origin_type", 2);
        // On the next visit both the history and the hot words are shown.
        assertTrue(b.findViewById(R.id.his_liner).isShown() && b.findViewById(R.id.recler_view).isShown());
        Ui.has(b.findViewById(R.id.flowlayout_history_search_2), "|湿巾|");
        // The hint of the search box is the first hot word.
        assertEquals("奶粉", ((EditText) b.findViewById(R.id.mine_edit)).getHint().toString());
    }

    @Test
    public void typingSuggestsWordsAndAnEmptyBoxIsRefused() {
        SearchGoodsActivity a = Ui.open(SearchGoodsActivity.class);
        EditText box = a.findViewById(R.id.mine_edit);
        // An empty box is refused just as on the newer screen: no screen starts and the same toast
        // is shown.
        box.setText("");
        Ui.click(a.findViewById(R.id.serch_text));
        assertNull(Ui.next(a));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        box.setText("奶粉");
        // Settling lets the watcher fetch suggestions; the suggestion list then replaces the hot
        // word area, which is set to gone.
        settle();
        RecyclerView suggestions = a.findViewById(R.id.mohu_listview);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.hot_serchLiner).getVisibility());
        Ui.has(suggestions, "|婴儿配方奶粉|");
        // A suggestion is searched exactly as shown.
        Ui.click(suggestions, "孕妇配方奶粉");
        assertEquals("孕妇配方奶粉", Ui.next(a).getStringExtra("keyword"));
    }


    /** Types the word in the category tab's search screen and opens the list it starts. */
    static SortGridDetailActivity results(String word) {
        // Drives the search screen, checks that its intent targets SortGridDetailActivity, and
        // then opens that screen with the same intent so it receives the keyword and type extras.
        SearchActivity s = Ui.open(SearchActivity.class, "origin_type", 2, "isHomeSearch", true);
        ((EditText) s.findViewById(R.id.et_search_key_code)).setText(word);
        Ui.click(s.findViewById(R.id.tv_search));
        Intent list = Ui.next(s);
        Ui.opens(SortGridDetailActivity.class, list);
        return Ui.open(SortGridDetailActivity.class, list);
    }

    static List<SortGoodsData.mList> goods(Activity a) {
        // Reads the adapter's data rather than the laid-out children, so the counts include goods
        // scrolled off screen.
        return ((SearchGoodsResultAdapter) ((RecyclerView) a.findViewById(R.id.recler_view)).getAdapter()).getData();
    }

    @Test
    public void goodsOfTheWordWithCountBannerSortFilterAndCart() {
        // The member id that logIn returns is used later to read that member's cart from the
        // store.
        String me = logIn("13800000001", "Abc12345");
        SortGridDetailActivity a = results("奶粉");
        assertEquals("|(6件商品)|", Ui.texts(a.findViewById(R.id.tv_searchNum)));
        assertEquals(6, goods(a).size());
        // the word's banner and its brands
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_banner).getVisibility());
        assertEquals(6, ((LinearLayout) a.findViewById(R.id.ll_item)).getChildCount());

        // The price header sorts the goods again, and the fixed data puts this goods first.
        Ui.click(a.findViewById(R.id.price_linear));
        assertEquals("雀巢 中老年高钙奶粉 850g", goods(a).get(0).getTitle());

        Ui.click(a.findViewById(R.id.chose));
        Ui.animate(a);
        // A maximum price of 200 in the filter drawer, confirmed with ll_sure, leaves three of the
        // six goods.
        Ui.type(a.findViewById(R.id.edit_max), "200");
        Ui.click(a.findViewById(R.id.ll_sure));
        assertEquals(3, goods(a).size());

        Ui.click(a.findViewById(R.id.ll_show_type));
        RecyclerView rv = a.findViewById(R.id.recler_view);
        // After ll_show_type changes the layout, the first row is taken by adapter position so its
        // add-to-cart button belongs to the first goods of the filtered list.
        Ui.click(rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addcart));
        // One tap adds one unit of sku 100601 to the member's cart.
        assertEquals(1, store().cart(me).get("100601").qty);
    }

    @Test
    public void aWordWithNoGoodsSuggestsOthers() {
        SortGridDetailActivity a = results("望远镜");
        assertEquals(0, goods(a).size());
        // A word with no goods shows the ll_search area with other words from the backend.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search).getVisibility());
        View words = a.findViewById(R.id.ll_searchlayout);
        Ui.has(words, "|奶粉|纸尿裤|湿巾|");
        // a suggested word is searched when tapped
        Ui.tap(Ui.withText(words, "纸尿裤"));
        assertEquals(6, goods(a).size());
    }
}
