/*
 * Singleton access to the MenuImageInfo table in ays.db, stored under MyAplication.PATH +
 * "/Fendador/db" and opened through xUtils with the same configuration as the other db helpers.
 * getInstance builds the single instance, and its field initializer opens the database; the
 * Context argument is not used. save, dropTable and the time-window lookup catch DbException and
 * only log it. Callers therefore see either nothing or a null result, never an exception.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.MenuImageInfo;
import com.fendador.util.DebugLog;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DBMenuImage {
    private static DBMenuImage instance;
    /**
     * A field initializer runs before the constructor body, so the database is opened on the first
     * getInstance call, and MyAplication.PATH must already be set by then.
     */
    private DbManager dbManager = createDB();

    private DBMenuImage(Context context) {
    }

    public static synchronized DBMenuImage getInstance(Context context) {

        if (instance == null) {
            instance = new DBMenuImage(context);
        }
        return instance;
    }


    public  DbManager createDB() {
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
        // Wrapping the checked DbException lets createDB serve as a field initializer, so an open
        // failure surfaces as a RuntimeException from getInstance.
        try { db = x.getDb(daoConfig); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }

    public  void savaMenuImageInfo(MenuImageInfo menuImageInfo) {

        try {
            dbManager.save(menuImageInfo);
        } catch (DbException e1) {
            e1.printStackTrace();
            DebugLog.e("MenuImageInf0保存失败" + e1.toString());
        }
        // This log line runs after both a successful save and a failed one.
        DebugLog.e("MenuImageInf0保存结束");

    }

    public  void deleteMenuImageInfoAll() {
        try {
            // dropTable removes the table itself rather than just its rows, unlike the
            // delete(Class) calls in the other helpers.
            dbManager.dropTable(MenuImageInfo.class);
            DebugLog.e("MenuImageInf删除成功");
        } catch (DbException e) {
            e.printStackTrace();
            DebugLog.e("MenuImageInf删除失败" + e.toString());
        }
    }

    public  MenuImageInfo getMenuImageInfo(long now) {
        try {
            // Returns the first row whose BegTime..EndTime window contains now, inclusive at both
            // ends. With BegTime 100 and EndTime 200, now = 200 matches and now = 201 does not.
            // The method gives null when no row matches or when the query throws.
            MenuImageInfo menuImageInfo = dbManager.selector(MenuImageInfo.class).where("EndTime", ">=", now).and("BegTime", "<=", now).findFirst();
            return menuImageInfo;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return null;
    }




}
