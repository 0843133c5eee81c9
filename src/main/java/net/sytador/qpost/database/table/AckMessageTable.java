/*
 * Stores acknowledgement messages in the chat_ack table, keyed by a message number or index and
 * tagged with a user seq. getAckMessage reads one ack text for a number and user and then deletes
 * that row. getExistAckMessage turns a comma-separated list of numbers into a bound IN query and
 * reports which ones exist for a user. Rows are written in bulk from ContentValues made by
 * Builder. onCreate and onUpgrade create the table and index, and older databases are rebuilt
 * through migrationTable.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;

public class AckMessageTable implements DatabaseTable {
    public static final String NAME = "chat_ack";

    /**
     * Callers must pass whereArgs in this order: message number or index first, then user seq.
     */
    public static final String WHERE = "msg_no_or_idx = ? and user_seq = ?";

    /**
     * The primary key is msg_no_or_idx alone, and user_seq is a plain column that is not part of
     * that key.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + NAME + "( "
            + COLUMNS.MSG_NO.getName() + "             TEXT PRIMARY KEY NOT NULL, "
            + COLUMNS.MSG.getName() + "                TEXT, "
            + UserTable.COLUMNS.USER_SEQ.getName() + " TEXT );";

    private static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS chat_ack_index ON chat_ack(msg_no_or_idx);";

    public static final String getAckMessage(final String msgNoOrIndex, String userSeq) {
        final String column = AckMessageTable.COLUMNS.MSG.getName();

        String[] whereArgs = new String[] { msgNoOrIndex, userSeq };

        // The query result is cast to String because the callback below returns either the msg
        // text or "".
        String acMessage = (String) DBProvider.query(NAME,
                new String[] { AckMessageTable.COLUMNS.MSG.getName() },
                AckMessageTable.WHERE,
                whereArgs, null, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        // Returns "" when the cursor is null or has no rows, so callers get an
                        // empty string rather than null for a missing ack.
                        return cursor != null && cursor.getCount() > 0 && cursor.moveToFirst() ?
                                cursor.getString(cursor.getColumnIndex(column)) : "";
                    }
                });

        // the ack message is consumed once read
        DBProvider.delete(NAME, WHERE, whereArgs);

        return acMessage;
    }

    public static ArrayList<String> getExistAckMessage(final String refMsgNos, String userSeq) {
        final String noColumnName = COLUMNS.MSG_NO.getName();

        ArrayList<String> args = new ArrayList<>();
        // userSeq goes first because its placeholder comes before the IN list in the query text.
        args.add(userSeq);

        StringBuilder placeholders = new StringBuilder();
        // For "'a', 'b'" this yields placeholders "?, ?" and args [userSeq, a, b], so values are
        // bound and not spliced into the SQL.
        for (String msgNo : splitMsgNos(refMsgNos)) {
            if (placeholders.length() > 0) {
                placeholders.append(", ");
            }
            placeholders.append('?');
            args.add(msgNo);
        }

        String query = "SELECT " + noColumnName + " FROM " + NAME
                    + " WHERE user_seq = ? AND " + noColumnName + " in (" + placeholders + ")";

        return (ArrayList<String>) DBProvider.rawQuery(query, args.toArray(new String[args.size()]),
                new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        ArrayList<String> existIdxList = new ArrayList<>();

                        if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                            do {
                                existIdxList.add(cursor.getString(cursor.getColumnIndexOrThrow(noColumnName)));
                            } while (cursor.moveToNext());
                        }

                        // This callback closes the cursor itself once every row has been copied
                        // into the list.
                        if (cursor != null) {
                            cursor.close();
                        }

                        return existIdxList;
                    }
                });
    }

    /**
     * Splits on commas, trims each token, strips one matching pair of single or double quotes,
     * turns doubled quotes into single ones and drops empty tokens, so " 'it''s' ,\"x\", ," gives
     * [it's, x]; null input gives an empty list.
     */
    private static ArrayList<String> splitMsgNos(String refMsgNos) {
        ArrayList<String> msgNos = new ArrayList<>();

        if (refMsgNos == null) {
            return msgNos;
        }

        for (String token : refMsgNos.split(",")) {
            String value = token.trim();

            // The length check keeps a lone quote character from reaching substring(1, 0), which
            // would throw.
            if (value.length() >= 2 && value.startsWith("'") && value.endsWith("'")) {
                value = value.substring(1, value.length() - 1).replace("''", "'");
            } else if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1).replace("\"\"", "\"");
            }

            if (!value.isEmpty()) {
                msgNos.add(value);
            }
        }

        return msgNos;
    }

    public static void insertAckMsgList(ContentValues[] contentValues) {
        DBProvider.bulkInsert(NAME, contentValues);
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_INDEX);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // A database older than version 45 gets the table and index created, and one older than 94
        // also has the table rebuilt.
        if (oldVersion < 45) {
            db.execSQL(CREATE_TABLE);
            db.execSQL(CREATE_INDEX);
        }

        if (oldVersion < 94) {
            migrationTable(db);   
        }
    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        // The temporary table is named "chat_ack2".
        String backTableName = AckMessageTable.NAME + 2;

        // replace changes the name only in the table name, since no column name contains
        // "chat_ack".
        db.execSQL(CREATE_TABLE.replace(NAME, backTableName));

        db.execSQL("INSERT INTO  " + backTableName + " ( msg_no_or_idx, msg, user_seq ) "
                + "SELECT msg_no_or_idx, msg, user_seq from  " + AckMessageTable.NAME + ";");

        // Dropping the table in SQLite also drops its index, so CREATE_INDEX has to run again
        // after the rename.
        db.execSQL("DROP TABLE  " + AckMessageTable.NAME + ";");
        db.execSQL("ALTER TABLE  " + backTableName + " rename to  " + AckMessageTable.NAME + ";");

        db.execSQL(CREATE_INDEX);
    }

    @Override
    public String getTableName() {
        return NAME;
    }

    enum COLUMNS {
        MSG_NO("msg_no_or_idx"),
        MSG("msg");

        private String name;

        COLUMNS(String name) {
            this.name = name;
        }

        /**
         * Returns msg_no_or_idx, then msg, then user_seq, following the enum order with the user
         * column added last.
         */
        public static String[] getColumns() {
            ArrayList<String> colList = new ArrayList<>();

            for (COLUMNS c : COLUMNS.values()) {
                colList.add(c.getName());
            }

            colList.add(UserTable.COLUMNS.USER_SEQ.getName());

            return colList.toArray(new String[colList.size()]);
        }

        public String getName() {
            return name;
        }
    }

    /**
     * One Builder holds a single ContentValues, so each setter and build call changes and returns
     * that same instance.
     */
    public static class Builder {

        ContentValues values = new ContentValues();

        public Builder MsgNo(final String msgNoOrIndex) {
            values.put(COLUMNS.MSG_NO.getName(), msgNoOrIndex);
            return this;
        }

        public Builder Msg(final String ackMsg) {
            values.put(COLUMNS.MSG.getName(), ackMsg);
            return this;
        }

        /**
         * When isAddUserKey is false, no user_seq value is put, and the row's user_seq stays NULL
         * on insert.
         */
        public ContentValues build(boolean isAddUserKey, String userKey) {
            if (isAddUserKey) {
                values.put(UserTable.COLUMNS.USER_SEQ.getName(), userKey);
            }

            return values;
        }
    }
}
