/*
 * Defines the call_history table and the static reads and writes behind the call log. Every read
 * and the bulk delete filter rows by the current user's key from DeviceInfo. Reads pass an
 * ExecCursor callback to DBProvider that turns each row into a CallHistoryInfo. loadCallLogList
 * pushes its rows into a VeldarenLog instead of returning them, then sorts the log and marks it
 * loaded. Inserts and deletes change both the table and the log held by Veldaren, keeping the two
 * in step, while onCreate and onUpgrade build the table and its indexes and migrate older schemas.
 */
package net.sytador.qpost.database.table;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.call.CallManager;
import net.sytador.qpost.call.data.CallHistoryInfo;
import net.sytador.qpost.data.sharedPreference.DeviceInfo;
import net.sytador.qpost.database.DBProvider;
import net.sytador.qpost.database.DatabaseTable;
import net.sytador.qpost.main.data.VeldarenLog;
import net.sytador.qpost.util.QDateUtil;

public class CallLogTable {
    /**
     * Several SQL strings below, including the index definitions and the table rebuild, spell out
     * call_history literally, so changing this constant alone does not rename the table
     * everywhere.
     */
    public static final String NAME = "call_history";

    /**
     * Maps each constant to its SQL column name. The user_seq column belongs to UserTable.COLUMNS
     * and is added separately wherever the full column set is needed.
     */
    public enum COLUMNS {
        HID("hid"), TYPE("type"), STATUS("status"), START_DT("start_dt"), END_DT("end_dt"), TITLE("title"),
        MEMO("memo"), Q_ID("q_id"), NUMBER("number"), PID("pid"), GID("gid"), CONF_CREATOR("conf_creator");

        private String name;

        COLUMNS(String name) {
            this.name = name;
        }

        /**
         * Returns the twelve names in declaration order with user_seq appended last, thirteen
         * entries in all. This order differs from CREATE_TABLE, where user_seq comes before
         * conf_creator.
         */
        public static String[] getColumns() {
            ArrayList<String> columns = new ArrayList<String>();
            for (COLUMNS column : values()) {
                columns.add(column.getName());
            }
            columns.add(UserTable.COLUMNS.USER_SEQ.getName());
            String[] arr = new String[columns.size()];
            return columns.toArray(arr);
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Start and end times are TEXT holding values produced by QDateUtil.getDateToMillisec. Because
     * hid is declared UNIQUE ON CONFLICT REPLACE, an insert carrying an existing hid replaces that
     * row instead of failing. alterTableForCallHistory reuses this text to build its copy table,
     * so any change here also changes that migration.
     */
    private static final String CREATE_TABLE = "CREATE TABLE " + NAME + "( " +
            COLUMNS.HID.getName() + "                 INTEGER PRIMARY KEY AUTOINCREMENT UNIQUE ON CONFLICT REPLACE, " +
            COLUMNS.TYPE.getName() + "                TEXT, " +
            COLUMNS.STATUS.getName() + "              TEXT, " +
            COLUMNS.START_DT.getName() + "            TEXT, " +
            COLUMNS.END_DT.getName() + "              TEXT, " +
            COLUMNS.TITLE.getName() + "               TEXT, " +
            COLUMNS.MEMO.getName() + "                TEXT, " +
            COLUMNS.Q_ID.getName() + "                TEXT, " +
            COLUMNS.NUMBER.getName() + "              TEXT, " +
            COLUMNS.PID.getName() + "                 INTEGER, " +
            COLUMNS.GID.getName() + "                 INTEGER, " +
            UserTable.COLUMNS.USER_SEQ.getName() + "  INTEGER, " +
            COLUMNS.CONF_CREATOR.getName() + "        TEXT DEFAULT '' " +
            ");";

    /**
     * Loads one page of the call log into veldarenLog. Pass hid 0 for the newest page, or the
     * smallest hid already shown to get older rows. For example, hid 120 returns up to 21 rows
     * with hid 119 or lower. Any non-null status restricts the page to status 'M', whatever the
     * string holds. Rows with a null title are always skipped.
     */
    public static void loadCallLogList(final VeldarenLog veldarenLog, String status, int hid) {
        String userSeq = DeviceInfo.getUserSeqKey();
        // ch.q_id is aliased to q_id_h so the call record's own q_id and the joined person's q_id
        // can be read apart. Paging is keyset based: rows are ordered by hid descending and, when
        // hid is nonzero, cut below it, so the smallest hid of one page is the cursor for the
        // next.
        String query = "SELECT distinct hid, ch.type, status, start_dt, end_dt, title, memo, conf_creator, ch.pid, ch.gid, ch.q_id as q_id_h, friend.q_id, friend.profile_img_url, number, friend.name as p_name, replace(gi.name, '\u2510', '') as g_name" +
                " FROM " + CallLogTable.NAME + " AS ch LEFT JOIN person_info AS friend ON ch.pid = friend.pid" +
                " WHERE ch.user_seq = " + userSeq + (hid != 0 ? " AND hid < " + hid + " " : " ") +
                " AND " + CallLogTable.COLUMNS.TITLE.getName() + " IS NOT NULL " +
                (status != null ? "AND " + CallLogTable.COLUMNS.STATUS.getName() + " = " + "'M' " : " ") +
                " ORDER BY " + COLUMNS.HID.getName() + " desc LIMIT 21";

        // The callback fills veldarenLog as a side effect, and the value it returns is not used
        // here.
        DBProvider.rawQuery(query, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor c) {
                int count = 0;

                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            CallHistoryInfo hi = new CallHistoryInfo();
                            String title = null;
                            // Without a matching person, fall back to the q_id stored in the call record
                            String q_id = c.getString(c.getColumnIndexOrThrow("q_id"));
                            if (q_id == null) {
                                q_id = c.getString(c.getColumnIndexOrThrow("q_id_h"));
                            }

                            hi.setHid(c.getInt(c.getColumnIndexOrThrow("hid")));
                            hi.setType(c.getString(c.getColumnIndexOrThrow("type")));
                            hi.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                            // Dates come back as the stored text and are turned back into dates by
                            // QDateUtil, mirroring the conversion used on insert.
                            hi.setStartDt(QDateUtil.getMillisecToDate(c.getString(c.getColumnIndexOrThrow("start_dt"))));
                            hi.setEndDt(QDateUtil.getMillisecToDate(c.getString(c.getColumnIndexOrThrow("end_dt"))));
                            hi.setMemo(c.getString(c.getColumnIndexOrThrow("memo")));

                            hi.setPid(c.getInt(c.getColumnIndexOrThrow("pid")));
                            hi.setGid(c.getInt(c.getColumnIndexOrThrow("gid")));

                            hi.setQ_id(q_id);
                            hi.setNumber(c.getString(c.getColumnIndexOrThrow("number")));
                            hi.setImg(c.getString(c.getColumnIndexOrThrow("profile_img_url")));
                            hi.setConfCreator(c.getString(c.getColumnIndexOrThrow("conf_creator")));

                            // For type G the q_id is always taken from the call record itself,
                            // replacing any person q_id chosen above.
                            if(hi.getType().equals("G")){
                                String group_title = c.getString(c.getColumnIndexOrThrow("q_id_h"));
                                hi.setQ_id(group_title);
                            }

                            // The title is picked in priority order. A positive pid uses the
                            // joined person's name, which is null when no person_info row matches.
                            // Otherwise a positive gid uses g_name, and with neither id the stored
                            // title column is used.
                            if(hi.getPid() > 0){
                                title = c.getString(c.getColumnIndexOrThrow("p_name"));
                                hi.setTitle(title);
                            }else if(hi.getGid() > 0){
                                title = c.getString(c.getColumnIndexOrThrow("g_name"));
                                hi.setTitle(title);
                            }else{
                                if(hi.getType().equals("G")){
                                    String gname = c.getString(c.getColumnIndexOrThrow("title"));
                                    hi.setTitle(gname);
                                }else {
                                    String pname = c.getString(c.getColumnIndexOrThrow("title"));
                                    hi.setTitle(pname);
                                }
                            }

                            // Group calls and buyer calls override whatever title was picked above
                            // with the title stored on the call record.
                            if(hi.getType().equals(CallManager.CALL_LOG_TYPE.GROUP_CALL) || hi.getType().equals(CallManager.CALL_LOG_TYPE.QPOST_BUYER)){
                                hi.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                            }

                            // Each row is appended unsorted, and ordering is done once after the
                            // loop.
                            veldarenLog._addCallHistory(hi);
                            count++;
                        } while (c.moveToNext());
                    }
                }

                // These two steps run even when the cursor is empty, so a page with no rows still
                // sorts the log held by Veldaren and sets the QCall loaded flag.
                Veldaren.getInstance().getLog().callSort();
                VeldarenLog.LogType.QCall.setIsLoaded(true);

                return null;
            }
        });

    }

    /**
     * Collects completed calls, status O, that are not type G for the current user, keyed by pid
     * as a string. Rows sharing a pid overwrite each other, and the query has no ORDER BY, so
     * which row survives is not fixed. Every row without a pid lands under the key "0". This
     * overload runs on an already open database and closes its own cursor.
     */
    public static HashMap<String, CallHistoryInfo> loadSuccessCallLog(SQLiteDatabase db) {
        String userSeq = DeviceInfo.getUserSeqKey();

        String query = "SELECT * FROM " + CallLogTable.NAME + " AS ch LEFT JOIN person_info AS friend ON ch.pid = friend.pid" +
                " WHERE ch.user_seq = " + userSeq + " AND status ='" + "O" + "' AND type != 'G'";

        // The third argument is a CancellationSignal, and null means the query cannot be
        // cancelled.
        Cursor c = db.rawQuery(query, null, null);
        HashMap<String, CallHistoryInfo> hashMap = new HashMap<>();
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst()) {
                do {
                    CallHistoryInfo hi = new CallHistoryInfo();
                    String q_id = c.getString(c.getColumnIndexOrThrow("q_id"));
                    if (q_id == null) {
                        q_id = c.getString(c.getColumnIndexOrThrow("q_id"));
                    }

                    hi.setHid(c.getInt(c.getColumnIndexOrThrow("hid")));
                    hi.setType(c.getString(c.getColumnIndexOrThrow("type")));
                    hi.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                    hi.setMemo(c.getString(c.getColumnIndexOrThrow("memo")));
                    hi.setPid(c.getInt(c.getColumnIndexOrThrow("pid")));
                    hi.setGid(c.getInt(c.getColumnIndexOrThrow("gid")));
                    hi.setQ_id(q_id);
                    hi.setNumber(c.getString(c.getColumnIndexOrThrow("number")));

                    Log.i("loadSuccessCallLog",  "phoneNumber : " + hi.getNumber());

                    // Keying by pid lets callers look up a contact's completed call directly, at
                    // the cost of keeping at most one call per contact.
                    hashMap.put(String.valueOf(hi.getPid()), hi);

                } while (c.moveToNext());
            }
        }

        if (c != null) {
            c.close();
        }

        return hashMap;
    }

    /**
     * Same query and mapping as the overload above, but the cursor is run through DBProvider, and
     * the Object it returns is cast back to the map the callback built.
     */
    public static HashMap<String, CallHistoryInfo> loadSuccessCallLog() {
        String userSeq = DeviceInfo.getUserSeqKey();

        String query = "SELECT * FROM " + CallLogTable.NAME + " AS ch LEFT JOIN person_info AS friend ON ch.pid = friend.pid" +
                " WHERE ch.user_seq = " + userSeq + " AND status ='" + "O" + "' AND type != 'G'";
        HashMap<String, CallHistoryInfo> tmp = (HashMap<String, CallHistoryInfo>) DBProvider.rawQuery(query, null, new DBProvider.ExecCursor() {
            @Override
            public Object execute(Cursor c) {
                HashMap<String, CallHistoryInfo> hashMap = new HashMap<>();
                if (c != null && c.getCount() > 0) {
                    if (c.moveToFirst()) {
                        do {
                            CallHistoryInfo hi = new CallHistoryInfo();
                            String q_id = c.getString(c.getColumnIndexOrThrow("q_id"));
                            if (q_id == null) {
                                q_id = c.getString(c.getColumnIndexOrThrow("q_id"));
                            }

                            hi.setHid(c.getInt(c.getColumnIndexOrThrow("hid")));
                            hi.setType(c.getString(c.getColumnIndexOrThrow("type")));
                            hi.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                            hi.setMemo(c.getString(c.getColumnIndexOrThrow("memo")));
                            hi.setPid(c.getInt(c.getColumnIndexOrThrow("pid")));
                            hi.setGid(c.getInt(c.getColumnIndexOrThrow("gid")));
                            hi.setQ_id(q_id);
                            hi.setNumber(c.getString(c.getColumnIndexOrThrow("number")));

                            Log.i("loadSuccessCallLog",  "phoneNumber : " + hi.getNumber());

                            hashMap.put(String.valueOf(hi.getPid()), hi);

                        } while (c.moveToNext());
                    }
                }
                return hashMap;
            }
        });

        return tmp;
    }

    /**
     * Returns every non-group call with one contact pid for the current user, newest first by hid,
     * with no row limit. The values are bound through the ? placeholders rather than joined into
     * the SQL. The index on (user_seq, pid) created below covers this filter. When no row matches,
     * the callback returns an empty list, not null.
     */
    public static ArrayList<CallHistoryInfo> getCallHistoryInfoList(long pid) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String[] columns = {
                "hid", "type", "status",
                "start_dt", "end_dt",
                "title", "memo", "pid",
                "gid", "q_id", "number",
                "conf_creator"
        };
        ArrayList<CallHistoryInfo> resultList = (ArrayList<CallHistoryInfo>) DBProvider.query(CallLogTable.NAME, columns,
                "user_seq=? and pid=? and type<>?",
                new String[]{userSeq, String.valueOf(pid), "G"}, "hid desc", new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor c) {
                        ArrayList<CallHistoryInfo> resultList = new ArrayList<CallHistoryInfo>();
                        if (c != null && c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                do {
                                    CallHistoryInfo hi = new CallHistoryInfo();
                                    hi.setHid(c.getInt(c.getColumnIndexOrThrow("hid")));
                                    hi.setType(c.getString(c.getColumnIndexOrThrow("type")));
                                    hi.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                                    // Start and end dates are converted back with QDateUtil here
                                    // as in loadCallLogList. The title is the stored one, with no
                                    // name lookup through person_info.
                                    hi.setStartDt(QDateUtil.getMillisecToDate(c.getString(c.getColumnIndexOrThrow("start_dt"))));
                                    hi.setEndDt(QDateUtil.getMillisecToDate(c.getString(c.getColumnIndexOrThrow("end_dt"))));
                                    hi.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                                    hi.setMemo(c.getString(c.getColumnIndexOrThrow("memo")));
                                    hi.setPid(c.getInt(c.getColumnIndexOrThrow("pid")));
                                    hi.setGid(c.getInt(c.getColumnIndexOrThrow("gid")));
                                    hi.setQ_id(c.getString(c.getColumnIndexOrThrow("q_id")));
                                    hi.setNumber(c.getString(c.getColumnIndexOrThrow("number")));
                                    hi.setConfCreator(c.getString(c.getColumnIndexOrThrow("conf_creator")));

                                    resultList.add(hi);

                                } while (c.moveToNext());
                            }
                        }
                        return resultList;
                    }
                });
        return resultList;
    }

    /**
     * Same as getCallHistoryInfoList but matched on q_id, which the (user_seq, q_id) index covers.
     * The pid column is not selected or read, so each result keeps whatever pid CallHistoryInfo
     * starts with.
     */
    public static ArrayList<CallHistoryInfo> getCallHistoryInfoListByQid(String qid) {
        String userSeq = DeviceInfo.getUserSeqKey();
        String[] columns = {
                "hid", "type", "status",
                "start_dt", "end_dt",
                "title", "memo", "gid",
                "q_id", "number",
                "conf_creator"
        };
        ArrayList<CallHistoryInfo> resultList = (ArrayList<CallHistoryInfo>) DBProvider.query(CallLogTable.NAME, columns,
                "user_seq=? and q_id=? and type<>?",
                new String[]{userSeq, qid, "G"}, "hid desc", new DBProvider.ExecCursor() {
                    @Override
                    public Object execute(Cursor c) {
                        ArrayList<CallHistoryInfo> resultList = new ArrayList<CallHistoryInfo>();
                        if (c != null && c.getCount() > 0) {
                            if (c.moveToFirst()) {
                                do {
                                    CallHistoryInfo hi = new CallHistoryInfo();
                                    hi.setHid(c.getInt(c.getColumnIndexOrThrow("hid")));
                                    hi.setType(c.getString(c.getColumnIndexOrThrow("type")));
                                    hi.setStatus(c.getString(c.getColumnIndexOrThrow("status")));
                                    hi.setStartDt(QDateUtil.getMillisecToDate(c.getString(c.getColumnIndexOrThrow("start_dt"))));
                                    hi.setEndDt(QDateUtil.getMillisecToDate(c.getString(c.getColumnIndexOrThrow("end_dt"))));
                                    hi.setTitle(c.getString(c.getColumnIndexOrThrow("title")));
                                    hi.setMemo(c.getString(c.getColumnIndexOrThrow("memo")));
                                    hi.setGid(c.getInt(c.getColumnIndexOrThrow("gid")));
                                    hi.setQ_id(c.getString(c.getColumnIndexOrThrow("q_id")));
                                    hi.setNumber(c.getString(c.getColumnIndexOrThrow("number")));
                                    hi.setConfCreator(c.getString(c.getColumnIndexOrThrow("conf_creator")));

                                    resultList.add(hi);

                                } while (c.moveToNext());
                            }
                        }
                        return resultList;
                    }
                });
        return resultList;
    }

    /**
     * Stores a call only when at least one of q_id, title or memo is non-empty, and a null
     * argument is ignored. No hid is put into the values, so the table's autoincrement assigns it
     * and the returned row id is copied back before the record is added to the in-memory log.
     */
    public static void setCallHistoryInfo(CallHistoryInfo hi) {
        if(hi != null) {
            if (!TextUtils.isEmpty(hi.getQ_id()) || (!TextUtils.isEmpty(hi.getTitle()) || !TextUtils.isEmpty(hi.getMemo()))) {
                String userSeq = DeviceInfo.getUserSeqKey();

                // For non-group calls with a q_id, the pid is resolved again from Contacts, giving
                // 0 when no person matches, so the stored pid follows the current contact list
                // rather than the value the caller passed.
                if (hi.getType() != null && hi.getType() != CallManager.CALL_LOG_TYPE.GROUP_CALL && hi.getQ_id() != null && !hi.getQ_id().equals("")) {
                    hi.setPid((Contacts.getInstance().findPersonByQidWithSA(hi.getQ_id()) != null
                            ? Contacts.getInstance().findPersonByQidWithSA(hi.getQ_id()).getPid() :  0L));
                }

                ContentValues cv = new ContentValues();
                cv.put("user_seq", userSeq);
                cv.put("type", hi.getTypeStr());
                cv.put("status", hi.getStatusStr());
                // Dates are stored as the text QDateUtil produces, which the loaders read back
                // with getMillisecToDate.
                cv.put("start_dt", QDateUtil.getDateToMillisec(hi.getStartDt()));
                cv.put("end_dt", QDateUtil.getDateToMillisec(hi.getEndDt()));
                cv.put("title", hi.getTitle());
                cv.put("memo", hi.getMemo());
                cv.put("q_id", hi.getQ_id());
                cv.put("number", hi.getNumber());
                // pid is written as a Long and gid as an Integer, matching the INTEGER columns in
                // CREATE_TABLE.
                cv.put("pid", Long.valueOf(hi.getPid()));
                cv.put("gid", Integer.valueOf(hi.getGid()));
                cv.put("conf_creator", hi.getConfCreator());

                Long rowId = DBProvider.insert(CallLogTable.NAME, cv);
                hi.setHid(rowId.intValue());

                Veldaren.getInstance().getLog()._addCallHistory(hi);
            }
        }
    }

    /**
     * Deletes the given calls by hid. Each one is removed from the in-memory log first, and then a
     * single SQL delete removes them all. For hids 5 and 9 the condition becomes hid in ('5','9').
     * A null list does nothing. An empty list produces an empty IN list, which SQLite accepts and
     * which matches no rows.
     */
    public static void deleteCallHistoryList(ArrayList<CallHistoryInfo> list) {
        if (list != null) {
            StringBuilder value = new StringBuilder();
            for (CallHistoryInfo callHistoryInfo : list) {
                if (value.length() > 0) {
                    value.append(",");
                }

                // The same quoted string is passed to the log's deleteCallLog and used in the IN
                // clause.
                String hidStr = "'" + callHistoryInfo.getHidStr() + "'";
                Veldaren.getInstance().getLog().deleteCallLog(hidStr);
                value.append(hidStr);

            }

            DBProvider.delete(NAME, COLUMNS.HID.getName() + " in (" + value.toString() + ")",
                    null);
        }
    }

    /**
     * Removes only the current user's rows from the table but then clears the whole in-memory call
     * log.
     */
    public static void deleteCallHistoryAll() {
        String userSeq = DeviceInfo.getUserSeqKey();
        DBProvider.delete(NAME, "user_seq=?", new String[]{userSeq});
        Veldaren.getInstance().getLog().deleteCallLogAll();
    }

    /**
     * Creates the table and both lookup indexes for a new database, matching what onUpgrade
     * reaches by version 70.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        DBProvider.execSQL(db, CREATE_TABLE);
        DBProvider.execSQL(db, CREATE_INDEX_USER_SEQ_PID);
        DBProvider.execSQL(db, CREATE_INDEX_USER_SEQ_QID);
    }

    /**
     * The steps are separate if blocks, so an old database runs every step whose threshold is
     * above its version, in the order written. For example, oldVersion 54 runs the checks for 55,
     * 57 and 70 and skips the earlier ones.
     */
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 16) {
            alterTableForCallHistory(db);
        }
        // Adds conf_creator with the same empty-string default that CREATE_TABLE declares, so
        // older rows read '' rather than null.
        if (oldVersion < 53) {
            DBProvider.execSQL(db, "ALTER TABLE " + CallLogTable.NAME + " ADD COLUMN "
                    + COLUMNS.CONF_CREATOR.getName() + " TEXT DEFAULT ''");
        }
        if (oldVersion < 54) {
            // alterColumnIfNotExist is given only the table and column name. Its effect depends on
            // DBProvider, and it is repeated for each of the three version thresholds.
            DBProvider.alterColumnIfNotExist(db, CallLogTable.NAME, COLUMNS.CONF_CREATOR.getName());
        }
        if (oldVersion < 55) {
            DBProvider.alterColumnIfNotExist(db, CallLogTable.NAME, COLUMNS.CONF_CREATOR.getName());
        }
        if (oldVersion < 57) {
            DBProvider.alterColumnIfNotExist(db, CallLogTable.NAME, COLUMNS.CONF_CREATOR.getName());
        }
        // Databases created before version 70 receive the two indexes that onCreate builds for new
        // installs.
        if (oldVersion < 70) {
            DBProvider.execSQL(db, CREATE_INDEX_USER_SEQ_PID);
            DBProvider.execSQL(db, CREATE_INDEX_USER_SEQ_QID);
        }
    }

    /**
     * The two indexes back the per-contact lookups: (user_seq, pid) for getCallHistoryInfoList and
     * (user_seq, q_id) for getCallHistoryInfoListByQid.
     */
    private static final String CREATE_INDEX_USER_SEQ_PID = "create index idx__call_history__user_seq__pid on call_history(user_seq, pid )";
    private static final String CREATE_INDEX_USER_SEQ_QID = "create index idx__call_history__user_seq__q_id on call_history(user_seq, q_id )";

    /**
     * Rebuilds the table in the current CREATE_TABLE shape by creating a copy table, moving the
     * data, dropping the old table and renaming the copy. Twelve columns are copied, hid included,
     * so existing ids are kept. conf_creator is not copied and takes its default ''.
     */
    public void alterTableForCallHistory(SupportSQLiteDatabase db) {
        // String.replace changes every occurrence of call_history in CREATE_TABLE, which today is
        // only the table name.
        db.execSQL(CREATE_TABLE.replace("call_history", "call_history2"));
        db.execSQL("INSERT INTO call_history2 ( "
                + "hid, type, status, start_dt, end_dt, title, memo, q_id, number, pid, gid, user_seq ) "
                + "SELECT hid, type, status, start_dt, end_dt, title, memo, q_id, number, pid, gid, user_seq "
                + "\tfrom call_history;");

        // The drop comes only after the copy, and the rename comes last, so the rows are already
        // in call_history2 before the original table is removed.
        db.execSQL("DROP TABLE call_history;");
        db.execSQL("ALTER TABLE call_history2 rename to call_history;");
    }
}
