package com.galdetia.pocstar;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.galdetia.pocstar.db.enumerate.MsgModeEnum;
import com.galdetia.pocstar.db.enumerate.MsgTypeEnum;
import com.galdetia.pocstar.db.model.MsgEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of table "MSG_ENTITY". Enums are stored by name.
 */
public class MsgEntityDao extends AbstractDao<MsgEntity, Long> {

    public static final String TABLENAME = "MSG_ENTITY";

    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MsgMode = new Property(1, String.class, "msgMode", false, "MSG_MODE");
        public final static Property MsgType = new Property(2, String.class, "msgType", false, "MSG_TYPE");
        public final static Property SessionName = new Property(3, String.class, "sessionName", false, "SESSION_NAME");
        public final static Property FromName = new Property(4, String.class, "fromName", false, "FROM_NAME");
        public final static Property MsgContent = new Property(5, String.class, "msgContent", false, "MSG_CONTENT");
        public final static Property MsgTime = new Property(6, long.class, "msgTime", false, "MSG_TIME");
    }

    public MsgEntityDao(DaoConfig config) {
        super(config);
    }

    public MsgEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"MSG_MODE\" TEXT," +
                "\"MSG_TYPE\" TEXT," +
                "\"SESSION_NAME\" TEXT," +
                "\"FROM_NAME\" TEXT," +
                "\"MSG_CONTENT\" TEXT," +
                "\"MSG_TIME\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_ENTITY\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgEntity entity) {
        stmt.clearBindings();
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.msgMode != null) {
            stmt.bindString(2, entity.msgMode.name());
        }
        if (entity.msgType != null) {
            stmt.bindString(3, entity.msgType.name());
        }
        if (entity.sessionName != null) {
            stmt.bindString(4, entity.sessionName);
        }
        if (entity.fromName != null) {
            stmt.bindString(5, entity.fromName);
        }
        if (entity.msgContent != null) {
            stmt.bindString(6, entity.msgContent);
        }
        stmt.bindLong(7, entity.msgTime);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgEntity entity) {
        // the same binding through greenDAO's wrapper of SQLiteStatement
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public MsgEntity readEntity(Cursor cursor, int offset) {
        MsgEntity entity = new MsgEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MsgEntity entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        entity.msgMode = cursor.isNull(offset + 1) ? null : MsgModeEnum.valueOf(cursor.getString(offset + 1));
        entity.msgType = cursor.isNull(offset + 2) ? null : MsgTypeEnum.valueOf(cursor.getString(offset + 2));
        entity.sessionName = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.fromName = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.msgContent = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.msgTime = cursor.getLong(offset + 6);
    }

    @Override
    protected final Long updateKeyAfterInsert(MsgEntity entity, long rowId) {
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(MsgEntity entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(MsgEntity entity) {
        return entity.id != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
