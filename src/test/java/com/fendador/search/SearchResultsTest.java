package com.fendador.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.fendador.MallTestBase;
import com.fendador.activity.R;
import com.fendador.activity.adpter.SearchGoodsResultAdapter;
import com.fendador.activity.main.SortGridDetailActivity;
import com.fendador.activity.search.activity.SearchActivity;
import com.fendador.db.nearyby.DbHistSearch;
import com.fendador.entity.SortGoodsData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The results of a search: the goods list the search screen opens with the keyword. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp")
public class SearchResultsTest extends MallTestBase {

    /** Types the word in the category tab's search screen and opens the list it starts. */
    static SortGridDetailActivity results(String word) {
        DbHistSearch.deleteHistSearchAll();
        // the category tab clears the shop a shop page searched in (a static) when it opens the search
        com.fendador.activity.main.MyAplication.sortCondition = "";
        SearchActivity s = Ui.open(SearchActivity.class, "origin_type", 2, "isHomeSearch", true);
        ((EditText) s.findViewById(R.id.et_search_key_code)).setText(word);
        Ui.click(s.findViewById(R.id.tv_search));
        Intent list = Ui.next(s);
        assertEquals(SortGridDetailActivity.class.getName(), list.getComponent().getClassName());
        return Ui.open(SortGridDetailActivity.class, list);
    }

    static List<SortGoodsData.mList> goods(Activity a) {
        return ((SearchGoodsResultAdapter) ((RecyclerView) a.findViewById(R.id.recler_view)).getAdapter()).getData();
    }

    @Test
    public void goodsOfTheWordWithCountBannerSortFilterAndCart() {
        String me = logIn("13800000001", "Abc12345");
        SortGridDetailActivity a = results("奶粉");
        assertEquals("|(6件商品)|", Ui.texts(a.findViewById(R.id.tv_searchNum)));
        assertEquals(6, goods(a).size());
        // the word's banner and its brands
        assertEquals(View.VISIBLE, a.findViewById(R.id.rl_banner).getVisibility());
        assertEquals(6, ((LinearLayout) a.findViewById(R.id.ll_item)).getChildCount());

        a.findViewById(R.id.price_linear).performClick();
        settle();
        assertEquals("雀巢 中老年高钙奶粉 850g", goods(a).get(0).getTitle());

        a.findViewById(R.id.chose).performClick();
        ((EditText) a.findViewById(R.id.edit_max)).setText("200");
        settle();
        a.findViewById(R.id.ll_sure).performClick();
        settle();
        assertEquals(3, goods(a).size());

        a.findViewById(R.id.ll_show_type).performClick();
        settle();
        RecyclerView rv = a.findViewById(R.id.recler_view);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addcart).performClick();
        settle();
        assertEquals(1, store().cart(me).get("100601").qty);
    }

    @Test
    public void aWordWithNoGoodsSuggestsOthers() {
        SortGridDetailActivity a = results("望远镜");
        assertEquals(0, goods(a).size());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_search).getVisibility());
        View words = a.findViewById(R.id.ll_searchlayout);
        assertTrue(Ui.texts(words), Ui.texts(words).contains("|奶粉|纸尿裤|湿巾|"));
        // a suggested word is searched when tapped
        Ui.tap(Ui.withText(words, "纸尿裤"));
        assertEquals(6, goods(a).size());
    }
}
