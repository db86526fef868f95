/*
 * Singleton store for SortGoods category rows in the shared ays.db, opened through xUtils with the
 * same configuration as the other db helpers. Categories form levels linked by pid. Level queries
 * filter on level, and on pid below the top level, and all of them sort by the sort column
 * ascending. The helper also saves, deletes, updates by id and looks up rows by id, by status, or
 * by the c1/c2/c3 triple. DbException is printed and swallowed throughout, so lookups return null
 * on error.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.SortGoods;
import com.fendador.util.DebugLog;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbSortGoods {
    private static DbSortGoods instance;
    /**
     * The database opens here when getInstance first creates the instance; the Context argument is
     * unused.
     */
    private DbManager dbManager = createDB();

    private DbSortGoods(Context context) {

    }

    public static synchronized DbSortGoods getInstance(Context context) {
        if (instance == null) {
            instance = new DbSortGoods(context);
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
        // An open failure becomes a RuntimeException thrown from getInstance.
        try { db = x.getDb(daoConfig); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }

    /**
     * 保存所有分类商品数据
     */
    public void savaSortGoodsAll(List<SortGoods> sortGoods) {
        try {
            // The whole list goes to one save call.
            dbManager.save(sortGoods);
        } catch (DbException e1) {
            e1.printStackTrace();
            DebugLog.e("保存失败");
        }
        // Printed after every call, whether or not the save threw.
        DebugLog.e("savaSortGoodsAll保存结束");
    }

    /**
     * 获取分类商品全部数据显示
     */
    public List<SortGoods> getSortGoodsAll() {
        List<SortGoods> sortGoodsList = null;
        try {
            // Unfiltered and unordered.
            sortGoodsList = dbManager.selector(SortGoods.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoodsList;
    }


    /**
     * 删除分类商品全部数据
     */
    public void deleteSortGoodsAll() {
        try {
            // Removes all SortGoods rows while keeping the table.
            dbManager.delete(SortGoods.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        DebugLog.e("删除SortGoods的指定的list");
    }

    /**
     * 获取分类--第一层级数据
     */
    public List<SortGoods> serchSortGoodsLevelOfFirst(String level) {
        List<SortGoods> sortGoodsList = null;
        try {
            // Rows at the given level, ordered by sort ascending. Level is passed as a String,
            // matching how UpdateSortGoodsitem writes it.
            sortGoodsList = dbManager.selector(SortGoods.class).where("level", "=", level).orderBy("sort", false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoodsList;
    }

    /**
     * 获取商品分类--第二层级数据
     */
    public List<SortGoods> serchSortGoodsLevelOfSecond(String level, String pid) {
        List<SortGoods> sortGoods = null;
        try {
            // Children of parent pid at the given level, ordered by sort ascending. For example,
            // level "2" with pid "5" returns the second-level entries under category 5.
            sortGoods = dbManager.selector(SortGoods.class).where("level", "=", level)
                    .and("pid", "=", pid).orderBy("sort", false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoods;
    }

    /**
     * 获取商品分类--第三层级数据
     */
    public List<SortGoods> serchSortGoodsLevelOfThird(String level, String pid) {
        List<SortGoods> sortGoods = null;
        try {
            // Runs the same query as serchSortGoodsLevelOfSecond; only the level and pid values
            // the caller passes differ.
            sortGoods = dbManager.selector(SortGoods.class).where("level", "=", level)
                    .and("pid", "=", pid).orderBy("sort", false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoods;
    }


    /**
     * 按id查询商品分类Item数据显示
     */
    public SortGoods serchSortGoodsitem(String id) {
        SortGoods sortGoods = null;
        try {
            // The id is compared as a string; returns the first match, or null.
            sortGoods = dbManager.selector(SortGoods.class).where("id", "=", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoods;
    }


    /**
     * 按id更新商品分类Item数据显示
     */
    public SortGoods UpdateSortGoodsitem(String id, String c1, String c2, String c3, String
            imagepath, String level, String name, String pid, String sort, String status) {
        try {
            // Overwrites nine columns for rows whose id matches, all written as strings. The
            // imagepath argument goes into the column named image, not imagepath.
            dbManager.update(SortGoods.class, WhereBuilder.b("id", "=", id),
                    new KeyValue("c1", c1),
                    new KeyValue("c2", c2),
                    new KeyValue("c3", c3),
                    new KeyValue("image", imagepath),
                    new KeyValue("level", level),
                    new KeyValue("name", name),
                    new KeyValue("pid", pid),
                    new KeyValue("sort", sort),
                    new KeyValue("status", status));
        } catch (DbException e) {
            e.printStackTrace();
        }
        // Returns null whether or not the update succeeded.
        return null;
    }

    /**
     * 单个保存商品分类Item数据显示
     */
    public void SaveSortGoodsitem(SortGoods sortGoods) {
        try {
            // Saves one row; the shared log text below is printed whether or not the save failed.
            dbManager.save(sortGoods);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        DebugLog.e("savaSortGoodsAll保存结束");
    }

    /**
     * 删除商品分类集合数据显示
     */
    public void deleteSortGoodsList(List<SortGoods> sortGoodsList) {
        try {
            // Deletes each entity in the given list through one call.
            dbManager.delete(sortGoodsList);
        } catch (DbException e) {
            e.printStackTrace();
        }
        DebugLog.e("删除SortGoods的指定的list");
    }

    /**
     * 按状态值查询集合商品分类数据显示
     */
    public List<SortGoods> serchSortGoodsByStatus(){
        List<SortGoods> sortGoodsList = null;
        try {
            // Status is compared with the string "0", unlike DbNearBy, which compares status with
            // the int 0.
            sortGoodsList = dbManager.selector(SortGoods.class).where("status", "=", "0").findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoodsList;
    }


    /**
     * 按c1、c2、c3查询单个商品分类数据
     */
    public SortGoods serchSortGoodsBy3C(String c1,String c2,String c3){
        SortGoods sortGoods = null;
        try {
            // All three of c1, c2 and c3 must match; returns the first such row, or null.
            sortGoods = dbManager.selector(SortGoods.class).where("c1", "=", c1)
                    .and("c2","=",c2).and("c3","=",c3).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return sortGoods;
    }







}
