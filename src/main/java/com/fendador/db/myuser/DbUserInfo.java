/*
 * Reads the signed-in user's row from ays.db through one lazily built instance; the static
 * searchUserInfo passes the application context to getInstance, so callers need no Context of
 * their own.
 */
package com.fendador.db.myuser;

import android.content.Context;
import android.text.TextUtils;

import com.fendador.activity.main.MyAplication;
import com.fendador.entity.UserInfo;

import java.io.File;

import org.xutils.DbManager;
import org.xutils.ex.DbException;
import org.xutils.x;

/**
 * The signed-in user's record in ays.db, looked up by the login token (access token).
 */
public class DbUserInfo {
    private static DbUserInfo instance;
    /**
     * Filled while the single instance is being built, so a failure to open the database leaves
     * getInstance as a RuntimeException.
     */
    private final DbManager dbManager = createDB();

    private DbUserInfo(Context context) {
    }

    public static synchronized DbUserInfo getInstance(Context context) {
        if (instance == null) {
            instance = new DbUserInfo(context);
        }
        return instance;
    }

    /**
     * Opens ays.db in the same folder and at the same version as the other helpers on that file; a
     * change to these settings belongs in each of them.
     */
    public DbManager createDB() {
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

    /** The user stored with this access token, or null (also for an empty token). */
    public UserInfo serchUserInfo(String accessToken) {
        if (TextUtils.isEmpty(accessToken)) {
            return null;
        }
        try {
            // The token must match the accesstoken column exactly; if several rows share a token,
            // findFirst returns just one of them.
            return dbManager.selector(UserInfo.class).where("accesstoken", "=", accessToken).findFirst();
        } catch (DbException e) {
            // A query error is printed and then ends as null, the same result as no match.
            e.printStackTrace();
        }
        return null;
    }

    public static UserInfo searchUserInfo(String accessToken) {
        return getInstance(x.app()).serchUserInfo(accessToken);
    }
}
