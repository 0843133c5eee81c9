/*
 * Defines the message_storage SQLite table and writes rows to it. The two insert helpers build
 * ContentValues and pass them to DBProvider.insert under NAME. onCreate and onUpgrade run the
 * schema SQL on the database they are given.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.message.data.ChatStorageMessageInfo;
import net.sytador.qpost.util.QDateUtil;

public class MessageStorageTable {

    public static final String NAME = "message_storage";

    /**
     * AUTOINCREMENT assigns msg_seq, and ON CONFLICT REPLACE means a row inserted with an existing
     * msg_seq replaces the old one. IF NOT EXISTS lets this string run again without error.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NAME + "( "
                    + "msg_seq                  \tINTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, "
                    + "user_seq                  \tINTEGER, "
                    + "msg_type                    \tTEXT, "
                    + "msg              \t\t\tTEXT, "
                    + "create_dt                 \tTEXT, "
                    + "change_dt               \t\tTEXT "
                    + ");";

    /**
     * Only user_seq, msg and a GMT creation time are stored; msg_type and change_dt stay NULL.
     * Returns the id from DBProvider.insert.
     */
    public static long insertChatStorageMessageInfo(Context context, String msg, String userSeq) {
        ContentValues cv = new ContentValues();
        cv.put("user_seq", userSeq);
        cv.put("msg", msg);
        cv.put("create_dt", QDateUtil.getCurrentTimeToGMT());

        long id = DBProvider.insert(NAME, cv);
        return id;
    }

    /**
     * Unlike the String overload, every column comes from msgInfo, so create_dt keeps the
     * message's own time instead of the current one.
     */
    public static long insertChatStorageMessageInfo(Context context, ChatStorageMessageInfo msgInfo, String userSeq) {
        ContentValues cv = new ContentValues();
        cv.put("user_seq", userSeq);
        cv.put("msg_type", msgInfo.getMsg_type());
        cv.put("msg", msgInfo.getMsg());
        cv.put("create_dt", msgInfo.getCreate_dt());
        cv.put("change_dt", msgInfo.getChange_dt());

        long id = DBProvider.insert(NAME, cv);
        return id;
    }

    public void onCreate(androidx.sqlite.db.SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Before 22 the table may not exist, so it is created first. This also lets the DROP
        // below, which has no IF EXISTS, succeed.
        if (oldVersion < 22) {
            db.execSQL(CREATE_TABLE);
        }

        // Any database older than 60 has the table dropped and rebuilt, so its stored rows are
        // lost.
        if (oldVersion < 60) {
            db.execSQL("DROP TABLE " + NAME + ";");
            db.execSQL(CREATE_TABLE);
        }
    }
}
