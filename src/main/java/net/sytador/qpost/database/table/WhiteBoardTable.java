/*
 * Stores whiteboard drawing and image objects in one SQLite table keyed by an auto-incrementing
 * order_no, with static helpers that read, insert, update and delete rows through DBProvider.
 * Every read maps each cursor row, column by column, into a WhiteBoardDbInfo, and every write maps
 * a WhiteBoardDbInfo, or a single key and value, back into ContentValues. Rows are grouped by
 * room_no and canvas, addressed by object_id or msg_no, and tracked for sending through
 * send_state. The instance hooks build the schema on creation, patch it step by step on upgrade,
 * and can rebuild it by copying into a temporary table.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;

import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.message.data.MessageCaseInfo;
import net.sytador.qpost.ui.whiteboard.WhiteBoardDbInfo;

/**
 * Table definition for whiteboard rows; the static methods need no instance, while the overridden
 * hooks are called with an open database by the code that manages DatabaseTable objects.
 */
public class WhiteBoardTable implements DatabaseTable {
    public static final String NAME = "whiteboard_db";
    /**
     * order_no is the only key: SQLite gives each insert that omits it a higher number than any
     * used before, so order_no reflects insertion order. ON CONFLICT REPLACE only applies when a
     * row is written with an order_no already present, as migrationTable does when it copies rows;
     * the row with that number is then replaced.
     */
    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + NAME + "( " +
                    "room_no TEXT, " +
                    "canvas TEXT, " +
                    "object_id TEXT, " +
                    "msg_no TEXT, " +
                    "action TEXT, " +
                    "owner TEXT, " +
                    "order_no INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, " +
                    "send_state TEXT, " +
                    "weight TEXT, " +
                    "color TEXT, " +
                    "position TEXT, " +
                    "catchingUrl TEXT, " +
                    "url TEXT, " +
                    "top INTEGER, " +
                    "left INTEGER, " +
                    "width INTEGER, " +
                    "height INTEGER, " +
                    "readonly TEXT" + ");";

    /**
     * Index on room_no, the leading filter of the load query and the only filter of
     * deleteWhiteBoardRoomNo.
     */
    private static final String CREATE_INDEX = "CREATE INDEX IF NOT EXISTS " + "idx__whiteboard_db__room_no" + " on whiteboard_db(room_no);";
    /**
     * Index on canvas alone, used by deleteWhiteBoardCanvas.
     */
    private static final String CREATE_INDEX__CANVAS_NO= "CREATE INDEX IF NOT EXISTS " + "idx__whiteboard_db__canvas_no" + " on whiteboard_db(canvas);";

    /**
     * Index on object_id alone, the filter both update methods use.
     */
    private static final String CREATE_INDEX__OBJECT_NO= "CREATE INDEX IF NOT EXISTS " + "idx__whiteboard_db__object_no" + " on whiteboard_db(object_id);";

    /**
     * Composite index matching the canvas-and-object_id filter of both deleteWhiteBoard overloads.
     */
    private static final String CREATE_INDEX__CANVAS_NO__OBJECT_NO= "CREATE INDEX IF NOT EXISTS " + "idx__whiteboard_db__canvas_no__object_no" + " on whiteboard_db(canvas, object_id);";


    /**
     * 화이트보드 정보 리스트 가져오기
     */
    public static ArrayList<WhiteBoardDbInfo> loadWhiteBoardDBList(final String roomNo, final String canvasNo) {
        // Rows must match both room and canvas, and ascending order_no returns them oldest first.
        // For example, rows inserted as 5, 9 and 7 come back as 5, 7, 9.
        return (ArrayList<WhiteBoardDbInfo>) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE room_no = ? AND canvas = ? ORDER BY order_no asc", new String[]{roomNo, canvasNo}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                ArrayList<WhiteBoardDbInfo> list = new ArrayList<>();

                // A null cursor or an empty result skips the loop, so the caller gets an empty
                // list rather than null.
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        WhiteBoardDbInfo info = new WhiteBoardDbInfo();

                        info.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                        info.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas")));
                        info.setObjectNo(cursor.getString(cursor.getColumnIndexOrThrow("object_id")));
                        info.setMsgNo(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                        info.setAction(cursor.getString(cursor.getColumnIndexOrThrow("action")));
                        info.setOwner(cursor.getString(cursor.getColumnIndexOrThrow("owner")));
                        // order_no, top, left, width and height are read with getInt to match
                        // their INTEGER columns; all other fields are read as strings.
                        info.setOrderNo(cursor.getInt(cursor.getColumnIndexOrThrow("order_no")));
                        info.setSendState(cursor.getString(cursor.getColumnIndexOrThrow("send_state")));

                        info.setPenWeight(cursor.getString(cursor.getColumnIndexOrThrow("weight")));
                        info.setPenColor(cursor.getString(cursor.getColumnIndexOrThrow("color")));
                        info.setPenPosition(cursor.getString(cursor.getColumnIndexOrThrow("position")));

                        info.setCatchingUrl(cursor.getString(cursor.getColumnIndexOrThrow("catchingUrl")));
                        info.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                        info.setImagePosTop(cursor.getInt(cursor.getColumnIndexOrThrow("top")));
                        info.setImagePosLeft(cursor.getInt(cursor.getColumnIndexOrThrow("left")));
                        info.setImageWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                        info.setImageHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                        info.setReadOnly(cursor.getString(cursor.getColumnIndexOrThrow("readonly")));

                        list.add(info);
                    } while (cursor.moveToNext());
                }

                // The callback closes the cursor itself once every row has been copied into the
                // list.
                if (cursor != null)
                    cursor.close();

                return list;
            }
        });
    }

    /**
     * 화이트보드 정보 저장하기
     */
    public static long insertWhiteBoard(final WhiteBoardDbInfo whiteBoardDbInfo) {
        // order_no is deliberately left out, so SQLite assigns the next autoincrement value and
        // the new row sorts after all existing ones in loadWhiteBoardDBList.
        ContentValues whiteBoardValues = new ContentValues();
        whiteBoardValues.put("room_no", whiteBoardDbInfo.getRoomNo());
        whiteBoardValues.put("canvas", whiteBoardDbInfo.getCanvasNo());
        whiteBoardValues.put("object_id", whiteBoardDbInfo.getObjectNo());
        whiteBoardValues.put("action", whiteBoardDbInfo.getAction());
        whiteBoardValues.put("owner", whiteBoardDbInfo.getOwner());
        whiteBoardValues.put("msg_no", whiteBoardDbInfo.getMsgNo());
        whiteBoardValues.put("send_state", whiteBoardDbInfo.getSendState());
        whiteBoardValues.put("weight", whiteBoardDbInfo.getPenWeight());
        whiteBoardValues.put("color", whiteBoardDbInfo.getPenColor());
        whiteBoardValues.put("position", whiteBoardDbInfo.getPenPosition());
        whiteBoardValues.put("catchingUrl", whiteBoardDbInfo.getCatchingUrl());
        whiteBoardValues.put("url", whiteBoardDbInfo.getImageUrl());
        // The image position and size getters are stored in the INTEGER columns, the same ones
        // loadWhiteBoardDBList reads back with getInt.
        whiteBoardValues.put("top", whiteBoardDbInfo.getImagePosTop());
        whiteBoardValues.put("left", whiteBoardDbInfo.getImagePosLeft());
        whiteBoardValues.put("width", whiteBoardDbInfo.getImageWidth());
        whiteBoardValues.put("height", whiteBoardDbInfo.getImageHeight());
        whiteBoardValues.put("readonly", whiteBoardDbInfo.getReadOnly());

        return DBProvider.insert(NAME, whiteBoardValues);
    }


    public static WhiteBoardDbInfo getWhiteBoard(final String msgNo) {
        // Looks a row up by msg_no. If several rows share that msg_no, each loop pass replaces
        // info, so the row the cursor visits last is returned. There is no ORDER BY, so SQLite's
        // scan order decides which row that is.
        return (WhiteBoardDbInfo) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE msg_no = ?", new String[]{msgNo}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // Stays null when no row matches, so callers must handle a null result.
                WhiteBoardDbInfo info = null;
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        info = new WhiteBoardDbInfo();

                        info.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                        info.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas")));
                        info.setObjectNo(cursor.getString(cursor.getColumnIndexOrThrow("object_id")));
                        info.setMsgNo(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                        info.setAction(cursor.getString(cursor.getColumnIndexOrThrow("action")));
                        info.setOwner(cursor.getString(cursor.getColumnIndexOrThrow("owner")));
                        info.setOrderNo(cursor.getInt(cursor.getColumnIndexOrThrow("order_no")));
                        info.setSendState(cursor.getString(cursor.getColumnIndexOrThrow("send_state")));

                        info.setPenWeight(cursor.getString(cursor.getColumnIndexOrThrow("weight")));
                        info.setPenColor(cursor.getString(cursor.getColumnIndexOrThrow("color")));
                        info.setPenPosition(cursor.getString(cursor.getColumnIndexOrThrow("position")));

                        info.setCatchingUrl(cursor.getString(cursor.getColumnIndexOrThrow("catchingUrl")));
                        info.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                        info.setImagePosTop(cursor.getInt(cursor.getColumnIndexOrThrow("top")));
                        info.setImagePosLeft(cursor.getInt(cursor.getColumnIndexOrThrow("left")));
                        info.setImageWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                        info.setImageHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                        info.setReadOnly(cursor.getString(cursor.getColumnIndexOrThrow("readonly")));
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();

                return info;
            }
        });
    }

    /**
     * 화이트보드 정보 삭제하기
     */
    public static void deleteWhiteBoard(final WhiteBoardDbInfo whiteBoardDbInfo) {
        // Removes every row with this canvas and object_id, which can be several rows when one
        // object has more than one stored action.
        String whereClause = "canvas = ? and object_id = ? ";
        String[] args = new String[]{whiteBoardDbInfo.getCanvasNo(), whiteBoardDbInfo.getObjectNo()};

        DBProvider.delete(NAME, whereClause, args);
    }

    /**
     * Same delete as the overload above, taking the two keys directly instead of reading them from
     * a WhiteBoardDbInfo.
     */
    public static void deleteWhiteBoard(final String canvasNo, final String objectNo) {
        String whereClause = "canvas = ? and object_id = ? ";
        String[] args = new String[]{canvasNo, objectNo};

        DBProvider.delete(NAME, whereClause, args);
    }


    /**
     * Clears every row of a room across all of its canvases.
     */
    public static void deleteWhiteBoardRoomNo(final String roomNo) {
        String whereClause = "room_no = ?";
        String[] args = new String[]{roomNo};

        DBProvider.delete(NAME, whereClause, args);
    }

    /**
     * Clears every row of one canvas regardless of room.
     */
    public static void deleteWhiteBoardCanvas(final String canvasNo) {
        String whereClause = "canvas=?";
        String[] args = new String[]{canvasNo};

        DBProvider.delete(NAME, whereClause, args);
    }

    /**
     * 화이트보드 정보 업데이트
     */
    public static void updateWhiteBoard(final String objectNo, final String key, final String value) {
        // key is used directly as a column name, so it must name one of the table's columns. The
        // value is always stored as text.
        ContentValues updateValues = new ContentValues();
        updateValues.put(key, value);

        // Matches on object_id only, so every row carrying that object_id is changed, whatever its
        // room or canvas.
        String whereClause = "object_id=?";
        String[] args = new String[]{objectNo};

        DBProvider.update(NAME, updateValues, whereClause, args);
    }

    /**
     * 화이트보드 정보 업데이트
     */
    public static void updateWhiteBoardImage(final String objectNo, final WhiteBoardDbInfo whiteBoardDbInfo) {
        // Replaces only the image fields and leaves pen and ownership columns as they were.
        ContentValues updateValues = new ContentValues();
        updateValues.put("catchingUrl", whiteBoardDbInfo.getCatchingUrl());
        updateValues.put("url", whiteBoardDbInfo.getImageUrl());
        updateValues.put("top", whiteBoardDbInfo.getImagePosTop());
        updateValues.put("left", whiteBoardDbInfo.getImagePosLeft());
        updateValues.put("width", whiteBoardDbInfo.getImageWidth());
        updateValues.put("height", whiteBoardDbInfo.getImageHeight());
        // Setting send_state to "Y" takes the rows out of getFailWhiteBoardMessage's selection,
        // which only picks rows whose state is null, 'N' or 'D'.
        updateValues.put("send_state", "Y");

        String whereClause = "object_id=?";
        String[] args = new String[]{objectNo};

        DBProvider.update(NAME, updateValues, whereClause, args);
    }

    /**
     * 저장된 전송 실패 메시지 가져오기
     */

    public static ArrayList<WhiteBoardDbInfo> getFailWhiteBoardMessage() {
        // Selects rows this device owns (owner = 'Y') whose send_state is null, 'N' or 'D'. The
        // query has no parameters, so null is passed as the argument array. It has no ORDER BY, so
        // rows come back in SQLite's order, not by order_no.
        return (ArrayList<WhiteBoardDbInfo>) DBProvider.rawQuery("SELECT * FROM " + NAME + " WHERE (send_state is null or send_state = 'N' or send_state = 'D') and owner = 'Y'", null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // As in loadWhiteBoardDBList, an empty or null cursor yields an empty list.
                ArrayList<WhiteBoardDbInfo> list = new ArrayList<>();

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        WhiteBoardDbInfo info = new WhiteBoardDbInfo();

                        info.setRoomNo(cursor.getString(cursor.getColumnIndexOrThrow("room_no")));
                        info.setCanvasNo(cursor.getString(cursor.getColumnIndexOrThrow("canvas")));
                        info.setObjectNo(cursor.getString(cursor.getColumnIndexOrThrow("object_id")));
                        info.setMsgNo(cursor.getString(cursor.getColumnIndexOrThrow("msg_no")));
                        info.setAction(cursor.getString(cursor.getColumnIndexOrThrow("action")));
                        info.setOwner(cursor.getString(cursor.getColumnIndexOrThrow("owner")));
                        info.setOrderNo(cursor.getInt(cursor.getColumnIndexOrThrow("order_no")));
                        info.setSendState(cursor.getString(cursor.getColumnIndexOrThrow("send_state")));

                        info.setPenWeight(cursor.getString(cursor.getColumnIndexOrThrow("weight")));
                        info.setPenColor(cursor.getString(cursor.getColumnIndexOrThrow("color")));
                        info.setPenPosition(cursor.getString(cursor.getColumnIndexOrThrow("position")));

                        info.setImageUrl(cursor.getString(cursor.getColumnIndexOrThrow("url")));
                        info.setImagePosTop(cursor.getInt(cursor.getColumnIndexOrThrow("top")));
                        info.setImagePosLeft(cursor.getInt(cursor.getColumnIndexOrThrow("left")));
                        info.setImageWidth(cursor.getInt(cursor.getColumnIndexOrThrow("width")));
                        info.setImageHeight(cursor.getInt(cursor.getColumnIndexOrThrow("height")));
                        info.setReadOnly(cursor.getString(cursor.getColumnIndexOrThrow("readonly")));

                        list.add(info);
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();

                return list;
            }
        });
    }

    /**
     * Delegates to the String overload using the message's msg_no.
     */
    public static boolean isMsgExist(MessageCaseInfo msgInfo) {
        return isMsgExist(msgInfo.getMsg_no());
    }

    public static boolean isMsgExist(final String object_id) {
        // The argument is compared against the msg_no column. Because String.valueOf(Object) turns
        // null into the text "null", a null argument looks for that literal text instead of
        // failing.
        return (boolean) DBProvider.rawQuery("SELECT order_no from " + NAME + " where msg_no = ?", new String[]{String.valueOf(object_id)}, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor cursor) {
                // 0 is the "not found" marker: autoincrement values start at 1, so any matched row
                // leaves a non-zero number here.
                int order_no = 0;

                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    do {
                        // Each matched row overwrites order_no, so only the row visited last is
                        // kept. Any non-zero value proves existence.
                        order_no = cursor.getInt(cursor.getColumnIndexOrThrow("order_no"));
                    } while (cursor.moveToNext());
                }

                if (cursor != null)
                    cursor.close();

                // Example: a matching row with order_no 12 returns true. With no match the loop
                // never runs, order_no stays 0, and the result is false.
                if (order_no != 0)
                    return true;

                return false;
            }
        });
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // The table must exist before the four indexes that reference it. IF NOT EXISTS in every
        // statement lets this run again on an existing database without error.
        db.execSQL(CREATE_TABLE);
        db.execSQL(CREATE_INDEX);
        db.execSQL(CREATE_INDEX__CANVAS_NO);
        db.execSQL(CREATE_INDEX__OBJECT_NO);
        db.execSQL(CREATE_INDEX__CANVAS_NO__OBJECT_NO);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Each version check stands on its own, so an upgrade applies every step newer than the
        // old version in order. For example, an old version of 50 runs only the readonly step.
        if (oldVersion < 47) {
            db.execSQL(CREATE_TABLE);
        }

        if (oldVersion < 48) {  // msg_no 항목 추가
            // Adds msg_no, which getWhiteBoard and isMsgExist filter on.
            String query = "ALTER TABLE " + NAME + " ADD COLUMN msg_no TEXT";
            db.execSQL(query);
        }

        if (oldVersion < 53) {  // readonly 항목 추가
            // DEFAULT '' gives rows that existed before this step an empty string for readonly
            // instead of null.
            String query = "ALTER TABLE " + NAME + " ADD COLUMN readonly TEXT DEFAULT ''";
            db.execSQL(query);

        }
    }

    @Override
    public void migrationTable(SupportSQLiteDatabase db) {
        // Rebuilds the table through a copy named whiteboard_db2, which then takes over the
        // original name, so the result has exactly the CREATE_TABLE schema.
        String tempTableName = NAME+"2";

        // Every occurrence of "whiteboard_db" in CREATE_TABLE is in the table name, since no
        // column name contains it, so only the name changes.
        String create_temp_table = CREATE_TABLE.replace("whiteboard_db", tempTableName);
        db.execSQL(create_temp_table);


        StringBuilder insertData = new StringBuilder();
        insertData.append("INSERT INTO").append(" ").append(tempTableName).append(" ");
        // order_no is copied explicitly, so each row keeps its number and loadWhiteBoardDBList
        // returns the same order after migration.
        insertData.append("( room_no, canvas, object_id, msg_no, action, owner, order_no, send_state, weight, color, position, catchingUrl, url, top, left, width, height, readonly").append(" ");
        // The SELECT lists the same 18 columns in the same order as the INSERT list, so the source
        // table must already have all of them, including msg_no and readonly.
        insertData.append(") SELECT room_no, canvas, object_id, msg_no, action, owner, order_no, send_state, weight, color, position, catchingUrl, url, top, left, width, height, readonly from ").append(" ").append(NAME).append(";");
        db.execSQL(insertData.toString());

        // The old table is dropped first because the rename needs its name to be free.
        db.execSQL("DROP TABLE "+NAME+";");

        db.execSQL("ALTER TABLE "+tempTableName+" rename to "+NAME+";");


        // Dropping the table also removed its indexes, so all four are created again on the
        // renamed table.
        DBProvider.execSQL(db,CREATE_INDEX);
        DBProvider.execSQL(db,CREATE_INDEX__CANVAS_NO);
        DBProvider.execSQL(db,CREATE_INDEX__OBJECT_NO);
        DBProvider.execSQL(db,CREATE_INDEX__CANVAS_NO__OBJECT_NO);
    }

    @Override
    public String getTableName() {
        // Returns the same NAME that every SQL string in this table is built from.
        return NAME;
    }
}
