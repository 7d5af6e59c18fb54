package com.galdetia.pocstar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetia.pocstar.db.model.SessionMemberEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "SESSION_MEMBER_ENTITY".
 */
public class SessionMemberEntityDao extends AbstractDao<SessionMemberEntity, Long> {

    public static final String TABLENAME = "SESSION_MEMBER_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SessionId = new Property(1, String.class, "sessionId", false, "SESSION_ID");
        public final static Property Uid = new Property(2, long.class, "uid", false, "UID");
    }

    public SessionMemberEntityDao(DaoConfig config) {
        super(config);
    }

    public SessionMemberEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_MEMBER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"SESSION_ID\" TEXT," +
                "\"UID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_MEMBER_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionMemberEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.sessionId != null) {
            stmt.bindString(2, entity.sessionId);
        }
        stmt.bindLong(3, entity.uid);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionMemberEntity entity) {
        // the same binding through greenDAO's wrapper of SQLiteStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SessionMemberEntity readEntity(Cursor cursor, int offset) {
        SessionMemberEntity entity = new SessionMemberEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SessionMemberEntity entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.sessionId = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.uid = cursor.getLong(offset + 2);
    }

    @Override
    protected final Long updateKeyAfterInsert(SessionMemberEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(SessionMemberEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(SessionMemberEntity entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
