/*
 * Singleton store for HotWords rows in the shared ays.db, opened through xUtils with the same
 * configuration as the other db helpers. It saves a list of hot words, reads them all back, clears
 * the table, or fetches one by its integer index column. Every method catches DbException and only
 * prints it, so read methods return null on failure instead of throwing.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.HotWords;
import com.fendador.util.DebugLog;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbHotword {
    private static DbHotword instance;
    /**
     * Runs the first time getInstance builds the instance, opening the database before the unused
     * constructor body.
     */
    private DbManager dbManager = createDB();

    private DbHotword(Context context) {

    }

    public static synchronized DbHotword getInstance(Context context) {
        if (instance == null) {
            instance = new DbHotword(context);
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
        // An open failure is rethrown unchecked, so it escapes from getInstance rather than from a
        // later query.
        try { db = x.getDb(daoConfig); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }


    /**
     * 保存热词数据
     */
    public void savaDbHotwordAll(List<HotWords> hotwords) {
        try {
            // The whole list is saved in one call.
            dbManager.save(hotwords);
        } catch (DbException e1) {
            e1.printStackTrace();
            // The same text is logged here and after the try block, so a failed save logs it twice
            // and a successful one logs it once.
            DebugLog.e("保存结束");
        }
        DebugLog.e("保存结束");
    }

    /**
     * 获取热词数据
     */
    public List<HotWords> getDbHotwordAll() {
        List<HotWords> hotwords = null;
        try {
            // No where or orderBy is applied, so all rows come back in whatever order the database
            // returns them.
            hotwords = dbManager.selector(HotWords.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return hotwords;
    }

    /**
     * 删除表中所有的热词数据
     */
    public void deleteDbHotwordAll() {
        try {
            // Removes all rows but keeps the table in place.
            dbManager.delete(HotWords.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 按索引查询热词数据
     */
    public HotWords serchSDbHotwordFirst(int key){
        HotWords hotWords = null;
        try {
            // Matches the index column against an int key and returns the first row, or null.
            hotWords = dbManager.selector(HotWords.class).where("index", "=", key).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return hotWords;
    }





}
