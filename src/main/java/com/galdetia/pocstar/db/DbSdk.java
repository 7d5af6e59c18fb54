package com.galdetia.pocstar.db;

import android.util.Log;

import com.galdetia.pocstar.DaoMaster;
import com.galdetia.pocstar.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Opens the app database and holds its DaoSession.
 */
public class DbSdk {

    private static final String DB_NAME = "pocstar.db";

    private static volatile DbSdk instance;

    private final DaoSession daoSession;

    private DbSdk(DbSdkOption option) {
        QueryBuilder.LOG_SQL = option.debug();
        QueryBuilder.LOG_VALUES = option.debug();
        Database db = new DaoMaster.DevOpenHelper(option.app(), DB_NAME).getWritableDb();
        daoSession = new DaoMaster(db).newSession();
        option.printLog(Log.INFO, "LOG_TAG_DB", "DbSdk built: " + DB_NAME);
    }

    public static void build(DbSdkOption option) {
        if (instance == null) {
            synchronized (DbSdk.class) {
                if (instance == null) {
                    instance = new DbSdk(option);
                }
            }
        }
    }

    /**
     * null until build() ran
     */
    public static DbSdk instance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
