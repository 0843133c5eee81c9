package net.sytador.qpost.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.FileProvider;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;

import net.sytador.qpost.Veldaren;
import net.sytador.qpost.address.Contacts;
import net.sytador.qpost.address.data.FriendInfo;
import net.sytador.qpost.address.data.GroupInfo;
import net.sytador.qpost.common.OtherConstants;
import net.sytador.qpost.common.ThreadHandler;
import net.sytador.qpost.database.data.DBMessage;
import net.sytador.qpost.database.table.FriendGroupTable;
import net.sytador.qpost.database.table.FriendTable;
import net.sytador.qpost.database.table.UserTable;
import net.sytador.qpost.lib.Logger;
import net.sytador.qpost.manager.SharedPreferenceManager;
import net.sytador.qpost.manager.StartActivityManager;
import net.sytador.qpost.ui.develope.DeveloperOptionActivity;
import net.sytador.qpost.util.QDateUtil;
import net.sytador.qpost.util.QUtil;

@SuppressWarnings("all")
public class DBProvider {

    public static final String TAG = "DBProvider";

    public static final String EXEC_SQL = "execSQL";
    public static final String RAW_QUERY = "rawQuery";

    /**
     * Reported in the diagnostic mail sent by sendDatabaseFile.
     */
    public static final int DB_VERSION = 104;
    public static final String DB_PATH = "/data/data/net.sytador.qpost/databases/";

    private static final String AUTHORITY = "net.sytador.qpost.database";

    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    public static final String APP_PROCCESS_PREFERENCE = "preferences";

    private SharedPreferences mPref;

    /**
     * Static and shared by all instances: the one background thread that runs the fire-and-forget
     * calls queued by execNonResult.
     */
    private static ThreadHandler mHandler;

    /**
     * Last query text and its duration, also static; printLog appends them to every log line, so
     * under concurrent calls they may belong to a different query than the message.
     */
    private static String mQuery;
    private static String mTime;


    public static final String DB_NAME = "qpost.db";

    private SupportSQLiteOpenHelper db;

    public DBProvider(SupportSQLiteOpenHelper db) {
        this.db = db;
    }

    /**
     * Stops the shared handler thread; the next queued call creates a new one through getHandler.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.onDestroy();
            mHandler = null;
        }
    }


    public SupportSQLiteOpenHelper getDBHelper() {
        return db;
    }

    /**
     * Created lazily on first use and cached; the file name is the package name plus
     * "_preferences".
     */
    public SharedPreferences getPreference() {
        if (mPref == null) {
            mPref = Veldaren.instance.getSharedPreferences(Veldaren.instance.getPackageName() + "_" + DBProvider.APP_PROCCESS_PREFERENCE, Context.MODE_PRIVATE);
        }
        return mPref;
    }

    /**
     * Created lazily; not synchronized, so two threads reaching this at once could each build a
     * handler.
     */
    private static ThreadHandler getHandler() {
        if (mHandler == null) {
            mHandler = new ThreadHandler(TAG, new Handler.Callback() {
                @Override
                public boolean handleMessage(Message message) {

                    // Only DBMessage payloads are run; any other message is ignored, and returning
                    // false leaves it to further default handling.
                    if (message != null) {
                        if (message.obj != null) {
                            if (message.obj instanceof DBMessage) {
                                ExecResolve resolve = ((DBMessage) message.obj).getExecutor();
                                DBProvider.exec(resolve);
                            }
                        }
                    }

                    return false;
                }
            });
        }
        return mHandler;
    }

    // The URI path selects a raw query, an exec statement, or a SELECT on the named table.
    public Cursor query(Uri uri,
                        String[] args,
                        String selection,
                        String[] param,
                        String orderby) {

        SupportSQLiteDatabase db = getDBHelper().getReadableDatabase();

        Cursor cursor = null;
        String table = getMethodName(uri);

        // Locks on the database object, so this also serializes against insert, update, delete and
        // bulkInsert.
        synchronized (db) {

            Date before = new Date();


            if (table != null && table.equals(RAW_QUERY)) {
                try {
                    // A RAW_QUERY path treats selection as the complete SQL text and param as its
                    // bind arguments.
                    cursor = db.query(selection, param == null ? new String[0] : param);

                } catch (Exception e) {
                    try {
                        if (getDBHelper() != null) {
                            // A missing known column is added here, so the same statement can
                            // succeed on a later call.
                            if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("no such column:")) {
                                noSuchColumnCheck(db, e.getLocalizedMessage());
                            }
                            printLog(e.getLocalizedMessage());
                        }
                    } catch (Exception e2) {
                    }
                }
            } else if (table != null && table.equals(EXEC_SQL)) {
                try {
                    if (param != null) {
                        // Failures are swallowed after logging; an EXEC_SQL path returns a null
                        // cursor either way.
                        db.execSQL(selection, param);
                    } else {
                        db.execSQL(selection);
                    }
                } catch (Exception e) {
                    try {
                        if (getDBHelper() != null) {
                            if (e.getLocalizedMessage() != null) {
                                if (e.getLocalizedMessage().contains("no such column:")) {
                                    noSuchColumnCheck(db, e.getLocalizedMessage());
                                }

                                // A missing person index sets the flag to rebuild it; any other
                                // error naming the index clears it.
                                if (e.getLocalizedMessage().contains("person__user_seq")
                                        || e.getLocalizedMessage().contains("contacts_match")) {
                                    if (e.getLocalizedMessage().contains("no such index:")) {
                                        SharedPreferenceManager.getInstance().setUpdatePersonIndex(true);
                                    } else {
                                        SharedPreferenceManager.getInstance().setUpdatePersonIndex(false);
                                    }
                                }

                                // Same flag handling as above for the chat_master index.
                                if (e.getLocalizedMessage().contains("chat_master__user_seq__index")) {
                                    if (e.getLocalizedMessage().contains("no such index:")) {
                                        SharedPreferenceManager.getInstance().setUpdateChatIndex(true);
                                    } else {
                                        SharedPreferenceManager.getInstance().setUpdateChatIndex(false);
                                    }
                                }

                            }
                            printLog(e.getLocalizedMessage());
                        }
                    } catch (Exception e2) {
                    }
                }
            } else {
                try {
                    // selection is required: a null value yields "WHERE null". For table
                    // "chat_master", selection "user_seq=?" and orderby "reg_dt" give "SELECT *
                    // FROM chat_master WHERE user_seq=? ORDER BY reg_dt".
                    String query = "SELECT " + "* FROM " + table + " WHERE " + selection + " " + ((orderby == null) ? "" : "ORDER BY " + orderby);
                    cursor = db.query(query, param == null ? new String[0] : param);

                } catch (Exception e) {
                    try {
                        if (getDBHelper() != null) {
                            if (e.getLocalizedMessage() != null && e.getLocalizedMessage().contains("no such column:")) {
                                noSuchColumnCheck(db, e.getLocalizedMessage());
                            }
                            printLog(e.getLocalizedMessage());
                        }
                    } catch (Exception e2) {
                    }
                }
            }

            Date after = new Date();

            // Only statements that held the lock longer than 500 ms are logged.
            if (after.getTime() - before.getTime() > 500) {
                String query = selection;
                String time = String.valueOf(after.getTime() - before.getTime());
                printLog("DBProvider query speed : table >>> " + table + "\n" + "query = " + query + "\n" + "time = " + time);
            }
        }
        return cursor;
    }

    /**
     * Each error text maps to the columns to add to chat_message; any one of the width, height or
     * dtype errors adds all three together.
     */
    private void noSuchColumnCheck(SupportSQLiteDatabase db, String e) {
        if (e != null && e.contains("no such column: cm.media_info")) {
            alterColumnIfNotExist(db, "chat_message", "media_info");
        }

        if (e != null
                && (e.contains("no such column: media_msg_width")
                || e.contains("no such column: media_msg_height")
                || e.contains("no such column: dtype"))) {
            alterColumnIfNotExist(db, "chat_message", "media_msg_width");
            alterColumnIfNotExist(db, "chat_message", "media_msg_height");
            alterColumnIfNotExist(db, "chat_message", "dtype");
        }

    }

    public Uri insert(Uri uri, ContentValues row) {
        String table = getMethodName(uri);
        SupportSQLiteDatabase db = getDBHelper().getWritableDatabase();
        long id = 0;

        synchronized (db) {
            try {
                // CONFLICT_IGNORE gives -1 on a conflict, and a thrown error leaves id at 0, so
                // both 0 and -1 mean no row was inserted.
                id = db.insert(table, SQLiteDatabase.CONFLICT_IGNORE, row);
            } catch (SQLiteConstraintException e) {
                id = 0;
            } catch (Exception e) {
                // Errors naming chat_ack.msg_no_or_idx are expected duplicates and are not logged;
                // this line assumes a non-null message.
                if (!e.getLocalizedMessage().contains("chat_ack.msg_no_or_idx")) {
                    printLog(e.getLocalizedMessage());
                }
            }
        }

        // The row id becomes the URI path, for example ".../42", which the static insert parses
        // back.
        return Uri.withAppendedPath(CONTENT_URI, String.valueOf(id));
    }

    public int bulkInsert(Uri uri, ContentValues[] values) {
        String table = getMethodName(uri);
        SupportSQLiteDatabase db = getDBHelper().getWritableDatabase();
        int count = 0;

        synchronized (db) {
            // The whole batch runs in one transaction; an exception thrown inside skips
            // setTransactionSuccessful and endTransaction and leaves the transaction open.
            db.beginTransaction();

            Date before = new Date();

            if (table.equals("person_info")) {
                boolean dbPersonLastUpdated = false;
                String useq = "";
                String lastDt = "";

                // This stored value marks that no person sync has happened yet, so inserted rows
                // are not recorded as new friends.
                if (SharedPreferenceManager.getInstance().getLastChgDtForPerson().equals("20110101000000")) {
                    dbPersonLastUpdated = true;
                }

                for (ContentValues value : values) {
                    // The user_seq of the first row that has one is used in the update filter for
                    // every row in the batch.
                    if (TextUtils.isEmpty(useq)) {
                        useq = value.getAsString(UserTable.COLUMNS.USER_SEQ.getName());
                    }
                    String addrSeq = value.getAsString(FriendTable.COLUMNS.SERVER_SEQ.getName());

                    // The returned value is discarded.
                    value.getAsString("groupSeqNo");
                    // Keeps the last row's value, which is stored once the loop ends.
                    lastDt = value.getAsString("lastDt");

                    // Existing contacts are updated in place and unknown ones inserted, using the
                    // in-memory contact cache instead of the table.
                    FriendInfo person = Contacts.getInstance().findPerson(addrSeq);

                    if (person != null) {
                        db.update(table, SQLiteDatabase.CONFLICT_IGNORE, value, "addr_seq=? and user_seq=?", new String[]{String.valueOf(addrSeq), useq});
                    } else {
                        db.insert(table, SQLiteDatabase.CONFLICT_IGNORE, value);

                        int addrSeqInt = 0;
                        if (!TextUtils.isEmpty(addrSeq)) {
                            // Throws NumberFormatException on a non-numeric addr_seq, which aborts
                            // the batch inside the open transaction.
                            addrSeqInt = Integer.parseInt(addrSeq);
                        }
                        if (!dbPersonLastUpdated && addrSeqInt > 0) {
                            SharedPreferenceManager.getInstance().addNewFriendAddrSeq(addrSeq);
                        }
                    }
                    // Only the person_info branch counts rows; the other branches return 0.
                    count++;
                }
                if (!TextUtils.isEmpty(lastDt)) {
                    SharedPreferenceManager.getInstance().setLastChgDtForPerson(lastDt);
                }

                Date after = new Date();

                if (after.getTime() - before.getTime() > 500) {
                    String query = table;
                    String time = String.valueOf(after.getTime() - before.getTime());
                    printLog("DBProvider insert friend speed : table >>> " + query + "\n" + " time = " + time);
                }
            } else if (table.equals("group_info")) {
                for (ContentValues value : values) {
                    // Throws if the row has no seq, since getAsInteger returns null and unboxing
                    // fails.
                    int groupSeq = value.getAsInteger(FriendGroupTable.COLUMNS.SEQ.getName());

                    GroupInfo group = Contacts.getInstance().findGroup(groupSeq);

                    if (group != null) {
                        db.update(table, SQLiteDatabase.CONFLICT_IGNORE, value, "seq=?", new String[]{String.valueOf(group.getSeq())});
                    } else {
                        // A group not found in the cache is inserted only when its seq is
                        // positive.
                        if (groupSeq > 0) {
                            db.insert(table, SQLiteDatabase.CONFLICT_IGNORE, value);
                        }
                    }
                }
                Date after = new Date();

                if (after.getTime() - before.getTime() > 500) {
                    String query = table;
                    String time = String.valueOf(after.getTime() - before.getTime());
                    printLog("DBProvider insert group speed : table >>> " + query + "\n" + " time = " + time);
                }
            } else {
                
                for (ContentValues value : values) {
                    db.insert(table, SQLiteDatabase.CONFLICT_IGNORE, value);
                }

                Date after = new Date();

                if (after.getTime() - before.getTime() > 500) {
                    String query = table;
                    String time = String.valueOf(after.getTime() - before.getTime());
                    printLog("DBProvider insert bulk speed : table >>> " + query + "\n" + " time = " + time);
                }
            }

            db.setTransactionSuccessful();
            db.endTransaction();
        }
        return count;
    }

    public static String getRegDt() {
        long time = System.currentTimeMillis();
        return QDateUtil.INSTANCE.getMillisecToStringDateLocale("" + time, "yyyy-MM-dd HH:mm:ss");
    }

    public int delete(Uri uri, String selection, String[] params) {
        String table = getMethodName(uri);

        SupportSQLiteDatabase db = getDBHelper().getWritableDatabase();
        int count = 0;

        synchronized (db) {
            // Unlike update, errors here are not caught and reach the caller.
            count = db.delete(table, selection, params);
        }
        return count;
    }

    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
        String table = getMethodName(uri);

        SupportSQLiteDatabase db = getDBHelper().getWritableDatabase();

        int count = 0;

        synchronized (db) {
            try {
                // Errors are swallowed and the method returns 0; a missing column is added so a
                // retry can succeed.
                count = db.update(table, SQLiteDatabase.CONFLICT_IGNORE, values, where, whereArgs);
            } catch (Exception e) {
                if (getDBHelper() != null) {
                    if (e.getLocalizedMessage() != null) {
                        if (e.getLocalizedMessage().contains("no such column:")) {
                            noSuchColumnCheck(db, e.getLocalizedMessage());
                        }
                    }
                }
            }
        }
        return count;
    }

    // Reads a preference value whose key follows "preferences?" in the URI path.
    public String getType(Uri uri) {
        // The method name includes the query string, so "/preferences?veldaren_login_yn" gives
        // "preferences?veldaren_login_yn". Throws if the path has no "?" part.
        if (uri != null && getMethodName(uri).startsWith(APP_PROCCESS_PREFERENCE)) {
            SharedPreferences prefs = getPreference();

            String key = uri.getPath().split(APP_PROCCESS_PREFERENCE + "\\?")[1];

            // These two keys are not stored as strings, so they are converted here; veldaren_login_yn
            // gives "Y" or "N", and address_qms_port defaults to 443.
            if (key != null && key.equals("veldaren_login_yn")) {
                return prefs.getBoolean(key, false) ? "Y" : "N";
            } else if (key != null && key.equals("address_qms_port")) {
                return String.valueOf(prefs.getInt(key, 443));
            }
            return prefs.getString(key, null);
        }
        return null;
    }

    private static Uri getContentsUri(String table) {
        return Uri.withAppendedPath(CONTENT_URI, table);
    }

    /**
     * Runs synchronously on the calling thread; returns the row id, or 0 or -1 when nothing was
     * inserted.
     */
    public static long insert(final String tableName, final ContentValues values) {
        long id = (long) exec(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {


                long insertId = 0;

                Uri uri = p.insert(getContentsUri(tableName), values);

                // A path of "/-1" parses to -1, so this does not turn an ignored insert into 0.
                if (!TextUtils.isEmpty(uri.getPath())) {
                    try {
                        insertId = Long.parseLong(uri.getPath().replace("/", ""));
                    } catch (Exception e) {
                        insertId = 0L;
                    }
                }

                return insertId;
            }
        });

        return id;
    }

    /**
     * Queued on the handler thread; the count is discarded and the caller gets no result.
     */
    public static void bulkInsert(final String tableName, final ContentValues[] values) {
        execNonResult(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {
                long count = p.bulkInsert(getContentsUri(tableName), values);
                return count;
            }
        });
    }

    /**
     * Asynchronous; use updateSync when the change must be done before the call returns.
     */
    public static void update(final String tableName, final ContentValues values, final String where, final String[] whereArgs) {
        execNonResult(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {
                return p.update(getContentsUri(tableName), values, where, whereArgs);
            }
        });
    }

    public static void updateSync(final String tableName, final ContentValues values, final String where, final String[] whereArgs) {
        exec(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {
                return p.update(getContentsUri(tableName), values, where, whereArgs);
            }
        });
    }

    public static Object delete(final String tableName, final String where, final String[] whereArgs) {
        return exec(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {
                int affectedRows = p.delete(getContentsUri(tableName), where, whereArgs);
                return affectedRows;
            }
        });
    }

    public static Object query(final String table, final String[] reqStr, final String query, final String[] param,
                               ExecCursor exec) {
        return query(table, reqStr, query, param, null, exec);
    }

    public static Object query(final String table, final String[] reqStr, final String query, final String[] param,
                               final String order, final ExecCursor exec) {

        // Runs on the caller's thread. The cursor is closed after exec runs, so exec must copy out
        // everything it needs and must not keep the cursor. exec also receives null when the query
        // failed.
        return exec(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {

                Date startDate = new Date();
                mQuery = query;

                Cursor cursor =
                        p.query(getContentsUri(table), reqStr, query, param, order);

                Date endDate = new Date();

                // This time includes waiting for the database lock, not only running the query.
                long queryTime = endDate.getTime() - startDate.getTime();
                mTime = String.valueOf(queryTime);

                if (queryTime > 500) {
                    printLog("synchronized delay time & query time >>> "
                            + String.valueOf(endDate.getTime() - startDate.getTime())
                            + ", start time : " + startDate.getTime()
                            + ", table = " + table
                            + "\n"
                            + "query = " + query);
                }
                Object reValue = exec.execute(cursor);

                Date afterCursor = new Date();

                if (queryTime > 500) {
                    printLog("get cursor after listener exec time >>> "
                            + String.valueOf(afterCursor.getTime() - endDate.getTime())
                            + ", start time : " + endDate.getTime()
                            + ", table = " + table
                            + "\n"
                            + "query = " + query);
                }

                if (cursor != null) {
                    cursor.close();
                }
                return reValue;
            }
        });
    }

    public static Object rawQuery(final String query, final String[] param, final ExecCursor exec) {

        return exec(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {

                Date startDate = new Date();
                mQuery = query;

                Cursor cursor =
                        p.query(getContentsUri(RAW_QUERY), null, query, param, null);

                Date endDate = new Date();

                long queryTime = endDate.getTime() - startDate.getTime();
                mTime = String.valueOf(queryTime);

                if (queryTime > 500) {
                    printLog("synchronized delay time & query time >>> "
                            + String.valueOf(endDate.getTime() - startDate.getTime())
                            + ", start time : " + startDate.getTime()
                            + "\n"
                            + "query = " + query);
                }
                Object reValue = exec.execute(cursor);

                Date afterCursor = new Date();

                if (queryTime > 500) {
                    printLog("get cursor after listener exec time " + String.valueOf(afterCursor.getTime() - endDate.getTime())
                            + ", start time : " + endDate.getTime()
                            + "\n"
                            + "query = " + query);
                }

                if (cursor != null) {
                    cursor.close();
                }
                return reValue;
            }
        });
    }

    /**
     * Asynchronous; errors are only logged, and the caller learns nothing about success.
     */
    public static void execSQL(final String query, final String[] param) {

        execNonResult(new ExecResolve() {
            @Override
            public Object execute(DBProvider p) {

                Date startDate = new Date();
                mQuery = query;

                p.query(getContentsUri(EXEC_SQL), null, query, param, null);

                Date endDate = new Date();

                long queryTime = endDate.getTime() - startDate.getTime();
                mTime = String.valueOf(queryTime);

                if (queryTime > 500) {
                    printLog("synchronized delay time & query time >>> "
                            + String.valueOf(endDate.getTime() - startDate.getTime())
                            + ", start time : " + startDate.getTime()
                            + "\n"
                            + "query = " + query);
                }
                return null;
            }
        });
    }

    private static Object exec(ExecResolve p) {
        // Always uses the app-wide provider Veldaren.dbHelper, not the instance the call came in on.
        return p.execute(Veldaren.dbHelper);
    }

    private static void execNonResult(ExecResolve p) {
        // Messages run one at a time, in the order queued, on the single handler thread.
        getHandler().sendMessage(new DBMessage().setExecutor(p).getMessage());
    }

    public interface ExecCursor {
        public Object execute(Cursor cursor);
    }

    public interface ExecResolve {
        public Object execute(DBProvider provider);
    }

    public static void execSQL(SupportSQLiteDatabase db, String query) {
        try {
            db.execSQL(query);
        } catch (Exception e) {
            printLog(e.getLocalizedMessage());
        }
    }

    public static void sendDatabaseFile(final Context context) {
        String nfile = null;
        String dbpath = null;
        String sdcard = null;

        // Copies the database file to the external storage root so it can be attached to an email.
        sdcard = Environment.getExternalStorageDirectory().getAbsolutePath();
        dbpath = DB_PATH + DB_NAME;
        nfile = sdcard + "/" + DB_NAME;

        File f = new File(dbpath);
        try {
            FileInputStream in;

            in = new FileInputStream(f);
            FileOutputStream out = new FileOutputStream(nfile);
            byte[] buf = new byte[1024];
            int len;

            // Copies in 1024-byte chunks until read returns -1. The streams are not closed if an
            // exception is thrown.
            while ((len = in.read(buf, 0, 1024)) != -1) {
                out.write(buf, 0, len);
            }
            out.close();
            in.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

        File backup = new File(nfile);

        String message = "";

        try {
            PackageInfo pInfo = null;
            pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String version = pInfo.versionName;
            String model = "Model Name = " + Build.MODEL;
            String sdk = "Model Version = " + Build.VERSION.RELEASE;
            String custNm = "Name = " + Veldaren.instance.getMyInfo().getCustNm();

            message = "Version Info = " + version + "\n"
                    + model + "\n"
                    + sdk + "\n"
                    + "DB Version = " + DB_VERSION + "\n"
                    + custNm;

        } catch (PackageManager.NameNotFoundException e) {
            printLog(e.getLocalizedMessage());
        }

        String[] receiverEmail = DeveloperOptionActivity.Companion.getMAIL_RECEIVER();
        Uri u = null;
        if( android.os.Build.VERSION.SDK_INT >= 24) {
            u = FileProvider.getUriForFile(context, OtherConstants.FileProvier, backup);
        } else {
            u = Uri.fromFile(backup);
        }

        new StartActivityManager(context)
                .intent(new Intent(Intent.ACTION_SEND))
                .setType("text/plain")
                .putExtra(Intent.EXTRA_EMAIL, receiverEmail)
                .putExtra(Intent.EXTRA_SUBJECT, "Android Veldaren DB file")
                .putExtra(Intent.EXTRA_TEXT, message)
                .putExtra(Intent.EXTRA_STREAM, u)
                .start();
    }

    public static void backupDatabaseFile(final Context context) {
    }

    /**
     * The directory is created one level under the filesystem root, and any old file with that
     * name is removed.
     */
    private static void createNewBackupDir(String dirName, String fileName) {
        File dbdir = new File("/" + dirName);
        if (!dbdir.exists()) {
            dbdir.mkdir();
        }
        deleteFile(dbdir.getAbsolutePath() + "/" + fileName);
    }

    private static void deleteFile(String file) {
        File oldfile = new File(file);

        if (oldfile.exists()) {
            oldfile.delete();
        }
    }

    public static void alterColumnIfNotExist(SupportSQLiteDatabase db, final String tableName, final String columnName) {
        Cursor columns = db.query("PRAGMA table_info(" + tableName + ")", new Object[0]);
        boolean isExist = false;
        if (columns != null) {
            if (columns.getCount() > 0 && columns.moveToFirst()) {
                do {
                    String column = columns.getString(columns.getColumnIndexOrThrow("name"));
                    if (QUtil.safeEqual(column, columnName)) {
                        isExist = true;
                        break;
                    }
                } while (columns.moveToNext());
            }
            columns.close();
        }

        if (!isExist) {
            try {
                // New columns are TEXT with an empty-string default; an add that fails is only
                // logged.
                db.execSQL("ALTER TABLE " + tableName + " ADD COLUMN " + columnName + " TEXT DEFAULT ''");
            } catch (Exception e) {
                printLog(e.getLocalizedMessage());
            }
        }
    }

    public static void printLog(String message) {
        String log = message;

        if (!TextUtils.isEmpty(mQuery)) {
            String query = mQuery;
            String time = mTime;

            log = message + "\n" + "pre query : " + query + ", time : " + time + "\n" + "\n";
        }
        Logger.getInstance().log(true, true, Log.INFO, "Veldaren", "DBHelper", log);
    }

    public String getMethodName(Uri uri) {
        // Strips every "/", so "/chat_message" gives "chat_message" and a nested path collapses
        // into a single name.
        return uri.getPath().replace("/", "");
    }
}
