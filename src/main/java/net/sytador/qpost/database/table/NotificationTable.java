/*
 * Keeps a local record of notifications for the signed-in user in the notification_info table, one
 * row per room or room content, with an optional type code. The static helpers insert, delete and
 * look up rows through DBProvider, and each filters or tags rows with the current user key from
 * DeviceInfo, so users on the same device do not see each other's entries. The instance methods
 * create the table on first run, or on upgrade from a version before 22.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;

public class NotificationTable implements DatabaseTable {

    public static final String NAME = "notification_info";
    private static final String _NOTIFI_SEQ_ID = "notification_seq";
    private static final String _USER_SEQNO = "user_seq";
    private static final String _ROOM_NO = "room_no";
    private static final String _TYPE = "type";

    /**
     * notification_seq is filled by AUTOINCREMENT because no insert here supplies it, which also
     * means stored values start at 1.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NAME + "(" +
                    " " + _NOTIFI_SEQ_ID + "\t\t\t\tINTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE," +
                    " " + _USER_SEQNO + "                  \tINTEGER," +
                    " " + _ROOM_NO + "\t\t\t\t\t\tTEXT," +
                    " " + _TYPE + "\t\t\t\t\t\t\tTEXT" +
                    " );";

    /**
     * Inserts a row with no type, then returns a notification_seq for the same room and user read
     * back through getNotificationSeq, or -1 if no row is found.
     */
    public static int insertNotificationInfo(String room_no) {
        String user_seq = DeviceInfo.getUserSeqKey();
        ContentValues values = new ContentValues();
        values.put(_USER_SEQNO, user_seq);
        values.put(_ROOM_NO, room_no);
        DBProvider.insert(NAME, values);

        return getNotificationSeq(room_no);
    }

    public static void delteNotificationRoom(String room_no) {
        // Removes all of the current user's rows for the room, whatever their type.
        DBProvider.delete(NAME, _ROOM_NO + "=? and " + _USER_SEQNO + "=?", new String[]{room_no, DeviceInfo.getUserSeqKey()});
    }

    /**
     * Unlike insertNotificationInfo, this stores the type code and does not read the new seq back.
     */
    public static void insertNotificationMessage(String roomContentsSeq, String defaultCode) {
        String user_seq = DeviceInfo.getUserSeqKey();
        ContentValues values = new ContentValues();
        values.put(_USER_SEQNO, user_seq);
        values.put(_ROOM_NO, roomContentsSeq);
        values.put(_TYPE, defaultCode);
        DBProvider.insert(NAME, values);
    }

    /**
     * Returns true when at least one row matches the room, user and type.
     */
    public static boolean isAlreadyNotification(String roomContentsSeq, String defaultCode) {
        String query = "select " + _NOTIFI_SEQ_ID + " from " + NAME + " where " + _ROOM_NO + "=? and " +
                _USER_SEQNO + "=? and " + _TYPE + "=?";
        // String.valueOf keeps null values matching the literal "null" instead of failing the bind
        String[] args = new String[]{String.valueOf(roomContentsSeq), String.valueOf(DeviceInfo.getUserSeqKey()),
                String.valueOf(defaultCode)};

        return (boolean) DBProvider.rawQuery(query, args, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                int noti_seq = -1;
                // noti_seq stays -1 only when the cursor is empty, because AUTOINCREMENT keys are
                // at least 1; so any matching row turns the result true.
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst())
                        do {
                            int nameColumnIndex = cursor.getColumnIndexOrThrow(_NOTIFI_SEQ_ID);
                            noti_seq = cursor.getInt(nameColumnIndex);
                        } while (cursor.moveToNext());
                }
                // The callback closes the cursor itself after reading it.
                if (cursor != null)
                    cursor.close();
                return noti_seq > -1;
            }
        });
    }

    /**
     * Matches on room and current user only, so rows of any type count; returns -1 when no row
     * matches.
     */
    public static int getNotificationSeq(String roomContentsSeq) {
        String query = "select "+_NOTIFI_SEQ_ID+" from "+ NAME +" where " + _ROOM_NO + "=?" +
                " and "+_USER_SEQNO+ "=? order by "+_NOTIFI_SEQ_ID+ " desc";
        String[] args = new String[]{String.valueOf(roomContentsSeq), String.valueOf(DeviceInfo.getUserSeqKey())};

        return (int) DBProvider.rawQuery(query, args, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                int noti_seq = -1;
                if (cursor != null && cursor.getCount() > 0) {
                    if (cursor.moveToFirst())
                        do {
                            int nameColumnIndex = cursor.getColumnIndexOrThrow(_NOTIFI_SEQ_ID);
                            noti_seq = cursor.getInt(nameColumnIndex);
                        } while (cursor.moveToNext());
                }
                if (cursor != null)
                    cursor.close();
                return noti_seq;
            }
        });
    }


    /**
     * Runs only when the database file is first created.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Databases older than version 22 get the table on upgrade; IF NOT EXISTS makes the call
        // harmless when the table is already there.
        if (oldVersion < 22) {
            db.execSQL(CREATE_TABLE);
        }
    }

    public String getTableName() {
        return NAME;
    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
    }
}
