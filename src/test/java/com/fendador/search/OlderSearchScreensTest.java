package com.fendador.search;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.main.SearchGoodsActivity;
import com.fendador.activity.main.SerchGoodsActivity;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.search.SearchActivity;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.db.nearyby.DbHotWord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search screens of other versions: the home's SearchActivity, SerchGoodsActivity and SearchGoodsActivity. */
@RunWith(RobolectricTestRunner.class)
public class OlderSearchScreensTest extends MallTestBase {

    @Before
    public void emptyTables() {
        DbHistSearch.deleteHistSearchAll();
        DbHotWord.deleteDbHotwordAll();
        // the category tab clears the shop a shop page searched in (a static) when it opens the search
        com.fendador.activity.main.MyAplication.sortCondition = "";
    }

    @Test
    public void homeSearchScreenShowsDiscoveredWordsAndSearches() {
        SearchActivity a = Ui.open(SearchActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_search_discover);
        assertTrue(Ui.texts(rv).contains("|有机米粉|学步推车|邦尼兔|"));
        ((EditText) a.findViewById(R.id.et_search_key_code)).setText("米粉");
        settle();
        Ui.click(a.findViewById(R.id.tv_search));
        Intent next = Ui.next(a);
        assertEquals(SortGridDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("米粉", next.getStringExtra("keyword"));
        assertEquals("米粉", DbHistSearch.getHistSerchAll().get(0).getContent());
    }

    @Test
    public void hotWordsFromTheBackendAreSearchedAndKept() {
        // SortFragment's search bar
        SerchGoodsActivity a = Ui.open(SerchGoodsActivity.class, "origin_type", 2);
        RecyclerView hot = a.findViewById(R.id.recler_view);
        assertTrue(Ui.texts(hot), Ui.texts(hot).contains("|奶粉|纸尿裤|湿巾|米粉|积木|益生菌|"));
        assertEquals(6, DbHotWord.getDbHotwordAll().size());
        Ui.click(hot, "湿巾");
        Intent next = Ui.next(a);
        assertEquals(SortGridDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("湿巾", next.getStringExtra("keyword"));
        assertEquals(2, next.getIntExtra("key_word_type", 0));

        // the next visit shows the word in the history, and starts with the first hot word typed
        SerchGoodsActivity b = Ui.open(SerchGoodsActivity.class, "origin_type", 2);
        assertEquals(View.VISIBLE, b.findViewById(R.id.his_liner).getVisibility());
        assertTrue(Ui.texts(b.findViewById(R.id.flowlayout_history_search_2)).contains("|湿巾|"));
        assertEquals("奶粉", ((EditText) b.findViewById(R.id.mine_edit)).getText().toString());
    }

    @Test
    public void typingSuggestsWordsAndAnEmptyBoxIsRefused() {
        SearchGoodsActivity a = Ui.open(SearchGoodsActivity.class);
        EditText box = a.findViewById(R.id.mine_edit);
        box.setText("");
        Ui.click(a.findViewById(R.id.serch_text));
        assertNull(Ui.next(a));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        box.setText("奶粉");
        settle();
        RecyclerView suggestions = a.findViewById(R.id.mohu_listview);
        assertEquals(View.VISIBLE, suggestions.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.hot_serchLiner).getVisibility());
        assertTrue(Ui.texts(suggestions), Ui.texts(suggestions).contains("|婴儿配方奶粉|"));
        Ui.click(suggestions, "孕妇配方奶粉");
        assertEquals("孕妇配方奶粉", Ui.next(a).getStringExtra("keyword"));
    }
}
