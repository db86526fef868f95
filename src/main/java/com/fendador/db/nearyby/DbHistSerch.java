/*
 * Singleton store for HistSerch search-history rows in the shared ays.db, opened through xUtils
 * with the same configuration as the other db helpers. It can save a single entry, list all
 * entries with the highest id first, find an entry by its exact content, or clear every row. Each
 * operation catches DbException and only prints it, so the query methods return null on failure
 * and callers must handle null.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.HistSerch;
import com.fendador.util.DebugLog;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbHistSerch {
    private static DbHistSerch instance;
    /**
     * Opening happens in this initializer the first time getInstance constructs the instance; the
     * Context is not used.
     */
    private DbManager dbManager = createDB();

    private DbHistSerch(Context context) {

    }

    public static synchronized DbHistSerch getInstance(Context context) {
        if (instance == null) {
            instance = new DbHistSerch(context);
        }
        return instance;
    }

    public  DbManager createDB() {
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("ays.db")
                .setDbDir(new File(MyAplication.PATH + "/Fendador/db"))//设置数据库路径
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() { //数据库开启的监听
                    // Write-ahead logging is enabled each time the database opens, letting reads
                    // proceed while a write is in progress.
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
        // A DbException during open becomes a RuntimeException thrown out of getInstance.
        try { db = x.getDb(daoConfig); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }


    /**
     * 保存历史搜索数据
     */
    public void savaHistSerchAll(HistSerch histSerch) {
        try {
            dbManager.save(histSerch);
        } catch (DbException e1) {
            e1.printStackTrace();
            DebugLog.e("保存失败");
        }
        // Logged after every call, including ones whose save failed.
        DebugLog.e("保存结束");
    }

    /**
     * 按id倒序查询所有历史搜索数据
     */
    public List<HistSerch> getHistSerchAll(){
        List<HistSerch> histSerchList = null;
        try {
            // Passing true to orderBy sorts id descending, so the row with the largest id comes
            // first.
            histSerchList = dbManager.selector(HistSerch.class).orderBy("id", true).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return histSerchList;
    }

    /**
     * 按内容查询历史搜索数据
     */
    public HistSerch getHistSerchItem(String key){
        HistSerch histSerch = null;
        try {
            // Exact equality on content, not a LIKE match; returns the first such row, or null.
            histSerch = dbManager.selector(HistSerch.class).where("content", "=", key).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return histSerch;
    }
    /**
     * 删除表中所有的信息
     */
    public void deleteHistSerchAll() {
        try {
            // delete(Class) empties the table but keeps it, so later saves need no table creation.
            dbManager.delete(HistSerch.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


}
