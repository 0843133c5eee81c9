/*
 * Keeps SMS send-result rows in a SQLite table keyed by message number and phone number, and reads
 * and updates them through DBProvider. Rows are added in bulk from ChatSMSmessageInfo lists and
 * read back for one message number. Their result fields or message number are rewritten by UPDATE
 * statements in which an empty-string argument keeps the stored value. onCreate builds the table
 * on a new database, and onUpgrade builds it for databases older than version 30.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.message.data.ChatSMSmessageInfo;

public class SMSTable {
    /**
     * Table name, used both in the CREATE statement and in every query below.
     */
    public static final String NAME = "sms_message_info";

    /**
     * Maps each item to one ContentValues row holding msg_no, name, hp_no and the two result
     * fields, then sends them all in a single DBProvider.bulkInsert call. The primary key is
     * (msg_no, hp_no), so two items that share both values conflict with each other or with a
     * stored row.
     */
    public static void insertSMSmessageInfoList(final ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList) {
        ArrayList<ContentValues> insertList = new ArrayList<>();

        ContentValues cv;
        for (ChatSMSmessageInfo chatSMSmessageInfo : chatSMSmessageInfoList) {
            cv = new ContentValues();

            cv.put(SMS_MESSAGE_NO, chatSMSmessageInfo.getMsg_no());
            cv.put(SMS_NAME, chatSMSmessageInfo.getName());
            cv.put(SMS_HP_NO, chatSMSmessageInfo.getHp_no());
            cv.put(SMS_SEND_RESULT_VALUE, chatSMSmessageInfo.getSend_result_value());
            cv.put(SMS_SEND_RESULT_REASON, chatSMSmessageInfo.getSend_result_reason());
            insertList.add(cv);
        }

        // An empty input list makes no database call at all.
        if (insertList.size() > 0) {
            ContentValues[] arr = new ContentValues[insertList.size()];
            DBProvider.bulkInsert(NAME, insertList.toArray(arr));
        }
    }

    /**
     * Returns every recipient row stored for one message number, as a new list that is empty
     * rather than null when nothing matches.
     */
    public static ArrayList<ChatSMSmessageInfo> getChatSMSmessageInfoList(Context context, final String msgNo) {

        String sql = "SELECT " + SMS_MESSAGE_NO + ", " + SMS_HP_NO + ", " + SMS_NAME + ", " + SMS_SEND_RESULT_VALUE + ", " + SMS_SEND_RESULT_REASON
                + " FROM " + NAME + " WHERE " + SMS_MESSAGE_NO + " = ?";
        // String.valueOf turns a null msgNo into the text "null", which is then bound as an
        // ordinary value.
        String[] args = new String[]{String.valueOf(msgNo)};

        // The list built inside the callback is what rawQuery hands back here, as the cast relies
        // on.
        ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList = (ArrayList<ChatSMSmessageInfo>) DBProvider.rawQuery(sql, args, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList = new ArrayList<>();

                try {
                    if (cursor != null && cursor.getCount() > 0) {
                        if (cursor.moveToFirst()) {
                            // Column indexes are looked up once before the loop, since they are
                            // the same for every row.
                            final int messageNoIndex = cursor.getColumnIndex(SMS_MESSAGE_NO);
                            final int hpNoIndex = cursor.getColumnIndex(SMS_HP_NO);
                            final int nameIndex = cursor.getColumnIndex(SMS_NAME);
                            final int sendResultIndex = cursor.getColumnIndex(SMS_SEND_RESULT_VALUE);
                            final int sendResultReasonIndex = cursor.getColumnIndex(SMS_SEND_RESULT_REASON);
                            ChatSMSmessageInfo chatSMSmessageInfo;
                            do {
                                chatSMSmessageInfo = new ChatSMSmessageInfo();
                                chatSMSmessageInfo.setMsg_no(cursor.getString(messageNoIndex));
                                chatSMSmessageInfo.setHp_no(cursor.getString(hpNoIndex));
                                chatSMSmessageInfo.setName(cursor.getString(nameIndex));
                                chatSMSmessageInfo.setSend_result_value(cursor.getString(sendResultIndex));
                                chatSMSmessageInfo.setSend_result_reason(cursor.getString(sendResultReasonIndex));

                                chatSMSmessageInfoList.add(chatSMSmessageInfo);
                            } while (cursor.moveToNext());
                        }
                    }
                } catch (Exception e) {
                    // returns the rows read so far
                } finally {
                    // Closing in finally releases the cursor even when reading a row throws.
                    if (cursor != null) {
                        cursor.close();
                    }
                }

                return chatSMSmessageInfoList;
            }
        });

        return chatSMSmessageInfoList;
    }

    /**
     * Runs one UPDATE per item, matched by msg_no only, so each item's result value and reason are
     * written to every recipient row of that message.
     */
    public static void updateChatSMSmessageInfoList(Context context, final ArrayList<ChatSMSmessageInfo> chatSMSmessageInfoList) {

        for (ChatSMSmessageInfo chatSMSmessageInfo : chatSMSmessageInfoList) {

            // Each CASE keeps the stored column when its argument is an empty string and otherwise
            // writes the argument; for example, value "" with reason "x" leaves send_result_value
            // untouched and sets send_result_reason to "x".
            String query = "UPDATE " + NAME + " SET " + SMS_SEND_RESULT_VALUE + " = case when ? = '' then " + SMS_SEND_RESULT_VALUE + " else ? end"
                    + ", " + SMS_SEND_RESULT_REASON + " = case when ? = '' then " + SMS_SEND_RESULT_REASON + " else ? end"
                    + " WHERE " + SMS_MESSAGE_NO + " = ?";

            // Each value is bound twice because its CASE uses it once in the comparison and once
            // as the new value; the order must follow the five placeholders.
            String[] args = new String[]{chatSMSmessageInfo.getSend_result_value(), chatSMSmessageInfo.getSend_result_value()
                    , chatSMSmessageInfo.getSend_result_reason(), chatSMSmessageInfo.getSend_result_reason(), chatSMSmessageInfo.getMsg_no()};

            DBProvider.execSQL(query, args);
        }
    }

    /**
     * Updates a single recipient row, matched by both msg_no and hp_no, and touches only
     * send_result_value; the stored reason stays as it is.
     */
    public static void updateChatSMSmessageInfo(final Context context, final ChatSMSmessageInfo chatSMSmessageInfo) {

        final String query = "UPDATE " + NAME + " SET " + SMS_SEND_RESULT_VALUE + " = case when ? = '' then " + SMS_SEND_RESULT_VALUE + " else ? end"
                + " WHERE " + SMS_MESSAGE_NO + " = ?" + " and " + SMS_HP_NO + " = ?";

        final String[] args = new String[]{chatSMSmessageInfo.getSend_result_value(), chatSMSmessageInfo.getSend_result_value()
                , chatSMSmessageInfo.getMsg_no(), chatSMSmessageInfo.getHp_no()};

        DBProvider.execSQL(query, args);
    }

    /**
     * Renames the message number on every row that holds beforeMessageNo. An empty afterMessageNo
     * leaves the rows unchanged, through the same CASE pattern as the result updates.
     */
    public static void updateChatSMSmessageNo(final String beforeMessageNo, final String afterMessageNo) {

        String query = "UPDATE " + NAME + " SET " + SMS_MESSAGE_NO + " = case when ? = '' then " + SMS_MESSAGE_NO + " else ? end" + " WHERE " + SMS_MESSAGE_NO + " = ?";

        String[] args = new String[]{afterMessageNo, afterMessageNo, beforeMessageNo};

        DBProvider.execSQL(query, args);
    }

    /**********************************************DatabaseTable****************************************************************************************/
    // SMS 메세지 전송 정보
    private static final String SMS_MESSAGE_NO = "msg_no";
    private static final String SMS_HP_NO = "hp_no";
    private static final String SMS_NAME = "name";
    private static final String SMS_SEND_RESULT_VALUE = "send_result_value";
    private static final String SMS_SEND_RESULT_REASON = "send_result_reason";

    /**
     * The tabs are only whitespace to SQLite. The composite primary key makes each msg_no and
     * hp_no pair unique within the table.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NAME + "( "
                    + SMS_MESSAGE_NO + "\t\t\t\t\t\tTEXT, "
                    + SMS_HP_NO + "\t\t\t\t\t\tTEXT, "
                    + SMS_NAME + "\t\t\t\t\t\t\tTEXT, "
                    + "qid" + "\t\t\t\t\t\t\tTEXT, "
                    + SMS_SEND_RESULT_VALUE + "\t\t\tTEXT, "
                    + SMS_SEND_RESULT_REASON + "\t\t\tTEXT, "
                    + "PRIMARY KEY(" + SMS_MESSAGE_NO + ", " + SMS_HP_NO + ") "
                    + ");";

    /*************************Constructor******************************************************************************************************/
    public SMSTable() {
    }

    /*************************Override Method**************************************************************************************************/

    public void onCreate(final androidx.sqlite.db.SupportSQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS makes a repeated call harmless.
        sqLiteDatabase.execSQL(CREATE_TABLE);
    }

    public void onUpgrade(final SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The table is created during upgrades from any version below 30; IF NOT EXISTS means
        // nothing changes where it already exists.
        if (oldVersion < 30) {
            sqLiteDatabase.execSQL(CREATE_TABLE);
        }
    }
}
