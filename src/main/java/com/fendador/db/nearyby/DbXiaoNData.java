/*
 * Gives the app one shared xUtils database and uses it to save, delete and look up XiaoNLogin
 * rows. getInstance builds the object on its first call, and its constructor opens the database
 * once; later calls return that same object. Save, delete and search errors are caught and logged
 * rather than thrown.
 */
package com.fendador.db.nearyby;

import android.content.Context;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.XiaoNLogin;
import com.fendador.util.DebugLog;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * Keeps one xUtils DbManager for ays.db in MyAplication.PATH/Fendador/db.
 */
public class DbXiaoNData {
    private DbManager dbManager;
    private static DbXiaoNData instance;

    /**
     * Synchronized so that two threads calling at the same time cannot both see null and create
     * two managers.
     */
    public static synchronized DbXiaoNData getInstance(Context context){
        if (instance==null){
            instance=new DbXiaoNData(context);
        }
        return instance;
    }
        private DbXiaoNData(Context context){
        dbManager = createDB();
    }
    public DbManager createDB(){
        DbManager db;
        // A DbException here is rethrown unchecked, so a database that cannot be opened makes
        // getInstance fail instead of leaving dbManager null.
        try { db = x.getDb(new DbManager.DaoConfig()
                .setDbName("ays.db")
                .setDbDir(new File(MyAplication.PATH + "/Fendador/db"))
                .setDbVersion(1)
                .setDbOpenListener(new DbManager.DbOpenListener() {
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
                })); } catch (DbException e) { throw new RuntimeException(e); }
        return db;
    }

    /**
     * 保存登录信息
     */
    public void savaXiaoNLogin(XiaoNLogin login) {

        try {
            dbManager.save(login) ;

        } catch (DbException e) {
            e.printStackTrace();
            DebugLog.e("保存失败");
        }
        // This is logged after both success and failure, so on its own it does not show that the
        // save worked.
        DebugLog.e("保存结束") ;


    }
    //删除登录信息
    public void deleteXiaoNLogin(){
        try {
            // Removes every XiaoNLogin row, not only one matching a key; an error is only printed.
            dbManager.delete(XiaoNLogin.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }
    //查询登录信息
    public XiaoNLogin serchXiaoNLogin(String sysno){
        try {
            // findFirst gives null when no row has this sysno, and the catch below also returns
            // null, so null can mean either case.
            XiaoNLogin  xiaoNLogin = dbManager.selector(XiaoNLogin.class).where("sysno", "=", sysno).findFirst();
            return xiaoNLogin ;

        } catch (DbException e) {
            e.printStackTrace();
        }
        return null ;
    }
}
