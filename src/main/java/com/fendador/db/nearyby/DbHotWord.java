package com.fendador.db.nearyby;

import com.fendador.entity.HotWords;

import java.util.List;

import org.xutils.x;

/**
 * Static access to the hot search words cached in ays.db; the work is done by {@link DbHotword}.
 */
public class DbHotWord {

    private DbHotWord() {
    }

    private static DbHotword db() {
        return DbHotword.getInstance(x.app());
    }

    /** The hot word stored with this index, or null. */
    public static HotWords searchSDbHotWordFirst(int key) {
        return db().serchSDbHotwordFirst(key);
    }

    public static List<HotWords> getDbHotwordAll() {
        return db().getDbHotwordAll();
    }

    public static void saveDbHotWordAll(List<HotWords> hotWords) {
        db().savaDbHotwordAll(hotWords);
    }

    public static void deleteDbHotwordAll() {
        db().deleteDbHotwordAll();
    }
}
