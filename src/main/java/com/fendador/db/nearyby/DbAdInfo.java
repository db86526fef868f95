/*
 * Keeps the welcome-screen ads in ays.db through one lazily built instance: rows are saved one at
 * a time, cleared all at once, and read back filtered by a time value the caller passes in.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.AdInfo;
import com.fendador.util.DebugLog;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Singleton over the shared ays.db that stores the welcome-screen ads (AdInfo rows).
 */
public class DbAdInfo {
    private static DbAdInfo instance;
    /**
     * Opened as the single instance is built; a DbException there leaves getInstance as a
     * RuntimeException.
     */
    private final DbManager dbManager = createDB();

    private DbAdInfo(Context context) {
    }

    public static synchronized DbAdInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DbAdInfo(context);
        }
        return instance;
    }

    public DbManager createDB() {
        // Write-ahead logging lets reads go on while a write is in progress; the upgrade listener
        // is empty, so a schema change between versions would have to be written into it.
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

    public void savaAdInfo(AdInfo adInfo) {
        try {
            // A failed save is only logged; the caller is not told and the ad is simply missing
            // later.
            dbManager.save(adInfo);
        } catch (DbException e) {
            e.printStackTrace();
            DebugLog.e("AdInfo保存失败");
        }
    }

    public void deleteAdInfoAll() {
        try {
            // Removes every AdInfo row, whatever its time window.
            dbManager.delete(AdInfo.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * The ads whose begintime..endtime window (both inclusive) contains now, highest priority
     * first; null if the query fails.
     */
    public List<AdInfo> getSerchAll(long now) {
        try {
            // Both bounds are inclusive: with now 1000, an ad running 900 to 1000 is kept and one
            // running 1001 to 2000 is not.
            return dbManager.selector(AdInfo.class).where("begintime", "<=", now)
                    .and("endtime", ">=", now).orderBy("priority", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }
}
