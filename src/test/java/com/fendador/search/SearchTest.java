package com.fendador.search;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.nearbyStores.NearbyStoresActivity;
import com.fendador.activity.search.SearchResultActivity;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.db.nearyby.DbHistSearch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search screen as the category tab opens it (SortGoodsFragment: origin_type 2, isHomeSearch). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest extends MallTestBase {

    @Before
    public void noHistory() {
        // the history table lives in a file that outlasts one test
        DbHistSearch.deleteHistSearchAll();
        // the category tab clears the shop a shop page searched in (a static) when it opens the search
        com.fendador.activity.main.MyAplication.sortCondition = "";
    }

    private static SearchActivity openSearch() {
        return Ui.open(SearchActivity.class, "origin_type", 2, "isHomeSearch", true);
    }

    private static Intent search(SearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.et_search_key_code)).setText(word);
        settle();
        Ui.click(a.findViewById(R.id.tv_search));
        return Ui.next(a);
    }

    @Test
    public void discoverWordsComeFromTheBackend() {
        SearchActivity a = openSearch();
        RecyclerView rv = a.findViewById(R.id.rv_search_discover);
        assertEquals(3, rv.getAdapter().getItemCount());
        assertTrue(Ui.texts(rv).contains("|有机米粉|学步推车|邦尼兔|"));
        // a discovered word is searched as typed
        Ui.click(rv, "学步推车");
        assertEquals("学步推车", Ui.next(a).getStringExtra("keyword"));
    }

    @Test
    public void searchKeepsHistoryWhichIsShownAndCleared() {
        SearchActivity a = openSearch();
        assertEquals(View.GONE, a.findViewById(R.id.rl_search_history).getVisibility());
        Intent results = search(a, "奶粉");
        assertEquals(SortGridDetailActivity.class.getName(), results.getComponent().getClassName());
        assertEquals("奶粉", results.getStringExtra("keyword"));
        assertEquals(6, results.getIntExtra("key_word_type", 0));
        search(openSearch(), "纸尿裤");

        SearchActivity again = openSearch();
        assertTrue(Ui.texts(again.findViewById(R.id.flex)).contains("纸尿裤|奶粉|"));
        Ui.click(again.findViewById(R.id.flex), "奶粉");
        assertEquals("奶粉", Ui.next(again).getStringExtra("keyword"));

        SearchActivity third = openSearch();
        Ui.click(third.findViewById(R.id.iv_search_history_delete));
        Ui.clickInDialog("确定");
        assertEquals(View.GONE, third.findViewById(R.id.rl_search_history).getVisibility());
        assertEquals(0, DbHistSearch.getHistSerchAll() == null ? 0 : DbHistSearch.getHistSerchAll().size());
    }

    @Test
    public void suggestionsWhileTyping() {
        SearchActivity a = openSearch();
        ((EditText) a.findViewById(R.id.et_search_key_code)).setText("纸尿");
        settle();
        RecyclerView rv = a.findViewById(R.id.rv_search_extend_word);
        assertEquals(View.VISIBLE, rv.getVisibility());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.sv_parent).getVisibility());
        assertTrue(Ui.texts(rv), Ui.texts(rv).contains("|纸尿裤|M码|L码|XL码|"));
        // the word with a sub word is searched together
        Ui.click(rv, "L码");
        Intent results = Ui.next(a);
        assertEquals("纸尿裤L码", results.getStringExtra("keyword"));
        assertEquals("纸尿裤", results.getStringExtra("first_category_key_word"));
        // emptying the box brings back history and discovered words
        SearchActivity b = openSearch();
        EditText box = b.findViewById(R.id.et_search_key_code);
        box.setText("纸尿");
        settle();
        box.setText("");
        settle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.sv_parent).getVisibility());
    }

    @Test
    public void emptyKeywordIsRefused() {
        SearchActivity a = openSearch();
        Intent next = search(a, "   ");
        assertNull(next);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(DbHistSearch.getHistSerchAll() == null || DbHistSearch.getHistSerchAll().isEmpty());
    }

    @Test
    public void linkWordOpensItsPageOnlyWhileItsActivityRuns() {
        // 附近门店 is linked to the nearby stores page until 2030
        Intent next = search(openSearch(), "附近门店");
        assertEquals(NearbyStoresActivity.class.getName(), next.getComponent().getClassName());
        // 积木's link ended in 2020: searched as a word
        next = search(openSearch(), "积木");
        assertEquals(SortGridDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void resultScreenListsTheGoodsOfTheWordWithItsFilterDrawer() {
        // SearchResultActivity (a results screen of another version) reads the word under "keyword"
        SearchResultActivity a = Ui.open(SearchResultActivity.class, "keyword", "奶粉");
        assertEquals("奶粉", ((TextView) a.findViewById(R.id.tv_search_word)).getText().toString());
        assertEquals(6, ((RecyclerView) a.findViewById(R.id.rv_goods)).getAdapter().getItemCount());
        DrawerLayout drawer = a.findViewById(R.id.dl_search_result);
        Ui.click(a.findViewById(R.id.ll_sieve));
        Ui.animate(a);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
    }
}
