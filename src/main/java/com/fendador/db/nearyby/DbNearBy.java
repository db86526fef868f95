/*
 * Singleton data access for NearBy rows, plus UID lists, in the shared ays.db, opened through
 * xUtils with the same configuration as the other db helpers. It offers bulk and single saves,
 * deletes and updates. Its queries filter by flag columns (hasspa, hasplay), by a caller-chosen
 * column, by a keyword in sername, or by latitude, code, id or status, and several sort by
 * faraway. Every method catches DbException and only prints or logs it. Queries therefore return
 * null on failure, and both Update methods always return null.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.NearBy;
import com.fendador.entity.UID;
import com.fendador.util.DebugLog;

import java.io.File;
import java.util.List;

import org.xutils.DbManager;
import org.xutils.common.util.KeyValue;
import org.xutils.db.sqlite.WhereBuilder;
import org.xutils.ex.DbException;
import org.xutils.x;

public class DbNearBy {
    private static DbNearBy instance;
    /**
     * Opened by this initializer when getInstance first constructs the instance; the Context
     * parameter is never read.
     */
    private DbManager dbManager = createDB();

    private DbNearBy(Context context) {

    }

    public static synchronized DbNearBy getInstance(Context context) {
        if (instance == null) {
            instance = new DbNearBy(context);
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
        // Failure to open is rethrown unchecked and surfaces from getInstance.
        try { db = x.getDb(daoConfig); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }

    /**
     * 保存所有门店的集合信息
     */
    public void savaNearByAll(List<NearBy> nearBies) {
        try {
            // One save call for the whole list; errors are printed only.
            dbManager.save(nearBies);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }

    /**
     * 保存所有UID的集合信息
     */
    public void savaUIDAll(List<UID> uids) {
        try {
            dbManager.save(uids);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
        // Runs after every call, outside the catch, so it prints whether or not the save
        // succeeded.
        DebugLog.e("保存失败");
    }

    /**
     * 保存单个门店数据
     */
    public void savaNearByItem(NearBy nearBy) {
        try {
            dbManager.save(nearBy);
        } catch (DbException e1) {
            DebugLog.e("shibai222==");
            e1.printStackTrace();
        }
    }


    /**
     * 删除单个门店数据Item
     */
    public void deleteNearByItem(NearBy nearBy) {
        try {
            // Deletes the row for this entity object; errors are logged and swallowed.
            dbManager.delete(nearBy);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 删除表中所有的信息
     */
    public void deleteNearByAll() {
        try {
            // Empties the NearBy table without dropping it.
            dbManager.delete(NearBy.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 按门店id更新门店所有数据Item
     */
    public void updateNearByItem(NearBy nearBy) {
        try {
            // Writes the entity back through xUtils, which locates the row by the entity's id.
            dbManager.update(nearBy);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }


    /**
     * 查询所有门店集合数据显示
     */
    public List<NearBy> getNearByAll() {
        List<NearBy> nearBies = null;
        try {
            nearBies = dbManager.selector(NearBy.class).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }
    /**
     * 按门店hasspa条件查询门店集合数据显示
     */
    public List<NearBy> getNearByOfSpa(int key){
        List<NearBy> nearBies = null;
        try {
            // Exact match on the hasspa column with the given int.
            nearBies = dbManager.selector(NearBy.class).where("hasspa", "=", key).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }

    /**
     * 按门店条件查询门店集合数据显示
     */
    public List<NearBy> getNearByOfPaly(String name,int pay){
        List<NearBy> nearBies = null;
        try {
            // The caller supplies the column name and an int to compare for equality. For example,
            // ("hasplay", 1) returns rows whose hasplay equals 1.
            nearBies = dbManager.selector(NearBy.class).where(name, "=", pay).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }

    /**
     * 在所有门店条件“搜索查询”
     */
    public List<NearBy> getNearByOfAllZiduan(String key){
        List<NearBy> nearBies = null;
        try {
            // Substring match on sername, sorted by faraway ascending, so the nearest match comes
            // first. The key "park" matches a sername of "Central Park Store".
            nearBies = dbManager.selector(NearBy.class).where(WhereBuilder.b("sername", "like", "%"+key+"%")).orderBy("faraway",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }
    /**
     * 在所有门店-有spa的点条件“搜索查询”
     */
    public List<NearBy> getNearByOfAllSpa(String key){
        List<NearBy> nearBies = null;
        try {
            // Same keyword search, additionally restricted to rows with hasspa = 1.
            nearBies = dbManager.selector(NearBy.class).where(WhereBuilder.b("sername", "like", "%"+key+"%")).and("hasspa","=",1).orderBy("faraway",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }
    /**
     * 在所有门店-有hasplay的点条件“搜索查询”
     */
    public List<NearBy> getNearByOfAllSwim(String key){
        List<NearBy> nearBies = null;
        try {
            // Same keyword search, additionally restricted to rows with hasplay = 1.
            nearBies = dbManager.selector(NearBy.class).where(WhereBuilder.b("sername", "like", "%"+key+"%")).and("hasplay","=",1).orderBy("faraway",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }
    /**
     * 按门店faraway字段排序查询门店集合数据显示
     */
    public List<NearBy> getPaixuNearBy() {
        List<NearBy> nearBies = null;
        try {
            // Returns every row sorted by faraway ascending. UpdateNearByitemOfFaraway changes
            // this order when it rewrites distances.
            nearBies = dbManager.selector(NearBy.class).orderBy("faraway",false).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }

    /**
     * 按纬度条件查询门店数据
     */
    public NearBy getNearByitem(String latitude) {
        NearBy nearBy = null;
        try {
            // The latitude is compared as a string, so "31.2" and "31.20" are different keys.
            nearBy = dbManager.selector(NearBy.class).where("latitude", "=", latitude).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBy;
    }

    /**
     * 按编号查询门店集合数据显示
     */
    public NearBy serchNearByCode(String code) {
        NearBy nearBy = null;
        try {
            nearBy = dbManager.selector(NearBy.class).where("code", "=", code).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBy;
    }

    /**
     * 按id查询门店集合数据显示
     */
    public NearBy serchNearByitem(int id) {
        NearBy nearBy = null;
        try {
            // Returns only the first row with this id; serchNearByitems below runs the same filter
            // but returns every match.
            nearBy = dbManager.selector(NearBy.class).where("id", "=", id).findFirst();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBy;
    }

    /**
     * 按id查询门店集合数据显示
     */
    public List<NearBy> serchNearByitems(int id) {
        List<NearBy> nearBies = null;
        try {
            nearBies = dbManager.selector(NearBy.class).where("id", "=", id).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }


    /**
     * 只保存门店集合数据显示
     */
    public void SaveNearByitem(NearBy nearBy) {
        try {
            // Does the same save as savaNearByItem but prints the error without the extra log
            // line.
            dbManager.save(nearBy);
        } catch (DbException e1) {
            e1.printStackTrace();
        }
    }


    /**
     * 删除门店集合中的数据
     */
    public void deleteNearByList(List<NearBy> nearByList) {
        try {
            // Deletes every entity in the list through a single delete call.
            dbManager.delete(nearByList);
        } catch (DbException e) {
            DebugLog.e("shibai==");
            e.printStackTrace();
        }
    }

    /**
     * 按状态status0查询门店集合数据显示
     */
    public List<NearBy> serchNearByByStatus(){
        List<NearBy> nearBies = null;
        try {
            // Selects rows whose status column equals the int 0.
            nearBies = dbManager.selector(NearBy.class).where("status", "=", 0).findAll();
        } catch (DbException e) {
            e.printStackTrace();
        }
        return nearBies;
    }



    /**
     * 按门店id更新门店所有数据Item
     */
    public NearBy UpdateNearByitem(int id,NearBy nearBy) {
        try {
            // Updates the 19 listed columns of rows whose id equals the id parameter, copying
            // values from nearBy. The id inside nearBy is not used to pick the row, so a caller
            // can copy one record's fields onto another id.
            dbManager.update(NearBy.class,WhereBuilder.b("id","=", id),
                    new KeyValue("cname", nearBy.getCname()),
                    new KeyValue("dname", nearBy.getDname()),
                    new KeyValue("latitude", nearBy.getLatitude()),
                    new KeyValue("longitude",nearBy.getLongitude()),
                    new KeyValue("name", nearBy.getName()),
                    new KeyValue("pname", nearBy.getPname()),
                    new KeyValue("status", nearBy.getStatus()),
                    new KeyValue("address", nearBy.getAddress()),
                    new KeyValue("code", nearBy.getCode()),
                    new KeyValue("hasfeed", nearBy.getHasfeed()),
                    new KeyValue("hasplay", nearBy.getHasplay()),
                    new KeyValue("hasspa", nearBy.getHasspa()),
                    new KeyValue("traffic", nearBy.getTraffic()),
                    new KeyValue("worktime", nearBy.getWorktime()),
                    new KeyValue("faraway", nearBy.getFaraway()),
                    new KeyValue("sername", nearBy.getSername()),
                    new KeyValue("hasumb", nearBy.getHasumb()),
                    new KeyValue("opentime", nearBy.getOpentime()),
                    new KeyValue("phone", nearBy.getPhone()));
        } catch (DbException e) {
            DebugLog.e("shibai==");
            e.printStackTrace();
        }
        // Returns null on both success and failure, so callers get no updated object back.
        return null;
    }


    /**
     * 按门店id修改门店的faraway距离
     */

    public NearBy UpdateNearByitemOfFaraway(int id,double faraway) {
        try {
            // Rewrites only the faraway column for the given id and leaves every other column as
            // it is.
            dbManager.update(NearBy.class, WhereBuilder.b("id", "=", id),
                    new KeyValue("faraway", faraway));
        } catch (DbException e) {
            DebugLog.e("shibai==");
            e.printStackTrace();
        }
        return null;
    }


}
