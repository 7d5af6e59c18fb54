package com.galdetia.pocstar.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.galdetia.pocstar.DaoMaster;
import com.galdetia.pocstar.DaoSession;
import com.galdetia.pocstar.db.model.MsgEntity;

import java.io.File;

import org.greenrobot.greendao.AbstractDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// The message store over an app update: the database of an older schema (a table without a column, the others not
// there yet) is opened by DbSdk as the app opens it at start, and the stored messages stay.
@RunWith(RobolectricTestRunner.class)
// a plain Application, so that the store is first built here, from the older database
@Config(application = Application.class)
public class MessageStoreUpdateTest {

    @Test
    public void anUpdateKeepsTheStoredMessages() {
        Application app = RuntimeEnvironment.getApplication();
        File path = app.getDatabasePath("pocstar.db");
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE \"MSG_ENTITY\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"MSG_MODE\" TEXT,"
                + "\"SESSION_NAME\" TEXT,\"FROM_NAME\" TEXT,\"MSG_CONTENT\" TEXT,\"MSG_TIME\" INTEGER NOT NULL )");
        old.execSQL("INSERT INTO \"MSG_ENTITY\" VALUES (7, 'DISPATCH', 'Dispatch', 'Patrol 1', 'Gate 3 is closed', 1700000000000)");
        old.setVersion(DaoMaster.SCHEMA_VERSION - 1);
        old.close();

        DbSdk.build(new DbSdkOption() {
            @Override
            public Application app() {
                return app;
            }

            @Override
            public boolean debug() {
                return false;
            }

            @Override
            public void printLog(int priority, String tag, String message) {
            }
        });

        DaoSession session = DbSdk.instance().getDaoSession();
        MsgEntity kept = session.getMsgEntityDao().load(7L);
        assertEquals("Gate 3 is closed", kept.msgContent);
        assertNull(kept.msgType);
        // the tables that the older schema had not are there, and empty
        long rows = 0;
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            rows += dao.count();
        }
        assertEquals(1, rows);
    }
}
