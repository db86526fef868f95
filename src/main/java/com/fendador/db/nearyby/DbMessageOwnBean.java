/*
 * Reads, appends and clears the cached message categories in ays.db through static methods; each
 * call builds its DaoConfig anew and asks xUtils for the manager, so no instance is kept in this
 * class.
 */
package com.fendador.db.nearyby;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.MessageOwnBean;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The message-centre categories cached in ays.db, so the message list shows without network.
 */
public class DbMessageOwnBean {

    private DbMessageOwnBean() {
    }

    private static DbManager db() {
        // Same file name, folder, version and listeners as the other ays.db helpers, which open
        // the same file.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("ays.db")
                .setDbDir(new File(MyAplication.PATH + "/Fendador/db"))
                .setDbVersion(1)
                .setDbOpenListener(db -> db.getDatabase().enableWriteAheadLogging())
                .setDbUpgradeListener((db, oldVersion, newVersion) -> {
                });
        try {
            return x.getDb(daoConfig);
        } catch (DbException e) {
            throw new RuntimeException(e);
        }
    }

    /** All cached messages in storage order; null if the query fails. */
    public static List<MessageOwnBean> getMessageAll() {
        try {
            return db().selector(MessageOwnBean.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void saveMessageByAll(List<MessageOwnBean> list) {
        // A null or empty list returns before the database is opened.
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            // Save adds rows and keeps the old ones, so replacing the cache takes deleteMessageAll
            // first.
            db().save(list);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public static void deleteMessageAll() {
        try {
            db().delete(MessageOwnBean.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
}
