/*
 * Keeps one SQLite row per whiteboard canvas, tagged with the user it belongs to, and gives static
 * helpers to load, insert, look up, flag and delete those rows. Every read goes through
 * DBProvider.rawQuery with an ExecCursor callback that copies the cursor columns into
 * WhiteBoardCanvasDb objects, closes the cursor and returns the result, which the caller then
 * casts. Overloads that take no user fill in DeviceInfo.getUserSeqKey(), so most queries only see
 * rows of the current user. The instance methods build the table and its two indexes, and bring
 * older schemas up to date step by step through the DatabaseTable interface.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.ui.whiteboard.WhiteBoardCanvasDb;
import net.sytador.qpost.util.QUtil;

/**
 * The static helpers need no instance; an instance is only used as a DatabaseTable, to create and
 * upgrade the schema.
 */
public class WhiteBoardCanvasTable implements DatabaseTable {

    public static final String NAME = "whiteboard_canvas_db";

    /**
     * The primary key is canvas_no alone, so two rows can never share a canvas_no, even with
     * different user_seq or room_no values. Every column is TEXT, including flags and dates, so
     * comparisons and ordering on them are string comparisons.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS " + NAME + "( "
            + "user_seq TEXT, "
            + "room_no TEXT, "
            + "canvas_no TEXT PRIMARY KEY NOT NULL, "
            + "canvas_name TEXT, "
            + "canvas_thumbnail TEXT, "
            + "canvas_date TEXT, "
            + "canvas_new_message_yn TEXT, "
            + "is_live TEXT, "
            + "owner_yn TEXT, "
            + "owner_only_use TEXT"
            + ");";

    /**
     * Serves the lookups that filter on room_no.
     */
    private static final String CREATE_INDEX__ROOM_NO = "CREATE INDEX IF NOT EXISTS idx__whiteboard_canvas_db__room_no on whiteboard_canvas_db(room_no);";
    /**
     * The column order lets this index serve filters on user_seq alone, on user_seq with room_no,
     * and on all three columns, as getWhiteBoardCanvas does.
     */
    private static final String CREATE_INDEX__USER_SEQ__ROOM_NO__CANVAS_NO = "CREATE INDEX IF NOT EXISTS idx__whiteboard_canvas_db__user_seq__room_no__canvas_no on whiteboard_canvas_db(user_seq, room_no, canvas_no);";

    /**
     * Returns every canvas of one room that belongs to the current device user, newest canvas_date
     * first. If nothing matches, the callback returns an empty list rather than null.
     */
    public static ArrayList<WhiteBoardCanvasDb> loadWhiteBoardCanvasDBList(final String mRoomNo) {
        // canvas_date is TEXT, so DESC orders by string, and the result is only chronological if
        // dates are written with a fixed width; for example "9" sorts above "10".
        return (ArrayList<WhiteBoardCanvasDb>) DBProvider.rawQuery("" +
                "SELECT * FROM " + NAME + " " +
                "WHERE room_no = ? " +
                "AND user_seq = ? " +
                "ORDER BY canvas_date DESC"
                , new String[]{mRoomNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        ArrayList<WhiteBoardCanvasDb> list = new ArrayList<>();
                        // The getCount check and the moveToFirst check both guard the do-while
                        // loop, which reads the current row before it first advances.
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    WhiteBoardCanvasDb item = new WhiteBoardCanvasDb();
                                    // getColumnIndexOrThrow throws IllegalArgumentException if a
                                    // column is absent, so this mapping needs a table that has all
                                    // ten columns, as the upgrade steps ensure.
                                    item.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                                    item.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                    item.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas_no")));
                                    item.setCanvasName(cursor.getString(cursor.getColumnIndexOrThrow("canvas_name")));
                                    item.setCanvasThumb(cursor.getString(cursor.getColumnIndexOrThrow("canvas_thumbnail")));
                                    item.setCanvasDate(cursor.getString(cursor.getColumnIndexOrThrow("canvas_date")));
                                    item.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                    item.setCanvasIsLive(cursor.getString(cursor.getColumnIndexOrThrow("is_live")));
                                    item.setCanvasOwnerYn(cursor.getString(cursor.getColumnIndexOrThrow("owner_yn")));
                                    item.setCanvasOwnerOnlyUse(cursor.getString(cursor.getColumnIndexOrThrow("owner_only_use")));

                                    list.add(item);
                                } while (cursor.moveToNext());
                            }
                        }
                        // The callback closes the cursor itself, so the list must hold plain
                        // strings copied out of the rows, never a cursor reference.
                        if (cursor != null) {
                            cursor.close();
                        }
                        return list;
                    }
                });
    }

    /**
     * Convenience form that stores the row under the current device user.
     */
    public static void insertWhiteBoardCanvas(final WhiteBoardCanvasDb whiteBoardCanvasDb) {
        insertWhiteBoardCanvas(whiteBoardCanvasDb, DeviceInfo.getUserSeqKey());
    }

    /**
     * The userSeq argument, not the value held in the object, goes into user_seq, so the same
     * object can be stored for another user.
     */
    public static void insertWhiteBoardCanvas(final WhiteBoardCanvasDb whiteBoardCanvasDb, String userSeq) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("user_seq", userSeq);
        contentValues.put("room_no", whiteBoardCanvasDb.getRoomNo());
        contentValues.put("canvas_no", whiteBoardCanvasDb.getCanvasNo());
        contentValues.put("canvas_name", whiteBoardCanvasDb.getCanvasName());
        contentValues.put("canvas_thumbnail", whiteBoardCanvasDb.getCanvasThumb());
        contentValues.put("canvas_date", whiteBoardCanvasDb.getCanvasDate());
        contentValues.put("canvas_new_message_yn", whiteBoardCanvasDb.getCanvasNewMessageYn());
        contentValues.put("is_live", whiteBoardCanvasDb.getCanvasIsLive());
        contentValues.put("owner_yn", whiteBoardCanvasDb.getCanvasOwnerYn());
        contentValues.put("owner_only_use", whiteBoardCanvasDb.getCanvasOwnerOnlyUse());

        // canvas_no is the sole primary key, so inserting a canvas_no that already exists breaks
        // the table constraint, whatever its user or room.
        DBProvider.insert(NAME, contentValues);
    }

    public static WhiteBoardCanvasDb getWhiteBoardCanvas(final String roomNo, final String canvasNo) {
        return getWhiteBoardCanvas(roomNo, canvasNo, DeviceInfo.getUserSeqKey());
    }

    /**
     * Matches on room, canvas and user together and returns null when no row matches.
     */
    public static WhiteBoardCanvasDb getWhiteBoardCanvas(final String roomNo, final String canvasNo, String userSeq) {
        return (WhiteBoardCanvasDb) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE room_no = ? and canvas_no = ? and user_seq = ?"
                , new String[]{roomNo, canvasNo, userSeq}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        WhiteBoardCanvasDb whiteBoardCanvasDb = null;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                // Each pass replaces the object, so if several rows matched the
                                // last one would win. The primary key on canvas_no allows at most
                                // one match, so the loop runs once.
                                do {
                                    whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                                    whiteBoardCanvasDb.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                                    whiteBoardCanvasDb.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                    whiteBoardCanvasDb.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas_no")));
                                    whiteBoardCanvasDb.setCanvasName(cursor.getString(cursor.getColumnIndexOrThrow("canvas_name")));
                                    whiteBoardCanvasDb.setCanvasThumb(cursor.getString(cursor.getColumnIndexOrThrow("canvas_thumbnail")));
                                    whiteBoardCanvasDb.setCanvasDate(cursor.getString(cursor.getColumnIndexOrThrow("canvas_date")));
                                    whiteBoardCanvasDb.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                    whiteBoardCanvasDb.setCanvasIsLive(cursor.getString(cursor.getColumnIndexOrThrow("is_live")));
                                    whiteBoardCanvasDb.setCanvasOwnerYn(cursor.getString(cursor.getColumnIndexOrThrow("owner_yn")));
                                    whiteBoardCanvasDb.setCanvasOwnerOnlyUse(cursor.getString(cursor.getColumnIndexOrThrow("owner_only_use")));
                                } while (cursor.moveToNext());
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        return whiteBoardCanvasDb;
                    }
                });
    }

    /**
     * The WHERE values come from the object, not from DeviceInfo, so the object's userSeq, roomNo
     * and canvasNo must all be set, as they are on objects read back by the loaders here.
     */
    public static void deleteWhiteBoardCanvas(final WhiteBoardCanvasDb whiteBoardCanvasDb) {
        DBProvider.delete(NAME, "user_seq = ? and room_no = ? and canvas_no = ?", new String[]{whiteBoardCanvasDb.getUserSeq(), whiteBoardCanvasDb.getRoomNo(), whiteBoardCanvasDb.getCanvasNo()});
    }

    /**
     * Changes only canvas_date and the new-message flag. The row is chosen by the canvasNo
     * argument and userSeq; the object supplies only the date, and its own canvasNo and roomNo are
     * ignored.
     */
    public static void updateWhiteBoardCanvasWithNewMessage(final String canvasNo, final WhiteBoardCanvasDb whiteBoardCanvasDb, final boolean updateLastMsg, String userSeq) {
        ContentValues values = new ContentValues();
        values.put("canvas_date", whiteBoardCanvasDb.getCanvasDate());
        // Stores the flag as "Y" or "N"; for example, updateLastMsg true writes "Y", which
        // whiteBoardCanvasIsNewMessageByRoomNo then counts.
        values.put("canvas_new_message_yn", updateLastMsg ? "Y" : "N");
        DBProvider.update(NAME, values, "user_seq=? and canvas_no=?", new String[]{userSeq, canvasNo});
    }

    /**
     * Convenience form that scopes the update to the current device user.
     */
    public static void updateWhiteBoardCanvas(final String canvasNo, final String column, final String value) {
        updateWhiteBoardCanvas(canvasNo, column, value, DeviceInfo.getUserSeqKey());
    }

    public static void updateWhiteBoardCanvas(final String canvasNo, final String column, final String value, String userSeq) {
        ContentValues values = new ContentValues();
        // The column argument becomes the SET column name, so it must be one of this table's
        // column names; only the value is passed as data.
        values.put(column, value);
        DBProvider.update(NAME, values, "user_seq=? and canvas_no=?",
                new String[]{userSeq, canvasNo});
    }

    /**
     * Adds canvas_thumbnail through DBProvider rather than through a database passed in. SQLite
     * refuses ADD COLUMN for a column that already exists, and CREATE_TABLE already includes this
     * one.
     */
    public static void alterColumn() {
        DBProvider.execSQL("ALTER TABLE " + NAME + " ADD COLUMN canvas_thumbnail TEXT", null);
    }

    /**
     * Returns the largest whole number stored in is_live among the current user's canvases in the
     * room, or 0 if there is none.
     */
    public static int countWhiteBoardCanvasNoLiveDB(final String mRoomNo) {
        // Rows with a NULL is_live are left out in SQL, so Integer.parseInt below never receives
        // null from them. The ORDER BY has no effect on the maximum.
        ArrayList<WhiteBoardCanvasDb> boardList = (ArrayList<WhiteBoardCanvasDb>) DBProvider.rawQuery(
                "SELECT * FROM " + NAME + " " +
                        "WHERE room_no = ? " +
                        "AND is_live NOT NULL " +
                        "AND user_seq = ? " +
                        "ORDER BY canvas_date DESC"
                , new String[]{mRoomNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        ArrayList<WhiteBoardCanvasDb> list = new ArrayList<>();
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    WhiteBoardCanvasDb item = new WhiteBoardCanvasDb();
                                    item.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                                    item.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                    item.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas_no")));
                                    item.setCanvasName(cursor.getString(cursor.getColumnIndexOrThrow("canvas_name")));
                                    item.setCanvasThumb(cursor.getString(cursor.getColumnIndexOrThrow("canvas_thumbnail")));
                                    item.setCanvasDate(cursor.getString(cursor.getColumnIndexOrThrow("canvas_date")));
                                    item.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                    item.setCanvasIsLive(cursor.getString(cursor.getColumnIndexOrThrow("is_live")));
                                    item.setCanvasOwnerYn(cursor.getString(cursor.getColumnIndexOrThrow("owner_yn")));
                                    item.setCanvasOwnerOnlyUse(cursor.getString(cursor.getColumnIndexOrThrow("owner_only_use")));

                                    list.add(item);
                                } while (cursor.moveToNext());
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }

                        return list;
                    }
                });

        // Starting at 0 means a room whose values are all zero, negative or non-numeric yields 0.
        // For example, is_live values "3", "Y" and "7" give 7, because parsing "Y" throws and that
        // row is skipped.
        int num = 0;
        for (WhiteBoardCanvasDb item : boardList) {
            try {
                int maxNum = Integer.parseInt(item.getCanvasIsLive());
                if (maxNum > num) {
                    num = maxNum;
                }
            } catch (NumberFormatException e) {
                // non-numeric is_live values are skipped
            }
        }
        return num;
    }

    /**
     * Reads one row by room, canvas and current user, then reports whether its is_live value
     * passes the two QUtil checks below.
     */
    public static boolean whiteBoardCanvasIsLive(final String roomNo, final String canvasNo) {
        WhiteBoardCanvasDb item = (WhiteBoardCanvasDb) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE room_no = ? and canvas_no = ? and user_seq = ?"
                , new String[]{roomNo, canvasNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        WhiteBoardCanvasDb whiteBoardCanvasDb = null;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                                    whiteBoardCanvasDb.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                                    whiteBoardCanvasDb.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                    whiteBoardCanvasDb.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas_no")));
                                    whiteBoardCanvasDb.setCanvasName(cursor.getString(cursor.getColumnIndexOrThrow("canvas_name")));
                                    whiteBoardCanvasDb.setCanvasThumb(cursor.getString(cursor.getColumnIndexOrThrow("canvas_thumbnail")));
                                    whiteBoardCanvasDb.setCanvasDate(cursor.getString(cursor.getColumnIndexOrThrow("canvas_date")));
                                    whiteBoardCanvasDb.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                    whiteBoardCanvasDb.setCanvasIsLive(cursor.getString(cursor.getColumnIndexOrThrow("is_live")));
                                    whiteBoardCanvasDb.setCanvasOwnerYn(cursor.getString(cursor.getColumnIndexOrThrow("owner_yn")));
                                    whiteBoardCanvasDb.setCanvasOwnerOnlyUse(cursor.getString(cursor.getColumnIndexOrThrow("owner_only_use")));
                                } while (cursor.moveToNext());
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        return whiteBoardCanvasDb;
                    }
                });

        // Returns true when QUtil.isSafeEmptyCheck reports false for the value, and also when the
        // value equals "Y" by QUtil.safeEqual. Any other outcome gives false.
        if (!QUtil.isSafeEmptyCheck(item.getCanvasIsLive())) {
            return true;
        } else if (QUtil.safeEqual(item.getCanvasIsLive(), "Y")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Counts the current user's canvases in the room whose flag is 'Y' or the empty string, and
     * hands the cursor to the caller's execCursor. The count is returned in column badge_cnt.
     */
    public static void whiteBoardCanvasIsNewMessageByRoomNo(final String roomNo, final DBProvider.ExecCursor execCursor) {
        // In SQLite, LIKE without wildcards matches case-insensitively for ASCII, so 'y' is
        // counted too. A NULL flag matches neither test and is not counted.
        DBProvider.rawQuery("SELECT count(canvas_no) as badge_cnt FROM " + NAME + " WHERE room_no = ? and user_seq = ? and (canvas_new_message_yn like 'Y' or canvas_new_message_yn = '')"
                , new String[]{roomNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        // An aggregate COUNT always yields exactly one row, so the caller's
                        // callback runs whenever the cursor is non-null, even when the count is 0.
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                // The cursor is closed right after this call returns, so the
                                // caller must read badge_cnt inside execute and must not keep the
                                // cursor.
                                execCursor.execute(cursor);
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        // The outer callback returns null because the result is delivered only
                        // through execCursor.
                        return null;
                    }
                });
    }

    /**
     * Looks up the canvas by canvas_no and current user only, with no room filter. Unlike the
     * other loaders, it copies just the new-message flag into the object.
     */
    public static boolean whiteBoardCanvasIsNewMessage(final String canvasNo) {
        WhiteBoardCanvasDb item = (WhiteBoardCanvasDb) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE canvas_no = ? and user_seq = ?"
                , new String[]{canvasNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        WhiteBoardCanvasDb whiteBoardCanvasDb = null;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                                    whiteBoardCanvasDb.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                } while (cursor.moveToNext());
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        return whiteBoardCanvasDb;
                    }
                });

        // Applies the same two QUtil checks as whiteBoardCanvasIsLive, but to
        // canvas_new_message_yn.
        if (!QUtil.isSafeEmptyCheck(item.getCanvasNewMessageYn())) {
            return true;
        } else if (QUtil.safeEqual(item.getCanvasNewMessageYn(), "Y")) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the raw owner_only_use string of the current user's canvas with no interpretation.
     * Rows upgraded from older schemas hold '' here because of the column DEFAULT added in
     * onUpgrade.
     */
    public static String whiteBoardCanvasReadOnly(final String canvasNo) {
        WhiteBoardCanvasDb item = (WhiteBoardCanvasDb) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE canvas_no = ? and user_seq = ?"
                , new String[]{canvasNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        WhiteBoardCanvasDb whiteBoardCanvasDb = null;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                                    whiteBoardCanvasDb.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                                    whiteBoardCanvasDb.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                    whiteBoardCanvasDb.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas_no")));
                                    whiteBoardCanvasDb.setCanvasName(cursor.getString(cursor.getColumnIndexOrThrow("canvas_name")));
                                    whiteBoardCanvasDb.setCanvasThumb(cursor.getString(cursor.getColumnIndexOrThrow("canvas_thumbnail")));
                                    whiteBoardCanvasDb.setCanvasDate(cursor.getString(cursor.getColumnIndexOrThrow("canvas_date")));
                                    whiteBoardCanvasDb.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                    whiteBoardCanvasDb.setCanvasIsLive(cursor.getString(cursor.getColumnIndexOrThrow("is_live")));
                                    whiteBoardCanvasDb.setCanvasOwnerYn(cursor.getString(cursor.getColumnIndexOrThrow("owner_yn")));
                                    whiteBoardCanvasDb.setCanvasOwnerOnlyUse(cursor.getString(cursor.getColumnIndexOrThrow("owner_only_use")));
                                } while (cursor.moveToNext());
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        return whiteBoardCanvasDb;
                    }
                });

        return item.getCanvasOwnerOnlyUse();
    }

    /**
     * Same full-row mapping as getWhiteBoardCanvas, but matched on canvas_no and the current user
     * without a room. Returns null when no row matches.
     */
    public static WhiteBoardCanvasDb whiteBoardCanvasObject(final String canvasNo) {
        WhiteBoardCanvasDb item = (WhiteBoardCanvasDb) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE canvas_no = ? and user_seq = ?"
                , new String[]{canvasNo, DeviceInfo.getUserSeqKey()}, new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor cursor) {
                        WhiteBoardCanvasDb whiteBoardCanvasDb = null;
                        if (cursor != null && cursor.getCount() > 0) {
                            if (cursor.moveToFirst()) {
                                do {
                                    whiteBoardCanvasDb = new WhiteBoardCanvasDb();
                                    whiteBoardCanvasDb.setUserSeq(cursor.getString(cursor.getColumnIndexOrThrow("user_seq")));
                                    whiteBoardCanvasDb.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                                    whiteBoardCanvasDb.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas_no")));
                                    whiteBoardCanvasDb.setCanvasName(cursor.getString(cursor.getColumnIndexOrThrow("canvas_name")));
                                    whiteBoardCanvasDb.setCanvasThumb(cursor.getString(cursor.getColumnIndexOrThrow("canvas_thumbnail")));
                                    whiteBoardCanvasDb.setCanvasDate(cursor.getString(cursor.getColumnIndexOrThrow("canvas_date")));
                                    whiteBoardCanvasDb.setCanvasNewMessageYn(cursor.getString(cursor.getColumnIndexOrThrow("canvas_new_message_yn")));
                                    whiteBoardCanvasDb.setCanvasIsLive(cursor.getString(cursor.getColumnIndexOrThrow("is_live")));
                                    whiteBoardCanvasDb.setCanvasOwnerYn(cursor.getString(cursor.getColumnIndexOrThrow("owner_yn")));
                                    whiteBoardCanvasDb.setCanvasOwnerOnlyUse(cursor.getString(cursor.getColumnIndexOrThrow("owner_only_use")));
                                } while (cursor.moveToNext());
                            }
                        }
                        if (cursor != null) {
                            cursor.close();
                        }
                        return whiteBoardCanvasDb;
                    }
                });
        return item;
    }

    /**
     * Table name reported through the DatabaseTable interface.
     */
    @Override
    public String getTableName() {
        return NAME;
    }

    /**
     * Creates the table before its indexes, since CREATE INDEX needs the table to exist. The IF
     * NOT EXISTS clauses make a repeated call harmless.
     */
    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_INDEX__ROOM_NO);
        db.execSQL(CREATE_INDEX__USER_SEQ__ROOM_NO__CANVAS_NO);
    }

    /**
     * The version checks are not exclusive, so every step newer than oldVersion runs in order. For
     * example, oldVersion 48 runs the steps for 49, 53, 70 and 100, while oldVersion 60 runs only
     * the steps for 70 and 100.
     */
    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 47) {
            db.execSQL(CREATE_TABLE);
        }

        if (oldVersion < 49) {
            // Adds is_live to tables whose schema lacks it, so the later copy in migrationTable
            // can select it.
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN is_live TEXT");
        }

        if (oldVersion < 53) {
            // DEFAULT '' gives existing rows an empty string instead of NULL in both new columns.
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN owner_yn TEXT DEFAULT ''");
            db.execSQL("ALTER TABLE " + NAME + " ADD COLUMN owner_only_use TEXT DEFAULT ''");
        }

        if (oldVersion < 70) {
            // Index creation goes through DBProvider.execSQL with the db passed in, whereas the
            // other steps call db.execSQL directly.
            DBProvider.execSQL(db, CREATE_INDEX__ROOM_NO);
            DBProvider.execSQL(db, CREATE_INDEX__USER_SEQ__ROOM_NO__CANVAS_NO);
        }

        if (oldVersion < 100) {
            // Runs last, after the columns listed in COLUMN_LIST have been added by the earlier
            // steps, because the copy selects all ten of them from the old table.
            migrationTable(db);
        }
    }

    /**
     * Rebuilds the table with the current CREATE_TABLE definition, keeping the listed columns of
     * every row, so the table gets the current constraints, including the canvas_no primary key.
     */
    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        final String TABLE_NAME = NAME;
        // CREATE_TABLE.replace swaps every occurrence of NAME in the SQL, and only the table name
        // contains it, so the copy is built as whiteboard_canvas_db2.
        final String NEW_TABLE_NAME = NAME + "2";
        // The same column list is used for both the INSERT target and the SELECT source, so values
        // keep their columns. Any column missing from this list would come out NULL in the rebuilt
        // table.
        final String COLUMN_LIST = "user_seq, room_no, canvas_no, canvas_name, canvas_thumbnail, canvas_date, canvas_new_message_yn, is_live, owner_yn, owner_only_use";

        // table 생성 ( 컬럼 데이터 포함 )
        db.execSQL(CREATE_TABLE.replace(TABLE_NAME, NEW_TABLE_NAME));

        // 신규 table로 기존 테이블에서 데이터 존재하는 컬럼 복사
        db.execSQL("INSERT INTO  " + NEW_TABLE_NAME + " ( " + COLUMN_LIST + " ) SELECT " + COLUMN_LIST + " from  " + NAME + ";");

        // 기존 table drop
        db.execSQL("DROP TABLE  " + TABLE_NAME + ";");

        // 신규 table 이름 변경
        db.execSQL("ALTER TABLE  " + NEW_TABLE_NAME + " rename to  " + TABLE_NAME + ";");

        // SQLite drops a table's indexes along with the table, so both indexes must be created
        // again on the renamed table.
        DBProvider.execSQL(db, CREATE_INDEX__ROOM_NO);
        DBProvider.execSQL(db, CREATE_INDEX__USER_SEQ__ROOM_NO__CANVAS_NO);
    }
}
