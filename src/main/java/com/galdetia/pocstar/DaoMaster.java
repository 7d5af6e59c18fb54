/*
 * Sets up greenDAO for the message, session, member and voice call record tables under one schema
 * version, and registers each DAO so that new sessions share their configs. The helper classes
 * open the database file. The development helper answers any version upgrade by dropping every
 * table and recreating it, so stored rows are lost.
 */
package com.galdetia.pocstar;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public class DaoMaster extends AbstractDaoMaster {

    /**
     * Same value as BuildConfig.VERSION_CODE. Raising it makes an existing database file go
     * through onUpgrade.
     */
    public static final int SCHEMA_VERSION = 20403033;

    /**
     * With ifNotExists false, creating a table that already exists fails. onCreate passes false.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        MsgEntityDao.createTable(db, ifNotExists);
        SessionEntityDao.createTable(db, ifNotExists);
        SessionMemberEntityDao.createTable(db, ifNotExists);
        VoiceCallRecordEntityDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        MsgEntityDao.dropTable(db, ifExists);
        SessionEntityDao.dropTable(db, ifExists);
        SessionMemberEntityDao.dropTable(db, ifExists);
        VoiceCallRecordEntityDao.dropTable(db, ifExists);
    }

    /**
     * Goes through DevOpenHelper, so a database from an older schema version is wiped when it is
     * opened.
     */
    public static DaoSession newDevSession(Context context, String name) {
        Database db = new DaoMaster.DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * The four DAO classes registered here must match those in createAllTables and dropAllTables,
     * or a session would hold a DAO with no table behind it.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(MsgEntityDao.class);
        registerDaoClass(SessionEntityDao.class);
        registerDaoClass(SessionMemberEntityDao.class);
        registerDaoClass(VoiceCallRecordEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Example: opening a file at version 20403032 with version 20403033 drops all four tables
         * using IF EXISTS, then onCreate rebuilds them empty.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
