package com.galdetia.pocstar.db;

import android.database.Cursor;
import android.util.Log;

import com.galdetia.pocstar.DaoMaster;
import com.galdetia.pocstar.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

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
        Database db = new DaoMaster.OpenHelper(option.app(), DB_NAME) {
            // an update keeps the stored rows: it adds the tables and columns of the new schema
            @Override
            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                DaoMaster.createAllTables(db, true);
                for (AbstractDao<?, ?> dao : new DaoMaster(db).newSession().getAllDaos()) {
                    List<String> columns = new ArrayList<>();
                    try (Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + dao.getTablename() + "\")", null)) {
                        while (cursor.moveToNext()) {
                            columns.add(cursor.getString(1));
                        }
                    }
                    for (String column : dao.getAllColumns()) {
                        if (!columns.contains(column)) {
                            db.execSQL("ALTER TABLE \"" + dao.getTablename() + "\" ADD COLUMN \"" + column + "\"");
                        }
                    }
                }
            }
        }.getWritableDb();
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
