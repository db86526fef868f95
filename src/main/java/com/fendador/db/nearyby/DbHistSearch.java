package com.fendador.db.nearyby;

import com.fendador.entity.HistSerch;

import java.util.List;

import org.xutils.x;

/**
 * Static access to the search history kept in ays.db; the work is done by {@link DbHistSerch}.
 */
public class DbHistSearch {

    private DbHistSearch() {
    }

    private static DbHistSerch db() {
        return DbHistSerch.getInstance(x.app());
    }

    /** All history words, newest first; null if the query fails. */
    public static List<HistSerch> getHistSerchAll() {
        return db().getHistSerchAll();
    }

    /** The stored entry with exactly this content, or null. */
    public static HistSerch getHistSearchItem(String key) {
        return db().getHistSerchItem(key);
    }

    public static void saveHistSearchAll(HistSerch histSerch) {
        db().savaHistSerchAll(histSerch);
    }

    public static void deleteHistSearchAll() {
        db().deleteHistSerchAll();
    }
}
