/*
 * Singleton helper that opens ays.db with the same xUtils configuration as the other db helpers.
 * It saves lists of DbCityData records and looks one up by its index column. DbException is
 * printed and swallowed in both operations, so a failed lookup returns null just as a missing row
 * does.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.util.DebugLog;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbCityData {
    private static DbCityData instance;
    /**
     * Initialized before the private constructor body runs, so the first getInstance call opens
     * the database. The Context passed in is ignored.
     */
    private DbManager dbManager = createDB();

    private DbCityData(Context context) {

    }

    public static synchronized DbCityData getInstance(Context context) {
        if (instance == null) {
            instance = new DbCityData(context);
        }
        return instance;
    }

    public DbManager createDB() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("ays.db")
                .setDbDir(new File(MyAplication.PATH + "/Fendador/db"))//设置数据库路径
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() { //数据库开启的监听
                    @Override
                    public void onDbOpened(DbManager db) {
                        // 开启WAL
                        db.getDatabase().enableWriteAheadLogging();
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        DbManager db;
        // An open failure is rethrown unchecked and escapes from getInstance.
        try { db = x.getDb(daoConfig); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }


    /**
     * 保存城市所有数据
     */
    public void savaDbDbCityDataAll(List<DbCityData> list) {
        try {
            // The whole list goes to one save call. The closing log below runs whether or not it
            // threw.
            dbManager.save(list);
        } catch (DbException e1) {
            e1.printStackTrace();
            DebugLog.e("保存失败");
        }
        DebugLog.e("保存结束");
    }

    /**
     * 按索引查询城市数据
     */
    public DbCityData serchSCityDataFirst(String key){
        DbCityData cityData = null;
        try {
            // Compares the index column with the given string and returns the first match, or
            // null.
            cityData = dbManager.selector(DbCityData.class).where("index", "=", key).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return cityData;
    }





}
